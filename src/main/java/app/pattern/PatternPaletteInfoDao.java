/*
 * Stores and looks up links between patterns and palettes in one SQLite table, on a database the
 * caller owns. All reads go through query, which filters on one or two columns by equality, skips
 * soft-deleted rows unless withDeleted is true, and maps rows to PatternColorInfo in _id order.
 * The list helpers then pull guid columns out of those objects. Failures in markAsDeleted, insert
 * and query are logged and rethrown wrapped, while the two delete methods let errors through as
 * they are.
 */
package app.pattern;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.concurrent.ThreadGuard;
import app.db.DbUtils;
import app.io.IoUtils;
import app.prefs.ExceptionWrapper;
import app.prefs.Logger2;

import com.renvivel.perfectlib.hc.YMKDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Writes to the PatternPaletteInfo table (pattern to palette links). Values go in as SQL
 * parameters.
 */
public final class PatternPaletteInfoDao {
    private static final String TAG = "PatternPaletteInfoDao";

    private PatternPaletteInfoDao() {
    }

    /**
     * A soft delete: sets isDeleted to 1 on the rows of the given pattern guids; the rows stay.
     */
    public static void markAsDeleted(final SQLiteDatabase db, final List<String> patternGuids) {
        // The thread check runs before the empty-list return, so it applies to every call.
        ThreadGuard.check();
        if (patternGuids.isEmpty()) return;
        try {
            final ContentValues values = new ContentValues();
            // Rows are only flagged here. Reads with withDeleted false then skip them through the
            // isDeleted=0 filter in query.
            values.put("isDeleted", 1);
            db.update(YMKDatabase.executeForString(db, "PatternPaletteInfo"), values,
                    "PatternGUID IN (" + placeholders(patternGuids.size()) + ")", patternGuids.toArray(new String[0]));
        } catch (Throwable e) {
            Logger2.error(TAG, "[markAsDeleted] failed", e);
            throw ExceptionWrapper.wrap(e);
        }
    }

    /** Stores one pattern-palette link; a row with the same four-column key is replaced. */
    public static void insert(final SQLiteDatabase db, final PatternColorInfo info) {
        final ContentValues values = new ContentValues();
        values.put("PatternGUID", info.guid);
        values.put("PaletteGUID", info.paletteGuid);
        values.put("PaletteColorIndex", info.paletteColorIndex);
        values.put("Source", info.source);
        values.put("ColorCount", info.colorCount);
        values.put("ColorIntensities", info.colorIntensities);
        values.put("Radius", info.radius);
        values.put("HiddenIntensity", info.hiddenIntensity);
        // A null extra is stored as an empty string; otherwise the text form of its settings is
        // stored, and query hands that text back to PatternColorInfo.parseSettings.
        values.put("extra", info.extra != null ? info.extra.settings.toString() : "");
        try {
            db.insert(YMKDatabase.executeForString(db, "PatternPaletteInfo"), null, values);
        } catch (Throwable e) {
            Logger2.error(TAG, "[insert] failed", e);
            throw ExceptionWrapper.wrap(e);
        }
    }

    /** Removes the rows of the given pattern guids (a hard delete, unlike markAsDeleted). */
    public static void deleteByPatternIds(final SQLiteDatabase db, final List<String> patternGuids) {
        if (patternGuids.isEmpty()) return;
        db.delete(YMKDatabase.executeForString(db, "PatternPaletteInfo"),
                "PatternGUID IN (" + placeholders(patternGuids.size()) + ")", patternGuids.toArray(new String[0]));
    }

    /** Removes the rows of the given palette guids (a hard delete, like deleteByPatternIds). */
    public static void deleteByPaletteIds(final SQLiteDatabase db, final List<String> paletteGuids) {
        if (paletteGuids.isEmpty()) return;
        db.delete(YMKDatabase.executeForString(db, "PatternPaletteInfo"),
                "PaletteGUID IN (" + placeholders(paletteGuids.size()) + ")", paletteGuids.toArray(new String[0]));
    }

    /**
     * The pattern guids linked to a palette (a SKU item's palette guid), each once, in stored order; with
     * colorIndexes set (the "2, 5" text the parser stores) only the links of those palette colours.
     */
    public static List<String> getPatternIds(final SQLiteDatabase db, final String paletteGuid,
                                             final String colorIndexes, final boolean withDeleted) {
        // The LinkedHashSet drops repeats but keeps the first-seen _id order, so rows for patterns
        // A, B, A give [A, B]. An empty colorIndexes passes no second column, so its value is
        // ignored and the links of every colour count.
        final List<String> ids = new ArrayList<>(new LinkedHashSet<>(column(query(db, "PaletteGUID", paletteGuid,
                TextUtils.isEmpty(colorIndexes) ? null : "PaletteColorIndex", colorIndexes, withDeleted), true)));
        return ids;
    }

