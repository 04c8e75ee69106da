/*
 * Keeps one row per search term, where the newest search wins. Saving deletes any row with the
 * same term and inserts a fresh one stamped with the current time, and reads sort by that time.
 */
package com.sec.android.milksdk.core.db.helpers;

import com.sec.android.milksdk.core.db.model.greenDaoModel.SearchHistory;
import com.sec.android.milksdk.core.db.model.greenDaoModel.SearchHistoryDao;

import java.util.List;

/**
 * The user's search history on this device: each search once (its latest time), with the product
 * SKU the search led to, if any.
 */
public class SearchHistoryDbHelper {

    private static SearchHistoryDbHelper instance;

    public static synchronized SearchHistoryDbHelper getInstance() {
        if (instance == null) {
            instance = new SearchHistoryDbHelper();
        }
        return instance;
    }

    private SearchHistoryDao dao() {
        return DatabaseHelper.getDaoSession().getSearchHistoryDao();
    }

    /** Stores the search now; the same term searched before moves up instead of showing twice. */
    public synchronized void saveSearchHistory(String term, String productSku) {
        // The term match is exact and case-sensitive, so "tv" and "TV" stay separate rows. The
        // method is synchronized so two saves cannot interleave their delete and insert.
        dao().queryBuilder().where(SearchHistoryDao.Properties.SearchHistoryTerm.eq(term)).buildDelete()
                .executeDeleteWithoutDetachingEntities();
        dao().insert(new SearchHistory(null, System.currentTimeMillis(), term, productSku));
    }

    public List<SearchHistory> getSearchHistoryByNewest() {
        // Rows with the same timestamp fall back to descending id, so the later insert comes
        // first.
        return dao().queryBuilder().orderDesc(SearchHistoryDao.Properties.SearchHistoryTimeStamp, SearchHistoryDao.Properties.Id).list();
    }

    public void clearSearchHistory() {
        dao().deleteAll();
    }
}
