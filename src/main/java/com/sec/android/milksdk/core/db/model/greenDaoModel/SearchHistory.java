/*
 * Holds one SEARCH_HISTORY row: a nullable id key, a time stamp, a search term and a product id,
 * all nullable, which SearchHistoryDao reads and writes in that column order.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "SEARCH_HISTORY".
 */
public class SearchHistory extends DBEntity {

    private Long id;
    /**
     * Kept as a Long so a missing time stamp can be null and stored as NULL rather than 0.
     */
    private Long searchHistoryTimeStamp;
    private String searchHistoryTerm;
    private String searchHistoryProductId;

    public SearchHistory() {
    }

    public SearchHistory(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches columns 0 to 3, which SearchHistoryDao.readEntity relies on.
     */
    public SearchHistory(Long id, Long searchHistoryTimeStamp, String searchHistoryTerm, String searchHistoryProductId) {
        this.id = id;
        this.searchHistoryTimeStamp = searchHistoryTimeStamp;
        this.searchHistoryTerm = searchHistoryTerm;
        this.searchHistoryProductId = searchHistoryProductId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSearchHistoryTimeStamp() {
        return searchHistoryTimeStamp;
    }

    public void setSearchHistoryTimeStamp(Long searchHistoryTimeStamp) {
        this.searchHistoryTimeStamp = searchHistoryTimeStamp;
    }

    public String getSearchHistoryTerm() {
        return searchHistoryTerm;
    }

    public void setSearchHistoryTerm(String searchHistoryTerm) {
        this.searchHistoryTerm = searchHistoryTerm;
    }

    public String getSearchHistoryProductId() {
        return searchHistoryProductId;
    }

    public void setSearchHistoryProductId(String searchHistoryProductId) {
        this.searchHistoryProductId = searchHistoryProductId;
    }

}
