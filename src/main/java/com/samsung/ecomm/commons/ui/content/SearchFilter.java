/*
 * Carries one filter across screens by Parcel or by clone. The Parcel constructor reads exactly
 * the fields writeToParcel writes, in the same order: id, title, type, the selected flag as one
 * byte, then the options list.
 */
package com.samsung.ecomm.commons.ui.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.ecomm.commons.ui.content.filter.FilterOption;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter of a product list: its id and type (e.g. "TAGS", "SORT", "M" for categories, "C"), the
 * title shown, its options, and for a tag filter whether it is on. {@link #clone()} copies the
 * options too, so a screen can edit a copy and hand it on only when applied.
 */
public class SearchFilter implements Parcelable, Cloneable {

    public String id;
    public String title;
    public String type;
    public boolean selected;
    /**
     * Starts empty so clone and writeTypedList have a list to walk; the Parcel constructor
     * replaces it with the list it reads.
     */
    public List<FilterOption> options = new ArrayList<>();

    public SearchFilter() {
    }

    public SearchFilter(String id, String title, String type) {
        this.id = id;
        this.title = title;
        this.type = type;
    }

    protected SearchFilter(Parcel in) {
        id = in.readString();
        title = in.readString();
        type = in.readString();
        selected = in.readByte() != 0;
        options = in.createTypedArrayList(FilterOption.CREATOR);
    }

    @Override
    public SearchFilter clone() {
        SearchFilter copy;
        try {
            // Field-by-field copy: the strings are shared, which is harmless as they are
            // immutable, and selected is copied.
            copy = (SearchFilter) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, since the class implements Cloneable.
            throw new AssertionError(e);
        }
        // Without a new list the copy would share options with the original, and checking an
        // option in the copy would change the applied filter.
        copy.options = new ArrayList<>();
        for (FilterOption option : options) {
            copy.options.add(option.clone());
        }
        return copy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(type);
        // One byte, 1 for true and 0 for false; the reader treats any non-zero byte as true.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeTypedList(options);
    }

    public static final Creator<SearchFilter> CREATOR = new Creator<SearchFilter>() {
        @Override
        public SearchFilter createFromParcel(Parcel in) {
            return new SearchFilter(in);
        }

        @Override
        public SearchFilter[] newArray(int size) {
            return new SearchFilter[size];
        }
    };
}
