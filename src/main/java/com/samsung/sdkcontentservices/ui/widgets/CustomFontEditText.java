/*
 * An edit text that takes its typeface from an asset font, like the other custom font widgets, and
 * also reports taps on its compound drawables. Drawables set through
 * setCompoundDrawablesWithIntrinsicBounds are remembered in fields. On ACTION_DOWN, onTouchEvent
 * builds a hit rectangle for each remembered drawable and tells the DrawableClickListener which
 * side was tapped. Nothing is reported until a listener is set with setDrawableClickListener, and
 * the touch is always passed on to the normal edit text handling as well.
 */
package com.samsung.sdkcontentservices.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.samsung.sdkcontentservices.R;

public class CustomFontEditText extends AppCompatEditText {

    protected Drawable mDrawableLeft;
    protected Drawable mDrawableTop;
    protected Drawable mDrawableRight;
    protected Drawable mDrawableBottom;
    /**
     * These are the view-local coordinates of the last ACTION_DOWN, recorded only while a listener
     * is set.
     */
    protected int mActionX;
    protected int mActionY;
    protected DrawableClickListener mClickListener;

    /**
     * This constructor is for creation from code only, so no sdkFont attribute is read and the
     * default typeface stays.
     */
    public CustomFontEditText(Context context) {
        super(context);
    }

