/*
 * Holds one trade-in exchange as Gson maps it from JSON field names, plus flags and a product
 * price set in the app. Its computed properties derive the amounts shown to the user from
 * estimatedDiscount. When delayedGratification is true, the trade-in value is not applied to
 * today's discount or to the final price.
 */
package com.samsung.shop.data.model.pdp

import com.obtano.kotlin.deepcopy.annotations.DeepCopy
import com.google.gson.annotations.SerializedName
import com.sec.android.milksdk.core.util.PriceFormatter

@DeepCopy
data class ExchangeInfoResponse(
    @SerializedName("id")                   var exchangeId: String? = null,
    @SerializedName("device_id")            var deviceId: String? = null,
    @SerializedName("offer_id")             var offerId: String? = null,
    @SerializedName("postal_code")          var postalCode: String? = null,
    @SerializedName("sku")                  var sku: String? = null,
    @SerializedName("status")               var status: String? = null,
    @SerializedName("partner")              var partner: String? = null,
    @SerializedName("delayed_gratification") var delayedGratification:Boolean,
    @SerializedName("estimated_discount")   var estimatedDiscount: EstimatedDiscount,
    @SerializedName("device_info")          var deviceInfo: ExchangeDeviceInfo,
    var isSelected: Boolean = false,
    var isRecommended: Boolean = false,
    var productTotalPrice:Float

   ){

    val bonusDiscount:Float
      get() = this.estimatedDiscount.exchange_discount.amount


    val bonusValue : String
        get() {
      val todayBonusValue = this.bonusDiscount
      return PriceFormatter.getPriceStringFromFloat(todayBonusValue)
    }

    /**
     * The bonus is always counted, and the trade-in value is added only without delayed
     * gratification. For example, with a bonus of 50 and a trade-in value of 200, this gives 250,
     * or 50 when delayed.
     */
    val exchangeDiscount : Float
      get() {
          val bonus = this.estimatedDiscount.exchangeValue.amount
          var exchangeDiscount = bonusDiscount
          if(!this.delayedGratification) {
              exchangeDiscount += bonus
          }
      return exchangeDiscount
    }

    val exchangeValue : String
      get() {

          // The trade-in part is the total minus the bonus, so a total of 300 with a bonus of 50
          // shows 250, prefixed "Up to " when delayed.
          val exValue = this.estimatedDiscount.total.amount -
                  this.estimatedDiscount.exchange_discount.amount



          val str = StringBuffer()
          if(this.delayedGratification) {
              str.append("Up to ")
          }
          str.append(PriceFormatter.getPriceStringFromFloat(exValue))

        return str.toString()

      }

    val totalExchangeValue : Float
      get(){
    return this.estimatedDiscount.total.amount
    }
    val finalAmount : String
        get(){
        val str = StringBuffer()
        //  total device value - todays bonus - trade in bonus = final amount
        if(delayedGratification){
            str.append(PriceFormatter.getPriceStringFromFloat(productTotalPrice))
        }else{
            // For example, a price of 1000 with a total exchange value of 300 gives 700. With
            // delayed gratification, the full price of 1000 is shown instead.
            val finalValue = this.productTotalPrice - this.totalExchangeValue
            str.append(PriceFormatter.getPriceStringFromFloat(finalValue))
        }

      return str.toString()

    }

}
