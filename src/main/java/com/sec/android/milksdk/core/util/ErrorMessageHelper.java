/*
 * Picks the user-facing error text by priority: the server's detail, then the server's message,
 * then a localized generic string.
 */
package com.sec.android.milksdk.core.util;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.ecomm.global.in.R;

/** The text shown for a failed ecom call: the server's detail, else its message, else the generic retry text. */
public class ErrorMessageHelper {

    private static final ErrorMessageHelper instance = new ErrorMessageHelper();

    public static ErrorMessageHelper getInstance() {
        return instance;
    }

    public String getMessage(Context context, int status, String message, String detail) {
        // TextUtils.isEmpty treats null and "" alike but not blanks, so a detail of " " is
        // returned as it is.
        if (!TextUtils.isEmpty(detail)) {
            return detail;
        }
        if (!TextUtils.isEmpty(message)) {
            return message;
        }
        return context.getString(R.string.ecom_api_error_generic_retry_later);
    }
}
