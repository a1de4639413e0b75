/*
 * Passes the manager's attributionData to the listener, reading it when run, not when constructed.
 */
package ir.dorravo

internal class AttributionListenerNotifier(
    private val listener: OnAttributionChangeListener,
    private val attribution: AttributionManager
) : () -> Unit {

    override fun invoke() {
        listener.onAttributionChanged(attribution.attributionData)
    }

}
