/*
 * Checks session timing. A resume starts session 1, and background pauses shorter than 30 seconds
 * never end it. A 31-second pause does, and the next resume starts session 2 with a new id. The
 * number persists in storage, and an id listener set later hears the current id.
 */
package ir.dorravo

import ir.dorravo.di.ComponentHolder
import ir.dorravo.sessions.SessionStorageManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionsTest {
    @Test
    fun sessionsStartOnResumeAndEndAfterTheTimeout() {
        val server = TestHost.serve()
        TestHost.start("metrix_appId" to "app-1")
        val ids = mutableListOf<String>()
        val numbers = mutableListOf<Int>()
        Dorravo.setSessionIdListener { ids += it }
        Dorravo.setSessionNumberListener { numbers += it }
        TestHost.settle()

        val activity = TestHost.open()
        TestHost.settle { numbers == listOf(1) && ids.size == 1 }
        activity.pause()
        // 20 seconds is within the timeout, so the resume continues session 1.
        TestHost.advance(20)
        activity.resume()
        TestHost.advance(5)
        activity.pause()
        // The end that the first pause scheduled is due now, 15 s after the second pause: too soon.
        TestHost.advance(15)
        activity.resume()
        TestHost.quiet()
        // Only one session so far, since no pause lasted 30 seconds in the background.
        assertEquals(listOf(1), numbers)

        activity.pause()
        // 31 seconds passes the 30-second timeout, so the session ends and the resume starts
        // session 2.
        TestHost.advance(31)
        activity.resume()
        TestHost.settle { numbers == listOf(1, 2) && ids.size == 2 }
        assertNotEquals(ids[0], ids[1])
        val storage = ComponentHolder.metrixInternalComponent.metrixStorage()
        // A new manager over the same storage reads 2, so the number was stored.
        assertEquals(2, SessionStorageManager(storage, ComponentHolder.lifecycleComponent.appState()).sessionNumber)

        // A listener set while a session runs in the foreground hears it at once.
        Dorravo.setSessionIdListener { ids += it }
        TestHost.settle { ids.size == 3 }
        assertEquals(ids[1], ids[2])
        server.stop()
    }
}
