/*
 * Plain record of one search history entry: when the search happened, the term and an optional
 * product id. The get response builds it from stored JSON with Gson.
 */
package com.sec.android.milksdk.core.net.userdata.model;

public class UserDataSearchHistory {
    /**
     * Boxed, so it may be null when the stored JSON lacks it.
     */
    private Long mSearchHistoryTimeStamp;
    private String mSearchHistoryTerm;
    private String mProductId;

    /**
     * Leaves the product id null, for entries that hold only a search term.
     */
    public UserDataSearchHistory(Long timeStamp, String term) {
        this.mSearchHistoryTimeStamp = timeStamp;
        this.mSearchHistoryTerm = term;
    }

    public UserDataSearchHistory(Long timeStamp, String term, String productId) {
        this.mSearchHistoryTimeStamp = timeStamp;
        this.mSearchHistoryTerm = term;
        this.mProductId = productId;
    }

    public String getProductId() {
        return mProductId;
    }

    public String getSearchHistoryTerm() {
        return mSearchHistoryTerm;
    }

    public Long getSearchHistoryTimeStamp() {
        return mSearchHistoryTimeStamp;
    }

    public void setProductId(String productId) {
        this.mProductId = productId;
    }

    public void setSearchHistoryTerm(String searchHistoryTerm) {
        this.mSearchHistoryTerm = searchHistoryTerm;
    }

    public void setSearchHistoryTimeStamp(Long searchHistoryTimeStamp) {
        this.mSearchHistoryTimeStamp = searchHistoryTimeStamp;
    }

}
