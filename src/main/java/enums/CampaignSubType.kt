/*
 * Two in-app display kinds: general, which takes the screen, or non-intrusive nudge.
 */
package enums

/** Whether an in-app campaign takes over the screen (general) or sits on it as a nudge. */
enum class CampaignSubType {
    GENERAL,
    NON_INTRUSIVE
}
