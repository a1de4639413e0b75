/*
 * Implements ServiceComponent by passing each request on. Services of this module come from their
 * own provider objects' get(), and the rest are read from the components stored in
 * ComponentHolder. Nothing is cached here, so every call asks the provider or component again.
 * ComponentHolder's fields are lateinit, so any method that reads one throws
 * UninitializedPropertyAccessException if that component was not assigned first.
 */
package ir.dorravo.di

import ir.dorravo.AttributionManager
import ir.dorravo.AttributionManagerProvider
import ir.dorravo.Authentication
import ir.dorravo.AuthenticationProvider
import ir.dorravo.ManifestConfigProvider
import ir.dorravo.SessionEventHandlerProvider
import ir.dorravo.UserConfigurationProvider
import ir.dorravo.UserIdStateProvider
import ir.dorravo.devicestate.DeviceStateTrackerProvider
import ir.dorravo.events.EventCourierProvider
import ir.dorravo.events.EventsPosterProvider
import ir.dorravo.messaging.EventsPosterTask
import ir.dorravo.session.SessionEndDetectorTask
import ir.dorravo.sessions.SessionDetectorProvider
import ir.dorravo.sessions.SessionStorageManagerProvider
import ir.dorravo.referrers.AdvertisingReferrerManagerProvider
import ir.dorravo.referrers.DeviceInfoProviderProvider
import ir.dorravo.referrers.ReferrerCache
import ir.dorravo.referrers.ReferrerCacheProvider
import ir.dorravo.referrers.ReferrerStore
import ir.dorravo.referrers.ReferrerStoreProvider
import ir.dorravo.referrers.SessionEventProcessorProvider

/**
 * Holds no state of its own, so any two instances behave the same.
 */
internal class ServiceProvider : ServiceComponent {

    override fun injectEventsPosterTask(eventsPosterTask: EventsPosterTask) {
        // Overwrites the task's eventsPoster on every call, so injecting again replaces the
        // earlier value.
        eventsPosterTask.eventsPoster = EventsPosterProvider.get()
    }

    override fun attributionManager(): AttributionManager = AttributionManagerProvider.get()

    override fun manifestConfigLoader() = ManifestConfigProvider.get()

    override fun eventCourier() = EventCourierProvider.get()

    override fun authentication(): Authentication = AuthenticationProvider.get()

    override fun sessionDetector() = SessionDetectorProvider.get()

    /**
     * Reads referrerComponent, which must already be assigned in ComponentHolder when this runs.
     */
    override fun referrer() = ComponentHolder.referrerComponent.referrer()

    /**
     * Needs metrixInternalComponent to be set; the same holds for metrixMoshi, deviceInfoHelper
     * and applicationInfoHelper below.
     */
    override fun advertisingInfoProvider() = ComponentHolder.metrixInternalComponent.advertisingInfoProvider()

    override fun referrerStore(): ReferrerStore = ReferrerStoreProvider.get()

    override fun referrerCache(): ReferrerCache = ReferrerCacheProvider.get()

    override fun sessionEventProcessor() = SessionEventProcessorProvider.get()

    override fun metrixMoshi() = ComponentHolder.metrixInternalComponent.metrixMoshi()

    override fun sessionEventHandler() = SessionEventHandlerProvider.get()

    override fun sessionStorageManager() = SessionStorageManagerProvider.get()

    override fun advertisingReferrerManager() = AdvertisingReferrerManagerProvider.get()

    override fun deviceStateTracker() = DeviceStateTrackerProvider.get()

    override fun userConfiguration() = UserConfigurationProvider.get()

    override fun deviceInfoHelper() = ComponentHolder.metrixInternalComponent.deviceInfoHelper()

    override fun deviceInfoProvider() = DeviceInfoProviderProvider.get()

    override fun userIdState() = UserIdStateProvider.get()

    override fun applicationInfoHelper() = ComponentHolder.metrixInternalComponent.applicationInfoHelper()

    override fun injectSessionEndDetectorTask(sessionEndDetectorTask: SessionEndDetectorTask) {
        // Two sources feed this task: the detector comes from its provider and appState from
        // lifecycleComponent. If lifecycleComponent is unassigned, the next line throws after
        // sessionDetector has already been set.
        sessionEndDetectorTask.sessionDetector = SessionDetectorProvider.get()
        sessionEndDetectorTask.appState = ComponentHolder.lifecycleComponent.appState()
    }

    companion object
}
