/*
 * Maps FeedCardMetadata objects to and from the FEED_CARD_METADATA table: the table is built by
 * createTable, bindValues writes an entity's eleven fields into insert or update statements, and
 * readEntity rebuilds entities from cursor columns in the same fixed order. The column ordinals in
 * Properties, the CREATE TABLE order, the bind indices (ordinal plus one) and the cursor offsets
 * must all agree; changing one means changing all of them. The "deep" methods build one SELECT
 * that left-joins five related rows and unpack them in the same order, so that getSelectDeep and
 * loadCurrentDeep must stay in step. A DaoSession passed at construction reaches the related DAOs
 * and is handed to each attached entity.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "FEED_CARD_METADATA".
*/
public class FeedCardMetadataDao extends AbstractDao<FeedCardMetadata, Long> {

    public static final String TABLENAME = "FEED_CARD_METADATA";

    /**
     * Properties of entity FeedCardMetadata.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal, which is also its position in
         * CREATE TABLE and its cursor offset from the row start; Id is the only one flagged as
         * primary key and maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FeedCardMetaDataTitle = new Property(1, String.class, "feedCardMetaDataTitle", false, "FEED_CARD_META_DATA_TITLE");
        public final static Property FeedCardMetaDataType = new Property(2, String.class, "feedCardMetaDataType", false, "FEED_CARD_META_DATA_TYPE");
        public final static Property FeedCardMetaDataUiTemplateType = new Property(3, String.class, "feedCardMetaDataUiTemplateType", false, "FEED_CARD_META_DATA_UI_TEMPLATE_TYPE");
        public final static Property FeedCardMetaDataLegalText = new Property(4, String.class, "feedCardMetaDataLegalText", false, "FEED_CARD_META_DATA_LEGAL_TEXT");
        public final static Property FeedMarketingMetadataId = new Property(5, Long.class, "feedMarketingMetadataId", false, "FEED_MARKETING_METADATA_ID");
        public final static Property FeedMarketingMetadataId2 = new Property(6, Long.class, "feedMarketingMetadataId2", false, "FEED_MARKETING_METADATA_ID2");
        public final static Property FeedCardMetaDataListMetadataId = new Property(7, Long.class, "feedCardMetaDataListMetadataId", false, "FEED_CARD_META_DATA_LIST_METADATA_ID");
        public final static Property FeedCardMetaDataRecommendedMetadataId = new Property(8, Long.class, "feedCardMetaDataRecommendedMetadataId", false, "FEED_CARD_META_DATA_RECOMMENDED_METADATA_ID");
        public final static Property FeedCardMetaDataGreetingMetadataId = new Property(9, Long.class, "feedCardMetaDataGreetingMetadataId", false, "FEED_CARD_META_DATA_GREETING_METADATA_ID");
        public final static Property FeedDeckId = new Property(10, Long.class, "feedDeckId", false, "FEED_DECK_ID");
    }

    /**
     * Used to reach the related DAOs for the deep join and handed to each entity in attachEntity.
     */
    private DaoSession daoSession;

    /**
     * Built once by _queryFeedDeck_FeedCardMetadata and then reused for every deck id.
     */
    private Query<FeedCardMetadata> feedDeck_FeedCardMetadataQuery;


    public FeedCardMetadataDao(DaoConfig config) {
        super(config);
    }
    
