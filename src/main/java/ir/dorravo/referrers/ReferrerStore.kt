/*
 * Declares an empty class, and a provider whose get() always returns the one instance made when
 * the object loads.
 */
package ir.dorravo.referrers

import ir.dorravo.internal.utils.common.di.Provider

internal class ReferrerStore

internal object ReferrerStoreProvider : Provider<ReferrerStore> {
    private val instance = ReferrerStore()

    override fun get() = instance
}
