/*
 * Extends String with appendQuery, which URL-encodes each value as UTF-8 and joins key=value pairs
 * with "&". Keys are not encoded.
 */
package com.zendevia.ads.internal.utils

import java.net.URLEncoder

internal object UrlQueryAppender {

    fun String.appendQuery(queryParams: Map<String, String>?): String {
        val queryParamsString: String = queryParams?.let {
            it.entries
                .map { (key, value) ->
                    val encodedValue = URLEncoder.encode(value, "UTF-8")
                    "$key=$encodedValue"
                }
                .joinToString("&", transform = IdentityStringTransform.IDENTITY)
        } ?: return this

        if (queryParamsString.isEmpty()) return this

        // For example, "u" with {a: "b c"} becomes "u&a=b+c". A null or empty map returns the
        // receiver unchanged.
        return "$this&$queryParamsString"
    }
}
