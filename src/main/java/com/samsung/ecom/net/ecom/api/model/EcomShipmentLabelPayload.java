package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

public class EcomShipmentLabelPayload {

    /**
     * Inner class that is not static, so each instance is tied to an enclosing payload object.
     */
    public class ImageFormat {

        @c("label")
        public String label;

        @c("bol")
        public String bol;

        /**
         * Format names usable as values.
         */
        public static final String PNG = "PNG";
        public static final String PDF = "PDF";

    }

    @c("imageFormat")
    public ImageFormat imageFormat;

    @c("label")
    public String label;

    @c("bol")
    public String bol;

}
