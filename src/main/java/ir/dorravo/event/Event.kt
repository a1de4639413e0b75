package ir.dorravo.event

/**
 * An event waiting to be posted; it goes out as its parcel form.
 */
internal abstract class Event {
    /**
     * Each subclass maps to its own ParcelEvent type for sending.
     */
    abstract fun toParcelEvent(): ParcelEvent
}

/**
 * An event as it is sent in a Parcel.
 */
internal abstract class ParcelEvent
