/*
 * Migrates an SQLite database in one pass: it drops old cache tables, adds two columns, creates
 * the Sku, SkuItem, ProductMaskList, ProductMaskDetail and DownloadImage tables with their
 * indexes, then copies every SkuCache JSON row into Sku and SkuItem rows. Each step relies on the
 * one before it, since indexes and inserts need the new tables to exist. SkuData and its nested
 * classes mirror the cached JSON, SkuRow and SkuItemRow flatten it into ContentValues, and the two
 * insertOrReplace helpers write those rows. When ModuleConfig.supportProductHandler is set, a SKU
 * is marked deleted if it has no items or has an item whose GUID is missing from PatternInfo or
 * PaletteInfo.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.DatabaseSchema;
import app.db.DbUtils;
import app.prefs.CollectionUtils;
import app.prefs.ExceptionWrapper;
import app.prefs.Logger2;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.internal.ModuleConfig;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.com.google.common.collect.FluentIterable;
import com.renvivel.thirdparty.com.google.common.collect.Iterables;
import com.zendevia.gson.JsonElement;
import com.zendevia.gson.annotations.SerializedName;

import json.GsonHolder;
import app.sku.SkuDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds no state of its own: upgrade receives the open database and hands it to each helper, and
 * every nested class is static, so nothing here keeps a reference to the database after the call.
 */
public final class SkuDbUpgrader {

