package ir.dorravo

internal class UserConfiguration {

    // This variable is in charge and holds the value of storeName
    var storeName: String = ""

    // This variable is in charge and holds the value of trackerToken
    var trackerToken: String = ""

    // Whether device id collection is enabled
    var deviceIdCollectionEnabled: Boolean = true

    /**
     * Starts empty.
     */
    var customHeaders: Map<String, String> = mutableMapOf()

    /**
     * Invokes the function only if device id collection is enabled,
     * otherwise returns null.
     */
    fun <T> invokeIfEnabled(block: () -> T): T? {
        // Returns null both when collection is disabled and when the block itself returns null.
        return if (deviceIdCollectionEnabled) block() else null
    }

}
