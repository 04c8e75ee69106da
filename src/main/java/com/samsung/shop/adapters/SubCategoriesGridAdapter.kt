/*
 * Binds CategoryItem entries into a RecyclerView grid. onCreateViewHolder inflates one cell and
 * keeps its title and image views on a BaseViewHolder. onBindViewHolder copies the item's fields
 * onto that holder, sets the title and loads an image through EcommPicasso. A tap on the cell or
 * on its title logs an analytics event and then hands the holder to mClickLstnr, so the listener
 * works from the copied fields rather than from the item.
 */
package com.samsung.shop.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.ecomm.MainActivity
import com.samsung.ecomm.commons.ui.util.EcommPicasso
import com.samsung.ecomm.commons.ui.view.ItemClickListener
import com.samsung.ecomm.commons.ui.widget.BaseViewHolder
import com.samsung.ecomm.global.`in`.R
import com.sec.android.milksdk.core.util.AppUtils
import commerce.shop.app.common.data.model.ProductPlanInfo as CategoryItem
import app.prefs.CollectionUtils as TextChecks

class SubCategoriesGridAdapter(
    var context: Context,
    list: List<CategoryItem>,
    clickLstnr: ItemClickListener
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * getItemCount treats a null list as an empty grid.
     */
    var mList: List<CategoryItem>? = list
    var mClickLstnr: ItemClickListener? = clickLstnr

    val itemLayout: Int
        get() = R.layout.recycler_category_item

    fun setAnimation(viewToAnimate: View, position: Int) {

    }


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val model: CategoryItem? = mList!![position]
        val title: String? = model?.title
        val imageName: String? = model?.productId
        val imageUrl: String? = model?.imageUrl
        holder.productId = imageName
        holder.productType = model?.productType
        holder.productTag = model?.productTag
        // A missing model or productChildrenCount is bound as zero children.
        holder.productChildrenCount = model?.productChildrenCount?.toInt() ?: 0
        holder.productLink = model?.productLink
        holder.productPath = model?.productPath
        holder.productCategory = model?.productCategory
        holder.title.text = title
        val imageView = holder.image
        // Without a product id the default image is shown
        if (TextChecks.isEmpty(imageName)) {
            setDefaultImage(holder.image.context, imageView)
        } else {
            EcommPicasso.loadImage(imageView.context, imageView, imageUrl)
        }
        // Logging runs before the listener, so the event records the values the holder was bound
        // with.
        holder.itemView.setOnClickListener {
            addLogs(holder)
            mClickLstnr!!.onItemClick(holder)
        }
        holder.title.setOnClickListener {
            addLogs(holder)
            mClickLstnr!!.onItemClick(holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView: View =
            LayoutInflater.from(parent.context).inflate(itemLayout, parent, false)
        val holder = BaseViewHolder(viewType, itemView)
        holder.title = itemView.findViewById(R.id.category_title) as TextView
        holder.image = itemView.findViewById(R.id.category_image) as ImageView
        return holder
    }

    override fun getItemCount(): Int {
        return if (null == mList) 0 else mList!!.size
    }

    fun setDefaultImage(context: Context, imageView: ImageView) {
        // When no default URL is available nothing is loaded, so a recycled cell keeps the image
        // it showed before.
        if (null != AppUtils.getDefaultImageUrl()) {
            EcommPicasso.loadImage(context, imageView, AppUtils.getDefaultImageUrl())
        }
    }

    /**
     * Builds the parameters for a "view_item_list" event. The title text fills both item_name and
     * item_category2, and missing values become empty strings. The cast requires context to be a
     * MainActivity.
     */
    private fun addLogs(holder: BaseViewHolder) {
        val params: MutableMap<String, Any> = HashMap()
        params["line_item_id"] = holder.productId
        params["item_name"] = holder.title.text?.toString() ?: ""
        params["item_category"] = holder.productCategory ?: ""
        params["item_category2"] = holder.title.text?.toString() ?: ""
        params["List_Type"] = "L0_Category_List"
        (context as MainActivity).mAnalytics.logEvent("view_item_list", params)
    }
}
