/*
 * Receives the user id, relayed by UserIdState on the main thread.
 */
package ir.dorravo

fun interface UserIdListener {
    fun onUserIdReceived(userId: String)
}
