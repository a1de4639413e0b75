package ir.dorravo.internal.utils.common

import ir.dorravo.UserConfiguration
import ir.dorravo.UserConfigurationProvider
import ir.dorravo.internal.support.EmulatorDetector
import ir.dorravo.internal.utils.common.di.Provider

internal class DeviceInfoHelper(
    private val userConfiguration: UserConfiguration,
    private val advertisingInfoProvider: AdvertisingInfoProvider
) {
    /**
     * The install's info sent with each events post. The advertising info is fetched only while
     * device id collection is enabled, and must be asked for off the main thread.
     */
    fun info(): Map<String, Any?> {
        // When this gives null, both advertising fields go out as null rather than as the class
        // defaults.
        val advertisingInfo = userConfiguration.invokeIfEnabled {
            // Fetched again on every post, and then read back from the provider.
            advertisingInfoProvider.fetchAdvertisingInfo()
            advertisingInfoProvider.advertisingInfo
        }
        // These keys are the names the server sees in the parcel's info.
        return mapOf(
            "storeName" to userConfiguration.storeName,
            "trackerToken" to userConfiguration.trackerToken,
            "isEmulator" to EmulatorDetector.isEmulator,
            "advertisingId" to advertisingInfo?.advertisingId,
            "limitAdTrackingEnabled" to advertisingInfo?.isLimitAdTrackingEnabled
        )
    }
}

internal object DeviceInfoHelper_Provider : Provider<DeviceInfoHelper> {
    private var instance: DeviceInfoHelper? = null

    override fun get() = instance
        ?: DeviceInfoHelper(UserConfigurationProvider.get(), AdvertisingInfoProvider_Provider.get()).also { instance = it }
}
