/*
 * Routes all SDK logging through one AndroidLogTarget set at DEBUG level. Each public method only
 * fixes the level and passes its arguments to the shared formatter.
 */
package ir.dorravo.internal

import ir.dorravo.internal.support.logging.AndroidLogTarget
import ir.dorravo.internal.support.logging.LogItem
import ir.dorravo.internal.support.logging.LogLevel
import ir.dorravo.internal.support.logging.LogTarget

/**
 * The SDK's logger: each call becomes a LogItem, with its data pairs appended to the message, for
 * logcat under the "Metrix" tag followed by the item's tag.
 */
internal object Mlog {
    private val target: LogTarget = AndroidLogTarget("Metrix", LogLevel.DEBUG, false, true)

    fun trace(tag: String, msg: String, vararg data: Pair<String, Any?>) =
        log(LogLevel.VERBOSE, tag, msg, null, data)

    fun debug(tag: String, msg: String, vararg data: Pair<String, Any?>) =
        log(LogLevel.DEBUG, tag, msg, null, data)

    fun warn(tag: String, msg: String, throwable: Throwable?, vararg data: Pair<String, Any?>) =
        log(LogLevel.WARN, tag, msg, throwable, data)

    fun error(tag: String, msg: String, throwable: Throwable?, vararg data: Pair<String, Any?>) =
        log(LogLevel.ERROR, tag, msg, throwable, data)

    /**
     * Without a message, the throwable's own message becomes the log text.
     */
    fun error(tag: String, throwable: Throwable) = log(LogLevel.ERROR, tag, null, throwable, emptyArray())

    private fun log(level: LogLevel, tag: String, msg: String?, throwable: Throwable?, data: Array<out Pair<String, Any?>>) {
        // Example: msg "Failed" with ("count" to 3) gives "Failed  count: 3", with pairs joined by
        // two spaces. If both texts are null and data is present, the text starts with "null".
        val message = data.fold(msg ?: throwable?.message) { text, (key, value) -> "$text  $key: $value" }
        // The item carries the calling thread's name and no override level.
        target.log(LogItem(message, throwable, listOf(tag), level, null, Thread.currentThread().name))
    }
}
