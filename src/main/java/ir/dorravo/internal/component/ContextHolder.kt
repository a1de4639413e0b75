/*
 * Wraps an Android Context so it can be stored and handed out.
 */
package ir.dorravo.internal.component

import android.content.Context

internal class ContextHolder(val context: Context)
