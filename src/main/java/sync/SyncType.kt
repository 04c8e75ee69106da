/*
 * Enum naming the cause of a card sync, so the sync can tell its two triggers apart.
 */
package sync

/** What started a card sync. */
enum class SyncType {
    INBOX_OPEN,
    PULL_TO_REFRESH
}
