/*
 * Holds three nullable values fixed at construction. The getters only return them, and there are
 * no setters to change them later.
 */
package commerce.shop.app.common.data.model

/** A Samsung account the user signed in with: its access token, user id and API server. */
class SsoAccountDetails(private val accessToken: String?, private val userId: String?, private val apiServerUrl: String?) {
    fun getAccessToken(): String? = accessToken

    fun getUserId(): String? = userId

    fun getApiServerUrl(): String? = apiServerUrl
}
