/*
 * Holds label and bol strings at the top level and again inside a nested object read from the
 * camelCase imageFormat key.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomShipmentLabelPayload {

    public class ImageFormat {

        @SerializedName("label")
        public String label;

        @SerializedName("bol")
        public String bol;

        /**
         * Gson skips static fields, so these constants are never read or written as JSON.
         */
        public static final String PNG = "PNG";
        public static final String PDF = "PDF";

    }

    @SerializedName("imageFormat")
    public ImageFormat imageFormat;

    @SerializedName("label")
    public String label;

    @SerializedName("bol")
    public String bol;

}
