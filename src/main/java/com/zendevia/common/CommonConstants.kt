package com.zendevia.common

/**
 * Shared string key names, plus one value constant, referenced by name elsewhere.
 */
internal object CommonConstants {
    /**
     * Some keys start with an underscore and others do not, so each must be used exactly as
     * written.
     */
    const val KEY_CHANNEL_ID = "_channel_id"
    const val KEY_LIVESTREAM_ID = "_live_stream_id"
    const val KEY_PLAYLIST_ID = "_playlist_id"
    const val KEY_LIVESTREAM_STATUS = "live_stream_status"
    const val KEY_APP_CONTEXT_TYPE = "app_context_type"
    const val KEY_VISITOR_ID = "visitor_id"
    const val KEY_VIDEO_ID = "_video_id"
    const val KEY_PRESENTATION = "presentation"

    const val VALUE_CONTEXT_EMBED_PLAYER = "embed_player"

    const val KEY_VIDEO_PLAY_ID = "video_play_id"

    const val KEY_INTERACTIVE_INTERACTION_ID = "_interactive_interaction_id"
    const val KEY_INTERACTION_GIVEAWAY_PROMPT = "prompt"
    const val KEY_INTERACTIVE_INTERACTION_RESPONSE = "interactive_interaction_response"
    const val KEY_OAUTH_APP_UID = "oauth_app_uid"

    const val KEY_GUEST_ID = "guest_id"
}
