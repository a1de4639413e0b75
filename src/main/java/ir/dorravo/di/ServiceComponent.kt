/*
 * Declares what this module hands out: getters that return its services and two methods that fill
 * the dependencies of task objects. It extends MetrixModuleComponent, so an implementation can be
 * used as a module component. Callers either ask a getter for a service or pass a task they
 * already hold to be injected.
 */
package ir.dorravo.di

import ir.dorravo.AttributionManager
import ir.dorravo.Authentication
import ir.dorravo.ManifestConfigLoader
import ir.dorravo.UserConfiguration
import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.internal.init.MetrixModuleComponent
import ir.dorravo.internal.utils.common.AdvertisingInfoProvider
import ir.dorravo.internal.utils.common.ApplicationInfoHelper
import ir.dorravo.internal.utils.common.DeviceInfoHelper
import ir.dorravo.UserIdState
import ir.dorravo.messaging.EventsPosterTask
import ir.dorravo.SessionEventHandler
import ir.dorravo.sessions.SessionDetector
import ir.dorravo.referrer.Referrer
import ir.dorravo.referrers.DeviceInfoProvider
import ir.dorravo.referrers.ReferrerCache
import ir.dorravo.referrers.ReferrerStore
import ir.dorravo.session.SessionEndDetectorTask

/**
 * Component exposing the services and member injectors of this module.
 */
internal interface ServiceComponent : MetrixModuleComponent {
    /**
     * Fills the given task's dependencies in place and returns nothing, so the task must already
     * exist when this is called.
     */
    fun injectEventsPosterTask(eventsPosterTask: EventsPosterTask)

    /**
     * Works like injectEventsPosterTask on an existing instance; an implementation may set more
     * than one field of the task.
     */
    fun injectSessionEndDetectorTask(sessionEndDetectorTask: SessionEndDetectorTask)

    /**
     * Each getter returns the service itself; the interface does not say whether repeated calls
     * give the same instance.
     */
    fun advertisingInfoProvider(): AdvertisingInfoProvider

    fun referrerStore(): ReferrerStore

    fun referrerCache(): ReferrerCache

    fun metrixMoshi(): MetrixMoshi

    fun sessionEventHandler(): SessionEventHandler

    fun sessionStorageManager(): ir.dorravo.sessions.SessionStorageManager

    fun advertisingReferrerManager(): ir.dorravo.referrers.AdvertisingReferrerManager

    fun manifestConfigLoader(): ManifestConfigLoader

    fun deviceStateTracker(): ir.dorravo.devicestate.DeviceStateTracker

    fun eventCourier(): ir.dorravo.event.EventCourier

    fun authentication(): Authentication

    fun attributionManager(): AttributionManager

    fun userConfiguration(): UserConfiguration

    fun deviceInfoHelper(): DeviceInfoHelper

    fun referrer(): Referrer

    fun deviceInfoProvider(): DeviceInfoProvider

    fun userIdState(): UserIdState

    fun sessionEventProcessor(): ir.dorravo.referrers.SessionEventProcessor

    fun applicationInfoHelper(): ApplicationInfoHelper

    fun sessionDetector(): SessionDetector
}
