/*
 * A FrameLayout that inflates its title layout into itself and passes text and text-size changes
 * to that layout's title view.
 */
package com.zendevia.player.common.widget.title

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zendevia.player.common.databinding.FwPlayerCommonViewTitleV2Binding

/**
 * View for displaying title.
 */
class TitleViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Attaching to this frame during construction means setTitle and setTitleSize work as soon as
     * the view exists.
     */
    private val binding = FwPlayerCommonViewTitleV2Binding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Sets title.
     */
    fun setTitle(title: String) {
        binding.title.text = title
    }

    /**
     * Sets title text size.
     */
    fun setTitleSize(unit: Int, size: Float) {
        // unit is a TypedValue unit such as COMPLEX_UNIT_SP, which decides how size is scaled.
        binding.title.setTextSize(unit, size)
    }
}
