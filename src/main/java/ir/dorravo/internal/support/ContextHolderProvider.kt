/*
 * Lazily builds one ContextHolder on the first get() and returns that same instance afterwards.
 * When ContextProvider.cachedContext is empty, it is first filled from ContextHolderStore.
 */
package ir.dorravo.internal.support

import ir.dorravo.internal.component.ContextHolderStore
import ir.dorravo.internal.component.ContextProvider
import ir.dorravo.internal.utils.common.di.Provider

internal object ContextHolderProvider : Provider<ContextHolder> {

    lateinit var holder: ContextHolder

    override fun get(): ContextHolder {
        if (!::holder.isInitialized) {
            if (ContextProvider.cachedContext == null) {
                ContextProvider.cachedContext = ContextHolderStore.instance.context
            }
            // If the cached context is still null, this throws before holder is assigned, so a
            // later call tries the lookup again.
            holder = ContextHolder(
                ContextProvider.cachedContext
                    ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
            )
        }
        return holder
    }

}
