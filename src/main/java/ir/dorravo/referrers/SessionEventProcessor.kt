/*
 * Declares an empty class, and a provider that eagerly creates a single instance and returns it
 * from every get() call.
 */
package ir.dorravo.referrers

import ir.dorravo.internal.utils.common.di.Provider

internal class SessionEventProcessor

internal object SessionEventProcessorProvider : Provider<SessionEventProcessor> {
    private val instance = SessionEventProcessor()

    override fun get() = instance
}
