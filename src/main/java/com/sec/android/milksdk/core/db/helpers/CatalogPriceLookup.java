/*
 * Finds stored catalog prices by SKU and their offers through one query helper, findCatalogPrice.
 * The other lookups build on it: they gather several prices, flatten the product offers of each
 * SKU, or take a price's first offer. Every method reads from the shared DatabaseHelper session
 * and writes nothing.
 */
package com.sec.android.milksdk.core.db.helpers;

import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPrice;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPriceDao;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPriceOffer;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPriceProductOffer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Looks up stored catalog prices by SKU (model code) and the offers attached to them.
 */
public class CatalogPriceLookup {

    /**
     * Created lazily, and stateless, so one shared object serves all callers.
     */
    private static CatalogPriceLookup instance;

    public static synchronized CatalogPriceLookup getInstance() {
        if (instance == null) {
            instance = new CatalogPriceLookup();
        }
        return instance;
    }

    /** The first stored catalog price of the SKU, or null. */
    public CatalogPrice findCatalogPrice(String sku) {
        // A null SKU returns null without querying, since eq(null) would not find rows whose SKU
        // is null.
        if (sku == null) {
            return null;
        }
        // Uses list() with limit(1) instead of unique(), so duplicate SKU rows simply give the
        // first one.
        List<CatalogPrice> prices = DatabaseHelper.getCatalogPriceDao().queryBuilder()
                .where(CatalogPriceDao.Properties.Sku.eq(sku)).limit(1).list();
        return prices.isEmpty() ? null : prices.get(0);
    }

    public CatalogPrice getCatalogPrice(String modelCode) {
        return findCatalogPrice(modelCode);
    }

    /** The catalog prices stored for the given model codes, or null when none is stored. */
    public List<CatalogPrice> getModelDetails(List<String> modelCodes) {
        // modelCodes must not be null. Codes with no stored price are skipped, so found can be
        // shorter than the input: three codes with one stored price give one entry.
        List<CatalogPrice> found = new ArrayList<>();
        for (String code : modelCodes) {
            CatalogPrice price = findCatalogPrice(code);
            if (price != null) {
                found.add(price);
            }
        }
        // An empty result turns into null rather than an empty list, so callers have to
        // null-check.
        return found.isEmpty() ? null : found;
    }

    /** Product offers per SKU, over all offers of each SKU's catalog price; SKUs without a price are left out. */
    public Map<String, List<CatalogPriceProductOffer>> getProductOffers(List<String> skus) {
        Map<String, List<CatalogPriceProductOffer>> result = new HashMap<>();
        for (String sku : skus) {
            // A SKU given twice is looked up twice, and its second entry replaces the first with
            // the same content.
            CatalogPrice price = findCatalogPrice(sku);
            if (price == null) {
                continue;
            }
            List<CatalogPriceProductOffer> productOffers = new ArrayList<>();
            for (CatalogPriceOffer offer : price.getCatalogPriceOffers()) {
                // Product offers from all of the price's offers go into one list in offer order; a
                // price with no offers maps to an empty list.
                productOffers.addAll(offer.getCatalogPriceProductOfferList());
            }
            result.put(sku, productOffers);
        }
        return result;
    }

    /** The first offer of the model's catalog price, or null. */
    public CatalogPriceOffer getOfferByModelCode(String modelCode) {
        CatalogPrice price = findCatalogPrice(modelCode);
        if (price == null) {
            return null;
        }
        List<CatalogPriceOffer> offers = price.getCatalogPriceOffers();
        // The first offer of the price's cached offer list, with no sorting of its own.
        return offers.isEmpty() ? null : offers.get(0);
    }

    public CatalogPriceOffer getOffer(String modelCode) {
        return getOfferByModelCode(modelCode);
    }
}
