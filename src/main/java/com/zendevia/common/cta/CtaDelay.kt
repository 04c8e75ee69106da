/*
 * Converts a configured delay, given either in seconds or as a fraction of a duration, into
 * milliseconds. Callers pass the duration to getDelayInMillis and can ask isConstant or
 * isPercentage which unit applies.
 */
package com.zendevia.common.cta

import java.util.concurrent.TimeUnit

/**
 * This class is used to get the delay of the Cta
 * To get the delay in milliseconds use [getDelayInMillis]
 * It needs duration in milliseconds [durationInMillis], this is needed for percentage based delays
 * */
class CtaDelay(
    private val delayValue: Float,
    private val delayUnit: CtaDelayUnit
) {
    companion object {
        private const val MIN_MILLISECONDS_RANGE: Long = 0
        private const val MAX_MILLISECONDS_RANGE: Long = 10000L
        const val DEFAULT_DELAY_PERCENTAGE: Float = 0.2F
        const val DEFAULT_DELAY_SECONDS: Float = 3F
        const val DEFAULT_HIGHLIGHT_DELAY_SECONDS: Float = 2F
    }

    /**
     * A null duration yields 0, even for the SECONDS unit, which never uses the duration itself.
     */
    fun getDelayInMillis(durationInMillis: Long?): Long {
        return durationInMillis?.let {
            when (delayUnit) {
                CtaDelayUnit.SECONDS -> {
                    // toLong drops the fraction, so 2.7 seconds becomes 2000 ms.
                    val delayInMillis = TimeUnit.SECONDS.toMillis(delayValue.toLong())
                    // Values outside 0 to 10000 ms fall back to the default, so 12 seconds or -1
                    // second both give 3000 ms.
                    if (delayInMillis in MIN_MILLISECONDS_RANGE..MAX_MILLISECONDS_RANGE) {
                        delayInMillis
                    } else {
                        TimeUnit.SECONDS.toMillis(DEFAULT_DELAY_SECONDS.toLong())
                    }
                }

                CtaDelayUnit.PERCENTAGE -> {
                    // Only fractions in [0, 1) are kept, and anything else falls back to 0.2. With
                    // a 30000 ms duration, 0.5 gives 15000 and 1.5 gives 6000.
                    val increment = if (delayValue >= 0.0 && delayValue < 1.0) {
                        delayValue
                    } else {
                        DEFAULT_DELAY_PERCENTAGE
                    }
                    (it * increment).toLong()
                }
            }
        } ?: 0L
    }

    fun isConstant(): Boolean {
        return delayUnit == CtaDelayUnit.SECONDS
    }

    fun isPercentage(): Boolean {
        return delayUnit == CtaDelayUnit.PERCENTAGE
    }
}
