/*
 * Builds one ManifestConfigLoader on the first get and returns that cached instance on later
 * calls.
 */
package ir.dorravo

import ir.dorravo.di.ComponentHolder
import ir.dorravo.internal.utils.common.di.Provider

internal object ManifestConfigProvider : Provider<ManifestConfigLoader> {

    private var instance: ManifestConfigLoader? = null

    override fun get(): ManifestConfigLoader {
        if (instance == null) {
            // Dependencies are fetched from ComponentHolder and the other providers only on this
            // first call.
            instance = ManifestConfigLoader(
                manifestReader = ComponentHolder.metrixInternalComponent.manifestReader(),
                userConfiguration = UserConfigurationProvider.get(),
                authentication = AuthenticationProvider.get()
            )
        }
        return instance!!
    }

}
