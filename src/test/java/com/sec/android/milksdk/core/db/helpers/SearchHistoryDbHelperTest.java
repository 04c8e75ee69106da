/*
 * Tests SearchHistoryDbHelper's saved searches. A term is saved with an optional product id and
 * read back newest first with one row per term, and clearSearchHistory empties the table.
 */
package com.sec.android.milksdk.core.db.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sec.android.milksdk.core.db.model.greenDaoModel.SearchHistory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryDbHelperTest {

    private final SearchHistoryDbHelper history = SearchHistoryDbHelper.getInstance();

    @Before
    public void open() {
        new DatabaseHelper(RuntimeEnvironment.getApplication(), "search-history-test.db", null);
    }

    @Test
    public void searchesComeBackNewestFirstAndARepeatedTermMovesUp() {
        history.saveSearchHistory("galaxy", null);
        history.saveSearchHistory("buds", "SM-R400");
        // Saving galaxy again adds no third row. The order galaxy, buds, galaxy reads back as
        // galaxy then buds, and buds keeps the product id it was saved with.
        history.saveSearchHistory("galaxy", null);

        List<SearchHistory> saved = history.getSearchHistoryByNewest();
        assertEquals(2, saved.size());
        assertEquals("galaxy", saved.get(0).getSearchHistoryTerm());
        assertEquals("buds", saved.get(1).getSearchHistoryTerm());
        assertEquals("SM-R400", saved.get(1).getSearchHistoryProductId());

        history.clearSearchHistory();
        assertTrue(history.getSearchHistoryByNewest().isEmpty());
    }
}
