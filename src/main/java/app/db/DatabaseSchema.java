/*
 * Defines the SQLite schema of the local database. Each TableDefinition constant carries a table
 * name, its CREATE TABLE statement and the CREATE INDEX statements for that table. Nested holder
 * classes build those index statements with createIndexSql or createCompositeIndexSql, and list
 * the column names that callers pass as query projections; most of these lists leave out _id. Each
 * enum constant reads its holder's static index list, so loading the enum also loads every holder
 * class it names. The index statements use IF NOT EXISTS but the table statements do not, so
 * running a table's CREATE text twice on one database fails with a "table already exists" error.
 */
package app.db;

import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import com.renvivel.thirdparty.com.google.common.base.Joiner;

/**
 * Holds only static members. Class initialization sets EMPTY_INDEX_COMMANDS before any enum
 * constant calls getEmptyIndexCommands, and nothing here reads TableDefinition, so no
 * initialization cycle can form.
 */
public final class DatabaseSchema {
    /**
     * Immutable empty list shared by every table with no indexes; calling add on it throws
     * UnsupportedOperationException.
     */
    public static final List<String> EMPTY_INDEX_COMMANDS = Collections.emptyList();

    /**
     * Name, create statement and index statements of each table
     */
    public enum TableDefinition {
        /**
         * UNIQUE over four columns with ON CONFLICT REPLACE means that inserting a second row with
         * the same PatternGUID, PaletteGUID, PaletteColorIndex and Source deletes the old row and
         * stores the new one under a fresh _id. SQLite treats NULLs as distinct in UNIQUE, so rows
         * with a NULL Source never replace each other.
         */
        PATTERN_PALETTE_INFO("PatternPaletteInfo",
                "CREATE TABLE PatternPaletteInfo (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT,PatternGUID TEXT,PaletteGUID TEXT," +
                        "PaletteColorIndex TEXT,Source TEXT,Type TEXT,ColorCount INTEGER," +
                        "ColorIntensities TEXT,Radius TEXT,HiddenIntensity TEXT,extra TEXT," +
                        "isDeleted INTEGER DEFAULT 0, UNIQUE (" +
                        "PatternGUID, PaletteGUID, PaletteColorIndex, " +
                        "Source) ON CONFLICT REPLACE" +
                        ");",
                PatternPaletteInfoTable.indexCommands),
        /**
         * No UNIQUE clause here, so several rows may share a GUID; the three indexes from
         * PatternInfoTable only speed up lookups by GUID, PatternType and SkuGUID.
         */
        PATTERN_INFO("PatternInfo",
                "CREATE TABLE PatternInfo (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT,GUID TEXT,PatternType TEXT," +
                        "Name TEXT,ThumbPath TEXT,Source TEXT,SupportMode TEXT,Version REAL," +
                        "ColorImagePath TEXT,ToolImagePath TEXT,IsNew INTEGER,SkuGUID TEXT," +
                        "ExtraData TEXT,ExtStr1 TEXT,ExtStr2 TEXT,ExtStr3 TEXT,ExtInt1 INTEGER," +
                        "ExtInt2 INTEGER,ExtInt3 INTEGER,TextureSupportedMode TEXT," +
                        "HiddenInRoom TEXT,Positions INTEGER" +
                        ");",
                PatternInfoTable.indexCommands),
        /**
         * PaletteOrder and ColorCount have TEXT affinity, so numbers written to them are stored
         * and compared as text, for example '10' sorts before '9'.
         */
        PALETTE_INFO("PaletteInfo",
                "CREATE TABLE PaletteInfo (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT,GUID TEXT,ColorSetGUID TEXT," +
                        "ColorCount TEXT,Name TEXT,Thumbnail TEXT,Source TEXT,Version REAL," +
                        "PaletteOrder TEXT,isNew INTEGER,SkuGUID TEXT,ExtraData TEXT,Ext1 TEXT," +
                        "Ext2 TEXT,Ext3 TEXT,Ext4 TEXT,Ext5 TEXT" +
                        ");",
                PaletteInfoTable.indexCommands),
        /**
         * Rows inserted without the five Brow columns get 999 in each. A repeated (PatternId,
         * MaskOrder) pair replaces the earlier row.
         */
        MASK_INFO("MaskInfo",
                "CREATE TABLE MaskInfo (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT,PatternId TEXT,MaskOrder TEXT," +
                        "MaskPath TEXT,ExtraData TEXT,Ext_1 TEXT,Ext_2 TEXT,ObbPath TEXT," +
                        "OccluderPath TEXT, HairWarpingStrength INTEGER," +
                        "BrowPositionX INTEGER DEFAULT 999," +
                        "BrowPositionY INTEGER DEFAULT 999," +
                        "BrowThickness INTEGER DEFAULT 999," +
                        "BrowCurvature INTEGER DEFAULT 999," +
                        "BrowDefinition INTEGER DEFAULT 999," +
                        " UNIQUE (PatternId, MaskOrder) ON CONFLICT REPLACE" +
                        ");",
                MaskInfoTable.indexCommands),
        /**
         * Uses the shared empty index list, so only the automatic index behind its UNIQUE
         * constraint exists; the column keeps the spelling TattoMaskPath, which
         * TattooMaskInfoTable.getColumns repeats.
         */
        TATTOO_MASK_INFO("TattooMaskInfo",
                "CREATE TABLE TattooMaskInfo (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT,PatternId TEXT," +
                        "TattooMaskOrder TEXT,TattoMaskPath TEXT,ExtraData TEXT,Ext_1 TEXT," +
                        "Ext_2 TEXT, UNIQUE (PatternId, TattooMaskOrder) ON CONFLICT REPLACE" +
                        ");",
                getEmptyIndexCommands()),
        /**
         * No uniqueness rule, so several rows can hold the same Set_GUID; the single index on
         * Set_GUID serves lookups of a whole set.
         */
        COLOR_INFO("ColorInfo",
                "CREATE TABLE ColorInfo (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT,Set_GUID TEXT,PatternType TEXT," +
                        "Color TEXT,Intensity TEXT,Source TEXT,ExtraData TEXT,Ext_1 TEXT," +
                        "Ext_2 TEXT" +
                        ");",
                ColorInfoTable.indexCommands),
        /**
         * Plain table with no uniqueness rule; its one index is on GUID, built by LookInfoTable.
         */
        LOOK_INFO("LookInfo",
                "CREATE TABLE LookInfo (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT,GUID TEXT,Version REAL,Name TEXT," +
                        "Description TEXT,ThumbImage TEXT,PreviewImage TEXT,Source TEXT," +
                        "SupportMode TEXT,IsNew INTEGER,ExtraData TEXT,ExtStr1 TEXT," +
                        "ExtStr2 TEXT,ExtStr3 TEXT,LookType TEXT,ExtInt1 INTEGER," +
                        "ExtInt2 INTEGER,ExtInt3 INTEGER" +
                        ");",
                LookInfoTable.indexCommands),
        /**
         * Indexed on PresetGUID and PatternGUID through EffectInfoTable; ListOrder is TEXT and
         * compares as text.
         */
        EFFECT_INFO("EffectInfo",
                "CREATE TABLE EffectInfo (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT,GUID TEXT,PresetGUID TEXT," +
                        "PatternGUID TEXT,EffectType TEXT,ColorCount TEXT,ColorSetGUID TEXT," +
                        "Intensity TEXT,ListOrder TEXT,ExtraData TEXT,Ext_1 TEXT,Ext_2 TEXT" +
                        ");",
                EffectInfoTable.indexCommands),
        /**
         * ON CONFLICT IGNORE keeps the first row for a GUID and silently skips later inserts with
         * that GUID, the opposite of the REPLACE tables, which keep the newest row.
         */
        TEXTURE_INFO("TextureInfo",
                "CREATE TABLE TextureInfo (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT,GUID TEXT," +
                        "Thumbnail TEXT,ExtraData TEXT, UNIQUE (GUID) ON CONFLICT IGNORE" +
                        ");",
                TextureInfoTable.indexCommands),
        /**
         * A repeated (PaletteID, TextureID) pair is skipped rather than replaced, so the link
         * table never holds duplicate pairs.
         */
        PALETTE_TEXTURE_INFO("PaletteTextureInfo",
                "CREATE TABLE PaletteTextureInfo (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT,PaletteID TEXT,TextureID TEXT," +
                        "ExtraData TEXT, UNIQUE (PaletteID, TextureID) ON CONFLICT IGNORE" +
                        ");",
                PaletteTextureInfoTable.indexCommands),
        /**
         * BCid is declared BIGINT, which gets INTEGER affinity in SQLite; there is no uniqueness
         * rule, so the same BCid can appear in several rows.
         */
        CATEGORY_METADATA_CACHE("CategoryMetadataCache",
                "CREATE TABLE CategoryMetadataCache (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT,BCid BIGINT," +
                        "JsonString TEXT,Ext_1 TEXT,Ext_2 TEXT" +
                        ");",
                        getEmptyIndexCommands()),
        /**
         * The CREATE text comes from MakeupTemplateFileInfoTable.getCreateTableSql at enum
         * initialization, and a separate empty list stands in for the shared one; both behave the
         * same.
         */
        MAKEUP_TEMPLATE_FILE_INFO("MakeupTemplateFileInfo",
                MakeupTemplateFileInfoTable.getCreateTableSql(),
                Collections.<String>emptyList()),
        /**
         * Same layout idea as CategoryMetadataCache with an added Cid column;
         * MakeupItemCacheTable.getColumns lists its five data columns.
         */
        MAKEUP_ITEM_CACHE("MakeupItemCache",
                "CREATE TABLE MakeupItemCache (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT,MIid BIGINT,Cid BIGINT," +
                        "JsonString TEXT,Ext_1 TEXT,Ext_2 TEXT" +
                        ");",
                        getEmptyIndexCommands()),
        /**
         * Table name SkuCache differs from the constant name; lookups must use tableName.
         * IsDeleted starts at 0 for rows inserted without it.
         */
        SKU_METADATA_CACHE("SkuCache",
                "CREATE TABLE SkuCache (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT,Skuid BIGINT,SkuType TEXT," +
                        "SkuStartDate BIGINT,SkuEndDate BIGINT,JsonString TEXT,Ext_1 TEXT," +
                        "IsDeleted INTEGER DEFAULT 0,Ext_2 TEXT" +
                        ");",
                        getEmptyIndexCommands()),
        /**
         * Declares no _id column and no key, so rows are identified only by SQLite's implicit
         * rowid and exact duplicates can be stored.
         */
        LOOK_CATEGORY_INFO("LookCategoryInfo",
                "CREATE TABLE LookCategoryInfo (" +
                        "GUID TEXT,Type TEXT,Category TEXT," +
                        "ExtStr1 TEXT,ExtStr2 TEXT,ExtInt1 INTEGER,ExtInt2 INTEGER" +
                        ");",
                        getEmptyIndexCommands()),
        /**
         * No _id column; UNIQUE (Lang, Name) with REPLACE means writing the same Lang and Name
         * again overwrites the earlier Value.
         */
        LOCALIZATION_INFO("LocalizationInfo",
                "CREATE TABLE LocalizationInfo (" +
                        "Lang TEXT,Name TEXT,Value TEXT,ExtStr1 TEXT,ExtStr2 TEXT," +
                        "ExtInt1 INTEGER,ExtInt2 INTEGER, UNIQUE (Lang, Name) ON CONFLICT REPLACE" +
                        ");",
                        getEmptyIndexCommands()),
        /**
         * No indexes and no uniqueness rule; StyleInfoTable.getColumns lists the seven data
         * columns in this order.
         */
        STYLE_INFO("StyleInfo",
                "CREATE TABLE StyleInfo (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT,GUID TEXT,ExtraData TEXT," +
                        "Ext1 TEXT,Ext2 TEXT,Ext3 TEXT,Ext4 TEXT,Ext5 TEXT" +
                        ");",
                        getEmptyIndexCommands()),
        /**
         * Column names here are lowercase with underscores, unlike most tables;
         * PaletteStyleInfoTable.getColumns uses the same spelling.
         */
        PALETTE_STYLE_INFO("PaletteStyleInfo",
                "CREATE TABLE PaletteStyleInfo (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT,palette_guid TEXT," +
                        "style_guid TEXT,inner_ratio TEXT,feather_strength TEXT,intensity TEXT" +
                        ");",
                        getEmptyIndexCommands()),
        /**
         * Id is the primary key with no conflict clause, so inserting an existing Id fails with a
         * constraint error unless the caller picks a conflict algorithm. The statement has no
         * trailing semicolon, which SQLite accepts for a single statement.
         */
        ID_SYSTEM_INFO("IdSystemInfo",
                "CREATE TABLE IdSystemInfo (" +
                        "Id TEXT PRIMARY KEY," +
                        "ReferencedIds TEXT, " +
                        "Size INTEGER DEFAULT 0, " +
                        "LastModified INTEGER" +
                        ")",
                IdSystemInfoTable.indexCommands),
        /**
         * Same key rule as IdSystemInfo: a second insert of an existing Id fails by default.
         */
        REFERENCE_ELEMENT_INFO("ReferenceElementInfo",
                "CREATE TABLE ReferenceElementInfo (" +
                        "Id TEXT PRIMARY KEY," +
                        "ReferencedIds TEXT" +
                        ")",
                ReferenceElementInfoTable.indexCommands),
        /**
         * Guid, Type and JsonString must all be supplied on insert because they are NOT NULL
         * without defaults; State starts at 0.
         */
        CACHE_STRATEGY_FOR_CACHE_FIRST_THEN_UPDATE("CacheStrategyForCacheFirstThenUpdate",
                "CREATE TABLE CacheStrategyForCacheFirstThenUpdate (" +
                        "Guid TEXT PRIMARY KEY NOT NULL," +
                        "Type TEXT NOT NULL," +
                        "JsonString TEXT NOT NULL," +
                        "State INTEGER DEFAULT 0" +
                        ");",
                CacheStrategyForCacheFirstThenUpdateTable.indexCommands),
        /**
         * Every column has a default, so NOT NULL holds even when an insert names only some
         * columns; KeyId is the primary key, and a duplicate fails by default.
         */
        ID_USAGE("IdUsage",
                "CREATE TABLE " +
                        "IdUsage" +
                        "(" +
                        "KeyId TEXT PRIMARY KEY NOT NULL DEFAULT ''," +
                        "ValueTimestamp INTEGER DEFAULT 0," +
                        "ValueType TEXT NOT NULL DEFAULT ''," +
                        "ValueFolderPath TEXT NOT NULL DEFAULT ''," +
                        "ValueFolderSizeInByte INTEGER DEFAULT 0" +
                        ");",
                IdUsageTable.indexCommands),
        /**
         * SkuSetID is the primary key; a duplicate insert fails by default, while omitted text
         * columns take their defaults and IsDeleted starts at 0.
         */
        SKU_SET("SkuSet",
                "CREATE TABLE SkuSet (" +
                        "SkuSetID TEXT NOT NULL PRIMARY KEY,Type TEXT DEFAULT ''," +
                        "Vendor TEXT DEFAULT '',CustomerId TEXT DEFAULT ''," +
                        "LastModified BIGINT,MakeupVersion TEXT DEFAULT '',Metadata TEXT DEFAULT ''," +
                        "IsDeleted INTEGER DEFAULT 0" +
                        ");",
                        getEmptyIndexCommands()),
        /**
         * No _id column; a repeated (SkuSetId, SkuGuid, ItemGuid) triple replaces the earlier row,
         * so each SKU item appears once per set.
         */
        SKU_SET_ITEM("SkuSetItem",
                "CREATE TABLE SkuSetItem (" +
                        "SkuSetId TEXT NOT NULL," +
                        "SkuGuid TEXT DEFAULT ''," +
                        "ItemGuid TEXT DEFAULT ''," +
                        "Metadata TEXT DEFAULT ''," +
                        " UNIQUE (SkuSetId, SkuGuid, ItemGuid) ON CONFLICT REPLACE" +
                        ");",
                        getEmptyIndexCommands()),
        /**
         * Each (SkuSetId, SupportedPatternGuid) pair is kept once, with the newest Metadata
         * winning through REPLACE.
         */
        SKU_SET_SUPPORTED_PATTERN("SkuSetSupportedPattern",
                "CREATE TABLE SkuSetSupportedPattern (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "SkuSetId TEXT NOT NULL,SupportedPatternGuid TEXT DEFAULT ''," +
                        "Metadata TEXT DEFAULT ''," +
                        "UNIQUE (SkuSetId, SupportedPatternGuid) ON CONFLICT REPLACE" +
                        ");",
                        getEmptyIndexCommands()),
        /**
         * Each (SkuSetId, WearingStyleGuid) pair is kept once; REPLACE gives the replacing row a
         * new _id.
         */
        SKU_SET_WEARING_STYLE("SkuSetWearingStyle",
                "CREATE TABLE SkuSetWearingStyle (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "SkuSetId TEXT NOT NULL,WearingStyleGuid TEXT DEFAULT ''," +
                        "Metadata TEXT DEFAULT ''," +
                        "UNIQUE (SkuSetId, WearingStyleGuid) ON CONFLICT REPLACE" +
                        ");",
                        getEmptyIndexCommands()),

