/*
 * Declares an empty class; AttributionManager takes an instance of it, as TestHost shows.
 */
package ir.dorravo.startup

internal class MetrixLifecycle
