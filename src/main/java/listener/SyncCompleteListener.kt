/*
 * A single-method fun interface, so Kotlin callers can pass a lambda.
 */
package listener

/** Told when a card sync has ended: whether the cards changed. */
fun interface SyncCompleteListener {
    fun onSyncComplete(hasUpdates: Boolean)
}
