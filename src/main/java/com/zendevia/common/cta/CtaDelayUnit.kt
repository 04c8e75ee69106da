/*
 * The CTA animation turns either unit into milliseconds using the video's duration.
 */
package com.zendevia.common.cta

/**
 * Unit of a [CtaDelay] value: whole seconds, or a fraction of the video duration.
 */
enum class CtaDelayUnit {
    SECONDS,
    PERCENTAGE
}
