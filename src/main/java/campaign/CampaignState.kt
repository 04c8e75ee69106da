/*
 * Holds a campaign's show count, last show time and click flag.
 */
package campaign

internal data class CampaignState(
    val showCount: Long,
    val lastShowTime: Long,
    val isClicked: Boolean
)
