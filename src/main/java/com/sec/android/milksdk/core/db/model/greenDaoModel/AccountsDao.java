/*
 * Maps Accounts entities to rows of the ACCOUNTS SQLite table for greenDAO's AbstractDao, keyed by
 * a nullable Long row id. Four places describe the same twenty columns in the same order: the
 * Properties ordinals, the column list in createTable, the 1-based bind indexes in bindValues, and
 * the 0-based cursor offsets in readEntity. A column change must therefore touch all four
 * together. On insert the base class binds the entity through bindValues and passes the new row id
 * to updateKeyAfterInsert. On load it reads rows through readKey and readEntity, then attaches
 * each entity, which hands it the session held here.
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
 * DAO for table "ACCOUNTS".
*/
public class AccountsDao extends AbstractDao<Accounts, Long> {

    /**
     * Matches the quoted table name used in the CREATE and DROP statements below, so renaming it
     * means changing those literals as well.
     */
    public static final String TABLENAME = "ACCOUNTS";

    /**
     * Properties of entity Accounts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only ordinal 0 passes true as the primary-key flag, and it maps to column _id. Each
         * ordinal equals the offset readEntity adds and is one less than the bind index used in
         * bindValues: StoreId has ordinal 2, cursor offset+2 and bind index 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property StoreId = new Property(2, String.class, "storeId", false, "STORE_ID");
        public final static Property StoreName = new Property(3, String.class, "storeName", false, "STORE_NAME");
        /**
         * Booleans are stored as INTEGER 0 or 1. bindValues writes 1L or 0L, and readEntity treats
         * any nonzero short as true.
         */
        public final static Property IsActive = new Property(4, boolean.class, "isActive", false, "IS_ACTIVE");
        public final static Property Email = new Property(5, String.class, "email", false, "EMAIL");
        public final static Property Mobile = new Property(6, String.class, "mobile", false, "MOBILE");
        public final static Property AccessToken = new Property(7, String.class, "accessToken", false, "ACCESS_TOKEN");
        public final static Property Firstname = new Property(8, String.class, "firstname", false, "FIRSTNAME");
        public final static Property Lastname = new Property(9, String.class, "lastname", false, "LASTNAME");
        public final static Property OtpVerifiedPhoneNumber = new Property(10, String.class, "otpVerifiedPhoneNumber", false, "OTP_VERIFIED_PHONE_NUMBER");
        public final static Property IsOtpVerified = new Property(11, boolean.class, "isOtpVerified", false, "IS_OTP_VERIFIED");
        public final static Property JwtToken = new Property(12, String.class, "jwtToken", false, "JWT_TOKEN");
        public final static Property SsoGuid = new Property(13, String.class, "ssoGuid", false, "SSO_GUID");
        public final static Property ApiServerUrl = new Property(14, String.class, "apiServerUrl", false, "API_SERVER_URL");
        /**
         * Primitive long, unlike ExpiryTime's boxed Long, so RECENT_LOGIN_TIME is NOT NULL and is
         * always bound, while EXPIRY_TIME may hold NULL.
         */
        public final static Property RecentLoginTime = new Property(15, long.class, "recentLoginTime", false, "RECENT_LOGIN_TIME");
        public final static Property IsAccountLoggedIn = new Property(16, boolean.class, "isAccountLoggedIn", false, "IS_ACCOUNT_LOGGED_IN");
        public final static Property IsMobileNumberLinkingPopupDisplayed = new Property(17, boolean.class, "isMobileNumberLinkingPopupDisplayed", false, "IS_MOBILE_NUMBER_LINKING_POPUP_DISPLAYED");
        public final static Property IsAccountExpired = new Property(18, boolean.class, "isAccountExpired", false, "IS_ACCOUNT_EXPIRED");
        public final static Property ExpiryTime = new Property(19, Long.class, "expiryTime", false, "EXPIRY_TIME");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity then hands entities a null session.
     */
    private DaoSession daoSession;


    public AccountsDao(DaoConfig config) {
        super(config);
    }
    
