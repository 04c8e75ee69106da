/*
 * Serves product lookups and catalogue cursors from the greenDAO PRODUCT and STORY tables, and
 * writes the catalogue tree into them. saveCatalog wipes both tables inside one transaction and
 * walks the tree depth first. It stores each child's parent product id in PARENT_SKU and its index
 * among siblings in PRODUCT_ORDINAL. The category cursors rebuild the tree by joining PRODUCT to
 * itself on those columns, and find stories by joining on the product's row id. Single lookups all
 * pass through getProduct, where a null Display counts as shown, and the promo eligibility methods
 * only hand their arguments, reordered, to inherited methods.
 */
package com.sec.android.milksdk.core.db.helpers;

import android.database.Cursor;
import android.database.MatrixCursor;

import com.samsung.ecom.net.ecom.api.model.EcomCheckPromoEligibilityResponsePayload;
import com.samsung.ecomm.api.krypton.model.KryptonCatalogProduct;
import com.samsung.ecomm.api.krypton.model.KryptonCatalogStory;
import com.samsung.ecomm.api.krypton.model.KryptonCatalogTaxonomy;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPrice;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Configurator;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ProductDao;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ProductPartnerAttributes;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ProductPartnerAttributesDao;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoSearchOffer;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Story;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the stored catalog products (by SKU / product id) and stores the promo eligibility of a
 * promo card.
 */
public class ProductDbHelper extends HelperBase {

    private static ProductDbHelper instance;

    /**
     * Synchronized so two threads calling it at once cannot each build their own instance.
     */
    public static synchronized ProductDbHelper getInstance() {
        if (instance == null) {
            instance = new ProductDbHelper();
        }
        return instance;
    }

    /**
     * Fetched from DatabaseHelper on every call; no DAO is held in a field.
     */
    private ProductDao dao() {
        return DatabaseHelper.getProductDao();
    }

    /** The stored product with the SKU (its product id), or null. */
    public Product getProductBySku(String sku) {
        // Includes products hidden from the catalog, so a SKU stored with Display false is still
        // found.
        return getProduct(sku, true);
    }

    /** The label of the product's buy button (its stored CTA text), or null. */
    public String getCtaText(String sku) {
        // Uses the hidden-inclusive lookup, so a hidden product still yields its CTA text.
        Product product = getProduct(sku, true);
        return product != null ? product.getCtaText() : null;
    }

    /** The stored product with the SKU when the catalog displays it, or null. */
    public Product getProduct(String sku) {
        return getProduct(sku, false);
    }

