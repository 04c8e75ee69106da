/*
 * Lists a product page's offer and benefit entries, each row showing an HTML promo message with
 * clickable links, an optional image looked up by key, and colored badge chips. The list and the
 * collapsed or expanded mode come in through setData or displayFullView, and getItemCount caps the
 * rows at AppUtils.maxCollapsedItems() until full view is on. Links in each message are swapped
 * for a span without underline whose taps go to the listener given at construction, together with
 * a logged event.
 */
package com.samsung.shop.adapters.pdp

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.ChipGroup
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.adapters.pdp.viewholders.ProductOffersBenefitsContentSectionActionListener
import com.samsung.shop.data.model.pdp.OfferBenefitBadge
import com.samsung.shop.data.model.pdp.ProductOfferBenefits
import com.samsung.shop.utilities.PdpUtils
import com.sec.android.milksdk.core.util.AppUtils
import com.squareup.picasso.Picasso

import org.json.JSONObject

class ProductOfferBenefitAdapter(
    private val productOffersBenefitsContentSectionActionListener: ProductOffersBenefitsContentSectionActionListener
) : RecyclerView.Adapter<ProductOfferBenefitAdapter.ViewHolder>() {
    /**
     * Null until setData is called; a null list makes getItemCount return 0.
     */
    private var data: List<ProductOfferBenefits>? = null

    /**
     * Readable from outside but changed only by displayFullView or setData, both of which redraw
     * the list.
     */
    var fullView = false
        private set
    /**
     * Maps promoImage keys to image URLs; if it is null, no row shows an image.
     */
    private var imageData: JSONObject? = PdpUtils.createImageData()
    /**
     * The row count depends on fullView, so the whole list is redrawn rather than single items.
     */
    fun displayFullView(fullView: Boolean) {
        this.fullView = fullView
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        if (data == null) return 0
        // Example: if maxCollapsedItems() returned 3, a list of 5 shows 3 rows until fullView is
        // true, while a list of 2 shows both rows in either mode.
        return if (fullView || data!!.size < AppUtils.maxCollapsedItems()) {
            data!!.size
        } else AppUtils.maxCollapsedItems()
    }

    /**
     * Replaces the list and the mode together with one redraw; passing null empties the list.
     */
    fun setData(data: List<ProductOfferBenefits>?, fullView: Boolean) {
        this.data = data
        this.fullView = fullView
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val offerData = data?.get(position)
        // Only entries with a formatted promo message are bound; for other entries the holder's
        // views are left as they are.
        if (offerData?.formattedPromoMessage != null) {
            // LinkMovementMethod makes the URL spans tappable, which routes taps to
            // URLSpanNoUnderline.onClick.
            holder.message.movementMethod = LinkMovementMethod.getInstance()
            // The HTML is trimmed before parsing and the parsed Spanned is trimmed again to drop
            // whitespace left at its ends.
            holder.message.text = Html.fromHtml(offerData.formattedPromoMessage?.trim()).trim()
            // Must run after the text is set, because it reads the spans back from the TextView.
            stripUnderlines(holder.message, offerData)
            // Hidden by default and shown only when the promoImage key is found in imageData;
            // INVISIBLE keeps the image's space in the layout.
            holder.image.visibility = View.INVISIBLE
            offerData.promoImage?.let {
                val imageData = this.imageData
                if (imageData != null && imageData.has(it)) {
                    val imageUrl = imageData.get(it).toString()
                    Picasso.get().load(Uri.parse(imageUrl)).into(holder.image)
                    holder.image.visibility = View.VISIBLE
                }
            }

            // Holders are recycled, so chips from an earlier binding are cleared; the group stays
            // GONE unless at least one badge is added.
            holder.badgeItemLayout.removeAllViews()
            holder.badgeItemLayout.visibility = View.GONE
            offerData.badge?.forEach { item ->
                val inflaterService = holder.badgeItemLayout.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = inflaterService.inflate(R.layout.component_pdp_offer_benefit_badge_item, null)
                val textViewBadgeItem = view.findViewById<TextView>(R.id.offer_badge_text_View)
                textViewBadgeItem.text = item.badgeName
                // The cast assumes the badge view's background is a GradientDrawable, whose fill
                // color is then set per badge.
                val badgeRoundedBox = textViewBadgeItem.background as GradientDrawable
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse; an
                // empty or null badgeColor falls back to the blue highlight color.
                if (!TextUtils.isEmpty(item.badgeColor)) {
                    badgeRoundedBox.setColor(Color.parseColor(item.badgeColor))
                } else {
                    badgeRoundedBox.setColor(textViewBadgeItem.context.resources.getColor(com.samsung.chatbot.R.color.blue_highlight_color))
                }
                holder.badgeItemLayout.addView(textViewBadgeItem)
                holder.badgeItemLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.component_pdp_offer_benefit_content_item, parent, false)
        )
    }

    /**
     * Looks up the message, image and badge group once per inflated row so binding does not search
     * the view tree again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val message: TextView = itemView.findViewById<View>(R.id.offer_benefit_message) as TextView
        val image: ImageView = itemView.findViewById<View>(R.id.offer_benefit_image) as ImageView
        val badgeItemLayout: ChipGroup = itemView.findViewById<View>(R.id.offer_benefit_badge_item) as ChipGroup
    }

    /**
     * Copies the text into a SpannableString and replaces each URLSpan with a URLSpanNoUnderline
     * over the same range and URL.
     */
    private fun stripUnderlines(textView: TextView, item: ProductOfferBenefits) {
        val strBuilder: Spannable = SpannableString(textView.text)
        val spans =
            strBuilder.getSpans(0, strBuilder.length, URLSpan::class.java)
        for (span in spans) {
            val start = strBuilder.getSpanStart(span)
            val end = strBuilder.getSpanEnd(span)
            // The old span is removed before the new one is set, so each range holds exactly one
            // clickable span.
            strBuilder.removeSpan(span)
            val url = span.url
            strBuilder.setSpan(URLSpanNoUnderline(url,item,textView.context.resources.getColor(R.color.tracking_url)), start, end, 0)
        }
        // trim returns a subsequence of the spannable, so the replacement spans stay on the
        // shortened text.
        textView.text = strBuilder.trim()
    }

   /**
    * Inner so onClick can reach the adapter's listener; it carries the row's item for the callback
    * and the link color resolved in stripUnderlines.
    */
   inner class URLSpanNoUnderline(url: String?,var item: ProductOfferBenefits, val color: Int) : URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            // super applies the default link color and underline, which the next two lines then
            // override.
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.color = color
        }

        override fun onClick(widget: View) {
            // Passes the tapped URL and the item's promoType, or an empty string when it is null,
            // before the event is logged.
            productOffersBenefitsContentSectionActionListener.hyperLinkClickListener(getURL(), item.promoType.orEmpty())
            createEvent(item)
        }
       /**
        * Sends the map built here to the section listener under the PDP_EMICalculator category.
        */
       fun createEvent(item: ProductOfferBenefits) {
            val map = HashMap<String, String>()
            item.groupName
            val badge = StringBuilder()
            item.badge?.forEach {
                badge.append(it.badgeName)
                badge.append(",")
            }
           item.promoUiOrder
            productOffersBenefitsContentSectionActionListener.logEvent("PDP_EMICalculator",map)
        }

    }

}
