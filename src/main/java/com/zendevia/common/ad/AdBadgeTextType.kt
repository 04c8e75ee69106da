/*
 * Maps badge label strings to enum constants, with an exact, case-sensitive reverse lookup that
 * returns null for unknown labels.
 */
package com.zendevia.common.ad

enum class AdBadgeTextType(val value: kotlin.String) {
    SPONSORED("Sponsored"),
    AD("Ad")
    ;

    companion object {
        fun from(string: kotlin.String): AdBadgeTextType? {
            entries.forEach {
                if (it.value == string) {
                    return it
                }
            }
            return null
        }
    }
}
