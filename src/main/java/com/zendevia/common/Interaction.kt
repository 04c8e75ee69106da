/*
 * Defines a closed set of serializable interaction kinds, each keyed by a string id. Giveaway,
 * Link, Question and Poll implement the sealed interface, so a `when` over an Interaction can
 * cover every case without an else branch. Poll nests its own option type, which is also
 * Serializable, so a whole Poll with its option list can be serialized.
 */
package com.zendevia.common

import java.io.Serializable

sealed interface Interaction : Serializable {
    val id: String

    /**
     * Winners and terms may be null. isWinnerProcess defaults to true when the caller omits it.
     */
    data class Giveaway(
        override val id: String,
        val prompt: String?,
        val giveawayCelebrationEmoji: String,
        val winners: List<String>?,
        val termsAndConditions: String?,
        val isWinnerProcess: Boolean = true,
    ) : Interaction {
        companion object {
            const val serialVersionUID = 1L
        }
    }

    data class Link(
        override val id: String,
        val prompt: String,
        val url: String?,
    ) : Interaction {
        companion object {
            const val serialVersionUID = 1L
        }
    }

    data class Question(
        override val id: String,
        val prompt: String,
        val isEmailRequired: Boolean,
    ) : Interaction {
        companion object {
            const val serialVersionUID = 1L
        }
    }

    /**
     * Total defaults to 0, and each option's tally also defaults to 0. Nothing here sums or checks
     * the tallies against total.
     */
    data class Poll(
        override val id: String,
        val prompt: String,
        val options: List<PollOption>,
        val total: Int = 0,
    ) : Interaction {
        /**
         * Serializable is needed here because the option list sits inside a Serializable Poll.
         */
        data class PollOption(
            val text: String,
            val isSelected: Boolean = false,
            val tally: Int = 0,
        ) : Serializable {
            companion object {
                private const val serialVersionUID = 1L
            }
        }

        companion object {
            const val serialVersionUID = 1L
        }
    }

    companion object {
        const val serialVersionUID = 1L
    }
}
