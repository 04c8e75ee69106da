/*
 * Wraps a repository for device-promotion redemption so that screens can check eligibility, start
 * and confirm an OTP, fetch promotion coupons and add items to a cart. Each action builds a
 * request payload, calls a suspending repository method in viewModelScope, and reports the outcome
 * on LiveData. Four of them post an ApiRequestState to a shared field. addToCart instead returns
 * its own LiveData of ApiResult for each call. Eligibility and OTP verification also store the
 * server response through ProductDbHelper, keyed by card id, before posting success. Callers must
 * observe the matching LiveData field before calling the action.
 */
package com.samsung.redemption.viewmodels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.ecom.net.ecom.EcomAPIVersion
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayloadV4
import com.samsung.ecom.net.ecom.api.model.EcomRedemptionAttributes
import com.samsung.ecom.net.ecom.api.model.EcomRedemptionCheckEligibilityRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomRedemptionOtpInitRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomRedemptionOtpValidateRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartServicePayloadV4
import com.samsung.ecomm.api.krypton.model.KryptonGetPromoCouponInput
import com.samsung.ecomm.api.krypton.model.KryptonGetPromoOfferId
import com.samsung.redemption.repositories.RedemptionRepository
import com.samsung.shop.data.network.ApiExceptionError
import com.samsung.shop.utilities.AccountType
import com.samsung.shop.utilities.ApiRequestState
import com.samsung.shop.utilities.ApiResult
import com.samsung.shop.utilities.UIState
import com.sec.android.milksdk.core.db.helpers.ProductDbHelper
import com.sec.android.milksdk.core.net.krypton.event.KryptonPromoOfferId
import com.sec.android.milksdk.core.util.AndroidUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * The repository is injected through the constructor, and every network call in this class goes
 * through it.
 */
class RedemptionViewModel(val repository: RedemptionRepository) : ViewModel() {
    val tag = RedemptionViewModel::class.java.simpleName
    /**
     * Passed as the sourceApp argument of the eligibility check. It is readable from outside but
     * can only be set inside this class.
     */
    var sourceApp = "samsung-mobile-app"
        private set
    /**
     * Each of these four fields carries the state of one call type: eligibility, OTP start, OTP
     * verify and promotions. They use postValue, and LiveData only delivers the latest pending
     * posted value. So a LOADING that is quickly followed by a result may never reach an observer.
     */
    @JvmField var eligibilityLiveData = MutableLiveData<ApiRequestState>()
    @JvmField var otpInitLiveData = MutableLiveData<ApiRequestState>()
    @JvmField var otpVerifyLiveData = MutableLiveData<ApiRequestState>()
    @JvmField var promotionsLiveData = MutableLiveData<ApiRequestState>()

    override fun onCleared() {
        Log.e("okhttp", "View Model OnCleared")
        super.onCleared()
    }

    /**
     * Fetches coupons for a device and a list of promotion/offer pairs, and posts the result to
     * promotionsLiveData.
     */
    fun getPromotions(imei: String, promoOfferIdList: List<KryptonPromoOfferId>) {
        viewModelScope.launch {
            try {
                val promoOfferIdListNew = arrayListOf<KryptonGetPromoOfferId>()
                // Copies each offerId and promoId pair into the request model type that the API
                // expects. An empty input list sends an empty list.
                promoOfferIdList.forEach { element ->
                    val nn = KryptonGetPromoOfferId()
                    nn.offerId = element.offerId
                    nn.promoId = element.promoId
                    promoOfferIdListNew.add(nn)
                }

                val input = KryptonGetPromoCouponInput()
                input.imei = imei
                input.promoOfferIdList = promoOfferIdListNew
                // Timestamp in epoch seconds
                input.timestamp = (System.currentTimeMillis() / 1000).toString()
                val promoCoupon = repository.getPromotions(input)
                promotionsLiveData.postValue(
                    ApiRequestState(
                        UIState.SUCCESS,
                        data = promoCoupon
                    )
                )
            } catch (e: ApiExceptionError) {
                Log.e(
                    tag,
                    "Exception - Failed to check exchange serviceability of pincode - (IO) - " + e.message
                )
                promotionsLiveData.postValue(
                    ApiRequestState(
                        state = UIState.FAILED,
                        errorMsg = e.message,
                        errorId = e.errorCode
                    )
                )
            } catch (e: IOException) {
                Log.e(
                    tag,
                    "Exception - Failed to check exchange serviceability of pincode - (IO) - " + e.message
                )
                promotionsLiveData.postValue(ApiRequestState(UIState.FAILED))
            } catch (e: CancellationException) {
                Log.e(
                    tag,
                    "Exception - Failed to check exchange serviceability of pincode - " + e.message
                )
                promotionsLiveData.postValue(ApiRequestState(UIState.FAILED))
            } catch (ex: Exception) {
                Log.e(
                    tag,
                    "Exception - Failed to check exchange serviceability of pincode - " + ex.message
                )
                promotionsLiveData.postValue(ApiRequestState(UIState.FAILED))
            }
        }
    }

