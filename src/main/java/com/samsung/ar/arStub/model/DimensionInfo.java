/*
 * Immutable holder for three size strings (width, height and depth) that can travel through an
 * Android Parcel. writeToParcel and the Parcel constructor handle the fields in the same order.
 */
package com.samsung.ar.arStub.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DimensionInfo implements Parcelable {
    public final String width;
    public final String height;
    public final String depth;

    public DimensionInfo(String width, String height, String depth) {
        this.width = width;
        this.height = height;
        this.depth = depth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(width);
        parcel.writeString(height);
        parcel.writeString(depth);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Reordering either side would
     * shift values into the wrong fields.
     */
    protected DimensionInfo(Parcel in) {
        width = in.readString();
        height = in.readString();
        depth = in.readString();
    }

    public static final Creator<DimensionInfo> CREATOR = new Creator<DimensionInfo>() {
        @Override
        public DimensionInfo createFromParcel(Parcel in) {
            return new DimensionInfo(in);
        }

        @Override
        public DimensionInfo[] newArray(int size) {
            return new DimensionInfo[size];
        }
    };
}
