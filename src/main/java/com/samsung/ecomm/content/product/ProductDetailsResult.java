/*
 * Plain public fields that a details load fills and the product page reads. Because it extends
 * SearchResult, an error message can travel with or instead of the data.
 */
package com.samsung.ecomm.content.product;

import com.samsung.ecomm.api.krypton.model.KryptonProductDetails;
import com.samsung.ecomm.commons.ui.content.SearchResult;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPrice;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPriceProductOffer;

import java.util.List;

/** A product's details as loaded for the product page, with its price and offers where known. */
public class ProductDetailsResult extends SearchResult {

    public KryptonProductDetails productDetails;
    public CatalogPrice catalogPrice;
    public String shippingMessage;
    public List<CatalogPriceProductOffer> premiumCareOffers;
    public List<CatalogPriceProductOffer> freeGifts;
}