        /**
         * Same columns and rules as SkuSet but stored in a separate table, so rows in one never
         * affect the other.
         */
        SKU_SET_LIST("SkuSetList",
                "CREATE TABLE SkuSetList (" +
                        "SkuSetID TEXT NOT NULL PRIMARY KEY,Type TEXT DEFAULT ''," +
                        "Vendor TEXT DEFAULT '',CustomerId TEXT DEFAULT ''," +
                        "LastModified BIGINT,MakeupVersion TEXT DEFAULT '',Metadata TEXT DEFAULT ''," +
                        "IsDeleted INTEGER DEFAULT 0" +
                        ");",
                        getEmptyIndexCommands()),
        /**
         * Mirror of SkuSetItem for the SkuSetList tables, with the same triple-column REPLACE
         * rule.
         */
        SKU_SET_LIST_ITEM("SkuSetListItem",
                "CREATE TABLE SkuSetListItem (" +
                        "SkuSetId TEXT NOT NULL," +
                        "SkuGuid TEXT DEFAULT ''," +
                        "ItemGuid TEXT DEFAULT ''," +
                        "Metadata TEXT DEFAULT ''," +
                        " UNIQUE (SkuSetId, SkuGuid, ItemGuid) ON CONFLICT REPLACE" +
                        ");",
                        getEmptyIndexCommands()),
        /**
         * Mirror of SkuSetSupportedPattern for the list tables.
         */
        SKU_SET_LIST_SUPPORTED_PATTERN("SkuSetListSupportedPattern",
                "CREATE TABLE SkuSetListSupportedPattern (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "SkuSetId TEXT NOT NULL,SupportedPatternGuid TEXT DEFAULT ''," +
                        "Metadata TEXT DEFAULT ''," +
                        "UNIQUE (SkuSetId, SupportedPatternGuid) ON CONFLICT REPLACE" +
                        ");",
                        getEmptyIndexCommands()),
        /**
         * Mirror of SkuSetWearingStyle for the list tables.
         */
        SKU_SET_LIST_WEARING_STYLE("SkuSetListWearingStyle",
                "CREATE TABLE SkuSetListWearingStyle (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "SkuSetId TEXT NOT NULL,WearingStyleGuid TEXT DEFAULT ''," +
                        "Metadata TEXT DEFAULT ''," +
                        "UNIQUE (SkuSetId, WearingStyleGuid) ON CONFLICT REPLACE" +
                        ");",
                        getEmptyIndexCommands()),
        /**
         * skuId, lastModified and customerId default to -1 and isDefault and isDeleted to 0 when
         * omitted. skuGuid is NOT NULL and unique with REPLACE, so a newer row for a SKU
         * supersedes the old one.
         */
        SKU("Sku",
                "CREATE TABLE Sku (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT,skuId BIGINT DEFAULT -1," +
                        "skuGuid TEXT NOT NULL,name TEXT,longName TEXT,isDefault INTEGER DEFAULT 0," +
                        "vendor TEXT,startDate BIGINT,endDate BIGINT,featureType TEXT," +
                        "featureSubtype TEXT,lastModified INTEGER DEFAULT -1,info TEXT," +
                        "customerId BIGINT DEFAULT -1,isDeleted INTEGER DEFAULT 0," +
                        "extraInfo TEXT,hidden TEXT,UNIQUE (skuGuid) ON CONFLICT REPLACE" +
                        ");",
                        SkuTable.indexCommands),
        /**
         * Same columns and rules as Sku in a separate table; SkuOnlyTable.columns repeats Sku's
         * list in the same order.
         */
        SKU_ONLY("SkuOnly",
                "CREATE TABLE SkuOnly (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT,skuId BIGINT DEFAULT -1," +
                        "skuGuid TEXT NOT NULL,name TEXT,longName TEXT,isDefault INTEGER DEFAULT 0," +
                        "vendor TEXT,startDate BIGINT,endDate BIGINT,featureType TEXT," +
                        "featureSubtype TEXT,lastModified INTEGER DEFAULT -1,info TEXT," +
                        "customerId BIGINT DEFAULT -1,isDeleted INTEGER DEFAULT 0," +
                        "extraInfo TEXT,hidden TEXT,UNIQUE (skuGuid) ON CONFLICT REPLACE" +
                        ");",
                SkuOnlyTable.indexCommands),
        /**
         * Seven text columns, from itemThumbnailPath to itemLongName, are NOT NULL with no default
         * and must be supplied on every insert. UNIQUE (skuGuid,itemGuid) has no conflict clause,
         * so a duplicate pair makes a plain insert fail instead of replacing the row.
         */
        SKU_ITEM("SkuItem",
                "CREATE TABLE SkuItem (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT,itemGuid TEXT,skuGuid TEXT," +
                        "isHot INTEGER DEFAULT 0,freeSampleUrl TEXT,shoppingUrl TEXT," +
                        "moreInfoUrl TEXT,itemDescription TEXT,customerInfo TEXT," +
                        "isDeleted INTEGER DEFAULT 0,itemThumbnailPath TEXT NOT NULL," +
                        "itemThumbnailIndexedPath TEXT NOT NULL,itemPaletteThumbnail TEXT NOT NULL," +
                        "displayColorList TEXT NOT NULL,colorNumber TEXT NOT NULL," +
                        "itemName TEXT NOT NULL,itemLongName TEXT NOT NULL," +
                        "isIntensitySliderHidden INTEGER DEFAULT 0," +
                        "isRadiusSliderHidden INTEGER DEFAULT 0," +
                        "isHiddenIntensitySliderHidden INTEGER DEFAULT 0," +
                        "isShineIntensitySliderHidden TEXT,extraData TEXT," +
                        "UNIQUE (skuGuid,itemGuid)" +
                        ");",
                SkuItemTable.indexCommands),
        /**
         * Same columns and rules as SkuItem in its own table, including the abort-by-default
         * UNIQUE pair.
         */
        SKU_ITEM_ONLY("SkuItemOnly",
                "CREATE TABLE SkuItemOnly (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT,itemGuid TEXT,skuGuid TEXT," +
                        "isHot INTEGER DEFAULT 0,freeSampleUrl TEXT,shoppingUrl TEXT," +
                        "moreInfoUrl TEXT,itemDescription TEXT,customerInfo TEXT," +
                        "isDeleted INTEGER DEFAULT 0,itemThumbnailPath TEXT NOT NULL," +
                        "itemThumbnailIndexedPath TEXT NOT NULL,itemPaletteThumbnail TEXT NOT NULL," +
                        "displayColorList TEXT NOT NULL,colorNumber TEXT NOT NULL," +
                        "itemName TEXT NOT NULL,itemLongName TEXT NOT NULL," +
                        "isIntensitySliderHidden INTEGER DEFAULT 0," +
                        "isRadiusSliderHidden INTEGER DEFAULT 0," +
                        "isHiddenIntensitySliderHidden INTEGER DEFAULT 0," +
                        "isShineIntensitySliderHidden TEXT,extraData TEXT," +
                        "UNIQUE (skuGuid,itemGuid)" +
                        ");",
                SkuItemOnlyTable.indexCommands),
        /**
         * One row per productGuid; a newer write replaces the older row.
         */
        PRODUCT_MASK_LIST("ProductMaskList",
                "CREATE TABLE ProductMaskList (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT,productGuid TEXT," +
                        "lastModified INTEGER,featureType TEXT," +
                        "UNIQUE (productGuid) ON CONFLICT REPLACE" +
                        ");",
                ProductMaskListTable.indexCommands),
        /**
         * One row per (productGuid, skuGuid) pair, replaced on conflict; indexed on productGuid
         * and featureType.
         */
        PRODUCT_MASK_DETAILS("ProductMaskDetail",
                "CREATE TABLE ProductMaskDetail (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT,productGuid TEXT,skuGuid TEXT," +
                        "lastModified INTEGER,featureType TEXT," +
                        "UNIQUE (productGuid,skuGuid) ON CONFLICT REPLACE" +
                        ");",
                ProductMaskDetailTable.indexCommands),
        /**
         * Uniqueness is on (url, referenceId), so one url downloaded for two different
         * referenceIds yields two rows; size defaults to 0.
         */
        DOWNLOAD_IMAGE("DownloadImage",
                "CREATE TABLE DownloadImage (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT,url TEXT,path TEXT,referenceId TEXT," +
                        "type TEXT,size INTEGER DEFAULT 0,UNIQUE (url,referenceId) ON CONFLICT REPLACE" +
                        ");",
                DownloadImageTable.indexCommands),
        /**
         * ProductId is unique with REPLACE, while Guid only gets a non-unique index, so two
         * products may share a Guid.
         */
        HAIR_CARE_PRODUCT("HairCareProduct",
                "CREATE TABLE HairCareProduct (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "Guid TEXT NOT NULL," +
                        "Type TEXT," +
                        "ProductId TEXT NOT NULL," +
                        "Category TEXT," +
                        "CustomerId INTEGER," +
                        "Vendor TEXT," +
                        "ExpiredDate TEXT," +
                        "LastModified INTEGER," +
                        "ProductLastModified INTEGER," +
                        "MakeupVersion TEXT," +
                        "Metadata TEXT," +
                        "UNIQUE (ProductId) ON CONFLICT REPLACE" +
                        ");",
                HairCareProductTable.indexCommands),
        /**
         * (Type, Id) is unique with REPLACE; the extra index covers Type alone for lookups by
         * Type.
         */
        GENERIC_TAG_GROUP("GenericTagGroup",
                "CREATE TABLE GenericTagGroup (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "Type TEXT NOT NULL," +
                        "Id INTEGER," +
                        "Name TEXT," +
                        "IsFreeTag INTEGER," +
                        "UNIQUE (Type,Id) ON CONFLICT REPLACE" +
                        ");",
                GenericTagGroupTable.indexCommands),
        /**
         * (Type, Id) is unique; the composite index on (Type, TagGroupId) serves listing the tags
         * of one group of a given type.
         */
        GENERIC_TAG("GenericTag",
                "CREATE TABLE GenericTag (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "Type TEXT NOT NULL," +
                        "TagGroupId INTEGER," +
                        "Id INTEGER," +
                        "Name TEXT," +
                        "ImgURL TEXT," +
                        "UNIQUE (Type,Id) ON CONFLICT REPLACE" +
                        ");",
                GenericTagTable.indexCommands),
        /**
         * A tag-to-guid link is unique per (Type, TagId, Guid). The index leads with Type,
         * SubType, TagId and Is3d, the columns used for filtering.
         */
        GENERIC_TAG_GUID("GenericTagGuid",
                "CREATE TABLE GenericTagGuid (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "Type TEXT NOT NULL," +
                        "SubType TEXT NOT NULL," +
                        "TagId INTEGER," +
                        "Is3d INTEGER," +
                        "Guid TEXT NOT NULL," +
                        "UNIQUE (Type,TagId,Guid) ON CONFLICT REPLACE" +
                        ");",
                GenericTagGuidTable.indexCommands),
        /**
         * One row per ProductId, replaced on conflict; the data lives in Payload.
         */
        SKIN_CARE_PRODUCT("SkinCareProduct",
                "CREATE TABLE SkinCareProduct (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "ProductId TEXT NOT NULL," +
                        "Payload TEXT," +
                        "LastModified INTEGER," +
                        "UNIQUE (ProductId) ON CONFLICT REPLACE" +
                        ");",
                SkinCareProductTable.indexCommands),
        /**
         * Each (ProductId, ReferencedId) link is stored once; the composite index repeats the same
         * two columns.
         */
        SKIN_CARE_PRODUCT_RELATION("SkinCareProductRelation",
                "CREATE TABLE SkinCareProductRelation (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "ProductId TEXT NOT NULL," +
                        "ReferencedId TEXT NOT NULL," +
                        "UNIQUE (ProductId,ReferencedId) ON CONFLICT REPLACE" +
                        ");",
                SkinCareProductRelationTable.indexCommands),
        /**
         * Same layout as SkinCareProduct in a separate table.
         */
        SKIN_CARE_3_PRODUCT("SkinCare3Product",
                "CREATE TABLE SkinCare3Product (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "ProductId TEXT NOT NULL," +
                        "Payload TEXT," +
                        "LastModified INTEGER," +
                        "UNIQUE (ProductId) ON CONFLICT REPLACE" +
                        ");",
                SkinCare3ProductTable.indexCommands),
        /**
         * Same layout as SkinCareProductRelation in a separate table.
         */
        SKIN_CARE_3_PRODUCT_RELATION("SkinCare3ProductRelation",
                "CREATE TABLE SkinCare3ProductRelation (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "ProductId TEXT NOT NULL," +
                        "ReferencedId TEXT NOT NULL," +
                        "UNIQUE (ProductId,ReferencedId) ON CONFLICT REPLACE" +
                        ");",
                SkinCare3ProductRelationTable.indexCommands),
        /**
         * The constant name differs from the table name ConditionalInfo; code that needs the table
         * must read tableName, not the constant's name.
         */
        SHADE_FINDER_TONE_MAPPING("ConditionalInfo",
                "CREATE TABLE ConditionalInfo (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "GUID TEXT NOT NULL," +
                        "Info TEXT," +
                        "UNIQUE (GUID) ON CONFLICT REPLACE" +
                        ");",
                        ConditionalInfoTable.indexCommands),
        /**
         * The table name is spelled BackgruondInfo both here and inside the CREATE text, and the
         * two must match. rootFolder and guid are NOT NULL, and guid is unique with REPLACE.
         */
        BACKGROUND_INFO("BackgruondInfo",
                "CREATE TABLE BackgruondInfo (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "guid TEXT NOT NULL," +
                        "payload TEXT," +
                        "usageType TEXT," +
                        "expiredDate TEXT," +
                        "rootFolder TEXT NOT NULL," +
                        "version INT," +
                        "data TEXT," +
                        "isDeleted INTEGER," +
                        "UNIQUE (guid) ON CONFLICT REPLACE" +
                        ");",
                        BackgroundInfoTable.indexCommands),
        /**
         * isDownloaded starts at 0; guid is unique with REPLACE, so saving a tutorial again
         * overwrites it.
         */
        TUTORIAL_INFO("TutorialInfo",
                "CREATE TABLE TutorialInfo (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "guid TEXT NOT NULL," +
                        "type TEXT," +
                        "payload TEXT," +
                        "expiredDate TEXT," +
                        "lastModified INTEGER," +
                        "isDownloaded INTEGER DEFAULT 0," +
                        "UNIQUE (guid) ON CONFLICT REPLACE" +
                        ");",
                        TutorialInfoTable.indexCommands);

