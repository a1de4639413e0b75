/*
 * Checks manifest handling. Without an app id the SDK does not start, and public calls log and
 * change nothing. A blank app id throws MetrixManifestException. An empty optional value keeps its
 * default, and device id collection stays enabled when unset.
 */
package ir.dorravo

import ir.dorravo.internal.utils.common.ManifestReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ManifestRulesTest {
    /**
     * Writes the meta-data first, then runs the loader directly into a fresh configuration,
     * without starting the SDK.
     */
    private fun load(vararg metaData: Pair<String, Any>) = UserConfiguration().also {
        TestHost.metaData(*metaData)
        ManifestConfigLoader(ManifestReader(RuntimeEnvironment.getApplication()), it, Authentication()).loadManifest()
    }

    @Test
    fun withoutAnAppIdTheSdkDoesNotStart() {
        TestHost.start("metrix_storeName" to "myket")

        // Returns null, since initialize stopped before registering the component.
        assertNull(ComponentAccessor.getComponentOrLog("no component"))
        Dorravo.setStore("bazaar")
        TestHost.settle()
        // The call only logs; the configuration keeps its empty store name.
        assertTrue(ShadowLog.getLogsForTag("Metrix").any { it.msg == "Unable to set store" })
        assertEquals("", UserConfigurationProvider.get().storeName)
    }

    @Test
    fun manifestRules() {
        // Whitespace alone counts as no app id.
        assertThrows(MetrixManifestException::class.java) { load("metrix_appId" to " ") }
        // Empty optional values keep their defaults, and collection stays enabled when unset.
        val configuration = load("metrix_appId" to "app-1", "metrix_trackerToken" to "")
        assertEquals("", configuration.trackerToken)
        assertTrue(configuration.deviceIdCollectionEnabled)
    }
}
