/*
 * Same as AttributionRequestAction: invoking it calls the manager's requestAttribution once.
 */
package ir.dorravo

internal class AttributionRequester(private val attribution: AttributionManager) : () -> Unit {

    override fun invoke() {
        attribution.requestAttribution()
    }

}
