/*
 * Spinner that reports dropdown opening and closing to one registered listener, and carries a
 * typeface read from layout attributes. performClick marks a click as pending and reports opening;
 * the next regain of window focus while a click is pending reports closing. The typeface is only
 * stored here and never applied; callers read it through getCustomTypeface.
 */
package com.samsung.ecomm.commons.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatSpinner;

import com.samsung.ecomm.commons.ui.StyleableResources;
import com.samsung.ecomm.commons.ui.util.FontUtils2;

public class StyledSpinner extends AppCompatSpinner {

    public interface SpinnerEventListener {
        public void onOpened(Spinner spinner);
        public void onClosed(Spinner spinner);
    }

    private Typeface customTypeface;
    /**
     * Set by performClick and cleared on the matching focus regain, so each click yields at most
     * one onClosed call.
     */
    private boolean clickPending = false;

    private SpinnerEventListener eventListener;

    public StyledSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Reads the typeface attribute declared for StyledTextView, not one declared for the
        // spinner.
        this.customTypeface = FontUtils2.loadTypeface(context, StyleableResources.StyledTextView, StyleableResources.StyledTextView_typeface, attrs);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Regaining window focus after a click means the dropdown has been dismissed.
        if (this.clickPending && hasWindowFocus) {
            this.clickPending = false;
            if (this.eventListener != null)
                this.eventListener.onClosed(this);
        }
    }

    @Override
    public boolean performClick() {
        this.clickPending = true;
        if (this.eventListener != null)
            this.eventListener.onOpened(this);
        return super.performClick();
    }

    public void setEventListener(SpinnerEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public Typeface getCustomTypeface() {
        return customTypeface;
    }
}
