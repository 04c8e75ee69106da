/*
 * A WebView that lets callers replace the keyboard's IME options and input type, and that passes
 * scroll position changes to one registered listener. The setters only store values.
 * onCreateInputConnection applies them after the base class has filled in the editor info.
 */
package com.samsung.ecomm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;

public class ECommWebView extends WebView {

    /**
     * Holds a single listener. Setting a new one replaces the old one, and null stops scroll
     * callbacks.
     */
    private ScrollListener scrollListener = null;

    /**
     * -1 means "not set". While it stays -1, the value the WebView chose for the focused field is
     * kept. The same holds for inputType.
     */
    private int imeOptions = -1;

    private int inputType = -1;

    public ECommWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The base class fills outAttrs first, so the overrides below replace its values instead
        // of being overwritten by them.
        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        if (imeOptions != -1) {
            outAttrs.imeOptions = imeOptions;
        }
        if (inputType != -1) {
            outAttrs.inputType = inputType;
        }
        return inputConnection;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    public void setImeOptions(int imeOptions) {
        this.imeOptions = imeOptions;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public void setOnScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    /** A page host that follows the page's scrolling (the web dialogs move the toolbar with it). */
    public interface WebViewListener {

        void onScrollChanged(int x, int y, int oldX, int oldY);

    }

    public interface ScrollListener {

        void onScrolled(int l, int t, int oldl, int oldt);

    }

}
