/*
 * Holds an interaction as parsed from JSON by Gson and converts it to the local model. The
 * companion's converter reads the type string and builds a Poll from the prompt and option texts,
 * or a Question whose email requirement comes from collectEmail; any other type yields null.
 */
package com.zendevia.common.remote

import androidx.annotation.Keep
import com.zendevia.common.Interaction.Poll
import com.zendevia.common.Interaction.Question
import com.zendevia.gson.annotations.SerializedName

@Keep
data class Interaction(
    @SerializedName("collect_email")
    val collectEmail: String? = "",
    @SerializedName("collect_name")
    val collectName: String? = "",
    @SerializedName("collect_phone")
    val collectPhone: String? = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("interaction_type")
    val type: String = "",
    @SerializedName("interactive_url")
    val interactiveUrl: String? = "",
    @SerializedName("live_stream_id")
    val liveStreamId: String = "",
    @SerializedName("options")
    val options: List<Option> = emptyList(),
    @SerializedName("prompt")
    val prompt: String = "",
    @SerializedName("sort_id")
    val sortId: Int = 0,
    @SerializedName("tally")
    var tally: Any = 0.0,
    @SerializedName("video_id")
    val videoId: String? = ""
) {

    /**
     * Declared in the class body, so it is left out of the data class's equals, hashCode, copy and
     * toString; it starts false.
     */
    var ended = false

    @Keep
    data class Option(
        @SerializedName("confetti")
        val confetti: Any? = Any(),
        @SerializedName("is_correct")
        val isCorrect: Any? = Any(),
        @SerializedName("text")
        val text: String = ""
    )

    companion object {

        private const val TYPE_POLL = "poll"
        private const val TYPE_QUESTION = "question"

        fun convertRemoteBeanToLocalModel(remoteInteraction: Interaction): com.zendevia.common.Interaction? {
            with(remoteInteraction) {
                return when (type) {
                    TYPE_POLL -> Poll(
                        id = id,
                        prompt = prompt,
                        options = options.map { Poll.PollOption(it.text) }
                    )
                    TYPE_QUESTION -> Question(
                        id = id,
                        prompt = prompt,
                        isEmailRequired = !collectEmail.isNullOrEmpty()
                    )
                    else -> {
                        // Type matching is exact and case-sensitive, so "Poll" returns null.
                        null
                    }
                }
            }
        }
    }
}
