/*
 * Supplies the product list for a ProductLoader search in one of two modes fixed at construction:
 * an explicit list of ids or a predefined search type. Exactly one of productIds and searchType is
 * set and the other is null. loadProducts picks its source from that, while the filters, sort and
 * offer flag go straight to the base class.
 */
package com.samsung.ecomm.content;

import android.content.Context;

import com.samsung.ecomm.commons.ui.content.ProductLoader;
import com.samsung.ecomm.commons.ui.content.SearchFilter;
import com.samsung.ecomm.commons.ui.util.sort.Sort;
import com.sec.android.milksdk.core.db.helpers.DbHelperFactory;
import com.sec.android.milksdk.core.db.helpers.ProductDbHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the products of a search: the stored products of the given ids (in their order; ids with
 * no stored product are left out), or the products of a predefined list (recently viewed, latest
 * first).
 */
public class ProductSearchLoader extends ProductLoader {

    private final List<String> productIds;
    private final SearchType searchType;

    public ProductSearchLoader(Context context, List<String> productIds, List<SearchFilter> filters, Sort sort,
                               boolean loadOffers) {
        super(context, filters, sort, loadOffers);
        this.productIds = productIds;
        this.searchType = null;
    }

    public ProductSearchLoader(Context context, SearchType searchType, List<SearchFilter> filters, Sort sort,
                               boolean loadOffers) {
        super(context, filters, sort, loadOffers);
        this.productIds = null;
        this.searchType = searchType;
    }

    @Override
    protected List<Product> loadProducts() {
        // The search type is checked first; with RecentlyViewed the id list is never consulted.
        if (searchType == SearchType.RecentlyViewed) {
            return DbHelperFactory.getInstance().getRecentlyViewedProducts();
        }
        // Any search type other than RecentlyViewed also leaves productIds null, and so yields an
        // empty list rather than a lookup.
        if (productIds == null) {
            return new ArrayList<>();
        }
        // The given ids are looked up as SKUs in the product database.
        return ProductDbHelper.getInstance().getProductsBySku(productIds);
    }
}
