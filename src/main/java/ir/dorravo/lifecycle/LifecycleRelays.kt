/*
 * Holds three BehaviorRelay streams: created activities, and the simple class names of resumed and
 * paused activities.
 */
package ir.dorravo.lifecycle

import android.app.Activity
import ir.dorravo.internal.utils.common.rx.BehaviorRelay

internal class LifecycleRelays {
    val activityRelay = BehaviorRelay<Activity>()
    val resumedNameRelay = BehaviorRelay<String>()
    val pausedNameRelay = BehaviorRelay<String>()
}
