package com.samsung.ecomm.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class WrapContentHeightViewPager extends ViewPager {

    // view whose measured height the pager takes
    private View measuredView;

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /* Sets the view the pager wraps its height to; the position is not used. */
    public void setContentView(View measuredView, int position) {
        this.measuredView = measuredView;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no view set, the pager measures as a normal ViewPager.
        if(measuredView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Measures the chosen view with unbounded height so it reports its full natural height
        // rather than being clipped by the pager's own limit.
        measuredView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // target view height
        int height = measuredView.getMeasuredHeight() > 0 ? measuredView.getMeasuredHeight() : 0;

        // The pager's height is forced to exactly the child's height; the incoming height spec is
        // ignored whenever a view is set.
        int measureHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, measureHeight);
    }
}
