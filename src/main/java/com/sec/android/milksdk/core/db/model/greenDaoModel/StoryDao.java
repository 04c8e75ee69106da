/*
 * Maps Story to the eight-column STORY table for greenDAO. It creates and drops the table, binds
 * the id, the product id and six text fields into statements by position, and rebuilds stories
 * from cursor rows in the same order. It also runs the to-many query that returns all stories of
 * one product id. That query is compiled once under a lock and copied per thread, so one thread's
 * parameter does not leak into another's call. The Properties ordinals, the bind indexes and the
 * cursor offsets must stay in step whenever a column is added or moved.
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
 * DAO for table "STORY".
*/
public class StoryDao extends AbstractDao<Story, Long> {

    public static final String TABLENAME = "STORY";

    /**
     * Properties of entity Story.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n is cursor offset n within the entity's block, and bind index n+1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StoryProductId = new Property(1, Long.class, "storyProductId", false, "STORY_PRODUCT_ID");
        public final static Property StoryId = new Property(2, String.class, "storyId", false, "STORY_ID");
        public final static Property StoryTitle = new Property(3, String.class, "storyTitle", false, "STORY_TITLE");
        public final static Property StoryType = new Property(4, String.class, "storyType", false, "STORY_TYPE");
        public final static Property StoryContent = new Property(5, String.class, "storyContent", false, "STORY_CONTENT");
        public final static Property StoryImageUrl = new Property(6, String.class, "storyImageUrl", false, "STORY_IMAGE_URL");
        public final static Property StoryDisclaimer = new Property(7, String.class, "storyDisclaimer", false, "STORY_DISCLAIMER");
    }

    /**
     * Shared compiled query for _queryProduct_StoryList; null until the first call.
     */
    private Query<Story> product_StoryListQuery;

    public StoryDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session passed here is not kept, because Story has no relations or active operations to
     * attach.
     */
    public StoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists chooses between a no-op and an error when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"STORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"STORY_PRODUCT_ID\" INTEGER," + // 1: storyProductId
                "\"STORY_ID\" TEXT," + // 2: storyId
                "\"STORY_TITLE\" TEXT," + // 3: storyTitle
                "\"STORY_TYPE\" TEXT," + // 4: storyType
                "\"STORY_CONTENT\" TEXT," + // 5: storyContent
                "\"STORY_IMAGE_URL\" TEXT," + // 6: storyImageUrl
                "\"STORY_DISCLAIMER\" TEXT);"); // 7: storyDisclaimer
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Story entity) {
        // Clearing first turns every skipped null field into NULL, instead of leaving the value
        // bound by the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long storyProductId = entity.getStoryProductId();
        if (storyProductId != null) {
            stmt.bindLong(2, storyProductId);
        }
 
        String storyId = entity.getStoryId();
        if (storyId != null) {
            // The text columns are bound with bindString at indexes 3 to 8, in the order of the
            // CREATE TABLE columns.
            stmt.bindString(3, storyId);
        }
 
        String storyTitle = entity.getStoryTitle();
        if (storyTitle != null) {
            stmt.bindString(4, storyTitle);
        }
 
        String storyType = entity.getStoryType();
        if (storyType != null) {
            stmt.bindString(5, storyType);
        }
 
        String storyContent = entity.getStoryContent();
        if (storyContent != null) {
            stmt.bindString(6, storyContent);
        }
 
        String storyImageUrl = entity.getStoryImageUrl();
        if (storyImageUrl != null) {
            stmt.bindString(7, storyImageUrl);
        }
 
        String storyDisclaimer = entity.getStoryDisclaimer();
        if (storyDisclaimer != null) {
            stmt.bindString(8, storyDisclaimer);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Story entity) {
        // Same binding order as the DatabaseStatement overload; both must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long storyProductId = entity.getStoryProductId();
        if (storyProductId != null) {
            stmt.bindLong(2, storyProductId);
        }
 
        String storyId = entity.getStoryId();
        if (storyId != null) {
            stmt.bindString(3, storyId);
        }
 
        String storyTitle = entity.getStoryTitle();
        if (storyTitle != null) {
            stmt.bindString(4, storyTitle);
        }
 
        String storyType = entity.getStoryType();
        if (storyType != null) {
            stmt.bindString(5, storyType);
        }
 
        String storyContent = entity.getStoryContent();
        if (storyContent != null) {
            stmt.bindString(6, storyContent);
        }
 
        String storyImageUrl = entity.getStoryImageUrl();
        if (storyImageUrl != null) {
            stmt.bindString(7, storyImageUrl);
        }
 
        String storyDisclaimer = entity.getStoryDisclaimer();
        if (storyDisclaimer != null) {
            stmt.bindString(8, storyDisclaimer);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the id from the first column of the entity's block, or null if it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Story readEntity(Cursor cursor, int offset) {
        // Each NULL column becomes a null field. The arguments follow the Story constructor's
        // parameter order.
        Story entity = new Story( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // storyProductId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // storyId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // storyTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // storyType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // storyContent
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // storyImageUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // storyDisclaimer
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Story entity, int offset) {
        // Overwrites every field of an existing instance, including fields whose columns are NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStoryProductId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setStoryId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStoryTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStoryType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStoryContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStoryImageUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStoryDisclaimer(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Story entity, long rowId) {
        // Copies the row id SQLite assigned back into the entity after the insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Story entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Story entity) {
        // A null entity is not handled here, unlike getKey.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // True, so AbstractDao may update existing rows of this entity.
        return true;
    }
    
    /** Internal query to resolve the "storyList" to-many relationship of ?. */
    public List<Story> _queryProduct_StoryList(Long storyProductId) {
        // The lock keeps two first callers from building the query twice.
        synchronized (this) {
            if (product_StoryListQuery == null) {
                QueryBuilder<Story> queryBuilder = queryBuilder();
                // null only marks parameter 0; the real product id is set on every call.
                queryBuilder.where(Properties.StoryProductId.eq(null));
                product_StoryListQuery = queryBuilder.build();
            }
        }
        // Each thread works on its own copy of the shared query, so setParameter here does not
        // race with other threads.
        Query<Story> query = product_StoryListQuery.forCurrentThread();
        query.setParameter(0, storyProductId);
        // Returns all story rows whose STORY_PRODUCT_ID equals the given value.
        return query.list();
    }

}
