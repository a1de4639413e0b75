/*
 * Builds one EventCourier over the shared session storage, so every caller shares its pending
 * list.
 */
package ir.dorravo.events

import ir.dorravo.event.EventCourier
import ir.dorravo.internal.utils.common.di.Provider
import ir.dorravo.sessions.SessionStorageManagerProvider

internal object EventCourierProvider : Provider<EventCourier> {
    private var instance: EventCourier? = null

    override fun get() = instance ?: EventCourier(SessionStorageManagerProvider.get()).also { instance = it }
}
