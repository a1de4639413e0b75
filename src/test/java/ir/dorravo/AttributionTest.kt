/*
 * Checks attribution end to end. An app open sends one request, and the test server answers the
 * first request for an app id with NOT_ATTRIBUTED_YET. The SDK retries after 10 seconds and gets
 * ATTRIBUTED, and the result persists in storage. A second test checks the backoff sequence, and
 * that a refused connection counts retries on that schedule.
 */
package ir.dorravo

import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.utils.common.secondsExponentialBackoff
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AttributionTest {
    @Test
    fun appOpenRequestsAttributionAndRetriesUntilAttributed() {
        val server = TestHost.serve()
        TestHost.start("metrix_appId" to "app-1")
        val heard = mutableListOf<AttributionStatus?>()
        Dorravo.setOnAttributionChangedListener { heard += it.attributionStatus }
        TestHost.settle()

        TestHost.open()
        TestHost.settle { heard.size == 1 }
        // The request carries the manifest's app id and the device's network status, and the
        // listener has heard the first answer.
        assertEquals(listOf(mapOf("appId" to "app-1", "networkStatus" to "cellular")), server.attributionRequests)
        assertEquals(listOf(AttributionStatus.NOT_ATTRIBUTED_YET), heard)
        // At 9 seconds no retry has gone out; the tenth second brings it, matching the first
        // backoff of 10 s.
        TestHost.advance(9)
        assertEquals(1, server.attributionRequests.size)
        TestHost.advance(1)
        TestHost.settle { heard.size == 2 }
        assertEquals(AttributionStatus.ATTRIBUTED, heard[1])

        val manager = AttributionManagerProvider.get()
        assertTrue(manager.attributionRetrieved)
        // A manager built over a fresh MetrixStorage of the same application still reports the
        // attribution, so it was kept in storage and not only in memory.
        val again = AttributionManager(
            manager.metrixLifecycle, manager.networkCourier, manager.eventCourier, manager.applicationInfoHelper,
            manager.appLifecycleListener, manager.appState, MetrixStorage(MetrixMoshi(), RuntimeEnvironment.getApplication())
        )
        assertTrue(again.attributionRetrieved)
        assertEquals(AttributionStatus.ATTRIBUTED, again.attributionData.attributionStatus)
        server.stop()
    }

    @Test
    fun failuresRetryWithExponentialBackoff() {
        // A 10-second base doubles with each attempt: attempts 1, 2 and 3 wait 10, 20 and 40
        // seconds.
        assertEquals(listOf(10L, 20L, 40L), (1..3).map { secondsExponentialBackoff(10, it).toMillis() / 1000 })

        // Nothing listens on port 1, so every request fails and schedules a retry.
        System.setProperty("dorravo.server.url", "http://127.0.0.1:1")
        val manager = TestHost.attributionManager()
        manager.requestAttribution()
        TestHost.settle { manager.retryCount == 1 }
        // Just before the 10-second delay ends, quiet() gives stray work time to finish, so the
        // unchanged count shows no early retry.
        TestHost.advance(9)
        TestHost.quiet()
        assertEquals(1, manager.retryCount)
        TestHost.advance(1)
        TestHost.settle { manager.retryCount == 2 }
    }
}
