/*
 * An image button that shows whether captions or subtitles are open by swapping its icon and
 * accessibility description. init binds DI to the view lifecycle and then sets the first state,
 * and later changes go through onSubtitleChanged.
 */
package com.zendevia.player.common.widget.caption

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.R

internal class SubtitleToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs), ViewScopeComponent {

    override val view: View = this

    override val scope: DiScope = EmptyScope()

    private fun setupUi(isCaptionOrSubtitleOpen: Boolean) {
        scaleType = ImageView.ScaleType.FIT_CENTER
        // The first render reuses the update path, so the initial and later states set the icon
        // and description the same way.
        onSubtitleChanged(isCaptionOrSubtitleOpen)
    }

    fun init(isCaptionOrSubtitleOpen: Boolean) {
        bindDiToViewLifecycle()
        setupUi(isCaptionOrSubtitleOpen)
    }

    /**
     * Called when the subtitle open value changed
     */
    fun onSubtitleChanged(isCaptionOrSubtitleOpen: Boolean) {
        // The open state picks the turn-off string and the cc_on drawable, and the closed state
        // picks turn-on and cc_off.
        contentDescription = if (isCaptionOrSubtitleOpen) {
            context.getString(R.string.fw_player_common__talkback_playback_turn_off_subtitle_btn)
        } else {
            context.getString(R.string.fw_player_common__talkback_playback_turn_on_subtitle_btn)
        }
        setImageResource(if (isCaptionOrSubtitleOpen) R.drawable.fw_player_common__ic_cc_on else R.drawable.fw_player_common__ic_cc_off)
    }
}