    /** The distinct palette colour index texts ("0", "1, 2", ...) stored for a palette. */
    public static List<String> getColorIndexes(final SQLiteDatabase db, final String paletteGuid, final boolean withDeleted) {
        final List<String> indexes = new ArrayList<>();
        // Rows come in _id order, so the indexes keep the order in which they were first stored.
        // Null or empty texts are skipped and repeats are dropped, so "0", "0", "1, 2" gives ["0",
        // "1, 2"].
        for (PatternColorInfo info : query(db, "PaletteGUID", paletteGuid, null, null, withDeleted)) {
            if (!TextUtils.isEmpty(info.paletteColorIndex) && !indexes.contains(info.paletteColorIndex)) {
                indexes.add(info.paletteColorIndex);
            }
        }
        return indexes;
    }

    /** The links of a palette whose pattern takes the given number of colours (e.g. "1": one-colour patterns). */
    public static List<PatternColorInfo> getByPaletteGuid(final SQLiteDatabase db, final String paletteGuid, final String colorCount) {
        // Soft-deleted rows are always left out here, because withDeleted is fixed to false.
        return query(db, "PaletteGUID", paletteGuid, "ColorCount", colorCount, false);
    }

    /** The palette links of a pattern. */
    public static List<PatternColorInfo> getByPatternGuid(final SQLiteDatabase db, final String patternGuid, final boolean withDeleted) {
        return query(db, "PatternGUID", patternGuid, null, null, withDeleted);
    }

    /** The palette guids linked to any of the patterns. */
    public static List<String> getPaletteGuids(final SQLiteDatabase db, final List<String> patternGuids, final boolean withDeleted) {
        final List<String> guids = new ArrayList<>();
        // This runs one query per pattern and appends the results in the order of patternGuids.
        // Nothing is deduplicated, so a palette linked to two patterns appears twice.
        for (String patternGuid : patternGuids) {
            guids.addAll(column(getByPatternGuid(db, patternGuid, withDeleted), false));
        }
        return guids;
    }

    private static List<String> column(final List<PatternColorInfo> infos, final boolean patternGuid) {
        // The flag picks the pattern guid when true and the palette guid when false.
        final List<String> values = new ArrayList<>(infos.size());
        for (PatternColorInfo info : infos) {
            values.add(patternGuid ? info.guid : info.paletteGuid);
        }
        return values;
    }

    private static List<PatternColorInfo> query(final SQLiteDatabase db, final String column, final String value,
                                                final String column2, final String value2, final boolean withDeleted) {
        final List<String> args = new ArrayList<>();
        // Column names come only from this class's literals, while values are bound. For example,
        // PaletteGUID p1, ColorCount 1 and withDeleted false give "PaletteGUID=? AND ColorCount=?
        // AND isDeleted=0" with args [p1, 1].
        String selection = column + "=?";
        args.add(value);
        if (column2 != null) {
            selection += " AND " + column2 + "=?";
            args.add(value2);
        }
        if (!withDeleted) {
            selection += " AND isDeleted=0";
        }
        Cursor c = null;
        try {
            c = db.query(YMKDatabase.executeForString(db, "PatternPaletteInfo"), null, selection,
                    args.toArray(new String[0]), null, null, "_id ASC");
            // A cursor that the validity check rejects gives an empty list, and the finally block
            // below still closes it.
            if (!DbUtils.isCursorValid(c)) {
                return Collections.emptyList();
            }
            final List<PatternColorInfo> infos = new ArrayList<>();
            // The do/while reads the row the cursor is on before advancing, and stops when
            // moveToNext finds no next row.
            do {
                // Columns are looked up by name because the query selects all columns with a null
                // projection, so their positions aren't fixed here.
                final String extra = c.getString(c.getColumnIndex("extra"));
                infos.add(new PatternColorInfo(c.getString(c.getColumnIndex("PatternGUID")),
                        c.getString(c.getColumnIndex("PaletteGUID")), c.getString(c.getColumnIndex("PaletteColorIndex")),
                        c.getString(c.getColumnIndex("Source")), c.getInt(c.getColumnIndex("ColorCount")),
                        c.getString(c.getColumnIndex("ColorIntensities")), c.getString(c.getColumnIndex("Radius")),
                        c.getString(c.getColumnIndex("HiddenIntensity")), PatternColorInfo.parseSettings(extra)));
            } while (c.moveToNext());
            return infos;
        } catch (Throwable e) {
            Logger2.error(TAG, "[query] failed", e);
            throw ExceptionWrapper.wrap(e);
        } finally {
            IoUtils.closeQuietly(c);
        }
    }

    private static String placeholders(int count) {
        // A count of 3 gives "?,?,?". Callers never pass 0, since each returns on an empty list
        // first.
        return String.join(",", Collections.nCopies(count, "?"));
    }
}
