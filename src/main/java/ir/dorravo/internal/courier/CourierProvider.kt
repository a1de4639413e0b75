/*
 * Lazily builds one SentryCourier. If no shared MetrixMoshi exists yet in MetrixMoshiHolder it
 * creates one first, and every later get returns the same courier.
 */
package ir.dorravo.internal.courier

import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.internal.MetrixMoshiHolder
import ir.dorravo.internal.utils.common.di.Provider

internal object CourierProvider : Provider<SentryCourier> {
    private var courier: SentryCourier? = null

    override fun get(): SentryCourier {
        if (courier == null) {
            if (MetrixMoshiHolder.instance == null) {
                MetrixMoshiHolder.instance = MetrixMoshi()
            }
            courier = SentryCourier(MetrixMoshiHolder.instance!!)
        }
        return courier!!
    }
}