    /**
     * Must run on a schema that lacks the new columns and tables: ALTER TABLE ADD and CREATE TABLE
     * carry no IF NOT EXISTS guard, so SQLite raises an error for a column or table that already
     * exists, execSQL throws it, and the later steps are left undone.
     */
    public static void upgrade(SQLiteDatabase db) {

        // The helpers below hard-code the same string, so filtering the log by this tag shows the
        // whole migration.
        final String tag = "DatabaseUpgrade_1_21";

        Logger2.info(tag, "[dropUselessTables] start");
        // IF EXISTS turns each drop into a no-op when the table is absent, so an install that
        // never had one of these caches does not abort the upgrade here.
        db.execSQL("DROP TABLE IF EXISTS SkuUpdateCache");
        db.execSQL("DROP TABLE IF EXISTS NoticeCache");
        db.execSQL("DROP TABLE IF EXISTS EventTemplate");
        db.execSQL("DROP TABLE IF EXISTS ContestCache");
        db.execSQL("DROP TABLE IF EXISTS MakeupCategoryCache");
        db.execSQL("DROP TABLE IF EXISTS FilmMetadataCache");
        db.execSQL("DROP TABLE IF EXISTS TemplateMetadataCache");
        Logger2.info(tag, "[dropUselessTables] end");

        // DEFAULT 0 fills the new column for every existing row, so old PatternPaletteInfo and
        // IdSystemInfo rows need no separate UPDATE pass.
        db.execSQL("ALTER TABLE PatternPaletteInfo ADD isDeleted INTEGER DEFAULT 0");
        db.execSQL("ALTER TABLE IdSystemInfo ADD Size INTEGER DEFAULT 0");

        Logger2.info(tag, "[createNewTables] start");

        // ON CONFLICT REPLACE on skuGuid keeps one row per SKU guid: a later insert with the same
        // guid deletes the old row first. skuId and customerId default to -1, the same value
        // SkuData uses when the JSON lacks them.
        db.execSQL("CREATE TABLE Sku" +
                " (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "skuId BIGINT DEFAULT -1," +
                "skuGuid TEXT NOT NULL," +
                "name TEXT," +
                "longName TEXT," +
                "isDefault INTEGER DEFAULT 0," +
                "vendor TEXT," +
                "startDate BIGINT," +
                "endDate BIGINT," +
                "featureType TEXT," +
                "featureSubtype TEXT," +
                "lastModified INTEGER DEFAULT -1," +
                "info TEXT," +
                "customerId BIGINT DEFAULT -1," +
                "isDeleted INTEGER DEFAULT 0," +
                "extraInfo TEXT," +
                "hidden TEXT," +
                "UNIQUE (skuGuid) ON CONFLICT REPLACE" +
                ");");

        // UNIQUE (skuGuid,itemGuid) has no conflict clause, so a plain INSERT of an existing pair
        // would fail; insertOrReplaceSkuItem goes through replace(), which resolves the conflict
        // by deleting the old row. The NOT NULL text columns are filled from SkuItemRow's lookups,
        // which return "" when no entry matches.
        db.execSQL("CREATE TABLE SkuItem" +
                " (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "itemGuid TEXT," +
                "skuGuid TEXT," +
                "isHot INTEGER DEFAULT 0," +
                "freeSampleUrl TEXT," +
                "shoppingUrl TEXT," +
                "moreInfoUrl TEXT," +
                "itemDescription TEXT," +
                "customerInfo TEXT," +
                "isDeleted INTEGER DEFAULT 0," +
                "itemThumbnailPath TEXT NOT NULL," +
                "itemThumbnailIndexedPath TEXT NOT NULL," +
                "itemPaletteThumbnail TEXT NOT NULL," +
                "displayColorList TEXT NOT NULL," +
                "colorNumber TEXT NOT NULL," +
                "itemName TEXT NOT NULL," +
                "itemLongName TEXT NOT NULL," +
                "isIntensitySliderHidden INTEGER DEFAULT 0," +
                "isRadiusSliderHidden INTEGER DEFAULT 0," +
                "isHiddenIntensitySliderHidden INTEGER DEFAULT 0," +
                "isShineIntensitySliderHidden TEXT," +
                "UNIQUE (skuGuid,itemGuid)" +
                ");");

        // Like the two tables after it, this one is only created here; the upgrade copies no rows
        // into it. ON CONFLICT REPLACE keeps one row per productGuid.
        db.execSQL("CREATE TABLE ProductMaskList" +
                " (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "productGuid TEXT," +
                "lastModified INTEGER," +
                "featureType TEXT," +
                "UNIQUE (productGuid) ON CONFLICT REPLACE" +
                ");");

        // One row per productGuid and skuGuid pair; inserting the same pair again replaces the old
        // row.
        db.execSQL("CREATE TABLE ProductMaskDetail" +
                " (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "productGuid TEXT," +
                "skuGuid TEXT," +
                "featureType TEXT," +
                "UNIQUE (productGuid,skuGuid) ON CONFLICT REPLACE" +
                ");");

        // One row per url and referenceId pair, so the same url can appear once for each
        // referenceId.
        db.execSQL("CREATE TABLE DownloadImage" +
                " (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "url TEXT," +
                "path TEXT," +
                "referenceId TEXT," +
                "size INTEGER DEFAULT 0," +
                "UNIQUE (url,referenceId) ON CONFLICT REPLACE" +
                ");");

        Logger2.info(tag, "[createNewTables] end");

        Logger2.info(tag, "[createNewTableIndexes] start");
        // Iterables.concat walks the five lists in the order given without copying them, so
        // indexes are created table by table. This has to come after the CREATE TABLE block
        // because each index needs its table.
        for (final String createIndexSql : Iterables.concat(
                SkuIndexes.indexes,
                SkuItemIndexes.indexes,
                ProductMaskListIndexes.indexes,
                ProductMaskDetailIndexes.indexes,
                DownloadImageIndexes.indexes
        )) {
            db.execSQL(createIndexSql);
        }
        Logger2.info(tag, "[createNewTableIndexes] end");

        // The null selection and grouping arguments read every SkuCache row, fetching only the
        // JsonString column; each row holds one whole SKU as JSON.
        final Cursor c = db.query("SkuCache", new String[]{"JsonString"},
                null, null, null, null, null, null);
        // The do/while reads the current row before it calls moveToNext, so this check must leave
        // the cursor on a first row; when the check reports false, no SKU data is copied.
        if (DbUtils.isCursorValid(c)) {
            do {
                final String json = c.getString(c.getColumnIndex("JsonString"));
                // Fields missing from the JSON keep the values set by SkuData's private no-arg
                // constructor, such as skuId -1 and an empty items list; the emptiness check below
                // then treats such a SKU as having no items.
                final SkuData skuData = GsonHolder.gson.fromJson(json, SkuData.class);
                // The Sku row is written before its items are checked, so a SKU that is then
                // marked deleted still has its Sku row.
                SkuDbUpgrader.insertOrReplaceSku(db, new SkuRow(skuData));
                // A SKU with no items is marked deleted, when the product handler is enabled. The
                // cache cleaner reads the finished schema through the open database, so it cannot run
                // inside this upgrade: YMKDatabase.initDbAndCleanUp passes each marked SKU to
                // CacheCleaner.deleteById once the database is open.
                if (CollectionUtils.isEmpty(SkuData.getItems(skuData))) {
                    if (ModuleConfig.supportProductHandler) {
                        SkuDao.markAsDeleted(db, Collections.singletonList(SkuData.getSkuGuid(skuData)));
                    }
                } else {
                    // Maps the SKU's type string to a BeautyMode, which decides below which table
                    // must already hold the item GUIDs.
                    final BeautyMode mode = BeautyMode.valueOfSkuFeatureType(SkuData.getType(skuData));
                    final boolean fpsMode;
                    // EYE_CONTACT, FACE_ART, FACE_ART_LAYER_2 and every mode whose isAccessory()
                    // is true check PatternInfo; any other mode checks PaletteInfo. For example, a
                    // type mapped to EYE_CONTACT sets fpsMode true, so each item's GUID is looked
                    // up in PatternInfo.
                    switch (mode) {
                        case EYE_CONTACT:
                        case FACE_ART:
                        case FACE_ART_LAYER_2:
                            fpsMode = true;
                            break;
                        default:
                            fpsMode = mode.isAccessory();
                            break;
                    }
                    // getItems returns a raw List, hence the cast; items are checked and inserted
                    // one at a time in JSON order.
                    for (final SkuData.SkuItemData itemData : (List<SkuData.SkuItemData>) SkuData.getItems(skuData)) {
                        // The first item whose guid is missing from its table marks the whole SKU
                        // deleted for the cleaner, as above. Items already inserted stay, and later
                        // items are skipped by the break.
                        if (fpsMode && !DbUtils.recordExists(db, "PatternInfo", "GUID", itemData.itemGUID)
                                || !fpsMode && !DbUtils.recordExists(db, "PaletteInfo", "GUID", itemData.itemGUID)) {
                            if (ModuleConfig.supportProductHandler) {
                                SkuDao.markAsDeleted(db, Collections.singletonList(SkuData.getSkuGuid(skuData)));
                            }
                            break;
                        }
                        // Each inserted row is keyed by the SKU's guid plus the item's guid, so if
                        // the same pair appears twice, a single row remains and it holds the later
                        // item.
                        SkuDbUpgrader.insertOrReplaceSkuItem(db, new SkuItemRow(SkuData.getSkuGuid(skuData), itemData));
                    }
                }
            } while (c.moveToNext());
        }

    }

