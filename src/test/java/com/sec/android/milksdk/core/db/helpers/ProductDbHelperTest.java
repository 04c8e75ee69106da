package com.sec.android.milksdk.core.db.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.samsung.ecom.net.ecom.api.model.EcomCheckPromoEligibilityResponsePayload;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoCardDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ProductDbHelperTest {

    private final ProductDbHelper products = ProductDbHelper.getInstance();

    @Before
    public void open() {
        new DatabaseHelper(RuntimeEnvironment.getApplication(), "product-test.db", null);
    }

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

        assertNull(products.getProduct("SM-HIDDEN"));
        assertEquals("SM-HIDDEN", products.getProductBySku("SM-HIDDEN").getProductId());
        assertEquals("SM-S918", products.getProduct("SM-S918").getProductId());
        assertEquals(2, products.getProductsBySku(Arrays.asList("SM-HIDDEN", "NONE", "SM-S918")).size());
    }

    @Test
    public void eligibilityIsAppliedToThePromoCard() {
        DatabaseHelper.getPromoCardDetailDao().insert(new PromoCardDetail(null, "card-1", "unknown", null, null, null, null, null, null));
        EcomCheckPromoEligibilityResponsePayload result = new EcomCheckPromoEligibilityResponsePayload();
        result.redemptionStatus = "eligible";
        result.productSku = "SM-R400";
        result.model = "Buds";

        products.applyEligibility(result, "card-1");
        DatabaseHelper.getDaoSession().clear();

        PromoCardDetail card = DatabaseHelper.getPromoCardDetailDao().loadAll().get(0);
        assertEquals("eligible", card.getPromoStatus());
        assertEquals("SM-R400", card.getProductSku());
        assertEquals("Buds", card.getModel());
    }
}
