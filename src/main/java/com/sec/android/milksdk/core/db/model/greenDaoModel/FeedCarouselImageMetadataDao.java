/*
 * Maps FeedCarouselImageMetadata objects to and from the FEED_CAROUSEL_IMAGE_METADATA table for
 * greenDAO's AbstractDao: a nullable Long _id key, three text columns and a FEED_CARD_METADATA_ID
 * column that links each row to a parent record. The base class calls bindValues when writing,
 * readKey and readEntity when turning cursor rows into objects, and updateKeyAfterInsert to copy
 * the new row id back. Column positions are shared by the Properties ordinals, the CREATE TABLE
 * order, the bind indexes (ordinal plus one) and the cursor offsets, so all four must change
 * together. A cached query, copied per thread, returns the children of one parent id.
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
 * DAO for table "FEED_CAROUSEL_IMAGE_METADATA".
*/
public class FeedCarouselImageMetadataDao extends AbstractDao<FeedCarouselImageMetadata, Long> {

    public static final String TABLENAME = "FEED_CAROUSEL_IMAGE_METADATA";

    /**
     * Properties of entity FeedCarouselImageMetadata.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key column _id. Each ordinal equals the cursor offset read in
         * readEntity and is one less than the bind index used in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FeedCarouselImageMetadataMediaType = new Property(1, String.class, "feedCarouselImageMetadataMediaType", false, "FEED_CAROUSEL_IMAGE_METADATA_MEDIA_TYPE");
        public final static Property FeedCarouselImageMetadataMediaUrl = new Property(2, String.class, "feedCarouselImageMetadataMediaUrl", false, "FEED_CAROUSEL_IMAGE_METADATA_MEDIA_URL");
        public final static Property FeedCarouselImageMetadataMediaTargetUrl = new Property(3, String.class, "feedCarouselImageMetadataMediaTargetUrl", false, "FEED_CAROUSEL_IMAGE_METADATA_MEDIA_TARGET_URL");
        /**
         * Plain Long column with no foreign key constraint in the table; it is the column the
         * relation query below filters on.
         */
        public final static Property FeedCardMetadataId = new Property(4, Long.class, "feedCardMetadataId", false, "FEED_CARD_METADATA_ID");
    }

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity then hands null to each entity.
     */
    private DaoSession daoSession;

    /**
     * Built on the first call of the relation query method and reused afterwards, so later calls
     * skip rebuilding the SQL.
     */
    private Query<FeedCarouselImageMetadata> feedCardMetadata_FeedCardMetaDataCarouselMetadataQuery;

    public FeedCarouselImageMetadataDao(DaoConfig config) {
        super(config);
    }
    
    public FeedCarouselImageMetadataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id declared as INTEGER PRIMARY KEY is SQLite's rowid, so inserting with a null id lets
        // the database assign one.
        db.execSQL("CREATE TABLE " + constraint + "\"FEED_CAROUSEL_IMAGE_METADATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FEED_CAROUSEL_IMAGE_METADATA_MEDIA_TYPE\" TEXT," + // 1: feedCarouselImageMetadataMediaType
                "\"FEED_CAROUSEL_IMAGE_METADATA_MEDIA_URL\" TEXT," + // 2: feedCarouselImageMetadataMediaUrl
                "\"FEED_CAROUSEL_IMAGE_METADATA_MEDIA_TARGET_URL\" TEXT," + // 3: feedCarouselImageMetadataMediaTargetUrl
                "\"FEED_CARD_METADATA_ID\" INTEGER);"); // 4: feedCardMetadataId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FEED_CAROUSEL_IMAGE_METADATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FeedCarouselImageMetadata entity) {
        // Clearing first matters because null fields are skipped below. Without it a reused
        // statement would keep the previous entity's value in that slot, while a cleared slot
        // binds as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1: the key at Property ordinal 0 goes to parameter 1, and
            // feedCardMetadataId at ordinal 4 goes to parameter 5.
            stmt.bindLong(1, id);
        }
 
        String feedCarouselImageMetadataMediaType = entity.getFeedCarouselImageMetadataMediaType();
        if (feedCarouselImageMetadataMediaType != null) {
            stmt.bindString(2, feedCarouselImageMetadataMediaType);
        }
 
        String feedCarouselImageMetadataMediaUrl = entity.getFeedCarouselImageMetadataMediaUrl();
        if (feedCarouselImageMetadataMediaUrl != null) {
            stmt.bindString(3, feedCarouselImageMetadataMediaUrl);
        }
 
        String feedCarouselImageMetadataMediaTargetUrl = entity.getFeedCarouselImageMetadataMediaTargetUrl();
        if (feedCarouselImageMetadataMediaTargetUrl != null) {
            stmt.bindString(4, feedCarouselImageMetadataMediaTargetUrl);
        }
 
        Long feedCardMetadataId = entity.getFeedCardMetadataId();
        if (feedCardMetadataId != null) {
            stmt.bindLong(5, feedCardMetadataId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FeedCarouselImageMetadata entity) {
        // Same binding as the DatabaseStatement overload, for the Android SQLiteStatement path.
        // Both overloads must stay in step when columns change.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String feedCarouselImageMetadataMediaType = entity.getFeedCarouselImageMetadataMediaType();
        if (feedCarouselImageMetadataMediaType != null) {
            stmt.bindString(2, feedCarouselImageMetadataMediaType);
        }
 
        String feedCarouselImageMetadataMediaUrl = entity.getFeedCarouselImageMetadataMediaUrl();
        if (feedCarouselImageMetadataMediaUrl != null) {
            stmt.bindString(3, feedCarouselImageMetadataMediaUrl);
        }
 
        String feedCarouselImageMetadataMediaTargetUrl = entity.getFeedCarouselImageMetadataMediaTargetUrl();
        if (feedCarouselImageMetadataMediaTargetUrl != null) {
            stmt.bindString(4, feedCarouselImageMetadataMediaTargetUrl);
        }
 
        Long feedCardMetadataId = entity.getFeedCardMetadataId();
        if (feedCardMetadataId != null) {
            stmt.bindLong(5, feedCardMetadataId);
        }
    }

    @Override
    protected final void attachEntity(FeedCarouselImageMetadata entity) {
        super.attachEntity(entity);
        // Handing the session to the entity after the base attach lets the entity resolve its own
        // relations and DAO.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. For a plain row it is 0, so
        // the key is column 0; for a joined row starting at offset 5, the key is column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FeedCarouselImageMetadata readEntity(Cursor cursor, int offset) {
        // Each argument reads offset plus its ordinal, in constructor order. With offset 5,
        // columns 5 through 9 become id, the three strings and feedCardMetadataId, and SQL NULLs
        // stay null instead of becoming 0.
        FeedCarouselImageMetadata entity = new FeedCarouselImageMetadata( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // feedCarouselImageMetadataMediaType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // feedCarouselImageMetadataMediaUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // feedCarouselImageMetadataMediaTargetUrl
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // feedCardMetadataId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FeedCarouselImageMetadata entity, int offset) {
        // Fills an existing object in place with the same offsets as the constructor path, so a
        // refresh yields the same values as a fresh load.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFeedCarouselImageMetadataMediaType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFeedCarouselImageMetadataMediaUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFeedCarouselImageMetadataMediaTargetUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFeedCardMetadataId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FeedCarouselImageMetadata entity, long rowId) {
        // Writes the rowid SQLite assigned back into the entity so getKey and hasKey see it; an
        // insert that got rowid 42 leaves getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FeedCarouselImageMetadata entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FeedCarouselImageMetadata entity) {
        // Unlike getKey, this dereferences entity, so it expects a non-null argument.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "feedCardMetaDataCarouselMetadata" to-many relationship of ?. */
    public List<FeedCarouselImageMetadata> _queryFeedCardMetadata_FeedCardMetaDataCarouselMetadata(Long feedCardMetadataId) {
        // Creation is synchronized so two threads cannot both build and assign the shared query.
        synchronized (this) {
            if (feedCardMetadata_FeedCardMetaDataCarouselMetadataQuery == null) {
                QueryBuilder<FeedCarouselImageMetadata> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0; each call supplies the real value
                // with setParameter.
                queryBuilder.where(Properties.FeedCardMetadataId.eq(null));
                feedCardMetadata_FeedCardMetaDataCarouselMetadataQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy, so setting the parameter here does not
        // change the value another thread is using.
        Query<FeedCarouselImageMetadata> query = feedCardMetadata_FeedCardMetaDataCarouselMetadataQuery.forCurrentThread();
        query.setParameter(0, feedCardMetadataId);
        // Returns every matching row; no ordering is set, so rows come back in whatever order the
        // database returns them.
        return query.list();
    }

}
