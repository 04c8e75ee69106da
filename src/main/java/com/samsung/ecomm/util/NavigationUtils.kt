package com.samsung.ecomm.util

import android.util.Patterns

/** Helpers the screens share for what the user enters and where they go. */
object NavigationUtils {
    @JvmStatic
    fun isValidEmail(value: CharSequence?): Boolean = value != null && Patterns.EMAIL_ADDRESS.matcher(value).matches()
}
