/*
 * Maps Gallery objects to the GALLERY table. Static helpers create and drop the table, bindValues
 * writes the three columns into a reused statement, and readKey and readEntity rebuild objects
 * from cursor rows starting at a column offset. Property ordinals 0 to 2 match the cursor offsets
 * and, plus one, the bind indices. After an insert the row id becomes the entity id, and
 * attachEntity gives each managed Gallery this DAO's session so its lazy relation and active
 * methods work.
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
 * DAO for table "GALLERY".
*/
public class GalleryDao extends AbstractDao<Gallery, Long> {

    public static final String TABLENAME = "GALLERY";

    /**
     * Properties of entity Gallery.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks the primary key stored in _id. Ordinals must follow
         * the CREATE TABLE column order and the readEntity offsets.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GalleryImagesId = new Property(1, Long.class, "galleryImagesId", false, "GALLERY_IMAGES_ID");
        public final static Property GalleryImageId = new Property(2, Long.class, "galleryImageId", false, "GALLERY_IMAGE_ID");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null,
     * which leaves attached Gallery objects detached.
     */
    private DaoSession daoSession;

    /**
     * Built once under the DAO lock and shared by all later calls.
     */
    private Query<Gallery> images_GalleryListQuery;

    public GalleryDao(DaoConfig config) {
        super(config);
    }
    
    public GalleryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GALLERY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GALLERY_IMAGES_ID\" INTEGER," + // 1: galleryImagesId
                "\"GALLERY_IMAGE_ID\" INTEGER);"); // 2: galleryImageId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GALLERY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Gallery entity) {
        // The statement is reused, so it is cleared first. A field skipped below because it is
        // null must not inherit the previous entity's value, and a cleared parameter binds as SQL
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indices are 1-based, one above the property ordinal. A null id leaves _id NULL,
            // so SQLite assigns a row id on insert.
            stmt.bindLong(1, id);
        }
 
        Long galleryImagesId = entity.getGalleryImagesId();
        if (galleryImagesId != null) {
            stmt.bindLong(2, galleryImagesId);
        }
 
        Long galleryImageId = entity.getGalleryImageId();
        if (galleryImageId != null) {
            stmt.bindLong(3, galleryImageId);
        }
    }

    /**
     * Must bind exactly as the DatabaseStatement overload above, so that both statement types
     * write the same row.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Gallery entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long galleryImagesId = entity.getGalleryImagesId();
        if (galleryImagesId != null) {
            stmt.bindLong(2, galleryImagesId);
        }
 
        Long galleryImageId = entity.getGalleryImageId();
        if (galleryImageId != null) {
            stmt.bindLong(3, galleryImageId);
        }
    }

    @Override
    protected final void attachEntity(Gallery entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Gallery readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus ordinal. For example, with offset 3 the id comes from
        // column 3 and galleryImageId from column 5. The isNull checks keep SQL NULL as a null
        // Long rather than 0.
        Gallery entity = new Gallery( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // galleryImagesId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // galleryImageId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Gallery entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGalleryImagesId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setGalleryImageId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Gallery entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, which SQLite uses as the row id, so the row id returned
        // by the insert is the stored key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Gallery entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Gallery entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "galleryList" to-many relationship of Images. */
    public List<Gallery> _queryImages_GalleryList(Long galleryImagesId) {
        synchronized (this) {
            if (images_GalleryListQuery == null) {
                QueryBuilder<Gallery> queryBuilder = queryBuilder();
                // eq(null) only reserves a parameter slot. setParameter(0, ...) below supplies the
                // real value on each call.
                queryBuilder.where(Properties.GalleryImagesId.eq(null));
                images_GalleryListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by this thread, so setting the parameter here does
        // not disturb callers on other threads.
        Query<Gallery> query = images_GalleryListQuery.forCurrentThread();
        query.setParameter(0, galleryImagesId);
        return query.list();
    }

}
