/*
 * Draws one header view into a RecyclerView without making it an adapter row. getItemOffsets opens
 * a gap above the first line of rows equal to the header's height plus the shadow. drawHeader then
 * paints the header into that gap, relative to the row at adapter position 0. The header is
 * measured lazily against the list's size and reused.
 */
package com.samsung.chatbot.ui.fragment;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a header view above the first row of the chat list and keeps room for it. With
 * sticky set the header stays at the top while scrolling; parallax moves it at that fraction of
 * the scroll, shadowSize adds room below it, and columns tells how many rows share the first line.
 */
public class HeaderDecoration extends RecyclerView.ItemDecoration {

    private final View mView;
    private final boolean mSticky;
    private final float mParallax;
    private final float mShadowSize;
    private final int mColumns;

    public HeaderDecoration(View view, boolean sticky, float parallax, float shadowSize, int columns) {
        mView = view;
        mSticky = sticky;
        mParallax = parallax;
        mShadowSize = shadowSize;
        mColumns = columns;
    }

    private void measure(RecyclerView parent) {
        // Only an unmeasured header is measured, so later content changes keep the first size.
        if (mView.getMeasuredHeight() <= 0) {
            mView.measure(View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(parent.getMeasuredHeight(), View.MeasureSpec.AT_MOST));
            // Layout at the origin gives the header and its children the bounds that draw needs;
            // placement is done later by translating the canvas.
            mView.layout(0, 0, mView.getMeasuredWidth(), mView.getMeasuredHeight());
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every row with an adapter position below mColumns gets the gap, so a grid's whole first
        // line starts at the same height.
        if (parent.getChildAdapterPosition(view) < mColumns) {
            measure(parent);
            outRect.set(0, mView.getMeasuredHeight() + (int) mShadowSize, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDraw paints beneath the rows, so a non-sticky header scrolls away with them.
        if (!mSticky) {
            drawHeader(c, parent);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDrawOver paints above the rows, so a sticky header covers rows that scroll under it.
        if (mSticky) {
            drawHeader(c, parent);
        }
    }

    private void drawHeader(Canvas c, RecyclerView parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == 0) {
                measure(parent);
                // Example: row top 300, header 100 and shadow 8 give 192. In sticky mode a
                // negative result such as -58 is clamped to 0, which pins the header at the top.
                float top = child.getTop() - mView.getMeasuredHeight() - mShadowSize;
                if (mSticky) {
                    top = Math.max(0, top);
                } else {
                    // With parallax 0.5 and the numbers above, 192*0.5 + 200*0.5 = 196, a point
                    // between the positions with and without the shadow.
                    top = top * (1 - mParallax) + (child.getTop() - mView.getMeasuredHeight()) * mParallax;
                }
                c.save();
                c.translate(0, top);
                mView.draw(c);
                c.restore();
                return;
            }
        }
        // Row 0 is off screen here, so a sticky header is drawn unshifted at the top and a
        // non-sticky one is not drawn at all.
        if (mSticky) {
            measure(parent);
            mView.draw(c);
        }
    }
}
