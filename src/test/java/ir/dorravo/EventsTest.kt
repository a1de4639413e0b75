/*
 * Covers the events path. A session start posts SESSION_START with the signature, store and
 * tracker token, and the server's user id reaches the listener and is replayed to a later one. The
 * posting rules follow: advertising info depends on device id collection, a failed post keeps its
 * events for the next, and the info map writer drops nulls and unsupported values.
 */
package ir.dorravo

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.dorravo.events.EventsPoster
import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.cpuExecutor
import ir.dorravo.internal.support.ContextHolder
import ir.dorravo.internal.utils.common.AdvertisingInfoProvider
import ir.dorravo.internal.utils.common.DeviceInfoHelper
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class EventsTest {
    @Test
    fun sessionEventsReachTheServerAndTheUserIdComesBack() {
        val server = TestHost.serve()
        TestHost.start("metrix_appId" to "app-1", "metrix_trackerToken" to "tracker-1", "metrix_signature" to "signature-1")
        val heard = mutableListOf<String>()
        Dorravo.setUserIdListener { heard += it }
        // Set before the app opens, so the first post's info carries it.
        Dorravo.setStore("bazaar")
        TestHost.open()
        // Lets the queued session-start post go out and its answer come back.
        TestHost.advance(2)
        TestHost.settle { heard.size == 1 }

        // single() also asserts that exactly one post was made.
        val post = server.posts.single()
        assertEquals(listOf("SESSION_START"), post.types)
        assertEquals("signature-1", post.signature)
        assertEquals("bazaar", post.info["storeName"])
        assertEquals("tracker-1", post.info["trackerToken"])
        assertEquals(server.userIds["app-1"], heard[0])
        // A listener set after the id is known hears the same id at once.
        Dorravo.setUserIdListener { heard += it }
        TestHost.settle { heard.size == 2 }
        assertEquals(heard[0], heard[1])
        server.stop()
    }

    @Test
    fun postingRules() {
        val app = RuntimeEnvironment.getApplication()
        // Device id collection turned off keeps the advertising info out.
        val info = { enabled: Boolean ->
            val configuration = UserConfiguration().apply { deviceIdCollectionEnabled = enabled }
            val helper = DeviceInfoHelper(configuration, AdvertisingInfoProvider(ContextHolder(app)))
            Executors.newSingleThreadExecutor().submit<Map<String, Any?>> { helper.info() }.get()
        }
        // With collection on, the helper reports false for limitAdTrackingEnabled here; with it
        // off, the key reads null.
        assertEquals(false, info(true)["limitAdTrackingEnabled"])
        assertNull(info(false)["limitAdTrackingEnabled"])

        // A failed post keeps its events for the next one.
        val manager = TestHost.attributionManager()
        val courier = manager.eventCourier
        val userIdState = UserIdState(MetrixStorage(MetrixMoshi(), app), manager.appState)
        val helper = DeviceInfoHelper(UserConfiguration(), AdvertisingInfoProvider(ContextHolder(app)))
        val poster = EventsPoster(courier, manager.networkCourier, Authentication(), helper, userIdState)
        // Nothing listens on port 1, so the first post fails.
        System.setProperty("dorravo.server.url", "http://127.0.0.1:1")
        // handleToken queues a METRIX_MESSAGE event, as the types at the end show.
        courier.handleToken("first")
        cpuExecutor { poster.post() }
        // The failure is logged under the Metrix Event tag; waiting for it means the post has
        // finished.
        TestHost.settle { ShadowLog.getLogsForTag("Metrix Event").isNotEmpty() }
        // The failed event is still pending.
        assertEquals(1, courier.pendingEvents.size)
        // serve() points the property at the live test server, which the next post reaches.
        val server = TestHost.serve()
        courier.handleToken("second")
        cpuExecutor { poster.post() }
        TestHost.settle { courier.pendingEvents.isEmpty() }
        // One post carries both tokens' events, the kept one and the new one.
        assertEquals(listOf("METRIX_MESSAGE", "METRIX_MESSAGE"), server.posts.single().types)
        server.stop()

        // The info map drops null values and values of unsupported types, nested maps included.
        val buffer = Buffer()
        // Example: a is null and b is a list, so both are dropped; c stays; inside d, e is dropped
        // and f kept.
        val map = mapOf("a" to null, "b" to listOf(1), "c" to "x", "d" to mapOf("e" to null, "f" to 1))
        JsonMapUtils.writeMap(Moshi.Builder().build(), JsonWriter.of(buffer), map)
        assertEquals("""{"c":"x","d":{"f":1}}""", buffer.readUtf8())
    }
}
