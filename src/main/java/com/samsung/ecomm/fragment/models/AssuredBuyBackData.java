/*
 * Flattens a buy-back offer into display strings, taking the first product, the first price entry
 * and the best available image. It also keeps the terms list and the parent item's name and price.
 * It is Parcelable: the strings are written in a fixed order, and the terms travel as one Gson
 * JSON string.
 */
package com.samsung.ecomm.fragment.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.samsung.ecom.net.ecom.api.model.EcomSamsungCarePremiumCareTnc;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProduct;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProductPriceInfo;
import com.samsung.ecom.net.ecom.api.model.EcommAssuredBuyBack;

import java.util.List;

/**
 * The buy-back offer that the buy-back dialog shows: the first buy-back product of the offer
 * (name, description, price, plan inclusions, image, SKU), the item it is bought with, and the
 * terms (tncs), which the dialog fills in when the offer came without them.
 */
public class AssuredBuyBackData implements Parcelable {

    /**
     * Public so the terms can be filled in after construction.
     */
    public List<EcomSamsungCarePremiumCareTnc> tncs;
    private String title;
    private String shortDescription;
    private String price;
    private String planInclusion;
    private String parentItemName;
    private String parentItemPrice;
    private String imageUrl;
    private String sku;

    /**
     * Parent name and price and the terms are always kept; the product fields stay null when the
     * offer has no products.
     */
    public AssuredBuyBackData(EcommAssuredBuyBack buyBack, String parentItemName, String parentItemPrice) {
        this.parentItemName = parentItemName;
        this.parentItemPrice = parentItemPrice;
        tncs = buyBack.tnc;
        // This early return leaves title, description, SKU, price, plan inclusions and image as
        // null.
        if (buyBack.products == null || buyBack.products.isEmpty()) {
            return;
        }
        EcomSyndicateProduct product = buyBack.products.get(0);
        title = product.productDisplayName;
        shortDescription = product.shortDescription;
        sku = product.sku;
        if (product.priceInfo != null && !product.priceInfo.isEmpty()) {
            EcomSyndicateProductPriceInfo info = product.priceInfo.get(0);
            // The sale price wins, then MSRP, else null. For example, with no sale price and an
            // MSRP formatted as 999, the price is 999.
            price = info.salePrice != null ? info.salePrice.formattedValue
                    : info.msrpPrice != null ? info.msrpPrice.formattedValue : null;
        }
        if (product.customProperties != null && product.customProperties.planInclusions != null) {
            // Joins the inclusions with HTML line breaks; for example, ["A", "B"] becomes
            // "A<br/>B".
            planInclusion = TextUtils.join("<br/>", product.customProperties.planInclusions);
        }
        if (product.images != null) {
            // The large image URL is preferred; the small one is the fallback.
            imageUrl = product.images.largeImage != null ? product.images.largeImage.url
                    : product.images.smallImage != null ? product.images.smallImage.url : null;
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes; a change to one needs the same change to
     * the other.
     */
    protected AssuredBuyBackData(Parcel in) {
        title = in.readString();
        shortDescription = in.readString();
        price = in.readString();
        planInclusion = in.readString();
        parentItemName = in.readString();
        parentItemPrice = in.readString();
        imageUrl = in.readString();
        sku = in.readString();
        // Gson writes a null list as "null" and reads it back as null, so a missing terms list
        // survives the round trip.
        tncs = new Gson().fromJson(in.readString(), new TypeToken<List<EcomSamsungCarePremiumCareTnc>>() { }.getType());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(shortDescription);
        dest.writeString(price);
        dest.writeString(planInclusion);
        dest.writeString(parentItemName);
        dest.writeString(parentItemPrice);
        dest.writeString(imageUrl);
        dest.writeString(sku);
        // Gson writes the list as a single JSON string, which the reading constructor parses back
        // with a typed token.
        dest.writeString(new Gson().toJson(tncs));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The system uses this to rebuild instances and arrays from a parcel.
     */
    public static final Creator<AssuredBuyBackData> CREATOR = new Creator<AssuredBuyBackData>() {
        @Override
        public AssuredBuyBackData createFromParcel(Parcel in) {
            return new AssuredBuyBackData(in);
        }

        @Override
        public AssuredBuyBackData[] newArray(int size) {
            return new AssuredBuyBackData[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getPrice() {
        return price;
    }

    public String getPlanInclusion() {
        return planInclusion;
    }

    public String getParentItemName() {
        return parentItemName;
    }

    public String getParentItemPrice() {
        return parentItemPrice;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<EcomSamsungCarePremiumCareTnc> getTncs() {
        return tncs;
    }

    public String getSku() {
        return sku;
    }
}
