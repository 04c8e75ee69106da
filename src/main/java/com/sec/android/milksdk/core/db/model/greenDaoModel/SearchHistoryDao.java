/*
 * Maps SearchHistory entities to the SEARCH_HISTORY table through greenDAO's AbstractDao.
 * Properties gives id, time stamp, term and product id ordinals 0 to 3. createTable declares the
 * columns in that order, bindValues fills statement slots 1 to 4 from them, and readEntity reads
 * cursor offsets offset to offset+3, so the four places must change together. Null fields are
 * stored as NULL and read back as null. After an insert, the row id SQLite assigned is copied into
 * the entity.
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
 * DAO for table "SEARCH_HISTORY".
*/
public class SearchHistoryDao extends AbstractDao<SearchHistory, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY";

    /**
     * Properties of entity SearchHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The time stamp is stored as INTEGER; Properties like this one can be passed to
         * queryBuilder conditions, e.g. for ordering by time.
         */
        public final static Property SearchHistoryTimeStamp = new Property(1, Long.class, "searchHistoryTimeStamp", false, "SEARCH_HISTORY_TIME_STAMP");
        public final static Property SearchHistoryTerm = new Property(2, String.class, "searchHistoryTerm", false, "SEARCH_HISTORY_TERM");
        public final static Property SearchHistoryProductId = new Property(3, String.class, "searchHistoryProductId", false, "SEARCH_HISTORY_PRODUCT_ID");
    }

    public SearchHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public SearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id is constrained; term, product id and time stamp may be NULL, and nothing here
        // makes the term unique, so the same term can appear in several rows.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SEARCH_HISTORY_TIME_STAMP\" INTEGER," + // 1: searchHistoryTimeStamp
                "\"SEARCH_HISTORY_TERM\" TEXT," + // 2: searchHistoryTerm
                "\"SEARCH_HISTORY_PRODUCT_ID\" TEXT);"); // 3: searchHistoryProductId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistory entity) {
        // Clearing first means any null field stays NULL instead of keeping a value bound for an
        // earlier entity when the statement is reused; a null id lets SQLite assign one.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long searchHistoryTimeStamp = entity.getSearchHistoryTimeStamp();
        if (searchHistoryTimeStamp != null) {
            stmt.bindLong(2, searchHistoryTimeStamp);
        }
 
        String searchHistoryTerm = entity.getSearchHistoryTerm();
        if (searchHistoryTerm != null) {
            stmt.bindString(3, searchHistoryTerm);
        }
 
        String searchHistoryProductId = entity.getSearchHistoryProductId();
        if (searchHistoryProductId != null) {
            stmt.bindString(4, searchHistoryProductId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistory entity) {
        // Same slot order, 1 to 4, as the DatabaseStatement overload but for Android's
        // SQLiteStatement; both must be kept identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long searchHistoryTimeStamp = entity.getSearchHistoryTimeStamp();
        if (searchHistoryTimeStamp != null) {
            stmt.bindLong(2, searchHistoryTimeStamp);
        }
 
        String searchHistoryTerm = entity.getSearchHistoryTerm();
        if (searchHistoryTerm != null) {
            stmt.bindString(3, searchHistoryTerm);
        }
 
        String searchHistoryProductId = entity.getSearchHistoryProductId();
        if (searchHistoryProductId != null) {
            stmt.bindString(4, searchHistoryProductId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin within the cursor row; a NULL first column
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SearchHistory readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal; e.g. with offset 0, the term comes from
        // column 2 and the product id from column 3.
        SearchHistory entity = new SearchHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // searchHistoryTimeStamp
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // searchHistoryTerm
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // searchHistoryProductId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SearchHistory entity, int offset) {
        // Overwrites all four fields of an existing entity, setting to null any whose column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSearchHistoryTimeStamp(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSearchHistoryTerm(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSearchHistoryProductId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SearchHistory entity, long rowId) {
        // Writes the SQLite-assigned row id back into the entity, so an entry inserted with a null
        // id can afterwards be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SearchHistory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchHistory entity) {
        // Reads the id directly, so it needs a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
