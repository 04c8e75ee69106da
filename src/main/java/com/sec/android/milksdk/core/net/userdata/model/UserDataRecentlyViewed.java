/*
 * Plain record of one recently viewed product: when it was viewed, its product SKU and its price
 * as text. The get response fills it by parsing stored JSON with Gson.
 */
package com.sec.android.milksdk.core.net.userdata.model;

public class UserDataRecentlyViewed {
    /**
     * Boxed, so it can stay null when the stored JSON has no timestamp.
     */
    private Long mRecentlyViewedTimeStamp;
    private String mRecentlyViewedProductSku;
    /**
     * Price is kept as text, not a number, so it passes along as stored.
     */
    private String mRecentlyViewedPrice;

    public UserDataRecentlyViewed(Long timeStamp, String productSku , String price ) {
        this.mRecentlyViewedTimeStamp = timeStamp;
        this.mRecentlyViewedProductSku = productSku;
        this.mRecentlyViewedPrice = price;
    }

    public String getRecentlyViewedPrice() {
        return mRecentlyViewedPrice;
    }
    public String getRecentlyViewedProductSku() {
        return mRecentlyViewedProductSku;
    }
    public Long getRecentlyViewedTimeStamp() {
        return mRecentlyViewedTimeStamp;
    }

    public void setRecentlyViewedPrice(String recentlyViewedPrice) {
        this.mRecentlyViewedPrice = recentlyViewedPrice;
    }

    public void setRecentlyViewedProductSku(String recentlyViewedProductSku) {
        this.mRecentlyViewedProductSku = recentlyViewedProductSku;
    }

    public void setRecentlyViewedTimeStamp(Long recentlyViewedTimeStamp) {
        this.mRecentlyViewedTimeStamp = recentlyViewedTimeStamp;
    }
}
