/*
 * SkuInfo whose name and thumbnail URL are empty strings and whose VTO detail is read from the
 * inherited vtoDetail field.
 */
package com.renvivel.perfectlib;

public class EmptySkuInfo extends SkuInfo {
    public EmptySkuInfo() {
        super((byte) 0);
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public String getThumbnailUrl() {
        return "";
    }

    @Override
    public VtoDetail getVtoDetail() {
        return vtoDetail;
    }
}
