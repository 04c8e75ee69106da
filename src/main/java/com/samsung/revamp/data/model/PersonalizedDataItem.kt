/*
 * Pairs a list of decks with the string naming their deck type, with @Keep so code shrinking keeps
 * its names.
 */
package com.samsung.revamp.data.model

import androidx.annotation.Keep

@Keep
data class PersonalizedDataItem(
        val deck: List<Deck>,
        val deckType: String
)
