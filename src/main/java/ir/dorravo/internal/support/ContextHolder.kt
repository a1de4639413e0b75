/*
 * Wraps an Android Context in one value that ContextHolderProvider hands out.
 */
package ir.dorravo.internal.support

import android.content.Context

internal class ContextHolder(val context: Context)
