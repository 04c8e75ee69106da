/*
 * Tests TrendingSuggestionsDbHelper.getAllSuggestions, which keeps the stored keywords that
 * contain the given text, puts them in order of their count, and cuts the list to a limit.
 */
package com.sec.android.milksdk.core.db.helpers;

import static org.junit.Assert.assertEquals;

import com.sec.android.milksdk.core.db.model.greenDaoModel.TrendingSuggestions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrendingSuggestionsDbHelperTest {

    @Before
    public void open() {
        new DatabaseHelper(RuntimeEnvironment.getApplication(), "trending-test.db", null);
        // Stores four keywords with counts; three of them contain galaxy in some letter case.
        for (Object[] row : new Object[][] {{"Galaxy Buds", 40L}, {"galaxy watch", 90L}, {"TV", 70L}, {"Galaxy Tab", 10L}}) {
            DatabaseHelper.getDaoSession().getTrendingSuggestionsDao().insert(new TrendingSuggestions(null, (String) row[0], (Long) row[1]));
        }
    }

    @Test
    public void suggestionsContainingTheTextComeMostSearchedFirstUpToTheCount() {
        // GALAXY matches regardless of case: watch 90, Buds 40 and Tab 10. Sorted by count and cut
        // to 2, that gives watch, then Buds.
        List<TrendingSuggestions> found = TrendingSuggestionsDbHelper.getInstance().getAllSuggestions("GALAXY", 2);

        assertEquals(2, found.size());
        assertEquals("galaxy watch", found.get(0).getTrendingKeyWord());
        assertEquals("Galaxy Buds", found.get(1).getTrendingKeyWord());
        // Empty text matches all four keywords when the limit of 10 is above the row count.
        assertEquals(4, TrendingSuggestionsDbHelper.getInstance().getAllSuggestions("", 10).size());
    }
}
