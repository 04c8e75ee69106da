/*
 * Maps PaybackDiscount objects to a three-column table: the id, a text apply-mode value, and the
 * id of a DiscountTriggerMetaData row. bindValues writes those fields to statement parameters 1 to
 * 3. readEntity reads them back from cursor columns offset to offset+2, in the order listed in
 * Properties. attachEntity hands the session to each entity the base class attaches, which lets
 * the entity resolve its trigger metadata and delete, refresh or update itself.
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
 * DAO for table "PAYBACK_DISCOUNT".
*/
public class PaybackDiscountDao extends AbstractDao<PaybackDiscount, Long> {

    public static final String TABLENAME = "PAYBACK_DISCOUNT";

    /**
     * Properties of entity PaybackDiscount.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LineItemDiscountDiscountApplyMode = new Property(1, String.class, "lineItemDiscountDiscountApplyMode", false, "LINE_ITEM_DISCOUNT_DISCOUNT_APPLY_MODE");
        public final static Property PaybackDiscountTriggerMetaDataId = new Property(2, Long.class, "paybackDiscountTriggerMetaDataId", false, "PAYBACK_DISCOUNT_TRIGGER_META_DATA_ID");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attached entities cannot resolve relations.
     */
    private DaoSession daoSession;

    public PaybackDiscountDao(DaoConfig config) {
        super(config);
    }
    
    public PaybackDiscountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PAYBACK_DISCOUNT_TRIGGER_META_DATA_ID is a plain INTEGER with no foreign key constraint,
        // so the database does not check that the referenced row exists.
        db.execSQL("CREATE TABLE " + constraint + "\"PAYBACK_DISCOUNT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LINE_ITEM_DISCOUNT_DISCOUNT_APPLY_MODE\" TEXT," + // 1: lineItemDiscountDiscountApplyMode
                "\"PAYBACK_DISCOUNT_TRIGGER_META_DATA_ID\" INTEGER);"); // 2: paybackDiscountTriggerMetaDataId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAYBACK_DISCOUNT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PaybackDiscount entity) {
        // Parameters skipped for null fields must be NULL, so bindings from the previous entity
        // are cleared first.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Bound as text at parameter 2; a null apply mode is stored as NULL.
        String lineItemDiscountDiscountApplyMode = entity.getLineItemDiscountDiscountApplyMode();
        if (lineItemDiscountDiscountApplyMode != null) {
            stmt.bindString(2, lineItemDiscountDiscountApplyMode);
        }
 
        Long paybackDiscountTriggerMetaDataId = entity.getPaybackDiscountTriggerMetaDataId();
        if (paybackDiscountTriggerMetaDataId != null) {
            stmt.bindLong(3, paybackDiscountTriggerMetaDataId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PaybackDiscount entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String lineItemDiscountDiscountApplyMode = entity.getLineItemDiscountDiscountApplyMode();
        if (lineItemDiscountDiscountApplyMode != null) {
            stmt.bindString(2, lineItemDiscountDiscountApplyMode);
        }
 
        Long paybackDiscountTriggerMetaDataId = entity.getPaybackDiscountTriggerMetaDataId();
        if (paybackDiscountTriggerMetaDataId != null) {
            stmt.bindLong(3, paybackDiscountTriggerMetaDataId);
        }
    }

    @Override
    protected final void attachEntity(PaybackDiscount entity) {
        // Calls the base first, then gives the entity this DAO's session. An entity attached while
        // daoSession is null gets no session, and its relation getter and active methods throw.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PaybackDiscount readEntity(Cursor cursor, int offset) {
        // Column order must match Properties: offset holds _id, offset+1 the apply mode and
        // offset+2 the trigger metadata id; each NULL becomes a Java null.
        PaybackDiscount entity = new PaybackDiscount( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lineItemDiscountDiscountApplyMode
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // paybackDiscountTriggerMetaDataId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PaybackDiscount entity, int offset) {
        // Overwrites all three fields in place. The cached trigger metadata is not cleared here,
        // but a changed key makes getTriggerMetaData reload it.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLineItemDiscountDiscountApplyMode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPaybackDiscountTriggerMetaDataId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PaybackDiscount entity, long rowId) {
        // For example, an insert that returns row id 12 sets the entity's id to 12, the value that
        // later update and delete use to find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PaybackDiscount entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PaybackDiscount entity) {
        // Treats a null id as an unsaved entity; the entity itself must not be null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
