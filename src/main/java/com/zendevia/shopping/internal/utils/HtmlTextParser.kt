/*
 * Converts HTML to styled text off the main thread, loading inline images through HtmlImageGetter,
 * then shortens the result at word boundaries when it runs well past maxLength.
 */
package com.zendevia.shopping.internal.utils

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.zendevia.shopping.ShoppingResources as R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("ReturnCount")
internal class HtmlTextParser(private val context: Context) {

    var maxLength: Int = 500

    suspend fun parse(text: String, maxWidth: Int): Spanned? {
        // Empty input returns null without switching dispatchers.
        if (text.isEmpty()) return null
        return withContext(Dispatchers.IO) {
            //load images (blocking operation)
            val spanned = Html.fromHtml(
                text,
                Html.FROM_HTML_MODE_LEGACY,
                HtmlImageGetter(
                    context,
                    R.drawable.fw_shopping__product_placeholder,
                    maxWidth
                ),
                null
            )

            //trim Spanned at word boundaries to fit maxLength characters (target)
            var truncatedSpanned: CharSequence = spanned
            // With maxLength 500 the loop runs while the text exceeds 600 characters, dropping the
            // last word on each pass; if no space remains past index 0, the original is cut to
            // exactly maxLength.
            while (truncatedSpanned.length > maxLength * 1.2f) {
                val lastIndex = truncatedSpanned.lastIndexOf(" ")
                if (lastIndex <= 0) {
                    truncatedSpanned = spanned.subSequence(0, maxLength)
                    break
                }
                truncatedSpanned = truncatedSpanned.subSequence(0, lastIndex)
            }

            SpannableStringBuilder.valueOf(truncatedSpanned)
        }
    }
}
