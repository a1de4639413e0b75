/*
 * Wraps requestAttribution as a function object so executors can schedule it as a delayed retry.
 */
package ir.dorravo

internal class AttributionRequestAction(private val attribution: AttributionManager) : () -> Unit {

    override fun invoke() {
        attribution.requestAttribution()
    }

}
