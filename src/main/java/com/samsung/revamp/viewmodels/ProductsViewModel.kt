/*
 * Returns a new root-category cursor on every call and holds none, so each caller owns and closes
 * its cursor.
 */
package com.samsung.revamp.viewmodels

import android.database.Cursor
import androidx.lifecycle.ViewModel
import com.sec.android.milksdk.core.db.helpers.ProductDbHelper

/** The product lists' view model: the shop's root categories, as a cursor of stored products. */
class ProductsViewModel : ViewModel() {

    fun getProductCursor(): Cursor? = ProductDbHelper.getInstance().categoryRootCursor
}
