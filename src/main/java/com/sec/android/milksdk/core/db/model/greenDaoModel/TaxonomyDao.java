/*
 * Maps Taxonomy objects to the TAXONOMY table for greenDAO and supplies the query that loads all
 * taxonomy rows belonging to one product. The schema methods create and drop the table. bindValues
 * writes an entity's eight fields into a statement by 1-based index, and readEntity reads them
 * back by cursor offset, converting the Boolean flag to and from an INTEGER. The Properties
 * ordinals, createTable's column order, the bind indexes and the cursor offsets must stay in step.
 * The only mutable state is a lazily built relationship query, shared by all threads and
 * specialised per thread on each call.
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
 * DAO for table "TAXONOMY".
*/
public class TaxonomyDao extends AbstractDao<Taxonomy, Long> {

    public static final String TABLENAME = "TAXONOMY";

    /**
     * Properties of entity Taxonomy.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Links a taxonomy row to its product; the relationship query filters on this column.
         */
        public final static Property TaxonomyProductId = new Property(1, Long.class, "taxonomyProductId", false, "TAXONOMY_PRODUCT_ID");
        public final static Property TaxonomyId = new Property(2, String.class, "taxonomyId", false, "TAXONOMY_ID");
        public final static Property TaxonomyName = new Property(3, String.class, "taxonomyName", false, "TAXONOMY_NAME");
        public final static Property TaxonomyPath = new Property(4, String.class, "taxonomyPath", false, "TAXONOMY_PATH");
        public final static Property TaxonomyTaxonomyPath = new Property(5, String.class, "taxonomyTaxonomyPath", false, "TAXONOMY_TAXONOMY_PATH");
        public final static Property TaxonomyTaxonomyIdPath = new Property(6, String.class, "taxonomyTaxonomyIdPath", false, "TAXONOMY_TAXONOMY_ID_PATH");
        /**
         * Declared as Boolean but stored in an INTEGER column, so reads and writes convert it to
         * and from 0 or 1.
         */
        public final static Property TaxonomyIsPrimary = new Property(7, Boolean.class, "taxonomyIsPrimary", false, "TAXONOMY_IS_PRIMARY");
    }

    /**
     * Built on first use and then reused; the null check and build are synchronized so concurrent
     * first calls do not build it twice.
     */
    private Query<Taxonomy> product_ProductTaxonomiesQuery;

    public TaxonomyDao(DaoConfig config) {
        super(config);
    }
    
    public TaxonomyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists selects CREATE TABLE IF NOT EXISTS, so repeated calls on an existing
        // database leave the table untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TAXONOMY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TAXONOMY_PRODUCT_ID\" INTEGER," + // 1: taxonomyProductId
                "\"TAXONOMY_ID\" TEXT," + // 2: taxonomyId
                "\"TAXONOMY_NAME\" TEXT," + // 3: taxonomyName
                "\"TAXONOMY_PATH\" TEXT," + // 4: taxonomyPath
                "\"TAXONOMY_TAXONOMY_PATH\" TEXT," + // 5: taxonomyTaxonomyPath
                "\"TAXONOMY_TAXONOMY_ID_PATH\" TEXT," + // 6: taxonomyTaxonomyIdPath
                "\"TAXONOMY_IS_PRIMARY\" INTEGER);"); // 7: taxonomyIsPrimary
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAXONOMY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Taxonomy entity) {
        // Clearing first keeps values from a previously bound entity out of fields that are null
        // on this one; an unbound parameter is written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id unbound, letting SQLite assign a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long taxonomyProductId = entity.getTaxonomyProductId();
        if (taxonomyProductId != null) {
            stmt.bindLong(2, taxonomyProductId);
        }
 
        String taxonomyId = entity.getTaxonomyId();
        if (taxonomyId != null) {
            stmt.bindString(3, taxonomyId);
        }
 
        String taxonomyName = entity.getTaxonomyName();
        if (taxonomyName != null) {
            stmt.bindString(4, taxonomyName);
        }
 
        String taxonomyPath = entity.getTaxonomyPath();
        if (taxonomyPath != null) {
            stmt.bindString(5, taxonomyPath);
        }
 
        String taxonomyTaxonomyPath = entity.getTaxonomyTaxonomyPath();
        if (taxonomyTaxonomyPath != null) {
            stmt.bindString(6, taxonomyTaxonomyPath);
        }
 
        String taxonomyTaxonomyIdPath = entity.getTaxonomyTaxonomyIdPath();
        if (taxonomyTaxonomyIdPath != null) {
            stmt.bindString(7, taxonomyTaxonomyIdPath);
        }
 
        Boolean taxonomyIsPrimary = entity.getTaxonomyIsPrimary();
        if (taxonomyIsPrimary != null) {
            // true is written as 1 and false as 0; a null flag is left unbound and stored as NULL,
            // so all three states survive the round trip.
            stmt.bindLong(8, taxonomyIsPrimary ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Taxonomy entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long taxonomyProductId = entity.getTaxonomyProductId();
        if (taxonomyProductId != null) {
            stmt.bindLong(2, taxonomyProductId);
        }
 
        String taxonomyId = entity.getTaxonomyId();
        if (taxonomyId != null) {
            stmt.bindString(3, taxonomyId);
        }
 
        String taxonomyName = entity.getTaxonomyName();
        if (taxonomyName != null) {
            stmt.bindString(4, taxonomyName);
        }
 
        String taxonomyPath = entity.getTaxonomyPath();
        if (taxonomyPath != null) {
            stmt.bindString(5, taxonomyPath);
        }
 
        String taxonomyTaxonomyPath = entity.getTaxonomyTaxonomyPath();
        if (taxonomyTaxonomyPath != null) {
            stmt.bindString(6, taxonomyTaxonomyPath);
        }
 
        String taxonomyTaxonomyIdPath = entity.getTaxonomyTaxonomyIdPath();
        if (taxonomyTaxonomyIdPath != null) {
            stmt.bindString(7, taxonomyTaxonomyIdPath);
        }
 
        Boolean taxonomyIsPrimary = entity.getTaxonomyIsPrimary();
        if (taxonomyIsPrimary != null) {
            // Same encoding as the DatabaseStatement overload; both overloads must change together
            // or the two statement paths would store different values.
            stmt.bindLong(8, taxonomyIsPrimary ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset shifts all column indexes, so the reader also works when the entity's columns
        // start later in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Taxonomy readEntity(Cursor cursor, int offset) {
        // Reads columns in createTable order; for the flag, getShort(...) != 0 turns 1 into true
        // and 0 into false, and any other non-zero value such as 2 also reads as true.
        Taxonomy entity = new Taxonomy( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // taxonomyProductId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // taxonomyId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // taxonomyName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // taxonomyPath
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // taxonomyTaxonomyPath
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // taxonomyTaxonomyIdPath
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0 // taxonomyIsPrimary
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Taxonomy entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaxonomyProductId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTaxonomyId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTaxonomyName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTaxonomyPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTaxonomyTaxonomyPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTaxonomyTaxonomyIdPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Same conversion as the constructor path: NULL stays null, and otherwise any non-zero
        // value means true.
        entity.setTaxonomyIsPrimary(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Taxonomy entity, long rowId) {
        // Copies the row id SQLite assigned back onto the object; for example, a row id of 12
        // gives getId() == 12 right after the insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Taxonomy entity) {
        // A null entity yields a null key; hasKey, by contrast, calls getId on its argument and so
        // needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Taxonomy entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "productTaxonomies" to-many relationship of ?. */
    public List<Taxonomy> _queryProduct_ProductTaxonomies(Long taxonomyProductId) {
        // The lock covers only the lazy build of the shared query; listing runs outside it on a
        // per-thread copy.
        synchronized (this) {
            if (product_ProductTaxonomiesQuery == null) {
                QueryBuilder<Taxonomy> queryBuilder = queryBuilder();
                // eq(null) only reserves a parameter slot at index 0; the real product id is bound
                // on every call.
                queryBuilder.where(Properties.TaxonomyProductId.eq(null));
                product_ProductTaxonomiesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance owned by the calling thread, so setting its
        // parameter cannot change a query another thread is running.
        Query<Taxonomy> query = product_ProductTaxonomiesQuery.forCurrentThread();
        // Example: passing 42 returns every Taxonomy whose TAXONOMY_PRODUCT_ID is 42, with no
        // ORDER BY applied.
        query.setParameter(0, taxonomyProductId);
        return query.list();
    }

}
