/*
 * Holds the server's configuration for the SDK, which update fills asynchronously. Until a fetch
 * succeeds, config stays null, and CrashReporter finds no key.
 */
package ir.dorravo.internal

import ir.dorravo.internal.courier.CourierProvider
import ir.dorravo.internal.courier.SentryCourier
import ir.dorravo.internal.network.ServerConfigResponseModel
import ir.dorravo.internal.utils.common.callBy
import ir.dorravo.internal.utils.common.di.Provider
import ir.dorravo.startup.AppIdHolder

internal const val SDK_VERSION = "1.0.0"

/**
 * The configuration the server gives the SDK at start.
 */
internal class ServerConfig(private val courier: SentryCourier) {
    var config: ServerConfigResponseModel? = null

    /**
     * A failed fetch only logs and keeps any earlier config; callBy stores a success on the CPU
     * executor.
     */
    fun update() {
        courier.fetchServerConfig(SDK_VERSION, AppIdHolder.appId).callBy(
            { config = it },
            { Mlog.warn("Config", "Failed to fetch the server config", it) }
        )
    }
}

internal object ServerConfigHolder : Provider<ServerConfig> {
    private var instance: ServerConfig? = null

    override fun get() = instance ?: ServerConfig(CourierProvider.get()).also { instance = it }
}
