/*
 * Maps FeedMarketingMetadata objects to and from the FEED_MARKETING_METADATA SQLite table, keyed
 * by a Long in column _id. The Properties class fixes each field's ordinal and column name. The
 * same ordinals set createTable's column order, the 1-based bind positions in bindValues (ordinal
 * plus 1) and the cursor positions in readEntity (offset plus ordinal), so adding or moving a
 * column means changing all of them together. AbstractDao drives these callbacks: bindValues when
 * writing, readEntity and readKey when loading, updateKeyAfterInsert after an insert, and
 * attachEntity for entities it tracks. attachEntity hands the session to each entity so that the
 * entity's own delete, refresh and update work.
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
 * DAO for table "FEED_MARKETING_METADATA".
 */
public class FeedMarketingMetadataDao extends AbstractDao<FeedMarketingMetadata, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "FEED_MARKETING_METADATA";

    /**
     * Properties of entity FeedMarketingMetadata.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is flagged as the primary key (the true argument), and it maps to column _id
         * rather than an upper-cased field name. Ordinal 0 here is cursor offset 0 and bind
         * position 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FeedMarkingMetadataMediaType = new Property(1, String.class, "feedMarkingMetadataMediaType", false, "FEED_MARKING_METADATA_MEDIA_TYPE");
        public final static Property FeedMarkingMetadataMediaUrl = new Property(2, String.class, "feedMarkingMetadataMediaUrl", false, "FEED_MARKING_METADATA_MEDIA_URL");
        public final static Property FeedMarkingMetadataMediaTargetUrl = new Property(3, String.class, "feedMarkingMetadataMediaTargetUrl", false, "FEED_MARKING_METADATA_MEDIA_TARGET_URL");
        public final static Property FeedMarkingMetadataButtonText = new Property(4, String.class, "feedMarkingMetadataButtonText", false, "FEED_MARKING_METADATA_BUTTON_TEXT");
        public final static Property FeedMarkingMetadataDescription = new Property(5, String.class, "feedMarkingMetadataDescription", false, "FEED_MARKING_METADATA_DESCRIPTION");
        public final static Property FeedMarkingMetadataButtonTargetUrl = new Property(6, String.class, "feedMarkingMetadataButtonTargetUrl", false, "FEED_MARKING_METADATA_BUTTON_TARGET_URL");
        public final static Property FeedMarkingMetadataPriceTag = new Property(7, String.class, "feedMarkingMetadataPriceTag", false, "FEED_MARKING_METADATA_PRICE_TAG");
        /**
         * Declared with boolean.class. The column is INTEGER, and bindValues and readEntity
         * convert between true/false and 1/0.
         */
        public final static Property FeedMarkingMetadataIsFullscreen = new Property(8, boolean.class, "feedMarkingMetadataIsFullscreen", false, "FEED_MARKING_METADATA_IS_FULLSCREEN");
        public final static Property FeedMarkingMetadataAspectRatioX = new Property(9, int.class, "feedMarkingMetadataAspectRatioX", false, "FEED_MARKING_METADATA_ASPECT_RATIO_X");
        public final static Property FeedMarkingMetadataAspectRatioY = new Property(10, int.class, "feedMarkingMetadataAspectRatioY", false, "FEED_MARKING_METADATA_ASPECT_RATIO_Y");
        public final static Property FeedMarkingMetadataHeaderAspectRatioX = new Property(11, int.class, "feedMarkingMetadataHeaderAspectRatioX", false, "FEED_MARKING_METADATA_HEADER_ASPECT_RATIO_X");
        /**
         * Its column name keeps the GET_ prefix of the field name. Queries built through this
         * Property therefore reference GET_FEED_MARKING_METADATA_HEADER_ASPECT_RATIO_Y.
         */
        public final static Property GetFeedMarkingMetadataHeaderAspectRatioY = new Property(12, int.class, "getFeedMarkingMetadataHeaderAspectRatioY", false, "GET_FEED_MARKING_METADATA_HEADER_ASPECT_RATIO_Y");
        public final static Property FeedMarkingMetadataHeaderImgURL = new Property(13, String.class, "feedMarkingMetadataHeaderImgURL", false, "FEED_MARKING_METADATA_HEADER_IMG_URL");
    }

    /**
     * Stays null when the DAO is built with the config-only constructor. attachEntity then passes
     * null, and the entities it attaches cannot delete, refresh or update themselves.
     */
    private DaoSession daoSession;


    /**
     * With no session, attachEntity hands null to each entity, so every entity this DAO loads or
     * inserts stays detached.
     */
    public FeedMarketingMetadataDao(DaoConfig config) {
        super(config);
    }

    public FeedMarketingMetadataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to both CREATE TABLE and CREATE INDEX. With ifNotExists true,
        // calling this on an existing schema is a no-op rather than an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Strings become nullable TEXT columns, while the boolean and the four ints become INTEGER
        // NOT NULL, matching their primitive fields, which can never be null.
        db.execSQL("CREATE TABLE " + constraint + "\"FEED_MARKETING_METADATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FEED_MARKING_METADATA_MEDIA_TYPE\" TEXT," + // 1: feedMarkingMetadataMediaType
                "\"FEED_MARKING_METADATA_MEDIA_URL\" TEXT," + // 2: feedMarkingMetadataMediaUrl
                "\"FEED_MARKING_METADATA_MEDIA_TARGET_URL\" TEXT," + // 3: feedMarkingMetadataMediaTargetUrl
                "\"FEED_MARKING_METADATA_BUTTON_TEXT\" TEXT," + // 4: feedMarkingMetadataButtonText
                "\"FEED_MARKING_METADATA_DESCRIPTION\" TEXT," + // 5: feedMarkingMetadataDescription
                "\"FEED_MARKING_METADATA_BUTTON_TARGET_URL\" TEXT," + // 6: feedMarkingMetadataButtonTargetUrl
                "\"FEED_MARKING_METADATA_PRICE_TAG\" TEXT," + // 7: feedMarkingMetadataPriceTag
                "\"FEED_MARKING_METADATA_IS_FULLSCREEN\" INTEGER NOT NULL ," + // 8: feedMarkingMetadataIsFullscreen
                "\"FEED_MARKING_METADATA_ASPECT_RATIO_X\" INTEGER NOT NULL ," + // 9: feedMarkingMetadataAspectRatioX
                "\"FEED_MARKING_METADATA_ASPECT_RATIO_Y\" INTEGER NOT NULL ," + // 10: feedMarkingMetadataAspectRatioY
                "\"FEED_MARKING_METADATA_HEADER_ASPECT_RATIO_X\" INTEGER NOT NULL ," + // 11: feedMarkingMetadataHeaderAspectRatioX
                "\"GET_FEED_MARKING_METADATA_HEADER_ASPECT_RATIO_Y\" INTEGER NOT NULL ," + // 12: getFeedMarkingMetadataHeaderAspectRatioY
                "\"FEED_MARKING_METADATA_HEADER_IMG_URL\" TEXT);"); // 13: feedMarkingMetadataHeaderImgURL
        // Builds an ascending index on _id, the same column that INTEGER PRIMARY KEY already makes
        // the rowid.
        db.execSQL("CREATE INDEX " + constraint + "IDX_FEED_MARKETING_METADATA__id ON \"FEED_MARKETING_METADATA\"" +
                " (\"_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is absent makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FEED_MARKETING_METADATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FeedMarketingMetadata entity) {
        // Clearing first matters because the statement can be reused across entities. Null fields
        // are skipped rather than bound, so without this they would keep the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves position 1 as NULL. On insert, SQLite then picks the next rowid, which
        // updateKeyAfterInsert copies back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String feedMarkingMetadataMediaType = entity.getFeedMarkingMetadataMediaType();
        if (feedMarkingMetadataMediaType != null) {
            stmt.bindString(2, feedMarkingMetadataMediaType);
        }

        String feedMarkingMetadataMediaUrl = entity.getFeedMarkingMetadataMediaUrl();
        if (feedMarkingMetadataMediaUrl != null) {
            stmt.bindString(3, feedMarkingMetadataMediaUrl);
        }

        String feedMarkingMetadataMediaTargetUrl = entity.getFeedMarkingMetadataMediaTargetUrl();
        if (feedMarkingMetadataMediaTargetUrl != null) {
            stmt.bindString(4, feedMarkingMetadataMediaTargetUrl);
        }

        String feedMarkingMetadataButtonText = entity.getFeedMarkingMetadataButtonText();
        if (feedMarkingMetadataButtonText != null) {
            stmt.bindString(5, feedMarkingMetadataButtonText);
        }

        String feedMarkingMetadataDescription = entity.getFeedMarkingMetadataDescription();
        if (feedMarkingMetadataDescription != null) {
            stmt.bindString(6, feedMarkingMetadataDescription);
        }

        String feedMarkingMetadataButtonTargetUrl = entity.getFeedMarkingMetadataButtonTargetUrl();
        if (feedMarkingMetadataButtonTargetUrl != null) {
            stmt.bindString(7, feedMarkingMetadataButtonTargetUrl);
        }

        String feedMarkingMetadataPriceTag = entity.getFeedMarkingMetadataPriceTag();
        if (feedMarkingMetadataPriceTag != null) {
            stmt.bindString(8, feedMarkingMetadataPriceTag);
        }
        // Encodes the flag as 1 or 0. readEntity decodes it with != 0, so any nonzero stored value
        // reads back as true.
        stmt.bindLong(9, entity.getFeedMarkingMetadataIsFullscreen() ? 1L: 0L);
        stmt.bindLong(10, entity.getFeedMarkingMetadataAspectRatioX());
        stmt.bindLong(11, entity.getFeedMarkingMetadataAspectRatioY());
        stmt.bindLong(12, entity.getFeedMarkingMetadataHeaderAspectRatioX());
        // Each int widens to long for bindLong. Position 13 is ordinal 12, the GET_ column.
        stmt.bindLong(13, entity.getGetFeedMarkingMetadataHeaderAspectRatioY());

        String feedMarkingMetadataHeaderImgURL = entity.getFeedMarkingMetadataHeaderImgURL();
        if (feedMarkingMetadataHeaderImgURL != null) {
            // Position 14 is ordinal 13, the last column. A null header URL stays NULL because of
            // the clearBindings above.
            stmt.bindString(14, feedMarkingMetadataHeaderImgURL);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FeedMarketingMetadata entity) {
        // The same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement.
        // Any column change must be made in both bodies identically.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String feedMarkingMetadataMediaType = entity.getFeedMarkingMetadataMediaType();
        if (feedMarkingMetadataMediaType != null) {
            stmt.bindString(2, feedMarkingMetadataMediaType);
        }

        String feedMarkingMetadataMediaUrl = entity.getFeedMarkingMetadataMediaUrl();
        if (feedMarkingMetadataMediaUrl != null) {
            stmt.bindString(3, feedMarkingMetadataMediaUrl);
        }

        String feedMarkingMetadataMediaTargetUrl = entity.getFeedMarkingMetadataMediaTargetUrl();
        if (feedMarkingMetadataMediaTargetUrl != null) {
            stmt.bindString(4, feedMarkingMetadataMediaTargetUrl);
        }

        String feedMarkingMetadataButtonText = entity.getFeedMarkingMetadataButtonText();
        if (feedMarkingMetadataButtonText != null) {
            stmt.bindString(5, feedMarkingMetadataButtonText);
        }

        String feedMarkingMetadataDescription = entity.getFeedMarkingMetadataDescription();
        if (feedMarkingMetadataDescription != null) {
            stmt.bindString(6, feedMarkingMetadataDescription);
        }

        String feedMarkingMetadataButtonTargetUrl = entity.getFeedMarkingMetadataButtonTargetUrl();
        if (feedMarkingMetadataButtonTargetUrl != null) {
            stmt.bindString(7, feedMarkingMetadataButtonTargetUrl);
        }

        String feedMarkingMetadataPriceTag = entity.getFeedMarkingMetadataPriceTag();
        if (feedMarkingMetadataPriceTag != null) {
            stmt.bindString(8, feedMarkingMetadataPriceTag);
        }
        stmt.bindLong(9, entity.getFeedMarkingMetadataIsFullscreen() ? 1L: 0L);
        stmt.bindLong(10, entity.getFeedMarkingMetadataAspectRatioX());
        stmt.bindLong(11, entity.getFeedMarkingMetadataAspectRatioY());
        stmt.bindLong(12, entity.getFeedMarkingMetadataHeaderAspectRatioX());
        stmt.bindLong(13, entity.getGetFeedMarkingMetadataHeaderAspectRatioY());

        String feedMarkingMetadataHeaderImgURL = entity.getFeedMarkingMetadataHeaderImgURL();
        if (feedMarkingMetadataHeaderImgURL != null) {
            stmt.bindString(14, feedMarkingMetadataHeaderImgURL);
        }
    }

    @Override
    protected final void attachEntity(FeedMarketingMetadata entity) {
        super.attachEntity(entity);
        // The base attach runs first, then the entity receives this DAO's session. If the session
        // is null, the entity stays detached.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset plus 0, mapping SQL NULL to a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FeedMarketingMetadata readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset plus 13. For example, with offset
        // 5, the id is read at column 5, the fullscreen flag at column 13 (nonzero means true) and
        // the header URL at column 18. Nullable TEXT columns are null-checked, but the NOT NULL
        // int columns are read directly.
        FeedMarketingMetadata entity = new FeedMarketingMetadata( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // feedMarkingMetadataMediaType
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // feedMarkingMetadataMediaUrl
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // feedMarkingMetadataMediaTargetUrl
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // feedMarkingMetadataButtonText
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // feedMarkingMetadataDescription
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // feedMarkingMetadataButtonTargetUrl
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // feedMarkingMetadataPriceTag
                cursor.getShort(offset + 8) != 0, // feedMarkingMetadataIsFullscreen
                cursor.getInt(offset + 9), // feedMarkingMetadataAspectRatioX
                cursor.getInt(offset + 10), // feedMarkingMetadataAspectRatioY
                cursor.getInt(offset + 11), // feedMarkingMetadataHeaderAspectRatioX
                cursor.getInt(offset + 12), // getFeedMarkingMetadataHeaderAspectRatioY
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // feedMarkingMetadataHeaderImgURL
        );
        // The returned entity is not yet attached. AbstractDao attaches it separately through
        // attachEntity.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FeedMarketingMetadata entity, int offset) {
        // Fills an existing instance in place instead of allocating a new one, overwriting every
        // field, including the id, with the row's values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFeedMarkingMetadataMediaType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFeedMarkingMetadataMediaUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFeedMarkingMetadataMediaTargetUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFeedMarkingMetadataButtonText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFeedMarkingMetadataDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFeedMarkingMetadataButtonTargetUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFeedMarkingMetadataPriceTag(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Uses the same nonzero-means-true rule as the constructor path in the other readEntity.
        entity.setFeedMarkingMetadataIsFullscreen(cursor.getShort(offset + 8) != 0);
        entity.setFeedMarkingMetadataAspectRatioX(cursor.getInt(offset + 9));
        entity.setFeedMarkingMetadataAspectRatioY(cursor.getInt(offset + 10));
        entity.setFeedMarkingMetadataHeaderAspectRatioX(cursor.getInt(offset + 11));
        entity.setGetFeedMarkingMetadataHeaderAspectRatioY(cursor.getInt(offset + 12));
        entity.setFeedMarkingMetadataHeaderImgURL(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }

    @Override
    protected final Long updateKeyAfterInsert(FeedMarketingMetadata entity, long rowId) {
        // Stores the SQLite rowid as the id, so hasKey returns true afterwards and later update or
        // delete calls target this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FeedMarketingMetadata entity) {
        // Tolerates a null entity by returning null. By contrast, hasKey calls getId directly and
        // needs a non-null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FeedMarketingMetadata entity) {
        // Only checks for a non-null id, not whether a row with that id exists in the table.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
