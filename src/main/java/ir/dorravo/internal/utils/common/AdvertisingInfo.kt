package ir.dorravo.internal.utils.common

import ir.dorravo.internal.support.ContextHolderProvider
import ir.dorravo.internal.utils.common.di.Provider

/**
 * Without an answer from the ad identifier service there is no id, and tracking is not limited.
 */
internal class AdvertisingInfo(
    val advertisingId: String? = null,
    val isLimitAdTrackingEnabled: Boolean = false
)

internal object AdvertisingInfoProvider_Provider : Provider<AdvertisingInfoProvider> {
    private var instance: AdvertisingInfoProvider? = null

    /**
     * One AdvertisingInfoProvider, built on the first get from ContextHolderProvider's value and
     * kept for later calls.
     */
    override fun get() = instance ?: AdvertisingInfoProvider(ContextHolderProvider.get()).also { instance = it }
}
