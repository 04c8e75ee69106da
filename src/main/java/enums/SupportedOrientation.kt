/*
 * The orientation values a campaign can list as allowed for display.
 */
package enums

/** Screen orientations an in-app campaign may show in. */
enum class SupportedOrientation {
    PORTRAIT,
    LANDSCAPE
}
