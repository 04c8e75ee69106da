/*
 * Holds one TRENDING_SUGGESTIONS row: a row id, a keyword and its search count. All fields are
 * boxed so a NULL column can be held as null, and TrendingSuggestionsDao moves these values
 * between the object and the table.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "TRENDING_SUGGESTIONS": a search keyword trending in the store and how
 * often it was searched.
 */
public class TrendingSuggestions extends DBEntity {

    /**
     * Null until inserted; the DAO then stores the assigned row id here.
     */
    private Long id;
    private String trendingKeyWord;
    private Long trendingFrequency;

    public TrendingSuggestions() {
    }

    public TrendingSuggestions(Long id) {
        this.id = id;
    }

    public TrendingSuggestions(Long id, String trendingKeyWord, Long trendingFrequency) {
        this.id = id;
        this.trendingKeyWord = trendingKeyWord;
        this.trendingFrequency = trendingFrequency;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTrendingKeyWord() {
        return trendingKeyWord;
    }

    public void setTrendingKeyWord(String trendingKeyWord) {
        this.trendingKeyWord = trendingKeyWord;
    }

    public Long getTrendingFrequency() {
        return trendingFrequency;
    }

    public void setTrendingFrequency(Long trendingFrequency) {
        this.trendingFrequency = trendingFrequency;
    }

}
