/*
 * Holds a person's name, street address, city, state, zip, phone and date of birth under the JSON
 * keys Gson maps them to; PromoPromotionInformation uses it as its shipping address. The
 * constructor sets every field except the date of birth, a public, non-final field that is set
 * directly after construction or filled by Gson. Only AptOrSuite and state carry @Optional here,
 * while the other keys do not.
 */
package com.samsung.ecom.net.promo.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.Optional;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;

public class PromoRegistration implements OptionalAttribute {
    @SerializedName("firstName")
    private final String mFirstName;

    @SerializedName("lastName")
    private final String mLastName;

    @SerializedName("address")
    private final String mAddress;

    /**
     * This key starts with a capital, AptOrSuite, unlike its neighbours, and Gson matches it
     * exactly.
     */
    @SerializedName("AptOrSuite")
    @Optional
    private final String mAptOrSuite;

    @SerializedName("city")
    private final String mCity;

    @SerializedName("state")
    @Optional
    private final String mState;

    @SerializedName("zip")
    private final String mZip;

    @SerializedName("phone")
    private final String mPhone;

    /**
     * Public and mutable, unlike the other fields; it is set by neither the constructor nor shown
     * by toString.
     */
    @SerializedName("dob")
    public String mDob;

    public PromoRegistration(String firstName, String lastName, String address, String aptOrSuite, String city, String state, String zip, String phone) {
        this.mFirstName = firstName;
        this.mLastName = lastName;
        this.mAddress = address;
        this.mAptOrSuite = aptOrSuite;
        this.mCity = city;
        this.mState = state;
        this.mZip = zip;
        this.mPhone = phone;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getAptOrSuite() {
        return mAptOrSuite;
    }

    public String getCity() {
        return mCity;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getState() {
        return mState;
    }

    public String getZip() {
        return mZip;
    }

    @Override
    public String toString() {
        return "PromoRegistration{" +
            "firstName='" + mFirstName + '\'' +
            ", lastName='" + mLastName + '\'' +
            ", address='" + mAddress + '\'' +
            ", aptOrSuite='" + mAptOrSuite + '\'' +
            ", city='" + mCity + '\'' +
            ", state='" + mState + '\'' +
            ", zip='" + mZip + '\'' +
            ", phone='" + mPhone + '\'' +
            '}';
    }

    /**
     * Gson uses this to create the object; dob then stays null unless the JSON has a dob key.
     */
    private PromoRegistration() {
        this(null, null, null, null, null, null, null, null);
    }
}
