/*
 * Shows the current subtitle cue as text inside an inflated layout. Once init registers it with a
 * PlayerSubtitleObservable, each onSubtitleChanged call replaces the caption text. The view stays
 * visible even when the cue is empty.
 */
package com.zendevia.player.common.widget.subtitle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zendevia.player.common.databinding.FwPlayerCommonViewSubtitleBinding
import com.zendevia.player.listeners.SubtitleListener
import com.zendevia.player.player.observable.PlayerSubtitleObservable

internal class SubtitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), SubtitleListener {

    private val binding =
        FwPlayerCommonViewSubtitleBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The text changes only after this registration, so call it before playback produces cues.
     */
    fun init(subtitleObservable: PlayerSubtitleObservable) {
        subtitleObservable.addOnSubtitleChangedListener(this)
    }

    /**
     * An empty cue clears the text but leaves the view, and any background color, shown.
     */
    override fun onSubtitleChanged(cueText: String) {
        binding.liveCaption.text = cueText
    }

    fun setSubtitleColors(textColor: Int, backgroundColor: Int) {
        binding.liveCaption.setTextColor(textColor)
        binding.liveCaption.setBackgroundColor(backgroundColor)
    }
}
