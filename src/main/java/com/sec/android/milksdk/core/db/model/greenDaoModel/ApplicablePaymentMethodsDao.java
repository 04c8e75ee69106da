/*
 * Reads and writes ApplicablePaymentMethods rows in APPLICABLE_PAYMENT_METHODS through greenDAO.
 * The columns id, cart link and payment method sit at positions 0, 1 and 2 in the schema and the
 * cursor readers, and at 1, 2 and 3 in the bind methods. Besides the usual insert, update and load
 * path, it serves one to-many lookup. _queryShoppingCart2_ApplicablePaymentMethodsList returns
 * every row whose APPLICABLE_PAYMENT_METHODS_SHOPPING_CART2_ID equals a given cart id, building
 * its query once and reusing it on each thread.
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
 * DAO for table "APPLICABLE_PAYMENT_METHODS".
*/
public class ApplicablePaymentMethodsDao extends AbstractDao<ApplicablePaymentMethods, Long> {

    public static final String TABLENAME = "APPLICABLE_PAYMENT_METHODS";

    /**
     * Properties of entity ApplicablePaymentMethods.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ApplicablePaymentMethodsShoppingCart2Id = new Property(1, Long.class, "applicablePaymentMethodsShoppingCart2Id", false, "APPLICABLE_PAYMENT_METHODS_SHOPPING_CART2_ID");
        public final static Property PaymentMethod = new Property(2, String.class, "paymentMethod", false, "PAYMENT_METHOD");
    }

    /**
     * Built lazily on the first lookup and then shared; synchronizing on the DAO guards its
     * creation.
     */
    private Query<ApplicablePaymentMethods> shoppingCart2_ApplicablePaymentMethodsListQuery;

    public ApplicablePaymentMethodsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the base class; this DAO does not override attachEntity.
     */
    public ApplicablePaymentMethodsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PAYMENT_METHOD is TEXT while both id columns are INTEGER, matching the bindString and
        // bindLong calls below.
        db.execSQL("CREATE TABLE " + constraint + "\"APPLICABLE_PAYMENT_METHODS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"APPLICABLE_PAYMENT_METHODS_SHOPPING_CART2_ID\" INTEGER," + // 1: applicablePaymentMethodsShoppingCart2Id
                "\"PAYMENT_METHOD\" TEXT);"); // 2: paymentMethod
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APPLICABLE_PAYMENT_METHODS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ApplicablePaymentMethods entity) {
        // Reused statements keep their old bindings, so clearing them first makes a null field
        // here store NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long applicablePaymentMethodsShoppingCart2Id = entity.getApplicablePaymentMethodsShoppingCart2Id();
        if (applicablePaymentMethodsShoppingCart2Id != null) {
            stmt.bindLong(2, applicablePaymentMethodsShoppingCart2Id);
        }
 
        String paymentMethod = entity.getPaymentMethod();
        // A null payment method stays unbound and is stored as SQL NULL; readEntity then gives
        // null back, not an empty string.
        if (paymentMethod != null) {
            stmt.bindString(3, paymentMethod);
        }
    }

    /**
     * Same bindings through Android's SQLiteStatement; keep both overloads identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ApplicablePaymentMethods entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long applicablePaymentMethodsShoppingCart2Id = entity.getApplicablePaymentMethodsShoppingCart2Id();
        if (applicablePaymentMethodsShoppingCart2Id != null) {
            stmt.bindLong(2, applicablePaymentMethodsShoppingCart2Id);
        }
 
        String paymentMethod = entity.getPaymentMethod();
        if (paymentMethod != null) {
            stmt.bindString(3, paymentMethod);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ApplicablePaymentMethods readEntity(Cursor cursor, int offset) {
        // If these columns start at position 5 of a joined row, id comes from 5, the cart id from
        // 6 and the payment method from 7.
        ApplicablePaymentMethods entity = new ApplicablePaymentMethods( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // applicablePaymentMethodsShoppingCart2Id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // paymentMethod
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ApplicablePaymentMethods entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setApplicablePaymentMethodsShoppingCart2Id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPaymentMethod(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ApplicablePaymentMethods entity, long rowId) {
        // Copies the row id SQLite assigned into the object so it matches its stored row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ApplicablePaymentMethods entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ApplicablePaymentMethods entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "applicablePaymentMethodsList" to-many relationship of ?. */
    public List<ApplicablePaymentMethods> _queryShoppingCart2_ApplicablePaymentMethodsList(Long applicablePaymentMethodsShoppingCart2Id) {
        synchronized (this) {
            // Only the first caller builds the query; the lock stops two threads from both
            // building it and overwriting each other.
            if (shoppingCart2_ApplicablePaymentMethodsListQuery == null) {
                QueryBuilder<ApplicablePaymentMethods> queryBuilder = queryBuilder();
                // eq(null) is only a placeholder parameter; its value is replaced on each call
                // through setParameter(0, ...), so one compiled query serves every cart id.
                queryBuilder.where(Properties.ApplicablePaymentMethodsShoppingCart2Id.eq(null));
                shoppingCart2_ApplicablePaymentMethodsListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own copy of the query, so setting the parameter
        // here does not disturb a lookup running on another thread.
        Query<ApplicablePaymentMethods> query = shoppingCart2_ApplicablePaymentMethodsListQuery.forCurrentThread();
        query.setParameter(0, applicablePaymentMethodsShoppingCart2Id);
        // Runs the query and returns all matching rows; a cart id with no rows gives an empty
        // list.
        return query.list();
    }

}
