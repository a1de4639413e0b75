/*
 * Creates one UserConfiguration eagerly and returns it on every get.
 */
package ir.dorravo

import ir.dorravo.internal.utils.common.di.Provider

internal object UserConfigurationProvider : Provider<UserConfiguration> {
    private val instance = UserConfiguration()

    override fun get() = instance
}
