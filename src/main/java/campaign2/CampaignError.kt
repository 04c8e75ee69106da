/*
 * Holds an error's code, message and whether parsing failed.
 */
package campaign2

internal data class CampaignError(
    val code: Int,
    val message: String,
    val hasParsingException: Boolean
)
