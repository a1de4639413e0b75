/*
 * Implements MetrixInternalComponent by handing out shared objects. Each method either delegates
 * to a provider object or lazily fills a holder's instance on its first call and returns that same
 * instance afterwards. metrixStorage builds on metrixMoshi and context, so its first call needs
 * ContextHolderStore to be set already. Apart from context, the methods keep no state of their
 * own. Their results live in the holders and providers, so separate InternalComponentImpl
 * instances hand out the same objects.
 */
package ir.dorravo.internal.component

import android.content.Context
import ir.dorravo.internal.GlobalLifecycleHolder
import ir.dorravo.internal.MetrixGlobalLifecycle
import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.internal.MetrixMoshiHolder
import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.MetrixStorageHolder
import ir.dorravo.internal.ServerConfig
import ir.dorravo.internal.ServerConfigHolder
import ir.dorravo.internal.courier.CourierProvider
import ir.dorravo.internal.courier.SentryCourier
import ir.dorravo.internal.di.MetrixInternalComponent
import ir.dorravo.internal.crash.CrashReporter
import ir.dorravo.internal.crash.CrashReporterHolder
import ir.dorravo.internal.utils.common.AdvertisingInfoProvider
import ir.dorravo.internal.utils.common.AdvertisingInfoProvider_Provider
import ir.dorravo.internal.utils.common.ApplicationInfoHelper
import ir.dorravo.internal.utils.common.ApplicationInfoHelper_Provider
import ir.dorravo.internal.utils.common.DeviceInfoHelper
import ir.dorravo.internal.utils.common.DeviceInfoHelper_Provider
import ir.dorravo.internal.utils.common.ManifestReader
import ir.dorravo.internal.utils.common.ManifestReader_Provider

/**
 * An internal class to provide the components used by each lib (or sdk) feature.
 */
internal class InternalComponentImpl : MetrixInternalComponent {
    override fun context(): Context {
        // Delegates to ContextProvider, which reads the Context from ContextHolderStore once and
        // then returns the cached value.
        return ContextProvider.get()
    }

    override fun globalLifecycle(): MetrixGlobalLifecycle {
        // The lifecycle is created only on the first call, and every later call returns that same
        // MetrixGlobalLifecycle.
        if (GlobalLifecycleHolder.instance == null) {
            GlobalLifecycleHolder.instance = MetrixGlobalLifecycle()
        }
        return GlobalLifecycleHolder.instance!!
    }

    override fun applicationInfoHelper(): ApplicationInfoHelper {
        return ApplicationInfoHelper_Provider.get()
    }

    override fun deviceInfoHelper(): DeviceInfoHelper {
        return DeviceInfoHelper_Provider.get()
    }

    override fun advertisingInfoProvider(): AdvertisingInfoProvider {
        return AdvertisingInfoProvider_Provider.get()
    }

    override fun serverConfig(): ServerConfig {
        return ServerConfigHolder.get()
    }

    override fun metrixMoshi(): MetrixMoshi {
        // CourierProvider fills this holder the same way. Whichever runs first creates the single
        // MetrixMoshi that both of them use.
        if (MetrixMoshiHolder.instance == null) {
            MetrixMoshiHolder.instance = MetrixMoshi()
        }
        return MetrixMoshiHolder.instance!!
    }

    override fun manifestReader(): ManifestReader {
        return ManifestReader_Provider.get()
    }

    override fun metrixStorage(): MetrixStorage {
        if (MetrixStorageHolder.instance == null) {
            // Building the storage calls metrixMoshi() and context(). That can create the shared
            // MetrixMoshi, and it reads the Context, which fails if ContextHolderStore was never
            // set.
            MetrixStorageHolder.instance = MetrixStorage(metrixMoshi(), context())
        }
        return MetrixStorageHolder.instance!!
    }

    override fun sentryCourier(): SentryCourier {
        // Returns the SentryCourier cached by CourierProvider, so every caller shares one Retrofit
        // service.
        return CourierProvider.get()
    }

    override fun crashReporter(): CrashReporter {
        return CrashReporterHolder.get()
    }

    companion object

}
