/*
 * Runs a whole host scenario. A deeplinked open starts session 1, requests attribution and posts
 * the token. The 10-second retry gets ATTRIBUTED. A 31-second background pause followed by a
 * resume starts session 2 with a second events post. It then prints what the listeners and the
 * server received.
 */
package ir.dorravo

import android.content.Intent
import android.net.Uri
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Starts the library in a host app against the stand-in server and prints what came back:
 * mvn test -Dtest=ExampleHost
 */
@RunWith(RobolectricTestRunner::class)
class ExampleHost {
    @Test
    fun run() {
        val server = TestHost.serve()
        // Every value goes in as a string meta-data entry, since TestHost stores only Booleans as
        // Booleans.
        TestHost.start(
            "metrix_appId" to "example-app",
            "metrix_storeName" to "googleplay",
            "metrix_trackerToken" to "tracker-1",
            "metrix_signature" to "signature-1"
        )
        Dorravo.setSessionIdListener { println("session id: $it") }
        Dorravo.setSessionNumberListener { println("session number: $it") }
        Dorravo.setUserIdListener { println("user id: $it") }
        val statuses = mutableListOf<AttributionStatus?>()
        Dorravo.setOnAttributionChangedListener {
            println("attribution: ${it.attributionStatus}")
            statuses += it.attributionStatus
        }
        // Set before the first open, so the session-start post carries this store name.
        Dorravo.setStore("bazaar")
        TestHost.settle()

        val activity = TestHost.open(Intent(Intent.ACTION_VIEW, Uri.parse("example://open?metrix_token=abc")))
        // The open starts a session, whose app-open action sends the first attribution request.
        TestHost.settle { server.attributionRequests.size == 1 }
        TestHost.advance(2)
        TestHost.settle { server.posts.size == 1 }
        // The first answer is NOT_ATTRIBUTED_YET, and the retry 10 seconds later gets ATTRIBUTED.
        TestHost.advance(10)
        TestHost.settle { AttributionStatus.ATTRIBUTED in statuses }

        activity.pause()
        // 31 seconds passes the 30-second session timeout, so the resume starts session 2 and its
        // post.
        TestHost.advance(31)
        activity.resume()
        TestHost.advance(2)
        TestHost.settle { server.posts.size == 2 }
        // Lets remaining work end before the printout, so the lists no longer change.
        TestHost.quiet()

        server.posts.forEach {
            println("server got events ${it.types} from ${it.appId}, signature ${it.signature}, info ${it.info}")
        }
        println("server got token ${server.tokens} and ${server.attributionRequests.size} attribution requests")
        server.stop()
    }
}
