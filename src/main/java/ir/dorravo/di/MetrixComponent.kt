package ir.dorravo.di

/**
 * The started SDK, as ComponentAccessor hands it to the public calls.
 */
class MetrixComponent internal constructor(private val services: ServiceComponent) {
    /**
     * Each getter asks the service component again on every read; nothing is cached here.
     */
    internal val sessionStorageManager get() = services.sessionStorageManager()
    internal val userConfiguration get() = services.userConfiguration()
    internal val userIdState get() = services.userIdState()
    internal val attributionManager get() = services.attributionManager()
}
