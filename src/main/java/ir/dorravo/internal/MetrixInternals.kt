package ir.dorravo.internal

import java.util.concurrent.ConcurrentHashMap

/**
 * The registry of started SDK components, looked up by their class.
 */
internal object MetrixInternals {
    var developerMode = false
    private val components = ConcurrentHashMap<Class<*>, Any>()

    fun <T : Any> registerComponent(cls: Class<T>, component: T) {
        components[cls] = component
    }

    /**
     * Null when nothing is registered under this exact class; a subclass does not match.
     */
    fun <T> getComponent(cls: Class<T>): T? = cls.cast(components[cls])
}
