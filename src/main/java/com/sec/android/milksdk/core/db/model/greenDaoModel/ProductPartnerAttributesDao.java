/*
 * Maps ProductPartnerAttributes to the three-column PRODUCT_PARTNER_ATTRIBUTES table through hooks
 * that greenDAO's AbstractDao calls during inserts, updates, loads and deletes. Writes go from the
 * entity's getters through bindValues into statement parameters 1 to 3. Reads go from cursor
 * columns offset to offset+2 through readEntity into the entity. Column order in createTable, the
 * Properties ordinals, the bind indexes and the cursor offsets are all matched by position, so
 * they must change together. createTable and dropTable are static and take a Database, so they
 * need no DAO instance.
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
 * DAO for table "PRODUCT_PARTNER_ATTRIBUTES".
*/
public class ProductPartnerAttributesDao extends AbstractDao<ProductPartnerAttributes, Long> {

    public static final String TABLENAME = "PRODUCT_PARTNER_ATTRIBUTES";

    /**
     * Properties of entity ProductPartnerAttributes.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column position used by cursor reads, and the last argument is the
         * SQL column name. Id is the only primary-key property, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProductId = new Property(1, String.class, "productId", false, "PRODUCT_ID");
        public final static Property PartnerAttributes = new Property(2, String.class, "partnerAttributes", false, "PARTNER_ATTRIBUTES");
    }

    public ProductPartnerAttributesDao(DaoConfig config) {
        super(config);
    }
    
    public ProductPartnerAttributesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // again on an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_PARTNER_ATTRIBUTES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PRODUCT_ID\" TEXT," + // 1: productId
                "\"PARTNER_ATTRIBUTES\" TEXT);"); // 2: partnerAttributes
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_PARTNER_ATTRIBUTES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProductPartnerAttributes entity) {
        // Clearing first matters because a statement may be bound for several entities in turn. A
        // null field is skipped below, and without the clear the previous entity's value would
        // stay bound at that index instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are one-based, so column ordinal 0 binds at 1. A null id leaves _id
            // unbound, so the insert stores NULL and SQLite assigns a new row id to the INTEGER
            // PRIMARY KEY column.
            stmt.bindLong(1, id);
        }

        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(2, productId);
        }

        String partnerAttributes = entity.getPartnerAttributes();
        if (partnerAttributes != null) {
            stmt.bindString(3, partnerAttributes);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductPartnerAttributes entity) {
        // Same bindings as the DatabaseStatement overload, but for a plain Android
        // SQLiteStatement. A change to one overload must be made in the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(2, productId);
        }

        String partnerAttributes = entity.getPartnerAttributes();
        if (partnerAttributes != null) {
            stmt.bindString(3, partnerAttributes);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. The offset is where this entity's columns start in the cursor
        // row, and the result is null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ProductPartnerAttributes readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset to offset+2, turning SQL NULL into a null field.
        // For example, with offset 0 a row (7, NULL, some text) gives id 7, a null productId and
        // that text as partnerAttributes.
        ProductPartnerAttributes entity = new ProductPartnerAttributes( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // partnerAttributes
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProductPartnerAttributes entity, int offset) {
        // Overwrites every field of an existing instance in place, so a NULL column sets its field
        // to null rather than keeping the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPartnerAttributes(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ProductPartnerAttributes entity, long rowId) {
        // Copies the row id SQLite assigned back into the entity, so getKey returns it and hasKey
        // is true afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProductPartnerAttributes entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProductPartnerAttributes entity) {
        // The entity is dereferenced directly, so the caller must pass a non-null one. The result
        // is true once an id is set by hand or assigned by an insert.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
