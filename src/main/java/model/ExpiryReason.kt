/*
 * Two causes: the whole campaign ended, or the secondary path's time ran out.
 */
package model

/** Why a campaign's trigger path was dropped or reset. */
enum class ExpiryReason {
    CAMPAIGN_EXPIRED,
    SECONDARY_PATH_TIME_EXPIRED
}
