package app.pattern;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.concurrent.ThreadGuard;
import app.prefs.ExceptionWrapper;
import app.prefs.Logger2;

import com.renvivel.perfectlib.hc.YMKDatabase;

import java.util.Collections;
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
        ThreadGuard.check();
        if (patternGuids.isEmpty()) return;
        try {
            final ContentValues values = new ContentValues();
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

    private static String placeholders(int count) {
        return String.join(",", Collections.nCopies(count, "?"));
    }
}
