/*
 * Holds one events post and writes it as JSON with an events array and an info object; reading a
 * parcel back is refused.
 */
package ir.dorravo.messaging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ir.dorravo.JsonMapUtils
import ir.dorravo.event.ParcelEvent

/**
 * One events post: the events and the install's info.
 */
internal class Parcel(val events: List<ParcelEvent>, val info: Map<String, Any?>) {

    class Adapter(private val moshi: Moshi) : JsonAdapter<Parcel>() {
        /**
         * The list adapter is looked up once per adapter, and ParcelEvent resolves through
         * whatever adapter this Moshi instance registers.
         */
        private val eventsAdapter: JsonAdapter<List<ParcelEvent>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ParcelEvent::class.java))

        override fun toJson(writer: JsonWriter, value: Parcel?) {
            if (value == null) {
                writer.nullValue()
                return
            }
            // The output has the shape {"events":[...],"info":{...}}, with the info map written by
            // JsonMapUtils.
            writer.beginObject().name("events")
            eventsAdapter.toJson(writer, value.events)
            writer.name("info")
            JsonMapUtils.writeMap(moshi, writer, value.info)
            writer.endObject()
        }

        /**
         * Any attempt to parse a parcel throws JsonDataException.
         */
        override fun fromJson(reader: JsonReader): Parcel = throw JsonDataException("A parcel is only written")
    }
}