        /**
         * Name used in queries and by the index statements; it matches the name inside
         * createTableCommand.
         */
        public final String tableName;
        /**
         * Run once when the database is first built; it has no IF NOT EXISTS guard, so a second
         * run fails.
         */
        public final String createTableCommand;
        /**
         * Index statements to run after the table exists, since each one names the table's
         * columns. The lists are immutable or fixed-size, so callers must not add to them.
         */
        public final Collection<String> createIndexCommand;

        /**
         * Stores the three arguments as given; no copy of the index collection is made.
         */
        TableDefinition(String tableName, String createTableCommand,
                Collection<String> createIndexCommand) {
            this.tableName = tableName;
            this.createTableCommand = createTableCommand;
            this.createIndexCommand = createIndexCommand;
        }
    }

    /**
     * Shared empty index list for tables without indexes
     */
    public static List<String> getEmptyIndexCommands() {
        // Returns the same immutable instance on every call, so tables without indexes share one
        // list.
        return EMPTY_INDEX_COMMANDS;
    }

    /**
     * Builds a single-column index; for example ("index_look_guid", "LookInfo", "GUID") gives
     * CREATE INDEX IF NOT EXISTS 'index_look_guid_LookInfo' ON LookInfo(GUID). Appending the table
     * name keeps names distinct when two tables reuse one prefix, since SQLite index names must be
     * unique per database.
     */
    @Deprecated
    public static String createIndexSql(String indexName, String tableName, String attribute) {
        return "CREATE INDEX IF NOT EXISTS '" + indexName + "_" + tableName
                + "' ON " + tableName + "(" + attribute + ")";
    }

