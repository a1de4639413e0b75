package ir.dorravo.internal.support

import ir.dorravo.internal.cpuExecutor
import ir.dorravo.internal.utils.common.Time
import java.util.UUID

internal class Debouncer(val debounceTime: Time) {
    /**
     * Each new key replaces the previous one, cancelling pending actions in effect.
     */
    var lastKey: String = ""
    var callback: (() -> Unit)? = null

    /**
     * Runs the action on the CPU executor after debounceTime, unless another one is posted first.
     */
    fun post(action: () -> Unit) {
        lastKey = UUID.randomUUID().toString()
        callback = action
        cpuExecutor(debounceTime, DebouncedAction(this, lastKey))
    }
}
