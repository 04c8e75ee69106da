/*
 * Wraps account-related network calls and local account storage in suspend functions. Each network
 * method switches to Dispatchers.IO and runs its request inside apiRequest or
 * apiRequestWithErrorCode, both inherited from SafeApiRequest. The request comes either from a
 * helper function or from a call object that is built with this repository and invoked at once.
 * updateAccountAfterJWTDecode is the one method that writes a server result back: it copies
 * expiry, verified phone number and token from a decoded JWT into the given Accounts object, sets
 * analytics campaign fields, posts an identity event and saves the row. The local-storage methods
 * delegate to the AccountsHelper singleton, on IO or, for the two @WorkerThread methods, on the
 * caller's thread.
 */
package com.samsung.shop.repositories

import android.util.Log
import androidx.annotation.WorkerThread
import com.samsung.ecom.net.ecom.EcomAPIVersion
import com.samsung.ecom.net.ecom.api.model.EcomCheckPromoEligibilityResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomDecodeJwtResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomDeecodeJwtRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomGetCouponsResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomLandingDataResponse
import com.samsung.ecom.net.ecom.api.model.EcomOtpInitRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomOtpInitResponse
import com.samsung.ecom.net.ecom.api.model.EcomOtpNumberVerifyRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomOtpSendRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomOtpSendResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomOtpValidateRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomOtpValidateResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomOtpVerifyRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomOtpVerifyResponse
import com.samsung.ecom.net.ecom.api.model.EcomRedemptionCheckEligibilityRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomReferralStatusResultPayload
import com.samsung.ecom.net.ecom.api.model.EcomSamsungCarePremiumCareTnc
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartServicePayloadV4
import com.samsung.ecom.net.ssoapi.payload.SSOAuthRequestPayload
import com.samsung.ecom.net.ssoapi.payload.SSOAuthResponsePayload
import com.samsung.shop.adapters.epds.EpdsDataModel
import com.samsung.shop.data.model.common.GetStoresRequestPayload
import com.samsung.shop.data.model.common.GetStoresResponsePayLoad
import com.samsung.shop.data.model.profile.ProfileSummary
import com.samsung.shop.data.network.AccountApiService
import com.samsung.shop.data.network.EcomApiService
import com.samsung.shop.data.network.SafeApiRequest
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper
import com.sec.android.milksdk.core.db.helpers.AccountsHelper
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts
import com.sec.android.milksdk.core.platform.EventBus2
import com.sec.android.milksdk.core.util.AccountManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import sdk.shop.core.bus.event.account.identity.update.IdentityUpdatedEvent
import java.text.ParseException
import java.text.SimpleDateFormat

/**
 * Both services are public vals; getCartResponse is the only method here that names
 * ecommApiService directly.
 */