    /**
     * Composite index over the given columns, named after the table and columns
     */
    public static String createCompositeIndexSql(String tableName, String...attributes) {
        // Joins the columns with commas; for ("GenericTag", "Type", "TagGroupId") this gives
        // GenericTag(Type,TagGroupId), which is used both inside the quoted index name after
        // 'indexing_' and as the ON target.
        String tableName2Attributes = tableName + "(" +
                Joiner.on(",").join(Arrays.asList(attributes)) + ")";
        return "CREATE INDEX IF NOT EXISTS 'indexing_" + tableName2Attributes
                + "' ON " + tableName2Attributes;
    }

    /**
     * Returns the varargs array itself; each call site builds a new array, so separate calls never
     * share one.
     */
    public static String[] toColumns(String...columns) {
        return columns;
    }

    /**
     * Column list and index for LookInfo; BaseColumns adds the _ID constant, but getColumns leaves
     * _id out.
     */
    public static final class LookInfoTable implements BaseColumns {
        /**
         * Produces the index named 'index_look_guid_LookInfo' on GUID.
         */
        public static final List<String> indexCommands = Collections.singletonList(
                createIndexSql("index_look_guid", "LookInfo", "GUID"));

        /**
         * Seventeen names in the same order as the CREATE statement; callers reading a cursor by
         * position rely on this order.
         */
        public static String[] getColumns() {
            return toColumns("GUID", "Version", "Name", "Description", "ThumbImage", "PreviewImage",
                    "Source", "SupportMode", "IsNew", "ExtraData", "ExtStr1", "ExtStr2", "ExtStr3",
                    "LookType", "ExtInt1", "ExtInt2", "ExtInt3");
        }
    }

