/*
 * Image view used as a two-state toggle, with its checked state stored as the view's selected
 * state. Layout attributes give the initial state and whether a click may uncheck it; clicks go
 * through toggle to setChecked, which updates selection and notifies the listener.
 */
package com.samsung.ecomm.commons.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.samsung.ecomm.commons.ui.StyleableResources;

/**
 * A custom {@link android.widget.ImageView} that acts as a toggle button,
 * using the selected state as its checked state.
 */
public class ToggleImageView extends AppCompatImageView implements ToggleCheckable {
    private OnCheckedChangeListener listener;
    private boolean canToggleFalse = true;

    public ToggleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setChecked(attrs);
    }

    private void setChecked(AttributeSet attrs) {
        // The typed array is recycled in finally even if a read throws; checked defaults to false
        // and canToggleFalse to true.
        TypedArray a = this.getContext().obtainStyledAttributes(attrs, StyleableResources.ToggleImageView);
        try {
            this.setChecked(a.getBoolean(StyleableResources.ToggleImageView_android_checked, false));
            this.setCanToggleFalse(a.getBoolean(StyleableResources.ToggleImageView_canToggleFalse, true));
        } finally {
            a.recycle();
        }
    }

    public OnCheckedChangeListener getOnCheckedChangeListener() {
        return this.listener;
    }

    @Override
    public boolean isChecked() {
        return this.isSelected();
    }

    @Override
    public boolean performClick() {
        // Toggling before super.performClick means click listeners already see the new state.
        this.toggle();
        return super.performClick();
    }

    public void setCanToggleFalse(boolean can) {
        this.canToggleFalse = can;
    }

    @Override
    public void setChecked(boolean checked) {
        this.setSelected(checked);
        // The listener fires on every call, even when the state is unchanged, but not during
        // inflation, when none is set yet.
        if (this.listener != null)
            this.listener.onCheckedChanged(this, checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void toggle() {
        // With canToggleFalse off, a click can only check: a checked view stays checked and the
        // listener still receives true.
        if (this.canToggleFalse) this.setChecked(!this.isChecked());
        else this.setChecked(true);
    }
}
