/*
 * Turns session and deeplink signals into events stamped with a random id, the current session id
 * and number, and the wall-clock time. It keeps them in a list that EventsPoster reads and trims.
 */
package ir.dorravo.event

import ir.dorravo.di.ServiceProvider
import ir.dorravo.internal.support.Debouncer
import ir.dorravo.internal.utils.common.Time
import ir.dorravo.messaging.EventsPosterTask
import ir.dorravo.messaging.SessionStartEvent
import ir.dorravo.messaging.SessionStopEvent
import ir.dorravo.messaging.SystemEvent
import ir.dorravo.sessions.SessionStorageManager
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * Queues events of the current session; the events poster sends them 2 s after the last one.
 */
internal class EventCourier(private val sessions: SessionStorageManager) {
    /**
     * A copy-on-write list lets EventsPoster snapshot it while new events are added; an event
     * leaves only when a post containing it succeeds.
     */
    val pendingEvents = CopyOnWriteArrayList<Event>()
    private val debouncer = Debouncer(Time(2, TimeUnit.SECONDS))

    fun sessionStarted() = queue(::SessionStartEvent)

    fun sessionStopped() = queue(::SessionStopEvent)

    /**
     * A deeplink's metrix_token reaches the server as a system event.
     */
    fun handleToken(token: String) = queue { id, sessionId, sessionNum, time ->
        SystemEvent(id, sessionId, sessionNum, time, "deeplink", mapOf("metrix_token" to token))
    }

    private fun queue(create: (String, String, Int, Long) -> Event) {
        // Session id and number are read at queue time, so an event keeps its own session even
        // when sent later.
        pendingEvents += create(UUID.randomUUID().toString(), sessions.sessionId, sessions.sessionNumber, System.currentTimeMillis())
        // Every post builds a fresh task and injects its poster through ServiceProvider before
        // running it.
        debouncer.post { EventsPosterTask().also { ServiceProvider().injectEventsPosterTask(it) }() }
    }
}
