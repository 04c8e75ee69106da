/*
 * JSON wrapper for stored poll answers, placing the list under the polls_interacted field that
 * PollInteractedDataStore reads and writes.
 */
package com.zendevia.player.common.widget.poll.data.model

import com.zendevia.gson.annotations.SerializedName
import java.io.Serializable

internal data class PollsInteracted(
    @SerializedName("polls_interacted") val polls: List<PollInteracted>
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = 1L
    }
}