    /**
     * SQLiteDatabase.replace catches SQL errors itself and returns -1, so a failed write is only
     * logged as a warning and the upgrade moves on to the next row. Any other Throwable is logged
     * and rethrown through ExceptionWrapper.wrap, so it propagates out of upgrade.
     */
    public static void insertOrReplaceSku(SQLiteDatabase db, SkuRow row) {
        final ContentValues values = row.toContentValues();
        try {
            final long id = db.replace("Sku", null, values);
            if (id < 0) {
                Logger2.warn("DatabaseUpgrade_1_21", "[insertOrReplace] failed. id: " + id);
            }
        } catch (final Throwable e) {
            Logger2.error("DatabaseUpgrade_1_21", "[insertOrReplace] error", e);
            throw ExceptionWrapper.wrap(e);
        }
    }

    /**
     * Same handling as insertOrReplaceSku, for the SkuItem table; both methods write the same log
     * messages, which do not name the table.
     */
    public static void insertOrReplaceSkuItem(SQLiteDatabase db, SkuItemRow row) {
        final ContentValues values = row.toContentValues();
        try {
            final long id = db.replace("SkuItem", null, values);
            if (id < 0) {
                Logger2.warn("DatabaseUpgrade_1_21", "[insertOrReplace] failed. id: " + id);
            }
        } catch (final Throwable e) {
            Logger2.error("DatabaseUpgrade_1_21", "[insertOrReplace] error", e);
            throw ExceptionWrapper.wrap(e);
        }
    }

    /**
     * Each nested *Indexes class holds the CREATE INDEX statements for one new table, built once
     * when the class is first loaded from DatabaseSchema.createIndexSql(index name, table,
     * column); upgrade runs them after the tables exist.
     */
    public static final class SkuIndexes {
        public static final List<String> indexes = Collections.singletonList(DatabaseSchema.createIndexSql(
                "index_sku_guid",
                "Sku",
                "skuGuid"
        ));
    }

