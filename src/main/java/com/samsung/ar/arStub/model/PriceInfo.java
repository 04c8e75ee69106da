/*
 * Immutable pair of price strings plus a wishlist flag, made Parcelable. The Parcel constructor
 * mirrors writeToParcel field for field.
 */
package com.samsung.ar.arStub.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PriceInfo implements Parcelable {
    public final String originalPrice;
    public final String currentPrice;
    public final boolean isInWishlist;

    public PriceInfo(String originalPrice, String currentPrice, boolean isInWishlist) {
        this.originalPrice = originalPrice;
        this.currentPrice = currentPrice;
        this.isInWishlist = isInWishlist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(originalPrice);
        parcel.writeString(currentPrice);
        // The flag is stored as one byte, 1 for true and 0 for false. The Parcel constructor turns
        // it back with a non-zero test, so any other non-zero byte would also read as true.
        parcel.writeByte((byte) (isInWishlist ? 1 : 0));
    }

    protected PriceInfo(Parcel in) {
        originalPrice = in.readString();
        currentPrice = in.readString();
        isInWishlist = in.readByte() != 0;
    }

    public static final Creator<PriceInfo> CREATOR = new Creator<PriceInfo>() {
        @Override
        public PriceInfo createFromParcel(Parcel in) {
            return new PriceInfo(in);
        }

        @Override
        public PriceInfo[] newArray(int size) {
            return new PriceInfo[size];
        }
    };
}
