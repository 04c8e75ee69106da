/*
 * Maps WishlistTags entities to rows of the WISHLIST_TAGS SQLite table through greenDAO. Static
 * createTable and dropTable manage the schema. bindValues writes an entity's fields into insert or
 * update statements, and readEntity and readKey rebuild entities from cursor columns in the same 0
 * to 2 order that Properties declares. The inserted row id is copied back into the entity as its
 * key. _queryWishlist_WishlistTagsList lists the tags of one wishlist id with a query that is
 * built once and reused. Attached entities receive the DaoSession passed to the constructor.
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

public class WishlistTagsDao extends AbstractDao<com.sec.android.milksdk.core.db.model.greenDaoModel.WishlistTags, Long> {

    public static final String TABLENAME = "WISHLIST_TAGS";

    /**
     * Ordinals and column names here must stay aligned with the CREATE TABLE columns, the bind
     * indexes (ordinal plus one) and the cursor offsets.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property WishlistId = new Property(1, Long.class, "wishlistId", false, "WISHLIST_ID");
        public final static Property WishlistTag = new Property(2, String.class, "wishlistTag", false, "WISHLIST_TAG");
    }

    private DaoSession daoSession;

    /**
     * Built lazily on the first relation lookup and then shared; each call works on a per-thread
     * copy obtained with forCurrentThread.
     */
    private Query<WishlistTags> wishlist_WishlistTagsListQuery;

    public WishlistTagsDao(DaoConfig config) {
        super(config);
    }

    /**
     * Only this constructor stores the session; with the config-only one, daoSession stays null
     * and attachEntity hands null to every entity.
     */
    public WishlistTagsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, every statement including both indexes is guarded, so the call can be
        // repeated on an existing schema.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is an INTEGER PRIMARY KEY, so SQLite makes it an alias for the row id and assigns
        // one when the row is inserted with a NULL id.
        db.execSQL("CREATE TABLE " + constraint + "\"WISHLIST_TAGS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"WISHLIST_ID\" INTEGER," + // 1: wishlistId
                "\"WISHLIST_TAG\" TEXT);"); // 2: wishlistTag
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_WISHLIST_TAGS__id" +
                " ON \"WISHLIST_TAGS\"" +
                " (\"_id\" ASC);");
        // The WISHLIST_ID index serves the per-wishlist lookup in _queryWishlist_WishlistTagsList.
        db.execSQL("CREATE INDEX " + constraint + "IDX_WISHLIST_TAGS_WISHLIST_ID" +
                " ON \"WISHLIST_TAGS\"" +
                " (\"WISHLIST_ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WISHLIST_TAGS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, com.sec.android.milksdk.core.db.model.greenDaoModel.WishlistTags entity) {
        // Clearing first means a null field is left unbound and so stored as SQL NULL, instead of
        // keeping a value bound for the previous entity on the reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes are one-based and follow the column order: id 1, wishlistId 2,
            // wishlistTag 3.
            stmt.bindLong(1, id);
        }

        Long wishlistId = entity.getWishlistId();
        if (wishlistId != null) {
            stmt.bindLong(2, wishlistId);
        }

        String wishlistTag = entity.getWishlistTag();
        if (wishlistTag != null) {
            stmt.bindString(3, wishlistTag);
        }
    }

    /**
     * Same binding as above but for a raw Android SQLiteStatement; both overloads must be changed
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WishlistTags entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long wishlistId = entity.getWishlistId();
        if (wishlistId != null) {
            stmt.bindLong(2, wishlistId);
        }

        String wishlistTag = entity.getWishlistTag();
        if (wishlistTag != null) {
            stmt.bindString(3, wishlistTag);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(WishlistTags entity, long rowId) {
        // Writes the row id back so the entity carries its key after insert; when the id was null
        // this is the id SQLite assigned.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WishlistTags entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WishlistTags entity) {
        // Only a null id counts as missing; zero or negative ids still count as keys.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public com.sec.android.milksdk.core.db.model.greenDaoModel.WishlistTags readEntity(Cursor cursor, int offset) {
        // Columns are read at offset, offset+1 and offset+2 in Properties order; SQL NULL becomes
        // a null field instead of the 0 that getLong would give.
        com.sec.android.milksdk.core.db.model.greenDaoModel.WishlistTags entity = new com.sec.android.milksdk.core.db.model.greenDaoModel.WishlistTags( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // wishlistId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // wishlistTag
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, com.sec.android.milksdk.core.db.model.greenDaoModel.WishlistTags entity, int offset) {
        // Refills an existing entity in place from the same column positions as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWishlistId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setWishlistTag(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** Internal query to resolve the "wishlistTagsList" to-many relationship of Wishlist. */
    public List<com.sec.android.milksdk.core.db.model.greenDaoModel.WishlistTags> _queryWishlist_WishlistTagsList(Long wishlistId) {
        // The lock covers only the one-time build, so concurrent first calls cannot both build the
        // shared query.
        synchronized (this) {
            if (wishlist_WishlistTagsListQuery == null) {
                QueryBuilder<WishlistTags> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0, replaced on every call below.
                queryBuilder.where(Properties.WishlistId.eq(null));
                wishlist_WishlistTagsListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own query instance, so setting the parameter does
        // not disturb the same query running on other threads.
        Query<WishlistTags> query = wishlist_WishlistTagsListQuery.forCurrentThread();
        // A null wishlistId binds as NULL, and WISHLIST_ID = NULL matches no row in SQL, so the
        // list comes back empty.
        query.setParameter(0, wishlistId);
        return query.list();
    }

    @Override
    protected final void attachEntity(WishlistTags entity) {
        super.attachEntity(entity);
        // Every entity this DAO attaches receives the stored session.
        entity.__setDaoSession(daoSession);
    }

}