    /**
     * Not final, unlike most holders here; its index list has three single-column indexes.
     */
    public static class PatternPaletteInfoTable implements BaseColumns {
        /**
         * Each index covers one column of the four-column unique key; Arrays.asList gives a
         * fixed-size list.
         */
        public static final List<String> indexCommands = Arrays.asList(new String[] {
                createIndexSql("index_pattern_palette_pattern_guid",
                    "PatternPaletteInfo", "PatternGUID"),
                createIndexSql("index_pattern_palette_palette_guid",
                    "PatternPaletteInfo", "PaletteGUID"),
                createIndexSql("index_pattern_palette_palette_color_index",
                    "PatternPaletteInfo", "PaletteColorIndex")});

        /**
         * Leaves out _id; the first four names are the unique key columns.
         */
        public static String[] getColumns() {
            return toColumns("PatternGUID", "PaletteGUID", "PaletteColorIndex", "Source", "Type",
                    "ColorCount", "ColorIntensities", "Radius", "HiddenIntensity", "extra",
                    "isDeleted");
        }
    }

    /**
     * Holder for PaletteInfo projections and indexes.
     */
    public static final class PaletteInfoTable implements BaseColumns {
        /**
         * The index named index_palette_type is built on column Ext1, and index names come out as,
         * for example, 'index_palette_guid_PaletteInfo'.
         */
        public static final List<String> indexCommands = Arrays.asList(new String[] {
                createIndexSql("index_palette_guid", "PaletteInfo", "GUID"),
                createIndexSql("index_palette_type", "PaletteInfo", "Ext1"),
                createIndexSql("index_palette_sku_guid", "PaletteInfo", "SkuGUID")});

        /**
         * Sixteen data columns in CREATE order; isNew keeps its lowercase spelling here and in the
         * table.
         */
        public static String[] getColumns() {
            return toColumns("GUID", "ColorSetGUID", "ColorCount", "Name", "Thumbnail", "Source",
                    "Version", "PaletteOrder", "isNew", "SkuGUID", "ExtraData", "Ext1", "Ext2",
                    "Ext3", "Ext4", "Ext5");
        }
    }

