/*
 * Keeps the trending keyword list. Saving swaps the whole stored list in one transaction, and
 * reads match keywords by substring, most frequent first, capped at a count.
 */
package com.sec.android.milksdk.core.db.helpers;

import com.sec.android.milksdk.core.db.model.greenDaoModel.TrendingSuggestions;
import com.sec.android.milksdk.core.db.model.greenDaoModel.TrendingSuggestionsDao;

import java.util.List;

/** The store's trending search keywords, most searched first. */
public class TrendingSuggestionsDbHelper {

    private static TrendingSuggestionsDbHelper instance;

    public static synchronized TrendingSuggestionsDbHelper getInstance() {
        if (instance == null) {
            instance = new TrendingSuggestionsDbHelper();
        }
        return instance;
    }

    /** Keeps these keywords in place of the stored ones. */
    public void saveSuggestions(List<TrendingSuggestions> suggestions) {
        TrendingSuggestionsDao dao = DatabaseHelper.getDaoSession().getTrendingSuggestionsDao();
        // Delete and insert share one transaction, so a failed insert leaves the old keywords in
        // place.
        DatabaseHelper.getDaoSession().runInTx(() -> {
            dao.deleteAll();
            dao.insertInTx(suggestions);
        });
    }

    /** At most count keywords containing the typed text (any keyword for empty text). */
    public List<TrendingSuggestions> getAllSuggestions(String searchText, int count) {
        // Empty text becomes "%%", which matches every non-null keyword. "wat" with count 5
        // returns up to five keywords containing "wat", highest TrendingFrequency first.
        return DatabaseHelper.getDaoSession().getTrendingSuggestionsDao().queryBuilder()
                .where(TrendingSuggestionsDao.Properties.TrendingKeyWord.like("%" + searchText + "%"))
                .orderDesc(TrendingSuggestionsDao.Properties.TrendingFrequency).limit(count).list();
    }
}
