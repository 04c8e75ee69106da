/*
 * Maps SamsungCareAddOn entities to and from the SAMSUNG_CARE_ADD_ON table through greenDAO's
 * AbstractDao, using the nullable Long _id as key. The schema methods, the two bindValues
 * overloads and the two readEntity overloads share one column order: ordinal n in Properties is
 * bind index n + 1 and cursor column offset + n. In attachEntity each entity receives the DAO's
 * session, which SamsungCareAddOn needs for its delete, update and refresh calls and its to-many
 * list getters.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SAMSUNG_CARE_ADD_ON".
 */
public class SamsungCareAddOnDao extends AbstractDao<SamsungCareAddOn, Long> {

    public static final String TABLENAME = "SAMSUNG_CARE_ADD_ON";

    /**
     * Properties of entity SamsungCareAddOn.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 means bind index 2 and cursor column offset + 1. This column also gets its own
         * index in createTable.
         */
        public final static Property CartLineItemCompositeCardId = new Property(1, Long.class, "cartLineItemCompositeCardId", false, "CART_LINE_ITEM_COMPOSITE_CARD_ID");
        public final static Property SalesPitch = new Property(2, String.class, "salesPitch", false, "SALES_PITCH");
        public final static Property FormattedSalesPitch = new Property(3, String.class, "formattedSalesPitch", false, "FORMATTED_SALES_PITCH");
    }

    /**
     * Null when the one-argument constructor is used. SamsungCareAddOn.__setDaoSession then leaves
     * myDao null, so the entity's delete, update, refresh and list getters throw DaoException.
     */
    private DaoSession daoSession;


    public SamsungCareAddOnDao(DaoConfig config) {
        super(config);
    }

    public SamsungCareAddOnDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SAMSUNG_CARE_ADD_ON\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CART_LINE_ITEM_COMPOSITE_CARD_ID\" INTEGER," + // 1: cartLineItemCompositeCardId
                "\"SALES_PITCH\" TEXT," + // 2: salesPitch
                "\"FORMATTED_SALES_PITCH\" TEXT);"); // 3: formattedSalesPitch
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_SAMSUNG_CARE_ADD_ON__id" +
                " ON \"SAMSUNG_CARE_ADD_ON\"" +
                " (\"_id\" ASC);");
        // This second index serves lookups and filters on CART_LINE_ITEM_COMPOSITE_CARD_ID. It
        // uses the same IF NOT EXISTS choice as the table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_SAMSUNG_CARE_ADD_ON_CART_LINE_ITEM_COMPOSITE_CARD_ID" +
                " ON \"SAMSUNG_CARE_ADD_ON\"" +
                " (\"CART_LINE_ITEM_COMPOSITE_CARD_ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also removes both of its indexes, so no separate index
        // drops are needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAMSUNG_CARE_ADD_ON\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SamsungCareAddOn entity) {
        // Reset so that a null field, which is skipped below, ends up as SQL NULL rather than a
        // value left over from an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // An unbound id lets SQLite assign the INTEGER PRIMARY KEY, which updateKeyAfterInsert
            // then writes back to the entity.
            stmt.bindLong(1, id);
        }

        Long cartLineItemCompositeCardId = entity.getCartLineItemCompositeCardId();
        if (cartLineItemCompositeCardId != null) {
            stmt.bindLong(2, cartLineItemCompositeCardId);
        }

        String salesPitch = entity.getSalesPitch();
        if (salesPitch != null) {
            stmt.bindString(3, salesPitch);
        }

        String formattedSalesPitch = entity.getFormattedSalesPitch();
        if (formattedSalesPitch != null) {
            stmt.bindString(4, formattedSalesPitch);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement, so the two must be
     * kept in sync.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SamsungCareAddOn entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long cartLineItemCompositeCardId = entity.getCartLineItemCompositeCardId();
        if (cartLineItemCompositeCardId != null) {
            stmt.bindLong(2, cartLineItemCompositeCardId);
        }

        String salesPitch = entity.getSalesPitch();
        if (salesPitch != null) {
            stmt.bindString(3, salesPitch);
        }

        String formattedSalesPitch = entity.getFormattedSalesPitch();
        if (formattedSalesPitch != null) {
            stmt.bindString(4, formattedSalesPitch);
        }
    }

    @Override
    protected final void attachEntity(SamsungCareAddOn entity) {
        super.attachEntity(entity);
        // Passing the session here is what lets getSamsungCareProductList and
        // getSamsungCareTnCList query their own DAOs later.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public SamsungCareAddOn readEntity(Cursor cursor, int offset) {
        // Offset is where this table's columns start in the cursor. With offset 0, for example,
        // the sales pitch comes from column 2.
        SamsungCareAddOn entity = new SamsungCareAddOn( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // cartLineItemCompositeCardId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // salesPitch
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // formattedSalesPitch
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, SamsungCareAddOn entity, int offset) {
        // Replaces all four fields, so NULL columns clear any values the instance held before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCartLineItemCompositeCardId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSalesPitch(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFormattedSalesPitch(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(SamsungCareAddOn entity, long rowId) {
        // For this table the insert's row id equals _id, so the entity learns the key SQLite
        // chose.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(SamsungCareAddOn entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SamsungCareAddOn entity) {
        // Requires a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
