/*
 * Declares the component that hands out the Referrer; SdkInitializer installs
 * ReferrerComponentImpl for it.
 */
package ir.dorravo.referrer.di

import ir.dorravo.referrer.Referrer

internal interface ReferrerComponent {
    fun referrer(): Referrer
}
