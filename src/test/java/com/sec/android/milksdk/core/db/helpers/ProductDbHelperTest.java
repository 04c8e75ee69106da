/*
 * Tests ProductDbHelper's queries over the product, promo card, catalog price and partner
 * attribute tables. Each test opens a database through DatabaseHelper, inserts entities directly
 * through the DAOs, then calls the helper. Where the helper writes or joins rows, the DAO session
 * is cleared before reading, so results come from the tables and not from cached entities.
 */
package com.sec.android.milksdk.core.db.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.samsung.ecom.net.ecom.api.model.EcomCheckPromoEligibilityResponsePayload;
import android.database.Cursor;

import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPrice;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPricePricing;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Currency;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ProductPartnerAttributes;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoCardDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductDbHelperTest {

    private final ProductDbHelper products = ProductDbHelper.getInstance();

    @Before
    public void open() {
        new DatabaseHelper(RuntimeEnvironment.getApplication(), "product-test.db", null);
    }

    /**
     * display is a Boolean, so a test can store true, false or leave it unset.
     */
    private void product(String sku, Boolean display) {
        Product p = new Product();
        p.setProductId(sku);
        p.setDisplay(display);
        DatabaseHelper.getProductDao().insert(p);
    }

    @Test
    public void hiddenProductsAreFoundOnlyBySku() {
        product("SM-S918", true);
        product("SM-HIDDEN", false);

        // getProduct skips rows whose display is false, while getProductBySku ignores the flag.
        // The list lookup returns 2 of 3 skus because NONE has no row.
        assertNull(products.getProduct("SM-HIDDEN"));
        assertEquals("SM-HIDDEN", products.getProductBySku("SM-HIDDEN").getProductId());
        assertEquals("SM-S918", products.getProduct("SM-S918").getProductId());
        assertEquals(2, products.getProductsBySku(Arrays.asList("SM-HIDDEN", "NONE", "SM-S918")).size());
    }

    @Test
    public void eligibilityIsAppliedToThePromoCard() {
        // The card starts with status unknown and a null sku and model; only its id, card-1, ties
        // it to the call below.
        DatabaseHelper.getPromoCardDetailDao().insert(new PromoCardDetail(null, "card-1", "unknown", null, null, null, null, null, null));
        EcomCheckPromoEligibilityResponsePayload result = new EcomCheckPromoEligibilityResponsePayload();
        result.redemptionStatus = "eligible";
        result.productSku = "SM-R400";
        result.model = "Buds";

        // The result's redemptionStatus, productSku and model are copied onto the card with this
        // id. Clearing the session makes the reload read the stored values.
        products.applyEligibility(result, "card-1");
        DatabaseHelper.getDaoSession().clear();

        PromoCardDetail card = DatabaseHelper.getPromoCardDetailDao().loadAll().get(0);
        assertEquals("eligible", card.getPromoStatus());
        assertEquals("SM-R400", card.getProductSku());
        assertEquals("Buds", card.getModel());
    }

    @Test
    public void searchMatchesNamesOfDisplayedProductsOnly() {
        Product a = new Product();
        a.setProductId("SM-S918");
        a.setProductName("Galaxy S23 Ultra");
        DatabaseHelper.getProductDao().insert(a);
        Product b = new Product();
        b.setProductId("SM-X710");
        b.setProductName("Tab S9");
        b.setProductDisplayName("Galaxy Tab S9");
        DatabaseHelper.getProductDao().insert(b);
        Product hidden = new Product();
        hidden.setProductId("SM-HIDDEN");
        hidden.setProductName("Galaxy hidden");
        hidden.setDisplay(false);
        DatabaseHelper.getProductDao().insert(hidden);

        // The term's case differs from the stored names, so matching ignores case, and SM-X710 is
        // found only through its display name. a and b never set display yet are returned, while
        // the row set to false is not; here the results follow insertion order.
        List<Product> found = products.searchProducts("galaxy");

        assertEquals(2, found.size());
        assertEquals("SM-S918", found.get(0).getProductId());
        assertEquals("SM-X710", found.get(1).getProductId());
        // A term made of a LIKE wildcard and a quote must find nothing, rather than match every
        // row or break the query.
        assertEquals(0, products.searchProducts("%'").size());
    }

    @Test
    public void productCursorCarriesTheStoredPricesOfTheSku() {
        // The price chain is built from the bottom up: the Currency, then the pricing row that
        // takes its id, then the CatalogPrice that takes the pricing id. Each insert must follow
        // the one whose id it needs.
        Currency msrp = new Currency(null, 899f, "USD");
        DatabaseHelper.getCurrencyDao().insert(msrp);
        CatalogPricePricing pricing = new CatalogPricePricing();
        pricing.setMsrpPrice(msrp);
        DatabaseHelper.getDaoSession().getCatalogPricePricingDao().insert(pricing);
        CatalogPrice price = new CatalogPrice();
        price.setSku("SM-S918");
        price.setCatalogPricePricingId(pricing.getId());
        DatabaseHelper.getCatalogPriceDao().insert(price);
        DatabaseHelper.getDaoSession().clear();

        Cursor cursor = products.getProductCursor("SM-S918");
        cursor.moveToFirst();
        // The float 899 comes back as the text 899.0. No sale price was linked, so that column is
        // null, and an unknown sku gives an empty cursor rather than null.
        assertEquals("899.0", cursor.getString(cursor.getColumnIndex("msrp")));
        assertNull(cursor.getString(cursor.getColumnIndex("sale")));
        assertEquals(0, products.getProductCursor("NONE").getCount());
    }

    @Test
    public void partnerAttributesAreFoundByProduct() {
        DatabaseHelper.getDaoSession().getProductPartnerAttributesDao().insert(new ProductPartnerAttributes(null, "SM-S918", "{\"partner\":\"x\"}"));

        // The attributes come back as the raw JSON string they were stored with; an unknown
        // product gives null.
        assertEquals("{\"partner\":\"x\"}", products.getProductPartnerAttributes("SM-S918").getPartnerAttributes());
        assertNull(products.getProductPartnerAttributes("NONE"));
    }
}
