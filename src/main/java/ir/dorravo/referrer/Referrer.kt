/*
 * Declares an empty class with no members; ReferrerComponentImpl holds one instance.
 */
package ir.dorravo.referrer

internal class Referrer
