/*
 * Helpers shared by the template parsers and the code that stores their output. Color text is
 * normalized to trimmed, upper-case hex without '#', the form the template tables hold, and the
 * parse methods build on that form. A template is read into a TemplateDataBuilder by parseTemplate
 * and written with insertTemplate, which runs save in a transaction; save writes nothing when the
 * builder holds an error. The read helpers look up palettes, their colors and patterns in the
 * readable database, and SystemItem fetches referenced components from the id-system service as a
 * parsed TemplateDataBuilder that is not saved.
 */
package com.renvivel.perfectlib.persistence.template;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.text.TextUtils;

import app.dao.ItemDao;
import app.dao.TemplateDao;
import app.dao.TextureDao;
import app.db.DbUtils;
import app.effect.EffectInfo;
import app.makeup.MakeupGroup;
import app.makeup.MakeupLook;
import app.makeup.StyleEntry;
import app.makeup.TranslationEntry;
import app.pattern.PatternColorInfo;
import app.pattern.PatternPaletteInfoDao;
import app.template.BeautyConfig;
import app.template.Item;
import app.template.JsonUtils;
import app.template.LocalizedString;
import app.io.IoUtils;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import templatemodel.Finish;
import app.template.NailStyle;
import app.template.texture.StyleInfo;
import app.template.texture.TextureItem;
import android.util.Pair;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.SkuDataForProtocol;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.IdSystemDataHelper;
import com.renvivel.thirdparty.io.reactivex.Maybe;
import com.renvivel.perfectlib.ymk.model.BeautyMode;

import org.w3c.dom.NodeList;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Shared helpers of the makeup-template parsers: ids for generated rows, color text in the form the
 * template tables keep (upper-case hex without '#'), shimmer flags, and the template version/scale.
 * Written from its callers (TemplateParser, MakeupTemplateParser, MakeupItem, PaletteData,
 * ProductTemplate, PatternColorInfo, ContentPreloader, DatabaseRunnable); only the members they use.
 * A template is parsed into a TemplateData (parseTemplate) and then written to the template tables
 * through the DAOs (save).
 */
public final class TemplateFactory {

    /** Version of the template format the parsers read. */
    public static float version = 1.0F;
    /** Scale handed to the fill methods of downloaded templates. */
    public static final float TEMPLATE_SCALE = 1.0F;
    /** Default value of a segment's version column. */
    public static final float defaultSegmentValue = 1.0F;

    private TemplateFactory() {
    }

    /** A new unique id for a generated row. */
    public static String newId() {
        // A random UUID string, such as "123e4567-e89b-42d3-a456-426614174000", so generated rows
        // get distinct ids without a database lookup.
        return UUID.randomUUID().toString();
    }

    /** Same as newId: the id of a generated item, style or tag. */
    public static String generateId() {
        return newId();
    }

    /** Color text as stored: trimmed, without '#', upper case. */
    public static String formatColor(String color) {
        // A null color throws NullPointerException; callers must pass text.
        String text = color.trim();
        // Only one leading '#' is removed: "  #ff8800 " becomes "ff8800" here and "FF8800" below.
        if (text.startsWith("#")) {
            text = text.substring(1);
        }
        // Locale.US keeps upper-casing the same on every device locale.
        return text.toUpperCase(Locale.US);
    }

    /** Inner text of a color node, stored like a color. */
    public static String formatText(String text) {
        return formatColor(text);
    }

    /** Hex color text of a palette entry, stored like a color. */
    public static String toColorString(String hexColor) {
        return formatColor(hexColor);
    }

    /** Parses stored color text ("RRGGBB" or "AARRGGBB", with or without '#'); throws on bad text. */
    public static int parseColor(String color) {
        // The '#' is added back because Color.parseColor needs it; "ff8800" parses as "#FF8800" to
        // an opaque orange int, and text of other lengths or with non-hex characters throws
        // IllegalArgumentException.
        return Color.parseColor("#" + formatColor(color));
    }

