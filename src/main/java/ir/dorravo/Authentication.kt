package ir.dorravo

import ir.dorravo.internal.utils.common.di.Provider

/**
 * Holds the manifest's signature, sent as the Authorization header of events posts.
 */
internal class Authentication {
    /**
     * Null until setSignature runs, and then the events post goes without an Authorization header.
     */
    private var signature: String? = null

    fun setSignature(signature: String) {
        this.signature = signature
    }

    fun authorization() = signature
}

internal object AuthenticationProvider : Provider<Authentication> {
    private val instance = Authentication()

    override fun get() = instance
}
