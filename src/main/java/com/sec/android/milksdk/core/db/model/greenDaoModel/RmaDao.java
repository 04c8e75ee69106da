/*
 * Maps Rma entities to the SQLite table RMA for greenDAO. createTable and dropTable manage the
 * schema, the two bindValues overloads write an entity's fields into an insert or update
 * statement, and the two readEntity overloads build or refill an entity from a cursor row. Column
 * order must agree across the Properties ordinals, the CREATE TABLE text, the 1-based bind indices
 * and the cursor offsets. Entities the DAO loads or inserts receive its session in attachEntity.
 * _queryShoppingCartSubmissionPayload_RmaList returns every Rma whose payload id column equals a
 * given key, using one query that is built lazily and shared by later calls.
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
 * DAO for table "RMA".
*/
public class RmaDao extends AbstractDao<Rma, Long> {

    public static final String TABLENAME = "RMA";

    /**
     * Properties of entity Rma.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make this the key that readKey reads and
         * updateKeyAfterInsert fills in; the Java field id maps to the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RmaShoppingCartSubmissionPayloadId = new Property(1, Long.class, "rmaShoppingCartSubmissionPayloadId", false, "RMA_SHOPPING_CART_SUBMISSION_PAYLOAD_ID");
        public final static Property SchemaVersion = new Property(2, String.class, "schemaVersion", false, "SCHEMA_VERSION");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then hands that null
     * to every entity.
     */
    private DaoSession daoSession;

    /**
     * Built on first use inside a synchronized block and reused by all later calls.
     */
    private Query<Rma> shoppingCartSubmissionPayload_RmaListQuery;

    public RmaDao(DaoConfig config) {
        super(config);
    }
    
    public RmaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS, so running this on a database that already has the
        // table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RMA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"RMA_SHOPPING_CART_SUBMISSION_PAYLOAD_ID\" INTEGER," + // 1: rmaShoppingCartSubmissionPayloadId
                "\"SCHEMA_VERSION\" TEXT);"); // 2: schemaVersion
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RMA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Rma entity) {
        // The statement is reused from row to row, so clearing first makes every field skipped
        // below bind as NULL instead of keeping the previous row's value.
        stmt.clearBindings();
 
        // A null id leaves _id unbound, so SQLite picks the row id and updateKeyAfterInsert copies
        // it back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long rmaShoppingCartSubmissionPayloadId = entity.getRmaShoppingCartSubmissionPayloadId();
        if (rmaShoppingCartSubmissionPayloadId != null) {
            // Bind index 2 is ordinal 1 plus one, because statement parameters count from 1 while
            // Property ordinals count from 0.
            stmt.bindLong(2, rmaShoppingCartSubmissionPayloadId);
        }
 
        String schemaVersion = entity.getSchemaVersion();
        if (schemaVersion != null) {
            stmt.bindString(3, schemaVersion);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Rma entity) {
        // Does the same binding as the DatabaseStatement overload, but for the plain Android
        // statement type; both must change together when a column is added.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long rmaShoppingCartSubmissionPayloadId = entity.getRmaShoppingCartSubmissionPayloadId();
        if (rmaShoppingCartSubmissionPayloadId != null) {
            stmt.bindLong(2, rmaShoppingCartSubmissionPayloadId);
        }
 
        String schemaVersion = entity.getSchemaVersion();
        if (schemaVersion != null) {
            stmt.bindString(3, schemaVersion);
        }
    }

    @Override
    protected final void attachEntity(Rma entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index where this entity's columns begin, so the key sits at offset
        // + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Rma readEntity(Cursor cursor, int offset) {
        // Every column is checked for NULL first, so that a NULL column becomes a null field
        // rather than a number; for example, SchemaVersion with ordinal 2 is read at offset + 2.
        Rma entity = new Rma( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // rmaShoppingCartSubmissionPayloadId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // schemaVersion
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Rma entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRmaShoppingCartSubmissionPayloadId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSchemaVersion(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Rma entity, long rowId) {
        // Example: an Rma inserted with a null id that SQLite stores as row 12 gets its id set to
        // 12, and 12 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Rma entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Rma entity) {
        // Returns false for an entity that has not been inserted yet, because its id is still
        // null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "rmaList" to-many relationship of ?. */
    public List<Rma> _queryShoppingCartSubmissionPayload_RmaList(Long rmaShoppingCartSubmissionPayloadId) {
        // The lock guards only the building of the shared query; the per-thread copy below is used
        // outside the lock.
        synchronized (this) {
            if (shoppingCartSubmissionPayload_RmaListQuery == null) {
                QueryBuilder<Rma> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.RmaShoppingCartSubmissionPayloadId.eq(null));
                shoppingCartSubmissionPayload_RmaListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter does
        // not race other threads that use the shared query.
        Query<Rma> query = shoppingCartSubmissionPayload_RmaListQuery.forCurrentThread();
        // Index 0 is the only condition in the where clause; setting it on each call lets one
        // built query serve every payload id.
        query.setParameter(0, rmaShoppingCartSubmissionPayloadId);
        return query.list();
    }

}
