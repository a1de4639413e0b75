/*
 * Internal event kinds. Each holds a random id, a session id and number, and a millisecond
 * timestamp, and converts into its matching parcel class field for field when a post is built.
 */
package ir.dorravo.messaging

import ir.dorravo.event.Event

internal class SessionStartEvent(val id: String, val sessionId: String, val sessionNum: Int, val time: Long) : Event() {
    override fun toParcelEvent() = SessionStartParcelEvent(id, sessionId, sessionNum, time)
}

internal class SessionStopEvent(val id: String, val sessionId: String, val sessionNum: Int, val time: Long) : Event() {
    override fun toParcelEvent() = SessionStopParcelEvent(id, sessionId, sessionNum, time)
}

internal class CustomEvent(val id: String, val sessionId: String, val sessionNum: Int, val time: Long) : Event() {
    override fun toParcelEvent() = CustomParcelEvent(id, sessionId, sessionNum, time)
}

internal class Revenue(val id: String, val sessionId: String, val sessionNum: Int, val time: Long) : Event() {
    override fun toParcelEvent() = ParcelRevenue(id, sessionId, sessionNum, time)
}

/**
 * Only SystemEvent carries a name and string attributes; EventCourier uses it for deeplink tokens
 * under the name deeplink.
 */
internal class SystemEvent(
    val id: String,
    val sessionId: String,
    val sessionNum: Int,
    val time: Long,
    val name: String,
    val attributes: Map<String, String>
) : Event() {
    override fun toParcelEvent() = SystemParcelEvent(id, sessionId, sessionNum, time, name, attributes)
}
