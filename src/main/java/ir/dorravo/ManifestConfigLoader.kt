/*
 * Reads SDK settings from the application manifest. The app id is required and stored in
 * AppIdHolder; tracker token, store name and signature are copied only when present and non-empty;
 * device id collection defaults to true.
 */
package ir.dorravo

import android.util.Log
import ir.dorravo.internal.utils.common.ManifestReader
import ir.dorravo.startup.AppIdHolder

internal class ManifestConfigLoader(
    private val manifestReader: ManifestReader,
    private val userConfiguration: UserConfiguration,
    private val authentication: Authentication
) {
    @Throws(MetrixManifestException::class)
    fun loadManifest() {
        val appId = manifestReader.readString("metrix_appId")
        // A missing or blank appId throws MetrixManifestException before anything else is read, so
        // no other setting is applied.
        if (appId == null) {
            Log.w("Metrix", "Unable to find appId in application manifest")
            throw MetrixManifestException("Unable to find appId in application manifest")
        }
        if (appId.isBlank()) {
            Log.w("Metrix", "Invalid appId provided in application manifest")
            throw MetrixManifestException("Invalid appId provided in application manifest")
        }
        AppIdHolder.appId = appId

        manifestReader.readNonEmptyString("metrix_trackerToken")?.let {
            userConfiguration.trackerToken = it
        }
        manifestReader.readNonEmptyString("metrix_storeName")?.let {
            userConfiguration.storeName = it
        }
        manifestReader.readNonEmptyString("metrix_signature")?.let {
            authentication.setSignature(it)
        }
        // Always assigned, so a missing key resets the flag to true.
        userConfiguration.deviceIdCollectionEnabled =
            manifestReader.readBoolean("metrix_deviceId_collection_enabled", true)
    }
}
