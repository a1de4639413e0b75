package ir.dorravo.internal.utils.common

import java.util.concurrent.TimeUnit

internal class Time(val time: Long, val unit: TimeUnit) {
    /**
     * Time(2, SECONDS) gives 2000. Values past the Long range saturate.
     */
    fun toMillis() = unit.toMillis(time)
}

/**
 * base x 2^(count - 1) seconds, so the first retry (count 1) waits base seconds.
 */
internal fun secondsExponentialBackoff(base: Long, count: Int) =
    Time((base * Math.pow(2.0, count - 1.0)).toLong(), TimeUnit.SECONDS)
