package ir.dorravo.internal.utils.common.rx

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Passes each accepted value to every subscriber; a new subscriber gets the latest value first.
 */
internal class BehaviorRelay<T> {
    private var latest: T? = null
    private val subscribers = CopyOnWriteArrayList<(T) -> Unit>()

    fun accept(value: T) {
        latest = value
        subscribers.forEach { it(value) }
    }

    fun subscribe(action: (T) -> Unit) {
        subscribers += action
        // Nothing is replayed before the first accept, and an accepted null is never replayed.
        latest?.let(action)
    }
}
