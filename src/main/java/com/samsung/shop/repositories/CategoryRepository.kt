/*
 * Reads category rows from the local product database and groups them by parent id, keeping the
 * order in which the cursor returns them.
 */
package com.samsung.shop.repositories

import android.database.Cursor
import com.sec.android.milksdk.core.db.helpers.ProductDbHelper
import com.sec.android.milksdk.core.db.model.greenDaoModel.ProductDao
import commerce.shop.app.common.data.model.ProductPlanInfo

/**
 * The stored categories under the given parents (a comma separated list of quoted ids), grouped by
 * parent id in the order read, as the category lists show them.
 */
class CategoryRepository {

    /**
     * For example, two rows with parent "p1" and one with parent "p2" give {"p1"=[row1,row2],
     * "p2"=[row3]}, keyed in the order each parent first appears.
     */
    fun getCategories(parentIds: String): Map<String, List<ProductPlanInfo>> {
        val map = LinkedHashMap<String, MutableList<ProductPlanInfo>>()
        // An empty id list returns an empty map without querying.
        if (parentIds.isEmpty()) return map
        // A null cursor also yields an empty map, and use closes the cursor even if reading
        // throws.
        ProductDbHelper.getInstance().getProductsByIds(parentIds)?.use { cursor ->
            while (cursor.moveToNext()) {
                val item = ProductPlanInfo().apply {
                    productName = cursor.text(ProductDao.Properties.ProductName.columnName)
                    productId = cursor.text(ProductDao.Properties.ProductId.columnName)
                    productImageUrl = cursor.text(ProductDao.Properties.ProductImageUrl.columnName)
                    productChildrenProductType = cursor.text("productChildrenProductType")
                    productChildrenCount = cursor.text("productChildrenCount")
                    productChildProductName = cursor.text("productChildProductName")
                    productChildProductId = cursor.text("productChildProductId")
                    // Rows without a parent id are grouped under the empty-string key.
                    productParentId = cursor.text("productParentId") ?: ""
                    productCategory = cursor.text(ProductDao.Properties.ProductCategory.columnName)
                }
                map.getOrPut(item.productParentId) { mutableListOf() }.add(item)
            }
        }
        return map
    }

    /**
     * A column the query did not return reads as null rather than failing, since getColumnIndex
     * gives -1 for it.
     */
    private fun Cursor.text(column: String): String? =
        getColumnIndex(column).let { if (it < 0) null else getString(it) }
}
