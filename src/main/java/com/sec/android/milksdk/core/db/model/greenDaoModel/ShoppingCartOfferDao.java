/*
 * Maps ShoppingCartOffer objects to and from the SHOPPING_CART_OFFER SQLite table for greenDAO's
 * AbstractDao. Writes go through bindValues, which puts the five fields into statement slots 1 to
 * 5 in the column order of createTable. Reads go through readEntity, which takes cursor columns
 * offset to offset+4 in that same order, so the Properties indices, the CREATE TABLE columns, the
 * bind slots and the cursor reads must all change together. After a load or insert, attachEntity
 * gives the entity this DAO's session so its own delete, refresh and update work, and two lazily
 * built queries list the offers that belong to a given parent id.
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
 * DAO for table "SHOPPING_CART_OFFER".
*/
public class ShoppingCartOfferDao extends AbstractDao<ShoppingCartOffer, Long> {

    public static final String TABLENAME = "SHOPPING_CART_OFFER";

    /**
     * Properties of entity ShoppingCartOffer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position used by bindValues (position plus one) and
         * readEntity (offset plus position); only Id is flagged as the primary key and maps to
         * _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ShoppingCartOfferShoppingCartId = new Property(1, Long.class, "shoppingCartOfferShoppingCartId", false, "SHOPPING_CART_OFFER_SHOPPING_CART_ID");
        public final static Property ShoppingCartOfferShoppingCartSubmissionPayloadId = new Property(2, Long.class, "shoppingCartOfferShoppingCartSubmissionPayloadId", false, "SHOPPING_CART_OFFER_SHOPPING_CART_SUBMISSION_PAYLOAD_ID");
        public final static Property LineItemId = new Property(3, String.class, "lineItemId", false, "LINE_ITEM_ID");
        public final static Property OfferId = new Property(4, String.class, "offerId", false, "OFFER_ID");
    }

    /**
     * Handed to every attached entity; it stays null when the one-argument constructor is used.
     */
    private DaoSession daoSession;

    private Query<ShoppingCartOffer> shoppingCart2_ChosenOfferListQuery;
    private Query<ShoppingCartOffer> shoppingCartSubmissionPayload_ChosenOfferListQuery;

    /**
     * With this constructor no session is stored, so attached entities receive null and their
     * delete, refresh and update throw DaoException.
     */
    public ShoppingCartOfferDao(DaoConfig config) {
        super(config);
    }
    
