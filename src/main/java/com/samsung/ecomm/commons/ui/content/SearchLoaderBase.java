/*
 * Caches the last SearchResult and follows the AsyncTaskLoader lifecycle: start hands back the
 * cache and reloads only when none exists or content changed, stop cancels a running load, and
 * reset drops the cache.
 */
package com.samsung.ecomm.commons.ui.content;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.samsung.ecomm.commons.ui.util.sort.Sort;

import java.util.List;

/**
 * Base of the product list loaders: loads off the main thread with the filters and sort the list
 * screen applied, keeps the last result and hands it again when the screen starts anew. SearchType
 * names the predefined lists a screen can ask for instead of a list of ids.
 */
public abstract class SearchLoaderBase extends AsyncTaskLoader<SearchResult> {

    public enum SearchType {
        RecentlyViewed
    }

    protected final List<SearchFilter> filters;
    protected final Sort sort;
    /**
     * Kept even while stopped, so the next start can show it at once.
     */
    private SearchResult result;

    protected SearchLoaderBase(Context context, List<SearchFilter> filters, Sort sort) {
        super(context);
        this.filters = filters;
        this.sort = sort;
    }

    @Override
    protected void onStartLoading() {
        if (result != null) {
            deliverResult(result);
        }
        // takeContentChanged also clears the changed flag, so one change causes one reload.
        if (takeContentChanged() || result == null) {
            forceLoad();
        }
    }

    @Override
    public void deliverResult(SearchResult data) {
        result = data;
        // A result that arrives while stopped is only cached and is shown on the next start.
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        onStopLoading();
        // Cleared after cancelling, so the next start always loads anew.
        result = null;
    }
}
