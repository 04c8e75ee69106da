/*
 * Builds a CtaOption whose CtaDelay comes from two view attributes, a unit index and a duration;
 * the unit is resolved first because the duration's fallback depends on it.
 */
package com.zendevia.videofeed.options

import android.content.res.TypedArray
import com.zendevia.common.cta.CtaDelay
import com.zendevia.common.cta.CtaDelayUnit
import com.zendevia.videofeed.R
import com.zendevia.viewoptions.CtaOption

internal object CtaOptionAttributesMapper {

    fun from(
        a: TypedArray
    ): CtaOption {
        return CtaOption.Builder()
            .ctaDelay(getCtaDelay(a))
            .build()
    }

    private const val DEFAULT_CTA_DELAY_UNIT_TYPE_INDEX = 0

    private fun getCtaDelay(typedArray: TypedArray): CtaDelay {
        val delayUnit = when (
            typedArray.getInt(
                R.styleable.FwVideoFeedView_fw_ctaButtonDelayUnitType,
                DEFAULT_CTA_DELAY_UNIT_TYPE_INDEX
            )
        ) {
            0 -> CtaDelayUnit.SECONDS
            1 -> CtaDelayUnit.PERCENTAGE
            else -> error("Illegal CTA delay unit")
        }

        // With no duration attribute, SECONDS yields 3 and PERCENTAGE yields 0.2; for example,
        // unit index 1 alone gives CtaDelay(0.2f, PERCENTAGE). This when needs no else because it
        // covers both enum values.
        val delayDurationDefaultValue = when (delayUnit) {
            CtaDelayUnit.SECONDS -> 3f
            CtaDelayUnit.PERCENTAGE -> 0.2f
        }

        val delayDuration = typedArray.getFloat(
            R.styleable.FwVideoFeedView_fw_ctaButtonDelayDuration,
            delayDurationDefaultValue
        )

        return CtaDelay(
            delayDuration,
            delayUnit
        )
    }
}
