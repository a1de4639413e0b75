/*
 * Attribution status answered by the attribution endpoint, and a listener for its changes.
 */
package ir.dorravo

data class AttributionData(val attributionStatus: AttributionStatus? = null)

enum class AttributionStatus { ATTRIBUTED, NOT_ATTRIBUTED_YET }

fun interface OnAttributionChangeListener {
    fun onAttributionChanged(attributionData: AttributionData)
}
