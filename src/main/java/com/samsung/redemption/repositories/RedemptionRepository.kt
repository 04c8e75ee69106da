/*
 * Wraps the ecom and promotions network services in suspend calls for a redemption flow: adding to
 * cart, fetching promo coupons, starting and verifying an OTP, and checking promo eligibility.
 * Each method moves to Dispatchers.IO and runs its service call through a wrapper inherited from
 * SafeApiRequest. Four of the five methods then return the result through Dispatchers.Default. The
 * two services come in through the constructor, and calls share no mutable state, so the
 * repository enforces no order; sequencing the OTP and eligibility steps is up to the caller.
 */
package com.samsung.redemption.repositories

import com.google.gson.Gson
import com.samsung.ecom.net.ecom.EcomAPIVersion
import com.samsung.ecom.net.ecom.api.model.EcomCheckPromoEligibilityResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomRedemptionCheckEligibilityRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomRedemptionOtpInitRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomRedemptionOtpInitResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomRedemptionOtpValidateRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartServicePayloadV4
import com.samsung.ecomm.api.krypton.model.KryptonGetPromoCouponInput
import com.samsung.ecomm.api.krypton.model.KryptonGetPromoCouponResponse
import com.samsung.shop.data.network.AccountApiService
import com.samsung.shop.data.network.EcomApiService
import com.samsung.shop.data.network.SafeApiRequest
import com.sec.android.milksdk.core.net.prizelogic.PromotionConstants
import com.samsung.ecomm.api.krypton.util.RequestSigner
import com.sec.android.milksdk.core.util.ConfigStore
import org.apache.commons.lang3.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * ecommPublicApiService is used only by getPromotions; every other call goes through
 * ecommApiService.
 */
class RedemptionRepository constructor(val ecommPublicApiService: AccountApiService, val ecommApiService: EcomApiService) : SafeApiRequest() {

    private val TAG = "RedemptionFlow_" + RedemptionRepository::class.simpleName

    /**
     * Returns the raw Retrofit Response rather than a body, using invokeRequest instead of
     * apiRequestWithErrorCode, and always sends API version 4 instead of taking a version
     * argument.
     */
    public suspend fun addToCart(payload: EcomShoppingCartServicePayloadV4?): Response<EcomShoppingCart4> {
        return withContext(Dispatchers.IO)

        {
            invokeRequest {
                ecommApiService.addToCart(EcomAPIVersion.API_VERSION_4.toString(), payload)
            }
        }
    }


    suspend fun getPromotions(input: KryptonGetPromoCouponInput?): KryptonGetPromoCouponResponse {
        // Both values come from ConfigStore: a missing country defaults to empty, which skips the
        // request, and a missing version key defaults to v4.
        val country = ConfigStore.getInstance().getString("country", "")
        val apiVersion = ConfigStore.getInstance().getString("promotions_global_latest_version_prefix", "v4")
        // Starts as an empty response so a skipped request still returns a non-null object; for
        // example, a country of " us " trims to "us", matches US ignoring case, and returns this
        // default.
        var couponsResponse = KryptonGetPromoCouponResponse()

        // Coupons are only requested for countries other than the US
        if (!StringUtils.isBlank(country) && !country.trim { it <= ' ' }.equals("US", true)) {
            // RequestSigner builds the signature from the Gson JSON of input with the "md5" option
            // before the switch to IO, and it is sent together with that same input.
            val signature = RequestSigner.sign(null, Gson().toJson(input, KryptonGetPromoCouponInput::class.java), PromotionConstants.secret, "md5", true)
            withContext(Dispatchers.IO)
            {
                val result = apiRequestWithErrorCode {
                    ecommPublicApiService.getPromotions(apiVersion, "YOUR_APP_ID", signature, input)
                }
                // withContext suspends until this block finishes, so the captured local is set
                // before the return below reads it.
                couponsResponse = result
            }
        }
        return withContext(Dispatchers.Default) {
            couponsResponse
        }
    }

    /**
     * apiVersion and deviceModelCode are forwarded unchanged, and the IO result is handed back
     * through the Default dispatcher.
     */
    suspend fun initRedemptionOtp(apiVersion: String?, deviceModelCode: String?, ecomRedemptionOtpInitRequestPayload: EcomRedemptionOtpInitRequestPayload?): EcomRedemptionOtpInitResponsePayload {
        val couponsResponse = withContext(Dispatchers.IO)
        {
            apiRequestWithErrorCode {
                ecommApiService.initRedemptionOtp(apiVersion, deviceModelCode, ecomRedemptionOtpInitRequestPayload)
            }
        }
        return withContext(Dispatchers.Default) {
            couponsResponse
        }
    }

    /**
     * consumerAuth, sourceApp and accountType are accepted but not passed to the service call.
     */
    suspend fun redemptionCheckPromoEligibility(apiVersion: String?, consumerAuth: String?, sourceApp: String?, accountType: String?, deviceModelCode: String?, ecomRedemptionCheckEligibilityRequestPayload: EcomRedemptionCheckEligibilityRequestPayload?)
            : EcomCheckPromoEligibilityResponsePayload {
        val couponsResponse = withContext(Dispatchers.IO)
        {
            apiRequestWithErrorCode {
                ecommApiService.checkPromoEligibility(apiVersion, deviceModelCode, ecomRedemptionCheckEligibilityRequestPayload)
            }
        }
        return withContext(Dispatchers.Default) {
            couponsResponse
        }
    }

    /**
     * The verification result is typed as the same eligibility payload that
     * redemptionCheckPromoEligibility returns.
     */
    suspend fun verifyRedemptionOtp(apiVersion: String?, deviceModelCode: String?, ecomRedemptionOtpValidateRequestPayload: EcomRedemptionOtpValidateRequestPayload?): EcomCheckPromoEligibilityResponsePayload {
        val couponsResponse = withContext(Dispatchers.IO)
        {
            apiRequestWithErrorCode {
                ecommApiService.verifyRedemptionOtp(apiVersion, deviceModelCode, ecomRedemptionOtpValidateRequestPayload)
            }
        }
        return withContext(Dispatchers.Default) {
            couponsResponse
        }
    }
}
