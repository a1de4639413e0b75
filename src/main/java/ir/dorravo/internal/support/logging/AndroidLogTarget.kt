/*
 * Writes LogItems to Android Logcat. Items below minLevel are dropped, and when minLevel is null
 * every item is dropped. The tag is logTag plus optional item tags, cut to 23 characters, and the
 * thread name is optionally appended to the message. The effective level (overrideLevel if set,
 * else level) picks which Log method is called.
 */
package ir.dorravo.internal.support.logging

import android.util.Log
import ir.dorravo.internal.support.logging.LogLevel.ASSERT
import ir.dorravo.internal.support.logging.LogLevel.DEBUG
import ir.dorravo.internal.support.logging.LogLevel.ERROR
import ir.dorravo.internal.support.logging.LogLevel.INFO
import ir.dorravo.internal.support.logging.LogLevel.VERBOSE
import ir.dorravo.internal.support.logging.LogLevel.WARN

internal class AndroidLogTarget(
    private val logTag: String,
    private val minLevel: LogLevel?,
    private val includeThreadName: Boolean,
    private val includeTags: Boolean
) : LogTarget {
    override fun log(logItem: LogItem) {
        // Filter log items lower level than given minimum level
        if (minLevel == null || minLevel > logItem.overrideLevel ?: logItem.level) {
            return
        }
        // Prepare LogCat tag ( which is logTag param here + log item tags ) ...
        var logCatTag = if (!includeTags) {
            logTag
        } else {
            "$logTag ${logItem.tags.joinToString(" , ")}"
        }
        // Cut tag if it's more than 23 chars, Android log cat limits it!
        if (logCatTag.length > 23) {
            // Only the first 23 chars are kept, so any item tags past that point are lost.
            logCatTag = logCatTag.substring(0, 23)
        }
        // Prepare log message ...
        var message = logItem.message
        val throwable = logItem.throwable
        if (includeThreadName) {
            // A null message becomes the text "null" followed by the thread name.
            message += "  ${logItem.threadName}"
        }
        if (throwable == null) {
            when (logItem.overrideLevel ?: logItem.level) {
                // message can be null here only when includeThreadName is false, and it is then
                // logged as an empty string.
                VERBOSE -> Log.v(logCatTag, message ?: "")
                DEBUG -> Log.d(logCatTag, message ?: "")
                INFO -> Log.i(logCatTag, message ?: "")
                WARN -> Log.w(logCatTag, message ?: "")
                ERROR -> Log.e(logCatTag, message ?: "")
                ASSERT -> Log.wtf(logCatTag, message ?: "")
            }
        } else {
            when (logItem.overrideLevel ?: logItem.level) {
                VERBOSE -> Log.v(logCatTag, message, throwable)
                DEBUG -> Log.d(logCatTag, message, throwable)
                INFO -> Log.i(logCatTag, message, throwable)
                WARN -> Log.w(logCatTag, message, throwable)
                ERROR -> Log.e(logCatTag, message, throwable)
                // Log.wtf has an overload that takes only the throwable, used when there is no
                // message. The other levels pass a possibly null message as is.
                ASSERT -> if (message == null) Log.wtf(logCatTag, throwable) else Log.wtf(
                    logCatTag,
                    message,
                    throwable
                )
            }
        }
    }
}
