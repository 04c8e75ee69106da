/*
 * Column names of the triggered-campaign-paths table, listed by position; inserting or reordering
 * an entry shifts every later index that readers use.
 */
package schema

/** Columns of TRIGGERED_CAMPAIGN_PATHS in table order (trigger.local.CampaignMapper reads them by index). */
object Columns {
    fun all(): Array<String> = arrayOf(
        "_id",
        "campaign_id",
        "module",
        "trigger_campaign_path",
        "primary_event_time",
        "campaign_expiry_time",
        "time_for_secondary_event",
        "job_id",
        "last_primary_event"
    )
}
