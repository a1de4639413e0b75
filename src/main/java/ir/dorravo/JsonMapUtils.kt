package ir.dorravo

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

object JsonMapUtils {

    @JvmStatic
    fun writeMap(moshi: Moshi, writer: JsonWriter, data: Map<String, Any?>) {
        // Null values are skipped entirely, so their keys are not written. Values of other types,
        // such as lists, are dropped as well.
        writer.beginObject()
        data.entries.forEach {
            val value = it.value ?: return@forEach
            if (value is String
                || value is Boolean
                || value is Number
                || value is Long
                || value is Double
                || value is Map<*, *>
            ) {
                // Nested maps are written recursively, and their keys are assumed to be Strings.
                if (value is Map<*, *>) {
                    writer.name(it.key)
                    writeMap(moshi, writer, value as Map<String, Any?>)
                } else {
                    writer.name(it.key)
                    when (value) {
                        is String -> writer.value(value)
                        is Boolean -> writer.value(value)
                        is Number -> writer.value(value)
                        is Long -> writer.value(value)
                        is Double -> writer.value(value)
                    }
                }
            }
        }
        writer.endObject()
    }

    /**
     * Get a map of objects from this and return a new
     * map excluded all the null values.
     *
     * @return A new map containing only not null values,
     * with nested maps processed the same way.
     */
    @JvmStatic
    fun Map<String, Any?>.withoutNullValues(): Map<String, Any> {
        // Drops null entries and recurses into nested maps. For example, {a=null, b={c=null, d=1}}
        // becomes {b={d=1}}.
        return filterValues { it is Map<*, *> || it != null }.mapValues {
            if (it.value is Map<*, *>) (it.value as Map<String, Any>).withoutNullValues() else it.value
        } as Map<String, Any>
    }

    /**
     * Result lies in [0, y) for positive y, even for negative x. For example, floorMod(-7, 3)
     * gives -1, then (-1 + 3) % 3 = 2.
     */
    @JvmStatic
    fun floorMod(x: Long, y: Int): Int {

        val n = x % y
        return ((n + y) % y).toInt()
    }

}
