/*
 * Maps Subscription entities to rows of the SUBSCRIPTION table through greenDAO's AbstractDao,
 * keyed by the string ID column. createTable and dropTable issue the schema SQL. On writes the
 * base class calls bindValues to fill statement parameters 1 to 22, and on reads readEntity turns
 * cursor columns offset+0 through offset+21 back into fields. Properties, the CREATE TABLE column
 * list, bindValues and readEntity all work by position, not by name, so their order must stay
 * identical. The session given to the two-argument constructor is handed to each entity this DAO
 * attaches.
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
 * DAO for table "SUBSCRIPTION".
*/
public class SubscriptionDao extends AbstractDao<Subscription, String> {

    /**
     * The same table name is also written literally, in quotes, into createTable and dropTable, so
     * renaming it means changing all three places.
     */
    public static final String TABLENAME = "SUBSCRIPTION";

    /**
     * Properties of entity Subscription.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column's position: it equals the cursor offset used
         * in readEntity and is one less than the bind index in bindValues. Only Id passes true for
         * the primary-key flag.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property DrLineItemId = new Property(1, String.class, "drLineItemId", false, "DR_LINE_ITEM_ID");
        public final static Property ParentOrderId = new Property(2, String.class, "parentOrderId", false, "PARENT_ORDER_ID");
        public final static Property LineItemId = new Property(3, String.class, "lineItemId", false, "LINE_ITEM_ID");
        /**
         * Primitive int and boolean properties (renewal count, quantity, IS_PC_SKU) map to NOT
         * NULL columns, because the entity cannot hold null for them.
         */
        public final static Property RenewalCount = new Property(4, int.class, "renewalCount", false, "RENEWAL_COUNT");
        public final static Property RenewalSkuId = new Property(5, String.class, "renewalSkuId", false, "RENEWAL_SKU_ID");
        public final static Property SkuId = new Property(6, String.class, "skuId", false, "SKU_ID");
        public final static Property IdentityId = new Property(7, String.class, "identityId", false, "IDENTITY_ID");
        public final static Property VisitorId = new Property(8, String.class, "visitorId", false, "VISITOR_ID");
        public final static Property NextRenewalDate = new Property(9, String.class, "nextRenewalDate", false, "NEXT_RENEWAL_DATE");
        public final static Property Status = new Property(10, String.class, "status", false, "STATUS");
        public final static Property Quantity = new Property(11, int.class, "quantity", false, "QUANTITY");
        public final static Property SerialNumber = new Property(12, String.class, "serialNumber", false, "SERIAL_NUMBER");
        public final static Property Frequency = new Property(13, String.class, "frequency", false, "FREQUENCY");
        /**
         * Stored as an INTEGER column holding 1 or 0, since SQLite has no boolean type.
         */
        public final static Property IsPcSku = new Property(14, boolean.class, "isPcSku", false, "IS_PC_SKU");
        public final static Property RejectionCode = new Property(15, String.class, "rejectionCode", false, "REJECTION_CODE");
        public final static Property RejectionReason = new Property(16, String.class, "rejectionReason", false, "REJECTION_REASON");
        public final static Property CancellationDate = new Property(17, String.class, "cancellationDate", false, "CANCELLATION_DATE");
        public final static Property StartDate = new Property(18, String.class, "startDate", false, "START_DATE");
        public final static Property ModifiedDate = new Property(19, String.class, "modifiedDate", false, "MODIFIED_DATE");
        public final static Property CreatedDate = new Property(20, String.class, "createdDate", false, "CREATED_DATE");
        public final static Property SchemaVersion = new Property(21, String.class, "schemaVersion", false, "SCHEMA_VERSION");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null on
     * to entities.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, so entities attached through it get a null session.
     */
    public SubscriptionDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own copy of the session because attachEntity must hand it to each entity it
     * attaches.
     */
    public SubscriptionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this yields "CREATE TABLE IF NOT EXISTS" and "CREATE INDEX IF NOT
        // EXISTS", so running it on a database that already has the table does not fail. With
        // false, either statement throws if its object already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SUBSCRIPTION\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"DR_LINE_ITEM_ID\" TEXT," + // 1: drLineItemId
                "\"PARENT_ORDER_ID\" TEXT," + // 2: parentOrderId
                "\"LINE_ITEM_ID\" TEXT," + // 3: lineItemId
                "\"RENEWAL_COUNT\" INTEGER NOT NULL ," + // 4: renewalCount
                "\"RENEWAL_SKU_ID\" TEXT," + // 5: renewalSkuId
                "\"SKU_ID\" TEXT," + // 6: skuId
                "\"IDENTITY_ID\" TEXT," + // 7: identityId
                "\"VISITOR_ID\" TEXT," + // 8: visitorId
                "\"NEXT_RENEWAL_DATE\" TEXT," + // 9: nextRenewalDate
                "\"STATUS\" TEXT," + // 10: status
                "\"QUANTITY\" INTEGER NOT NULL ," + // 11: quantity
                "\"SERIAL_NUMBER\" TEXT," + // 12: serialNumber
                "\"FREQUENCY\" TEXT," + // 13: frequency
                "\"IS_PC_SKU\" INTEGER NOT NULL ," + // 14: isPcSku
                "\"REJECTION_CODE\" TEXT," + // 15: rejectionCode
                "\"REJECTION_REASON\" TEXT," + // 16: rejectionReason
                "\"CANCELLATION_DATE\" TEXT," + // 17: cancellationDate
                "\"START_DATE\" TEXT," + // 18: startDate
                "\"MODIFIED_DATE\" TEXT," + // 19: modifiedDate
                "\"CREATED_DATE\" TEXT," + // 20: createdDate
                "\"SCHEMA_VERSION\" TEXT);"); // 21: schemaVersion
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_SUBSCRIPTION_ID ON \"SUBSCRIPTION\"" +
                " (\"ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBSCRIPTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Subscription entity) {
        // The statement is reused across entities, and null fields below are skipped rather than
        // bound. Without this clear, a null field would keep the previous entity's value instead
        // of becoming SQL NULL.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, so the field at Property position n goes to index n+1. For
        // example, status is at position 10 and binds to index 11.
        String id = entity.getId();
        if (id != null) {
            // A null id leaves index 1 unbound, which writes NULL into a NOT NULL primary key, so
            // the database rejects the row.
            stmt.bindString(1, id);
        }
 
        String drLineItemId = entity.getDrLineItemId();
        if (drLineItemId != null) {
            stmt.bindString(2, drLineItemId);
        }
 
        String parentOrderId = entity.getParentOrderId();
        if (parentOrderId != null) {
            stmt.bindString(3, parentOrderId);
        }
 
        String lineItemId = entity.getLineItemId();
        if (lineItemId != null) {
            stmt.bindString(4, lineItemId);
        }
        // Primitive fields are always bound, with no null check, matching their NOT NULL columns.
        stmt.bindLong(5, entity.getRenewalCount());
 
        String renewalSkuId = entity.getRenewalSkuId();
        if (renewalSkuId != null) {
            stmt.bindString(6, renewalSkuId);
        }
 
        String skuId = entity.getSkuId();
        if (skuId != null) {
            stmt.bindString(7, skuId);
        }
 
        String identityId = entity.getIdentityId();
        if (identityId != null) {
            stmt.bindString(8, identityId);
        }
 
        String visitorId = entity.getVisitorId();
        if (visitorId != null) {
            stmt.bindString(9, visitorId);
        }
 
        String nextRenewalDate = entity.getNextRenewalDate();
        if (nextRenewalDate != null) {
            stmt.bindString(10, nextRenewalDate);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(11, status);
        }
        stmt.bindLong(12, entity.getQuantity());
 
        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(13, serialNumber);
        }
 
        String frequency = entity.getFrequency();
        if (frequency != null) {
            stmt.bindString(14, frequency);
        }
        // True binds 1 and false binds 0. readEntity reverses this by treating any non-zero value
        // as true.
        stmt.bindLong(15, entity.getIsPcSku() ? 1L: 0L);
 
        String rejectionCode = entity.getRejectionCode();
        if (rejectionCode != null) {
            stmt.bindString(16, rejectionCode);
        }
 
        String rejectionReason = entity.getRejectionReason();
        if (rejectionReason != null) {
            stmt.bindString(17, rejectionReason);
        }
 
        String cancellationDate = entity.getCancellationDate();
        if (cancellationDate != null) {
            stmt.bindString(18, cancellationDate);
        }
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(19, startDate);
        }
 
        String modifiedDate = entity.getModifiedDate();
        if (modifiedDate != null) {
            stmt.bindString(20, modifiedDate);
        }
 
        String createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            stmt.bindString(21, createdDate);
        }
 
        String schemaVersion = entity.getSchemaVersion();
        if (schemaVersion != null) {
            stmt.bindString(22, schemaVersion);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Subscription entity) {
        // Binds the same 22 values at the same indexes as the DatabaseStatement overload, so any
        // column change must be made in both methods.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String drLineItemId = entity.getDrLineItemId();
        if (drLineItemId != null) {
            stmt.bindString(2, drLineItemId);
        }
 
        String parentOrderId = entity.getParentOrderId();
        if (parentOrderId != null) {
            stmt.bindString(3, parentOrderId);
        }
 
        String lineItemId = entity.getLineItemId();
        if (lineItemId != null) {
            stmt.bindString(4, lineItemId);
        }
        stmt.bindLong(5, entity.getRenewalCount());
 
        String renewalSkuId = entity.getRenewalSkuId();
        if (renewalSkuId != null) {
            stmt.bindString(6, renewalSkuId);
        }
 
        String skuId = entity.getSkuId();
        if (skuId != null) {
            stmt.bindString(7, skuId);
        }
 
        String identityId = entity.getIdentityId();
        if (identityId != null) {
            stmt.bindString(8, identityId);
        }
 
        String visitorId = entity.getVisitorId();
        if (visitorId != null) {
            stmt.bindString(9, visitorId);
        }
 
        String nextRenewalDate = entity.getNextRenewalDate();
        if (nextRenewalDate != null) {
            stmt.bindString(10, nextRenewalDate);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(11, status);
        }
        stmt.bindLong(12, entity.getQuantity());
 
        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(13, serialNumber);
        }
 
        String frequency = entity.getFrequency();
        if (frequency != null) {
            stmt.bindString(14, frequency);
        }
        // Same 1/0 encoding as the other overload.
        stmt.bindLong(15, entity.getIsPcSku() ? 1L: 0L);
 
        String rejectionCode = entity.getRejectionCode();
        if (rejectionCode != null) {
            stmt.bindString(16, rejectionCode);
        }
 
        String rejectionReason = entity.getRejectionReason();
        if (rejectionReason != null) {
            stmt.bindString(17, rejectionReason);
        }
 
        String cancellationDate = entity.getCancellationDate();
        if (cancellationDate != null) {
            stmt.bindString(18, cancellationDate);
        }
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(19, startDate);
        }
 
        String modifiedDate = entity.getModifiedDate();
        if (modifiedDate != null) {
            stmt.bindString(20, modifiedDate);
        }
 
        String createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            stmt.bindString(21, createdDate);
        }
 
        String schemaVersion = entity.getSchemaVersion();
        if (schemaVersion != null) {
            // SCHEMA_VERSION is the last column, so 22 here must match the 22 columns declared in
            // createTable.
            stmt.bindString(22, schemaVersion);
        }
    }

    @Override
    protected final void attachEntity(Subscription entity) {
        // Runs the base attach first, then gives the entity its session (null if the DAO was built
        // without one).
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String getKey(Subscription entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Subscription entity) {
        // Unlike getKey, this reads entity directly, so a null entity raises NullPointerException.
        // It returns false for an entity whose id has not been set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class refresh and update existing entity instances in
        // place.
        return true;
    }
    
    @Override    
    public Subscription readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. With offset 3, ID is read
        // from column 3 and SCHEMA_VERSION from column 24. Nullable text columns become null
        // through isNull, while the NOT NULL integer columns are read directly.
        Subscription entity = new Subscription(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // drLineItemId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // parentOrderId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lineItemId
            cursor.getInt(offset + 4), // renewalCount
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // renewalSkuId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // skuId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // identityId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // visitorId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // nextRenewalDate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // status
            cursor.getInt(offset + 11), // quantity
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // serialNumber
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // frequency
            cursor.getShort(offset + 14) != 0, // isPcSku
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // rejectionCode
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // rejectionReason
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // cancellationDate
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // startDate
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // modifiedDate
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // createdDate
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // schemaVersion
        );
        // The returned instance has no session yet; attaching is left to the base class.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Subscription entity, int offset) {
        // Fills an existing instance from the same offsets as the constructing overload,
        // overwriting every field, including the key.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDrLineItemId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParentOrderId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLineItemId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRenewalCount(cursor.getInt(offset + 4));
        entity.setRenewalSkuId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSkuId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIdentityId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVisitorId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNextRenewalDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStatus(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setQuantity(cursor.getInt(offset + 11));
        entity.setSerialNumber(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFrequency(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // Any non-zero stored value counts as true, not only 1.
        entity.setIsPcSku(cursor.getShort(offset + 14) != 0);
        entity.setRejectionCode(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRejectionReason(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCancellationDate(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setStartDate(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setModifiedDate(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCreatedDate(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSchemaVersion(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Subscription entity, long rowId) {
        // The key is the string id the caller set before insert. rowId is SQLite's internal row
        // number and is not used, so the key does not change on insert.
        return entity.getId();
    }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the ID column at offset, so the key is available without building a whole
        // entity. A NULL column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
        
}
