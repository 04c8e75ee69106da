/*
 * Reads and writes pattern rows as TemplateItem objects, with fromCursor shared by the single-row
 * and list lookups. Inserting replaces any row with the same GUID by deleting it first, then
 * writes the pattern's palette rows through PatternPaletteInfoDao. Deletion also clears
 * related-pattern and meta rows and, unless told otherwise, palette rows. Lookups catch every
 * error, log it and return an empty list, null or false, while update and insert log it and
 * rethrow it wrapped.
 */
package app.pattern;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.persistence.template.TemplateItem;

import app.prefs.CollectionUtils;
import app.prefs.ExceptionWrapper;
import app.prefs.Logger2;

import app.db.DatabaseSchema;
import app.db.DbUtils;
import app.io.IoUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import app.template.BeautyConfig;
import app.type.FlagType;

import app.template.JsonUtils;

import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;

import app.related.RelatedPatternDao;
import app.meta.PatternMetaDao;

/**
 * Provides pattern info stored in database.
 */
public final class PatternInfoDao {

    /**
     * Reads the cursor's current row by column name, so the query must have selected every column
     * listed here; IsNew becomes true for any positive value.
     */
    public static TemplateItem fromCursor(final Cursor cursor) {
        return new TemplateItem(
            cursor.getString(cursor.getColumnIndex("GUID")),
            cursor.getString(cursor.getColumnIndex("PatternType")),
            cursor.getString(cursor.getColumnIndex("Name")),
            JsonUtils.fromJsonList(cursor.getString(cursor.getColumnIndex("ThumbPath"))),
            cursor.getString(cursor.getColumnIndex("Source")),
            cursor.getString(cursor.getColumnIndex("SupportMode")),
            cursor.getFloat(cursor.getColumnIndex("Version")),
            cursor.getInt(cursor.getColumnIndex("IsNew")) > 0,
            cursor.getString(cursor.getColumnIndex("SkuGUID")),
            TemplateItem.parseExtraData(cursor.getString(cursor.getColumnIndex("ExtraData"))),
            cursor.getString(cursor.getColumnIndex("ExtStr1")),
            cursor.getString(cursor.getColumnIndex("ExtStr2")),
            cursor.getString(cursor.getColumnIndex("TextureSupportedMode")),
            cursor.getString(cursor.getColumnIndex("HiddenInRoom")),
            cursor.getInt(cursor.getColumnIndex("Positions"))
        );
    }

    /**
     * db.update returns the number of changed rows, so a GUID with no row gives 0, passes the
     * check and still returns the pattern; null comes only from a negative result.
     */
    @Nullable
    public static TemplateItem updatePattern(
            final SQLiteDatabase db,
            final TemplateItem pattern) {
        final ContentValues values = pattern.toContentValues();
        try {
            final String id = pattern.getGuid();
            final String condition = "GUID=?";
            final long r = db.update(
                    YMKDatabase.executeForString(db, "PatternInfo"),
                    values, condition, new String[]{id});
            if (r < 0) {
                Logger2.warn("PatternInfoDao", "db.update failed. id: " + r);
                return null;
            }
        } catch (Throwable e) {
            Logger2.errorWithCause("PatternInfoDao", "db.update exception: ", e);
            throw ExceptionWrapper.wrap(e);
        }
        return pattern;
    }

    @Nullable
    public static TemplateItem insertPattern(
            final SQLiteDatabase db,
            final TemplateItem pattern,
            final List<PatternColorInfo> palettes) {
        // An existing row with this GUID is deleted first with isWithRoom true, which clears its
        // related and meta rows but keeps its palette rows.
        if (existsById(db, pattern.getGuid(), true)) {
            deleteByIds(db, Collections.singletonList(pattern.getGuid()), true);
        }
        final ContentValues values = pattern.toContentValues();
        try {
            // db.insert returns -1 on failure, in which case null is returned and no palette rows
            // are touched.
            final long r = db.insert(YMKDatabase.executeForString(db, "PatternInfo"), null, values);
            if (r < 0) {
                Logger2.warn("PatternInfoDao", "db.insert failed. id: " + r);
                return null;
            }
            // Only for SKU-sourced patterns with at least one new palette are this GUID's old
            // palette rows marked deleted before the new ones go in; for other sources the old
            // rows stay.
            if (BeautyConfig.SKU.name().equals(pattern.getSource()) && !CollectionUtils.isEmpty(palettes)) {
                PatternPaletteInfoDao.markAsDeleted(db, Collections.singletonList(pattern.getGuid()));
            }
            // palettes must not be null, since this loop iterates it unconditionally; no
            // transaction is opened here, so a failure in the loop leaves the pattern row already
            // inserted.
            for (final PatternColorInfo palette : palettes) {
                PatternPaletteInfoDao.insert(db, palette);
            }
        } catch (Throwable e) {
            Logger2.error("PatternInfoDao", "db.insert exception: " + e.getMessage());
            throw ExceptionWrapper.wrap(e);
        }
        return pattern;
    }

