/*
 * Maps TrendingSuggestions objects to the TRENDING_SUGGESTIONS table for greenDAO: an integer key,
 * a text keyword and an integer frequency. The schema methods create and drop the table.
 * bindValues writes fields into a statement by 1-based index, and readEntity reads them back by
 * 0-based cursor offset. These indexes, the Properties ordinals and createTable's column order
 * must stay aligned. After an insert the base class calls updateKeyAfterInsert to hand the new row
 * id back to the object.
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
 * DAO for table "TRENDING_SUGGESTIONS".
*/
public class TrendingSuggestionsDao extends AbstractDao<TrendingSuggestions, Long> {

    public static final String TABLENAME = "TRENDING_SUGGESTIONS";

    /**
     * Properties of entity TrendingSuggestions.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TrendingKeyWord = new Property(1, String.class, "trendingKeyWord", false, "TRENDING_KEY_WORD");
        /**
         * Ordinal 2 is the cursor position readEntity uses for the frequency; keep it matched to
         * the third column in createTable.
         */
        public final static Property TrendingFrequency = new Property(2, Long.class, "trendingFrequency", false, "TRENDING_FREQUENCY");
    }

    public TrendingSuggestionsDao(DaoConfig config) {
        super(config);
    }
    
    public TrendingSuggestionsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TRENDING_SUGGESTIONS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TRENDING_KEY_WORD\" TEXT," + // 1: trendingKeyWord
                "\"TRENDING_FREQUENCY\" INTEGER);"); // 2: trendingFrequency
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRENDING_SUGGESTIONS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TrendingSuggestions entity) {
        // Clearing first stops a statement reused for several entities from carrying a previous
        // keyword or frequency into a field that is null now; unbound parameters are written as
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With no id the _id parameter stays NULL and SQLite assigns a new row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String trendingKeyWord = entity.getTrendingKeyWord();
        if (trendingKeyWord != null) {
            stmt.bindString(2, trendingKeyWord);
        }

        Long trendingFrequency = entity.getTrendingFrequency();
        if (trendingFrequency != null) {
            // Frequency is bound as a 64-bit integer, matching the INTEGER column and the getLong
            // read in readEntity.
            stmt.bindLong(3, trendingFrequency);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TrendingSuggestions entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String trendingKeyWord = entity.getTrendingKeyWord();
        if (trendingKeyWord != null) {
            stmt.bindString(2, trendingKeyWord);
        }

        Long trendingFrequency = entity.getTrendingFrequency();
        if (trendingFrequency != null) {
            stmt.bindLong(3, trendingFrequency);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id is NULL; offset allows the entity's columns to begin anywhere in
        // the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TrendingSuggestions readEntity(Cursor cursor, int offset) {
        TrendingSuggestions entity = new TrendingSuggestions( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // trendingKeyWord
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // trendingFrequency
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TrendingSuggestions entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTrendingKeyWord(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTrendingFrequency(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TrendingSuggestions entity, long rowId) {
        // For example, a row inserted with rowId 5 leaves the object with getId() == 5, so a later
        // update targets the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TrendingSuggestions entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TrendingSuggestions entity) {
        // Dereferences entity, so it needs a non-null argument, unlike getKey, which returns null
        // for null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