    /**
     * Sends the user's OTP for validation. A successful response is written to the local database
     * for cardId before SUCCESS is posted to otpVerifyLiveData.
     */
    fun verifyOtp(
        phoneNumber: String,
        imei: String,
        mPromoIdList: MutableList<String?>,
        otp: String,
        cardId: String
    ) {
        // The payload is built on the calling thread before the coroutine starts, so it captures
        // the argument values at call time.
        val payload =
            EcomRedemptionOtpValidateRequestPayload().apply {
                this.phoneNumber = phoneNumber
                this.imei = imei
                promotionIds = mPromoIdList
                this.otp = otp
            }

        viewModelScope.launch {
            Log.i(tag, "Fetching exchange information for ")
            try {
                val preownedApiVersion = EcomAPIVersion.API_VERSION_1.toString()
                val response = repository.verifyRedemptionOtp(
                    apiVersion = preownedApiVersion,
                    deviceModelCode = AndroidUtils.getPromotionDeviceModel(),
                    ecomRedemptionOtpValidateRequestPayload = payload
                )

                // If either database write throws, the generic Exception catch posts FAILED, even
                // though the server accepted the OTP.
                ProductDbHelper.getInstance().updateEligibilityForCard(cardId, response)
                ProductDbHelper.getInstance().saveEligibilityResponse(response, cardId)

                otpVerifyLiveData.postValue(
                    ApiRequestState(
                        UIState.SUCCESS,
                        data = response
                    )
                )
            } catch (e: ApiExceptionError) {
                Log.e(tag, "ApiExceptionError -  " + e.message)
                otpVerifyLiveData.postValue(
                    ApiRequestState(
                        state = UIState.FAILED,
                        errorMsg = e.message,
                        errorId = e.errorCode
                    )
                )
            } catch (e: IOException) {
                Log.e(tag, "IOException - " + e.message)
                otpVerifyLiveData.postValue(ApiRequestState(UIState.FAILED))
            } catch (e: CancellationException) {
                Log.e(tag, "CancellationException - " + e.message)
                otpVerifyLiveData.postValue(ApiRequestState(UIState.FAILED))
            } catch (ex: Exception) {
                Log.e(tag, "Exception2 - " + ex.message)
                otpVerifyLiveData.postValue(ApiRequestState(UIState.FAILED))
            }
        }
    }

