/*
 * Supplies the Context by copying it from ContextHolderStore on the first get, which must already
 * be set, and caching it for later calls.
 */
package ir.dorravo.internal.component

import android.content.Context
import ir.dorravo.internal.utils.common.di.Provider

internal object ContextProvider : Provider<Context> {
    var cachedContext: Context? = null

    override fun get(): Context {
        if (cachedContext == null)
            cachedContext = ContextHolderStore.instance.context
        return cachedContext!!
    }
}
