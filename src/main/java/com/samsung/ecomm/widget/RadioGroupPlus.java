package com.samsung.ecomm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A radio group whose RadioButtons may be nested at any depth. At most one button is checked at a
 * time, tracked as checkedView, not by id.
 */
public class RadioGroupPlus extends LinearLayout {
  /**
   * While true, checked-change events come from the group's own setChecked calls and are ignored,
   * which keeps the listener from re-entering.
   */
  private boolean isUpdating = false;
  private CheckedChangeCallback checkedCallback;
  private CompoundButton.OnCheckedChangeListener checkedChangeListener;
  private HierarchyChangeRelay hierarchyRelay;
  private View checkedView = null;

  public RadioGroupPlus(Context context, AttributeSet attrs) {
    super(context, attrs);
    initListeners();
  }

  private void initListeners() {
    checkedChangeListener = new ButtonCheckedListener();
    // The internal relay must stay installed. The public setter only replaces the relay's
    // delegate.
    super.setOnHierarchyChangeListener(hierarchyRelay = new HierarchyChangeRelay());
  }

  private void setButtonChecked(View view, boolean checked) {
    if(view != null && view instanceof RadioButton) {
      RadioButton radioButton = (RadioButton) view;
      radioButton.setChecked(checked);
    }
  }

  private void setCheckedView(View checked) {
    checkedView = checked;
    dispatchCheckedCallback();
  }

  @Override
  protected boolean checkLayoutParams(final ViewGroup.LayoutParams p) {
    return p instanceof RadioGroup.LayoutParams;
  }

  @Override
  public CharSequence getAccessibilityClassName() {
    return RadioGroup.class.getName();
  }

  @Override
  protected LayoutParams generateDefaultLayoutParams() {
    return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
  }