    /**
     * Asks the server to send an OTP for the given device, phone and promotions, and posts the
     * result to otpInitLiveData. A null phoneNumber is assigned to the payload as it is.
     */
    fun initOtp(imei: String, phoneNumber: String?, mPromoIdList: MutableList<String?>) {
        val payload =
            EcomRedemptionOtpInitRequestPayload().apply {
                this.phoneNumber = phoneNumber
                this.imei = imei
                promotionIds = mPromoIdList
            }

        viewModelScope.launch {
            Log.i(tag, "Fetching exchange information for ")
            try {
                val preownedApiVersion = EcomAPIVersion.API_VERSION_1.toString()
                val response = repository.initRedemptionOtp(
                    apiVersion = preownedApiVersion,
                    deviceModelCode = AndroidUtils.getPromotionDeviceModel(),
                    ecomRedemptionOtpInitRequestPayload = payload
                )
                Log.e(tag, "Log Success")
                otpInitLiveData.postValue(
                    ApiRequestState(
                        UIState.SUCCESS,
                        data = response
                    )
                )
            } catch (e: ApiExceptionError) {
                Log.e(tag, "ApiExceptionError - " + e.message)
                otpInitLiveData.postValue(
                    ApiRequestState(
                        state = UIState.FAILED,
                        errorMsg = e.message,
                        errorId = e.errorCode
                    )
                )
            } catch (e: IOException) {
                Log.e(tag, "IOException- " + e.message)
                otpInitLiveData.postValue(ApiRequestState(UIState.FAILED))
            } catch (e: CancellationException) {
                Log.e(tag, "CancellationException - " + e.message)
                otpInitLiveData.postValue(ApiRequestState(UIState.FAILED))
            } catch (ex: Exception) {
                Log.e(
                    tag,
                    "Exception - Failed to check exchange serviceability of pincode - " + ex.message
                )
                otpInitLiveData.postValue(ApiRequestState(UIState.FAILED))
            }
        }
    }

    /**
     * Builds a cart payload from line items and optional redemption data, then delegates to
     * addToCart. The returned LiveData belongs only to this call.
     */
    fun addItemsToCart(
        compositeSkuList: List<EcomCartLineItemPayloadV4>,
        type: String,
        postalCode: String?,
        flush: Boolean,
        couponCodeList: MutableList<String?>,
        imei: String
    ): MutableLiveData<ApiResult<EcomShoppingCart4>> {

        val cartPayload = EcomShoppingCartServicePayloadV4().apply {
            this.flush = flush
            this.postalCode = postalCode
            this.type = type
            this.lineItems = compositeSkuList
            // promoCodes is left unset, rather than set to an empty list, when there are no coupon
            // codes.
            if (couponCodeList.isNotEmpty()) {
                this.promoCodes = couponCodeList
            }
            // The device identifier is attached as serial_number only when it is non-empty. An
            // empty imei sends no attributes at all.
            if (!imei.isNullOrEmpty()){
                this.attributes = EcomRedemptionAttributes().apply {
                    this.serial_number = imei
                }
            }
        }
        return addToCart(cartPayload)
    }

    /**
     * Returns a new LiveData for each call. It is set to Loading synchronously, so the caller sees
     * Loading as soon as it observes.
     */
    fun addToCart(payload: EcomShoppingCartServicePayloadV4): MutableLiveData<ApiResult<EcomShoppingCart4>> {
        val shoppingCartLiveData = MutableLiveData<ApiResult<EcomShoppingCart4>>()
        shoppingCartLiveData.value = ApiResult.Loading()
        // Any exception that escapes the coroutine, including a JSON parse failure, reaches this
        // handler and becomes a generic Error with code -1. The body uses setValue directly
        // because viewModelScope runs on the main dispatcher.
        viewModelScope.launch(CoroutineExceptionHandler { _, e ->
            Log.e(tag, "Exception - Failed to add to cart - " + e.message)
            shoppingCartLiveData.postValue(ApiResult.Error(-1, "Something went wrong", null))
        }) {
            val response = repository.addToCart(payload)
            if (response.isSuccessful) {
                val shoppingCart = response.body()
                // A null body or a cart with no line items counts as failure, for example an HTTP
                // 200 response that returns an empty cart.
                if (shoppingCart?.let { it.lineItems.isNotEmpty() } == true) {
                    shoppingCartLiveData.value = ApiResult.Success(shoppingCart)
                } else {
                    shoppingCartLiveData.value =
                        ApiResult.Error(-1, "Something went wrong", null)
                }
            } else {
                // An error is set only when the body has both "message" and "statusCode".
                // Otherwise, including a null error body, the LiveData stays at Loading. A body
                // that is not valid JSON is reported as error -1.
                response.errorBody()?.string()?.let { responseBody ->
                    val jsonBuilder = JSONObject(responseBody)
                    // getInt can also throw if statusCode is not numeric, and that case is handled
                    // as error -1. The body passed along is normally null for an unsuccessful
                    // response.
                    if (jsonBuilder.has("message") && jsonBuilder.has("statusCode")) {
                        shoppingCartLiveData.value = ApiResult.Error(jsonBuilder.getInt("statusCode"), jsonBuilder.getString("message"), response.body())
                    }
                }
            }
        }
        return shoppingCartLiveData
    }