    public ShoppingCartOfferDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table; with false it fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it the SQLite row id, which SQLite assigns
        // itself when NULL is inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"SHOPPING_CART_OFFER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SHOPPING_CART_OFFER_SHOPPING_CART_ID\" INTEGER," + // 1: shoppingCartOfferShoppingCartId
                "\"SHOPPING_CART_OFFER_SHOPPING_CART_SUBMISSION_PAYLOAD_ID\" INTEGER," + // 2: shoppingCartOfferShoppingCartSubmissionPayloadId
                "\"LINE_ITEM_ID\" TEXT," + // 3: lineItemId
                "\"OFFER_ID\" TEXT);"); // 4: offerId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOPPING_CART_OFFER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShoppingCartOffer entity) {
        // The statement is reused across entities, so clearing first makes a slot skipped for a
        // null field read as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // Leaving slot 1 unbound for a null id inserts NULL into the primary key, so SQLite picks
        // the new row id and updateKeyAfterInsert copies it back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long shoppingCartOfferShoppingCartId = entity.getShoppingCartOfferShoppingCartId();
        if (shoppingCartOfferShoppingCartId != null) {
            stmt.bindLong(2, shoppingCartOfferShoppingCartId);
        }
 
        Long shoppingCartOfferShoppingCartSubmissionPayloadId = entity.getShoppingCartOfferShoppingCartSubmissionPayloadId();
        if (shoppingCartOfferShoppingCartSubmissionPayloadId != null) {
            stmt.bindLong(3, shoppingCartOfferShoppingCartSubmissionPayloadId);
        }
 
        String lineItemId = entity.getLineItemId();
        if (lineItemId != null) {
            stmt.bindString(4, lineItemId);
        }
 
        String offerId = entity.getOfferId();
        if (offerId != null) {
            stmt.bindString(5, offerId);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but for a raw Android SQLiteStatement; both
     * must keep the same slot order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ShoppingCartOffer entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long shoppingCartOfferShoppingCartId = entity.getShoppingCartOfferShoppingCartId();
        if (shoppingCartOfferShoppingCartId != null) {
            stmt.bindLong(2, shoppingCartOfferShoppingCartId);
        }
 
        Long shoppingCartOfferShoppingCartSubmissionPayloadId = entity.getShoppingCartOfferShoppingCartSubmissionPayloadId();
        if (shoppingCartOfferShoppingCartSubmissionPayloadId != null) {
            stmt.bindLong(3, shoppingCartOfferShoppingCartSubmissionPayloadId);
        }
 
        String lineItemId = entity.getLineItemId();
        if (lineItemId != null) {
            stmt.bindString(4, lineItemId);
        }
 
        String offerId = entity.getOfferId();
        if (offerId != null) {
            stmt.bindString(5, offerId);
        }
    }

    @Override
    protected final void attachEntity(ShoppingCartOffer entity) {
        // The base call runs first, and then the session is given to the entity, which is what
        // makes its own delete, refresh and update usable.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the given offset; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ShoppingCartOffer readEntity(Cursor cursor, int offset) {
        // Builds a new entity from five consecutive columns starting at offset; for example offset
        // 3, as in a row where another table's three columns come first, reads _id from column 3
        // and OFFER_ID from column 7.
        ShoppingCartOffer entity = new ShoppingCartOffer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // shoppingCartOfferShoppingCartId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // shoppingCartOfferShoppingCartSubmissionPayloadId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lineItemId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // offerId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ShoppingCartOffer entity, int offset) {
        // Overwrites every field of an existing object in place and sets null for NULL columns, so
        // earlier values are not kept; this is the path refresh uses.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setShoppingCartOfferShoppingCartId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setShoppingCartOfferShoppingCartSubmissionPayloadId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLineItemId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOfferId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ShoppingCartOffer entity, long rowId) {
        // Stores the database-assigned row id in the entity so later update or delete calls can
        // find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ShoppingCartOffer entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ShoppingCartOffer entity) {
        // A null id marks the entity as not yet stored; unlike getKey, this reads from the entity,
        // so the argument must not be null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "chosenOfferList" to-many relationship of ?. */
    public List<ShoppingCartOffer> _queryShoppingCart2_ChosenOfferList(Long shoppingCartOfferShoppingCartId) {
        // The lock only guards building the shared query, so two threads cannot both build it;
        // running the query happens outside the lock.
        synchronized (this) {
            if (shoppingCart2_ChosenOfferListQuery == null) {
                QueryBuilder<ShoppingCartOffer> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0 in the WHERE clause; the real parent id is
                // set on each call.
                queryBuilder.where(Properties.ShoppingCartOfferShoppingCartId.eq(null));
                shoppingCart2_ChosenOfferListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a copy owned by the calling thread, so setting its parameter
        // cannot disturb another thread running the same query.
        Query<ShoppingCartOffer> query = shoppingCart2_ChosenOfferListQuery.forCurrentThread();
        query.setParameter(0, shoppingCartOfferShoppingCartId);
        // list runs the query at once and returns every matching offer, or an empty list when none
        // match.
        return query.list();
    }
    
    /** Internal query to resolve the "chosenOfferList" to-many relationship of ?. */
    public List<ShoppingCartOffer> _queryShoppingCartSubmissionPayload_ChosenOfferList(Long shoppingCartOfferShoppingCartSubmissionPayloadId) {
        // Works like the query above but filters on the submission payload column, and it caches a
        // separate query so the two never share a parameter.
        synchronized (this) {
            if (shoppingCartSubmissionPayload_ChosenOfferListQuery == null) {
                QueryBuilder<ShoppingCartOffer> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ShoppingCartOfferShoppingCartSubmissionPayloadId.eq(null));
                shoppingCartSubmissionPayload_ChosenOfferListQuery = queryBuilder.build();
            }
        }
        Query<ShoppingCartOffer> query = shoppingCartSubmissionPayload_ChosenOfferListQuery.forCurrentThread();
        query.setParameter(0, shoppingCartOfferShoppingCartSubmissionPayloadId);
        return query.list();
    }

}