class AccountRepository(val ecommApiService: EcomApiService, val ecommPublicApiService: AccountApiService) :
    SafeApiRequest() {

    /**
     * Log tag used by updateAccountAfterJWTDecode; getAccountsList builds the same string inline.
     */
    val logTag = AccountRepository::class.java.simpleName

    /**
     * Starts the OTP login flow; the InitLoginCall object is constructed with this repository and
     * invoked immediately inside apiRequest.
     */
    suspend fun initLogin(ecomOtpInitRequestPayload: EcomOtpInitRequestPayload): Response<EcomOtpInitResponse> {
        return withContext(Dispatchers.IO) {
            apiRequest {
                InitLoginCall(this@AccountRepository, ecomOtpInitRequestPayload)()
            }
        }
    }

    /**
     * Sends a referral OTP through a call object built and invoked in the same way as initLogin.
     */
    suspend fun referralSendOtp(ecomOtpSendRequestPayload: EcomOtpSendRequestPayload): Response<EcomOtpSendResponsePayload> {
        return withContext(Dispatchers.IO) {
            apiRequest {
                ReferralSendOtpCall(this@AccountRepository, ecomOtpSendRequestPayload)()
            }
        }
    }

    /**
     * mIdentityId is passed to the call object ahead of the payload, which is the reverse of this
     * method's parameter order.
     */
    suspend fun referralValidateOtp(ecomOtpValidateRequestPayload: EcomOtpValidateRequestPayload, mIdentityId: String): Response<EcomOtpValidateResponsePayload> {
        return withContext(Dispatchers.IO) {
            apiRequest {
                ReferralValidateOtpCall(this@AccountRepository, mIdentityId, ecomOtpValidateRequestPayload)()
            }
        }
    }

    suspend fun getReferralStatus(): Response<EcomReferralStatusResultPayload> {
        return withContext(Dispatchers.IO) {
            apiRequest {
                requestReferralStatus()
            }
        }
    }


    /**
     * EPP variant of initLogin; it uses the requestEppLogin helper instead of a call object.
     */
    suspend fun initEppLogin(ecomOtpInitRequestPayload: EcomOtpInitRequestPayload): Response<EcomOtpInitResponse> {
        return withContext(Dispatchers.IO) {
            apiRequest {
                requestEppLogin(ecomOtpInitRequestPayload)
            }
        }
    }

    suspend fun getStores(getStoresRequestPayload: GetStoresRequestPayload): Response<GetStoresResponsePayLoad> {
        return withContext(Dispatchers.IO) {
            apiRequest {
                requestStores(getStoresRequestPayload)
            }
        }
    }

    /**
     * Verifies the OTP entered after initLogin through VerifyLoginCall.
     */
    suspend fun verifyLogin(ecomOtpVerifyRequestPayload: EcomOtpVerifyRequestPayload): Response<EcomOtpVerifyResponse> {
        return withContext(Dispatchers.IO) {
            apiRequest {
                VerifyLoginCall(this@AccountRepository, ecomOtpVerifyRequestPayload)()
            }
        }
    }


    /**
     * Takes a number-verify payload rather than EcomOtpVerifyRequestPayload but returns the same
     * response type as verifyLogin.
     */
    suspend fun verifyLoginAndUpdateProfile(ecomOtpNumberVerifyRequestPayload: EcomOtpNumberVerifyRequestPayload): Response<EcomOtpVerifyResponse> {
        return withContext(Dispatchers.IO) {
            apiRequest {
                VerifyLoginAndUpdateProfileCall(this@AccountRepository, ecomOtpNumberVerifyRequestPayload)()
            }
        }
    }

    suspend fun verifyEppLogin(ecomOtpVerifyRequestPayload: EcomOtpVerifyRequestPayload): Response<EcomOtpVerifyResponse> {
        return withContext(Dispatchers.IO) {
            apiRequest {
                VerifyEppLoginCall(this@AccountRepository, ecomOtpVerifyRequestPayload)()
            }
        }
    }

    suspend fun getJwtDetails(ecomDeecodeJwtRequestPayload: EcomDeecodeJwtRequestPayload): Response<EcomDecodeJwtResponsePayload> {
        return withContext(Dispatchers.IO) {
            apiRequest {
                requestJwtDetails(ecomDeecodeJwtRequestPayload)
            }
        }
    }
    /**
     * The eight section names are built on the caller's dispatcher before switching to IO, and all
     * of them are passed to requestProfileSummary in every call. Editing this list changes what
     * the request asks for.
     */
    suspend fun getProfileSummary(): Response<ProfileSummary> {
        val profileSummaryItems = listOf("address",
            "profile",
            "order",
            "wishlist",
            "voucher",
            "cart",
            "contract",
            "subscription")

        return withContext(Dispatchers.IO) {
            apiRequest {
                requestProfileSummary(profileSummaryItems)


            }
        }
    }

    /**
     * Exchanges an SSO auth payload for a JWT response; no account is updated here.
     */
    suspend fun generateJWTToken(ssoAuthRequestPayload: SSOAuthRequestPayload): Response<SSOAuthResponsePayload> {

        return withContext(Dispatchers.IO) {
            apiRequest { generateJwtTokenResponse(ssoAuthRequestPayload) }
        }
    }

    /**
     * Decodes the account's JWT through a call object and merges the result into the same Accounts
     * instance, then persists it. Nothing is written when the response is unsuccessful or has no
     * body. Exceptions from the request or the merge are caught by the outer try and only logged,
     * so the function returns normally either way and the account may stay unchanged.
     */
    suspend fun updateAccountAfterJWTDecode(accounts: Accounts) {
        try {

            withContext(Dispatchers.IO) {
                val response = apiRequest {
                    UpdateAccountAfterJwtDecodeCall(this@AccountRepository, accounts)()
                }

                if (response.isSuccessful) {
                    val jwtTokenDecodeResponse = response.body()

                    if (jwtTokenDecodeResponse != null) {
                        try {
                            // Expiry is touched only when exp is present. A ParseException leaves
                            // expiryTime as it was, and the fields below are still applied because
                            // this catch covers only the expiry block.
                            jwtTokenDecodeResponse.exp?.let { _expiryTime ->
                                val dateFormat =
                                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                                // SimpleDateFormat's Z letter expects a numeric offset, so a
                                // literal trailing Z is rewritten first: a value ending in .123Z
                                // becomes .123+0000. Only a Z at the very end is replaced.
                                val formatedExpTime = _expiryTime.replace("Z$".toRegex(), "+0000")
                                // parse yields epoch milliseconds; if it returns null,
                                // AccountManager.DEFAULT_EXPIRY_TIME is stored instead.
                                val expiryTime: Long =
                                    dateFormat.parse(formatedExpTime)?.time ?: AccountManager.DEFAULT_EXPIRY_TIME
                                accounts.expiryTime = expiryTime
                            }

                        } catch (e: ParseException) {
                            Log.e(logTag, "update jwt expiry parsing failed -${e.message}")
                        }
                        // The phone number and isOtpVerified are set together and only for a
                        // non-empty number. A missing or empty value leaves both fields as they
                        // were, so verification is never cleared here.
                        jwtTokenDecodeResponse.decrypted_cipher?.user_info?.otp_verified_phone_number.let { _otpVerifiedPhoneNumber ->
                            if (!_otpVerifiedPhoneNumber.isNullOrEmpty()) {
                                accounts.otpVerifiedPhoneNumber = _otpVerifiedPhoneNumber
                                accounts.isOtpVerified = true
                                Log.i(logTag, "updateAccountAfterJWTDecode sucess ")

                                }
                            }
                        // A null or empty jwt keeps the stored token.
                        if(!jwtTokenDecodeResponse.jwt.isNullOrEmpty()){
                            accounts.jwtToken= jwtTokenDecodeResponse.jwt
                        }
                        // Campaign fields are overwritten only when ecom_identity_id is non-empty.
                        // Source gets that id, medium gets user_id and name gets user_id_type,
                        // except that email_domain is reported as Email.
                        jwtTokenDecodeResponse.decrypted_cipher?.user_identity.let { userIdentity ->
                            if (!userIdentity?.ecom_identity_id.isNullOrEmpty()) {
                                BaseAnalyticsHelper.campaignSource = userIdentity?.ecom_identity_id
                                BaseAnalyticsHelper.campaignMedium = userIdentity?.user_id
                                BaseAnalyticsHelper.campaignName = userIdentity?.user_id_type
                                if (userIdentity?.user_id_type == "email_domain") {
                                    BaseAnalyticsHelper.campaignName = "Email"
                                }
                                    // The event carries the id just stored in campaignSource; a
                                    // new EventBus2 instance is created for each post.
                                    val id = IdentityUpdatedEvent.Data(BaseAnalyticsHelper.campaignSource)
                                    val event = IdentityUpdatedEvent(id)
                                    EventBus2().post(event)
                            }
                        }

                        // Saves the account once, after all fields are applied, even when only
                        // some of them changed.
                        accounts.update()
                    }

                }
            }
        } catch (e: java.lang.Exception) {
            Log.i(logTag, "updateAccountAfterJWTDecode - ${e.message}")
        }

    }


    /**
     * Fetches terms and conditions for the given type string on IO.
     */
    suspend fun getTnC(type: String): Response<List<EcomSamsungCarePremiumCareTnc>> {
        return withContext(Dispatchers.IO) {
            apiRequest {
                requestTnc(type)
            }
        }
    }
    /**
     * Returns the payload itself rather than a Response. When apiRequestWithErrorCode yields null,
     * an empty EcomCheckPromoEligibilityResponsePayload is returned instead, so callers never
     * receive null.
     */
    suspend fun checkPromoEligibility(
        deviceModel: String,
        getStoresRequestPayload: EcomRedemptionCheckEligibilityRequestPayload
    ): EcomCheckPromoEligibilityResponsePayload {


        val couponsResponse = withContext(Dispatchers.IO) {
            apiRequestWithErrorCode {
                checkPromoEligibilityResponse(deviceModel, getStoresRequestPayload)
            }
        }

        // The null fallback runs on Dispatchers.Default; by the cast the local is non-null, so the
        // cast only narrows its type.
        return withContext(Dispatchers.Default) {
            var response: EcomCheckPromoEligibilityResponsePayload? = couponsResponse
            if (response == null) {
                response = EcomCheckPromoEligibilityResponsePayload()
            }

            response as EcomCheckPromoEligibilityResponsePayload
        }
    }

    /**
     * Adds items to the cart through addToCartResponse and returns the resulting version 4 cart.
     */
    suspend fun addToCart(payload: EcomShoppingCartServicePayloadV4): Response<EcomShoppingCart4>  {
        return withContext(Dispatchers.IO) {
            apiRequest {
                addToCartResponse(payload)
            }
        }


    }
    @WorkerThread
    fun getLocalAccounts(): MutableList<Accounts>
    {
        return AccountsHelper.getInstance().getAccountsList()
    }

    /**
     * Synchronous counterpart of getActiveAccountFromLocal and, like getLocalAccounts, meant for a
     * worker thread.
     */
    @WorkerThread
    fun getCurrentAccount(): Accounts? {

        return AccountsHelper.getInstance().getActiveAccount()
    }

    suspend fun getLandingData(contentType:String?, landingType:String?): Response<EcomLandingDataResponse>  {
        return withContext(Dispatchers.IO) {
            apiRequest {
                // landingType is accepted but not sent; only contentType reaches the service.
                requestLandingData(contentType)
            }
        }


    }

    /**
     * Every path that does not throw returns Response.success. A failed or empty response becomes
     * a successful Response with a null body, so callers must check body() and not isSuccessful.
     * The type string EPDS is fixed.
     */
    suspend fun getEpdsCards(): Response<List<EpdsDataModel>> {
        val appResponse = withContext(Dispatchers.IO) {
            apiRequest {
                requestEpdsCards("EPDS")
            }
        }

        return withContext(Dispatchers.Default) {
            var data: List<EpdsDataModel>? = null

            if (appResponse!= null && appResponse.isSuccessful) {
                appResponse.body()?.let {
                    data=it
                }
            }
            Response.success<List<EpdsDataModel>>(data)

        }

    }


    /**
     * Requests the cart by id using the API_VERSION_4 string from EcomAPIVersion and passes false
     * as the third argument.
     */
    suspend fun getCartResponse(cartId: String): Response<EcomShoppingCart4> {
        return withContext(Dispatchers.IO) {
            apiRequest {
                ecommApiService.getCart(EcomAPIVersion.API_VERSION_4.toString(), cartId, false)
            }
        }


    }
    /**
     * Fetches the coupon list on IO; no request arguments are passed.
     */
    suspend fun getCoupons(): Response<EcomGetCouponsResponsePayload>  {


            return withContext(Dispatchers.IO) {
                apiRequest {
                    getCouponsResponse()
                }
            }


    }

    /**
     * Runs InsertOrUpdateAccountInLocalAction on IO; unlike the network methods, it is not wrapped
     * in apiRequest.
     */
    suspend fun insertOrUpdateAccountInLocal(account: Accounts) {

        withContext(Dispatchers.IO) {
            InsertOrUpdateAccountInLocalAction(account)()
        }

    }

    /**
     * Passes accountId to markOtherAccountsAsInActive on IO.
     */
    suspend fun updateOtherAccountsAsInActive(accountId: Long) {

        withContext(Dispatchers.IO) {
            AccountsHelper.getInstance().markOtherAccountsAsInActive(accountId)
        }

    }


    /**
     * Returns the same list as getLocalAccounts but is safe to call from a coroutine on any
     * dispatcher; each call logs at error level.
     */
    suspend fun getAccountsList(): List<Accounts> {
        return withContext(Dispatchers.IO) {
            Log.e(AccountRepository::class.java.simpleName, "getAccountsList triggered")
            AccountsHelper.getInstance().getAccountsList()
        }
    }

    /**
     * Looks the account up by id with false as the helper's second argument and returns whatever
     * the helper yields, possibly null.
     */
    suspend fun getAccountByIdFromLocal(accountId: Long): Accounts? {

        return withContext(Dispatchers.IO) {
            AccountsHelper.getInstance().getAccountById(accountId, false)
        }

    }
    /**
     * Suspend counterpart of getCurrentAccount.
     */
    suspend fun getActiveAccountFromLocal(): Accounts? {

        return withContext(Dispatchers.IO) {
            AccountsHelper.getInstance().getActiveAccount()
        }

    }

    /**
     * Store-id lookup, again passing false as the helper's second argument.
     */
    suspend fun getAccountByStoreIdFromLocal(storeId: String): Accounts? {

        return withContext(Dispatchers.IO) {
            AccountsHelper.getInstance().getAccountByStoreId(storeId,false)
        }
    }
    /**
     * Passes accountId to getRecentLoggedInAccount on IO and returns its nullable result.
     */
    suspend fun getRecentLoggedinAccount(accountId: Long): Accounts? {

        return withContext(Dispatchers.IO) {
            AccountsHelper.getInstance().getRecentLoggedInAccount(accountId)

        }

    }
    /**
     * Delegates guest-account removal to AccountsHelper on IO.
     */
    suspend fun deleteGuestAccountIfExists() {
        withContext(Dispatchers.IO) {
            AccountsHelper.getInstance().deleteGuestAccountIfExists()
        }

    }


}
