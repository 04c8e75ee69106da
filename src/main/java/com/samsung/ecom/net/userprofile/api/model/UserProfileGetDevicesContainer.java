/*
 * Holds one device entry as a flat set of public String fields that Gson reads from and writes to
 * JSON, each under the key named in its @SerializedName. Callers can also build an entry directly
 * through the sixteen-argument constructor. Because every field is public and none is final, any
 * field can be read or changed afterwards.
 */
package com.samsung.ecom.net.userprofile.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;

public class UserProfileGetDevicesContainer implements OptionalAttribute {
    @SerializedName("prdImageURL")
    @Expose
    public String imageUrl;
    @SerializedName("prdDisplayname")
    @Expose
    public String displayName;
    @SerializedName("prdType")
    @Expose
    public String productType;
    /**
     * pd and prd are separate keys held in pDate and prDate. Keep them apart when editing the
     * constructor, which takes pDate fourth and prDate ninth.
     */
    @SerializedName("pd")
    @Expose
    public String pDate;
    @SerializedName("prdSubType")
    @Expose
    public String productSubType;
    @SerializedName("mdlcd")
    @Expose
    public String modelCode;
    @SerializedName("storestate")
    @Expose
    public String storeState;
    @SerializedName("fipc")
    @Expose
    public String fipc;
    @SerializedName("prd")
    @Expose
    public String prDate;
    @SerializedName("fprcpage")
    @Expose
    public String fprcPage;
    @SerializedName("storename")
    @Expose
    public String storeName;
    @SerializedName("prdGroup")
    @Expose
    public String prdGroup;
    @SerializedName("storecity")
    @Expose
    public String storeCity;
    @SerializedName("src")
    @Expose
    public String src;
    @SerializedName("serial")
    @Expose
    public String serial;
    @SerializedName("ratesamsungprd")
    @Expose
    public String rateSamsungPrd;

    /**
     * All sixteen arguments are Strings assigned by position with no checks. Swapping two
     * arguments still compiles and stores the values under the wrong JSON keys. A null argument is
     * stored as null.
     */
    public UserProfileGetDevicesContainer(String imageUrl, String displayName, String productType, String pDate, String productSubType, String modelCode,
                                             String storeState, String fipc, String prDate, String fprcPage,
                                             String storeName, String prdGroup, String storeCity, String src,
                                             String serial, String rateSamsungPrd) {
        this.imageUrl = imageUrl;
        this.displayName = displayName;
        this.productType = productType;
        this.pDate = pDate;
        this.productSubType = productSubType;
        this.modelCode = modelCode;
        this.storeState = storeState;
        this.fipc = fipc;
        this.prDate = prDate;
        this.fprcPage = fprcPage;
        this.storeName = storeName;
        this.prdGroup = prdGroup;
        this.storeCity = storeCity;
        this.src = src;
        this.serial = serial;
        this.rateSamsungPrd = rateSamsungPrd;
    }

    @Override
    public String toString() {
        // Builds the text by string concatenation, so a null field prints as null. Most fields are
        // wrapped in single quotes, but displayName and productType are printed bare.
        return "UserProfileGetDevicesContainer{" +
                "imageUrl='" + imageUrl + '\'' +
                ", displayName=" + displayName +
                ", productType=" + productType +
                ", pDate='" + pDate + '\'' +
                ", productSubType='" + productSubType + '\'' +
                ", modelCode='" + modelCode + '\'' +
                ", storeState='" + storeState + '\'' +
                ", fipc='" + fipc + '\'' +
                ", prDate='" + prDate + '\'' +
                ", fprcPage='" + fprcPage + '\'' +
                ", storeName='" + storeName + '\'' +
                ", prdGroup='" + prdGroup + '\'' +
                ", storeCity='" + storeCity + '\'' +
                ", src='" + src + '\'' +
                ", serial='" + serial + '\'' +
                ", rateSamsungPrd='" + rateSamsungPrd + '\'' +
                '}';
    }
}
