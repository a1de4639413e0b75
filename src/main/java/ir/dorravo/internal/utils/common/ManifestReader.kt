package ir.dorravo.internal.utils.common

import android.content.Context
import android.content.pm.PackageManager
import ir.dorravo.internal.component.ContextProvider
import ir.dorravo.internal.utils.common.di.Provider

/**
 * Reads the host application's manifest meta-data.
 */
internal class ManifestReader(private val context: Context) {
    /**
     * Read once, on first use. An app with no meta-data gives null, and every read falls back.
     */
    private val metaData by lazy {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
    }

    // A numeric value in the manifest arrives as a number, so it is read as text.
    @Suppress("DEPRECATION")
    fun readString(key: String): String? = metaData?.get(key)?.toString()

    /**
     * Empty text counts as absent.
     */
    fun readNonEmptyString(key: String) = readString(key)?.takeIf { it.isNotEmpty() }

    /**
     * A value that is not a boolean reads as the default.
     */
    fun readBoolean(key: String, default: Boolean) = metaData?.getBoolean(key, default) ?: default
}

internal object ManifestReader_Provider : Provider<ManifestReader> {
    private var instance: ManifestReader? = null

    override fun get() = instance ?: ManifestReader(ContextProvider.get()).also { instance = it }
}
