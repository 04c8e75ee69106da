package com.samsung.sdkcontentservices.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlatformError {
    @Expose
    @SerializedName("payload")
    private Payload payload;
    @Expose
    @SerializedName("errorCode")
    private Integer errorCode;
    @Expose
    @SerializedName("errorMessage")
    private String errorMessage;
    /**
     * Left untyped, so any JSON shape deserializes into Gson's default structures.
     */
    @Expose
    @SerializedName("errorProperties")
    private Object errorProperties;
    @Expose
    @SerializedName("context")
    private PlatformErrorContext context;

    /**
     * @return The payload
     */
    public Payload getPayload() {
        return payload;
    }

    /**
     * @param payload The payload
     */
    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    /**
     * @return The errorCode
     */
    public Integer getErrorCode() {
        return errorCode;
    }

    /**
     * @param errorCode The errorCode
     */
    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * @return The errorMessage
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * @param errorMessage The errorMessage
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * @return The errorProperties
     */
    public Object getErrorProperties() {
        return errorProperties;
    }

    /**
     * @param errorProperties The errorProperties
     */
    public void setErrorProperties(Object errorProperties) {
        this.errorProperties = errorProperties;
    }

    /**
     * @return The context
     */
    public PlatformErrorContext getContext() {
        return context;
    }

    /**
     * @param context The context
     */
    public void setContext(PlatformErrorContext context) {
        this.context = context;
    }

    @Override
    public String toString() {
        return org.apache.commons.lang3.builder.ToStringBuilder.reflectionToString(this);
    }

    /**
     * Known server error codes. The platform codes and the CMS codes are separate ranges that
     * share one enum. UNKNOWN and NO_MESSAGE_BODY are local, negative markers.
     */
    public enum ErrorCode {

        /*  PLATFORM ERRORS */

        /**
         * Generic error when creating object
         */
        PLATFORM_OBJECT_CREATION_ERROR(1001),

        /**
         * Invalid request parameters
         */
        PLATFORM_INVALID_PARAMS(1003),

        /**
         * Configuration is missing for the client
         */
        PLATFORM_CONFIGURATION_MISSING(2000),

        /**
         * Bad configuration for the client
         */
        PLATFORM_BAD_CONFIGURATION(2002),

        /**
         * Activities are missing
         */
        PLATFORM_MISSING_ACTIVITIES(3000),

        /**
         * Invalid Samsung parameter
         */
        PLATFORM_SAMSUNG_INVALID_PARAM(3002),

        /**
         * The reference is null
         */
        PLATFORM_NULL_REFERENCE(3009),

        /**
         * There was a database related error
         */
        PLATFORM_DATABASE_ERROR(4000),

        /**
         * The Facebook Access Token passed was invalid
         */
        PLATFORM_BAD_FACEBOOK_TOKEN(5001),

        /**
         * The external service is not reachable at this time
         */
        PLATFORM_EXTERNAL_SERVICE_UNAVAILABLE(5003),

        /**
         * The external service returned an error
         */
        PLATFORM_EXTERNAL_SERVICE_ERROR(5004),

        /**
         * The external service timed out
         */
        PLATFORM_EXTERNAL_SERVICE_TIMEOUT(5005),

        /**
         * Error mapping JSON response to objects
         */
        PLATFORM_JSON_MAPPING_ERROR(5006),

        /**
         * The user is already registered
         */
        PLATFORM_USER_ALREADY_REGISTERED(5007),

        /**
         * The device was not found
         */
        PLATFORM_DEVICE_NOT_FOUND(5008),

        /**
         * Invalid username or password
         */
        PLATFORM_USERNAME_PASS_INVALID(5010),

        /**
         * The refresh token does not match
         */
        PLATFORM_REFRESH_TOKEN_NOMATCH(5012),

        /**
         * The event is not running
         */
        PLATFORM_EVENT_NOT_RUNNING(5014),

        /**
         * The auth token has expired
         */
        PLATFORM_AUTH_TOKEN_EXPIRED(5015),

        /**
         * User is black listed
         */
        PLATFORM_USER_BLACKLISTED(5016),

        /**
         * Wrong BP number
         */
        PLATFORM_USER_BP_NUMBER(5017),

        /**
         * Reward not available
         */
        PLATFORM_ERROR_CODE_REWARD_UNAVAILABLE(7001),

        /**
         * Scheduled Maintenance
         */
        PLATFORM_SCHEDULED_MAINTENANCE(9001),

        /**
         * Generic error
         */
        PLATFORM_GENERIC_ERROR(9999),


        /*  CMS ERRORS */

        /**
         * Device already registered
         */
        CMS_DEVICE_ALREADY_REGISTERED(1),

        /**
         * Device not found
         */
        CMS_DEVICE_NOT_FOUND(2),

        /**
         * Content not found
         */
        CMS_CONTENT_NOT_FOUND(3),

        /**
         * Asset not found
         */
        CMS_ASSET_NOT_FOUND(4),

        /**
         * Generic platform error
         */
        CMS_GENERIC_PLATFORM_ERROR(5),

        /**
         * Bad platform response
         */
        CMS_BAD_PLATFORM_RESPONSE(6),

        /**
         * Bad Facebook token
         */
        CMS_BAD_FACEBOOK_TOKEN(7),

        /**
         * User already registered
         */
        CMS_USER_ALREADY_REGISTERED(8),

        /**
         * Invalid parameter
         */
        CMS_SAMSUNG_INVALID_PARAM(9),

        /**
         * Bad Samsung password
         */
        CMS_BAD_SAMSUNG_PASSWORD(10),

        /**
         * Error parsing JSON
         */
        CMS_JSON_EXCEPTION(11),

        /**
         * Consumer key missing from request
         */
        CMS_MISSING_CONSUMER_KEY(12),

        /**
         * Invalid parameters
         */
        CMS_INVALID_PARAMS(13),

        /**
         * Invalid response
         */
        CMS_INVALID_RESPONSE(14),

        /**
         * Unauthorized
         */
        CMS_UNAUTHORISED(15),

        /**
         * The user was not found
         */
        CMS_USER_NOT_FOUND(16),

        /**
         * Asset already exists
         */
        CMS_ASSET_ALREADY_EXISTS(17),

        /**
         * Generic error
         */
        CMS_GENERIC_ERROR(50),

        /**
         * Unknown Error
         */
        UNKNOWN(-1),

        /**
         * No Error message body
         */
        NO_MESSAGE_BODY(-2);
        /**
         * The numeric value matched against the errorCode that the server sends. There is no
         * lookup method here, so callers compare against code themselves.
         */
        public final int code;

        ErrorCode(int code) {
            this.code = code;
        }
    }

}
