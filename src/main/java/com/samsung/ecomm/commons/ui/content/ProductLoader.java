/*
 * Builds a ResultData off the main thread: copies the subclass's products, reorders them unless
 * the sort is absent or RELEVANCE, then, when asked, looks up offers for all their ids in one
 * call. A runtime failure is not thrown to the loader but turned into the result's errorMessage.
 */
package com.samsung.ecomm.commons.ui.content;

import android.content.Context;

import com.samsung.ecomm.commons.ui.util.sort.ProductSorter;
import com.samsung.ecomm.commons.ui.util.sort.Sort;
import com.sec.android.milksdk.core.db.helpers.CatalogPriceLookup;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPriceProductOffer;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Loads the stored products a subclass names, in the order of the loader's sort (none or
 * relevance keeps the subclass's order), and with loadOffers also each product's offers by its id.
 */
public abstract class ProductLoader extends SearchLoaderBase {

    /** The products of a load and, when asked for, their offers by product id. */
    public static class ResultData extends SearchResult {
        public List<Product> products;
        public Map<String, List<CatalogPriceProductOffer>> offers;
    }

    /**
     * Fixed per loader; when false, offers stays null.
     */
    private final boolean loadOffers;

    protected ProductLoader(Context context, List<SearchFilter> filters, Sort sort, boolean loadOffers) {
        super(context, filters, sort);
        this.loadOffers = loadOffers;
    }

    /** The products to show, read from the database (off the main thread). */
    protected abstract List<Product> loadProducts();

    @Override
    public SearchResult loadInBackground() {
        ResultData data = new ResultData();
        try {
            // Copied so the sort never touches the list loadProducts returned, which could be
            // shared or unmodifiable.
            data.products = new ArrayList<>(loadProducts());
            if (sort != null && sort != Sort.RELEVANCE) {
                ProductSorter.sort(sort, data.products);
            }
            if (loadOffers) {
                // Ids follow the sorted product order; duplicates and null ids are passed on as
                // they are.
                List<String> ids = new ArrayList<>();
                for (Product product : data.products) {
                    ids.add(product.getProductId());
                }
                data.offers = CatalogPriceLookup.getInstance().getProductOffers(ids);
            }
        } catch (RuntimeException e) {
            data.errorMessage = e.getMessage();
        }
        return data;
    }
}
