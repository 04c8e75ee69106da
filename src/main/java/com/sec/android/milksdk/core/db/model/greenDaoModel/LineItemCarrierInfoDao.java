/*
 * Maps rows of LINE_ITEM_CARRIER_INFO to LineItemCarrierInfo objects through greenDAO's
 * AbstractDao, keyed by the Long in _id. bindValues writes an entity's nine fields into a
 * statement by 1-based index. readEntity reads them back by 0-based cursor offset, so both follow
 * the order in Properties. attachEntity gives each loaded or inserted entity this DAO's session so
 * it can load its Currency and persist itself. Two cached, parameterised queries return all rows
 * that point to a given purchase order or shopping cart submission payload id.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "LINE_ITEM_CARRIER_INFO".
*/
public class LineItemCarrierInfoDao extends AbstractDao<LineItemCarrierInfo, Long> {

    public static final String TABLENAME = "LINE_ITEM_CARRIER_INFO";

    /**
     * Properties of entity LineItemCarrierInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the cursor offset and the bind index minus one: PurchaseOrderId has
         * ordinal 7, binds at parameter 8 and reads from offset + 7. PurchaseOrderId and
         * ShoppingCartSubmissionPayloadId are the columns the two list queries filter on.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LineItemCarrierInfoDeviceCarrier = new Property(1, String.class, "lineItemCarrierInfoDeviceCarrier", false, "LINE_ITEM_CARRIER_INFO_DEVICE_CARRIER");
        public final static Property LineItemCarrierInfoCarrierDataPlan = new Property(2, String.class, "lineItemCarrierInfoCarrierDataPlan", false, "LINE_ITEM_CARRIER_INFO_CARRIER_DATA_PLAN");
        public final static Property LineItemCarrierInfoActivationStatus = new Property(3, String.class, "lineItemCarrierInfoActivationStatus", false, "LINE_ITEM_CARRIER_INFO_ACTIVATION_STATUS");
        public final static Property LineItemCarrierInfoCarrierReferenceId = new Property(4, String.class, "lineItemCarrierInfoCarrierReferenceId", false, "LINE_ITEM_CARRIER_INFO_CARRIER_REFERENCE_ID");
        public final static Property LineItemCarrierInfoCarrierLineItemReferenceId = new Property(5, String.class, "lineItemCarrierInfoCarrierLineItemReferenceId", false, "LINE_ITEM_CARRIER_INFO_CARRIER_LINE_ITEM_REFERENCE_ID");
        public final static Property LineItemCarrierInfoMonthlyPriceId = new Property(6, Long.class, "lineItemCarrierInfoMonthlyPriceId", false, "LINE_ITEM_CARRIER_INFO_MONTHLY_PRICE_ID");
        public final static Property PurchaseOrderId = new Property(7, Long.class, "purchaseOrderId", false, "PURCHASE_ORDER_ID");
        public final static Property ShoppingCartSubmissionPayloadId = new Property(8, Long.class, "shoppingCartSubmissionPayloadId", false, "SHOPPING_CART_SUBMISSION_PAYLOAD_ID");
    }

    /**
     * Remains null with the one-argument constructor. Entities attached through this DAO then stay
     * detached, and their getMonthlyPrice, delete, refresh and update throw DaoException.
     */
    private DaoSession daoSession;

    /**
     * Built on first use and then reused. Only the bound parameter changes between calls.
     */
    private Query<LineItemCarrierInfo> purchaseOrder_CarrierinfoListQuery;
    private Query<LineItemCarrierInfo> shoppingCartSubmissionPayload_CarrierInfoQuery;

