/*
 * Lets a subclass run setup at process start by being registered as a ContentProvider. Android
 * calls onCreate before Application.onCreate, and onCreate forwards the Context to initialize.
 * Every data operation is a stub that returns null or zero, so the provider serves no data.
 */
package ir.dorravo.internal.initializer

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

abstract class ContentProviderInitializer : ContentProvider() {

    override fun onCreate(): Boolean {
        // The Context may be null here. In that case initialize is skipped, but onCreate still
        // reports success.
        context?.let { context ->
            initialize(context)
        }
        return true
    }

    /**
     * A custom initialize method to be invoked during [ContentProvider]'s
     * [onCreate]. The [Context] is available here.
     * */
    abstract fun initialize(context: Context)

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int {
        return 0
    }
}
