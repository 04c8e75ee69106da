/*
 * Maps CartCreditCard entities to and from the CART_CREDIT_CARD table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, and the bindValues, readKey and
 * readEntity overrides translate each field by its Properties ordinal: cursor offset plus ordinal
 * on reads, bind index ordinal plus one on writes. Integer expiration fields are written as longs
 * and read back as ints. Unlike CarrierActivationStatusDao, it keeps no session reference and does
 * not override attachEntity.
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
 * DAO for table "CART_CREDIT_CARD".
 */
public class CartCreditCardDao extends AbstractDao<CartCreditCard, Long> {

    /**
     * Must match the table name spelled out in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "CART_CREDIT_CARD";

    /**
     * Properties of entity CartCreditCard.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0 to 4 fix the cursor offsets and bind indices, and must stay in the same
         * order as the CREATE TABLE columns and the positional constructor of CartCreditCard.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property CartCreditCardCardType = new Property(1, String.class, "cartCreditCardCardType", false, "CART_CREDIT_CARD_CARD_TYPE");
        public static final Property CartCreditCardCardNumber = new Property(2, String.class, "cartCreditCardCardNumber", false, "CART_CREDIT_CARD_CARD_NUMBER");
        public static final Property CartCreditCardExpirationMonth = new Property(3, Integer.class, "cartCreditCardExpirationMonth", false, "CART_CREDIT_CARD_EXPIRATION_MONTH");
        public static final Property CartCreditCardExpirationYear = new Property(4, Integer.class, "cartCreditCardExpirationYear", false, "CART_CREDIT_CARD_EXPIRATION_YEAR");
    }


    public CartCreditCardDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is only passed to the base class; this DAO does not store it.
     */
    public CartCreditCardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix is also applied to the index statement, so repeating the call with true does
        // not fail on an existing index.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL(
        		"CREATE TABLE " + constraint  + "\"CART_CREDIT_CARD\" (" + //NOSONAR
                        "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                        "\"CART_CREDIT_CARD_CARD_TYPE\" TEXT," + // 1: cartCreditCardCardType
                        "\"CART_CREDIT_CARD_CARD_NUMBER\" TEXT," + // 2: cartCreditCardCardNumber
                        "\"CART_CREDIT_CARD_EXPIRATION_MONTH\" INTEGER," + // 3: cartCreditCardExpirationMonth
                        "\"CART_CREDIT_CARD_EXPIRATION_YEAR\" INTEGER);");//NOSONAR
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CART_CREDIT_CARD__id" +
                " ON \"CART_CREDIT_CARD\" (\"_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also removes its _id index in SQLite.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CART_CREDIT_CARD\"";//NOSONAR
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CartCreditCard entity) {
        // Clearing first keeps a null field of this entity from inheriting the value bound for the
        // previous entity on the reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cartCreditCardCardType = entity.getCartCreditCardCardType();
        if (cartCreditCardCardType != null) {
            stmt.bindString(2, cartCreditCardCardType);
        }
 
        String cartCreditCardCardNumber = entity.getCartCreditCardCardNumber();
        if (cartCreditCardCardNumber != null) {
            stmt.bindString(3, cartCreditCardCardNumber);
        }
 
        Integer cartCreditCardExpirationMonth = entity.getCartCreditCardExpirationMonth();
        if (cartCreditCardExpirationMonth != null) {
            // The Integer is widened to long because SQLite binds integers as 64-bit values. For
            // example, month 9 is stored as 9.
            stmt.bindLong(4, cartCreditCardExpirationMonth);
        }
 
        Integer cartCreditCardExpirationYear = entity.getCartCreditCardExpirationYear();
        if (cartCreditCardExpirationYear != null) {
            stmt.bindLong(5, cartCreditCardExpirationYear);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first column, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CartCreditCard readEntity(Cursor cursor, int offset) {
        // The expiration columns are read with getInt to fit the Integer fields. For example, with
        // offset 0, column 3 holds the month and column 4 holds the year.
        CartCreditCard entity = new CartCreditCard( //NOSONAR
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cartCreditCardCardType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cartCreditCardCardNumber
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // cartCreditCardExpirationMonth
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // cartCreditCardExpirationYear
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CartCreditCard entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCartCreditCardCardType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCartCreditCardCardNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCartCreditCardExpirationMonth(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCartCreditCardExpirationYear(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CartCreditCard entity, long rowId) {
        // Writes the rowid generated by SQLite back into the entity and returns it as the entity's
        // key.
        entity.setId(rowId);
        return rowId;
    }


	@Override
	protected final void bindValues(SQLiteStatement stmt, CartCreditCard entity) {
		 // Performs the same binding as the DatabaseStatement overload; both must change together
		 // when a column is added.
		 stmt.clearBindings();
	 
	        Long id = entity.getId();
	        if (id != null) {
	            stmt.bindLong(1, id);
	        }
	 
	        String cartCreditCardCardType = entity.getCartCreditCardCardType();
	        if (cartCreditCardCardType != null) {
	            stmt.bindString(2, cartCreditCardCardType);
	        }
	 
	        String cartCreditCardCardNumber = entity.getCartCreditCardCardNumber();
	        if (cartCreditCardCardNumber != null) {
	            stmt.bindString(3, cartCreditCardCardNumber);
	        }
	 
	        Integer cartCreditCardExpirationMonth = entity.getCartCreditCardExpirationMonth();
	        if (cartCreditCardExpirationMonth != null) {
	            stmt.bindLong(4, cartCreditCardExpirationMonth);
	        }
	 
	        Integer cartCreditCardExpirationYear = entity.getCartCreditCardExpirationYear();
	        if (cartCreditCardExpirationYear != null) {
	            stmt.bindLong(5, cartCreditCardExpirationYear);
	        }
	}


	@Override
	public Long getKey(CartCreditCard entity) {
		 // A null entity gives a null key.
		 if (entity != null) {
	            return entity.getId();
	        } else {
	            return null;
	        }
	}


	@Override
	public boolean hasKey(CartCreditCard entity) {
		 // An entity counts as having a key only when its id is non-null.
		 return entity.getId() != null;
	}




	@Override
	protected final boolean isEntityUpdateable() {
	    // Marks entities as mutable, consistent with the readEntity overload that refills an
	    // existing instance through its setters.
	    return true;
	}
    
}
