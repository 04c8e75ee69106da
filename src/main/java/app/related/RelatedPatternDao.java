package app.related;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.persistence.template.PatternRecord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.io.IoUtils;
import app.template.JsonUtils;

/**
 * The MaskInfo table: the mask records of each pattern (one row per pattern id and mask order; list columns hold
 * JSON arrays of paths).
 */
public final class RelatedPatternDao {

    private static final String[] COLUMNS = {"PatternId", "MaskOrder", "MaskPath", "ExtraData", "Ext_1", "Ext_2",
            "ObbPath", "OccluderPath", "HairWarpingStrength"};

    private RelatedPatternDao() {
    }

    public static List<PatternRecord> getMaskRecords(SQLiteDatabase db, String patternId) {
        final List<PatternRecord> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.query("MaskInfo", COLUMNS, "PatternId=?", new String[] {patternId}, null, null, null);
            while (cursor.moveToNext()) {
                result.add(new PatternRecord(cursor.getString(0), cursor.getString(1),
                        JsonUtils.fromJsonList(cursor.getString(2)), cursor.getString(3),
                        new ArrayList<>(JsonUtils.fromJsonList(cursor.getString(4))), cursor.getString(5),
                        JsonUtils.fromJsonList(cursor.getString(6)), JsonUtils.fromJsonList(cursor.getString(7)),
                        cursor.getInt(8)));
            }
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        return result;
    }

    /** Removes every mask record of the given pattern ids. */
    public static void deleteByIds(SQLiteDatabase db, Collection<String> patternIds) {
        if (patternIds.isEmpty()) {
            return;
        }
        final StringBuilder marks = new StringBuilder();
        for (int i = 0; i < patternIds.size(); i++) {
            marks.append(i == 0 ? "?" : ",?");
        }
        db.delete(YMKDatabase.executeForString(db, "MaskInfo"), "PatternId IN (" + marks + ")",
                patternIds.toArray(new String[0]));
    }

    public static void deleteByPatternIds(SQLiteDatabase db, Collection<String> patternIds) {
        deleteByIds(db, patternIds);
    }

    /** Writes the record; an existing row of the same pattern id and mask order is replaced. */
    public static void update(SQLiteDatabase db, PatternRecord record) {
        db.insert(YMKDatabase.executeForString(db, "MaskInfo"), null, record.toContentValues());
    }
}
