/*
 * A plain Runnable: when run, it calls TagHandler.failListTagsNoLicense with the stored list-tags
 * callback. create only wraps the constructor.
 */
package com.renvivel.perfectlib;

public final class ListTagsRunnable implements Runnable {
    public final TagHandler.ListTagsCallback callback;

    public ListTagsRunnable(TagHandler.ListTagsCallback callback) {
        this.callback = callback;
    }

    public static Runnable create(TagHandler.ListTagsCallback callback) {
        return new ListTagsRunnable(callback);
    }

    @Override
    public final void run() {
        TagHandler.failListTagsNoLicense(callback);
    }
}
