/*
 * Draws one node of a vertical progress track: a dot in the centre of a square view, with line
 * segments running up, down or both from it. Which segments appear, and whether the dot is grey or
 * black, depends on the hand value set through setHand. The side length and the dot radius come
 * from dimension resources, which are read on every measure and draw.
 */
package com.samsung.ecomm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.samsung.ecomm.global.in.R;

public class TrackProgressLine extends View {

    private Paint paint;

    /**
     * These select the segments onDraw draws. HAND_MIDDLE draws the upper half like HAND_TOP, but
     * leaves the dot in the line's grey instead of black.
     */
    public static int HAND_TOP = 1;
    public static int HAND_BOTH = 0;
    public static int HAND_BOTTOM = 2;
    public static int HAND_MIDDLE = 3;

    private final int lineColor = Color.parseColor("#969696");
    /**
     * Defaults to HAND_BOTH, so a view that never gets setHand draws both halves and a black dot.
     */
    private int hand = HAND_BOTH;

    public TrackProgressLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);

        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(lineColor);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(5f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Scales by the screen's horizontal physical dpi, not the density bucket. For example, with an
     * xdpi of 320, the factor is 320 / 160 = 2.0, so 10 dp becomes 20 px.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int lineLength = getResources().getDimensionPixelSize(R.dimen.track_history_progress_line_length);
        int pointRadius = getResources().getDimensionPixelSize(R.dimen.track_history_progress_circle_radius);

        // FILL makes the dot solid. drawLine still uses the 5 px stroke width, whatever the style.
        paint.setStyle(Paint.Style.FILL);

        // The colour is reset at the start of each draw, so a black dot from an earlier draw does
        // not carry over into the lines.
        paint.setColor(lineColor);
        if (hand == HAND_TOP || hand == HAND_BOTH || hand == HAND_MIDDLE) {
            // lineLength / 2 is integer division, so an odd length of 41 centres at 20.
            canvas.drawLine(lineLength / 2, lineLength / 2, lineLength / 2, 0, paint);
        }

        // The lower half runs from the centre down to the bottom edge. It is drawn only for
        // HAND_BOTTOM and HAND_BOTH.
        if (hand == HAND_BOTTOM || hand == HAND_BOTH) {
            canvas.drawLine(lineLength / 2, lineLength / 2, lineLength / 2, lineLength, paint);
        }

        if (hand == HAND_MIDDLE) {
            paint.setColor(lineColor);
        } else {
            paint.setColor(Color.BLACK);
        }

        canvas.drawCircle(lineLength / 2, lineLength / 2, pointRadius, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getResources().getDimensionPixelSize(R.dimen.track_history_progress_line_length);
        int heigth = getResources().getDimensionPixelSize(R.dimen.track_history_progress_line_length);
        // The size ignores the parent's measure specs and is always a square whose side is the
        // line length in pixels.
        setMeasuredDimension(width, heigth);
    }

    /**
     * Only stores the value. It does not call invalidate, so the change shows on the next draw.
     */
    public void setHand(int hand) {
        this.hand = hand;
    }

}
