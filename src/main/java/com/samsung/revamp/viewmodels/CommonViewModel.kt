/*
 * Caches one root-category cursor for the life of the view model. A query runs only while no open
 * cursor is held. An empty result is closed at once and null returned, so the next call queries
 * again. A caller that closes the returned cursor only causes a fresh query on the next call, and
 * onCleared closes and drops whatever is held.
 */
package com.samsung.revamp.viewmodels

import android.database.Cursor
import androidx.lifecycle.ViewModel
import com.sec.android.milksdk.core.db.helpers.ProductDbHelper

/**
 * What the revamp's screens share: the root categories (a cursor over the product database), read
 * once and closed with the view model; null while there are none.
 */
class CommonViewModel : ViewModel() {

    private var categoryCursor: Cursor? = null

    fun getCategoryCursor(): Cursor? {
        if (categoryCursor == null || categoryCursor!!.isClosed) {
            val cursor = ProductDbHelper.getInstance().categoryRootCursor
            if (cursor != null && cursor.count > 0) {
                categoryCursor = cursor
            } else {
                cursor?.close()
            }
        }
        return categoryCursor
    }

    override fun onCleared() {
        categoryCursor?.close()
        categoryCursor = null
    }
}
