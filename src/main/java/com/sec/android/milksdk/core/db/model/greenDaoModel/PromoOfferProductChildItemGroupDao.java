/*
 * Maps PromoOfferProductChildItemGroup entities to their four-column SQLite table for greenDAO's
 * AbstractDao. The column order 0 to 3 set in Properties is shared by createTable, the two
 * bindValues overloads (positions 1 to 4) and the cursor readers, so all of them must change
 * together. The DAO neither stores the session nor overrides attachEntity, so loaded entities
 * carry no session.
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
 * DAO for table "PROMO_OFFER_PRODUCT_CHILD_ITEM_GROUP".
*/
public class PromoOfferProductChildItemGroupDao extends AbstractDao<PromoOfferProductChildItemGroup, Long> {

    /**
     * Must match the table name literal in createTable and dropTable.
     */
    public static final String TABLENAME = "PROMO_OFFER_PRODUCT_CHILD_ITEM_GROUP";

    /**
     * Properties of entity PromoOfferProductChildItemGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Stored as a plain INTEGER column. No foreign key is declared in createTable, and no
         * relation query in this DAO filters on it.
         */
        public final static Property PromoOfferProductId = new Property(1, Long.class, "promoOfferProductId", false, "PROMO_OFFER_PRODUCT_ID");
        public final static Property Quantity = new Property(2, Integer.class, "quantity", false, "QUANTITY");
        public final static Property Skus = new Property(3, String.class, "skus", false, "SKUS");
    }

    public PromoOfferProductChildItemGroupDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes to the parent only; this class keeps no reference to it.
     */
    public PromoOfferProductChildItemGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets table creation run again without failing when the table is already
        // present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id aliases SQLite's rowid, so inserting with a null id lets SQLite choose the key,
        // which updateKeyAfterInsert then copies into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"PROMO_OFFER_PRODUCT_CHILD_ITEM_GROUP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PROMO_OFFER_PRODUCT_ID\" INTEGER," + // 1: promoOfferProductId
                "\"QUANTITY\" INTEGER," + // 2: quantity
                "\"SKUS\" TEXT);"); // 3: skus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROMO_OFFER_PRODUCT_CHILD_ITEM_GROUP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PromoOfferProductChildItemGroup entity) {
        // Clearing is needed because the statement is reused. A null field would otherwise keep
        // the value bound for the previous entity.
        stmt.clearBindings();
 
        // Positions are the property index plus one. For example, quantity at index 2 binds to
        // position 3.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long promoOfferProductId = entity.getPromoOfferProductId();
        if (promoOfferProductId != null) {
            stmt.bindLong(2, promoOfferProductId);
        }
 
        Integer quantity = entity.getQuantity();
        if (quantity != null) {
            // The Integer quantity is widened to long. For example, 2 is stored as INTEGER 2.
            stmt.bindLong(3, quantity);
        }
 
        String skus = entity.getSkus();
        if (skus != null) {
            stmt.bindString(4, skus);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PromoOfferProductChildItemGroup entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long promoOfferProductId = entity.getPromoOfferProductId();
        if (promoOfferProductId != null) {
            stmt.bindLong(2, promoOfferProductId);
        }
 
        Integer quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindLong(3, quantity);
        }
 
        String skus = entity.getSkus();
        if (skus != null) {
            stmt.bindString(4, skus);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index where this entity's columns begin; _id is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PromoOfferProductChildItemGroup readEntity(Cursor cursor, int offset) {
        // isNull is checked so that NULL columns become null rather than 0. For example, a row
        // with QUANTITY NULL yields quantity null, not 0.
        PromoOfferProductChildItemGroup entity = new PromoOfferProductChildItemGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // promoOfferProductId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // quantity
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // skus
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PromoOfferProductChildItemGroup entity, int offset) {
        // Refills an existing instance field by field, in the same column order as the constructor
        // path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPromoOfferProductId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setQuantity(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSkus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PromoOfferProductChildItemGroup entity, long rowId) {
        // rowId is the new row's SQLite row id, equal to _id here; it is written back so later
        // updates and deletes can target the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PromoOfferProductChildItemGroup entity) {
        // A null entity returns a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PromoOfferProductChildItemGroup entity) {
        // A null id marks an entity that has not been inserted yet.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Declares instances mutable, so the framework may refill existing objects in place.
        return true;
    }

}