    /** A shimmer color given by name or hex text; -1 when it can't be read. */
    public static int parseShimmerColor(String name) {
        try {
            // Tried first as given, so color names that Color.parseColor knows, such as "red", and
            // "#"-prefixed hex are read here.
            return Color.parseColor(name.trim());
        } catch (Throwable t) {
            try {
                // The fallback adds the '#' that bare hex like "ff0000" lacks.
                return parseColor(name);
            } catch (Throwable t2) {
                // -1 is the same int as opaque white, so callers cannot tell an unreadable name
                // from white by the value alone.
                return -1;
            }
        }
    }

    /** The template writes shimmer flags as "1"/"0" or "true"/"false". */
    public static boolean isColorShimmer(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        String text = value.trim();
        // The match is made on trimmed text: " TRUE " and "1" are shimmer, while "yes" or "2" are
        // not.
        return "1".equals(text) || "true".equalsIgnoreCase(text);
    }

    /** The shimmer flag of the i-th node; false when there is no such node. */
    public static boolean isShimmerAt(NodeList nodes, int i) {
        // A missing list or an index past its end counts as no shimmer rather than an error.
        if (nodes == null || i >= nodes.getLength()) {
            return false;
        }
        return isColorShimmer(nodes.item(i).getTextContent());
    }

