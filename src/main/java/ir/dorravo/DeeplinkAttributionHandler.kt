/*
 * Checks whether an activity was opened by a VIEW intent and, if its data URI carries a
 * metrix_token query parameter, hands the token to the event courier and clears the stored
 * attributionRetrieved flag.
 */
package ir.dorravo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import ir.dorravo.internal.Mlog

internal class DeeplinkAttributionHandler(private val attribution: AttributionManager) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        val intent = activity.intent
        val action = intent.action
        var deeplink: Uri? = null
        // Any other action, or no action at all, counts as a normal launch and leaves deeplink
        // null.
        if (action != null && action == Intent.ACTION_VIEW) {
            Mlog.debug("Session", "activity launched by a deeplink", "action" to action, "data" to "${activity.intent.data}")
            activity.intent.data?.let { deeplink = it } ?: Mlog.debug("Session", "deeplink intent data was null")
        } else {
            Mlog.debug("Session", "activity launched normally")
        }
        deeplink?.let {
            Mlog.trace("Attribution", "Triggering re-attribution due to deeplink launch.", "uri" to it.toString())
            Mlog.trace("Attribution", "Extracting metrix token and calling for re-attribution", "uri" to it.toString())
            // Uri.getQueryParameter throws on opaque URIs such as mailto ones, so those are
            // skipped; a hierarchical URI without the parameter changes nothing.
            if (!it.isOpaque) it.getQueryParameter("metrix_token")
                ?.let { token ->
                    attribution.eventCourier.handleToken(token)
                    attribution.attributionRetrieved = false
                }
        }
    }

}
