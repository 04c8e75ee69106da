/*
 * Maps PromoSearchOffer objects to and from the PROMO_SEARCH_OFFER table for greenDAO. The static
 * createTable and dropTable methods manage the schema. bindValues copies entity fields into
 * statement parameters 1 to 4 for inserts and updates, and readEntity and readKey pull them back
 * from a cursor starting at a given column offset. updateKeyAfterInsert stores the generated row
 * id on the entity. The Properties ordinals, the SQL column order, the bind positions and the
 * cursor offsets are all positional, so they must stay aligned.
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
 * DAO for table "PROMO_SEARCH_OFFER".
*/
public class PromoSearchOfferDao extends AbstractDao<PromoSearchOffer, Long> {

    public static final String TABLENAME = "PROMO_SEARCH_OFFER";

    /**
     * Properties of entity PromoSearchOffer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the only property flagged as primary key; its ordinal matches cursor
         * offset 0 and bind position 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OfferId = new Property(1, String.class, "offerId", false, "OFFER_ID");
        public final static Property DisplayText = new Property(2, String.class, "displayText", false, "DISPLAY_TEXT");
        public final static Property DestinationIntent = new Property(3, String.class, "destinationIntent", false, "DESTINATION_INTENT");
    }

    public PromoSearchOfferDao(DaoConfig config) {
        super(config);
    }
    
    public PromoSearchOfferDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true makes creation a no-op when the table already exists, so the call does not
        // fail on a database that already has it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is declared INTEGER PRIMARY KEY, so SQLite treats it as the row id and assigns one
        // itself when the id parameter is left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"PROMO_SEARCH_OFFER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"OFFER_ID\" TEXT," + // 1: offerId
                "\"DISPLAY_TEXT\" TEXT," + // 2: displayText
                "\"DESTINATION_INTENT\" TEXT);"); // 3: destinationIntent
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROMO_SEARCH_OFFER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PromoSearchOffer entity) {
        // Clearing comes first because a null field skips its bind; without it, a value left by an
        // earlier bind of the same statement would stay in that slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Left unbound when null, the id is stored as NULL and SQLite picks a new row id on
            // insert.
            stmt.bindLong(1, id);
        }
 
        String offerId = entity.getOfferId();
        if (offerId != null) {
            stmt.bindString(2, offerId);
        }

        String displayText = entity.getDisplayText();
        if (displayText != null) {
            stmt.bindString(3, displayText);
        }

        String destinationIntent = entity.getDestinationIntent();
        if (destinationIntent != null) {
            stmt.bindString(4, destinationIntent);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PromoSearchOffer entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String offerId = entity.getOfferId();
        if (offerId != null) {
            stmt.bindString(2, offerId);
        }

        String displayText = entity.getDisplayText();
        if (displayText != null) {
            stmt.bindString(3, displayText);
        }

        String destinationIntent = entity.getDestinationIntent();
        if (destinationIntent != null) {
            stmt.bindString(4, destinationIntent);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, for example 0 for a plain
        // query. A NULL column yields null rather than the number getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PromoSearchOffer readEntity(Cursor cursor, int offset) {
        // Builds a new entity from four consecutive columns starting at offset; for example, with
        // offset 2 the fields come from columns 2, 3, 4 and 5.
        PromoSearchOffer entity = new PromoSearchOffer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // offerId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // displayText
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // destinationIntent
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PromoSearchOffer entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same column layout as
        // the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOfferId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDisplayText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDestinationIntent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PromoSearchOffer entity, long rowId) {
        // rowId is the id SQLite assigned on insert; storing it lets later update or delete calls
        // find the row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PromoSearchOffer entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PromoSearchOffer entity) {
        // An entity without an id counts as not yet stored; unlike getKey, this needs a non-null
        // entity.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
