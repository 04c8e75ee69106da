/*
 * Maps PromoCardDetail to the nine-column PROMO_CARD_DETAIL table: an integer _id and eight TEXT
 * columns. On save, greenDAO's base class calls bindValues, which copies the getters into
 * statement parameters 1 to 9. On load it calls readEntity, which reads cursor columns offset to
 * offset+8 back through the constructor or the setters. The createTable column order, the
 * Properties ordinals, the bind indexes and the cursor offsets are matched by position and must
 * change together.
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
 * DAO for table "PROMO_CARD_DETAIL".
*/
public class PromoCardDetailDao extends AbstractDao<PromoCardDetail, Long> {

    public static final String TABLENAME = "PROMO_CARD_DETAIL";

    /**
     * Properties of entity PromoCardDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 8 give each property's cursor column relative to the offset. The last
         * argument is the SQL column name used by queries built from these properties.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CardId = new Property(1, String.class, "cardId", false, "CARD_ID");
        public final static Property PromoStatus = new Property(2, String.class, "promoStatus", false, "PROMO_STATUS");
        public final static Property ProductSku = new Property(3, String.class, "productSku", false, "PRODUCT_SKU");
        public final static Property Model = new Property(4, String.class, "model", false, "MODEL");
        public final static Property Imei = new Property(5, String.class, "imei", false, "IMEI");
        public final static Property PhoneNumber = new Property(6, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property CardVersion = new Property(7, String.class, "cardVersion", false, "CARD_VERSION");
        public final static Property MediaUrl = new Property(8, String.class, "mediaUrl", false, "MEDIA_URL");
    }

    public PromoCardDetailDao(DaoConfig config) {
        super(config);
    }
    
    public PromoCardDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All eight data columns are nullable TEXT with no constraints, so rows with the same card
        // id are accepted. Only _id is unique.
        db.execSQL("CREATE TABLE " + constraint + "\"PROMO_CARD_DETAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CARD_ID\" TEXT," + // 1: cardId
                "\"PROMO_STATUS\" TEXT," + // 2: promoStatus
                "\"PRODUCT_SKU\" TEXT," + // 3: productSku
                "\"MODEL\" TEXT," + // 4: model
                "\"IMEI\" TEXT," + // 5: imei
                "\"PHONE_NUMBER\" TEXT," + // 6: phoneNumber
                "\"CARD_VERSION\" TEXT," + // 7: cardVersion
                "\"MEDIA_URL\" TEXT);"); // 8: mediaUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROMO_CARD_DETAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PromoCardDetail entity) {
        // Clears every parameter first. Null fields are skipped below and would otherwise keep the
        // value bound for the previous entity instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, so the insert stores NULL and SQLite picks a
            // new row id. updateKeyAfterInsert then copies that id back.
            stmt.bindLong(1, id);
        }
 
        String cardId = entity.getCardId();
        if (cardId != null) {
            // The parameter index is the column ordinal plus one: cardId is ordinal 1 and binds at
            // 2, and mediaUrl is ordinal 8 and binds at 9.
            stmt.bindString(2, cardId);
        }
 
        String promoStatus = entity.getPromoStatus();
        if (promoStatus != null) {
            stmt.bindString(3, promoStatus);
        }
 
        String productSku = entity.getProductSku();
        if (productSku != null) {
            stmt.bindString(4, productSku);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(5, model);
        }
 
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(6, imei);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(7, phoneNumber);
        }
 
        String cardVersion = entity.getCardVersion();
        if (cardVersion != null) {
            stmt.bindString(8, cardVersion);
        }
 
        String mediaUrl = entity.getMediaUrl();
        if (mediaUrl != null) {
            stmt.bindString(9, mediaUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PromoCardDetail entity) {
        // Mirrors the DatabaseStatement overload for a plain Android SQLiteStatement. Any column
        // change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cardId = entity.getCardId();
        if (cardId != null) {
            stmt.bindString(2, cardId);
        }
 
        String promoStatus = entity.getPromoStatus();
        if (promoStatus != null) {
            stmt.bindString(3, promoStatus);
        }
 
        String productSku = entity.getProductSku();
        if (productSku != null) {
            stmt.bindString(4, productSku);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(5, model);
        }
 
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(6, imei);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(7, phoneNumber);
        }
 
        String cardVersion = entity.getCardVersion();
        if (cardVersion != null) {
            stmt.bindString(8, cardVersion);
        }
 
        String mediaUrl = entity.getMediaUrl();
        if (mediaUrl != null) {
            stmt.bindString(9, mediaUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from column offset. The result is null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PromoCardDetail readEntity(Cursor cursor, int offset) {
        // Passes columns offset to offset+8 to the constructor in order, with SQL NULL becoming
        // null. For example, with offset 2, cardId comes from column 3 and mediaUrl from column
        // 10.
        PromoCardDetail entity = new PromoCardDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cardId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // promoStatus
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // productSku
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // model
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imei
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // phoneNumber
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cardVersion
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // mediaUrl
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PromoCardDetail entity, int offset) {
        // Overwrites the nine stored fields of an existing instance, nulls included. promoIds is
        // left as it was.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCardId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPromoStatus(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProductSku(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImei(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhoneNumber(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCardVersion(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMediaUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PromoCardDetail entity, long rowId) {
        // Writes the assigned row id into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PromoCardDetail entity) {
        // Returns null both for a null entity and for one that was never inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PromoCardDetail entity) {
        // Dereferences the entity without a check, so the caller must pass a non-null one.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
