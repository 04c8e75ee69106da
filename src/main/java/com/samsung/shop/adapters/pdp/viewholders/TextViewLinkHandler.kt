/*
 * A movement method that, when a finger lifts, finds the URL link under the touch and hands its
 * url to onLinkClick. The link does not open by default, so each subclass decides what to do with
 * it.
 */
package com.samsung.shop.adapters.pdp.viewholders

import android.text.Layout
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

abstract class TextViewLinkHandler : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {

        // Only ACTION_UP is handled here; every other touch action gets LinkMovementMethod's
        // normal handling.
        if (event.action != MotionEvent.ACTION_UP) return super.onTouchEvent(widget, buffer, event)

        var x: Float = event.x;
        var y: Float = event.y;

        // Taking away padding and adding scroll turns the touch point into the text layout's
        // coordinates.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        var layout: Layout = widget.getLayout();
        var line: Int = layout.getLineForVertical(y.toInt());
        var off: Int = layout.getOffsetForHorizontal(line, x);

        // If spans overlap at that offset, only the first one is used.
        var spans: Array<URLSpan> = buffer.getSpans(off, off, URLSpan::class.java);
        if (spans.isNotEmpty()) {
            onLinkClick(spans[0].url)
        }
        // ACTION_UP is consumed even when no link was hit.
        return true
    }

    abstract fun onLinkClick(url: String)
}
