/*
 * Zooms an image view by pinch: a ScaleGestureDetector multiplies a stored zoom factor, setZoom
 * clamps it and applies it as view scale on both axes, and onTouchEvent feeds every event to the
 * detector before deciding whether to consume it.
 */
package com.samsung.ecomm.commons.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/** An image that a pinch zooms (1x to 3x) and resetZoom returns to its size. */
public class ZoomableImageView extends AppCompatImageView {

    private static final float MAX_ZOOM = 3f;
    private final ScaleGestureDetector scaleDetector;
    /**
     * Current scale; it stays within 1 to MAX_ZOOM because only setZoom changes it after the
     * initial 1.
     */
    private float zoom = 1f;

    public ZoomableImageView(Context context) {
        this(context, null);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scale factors compound. At zoom 2, a factor of 1.2 asks for 2.4. At 2.8 the same
                // factor asks for 3.36, which is clamped to 3.
                setZoom(zoom * detector.getScaleFactor());
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Consumes the event while a pinch runs or the view is zoomed in, so the default image
        // view handling only runs at zoom 1.
        return scaleDetector.isInProgress() || zoom > 1f || super.onTouchEvent(event);
    }

    private void setZoom(float value) {
        zoom = Math.max(1f, Math.min(MAX_ZOOM, value));
        // Scales the view itself, not the image matrix, around its default pivot.
        setScaleX(zoom);
        setScaleY(zoom);
    }

    public void resetZoom() {
        setZoom(1f);
    }
}
