/*
 * Maps ProductMaskInfo records to and from rows of the ProductMaskList table for the TableDao base
 * class. Rows are written with productGuid, lastModified and featureType and read back through the
 * same builder, so empty GUIDs or feature types stored in a row make reading fail. Lookups by
 * product GUID or feature type and deletion by product GUID go through the inherited text-column
 * helpers.
 */
package app.sku;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.TableDao;
import app.db.DatabaseSchema;
import com.renvivel.thirdparty.com.google.common.base.Optional;

import java.util.List;

public final class ProductMaskInfoDao extends TableDao {

    public static final ProductMaskInfoDao INSTANCE = new ProductMaskInfoDao();

    public ProductMaskInfoDao() {
        super("ProductMaskInfoDao",
                "ProductMaskList",
                DatabaseSchema.ProductMaskListTable.columns);
    }

    @Override
    public final Object fromCursor(Cursor cursor) {
        return new ProductMaskInfo.Builder()
                .setProductGuid(cursor.getString(cursor.getColumnIndex("productGuid")))
                .setLastModified(cursor.getLong(cursor.getColumnIndex("lastModified")))
                .setFeatureType(cursor.getString(cursor.getColumnIndex("featureType")))
                .build();
    }

    @Override
    public final ContentValues toContentValues(Object o) {
        ProductMaskInfo productMaskInfo = (ProductMaskInfo) o;
        ContentValues contentValues = new ContentValues();
        contentValues.put("productGuid", productMaskInfo.getProductGuid());
        contentValues.put("lastModified", productMaskInfo.getLastModified());
        contentValues.put("featureType", productMaskInfo.getFeatureType());
        return contentValues;
    }

    /**
     * Returns only the first matching row. If the table holds several rows for one product GUID,
     * the others are ignored. No match gives absent.
     */
    public final Optional<ProductMaskInfo> getByProductGuid(final SQLiteDatabase db, String productGuid) {
        final List<ProductMaskInfo> productMaskInfo = getByTextColumn(db,
                "productGuid", productGuid);
        return productMaskInfo.isEmpty() ? Optional.<ProductMaskInfo>absent()
                : Optional.of(productMaskInfo.get(0));
    }

    public final List<ProductMaskInfo> getByFeatureType(final SQLiteDatabase db, String featureType) {
        return getByTextColumn(db, "featureType", featureType);
    }

    public final void deleteByProductGuid(final SQLiteDatabase db, String productGuid) {
        deleteByTextColumn(db, "productGuid", productGuid);
    }

}
