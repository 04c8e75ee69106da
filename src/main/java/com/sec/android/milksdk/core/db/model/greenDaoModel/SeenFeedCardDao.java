/*
 * Persists SeenFeedCard entities in a table whose only column is a non-null integer HASH and which
 * has no primary key, so the DAO's key type is Void. Entities are written by binding the hash to
 * statement position 1 and read back from the cursor column at the given offset. Each entity it
 * attaches receives this DAO's session.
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
 * DAO for table "SEEN_FEED_CARD".
 */
public class SeenFeedCardDao extends AbstractDao<SeenFeedCard, Void> {

    public static final String TABLENAME = "SEEN_FEED_CARD";
    /**
     * Stays null when the one-argument constructor is used; attachEntity passes it on to every
     * entity this DAO attaches.
     */
    private DaoSession daoSession;

    public SeenFeedCardDao(DaoConfig config) {
        super(config);
    }

    public SeenFeedCardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Nothing in this schema stops two rows from holding the same hash, since HASH is neither
        // a key nor unique.
        db.execSQL("CREATE TABLE " + constraint + "\"SEEN_FEED_CARD\" (" + //
                "\"HASH\" INTEGER NOT NULL );"); // 0: hash
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEEN_FEED_CARD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SeenFeedCard entity) {
        // Clears values left over from earlier use of a reused statement before the single value
        // is bound.
        stmt.clearBindings();

        // Statement positions are 1-based, while the cursor offsets in readEntity are 0-based;
        // both refer to the HASH column.
        stmt.bindLong(1, entity.getHash());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SeenFeedCard entity) {
        stmt.clearBindings();

        stmt.bindLong(1, entity.getHash());
    }

    @Override
    protected final void attachEntity(SeenFeedCard entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so no key is read from the cursor.
        return null;
    }

    @Override
    public SeenFeedCard readEntity(Cursor cursor, int offset) {
        // The offset lets this entity's column start partway into a joined cursor row; for a plain
        // query it is 0.
        SeenFeedCard entity = new SeenFeedCard(
                cursor.getInt(offset + 0) // hash
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SeenFeedCard entity, int offset) {
        entity.setHash(cursor.getInt(offset + 0));
    }

    @Override
    protected final Void updateKeyAfterInsert(SeenFeedCard entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(SeenFeedCard entity) {
        return null;
    }

    @Override
    public boolean hasKey(SeenFeedCard entity) {
        // Returns false for every entity, because SeenFeedCard has no key field to check.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity SeenFeedCard.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 matches the column order used in createTable; false marks it as not a primary
         * key.
         */
        public final static Property Hash = new Property(0, int.class, "hash", false, "HASH");
    }

}
