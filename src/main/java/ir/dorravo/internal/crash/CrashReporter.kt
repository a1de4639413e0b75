/*
 * Turns a throwable into a crash model with its message, class name and stack trace, and sends it
 * with the key held in ServerConfig.
 */
package ir.dorravo.internal.crash

import ir.dorravo.internal.Mlog
import ir.dorravo.internal.ServerConfig
import ir.dorravo.internal.ServerConfigHolder
import ir.dorravo.internal.courier.CourierProvider
import ir.dorravo.internal.courier.SentryCourier
import ir.dorravo.internal.sentry.model.SentryCrashModel
import ir.dorravo.internal.utils.common.callBy
import ir.dorravo.internal.utils.common.di.Provider

/**
 * Sends the SDK's own failures with the key from the server config; without a key none is sent.
 */
internal class CrashReporter(private val courier: SentryCourier, private val serverConfig: ServerConfig) {
    fun report(error: Throwable) {
        // The elvis return leaves report after logging, so failures before the server config
        // arrives are dropped, not kept.
        val sentryDSN = serverConfig.config?.sentryDSN
            ?: return Mlog.warn("Crash", "No crash report key from the server config", null)
        // A throwable without a message falls back to toString, which still gives its class name.
        val crash = SentryCrashModel(
            message = error.message ?: error.toString(),
            exception = error.javaClass.name,
            stacktrace = error.stackTraceToString()
        )
        // The empty response is ignored, and a failed send is only logged, not reported, so a send
        // failure cannot call report again.
        courier.sendCrash(sentryDSN, crash).callBy({ _: Void? -> }, { Mlog.warn("Crash", "Failed to send a crash report", it) })
    }
}

internal object CrashReporterHolder : Provider<CrashReporter> {
    private var instance: CrashReporter? = null

    override fun get() = instance ?: CrashReporter(CourierProvider.get(), ServerConfigHolder.get()).also { instance = it }
}
