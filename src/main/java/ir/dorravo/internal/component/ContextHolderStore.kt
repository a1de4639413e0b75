/*
 * Keeps one shared ContextHolder, and reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package ir.dorravo.internal.component

internal object ContextHolderStore {
    lateinit var instance: ContextHolder
}