     /**
      * Checks whether a device qualifies for the given promotions. It posts LOADING first, then
      * SUCCESS or FAILED to eligibilityLiveData. On success the response is stored for cardId.
      */
     fun checkPromoEligibility(
         imei: String,
         phoneNumber: String?,
         mPromoIdList: MutableList<String?>,
         cardId: String,
         type: AccountType,
         agent: String,
         userAgent: String
    ) {
         eligibilityLiveData.postValue(ApiRequestState(UIState.LOADING))

         val payload =
             EcomRedemptionCheckEligibilityRequestPayload().apply {
                 // Without a phone number the payload field is simply left unset.
                 if (phoneNumber != null) {
                     this.phoneNumber = phoneNumber
                 }
                 this.imei = imei
                 promotionIds = mPromoIdList
             }

         // This outer try only covers launching the coroutine. Exceptions raised inside the
         // coroutine are handled by the inner try.
         try {
             viewModelScope.launch {
                 try {
                     val preownedApiVersion = EcomAPIVersion.API_VERSION_1.toString()
                     // userAgent is sent as consumerAuth and agent as accountType.
                     val response = repository.redemptionCheckPromoEligibility(
                         apiVersion = preownedApiVersion,
                         consumerAuth = userAgent,
                         sourceApp = sourceApp,
                         accountType = agent,
                         deviceModelCode = AndroidUtils.getPromotionDeviceModel(),
                         ecomRedemptionCheckEligibilityRequestPayload = payload
                     )
                     // The database is updated before SUCCESS is posted, so observers that read
                     // the stored eligibility after SUCCESS see the new data.
                     ProductDbHelper.getInstance().updateEligibilityForCard(cardId, response)
                     ProductDbHelper.getInstance().saveEligibilityResponse(response, cardId)

                     eligibilityLiveData.postValue(
                         ApiRequestState(
                             UIState.SUCCESS,
                             data = response
                         )
                     )
                 } catch (e: ApiExceptionError) {
                     Log.e(
                         tag,
                         "Exception - Failed to check exchange serviceability of pincode - (IO) - " + e.message
                     )
                     eligibilityLiveData.postValue(
                         ApiRequestState(
                             state = UIState.FAILED,
                             errorMsg = e.message,
                             errorId = e.errorCode
                         )
                     )
                 } catch (e: IOException) {
                     Log.e(
                         tag,
                         "Exception - Failed to check exchange serviceability of pincode - (IO) - " + e.message
                     )
                     eligibilityLiveData.postValue(ApiRequestState(UIState.FAILED, e.message))
                 } catch (e: CancellationException) {
                     Log.e(
                         tag,
                         "Exception - Failed to check exchange serviceability of pincode - " + e.message
                     )
                     eligibilityLiveData.postValue(ApiRequestState(UIState.FAILED, e.message))
                 } catch (ex: Exception) {
                     Log.e(
                         tag,
                         "Exception - Failed to check exchange serviceability of pincode - " + ex.message
                     )
                     eligibilityLiveData.postValue(ApiRequestState(UIState.FAILED, ex.message))
                 }
             }

         } catch (e: Exception) {
             // printStackTrace writes the trace to standard error and returns Unit, so only
             // "kotlin.Unit" is logged here.
             Log.i(
                 tag, e.printStackTrace().toString()
             )
             eligibilityLiveData.postValue(ApiRequestState(UIState.FAILED, e.message))
         }
    }


}
