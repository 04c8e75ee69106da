/*
 * Carries one filter choice by Parcel or by clone, with getChecked and setChecked reading and
 * writing the same selected field. The Parcel constructor reads id, name, value and the selected
 * byte in the order writeToParcel writes them.
 */
package com.samsung.ecomm.commons.ui.content.filter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One choice of a product filter (a colour, a price range, a sort order, a category): the name
 * shown, the value it filters on, and whether it is chosen ({@link #selected}; the newer screens
 * call the same flag "checked").
 */
public class FilterOption implements Parcelable, Cloneable {

    public String id;
    public String name;
    public String value;
    public boolean selected;

    public FilterOption() {
    }

    public FilterOption(String id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }

    protected FilterOption(Parcel in) {
        id = in.readString();
        name = in.readString();
        value = in.readString();
        selected = in.readByte() != 0;
    }

    public boolean getChecked() {
        return selected;
    }

    public void setChecked(boolean checked) {
        selected = checked;
    }

    @Override
    public FilterOption clone() {
        try {
            // A shallow copy is a full one here: every field is a String or a boolean, so toggling
            // the copy's flag leaves the original alone.
            return (FilterOption) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, since the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(value);
        // 1 for true and 0 for false; read back as true for any non-zero byte.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public static final Creator<FilterOption> CREATOR = new Creator<FilterOption>() {
        @Override
        public FilterOption createFromParcel(Parcel in) {
            return new FilterOption(in);
        }

        @Override
        public FilterOption[] newArray(int size) {
            return new FilterOption[size];
        }
    };
}
