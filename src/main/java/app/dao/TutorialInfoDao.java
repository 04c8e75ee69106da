/*
 * Sets the isDownloaded flag of many TutorialInfo rows with a single UPDATE statement.
 */
package app.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.perfectlib.hc.YMKDatabase;

import java.util.Collections;
import java.util.List;

/**
 * The TutorialInfo table: the tutorials, keyed by guid, with the isDownloaded flag.
 */
public final class TutorialInfoDao {

    private TutorialInfoDao() {
    }

    /** Sets the isDownloaded flag of the given tutorials; the rows stay. */
    public static void setDownloaded(SQLiteDatabase db, List<String> guids, boolean downloaded) {
        final ContentValues values = new ContentValues();
        values.put("isDownloaded", downloaded ? 1 : 0);
        // One placeholder is built per guid, so two guids give guid IN (?,?); the flag is stored
        // as 1 or 0, and guids with no row are simply not matched.
        db.update(YMKDatabase.executeForString(db, "TutorialInfo"), values,
                "guid IN (" + String.join(",", Collections.nCopies(guids.size(), "?")) + ")", guids.toArray(new String[0]));
    }
}
