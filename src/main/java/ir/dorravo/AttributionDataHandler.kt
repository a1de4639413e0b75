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

        // The listener reads attributionData when it runs, so every response is kept there.
        attribution.attributionData = data
        // Not attributed yet means the server answered but has no result, so it retries with
        // backoff. For example, the first retry uses retryCount 1 and a 10-second base.
        if (data.attributionStatus == AttributionStatus.NOT_ATTRIBUTED_YET) {
            cpuExecutor(
                request = AttributionRequestAction(attribution),
                delay = secondsExponentialBackoff(10, ++attribution.retryCount)
            )
        } else {
            // Only a final status marks attribution as retrieved. retryCount is not reset here.
            attribution.attributionRetrieved = true
        }

        if (attribution.appState.onForeground)
            attribution.attributionListener?.let { listener ->
                uiExecutor(AttributionListenerNotifier(listener, attribution))
            }
    }

}
