/*
 * Reads, writes and deletes mask rows of patterns in one SQLite table, using static methods on a
 * database the caller opens and owns. Paths are stored as JSON text: update serializes them, and
 * getByPatternId parses them back into a list.
 */
package app.meta;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.perfectlib.hc.YMKDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import app.effect.EffectInfo;
import app.io.IoUtils;
import app.template.JsonUtils;

/**
 * The per-pattern meta rows kept beside PatternInfo: the TattooMaskInfo table, keyed by PatternId, one
 * {@link EffectInfo} per pattern id and mask order (TattoMaskPath holds the JSON array of its paths).
 */
public final class PatternMetaDao {

    private PatternMetaDao() {
    }

    /** Removes the rows of the given pattern ids (values go in as SQL parameters). */
    public static void deleteByPatternIds(SQLiteDatabase db, Collection<String> patternIds) {
        // An empty collection returns at once, with no statement run. For three ids the clause
        // becomes PatternId IN (?,?,?), with the ids bound in iteration order.
        if (patternIds.isEmpty()) {
            return;
        }
        db.delete(YMKDatabase.executeForString(db, "TattooMaskInfo"),
                "PatternId IN (" + String.join(",", Collections.nCopies(patternIds.size(), "?")) + ")",
                patternIds.toArray(new String[0]));
    }

    public static List<EffectInfo> getByPatternId(SQLiteDatabase db, String patternId) {
        final List<EffectInfo> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            // This returns every row of the pattern, one per mask order, in whatever order SQLite
            // gives. The column indexes below follow this projection.
            cursor = db.query("TattooMaskInfo", new String[] {"PatternId", "TattooMaskOrder", "TattoMaskPath", "ExtraData",
                    "Ext_1", "Ext_2"}, "PatternId=?", new String[] {patternId}, null, null, null);
            while (cursor.moveToNext()) {
                result.add(new EffectInfo(cursor.getString(0), cursor.getString(1), JsonUtils.fromJsonList(cursor.getString(2)),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5)));
            }
        } finally {
            // This runs even when the query throws, so a failed read doesn't leave a cursor open.
            IoUtils.closeQuietly(cursor);
        }
        return result;
    }

    /** Writes the row; an existing row of the same pattern id and mask order is replaced. */
    public static void update(SQLiteDatabase db, EffectInfo info) {
        final ContentValues values = new ContentValues();
        values.put("PatternId", info.getPatternId());
        values.put("TattooMaskOrder", info.getMaskOrder());
        // The paths are written as JSON text, the form getByPatternId reads back through
        // fromJsonList.
        values.put("TattoMaskPath", JsonUtils.toJson(info.getPaths()));
        values.put("ExtraData", info.getExtraData());
        values.put("Ext_1", info.getExt1());
        values.put("Ext_2", info.getExt2());
        db.insert(YMKDatabase.executeForString(db, "TattooMaskInfo"), null, values);
    }
}