    /**
     * Holder for MaskInfo; its one index on PatternId serves fetching all masks of a pattern.
     */
    public static final class MaskInfoTable implements BaseColumns {
        /**
         * Gives 'index_mask_pattern_id_MaskInfo' ON MaskInfo(PatternId).
         */
        public static final List<String> indexCommands = Collections.singletonList(
                createIndexSql("index_mask_pattern_id", "MaskInfo", "PatternId"));

        /**
         * Includes the five Brow columns whose defaults are 999 in the table.
         */
        public static String[] getColumns() {
            return toColumns("PatternId", "MaskOrder", "MaskPath", "ExtraData", "Ext_1", "Ext_2",
                    "ObbPath", "OccluderPath", "HairWarpingStrength",
                    "BrowPositionX", "BrowPositionY", "BrowThickness", "BrowCurvature",
                    "BrowDefinition");
        }
    }

    /**
     * Has no indexCommands field, matching the empty index list of its enum constant.
     */
    public static final class TattooMaskInfoTable implements BaseColumns {
        public static String[] getColumns() {
            return toColumns("PatternId", "TattooMaskOrder", "TattoMaskPath", "ExtraData", "Ext_1",
                    "Ext_2");
        }
    }

    /**
     * Holder for ColorInfo with one index on Set_GUID.
     */
    public static final class ColorInfoTable implements BaseColumns {
        public static final List<String> indexCommands = Collections.singletonList(
                createIndexSql("index_color_set_guid", "ColorInfo", "Set_GUID"));

        /**
         * Eight data columns in CREATE order, without _id.
         */
        public static String[] getColumns() {
            return toColumns("Set_GUID", "PatternType", "Color", "Intensity", "Source", "ExtraData",
                    "Ext_1", "Ext_2");
        }
    }

    /**
     * No indexCommands field; StyleInfo uses the shared empty list.
     */
    public static final class StyleInfoTable implements BaseColumns {
        public static String[] getColumns() {
            return toColumns("GUID", "ExtraData", "Ext1", "Ext2", "Ext3", "Ext4", "Ext5");
        }
    }

    /**
     * Lowercase names match the PaletteStyleInfo CREATE text exactly.
     */
    public static final class PaletteStyleInfoTable implements BaseColumns {
        public static String[] getColumns() {
            return toColumns("palette_guid", "style_guid", "inner_ratio", "feather_strength",
                "intensity");
        }
    }

    /**
     * Holder for EffectInfo with two single-column indexes.
     */
    public static final class EffectInfoTable implements BaseColumns {
        public static final List<String> indexCommands = Arrays.asList(new String[] {
                createIndexSql("index_effect_preset_guid", "EffectInfo", "PresetGUID"),
                createIndexSql("index_effect_pattern_guid", "EffectInfo", "PatternGUID")});

        /**
         * Eleven data columns in CREATE order; GUID itself has no index.
         */
        public static String[] getColumns() {
            return toColumns("GUID", "PresetGUID", "PatternGUID", "EffectType", "ColorCount",
                    "ColorSetGUID", "Intensity", "ListOrder", "ExtraData", "Ext_1", "Ext_2");
        }
    }

    /**
     * Holder for PatternInfo with three single-column indexes.
     */
    public static final class PatternInfoTable implements BaseColumns {
        public static final List<String> indexCommands = Arrays.asList(new String[] {
                createIndexSql("index_pattern_guid", "PatternInfo", "GUID"),
                createIndexSql("index_pattern_type", "PatternInfo", "PatternType"),
                createIndexSql("index_pattern_sku_guid", "PatternInfo", "SkuGUID")});

        /**
         * Twenty-one data columns in CREATE order, ending with TextureSupportedMode, HiddenInRoom
         * and Positions.
         */
        public static String[] getColumns() {
            return toColumns("GUID", "PatternType", "Name", "ThumbPath", "Source", "SupportMode",
                    "Version", "ColorImagePath", "ToolImagePath", "IsNew", "SkuGUID", "ExtraData",
                    "ExtStr1", "ExtStr2", "ExtStr3", "ExtInt1", "ExtInt2", "ExtInt3",
                    "TextureSupportedMode", "HiddenInRoom", "Positions");
        }
    }

    /**
     * Holder for TextureInfo, indexed on GUID alongside the automatic index of its UNIQUE (GUID)
     * clause.
     */
    public static final class TextureInfoTable implements BaseColumns {
        public static final List<String> indexCommands = Collections.singletonList(
                createIndexSql("index_texture_guid", "TextureInfo", "GUID"));

        /**
         * Unlike most holders, this projection starts with _id, so cursors built from it expose
         * the row id at position 0.
         */
        public static String[] getColumns() {
            return toColumns("_id", "GUID", "Thumbnail", "ExtraData");
        }
    }

    /**
     * Holder for PaletteTextureInfo with one index per side of the link.
     */
    public static final class PaletteTextureInfoTable implements BaseColumns {
        public static final List<String> indexCommands = Arrays.asList(new String[] {
                createIndexSql("index_palette_texture_palette_guid",
                    "PaletteTextureInfo", "PaletteID"),
                createIndexSql("index_palette_texture_texture_guid",
                    "PaletteTextureInfo", "TextureID")});

        /**
         * Lists TextureID before PaletteID, the reverse of the CREATE order, so position-based
         * reads must follow this list.
         */
        public static String[] getColumns() {
            return toColumns("_id", "TextureID", "PaletteID", "ExtraData");
        }
    }

    /**
     * Sku set info
     */
    public static final class SkuSetTable implements BaseColumns {
        /**
         * Eight columns in CREATE order; SkuSetID is the primary key.
         */
        public static String[] getColumns() {
            return toColumns("SkuSetID", "Type", "Vendor",
                    "CustomerId", "LastModified", "MakeupVersion", "Metadata", "IsDeleted");
        }
    }

    /**
     * SKUs contained in a sku set
     */
    public static final class SkuSetItemTable implements BaseColumns {
        /**
         * The three key columns come first, then Metadata.
         */
        public static String[] getColumns() {
            return toColumns("SkuSetId", "SkuGuid", "ItemGuid", "Metadata");
        }
    }

    /**
     * Supported patterns of a sku set
     */
    public static final class SkuSetSupportedPatternTable {
        /**
         * One static array shared by every reader, built once at class initialization.
         */
        public static final String[] columns = toColumns("SkuSetId", "SupportedPatternGuid", "Metadata");
    }

    /**
     * Wearing styles of a sku set
     */
    public static final class SkuSetWearingStyleTable {
        /**
         * One static array shared by every reader; SkuSetId is listed first.
         */
        public static final String[] columns = toColumns("SkuSetId", "WearingStyleGuid", "Metadata");
    }

    /**
     * Sku set list info
     */
    public static final class SkuSetListTable implements BaseColumns {
        /**
         * Same names and order as SkuSetTable.getColumns.
         */
        public static String[] getColumns() {
            return toColumns("SkuSetID", "Type", "Vendor",
                    "CustomerId", "LastModified", "MakeupVersion", "Metadata", "IsDeleted");
        }
    }

    /**
     * SKUs contained in a sku set list entry
     */
    public static final class SkuSetListItemTable implements BaseColumns {
        /**
         * Same names and order as SkuSetItemTable.getColumns.
         */
        public static String[] getColumns() {
            return toColumns("SkuSetId", "SkuGuid", "ItemGuid", "Metadata");
        }
    }

