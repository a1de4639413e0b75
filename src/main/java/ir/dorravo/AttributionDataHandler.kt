package ir.dorravo

import ir.dorravo.internal.Mlog
import ir.dorravo.internal.cpuExecutor
import ir.dorravo.internal.uiExecutor
import ir.dorravo.internal.utils.common.secondsExponentialBackoff

internal class AttributionDataHandler(private val attribution: AttributionManager) : (AttributionData) -> Unit {

    /**
     * Every response reaches the foreground listener, even when a retry is scheduled.
     */
    override fun invoke(data: AttributionData) {
        Mlog.debug(
            "Attribution",
            "User attribution info retrieved",
            "Attribution Info" to data
        )

        // Not attributed yet means the server answered but has no result, so it retries with
        // backoff. For example, the first retry uses retryCount 1 and a 10-second base.
        if (data.attributionStatus == AttributionStatus.NOT_ATTRIBUTED_YET) {
            cpuExecutor(
                request = AttributionRequestAction(attribution),
                delay = secondsExponentialBackoff(10, ++(attribution.retryCount))
            )
        } else {
            // Only a final status is saved. retryCount is not reset here.
            attribution.attributionRetrieved = true
            attribution.attributionData = data
        }

        if (attribution.appState.onForeground)
            attribution.attributionListener?.let { listener ->
                uiExecutor(AttributionListenerNotifier(listener, attribution))
            }
    }

}
