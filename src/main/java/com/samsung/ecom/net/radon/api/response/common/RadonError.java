/*
 * Error object read from the error_code, short_error_message, error_description, http_status_code
 * and error_group JSON keys. The number fields are boxed Integers, so they stay null when a key is
 * missing.
 */
package com.samsung.ecom.net.radon.api.response.common;

import com.google.gson.annotations.SerializedName;

public class RadonError {

    @SerializedName("error_code")
    public Integer code;

    @SerializedName("short_error_message")
    public String message;

    @SerializedName("error_description")
    public String description;

    @SerializedName("http_status_code")
    public Integer httpStatusCode;

    @SerializedName("error_group")
    public String group;

    /**
     * Sets only code and message, so description, httpStatusCode and group stay null.
     */
    public RadonError(int errorCode, String errorMessage) {
        code = errorCode;
        message = errorMessage;
    }

    /**
     * Negative int codes (-1, -2, -3) for code.
     */
    public static final class ERROR_CODE {
        public static final int ERROR_UNAVAILABLE_FROM_RESPONSE = -2;
        /**
         * Error during retrofit send
         */
        public static final int RETRO_SEND_STATUS = -3;

        public static final int GENERIC = -1;
    }
}
