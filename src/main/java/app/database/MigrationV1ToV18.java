/*
 * Upgrades the schema from version 1 to 18 in one step. After the superclass step runs, it adds
 * lookup indexes to the cache and pattern-palette tables. It then creates texture and
 * palette-texture link tables with their own indexes and resets one column of IdSystemInfo.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

public final class MigrationV1ToV18 extends VersionedUpgradeStep {
    // The version range is fixed; the arguments are ignored.
    public MigrationV1ToV18(final int initialVer, final int upgradeToVer) {
        super(1, 18);
    }

    @Override
    public final void upgrade(final SQLiteDatabase db) {
        // The superclass upgrade runs first, before any statement of this step.
        super.upgrade(db);
        db.execSQL("CREATE INDEX IF NOT EXISTS 'index_cache_strategy_for_cache_first_then_update' ON CacheStrategyForCacheFirstThenUpdate(Guid)");
        db.execSQL("CREATE INDEX IF NOT EXISTS 'index_pattern_palette_pattern_guid' ON PatternPaletteInfo(PatternGUID)");
        db.execSQL("CREATE INDEX IF NOT EXISTS 'index_pattern_palette_palette_guid' ON PatternPaletteInfo(PaletteGUID)");
        db.execSQL("CREATE INDEX IF NOT EXISTS 'index_pattern_palette_palette_color_index' ON PatternPaletteInfo(PaletteColorIndex)");
        // Unlike the indexes, this has no IF NOT EXISTS, so it fails if TextureInfo already
        // exists. ON CONFLICT IGNORE makes a plain insert of a repeated GUID skip that row rather
        // than fail.
        db.execSQL("CREATE TABLE TextureInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "GUID TEXT,Thumbnail TEXT,ExtraData TEXT, UNIQUE (GUID) ON CONFLICT IGNORE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS 'index_texture_guid' ON TextureInfo(GUID)");
        // Uniqueness is on the pair, so a palette may link many textures and the reverse, but a
        // repeated (PaletteID, TextureID) pair is skipped.
        db.execSQL("CREATE TABLE PaletteTextureInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "PaletteID TEXT,TextureID TEXT,ExtraData TEXT, UNIQUE (PaletteID, TextureID) ON CONFLICT IGNORE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS 'index_palette_texture_palette_guid' ON PaletteTextureInfo(PaletteID)");
        db.execSQL("CREATE INDEX IF NOT EXISTS 'index_palette_texture_texture_guid' ON PaletteTextureInfo(TextureID)");
        // There is no WHERE clause, so every row of IdSystemInfo gets the same fixed ReferencedIds
        // literal.
        db.execSQL("UPDATE IdSystemInfo SET ReferencedIds = '[\"-_-\"]'");
    }
}
