/*
 * Builds full header lines of the form "name: value" by joining the pieces in Parts with a colon
 * and a space.
 */
package com.samsung.ecom.net.util.retro;

public interface RetrofitConstants {

    /**
     * Evaluates to "Accept-Encoding: gzip".
     */
    public static final String HEADER_GZIP_ENCODING = Parts.HEADER_ACCEPT_ENCODING
            + Parts.HEADER_SEPARATOR
            + Parts.HEADER_GZIP;
    /**
     * Evaluates to "ReportErrorToUserProfile: HttpLoggingInterceptor"; the variant below has the
     * same name and differs only in its value.
     */
    public static final String HEADER_REPORT_ERROR_TO_USERPROFILE
            = Parts.HEADER_KEY_REPORT_TO_USERPROFILE + Parts.HEADER_SEPARATOR
            + Parts.HEADER_VALUE_ERROR_TRACKING_OK_HTTP;
    /**
     * Error reporting variant that suppresses the request body
     */
    public static final String HEADER_REPORT_ERROR_TO_USERPROFILE_SUPPRESS_REQUEST_BODY
            = Parts.HEADER_KEY_REPORT_TO_USERPROFILE + Parts.HEADER_SEPARATOR
            + Parts.HEADER_VALUE_ERROR_TRACKING_OK_HTTP_SUPPRESS_REQUEST_BODY;

    /**
     * All entries are compile-time constants, so the outer fields can use them even though Parts
     * is declared after them.
     */
    public interface Parts {
        public static final String HEADER_VALUE_ERROR_TRACKING_OK_HTTP_SUPPRESS_REQUEST_BODY = "OkHttpSuppressRequestBody";
        public static final String HEADER_ACCEPT_ENCODING = "Accept-Encoding";
        public static final String HEADER_GZIP = "gzip";
        public static final String HEADER_KEY_REPORT_TO_USERPROFILE = "ReportErrorToUserProfile";
        /**
         * A colon and then one space, put between a header name and its value.
         */
        public static final String HEADER_SEPARATOR = ": ";
        public static final String HEADER_VALUE_ERROR_TRACKING_OK_HTTP = "HttpLoggingInterceptor";
    }
}
