/*
 * Turns activity callbacks into sessions. start() hooks resume and pause on the Lifecycle. A
 * resume while storage.paused is true starts a session, and each pause posts a delayed end check
 * through the Debouncer. All session state lives in the shared SessionStorageManager. Starting a
 * session sets a fresh id, raises the stored number, tells the event courier, posts listener
 * notifications to the UI executor and runs the app-open actions. start() needs the components
 * already in ComponentHolder, so it must run after SdkInitializer has set them.
 */
package ir.dorravo.sessions

import ir.dorravo.di.ComponentHolder
import ir.dorravo.di.ServiceProvider
import ir.dorravo.event.EventCourier
import ir.dorravo.events.EventCourierProvider
import ir.dorravo.internal.Mlog
import ir.dorravo.internal.support.Debouncer
import ir.dorravo.internal.uiExecutor
import ir.dorravo.internal.utils.common.Time
import ir.dorravo.internal.utils.common.di.Provider
import ir.dorravo.lifecycle.Lifecycle
import ir.dorravo.session.SessionEndDetectorTask
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Starts a session when an activity resumes while none runs, and ends it once the app has stayed
 * in the background for the session timeout after its last pause.
 */
internal class SessionDetector(
    private val storage: SessionStorageManager,
    private val eventCourier: EventCourier,
    private val appLifecycleListener: AppLifecycleListener,
    private val lifecycle: Lifecycle
) {
    /**
     * Every pause goes through this one debouncer, with the 30-second session timeout as its
     * delay. The task checks foreground state only when it fires. Example: pause at 0 s and resume
     * at 20 s, and the end check at 30 s finds the app in the foreground and does nothing.
     */
    private val sessionEnd = Debouncer(Time(30, TimeUnit.SECONDS))

    fun start() {
        // paused starts true in SessionStorageManager, so the first resume starts session 1;
        // resumes while a session runs change nothing.
        lifecycle.onActivityResumed { if (storage.paused) startSession() }
        lifecycle.onActivityPaused {
            // Each firing makes a new SessionEndDetectorTask, and ServiceProvider must set its
            // lateinit sessionDetector and appState before it is invoked, or invoking it throws
            // UninitializedPropertyAccessException.
            sessionEnd.post { SessionEndDetectorTask().also { ServiceProvider().injectSessionEndDetectorTask(it) }() }
        }
    }

    private fun startSession() {
        // The id is set before the listeners are posted, because the notifiers read it from
        // storage when they run.
        storage.sessionId = UUID.randomUUID().toString()
        // Reads and then writes through the stored delegate. With nothing stored, 0 becomes 1.
        // After two sessions a fresh SessionStorageManager reads 2, as SessionsTest checks.
        storage.sessionNumber += 1
        storage.paused = false
        Mlog.debug("Session", "New session started", "number" to storage.sessionNumber)
        eventCourier.sessionStarted()
        // A null listener posts nothing; a set one is notified later on the UI executor, with
        // whatever storage holds at that moment.
        storage.sessionIdListener?.let { uiExecutor(SessionIdNotifier(it, storage)) }
        storage.sessionNumberListener?.let { uiExecutor(SessionNumberNotifier(it, storage)) }
        // The app-open actions run last, after the state and the start event are in place;
        // SdkInitializer registers the attribution request among them.
        appLifecycleListener.appOpened()
    }

    fun endSession() {
        // A repeated end without a new start is a no-op, so sessionStopped goes out at most once
        // per started session.
        if (storage.paused) return
        storage.paused = true
        Mlog.debug("Session", "Session ended", "number" to storage.sessionNumber)
        eventCourier.sessionStopped()
    }
}

internal object SessionDetectorProvider : Provider<SessionDetector> {
    private var instance: SessionDetector? = null

    /**
     * Built on the first get() from the other providers and the lifecycle component; later calls
     * return that instance.
     */
    override fun get() = instance ?: SessionDetector(
        SessionStorageManagerProvider.get(),
        EventCourierProvider.get(),
        AppLifecycleListenerProvider.get(),
        ComponentHolder.lifecycleComponent.lifecycle()
    ).also { instance = it }
}
