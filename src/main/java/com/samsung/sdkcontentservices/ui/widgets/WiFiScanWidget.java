/*
 * An image view that shows a Wi-Fi icon with an animated white fade sweeping over it. On the first
 * pre-draw with a measured size, it builds a vertical gradient bitmap four times the view height
 * and an animator that moves the bitmap's y offset. onDraw then paints the bitmap over the icon at
 * that offset. Attaching to a window starts the animator and detaching cancels it. The first
 * pre-draw also starts it, because the animator can be missing when the view is attached.
 */
package com.samsung.sdkcontentservices.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.samsung.sdkcontentservices.R;
import com.samsung.sdkcontentservices.utils.Logger;

public class WiFiScanWidget extends AppCompatImageView {

    /**
     * HEIGHT_FACTOR is how many view heights the gradient bitmap spans. ANIMATION_DURATION is the
     * length of one sweep cycle in milliseconds.
     */
    public final static int HEIGHT_FACTOR = 4;
    public final static int ANIMATION_DURATION = 1500;

    /**
     * This is the y position of the bitmap's top edge in view pixels, ranging from 0 down to minus
     * four view heights.
     */
    protected int drawHeightOffset = 0;
    protected boolean animationStarted = false;
    protected GradientShieldDrawable gradientShieldDrawable = null;
    protected ValueAnimator scannerAnimation = null;

    public WiFiScanWidget(Context context) {
        this(context, null);
    }

    public WiFiScanWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WiFiScanWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setImageResource(R.drawable.ic_wifi);
        // Sizes are not known until the first layout, so the bitmap and the animator are built in
        // the first pre-draw with a measured size. The listener then removes itself so this
        // happens once.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                Logger.d("onPreDraw height: " + (getMeasuredHeight() * HEIGHT_FACTOR));
                // Returning true with a zero size lets the frame draw and keeps the listener
                // registered for a later pass.
                if (getMeasuredWidth() == 0 || getMeasuredHeight() == 0) {
                    return true;
                }
                getViewTreeObserver().removeOnPreDrawListener(this);
                gradientShieldDrawable = new GradientShieldDrawable(getMeasuredWidth(), getMeasuredHeight() * HEIGHT_FACTOR);
                // The three values make a round trip. For a 50 px tall view, the offset goes 0 to
                // -200 and back to 0 within one 1500 ms cycle, so RESTART begins each repeat where
                // the last one ended, with no jump.
                scannerAnimation = ValueAnimator.ofInt(0, getMeasuredHeight() * -1 * HEIGHT_FACTOR, 0);
                scannerAnimation.setDuration(ANIMATION_DURATION);
                scannerAnimation.setRepeatCount(ValueAnimator.INFINITE);
                scannerAnimation.setRepeatMode(ValueAnimator.RESTART);
                scannerAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                scannerAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        drawHeightOffset = (int) animation.getAnimatedValue();
                        invalidate();
                    }
                });
                startScanning();
                return true;
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startScanning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScanning();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing after super.onDraw puts the bitmap on top of the icon. For view height h, offset
        // 0 shows the bitmap's top quarter, which is solid white. Offset -3h or lower shows only
        // the transparent bottom quarter or nothing, leaving the icon bare.
        super.onDraw(canvas);
        // The bitmap exists only once the pre-draw step has seen a measured size.
        if (gradientShieldDrawable != null) {
            canvas.drawBitmap(gradientShieldDrawable.getBitmap(), 0, drawHeightOffset, null);
        }
    }

    /**
     * This does nothing until the pre-draw step has created the animator. animationStarted records
     * whether start or stop ran last.
     */
    public void startScanning() {
        if (scannerAnimation != null) {
            animationStarted = true;
            scannerAnimation.start();
        }
    }

    public void stopScanning() {
        if (scannerAnimation != null) {
            animationStarted = false;
            scannerAnimation.cancel();
        }
    }

    /**
     * The gradient is rendered once into an ARGB_8888 bitmap, so each frame only copies pixels
     * instead of running the shader.
     */
    private final static class GradientShieldDrawable {
        /**
         * With positions, the colors give solid white over the top quarter, a fade to fully
         * transparent white across the middle half, and transparency over the bottom quarter.
         */
        protected final int[] colors = new int[]{Color.WHITE, Color.WHITE, Color.argb(0, 255, 255, 255), Color.argb(0, 255, 255, 255)};
        protected final float[] positions = new float[]{0.0f, 0.25f, 0.75f, 1.0f};
        protected Bitmap bitmap;
        protected Paint paint;

        public GradientShieldDrawable(int w, int h) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            Shader shader = new LinearGradient(0, 0, 0, h, colors, positions, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

}
