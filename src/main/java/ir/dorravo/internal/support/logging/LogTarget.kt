/*
 * Contract for log outputs; AndroidLogTarget sends each LogItem to Logcat.
 */
package ir.dorravo.internal.support.logging

interface LogTarget {
    fun log(logItem: LogItem)
}
