/*
 * Describes a receipt request in a promotion: its id, whether it is required, and display text for
 * a message, title, header, subheader, body and footer. Gson reads these from plain and snake_case
 * keys. There is no no-arg constructor, so by default Gson allocates instances without running any
 * constructor, and every field whose key is absent stays null. The getters return the stored
 * values as they are.
 */
package com.samsung.ecom.net.promo.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.Optional;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;

public class PromoReceipt implements OptionalAttribute {
    @SerializedName("receipt_id")
    @Optional
    private final String mReceiptId;

    @SerializedName("required")
    @Optional
    private final Boolean mIsRequired;

    @SerializedName("msg")
    @Optional
    private final String mMsg;

    /**
     * Read from msg_after_select and returned by getMsgAfter.
     */
    @SerializedName("msg_after_select")
    @Optional
    private final String mMsgAfterSelect;

    @SerializedName("title")
    @Optional
    private final String mTitle;

    @SerializedName("header")
    @Optional
    private final String mHeader;

    @SerializedName("subheader")
    @Optional
    private final String mSubheader;

    @SerializedName("body")
    @Optional
    private final String mBody;

    @SerializedName("footer")
    @Optional
    private final String mFooter;

    /**
     * Stores each argument unchecked in the field of the same position; null is accepted for any
     * of them.
     */
    public PromoReceipt(String receiptId, Boolean isRequired, String msg, String msgAfterSelect,
                        String title, String header, String subheader, String body, String footer) {
        this.mReceiptId = receiptId;
        this.mIsRequired = isRequired;
        this.mMsg = msg;
        this.mMsgAfterSelect = msgAfterSelect;
        this.mTitle = title;
        this.mHeader = header;
        this.mSubheader = subheader;
        this.mBody = body;
        this.mFooter = footer;
    }

    public String getBody() {
        return mBody;
    }

    public String getFooter() {
        return mFooter;
    }

    public String getHeader() {
        return mHeader;
    }

    public String getMsg() {
        return mMsg;
    }

    public String getMsgAfter() {
        return mMsgAfterSelect;
    }

    public String getReceiptId() {
        return mReceiptId;
    }

    public String getSubheader() {
        return mSubheader;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Returns null when the required key was absent, so unboxing the result to boolean needs a
     * null check first.
     */
    public Boolean isRequired() {
        return mIsRequired;
    }

    @Override
    public String toString() {
        return "PromoReceipt{" +
            "isRequired=" + mIsRequired +
            '}';
    }
}