    /**
     * Two single-column indexes, one per guid column, in addition to the index SQLite builds
     * itself for UNIQUE (skuGuid,itemGuid).
     */
    public static final class SkuItemIndexes {
        public static final List<String> indexes = Arrays.asList(
                DatabaseSchema.createIndexSql(
                        "index_sku_item_guid",
                        "SkuItem",
                        "itemGuid"
                ),
                DatabaseSchema.createIndexSql(
                        "index_sku_item_sku_guid",
                        "SkuItem",
                        "skuGuid"
                )
        );
    }

    /**
     * Indexes ProductMaskList by productGuid and by featureType.
     */
    public static final class ProductMaskListIndexes {
        public static final List<String> indexes = Arrays.asList(
                DatabaseSchema.createIndexSql(
                        "index_product_guid",
                        "ProductMaskList",
                        "productGuid"
                ),
                DatabaseSchema.createIndexSql(
                        "index_feature_type",
                        "ProductMaskList",
                        "featureType"
                )
        );
    }

    /**
     * The same two columns as ProductMaskListIndexes, on the ProductMaskDetail table.
     */
    public static final class ProductMaskDetailIndexes {
        public static final List<String> indexes = Arrays.asList(
                DatabaseSchema.createIndexSql(
                        "index_product_guid",
                        "ProductMaskDetail",
                        "productGuid"
                ),
                DatabaseSchema.createIndexSql(
                        "index_feature_type",
                        "ProductMaskDetail",
                        "featureType"
                )
        );
    }

    /**
     * Indexes DownloadImage by url and by referenceId, the two columns of its unique pair.
     */
    public static final class DownloadImageIndexes {
        public static final List<String> indexes = Arrays.asList(
                DatabaseSchema.createIndexSql(
                        "index_downloaded_image_url",
                        "DownloadImage",
                        "url"
                ),
                DatabaseSchema.createIndexSql(
                        "index_downloaded_image_reference_id",
                        "DownloadImage",
                        "referenceId"
                )
        );
    }

    /**
     * One Sku table row built from a parsed SkuData; its fields are set once in the constructor
     * and written out by toContentValues.
     */
    public static final class SkuRow {

        public final long skuId;
        public final String skuGuid;
        public final String name;
        public final String longName;
        public final String vendor;
        public final long startDate;
        public final long endDate;
        public final String featureType;
        public final String featureSubtype;
        public final long lastModified;
        public final String info;
        public final long customerId;
        public final String productId;
        public final int deleted;
        public final String extraInfo;
        public final String hiddenInfo;
        public final int defaultFlag;


        /**
         * Scalars are copied through SkuData's static getters, while info and extraInfo are turned
         * back into JSON strings. Defaults filled in during parsing are written too: a cache entry
         * without extraskuinfo, for example, yields editMode true and liveMode false in the info
         * text.
         */
        public SkuRow(SkuData skuData) {
            skuId = SkuData.getSkuId(skuData);
            featureType = SkuData.getType(skuData);
            featureSubtype = SkuData.getSubType(skuData);
            name = SkuData.getSkuName(skuData);
            longName = SkuData.getSkuLongName(skuData);
            skuGuid = SkuData.getSkuGuid(skuData);
            vendor = SkuData.getVendor(skuData);
            startDate = SkuData.getStartDate(skuData);
            endDate = SkuData.getEndDate(skuData);
            lastModified = SkuData.getLastModified(skuData);
            customerId = SkuData.getCustomerId(skuData);
            productId = SkuData.getProductId(skuData);
            info = GsonHolder.gson.toJson(SkuData.getInfo(skuData));
            extraInfo = GsonHolder.gson.toJson(SkuData.getExtraInfo(skuData));
            defaultFlag = 0;
            deleted = SkuData.isHide(skuData) ? 1 : 0;
            hiddenInfo = SkuData.getHidden(skuData);
        }

        /**
         * Keys match the Sku columns created in upgrade. _id is left out, so because skuGuid is
         * unique, a replace() for an existing guid deletes that row and inserts a new one with a
         * freshly assigned _id.
         */
        public ContentValues toContentValues() {
            final ContentValues ret = new ContentValues();
            ret.put("skuId", skuId);
            ret.put("skuGuid", skuGuid);
            ret.put("name", name);
            ret.put("longName", longName);
            ret.put("isDefault", 0);
            ret.put("vendor", vendor);
            ret.put("startDate", startDate);
            ret.put("endDate", endDate);
            ret.put("featureType", featureType);
            ret.put("featureSubtype", featureSubtype);
            ret.put("lastModified", lastModified);
            ret.put("info", info);
            ret.put("customerId", customerId);
            ret.put("isDeleted", deleted);
            ret.put("extraInfo", extraInfo);
            ret.put("hidden", hiddenInfo);
            return ret;
        }

    }

