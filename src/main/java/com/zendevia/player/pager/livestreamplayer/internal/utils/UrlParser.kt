/*
 * Scans the given text for http, https, ftp and file URLs and returns each match in order with its
 * offsets.
 */
package com.zendevia.player.pager.livestreamplayer.internal.utils

import java.util.regex.Pattern

internal class UrlParser(val text: String) {

    data class UrlTextPositionResult(
        val url: String,
        val startIndex: Int,
        val endIndex: Int
    )

    companion object {
        /**
         * The final character class leaves out . , ; : ! ? so trailing sentence punctuation stays
         * outside the match.
         */
        private const val URL_REGEX = "\\b(https?|ftp|file)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]*[-A-Za-z0-9+&@#/%=~_|]"
    }

    fun getAllUrlsTextPositions(): List<UrlTextPositionResult> {
        val urlsTextPositions = mutableListOf<UrlTextPositionResult>()
        val pattern = Pattern.compile(URL_REGEX, 0)
        val matcher = pattern.matcher(text)
        while (matcher.find()) {
            val url = matcher.group()
            val startIndex = matcher.start()
            // The end index is exclusive, as with Matcher.end, so text.substring(startIndex,
            // endIndex) equals url.
            val endIndex = matcher.end()
            urlsTextPositions.add(UrlTextPositionResult(url, startIndex, endIndex))
        }
        return urlsTextPositions
    }
}