  @Override
  public LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new LayoutParams(getContext(), attrs);
  }

  @Override
  public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
    hierarchyRelay.delegate = listener;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    // checkedView is null in this branch, so setButtonChecked does nothing. The only effect is
    // reporting a null selection to the callback.
    if(checkedView == null) {
      isUpdating = true;
      setButtonChecked(checkedView, true);
      isUpdating = false;
      setCheckedView(checkedView);
    }
  }

  @Override
  public void addView(final View child, final int index, final ViewGroup.LayoutParams params) {
    if(child instanceof RadioButton) {

      RadioButton radioButton = (RadioButton)child;
      // A button that is already checked when added takes over the selection and unchecks the
      // previous one. The last checked button added wins.
      if(radioButton.isChecked()) {
        isUpdating = true;
        if(checkedView != null) {
          setButtonChecked(checkedView, false);
        }
        isUpdating = false;

        setCheckedView(child);
      }
    } else {
      recordNestedCheckedButtons(child);
    }

    super.addView(child, index, params);
  }

  private void recordNestedCheckedButtons(View view) {
    if(view instanceof RadioButton) {
      if(((RadioButton) view).isChecked()) {
        isUpdating = true;
        if(checkedView != null) {
          setButtonChecked(checkedView, false);
        }
        isUpdating = false;

        setCheckedView(view);
      }
    } else if(view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for(int i = 0; i < group.getChildCount(); i++) {
        recordNestedCheckedButtons(group.getChildAt(i));
      }
    }
  }

  public View getCheckedRadioButtonView() {
    return checkedView;
  }

  public void setOnCheckedChangeListener(final CheckedChangeCallback checkedChangeCallback) {
    checkedCallback = checkedChangeCallback;
  }

  public void check(View rb) {
    // Checking the current view again does nothing and sends no callback. check(null) clears the
    // selection and reports null.
    if(rb != null && rb == checkedView) {
      return;
    }

    isUpdating = true;
    if(checkedView != null) {
      setButtonChecked(checkedView, false);
    }

    if(rb != null) {
      setButtonChecked(rb, true);
    }
    isUpdating = false;

    setCheckedView(rb);
  }

  /**
   * Dispatches the CheckedCallback if assigned.
   */
  private void dispatchCheckedCallback() {
    if(checkedCallback != null) {
      checkedCallback.onCheckedViewChanged(this, checkedView);
    }
  }

  /**
   * Interface definition for a callback to be invoked when the checked radio button
   * changed in this group.
   */
  public interface CheckedChangeCallback {

    /**
     *
     * @param group The group in which the checked radio button has changed.
     * @param checkedView The view that is now being checked.
     */
    void onCheckedViewChanged(final RadioGroupPlus group, final View checkedView);
  }

  /**
   * <p>This set of layout parameters defaults the width and height of
   * the children to {@link ViewGroup.LayoutParams#WRAP_CONTENT} when they are not specified in the
   * XML file.</p>
   */
  public static class LayoutParams extends LinearLayout.LayoutParams {

    /**
     * <p>Creates a new set of layout parameters with the specified values.</p>
     *
     * @param width Width of the view, either {@link ViewGroup.LayoutParams#MATCH_PARENT},
     *              {@link ViewGroup.LayoutParams#WRAP_CONTENT} or a fixed size in pixels.
     * @param height Height of the view, either {@link ViewGroup.LayoutParams#MATCH_PARENT},
     *               {@link ViewGroup.LayoutParams#WRAP_CONTENT} or a fixed size in pixels.
     */
    public LayoutParams(final int width, final int height) {
      super(width, height);
    }

    /**
     * <p>Creates a new set of layout parameters from the specified attributes.</p>
     *
     * @param c The application's context.
     * @param attrs The attributes defined in XML.
     */
    public LayoutParams(final Context c, final AttributeSet attrs) {
      super(c, attrs);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void setBaseAttributes(final TypedArray a, final int widthAttr, final int heightAttr) {
      // Width and height fall back to WRAP_CONTENT instead of throwing when they are missing from
      // XML.
      if (a.hasValue(widthAttr)) {
        width = a.getLayoutDimension(widthAttr, "layout_width");
      } else {
        width = WRAP_CONTENT;
      }
      if (a.hasValue(heightAttr)) {
        height = a.getLayoutDimension(heightAttr, "layout_height");
      } else {
        height = WRAP_CONTENT;
      }
    }
  }

  private class ButtonCheckedListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Called when the checked state of a compound button has changed.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      if(isUpdating) {
        return;
      }

      isUpdating = true;
      // Only a change to checked needs this, but it also runs on an uncheck. A user uncheck still
      // sets checkedView to that button.
      if(checkedView != null && checkedView != buttonView) {
        setButtonChecked(checkedView, false);
      }
      isUpdating = false;

      setCheckedView(buttonView);
    }
  }

  /**
   * <p>A pass-through listener acts upon the events and dispatches them
   * to another listener. This allows the radio group to set its own internal
   * hierarchy change listener without preventing the user to setup this listener.</p>
   */
  private class HierarchyChangeRelay implements OnHierarchyChangeListener {
    private OnHierarchyChangeListener delegate;

    /**
     * Apply the checked change listener to the radio buttons in the given view and its descendants
     *
     * @param view The view to which the checked change listener should be applied
     */
    public void applyCheckedListener(final View view) {
      if(view instanceof RadioButton) {
        // Buttons without an id get a generated one, so that each can be told apart.
        if(view.getId() == NO_ID) {
          view.setId(generateViewId());
        }

        ((RadioButton)view).setOnCheckedChangeListener(checkedChangeListener);
      }

      // Recursion wires buttons nested in child layouts. Buttons added to those nested layouts
      // later are not wired, because only this group's hierarchy events are relayed.
      if(!(view instanceof ViewGroup)) {
        return;
      }

      ViewGroup group = (ViewGroup)view;
      if(group.getChildCount() == 0) {
        return;
      }

      for(int i = 0; i < group.getChildCount(); i++) {
        applyCheckedListener(group.getChildAt(i));
      }
    }

    @Override
    public void onChildViewAdded(final View parent, final View child) {
      applyCheckedListener(child);

      // Repeats what applyCheckedListener already did for direct children. It has no extra effect.
      if(parent == RadioGroupPlus.this && child instanceof RadioButton) {
        if (child.getId() == NO_ID) {
          child.setId(generateViewId());
        }

        ((RadioButton)child).setOnCheckedChangeListener(checkedChangeListener);
      }

      if (delegate != null) {
        delegate.onChildViewAdded(parent, child);
      }
    }

    @Override
    public void onChildViewRemoved(final View parent, final View child) {
      if(parent == RadioGroupPlus.this && child instanceof RadioButton) {
        ((RadioButton) child).setOnCheckedChangeListener(null);
      }

      if(delegate != null) {
        delegate.onChildViewRemoved(parent, child);
      }
    }
  }
}
