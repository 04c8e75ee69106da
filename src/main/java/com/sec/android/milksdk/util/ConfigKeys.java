/*
 * Constant names for ConfigStore settings. Each value must match the key the configuration
 * actually carries; a renamed value makes readers see the setting as unset.
 */
package com.sec.android.milksdk.util;

/**
 * Names of the remote-config (start-client) settings the help and chat screens read from
 * ConfigStore. The help screen's developer dialog lists each with its current value.
 */
public final class ConfigKeys {

    public static final String CHAT_URL = "chat_url";
    public static final String CHATBOT_URL = "chatbot_url";
    public static final String SUPPORT_PHONE = "support_phone";
    public static final String EMAIL_SUPPORT_ENABLED = "email_support_enabled";
    public static final String ENVIRONMENT_NAME = "environment_name";
    public static final String SERVICE_URLS = "service_urls";
    public static final String ORDER_REDEMPTION_URL = "order_redemption_url";
    public static final String REPAIR_WARRANTY_URL = "repair_warranty_url";
    /**
     * Several value strings are short forms that differ from their constant names, so look a
     * setting up by its value, not by its constant name.
     */
    public static final String PRIVACY_POLICY_URL = "pp_url";
    public static final String TERMS_OF_SERVICE_URL = "tnc_url";
    public static final String TERMS_OF_USE_URL = "tou_url";
    public static final String LICENSE_URL = "license_url";
    public static final String FAQ_URL = "faq_url";
    public static final String MARKETING_OPT_OUT_URL = "marketing_opt_out_url";

    private ConfigKeys() {
    }
}