    public static boolean fileExists(String path) {
        // Null or empty paths give false without touching the file system.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Parses rootPath + fileName (a file path, or "assets://..." for a bundled template) into a new
     * TemplateData. A parse failure is kept in the builder's error; what was read before it stays.
     */
    public static TemplateDataBuilder parseTemplate(String rootPath, String fileName, BeautyConfig source) {
        // Each call fills a new TemplateData, so separate parses never share rows.
        final TemplateDataBuilder builder = new TemplateDataBuilder(new TemplateData());
        // parse3 fills the builder in place and records a failure in builder.error, so the builder
        // returned holds whatever was read before the failure.
        new TemplateParser(YMKDatabase.getReadableDatabase(), new TemplateSource(rootPath, fileName, source), builder).parse3();
        return builder;
    }

    /**
     * A new TemplateData holding the rows of data; the lists and maps are new, the rows in them are shared.
     */
    public static TemplateData copy(TemplateData data) {
        // Each collection is new, so adding to or removing from the copy leaves the source
        // unchanged, but the row objects are the same and changes to a row show in both.
        final TemplateData copy = new TemplateData();
        copy.segments.addAll(data.segments);
        copy.items.addAll(data.items);
        copy.paletteItems.addAll(data.paletteItems);
        copy.colorItems.putAll(data.colorItems);
        copy.templateItems.addAll(data.templateItems);
        copy.patternRecords.addAll(data.patternRecords);
        copy.effectInfos.addAll(data.effectInfos);
        copy.patternColorInfos.putAll(data.patternColorInfos);
        copy.patternsByPalette.putAll(data.patternsByPalette);
        copy.styles.addAll(data.styles);
        copy.paletteStyles.addAll(data.paletteStyles);
        copy.textures.addAll(data.textures);
        copy.paletteTextures.addAll(data.paletteTextures);
        copy.nailStyles.addAll(data.nailStyles);
        copy.translations.addAll(data.translations);
        copy.groups.addAll(data.groups);
        copy.makeupLooks.addAll(data.makeupLooks);
        copy.idSystemComponents.putAll(data.idSystemComponents);
        copy.skuGuids.addAll(data.skuGuids);
        copy.zipComponents.putAll(data.zipComponents);
        return copy;
    }

    /** The stored palette (PaletteInfo row) with this guid; null when there is none. */
    public static TemplateSegment getPalette(String guid) {
        return ItemDao.findSegment(YMKDatabase.getReadableDatabase(), guid);
    }

    /** The colours (ColorInfo rows) of a palette in stored order; none for a null palette. */
    public static List<Item> getPaletteColors(TemplateSegment palette) {
        // Colors are looked up by the palette's colorSetGuid, not by its own guid.
        return palette == null ? Collections.<Item>emptyList()
                : TemplateDao.findItems(YMKDatabase.getReadableDatabase(), palette.colorSetGuid);
    }

    /** A colour entry as a colour int. */
    public static Integer colorOf(Item item) {
        // Throws when the stored color text cannot be parsed, like parseColor.
        return parseColor(item.getColor());
    }

    /**
     * The stored pattern (PatternInfo row) as the engine's record: its guid, its first thumbnail as name
     * (the image the pickers show), its localized names as tint, its SKU guid, its finish and its first
     * mask (MaskInfo). Null when there is no such pattern.
     */
    public static YMKPrimitiveData.Pattern getPattern(String id) {
        final SQLiteDatabase db = YMKDatabase.getReadableDatabase();
        Cursor c = null;
        try {
            // The limit "1" means only the first row found for the guid is used.
            c = db.query(YMKDatabase.executeForString(db, "PatternInfo"), null, "GUID=?", new String[]{id},
                    null, null, null, "1");
            if (!DbUtils.isCursorValid(c)) {
                return null;
            }
            // ThumbPath is stored as a JSON list; only its first entry is used.
            final List<String> thumbnails = JsonUtils.fromJsonList(c.getString(c.getColumnIndex("ThumbPath")));
            // The NO_THUMBNAIL marker and an empty or missing list all become "", so callers never
            // see the marker.
            final String thumbnail = thumbnails == null || thumbnails.isEmpty()
                    || TemplateItem.NO_THUMBNAIL.equals(thumbnails.get(0)) ? "" : thumbnails.get(0);
            final YMKPrimitiveData.Pattern.PatternBuilder builder = new YMKPrimitiveData.Pattern.PatternBuilder()
                    .setPatternId(id)
                    .setName(thumbnail)
                    .setTint(new LocalizedString(c.getString(c.getColumnIndex("Name"))))
                    .setSkuGuid(c.getString(c.getColumnIndex("SkuGUID")))
                    .setFinish(new Finish(TemplateItem.parseExtraData(c.getString(c.getColumnIndex("ExtraData"))).finishType));
            // Closed here because c is reused for the mask query; the finally then closes the
            // second cursor.
            IoUtils.closeQuietly(c);
            // Ordering by _id ascending with limit 1 picks the mask row inserted first for the
            // pattern.
            c = db.query(YMKDatabase.executeForString(db, "MaskInfo"), null, "PatternId=?", new String[]{id},
                    null, null, "_id ASC", "1");
            if (DbUtils.isCursorValid(c)) {
                final List<String> masks = JsonUtils.fromJsonList(c.getString(c.getColumnIndex("MaskPath")));
                // With no mask row the mask name is never set on the builder.
                builder.setMaskName(masks == null || masks.isEmpty() ? "" : masks.get(0));
            }
            // The pattern row's values are already copied into the builder, so it is built after
            // that cursor is closed.
            return builder.build();
        } finally {
            IoUtils.closeQuietly(c);
        }
    }

    /**
     * Stand-in: the colour a nail pattern's mask stands for. No table of the tree stores it and no pattern
     * read here carries a texture name, so SkuInfo never asks; it refuses rather than invent a value.
     */
    public static int getColorIndex(String maskName) {
        // Always throws; callers must not rely on a value from it.
        throw new UnsupportedOperationException("no colour index is stored for mask " + maskName);
    }

    /** Saves the parsed template into the SDK database in one transaction. */
    public static void insertTemplate(TemplateDataBuilder builder) {
        final SQLiteDatabase db = YMKDatabase.getWritableDatabase();
        // Wrapping save in the transaction means a failure partway through does not leave some of
        // a template's rows written and others not.
        DbUtils.runTaskInTransaction(db, () -> save(db, builder));
    }

    /**
     * Writes the parsed rows to the template tables: palettes (PaletteInfo) with their colors
     * (ColorInfo), patterns (PatternInfo) with their masks (MaskInfo) and palette links
     * (PatternPaletteInfo), textures (TextureInfo, PaletteTextureInfo), palette styles
     * (PaletteStyleInfo) and looks (LookInfo). A builder whose parse failed writes nothing.
     */
    public static void save(SQLiteDatabase db, TemplateDataBuilder builder) {
        // A failed parse leaves data partly filled; stopping here keeps those partial rows out of
        // the tables.
        if (builder.error != null) {
            return;
        }
        final TemplateData data = builder.data;
        // Palettes are inserted first with an empty color list; their colors come from
        // paletteItems and colorItems below.
        for (TemplateSegment segment : data.segments) {
            ItemDao.insert(db, segment, Collections.<Item>emptyList());
        }
        // Look colors and palette colors go to the same table through the same insert, one list
        // after the other.
        for (Item item : data.items) {
            TemplateDao.insertItem(db, item);
        }
        for (Item item : data.paletteItems) {
            TemplateDao.insertItem(db, item);
        }
        // An effect's colors belong to the palette it generates; when that palette already existed
        // no segment was made for it and its colors are not stored again.
        final Set<String> colorSets = new LinkedHashSet<>();
        // Collects the colorSetGuid of every palette parsed in this template; colorItems entries
        // are checked against this set.
        for (TemplateSegment segment : data.segments) {
            colorSets.add(segment.colorSetGuid);
        }
        for (List<Item> items : data.colorItems.values()) {
            for (Item item : items) {
                // For example, with palettes whose color sets are "A" and "C", an item whose id is
                // "A" is inserted and one whose id is "B" is skipped.
                if (colorSets.contains(item.getId())) {
                    TemplateDao.insertItem(db, item);
                }
            }
        }
        // Patterns are written before their masks and palette links, in the order the parser added
        // them.
        for (TemplateItem item : data.templateItems) {
            db.insert(YMKDatabase.executeForString(db, "PatternInfo"), null, item.toContentValues());
        }
        for (PatternRecord record : data.patternRecords) {
            db.insert(YMKDatabase.executeForString(db, "MaskInfo"), null, record.toContentValues());
        }
        // Both maps hold PatternPaletteInfo rows, one keyed by pattern and one by palette, and
        // every entry of each is inserted.
        for (List<PatternColorInfo> infos : data.patternColorInfos.values()) {
            for (PatternColorInfo info : infos) {
                PatternPaletteInfoDao.insert(db, info);
            }
        }
        // Links stored by palette are inserted after the ones stored by pattern.
        for (List<PatternColorInfo> infos : data.patternsByPalette.values()) {
            for (PatternColorInfo info : infos) {
                PatternPaletteInfoDao.insert(db, info);
            }
        }
        // Textures with thumbnails go to TextureInfo, while palette textures and palette styles
        // are written through TextureDao.
        for (ThumbnailRecord texture : data.textures) {
            db.insert(YMKDatabase.executeForString(db, "TextureInfo"), null, texture.toContentValues());
        }
        for (TextureItem texture : data.paletteTextures) {
            TextureDao.insert(db, texture);
        }
        for (StyleInfo style : data.paletteStyles) {
            TextureDao.insertStyle(db, style);
        }
        // Looks are written last.
        for (MakeupLook look : data.makeupLooks) {
            db.insert(YMKDatabase.executeForString(db, "LookInfo"), null, look.toContentValues());
        }
    }

    /** Where a template is read from: the folder (ending with '/'), the file name and its origin. */
    public static final class TemplateSource {
        /**
         * parseTemplate builds this from its arguments and hands it to the parser.
         */
        public final String rootPath;
        public final String fileName;
        public final BeautyConfig source;

        public TemplateSource(String rootPath, String fileName, BeautyConfig source) {
            this.rootPath = rootPath;
            this.fileName = fileName;
            this.source = source;
        }
    }

    /** A TemplateData being filled by a parser, and the error that stopped the parse, if any. */
    public static final class TemplateDataBuilder {
        public final TemplateData data;
        /**
         * Set by the parser when a parse fails; save checks it before writing anything.
         */
        public Throwable error;

        public TemplateDataBuilder(TemplateData data) {
            this.data = data;
        }

        /**
         * Returns the same TemplateData the builder fills, not a copy.
         */
        public TemplateData getData() {
            return data;
        }

        /** The patterns (items) the template declares. */
        public List<TemplateItem> getItems() {
            // The live pattern list, so later parsing into this builder shows through it.
            return data.templateItems;
        }
    }

    /**
     * The rows read from one template before they are saved. Maps keep the order of insertion;
     * a palette's or pattern's list is registered under its guid before it is filled.
     */
    public static final class TemplateData {
        /** Palettes (PaletteInfo rows). */
        public final List<TemplateSegment> segments = new ArrayList<>();
        /** Colors of the looks a template builds (ColorInfo rows). */
        public final List<Item> items = new ArrayList<>();
        /** Colors of the palettes (ColorInfo rows). */
        public final List<Item> paletteItems = new ArrayList<>();
        /** Colors of an effect's generated palette, by style guid (ColorInfo rows). */
        public final Map<String, List<Item>> colorItems = new LinkedHashMap<>();
        /** Patterns (PatternInfo rows). */
        public final List<TemplateItem> templateItems = new ArrayList<>();
        /** Masks of the patterns (MaskInfo rows). */
        public final List<PatternRecord> patternRecords = new ArrayList<>();
        /**
         * Carried over by copy; save writes none of these.
         */
        public final List<EffectInfo> effectInfos = new ArrayList<>();
        /** Palette links of each pattern, by pattern guid (PatternPaletteInfo rows). */
        public final Map<String, List<PatternColorInfo>> patternColorInfos = new LinkedHashMap<>();
        /** Pattern links of each palette, by palette guid (PatternPaletteInfo rows). */
        public final Map<String, List<PatternColorInfo>> patternsByPalette = new LinkedHashMap<>();
        /**
         * Carried over by copy; save writes none of these.
         */
        public final List<StyleEntry> styles = new ArrayList<>();
        /** Styles of the palettes (PaletteStyleInfo rows). */
        public final List<StyleInfo> paletteStyles = new ArrayList<>();
        /** Textures with their thumbnails (TextureInfo rows). */
        public final List<ThumbnailRecord> textures = new ArrayList<>();
        /** Textures of the palettes (PaletteTextureInfo rows). */
        public final List<TextureItem> paletteTextures = new ArrayList<>();
        /**
         * These four lists are carried over by copy; save writes none of them.
         */
        public final List<NailStyle> nailStyles = new ArrayList<>();
        public final List<TranslationEntry> translations = new ArrayList<>();
        public final List<MakeupGroup> groups = new ArrayList<>();
        public final List<MakeupLook> makeupLooks = new ArrayList<>();
        /** Components referred to by id and fetched separately, by id. */
        public final Map<String, SystemItem> idSystemComponents = new LinkedHashMap<>();
        /**
         * Kept in insertion order, and a guid added twice is stored once.
         */
        public final Set<String> skuGuids = new LinkedHashSet<>();
        /** Patterns whose content comes as a zip of the content service, by pattern guid. */
        public final Map<String, SkuDataForProtocol.DownloadTask> zipComponents = new LinkedHashMap<>();
    }

    /**
     * A component that a template refers to by id (a pattern or texture guid) and that is fetched
     * separately: its id, how it is fetched, the beauty mode it belongs to and where the template
     * came from. Kept by the template data under its id, so a later one with the same id wins.
     */
    public static final class SystemItem {

        /**
         * ID_SYSTEM is the only kind, so every SystemItem is fetched from the id-system service.
         */
        public enum Kind {
            /** Fetched from the id-system content service. */
            ID_SYSTEM
        }

        private final String id;
        private final Kind type;
        private final BeautyMode mode;
        private final BeautyConfig source;

        public SystemItem(String id, Kind type, BeautyMode mode, BeautyConfig source) {
            this.id = id;
            this.type = type;
            this.mode = mode;
            this.source = source;
        }

        public String getId() {
            return id;
        }

        public Kind getType() {
            return type;
        }

        public BeautyMode getMode() {
            return mode;
        }

        public BeautyConfig getSource() {
            return source;
        }

        /**
         * Fetches this component from the id-system service for the content that refers to it
         * (referencedId) and parses it; the id's record comes with the parsed template, neither saved.
         */
        public Maybe<Pair<IdSystemInfo, TemplateDataBuilder>> getDownloadMaybe(
                String referencedId, NetworkTaskManager.Priority priority, DownloadTaskCancelable cancelable) {
            // Asks for this one id, so only the first IdSystemInfo of the result is paired with
            // the parsed template; the Maybe is built here and runs only when it is subscribed.
            return IdSystemDataHelper.getIdSystemData(Collections.singletonList(id), referencedId, mode, source,
                            TEMPLATE_SCALE, priority, cancelable)
                    .map(result -> Pair.create(result.first.get(0), result.second));
        }
    }
}
