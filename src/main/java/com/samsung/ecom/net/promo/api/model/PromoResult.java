/*
 * Holds the result of a promotion call: a numeric code with a message and name, plus image, claim
 * date, product name, status and fulfillment status text. Gson fills the fields from JSON keys,
 * several in snake_case, after creating the object through the private no-arg constructor, so
 * absent keys leave nulls. The nested Code interface names numeric values of the code, with zero
 * and a positive value under success and negative values under failure.
 */
package com.samsung.ecom.net.promo.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.Optional;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;

public class PromoResult implements OptionalAttribute {


    /**
     * Interface fields are implicitly public static final, so these are compile-time int
     * constants; for example, a result whose code is -109 matches
     * FAIL_ALREADY_REGISTERED_FOR_THIS_PROMOTION.
     */
    public interface Code {
        // success
        public static final int SUCCESS_ELIGIBLE = 0;
        public static final int SUCCESS_SUBMITTED = 1001;

        // fail
        public static final int FAIL_UNEXPECTED_ERROR_ELIGIBILITY_CHECK = -115;
        public static final int FAIL_INVALID_DEVICE_OR_CARRIER = -114;
        public static final int FAIL_INVALID_PURCHASE_LOCATION = -113;
        public static final int FAIL_UNDERAGE = -112;
        public static final int FAIL_ADDRESS_IS_POBOX = -111;
        public static final int FAIL_UNEXPECTED_ERROR_REG_SUBMISSION = -110;
        public static final int FAIL_ALREADY_REGISTERED_FOR_THIS_PROMOTION = -109;
        public static final int FAIL_ALREADY_REGISTERED_FOR_DIFFERENT_PROMOTION = -108;
        /**
         * Out of sequence with the others: it is -118, and -116 and -117 have no constant here.
         */
        public static final int FAIL_PARTNER_LOCATION = -118;
    }

    @SerializedName("code")
    @Optional
    private final Integer mCode;

    @SerializedName("msg")
    @Optional
    private final String mMsg;

    @SerializedName("name")
    @Optional
    private final String mName;

    @SerializedName("image")
    @Optional
    private final String mImage;

    /**
     * Kept as the raw string from claim_date; this class does not parse it into a date.
     */
    @SerializedName("claim_date")
    @Optional
    private final String mClaimDate;

    @SerializedName("product_name")
    @Optional
    private final String mProductName;

    @SerializedName("status")
    @Optional
    private final String mStatus;

    @SerializedName("fulfillment_status")
    @Optional
    private final String mFulfillmentStatus;

    public PromoResult(Integer code, String msg, String name, String image, String claimDate,
                String productName, String status, String fulfillmentStatus) {
        this.mCode = code;
        this.mMsg = msg;
        this.mName = name;
        this.mImage = image;
        this.mClaimDate = claimDate;
        this.mProductName = productName;
        this.mStatus = status;
        this.mFulfillmentStatus = fulfillmentStatus;
    }

    public String getClaimDate() {
        return mClaimDate;
    }

    /**
     * Returns a boxed Integer that is null when code was absent; comparing it with the int
     * constants in Code unboxes it and throws NullPointerException in that case.
     */
    public Integer getCode() {
        return mCode;
    }

    public String getFulfillmentStatus() {
        return mFulfillmentStatus;
    }

    public String getImage() {
        return mImage;
    }

    public String getMsg() {
        return mMsg;
    }

    public String getName() {
        return mName;
    }

    public String getProductName() {
        return mProductName;
    }

    public String getStatus() {
        return mStatus;
    }

    @Override
    public String toString() {
        return "PromoResult{" +
            "code=" + mCode +
            ", msg='" + mMsg + '\'' +
            ", name='" + mName + '\'' +
            '}';
    }

    private PromoResult() {
        this(null, null, null, null, null, null, null, null);
    }
}
