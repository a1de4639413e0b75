/*
 * Looks up the MetrixComponent from MetrixInternals and logs an error when it is missing, so
 * callers can simply stop on a null result.
 */
package ir.dorravo

import android.util.Log
import ir.dorravo.di.MetrixComponent
import ir.dorravo.internal.MetrixException
import ir.dorravo.internal.MetrixInternals

object ComponentAccessor {

    @JvmStatic
    fun getComponentOrLog(msg: String): MetrixComponent? {
        val component = MetrixInternals.getComponent(MetrixComponent::class.java)
        // Logging is skipped in developer mode or when msg is empty; the null is returned either
        // way.
        if (component == null && !MetrixInternals.developerMode && msg.isNotEmpty()) {
            Log.e(
                "Metrix", msg,
                MetrixException("Unable to obtain the Metrix component. This probably means Metrix initialization has failed.")
            )
        }
        return component
    }

}
