/*
 * Handles a failed attribution request by logging the error and scheduling
 * AttributionRequestAction on the CPU executor, delayed by secondsExponentialBackoff over the
 * manager's shared retryCount.
 */
package ir.dorravo

import ir.dorravo.internal.Mlog
import ir.dorravo.internal.cpuExecutor
import ir.dorravo.internal.utils.common.secondsExponentialBackoff

internal class AttributionErrorHandler(private val attribution: AttributionManager) : (Throwable) -> Unit {

    /**
     * Every failure schedules another attempt; there is no retry limit.
     */
    override fun invoke(error: Throwable) {

        Mlog.error(
            "Attribution",
            "Failed to retrieve attribution info. Scheduling a retry", error,
            "Retry count" to attribution.retryCount
        )

        // retryCount is incremented before the delay is computed, so the log above shows the
        // previous count and the first retry passes 1.
        cpuExecutor(
            request = AttributionRequestAction(attribution),
            delay = secondsExponentialBackoff(10, ++attribution.retryCount)
        )
    }

}
