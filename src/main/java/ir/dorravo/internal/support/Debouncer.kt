package ir.dorravo.internal.support

import ir.dorravo.internal.utils.common.Time

internal class Debouncer(val debounceTime: Time) {
    /**
     * Each new key replaces the previous one, cancelling pending actions in effect.
     */
    var lastKey: String = ""
    var callback: (() -> Unit)? = null
}
