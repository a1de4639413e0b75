/*
 * Sets storeName on the component's user configuration; does nothing when either is null.
 */
package ir.dorravo

internal class StoreNameSetter(private val storeName: String) : () -> Unit {
    override fun invoke() {
        ComponentAccessor.getComponentOrLog("Unable to set store")?.let {
            it.userConfiguration?.storeName = storeName
        }
    }
}
