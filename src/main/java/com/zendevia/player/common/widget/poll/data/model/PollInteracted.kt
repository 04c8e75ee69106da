/*
 * Records one poll answer as a serializable pair of poll id and chosen option, whose equality and
 * hash use only the id, so a set holds at most one answer per poll.
 */
package com.zendevia.player.common.widget.poll.data.model

import com.zendevia.gson.annotations.SerializedName
import java.io.Serializable

internal data class PollInteracted(
    @SerializedName("id") val id: String,
    @SerializedName("selected_option") val selectedOption: String
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = 1L
    }

    override fun equals(other: Any?): Boolean {
        return other is PollInteracted && other.id == this.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
