/*
 * Maps StoryBannerProp to the two-column STORY_BANNER_PROP table. It creates and drops the table,
 * binds both fields by position, and rebuilds entities from cursor rows. It also answers the
 * to-many query that lists all banner rows for one product id. The query is built once, and each
 * thread then gets its own copy, so concurrent callers do not share parameters.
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
 * DAO for table "STORY_BANNER_PROP".
*/
public class StoryBannerPropDao extends AbstractDao<StoryBannerProp, Long> {

    public static final String TABLENAME = "STORY_BANNER_PROP";

    /**
     * Properties of entity StoryBannerProp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and 1 are both the cursor offset and the bind index minus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StoryBannerPropProductId = new Property(1, Long.class, "storyBannerPropProductId", false, "STORY_BANNER_PROP_PRODUCT_ID");
    }

    /**
     * Built lazily under this DAO's lock and reused for every later call.
     */
    private Query<StoryBannerProp> product_StoryBannersListQuery;

    public StoryBannerPropDao(DaoConfig config) {
        super(config);
    }
    
    public StoryBannerPropDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adds IF NOT EXISTS only when asked, so a repeated create does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"STORY_BANNER_PROP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"STORY_BANNER_PROP_PRODUCT_ID\" INTEGER);"); // 1: storyBannerPropProductId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STORY_BANNER_PROP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StoryBannerProp entity) {
        // Without clearing, a null product id would keep the value bound by the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long storyBannerPropProductId = entity.getStoryBannerPropProductId();
        if (storyBannerPropProductId != null) {
            stmt.bindLong(2, storyBannerPropProductId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StoryBannerProp entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long storyBannerPropProductId = entity.getStoryBannerPropProductId();
        if (storyBannerPropProductId != null) {
            stmt.bindLong(2, storyBannerPropProductId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, starting at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public StoryBannerProp readEntity(Cursor cursor, int offset) {
        // A NULL product id stays null rather than becoming 0.
        StoryBannerProp entity = new StoryBannerProp( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // storyBannerPropProductId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StoryBannerProp entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStoryBannerPropProductId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(StoryBannerProp entity, long rowId) {
        // Writes the new row id into the entity so it now has a key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(StoryBannerProp entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StoryBannerProp entity) {
        // A null argument is not handled here, unlike getKey.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "storyBannersList" to-many relationship of ?. */
    public List<StoryBannerProp> _queryProduct_StoryBannersList(Long storyBannerPropProductId) {
        // The lock makes sure the shared query is built only once, even when first calls overlap.
        synchronized (this) {
            if (product_StoryBannersListQuery == null) {
                QueryBuilder<StoryBannerProp> queryBuilder = queryBuilder();
                // null is a placeholder for parameter 0, which is set on each call below.
                queryBuilder.where(Properties.StoryBannerPropProductId.eq(null));
                product_StoryBannersListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own instance, so setParameter here does not
        // change the parameter another thread is using.
        Query<StoryBannerProp> query = product_StoryBannersListQuery.forCurrentThread();
        query.setParameter(0, storyBannerPropProductId);
        // Runs the query with the given product id and returns every matching banner row.
        return query.list();
    }

}
