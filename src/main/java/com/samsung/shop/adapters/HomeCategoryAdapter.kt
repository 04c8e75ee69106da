/*
 * Binds the rows of a database cursor, one product per row, into fixed-width cards that show a
 * name and an image. Each bind moves the shared cursor to the row's position before reading
 * columns, so the cursor's position only matters during a bind. Card width is worked out from the
 * screen width on every bind. A tap passes the product's name, its id, its one-based position and
 * the total count to the caller's HomeCategoryClickListener.
 */
package com.samsung.shop.adapters

import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.prefs.CollectionUtils as StringUtil
import com.samsung.ecomm.commons.ui.util.EcommPicasso
import com.samsung.ecomm.commons.ui.widget.BaseViewHolder
import com.samsung.ecomm.global.`in`.R
import com.sec.android.milksdk.core.db.model.greenDaoModel.ProductDao
import com.sec.android.milksdk.core.util.AndroidUtils
import com.sec.android.milksdk.core.util.AppUtils

class HomeCategoryAdapter(
    val context: Context,
    val clickLstnr: HomeCategoryClickListener,
    cursorData: Cursor
) : RecyclerView.Adapter<BaseViewHolder>() {
    private val layoutInflater = LayoutInflater.from(context)
    /**
     * Holds the whole result set. The item count is its row count, and the adapter moves its
     * position on each bind instead of copying rows out.
     */
    var mCursor: Cursor = cursorData

    override fun getItemCount(): Int {
        return mCursor.count
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // This must come before any getString call, because the cursor reads from its current row.
        mCursor.moveToPosition(position)
        val containerLayout = holder.containerLayout
        val subContainerLayout = holder.subContainerLayout
        getContainerSize(containerLayout, position, subContainerLayout)
        val productNameIndex: Int =
            mCursor.getColumnIndex(ProductDao.Properties.ProductName.columnName)
        val productIdIndex: Int = mCursor.getColumnIndex(ProductDao.Properties.ProductId.columnName)
        val productImageURLIndex: Int =
            mCursor.getColumnIndex(ProductDao.Properties.ProductImageUrl.columnName)
        // Unlike the other columns, this one is looked up by a literal name rather than through
        // ProductDao.
        val productTypeIndex: Int =
            mCursor.getColumnIndex("productChildrenProductType")
        // If any of the four columns is absent (index -1), the row keeps its recycled content and
        // gets no new click listener.
        if (productNameIndex >= 0 && productIdIndex >= 0 && productImageURLIndex >= 0 && productTypeIndex >= 0) {
            val productName: String = mCursor.getString(productNameIndex)
            holder.productId = mCursor.getString(productIdIndex)
            holder.productType = mCursor.getString(productTypeIndex)
            holder.title.text = productName
            // An empty image URL falls back to the default image.
            if (!StringUtil.isEmpty(mCursor.getString(productImageURLIndex))) {
                EcommPicasso.loadImage(
                    holder.image.context,
                    holder.image, mCursor.getString(productImageURLIndex)
                )
            } else {
                setDefaultImage(holder.image.context, holder.image)
            }
            holder.itemView.setOnClickListener {
                // position + 1 makes the index one-based, so the first card reports 1 out of
                // itemCount.
                clickLstnr.onCategoryItemClick(
                    productName, holder.productId,
                    position + 1, itemCount, holder
                )
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView =
            layoutInflater.inflate(R.layout.recycler_search_category_item, parent, false)
        // The holder's view fields are assigned once here, so onBindViewHolder can use them
        // without looking views up again.
        val holder = BaseViewHolder(viewType, itemView)
        holder.title = itemView.findViewById(R.id.tv_product_name)
        holder.image = itemView.findViewById(R.id.iv_product_image)
        holder.containerLayout = itemView.findViewById(R.id.card_view)
        holder.subContainerLayout = itemView.findViewById(R.id.sub_container)
        return holder
    }

    /**
     * When no default URL is available, nothing is loaded.
     */
    private fun setDefaultImage(context: Context, mProductImage: ImageView) {
        if (AppUtils.getDefaultImageUrl() != null) {
            EcommPicasso.loadImage(context, mProductImage, AppUtils.getDefaultImageUrl())
        }
    }

    // Each card takes half of the screen width left after the side padding.
    fun getContainerSize(view: View, position: Int, ll: View) {
        // For example, on a screen 1080 px wide where 64 dp is 192 px, each card is (1080 - 192) /
        // 2 = 444 px wide.
        var itemSize =
            (context?.resources?.displayMetrics?.widthPixels!! - AndroidUtils.dpToPx(64)) / 2
        val itemHeight = AndroidUtils.dpToPx(144) * itemSize / AndroidUtils.dpToPx(100)
        // The cast requires the card's layout params to be LinearLayout params, and the width is
        // changed on that existing params object.
        val llParam = view.layoutParams as LinearLayout.LayoutParams
        llParam.width = itemSize

        // The row root must carry RecyclerView params. A 32 dp bottom margin spaces the rows
        // vertically.
        val params = ll.layoutParams as RecyclerView.LayoutParams
        params.setMargins(
            AndroidUtils.dpToPx(0), AndroidUtils.dpToPx(0), AndroidUtils.dpToPx(0),
            AndroidUtils.dpToPx(32)
        )
        ll.layoutParams = params

    }

    /**
     * cursorIndex is the one-based row position, and cursorSize is the cursor's row count at the
     * time of the click.
     */
    interface HomeCategoryClickListener {
        fun onCategoryItemClick(
            productName: String, productId: String,
            cursorIndex: Int, cursorSize: Int, holder: BaseViewHolder
        )
    }

}
