/*
 * Maps CartTdFinancing entities to and from the CART_TD_FINANCING table through greenDAO's
 * AbstractDao. bindValues writes an entity's fields into statement parameters, readEntity and
 * readKey rebuild entities from cursor columns at a given offset, and updateKeyAfterInsert stores
 * the assigned row id. CartPaymentDao reads this table's three columns out of its joined rows
 * through this DAO.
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
    * DAO for table "CART_TD_FINANCING".
*/
public class CartTdFinancingDao extends AbstractDao<CartTdFinancing, Long> {

    public static final String TABLENAME = "CART_TD_FINANCING";

    /**
     * Properties of entity CartTdFinancing.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal matches the column order in createTable, the read offset in readEntity, and
         * the bind index minus one in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CartTdFinancingAccountNumber = new Property(1, String.class, "cartTdFinancingAccountNumber", false, "CART_TD_FINANCING_ACCOUNT_NUMBER");
        public final static Property CartTdFinancingFinanceProgram = new Property(2, String.class, "cartTdFinancingFinanceProgram", false, "CART_TD_FINANCING_FINANCE_PROGRAM");
    }


    public CartTdFinancingDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Unlike CartPaymentDao, this keeps no reference to the session beyond passing it to the base
     * class.
     */
    public CartTdFinancingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix applies to the table and to its index, so rerunning createTable with
        // ifNotExists true does not fail on an existing schema.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" as an INTEGER PRIMARY KEY is the rowid, so an insert with no bound id gets a key
        // from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"CART_TD_FINANCING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CART_TD_FINANCING_ACCOUNT_NUMBER\" TEXT," + // 1: cartTdFinancingAccountNumber
                "\"CART_TD_FINANCING_FINANCE_PROGRAM\" TEXT);"); // 2: cartTdFinancingFinanceProgram
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CART_TD_FINANCING__id" +
                " ON \"CART_TD_FINANCING\"" +
                " (\"_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CART_TD_FINANCING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CartTdFinancing entity) {
        // Clears the reused statement; a null field is left unbound and is stored as NULL.
        stmt.clearBindings();
 
        // Bind index equals ordinal plus one, so with a null id, parameter 1 stays unbound and
        // SQLite assigns the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String cartTdFinancingAccountNumber = entity.getCartTdFinancingAccountNumber();
        if (cartTdFinancingAccountNumber != null) {
            stmt.bindString(2, cartTdFinancingAccountNumber);
        }

        String cartTdFinancingFinanceProgram = entity.getCartTdFinancingFinanceProgram();
        if (cartTdFinancingFinanceProgram != null) {
            stmt.bindString(3, cartTdFinancingFinanceProgram);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, for the platform SQLiteStatement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CartTdFinancing entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String cartTdFinancingAccountNumber = entity.getCartTdFinancingAccountNumber();
        if (cartTdFinancingAccountNumber != null) {
            stmt.bindString(2, cartTdFinancingAccountNumber);
        }

        String cartTdFinancingFinanceProgram = entity.getCartTdFinancingFinanceProgram();
        if (cartTdFinancingFinanceProgram != null) {
            stmt.bindString(3, cartTdFinancingFinanceProgram);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the "_id" column at the given offset; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CartTdFinancing readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal. In CartPaymentDao's joined row, the offset is 9
        // plus the column counts of the two tables joined before this one.
        CartTdFinancing entity = new CartTdFinancing( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cartTdFinancingAccountNumber
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // cartTdFinancingFinanceProgram
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CartTdFinancing entity, int offset) {
        // Overwrites all three fields of an existing instance, including setting them to null when
        // the columns are NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCartTdFinancingAccountNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCartTdFinancingFinanceProgram(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CartTdFinancing entity, long rowId) {
        // Copies the SQLite-assigned row id into the entity so later updates and deletes use the
        // same key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CartTdFinancing entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CartTdFinancing entity) {
        // Dereferences the entity, so unlike getKey it expects a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
