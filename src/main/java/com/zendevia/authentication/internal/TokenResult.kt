/*
 * Holds a token response whose JSON keys are mapped by the serialization annotations, and derives
 * more data from it. The user and client identifiers come from decoding the second dot-separated
 * segment of the ID token as URL-safe Base64 JSON, and that decoding runs again on every read. An
 * expiry field is used as an absolute millisecond timestamp when it falls after a point ten years
 * back. Otherwise it is added as seconds to the current time. toJson writes those absolute
 * expiries next to the three token strings.
 */
package com.zendevia.authentication.internal

import android.util.Base64
import com.zendevia.gson.annotations.SerializedName
import java.nio.charset.Charset
import java.util.Calendar
import org.json.JSONException
import org.json.JSONObject

data class TokenResult(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("id_token") val idToken: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("refresh_token_expires_in") val refreshTokenExpiresIn: Long,
    @SerializedName("token_expires_in") val tokenExpiresIn: Long
) {

    private val encodedClientId: String?
        get() = moreInfo?.encodedClientId

    val encodedUserId: String?
        get() = moreInfo?.encodedUserId

    /**
     * Returns null when the ID token has fewer than two segments or the payload lacks either key,
     * so both identifiers are present or neither is.
     */
    private val moreInfo: TokenMoreInfo?
        get() {
            // Splits on a literal dot, so for "a.b.c" the payload is "b".
            val payLoad = idToken.split(Regex(SPLIT_REGEX)).toTypedArray()
            if (payLoad.size > 1) {
                val jsonString = getJson(strEncoded = payLoad[1])
                val jsonObject = JSONObject(jsonString)
                val encodedUserId: String
                val encodedClientId: String
                try {
                    // getString throws JSONException when a key is absent, and that ends in null
                    // rather than a partial result.
                    encodedUserId = jsonObject.getString(ENCODED_USER_ID)
                    encodedClientId = jsonObject.getString(OAID)
                } catch (e: JSONException) {
                    return null
                }
                return TokenMoreInfo(
                    encodedClientId = encodedClientId,
                    encodedUserId = encodedUserId
                )
            } else {
                return null
            }
        }

    private fun getJson(strEncoded: String): String {
        // Base64.URL_SAFE decoding, read back as UTF-8 text.
        val decodedBytes = Base64.decode(strEncoded, Base64.URL_SAFE)
        return String(decodedBytes, Charset.forName(UTF_8_CHARSET))
    }

    /**
     * @return [true] if timeStamp is valid, [false] if timeStamp is 0 or invalid
     */
    private fun isValidTimestamp(timeStamp: Long): Boolean {
        // The cutoff is the current moment moved back TIMESTAMP_YEAR_BUFFER years, in epoch
        // milliseconds. A duration such as 3600 falls far below it and counts as invalid, so the
        // callers treat it as relative.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - TIMESTAMP_YEAR_BUFFER)
        return timeStamp > calendar.time.time
    }

    val refreshTokenExpireTimeStamp: Long
        get() {
            if (isValidTimestamp(refreshTokenExpiresIn)) {
                return refreshTokenExpiresIn
            }

            // Treats the field as seconds from now. For example, 86400 becomes now + 86,400 s
            // (added as seconds: 30 days in ms would overflow an Int).
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.SECOND, refreshTokenExpiresIn.toInt())
            return calendar.time.time
        }

    val accessTokenExpireTimeStamp: Long
        get() {
            if (isValidTimestamp(tokenExpiresIn)) {
                return tokenExpiresIn
            }

            // Unlike the refresh expiry, one minute is taken off first: 3600 becomes (3600 - 60) *
            // 1000 = 3,540,000 ms from now.
            val expireTimeInMilliSec =
                (tokenExpiresIn.toInt() - ONE_MINUTE_IN_SECONDS) * ONE_SECOND_IN_MILLIS

            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MILLISECOND, expireTimeInMilliSec)
            return calendar.time.time
        }

    /**
     * Writes the derived absolute expiries under the original duration keys. A result read back
     * from this JSON then passes isValidTimestamp and keeps those values unchanged.
     */
    fun toJson(): String {
        val json = JSONObject()
        json.put(TOKEN_EXPIRES_IN, accessTokenExpireTimeStamp)
        json.put(REFRESH_TOKEN, refreshToken)
        json.put(ACCESS_TOKEN, accessToken)
        json.put(REFRESH_TOKEN_EXPIRES_IN, refreshTokenExpireTimeStamp)
        json.put(ID_TOKEN, idToken)
        return json.toString()
    }

    /**
     * When an expiry field is relative, each call gives a new timestamp based on the current time.
     */
    override fun toString(): String {
        return "TokenResult(accessToken='$accessToken', refreshToken='$refreshToken', idToken='$idToken', encodedUserId='$encodedUserId', encodedClientId='$encodedClientId', accessTokenExpireTimeStamp=$accessTokenExpireTimeStamp, refreshTokenExpireTimeStamp=$refreshTokenExpireTimeStamp)"
    }

    companion object {
        private const val SPLIT_REGEX = "\\."
        private const val UTF_8_CHARSET = "UTF-8"
        private const val TIMESTAMP_YEAR_BUFFER = 10
        private const val ACCESS_TOKEN = "access_token"
        private const val REFRESH_TOKEN = "refresh_token"
        private const val ID_TOKEN = "id_token"
        private const val REFRESH_TOKEN_EXPIRES_IN = "refresh_token_expires_in"
        private const val TOKEN_EXPIRES_IN = "token_expires_in"
        private const val OAID = "oaid"
        private const val ENCODED_USER_ID = "encoded_user_id"

        private const val ONE_SECOND_IN_MILLIS = 1000
        private const val ONE_MINUTE_IN_SECONDS = 60
    }
}
