/*
 * Forwards activity created, resumed and paused callbacks to the shared LifecycleRelays, and
 * leaves the other callbacks empty. Each forwarded event is wrapped in cpuExecutor, so the trace
 * log and the relay push run in that executor rather than directly in the callback.
 */
package ir.dorravo.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import ir.dorravo.internal.Mlog
import ir.dorravo.internal.cpuExecutor

internal class ActivityLifecycleListener(
    val relays: LifecycleRelays
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityPaused(activity: Activity) {
        cpuExecutor {
            Mlog.trace("Lifecycle", "Activity ${activity.javaClass.simpleName} was paused.")
            // Only the simple class name is pushed, so same-named activities in different packages
            // look identical downstream.
            relays.pausedNameRelay.accept(activity.javaClass.simpleName)
        }
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        cpuExecutor {
            Mlog.trace("Lifecycle", "Activity ${activity.javaClass.simpleName} was created.")
            relays.activityRelay.accept(activity)
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        cpuExecutor {
            Mlog.trace("Lifecycle", "Activity ${activity.javaClass.simpleName} was resumed.")
            relays.resumedNameRelay.accept(activity.javaClass.simpleName)
        }
    }
}
