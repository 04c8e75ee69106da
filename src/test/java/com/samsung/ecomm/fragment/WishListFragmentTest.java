/*
 * Checks the wishlist screen against rows written straight into the app's database. A saved
 * product must appear as one row with its name and stock text, and removing it must leave the
 * empty view. With family details switched on, tapping a family product's row must add the
 * family's id to the cart, and a second tap must take it out again. Each test starts AppHost on
 * the rule's server, and the after-method closes it.
 */
package com.samsung.ecomm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.global.in.R;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.db.helpers.CartDbHelper2;
import com.sec.android.milksdk.core.db.helpers.DatabaseHelper;
import com.sec.android.milksdk.core.db.helpers.DbHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Details;
import com.sec.android.milksdk.core.db.model.greenDaoModel.FamilyDetail;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Wishlist;
import com.sec.android.milksdk.core.util.ConfigStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/** The wishlist screen, opened in MainActivity as the app opens it (its graph's wishlist destination), for a guest. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ECommApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WishListFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Runs after every test, pass or fail, so each AppHost.start is matched by a close.
     */
    @After
    public void close() throws Exception {
        AppHost.close();
    }

    @Test
    public void aSavedProductIsListedAndRemovingItEmptiesTheList() throws Exception {
        AppHost.start(server);
        // Stock flag "N" is what the row must turn into the no-stock text asserted below. The
        // Details row is inserted first because greenDAO assigns its id on insert, and the product
        // links to that id.
        Details details = new Details();
        details.setDetailsModelCode("SM-W100");
        details.setDetailsStockFlag("N");
        DatabaseHelper.getDaoSession().getDetailsDao().insert(details);
        Product product = new Product();
        product.setProductId("SM-W100");
        product.setProductName("Watch W100");
        product.setProductDetailsId(details.getId());
        DatabaseHelper.getDaoSession().getProductDao().insert(product);
        // The entry carries the same SKU as the product, and the title asserted below comes from
        // that product row.
        Wishlist wish = new Wishlist();
        wish.setSkuId("SM-W100");
        wish.setStatus(DbHelper.WISH_SYNCED);
        DatabaseHelper.getDaoSession().getWishlistDao().insert(wish);

        WishListFragment screen = AppHost.main(new WishListFragment());
        RecyclerView list = (RecyclerView) AppHost.view(screen, R.id.wishlist_recycler_view);
        // The list fills asynchronously, so the test polls until exactly one row is laid out
        // instead of asserting at once.
        AppHost.waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("Watch W100", ((TextView) row.findViewById(R.id.product_title)).getText().toString());
        assertEquals(screen.getString(R.string.stock_flag_nostock), ((TextView) row.findViewById(R.id.stock_flag)).getText().toString());

        row.findViewById(R.id.wishlist_remove).performClick();
        AppHost.waitFor(() -> AppHost.view(screen, R.id.empty_container).getVisibility() == View.VISIBLE);
        // The adapter count is checked as well as the empty view, so an empty view shown over
        // leftover items would still fail.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void tappingAFamilyProductsRowAgainTakesTheFamilyProductOutOfTheCart() throws Exception {
        AppHost.start(server);
        // Family details are switched on only for this test; the finally block clears the key
        // again so later tests do not inherit it.
        ConfigStore.getInstance().saveConfig(new JSONObject().put("family_detail_enabled", true));
        try {
            Details details = new Details();
            details.setDetailsModelCode("SM-W200");
            details.setDetailsStockFlag("Y");
            DatabaseHelper.getDaoSession().getDetailsDao().insert(details);
            // The family id "SM-W2" differs from the product id "SM-W200", so the cart checks
            // below show that the family product, not the row's own product, goes into the cart.
            FamilyDetail family = new FamilyDetail(null, "Watch W2", "SM-W2", null);
            DatabaseHelper.getDaoSession().getFamilyDetailDao().insert(family);
            Product product = new Product();
            product.setProductId("SM-W200");
            product.setProductName("Watch W200");
            product.setProductDetailsId(details.getId());
            product.setFamilyDetail(family);
            DatabaseHelper.getDaoSession().getProductDao().insert(product);
            Wishlist wish = new Wishlist();
            wish.setSkuId("SM-W200");
            wish.setStatus(DbHelper.WISH_SYNCED);
            DatabaseHelper.getDaoSession().getWishlistDao().insert(wish);

            WishListFragment screen = AppHost.main(new WishListFragment());
            RecyclerView list = (RecyclerView) AppHost.view(screen, R.id.wishlist_recycler_view);
            AppHost.waitFor(() -> list.getChildCount() == 1);
            list.getChildAt(0).findViewById(R.id.wishlist_item_container).performClick();
            // The first tap counts as done once a composite cart line item exists for "SM-W2".
            AppHost.waitFor(() -> CartDbHelper2.getInstance().getCompositeCartLineItem("SM-W2") != null);

            // A second tap on the same row must undo the first, leaving no cart line item for
            // "SM-W2".
            list.getChildAt(0).findViewById(R.id.wishlist_item_container).performClick();
            AppHost.waitFor(() -> CartDbHelper2.getInstance().getCompositeCartLineItem("SM-W2") == null);
            assertNull(CartDbHelper2.getInstance().getCompositeCartLineItem("SM-W2"));
        } finally {
            // Writing JSONObject.NULL for the key undoes the earlier true even when an assertion
            // above fails.
            ConfigStore.getInstance().saveConfig(new JSONObject().put("family_detail_enabled", JSONObject.NULL));
        }
    }
}
