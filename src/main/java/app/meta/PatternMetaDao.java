package app.meta;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.perfectlib.hc.YMKDatabase;

import java.util.Collection;
import java.util.Collections;

/**
 * The per-pattern meta rows kept beside PatternInfo: the TattooMaskInfo table, keyed by PatternId.
 */
public final class PatternMetaDao {

    private PatternMetaDao() {
    }

    /** Removes the rows of the given pattern ids (values go in as SQL parameters). */
    public static void deleteByPatternIds(SQLiteDatabase db, Collection<String> patternIds) {
        if (patternIds.isEmpty()) {
            return;
        }
        db.delete(YMKDatabase.executeForString(db, "TattooMaskInfo"),
                "PatternId IN (" + String.join(",", Collections.nCopies(patternIds.size(), "?")) + ")",
                patternIds.toArray(new String[0]));
    }
}