    /** The stored product with the SKU; with includeHidden also one the catalog does not display. */
    public Product getProduct(String sku, boolean includeHidden) {
        // A null SKU short-circuits to null instead of building an eq condition on null.
        if (sku == null) {
            return null;
        }
        QueryBuilder<Product> qb = dao().queryBuilder().where(ProductDao.Properties.ProductId.eq(sku));
        if (!includeHidden) {
            // whereOr is ANDed with the id condition, so the query reads PRODUCT_ID = sku AND
            // (DISPLAY IS NULL OR DISPLAY = 1); a product stored without a display flag counts as
            // shown.
            qb.whereOr(ProductDao.Properties.Display.isNull(), ProductDao.Properties.Display.eq(true));
        }
        // If several rows share the id, limit(1) keeps the first one the database returns; an
        // empty list maps to null.
        List<Product> found = qb.limit(1).list();
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Same lookup as getProductBySku, hidden products included.
     */
    public Product getProductById(String productId) {
        return getProduct(productId, true);
    }

    /** The stored products of the SKUs, in the order of the SKUs; unknown SKUs are left out. */
    public List<Product> getProductsBySku(List<String> skus) {
        List<Product> products = new ArrayList<>();
        // Runs one query per SKU. A SKU listed twice appears twice in the result, a null or
        // unknown SKU is dropped, and hidden products are kept.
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
        // Hands off to the inherited savePromoEligibility with the card id moved to the second
        // argument; saveEligibilityResponse below does the same.
        savePromoEligibility(result, cardId);
    }

    public void savePromoEligibility(String cardId, EcomCheckPromoEligibilityResponsePayload result) {
        // Calls the (payload, String) overload, not itself, so there is no recursion.
        savePromoEligibility(result, cardId);
    }

    /** Copies the redemption status, SKU and model of the result onto the stored promo card. */
    public void applyEligibility(EcomCheckPromoEligibilityResponsePayload result, String cardId) {
        // Delegates to the inherited updatePromoCardDetail, which takes the card id first;
        // applyPromoEligibility and updateEligibilityForCard do the same.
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
        // The text sits between % wildcards, so "tab" matches any name containing it, such as
        // "Smart Table". The two whereOr groups are ANDed: (name LIKE or display name LIKE) AND
        // (display unset or true).
        String pattern = "%" + text + "%";
        QueryBuilder<Product> qb = dao().queryBuilder();
        qb.whereOr(ProductDao.Properties.ProductName.like(pattern), ProductDao.Properties.ProductDisplayName.like(pattern));
        qb.whereOr(ProductDao.Properties.Display.isNull(), ProductDao.Properties.Display.eq(true));
        return qb.orderAsc(ProductDao.Properties.ProductName).list();
    }

    public List<PromoSearchOffer> getPromoSearchOffers(String term) {
        // Passes the term to the inherited searchPromoOffers unchanged.
        return searchPromoOffers(term);
    }

    /** The stored prices of the SKU as one row (sku, msrp, sale; amounts as text), none without a stored price. */
    public Cursor getProductCursor(String sku) {
        // The columns exist even when no row is added, so callers can look them up on an empty
        // cursor.
        MatrixCursor cursor = new MatrixCursor(new String[] {"sku", "msrp", "sale"});
        // The price comes from CatalogPriceLookup, not from the PRODUCT table.
        CatalogPrice price = CatalogPriceLookup.getInstance().findCatalogPrice(sku);
        if (price != null) {
            Float msrp = getMsrpPrice(price);
            Float sale = getCatalogSalePrice(price);
            // Amounts go in as Float.toString text, so 199.99f becomes "199.99"; a missing amount
            // stays null in its column.
            cursor.addRow(new Object[] {sku, msrp == null ? null : msrp.toString(), sale == null ? null : sale.toString()});
        }
        return cursor;
    }

    /** The stored partner attributes of the product, or null. */
    public ProductPartnerAttributes getProductPartnerAttributes(String productId) {
        // If several rows carry the id, limit(1) keeps the first; returns null when there is none.
        List<ProductPartnerAttributes> found = DatabaseHelper.getDaoSession().getProductPartnerAttributesDao().queryBuilder()
                .where(ProductPartnerAttributesDao.Properties.ProductId.eq(productId)).limit(1).list();
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * The stored products whose parent is one of the comma-separated ids (quoted or not, as the
     * category list sends them: "12","34"), each with its children
     * (one row per child; a product with none has one row with no child).
     */
    public android.database.Cursor getProductsByIds(String commaSeparatedIds) {
        // Each part is trimmed and unquoted so it binds as a bare id: "12","34" becomes [12, 34]
        // with the placeholders "?,?". An empty string gives one empty id and one placeholder.
        String[] ids = commaSeparatedIds.split(",");
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            ids[i] = ids[i].trim().replace("\"", "");
            marks.append(i == 0 ? "?" : ",?");
        }
        // The ids are bound as arguments; only the placeholder list is built into the SQL. The
        // LEFT JOIN keeps a childless parent as one row with null child columns, and
        // productChildrenCount repeats on every row of a parent.
        return DatabaseHelper.getDaoSession().getDatabase().rawQuery(
                "SELECT p.PRODUCT_ID, p.PRODUCT_NAME, p.PRODUCT_IMAGE_URL, p.PRODUCT_CATEGORY,"
                        + " p.PARENT_SKU AS productParentId, c.PRODUCT_TYPE AS productChildrenProductType,"
                        + " (SELECT COUNT(*) FROM PRODUCT k WHERE k.PARENT_SKU = p.PRODUCT_ID) AS productChildrenCount,"
                        + " c.PRODUCT_NAME AS productChildProductName, c.PRODUCT_ID AS productChildProductId,"
                        + " c.CONFIGURATOR_ID AS productChildConfiguratorId"
                        + " FROM PRODUCT p LEFT JOIN PRODUCT c ON c.PARENT_SKU = p.PRODUCT_ID"
                        + " WHERE p.PARENT_SKU IN (" + marks + ")", ids);
    }

    /** The root categories (PRODUCT_IS_ROOT set), in their ordinal order. */
    public Cursor getCategoryRootCursor() {
        // PRODUCT_IS_ROOT = 1 matches the true that saveProducts stores for products saved with no
        // parent.
        return DatabaseHelper.getDaoSession().getDatabase().rawQuery(
                "SELECT * FROM PRODUCT WHERE PRODUCT_IS_ROOT = 1 ORDER BY PRODUCT_ORDINAL", null);
    }

    /**
     * The children of the category, in their ordinal order, each with its child count and its first
     * child (id, name, configurator), as the category lists read them.
     */
    public Cursor getCategoryChildrenCursor(String parentCategoryId) {
        // The child is picked by MIN(_id). saveProducts inserts siblings in list order, so this is
        // the child with ordinal 0. Each category yields exactly one row, with null child columns
        // when it has none.
        return DatabaseHelper.getDaoSession().getDatabase().rawQuery(
                "SELECT p.*, p.PARENT_SKU AS productParentId,"
                        + " (SELECT COUNT(*) FROM PRODUCT k WHERE k.PARENT_SKU = p.PRODUCT_ID) AS productChildrenCount,"
                        + " c.PRODUCT_NAME AS productChildProductName, c.PRODUCT_ID AS productChildProductId,"
                        + " c.CONFIGURATOR_ID AS productChildConfiguratorId"
                        + " FROM PRODUCT p LEFT JOIN PRODUCT c ON c._id ="
                        + " (SELECT MIN(k._id) FROM PRODUCT k WHERE k.PARENT_SKU = p.PRODUCT_ID)"
                        + " WHERE p.PARENT_SKU = ? ORDER BY p.PRODUCT_ORDINAL", new String[] {parentCategoryId});
    }

    /**
     * At most count stories of the category. Stories keep no target in the schema, so the target
     * columns are empty.
     */
    public Cursor getCategoryStoriesCursor(String categoryId, int count) {
        // Stories hang off the category's row id, which saveProducts wrote into STORY_PRODUCT_ID,
        // so ordering by s._id returns them in catalogue order. The limit is bound as text; count
        // 3 binds "3".
        return DatabaseHelper.getDaoSession().getDatabase().rawQuery(
                "SELECT s.*, NULL AS TARGET_DISPLAY_TEXT, NULL AS TARGET_TYPE, NULL AS TARGET_VALUE"
                        + " FROM STORY s JOIN PRODUCT p ON s.STORY_PRODUCT_ID = p._id WHERE p.PRODUCT_ID = ?"
                        + " ORDER BY s._id LIMIT ?", new String[] {categoryId, String.valueOf(count)});
    }

    /** The schema keeps no exclusives: an empty cursor. */
    public Cursor getExclusivesRootCursor() {
        // The cursor has only an _id column, which Android's CursorAdapter requires of any cursor
        // it binds, and no rows.
        return new MatrixCursor(new String[] {"_id"});
    }

    /** The schema keeps no exclusives: an empty cursor. */
    public Cursor getExclusiveChildrenCursor(String parentExclusiveId, int count) {
        return new MatrixCursor(new String[] {"_id"});
    }

    /**
     * Replaces the stored catalogue with this one: its top-level products become the root
     * categories, each child keeps its parent's id (PARENT_SKU) and its place among its siblings
     * (PRODUCT_ORDINAL), and each product's stories and configurator are stored with it.
     */
    public void saveCatalog(List<KryptonCatalogProduct> roots) {
        // The wipe and the rebuild run in one transaction, so if any insert throws, the wipe is
        // rolled back and the old catalogue stays.
        DatabaseHelper.getDaoSession().runInTx(() -> {
            dao().deleteAll();
            // STORY is cleared too, because its rows point at PRODUCT row ids that the delete
            // invalidates.
            DatabaseHelper.getDaoSession().getStoryDao().deleteAll();
            // A null parent id marks the top-level products as roots.
            saveProducts(roots, null);
        });
    }

    /**
     * Works depth first: a product is inserted, then its stories, then its whole subtree, all
     * before its next sibling. A null list ends the recursion.
     */
    private void saveProducts(List<KryptonCatalogProduct> products, String parentId) {
        if (products == null) {
            return;
        }
        for (int i = 0; i < products.size(); i++) {
            KryptonCatalogProduct item = products.get(i);
            Product product = new Product();
            product.setProductId(item.id);
            product.setProductName(item.name);
            product.setProductDisplayName(item.displayName);
            product.setProductImageUrl(item.imageUrl);
            product.setProductType(item.type);
            product.setDisplay(item.display);
            product.setKeyProductSku(item.keyProductSku);
            product.setProductIsRoot(parentId == null);
            // The ordinal is the index in this sibling list, so the third child of a category gets
            // 2; ordinals restart at 0 under each parent.
            product.setProductOrdinal(i);
            // Children store their parent's catalogue id (item.id), not its row id.
            product.setParentSku(parentId);
            KryptonCatalogTaxonomy taxonomy = searchTaxonomy(item.taxonomies);
            if (taxonomy != null) {
                product.setSearchTaxonomyId(taxonomy.id);
                product.setTaxonomyPath(taxonomy.taxonomyPath);
            }
            if (item.configurator != null) {
                // The configurator is inserted first so that its generated key can be stored on
                // the product.
                product.setConfiguratorId(DatabaseHelper.getConfiguratorDao().insert(new Configurator(null,
                        item.configurator.configurator_url, item.configurator.pdp_configurator, null)));
            }
            // insert returns the new row id, which the stories below need as their
            // STORY_PRODUCT_ID.
            long rowId = dao().insert(product);
            if (item.stories != null) {
                for (KryptonCatalogStory itemStory : item.stories) {
                    Story story = new Story();
                    story.setStoryProductId(rowId);
                    story.setStoryId(itemStory.id);
                    story.setStoryTitle(itemStory.title);
                    story.setStoryType(itemStory.type);
                    story.setStoryContent(itemStory.content);
                    story.setStoryImageUrl(itemStory.imageUrl);
                    story.setStoryDisclaimer(itemStory.disclaimer);
                    DatabaseHelper.getDaoSession().getStoryDao().insert(story);
                }
            }
            // Recurses with this product's id as the parent of its children.
            saveProducts(item.children, item.id);
        }
    }

    /** The category the search files the product under: its primary taxonomy, else its first one. */
    private static KryptonCatalogTaxonomy searchTaxonomy(List<KryptonCatalogTaxonomy> taxonomies) {
        // With no taxonomies the method returns null, and the product keeps no search taxonomy.
        if (taxonomies == null || taxonomies.isEmpty()) {
            return null;
        }
        for (KryptonCatalogTaxonomy taxonomy : taxonomies) {
            // The match is case-insensitive and a null primary never matches. [null, "y"] picks
            // the second entry; ["N", "N"] falls back to the first.
            if ("Y".equalsIgnoreCase(taxonomy.primary)) {
                return taxonomy;
            }
        }
        return taxonomies.get(0);
    }
}
