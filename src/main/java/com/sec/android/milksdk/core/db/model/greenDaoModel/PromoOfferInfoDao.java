/*
 * Maps PromoOfferInfo entities to the PROMO_OFFER_INFO SQLite table for greenDAO's AbstractDao,
 * which drives the insert, load, update and delete calls and invokes these overrides. Properties
 * fixes each column's index, Java type, field name and SQL name. createTable, bindValues, readKey
 * and readEntity must all use that same order, 0 through 8, with SQL bind positions one higher. On
 * insert, bindValues writes the entity, updateKeyAfterInsert copies the new row id back into it,
 * and attachEntity hands it the session so its relation and self-save methods work. Null fields
 * are left unbound and stored as NULL, and NULL columns read back as null.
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
 * DAO for table "PROMO_OFFER_INFO".
*/
public class PromoOfferInfoDao extends AbstractDao<PromoOfferInfo, Long> {

    /**
     * Must match the table name literal used in createTable and dropTable; changing one means
     * changing all three.
     */
    public static final String TABLENAME = "PROMO_OFFER_INFO";

    /**
     * Properties of entity PromoOfferInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Index 0 is flagged as the primary key and maps to _id. Each index here equals the cursor
         * offset added in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CardId = new Property(1, String.class, "cardId", false, "CARD_ID");
        /**
         * Integer property kept in an INTEGER column. It is bound with bindLong and read with
         * getInt.
         */
        public final static Property PromoStatusCode = new Property(2, Integer.class, "promoStatusCode", false, "PROMO_STATUS_CODE");
        public final static Property PromoId = new Property(3, String.class, "promoId", false, "PROMO_ID");
        public final static Property PromoName = new Property(4, String.class, "promoName", false, "PROMO_NAME");
        public final static Property OfferId = new Property(5, String.class, "offerId", false, "OFFER_ID");
        public final static Property CouponCode = new Property(6, String.class, "couponCode", false, "COUPON_CODE");
        public final static Property Message = new Property(7, String.class, "message", false, "MESSAGE");
        public final static Property OrderId = new Property(8, String.class, "orderId", false, "ORDER_ID");
    }

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity then passes null, leaving entities unable to load relations or save
     * themselves.
     */
    private DaoSession daoSession;

    public PromoOfferInfoDao(DaoConfig config) {
        super(config);
    }
    
    public PromoOfferInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets schema creation run again on a database that already has the table
        // without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column aliases SQLite's rowid, so an insert with no bound id gets
        // a fresh key that updateKeyAfterInsert stores back.
        db.execSQL("CREATE TABLE " + constraint + "\"PROMO_OFFER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CARD_ID\" TEXT," + // 1: cardId
                "\"PROMO_STATUS_CODE\" INTEGER," + // 2: promoStatusCode
                "\"PROMO_ID\" TEXT," + // 3: promoId
                "\"PROMO_NAME\" TEXT," + // 4: promoName
                "\"OFFER_ID\" TEXT," + // 5: offerId
                "\"COUPON_CODE\" TEXT," + // 6: couponCode
                "\"MESSAGE\" TEXT," + // 7: message
                "\"ORDER_ID\" TEXT);"); // 8: orderId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error; IF EXISTS makes the
        // call harmless in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROMO_OFFER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PromoOfferInfo entity) {
        // The compiled statement is reused across entities. Without clearing, a null field would
        // keep the previous entity's bound value instead of becoming NULL.
        stmt.clearBindings();
 
        // Bind positions are the property index plus one, because SQLite numbers parameters from
        // 1. For example, cardId at index 1 binds to position 2.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cardId = entity.getCardId();
        if (cardId != null) {
            stmt.bindString(2, cardId);
        }
 
        Integer promoStatusCode = entity.getPromoStatusCode();
        if (promoStatusCode != null) {
            // The Integer is widened to long for binding. For example, a code of 3 is stored as
            // INTEGER 3.
            stmt.bindLong(3, promoStatusCode);
        }
 
        String promoId = entity.getPromoId();
        if (promoId != null) {
            stmt.bindString(4, promoId);
        }
 
        String promoName = entity.getPromoName();
        if (promoName != null) {
            stmt.bindString(5, promoName);
        }
 
        String offerId = entity.getOfferId();
        if (offerId != null) {
            stmt.bindString(6, offerId);
        }
 
        String couponCode = entity.getCouponCode();
        if (couponCode != null) {
            stmt.bindString(7, couponCode);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(8, message);
        }
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(9, orderId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PromoOfferInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cardId = entity.getCardId();
        if (cardId != null) {
            stmt.bindString(2, cardId);
        }
 
        Integer promoStatusCode = entity.getPromoStatusCode();
        if (promoStatusCode != null) {
            stmt.bindLong(3, promoStatusCode);
        }
 
        String promoId = entity.getPromoId();
        if (promoId != null) {
            stmt.bindString(4, promoId);
        }
 
        String promoName = entity.getPromoName();
        if (promoName != null) {
            stmt.bindString(5, promoName);
        }
 
        String offerId = entity.getOfferId();
        if (offerId != null) {
            stmt.bindString(6, offerId);
        }
 
        String couponCode = entity.getCouponCode();
        if (couponCode != null) {
            stmt.bindString(7, couponCode);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(8, message);
        }
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(9, orderId);
        }
    }

    @Override
    protected final void attachEntity(PromoOfferInfo entity) {
        // The parent step runs first, then the session goes to the entity, so every entity loaded
        // or inserted through this DAO can resolve its product list.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the same code works
        // when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PromoOfferInfo readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull before reading, because getLong or getInt return 0 for
        // NULL and would turn a missing value into a real one.
        PromoOfferInfo entity = new PromoOfferInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cardId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // promoStatusCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // promoId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // promoName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // offerId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // couponCode
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // message
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // orderId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PromoOfferInfo entity, int offset) {
        // Refills an existing instance in place, as refresh does. The to-many cache is not
        // touched, so a refreshed entity keeps any product list it already loaded.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCardId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPromoStatusCode(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPromoId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPromoName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOfferId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCouponCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMessage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOrderId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PromoOfferInfo entity, long rowId) {
        // rowId is SQLite's row id of the new row, equal to _id since that column aliases rowid.
        // Storing it lets later update, refresh and delete find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PromoOfferInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PromoOfferInfo entity) {
        // A null id means the row has not been inserted yet. This method dereferences the entity,
        // so it expects a non-null argument.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Reports that instances are mutable, so the framework may refill existing objects through
        // readEntity(cursor, entity, offset) instead of always creating new ones.
        return true;
    }

}
