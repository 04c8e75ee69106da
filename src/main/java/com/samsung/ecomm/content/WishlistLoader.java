/*
 * Runs off the main thread as an AsyncTaskLoader: each start forces a fresh load, which reads the
 * wishlist products from the database and checks each one against the cart by model code. The
 * Result carries both the products and the matches. A runtime failure is caught and returned as
 * the result's errorMessage instead of being thrown.
 */
package com.samsung.ecomm.content;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.samsung.ecomm.commons.ui.content.SearchResult;
import com.sec.android.milksdk.core.db.helpers.CartDbHelper2;
import com.sec.android.milksdk.core.db.helpers.WishListDbHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CompositeCartLineItem;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Details;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;

import java.util.HashMap;
import java.util.List;

/**
 * Loads the wishlist's stored products and, for each of them already in a stored cart, its cart
 * line item id (keyed by model code): the wishlist screen shows those rows with the cart toggle on.
 */
public class WishlistLoader extends AsyncTaskLoader<SearchResult> {

    /** The loaded wishlist: its products and the model codes of those in the cart (to their line item ids). */
    public static class Result extends SearchResult {
        public List<Product> products;
        public HashMap<String, String> checkedProducts;
    }

    public WishlistLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        // Always reloads on start rather than delivering an earlier result, so cart matches are
        // read again each time.
        forceLoad();
    }

    @Override
    public SearchResult loadInBackground() {
        Result result = new Result();
        try {
            result.products = WishListDbHelper.getInstance().getWishListProducts();
            result.checkedProducts = new HashMap<>();
            for (Product product : result.products) {
                Details details = product.getDetails();
                // Products without details or without a model code cannot be matched to a cart
                // item and are skipped.
                String modelCode = details == null ? null : details.getDetailsModelCode();
                if (modelCode == null) {
                    continue;
                }
                CompositeCartLineItem item = CartDbHelper2.getInstance().getCompositeCartLineItem(modelCode);
                if (item != null) {
                    // Keyed by model code, so two wishlist products sharing a code leave a single
                    // entry.
                    result.checkedProducts.put(modelCode, item.getCompositeCartLineItemCompositeCartLineItemId());
                }
            }
        } catch (RuntimeException e) {
            // A failure partway through keeps whatever products and cart matches were already set,
            // alongside the message.
            result.errorMessage = e.getMessage();
        }
        return result;
    }
}
