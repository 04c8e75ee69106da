package com.samsung.sdkcontentservices.analytics;

/**
 * Shared string keys for analytics: event names, property names and the values those properties
 * can take, grouped into nested interfaces. Each field is an implicitly public static final
 * constant, so implementers and callers can read them without a qualifier.
 */
public interface AnalyticsConstants {

    /**
     * Event name for a screen being shown; it sits at the top level rather than in
     * ProductRegistrationEvents.
     */
    String EVENT_PAGE_VIEW = "page_view";

    /**
     * Property keys, passed as the key argument of IAnalyticsHandler.addProperty.
     */
    interface Properties {
        String PROPERTY_PAGE = "page";
        String PROPERTY_PRODUCT_KIND = "product_kind";
        String PROPERTY_DEVICE_TYPE = "device_type";
        String PROPERTY_EVENT_TYPE = "event_type";
        String PROPERTY_DEVICE_ID = "device_id";
        String PROPERTY_ITEM = "item";
        String PROPERTY_PRODUCT_REGISTRATION_ORIGIN_MODE = "product_registration_origin_mode";
        String PROPERTY_PURCHASE_DATE = "purchase_date";
        String PROPERTY_ERROR_CODE = "error_code";
        String PROPERTY_STATUS = "status";
        String PROPERTY_MESSAGE = "message";
        /**
         * The constant's name says origin source, but the key sent is just "source".
         */
        String PROPERTY_ORIGIN_SOURCE = "source";
    }

    /**
     * Values that go with the keys above; several of them, such as the page names, are meant for
     * the page property.
     */
    interface PropertyValues {
        // product Registration events
        String PROPERTY_VALUE_PAGE_PRODUCT_REGISTRATION_METHOD_SELECTION = "prd_reg_method_selection";
        String PROPERTY_VALUE_PAGE_PRODUCT_TYPE = "product_type_selection";

        String PROPERTY_VALUE_PAGE_PRODUCT_ID_INPUT = "product_id_input";
        String PROPERTY_VALUE_PAGE_PRODUCT_REGISTER = "product_register";
        // WIFI SCAN events
        String PROPERTY_VALUE_PAGE_WIFI_SCAN = "product_wifi_scan";
        String PROPERTY_VALUE_PAGE_WIFI_SCAN_PRODUCTS = "scanned_products_page";

        // Values for product kind
        String PROPERTY_VALUE_PRODUCT_TYPE_MOBILE = "mobile";
        String PROPERTY_VALUE_PRODUCT_TYPE_OTHERS = "others";

        /**
         * Action and outcome values; PROPERTY_VALUE_PURCHASE_DATE has the same text as the key
         * PROPERTY_PURCHASE_DATE, so the two cannot be told apart by their strings.
         */
        String PROPERTY_VALUE_ADD_INITIATE = "initiate";
        String PROPERTY_VALUE_REGISTER = "register";
        String PROPERTY_VALUE_DONE = "done";
        String PROPERTY_VALUE_EVENT_TYPE_BARCODE = "barcode";
        String PROPERTY_VALUE_EVENT_TYPE_WIFI = "wifi";
        String PROPERTY_VALUE_EVENT_TYPE_MANUAL_PRD_REG = "manual";
        String PROPERTY_VALUE_CONTINUE_WITH_OTHERS = "continue_with_other";
        String PROPERTY_VALUE_CANCEL = "cancel";
        String PROPERTY_VALUE_VERIFY = "verify";
        /**
         * Identical in text to Properties.PROPERTY_PURCHASE_DATE.
         */
        String PROPERTY_VALUE_PURCHASE_DATE = "purchase_date";
        String PROPERTY_VALUE_FAILURE = "failure";
        String PROPERTY_VALUE_SUCCESS = "success";
        String PROPERTY_VALUE_NOT_MY_PRODUCT = "not_my_product";
        String PROPERTY_VALUE_NO_PRODUCTS = "no_products_found";
        String PROPERTY_VALUE_WIFI_DISCONNECTED = "no_wifi_detected";
        String PROPERTY_VALUE_INVALID = "invalid";
        String PROPERTY_VALUE_VALID = "valid";
        String PROPERTY_VALUE_CONFIRM = "confirm";
        String PROPERTY_VALUE_QUICK_WIFI = "quick_registration_using_wifi";
    }

    /**
     * Event names for the product registration flow, including the Wi-Fi and barcode scanning
     * steps.
     */
    interface ProductRegistrationEvents {
        String EVENT_PRODUCT_VERIFICATION = "product_verification";
        String EVENT_PRODUCT_REGISTRATION = "product_registration";
        String EVENT_PRODUCT_REGISTRATION_CTA = "product_registration_cta";
        String EVENT_PRODUCT_REGISTRATION_ERROR = "product_registration_error";
        // wifi scan events
        String EVENT_WIFI_SCAN = "wifi_scan";
        String EVENT_BARCODE_SCANNER = "barcode_scanner";

    }
}
