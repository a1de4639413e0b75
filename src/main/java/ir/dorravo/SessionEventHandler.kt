/*
 * Holds a single stateless SessionEventHandler that every get returns.
 */
package ir.dorravo

import ir.dorravo.internal.utils.common.di.Provider

internal class SessionEventHandler

internal object SessionEventHandlerProvider : Provider<SessionEventHandler> {
    private val instance = SessionEventHandler()

    override fun get() = instance
}
