package com.zendevia.player.pager.livestreamplayer

import com.zendevia.analyticsevents.VideoInfo

/**
 * Livestream interface for interacting with the livestream features.
 * Provides methods to update username configuration, add listeners for various events, and interact with the livestream.
 */
public interface Livestream {

    /**
     * Updates the username configuration for the livestream.
     *
     * @param config The username configuration, which is used for configuring edit or hidden details.
     */
    public fun updateUsernameConfiguration(config: UsernameConfiguration)

    /**
     * Updates the username for the livestream.
     *
     * @param username The new username to be set.
     */
    public fun updateUsername(username: String?)

    /**
     * Retrieves the current username for the livestream.
     *
     * @return The current username.
     */
    public fun getUsername(): String?

    /**
     * Sets an interaction listener for the livestream.
     *
     * @param listener The listener to be set.
     * @see Livestream.OnInteractionListener
     */
    public fun setOnInteractionListener(listener: OnInteractionListener?)

    /**
     * Sets a link click listener for the livestream.
     *
     * @param listener The listener to be set.
     * @see Livestream.OnLinkClickListener
     */
    public fun setOnLinkClicked(listener: OnLinkClickListener?)

    /**
     * Sets an update username listener for the livestream.
     *
     * @param listener The listener to be set.
     */
    public fun setOnUpdateUsernameListener(listener: OnUpdateUsernameListener?)

    /**
     * Interface to listen for interactions within the livestream.
     */
    public interface OnInteractionListener {

        /**
         * Called when a user sends a like interaction in the livestream.
         *
         * @param videoInfo The video information associated with the livestream.
         * @return True if the interaction event was handled. this means there will be no further action taken by SDK, otherwise false.
         * @see VideoInfo
         */
        public fun onUserSendLike(videoInfo: VideoInfo): Boolean

        /**
         * Called when a user sends a message interaction in the livestream.
         *
         * @param videoInfo The video information associated with the livestream.
         * @param message The chat message sent by the user.
         * @return True if the interaction event was handled. this means there will be no further action taken by SDK, otherwise false.
         * @see ChatMessage
         */
        public fun onUserSendMessage(videoInfo: VideoInfo, message: ChatMessage): Boolean

        /**
         * Called when a user submits an answer to a question.
         *
         * @param videoInfo The video information associated with the livestream.
         * @param question The question to answer.
         * @return True if the interaction event was handled. this means there will be no further action taken by SDK, otherwise false.
         * @see QuestionInteraction
         */
        public fun onUserSubmitAnswerToQuestion(videoInfo: VideoInfo, question: QuestionInteraction): Boolean

        /**
         * Called when a user selects an option for a poll.
         *
         * @param videoInfo The video information associated with the livestream.
         * @param poll The poll option selected by the user.
         * @return True if the interaction event was handled. this means there will be no further action taken by SDK, otherwise false.
         * @see PollInteraction
         */
        public fun onUserSelectOptionForPoll(videoInfo: VideoInfo, poll: PollInteraction): Boolean

        /**
         * Called when a user joins a giveaway.
         *
         * @param videoInfo The video information associated with the livestream.
         * @param giveaway The giveaway the user is joining.
         * @return True if the interaction event was handled. this means there will be no further action taken by SDK, otherwise false.
         * @see GiveawayInteraction
         */
        public fun onUserJoinGiveaway(videoInfo: VideoInfo, giveaway: GiveawayInteraction): Boolean
    }

    /**
     * Interface to listen for clicks on links within the livestream.
     */
    public interface OnLinkClickListener {

        /**
         * Called when a link is clicked in the livestream.
         *
         * @param title The title of the link.
         * @param url The URL of the link.
         * @param videoInfo The video information associated with the livestream.
         */
        public fun onLinkClick(title: String?, url: String?, videoInfo: VideoInfo)
    }

    /**
     * Interface to listen for updates to the username.
     */
    public interface OnUpdateUsernameListener {

        /**
         * Called once a username update has been accepted. The username is non-null here, unlike
         * in updateUsername, so a success always carries a concrete value.
         */
        public fun onUsernameUpdateSuccessfully(videoInfo: VideoInfo, username: String)

        /**
         * Called when a username update is rejected. Both the attempted username and the error
         * text are nullable, so implementations must handle a failure with no name or no reason
         * attached.
         */
        public fun onUsernameUpdateFailed(videoInfo: VideoInfo, username: String?, error: String?)
    }

    /**
     * Configuration for livestream username.
     *
     * @param isEditable Indicates whether the username can be edited. Default is true "username can be updated".
     * @param isHidden Indicates whether the username is hidden "hide username in chat". Default is false.
     */

    public data class UsernameConfiguration(
        public val isEditable: Boolean = true,
        public val isHidden: Boolean = false
    )

    /**
     * Represents a chat message sent by a user in the livestream.
     *
     * @param username The username of the user who sent the message.
     * @param messageId Unique id of message.
     * @param text The content of the message.
     */
    public data class ChatMessage(val username: String, val messageId: String, val text: String)

    /**
     * Represents a question within the livestream.
     *
     * @param prompt The prompt/question of the entered question.
     */

    public data class QuestionInteraction(public val prompt: String)

    /**
     * Represents a poll interaction within the livestream.
     *
     * @param prompt The prompt/question of the selected poll option.
     */
    public data class PollInteraction(public val prompt: String)

    /**
     * Represents a giveaway interaction within the livestream.
     *
     * @param name The name of the giveaway.
     */
    public data class GiveawayInteraction(public val name: String)
}