    public FeedCardMetadataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on both the table and the index statement, so with ifNotExists true
        // a second call leaves both in place instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FEED_CARD_METADATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FEED_CARD_META_DATA_TITLE\" TEXT," + // 1: feedCardMetaDataTitle
                "\"FEED_CARD_META_DATA_TYPE\" TEXT," + // 2: feedCardMetaDataType
                "\"FEED_CARD_META_DATA_UI_TEMPLATE_TYPE\" TEXT," + // 3: feedCardMetaDataUiTemplateType
                "\"FEED_CARD_META_DATA_LEGAL_TEXT\" TEXT," + // 4: feedCardMetaDataLegalText
                "\"FEED_MARKETING_METADATA_ID\" INTEGER," + // 5: feedMarketingMetadataId
                "\"FEED_MARKETING_METADATA_ID2\" INTEGER," + // 6: feedMarketingMetadataId2
                "\"FEED_CARD_META_DATA_LIST_METADATA_ID\" INTEGER," + // 7: feedCardMetaDataListMetadataId
                "\"FEED_CARD_META_DATA_RECOMMENDED_METADATA_ID\" INTEGER," + // 8: feedCardMetaDataRecommendedMetadataId
                "\"FEED_CARD_META_DATA_GREETING_METADATA_ID\" INTEGER," + // 9: feedCardMetaDataGreetingMetadataId
                "\"FEED_DECK_ID\" INTEGER);"); // 10: feedDeckId
        db.execSQL("CREATE INDEX " + constraint + "IDX_FEED_CARD_METADATA__id" +
                " ON \"FEED_CARD_METADATA\"" +
                " (\"_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FEED_CARD_METADATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FeedCardMetadata entity) {
        // Clearing first leaves every parameter not bound below as NULL, so a null field is stored
        // as SQL NULL and not as a value left from the previous entity bound to this reused
        // statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When id is null, nothing is bound and the INTEGER PRIMARY KEY column lets SQLite choose
        // the row id, which updateKeyAfterInsert then copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String feedCardMetaDataTitle = entity.getFeedCardMetaDataTitle();
        if (feedCardMetaDataTitle != null) {
            // Bind indices are one-based, so each is the Property ordinal plus one, for example
            // title with ordinal 1 binds at 2.
            stmt.bindString(2, feedCardMetaDataTitle);
        }
 
        String feedCardMetaDataType = entity.getFeedCardMetaDataType();
        if (feedCardMetaDataType != null) {
            stmt.bindString(3, feedCardMetaDataType);
        }
 
        String feedCardMetaDataUiTemplateType = entity.getFeedCardMetaDataUiTemplateType();
        if (feedCardMetaDataUiTemplateType != null) {
            stmt.bindString(4, feedCardMetaDataUiTemplateType);
        }
 
        String feedCardMetaDataLegalText = entity.getFeedCardMetaDataLegalText();
        if (feedCardMetaDataLegalText != null) {
            stmt.bindString(5, feedCardMetaDataLegalText);
        }
 
        Long feedMarketingMetadataId = entity.getFeedMarketingMetadataId();
        if (feedMarketingMetadataId != null) {
            stmt.bindLong(6, feedMarketingMetadataId);
        }
 
        Long feedMarketingMetadataId2 = entity.getFeedMarketingMetadataId2();
        if (feedMarketingMetadataId2 != null) {
            stmt.bindLong(7, feedMarketingMetadataId2);
        }
 
        Long feedCardMetaDataListMetadataId = entity.getFeedCardMetaDataListMetadataId();
        if (feedCardMetaDataListMetadataId != null) {
            stmt.bindLong(8, feedCardMetaDataListMetadataId);
        }
 
        Long feedCardMetaDataRecommendedMetadataId = entity.getFeedCardMetaDataRecommendedMetadataId();
        if (feedCardMetaDataRecommendedMetadataId != null) {
            stmt.bindLong(9, feedCardMetaDataRecommendedMetadataId);
        }
 
        Long feedCardMetaDataGreetingMetadataId = entity.getFeedCardMetaDataGreetingMetadataId();
        if (feedCardMetaDataGreetingMetadataId != null) {
            stmt.bindLong(10, feedCardMetaDataGreetingMetadataId);
        }
 
        Long feedDeckId = entity.getFeedDeckId();
        if (feedDeckId != null) {
            stmt.bindLong(11, feedDeckId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FeedCardMetadata entity) {
        // Mirrors the DatabaseStatement version for Android's own SQLiteStatement; both must bind
        // the same fields at the same indices.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String feedCardMetaDataTitle = entity.getFeedCardMetaDataTitle();
        if (feedCardMetaDataTitle != null) {
            stmt.bindString(2, feedCardMetaDataTitle);
        }
 
        String feedCardMetaDataType = entity.getFeedCardMetaDataType();
        if (feedCardMetaDataType != null) {
            stmt.bindString(3, feedCardMetaDataType);
        }
 
        String feedCardMetaDataUiTemplateType = entity.getFeedCardMetaDataUiTemplateType();
        if (feedCardMetaDataUiTemplateType != null) {
            stmt.bindString(4, feedCardMetaDataUiTemplateType);
        }
 
        String feedCardMetaDataLegalText = entity.getFeedCardMetaDataLegalText();
        if (feedCardMetaDataLegalText != null) {
            stmt.bindString(5, feedCardMetaDataLegalText);
        }
 
        Long feedMarketingMetadataId = entity.getFeedMarketingMetadataId();
        if (feedMarketingMetadataId != null) {
            stmt.bindLong(6, feedMarketingMetadataId);
        }
 
        Long feedMarketingMetadataId2 = entity.getFeedMarketingMetadataId2();
        if (feedMarketingMetadataId2 != null) {
            stmt.bindLong(7, feedMarketingMetadataId2);
        }
 
        Long feedCardMetaDataListMetadataId = entity.getFeedCardMetaDataListMetadataId();
        if (feedCardMetaDataListMetadataId != null) {
            stmt.bindLong(8, feedCardMetaDataListMetadataId);
        }
 
        Long feedCardMetaDataRecommendedMetadataId = entity.getFeedCardMetaDataRecommendedMetadataId();
        if (feedCardMetaDataRecommendedMetadataId != null) {
            stmt.bindLong(9, feedCardMetaDataRecommendedMetadataId);
        }
 
        Long feedCardMetaDataGreetingMetadataId = entity.getFeedCardMetaDataGreetingMetadataId();
        if (feedCardMetaDataGreetingMetadataId != null) {
            stmt.bindLong(10, feedCardMetaDataGreetingMetadataId);
        }
 
        Long feedDeckId = entity.getFeedDeckId();
        if (feedDeckId != null) {
            stmt.bindLong(11, feedDeckId);
        }
    }

    @Override
    protected final void attachEntity(FeedCardMetadata entity) {
        super.attachEntity(entity);
        // After the base class registers the entity, the entity gets the session, which it needs
        // for its own session-backed calls.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset plus 0, matching the Id ordinal; a NULL column gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FeedCardMetadata readEntity(Cursor cursor, int offset) {
        // The offset lets the same reader work on a joined cursor where this table's columns do
        // not start at 0; each NULL column becomes null, not 0 or an empty string.
        FeedCardMetadata entity = new FeedCardMetadata( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // feedCardMetaDataTitle
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // feedCardMetaDataType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // feedCardMetaDataUiTemplateType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // feedCardMetaDataLegalText
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // feedMarketingMetadataId
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // feedMarketingMetadataId2
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // feedCardMetaDataListMetadataId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // feedCardMetaDataRecommendedMetadataId
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // feedCardMetaDataGreetingMetadataId
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // feedDeckId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FeedCardMetadata entity, int offset) {
        // Same mapping as the constructing readEntity, but fills an existing object, so every
        // field, including ones now NULL, is overwritten.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFeedCardMetaDataTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFeedCardMetaDataType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFeedCardMetaDataUiTemplateType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFeedCardMetaDataLegalText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFeedMarketingMetadataId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setFeedMarketingMetadataId2(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setFeedCardMetaDataListMetadataId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setFeedCardMetaDataRecommendedMetadataId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setFeedCardMetaDataGreetingMetadataId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setFeedDeckId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FeedCardMetadata entity, long rowId) {
        // The row id SQLite assigned on insert becomes the entity's id, so later update or delete
        // calls find the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FeedCardMetadata entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FeedCardMetadata entity) {
        // Only a null id counts as having no key; the entity itself must not be null here, unlike
        // getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the to-many relationship of FeedDeck. */
    public List<FeedCardMetadata> _queryFeedDeck_FeedCardMetadata(Long feedDeckId) {
        // The shared query is built only once even when threads race; the lock covers only the
        // build, not the run.
        synchronized (this) {
            if (feedDeck_FeedCardMetadataQuery == null) {
                QueryBuilder<FeedCardMetadata> queryBuilder = queryBuilder();
                // The null is a placeholder parameter at index 0 that each call replaces with the
                // deck id before running.
                queryBuilder.where(Properties.FeedDeckId.eq(null));
                feedDeck_FeedCardMetadataQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter here does not
        // change a query that another thread is running.
        Query<FeedCardMetadata> query = feedDeck_FeedCardMetadataQuery.forCurrentThread();
        query.setParameter(0, feedDeckId);
        return query.list();
    }

    /**
     * Cached deep SELECT text, built on first use by getSelectDeep.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            // The column lists come in the order T, T0, T1, T2, T3, T4, and loadCurrentDeep reads
            // them back by adding up each DAO's column count in that same order.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getFeedMarketingMetadataDao().getAllColumns());
            builder.append(',');
            // The marketing metadata table is joined twice under separate aliases, once per
            // foreign-key column, so each card can point to two different rows of it.
            SqlUtils.appendColumns(builder, "T1", daoSession.getFeedMarketingMetadataDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getFeedListMetadataDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getFeedRecommendedMetadataDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T4", daoSession.getFeedGreetingMetadataDao().getAllColumns());
            builder.append(" FROM FEED_CARD_METADATA T");
            builder.append(" LEFT JOIN FEED_MARKETING_METADATA T0 ON T.\"FEED_MARKETING_METADATA_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN FEED_MARKETING_METADATA T1 ON T.\"FEED_MARKETING_METADATA_ID2\"=T1.\"_id\"");
            builder.append(" LEFT JOIN FEED_LIST_METADATA T2 ON T.\"FEED_CARD_META_DATA_LIST_METADATA_ID\"=T2.\"_id\"");
            builder.append(" LEFT JOIN FEED_RECOMMENDED_METADATA T3 ON T.\"FEED_CARD_META_DATA_RECOMMENDED_METADATA_ID\"=T3.\"_id\"");
            builder.append(" LEFT JOIN FEED_GREETING_METADATA T4 ON T.\"FEED_CARD_META_DATA_GREETING_METADATA_ID\"=T4.\"_id\"");
            // The trailing space lets callers append "WHERE ..." or other clauses directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected FeedCardMetadata loadCurrentDeep(Cursor cursor, boolean lock) {
        // This table's columns come first in the deep SELECT, so its entity is read from offset 0
        // and the next block starts after its 11 columns.
        FeedCardMetadata entity = loadCurrent(cursor, 0, lock);
        // For example, with this table's 11 columns T0 starts at offset 11, and if the marketing
        // DAO has n columns, T1 starts at 11 + n.
        int offset = getAllColumns().length;

        // loadCurrentOther reads the related row at the current offset; an unmatched left join
        // leaves those columns NULL.
        FeedMarketingMetadata feedCardMetaDataMarketingMetadata = loadCurrentOther(daoSession.getFeedMarketingMetadataDao(), cursor, offset);
        entity.setFeedCardMetaDataMarketingMetadata(feedCardMetaDataMarketingMetadata);
        offset += daoSession.getFeedMarketingMetadataDao().getAllColumns().length;

        FeedMarketingMetadata feedCardMetaDataMarketingMetadata2 = loadCurrentOther(daoSession.getFeedMarketingMetadataDao(), cursor, offset);
        entity.setFeedCardMetaDataMarketingMetadata2(feedCardMetaDataMarketingMetadata2);
        offset += daoSession.getFeedMarketingMetadataDao().getAllColumns().length;

        FeedListMetadata feedCardMetaDataListMetadata = loadCurrentOther(daoSession.getFeedListMetadataDao(), cursor, offset);
        entity.setFeedCardMetaDataListMetadata(feedCardMetaDataListMetadata);
        offset += daoSession.getFeedListMetadataDao().getAllColumns().length;

        FeedRecommendedMetadata feedCardMetaDataRecommendedMetadata = loadCurrentOther(daoSession.getFeedRecommendedMetadataDao(), cursor, offset);
        entity.setFeedCardMetaDataRecommendedMetadata(feedCardMetaDataRecommendedMetadata);
        offset += daoSession.getFeedRecommendedMetadataDao().getAllColumns().length;

        // The last block needs no offset step because nothing is read after it.
        FeedGreetingMetadata feedCardMetaDataGreetingMetadata = loadCurrentOther(daoSession.getFeedGreetingMetadataDao(), cursor, offset);
        entity.setFeedCardMetaDataGreetingMetadata(feedCardMetaDataGreetingMetadata);

        return entity;    
    }

    public FeedCardMetadata loadDeep(Long key) {
        // Only a single-column primary key is supported, since the WHERE clause binds exactly one
        // value.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test on this table's primary key with alias T, with one argument
        // placeholder filled from keyArray.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as text because rawQuery takes string arguments.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null; more than one row means the key is not unique and raises
            // IllegalStateException instead of picking one.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passing true lets loadCurrent take the identity-scope lock itself for this single
            // row.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the null return and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new FeedCardMetadata objects. */
    public List<FeedCardMetadata> loadAllDeepFromCursor(Cursor cursor) {
        // The count sizes the list and the identity-scope reservation in advance; an empty cursor
        // skips the locking and returns an empty list.
        int count = cursor.getCount();
        List<FeedCardMetadata> list = new ArrayList<FeedCardMetadata>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The scope is locked once for the whole batch, which is why each row below is
                // loaded with lock false.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally keeps the scope usable if loading a row throws; the cursor
                // itself is not closed here and stays the caller's to close.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }    
    
    /**
     * Same as loadAllDeepFromCursor but closes the cursor whether loading succeeds or throws.
     */
    protected List<FeedCardMetadata> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<FeedCardMetadata> queryDeep(String where, String... selectionArg) {
        // The clause is joined straight after the SELECT's trailing space, so it should start with
        // a keyword such as WHERE and name columns through the aliases T and T0 to T4.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
