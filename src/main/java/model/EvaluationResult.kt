/*
 * SUCCESS, plus three ways a trigger path can fall short.
 */
package model

/** Outcome of evaluating a campaign's trigger path. */
enum class EvaluationResult {
    SUCCESS,
    CAMPAIGN_EXPIRED,
    SECONDARY_PATH_EXPIRED,
    PATH_NOT_COMPLETED
}