    /**
     * Collects the GUIDs of one pattern type, optionally narrowed to one source, skipping rows
     * whose ExtStr3 is the text true; with isByPriority, rows whose HiddenInRoom equals
     * FlagType.YES's value are skipped too. Under SQL rules a NULL in either column makes != yield
     * NULL, so such rows are excluded as well.
     */
    public static Collection<String> getIdsByType(final SQLiteDatabase db,
                                                  final String patternType,
                                                  @Nullable final String sourceType,
                                                  final boolean isByPriority) {
        Cursor c = null;
        try {
            final Collection<String> ids = new ArrayList<>();
            final String[] columns = {"GUID"};
            final String selection = (sourceType != null)
                    ? "PatternType=? AND Source=? AND ExtStr3!='true'"
                    : "PatternType=? AND ExtStr3!='true'";
            final String selectionWithOrder = selection
                    + (isByPriority ?
                    (" AND HiddenInRoom!=" + FlagType.YES.getValue()) : "");
            // The bound arguments follow the selection: with a null sourceType and type T, the
            // selection is PatternType=? AND ExtStr3!='true' and the args are [T].
            final String[] args = (sourceType != null) ?
                    new String[]{patternType, sourceType} : new String[]{patternType};
            // The distinct flag collapses repeated GUIDs into one entry.
            c = db.query(true, "PatternInfo", columns, selectionWithOrder,
                    args, null, null, "_id ASC", null);
            if (!DbUtils.isCursorValid(c)) {
                return ids;
            }
            // The do-while reads before advancing, so it relies on isCursorValid having left the
            // cursor on the first row.
            do {
                final String id = c.getString(c.getColumnIndex("GUID"));
                ids.add(id);
            } while (c.moveToNext());
            return ids;
        } catch (Throwable e) {
            Logger2.errorWithCause("PatternInfoDao", "getIDsByType patternType: " + patternType + ", sourceType: " + sourceType, e);
            return Collections.emptyList();
        } finally {
            IoUtils.closeQuietly(c);
        }
    }

    /**
     * Returns the patterns whose thumbnail path contains the given text.
     *
     * @param db database
     * @param thumbnailPathPrefix text to look for in the thumbnail path
     */
    public static List<TemplateItem> getByThumbnailPathPrefix(final SQLiteDatabase db,
                                                                 final String thumbnailPathPrefix) {
        if (db == null) {
            return Collections.emptyList();
        }
        Cursor c = null;
        try {
            final String[] columns = DatabaseSchema.PatternInfoTable.getColumns();
            final String conditions = "ThumbPath LIKE ?";
            // Wrapping the text in % on both sides matches it anywhere in the path, not only at
            // the start; % or _ inside the text also act as LIKE wildcards.
            final String[] args = new String[]{"%" + thumbnailPathPrefix + "%"};
            c = db.query("PatternInfo", columns, conditions, args, null, null, null, null);
            if (!DbUtils.isCursorValid(c)) {
                return Collections.emptyList();
            }
            final ImmutableList.Builder<TemplateItem> list = ImmutableList.builder();
            do {
                list.add(fromCursor(c));
            } while (c.moveToNext());
            return list.build();
        } catch (Throwable e) {
            Logger2.errorWithCause("PatternInfoDao", "getByPossiblePath thumbnailPathPrefix=" + thumbnailPathPrefix, e);
            return Collections.emptyList();
        } finally {
            IoUtils.closeQuietly(c);
        }
    }

    /**
     * True when at least one row has this GUID; moveToFirst fails on an empty cursor, and any
     * error also gives false.
     */
    public static boolean existsById(final SQLiteDatabase db,
                                     final String id, boolean isIncludingHidden) {
        Cursor c = null;
        try {
            final String[] columns = {"GUID"};
            final String selection = "GUID=?";
            final String[] args = new String[]{id};
            c = db.query("PatternInfo", columns, selection,
                    args, null, null, null, null);

            return c != null && c.moveToFirst();
        } catch (Throwable e) {
            Logger2.errorWithCause("PatternInfoDao", e.getMessage(), e);
            return false;
        } finally {
            IoUtils.closeQuietly(c);
        }
    }

    /**
     * Deletes the pattern rows in one statement built from the escaped, joined ids, then removes
     * their related and meta rows, and their palette rows only when isWithRoom is false. The steps
     * are separate, so an error returns false after any earlier deletes have already taken effect.
     */
    public static boolean deleteByIds(final SQLiteDatabase db, final List<String> ids, boolean isWithRoom) {
        try {
            final String condition = "GUID IN (" + DbUtils.escapeAndJoin(ids) + ")";
            final String sql = "DELETE FROM " + YMKDatabase.executeForString(db, "PatternInfo") + " WHERE " + condition;
            db.execSQL(DbUtils.firstElement(sql));
            RelatedPatternDao.deleteByPatternIds(db, ids);
            PatternMetaDao.deleteByPatternIds(db, ids);
            if (!isWithRoom) {
                PatternPaletteInfoDao.deleteByPatternIds(db, ids);
            }
            return true;
        } catch (Throwable e) {
            Logger2.errorWithCause("PatternInfoDao", "delete ids", e);
            return false;
        }
    }

    /**
     * The limit of 1 returns at most one row; no matching row or any error gives null.
     */
    @Nullable
    public static TemplateItem getById(final SQLiteDatabase db, final String id) {
        Cursor c = null;
        try {
            final String selection = "GUID=?";
            final String[] args = new String[]{id};
            c = db.query("PatternInfo", DatabaseSchema.PatternInfoTable.getColumns(), selection, args,
                    null, null, null, "1");
            if (!DbUtils.isCursorValid(c)) {
                return null;
            }
            return fromCursor(c);
        } catch (Throwable e) {
            Logger2.errorWithCause("PatternInfoDao", "getByID id: " + id, e);
            return null;
        } finally {
            IoUtils.closeQuietly(c);
        }
    }
}
