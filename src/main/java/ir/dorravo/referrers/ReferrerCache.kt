/*
 * Declares an empty class, and a provider that creates one instance up front and always returns
 * it.
 */
package ir.dorravo.referrers

import ir.dorravo.internal.utils.common.di.Provider

internal class ReferrerCache

internal object ReferrerCacheProvider : Provider<ReferrerCache> {
    private val instance = ReferrerCache()

    override fun get() = instance
}
