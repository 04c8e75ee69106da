/*
 * Passed to a campaign handler's evaluation, as CampaignEvaluationJob does with SCHEDULED_JOB.
 */
package campaign.trigger.model

/** What started an evaluation: an event the app tracked, or the scheduled "has not" job. */
enum class TriggerPoint {
    EVENT_PERFORMED,
    SCHEDULED_JOB
}
