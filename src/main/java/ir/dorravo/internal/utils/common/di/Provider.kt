package ir.dorravo.internal.utils.common.di

/**
 * Hands out an instance; each provider decides whether it is shared.
 */
internal interface Provider<T> {
    /**
     * Some providers build on the first call, others when the object loads.
     */
    fun get(): T
}
