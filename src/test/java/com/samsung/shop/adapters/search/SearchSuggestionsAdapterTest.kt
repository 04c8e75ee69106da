/*
 * Checks two search screen adapters inside a RecyclerView that is laid out by hand. The suggestion
 * adapter shows one row per category, each holding the category name and a nested list of that
 * category's products. The history adapter shows one row per past search term. Each test records
 * the click listener's arguments as one slash-joined string, so the reported position and size are
 * compared exactly. list() attaches any adapter to a fresh list and lays it out, so rows are bound
 * before they are read.
 */
package com.samsung.shop.adapters.search

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.ecomm.global.`in`.R
import com.sec.android.milksdk.core.db.model.greenDaoModel.Details
import com.sec.android.milksdk.core.db.model.greenDaoModel.Image
import com.sec.android.milksdk.core.db.model.greenDaoModel.Images
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product
import com.sec.android.milksdk.core.db.model.greenDaoModel.SearchHistory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The search screen's suggestion and history lists: a category per row with its products, and a tap names what was picked. */
@RunWith(RobolectricTestRunner::class)
class SearchSuggestionsAdapterTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Measuring and laying out at 1080 by 1920 binds the visible rows at once; no frame is drawn
     * in the test.
     */
    private fun list(adapter: RecyclerView.Adapter<*>): RecyclerView {
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        activity.setContentView(FrameLayout(activity).apply { addView(list, 1080, 1920) })
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        return list
    }

    @Test
    fun suggestionsShowEachCategoryWithItsProductsAndATapNamesTheProduct() {
        val picked = mutableListOf<String>()
        val adapter = SearchSuggestionsAdapter(activity, object : SearchSuggestionsSubListAdapter.SuggestionItemClickListener {
            override fun onSuggestionItemClick(sectionName: String, productId: String?, position: Int, size: Int, product: Product) {
                // Joining section, product id, position and size into one string lets a single
                // assertion check them all.
                picked.add("$sectionName/$productId/$position/$size")
            }
        })
        // as loaded from the catalogue database: details and images resolved, no image address
        fun product(id: String, name: String) = Product().apply {
            // The taxonomy id is the product id with a prefix, so the output of getIdsList can be
            // traced back to each product.
            productId = id; productName = name; searchTaxonomyId = "tx-$id"
            details = Details().apply { this.id = 1L; images = Images(2L).apply { small = Image(3L) } }
        }
        // The second argument sets the order of the categories, and the rows follow it, so Phones
        // is row 0 and Watches row 1.
        adapter.setData(mapOf("Phones" to listOf(product("S23", "Galaxy S23"), product("A54", "Galaxy A54")),
            "Watches" to listOf(product("W6", "Galaxy Watch6"))), listOf("Phones", "Watches"))
        val rows = list(adapter)

        val phones = rows.getChildAt(0)
        assertEquals("Phones", phones.findViewById<TextView>(R.id.tv_category_name).text)
        // Each category row holds its own nested list of products, here two for Phones.
        val products = phones.findViewById<RecyclerView>(R.id.suggestions_recycler)
        assertEquals(2, products.adapter!!.itemCount)
        // The nested list is laid out by itself before its product rows exist.
        products.measure(1080, 600)
        products.layout(0, 0, 1080, 600)
        assertEquals("Galaxy A54", products.getChildAt(1).findViewById<TextView>(R.id.tv_product_name).text)
        // The click goes to the card view inside the product row, not to the row itself.
        products.getChildAt(1).findViewById<android.view.View>(R.id.card_view).performClick()
        // The reported position is one-based: the second product, at index 1, gives 2, and 2 is
        // also the category's product count.
        assertEquals(listOf("Galaxy A54/A54/2/2"), picked)
        // getIdsList joins, in category order and separated by a comma and a space, the taxonomy
        // id of the first product in each category: tx-S23 from Phones and tx-W6 from Watches; the
        // second phone's tx-A54 is left out.
        assertEquals("tx-S23, tx-W6", adapter.getIdsList())
    }

    @Test
    fun aHistoryTermIsSearchedAgainWhenTapped() {
        val searched = mutableListOf<String>()
        val adapter = SearchHistoryAdapter(activity, object : SearchHistoryAdapter.HistoryItemClickListener {
            override fun onHistoryItemClick(term: String, productId: String?, position: Int, itemCount: Int) {
                searched.add("$term/$position/$itemCount")
            }
        })
        // Rows follow the order of this list, so "tv" is row index 1.
        adapter.setData(listOf(SearchHistory(1L, 1L, "galaxy buds", null), SearchHistory(2L, 2L, "tv", null)))
        val rows = list(adapter)
        // Tapping row index 1 reports its term with position 2 and item count 2, the same
        // one-based position the suggestions use.
        rows.getChildAt(1).performClick()
        assertEquals(listOf("tv/2/2"), searched)
    }
}
