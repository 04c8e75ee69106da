/*
 * Immutable record of one stats report entry: a method, a path and an integer value, set once in
 * the constructor and read back only through the getters.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KryptonReportStatsdItem {
    @Expose
    @SerializedName("method")
    private final String mMethod;

    @Expose
    @SerializedName("path")
    private final String mPath;

    @Expose
    @SerializedName("value")
    private final Integer mValue;

    public KryptonReportStatsdItem(final String method, final String path, final Integer value) {
        mMethod = method;
        mPath = path;
        mValue = value;
    }

    public String getMethod() {
        return mMethod;
    }

    public String getPath() {
        return mPath;
    }

    public Integer getValue() {
        return mValue;
    }

    @Override
    public String toString() {
        return "ReportStatsdItem{" +
               "mMethod='" + mMethod + '\'' +
               ", mPath='" + mPath + '\'' +
               ", mValue=" + mValue +
               '}';
    }
}
