/*
 * Describes one selectable exchange option that Gson reads from JSON, where two keys are
 * snake_case. It also has a static helper that switches a TextView between bold and normal text.
 */
package com.samsung.shop.data.model.pdp

import android.graphics.Typeface
import android.widget.TextView
import com.obtano.kotlin.deepcopy.annotations.DeepCopy
import com.google.gson.annotations.SerializedName

@DeepCopy
data class ExchangeAccessories(

    @SerializedName("attribute_type")
    var attributeType: String,
    var image: String,
    var title: String,
    @SerializedName("is_selected")
    var isSelected : Boolean) {

    companion object {
        @JvmStatic
        fun setBoldString(view: TextView, isBold: Boolean) {
            // A null typeface means the view uses the default family in the chosen style.
            if (isBold) {
                view.setTypeface(null, Typeface.BOLD);
            } else {
                view.setTypeface(null, Typeface.NORMAL);
            }
        }
    }

}
