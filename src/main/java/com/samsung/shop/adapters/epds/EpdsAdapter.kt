/*
 * Renders a list of EpdsDataModel records as data-bound rows, each showing one product line item
 * with its prices and the state of an applied offer. onCreateViewHolder inflates the row, and
 * onBindViewHolder hands the model to EpdsViewHolder.setBinding. setBinding fills in the name,
 * image and prices, then sets the status text, colours, expiry text and cart-button visibility
 * from the model status and the offer end date. Rows with under a day left get a per-holder
 * CountDownTimer that updates the remaining time and rebinds the row when it ends. The companion
 * helpers colour text by the same remaining-time thresholds.
 */
package com.samsung.shop.adapters.epds

import android.graphics.Paint
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.samsung.ecomm.databinding.EpdsItemBinding
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.utilities.DateTimeUtils
import com.sec.android.milksdk.core.util.PriceFormatter
import com.squareup.picasso.Picasso
import com.samsung.ecom.net.util.ServerClock

class EpdsAdapter(private val dataSet: List<EpdsDataModel>,var cartClickListener:EdpsCardListener) :
    RecyclerView.Adapter<EpdsAdapter.EpdsViewHolder>() {

    /**
     * Index into dataSet of the chosen row; -1 means nothing is chosen yet.
     */
    var selectedPosition: Int = -1


    fun getList() = dataSet

    interface EdpsCardListener {
        fun cartSelected(cartId: String)
    }
    interface ItemSelected {
        fun itemSelected(value:EpdsDataModel)
    }

    /**
     * Redraws every row rather than only the old and new positions.
     */
    fun setPositionSelection(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * Reads dataSet at selectedPosition directly, so a position must be set first; at the initial
     * -1 the lookup throws an index error.
     */
    fun getSelectedItem() = dataSet[selectedPosition]



    /**
     * Holds one row's binding plus the countdown timer for whatever row the holder currently
     * shows.
     */
    inner class EpdsViewHolder(var epdsItemBinding: EpdsItemBinding) :
        RecyclerView.ViewHolder(epdsItemBinding.root) {

        /**
         * Null until a row with under one day left is bound; replaced on each such bind.
         */
        var timer: CountDownTimer? = null

        fun setBinding(epdsModelData: EpdsDataModel) {
            // Holders are reused for other positions, so an old countdown must be stopped before
            // binding. Otherwise it would keep writing its time into the new row and later rebind
            // that position.
            if (timer != null) {
                timer?.cancel()
            }
            epdsItemBinding.setModel(epdsModelData)
            var lineItems: Map<String, LineItem>? = epdsModelData.line_items
            if (lineItems != null && lineItems.isNotEmpty()) {
            var lineItemKey = ""
            // Keeps the key of the last line item whose product_type is "Physical", in map
            // iteration order; with keys a and b both Physical, b wins. If none matches, the key
            // stays empty and the lookups below yield null, so name, model number and image are
            // not set.
            for ((key, value) in lineItems) {
                val lineItem = lineItems[key]
                if (lineItem?.attributes?.product_type == "Physical") {
                    lineItemKey = key
                }
            }

            lineItems[lineItemKey]?.attributes?.let {
                epdsItemBinding.epdsItemName.text = it.display_name
                epdsItemBinding.epdsItemModelNumber.text = "Model Number:" + lineItems[lineItemKey]?.sku_id
                imageNetworkResource(epdsItemBinding.epdsItemImage, it.image_url)

                }
                epdsItemBinding.epdsItemQuantity.text = "Qty: ".plus(lineItems[lineItemKey]?.quantity)
                val quantityGroup = lineItems[lineItemKey]?.line_item_cost?.quantity_groups
                // Only a non-null, non-empty group list reaches the !! reads below.
                if (quantityGroup?.isEmpty() == false) {
                    val quantityValue = lineItems[lineItemKey]?.line_item_cost?.quantity_groups!![0]

                    epdsItemBinding.epdsItemRegularPrice.text = PriceFormatter.format(
                        lineItems[lineItemKey]?.line_item_cost?.regular_price!!
                    )
                    epdsItemBinding.epdsItemTotalPrice.text = PriceFormatter.format(
                        lineItems[lineItemKey]?.line_item_cost?.total!!
                    )
                    // Discount is regular price minus total; for example, 100 and 80 give the
                    // formatted 20 followed by " OFF".
                    epdsItemBinding.epdsItemDiscount.text = PriceFormatter.format(
                        lineItems[lineItemKey]?.line_item_cost?.regular_price!!
                                - lineItems[lineItemKey]?.line_item_cost?.total!!
                    )+" OFF"

                }
                // Both price views get the strike-through flag on top of existing flags, so the
                // regular price shows crossed out.
                epdsItemBinding.epdsItemRegularPrice.paintFlags =
                    epdsItemBinding.epdsItemQuantity.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                epdsItemBinding.epdsItemStrikeText.paintFlags =
                    epdsItemBinding.epdsItemStrikeText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            }
            // Rows without applied offers skip the status and expiry section entirely.
            if (epdsModelData.offers_applied.isNotEmpty()) {
                var coupanName= ""
                // Keeps the last offer key in map iteration order; only that offer's end_date
                // drives the status below.
                for ((key, value) in epdsModelData.offers_applied) {
                    coupanName=key
                }
                var value = epdsModelData.offers_applied[coupanName]
                epdsItemBinding.epdsItemExpiryLabel.text =
                    epdsItemBinding.epdsItemExpiryLabel.context.getString(R.string.epds_expiry_date)
                // Active offers split by the time left from DateTimeUtils.remainingMillis.
                // Negative means expired, under 86400000 ms (24 hours) starts a live countdown,
                // and anything else shows the full end date and time. Example: 3600000 ms left
                // takes the countdown branch.
                if (epdsModelData?.status == "Active") {
                    val millis =
                        value?.end_date?.let { DateTimeUtils.remainingMillis(it) }
                    // millis is forced non-null here, so an Active offer is expected to carry an
                    // end_date.
                    if (millis!! < 0) {
                        epdsItemBinding.epdsItemStatus.text = "Expired"
                        epdsItemBinding.epdsItemStatus.setTextColor(epdsItemBinding.epdsItemStatus.context.resources.getColor(R.color.edps_text_light))
                        // Converts the UTC timestamp pattern to a day/month/year date for display.
                        epdsItemBinding.epdsItemExpiryTime.text = ServerClock.formatDate(
                            value?.end_date,
                            "yyyy-MM-dd'T'HH:mm:ss'Z'",
                            "dd/MM/yyyy"
                        )
                        epdsItemBinding.epdsItemExpiryTime.setTextColor(epdsItemBinding.epdsItemStatus.context.resources.getColor(R.color.edps_text_light))
                        epdsItemBinding.epdsItemCartButton.visibility = View.GONE

                    } else if (millis < 86400000) {
                        epdsItemBinding.epdsItemExpiryLabel.text =
                            epdsItemBinding.epdsItemExpiryLabel.context.getString(R.string.epds_expires_in)
                        epdsItemBinding.epdsItemExpiryTime.setTextColor(epdsItemBinding.epdsItemExpiryTime.context.resources.getColor(R.color.pomegranate))
                        epdsItemBinding.epdsItemStatus.text = "Active"
                        epdsItemBinding.epdsItemStatus.setTextColor(epdsItemBinding.epdsItemStatus.context.resources.getColor(R.color.edps_text_dark))
                        epdsItemBinding.epdsItemCartButton.visibility = View.VISIBLE

                        // Counts down from the remaining millis in one-second steps, writing the
                        // formatted remaining time on every tick.
                        timer =
                            object : CountDownTimer(millis.toLong(), 1000) {
                                // 1000 = 1 second interval
                                override fun onTick(millisUntilFinished: Long) {
                                    epdsItemBinding.epdsItemExpiryTime.text =
                                        DateTimeUtils.formatCountdown(millisUntilFinished)
                                }

                                override fun onFinish() {
                                    // Rebinds the row, which now shows the coupon as expired.
                                    notifyItemChanged(bindingAdapterPosition)
                                }
                            }.start()

                    } else {
                        epdsItemBinding.epdsItemStatus.text = "Active"
                        epdsItemBinding.epdsItemStatus.setTextColor(epdsItemBinding.epdsItemStatus.context.resources.getColor(R.color.edps_text_dark))
                        // With more than a day left, the end date is shown with its time instead
                        // of a countdown.
                        epdsItemBinding.epdsItemExpiryTime.text = ServerClock.formatDate(
                            value?.end_date,
                            "yyyy-MM-dd'T'HH:mm:ss'Z'",
                            "dd/MM/yyyy, HH:mm:ss"
                        )
                        epdsItemBinding.epdsItemExpiryTime.setTextColor(epdsItemBinding.epdsItemStatus.context.resources.getColor(R.color.edps_text_dark))
                        epdsItemBinding.epdsItemCartButton.visibility = View.VISIBLE
                    }
                }else if (epdsModelData?.status == "Archived" || epdsModelData?.status == "SoftSubmitted") {
                    epdsItemBinding.epdsItemStatus.text = "Redeemed"
                    epdsItemBinding.epdsItemStatus.setTextColor(epdsItemBinding.epdsItemStatus.context.resources.getColor(R.color.edps_text_light))
                    epdsItemBinding.epdsItemExpiryTime.text = ServerClock.formatDate(
                        value?.end_date,
                        "yyyy-MM-dd'T'HH:mm:ss'Z'",
                        "dd/MM/yyyy"
                    )
                    epdsItemBinding.epdsItemExpiryTime.setTextColor(epdsItemBinding.epdsItemStatus.context.resources.getColor(R.color.edps_text_light))
                    epdsItemBinding.epdsItemCartButton.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun imageNetworkResource(imageView: ImageView, imageResource: String) {
            try {
                if (!TextUtils.isEmpty(imageResource)) {
                    Picasso.get().load(imageResource) // Image address in String
                        .into(imageView);
                }
            } catch (e: Exception) {
                e.printStackTrace();

                Log.d("TAG", "" + Unit);
            }
        }

        @JvmStatic
        fun textStatusColor(textView: TextView, time: String) {
            try {
                val millis = DateTimeUtils.remainingMillis(time)
                if (millis > 0) {
                    textView.setTextColor(textView.context.resources.getColor(com.samsung.chatbot.R.color.black))
                } else {
                    textView.setTextColor(textView.context.resources.getColor(R.color.edps_text_light))
                }
            } catch (e: Exception) {
                e.printStackTrace();

                Log.d("TAG", "" + Unit);
            }
        }

        @JvmStatic
        fun textTimerColor(textView: TextView, time: String) {
            try {
                val millis = DateTimeUtils.remainingMillis(time)
                if (millis > 86400000) {
                    textView.setTextColor(textView.context.resources.getColor(com.samsung.chatbot.R.color.black))
                } else if (millis > 0) {
                    textView.setTextColor(textView.context.resources.getColor(R.color.pomegranate))
                } else {
                    textView.setTextColor(textView.context.resources.getColor(R.color.edps_text_light))
                }
            } catch (e: Exception) {
                e.printStackTrace();

                Log.d("TAG", "" + Unit);
            }
        }
    }

    /**
     * Inflates the row layout without attaching it, since RecyclerView attaches holder views
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpdsViewHolder {
        val cart: EpdsItemBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.epds_item, parent, false)
        return EpdsViewHolder(cart)


    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    override fun onBindViewHolder(holder: EpdsViewHolder, position: Int) {
        val epdsModelData = dataSet[position]
        holder.setBinding(epdsModelData)

        // The listener is set on every bind so it captures the model of the current position, not
        // one from an earlier use of the holder.
        holder.epdsItemBinding.epdsItemCartButton.setOnClickListener {
            cartClickListener.cartSelected(epdsModelData.cart_id)
        }
        holder.epdsItemBinding.setModel(epdsModelData)
        // Applies pending binding changes now rather than on the next frame, so the row is
        // complete before it is drawn.
        holder.epdsItemBinding.executePendingBindings()

    }



}
