/*
 * Starts the SDK when Android creates this content provider. It sets up the context holder and the
 * three components, then routes activity callbacks to the lifecycle notifier and loads the
 * manifest config. After that it wires deeplink attribution, the app-open attribution request and
 * session detection, updates the server config, and registers the public component. The order
 * matters, because later steps read what earlier ones put in ComponentHolder.
 */
package ir.dorravo.startup

import android.app.Application
import android.content.Context
import ir.dorravo.AttributionRequester
import ir.dorravo.DeeplinkAttributionHandler
import ir.dorravo.MetrixManifestException
import ir.dorravo.di.ComponentHolder
import ir.dorravo.di.MetrixComponent
import ir.dorravo.di.ServiceProvider
import ir.dorravo.internal.MetrixInternals
import ir.dorravo.internal.Mlog
import ir.dorravo.internal.component.ContextHolder
import ir.dorravo.internal.component.ContextHolderStore
import ir.dorravo.internal.component.InternalComponentImpl
import ir.dorravo.internal.initializer.ContentProviderInitializer
import ir.dorravo.lifecycle.component.LifecycleComponentImpl
import ir.dorravo.referrer.component.ReferrerComponentImpl

/**
 * The provider a host app declares: Android creates it at app start, and it starts the SDK.
 */
class SdkInitializer : ContentProviderInitializer() {

    override fun initialize(context: Context) {
        // Stores the application context rather than the one passed in, for use after this call.
        ContextHolderStore.instance = ContextHolder(context.applicationContext)
        // The components go into ComponentHolder before any provider runs, since the providers
        // read them on their first get().
        ComponentHolder.metrixInternalComponent = InternalComponentImpl()
        ComponentHolder.referrerComponent = ReferrerComponentImpl()
        ComponentHolder.lifecycleComponent = LifecycleComponentImpl()
        (context.applicationContext as Application)
            .registerActivityLifecycleCallbacks(ComponentHolder.lifecycleComponent.lifecycleNotifier())

        val services = ServiceProvider()
        try {
            // A MetrixManifestException, such as a blank app id gives, ends setup here with only
            // the lifecycle hook in place. No component is then registered and public calls only
            // log, as ManifestRulesTest shows.
            services.manifestConfigLoader().loadManifest()
        } catch (e: MetrixManifestException) {
            Mlog.error("Initialization", "Metrix is not started", e)
            return
        }

        val attribution = services.attributionManager()
        // Every created activity passes through the deeplink handler; per DeeplinkTest it acts
        // only on VIEW intents that carry metrix_token.
        ComponentHolder.lifecycleComponent.lifecycle().onActivityCreated(DeeplinkAttributionHandler(attribution))
        // Runs at each new session and asks for attribution only while none has been retrieved. A
        // deeplink token that clears the flag therefore brings a new request at the next session.
        attribution.appLifecycleListener.onAppOpen {
            if (!attribution.attributionRetrieved) AttributionRequester(attribution)()
        }
        services.sessionDetector().start()
        ComponentHolder.metrixInternalComponent.serverConfig().update()
        // Registered last, so ComponentAccessor finds a component only when every step above has
        // run.
        MetrixInternals.registerComponent(MetrixComponent::class.java, MetrixComponent(services))
    }
}