    /**
     * One SkuItem row built from one item of a SKU; the lists of named entries in the item's
     * content are reduced to single strings here.
     */
    @Gsonlizable
    public static final class SkuItemRow {

        private final String guid;
        private final String skuGuid;
        private final int isHot;
        private final String freeSampleUrl;
        private final String shoppingUrl;
        private final String moreInfoUrl;
        private final String itemDescription;
        private final String customerInfo;
        private final int isDeleted;
        private final String itemThumbnailPath;
        private final String itemThumbnailIndexedPath;
        private final String itemPaletteThumbnail;
        private final String displayColorList;
        private final String colorNumber;
        private final String itemName;
        private final String itemLongName;
        private final String isIntensitySliderHidden;
        private final String isRadiusSliderHidden;
        private final String isHiddenIntensitySliderHidden;
        private final String isShineIntensitySliderHidden;

        /**
         * The SKU guid comes from the caller because SkuItemData carries none. Everything else is
         * read from itemData, mostly through the itemContent lookups that return "" when no entry
         * matches.
         */
        public SkuItemRow(String skuGuid, SkuData.SkuItemData itemData) {

            this.guid = itemData.itemGUID;
            this.skuGuid = skuGuid;
            this.isHot = itemData.hot ? 1 : 0;
            this.freeSampleUrl = itemData.freeSampleURL;
            this.shoppingUrl = itemData.shoppingURL;
            this.moreInfoUrl = itemData.moreInfoURL;
            this.itemDescription = itemData.itemDescription;
            // customerInfo is kept as the JSON text of the element, or "" when the item has none,
            // since a missing key leaves the default null.
            this.customerInfo = itemData.customerInfo == null ? "" : itemData.customerInfo.toString();
            this.isDeleted = 0;
            this.itemThumbnailPath = itemData.info.itemContent.getItemThumbnailPath();
            this.itemThumbnailIndexedPath = itemData.info.itemContent.getItemThumbnailIndexedPath();
            this.itemPaletteThumbnail = itemData.info.itemContent.getItemPaletteThumbnail();
            this.displayColorList = itemData.info.itemContent.getDisplayColorList();
            // Only the first palette's color number is kept: palettes with color numbers "12" and
            // "13" store "12", and an empty palette list stores "".
            this.colorNumber = CollectionUtils.isEmpty(itemData.info.itemContent.palettes)
                    ? ""
                    : itemData.info.itemContent.palettes.get(0).attr_color_number;
            this.itemName = itemData.info.itemContent.getItemName();
            this.itemLongName = itemData.info.itemContent.getItemLongName();
            // The four slider flags are the attr_hidden strings of the input entries matched by
            // the names item_intensity_slider, item_radius_slider, item_hidden_intensity_slider
            // and item_shine_intensity_slider.
            this.isIntensitySliderHidden = itemData.info.itemContent.getIntensitySliderHidden();
            this.isRadiusSliderHidden = itemData.info.itemContent.getRadiusSliderHidden();
            this.isHiddenIntensitySliderHidden = itemData.info.itemContent.getHiddenIntensitySliderHidden();
            this.isShineIntensitySliderHidden = itemData.info.itemContent.getShineIntensitySliderHidden();
        }

        /**
         * The slider values are put as strings. SQLite's INTEGER affinity stores numeric text such
         * as "1" in the first three slider columns as integers, while isShineIntensitySliderHidden
         * is a TEXT column and keeps the string.
         */
        public ContentValues toContentValues() {
            final ContentValues ret = new ContentValues();
            ret.put("itemGuid", guid);
            ret.put("skuGuid", skuGuid);
            ret.put("isHot", isHot);
            ret.put("freeSampleUrl", freeSampleUrl);
            ret.put("shoppingUrl", shoppingUrl);
            ret.put("moreInfoUrl", moreInfoUrl);
            ret.put("itemDescription", itemDescription);
            ret.put("customerInfo", customerInfo);
            ret.put("isDeleted", isDeleted);
            ret.put("itemThumbnailPath", itemThumbnailPath);
            ret.put("itemThumbnailIndexedPath", itemThumbnailIndexedPath);
            ret.put("itemPaletteThumbnail", itemPaletteThumbnail);
            ret.put("displayColorList", displayColorList);
            ret.put("colorNumber", colorNumber);
            ret.put("itemName", itemName);
            ret.put("itemLongName", itemLongName);

            ret.put("isIntensitySliderHidden", isIntensitySliderHidden);
            ret.put("isRadiusSliderHidden", isRadiusSliderHidden);
            ret.put("isHiddenIntensitySliderHidden", isHiddenIntensitySliderHidden);
            ret.put("isShineIntensitySliderHidden", isShineIntensitySliderHidden);
            return ret;
        }

    }

