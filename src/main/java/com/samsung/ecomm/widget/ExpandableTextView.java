/*
 * A vertical layout that holds a text view plus an optional icon and label. It truncates long text
 * to maxLines and animates between the truncated and full height when tapped. setText flags a
 * re-measure. The next onMeasure measures the text without limits. If the text has more lines than
 * maxLines, it records the full text height, truncates the text, shows the controls, and posts a
 * task that records the truncated height and the space the controls take. onClick flips the state
 * and runs ExpandAnimation, which sets this view's height and the text's maximum height on every
 * frame. While `expanded` is true, the text is limited to maxLines and the expand icon and label
 * are shown.
 */
package com.samsung.ecomm.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.ecomm.global.in.R;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private int maxLines;
    protected TextView textView;
    protected ImageView expandIcon;
    protected TextView expandText;
    private Drawable expandDrawable;
    private Drawable collapseDrawable;
    private String expandLabel;
    private String collapseLabel;

    private int animDuration;
    private float fadeAlpha;
    /**
     * True means the truncated state: onMeasure applies maxLines and the expand icon and label are
     * shown. The state listener receives the negation.
     */
    private boolean expanded = true;
    private boolean animating;
    private boolean needsMeasure;
    /**
     * The measured height of this whole view while truncated. It is recorded in the posted task
     * and is the animation target when truncating again.
     */
    private int collapsedHeight;
    /**
     * This view's height minus the text view's height, which is the space taken by the controls
     * and padding. Each animation frame subtracts it to get the text's maximum height.
     */
    private int heightOffset;
    private ExpandStateListener expandStateListener;
    /**
     * When set, onClick stores each new state in it under position.
     */
    private SparseBooleanArray expandStates;
    private int position;
    /**
     * The height of every text line plus the text view's compound padding, from getFullTextHeight.
     */
    private int fullHeight;

    public interface ExpandStateListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    public ExpandableTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    /**
     * Uses the theme-aware getDrawable on Lollipop and later, and the older overload before that.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Drawable getDrawableCompat(final Context context, final int drawableRes) {
        final Resources res = context.getResources();
        if (hasLollipop()) {
            return res.getDrawable(drawableRes, context.getTheme());
        } else {
            return res.getDrawable(drawableRes);
        }
    }

    /**
     * The defaults are 8 lines, 300 ms and a starting alpha of 0.7. Missing drawables and labels
     * fall back to bundled resources. The view starts GONE until setText receives non-empty text.
     */
    private void readAttributes(final AttributeSet attrs) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, com.samsung.ecomm.commons.ui.StyleableResources.ExpandableTextView);
        maxLines = a.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, 8);
        animDuration = a.getInt(R.styleable.ExpandableTextView_animDuration, 300);
        fadeAlpha = a.getFloat(R.styleable.ExpandableTextView_animAlphaStart, .7f);
        expandDrawable = a.getDrawable(R.styleable.ExpandableTextView_expandDrawable);
        collapseDrawable = a.getDrawable(R.styleable.ExpandableTextView_collapseDrawable);
        expandLabel = a.getString(R.styleable.ExpandableTextView_expandLabel);
        collapseLabel = a.getString(R.styleable.ExpandableTextView_collapseLabel);

        if (expandDrawable == null) {
            expandDrawable = getDrawableCompat(getContext(), R.drawable.ic_expand_more_black_12dp);
        }
        if (collapseDrawable == null) {
            collapseDrawable = getDrawableCompat(getContext(), R.drawable.ic_expand_less_black_12dp);
        }
        if (expandLabel == null) {
            expandLabel = getResources().getString(R.string.product_details_page_read_more);
        }
        if (collapseLabel == null) {
            collapseLabel = getResources().getString(R.string.product_details_page_read_less);
        }

        // Every attribute has been read by this point. The TypedArray must not be used after
        // recycle.
        a.recycle();

        // enforce vertical orientation
        setOrientation(VERTICAL);

        // default visibility to GONE
        setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    /**
     * The expandable_text child must exist, because later calls use it without a null check. The
     * icon and label are optional and are null-checked everywhere. Tapping the text toggles the
     * state too.
     */
    private void bindViews() {
        textView = findViewById(R.id.expandable_text);
        textView.setOnClickListener(this);
        expandIcon = findViewById(R.id.expand_collapse);
        if (expandIcon != null) {
            expandIcon.setImageDrawable(expanded ? expandDrawable : collapseDrawable);
            expandIcon.setOnClickListener(this);
        }
        expandText = findViewById(R.id.expand_collapse_text);
        if (expandText != null) {
            expandText.setText(expanded ? expandLabel : collapseLabel);
            expandText.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while a control is hidden. onMeasure hides them and shows them again
        // only when the text has more lines than maxLines.
        if (expandIcon != null && expandIcon.getVisibility() != VISIBLE) {
            return;
        }
        if (expandText != null && expandText.getVisibility() != VISIBLE) {
            return;
        }
        expanded = !expanded;
        if (expandIcon != null) {
            expandIcon.setImageDrawable(expanded ? expandDrawable : collapseDrawable);
        }
        if (expandText != null) {
            expandText.setText(expanded ? expandLabel : collapseLabel);
        }

        if (expandStates != null) {
            expandStates.put(position, expanded);
        }

        animating = true;

        final Animation animation;
        if (expanded) {
            // Going to the truncated state animates to collapsedHeight. Going to the full state
            // adds the text's missing height. For example, a 300 px view whose text is 240 px of a
            // full 600 px gets a target of 300 + 600 - 240 = 660.
            animation = new ExpandAnimation(this, getHeight(), collapsedHeight);
        } else {
            animation = new ExpandAnimation(this, getHeight(), getHeight() + fullHeight - textView.getHeight());
        }
        // Keeps the final frame's transformation once the animation ends.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
                // The text jumps to fadeAlpha when the animation starts, and applyTransformation
                // raises it back to 1.
                applyAlphaAnimation(textView, fadeAlpha);
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                clearAnimation();
                animating = false;
                if (expandStateListener != null) {
                    // Receives !expanded, so the value is true once the text has been opened to
                    // full height.
                    expandStateListener.onExpandStateChanged(textView, !expanded);
                }
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }
        });

        // Cancels any animation still running before the new one starts.
        clearAnimation();
        startAnimation(animation);
    }

    //
    // Event Handling
    //

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        // Returning true while animating keeps touch events away from the children, so a
        // mid-animation tap cannot start another toggle.
        return animating;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // needsMeasure is set to true in setText(), indicating we need to re-measure
        if (!needsMeasure || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Reset flag for a fresh round of measuring in onMeasure
        needsMeasure = false;

        // Hide views so we can compute full text height
        if (expandIcon != null) {
            expandIcon.setVisibility(GONE);
        }
        if (expandText != null) {
            expandText.setVisibility(GONE);
        }
        // Ensure TextView is not constrained
        textView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // If we don't have more than maxLines, nothing to animate. Bail.
        if (textView.getLineCount() <= maxLines) {
            return;
        }

        // Read after the unconstrained measure, while the text layout still holds every line.
        fullHeight = getFullTextHeight(textView);

        // Only the truncated state limits the lines. In the full state the text keeps all its
        // lines and the controls stay visible.
        if (expanded) {
            textView.setMaxLines(maxLines);
        }
        if (expandIcon != null) {
            expandIcon.setVisibility(VISIBLE);
        }
        if (expandText != null) {
            expandText.setVisibility(VISIBLE);
        }

        // Now re-measure
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Measuring does not give final heights, so the values are read in a task that runs after
        // layout. This happens only in the truncated state, so collapsedHeight is the truncated
        // size.
        if (expanded) {
            // Calculate the height offset that accounts for the button height/padding
            textView.post(new Runnable() {
                @Override
                public void run() {
                    // For example, a 200 px view whose text is 160 px gives an offset of 40.
                    heightOffset = getHeight() - textView.getHeight();
                    // Record the collapsed height
                    collapsedHeight = getMeasuredHeight();
                }
            });
        }
    }

    //
    // Public calls
    //

    public void setMovementMethod(MovementMethod method) {
        // Needs the children bound in onFinishInflate, because textView is null before that. The
        // same holds for setText and setTypeface.
        textView.setMovementMethod(method);
    }

    /**
     * Set the state change listener. It will be called immediately after every state change update with current view
     * and new state.
     *
     * @param listener A callback that will be invoked on changing state.
     */
    public void setOnExpandStateChangeListener(ExpandStateListener listener) {
        this.expandStateListener = listener;
    }

    @Override
    public void setOrientation(final int orientation) {
        // The layout must stay vertical. readAttributes sets VERTICAL from the constructor, and
        // HORIZONTAL is rejected here.
        if (HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    /**
     * getLayoutParams is dereferenced below, so the view must already have layout params from its
     * parent.
     */
    public void setText(final CharSequence text) {
        needsMeasure = true;
        textView.setText(text);
        // Hide the whole view when there is no text
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        // Drops the height an earlier expand or collapse animation left, so the new text is measured afresh
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    /**
     * Returns an empty string before the children are bound, instead of failing.
     */
    public CharSequence getText() {
        return textView == null ? "" : textView.getText();
    }

    public void setTypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    //
    // Helper methods
    //

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void applyAlphaAnimation(View view, float alpha) {
        // Uses setAlpha on API 11 and later. Earlier versions get a zero-length AlphaAnimation
        // whose fillAfter holds the alpha.
        if (hasHoneycomb()) {
            view.setAlpha(alpha);
        } else {
            AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
            // make it instant
            alphaAnimation.setDuration(0);
            alphaAnimation.setFillAfter(true);
            view.startAnimation(alphaAnimation);
        }
    }

    private static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    private static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * getLineTop(lineCount) is the bottom of the last line. For example, 10 lines of 20 px with 8
     * px padding above and below gives 200 + 8 + 8 = 216. The text layout must exist, which it
     * does after a measure.
     */
    private static int getFullTextHeight(TextView textView) {
        Layout layout = textView.getLayout();
        return layout.getLineTop(textView.getLineCount()) + textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
    }

    /**
     * An inner class that reads the outer view's animDuration, heightOffset, fadeAlpha and
     * textView.
     */
    class ExpandAnimation extends Animation {
        private final int startHeight;
        private final int endHeight;
        private final View view;

        public ExpandAnimation(View view, int startHeight, int endHeight) {
            this.view = view;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(animDuration);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            // Tells the framework that this animation changes the view's bounds.
            return true;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Interpolates linearly. For example, going from 300 to 660 at time 0.5 gives 480, and
            // the text is capped at 480 minus heightOffset.
            final int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            textView.setMaxHeight(newHeight - heightOffset);
            // Skipped when fadeAlpha is exactly 1. Otherwise the alpha rises from fadeAlpha to 1,
            // for example from 0.7 to 0.85 at time 0.5.
            if (Float.compare(fadeAlpha, 1f) != 0) {
                applyAlphaAnimation(textView, fadeAlpha + interpolatedTime * (1f - fadeAlpha));
            }
            // Pins this view to a fixed height. setText later restores WRAP_CONTENT.
            view.getLayoutParams().height = newHeight;
            view.requestLayout();
        }

    }

}
