/*
 * Empty lifecycle type, and a holder whose instance starts null until assigned.
 */
package ir.dorravo.internal

internal class MetrixGlobalLifecycle

internal object GlobalLifecycleHolder {
    var instance: MetrixGlobalLifecycle? = null
}