    /**
     * Mirrors one SkuCache JSON document. Its fields are private and read through static getters
     * that take the instance, so a null SkuData fails with a NullPointerException inside the
     * getter.
     */
    @Gsonlizable
    public static final class SkuData {

        private final long skuId;
        private final String type;
        private final String subType;
        private final String skuName;
        private final String skuLongName;
        private final String skuGUID;
        private final String vendor;
        private final long startDate;
        private final long endDate;
        private final long lastModified;
        private final List<SkuItemData> items;
        private final List<Object> subItems;
        private final int statusCode;
        private final long customerId;
        private final String sourceCustomerId;
        private final String sourceVendor;
        private final String productId;
        private final boolean hide;
        private final SkuInfo2 info;
        private final ShadeFinderMapping extraInfo;
        /**
         * The JSON key default is a Java keyword, so SerializedName binds it to isDefault.
         */
        @SerializedName("default")
        private final boolean isDefault;
        private final String content_zip;
        private final String sku_images_room_zip;
        private final String sku_images_dfp_zip;
        private final String content_zip_md5;
        private final String sku_images_room_zip_md5;
        private final String sku_images_dfp_zip_md5;
        private final String hidden;


        /**
         * Gives every field the value it keeps when the JSON omits it: -1 for ids, dates and
         * statusCode, "" for strings, empty lists, and fresh info and extraInfo objects, so their
         * getters return an object even when those keys are missing.
         */
        @SuppressWarnings("unused")
        private SkuData() {
            skuId = -1;
            type = "";
            subType = "";
            skuName = "";
            skuLongName = "";
            skuGUID = "";
            vendor = "";
            startDate = -1;
            endDate = -1;
            lastModified = -1;
            // An absent items key leaves this empty list, which upgrade treats as a SKU without
            // items.
            items = Collections.emptyList();
            subItems = Collections.emptyList();
            statusCode = -1;
            customerId = -1;
            sourceCustomerId = "";
            sourceVendor = "";
            productId = "";
            hide = false;
            info = new SkuInfo2();
            extraInfo = new ShadeFinderMapping();
            isDefault = false;
            content_zip = "";
            sku_images_room_zip = "";
            sku_images_dfp_zip = "";
            content_zip_md5 = "";
            sku_images_room_zip_md5 = "";
            sku_images_dfp_zip_md5 = "";
            hidden = "";
        }

        public static long getSkuId(SkuData carrier) {
            return carrier.skuId;
        }

        public static String getType(SkuData carrier) {
            return carrier.type;
        }

        public static String getSubType(SkuData carrier) {
            return carrier.subType;
        }

        public static String getSkuName(SkuData carrier) {
            return carrier.skuName;
        }

        public static String getSkuLongName(SkuData carrier) {
            return carrier.skuLongName;
        }

        public static String getSkuGuid(SkuData carrier) {
            return carrier.skuGUID;
        }

        public static String getVendor(SkuData carrier) {
            return carrier.vendor;
        }

        public static long getStartDate(SkuData carrier) {
            return carrier.startDate;
        }

        public static long getEndDate(SkuData carrier) {
            return carrier.endDate;
        }

        public static long getLastModified(SkuData carrier) {
            return carrier.lastModified;
        }

        /**
         * Returns a raw List, which is why upgrade casts it to List<SkuItemData> before looping.
         */
        public static List getItems(SkuData carrier) {
            return carrier.items;
        }

        public static long getCustomerId(SkuData carrier) {
            return carrier.customerId;
        }

        public static String getProductId(SkuData carrier) {
            return carrier.productId;
        }

        public static SkuInfo2 getInfo(SkuData carrier) {
            return carrier.info;
        }

        public static ShadeFinderMapping getExtraInfo(SkuData carrier) {
            return carrier.extraInfo;
        }

        public static boolean isHide(SkuData carrier) {
            return false;
        }

        public static String getHidden(SkuData carrier) {
            return carrier.hidden;
        }

