/*
 * Reads the advertising ID and limit-ad-tracking flag by binding to the Play services identifier
 * service and making two raw binder transactions on its binder. fetchAdvertisingInfo fills the
 * advertisingInfo cache once and must run off the main thread, because readAdvertisingInfo blocks
 * while it waits for the binder. If the store package is absent, binding fails or a transaction
 * throws, a no-argument AdvertisingInfo is cached instead.
 */
package ir.dorravo.internal.utils.common

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import ir.dorravo.internal.Mlog
import ir.dorravo.internal.support.ContextHolder
import ir.dorravo.internal.support.GmsServiceConnection

private const val TAG = "Utils"

internal class AdvertisingInfoProvider(
    private val contextHolder: ContextHolder
) {
    var advertisingInfo: AdvertisingInfo? = null
        private set

    fun fetchAdvertisingInfo() {
        if (advertisingInfo == null) {
            // The take() in readAdvertisingInfo blocks until the service connects, so a call from
            // the main thread throws IllegalStateException through error().
            if (Looper.myLooper() == Looper.getMainLooper())
                error("fetchAdvertisingId Cannot be called from the main thread")

            advertisingInfo = readAdvertisingInfo()
        }
    }

    private fun readAdvertisingInfo(): AdvertisingInfo =
        try {
            // This is only a presence check: a missing package throws NameNotFoundException, which
            // the outer catch handles.
            contextHolder.context.packageManager.getPackageInfo("com.android.vending", 0)
            val intent = Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms")
            val serviceConnection = GmsServiceConnection()
            var advertisingInfo: AdvertisingInfo? = null
            try {
                advertisingInfo = if (contextHolder.context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                    // Waits on the connection's queue until the service hands over its binder.
                    val adInterface = serviceConnection.binderQueue.take()
                    val advertisingId = adId(adInterface)
                    val isLimitAdTrackingEnabled = isLimitAdTrackingEnabled(adInterface)
                    AdvertisingInfo(advertisingId, isLimitAdTrackingEnabled)
                } else {
                    null
                }
            } catch (e: Exception) {
                // The error is logged and advertisingInfo stays null, so the fallback below
                // applies.
                Mlog.error(TAG, e)
            } finally {
                // Unbinding runs even when bindService returned false.
                contextHolder.context.unbindService(serviceConnection)
            }

            advertisingInfo ?: AdvertisingInfo()
        } catch (e: PackageManager.NameNotFoundException) {
            Mlog.warn(TAG, "google play is not installed, package 'com.android.vending' not found", e)
            AdvertisingInfo()
        }

    @Throws(Exception::class)
    private fun adId(adInterface: IBinder): String? {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
            adInterface.transact(1, data, reply, 0)
            // A remote exception is rethrown here before the reply payload is read.
            reply.readException()
            return reply.readString()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    @Throws(Exception::class)
    private fun isLimitAdTrackingEnabled(adInterface: IBinder): Boolean {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
            data.writeInt(1)
            adInterface.transact(2, data, reply, 0)
            reply.readException()
            // Any nonzero int maps to true.
            return reply.readInt() != 0
        } finally {
            data.recycle()
            reply.recycle()
        }
    }
}
