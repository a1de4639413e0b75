/*
 * Sends the courier's pending events in one request and reacts to the answer. On success it
 * removes exactly the events sent and hands the returned user id to UserIdState. On failure it
 * only logs and leaves the list as it was.
 */
package ir.dorravo.events

import ir.dorravo.Authentication
import ir.dorravo.AuthenticationProvider
import ir.dorravo.UserIdState
import ir.dorravo.UserIdStateProvider
import ir.dorravo.di.ComponentHolder
import ir.dorravo.event.EventCourier
import ir.dorravo.internal.Mlog
import ir.dorravo.internal.utils.common.DeviceInfoHelper
import ir.dorravo.internal.utils.common.callBy
import ir.dorravo.internal.utils.common.di.Provider
import ir.dorravo.messaging.Parcel
import ir.dorravo.network.NetworkCourier
import ir.dorravo.network.NetworkCourierProvider
import ir.dorravo.startup.AppIdHolder

internal class EventsPoster(
    private val eventCourier: EventCourier,
    private val networkCourier: NetworkCourier,
    private val authentication: Authentication,
    private val deviceInfoHelper: DeviceInfoHelper,
    private val userIdState: UserIdState
) {
    /**
     * Posts every pending event in one Parcel; events whose post fails stay for the next one.
     */
    fun post() {
        // The snapshot is taken first, so events queued during the request are not removed by the
        // success callback and wait for a later post.
        val events = eventCourier.pendingEvents.toList()
        // With nothing pending, no request is made at all.
        if (events.isEmpty()) return
        val parcel = Parcel(events.map { it.toParcelEvent() }, deviceInfoHelper.info())
        // The app id and the Authorization value are read at post time, so a signature set later
        // applies to the next post.
        networkCourier.eventsApi.postEvents(AppIdHolder.appId, authentication.authorization(), parcel).callBy(
            {
                // removeAll with the snapshot drops only what was sent, even if new events joined
                // meanwhile; callBy runs both callbacks on the CPU executor.
                eventCourier.pendingEvents.removeAll(events)
                // UserIdState ignores a null, empty or unchanged id.
                userIdState.userIdReceived(it.userId)
            },
            { Mlog.warn("Event", "Failed to post events, they are kept", it, "count" to events.size) }
        )
    }
}

internal object EventsPosterProvider : Provider<EventsPoster> {
    private var instance: EventsPoster? = null

    override fun get() = instance ?: EventsPoster(
        EventCourierProvider.get(),
        NetworkCourierProvider.get(),
        AuthenticationProvider.get(),
        ComponentHolder.metrixInternalComponent.deviceInfoHelper(),
        UserIdStateProvider.get()
    ).also { instance = it }
}
