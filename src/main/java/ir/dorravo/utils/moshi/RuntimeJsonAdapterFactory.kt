/*
 * Wraps Moshi's PolymorphicJsonAdapterFactory so that subtypes can be added after creation:
 * registerSubtype swaps in a new factory with one more subtype, and create delegates to whichever
 * factory is current when Moshi asks.
 */
package ir.dorravo.utils.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import java.lang.reflect.Type

/**
 * Writes and reads the subtypes of a base type, each under its label in labelKey.
 */
internal class RuntimeJsonAdapterFactory<T> private constructor(baseType: Class<T>, labelKey: String) :
    JsonAdapter.Factory {
    private var factory = PolymorphicJsonAdapterFactory.of(baseType, labelKey)

    fun registerSubtype(subtype: Class<out T>, label: String) {
        // withSubtype returns a new factory instead of changing this one, hence the reassignment;
        // it throws IllegalArgumentException for a label that is already registered.
        factory = factory.withSubtype(subtype, label)
    }

    /**
     * Returns null for any type other than the base type, as the wrapped factory does, so Moshi
     * moves on to its other factories.
     */
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi) = factory.create(type, annotations, moshi)

    companion object {
        fun <T> of(baseType: Class<T>, labelKey: String) = RuntimeJsonAdapterFactory(baseType, labelKey)
    }
}
