/*
 * Wire forms of the internal events, serialized inside a Parcel's events array; each mirrors its
 * source event's fields.
 */
package ir.dorravo.messaging

import ir.dorravo.event.ParcelEvent

internal class SessionStartParcelEvent(val id: String, val sessionId: String, val sessionNum: Int, val time: Long) :
    ParcelEvent()

internal class SessionStopParcelEvent(val id: String, val sessionId: String, val sessionNum: Int, val time: Long) :
    ParcelEvent()

internal class CustomParcelEvent(val id: String, val sessionId: String, val sessionNum: Int, val time: Long) :
    ParcelEvent()

internal class ParcelRevenue(val id: String, val sessionId: String, val sessionNum: Int, val time: Long) :
    ParcelEvent()

/**
 * This is the only parcel form with a name and string attributes, as used for deeplink token
 * system events.
 */
internal class SystemParcelEvent(
    val id: String,
    val sessionId: String,
    val sessionNum: Int,
    val time: Long,
    val name: String,
    val attributes: Map<String, String>
) : ParcelEvent()
