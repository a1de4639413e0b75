/*
 * Builds property delegates over one private SharedPreferences file. A property declared with them
 * reads the file on every get and writes on every set. An absent key yields the given default.
 */
package ir.dorravo.internal

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Properties kept in the SDK's SharedPreferences; objects are stored as Moshi JSON.
 */
internal class MetrixStorage(private val moshi: MetrixMoshi, context: Context) {
    private val preferences = context.getSharedPreferences("metrix_storage", Context.MODE_PRIVATE)

    /**
     * Every delegate shares this read and write pair. setValue uses apply, so the new value is
     * visible at once in memory and is written to disk later.
     */
    private fun <T> stored(read: SharedPreferences.() -> T, write: SharedPreferences.Editor.(T) -> Unit) =
        object : ReadWriteProperty<Any?, T> {
            override fun getValue(thisRef: Any?, property: KProperty<*>) = preferences.read()

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) =
                preferences.edit().apply { write(value) }.apply()
        }

    fun storedBoolean(key: String, default: Boolean) = stored({ getBoolean(key, default) }, { putBoolean(key, it) })

    fun storedInt(key: String, default: Int) = stored({ getInt(key, default) }, { putInt(key, it) })

    fun storedString(key: String, default: String) = stored({ getString(key, null) ?: default }, { putString(key, it) })

    /**
     * Objects round-trip as Moshi JSON. If parsing yields null, the default is returned. Malformed
     * JSON makes Moshi throw from the getter.
     */
    fun <T> storedObject(key: String, default: T, cls: Class<T>) = stored(
        { getString(key, null)?.let { moshi.moshi.adapter(cls).fromJson(it) } ?: default },
        { putString(key, moshi.moshi.adapter(cls).toJson(it)) }
    )
}

internal object MetrixStorageHolder {
    var instance: MetrixStorage? = null
}