        /**
         * One element of a SKU's items list. Its info defaults to an empty SkuItemContent chain,
         * so when the JSON has no info key, every lookup in SkuItemRow returns "".
         */
        @Gsonlizable
        public static final class SkuItemData {

            public final String itemGUID;
            public final String freeSampleURL;
            public final String shoppingURL;
            public final String moreInfoURL;
            public final boolean hot;
            public final String shadeId;
            public final SkuItemInfo info;
            public final String itemThumbnailURL;
            public final String itemDescription;
            public final JsonElement customerInfo;


            @SuppressWarnings("unused")
            private SkuItemData() {
                itemGUID = "";
                freeSampleURL = "";
                shoppingURL = "";
                moreInfoURL = "";
                hot = false;
                shadeId = "";
                info = new SkuItemInfo();
                itemThumbnailURL = "";
                itemDescription = "";
                // Unlike the string fields, this defaults to null; SkuItemRow turns null into "".
                customerInfo = null;
            }


            @Gsonlizable
            public static final class SkuItemInfo {

                public final SkuItemContent itemContent;

                @SuppressWarnings("unused")
                private SkuItemInfo() {
                    itemContent = new SkuItemContent();
                }

                /**
                 * Holds the item's lists of named entries. The JSON keys palette and color map to
                 * palettes and colors, and the getters below search these lists for one entry
                 * each.
                 */
                @Gsonlizable
                public static final class SkuItemContent {

                    public final List<Object> button;
                    public final List<ImageItem> image;
                    public final List<ItemAttribute> text;
                    public final List<DisplayColor> display_color;
                    public final List<InputItem> input;
                    @SerializedName("palette")
                    public final List<SkuAttributes> palettes;
                    @SerializedName("color")
                    public final List<Object> colors;


                    @SuppressWarnings("unused")
                    private SkuItemContent() {
                        button = Collections.emptyList();
                        image = Collections.emptyList();
                        text = Collections.emptyList();
                        display_color = Collections.emptyList();
                        input = Collections.emptyList();
                        palettes = Collections.emptyList();
                        colors = Collections.emptyList();
                    }

                    public String getItemThumbnailPath() {
                        return getImage("item_thumbnail");
                    }

                    /**
                     * Returns attr_path of the first image entry, in list order, that
                     * NameEqualsPredicate.of(name) accepts, so when two entries match, the earlier
                     * one wins. No match gives "". Any Throwable, such as the NullPointerException
                     * FluentIterable.from raises when the JSON set image to null, is logged at
                     * debug level and also yields "".
                     */
                    public String getImage(String name) {
                        try {
                            final Optional first = FluentIterable
                                    .from(image)
                                    .filter(NameEqualsPredicate.of(name))
                                    .first();
                            if (first.isPresent()) {
                                return ((ImageItem) first.get()).attr_path;
                            }
                        } catch (Throwable e) {
                            Logger2.debug("DatabaseUpgrade_1_21", "[getImage]", e);
                        }
                        return "";
                    }

                    public String getItemThumbnailIndexedPath() {
                        return getImage("item_thumbnail_indexed");
                    }

                    public String getItemPaletteThumbnail() {
                        return getImage("item_palette_thumbnail");
                    }

                    /**
                     * Same first-match lookup over text entries with ItemAttributeNamePredicate,
                     * returning the matching ItemAttribute's attr_value, or "" on no match or
                     * error.
                     */
                    public String getText(String name) {
                        try {
                            final Optional first = FluentIterable
                                    .from(text)
                                    .filter(ItemAttributeNamePredicate.of(name))
                                    .first();
                            if (first.isPresent()) {
                                return ((ItemAttribute) first.get()).attr_value;
                            }
                        } catch (Throwable e) {
                            Logger2.debug("DatabaseUpgrade_1_21", "[getText]", e);
                        }
                        return "";
                    }

                    /**
                     * Same first-match lookup over input entries with AttributeNamePredicate,
                     * returning attr_hidden, or "" on no match or error.
                     */
                    public String getInput(String name) {
                        try {
                            final Optional first = FluentIterable
                                    .from(input)
                                    .filter(AttributeNamePredicate.of(name))
                                    .first();
                            if (first.isPresent()) {
                                return ((InputItem) first.get()).attr_hidden;
                            }
                        } catch (Throwable e) {
                            Logger2.debug("DatabaseUpgrade_1_21", "[getInput]", e);
                        }
                        return "";
                    }

