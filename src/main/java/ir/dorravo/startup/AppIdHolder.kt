package ir.dorravo.startup

/**
 * The manifest's app id, set at start.
 */
internal object AppIdHolder {
    /**
     * StartTest expects metrix_appId from the manifest here once start-up has run.
     */
    var appId: String = ""
}
