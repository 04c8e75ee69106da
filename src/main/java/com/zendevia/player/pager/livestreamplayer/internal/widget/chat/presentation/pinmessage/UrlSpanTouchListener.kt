/*
 * Finds the character under an ACTION_UP and fires the URLSpan at that offset, but only if one
 * covers it.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.pinmessage

import android.annotation.SuppressLint
import android.text.Spanned
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Opens the link under the finger when a URLSpan of the pinned message is tapped; a touch
 * elsewhere is not consumed, so it reaches the widget's own click (expand/collapse).
 */
internal class UrlSpanTouchListener(
    private val spannedMessage: Spanned,
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val textView = view as? TextView ?: return false
        val layout = textView.layout ?: return false
        // Only the lift of the finger opens a link; DOWN, MOVE and CANCEL all return false.
        if (event.action != MotionEvent.ACTION_UP) return false
        // Converts view coordinates to layout coordinates: a tap at x=120 with 16 px of left
        // padding and no scroll gives x=104.
        val x = event.x.toInt() - textView.totalPaddingLeft + textView.scrollX
        val y = event.y.toInt() - textView.totalPaddingTop + textView.scrollY
        val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
        // Spans are read from the Spanned given at construction, so a new listener is needed
        // whenever the text changes.
        val span = spannedMessage.getSpans(offset, offset, URLSpan::class.java).firstOrNull() ?: return false
        span.onClick(textView)
        return true
    }
}
