/*
 * Supplies Parcel.Adapter only for the Parcel type and returns null for any other, letting Moshi
 * fall through to other factories.
 */
package ir.dorravo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import ir.dorravo.messaging.Parcel
import java.lang.reflect.Type

internal object ParcelAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (type == Parcel::class.java) {
            return Parcel.Adapter(moshi)
        }
        return null
    }
}
