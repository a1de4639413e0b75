/*
 * Registers JSON adapters on a Moshi builder: the Parcel adapter factory, then two runtime
 * factories that tie the concrete Event and ParcelEvent subclasses to labels in a "type" field.
 */
package ir.dorravo

import com.squareup.moshi.Moshi
import ir.dorravo.messaging.CustomEvent
import ir.dorravo.messaging.CustomParcelEvent
import ir.dorravo.messaging.ParcelRevenue
import ir.dorravo.messaging.Revenue
import ir.dorravo.messaging.SessionStartEvent
import ir.dorravo.messaging.SessionStartParcelEvent
import ir.dorravo.messaging.SessionStopEvent
import ir.dorravo.messaging.SessionStopParcelEvent
import ir.dorravo.messaging.SystemEvent
import ir.dorravo.messaging.SystemParcelEvent
import ir.dorravo.event.Event
import ir.dorravo.event.EventType
import ir.dorravo.event.ParcelEvent
import ir.dorravo.utils.moshi.RuntimeJsonAdapterFactory

internal object MoshiConfigurator : (Moshi.Builder) -> Unit {

    override fun invoke(builder: Moshi.Builder) {
        // Added first; Moshi consults factories in the order they were added, so this adapter
        // takes precedence for Parcel.
        builder.add(ParcelAdapterFactory)

        // Each subtype is labelled by the toString of its EventType, so renaming an enum constant
        // changes the label used in the "type" field.
        val factory = RuntimeJsonAdapterFactory.of(Event::class.java, "type")
        factory.registerSubtype(SessionStartEvent::class.java, EventType.SESSION_START.toString())
        factory.registerSubtype(SessionStopEvent::class.java, EventType.SESSION_STOP.toString())
        factory.registerSubtype(CustomEvent::class.java, EventType.CUSTOM.toString())
        factory.registerSubtype(SystemEvent::class.java, EventType.METRIX_MESSAGE.toString())
        factory.registerSubtype(Revenue::class.java, EventType.REVENUE.toString())
        builder.add(factory)

        // ParcelEvent reuses the same labels as Event, so each EventType maps to a matching pair
        // of classes, for example CUSTOM to CustomEvent and CustomParcelEvent.
        val parcelFactory = RuntimeJsonAdapterFactory.of(ParcelEvent::class.java, "type")
        parcelFactory.registerSubtype(
            SessionStartParcelEvent::class.java,
            EventType.SESSION_START.toString()
        )
        parcelFactory.registerSubtype(
            SessionStopParcelEvent::class.java,
            EventType.SESSION_STOP.toString()
        )
        parcelFactory.registerSubtype(CustomParcelEvent::class.java, EventType.CUSTOM.toString())
        parcelFactory.registerSubtype(SystemParcelEvent::class.java, EventType.METRIX_MESSAGE.toString())
        parcelFactory.registerSubtype(ParcelRevenue::class.java, EventType.REVENUE.toString())
        builder.add(parcelFactory)
    }

}
