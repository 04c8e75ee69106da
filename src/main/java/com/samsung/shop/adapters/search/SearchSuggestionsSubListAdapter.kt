/*
 * Shows a list of Product records as cards, each a third of the screen wide with a name and image,
 * and passes card taps to a listener. onCreateViewHolder inflates a card; onBindViewHolder sizes
 * it with getContainerSize, sets the name, loads the image through Picasso after trimUrl, then
 * wires the click. All methods share the context and chapters list and dereference them with !!,
 * so a null context or list throws during binding or counting.
 */
package com.samsung.shop.adapters.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.ecomm.global.`in`.R
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product
import com.sec.android.milksdk.core.util.AndroidUtils
import com.squareup.picasso.Picasso

class SearchSuggestionsSubListAdapter(
    private val context: Context?,
    private val chapters: List<Product>?,
    var itemClickListener: SuggestionItemClickListener
) : RecyclerView.Adapter<SearchSuggestionsSubListAdapter.SuggestionSubViewHolder>() {

    private var inflater: LayoutInflater? = LayoutInflater.from(context)

    interface SuggestionItemClickListener {
        fun onSuggestionItemClick(
            sectionName: String,
            productId: String?,
            position: Int,
            size: Int,
            product: Product
        )
    }

    inner class SuggestionSubViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivProductImage: ImageView = itemView.findViewById(R.id.iv_product_image)
        var tvProductName: TextView = itemView.findViewById(R.id.tv_product_name)
        var cardView: LinearLayout = itemView.findViewById(R.id.card_view)
        var subContainer: LinearLayout = itemView.findViewById(R.id.sub_container)
    }

    /**
     * getContainerSize method
     * used for setting the width and margins of the parent recycler view item
     *
     * @param view is the cardView for Item view holder
     * @param position is the data view holder adapter position
     * @param ll is the Sub container which contains all views inside ViewHolder layout
     */
    fun getContainerSize(view: View, position: Int, ll: View) {
        // The !! throws if the context is null.
        val displayWidth = context?.resources?.displayMetrics?.widthPixels!!
        // The card width is displayWidth minus dpToPx(0), divided by 3 with integer division.
        val cardItemWidthResize = (displayWidth - AndroidUtils.dpToPx(0)) / 3

        val params = view.layoutParams as LinearLayout.LayoutParams
        params.width = cardItemWidthResize

        val viewParent = ll.layoutParams as RecyclerView.LayoutParams
        // Position 0 is checked first, so a one-item list gets the first-item margins. The first
        // card gets a 12dp left margin and the last a 10dp right margin. The outer width of both
        // grows by 20dp for that extra margin, while middle cards match the card width.
        when (position) {
            0 -> {
                params.setMargins(
                    AndroidUtils.dpToPx(12),
                    AndroidUtils.dpToPx(5),
                    AndroidUtils.dpToPx(0),
                    AndroidUtils.dpToPx(5)
                )
                viewParent.width = params.width + AndroidUtils.dpToPx(20)
            }
            // The branch value is read at match time, so a null chapters list throws here.
            chapters?.size!! - 1 -> {
                params.setMargins(
                    AndroidUtils.dpToPx(0),
                    AndroidUtils.dpToPx(5),
                    AndroidUtils.dpToPx(10),
                    AndroidUtils.dpToPx(5)
                )
                viewParent.width = params.width + AndroidUtils.dpToPx(20)
            }
            else -> {
                params.setMargins(
                    AndroidUtils.dpToPx(0),
                    AndroidUtils.dpToPx(5),
                    AndroidUtils.dpToPx(0),
                    AndroidUtils.dpToPx(5)
                )
                viewParent.width = params.width
            }
        }
        // Lists with more than two items get a 32dp bottom margin on the container; shorter lists
        // get none.
        if (chapters?.size!! > 2) {
            viewParent.setMargins(
                AndroidUtils.dpToPx(0),
                AndroidUtils.dpToPx(0),
                AndroidUtils.dpToPx(0),
                AndroidUtils.dpToPx(32)
            )
        } else {
            viewParent.setMargins(
                AndroidUtils.dpToPx(0),
                AndroidUtils.dpToPx(0),
                AndroidUtils.dpToPx(0),
                AndroidUtils.dpToPx(0)
            )
        }
        // Assigning the changed params back applies the new width and margins to the views.
        view.layoutParams = params
        ll.layoutParams = viewParent
    }

    override fun getItemCount(): Int = chapters!!.size

    /**
     * Only strips the marker when it appears after index 0; a marker at the very start is left as
     * is.
     */
    fun trimUrl(url:String): String {
        return if(url.indexOf("PD_GALLERY_THUM_PNG$")>0){
            // replace removes every occurrence of the marker, not only the first.
            url.replace("PD_GALLERY_THUM_PNG$","")
        }else{
            url
        }
    }

    override fun onBindViewHolder(holder: SuggestionSubViewHolder, position: Int) {
        val product = chapters!![position]
        getContainerSize(holder.cardView, position, holder.subContainer)
        holder.tvProductName.text = product.productName

        // Null or blank URLs skip the Picasso load.
        product.imageUrl?.takeIf { !it.isBlank() }?.let {
            Picasso.get().load(trimUrl(it)) .into(holder.ivProductImage)
        }
        // The bound position is captured in the lambda; the listener gets it 1-based along with
        // the total item count.
        holder.cardView.setOnClickListener {
            itemClickListener.onSuggestionItemClick(
                product.productName,
                product.productId,
                position + 1,
                itemCount,
                product
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionSubViewHolder {
        // attachToRoot is false because the RecyclerView attaches the view itself.
        val view = inflater!!.inflate(R.layout.suggestion_sub_list_item, parent, false)
        return SuggestionSubViewHolder(view)
    }
}