                    public String getItemName() {
                        return getText("item_name");
                    }

                    public String getItemLongName() {
                        return getText("item_long_name");
                    }

                    /**
                     * Unlike the named lookups, takes the first display_color entry without any
                     * filter, so later entries are never read.
                     */
                    public String getDisplayColorList() {
                        try {
                            final Optional first = FluentIterable
                                    .from(display_color)
                                    .first();
                            if (first.isPresent()) {
                                return ((DisplayColor) first.get()).attr_color_list;
                            }
                        } catch (Throwable e) {
                            Logger2.debug("DatabaseUpgrade_1_21", "[getDisplayColor]", e);
                        }
                        return "";
                    }

                    /**
                     * The four slider getters differ only in the input name they pass to getInput.
                     */
                    public String getIntensitySliderHidden() {
                        return getInput("item_intensity_slider");
                    }

                    public String getRadiusSliderHidden() {
                        return getInput("item_radius_slider");
                    }

                    public String getHiddenIntensitySliderHidden() {
                        return getInput("item_hidden_intensity_slider");
                    }

                    public String getShineIntensitySliderHidden() {
                        return getInput("item_shine_intensity_slider");
                    }

                }
            }
        }

        /**
         * Its maps have no accessors; SkuRow writes them out as JSON text in the Sku extraInfo
         * column, and the empty defaults are written as empty objects when the cache JSON has no
         * extraInfo.
         */
        @Gsonlizable
        public static final class ShadeFinderMapping {

            private final Map<String, String> shadeFinderV4ItemGuidToneMapping;
            private final Map<String, Object> shadeFinderV4ItemGuidWcldMapping;


            public ShadeFinderMapping() {
                shadeFinderV4ItemGuidToneMapping = Collections.emptyMap();
                shadeFinderV4ItemGuidWcldMapping = Collections.emptyMap();
            }
        }

        /**
         * Written whole into the Sku info column. The defaults set here, an empty RoomConfig plus
         * editMode true and liveMode false, are what get written when the cached JSON omits them.
         */
        @Gsonlizable
        public static final class SkuInfo2 {

            public final RoomConfig room;
            public final ExtraSkuInfo extraskuinfo;


            public SkuInfo2() {
                room = new RoomConfig();
                extraskuinfo = new ExtraSkuInfo();
            }

            @Gsonlizable
            public static final class ExtraSkuInfo {

                public final boolean editMode;
                public final boolean liveMode;


                public ExtraSkuInfo() {
                    editMode = true;
                    liveMode = false;
                }
            }
        }
    }

    /**
     * One entry of an item's palette list. SkuItemRow reads attr_color_number from the first
     * entry; the other fields take their values from the JSON, with "" or empty lists as defaults.
     */
    @Gsonlizable
    public static final class SkuAttributes {

        public final String attr_sku_guid;
        public final String attr_guid;
        public final String attr_thumbnail;
        public final String attr_color_number;
        public final String attr_subtype;
        public final String attr_color_intensities;
        public final String attr_shine_intensities;
        public final String attr_hair_dye_mode;
        public final String attr_transparency;
        public final String attr_light;
        public final String attr_diffuse;
        public final String attr_reflection;
        public final String attr_contrast;
        public final String attr_roughness;
        public final String attr_finish_type;
        public final List<Object> name;
        public final List<Object> patterns;
        public final List<Object> colors;
        public final List<Object> engine_colors;
        public final List<Object> shimmer_intensities;
        public final List<Object> color_is_shimmers;
        public final List<Object> styles;
        public final List<Object> supported_patterns;
        public final List<Object> textures;


        private SkuAttributes() {
            attr_sku_guid = "";
            attr_guid = "";
            attr_thumbnail = "";
            attr_color_number = "";
            attr_subtype = "";
            attr_color_intensities = "";
            attr_shine_intensities = "";
            attr_hair_dye_mode = "";
            attr_transparency = "";
            attr_light = "";
            attr_diffuse = "";
            attr_reflection = "";
            attr_contrast = "";
            attr_roughness = "";
            attr_finish_type = "";
            name = Collections.emptyList();

            patterns = Collections.emptyList();

            colors = Collections.emptyList();
            engine_colors = Collections.emptyList();

            shimmer_intensities = Collections.emptyList();
            color_is_shimmers = Collections.emptyList();

            styles = Collections.emptyList();

            supported_patterns = Collections.emptyList();

            textures = Collections.emptyList();
        }
    }

}
