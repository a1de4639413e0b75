/*
 * Declares an empty class, and a provider that creates one instance when the object loads and
 * returns it from every get().
 */
package ir.dorravo.referrers

import ir.dorravo.internal.utils.common.di.Provider

internal class AdvertisingReferrerManager

internal object AdvertisingReferrerManagerProvider : Provider<AdvertisingReferrerManager> {
    private val instance = AdvertisingReferrerManager()

    override fun get() = instance
}
