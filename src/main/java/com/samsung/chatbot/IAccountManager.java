package com.samsung.chatbot;

/**
 * Account operations the chatbot needs, plus string storage keyed by the constants below.
 */
public interface IAccountManager {

    String LOG_TAG = "IAccountManager";

    /**
     * Preference key under which getDirectlyId and setDirectlyId store the id.
     */
    String DIRECTLY_CHAT_ID = "IAccountManager.DIRECTLY_ID";

    String TEXT_CHAT_CACHE = "IAccountManager.TEXT_CACHCE";

    /**
     * @return the stored Directly id
     */
    String getDirectlyId();

    /**
     * Stores the Directly id.
     */
    void setDirectlyId(String id);

    /**
     * @return the customer id
     */
    String getCustomerId();

    /**
     *
     * @return app auth token
     */
    String getAppToken();

    void putString(java.lang.String key, java.lang.String value);
    String getString(java.lang.String key,  java.lang.String defaultValue);

    public String getOspUserId();
    public String getOspUserUserName();

}
