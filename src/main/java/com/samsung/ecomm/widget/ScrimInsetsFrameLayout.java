/*
 * Extends the Material library's internal ScrimInsetsFrameLayout so that one optional callback
 * receives each window insets change after the base class has applied it; the lint suppressions
 * cover that class being a restricted API.
 */
package com.samsung.ecomm.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.WindowInsetsCompat;

public class ScrimInsetsFrameLayout extends com.google.android.material.internal.ScrimInsetsFrameLayout {
  private InsetsCallback insetsCallback;

  @SuppressLint("RestrictedApi")
  public ScrimInsetsFrameLayout(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  @SuppressLint("RestrictedApi")
  protected void onInsetsChanged(final WindowInsetsCompat insets) {
    super.onInsetsChanged(insets);

    if(insetsCallback != null) {
      insetsCallback.onInsetsChanged(insets);
    }
  }

  public void setOnInsetsCallback(InsetsCallback insetsCallback) {
    this.insetsCallback = insetsCallback;
  }

  public interface InsetsCallback {
    void onInsetsChanged(final WindowInsetsCompat insets);
  }

}
