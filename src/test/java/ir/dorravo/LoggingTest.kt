/*
 * Checks what Mlog writes to Logcat. Tags get a "Metrix " prefix, key-value pairs follow the
 * message, trace falls below the debug threshold and is dropped, and errors keep their throwable
 * under a shortened tag.
 */
package ir.dorravo

import ir.dorravo.internal.Mlog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LoggingTest {
    @Test
    fun mlogWritesToLogcatFromDebugUp() {
        Mlog.debug("Attribution", "x", "Retry count" to 2)
        // The message, two spaces, then each pair as "key: value".
        assertEquals("x  Retry count: 2", ShadowLog.getLogsForTag("Metrix Attribution").single().msg)

        Mlog.trace("Trace", "below debug")
        // Nothing at all is logged for trace.
        assertTrue(ShadowLog.getLogsForTag("Metrix Trace").isEmpty())

        val error = IllegalStateException("boom")
        Mlog.error("ALongTagThatLogcatCannotHold", "failed", error)
        val logged = ShadowLog.getLogs().last()
        // "Metrix " plus the tag is cut to 23 characters in all, the Logcat tag limit: 7 for the
        // prefix and 16 of the tag.
        assertEquals("Metrix ALongTagThatLogc", logged.tag)
        assertSame(error, logged.throwable)
    }
}
