/*
 * A plain AppCompatTextView: setTitle only replaces its text, so font, size and colour come from
 * the layout or style.
 */
package com.zendevia.player.common.widget.title

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The video title of the old player UI (the title bar's one line of text); TitleViewV2 is the new
 * UI's.
 */
class TitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setTitle(title: String) {
        text = title
    }
}
