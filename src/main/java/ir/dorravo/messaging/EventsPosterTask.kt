/*
 * Posts pending events; eventsPoster must be injected before invoke.
 */
package ir.dorravo.messaging

import ir.dorravo.events.EventsPoster

internal class EventsPosterTask : () -> Unit {
    lateinit var eventsPoster: EventsPoster

    override fun invoke() = eventsPoster.post()
}
