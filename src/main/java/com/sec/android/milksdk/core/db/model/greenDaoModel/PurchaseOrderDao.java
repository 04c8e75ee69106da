/*
 * Maps PurchaseOrder objects to rows of the PURCHASE_ORDER table and back, through the hooks that
 * greenDAO's AbstractDao calls for every insert, update, load and delete. On write, bindValues
 * copies the seven fields into a prepared statement at positions equal to each Property ordinal
 * plus one. On read, readEntity pulls the same columns from a cursor starting at a caller-given
 * offset. The row key is the Long id in the "_id" column, and updateKeyAfterInsert writes the
 * database-assigned row id back into the entity. The session given to the two-argument constructor
 * is kept here and handed to each entity as it is attached.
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
 * DAO for table "PURCHASE_ORDER".
*/
public class PurchaseOrderDao extends AbstractDao<PurchaseOrder, Long> {

    /**
     * The same name is also written literally inside createTable and dropTable, so a rename has to
     * change all three.
     */
    public static final String TABLENAME = "PURCHASE_ORDER";

    /**
     * Properties of entity PurchaseOrder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal, which is both the cursor column read (offset +
         * ordinal) and the bind position minus one. The order here, the CREATE TABLE column order
         * and the bind indexes must therefore stay aligned.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrderId = new Property(1, String.class, "OrderId", false, "ORDER_ID");
        public final static Property ExtRefId = new Property(2, String.class, "ExtRefId", false, "EXT_REF_ID");
        public final static Property CreatedDate = new Property(3, String.class, "CreatedDate", false, "CREATED_DATE");
        public final static Property ModifiedDate = new Property(4, String.class, "ModifiedDate", false, "MODIFIED_DATE");
        public final static Property OpenCredit = new Property(5, String.class, "OpenCredit", false, "OPEN_CREDIT");
        public final static Property ShoppingCartSubmissionPayloadId = new Property(6, Long.class, "ShoppingCartSubmissionPayloadId", false, "SHOPPING_CART_SUBMISSION_PAYLOAD_ID");
    }

    /**
     * Null when the one-argument constructor was used, in which case attachEntity passes null to
     * each entity.
     */
    private DaoSession daoSession;

    public PurchaseOrderDao(DaoConfig config) {
        super(config);
    }
    
    public PurchaseOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite treats "_id" INTEGER PRIMARY KEY as the row id, so an insert that leaves it
        // unbound gets the next free id. Every other column is nullable and has no default.
        db.execSQL("CREATE TABLE " + constraint + "\"PURCHASE_ORDER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ORDER_ID\" TEXT," + // 1: OrderId
                "\"EXT_REF_ID\" TEXT," + // 2: ExtRefId
                "\"CREATED_DATE\" TEXT," + // 3: CreatedDate
                "\"MODIFIED_DATE\" TEXT," + // 4: ModifiedDate
                "\"OPEN_CREDIT\" TEXT," + // 5: OpenCredit
                "\"SHOPPING_CART_SUBMISSION_PAYLOAD_ID\" INTEGER);"); // 6: ShoppingCartSubmissionPayloadId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PURCHASE_ORDER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PurchaseOrder entity) {
        // The statement is reused across entities, so its bindings are cleared first. A field that
        // is skipped below because it is null then goes in as SQL NULL, not as the value bound for
        // the previous row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound. For example, a new order with id null that SQLite stores as row
        // 12 afterwards gets id 12 from updateKeyAfterInsert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String OrderId = entity.getOrderId();
        if (OrderId != null) {
            stmt.bindString(2, OrderId);
        }
 
        String ExtRefId = entity.getExtRefId();
        if (ExtRefId != null) {
            stmt.bindString(3, ExtRefId);
        }
 
        String CreatedDate = entity.getCreatedDate();
        if (CreatedDate != null) {
            stmt.bindString(4, CreatedDate);
        }
 
        String ModifiedDate = entity.getModifiedDate();
        if (ModifiedDate != null) {
            stmt.bindString(5, ModifiedDate);
        }
 
        String OpenCredit = entity.getOpenCredit();
        if (OpenCredit != null) {
            stmt.bindString(6, OpenCredit);
        }
 
        Long ShoppingCartSubmissionPayloadId = entity.getShoppingCartSubmissionPayloadId();
        if (ShoppingCartSubmissionPayloadId != null) {
            stmt.bindLong(7, ShoppingCartSubmissionPayloadId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PurchaseOrder entity) {
        // Binds the same positions as the DatabaseStatement overload, but for a raw Android
        // SQLiteStatement; a column change has to be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String OrderId = entity.getOrderId();
        if (OrderId != null) {
            stmt.bindString(2, OrderId);
        }
 
        String ExtRefId = entity.getExtRefId();
        if (ExtRefId != null) {
            stmt.bindString(3, ExtRefId);
        }
 
        String CreatedDate = entity.getCreatedDate();
        if (CreatedDate != null) {
            stmt.bindString(4, CreatedDate);
        }
 
        String ModifiedDate = entity.getModifiedDate();
        if (ModifiedDate != null) {
            stmt.bindString(5, ModifiedDate);
        }
 
        String OpenCredit = entity.getOpenCredit();
        if (OpenCredit != null) {
            stmt.bindString(6, OpenCredit);
        }
 
        Long ShoppingCartSubmissionPayloadId = entity.getShoppingCartSubmissionPayloadId();
        if (ShoppingCartSubmissionPayloadId != null) {
            stmt.bindLong(7, ShoppingCartSubmissionPayloadId);
        }
    }

    @Override
    protected final void attachEntity(PurchaseOrder entity) {
        super.attachEntity(entity);
        // Calls super first so the entity is registered before it receives this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the entity's offset, and gives null when that cell is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PurchaseOrder readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so with offset 3 the
        // OpenCredit value comes from column 8. Each NULL cell becomes a null field.
        PurchaseOrder entity = new PurchaseOrder( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // OrderId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ExtRefId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // CreatedDate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ModifiedDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // OpenCredit
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // ShoppingCartSubmissionPayloadId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PurchaseOrder entity, int offset) {
        // Overwrites every field of an existing instance in place, including with nulls, instead
        // of creating a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExtRefId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreatedDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModifiedDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOpenCredit(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setShoppingCartSubmissionPayloadId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PurchaseOrder entity, long rowId) {
        // rowId is the key SQLite assigned on insert. Copying it into the entity means a later
        // update or delete on the same object targets that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PurchaseOrder entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PurchaseOrder entity) {
        // An entity without an id counts as never stored.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
