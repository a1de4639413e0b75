/*
 * Interface through which the providers reach shared internal services, read as
 * ComponentHolder.metrixInternalComponent by the storage, context, device info and application
 * info users.
 */
package ir.dorravo.internal.di

import android.content.Context
import ir.dorravo.internal.MetrixGlobalLifecycle
import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.ServerConfig
import ir.dorravo.internal.courier.SentryCourier
import ir.dorravo.internal.crash.CrashReporter
import ir.dorravo.internal.utils.common.AdvertisingInfoProvider
import ir.dorravo.internal.utils.common.ApplicationInfoHelper
import ir.dorravo.internal.utils.common.DeviceInfoHelper
import ir.dorravo.internal.utils.common.ManifestReader

internal interface MetrixInternalComponent {
    /**
     * Context given to DeviceStateTracker for its connectivity lookups.
     */
    fun context(): Context
    fun globalLifecycle(): MetrixGlobalLifecycle
    fun applicationInfoHelper(): ApplicationInfoHelper
    fun deviceInfoHelper(): DeviceInfoHelper
    fun advertisingInfoProvider(): AdvertisingInfoProvider
    fun serverConfig(): ServerConfig
    fun metrixMoshi(): MetrixMoshi
    fun manifestReader(): ManifestReader
    /**
     * Storage that backs UserIdState's user id and is also passed to AttributionManager.
     */
    fun metrixStorage(): MetrixStorage
    fun sentryCourier(): SentryCourier
    fun crashReporter(): CrashReporter
}
