/*
 * An empty helper class; its provider creates one instance eagerly and always returns it.
 */
package ir.dorravo.internal.utils.common

import ir.dorravo.internal.utils.common.di.Provider

internal class ApplicationInfoHelper

internal object ApplicationInfoHelper_Provider : Provider<ApplicationInfoHelper> {
    private val instance = ApplicationInfoHelper()

    override fun get() = instance
}
