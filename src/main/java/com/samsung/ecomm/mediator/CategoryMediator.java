/*
 * An eagerly created singleton that returns the cached root-category cursor from the product
 * database, or null when it is empty.
 */
package com.samsung.ecomm.mediator;

import android.database.Cursor;

import com.sec.android.milksdk.core.db.helpers.ProductDbHelper;

/** The catalogue's categories as the category screens read them from the local database. */
public class CategoryMediator {

    /**
     * Created at class load, so getInstance never returns null.
     */
    private static final CategoryMediator INSTANCE = new CategoryMediator();

    public static CategoryMediator getInstance() {
        return INSTANCE;
    }

    /**
     * The root categories when a catalogue sync has stored them, else null (the screen then loads
     * them through the content provider, which tells it when a sync lands).
     */
    public Cursor getCachedRootCategories() {
        Cursor cursor = ProductDbHelper.getInstance().getCategoryRootCursor();
        // The caller owns a returned cursor and must close it. An empty cursor is closed here, so
        // it is not leaked.
        if (cursor != null && cursor.getCount() > 0) {
            return cursor;
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }
}
