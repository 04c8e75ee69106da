/*
 * Page indicator that follows which RecyclerView item a SnapHelper has snapped to.
 * attachRecyclerView stores the list and snap helper, builds the dots and hooks the scroll
 * listener, and each scroll then selects the snapped position. Callers must register the adapter
 * observer on the adapter themselves, through getAdapterDataObserver. That observer rebuilds the
 * dots when the item count no longer matches the number of child views.
 */
package com.samsung.carouselindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class CircleIndicator2 extends CarouselIndicatorBase {

    private RecyclerView recyclerView;

    private SnapHelper snapHelper;

    public CircleIndicator2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs on every scroll step. While no view is snapped, the current selection is left
     * unchanged.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            final int pos = findSnapPosition(recyclerView.getLayoutManager());
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }

            selectPosition(pos);
        }
    };

    /**
     * Every range callback funnels into onChanged, so all data changes go through the same count
     * check.
     */
    private final RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();

            if (recyclerView == null) {
                return;
            }

            final RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            final int itemCount = adapter == null ? 0 : adapter.getItemCount();

            // When the count equals the number of indicator children, no dot needs adding or
            // removing, so nothing is rebuilt. For example, changing one item in a five-item list
            // that already has five dots returns here.
            if (itemCount == getChildCount()) {
                return;
            }

            // A selection still inside the new count is re-read from the snap helper. One past the
            // end is cleared: a selection of 4 after the list shrinks to 3 items becomes
            // NO_POSITION.
            if (selectedPosition < itemCount) {
                selectedPosition = findSnapPosition(recyclerView.getLayoutManager());
            } else {
                selectedPosition = RecyclerView.NO_POSITION;
            }

            refreshIndicator();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            super.onItemRangeChanged(positionStart, itemCount, payload);
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            onChanged();
        }
    };

    /**
     * Needs attachRecyclerView to have run first, since recyclerView is used without a null check.
     * A missing adapter yields zero dots.
     */
    private void refreshIndicator() {
        final RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        final int itemCount = adapter == null ? 0 : adapter.getItemCount();

        final int initialPosition = findSnapPosition(recyclerView.getLayoutManager());
        initIndicators(itemCount, initialPosition);
    }

    public RecyclerView.AdapterDataObserver getAdapterDataObserver() {
        return adapterDataObserver;
    }

    public void attachRecyclerView(final RecyclerView recyclerView, SnapHelper snapHelper) {
        this.recyclerView = recyclerView;
        this.snapHelper = snapHelper;
        // Resetting the selection first stops an index from a previously attached list from
        // carrying over.
        selectedPosition = RecyclerView.NO_POSITION;
        refreshIndicator();
        // Removing before adding keeps repeated attach calls from registering the same listener
        // twice.
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Returns the adapter position of the view the snap helper currently snaps to.
     *
     * @param layoutManager the RecyclerView's current LayoutManager
     * @return the snapped view position, or NO_POSITION if there is none
     */
    public int findSnapPosition(RecyclerView.LayoutManager layoutManager) {
        // snapHelper is dereferenced below, so this also needs attachRecyclerView to have run.
        if (layoutManager == null) {
            return RecyclerView.NO_POSITION;
        }
        final View centeredView = snapHelper.findSnapView(layoutManager);
        if (centeredView == null) {
            return RecyclerView.NO_POSITION;
        }

        return layoutManager.getPosition(centeredView);
    }
}
