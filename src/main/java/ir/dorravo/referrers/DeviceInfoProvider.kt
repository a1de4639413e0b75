/*
 * Declares an empty class, and a provider that builds its single instance eagerly and returns it
 * on each get().
 */
package ir.dorravo.referrers

import ir.dorravo.internal.utils.common.di.Provider

internal class DeviceInfoProvider

internal object DeviceInfoProviderProvider : Provider<DeviceInfoProvider> {
    private val instance = DeviceInfoProvider()

    override fun get() = instance
}
