/*
 * Enumeration of event kinds: session start and stop, custom, message, revenue.
 */
package ir.dorravo.event

enum class EventType { SESSION_START, SESSION_STOP, CUSTOM, METRIX_MESSAGE, REVENUE }
