package ir.dorravo.lifecycle

import android.app.Activity

/**
 * Lets the SDK's parts follow created, resumed and paused activities.
 */
internal class Lifecycle(private val relays: LifecycleRelays) {
    /**
     * Each subscriber also gets the latest activity or name at once, if there is one.
     */
    fun onActivityCreated(action: (Activity) -> Unit) = relays.activityRelay.subscribe(action)

    fun onActivityResumed(action: (String) -> Unit) = relays.resumedNameRelay.subscribe(action)

    fun onActivityPaused(action: (String) -> Unit) = relays.pausedNameRelay.subscribe(action)
}
