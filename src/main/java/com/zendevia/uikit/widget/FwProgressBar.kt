/*
 * A ProgressBar that swaps in the library's indeterminate and horizontal drawables at
 * construction. When XML attributes give fw__indeterminate_progress_color, it also tints the
 * indeterminate drawable with that color.
 */
package com.zendevia.uikit.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.appcompat.content.res.AppCompatResources
import com.zendevia.uikit.UikitResources

class FwProgressBar
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs) {

    init {
        indeterminateDrawable = AppCompatResources.getDrawable(context, UikitResources.drawable.fw__ic_progress_bar)
        progressDrawable = AppCompatResources.getDrawable(context, UikitResources.drawable.fw__ic_horizontal_progress_bar)
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, UikitResources.styleable.FwProgressBar).apply {
                // Transparent doubles as the "not set" default, so an explicit transparent color
                // is ignored and the drawable keeps its own colors.
                getColor(UikitResources.styleable.FwProgressBar_fw__indeterminate_progress_color, Color.TRANSPARENT).also {
                    if (it != Color.TRANSPARENT) {
                        setIndeterminateProgressColor(it)
                    }
                }
                recycle()
            }
        }
    }

    fun setIndeterminateProgressColor(color: Int) {
        // Mutates the drawable before tinting, so drawables sharing its state are not tinted as
        // well.
        indeterminateDrawable.mutate().setTint(color)
    }
}
