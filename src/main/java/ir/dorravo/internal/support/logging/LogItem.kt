/*
 * One log record: text, throwable, tags, level, optional override level, thread.
 */
package ir.dorravo.internal.support.logging

class LogItem(
    val message: String?,
    val throwable: Throwable?,
    val tags: List<String>,
    val level: LogLevel,
    val overrideLevel: LogLevel?,
    val threadName: String
)
