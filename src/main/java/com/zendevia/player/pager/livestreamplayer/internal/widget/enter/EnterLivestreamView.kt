/*
 * Inflates a tap-to-enter control into this frame and, through init, styles it in a compact or a
 * full size and routes taps to a caller-supplied callback. The binding exists from construction,
 * so init can be called any time afterwards; init is where the control is made visible and given
 * its text, spacing, text size and click handler.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.enter

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.zendevia.player.pager.livestreamplayer.R
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerEnterLivestreamBinding
import com.zendevia.uikit.UikitResources

internal class EnterLivestreamView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflating with attachToParent set to true adds the inflated views as children of this
     * FrameLayout right away, so nothing else has to attach them.
     */
    val binding: FwLivestreamPlayerEnterLivestreamBinding =
        FwLivestreamPlayerEnterLivestreamBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Every call overwrites the visibility, listener, text, padding and text size, so calling it
     * again simply restyles the control; it is full size unless the compact flag is passed.
     */
    fun init(
        isSmallStoryblockInCompact: Boolean = false,
        onEnterClicked: () -> Unit
    ) {
        binding.tapToEnter.visibility = VISIBLE
        // Setting a new listener replaces the old one, so only the callback from the latest init
        // call fires.
        binding.tapToEnter.setOnClickListener { onEnterClicked() }
        // The compact branch uses the shorter string and smaller spacing and text size.
        if (isSmallStoryblockInCompact) {
            binding.tapToEnter.text =
                context.resources.getString(R.string.fw_livestream_player__tap_to_enter_simple)
            // getDimensionPixelOffset converts the dimension to a whole number of pixels for the
            // gap between the text and its drawable.
            binding.tapToEnter.compoundDrawablePadding =
                context.resources.getDimensionPixelOffset(UikitResources.dimen.fw__padding_6)
            // In the compact case all four sides get the same small spacing.
            binding.tapToEnter.setPadding(
                context.resources.getDimensionPixelOffset(UikitResources.dimen.fw__space_small),
                context.resources.getDimensionPixelOffset(UikitResources.dimen.fw__space_small),
                context.resources.getDimensionPixelOffset(UikitResources.dimen.fw__space_small),
                context.resources.getDimensionPixelOffset(UikitResources.dimen.fw__space_small)
            )
            // The dimension is already in pixels
            binding.tapToEnter.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(UikitResources.dimen.fw__font_size_14)
            )
        } else {
            binding.tapToEnter.text =
                context.resources.getString(R.string.fw_livestream_player__tap_to_enter)
            binding.tapToEnter.compoundDrawablePadding =
                context.resources.getDimensionPixelOffset(UikitResources.dimen.fw__padding_10)
            // Full size uses padding_14 for left and right and padding_12 for top and bottom,
            // giving a wider than tall inset.
            binding.tapToEnter.setPadding(
                context.resources.getDimensionPixelOffset(UikitResources.dimen.fw__padding_14),
                context.resources.getDimensionPixelOffset(UikitResources.dimen.fw__padding_12),
                context.resources.getDimensionPixelOffset(UikitResources.dimen.fw__padding_14),
                context.resources.getDimensionPixelOffset(UikitResources.dimen.fw__padding_12)
            )
            // Uses the same pixel unit as the compact branch, here with the larger font dimension.
            binding.tapToEnter.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(UikitResources.dimen.fw__font_size_16)
            )
        }
    }
}
