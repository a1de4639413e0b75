/*
 * Runs the debouncer's stored callback only if no newer post has replaced this action's key.
 */
package ir.dorravo.internal.support

internal class DebouncedAction(val debouncer: Debouncer, val key: String) : () -> Unit {
    override fun invoke() {
        if (debouncer.lastKey == key) {
            debouncer.callback?.invoke()
        }
    }
}
