/*
 * Maps rows of the IMAGES table to Images objects and back through greenDAO's AbstractDao, keyed
 * by the Long in column _id. createTable and dropTable manage the schema. The bindValues overloads
 * write an entity into a statement by 1-based parameter index. The readEntity methods rebuild or
 * refill an entity from a cursor by 0-based column offset, so both must follow the column order in
 * Properties. After an insert, updateKeyAfterInsert copies the new row id into the entity, and
 * attachEntity hands the entity the session.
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
 * DAO for table "IMAGES".
*/
public class ImagesDao extends AbstractDao<Images, Long> {

    public static final String TABLENAME = "IMAGES";

    /**
     * Properties of entity Images.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is also the cursor offset and the bind index minus one: ImagesLargeId has
         * ordinal 3, is bound at parameter 4 and is read from offset + 3. Only Id is marked as the
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ImagesSmallId = new Property(1, Long.class, "imagesSmallId", false, "IMAGES_SMALL_ID");
        public final static Property ImagesMediumId = new Property(2, Long.class, "imagesMediumId", false, "IMAGES_MEDIUM_ID");
        public final static Property ImagesLargeId = new Property(3, Long.class, "imagesLargeId", false, "IMAGES_LARGE_ID");
        public final static Property ImagesSupportId = new Property(4, Long.class, "imagesSupportId", false, "IMAGES_SUPPORT_ID");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null to
     * every entity it attaches.
     */
    private DaoSession daoSession;

    public ImagesDao(DaoConfig config) {
        super(config);
    }
    
    public ImagesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this when the table already exists does nothing instead
        // of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY, so SQLite assigns it when the row is inserted with that
        // column NULL. All other columns allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"IMAGES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"IMAGES_SMALL_ID\" INTEGER," + // 1: imagesSmallId
                "\"IMAGES_MEDIUM_ID\" INTEGER," + // 2: imagesMediumId
                "\"IMAGES_LARGE_ID\" INTEGER," + // 3: imagesLargeId
                "\"IMAGES_SUPPORT_ID\" INTEGER);"); // 4: imagesSupportId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMAGES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Images entity) {
        // The statement is reused between rows, so clearing first is what turns a skipped null
        // field into NULL instead of the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound so SQLite picks the key, which updateKeyAfterInsert then
        // writes back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long imagesSmallId = entity.getImagesSmallId();
        if (imagesSmallId != null) {
            stmt.bindLong(2, imagesSmallId);
        }
 
        Long imagesMediumId = entity.getImagesMediumId();
        if (imagesMediumId != null) {
            stmt.bindLong(3, imagesMediumId);
        }
 
        Long imagesLargeId = entity.getImagesLargeId();
        if (imagesLargeId != null) {
            stmt.bindLong(4, imagesLargeId);
        }
 
        Long imagesSupportId = entity.getImagesSupportId();
        if (imagesSupportId != null) {
            stmt.bindLong(5, imagesSupportId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Images entity) {
        // Same mapping for the platform statement type; keep both overloads in step when a column
        // changes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long imagesSmallId = entity.getImagesSmallId();
        if (imagesSmallId != null) {
            stmt.bindLong(2, imagesSmallId);
        }
 
        Long imagesMediumId = entity.getImagesMediumId();
        if (imagesMediumId != null) {
            stmt.bindLong(3, imagesMediumId);
        }
 
        Long imagesLargeId = entity.getImagesLargeId();
        if (imagesLargeId != null) {
            stmt.bindLong(4, imagesLargeId);
        }
 
        Long imagesSupportId = entity.getImagesSupportId();
        if (imagesSupportId != null) {
            stmt.bindLong(5, imagesSupportId);
        }
    }

    @Override
    protected final void attachEntity(Images entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key, so AbstractDao can look for an instance it already holds before
        // building a new one.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Images readEntity(Cursor cursor, int offset) {
        // Every read is relative to offset so the mapping also works when this table's columns
        // start later in a joined cursor: with offset 2, id comes from column 2 and
        // imagesSupportId from column 6. SQL NULL becomes Java null, not 0.
        Images entity = new Images( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // imagesSmallId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // imagesMediumId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // imagesLargeId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // imagesSupportId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Images entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImagesSmallId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setImagesMediumId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setImagesLargeId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setImagesSupportId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Images entity, long rowId) {
        // rowId is the new row's SQLite rowid, which equals _id because that column is the integer
        // primary key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Images entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Images entity) {
        // Unlike getKey, this dereferences entity, so it must not be null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
