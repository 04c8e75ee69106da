/*
 * Shows subtitle cues like SubtitleView, with two differences. It listens to the player only when
 * enabled at init. It also hides itself whenever the current cue is empty, so the background color
 * does not show without text.
 */
package com.zendevia.player.common.widget.subtitle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zendevia.player.common.databinding.FwPlayerCommonViewVideoSubtitleBinding
import com.zendevia.player.listeners.SubtitleListener
import com.zendevia.player.player.observable.PlayerSubtitleObservable

internal class VideoSubtitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), SubtitleListener {

    private val binding =
        FwPlayerCommonViewVideoSubtitleBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * When isEnabled is false the view is never registered and keeps its inflated text and
     * visibility.
     */
    fun init(subtitleObservable: PlayerSubtitleObservable, isEnabled: Boolean) {
        if(isEnabled) {
            subtitleObservable.addOnSubtitleChangedListener(this)
        }
    }

    override fun onSubtitleChanged(cueText: String) {
        binding.liveCaption.text = cueText
        // INVISIBLE rather than GONE keeps the view's space, so the surrounding layout does not
        // shift each time a cue starts or ends.
        visibility = if (cueText.isEmpty()) View.INVISIBLE else View.VISIBLE
    }

    fun setSubtitleColors(textColor: Int, backgroundColor: Int) {
        binding.liveCaption.setTextColor(textColor)
        binding.liveCaption.setBackgroundColor(backgroundColor)
    }
}
