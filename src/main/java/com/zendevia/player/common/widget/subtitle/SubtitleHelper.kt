/*
 * Keeps the player's subtitle choice (language, system captioning flag, live caption on/off) in
 * one SubtitleState exposed as a StateFlow, and persists language and live caption choices through
 * KeyValueStorage. On construction it reads the last saved values and seeds the flow with them.
 * The public setters update the state first and then save it, so the next instance starts from the
 * same choice. Readers use either the flow or the snapshot getters, which read the flow's current
 * value.
 */
package com.zendevia.player.common.widget.subtitle

import android.content.Context
import android.view.accessibility.CaptioningManager
import com.zendevia.common.video.VideoSubtitle
import com.zendevia.storage.KeyValueStorage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class SubtitleHelper(
    private val context: Context,
    private val keyValueStorage: KeyValueStorage
) {
    /**
     * Every write replaces the whole value through copy, so collectors of subtitleStateFlow get a
     * new state object for each change.
     */
    private val _subtitleStateFlow = MutableStateFlow(SubtitleState())

    private var subtitleLocales: List<String> = mutableListOf()

    /**
     * The getters read here have no backing fields, so they can be used in init. On a fresh
     * install the state starts as language "en" and live caption false.
     */
    init {
        val isLiveCaptionOn = latestLiveCaptionState
        val currentSubtitleLanguage = latestSelectedSubtitleLanguage
        _subtitleStateFlow.value = SubtitleState(
            currentSubtitleLanguage = currentSubtitleLanguage,
            isCaptioningEnabled = true,
            isLiveCaptionOn = isLiveCaptionOn
        )
    }

    /**
     * Delegating to the property returns the same mutable flow, typed as read-only so callers
     * cannot emit into it.
     */
    val subtitleStateFlow: StateFlow<SubtitleState> by this::_subtitleStateFlow

    val currentSubtitleLanguage: String?
        get() = _subtitleStateFlow.value.currentSubtitleLanguage

    val liveCaptionState: Boolean
        get() = _subtitleStateFlow.value.isLiveCaptionOn

    /**
     * Reads the system caption setting and stores it in the current state.
     */
    private fun isSystemCaptionEnabled(): Boolean {
        val isCaptioningEnabled = context.isSystemCaptionEnabled()
        // The fresh system value is written into the shared state so that collectors see it, not
        // just the caller.
        _subtitleStateFlow.value =
            _subtitleStateFlow.value.copy(isCaptioningEnabled = isCaptioningEnabled)
        return isCaptioningEnabled
    }

    private fun Context.isSystemCaptionEnabled(): Boolean {
        val captioningManager = getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager
        return captioningManager.isEnabled
    }

    /**
     * Returns false when nothing has been saved yet.
     */
    private val latestLiveCaptionState: Boolean
        get() = keyValueStorage.getBoolean(LATEST_LIVE_CAPTION_STATE, false)

    /**
     * Falls back to "en" when no language has been saved yet.
     */
    private val latestSelectedSubtitleLanguage: String
        get() = keyValueStorage.getString(LATEST_SELECTED_SUBTITLE_LANGUAGE, DEFAULT_SUBTITLE_LANGUAGE)

    private fun saveLatestLiveCaptionState(isEnabled: Boolean) {
        keyValueStorage.setValue(LATEST_LIVE_CAPTION_STATE, isEnabled)
    }

    private fun saveLatestSelectedSubtitleLanguage(selectedLanguage: String) {
        keyValueStorage.setValue(LATEST_SELECTED_SUBTITLE_LANGUAGE, selectedLanguage)
    }

    /**
     * Both null and "" count as off, so setCurrentSubtitleLanguage("") turns subtitles off and,
     * because "" is saved, the next instance also starts with them off.
     */
    val isCurrentSubtitleOff: Boolean
        get() = _subtitleStateFlow.value.currentSubtitleLanguage.isNullOrEmpty()

    /**
     * The state is changed before it is persisted. For example, passing "fr" shows up in the flow
     * at once and is then saved for the next instance.
     */
    fun setCurrentSubtitleLanguage(language: String) {
        _subtitleStateFlow.value = _subtitleStateFlow.value.copy(currentSubtitleLanguage = language)
        saveLatestSelectedSubtitleLanguage(language)
    }

    fun setCurrentLiveCaptionState(isEnabled: Boolean) {
        _subtitleStateFlow.value = _subtitleStateFlow.value.copy(isLiveCaptionOn = isEnabled)
        saveLatestLiveCaptionState(isEnabled)
    }

    /**
     * Sets the subtitle locales based on the provided subtitles.
     *
     * @param subtitles The subtitles whose locales are collected.
     */
    fun setSubtitleLocales(subtitles: List<VideoSubtitle>) {
        // Replaces any earlier list with the locales in the same order as the subtitles, so
        // duplicates are kept.
        this.subtitleLocales = subtitles.map { it.locale }
    }

    /**
     * The no-argument defaults seed the flow only until init overwrites them.
     */
    data class SubtitleState(
        val currentSubtitleLanguage: String? = null,
        val isCaptioningEnabled: Boolean = false,
        val isLiveCaptionOn: Boolean = false
    )

    companion object {
        private const val LATEST_LIVE_CAPTION_STATE = "LATEST_LIVE_CAPTION_STATE"
        private const val LATEST_SELECTED_SUBTITLE_LANGUAGE =
            "LATEST_SELECTED_SUBTITLE_LANGUAGE"
        private const val IS_CAPTIONS_ENABLED = true
        private const val DEFAULT_SUBTITLE_LANGUAGE = "en"
    }
}
