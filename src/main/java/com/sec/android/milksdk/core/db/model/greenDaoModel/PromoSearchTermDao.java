/*
 * Maps PromoSearchTerm objects to and from the PROMO_SEARCH_TERM table, using three positional
 * columns for id, term and offer id. These are bound at positions 1 to 3 and read at cursor
 * offsets 0 to 2. Unlike the offer DAO, it keeps the DaoSession and hands it to each entity in
 * attachEntity. That session is what lets a term resolve its offer and call delete, refresh or
 * update on itself.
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
 * DAO for table "PROMO_SEARCH_TERM".
*/
public class PromoSearchTermDao extends AbstractDao<PromoSearchTerm, Long> {

    public static final String TABLENAME = "PROMO_SEARCH_TERM";

    /**
     * Properties of entity PromoSearchTerm.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Term = new Property(1, String.class, "term", false, "TERM");
        /**
         * This column holds the offer's _id. The schema declares it as a plain INTEGER, so the
         * database does not require the offer to exist.
         */
        public final static Property PromoSearchOfferId = new Property(2, Long.class, "promoSearchOfferId", false, "PROMO_SEARCH_OFFER_ID");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attached entities receive no session.
     */
    private DaoSession daoSession;

    public PromoSearchTermDao(DaoConfig config) {
        super(config);
    }
    
    public PromoSearchTermDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PROMO_SEARCH_TERM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TERM\" TEXT," + // 1: term
                "\"PROMO_SEARCH_OFFER_ID\" INTEGER);"); // 2: promoSearchOfferId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROMO_SEARCH_TERM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PromoSearchTerm entity) {
        // Clears earlier bindings so a null term or offer id is stored as NULL instead of a value
        // left from a previous use of the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String term = entity.getTerm();
        if (term != null) {
            stmt.bindString(2, term);
        }
 
        // A null offer id leaves position 3 unbound, which stores NULL: a term linked to no offer.
        Long promoSearchOfferId = entity.getPromoSearchOfferId();
        if (promoSearchOfferId != null) {
            stmt.bindLong(3, promoSearchOfferId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PromoSearchTerm entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String term = entity.getTerm();
        if (term != null) {
            stmt.bindString(2, term);
        }
 
        Long promoSearchOfferId = entity.getPromoSearchOfferId();
        if (promoSearchOfferId != null) {
            stmt.bindLong(3, promoSearchOfferId);
        }
    }

    @Override
    protected final void attachEntity(PromoSearchTerm entity) {
        // The superclass step runs first, then the session is set so the entity can reach
        // PromoSearchOfferDao and its own DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PromoSearchTerm readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset + 2; a NULL offer id column gives a null foreign key
        // rather than 0.
        PromoSearchTerm entity = new PromoSearchTerm( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // term
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // promoSearchOfferId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PromoSearchTerm entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTerm(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPromoSearchOfferId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PromoSearchTerm entity, long rowId) {
        // Writes the new row id back so the entity can later be updated, refreshed or deleted by
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PromoSearchTerm entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PromoSearchTerm entity) {
        // A term with no id is treated as not yet stored; the entity must not be null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
