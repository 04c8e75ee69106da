/*
 * Maps ShippingOption objects to and from the SHIPPING_OPTION table for the greenDAO AbstractDao
 * base, which runs the SQL and calls back into the binding, reading and key methods here. Property
 * ordinals, the CREATE TABLE column order and the indexes in bindValues and readEntity all
 * describe the same eight columns and must stay aligned, with statement parameters one higher than
 * ordinals. It also answers two lookups of options by parent key; each is built once into a cached
 * query, then reused per thread with the key set in. When given a DaoSession, it attaches that
 * session to every entity it hands out.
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
 * DAO for table "SHIPPING_OPTION".
*/
public class ShippingOptionDao extends AbstractDao<ShippingOption, Long> {

    public static final String TABLENAME = "SHIPPING_OPTION";

    /**
     * Properties of entity ShippingOption.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The parent key columns are plain INTEGERs; a row is tied to a parent only through the
         * values compared in the two lookup methods.
         */
        public final static Property ShippingOptionShoppingCartId = new Property(1, Long.class, "shippingOptionShoppingCartId", false, "SHIPPING_OPTION_SHOPPING_CART_ID");
        public final static Property ShippingOptionShoppingCartSubmissionPayloadId = new Property(2, Long.class, "shippingOptionShoppingCartSubmissionPayloadId", false, "SHIPPING_OPTION_SHOPPING_CART_SUBMISSION_PAYLOAD_ID");
        public final static Property ShippingId = new Property(3, String.class, "shippingId", false, "SHIPPING_ID");
        public final static Property CarrierCode = new Property(4, String.class, "carrierCode", false, "CARRIER_CODE");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property ShippingOptionCostId = new Property(7, Long.class, "shippingOptionCostId", false, "SHIPPING_OPTION_COST_ID");
    }

    /**
     * Null with the single-argument constructor; entities attached in that case cannot resolve
     * their cost or use their own delete, refresh and update.
     */
    private DaoSession daoSession;

    /**
     * Built on the first lookup and reused afterwards; creation is guarded by the lock on this
     * DAO.
     */
    private Query<ShippingOption> shoppingCart2_ShippingOptionsQuery;
    private Query<ShippingOption> shoppingCartSubmissionPayload_ShippingOptionsQuery;

    public ShippingOptionDao(DaoConfig config) {
        super(config);
    }
    
    public ShippingOptionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes creation do nothing when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is SQLite's row id, so inserting with no id assigns one.
        db.execSQL("CREATE TABLE " + constraint + "\"SHIPPING_OPTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SHIPPING_OPTION_SHOPPING_CART_ID\" INTEGER," + // 1: shippingOptionShoppingCartId
                "\"SHIPPING_OPTION_SHOPPING_CART_SUBMISSION_PAYLOAD_ID\" INTEGER," + // 2: shippingOptionShoppingCartSubmissionPayloadId
                "\"SHIPPING_ID\" TEXT," + // 3: shippingId
                "\"CARRIER_CODE\" TEXT," + // 4: carrierCode
                "\"DESCRIPTION\" TEXT," + // 5: description
                "\"NAME\" TEXT," + // 6: name
                "\"SHIPPING_OPTION_COST_ID\" INTEGER);"); // 7: shippingOptionCostId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHIPPING_OPTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShippingOption entity) {
        // The statement is reused between entities, so bindings are cleared first; null fields are
        // then left unbound and stored as SQL NULL rather than keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long shippingOptionShoppingCartId = entity.getShippingOptionShoppingCartId();
        if (shippingOptionShoppingCartId != null) {
            // Parameter index is the property ordinal plus one; here ordinal 1 goes to parameter
            // 2.
            stmt.bindLong(2, shippingOptionShoppingCartId);
        }
 
        Long shippingOptionShoppingCartSubmissionPayloadId = entity.getShippingOptionShoppingCartSubmissionPayloadId();
        if (shippingOptionShoppingCartSubmissionPayloadId != null) {
            stmt.bindLong(3, shippingOptionShoppingCartSubmissionPayloadId);
        }
 
        String shippingId = entity.getShippingId();
        if (shippingId != null) {
            stmt.bindString(4, shippingId);
        }
 
        String carrierCode = entity.getCarrierCode();
        if (carrierCode != null) {
            stmt.bindString(5, carrierCode);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        Long shippingOptionCostId = entity.getShippingOptionCostId();
        if (shippingOptionCostId != null) {
            stmt.bindLong(8, shippingOptionCostId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ShippingOption entity) {
        // Same bindings as the DatabaseStatement overload; the two must be kept identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long shippingOptionShoppingCartId = entity.getShippingOptionShoppingCartId();
        if (shippingOptionShoppingCartId != null) {
            stmt.bindLong(2, shippingOptionShoppingCartId);
        }
 
        Long shippingOptionShoppingCartSubmissionPayloadId = entity.getShippingOptionShoppingCartSubmissionPayloadId();
        if (shippingOptionShoppingCartSubmissionPayloadId != null) {
            stmt.bindLong(3, shippingOptionShoppingCartSubmissionPayloadId);
        }
 
        String shippingId = entity.getShippingId();
        if (shippingId != null) {
            stmt.bindString(4, shippingId);
        }
 
        String carrierCode = entity.getCarrierCode();
        if (carrierCode != null) {
            stmt.bindString(5, carrierCode);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        Long shippingOptionCostId = entity.getShippingOptionCostId();
        if (shippingOptionCostId != null) {
            stmt.bindLong(8, shippingOptionCostId);
        }
    }

    @Override
    protected final void attachEntity(ShippingOption entity) {
        super.attachEntity(entity);
        // Hands the entity this DAO's session, so its cost relation and active operations work.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The entity's columns start at offset in the cursor, so the key is read from column
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ShippingOption readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull so a SQL NULL becomes a null field; the arguments
        // follow the eight-argument constructor order.
        ShippingOption entity = new ShippingOption( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // shippingOptionShoppingCartId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // shippingOptionShoppingCartSubmissionPayloadId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // shippingId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // carrierCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // shippingOptionCostId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ShippingOption entity, int offset) {
        // Refills an existing instance field by field; the cached cost is left as is, so a changed
        // cost key makes its next getCost reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setShippingOptionShoppingCartId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setShippingOptionShoppingCartSubmissionPayloadId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setShippingId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCarrierCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShippingOptionCostId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ShippingOption entity, long rowId) {
        // The row id returned by the insert is the _id value, so it becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ShippingOption entity) {
        // A null entity gives a null key, the same as an entity not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ShippingOption entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "shippingOptions" to-many relationship of ?. */
    public List<ShippingOption> _queryShoppingCart2_ShippingOptions(Long shippingOptionShoppingCartId) {
        // The lock covers only the one-time build, so two threads cannot both create the query;
        // later calls pass straight through.
        synchronized (this) {
            if (shoppingCart2_ShippingOptionsQuery == null) {
                QueryBuilder<ShippingOption> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real key is set on each call below.
                queryBuilder.where(Properties.ShippingOptionShoppingCartId.eq(null));
                shoppingCart2_ShippingOptionsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a query instance for this thread, so setting its parameter does
        // not disturb other threads using the same cached query.
        Query<ShippingOption> query = shoppingCart2_ShippingOptionsQuery.forCurrentThread();
        query.setParameter(0, shippingOptionShoppingCartId);
        // For example, key 5 returns every row whose SHIPPING_OPTION_SHOPPING_CART_ID is 5, with
        // no ordering set by this query.
        return query.list();
    }
    
    /** Internal query to resolve the "shippingOptions" to-many relationship of ?. */
    public List<ShippingOption> _queryShoppingCartSubmissionPayload_ShippingOptions(Long shippingOptionShoppingCartSubmissionPayloadId) {
        // Same build-once pattern as above for the second parent key column, with its own cached
        // query, so the two lookups never share parameters.
        synchronized (this) {
            if (shoppingCartSubmissionPayload_ShippingOptionsQuery == null) {
                QueryBuilder<ShippingOption> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ShippingOptionShoppingCartSubmissionPayloadId.eq(null));
                shoppingCartSubmissionPayload_ShippingOptionsQuery = queryBuilder.build();
            }
        }
        Query<ShippingOption> query = shoppingCartSubmissionPayload_ShippingOptionsQuery.forCurrentThread();
        query.setParameter(0, shippingOptionShoppingCartSubmissionPayloadId);
        return query.list();
    }

}
