/*
 * Holds attribution state and starts the network request for attribution info. requestAttribution
 * sends the app id and current network status, and routes the reply to AttributionDataHandler or
 * AttributionErrorHandler, both built with this manager so they can update its fields and retry
 * counter.
 */
package ir.dorravo

import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.Mlog
import ir.dorravo.internal.utils.common.ApplicationInfoHelper
import ir.dorravo.internal.utils.common.callBy
import ir.dorravo.lifecycle.AppState
import ir.dorravo.startup.AppIdHolder
import ir.dorravo.startup.MetrixLifecycle
import ir.dorravo.event.EventCourier
import ir.dorravo.network.NetworkCourier
import ir.dorravo.sessions.AppLifecycleListener

internal class AttributionManager(
    val metrixLifecycle: MetrixLifecycle,
    val networkCourier: NetworkCourier,
    val eventCourier: EventCourier,
    val applicationInfoHelper: ApplicationInfoHelper,
    val appLifecycleListener: AppLifecycleListener,
    val appState: AppState,
    metrixStorage: MetrixStorage
) {

    /**
     * Shared by the data and error handlers; each retry increments it to lengthen the backoff
     * delay. Kept in memory only.
     */
    var retryCount: Int = 0
    var attributionListener: OnAttributionChangeListener? = null
    /**
     * Persisted in metrixStorage and false when nothing is stored; the data handler sets it and
     * deeplink handling clears it.
     */
    var attributionRetrieved: Boolean by metrixStorage.storedBoolean("attribution_captured", false)
    /**
     * Persisted as an object; an empty AttributionData is returned when nothing is stored.
     */
    var attributionData: AttributionData by metrixStorage.storedObject(
        "attribution_data",
        AttributionData(),
        AttributionData::class.java
    )

    fun requestAttribution() {

        Mlog.debug(
            tag = "Attribution",
            msg = "Requesting for attribution info",
            "Retry count" to retryCount
        )
        networkCourier.attributionApi
            .getAttribution(AppIdHolder.appId, networkCourier.networkStatus.getStatus())
            .callBy(AttributionDataHandler(this), AttributionErrorHandler(this))
    }

}
