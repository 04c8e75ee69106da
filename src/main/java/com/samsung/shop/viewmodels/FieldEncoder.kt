/*
 * Base64-encodes UTF-8 text without line breaks; null input returns null.
 */
package com.samsung.shop.viewmodels

import android.util.Base64

/** Encodes a personal field (e-mail, phone, name) of a request as Base64 of its UTF-8 bytes. */
object FieldEncoder {
    fun encode(value: String?): String? = value?.let { Base64.encodeToString(it.toByteArray(Charsets.UTF_8), Base64.NO_WRAP) }
}
