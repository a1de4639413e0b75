/*
 * Implements ReferrerComponent by creating one Referrer at construction and returning that same
 * instance from every referrer() call.
 */
package ir.dorravo.referrer.component

import ir.dorravo.referrer.Referrer
import ir.dorravo.referrer.di.ReferrerComponent

internal class ReferrerComponentImpl : ReferrerComponent {
    private val referrer = Referrer()

    override fun referrer() = referrer
}