    /**
     * Supported patterns of a sku set list entry
     */
    public static final class SkuSetListSupportedPatternTable {
        /**
         * Same three names as SkuSetSupportedPatternTable.columns.
         */
        public static final String[] columns =
                toColumns("SkuSetId", "SupportedPatternGuid", "Metadata");
    }

    /**
     * Wearing styles of a sku set list entry
     */
    public static final class SkuSetListWearingStyleTable {
        /**
         * Same three names as SkuSetWearingStyleTable.columns.
         */
        public static final String[] columns =
                toColumns("SkuSetId", "WearingStyleGuid", "Metadata");
    }

    /**
     * Not final; it adds an index on Id next to the index SQLite keeps for the primary key.
     */
    public static class IdSystemInfoTable implements BaseColumns {
        public static final List<String> indexCommands = Collections.singletonList(
                createIndexSql("index_id_system_id", "IdSystemInfo", "Id"));

        /**
         * Four columns in CREATE order.
         */
        public static String[] getColumns() {
            return toColumns("Id", "ReferencedIds", "Size", "LastModified");
        }
    }

    /**
     * Holder for ReferenceElementInfo.
     */
    public static class ReferenceElementInfoTable implements BaseColumns {
        public static final List<String> indexCommands = Collections.singletonList(
                createIndexSql("index_reference_element_id", "ReferenceElementInfo", "Id"));

        /**
         * Both table columns in CREATE order.
         */
        public static String[] getColumns() {
            return toColumns("Id", "ReferencedIds");
        }
    }

    /**
     * Holds only the index statement; there is no column list here.
     */
    public static final class CacheStrategyForCacheFirstThenUpdateTable implements BaseColumns {
        /**
         * Gives
         * 'index_cache_strategy_for_cache_first_then_update_CacheStrategyForCacheFirstThenUpdate'
         * on Guid.
         */
        public static final List<String> indexCommands = Collections.singletonList(
                createIndexSql("index_cache_strategy_for_cache_first_then_update",
                        "CacheStrategyForCacheFirstThenUpdate", "Guid"));
    }

    /**
     * Holds only the index on KeyId; no column list is defined.
     */
    public static class IdUsageTable implements BaseColumns {
        public static final List<String> indexCommands = Collections.singletonList(
                createIndexSql("index_id_usage",
                        "IdUsage", "KeyId"));
    }

    /**
     * SKU info
     */
    public static final class SkuTable {
        /**
         * Sixteen names in the same order as the Sku CREATE text, without _id.
         */
        public static final String[] columns = toColumns("skuId", "skuGuid", "name", "longName",
                "isDefault", "vendor", "startDate", "endDate", "featureType", "featureSubtype",
                "lastModified", "info", "customerId", "isDeleted", "extraInfo", "hidden");

        /**
         * Gives 'index_sku_guid_Sku'; SkuOnlyTable reuses the prefix, and the table suffix keeps
         * the two names apart.
         */
        public static final List<String> indexCommands =
                Collections.singletonList(createIndexSql("index_sku_guid", "Sku", "skuGuid"));
    }

    /**
     * SKU info of the SkuOnly table
     */
    public static final class SkuOnlyTable {
        /**
         * Identical to SkuTable.columns, since SkuOnly has the same layout.
         */
        public static final String[] columns = toColumns("skuId", "skuGuid", "name", "longName",
                "isDefault", "vendor", "startDate", "endDate", "featureType", "featureSubtype",
                "lastModified", "info", "customerId", "isDeleted", "extraInfo", "hidden");

        /**
         * Gives 'index_sku_guid_SkuOnly', distinct from the Sku index because of the suffix.
         */
        public static final List<String> indexCommands =
                Collections.singletonList(createIndexSql("index_sku_guid", "SkuOnly", "skuGuid"));
    }

    /**
     * SKUs' item info
     */
    public static final class SkuItemTable {
        /**
         * Twenty-one names in CREATE order; the seven NOT NULL columns appear between
         * itemThumbnailPath and itemLongName.
         */
        public static final String[] columns = toColumns("itemGuid", "skuGuid", "isHot",
                "freeSampleUrl", "shoppingUrl", "moreInfoUrl", "itemDescription", "customerInfo",
                "isDeleted", "itemThumbnailPath", "itemThumbnailIndexedPath",
                "itemPaletteThumbnail", "displayColorList", "colorNumber", "itemName",
                "itemLongName", "isIntensitySliderHidden", "isRadiusSliderHidden",
                "isHiddenIntensitySliderHidden", "isShineIntensitySliderHidden", "extraData");

        /**
         * Arrays.asList on varargs yields a fixed-size two-element list:
         * 'index_sku_item_guid_SkuItem' and 'index_sku_item_sku_guid_SkuItem'.
         */
        public static final List<String> indexCommands = Arrays.asList(
                createIndexSql("index_sku_item_guid", "SkuItem", "itemGuid"),
                createIndexSql("index_sku_item_sku_guid", "SkuItem", "skuGuid"));
    }

    /**
     * SKUs' item info of the SkuItemOnly table
     */
    public static final class SkuItemOnlyTable {
        /**
         * Same list as SkuItemTable.columns.
         */
        public static final String[] columns = toColumns("itemGuid", "skuGuid", "isHot",
                "freeSampleUrl", "shoppingUrl", "moreInfoUrl", "itemDescription", "customerInfo",
                "isDeleted", "itemThumbnailPath", "itemThumbnailIndexedPath",
                "itemPaletteThumbnail", "displayColorList", "colorNumber", "itemName",
                "itemLongName", "isIntensitySliderHidden", "isRadiusSliderHidden",
                "isHiddenIntensitySliderHidden", "isShineIntensitySliderHidden", "extraData");

        /**
         * The same prefixes as SkuItemTable get distinct names through the SkuItemOnly suffix.
         */
        public static final List<String> indexCommands = Arrays.asList(
                createIndexSql("index_sku_item_guid", "SkuItemOnly", "itemGuid"),
                createIndexSql("index_sku_item_sku_guid", "SkuItemOnly", "skuGuid"));
    }

    /**
     * Indexes Guid; ProductId already has the automatic index of its UNIQUE clause.
     */
    public static final class HairCareProductTable {
        public static final List<String> indexCommands = Collections.singletonList(
                createIndexSql("index_hair_care_product_guid", "HairCareProduct", "Guid"));

        /**
         * Eleven names in CREATE order, without _id.
         */
        public static final String[] columns = toColumns("Guid", "Type", "ProductId", "Category",
                "CustomerId", "Vendor", "ExpiredDate", "LastModified", "ProductLastModified",
                "MakeupVersion", "Metadata");
    }

    /**
     * Three single-column indexes; lookups by url alone can use the url index even though
     * uniqueness is on (url, referenceId).
     */
    public static final class DownloadImageTable {
        public static final List<String> indexCommands = Arrays.asList(new String[] {
                createIndexSql("index_downloaded_image_url", "DownloadImage", "url"),
                createIndexSql("index_downloaded_image_reference_id", "DownloadImage", "referenceId"),
                createIndexSql("index_downloaded_image_type", "DownloadImage", "type")});

        /**
         * Five names in CREATE order; size defaults to 0 in the table.
         */
        public static final String[] columns = toColumns("url", "path", "referenceId", "type", "size");
    }

    /**
     * Index names get the suffix _ProductMaskDetail, so they do not clash with
     * ProductMaskListTable's identical prefixes.
     */
    public static final class ProductMaskDetailTable {
        public static final List<String> indexCommands = Arrays.asList(new String[] {
                createIndexSql("index_product_guid", "ProductMaskDetail", "productGuid"),
                createIndexSql("index_feature_type", "ProductMaskDetail", "featureType")});

