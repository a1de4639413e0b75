/*
 * Checks that creating the provider reads every manifest value. The app id goes into AppIdHolder.
 * The tracker token, store name and collection flag go into the user configuration, and the
 * signature into the authentication.
 */
package ir.dorravo

import ir.dorravo.startup.AppIdHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun providerStartsTheSdkWithTheManifestConfiguration() {
        // Points requests at a port nothing listens on, so the test needs no server.
        System.setProperty("dorravo.server.url", "http://127.0.0.1:1")
        // The false flag is stored as a Boolean meta-data entry, since TestHost puts Booleans with
        // putBoolean.
        TestHost.start(
            "metrix_appId" to "app-1",
            "metrix_trackerToken" to "tracker-1",
            "metrix_storeName" to "myket",
            "metrix_signature" to "signature-1",
            "metrix_deviceId_collection_enabled" to false
        )

        // Non-null only because setup ran to its end.
        val component = ComponentAccessor.getComponentOrLog("no component")
        assertNotNull(component)
        assertEquals("app-1", AppIdHolder.appId)
        val configuration = component!!.userConfiguration
        assertEquals("tracker-1", configuration.trackerToken)
        assertEquals("myket", configuration.storeName)
        assertFalse(configuration.deviceIdCollectionEnabled)
        assertEquals("signature-1", AuthenticationProvider.get().authorization())
    }
}
