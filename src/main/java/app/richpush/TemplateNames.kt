/*
 * Fixed, read-only sets of template type names and one vendor name. Every name in
 * basicTimerTemplates also appears in extendedTemplates.
 */
package app.richpush

internal object TemplateNames {

    val basicTimerTemplates = setOf(
        "stylizedBasic", "imageBanner",
        "timer", "timerWithProgressbar"
    )

    val extendedTemplates = setOf(

        "stylizedBasic",

        "imageCarousel",

        "imageBanner",

        "imageBannerText",

        "timer",

        "timerWithProgressbar"
    )

    val restrictedVendors = setOf("VIVO")
}
