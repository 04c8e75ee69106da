/*
 * Stores AssuredBuyBackTnC objects in the six-column ASSURED_BUY_BACK_TN_C table under greenDAO's
 * AbstractDao: bindValues fills statements, readKey and readEntity rebuild objects from cursor
 * rows, and updateKeyAfterInsert writes the new row id back. The two Boolean fields live in
 * INTEGER columns, so they are turned into 1 or 0 on write and tested for non-zero on read. A
 * lazily built, shared query answers the to-many lookup from an AssuredBuyBack to its entries,
 * with the parent key set on each call on a per-thread copy.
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
 * DAO for table "ASSURED_BUY_BACK_TN_C".
*/
public class AssuredBuyBackTnCDao extends AbstractDao<AssuredBuyBackTnC, Long> {

    public static final String TABLENAME = "ASSURED_BUY_BACK_TN_C";

    /**
     * Properties of entity AssuredBuyBackTnC.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals match the column positions in createTable and the cursor offsets in readEntity;
         * bind indices are these plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AssuredBuyBackId = new Property(1, Long.class, "assuredBuyBackId", false, "ASSURED_BUY_BACK_ID");
        public final static Property TncId = new Property(2, String.class, "tncId", false, "TNC_ID");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property IsActive = new Property(4, Boolean.class, "isActive", false, "IS_ACTIVE");
        public final static Property IsRequired = new Property(5, Boolean.class, "isRequired", false, "IS_REQUIRED");
    }

    private Query<AssuredBuyBackTnC> assuredBuyBack_AssuredBuyBackTnCListQuery;

    public AssuredBuyBackTnCDao(DaoConfig config) {
        super(config);
    }
    
    public AssuredBuyBackTnCDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IS_ACTIVE and IS_REQUIRED are declared INTEGER and hold 1, 0 or NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ASSURED_BUY_BACK_TN_C\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ASSURED_BUY_BACK_ID\" INTEGER," + // 1: assuredBuyBackId
                "\"TNC_ID\" TEXT," + // 2: tncId
                "\"CONTENT\" TEXT," + // 3: content
                "\"IS_ACTIVE\" INTEGER," + // 4: isActive
                "\"IS_REQUIRED\" INTEGER);"); // 5: isRequired
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSURED_BUY_BACK_TN_C\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AssuredBuyBackTnC entity) {
        // Resets all six parameters to NULL so a null field is written as NULL rather than a value
        // kept from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long assuredBuyBackId = entity.getAssuredBuyBackId();
        if (assuredBuyBackId != null) {
            stmt.bindLong(2, assuredBuyBackId);
        }
 
        String tncId = entity.getTncId();
        if (tncId != null) {
            stmt.bindString(3, tncId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        Boolean isActive = entity.getIsActive();
        if (isActive != null) {
            // true is stored as 1 and false as 0; a null Boolean is left unbound and so stored as
            // NULL, which keeps three distinct states.
            stmt.bindLong(5, isActive ? 1L: 0L);
        }
 
        Boolean isRequired = entity.getIsRequired();
        if (isRequired != null) {
            stmt.bindLong(6, isRequired ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AssuredBuyBackTnC entity) {
        // Same mapping as the DatabaseStatement overload; the two must stay in step when a column
        // changes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long assuredBuyBackId = entity.getAssuredBuyBackId();
        if (assuredBuyBackId != null) {
            stmt.bindLong(2, assuredBuyBackId);
        }
 
        String tncId = entity.getTncId();
        if (tncId != null) {
            stmt.bindString(3, tncId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        Boolean isActive = entity.getIsActive();
        if (isActive != null) {
            stmt.bindLong(5, isActive ? 1L: 0L);
        }
 
        Boolean isRequired = entity.getIsRequired();
        if (isRequired != null) {
            stmt.bindLong(6, isRequired ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AssuredBuyBackTnC readEntity(Cursor cursor, int offset) {
        // Any non-zero stored value reads back as true, so 1 gives true, 0 gives false, 2 also
        // gives true, and NULL gives null.
        AssuredBuyBackTnC entity = new AssuredBuyBackTnC( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // assuredBuyBackId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tncId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isActive
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0 // isRequired
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AssuredBuyBackTnC entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAssuredBuyBackId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTncId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Same conversion as the constructor path: NULL stays null and any non-zero value becomes
        // true.
        entity.setIsActive(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setIsRequired(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AssuredBuyBackTnC entity, long rowId) {
        // Stores the rowid SQLite assigned, since _id is an INTEGER PRIMARY KEY and so is that
        // rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AssuredBuyBackTnC entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AssuredBuyBackTnC entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "assuredBuyBackTnCList" to-many relationship of AssuredBuyBack. */
    public List<AssuredBuyBackTnC> _queryAssuredBuyBack_AssuredBuyBackTnCList(Long assuredBuyBackId) {
        // Only the first build is locked, so concurrent first calls cannot each store their own
        // query.
        synchronized (this) {
            if (assuredBuyBack_AssuredBuyBackTnCListQuery == null) {
                QueryBuilder<AssuredBuyBackTnC> queryBuilder = queryBuilder();
                // The equality on ASSURED_BUY_BACK_ID becomes parameter 0 of the built query and
                // is filled in on each call below.
                queryBuilder.where(Properties.AssuredBuyBackId.eq(null));
                assuredBuyBack_AssuredBuyBackTnCListQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy of the shared query, so setting parameter 0 does not race
        // with another thread's call.
        Query<AssuredBuyBackTnC> query = assuredBuyBack_AssuredBuyBackTnCListQuery.forCurrentThread();
        query.setParameter(0, assuredBuyBackId);
        // With assuredBuyBackId 12 this returns every row whose ASSURED_BUY_BACK_ID is 12, active
        // or not, since the query has no condition on IS_ACTIVE.
        return query.list();
    }

}
