/*
 * Maps DownloadImage records to and from rows of the DownloadImage table and offers lookups,
 * deletes and updates keyed by reference id, url or type. Most methods pass a column name and
 * value to inherited TableDao helpers, with fromCursor and toContentValues doing the row
 * conversion. sumSize runs its own aggregate query, building its WHERE clause from the requested
 * types through TypeSelectionFunction and typeClause. The enum's lower-case values are the text
 * stored in the type column.
 */
package com.renvivel.perfectlib.hc.database.ymk.downloadimage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.TableDao;
import app.db.DatabaseSchema;
import app.db.DbUtils;
import app.io.IoUtils;
import app.prefs.ExceptionWrapper;
import app.prefs.Logger2;

import com.renvivel.thirdparty.com.google.common.base.Joiner;
import com.renvivel.thirdparty.com.google.common.collect.FluentIterable;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableSet;

import java.util.List;
import java.util.Set;

/**
 * DAO for download image related operation
 */
public class DownloadImageDao extends TableDao<DownloadImage> {
    public static final DownloadImageDao INSTANCE = new DownloadImageDao();

    public DownloadImageDao() {
        super("DownloadImageDao", "DownloadImage", DatabaseSchema.DownloadImageTable.columns);
    }

    /**
     * Keys match the columns fromCursor reads; a null type throws NullPointerException at
     * getType().value.
     */
    public static ContentValues createContentValues(final DownloadImage downloadImage) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put("url", downloadImage.getUrl());
        contentValues.put("path", downloadImage.getPath());
        contentValues.put("referenceId", downloadImage.getReferenceId());
        contentValues.put("type", downloadImage.getType().value);
        contentValues.put("size", downloadImage.getSize());
        return contentValues;
    }

    /**
     * delete records by reference id
     *
     * @param db            db instance
     * @param referenceId image reference
     */
    public void deleteByReferenceId(final SQLiteDatabase db, final String referenceId) {
        deleteByTextColumn(db, "referenceId", referenceId);
    }

    /**
     * Query records
     */
    public List<DownloadImage> queryByReferenceId(final SQLiteDatabase db, final String referenceId) {
        return getByTextColumn(db, "referenceId", referenceId);
    }

    public List<DownloadImage> queryByUrl(final SQLiteDatabase db, final String url) {
        return getByTextColumn(db, "url", url);
    }

    /**
     * @param db db to access
     * @return urls of images have path == null
     */
    public List<String> getUrlsMissingPath(final SQLiteDatabase db, final DownloadImageType type) {
        // The column argument carries a "path IS NULL AND" prefix ahead of the type column,
        // selecting urls of the given type that have no path yet.
        return getTextColumnByTextColumn(
                db,
                "url",
                "path IS NULL AND type",
                type.value);
    }

    /**
     * @param db db to access
     * @return paths of images
     */
    public Set<String> getPathsByType(final SQLiteDatabase db, final DownloadImageType type) {
        // ImmutableSet.copyOf drops duplicates, so a path shared by several rows appears once.
        return ImmutableSet.copyOf(
                getTextColumnByTextColumn(
                        db,
                        "path",
                        "type",
                        type.value));
    }

    /**
     * get all downloaded image paths
     */
    public Set<String> getAllPaths(SQLiteDatabase db) {
        return ImmutableSet.copyOf(
                getTextColumnByTextColumn(
                        db,
                        "path",
                        "path IS NOT NULL AND path !",
                        ""));
    }

    public static long sumSize(final SQLiteDatabase capturedDb, final DownloadImageType... types) {
        Cursor cursor = null;
        try {
            final String[] columns = {"SUM(size)"};
            final String testTypeClause;
            // A null or empty types array means no filter. With SKU and LOOK the clause becomes "
            // WHERE type = 'sku' OR type = 'look'".
            if (types != null && types.length > 0) {
                testTypeClause = " WHERE " + FluentIterable.from(types)
                        .transform(TypeSelectionFunction.getInstance())
                        .join(Joiner.on(" OR "));
            } else {
                testTypeClause = "";
            }
            // The inner GROUP BY url keeps one row per url, so an image recorded under several
            // reference ids adds its size to the outer SUM only once.
            cursor = capturedDb.query("(SELECT size FROM DownloadImage" + testTypeClause + " GROUP BY url)",
                    columns, null, null, null, null, null, null);
            return DbUtils.isCursorValid(cursor) ? cursor.getLong(cursor.getColumnIndex(columns[0])) : 0L;
        } catch (final Throwable e) {
            Logger2.error("DownloadImageDao", "[getSizeSummation] failed.", e);
            throw ExceptionWrapper.wrap(e);
        } finally {
            IoUtils.closeQuietly(cursor);
        }
    }

    /**
     * For HAIR_CARE this produces "type = 'hair_care'", with the quoted text taken from the enum
     * constant.
     */
    public static String typeClause(final DownloadImageType type) {
        return "type = '" + type.value + "'";
    }

    @Override
    public DownloadImage fromCursor(final Cursor cursor) {
        final String url = readString(cursor, "url");
        final String path = readString(cursor, "path");
        final String referenceId = readString(cursor, "referenceId");
        final String type = readString(cursor, "type");
        final long size = readLong(cursor, "size");
        return DownloadImage.builder()
                .setUrl(url)
                .setPath(path)
                .setReferenceId(referenceId)
                .setType(DownloadImageType.fromValue(type))
                .setSize(size)
                .build();
    }

    @Override
    public ContentValues toContentValues(final DownloadImage downloadImage) {
        return createContentValues(downloadImage);
    }

    /**
     * Rows are matched on url alone, so rows sharing a url under different reference ids receive
     * the same path and size.
     */
    public void updatePathAndSize(final SQLiteDatabase db, final String url, final String path, final long size ) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put("path", path);
        contentValues.put("size", size);
        updateByTextColumn(db, contentValues, "url", url);
    }

    public void deleteByType(final SQLiteDatabase db, final DownloadImageType type) {
        deleteByTextColumn(db, "type", type.value);
    }

    /**
     * Enumeration to indicate image type for DownloadImageTable.
     */
    public enum DownloadImageType {
        SKU("sku"),
        LOOK("look"),
        HAIR_CARE("hair_care"),
        TAG_SKU("tag_sku"),
        TAG_LOOK("tag_look"),
        SKIN_CARE("skin_care"),
        SKIN_CARE_3("skin_care_3");

        final String value;

        DownloadImageType(String value) {
            this.value = value;
        }

        /**
         * Case-insensitive, so "SKU" gives SKU; null or unknown text throws AssertionError.
         */
        public static DownloadImageType fromValue(String value) {
            for (DownloadImageType type : DownloadImageType.values()) {
                if (type.value.equalsIgnoreCase(value)) {
                    return type;
                }
            }
            throw new AssertionError("Unknown type=" + value);
        }
    }
}
