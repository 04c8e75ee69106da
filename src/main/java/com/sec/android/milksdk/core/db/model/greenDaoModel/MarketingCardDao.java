/*
 * Maps MarketingCard objects to rows of the MARKETING_CARD SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. The two bindValues overloads write an
 * entity's eleven fields into statement parameters 1 to 11, and the two readEntity methods read
 * them back from cursor columns offset+0 to offset+10, in the same order as the CREATE TABLE
 * columns and the Properties ordinals. The table has no key column, so the key type is Void and
 * every key method returns null or false. When greenDAO attaches an entity, attachEntity hands it
 * the DaoSession given to the two-argument constructor.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MarketingCardDao extends AbstractDao<MarketingCard, Void> {

    /**
     * Shared by createTable and dropTable, so both statements address the same quoted table name.
     */
    public static final String TABLENAME = "MARKETING_CARD";

    /**
     * This constructor leaves daoSession null, so attachEntity passes null to every entity it
     * attaches.
     */
    public MarketingCardDao(DaoConfig config) {
    	super(config);
    }
    
    public MarketingCardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // AbstractDao also receives the session, but this copy is what attachEntity reads when it
        // sets the session on each entity.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "MARKETING_CARD",
        // so running it against an existing table does nothing instead of failing; with false the
        // prefix is an empty string.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the positions used by bindValues (parameters 1 to 11) and
        // readEntity (offset+0 to offset+10); the eight text columns may hold NULL, while the
        // boolean and two int columns are NOT NULL because a value is always bound for them.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" + //
        		
        		"\"TITLE\" TEXT," + // 0: title
        		"\"MEDIA_TYPE\" TEXT," + // 1: mediaType
        		"\"MEDIA_URL\" TEXT," + // 2: mediaUrl
        		"\"DESCRIPTION\" TEXT," + // 3: description
        		"\"BUTTON_TEXT\" TEXT," + // 4: buttonText
        		"\"BUTTON_TARGET_URL\" TEXT," + // 5: buttonTargetUrl
        		"\"MEDIA_TARGET_URL\" TEXT," + // 6: mediaTargetUrl
        		"\"PRICE_TAG\" TEXT," + // 7: priceTag
        		"\"IS_FULLSCREEN\" INTEGER NOT NULL ," + // 8: isFullscreen
        		"\"ASPECT_RATIO_X\" INTEGER NOT NULL ," + // 9: aspectRatioX
        		"\"ASPECT_RATIO_Y\" INTEGER NOT NULL );"); // 10: aspectRatioY
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, dropTable(db, true) runs DROP TABLE IF EXISTS "MARKETING_CARD", which
        // succeeds even when the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MarketingCard entity) {
        // Clearing first matters because a null string is skipped rather than bound: without the
        // reset, a reused statement would keep the previous entity's value in that slot instead of
        // NULL.
        stmt.clearBindings();
 
        // Each parameter index is the column position plus one, so TITLE, column 0, is parameter
        // 1.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(1, title);
        } 
        
        String mediaType = entity.getMediaType();
        if (mediaType != null) {
            stmt.bindString(2, mediaType);
        }
 
        String mediaUrl = entity.getMediaUrl();
        if (mediaUrl != null) {
            stmt.bindString(3, mediaUrl);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String buttonText = entity.getButtonText();
        if (buttonText != null) {
            stmt.bindString(5, buttonText);
        }
 
        String buttonTargetUrl = entity.getButtonTargetUrl();
        if (buttonTargetUrl != null) {
            stmt.bindString(6, buttonTargetUrl);
        }
 
        String mediaTargetUrl = entity.getMediaTargetUrl();
        if (mediaTargetUrl != null) {
            stmt.bindString(7, mediaTargetUrl);
        }
 
        String priceTag = entity.getPriceTag();
        if (priceTag != null) {
            stmt.bindString(8, priceTag);
        }

        // The boolean is stored as 1 or 0 in an INTEGER column; readEntity turns any nonzero value
        // back into true.
        stmt.bindLong(9, entity.getIsFullscreen() ? 1L: 0L);
        // The int values are widened to long for bindLong and come back through cursor.getInt.
        stmt.bindLong(10, entity.getAspectRatioX());
        stmt.bindLong(11, entity.getAspectRatioY());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MarketingCard entity) {
        // Binds the same way as the DatabaseStatement overload, but for Android's SQLiteStatement;
        // the two bodies must change together, or rows written through one path will differ from
        // rows written through the other.
        stmt.clearBindings();
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(1, title);
        } 
        
        String mediaType = entity.getMediaType();
        if (mediaType != null) {
            stmt.bindString(2, mediaType);
        }
 
        String mediaUrl = entity.getMediaUrl();
        if (mediaUrl != null) {
            stmt.bindString(3, mediaUrl);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String buttonText = entity.getButtonText();
        if (buttonText != null) {
            stmt.bindString(5, buttonText);
        }
 
        String buttonTargetUrl = entity.getButtonTargetUrl();
        if (buttonTargetUrl != null) {
            stmt.bindString(6, buttonTargetUrl);
        }
 
        String mediaTargetUrl = entity.getMediaTargetUrl();
        if (mediaTargetUrl != null) {
            stmt.bindString(7, mediaTargetUrl);
        }
 
        String priceTag = entity.getPriceTag();
        if (priceTag != null) {
            stmt.bindString(8, priceTag);
        }

        stmt.bindLong(9, entity.getIsFullscreen() ? 1L: 0L);
        stmt.bindLong(10, entity.getAspectRatioX());
        stmt.bindLong(11, entity.getAspectRatioY());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, so the key is always null.
        return null;
    }

    /** @inheritdoc */
    @Override
    public MarketingCard readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its position, so with offset 3 the title comes from
        // cursor column 3 and aspectRatioY from column 13. Text columns holding NULL become null
        // fields, not empty strings.
        MarketingCard entity = new MarketingCard( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // title
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mediaType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mediaUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // buttonText
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // buttonTargetUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mediaTargetUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // priceTag
            cursor.getShort(offset + 8) != 0, // isFullscreen
            cursor.getInt(offset + 9), // aspectRatioX
            cursor.getInt(offset + 10) // aspectRatioY
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MarketingCard entity, int offset) {
        // Fills an existing instance using the same column mapping as the constructor-based
        // readEntity; both must stay in step with createTable.
        entity.setTitle(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMediaType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMediaUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setButtonText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setButtonTargetUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMediaTargetUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPriceTag(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Column 8 read as a short: 1 gives true and 0 gives false.
        entity.setIsFullscreen(cursor.getShort(offset + 8) != 0);
        entity.setAspectRatioX(cursor.getInt(offset + 9));
        entity.setAspectRatioY(cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(MarketingCard entity, long rowId) {
        // The SQLite row id is ignored because the entity has no field to receive it, and the
        // returned key is null.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(MarketingCard entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MarketingCard entity) {
        // Returns false for every card, so greenDAO never treats a card as already having a key.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be passed to its update
        // operations.
        return true;
    }

	@Override
	protected final void attachEntity(MarketingCard entity) {
	    super.attachEntity(entity);
	    // Runs after the base attach, so every entity greenDAO attaches carries this DAO's
	    // session.
	    entity.__setDaoSession(daoSession);
	}
   
    /**
     * Set only by the two-argument constructor and read only by attachEntity.
     */
    private DaoSession daoSession;
	
    /** Properties of entity MarketingCard.*/
    public static class Properties {

        /** Property Title. */
        public final static Property Title = new Property(0, String.class, "title", false, "TITLE");

        /** Property MediaType. */
        public final static Property MediaType = new Property(1, String.class, "mediaType", false, "MEDIA_TYPE");

        /** Property MediaUrl. */
        public final static Property MediaUrl = new Property(2, String.class, "mediaUrl", false, "MEDIA_URL");

        /** Property Description. */
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");

        /** Property ButtonText. */
        public final static Property ButtonText = new Property(4, String.class, "buttonText", false, "BUTTON_TEXT");

        /** Property ButtonTargetUrl. */
        public final static Property ButtonTargetUrl = new Property(5, String.class, "buttonTargetUrl", false, "BUTTON_TARGET_URL");

        /** Property MediaTargetUrl. */
        public final static Property MediaTargetUrl = new Property(6, String.class, "mediaTargetUrl", false, "MEDIA_TARGET_URL");

        /** Property PriceTag. */
        public final static Property PriceTag = new Property(7, String.class, "priceTag", false, "PRICE_TAG");

        /** Property IsFullscreen. */
        public final static Property IsFullscreen = new Property(8, boolean.class, "isFullscreen", false, "IS_FULLSCREEN");

        /** Property AspectRatioX. */
        public final static Property AspectRatioX = new Property(9, int.class, "aspectRatioX", false, "ASPECT_RATIO_X");

        /** Property AspectRatioY. */
        public final static Property AspectRatioY = new Property(10, int.class, "aspectRatioY", false, "ASPECT_RATIO_Y");

    }
    
}
