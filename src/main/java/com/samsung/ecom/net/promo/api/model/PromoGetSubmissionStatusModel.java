/*
 * Mutable request body carrying user and device identifiers (imei, user_id, guid, firebase_id,
 * email address, mac) plus the promo id, promo, a timestamp and a type value. All ten fields are
 * public Strings, and the constructor sets each of them.
 */
package com.samsung.ecom.net.promo.api.model;

import com.google.gson.annotations.SerializedName;

public class PromoGetSubmissionStatusModel {

    @SerializedName("emailAddress")
    public String emailAddress;

    @SerializedName("imei")
    public String imei;

    @SerializedName("user_id")
    public String user_id;

    @SerializedName("guid")
    public String guid;

    @SerializedName("firebase_id")
    public String firebase_id;

    @SerializedName("mac")
    public String mac;

    @SerializedName("promoId")
    public String promoId;

    @SerializedName("promo")
    public String promo;

    @SerializedName("timestamp")
    public String timestamp;

    /**
     * The Java name additional_device is sent on the wire as "type".
     */
    @SerializedName("type")
    public String additional_device;

    /**
     * The argument order is not the field order: imei comes first and emailAddress fifth. Callers
     * must follow this signature, because all ten arguments are Strings and a swap still compiles.
     */
    public PromoGetSubmissionStatusModel(String imei, String user_id, String guid, String firebase_id,
            String emailAddress, String mac, String promoId, String promo, String timestamp,
            String additional_device) {
        this.imei = imei;
        this.user_id = user_id;
        this.guid = guid;
        this.firebase_id = firebase_id;
        this.emailAddress = emailAddress;
        this.mac = mac;
        this.promoId = promoId;
        this.promo = promo;
        this.timestamp = timestamp;
        this.additional_device = additional_device;
    }
}
