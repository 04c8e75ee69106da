/*
 * Stores and loads palette textures, palette styles and texture thumbnail paths, taking each table
 * name from YMKDatabase.executeForString. Texture settings travel as JSON: insert serializes them
 * with GsonHolder.gson, and findByPaletteGuid parses them back with JsonParser. getByPathPrefix
 * reads the thumbnail path lists out of TextureInfo, and updateTexture writes a ThumbnailRecord's
 * values back by GUID.
 */
package app.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.DbUtils;
import app.io.IoUtils;
import app.prefs.ExceptionWrapper;
import app.prefs.Logger2;
import app.template.JsonUtils;
import app.template.texture.StyleInfo;
import app.template.texture.TextureItem;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.persistence.template.ThumbnailRecord;
import com.zendevia.gson.JsonObject;
import com.zendevia.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import json.GsonHolder;

/**
 * The PaletteTextureInfo table (the textures of a palette, settings as JSON in ExtraData) and the
 * PaletteStyleInfo table (the styles of a palette). Values go in as SQL parameters.
 */
public final class TextureDao {
    private static final String TAG = "TextureDao";

    private TextureDao() {
    }

    /**
     * Returns the textures of one palette in _id order, or an empty list when there are none. A
     * missing or empty ExtraData becomes an empty settings object, while text that is not a JSON
     * object makes getAsJsonObject throw; that error is logged and rethrown through
     * ExceptionWrapper.wrap.
     */
    public static List<TextureItem> findByPaletteGuid(SQLiteDatabase db, String paletteGuid) {
        Cursor c = null;
        try {
            c = db.query(YMKDatabase.executeForString(db, "PaletteTextureInfo"), null, "PaletteID=?",
                    new String[]{paletteGuid}, null, null, "_id ASC");
            if (!DbUtils.isCursorValid(c)) {
                return Collections.emptyList();
            }
            final List<TextureItem> textures = new ArrayList<>();
            do {
                final String extra = c.getString(c.getColumnIndex("ExtraData"));
                final JsonObject json = extra == null || extra.isEmpty() ? new JsonObject() : JsonParser.parseString(extra).getAsJsonObject();
                textures.add(new TextureItem(c.getString(c.getColumnIndex("PaletteID")),
                        c.getString(c.getColumnIndex("TextureID")), new TextureItem.TextureSettings(json, true)));
            } while (c.moveToNext());
            return textures;
        } catch (Throwable t) {
            Logger2.error(TAG, "[findByPaletteGuid] failed", t);
            throw ExceptionWrapper.wrap(t);
        } finally {
            IoUtils.closeQuietly(c);
        }
    }

    public static void insert(SQLiteDatabase db, TextureItem texture) {
        final ContentValues v = new ContentValues();
        v.put("PaletteID", texture.getPaletteGuid());
        v.put("TextureID", texture.getTextureGuid());
        // Null settings are stored as "{}", which findByPaletteGuid reads back as an empty object,
        // the same as a missing ExtraData.
        v.put("ExtraData", texture.getSettings() != null ? GsonHolder.gson.toJson(texture.getSettings().getJson()) : "{}");
        db.insert(YMKDatabase.executeForString(db, "PaletteTextureInfo"), null, v);
    }

    public static void insertStyle(SQLiteDatabase db, StyleInfo style) {
        final ContentValues v = new ContentValues();
        v.put("palette_guid", style.getPaletteGuid());
        v.put("style_guid", style.getStyleGuid());
        v.put("inner_ratio", style.getInnerRatio());
        v.put("feather_strength", style.getFeatherStrength());
        v.put("intensity", style.getIntensity());
        db.insert(YMKDatabase.executeForString(db, "PaletteStyleInfo"), null, v);
    }

    /** The textures (TextureInfo rows) with a thumbnail path under the given folder. */
    public static List<ThumbnailRecord> getByPathPrefix(SQLiteDatabase db, String pathPrefix) {
        final List<ThumbnailRecord> textures = new ArrayList<>();
        Cursor c = null;
        try {
            // There is no WHERE clause: every TextureInfo row is read, and the prefix test runs in
            // Java on the parsed Thumbnail list.
            c = db.query(YMKDatabase.executeForString(db, "TextureInfo"), new String[] {"GUID", "Thumbnail"}, null, null,
                    null, null, null);
            while (c.moveToNext()) {
                // The Thumbnail column holds a JSON array of paths, which JsonUtils.fromJsonList
                // turns into a list.
                final List<String> paths = JsonUtils.fromJsonList(c.getString(1));
                for (String path : paths) {
                    if (path.startsWith(pathPrefix)) {
                        // The record carries the whole path list, including paths outside the
                        // prefix, and its third argument is null.
                        textures.add(new ThumbnailRecord(c.getString(0), paths, null));
                        // One match is enough; break keeps a texture with several matching paths
                        // from being added twice. For example, prefix /a/ and paths [/a/x, /a/y,
                        // /b/z] give one record holding all three paths.
                        break;
                    }
                }
            }
        } finally {
            IoUtils.closeQuietly(c);
        }
        return textures;
    }

    /** Writes the texture's thumbnail paths into its TextureInfo row. */
    public static void updateTexture(SQLiteDatabase db, ThumbnailRecord texture) {
        // Updates the row whose GUID equals the record's guid with whatever toContentValues
        // returns; when no row matches, nothing changes.
        db.update(YMKDatabase.executeForString(db, "TextureInfo"), texture.toContentValues(), "GUID=?",
                new String[] {texture.getGuid()});
    }
}
