/*
 * Maps ProductMaskDetail records to and from rows of the ProductMaskDetail table for the shared
 * TableDao base class. fromCursor and toContentValues use the same four column names, so a stored
 * record reads back with the same values. The remaining methods look up product GUIDs for a SKU
 * GUID, test whether a SKU GUID is present, and delete rows by product GUID.
 */
package app.sku;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.TableDao;
import app.db.DatabaseSchema;
import app.db.DbUtils;
import app.prefs.ExceptionWrapper;
import app.prefs.Logger2;

import java.util.List;

public final class ProductMaskDetailDao extends TableDao {

    public static final ProductMaskDetailDao INSTANCE = new ProductMaskDetailDao();

    public ProductMaskDetailDao() {
        super("ProductMaskDetailDao", "ProductMaskDetail", DatabaseSchema.ProductMaskDetailTable.columns);
    }

    /**
     * The two getClass calls throw NullPointerException at once for a null database or GUID. Any
     * error from the lookup is logged and rethrown wrapped.
     */
    public static boolean hasSkuGuid(SQLiteDatabase db, String skuGuid) {
        db.getClass();
        skuGuid.getClass();
        try {
            return DbUtils.recordExists(db, "ProductMaskDetail", "skuGuid", skuGuid);
        } catch (Throwable e) {
            Logger2.error("ProductMaskDetailDao", "[hasSkuGuid] failed", e);
            throw ExceptionWrapper.wrap(e);
        }
    }

    @Override
    public final Object fromCursor(Cursor cursor) {
        return new ProductMaskDetail.Builder()
                .setProductGuid(cursor.getString(cursor.getColumnIndex("productGuid")))
                .setSkuGuid(cursor.getString(cursor.getColumnIndex("skuGuid")))
                .setLastModified(cursor.getLong(cursor.getColumnIndex("lastModified")))
                .setFeatureType(cursor.getString(cursor.getColumnIndex("featureType")))
                .build();
    }

    @Override
    public final ContentValues toContentValues(Object o) {
        ProductMaskDetail productMaskDetail = (ProductMaskDetail) o;
        ContentValues contentValues = new ContentValues();
        contentValues.put("productGuid", productMaskDetail.getProductGuid());
        contentValues.put("skuGuid", productMaskDetail.getSkuGuid());
        contentValues.put("lastModified", productMaskDetail.getLastModified());
        contentValues.put("featureType", productMaskDetail.getFeatureType());
        return contentValues;
    }

    /**
     * Returns the productGuid values of rows whose skuGuid column holds the given value, through
     * the inherited text-column lookup.
     */
    public final List<String> getProductGuidsBySkuGuid(final SQLiteDatabase db, String skuGuid) {
        return getTextColumnByTextColumn(db, "skuGuid",
                "productGuid", skuGuid);
    }

    public final void deleteByProductGuid(final SQLiteDatabase db, String productGuid) {
        deleteByTextColumn(db, "productGuid", productGuid);
    }

}
