package com.zendevia.player.player.commander

interface PlayerSubtitleCommander {
    /**
     * show or hide the subtitles of the current Playable
     */
    fun changeSubtitleVisibility(isVisible: Boolean)

    /**
     * prefer the subtitles of [language]; true when a playable subtitle track has it
     */
    fun changeSubtitleLanguage(language: String): Boolean
}
