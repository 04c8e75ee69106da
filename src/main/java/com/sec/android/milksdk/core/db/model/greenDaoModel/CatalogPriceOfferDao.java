/*
 * Maps CatalogPriceOffer objects to the CATALOG_PRICE_OFFER SQLite table for greenDAO, with one
 * 64-bit key and seventeen text columns. Writes go from the entity through bindValues, which
 * copies each getter into a 1-based statement slot. Reads go the other way through readKey and
 * readEntity, which pull 0-based cursor columns starting at an offset the caller gives.
 * Properties, the CREATE TABLE text, the bind slots and the cursor offsets all use the same column
 * order, so adding or moving a column means changing all four together. Entities that pass through
 * a DAO built with a session get that session in attachEntity.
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
 * DAO for table "CATALOG_PRICE_OFFER".
*/
public class CatalogPriceOfferDao extends AbstractDao<CatalogPriceOffer, Long> {

    /**
     * Table name without quotes; createTable and dropTable spell out the quoted form as separate
     * literals, so renaming the table means changing all three strings.
     */
    public static final String TABLENAME = "CATALOG_PRICE_OFFER";

    /**
     * Properties of entity CatalogPriceOffer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * A Property's first argument is its ordinal, which is the cursor column relative to the
         * entity offset and one less than its bind slot. Only Id is flagged as the primary key,
         * and it maps to the column _id rather than an upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ImageUrl = new Property(1, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property OfferId = new Property(2, String.class, "offerId", false, "OFFER_ID");
        public final static Property PopId = new Property(3, String.class, "popId", false, "POP_ID");
        public final static Property UniqueId = new Property(4, String.class, "uniqueId", false, "UNIQUE_ID");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property SalesPitch = new Property(6, String.class, "salesPitch", false, "SALES_PITCH");
        public final static Property PopTitle = new Property(7, String.class, "popTitle", false, "POP_TITLE");
        public final static Property PopSubcopy = new Property(8, String.class, "popSubcopy", false, "POP_SUBCOPY");
        public final static Property PopLandingPageLinkUrl = new Property(9, String.class, "popLandingPageLinkUrl", false, "POP_LANDING_PAGE_LINK_URL");
        public final static Property PopLandingPageLinkTitle = new Property(10, String.class, "popLandingPageLinkTitle", false, "POP_LANDING_PAGE_LINK_TITLE");
        public final static Property PopLegalPopUrl = new Property(11, String.class, "popLegalPopUrl", false, "POP_LEGAL_POP_URL");
        public final static Property PopLegalHtmlText = new Property(12, String.class, "popLegalHtmlText", false, "POP_LEGAL_HTML_TEXT");
        public final static Property CartDisplayName = new Property(13, String.class, "cartDisplayName", false, "CART_DISPLAY_NAME");
        public final static Property CartDisplayDesc = new Property(14, String.class, "cartDisplayDesc", false, "CART_DISPLAY_DESC");
        public final static Property OrderConfirmDesc = new Property(15, String.class, "orderConfirmDesc", false, "ORDER_CONFIRM_DESC");
        public final static Property DisplayPricingSubText = new Property(16, String.class, "displayPricingSubText", false, "DISPLAY_PRICING_SUB_TEXT");
        /**
         * The last column: ordinal 17, read at offset + 17 and bound at slot 18; it is stored as
         * TEXT, so any numeric reading of it is up to the caller.
         */
        public final static Property FinancingDuration = new Property(17, String.class, "financingDuration", false, "FINANCING_DURATION");
    }

    /**
     * Handed to every entity in attachEntity; it stays null when the one-argument constructor is
     * used, so entities attached by such a DAO receive a null session.
     */
    private DaoSession daoSession;

    /**
     * Builds a DAO without a session; attachEntity then passes null to each entity.
     */
    public CatalogPriceOfferDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session both in the superclass and in daoSession, because attachEntity needs its
     * own reference to pass to entities.
     */
    public CatalogPriceOfferDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS
        // "CATALOG_PRICE_OFFER" (...), so a second call on an existing table does nothing instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the rowid, so
        // an insert with no bound id lets SQLite choose the key; every other column is nullable
        // TEXT with no constraint or index.
        db.execSQL("CREATE TABLE " + constraint + "\"CATALOG_PRICE_OFFER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"IMAGE_URL\" TEXT," + // 1: imageUrl
                "\"OFFER_ID\" TEXT," + // 2: offerId
                "\"POP_ID\" TEXT," + // 3: popId
                "\"UNIQUE_ID\" TEXT," + // 4: uniqueId
                "\"TYPE\" TEXT," + // 5: type
                "\"SALES_PITCH\" TEXT," + // 6: salesPitch
                "\"POP_TITLE\" TEXT," + // 7: popTitle
                "\"POP_SUBCOPY\" TEXT," + // 8: popSubcopy
                "\"POP_LANDING_PAGE_LINK_URL\" TEXT," + // 9: popLandingPageLinkUrl
                "\"POP_LANDING_PAGE_LINK_TITLE\" TEXT," + // 10: popLandingPageLinkTitle
                "\"POP_LEGAL_POP_URL\" TEXT," + // 11: popLegalPopUrl
                "\"POP_LEGAL_HTML_TEXT\" TEXT," + // 12: popLegalHtmlText
                "\"CART_DISPLAY_NAME\" TEXT," + // 13: cartDisplayName
                "\"CART_DISPLAY_DESC\" TEXT," + // 14: cartDisplayDesc
                "\"ORDER_CONFIRM_DESC\" TEXT," + // 15: orderConfirmDesc
                "\"DISPLAY_PRICING_SUB_TEXT\" TEXT," + // 16: displayPricingSubText
                "\"FINANCING_DURATION\" TEXT);"); // 17: financingDuration
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the DROP fails when the table is absent; with true that case is a
        // no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATALOG_PRICE_OFFER\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity. Slots are 1-based, so the field at
     * Property ordinal n goes into slot n + 1; for example, financingDuration at ordinal 17 goes
     * into slot 18.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CatalogPriceOffer entity) {
        // Clearing first matters because greenDAO reuses prepared statements; without it a null
        // field would keep the value bound for the previous entity instead of being written as SQL
        // NULL.
        stmt.clearBindings();
 
        // A null id leaves slot 1 unbound, that is NULL, so on insert SQLite assigns the next
        // rowid, which updateKeyAfterInsert then copies back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Null strings are skipped rather than bound, so after clearBindings they reach the column
        // as NULL, not as an empty string.
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(2, imageUrl);
        }
 
        String offerId = entity.getOfferId();
        if (offerId != null) {
            stmt.bindString(3, offerId);
        }
 
        String popId = entity.getPopId();
        if (popId != null) {
            stmt.bindString(4, popId);
        }
 
        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindString(5, uniqueId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
 
        String salesPitch = entity.getSalesPitch();
        if (salesPitch != null) {
            stmt.bindString(7, salesPitch);
        }
 
        String popTitle = entity.getPopTitle();
        if (popTitle != null) {
            stmt.bindString(8, popTitle);
        }
 
        String popSubcopy = entity.getPopSubcopy();
        if (popSubcopy != null) {
            stmt.bindString(9, popSubcopy);
        }
 
        String popLandingPageLinkUrl = entity.getPopLandingPageLinkUrl();
        if (popLandingPageLinkUrl != null) {
            stmt.bindString(10, popLandingPageLinkUrl);
        }
 
        String popLandingPageLinkTitle = entity.getPopLandingPageLinkTitle();
        if (popLandingPageLinkTitle != null) {
            stmt.bindString(11, popLandingPageLinkTitle);
        }
 
        String popLegalPopUrl = entity.getPopLegalPopUrl();
        if (popLegalPopUrl != null) {
            stmt.bindString(12, popLegalPopUrl);
        }
 
        String popLegalHtmlText = entity.getPopLegalHtmlText();
        if (popLegalHtmlText != null) {
            stmt.bindString(13, popLegalHtmlText);
        }
 
        String cartDisplayName = entity.getCartDisplayName();
        if (cartDisplayName != null) {
            stmt.bindString(14, cartDisplayName);
        }
 
        String cartDisplayDesc = entity.getCartDisplayDesc();
        if (cartDisplayDesc != null) {
            stmt.bindString(15, cartDisplayDesc);
        }
 
        String orderConfirmDesc = entity.getOrderConfirmDesc();
        if (orderConfirmDesc != null) {
            stmt.bindString(16, orderConfirmDesc);
        }
 
        String displayPricingSubText = entity.getDisplayPricingSubText();
        if (displayPricingSubText != null) {
            stmt.bindString(17, displayPricingSubText);
        }
 
        String financingDuration = entity.getFinancingDuration();
        if (financingDuration != null) {
            stmt.bindString(18, financingDuration);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for a raw Android SQLiteStatement; the
     * two bodies must stay identical, or stored rows would differ depending on which statement
     * type greenDAO uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CatalogPriceOffer entity) {
        // As in the other overload, this drops values left over from the statement's previous use.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(2, imageUrl);
        }
 
        String offerId = entity.getOfferId();
        if (offerId != null) {
            stmt.bindString(3, offerId);
        }
 
        String popId = entity.getPopId();
        if (popId != null) {
            stmt.bindString(4, popId);
        }
 
        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindString(5, uniqueId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
 
        String salesPitch = entity.getSalesPitch();
        if (salesPitch != null) {
            stmt.bindString(7, salesPitch);
        }
 
        String popTitle = entity.getPopTitle();
        if (popTitle != null) {
            stmt.bindString(8, popTitle);
        }
 
        String popSubcopy = entity.getPopSubcopy();
        if (popSubcopy != null) {
            stmt.bindString(9, popSubcopy);
        }
 
        String popLandingPageLinkUrl = entity.getPopLandingPageLinkUrl();
        if (popLandingPageLinkUrl != null) {
            stmt.bindString(10, popLandingPageLinkUrl);
        }
 
        String popLandingPageLinkTitle = entity.getPopLandingPageLinkTitle();
        if (popLandingPageLinkTitle != null) {
            stmt.bindString(11, popLandingPageLinkTitle);
        }
 
        String popLegalPopUrl = entity.getPopLegalPopUrl();
        if (popLegalPopUrl != null) {
            stmt.bindString(12, popLegalPopUrl);
        }
 
        String popLegalHtmlText = entity.getPopLegalHtmlText();
        if (popLegalHtmlText != null) {
            stmt.bindString(13, popLegalHtmlText);
        }
 
        String cartDisplayName = entity.getCartDisplayName();
        if (cartDisplayName != null) {
            stmt.bindString(14, cartDisplayName);
        }
 
        String cartDisplayDesc = entity.getCartDisplayDesc();
        if (cartDisplayDesc != null) {
            stmt.bindString(15, cartDisplayDesc);
        }
 
        String orderConfirmDesc = entity.getOrderConfirmDesc();
        if (orderConfirmDesc != null) {
            stmt.bindString(16, orderConfirmDesc);
        }
 
        String displayPricingSubText = entity.getDisplayPricingSubText();
        if (displayPricingSubText != null) {
            stmt.bindString(17, displayPricingSubText);
        }
 
        String financingDuration = entity.getFinancingDuration();
        if (financingDuration != null) {
            stmt.bindString(18, financingDuration);
        }
    }

    /**
     * Runs the superclass bookkeeping first, then passes this DAO's daoSession to the entity
     * through __setDaoSession; with the one-argument constructor that value is null.
     */
    @Override
    protected final void attachEntity(CatalogPriceOffer entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Returns the key from the first column of this entity's block, or null when _id is NULL;
     * offset is where the block starts, for example 0 for a plain query on this table.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from 18 consecutive columns starting at offset, with every NULL column
     * becoming a null field. With offset 4, id comes from column 4 and financingDuration from
     * column 21.
     */
    @Override
    public CatalogPriceOffer readEntity(Cursor cursor, int offset) {
        // Arguments follow column order and must match the constructor's parameter order; all 17
        // values after id are Strings, so a swap would still compile but put values into the wrong
        // fields.
        CatalogPriceOffer entity = new CatalogPriceOffer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // imageUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // offerId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // popId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // uniqueId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // salesPitch
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // popTitle
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // popSubcopy
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // popLandingPageLinkUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // popLandingPageLinkTitle
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // popLegalPopUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // popLegalHtmlText
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // cartDisplayName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // cartDisplayDesc
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // orderConfirmDesc
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // displayPricingSubText
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // financingDuration
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the cursor, and a NULL column sets its
     * field to null, so no earlier value survives; column positions are the same as in the
     * constructor-based readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, CatalogPriceOffer entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImageUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOfferId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPopId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUniqueId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSalesPitch(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPopTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPopSubcopy(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPopLandingPageLinkUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPopLandingPageLinkTitle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPopLegalPopUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPopLegalHtmlText(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCartDisplayName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCartDisplayDesc(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOrderConfirmDesc(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDisplayPricingSubText(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setFinancingDuration(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /**
     * Called after an insert with SQLite's row id; because _id aliases the rowid, this is the
     * stored key, and writing it into the entity lets later updates and deletes find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(CatalogPriceOffer entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Null-safe: a null entity yields null instead of an exception.
     */
    @Override
    public Long getKey(CatalogPriceOffer entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this calls getId on the entity directly, so callers must pass a non-null
     * entity; it returns false for an entity whose id is null, such as one not yet inserted.
     */
    @Override
    public boolean hasKey(CatalogPriceOffer entity) {
        return entity.getId() != null;
    }

    /**
     * Declares the entity mutable to greenDAO; the refresh-style readEntity and
     * updateKeyAfterInsert both write into existing instances.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