    public LineItemCarrierInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Use this constructor whenever entities need to resolve monthlyPrice or call delete, refresh
     * or update on themselves.
     */
    public LineItemCarrierInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id is a key. The three INTEGER id columns carry no foreign key constraint, so
        // stale ids are not rejected by SQLite. _id is assigned by SQLite when inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LINE_ITEM_CARRIER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LINE_ITEM_CARRIER_INFO_DEVICE_CARRIER\" TEXT," + // 1: lineItemCarrierInfoDeviceCarrier
                "\"LINE_ITEM_CARRIER_INFO_CARRIER_DATA_PLAN\" TEXT," + // 2: lineItemCarrierInfoCarrierDataPlan
                "\"LINE_ITEM_CARRIER_INFO_ACTIVATION_STATUS\" TEXT," + // 3: lineItemCarrierInfoActivationStatus
                "\"LINE_ITEM_CARRIER_INFO_CARRIER_REFERENCE_ID\" TEXT," + // 4: lineItemCarrierInfoCarrierReferenceId
                "\"LINE_ITEM_CARRIER_INFO_CARRIER_LINE_ITEM_REFERENCE_ID\" TEXT," + // 5: lineItemCarrierInfoCarrierLineItemReferenceId
                "\"LINE_ITEM_CARRIER_INFO_MONTHLY_PRICE_ID\" INTEGER," + // 6: lineItemCarrierInfoMonthlyPriceId
                "\"PURCHASE_ORDER_ID\" INTEGER," + // 7: purchaseOrderId
                "\"SHOPPING_CART_SUBMISSION_PAYLOAD_ID\" INTEGER);"); // 8: shoppingCartSubmissionPayloadId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LINE_ITEM_CARRIER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LineItemCarrierInfo entity) {
        // The statement is reused across rows; clearing first ensures each null field binds as
        // NULL rather than keeping the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound so SQLite assigns a new key, which updateKeyAfterInsert then
        // writes back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String lineItemCarrierInfoDeviceCarrier = entity.getLineItemCarrierInfoDeviceCarrier();
        if (lineItemCarrierInfoDeviceCarrier != null) {
            stmt.bindString(2, lineItemCarrierInfoDeviceCarrier);
        }
 
        String lineItemCarrierInfoCarrierDataPlan = entity.getLineItemCarrierInfoCarrierDataPlan();
        if (lineItemCarrierInfoCarrierDataPlan != null) {
            stmt.bindString(3, lineItemCarrierInfoCarrierDataPlan);
        }
 
        String lineItemCarrierInfoActivationStatus = entity.getLineItemCarrierInfoActivationStatus();
        if (lineItemCarrierInfoActivationStatus != null) {
            stmt.bindString(4, lineItemCarrierInfoActivationStatus);
        }
 
        String lineItemCarrierInfoCarrierReferenceId = entity.getLineItemCarrierInfoCarrierReferenceId();
        if (lineItemCarrierInfoCarrierReferenceId != null) {
            stmt.bindString(5, lineItemCarrierInfoCarrierReferenceId);
        }
 
        String lineItemCarrierInfoCarrierLineItemReferenceId = entity.getLineItemCarrierInfoCarrierLineItemReferenceId();
        if (lineItemCarrierInfoCarrierLineItemReferenceId != null) {
            stmt.bindString(6, lineItemCarrierInfoCarrierLineItemReferenceId);
        }
 
        Long lineItemCarrierInfoMonthlyPriceId = entity.getLineItemCarrierInfoMonthlyPriceId();
        if (lineItemCarrierInfoMonthlyPriceId != null) {
            // Only the stored foreign key is written. A Currency set through setMonthlyPrice is
            // saved only as its id, and the Currency row itself is not inserted here.
            stmt.bindLong(7, lineItemCarrierInfoMonthlyPriceId);
        }
 
        Long purchaseOrderId = entity.getPurchaseOrderId();
        if (purchaseOrderId != null) {
            stmt.bindLong(8, purchaseOrderId);
        }
 
        Long shoppingCartSubmissionPayloadId = entity.getShoppingCartSubmissionPayloadId();
        if (shoppingCartSubmissionPayloadId != null) {
            stmt.bindLong(9, shoppingCartSubmissionPayloadId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LineItemCarrierInfo entity) {
        // Same mapping for the platform statement type; adding or moving a column means changing
        // both overloads and both readEntity methods.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String lineItemCarrierInfoDeviceCarrier = entity.getLineItemCarrierInfoDeviceCarrier();
        if (lineItemCarrierInfoDeviceCarrier != null) {
            stmt.bindString(2, lineItemCarrierInfoDeviceCarrier);
        }
 
        String lineItemCarrierInfoCarrierDataPlan = entity.getLineItemCarrierInfoCarrierDataPlan();
        if (lineItemCarrierInfoCarrierDataPlan != null) {
            stmt.bindString(3, lineItemCarrierInfoCarrierDataPlan);
        }
 
        String lineItemCarrierInfoActivationStatus = entity.getLineItemCarrierInfoActivationStatus();
        if (lineItemCarrierInfoActivationStatus != null) {
            stmt.bindString(4, lineItemCarrierInfoActivationStatus);
        }
 
        String lineItemCarrierInfoCarrierReferenceId = entity.getLineItemCarrierInfoCarrierReferenceId();
        if (lineItemCarrierInfoCarrierReferenceId != null) {
            stmt.bindString(5, lineItemCarrierInfoCarrierReferenceId);
        }
 
        String lineItemCarrierInfoCarrierLineItemReferenceId = entity.getLineItemCarrierInfoCarrierLineItemReferenceId();
        if (lineItemCarrierInfoCarrierLineItemReferenceId != null) {
            stmt.bindString(6, lineItemCarrierInfoCarrierLineItemReferenceId);
        }
 
        Long lineItemCarrierInfoMonthlyPriceId = entity.getLineItemCarrierInfoMonthlyPriceId();
        if (lineItemCarrierInfoMonthlyPriceId != null) {
            stmt.bindLong(7, lineItemCarrierInfoMonthlyPriceId);
        }
 
        Long purchaseOrderId = entity.getPurchaseOrderId();
        if (purchaseOrderId != null) {
            stmt.bindLong(8, purchaseOrderId);
        }
 
        Long shoppingCartSubmissionPayloadId = entity.getShoppingCartSubmissionPayloadId();
        if (shoppingCartSubmissionPayloadId != null) {
            stmt.bindLong(9, shoppingCartSubmissionPayloadId);
        }
    }

    @Override
    protected final void attachEntity(LineItemCarrierInfo entity) {
        // AbstractDao registers the entity first; the session is handed over afterwards, and it
        // may be null (see daoSession).
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key, letting AbstractDao find an instance it already holds before
        // building a new one.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LineItemCarrierInfo readEntity(Cursor cursor, int offset) {
        // Reads are relative to offset so the same code handles cursors where this table's columns
        // follow another table's. With offset 3, the id is column 3 and
        // shoppingCartSubmissionPayloadId is column 11. NULL becomes null, not 0 or an empty
        // string.
        LineItemCarrierInfo entity = new LineItemCarrierInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lineItemCarrierInfoDeviceCarrier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lineItemCarrierInfoCarrierDataPlan
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lineItemCarrierInfoActivationStatus
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lineItemCarrierInfoCarrierReferenceId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lineItemCarrierInfoCarrierLineItemReferenceId
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // lineItemCarrierInfoMonthlyPriceId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // purchaseOrderId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // shoppingCartSubmissionPayloadId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LineItemCarrierInfo entity, int offset) {
        // Refills an existing instance, used when reloading its row in place. The setters are
        // plain assignments, so a changed monthly price id is only noticed the next time
        // getMonthlyPrice runs.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLineItemCarrierInfoDeviceCarrier(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLineItemCarrierInfoCarrierDataPlan(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLineItemCarrierInfoActivationStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLineItemCarrierInfoCarrierReferenceId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLineItemCarrierInfoCarrierLineItemReferenceId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLineItemCarrierInfoMonthlyPriceId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setPurchaseOrderId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setShoppingCartSubmissionPayloadId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LineItemCarrierInfo entity, long rowId) {
        // rowId is SQLite's rowid of the new row, which is the _id value because _id is the
        // integer primary key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LineItemCarrierInfo entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LineItemCarrierInfo entity) {
        // Unlike getKey, this dereferences entity, so callers must not pass null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "carrierinfoList" to-many relationship of ?. */
    public List<LineItemCarrierInfo> _queryPurchaseOrder_CarrierinfoList(Long purchaseOrderId) {
        // The lock makes concurrent first calls build the shared query once. eq(null) only
        // reserves the single parameter slot that setParameter fills below.
        synchronized (this) {
            if (purchaseOrder_CarrierinfoListQuery == null) {
                QueryBuilder<LineItemCarrierInfo> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.PurchaseOrderId.eq(null));
                purchaseOrder_CarrierinfoListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a per-thread copy of the query. Setting its parameter therefore
        // does not disturb another thread running the same query with a different id.
        Query<LineItemCarrierInfo> query = purchaseOrder_CarrierinfoListQuery.forCurrentThread();
        query.setParameter(0, purchaseOrderId);
        // Runs a fresh query on each call; for example, passing 12 returns every row whose
        // PURCHASE_ORDER_ID is 12. The result is empty when no row matches.
        return query.list();
    }
    
    /** Internal query to resolve the "carrierInfo" to-many relationship of ?. */
    public List<LineItemCarrierInfo> _queryShoppingCartSubmissionPayload_CarrierInfo(Long shoppingCartSubmissionPayloadId) {
        // Same pattern as the purchase order query: built once under the lock, with the eq(null)
        // placeholder filled in per call.
        synchronized (this) {
            if (shoppingCartSubmissionPayload_CarrierInfoQuery == null) {
                QueryBuilder<LineItemCarrierInfo> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ShoppingCartSubmissionPayloadId.eq(null));
                shoppingCartSubmissionPayload_CarrierInfoQuery = queryBuilder.build();
            }
        }
        Query<LineItemCarrierInfo> query = shoppingCartSubmissionPayload_CarrierInfoQuery.forCurrentThread();
        // Parameter index 0 is the only placeholder, the one created by the where clause above.
        query.setParameter(0, shoppingCartSubmissionPayloadId);
        // Returns every row whose SHOPPING_CART_SUBMISSION_PAYLOAD_ID equals the argument. The
        // result is empty when no row matches.
        return query.list();
    }

}
