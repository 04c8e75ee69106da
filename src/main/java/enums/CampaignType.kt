/*
 * Two rendering paths for an in-app campaign: native views or HTML.
 */
package enums

/** How an in-app campaign is drawn: native views or an HTML page (with downloaded assets). */
enum class CampaignType {
    NATIVE,
    HTML
}
