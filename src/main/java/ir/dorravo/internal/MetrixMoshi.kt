/*
 * MoshiConfigurator adds its adapters to the builder first, and the Kotlin reflection factory is
 * added after them, so it only serves types they do not handle.
 */
package ir.dorravo.internal

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import ir.dorravo.MoshiConfigurator

internal class MetrixMoshi {
    val moshi: Moshi = Moshi.Builder().also(MoshiConfigurator).add(KotlinJsonAdapterFactory()).build()
}

internal object MetrixMoshiHolder {
    var instance: MetrixMoshi? = null
}
