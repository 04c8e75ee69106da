/*
 * Turns raw catalogue text into styled text for display, with HTML parsed in legacy mode.
 */
package com.samsung.ecomm.util

import androidx.core.text.HtmlCompat

/**
 * Text of the product pages as the catalogue writes it.
 */
object TextFormatUtils {

    /** The product's tags (comma separated, may hold HTML) as one line, " | " between them; null for none. */
    @JvmStatic
    fun formatTags(tags: String?): CharSequence? {
        if (tags.isNullOrBlank()) return null
        // Empty pieces are dropped, e.g. "a, ,b," becomes "a | b"; a string of only commas passes
        // the blank check and yields empty text rather than null.
        val line = tags.split(",").map { it.trim() }.filter { it.isNotEmpty() }.joinToString(" | ")
        return HtmlCompat.fromHtml(line, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
