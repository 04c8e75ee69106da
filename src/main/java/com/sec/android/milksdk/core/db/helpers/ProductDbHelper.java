package com.sec.android.milksdk.core.db.helpers;

import android.database.Cursor;
import android.database.MatrixCursor;

import com.samsung.ecom.net.ecom.api.model.EcomCheckPromoEligibilityResponsePayload;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPrice;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ProductDao;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ProductPartnerAttributes;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ProductPartnerAttributesDao;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoSearchOffer;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the stored catalog products (by SKU / product id) and stores the promo eligibility of a
 * promo card.
 */
public class ProductDbHelper extends HelperBase {

    private static ProductDbHelper instance;

    public static synchronized ProductDbHelper getInstance() {
        if (instance == null) {
            instance = new ProductDbHelper();
        }
        return instance;
    }

    private ProductDao dao() {
        return DatabaseHelper.getProductDao();
    }

    /** The stored product with the SKU (its product id), or null. */
    public Product getProductBySku(String sku) {
        return getProduct(sku, true);
    }

    /** The stored product with the SKU when the catalog displays it, or null. */
    public Product getProduct(String sku) {
        return getProduct(sku, false);
    }

    /** The stored product with the SKU; with includeHidden also one the catalog does not display. */
    public Product getProduct(String sku, boolean includeHidden) {
        if (sku == null) {
            return null;
        }
        QueryBuilder<Product> qb = dao().queryBuilder().where(ProductDao.Properties.ProductId.eq(sku));
        if (!includeHidden) {
            qb.whereOr(ProductDao.Properties.Display.isNull(), ProductDao.Properties.Display.eq(true));
        }
        List<Product> found = qb.limit(1).list();
        return found.isEmpty() ? null : found.get(0);
    }

    public Product getProductById(String productId) {
        return getProduct(productId, true);
    }

    /** The stored products of the SKUs, in the order of the SKUs; unknown SKUs are left out. */
    public List<Product> getProductsBySku(List<String> skus) {
        List<Product> products = new ArrayList<>();
        for (String sku : skus) {
            Product product = getProductBySku(sku);
            if (product != null) {
                products.add(product);
            }
        }
        return products;
    }

    /** Replaces the stored promo offers of the card with the eligibility result. */
    public void saveEligibility(String cardId, EcomCheckPromoEligibilityResponsePayload result) {
        savePromoEligibility(result, cardId);
    }

    public void savePromoEligibility(String cardId, EcomCheckPromoEligibilityResponsePayload result) {
        savePromoEligibility(result, cardId);
    }

    /** Copies the redemption status, SKU and model of the result onto the stored promo card. */
    public void applyEligibility(EcomCheckPromoEligibilityResponsePayload result, String cardId) {
        updatePromoCardDetail(cardId, result);
    }

    public void applyPromoEligibility(EcomCheckPromoEligibilityResponsePayload result, String cardId) {
        updatePromoCardDetail(cardId, result);
    }

    public void saveEligibilityResponse(EcomCheckPromoEligibilityResponsePayload result, String cardId) {
        savePromoEligibility(result, cardId);
    }

    public void updateEligibilityForCard(String cardId, EcomCheckPromoEligibilityResponsePayload result) {
        updatePromoCardDetail(cardId, result);
    }

    /** Displayed products whose name or display name contains the text, by name. */
    public List<Product> searchProducts(String text) {
        String pattern = "%" + text + "%";
        QueryBuilder<Product> qb = dao().queryBuilder();
        qb.whereOr(ProductDao.Properties.ProductName.like(pattern), ProductDao.Properties.ProductDisplayName.like(pattern));
        qb.whereOr(ProductDao.Properties.Display.isNull(), ProductDao.Properties.Display.eq(true));
        return qb.orderAsc(ProductDao.Properties.ProductName).list();
    }

    public List<PromoSearchOffer> getPromoSearchOffers(String term) {
        return searchPromoOffers(term);
    }

    /** The stored prices of the SKU as one row (sku, msrp, sale; amounts as text), none without a stored price. */
    public Cursor getProductCursor(String sku) {
        MatrixCursor cursor = new MatrixCursor(new String[] {"sku", "msrp", "sale"});
        CatalogPrice price = CatalogPriceLookup.getInstance().findCatalogPrice(sku);
        if (price != null) {
            Float msrp = getMsrpPrice(price);
            Float sale = getCatalogSalePrice(price);
            cursor.addRow(new Object[] {sku, msrp == null ? null : msrp.toString(), sale == null ? null : sale.toString()});
        }
        return cursor;
    }

    /** The stored partner attributes of the product, or null. */
    public ProductPartnerAttributes getProductPartnerAttributes(String productId) {
        List<ProductPartnerAttributes> found = DatabaseHelper.getDaoSession().getProductPartnerAttributesDao().queryBuilder()
                .where(ProductPartnerAttributesDao.Properties.ProductId.eq(productId)).limit(1).list();
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * The stored products whose parent is one of the comma-separated ids, each with its children
     * (one row per child; a product with none has one row with no child).
     */
    public android.database.Cursor getProductsByIds(String commaSeparatedIds) {
        String[] ids = commaSeparatedIds.split(",");
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            ids[i] = ids[i].trim();
            marks.append(i == 0 ? "?" : ",?");
        }
        return DatabaseHelper.getDaoSession().getDatabase().rawQuery(
                "SELECT p.PRODUCT_ID, p.PRODUCT_NAME, p.PRODUCT_IMAGE_URL, p.PRODUCT_CATEGORY,"
                        + " p.PARENT_SKU AS productParentId, c.PRODUCT_TYPE AS productChildrenProductType,"
                        + " (SELECT COUNT(*) FROM PRODUCT k WHERE k.PARENT_SKU = p.PRODUCT_ID) AS productChildrenCount,"
                        + " c.PRODUCT_NAME AS productChildProductName, c.PRODUCT_ID AS productChildProductId,"
                        + " c.CONFIGURATOR_ID AS productChildConfiguratorId"
                        + " FROM PRODUCT p LEFT JOIN PRODUCT c ON c.PARENT_SKU = p.PRODUCT_ID"
                        + " WHERE p.PARENT_SKU IN (" + marks + ")", ids);
    }
}