        /**
         * Four names in CREATE order.
         */
        public static final String[] columns = toColumns("productGuid", "skuGuid", "lastModified",
                "featureType");
    }

    /**
     * Reuses the prefixes index_product_guid and index_feature_type; the _ProductMaskList suffix
     * keeps the names unique.
     */
    public static final class ProductMaskListTable {
        public static final List<String> indexCommands = Arrays.asList(new String[] {
                createIndexSql("index_product_guid", "ProductMaskList", "productGuid"),
                createIndexSql("index_feature_type", "ProductMaskList", "featureType")});

        /**
         * Three names in CREATE order.
         */
        public static final String[] columns = toColumns("productGuid", "lastModified", "featureType");
    }

    public static final class MakeupTemplateFileInfoTable implements BaseColumns {
        /**
         * Builds the CREATE text at call time; _ID comes from BaseColumns and yields the column
         * name _id.
         */
        public static String getCreateTableSql() {
            // A fresh builder on each call, so the method keeps no state between calls.
            StringBuilder builder = new StringBuilder();
            return builder.append("CREATE TABLE MakeupTemplateFileInfo (")
                    .append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                    .append("Tid BIGINT,")
                    .append("GUID TEXT,")
                    .append("Stamp BIGINT,")
                    .append("FolderPath TEXT,")
                    .append("TemplateType INT,")
                    .append("PublishDate BIGINT,")
                    .append("ExpiredDate BIGINT,")
                    .append("IsNew INT,")
                    .append("Ext_1 TEXT,")
                    .append("Ext_2 TEXT,")
                    .append("Ext_3 INT,")
                    .append("Ext_4 INT")
                    .append(");")
                    .toString();
        }
    }

    public static final class MakeupItemCacheTable implements BaseColumns {
        /**
         * Public and not final, so any caller may set it; getColumns then returns whatever was
         * stored, as long as it is not null.
         */
        public static String[] columns;

        /**
         * Lazily builds the array on first call and caches it; concurrent first calls may each
         * build one, and both arrays hold the same five names.
         */
        public static String[] getColumns() {
            if (columns != null) {
                return columns;
            }

            // The five data columns of MakeupItemCache in CREATE order, without _id.
            List<String> columnsList = new ArrayList<String>();
            columnsList.add("MIid");
            columnsList.add("Cid");
            columnsList.add("JsonString");
            columnsList.add("Ext_1");
            columnsList.add("Ext_2");

            // Passing a zero-length array lets toArray allocate one of the right size.
            columns = columnsList.toArray(new String[0]);
            return columns;
        }
    }

    /**
     * For creating generic tag group table
     */
    public static final class GenericTagGroupTable {
        /**
         * Gives CREATE INDEX IF NOT EXISTS 'indexing_GenericTagGroup(Type)' ON
         * GenericTagGroup(Type).
         */
        public static final List<String> indexCommands = Collections.singletonList(
                createCompositeIndexSql("GenericTagGroup", "Type"));
        /**
         * Four names in CREATE order.
         */
        public static final String[] columns = toColumns("Type", "Id", "Name", "IsFreeTag");
    }

    /**
     * For creating generic tag table
     */
    public static final class GenericTagTable {
        /**
         * The index leads with Type, so queries filtering on Type alone or on Type and TagGroupId
         * can use it.
         */
        public static final List<String> indexCommands = Collections.singletonList(
                createCompositeIndexSql("GenericTag", "Type", "TagGroupId"));
        /**
         * Five names in CREATE order.
         */
        public static final String[] columns = toColumns("Type", "TagGroupId", "Id", "Name", "ImgURL");
    }

    /**
     * For creating generic tag guid table
     */
    public static final class GenericTagGuidTable {
        /**
         * Four-column index in the order Type, SubType, TagId, Is3d; queries benefit when they
         * filter on a leading run of these columns.
         */
        public static final List<String> indexCommands = Collections.singletonList(
                createCompositeIndexSql("GenericTagGuid", "Type", "SubType", "TagId", "Is3d"));
        /**
         * Five names in CREATE order, ending with Guid.
         */
        public static final String[] columns = toColumns("Type", "SubType", "TagId", "Is3d", "Guid");
    }

    /**
     * Skin care products
     */
    public static final class SkinCareProductTable {
        /**
         * Gives 'indexing_SkinCareProduct(ProductId)'.
         */
        public static final List<String> indexCommands = Collections.singletonList(
                createCompositeIndexSql("SkinCareProduct", "ProductId"));
        /**
         * Three names in CREATE order.
         */
        public static final String[] columns = toColumns("ProductId", "Payload", "LastModified");
    }

    /**
     * Skin care product references
     */
    public static final class SkinCareProductRelationTable {
        /**
         * The composite index repeats the table's two-column unique key.
         */
        public static final List<String> indexCommands = Collections.singletonList(
                createCompositeIndexSql("SkinCareProductRelation", "ProductId", "ReferencedId"));
        /**
         * Both link columns in CREATE order.
         */
        public static final String[] columns = toColumns("ProductId", "ReferencedId");
    }

    /**
     * Skin care 3 products
     */
    public static final class SkinCare3ProductTable {
        /**
         * Gives 'indexing_SkinCare3Product(ProductId)', distinct from the SkinCareProduct index.
         */
        public static final List<String> indexCommands = Collections.singletonList(
                createCompositeIndexSql("SkinCare3Product", "ProductId"));
        /**
         * Same three names as SkinCareProductTable.columns.
         */
        public static final String[] columns = toColumns("ProductId", "Payload", "LastModified");
    }

    /**
     * Skin care 3 product references
     */
    public static final class SkinCare3ProductRelationTable {
        /**
         * Same column pair as the SkinCareProductRelation index, applied to the second table.
         */
        public static final List<String> indexCommands = Collections.singletonList(
                createCompositeIndexSql("SkinCare3ProductRelation", "ProductId", "ReferencedId"));
        /**
         * Both link columns in CREATE order.
         */
        public static final String[] columns = toColumns("ProductId", "ReferencedId");
    }

    /**
     * Shade Finder tone mapping table
     */
    public static final class ConditionalInfoTable {
        /**
         * Gives 'indexing_ConditionalInfo(GUID)' for the table named ConditionalInfo.
         */
        public static final List<String> indexCommands = Collections.singletonList(
                createCompositeIndexSql("ConditionalInfo", "GUID"));
        /**
         * Two names in CREATE order.
         */
        public static final String[] columns = toColumns("GUID", "Info");
    }

    /**
     * Background info table
     */
    public static final class BackgroundInfoTable {
        /**
         * Empty immutable list, so the enum constant creates no extra index for this table.
         */
        public static final List<String> indexCommands = Collections.emptyList();
        /**
         * Eight names in CREATE order, without _id.
         */
        public static final String[] columns = toColumns("guid", "payload", "usageType",
                "expiredDate", "rootFolder", "version", "data", "isDeleted");
    }

    /**
     * Tutorial info table
     */
    public static final class TutorialInfoTable {
        /**
         * Empty immutable list; only the automatic index of UNIQUE (guid) exists.
         */
        public static final List<String> indexCommands = Collections.emptyList();
        /**
         * Six names, with payload listed before type, the reverse of the CREATE order;
         * position-based reads must follow this list.
         */
        public static final String[] columns = toColumns("guid", "payload", "type",
                "expiredDate", "lastModified", "isDownloaded");
    }
}
