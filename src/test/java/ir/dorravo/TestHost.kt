package ir.dorravo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import ir.dorravo.devicestate.DeviceStateTracker
import ir.dorravo.event.EventCourier
import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.cpuThread
import ir.dorravo.internal.utils.common.ApplicationInfoHelper
import ir.dorravo.lifecycle.AppState
import ir.dorravo.lifecycle.LifecycleRelays
import ir.dorravo.network.NetworkCourier
import ir.dorravo.sessions.AppLifecycleListener
import ir.dorravo.sessions.SessionStorageManager
import ir.dorravo.startup.MetrixLifecycle
import ir.dorravo.stubs.StandInServer
import ir.dorravo.startup.SdkInitializer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The host app's part in a Robolectric run: its meta-data, the provider Android creates, its
 * activities and the clock.
 */
object TestHost {
    fun metaData(vararg metaData: Pair<String, Any>) {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric's mutable package info lets the manifest meta-data be replaced while the
        // test runs.
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!
        info.metaData = Bundle().apply {
            // Booleans stay booleans in the Bundle. Every other value is stored as its string.
            metaData.forEach { (key, value) -> if (value is Boolean) putBoolean(key, value) else putString(key, "$value") }
        }
    }

    fun start(vararg metaData: Pair<String, Any>) {
        metaData(*metaData)
        // Creating the provider runs SdkInitializer.initialize, as Android does at app start.
        Robolectric.setupContentProvider(SdkInitializer::class.java)
    }

    /** An attribution manager of its own, outside the started SDK, for the rules' tests. */
    internal fun attributionManager(): AttributionManager {
        // Built from new objects rather than the providers, so it is separate from the started
        // SDK.
        val app = RuntimeEnvironment.getApplication()
        val moshi = MetrixMoshi()
        val storage = MetrixStorage(moshi, app)
        val appState = AppState(LifecycleRelays())
        val events = EventCourier(SessionStorageManager(storage, appState))
        val network = NetworkCourier(moshi, DeviceStateTracker(app))
        return AttributionManager(MetrixLifecycle(), network, events, ApplicationInfoHelper(), AppLifecycleListener(), appState, storage)
    }

    /**
     * setup() carries the activity through create, start and resume, so a session starts.
     */
    fun open(intent: Intent = Intent()) = Robolectric.buildActivity(Activity::class.java, intent).setup()

    /** A stand-in server that every request of the SDK goes to. */
    fun serve() = StandInServer().also { System.setProperty("dorravo.server.url", it.url) }

    /** Runs what the SDK's threads have to do until done() holds. */
    fun settle(done: () -> Boolean = { true }) {
        // Fails after 10 s of wall-clock time rather than waiting forever.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // The cpu thread first, then the main looper, whose work may queue more on either.
            // Rounds repeat until done() holds.
            shadowOf(cpuThread.looper).idle()
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "the SDK did not get there in time" }
            // Network calls run on real threads outside the loopers, hence the short sleep between
            // rounds.
            Thread.sleep(20)
        }
    }

    /** Lets the SDK's work in flight end, for checks that something did not happen. */
    fun quiet() = repeat(10) { settle(); Thread.sleep(30) }

    fun advance(seconds: Long) {
        settle()
        // Moves the main looper's clock, firing delayed work such as the session timeout and
        // attribution retries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        settle()
    }
}
