/*
 * A TextView that acts as a checkable toggle, storing its checked state as the view's selected
 * state. Every setChecked call swaps in the checked or unchecked text and color from the
 * attributes, then notifies an optional external listener. That includes the call made from XML at
 * construction and each click through performClick.
 */
package com.samsung.ecomm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatTextView;

import com.samsung.ecomm.R;
import com.samsung.ecomm.commons.ui.widget.ToggleCheckable;

public class ToggleTextView extends AppCompatTextView implements ToggleCheckable {
  /**
   * -1 marks a color as not set and leaves the current color alone; since -1 is also opaque white
   * (0xFFFFFFFF), a white attribute value is treated the same way.
   */
  private int checkedColor = -1;
  private int uncheckedColor = -1;

  private String checkedText;
  private String uncheckedText;

  private OnCheckedChangeListener internalListener;
  private OnCheckedChangeListener checkedChangeListener;

  public ToggleTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(attrs);
  }

  private void readAttributes(AttributeSet attrs) {
    TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.ToggleTextView);
    try {
      checkedText = arr.getString(R.styleable.ToggleTextView_checkedText);
      uncheckedText = arr.getString(R.styleable.ToggleTextView_uncheckedText);
      checkedColor = arr.getColor(R.styleable.ToggleTextView_checkedTextColor, -1);
      uncheckedColor = arr.getColor(R.styleable.ToggleTextView_uncheckedTextColor, -1);
      // Must exist before the setChecked call below, which invokes it without a null check.
      internalListener = new OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(Checkable toggle, boolean isChecked) {
          if (isChecked) {
            setText(checkedText);
            if (checkedColor != -1) {
              setTextColor(checkedColor);
            }
          } else {
            setText(uncheckedText);
            if (uncheckedColor != -1) {
              setTextColor(uncheckedColor);
            }
          }
        }
      };
      setChecked(arr.getBoolean(R.styleable.ToggleTextView_android_checked, false));
    } finally {
      arr.recycle();
    }
  }

  public String getCheckedTxt() {
    return checkedText;
  }

  public OnCheckedChangeListener getOnCheckedChangeListener() {
    return checkedChangeListener;
  }

  public String getUncheckedTxt() {
    return uncheckedText;
  }

  @Override
  public boolean isChecked() {
    return isSelected();
  }

  @Override
  public boolean performClick() {
    // Toggling before super.performClick means click listeners already see the new state.
    toggle();
    return super.performClick();
  }

  @Override
  public void setChecked(boolean isChecked) {
    setSelected(isChecked);
    // Both listeners run on every call, even when the state does not change.
    internalListener.onCheckedChanged(this, isChecked);

    if(checkedChangeListener != null) {
      checkedChangeListener.onCheckedChanged(this, isChecked);
    }
  }

  public void setCheckedTxt(String checkedTxt) {
    // Takes effect on the next setChecked; the text currently shown stays as it is.
    checkedText = checkedTxt;
  }

  public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
    checkedChangeListener = listener;
  }

  public void setUncheckedTxt(String uncheckedTxt) {
    uncheckedText = uncheckedTxt;
  }

  @Override
  public void toggle() {
    setChecked(!isChecked());
  }
}
