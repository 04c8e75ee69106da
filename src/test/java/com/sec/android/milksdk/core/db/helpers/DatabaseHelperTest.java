/*
 * Opens a fresh DatabaseHelper on a test file and checks the schema it creates and that an upgrade
 * wipes stored data. It also covers several mappings over the database: promo-eligibility payloads
 * saved per card, table clearing that can spare the wishlist, the display-price choice, and
 * CatalogPriceLookup's offer queries. Rows are inserted through the DAO accessors, and the session
 * is cleared before reads so results come from the tables.
 */
package com.sec.android.milksdk.core.db.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.google.gson.Gson;
import com.samsung.ecom.net.ecom.api.model.EcomCheckPromoEligibilityResponsePayload;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPrice;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPriceOffer;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPricePricing;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPriceProductOffer;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPriceToCatalogPriceOffers;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Currency;
import com.sec.android.milksdk.core.db.model.greenDaoModel.DaoMaster;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoOfferInfo;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoOfferInfoDao;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Wishlist;

import org.greenrobot.greendao.database.Database;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The local database: schema creation, upgrade, payload-to-DB mapping and the lookups on it. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private DatabaseHelper helper;
    /**
     * Empty anonymous subclass, used only to reach HelperBase's instance methods.
     */
    private final HelperBase base = new HelperBase() { };

    @Before
    public void open() {
        helper = new DatabaseHelper(RuntimeEnvironment.getApplication(), "milk-test.db", null);
    }

    @Test
    public void createsEveryTableAtSchemaVersion77() {
        Database db = helper.getReadableDb();
        // Counts the tables in sqlite_master, leaving out android_metadata and sqlite_sequence,
        // which Android and SQLite create on their own. The count must equal the session's DAO
        // count of 173, and the file's version must equal DaoMaster.SCHEMA_VERSION.
        Cursor c = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type = ? AND name NOT IN (?, ?)",
                new String[]{"table", "android_metadata", "sqlite_sequence"});
        c.moveToFirst();
        assertEquals(173, c.getInt(0));
        c.close();
        assertEquals(DaoMaster.SCHEMA_VERSION, helper.getReadableDatabase().getVersion());
        assertEquals(173, DatabaseHelper.getDaoSession().getAllDaos().size());
    }

    @Test
    public void upgradeDropsAndRecreatesAllTables() {
        DatabaseHelper.getCurrencyDao().insert(new Currency(null, 5f, "USD"));
        // After an upgrade from 76 to 77, the currency row is gone. A new insert succeeds, so the
        // table was recreated and not just dropped.
        helper.onUpgrade(helper.getWritableDb(), 76, 77);
        assertEquals(0, DatabaseHelper.getCurrencyDao().count());
        DatabaseHelper.getCurrencyDao().insert(new Currency(null, 7f, "USD"));
        assertEquals(1, DatabaseHelper.getCurrencyDao().count());
    }

    /**
     * Gson parses JSON into one detail with status "eligible", the given promotion id, an order
     * id, an offer with a coupon code, and one product with the given SKU.
     */
    private static EcomCheckPromoEligibilityResponsePayload payload(String promoId, String sku) {
        String json = "{\"details\":[{\"redemption_status\":\"eligible\","
                + "\"promotion_details\":{\"promotion_id\":\"" + promoId + "\",\"promotion_name\":\"Free buds\"},"
                + "\"redemption_data\":{\"po_id\":\"ORD-9\"},"
                + "\"offer\":{\"offer_id\":\"OF-1\",\"coupon_code\":\"BUDS\",\"products\":[{\"sku\":\"" + sku + "\",\"product_type\":\"AUDIO\"}]}}]}";
        return new Gson().fromJson(json, EcomCheckPromoEligibilityResponsePayload.class);
    }

    private List<PromoOfferInfo> offersOf(String cardId) {
        DatabaseHelper.getDaoSession().clear();
        return DatabaseHelper.getPromoOfferInfoDao().queryBuilder()
                .where(PromoOfferInfoDao.Properties.CardId.eq(cardId)).list();
    }

    @Test
    public void promoEligibilityPayloadIsStoredAndReadBack() {
        base.savePromoEligibility(payload("P-1", "SM-R400"), "card-1");

        List<PromoOfferInfo> offers = offersOf("card-1");
        assertEquals(1, offers.size());
        PromoOfferInfo info = offers.get(0);
        // The redemption status string is stored as the integer 1001. The other fields come from
        // promotion_details, offer and redemption_data.
        assertEquals(Integer.valueOf(1001), info.getPromoStatusCode());
        assertEquals("P-1", info.getPromoId());
        assertEquals("Free buds", info.getPromoName());
        assertEquals("OF-1", info.getOfferId());
        assertEquals("BUDS", info.getCouponCode());
        assertEquals("ORD-9", info.getOrderId());
        assertEquals(1, info.getPromoOfferProducts().size());
        assertEquals("SM-R400", info.getPromoOfferProducts().get(0).getSkuId());
    }

    @Test
    public void savingAgainForTheSameCardReplacesTheOldOffers() {
        base.savePromoEligibility(payload("P-1", "SM-R400"), "card-1");
        // A second save for the same card replaces the first: one offer (P-2) and one product row
        // (SM-R500) remain.
        base.savePromoEligibility(payload("P-2", "SM-R500"), "card-1");

        List<PromoOfferInfo> offers = offersOf("card-1");
        assertEquals(1, offers.size());
        assertEquals("P-2", offers.get(0).getPromoId());
        assertEquals(1, DatabaseHelper.getPromoOfferProductsDao().count());
        assertEquals("SM-R500", offers.get(0).getPromoOfferProducts().get(0).getSkuId());
    }

    @Test
    public void deleteAllTablesCanKeepTheWishlist() {
        DatabaseHelper.getDaoSession().getWishlistDao().insert(new Wishlist());
        DatabaseHelper.getCurrencyDao().insert(new Currency(null, 1f, "USD"));

        // Passing true keeps the wishlist row while every other table, currency included, is
        // emptied.
        base.deleteAllTables(true);

        assertEquals(1, DatabaseHelper.getDaoSession().getWishlistDao().count());
        assertEquals(0, DatabaseHelper.getCurrencyDao().count());
    }

    /**
     * Stores a price whose pricing row links to optional MSRP and sale Currency rows; a null
     * argument leaves that link unset. It then clears the session and returns the price as
     * CatalogPriceLookup reads it back by SKU.
     */
    private CatalogPrice storePrice(String sku, Float msrp, Float sale) {
        CatalogPricePricing pricing = new CatalogPricePricing();
        if (msrp != null) {
            Currency c = new Currency(null, msrp, "USD");
            DatabaseHelper.getCurrencyDao().insert(c);
            pricing.setMsrpPrice(c);
        }
        if (sale != null) {
            Currency c = new Currency(null, sale, "USD");
            DatabaseHelper.getCurrencyDao().insert(c);
            pricing.setSalePrice(c);
        }
        DatabaseHelper.getDaoSession().getCatalogPricePricingDao().insert(pricing);
        CatalogPrice price = new CatalogPrice();
        price.setSku(sku);
        price.setCatalogPricePricingId(pricing.getId());
        DatabaseHelper.getCatalogPriceDao().insert(price);
        DatabaseHelper.getDaoSession().clear();
        return CatalogPriceLookup.getInstance().findCatalogPrice(sku);
    }

    @Test
    public void displayPriceFallsBackToMsrpWithoutSalePrice() {
        // With no sale price, the display price falls back to the MSRP of 899. With both set, the
        // sale price of 749 wins.
        assertEquals(Float.valueOf(899f), HelperBase.getDisplayPrice(storePrice("SKU-A", 899f, null)));
        assertEquals(Float.valueOf(749f), HelperBase.getDisplayPrice(storePrice("SKU-B", 899f, 749f)));
    }

    @Test
    public void productOffersAreCollectedPerSkuThroughTheOfferLinks() {
        // Builds the chain price → link row → offer OF-7 → product offer with SKU SIM-1. The
        // lookup has to follow that link table to find the offer.
        CatalogPrice price = storePrice("SKU-A", 899f, null);
        CatalogPriceOffer offer = new CatalogPriceOffer();
        offer.setOfferId("OF-7");
        DatabaseHelper.getCatalogPriceOfferDao().insert(offer);
        CatalogPriceToCatalogPriceOffers link = new CatalogPriceToCatalogPriceOffers();
        link.setCatalogPriceId(price.getId());
        link.setCatalogPriceOffersId(offer.getId());
        DatabaseHelper.getDaoSession().getCatalogPriceToCatalogPriceOffersDao().insert(link);
        CatalogPriceProductOffer productOffer = new CatalogPriceProductOffer();
        productOffer.setCatalogPriceOfferId(offer.getId());
        productOffer.setSku("SIM-1");
        DatabaseHelper.getDaoSession().getCatalogPriceProductOfferDao().insert(productOffer);
        DatabaseHelper.getDaoSession().clear();

        Map<String, List<CatalogPriceProductOffer>> offers =
                CatalogPriceLookup.getInstance().getProductOffers(java.util.Arrays.asList("SKU-A", "SKU-NONE"));

        // The map only has keys for SKUs that have offers. SKU-NONE is left out rather than mapped
        // to an empty list.
        assertEquals(Collections.singleton("SKU-A"), offers.keySet());
        assertEquals("SIM-1", offers.get("SKU-A").get(0).getSku());
        assertEquals("OF-7", CatalogPriceLookup.getInstance().getOfferByModelCode("SKU-A").getOfferId());
        // A model-details lookup for a SKU with no stored price returns null.
        assertNull(CatalogPriceLookup.getInstance().getModelDetails(Collections.singletonList("SKU-NONE")));
    }
}
