/*
 * Is a size-changing Animation that grows a view from height 0 to its measured height, or shrinks
 * it from its current height to 0. The constructor records the target or starting height.
 * applyTransformation() then sets the layout height on every frame and requests a layout.
 */
package com.samsung.ecomm.commons.ui.view.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Opens a view to its full height ({@link #EXPAND}) or closes it to nothing and hides it ({@link #COLLAPSE}).
 */
public class ExpandAnimation extends Animation {
    public static final int EXPAND = 0;
    public static final int COLLAPSE = 1;

    private final View view;
    private final int type;
    private final int fullHeight;

    public ExpandAnimation(View view, int duration, int type) {
        this.view = view;
        this.type = type;
        setDuration(duration);
        if (type == EXPAND) {
            // Measuring at the parent's exact width lets wrapping content report its true height;
            // before the parent is laid out, its width is 0 and the measure is unspecified.
            int width = view.getParent() instanceof View ? ((View) view.getParent()).getWidth() : 0;
            view.measure(width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                            : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            fullHeight = view.getMeasuredHeight();
            // The view is shrunk to 0 and made visible before the animation runs, so it opens from
            // nothing with no flash at full size.
            view.getLayoutParams().height = 0;
            view.setVisibility(View.VISIBLE);
        } else {
            // Collapse starts from the laid-out height, so the view should already be laid out.
            fullHeight = view.getHeight();
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (type == EXPAND) {
            // With fullHeight 200, frame 0.25 gives 50; the last frame sets WRAP_CONTENT, so later
            // content changes resize the view.
            params.height = interpolatedTime >= 1f ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (fullHeight * interpolatedTime);
        } else if (interpolatedTime >= 1f) {
            // The last collapse frame hides the view instead of setting height 0; the height stays
            // at its last animated value.
            view.setVisibility(View.GONE);
        } else {
            // With fullHeight 200, frame 0.25 gives 200 - 50 = 150.
            params.height = fullHeight - (int) (fullHeight * interpolatedTime);
        }
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
