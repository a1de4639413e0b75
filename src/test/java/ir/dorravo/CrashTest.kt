/*
 * Checks crash reporting. An exception thrown in a CPU executor task reaches the crash store with
 * the key the config endpoint gave for the app id. The message and exception class are included,
 * and the executor still runs later tasks.
 */
package ir.dorravo

import ir.dorravo.internal.ServerConfigHolder
import ir.dorravo.internal.cpuExecutor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CrashTest {
    @Test
    fun aFailingSdkTaskIsReportedWithTheServerConfigKey() {
        val server = TestHost.serve()
        TestHost.start("metrix_appId" to "app-1")
        // The crash key comes from the server config, so the test waits for the config before
        // failing a task.
        TestHost.settle { ServerConfigHolder.get().config != null }

        cpuExecutor { throw IllegalStateException("boom") }
        TestHost.settle { server.crashes.size == 1 }
        val crash = server.crashes.single()
        // The test server derives one key per app id and accepts a crash only when the auth header
        // ends with that key.
        assertEquals(server.keys["app-1"], crash.key)
        assertTrue((crash.body["message"] as String).contains("boom"))
        assertEquals("java.lang.IllegalStateException", crash.body["exception"])

        // A task posted after the failure must still run, so the exception did not stop the
        // executor.
        var ranAfter = false
        cpuExecutor { ranAfter = true }
        TestHost.settle { ranAfter }
        server.stop()
    }
}
