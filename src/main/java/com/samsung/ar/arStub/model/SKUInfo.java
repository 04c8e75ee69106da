/*
 * Groups one product name with two maps keyed by SKU, one of PriceInfo and one of DimensionInfo,
 * and parcels the whole set. Callers fill the maps through the add methods. The getters hand out
 * the live maps, so changes made through them show up in this object.
 */
package com.samsung.ar.arStub.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class SKUInfo implements Parcelable {
    public final String productName;
    public HashMap<String, PriceInfo> priceListings;
    public HashMap<String, DimensionInfo> dimensionListings;

    public SKUInfo(String productName) {
        priceListings = new HashMap<>();
        dimensionListings = new HashMap<>();
        this.productName = productName;
    }

    /**
     * Adding the same SKU twice replaces the earlier entry, as HashMap.put does.
     */
    public void addDimensionListing(String sku, DimensionInfo dimensionInfo) {
        dimensionListings.put(sku, dimensionInfo);
    }

    public void addPriceListing(String sku, PriceInfo priceInfo) {
        priceListings.put(sku, priceInfo);
    }

    public HashMap<String, DimensionInfo> getDimensionListings() {
        return dimensionListings;
    }

    public HashMap<String, PriceInfo> getPriceListings() {
        return priceListings;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(productName);
        // writeValue writes each map generically with its Parcelable values inside, so the reading
        // side needs a class loader that can find PriceInfo and DimensionInfo.
        parcel.writeValue(priceListings);
        parcel.writeValue(dimensionListings);
    }

    protected SKUInfo(Parcel in) {
        productName = in.readString();
        // The SKUInfo class loader is passed so the Parcelable values inside the map can be
        // rebuilt. The casts are unchecked and rely on writeToParcel's order: prices first, then
        // dimensions.
        priceListings = (HashMap<String, PriceInfo>) in.readValue(SKUInfo.class.getClassLoader());
        dimensionListings = (HashMap<String, DimensionInfo>) in.readValue(SKUInfo.class.getClassLoader());
    }

    public static final Creator<SKUInfo> CREATOR = new Creator<SKUInfo>() {
        @Override
        public SKUInfo createFromParcel(Parcel in) {
            return new SKUInfo(in);
        }

        @Override
        public SKUInfo[] newArray(int size) {
            return new SKUInfo[size];
        }
    };
}