    public CustomFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CustomFontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomFont(context, attrs);
    }

    /**
     * The font name is copied into a String before recycle, because the TypedArray must not be
     * used after it is returned to the pool.
     */
    private void setCustomFont(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        String customFont = typedArray.getString(R.styleable.CustomFontTextView_sdkFont);
        setCustomFont(context, customFont);
        typedArray.recycle();
    }

    /**
     * The asset path is "fonts/" plus the name. A null name returns false and leaves the typeface
     * unchanged; in the layout editor, a null typeface also returns false.
     */
    public boolean setCustomFont(Context context, String font) {
        if (font == null) return false;
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + font);
        if (isInEditMode() && (typeface == null)) return false;
        setTypeface(typeface);
        return true;
    }

    @Override
    protected void finalize() throws Throwable {
        mDrawableRight = null;
        mDrawableBottom = null;
        mDrawableLeft = null;
        mDrawableTop = null;
        mClickListener = null;
        super.finalize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each hit area is at least 48 dp on each side so small icons stay easy to tap. At density
        // 2.0 this is 96 px.
        int minHitSize = (int) (48 * getResources().getDisplayMetrics().density);

        // Only the press can start a drawable click; moves and releases go straight to the normal
        // handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mClickListener != null) {
                mActionX = (int) event.getX();
                mActionY = (int) event.getY();

                // Sides are tested in the order left, right, top, bottom, and each later test runs
                // only while no side has matched, so where areas overlap the earlier side wins.
                DrawableClickListener.DrawablePosition drawablePosition = null;

                // this works for left since container shares 0,0 origin with bounds
                if (mDrawableLeft != null) {
                    Rect bounds = mDrawableLeft.getBounds();
                    // The left area starts at x 0, is as wide as the drawable or the minimum,
                    // whichever is larger, and is centred vertically. Example: view height 120 px,
                    // minimum 96 px and a 48 px tall icon give top 60 - 48 = 12 and bottom 60 + 48
                    // = 108.
                    int boundsWidth = bounds.width() < minHitSize ? minHitSize : bounds.width();
                    int boundsTop;
                    int boundsBottom;
                    if (bounds.height() < minHitSize) {
                        boundsTop = (getMeasuredHeight() / 2) - (minHitSize / 2);
                        boundsBottom = getMeasuredHeight() / 2 + (minHitSize / 2);
                    } else {
                        int boundsHeight = bounds.height();
                        boundsTop = (getMeasuredHeight() / 2) - (boundsHeight / 2);
                        boundsBottom = boundsTop + boundsHeight;
                    }
                    Rect drawableRect = new Rect(0, boundsTop, boundsWidth, boundsBottom);

                    if (drawableRect.contains(mActionX, mActionY)) {
                        drawablePosition = DrawableClickListener.DrawablePosition.LEFT;
                    }
                }

                if (mDrawableRight != null && drawablePosition == null) {
                    Rect bounds = mDrawableRight.getBounds();
                    int boundsLeft;
                    int boundsRight;
                    // The right area is anchored to the measured width. With width 600 and minimum
                    // 96, a 40 px wide icon gives x 504 to 600.
                    if (bounds.width() < minHitSize) {
                        boundsLeft = getMeasuredWidth() - minHitSize;
                        boundsRight = getMeasuredWidth();
                    } else {
                        int boundsWidth = bounds.width();
                        boundsRight = getMeasuredWidth();
                        boundsLeft = boundsRight - boundsWidth;
                    }
                    int boundsTop;
                    int boundsBottom;
                    if (bounds.height() < minHitSize) {
                        boundsTop = (getMeasuredHeight() / 2) - (minHitSize / 2);
                        boundsBottom = getMeasuredHeight() / 2 + (minHitSize / 2);
                    } else {
                        int boundsHeight = bounds.height();
                        boundsTop = (getMeasuredHeight() / 2) - (boundsHeight / 2);
                        boundsBottom = boundsTop + boundsHeight;
                    }

                    Rect drawableRect = new Rect(boundsLeft, boundsTop, boundsRight, boundsBottom);

                    if (drawableRect.contains(mActionX, mActionY)) {
                        drawablePosition = DrawableClickListener.DrawablePosition.RIGHT;
                    }
                }

                if (mDrawableTop != null && drawablePosition == null) {
                    Rect bounds = mDrawableTop.getBounds();
                    int boundsLeft;
                    int boundsRight;
                    // The top area is centred horizontally and runs from y 0 down by the drawable
                    // height or the minimum, whichever is larger.
                    if (bounds.width() < minHitSize) {
                        boundsLeft = getMeasuredWidth() / 2 - (minHitSize / 2);
                        boundsRight = boundsLeft + minHitSize;
                    } else {
                        int boundsWidth = bounds.width();
                        boundsLeft = getMeasuredWidth() / 2 - (boundsWidth / 2);
                        boundsRight = boundsLeft + boundsWidth;
                    }
                    int boundsTop = 0;
                    int boundsBottom;
                    if (bounds.height() < minHitSize) {
                        boundsBottom = minHitSize;
                    } else {
                        int boundsHeight = bounds.height();
                        boundsBottom = boundsTop + boundsHeight;
                    }

                    Rect drawableRect = new Rect(boundsLeft, boundsTop, boundsRight, boundsBottom);

                    if (drawableRect.contains(mActionX, mActionY)) {
                        drawablePosition = DrawableClickListener.DrawablePosition.TOP;
                    }
                }

                if (mDrawableBottom != null && drawablePosition == null) {
                    Rect bounds = mDrawableBottom.getBounds();
                    int boundsLeft;
                    int boundsRight;
                    if (bounds.width() < minHitSize) {
                        boundsLeft = getMeasuredWidth() / 2 - (minHitSize / 2);
                        boundsRight = boundsLeft + minHitSize;
                    } else {
                        int boundsWidth = bounds.width();
                        boundsLeft = getMeasuredWidth() / 2 - (boundsWidth / 2);
                        boundsRight = boundsLeft + boundsWidth;
                    }
                    int boundsTop;
                    int boundsBottom;
                    // The bottom area ends at the measured height and extends upward by the
                    // drawable height or the minimum. Height 120 with a small icon gives 120 - 96
                    // = 24 to 120.
                    if (bounds.height() < minHitSize) {
                        boundsTop = getMeasuredHeight() - minHitSize;
                        boundsBottom = getMeasuredHeight();
                    } else {
                        boundsBottom = getMeasuredHeight();
                        int boundsHeight = bounds.height();
                        boundsTop = boundsBottom - boundsHeight;
                    }

                    Rect drawableRect = new Rect(boundsLeft, boundsTop, boundsRight, boundsBottom);

                    if (drawableRect.contains(mActionX, mActionY)) {
                        drawablePosition = DrawableClickListener.DrawablePosition.BOTTOM;
                    }
                }

                // The listener is called first, and the event still goes to the superclass, so
                // focus and cursor placement behave as for a plain tap.
                if (drawablePosition != null) {
                    mClickListener.onClick(drawablePosition);
                    return super.onTouchEvent(event);
                }
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * The drawable fields change only here, apart from finalize. The super call keeps the normal
     * drawing at intrinsic size.
     */
    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        mDrawableLeft = left;
        mDrawableTop = top;
        mDrawableRight = right;
        mDrawableBottom = bottom;

        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /**
     * Passing null turns off drawable hit testing, because onTouchEvent checks for a listener
     * before doing any geometry.
     */
    public void setDrawableClickListener(DrawableClickListener listener) {
        this.mClickListener = listener;
    }

    /**
     * This is the callback for drawable taps; target names the side whose hit area contained the
     * press.
     */
    public interface DrawableClickListener {
        void onClick(DrawablePosition target);

        enum DrawablePosition {TOP, BOTTOM, LEFT, RIGHT}
    }
}
