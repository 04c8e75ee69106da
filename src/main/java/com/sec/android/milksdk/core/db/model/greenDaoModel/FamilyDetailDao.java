/*
 * Maps FamilyDetail objects to rows of the FAMILY_DETAIL table through greenDAO, with a nullable
 * long key in column "_id" and three nullable text columns. The static createTable and dropTable
 * manage the schema. The two bindValues methods write an entity's fields into statements, and
 * readKey and the two readEntity methods rebuild entities from a cursor, all using the column
 * order 0 to 3 that Properties declares. When this DAO is built with a DaoSession, each entity it
 * attaches receives that session.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class FamilyDetailDao extends AbstractDao<FamilyDetail, Long> {

    public static final String TABLENAME = "FAMILY_DETAIL";
    /**
     * Kept only to pass on to attached entities; it stays null when the single-argument
     * constructor is used, so entities attached through such a DAO get a null session.
     */
    private DaoSession daoSession;

    public FamilyDetailDao(DaoConfig config) {
        super(config);
    }

    public FamilyDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the table and its index, so with ifNotExists true a repeated
        // call on an existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FAMILY_DETAIL\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FAMILY_DETAIL_NAME\" TEXT," + // 1: familyDetailName
                "\"FAMILY_DETAIL_ID\" TEXT," + // 2: familyDetailId
                "\"FAMILY_DETAIL_TAXONOMY_ID\" TEXT);"); // 3: familyDetailTaxonomyId
        db.execSQL("CREATE INDEX " + constraint + "IDX_FAMILY_DETAIL__id ON \"FAMILY_DETAIL\"" +
                " (\"_id\" ASC);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAMILY_DETAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void attachEntity(FamilyDetail entity) {
        // The base class registers the entity first, and then the entity gets this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long getKey(FamilyDetail entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FamilyDetail entity) {
        // A null id marks an entity whose row has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read from a cursor row where this table's columns do not
        // start at index 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(FamilyDetail entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FamilyDetail entity) {
        // Old bindings are cleared first, so a null field is left unbound and written as SQL NULL
        // rather than keeping a value from an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1 while the Properties ordinals start at 0, so the column with
            // ordinal n is bound at n+1.
            stmt.bindLong(1, id);
        }

        String familyDetailName = entity.getFamilyDetailName();
        if (familyDetailName != null) {
            stmt.bindString(2, familyDetailName);
        }

        String familyDetailId = entity.getFamilyDetailId();
        if (familyDetailId != null) {
            stmt.bindString(3, familyDetailId);
        }

        String familyDetailTaxonomyId = entity.getFamilyDetailTaxonomyId();
        if (familyDetailTaxonomyId != null) {
            stmt.bindString(4, familyDetailTaxonomyId);
        }
    }

    @Override
    public FamilyDetail readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, and SQL NULL stays null instead of
        // becoming 0 or an empty string.
        FamilyDetail entity = new FamilyDetail(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // familyDetailName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // familyDetailId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // familyDetailTaxonomyId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FamilyDetail entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFamilyDetailName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFamilyDetailId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFamilyDetailTaxonomyId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FamilyDetail entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String familyDetailName = entity.getFamilyDetailName();
        if (familyDetailName != null) {
            stmt.bindString(2, familyDetailName);
        }

        String familyDetailId = entity.getFamilyDetailId();
        if (familyDetailId != null) {
            stmt.bindString(3, familyDetailId);
        }

        String familyDetailTaxonomyId = entity.getFamilyDetailTaxonomyId();
        if (familyDetailTaxonomyId != null) {
            stmt.bindString(4, familyDetailTaxonomyId);
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        /**
         * The boolean marks the primary key, and the last argument is the column name; the ordinal
         * must match the cursor and binding order used above.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FamilyDetailName = new Property(1, String.class, "familyDetailName", false, "FAMILY_DETAIL_NAME");
        public final static Property FamilyDetailId = new Property(2, String.class, "familyDetailId", false, "FAMILY_DETAIL_ID");
        public final static Property FamilyDetailTaxonomyId = new Property(3, String.class, "familyDetailTaxonomyId", false, "FAMILY_DETAIL_TAXONOMY_ID");
    }

}