    public AccountsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // STORE_ID and JWT_TOKEN are NOT NULL UNIQUE, so inserting a second account with an
        // existing store id or JWT token fails with a constraint error. _id is AUTOINCREMENT, so
        // inserting with a null id gets a fresh row id.
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" TEXT NOT NULL ," + // 1: type
                "\"STORE_ID\" TEXT NOT NULL UNIQUE ," + // 2: storeId
                "\"STORE_NAME\" TEXT," + // 3: storeName
                "\"IS_ACTIVE\" INTEGER NOT NULL ," + // 4: isActive
                "\"EMAIL\" TEXT," + // 5: email
                "\"MOBILE\" TEXT," + // 6: mobile
                "\"ACCESS_TOKEN\" TEXT," + // 7: accessToken
                "\"FIRSTNAME\" TEXT," + // 8: firstname
                "\"LASTNAME\" TEXT," + // 9: lastname
                "\"OTP_VERIFIED_PHONE_NUMBER\" TEXT," + // 10: otpVerifiedPhoneNumber
                "\"IS_OTP_VERIFIED\" INTEGER NOT NULL ," + // 11: isOtpVerified
                "\"JWT_TOKEN\" TEXT NOT NULL UNIQUE ," + // 12: jwtToken
                "\"SSO_GUID\" TEXT," + // 13: ssoGuid
                "\"API_SERVER_URL\" TEXT," + // 14: apiServerUrl
                "\"RECENT_LOGIN_TIME\" INTEGER NOT NULL ," + // 15: recentLoginTime
                "\"IS_ACCOUNT_LOGGED_IN\" INTEGER NOT NULL ," + // 16: isAccountLoggedIn
                "\"IS_MOBILE_NUMBER_LINKING_POPUP_DISPLAYED\" INTEGER NOT NULL ," + // 17: isMobileNumberLinkingPopupDisplayed
                "\"IS_ACCOUNT_EXPIRED\" INTEGER NOT NULL ," + // 18: isAccountExpired
                "\"EXPIRY_TIME\" INTEGER);"); // 19: expiryTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist fails instead of being
        // ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Accounts entity) {
        // Nullable fields are bound only when non-null, so clearing first is what makes a skipped
        // index NULL. Without it, a reused statement would keep the previous entity's value at
        // that index.
        stmt.clearBindings();
 
        // A null id leaves index 1 NULL so SQLite assigns the row id; a set id is written as
        // given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Type and StoreId are bound without a null check, so their getters must return non-null
        // values for these NOT NULL columns.
        stmt.bindString(2, entity.getType());
        stmt.bindString(3, entity.getStoreId());
 
        String storeName = entity.getStoreName();
        if (storeName != null) {
            stmt.bindString(4, storeName);
        }
        // true becomes 1 and false 0; an active account stores IS_ACTIVE = 1.
        stmt.bindLong(5, entity.getIsActive() ? 1L: 0L);
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(7, mobile);
        }
 
        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(8, accessToken);
        }
 
        String firstname = entity.getFirstname();
        if (firstname != null) {
            stmt.bindString(9, firstname);
        }
 
        String lastname = entity.getLastname();
        if (lastname != null) {
            stmt.bindString(10, lastname);
        }
 
        String otpVerifiedPhoneNumber = entity.getOtpVerifiedPhoneNumber();
        if (otpVerifiedPhoneNumber != null) {
            stmt.bindString(11, otpVerifiedPhoneNumber);
        }
        stmt.bindLong(12, entity.getIsOtpVerified() ? 1L: 0L);
        // Bound without a null check, like Type and StoreId, because JWT_TOKEN is NOT NULL UNIQUE.
        stmt.bindString(13, entity.getJwtToken());
 
        String ssoGuid = entity.getSsoGuid();
        if (ssoGuid != null) {
            stmt.bindString(14, ssoGuid);
        }
 
        String apiServerUrl = entity.getApiServerUrl();
        if (apiServerUrl != null) {
            stmt.bindString(15, apiServerUrl);
        }
        stmt.bindLong(16, entity.getRecentLoginTime());
        stmt.bindLong(17, entity.getIsAccountLoggedIn() ? 1L: 0L);
        stmt.bindLong(18, entity.getIsMobileNumberLinkingPopupDisplayed() ? 1L: 0L);
        stmt.bindLong(19, entity.getIsAccountExpired() ? 1L: 0L);
 
        // Last placeholder, index 20; a null expiry leaves EXPIRY_TIME NULL.
        Long expiryTime = entity.getExpiryTime();
        if (expiryTime != null) {
            stmt.bindLong(20, expiryTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Accounts entity) {
        // Same bindings as the DatabaseStatement overload, applied to a raw Android
        // SQLiteStatement. The two overloads must stay identical index for index.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Android's SQLiteStatement.bindString throws IllegalArgumentException for null, so a null
        // type, store id or JWT token fails here before any SQL runs.
        stmt.bindString(2, entity.getType());
        stmt.bindString(3, entity.getStoreId());
 
        String storeName = entity.getStoreName();
        if (storeName != null) {
            stmt.bindString(4, storeName);
        }
        stmt.bindLong(5, entity.getIsActive() ? 1L: 0L);
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(7, mobile);
        }
 
        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(8, accessToken);
        }
 
        String firstname = entity.getFirstname();
        if (firstname != null) {
            stmt.bindString(9, firstname);
        }
 
        String lastname = entity.getLastname();
        if (lastname != null) {
            stmt.bindString(10, lastname);
        }
 
        String otpVerifiedPhoneNumber = entity.getOtpVerifiedPhoneNumber();
        if (otpVerifiedPhoneNumber != null) {
            stmt.bindString(11, otpVerifiedPhoneNumber);
        }
        stmt.bindLong(12, entity.getIsOtpVerified() ? 1L: 0L);
        stmt.bindString(13, entity.getJwtToken());
 
        String ssoGuid = entity.getSsoGuid();
        if (ssoGuid != null) {
            stmt.bindString(14, ssoGuid);
        }
 
        String apiServerUrl = entity.getApiServerUrl();
        if (apiServerUrl != null) {
            stmt.bindString(15, apiServerUrl);
        }
        stmt.bindLong(16, entity.getRecentLoginTime());
        stmt.bindLong(17, entity.getIsAccountLoggedIn() ? 1L: 0L);
        stmt.bindLong(18, entity.getIsMobileNumberLinkingPopupDisplayed() ? 1L: 0L);
        stmt.bindLong(19, entity.getIsAccountExpired() ? 1L: 0L);
 
        Long expiryTime = entity.getExpiryTime();
        if (expiryTime != null) {
            stmt.bindLong(20, expiryTime);
        }
    }

    @Override
    protected final void attachEntity(Accounts entity) {
        // The base class registers the entity first, then the session held by this DAO is given to
        // the entity. With the one-argument constructor that session is null.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at the given offset and returns null for a NULL column rather than whatever
        // getLong yields for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Accounts readEntity(Cursor cursor, int offset) {
        // offset is the position of _id within the cursor row, so a query that selects other
        // columns first still reads these twenty in order; with offset 3, STORE_ID comes from
        // column 5. NOT NULL columns are read without an isNull check, while nullable ones map
        // NULL to null.
        Accounts entity = new Accounts( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // type
            cursor.getString(offset + 2), // storeId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // storeName
            cursor.getShort(offset + 4) != 0, // isActive
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // email
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mobile
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // accessToken
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // firstname
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lastname
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // otpVerifiedPhoneNumber
            cursor.getShort(offset + 11) != 0, // isOtpVerified
            cursor.getString(offset + 12), // jwtToken
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ssoGuid
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // apiServerUrl
            cursor.getLong(offset + 15), // recentLoginTime
            cursor.getShort(offset + 16) != 0, // isAccountLoggedIn
            cursor.getShort(offset + 17) != 0, // isMobileNumberLinkingPopupDisplayed
            cursor.getShort(offset + 18) != 0, // isAccountExpired
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19) // expiryTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Accounts entity, int offset) {
        // Refills an existing entity in place using the same offsets and null handling as the
        // constructing overload above, so the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getString(offset + 1));
        entity.setStoreId(cursor.getString(offset + 2));
        entity.setStoreName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsActive(cursor.getShort(offset + 4) != 0);
        entity.setEmail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMobile(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAccessToken(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFirstname(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLastname(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOtpVerifiedPhoneNumber(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsOtpVerified(cursor.getShort(offset + 11) != 0);
        entity.setJwtToken(cursor.getString(offset + 12));
        entity.setSsoGuid(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setApiServerUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRecentLoginTime(cursor.getLong(offset + 15));
        entity.setIsAccountLoggedIn(cursor.getShort(offset + 16) != 0);
        entity.setIsMobileNumberLinkingPopupDisplayed(cursor.getShort(offset + 17) != 0);
        entity.setIsAccountExpired(cursor.getShort(offset + 18) != 0);
        entity.setExpiryTime(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Accounts entity, long rowId) {
        // Writes SQLite's new row id back into the entity so later update, delete and refresh
        // calls find the row. Inserting with id null into an empty table can set id 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Accounts entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Accounts entity) {
        // Dereferences the entity, so the argument must be non-null; an entity whose id is still
        // null counts as having no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returns true, consistent with the in-place readEntity overload that rewrites every field
        // of an existing entity.
        return true;
    }
    
}
