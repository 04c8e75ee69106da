/*
 * Database step for version 1.32: it creates an empty SkuSetWearingStyle table and rebuilds
 * SkuSetSupportedPattern so that a generated SupportedPatternGuid replaces the PatternGuid column.
 * The old table is renamed and read fully into a multimap grouped by SkuSetId. Each row's Metadata
 * is then parsed into PatternDetail and written back through PatternDetail.toJson, which moves the
 * old PatternGuid into the JSON and turns numeric strings into numbers.
 * migrateSkuSetSupportedPattern is the entry point.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Pair;

import app.db.DbUtils;
import app.io.IoUtils;
import app.prefs.ExceptionWrapper;
import app.prefs.Logger2;
import com.renvivel.common.gson.Gsonlizable;
import sdk.init.InitSettings;

import com.renvivel.thirdparty.com.google.common.collect.ArrayListMultimap;
import com.zendevia.gson.JsonArray;
import com.zendevia.gson.JsonObject;
import com.zendevia.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class SkuSetPatternMigration
{
    private static final String TAG = "DatabaseUpgrade_1_32";

    private static void createNewTables(@Nonnull final SQLiteDatabase db)
    {
        Logger2.info(TAG, "[createNewTables] start");

        // ON CONFLICT REPLACE means a second insert with the same SkuSetId and WearingStyleGuid
        // replaces the earlier row instead of failing.
        db.execSQL("CREATE TABLE SkuSetWearingStyle (" +
                        BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "SkuSetId TEXT NOT NULL,WearingStyleGuid TEXT DEFAULT '',Metadata TEXT DEFAULT ''," +
                        "UNIQUE (SkuSetId, WearingStyleGuid) ON CONFLICT REPLACE);");

        Logger2.info(TAG, "[createNewTables] end");
    }

    public static void migrateSkuSetSupportedPattern(@Nonnull final SQLiteDatabase db)
    {
        createNewTables(db);
        dumpOldTableToNewTable(db);
    }

    /**
     * Rebuilds the SkuSetSupportedPattern table, converting the metadata of every old row
     * to the new format.
     */
    private static void dumpOldTableToNewTable(@Nonnull final SQLiteDatabase db)
    {
        Logger2.info(TAG, "[dumpOldTableToNewTable] start");

        Cursor cursor = null;
        try {
            /*
             * The old table is renamed to a temporary one and read into memory,
             * grouped by SkuSetId; afterwards the rows are written to the new
             * table and the temporary table is dropped.
             */
            final ArrayListMultimap<String, Pair<String, String>> old = ArrayListMultimap.create();

            // Renaming first frees the original name for the new schema while the old rows stay
            // readable in the temporary table.
            db.execSQL("ALTER TABLE SkuSetSupportedPattern" +
                    " RENAME TO " + "SkuSetSupportedPatternTemp");
            // The (SkuSetId, SupportedPatternGuid) pair is unique, and a repeated pair replaces
            // the earlier row.
            db.execSQL("CREATE TABLE SkuSetSupportedPattern (" +
                    BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "SkuSetId TEXT NOT NULL,SupportedPatternGuid TEXT DEFAULT '',Metadata TEXT DEFAULT ''," +
                    "UNIQUE (SkuSetId, SupportedPatternGuid) ON CONFLICT REPLACE);");


            cursor = db.query("SkuSetSupportedPatternTemp",
                    SkuSetPatternColumns.getProjection(), null, null, null, null, null,
                    null);

            if (DbUtils.isCursorValid(cursor)) {
                // The do/while reads the current row before moving on, so it needs the cursor on
                // the first row once DbUtils.isCursorValid passes.
                do {
                    final String skuSetId = cursor.getString(cursor.getColumnIndex(SkuSetPatternColumns.SKU_SET_ID));
                    final String patternId = cursor.getString(cursor.getColumnIndex(SkuSetPatternColumns.PATTERN_GUID));
                    final String serialized = cursor.getString(cursor.getColumnIndex(SkuSetPatternColumns.SERIALIZED));
                    // The multimap keeps duplicates and query order within each key, so every old
                    // row survives and its position sets its new suffix.
                    old.put(skuSetId, Pair.create(patternId, serialized));
                } while (cursor.moveToNext());
            }

            // The cursor is closed before any writes; setting it to null keeps the finally block
            // from closing it again.
            IoUtils.closeQuietly(cursor);
            cursor = null;

            /*
             * Now we write all the data back. Each row of a SkuSetId gets its own
             * SupportedPatternGuid.
             */
            for (final String skuSetId : old.keySet()) {
                final List<Pair<String, String>> rows = old.get(skuSetId);
                int i = 0;
                for (final Pair<String, String> row : rows) {
                    final String patternId = row.first;

                    final String serialized = row.second;
                    final PatternDetail parsedDetail =
                            InitSettings.defaultConfig.fromJson(serialized, PatternDetail.class);
                    // A null parse result falls back to a PatternDetail with empty strings and an
                    // empty color list; an exception from fromJson goes to the catch block
                    // instead.
                    final PatternDetail oldDetail =
                            parsedDetail != null ? parsedDetail : new PatternDetail();

                    final ContentValues cv = new ContentValues();
                    cv.put("SkuSetId", skuSetId);
                    // The counter restarts for every SkuSetId and is incremented before use, so
                    // for SkuSetId "S1" the third row becomes "S1_sp_03"; %02d only pads, so a
                    // hundredth row gives "S1_sp_100".
                    cv.put("SupportedPatternGuid",
                            String.format(Locale.US, "%s_sp_%02d", skuSetId, ++i));
                    // The old PatternGuid has no column any more; it survives only as pattern_guid
                    // inside Metadata.
                    cv.put("Metadata", oldDetail.toJson(patternId));
                    db.insert("SkuSetSupportedPattern", null, cv);
                }
            }

            // The temporary table is dropped only after every insert has run; if anything throws
            // first, it stays next to the partly filled new table.
            db.execSQL("DROP TABLE IF EXISTS " + "SkuSetSupportedPatternTemp");
        } catch (Throwable error) {
            Logger2.error(TAG, "[dumpOldTableToNewTable] failed", error);
            // Failures are logged and rethrown through ExceptionWrapper.wrap, so the upgrade does
            // not carry on past a broken dump.
            throw ExceptionWrapper.wrap(error);
        } finally {
            IoUtils.closeQuietly(cursor);
        }

        Logger2.info(TAG, "[dumpOldTableToNewTable] end");
    }

    /**
     * Parsed form of one old Metadata value; the ombre values stay strings until toJson writes
     * them as numbers.
     */
    @Gsonlizable
    public static final class PatternDetail
    {
        public String thumbnail = "";
        public List<ColorReference> colorReferences = Collections.emptyList();
        public String ombreRange = "";
        public String ombreLineOffset = "";

        /**
         * Returns null for null or empty text and, after logging, for text Float.parseFloat
         * rejects: "0.5" gives 0.5f, "abc" gives null.
         */
        @Nullable
        public static Float tryParseFloat(@Nullable final String string)
        {
            if (TextUtils.isEmpty(string))
                return null;
            try {
                return Float.parseFloat(string);
            } catch (Throwable error) {
                Logger2.error(TAG, "[tryParse] failed", error);
                return null;
            }
        }

        /**
         * Builds the new Metadata: pattern_guid is the caller's old PatternGuid, thumbnail is
         * copied, and ombre strings that do not parse become JSON nulls in the tree.
         */
        public final String toJson(final String patternGuid)
        {
            final JsonObject json = new JsonObject();
            json.addProperty("pattern_guid", patternGuid);
            json.addProperty("thumbnail", thumbnail);
            json.addProperty("ombre_range", tryParseFloat(ombreRange));
            json.addProperty("ombre_line_offset", tryParseFloat(ombreLineOffset));

            final JsonArray array;
            // A null list stays null under color_references, while an empty list gives an empty
            // array.
            if (colorReferences == null) {
                array = null;
            } else {
                array = new JsonArray();
                for (final ColorReference ref : colorReferences)
                    array.add(ref.toJsonObject());
            }
            json.add("color_references", array);
            return InitSettings.defaultConfig.toJson(json);
        }
    }

    @Gsonlizable
    public static final class ColorReference
    {
        @SerializedName("palette_guid") public final String paletteGuid;
        @SerializedName("palette_color_index") public final String paletteColorIndex;
        @SerializedName("color_intensity") public final String colorIntensity;
        @SerializedName("shine_intensity") public final String shineIntensity;

        public ColorReference()
        {
            paletteGuid = "";
            paletteColorIndex = "";
            colorIntensity = "";
            shineIntensity = "";
        }

        /**
         * Same contract as tryParseFloat but with Integer.parseInt: "12" gives 12, while "1.5",
         * empty or null give null.
         */
        @Nullable
        public static Integer tryParseInt(@Nullable final String string)
        {
            if (TextUtils.isEmpty(string))
                return null;
            try {
                return Integer.parseInt(string);
            } catch (Throwable error) {
                Logger2.error(TAG, "[tryParse] failed", error);
                return null;
            }
        }

        public final JsonObject toJsonObject()
        {
            final JsonObject json = new JsonObject();
            json.addProperty("palette_guid", paletteGuid);
            json.addProperty("palette_color_index", tryParseInt(paletteColorIndex));
            json.addProperty("color_intensity", tryParseInt(colorIntensity));
            json.addProperty("shine_intensity", tryParseInt(shineIntensity));
            return json;
        }
    }

    /**
     * Column names of the old layout, used only to read the renamed table; PatternGuid has no
     * column in the rebuilt one.
     */
    public static final class SkuSetPatternColumns implements BaseColumns
    {
        private static final String SKU_SET_ID = "SkuSetId";
        private static final String PATTERN_GUID = "PatternGuid";
        private static final String SERIALIZED = "Metadata";

        public static String[] getProjection()
        {
            return new String[] { SKU_SET_ID, PATTERN_GUID, SERIALIZED };
        }
    }
}
