/*
 * Checks deeplinks. A VIEW intent with metrix_token clears the retrieved attribution and sends the
 * token to the events server. The next session then asks for attribution again. Launches without a
 * usable token send nothing and leave the flag set.
 */
package ir.dorravo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeeplinkTest {
    private fun view(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    @Test
    fun deeplinkTokenReachesTheServerAndAttributionIsAskedAgain() {
        val server = TestHost.serve()
        TestHost.start("metrix_appId" to "app-1")
        val manager = AttributionManagerProvider.get()
        TestHost.open()
        // Ten seconds covers the first NOT_ATTRIBUTED_YET answer and the retry that gets
        // ATTRIBUTED.
        TestHost.advance(10)
        TestHost.settle { manager.attributionRetrieved }

        val deeplinked = TestHost.open(view("myapp://open?metrix_token=abc"))
        // The token clears attributionRetrieved at once, before any request.
        TestHost.settle { !manager.attributionRetrieved }
        // Two seconds, as in EventsTest, before the posted token shows up at the server.
        TestHost.advance(2)
        TestHost.settle { server.tokens["app-1"] == "abc" }
        // Still two requests, the first open and its retry, because the deeplinked activity
        // resumed inside the running session and opened no new one.
        assertEquals(2, server.attributionRequests.size)

        // A 31-second pause passes the 30-second timeout and ends the session. The resume then
        // starts a new one, whose app-open action sends request 3 since the flag is false.
        deeplinked.pause()
        TestHost.advance(31)
        deeplinked.resume()
        TestHost.settle { server.attributionRequests.size == 3 }
        server.stop()
    }

    @Test
    fun launchesWithoutATokenSendNone() {
        val manager = TestHost.attributionManager()
        manager.attributionRetrieved = true
        val handler = DeeplinkAttributionHandler(manager)
        // None qualifies: the first lacks metrix_token, the second has no query token, and the
        // third is ACTION_MAIN even though its URI carries one.
        listOf(view("myapp://open?other=1"), view("mailto:x@y"), Intent(Intent.ACTION_MAIN, Uri.parse("myapp://open?metrix_token=abc")))
            .forEach { handler(Robolectric.buildActivity(Activity::class.java, it).get()) }

        // No event queued and the flag untouched show the handler ignored all three.
        assertTrue(manager.eventCourier.pendingEvents.isEmpty())
        assertTrue(manager.attributionRetrieved)
    }
}
