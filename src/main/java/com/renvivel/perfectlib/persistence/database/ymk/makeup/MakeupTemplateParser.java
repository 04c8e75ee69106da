/*
 * Turns the makeup template held in MakeupData into the rows of a TemplateData: translations, look
 * groups, palette and pattern defaults, per-effect color items, segments, styles and a single look
 * record. toProcessData drives the work. It first checks that a preset with effects exists. It
 * then hands every declared category to downloadPalettes or downloadPatterns, calls addEffectData
 * for each preset effect (once per pattern palette, or once with no pattern), and finally adds the
 * look. The TemplateData is the shared output that every helper appends to, and the makeup
 * template is read from the one MakeupData.INSTANCE that the parser singleton points at.
 */
package com.renvivel.perfectlib.persistence.database.ymk.makeup;

import android.text.TextUtils;
import android.util.Pair;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.SkuDataForProtocol;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.IdSystemDataHelper;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.ResourceDownloadTask;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.TaskConfig;
import com.renvivel.perfectlib.persistence.template.TemplateFactory;
import com.renvivel.perfectlib.persistence.template.TemplateFactory.TemplateData;
import com.renvivel.perfectlib.persistence.template.TemplateParser;
import com.renvivel.perfectlib.persistence.template.TemplateSegment;

import app.beauty.MakeupCategory;
import app.template.BeautyConfig;
import app.template.color.Color2;
import app.template.makeup.MultiLangText;
import app.template.makeup.PaletteData;
import json.GsonHolder;
import app.makeup.TranslationEntry;
import app.makeup.MakeupGroup;
import app.makeup.MakeupLook;
import app.makeup.StyleEntry;
import app.template.texture.StyleInfo;
import app.template.texture.TextureItem;
import app.dao.TextureDao;
import app.network.StoragePaths;
import app.pattern.PatternColorInfo;
import app.prefs.CollectionUtils;
import app.prefs.ExceptionWrapper;
import app.prefs.Logger2;
import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableSet;
import app.template.Item;
import app.template.NailStyle;
import app.template.TemplateConsts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import app.concurrent.ThreadGuard;

/**
 * Singleton parser whose instance methods read the shared MakeupData through the makeup field,
 * while the static helpers work only on the arguments they are given.
 */
@Gsonlizable
public final class MakeupTemplateParser {

    /**
     * The only instance, because the constructor is private.
     */
    public static final MakeupTemplateParser INSTANCE = new MakeupTemplateParser();

    /**
     * Refers to MakeupData.INSTANCE, so every caller of this parser reads the same template
     * object; with the constructor defaults all of its lists are empty.
     */
    public final MakeupData makeup = MakeupData.INSTANCE;

    private MakeupTemplateParser() {}

    /**
     * Looks only at the first declared item and its first pattern group. It compares each item's
     * attr_guid, ignoring case, with the effect's first pattern_guid (trimmed, or "" if there is
     * none) and returns the attr_patternGuid of the first match, or null. For example,
     * pattern_guid [" ab "] matches attr_guid "AB". An empty makeupItems or patterns list makes
     * get(0) throw IndexOutOfBoundsException.
     */
    public static String findAttrPatternGuid(List<MakeupData.DeclaredItem> makeupItems, MakeupData.Preset.PresetEffect effect) {
        for (int index = 0; index < makeupItems.get(0).patterns.get(0).pattern.size(); index++) {
            if (makeupItems.get(0).patterns.get(0).pattern.get(index).attr_guid.equalsIgnoreCase(firstOrDefault(effect.pattern_guid, ""))) {
                return makeupItems.get(0).patterns.get(0).pattern.get(index).attr_patternGuid;
            }
        }
        return null;
    }

    /**
     * Trims and returns the first element, or defval when the list is empty; [" 5 "] gives "5".
     * The caller's choice of defval decides whether a missing setting reads later as null or as
     * "". A null first element would throw on trim.
     */
    public static String firstOrDefault(List<String> values, String defval) {
        return CollectionUtils.isEmpty(values) ? defval : values.get(0).trim();
    }

    /**
     * Walks every declared item, palette group and PaletteData in list order, and calls
     * processDefault with the DOWNLOAD config and the category name; whatever it records lands in
     * data.
     */
    public static void downloadPalettes(Iterable<MakeupData.DeclaredItem> makeupItems, String makeupType, TemplateData data) {
        for (MakeupData.DeclaredItem eyeShadow : makeupItems) {
            for (MakeupData.DeclaredItem.PaletteGroup palette: eyeShadow.palettes) {
                for (PaletteData palt : palette.palette) {
                    palt.processDefault(data, makeupType, BeautyConfig.DOWNLOAD);
                }
            }
        }
    }

    /**
     * Applies fillTemplateDefault at TemplateFactory.TEMPLATE_SCALE to every declared pattern
     * item. A JSONException on one item is logged and the loop moves on to the next, so one bad
     * pattern does not stop the rest.
     */
    public static void downloadPatterns(Iterable<MakeupData.DeclaredItem> makeups, String type, TemplateData data) {
        for (MakeupData.DeclaredItem makeup : makeups) {
            for (MakeupData.DeclaredItem.PatternGroup pattern : makeup.patterns) {
                for (app.template.makeup.MakeupItem item : pattern.pattern) {
                    try {
                        item.fillTemplateDefault(data, BeautyConfig.DOWNLOAD, type, TemplateFactory.TEMPLATE_SCALE);
                    } catch (JSONException e) {
                        Logger2.error("ZipInfo", "handleDeclaredPatterns failed. ", e);
                    }
                }
            }
        }
    }

    // Effect types requested as content zips instead of being registered in the ID system.
    public static final Set<String> SKIP_EFFECT_TYPES = ImmutableSet.copyOf(new String[]{
            MakeupCategory.EYE_WEAR.toString(),
            MakeupCategory.EARRINGS.toString()});

    /**
     * Maps each eye_contact pattern item's attr_guid to the sources collected for it under the
     * makeupItem's download folder. If two items share a GUID, the later put replaces the earlier
     * entry.
     */
    public final Map<String, Map<String, ResourceDownloadTask>> buildPatternMap(MakeupItem makeupItem) {
        Iterable<MakeupData.DeclaredItem> eye_contact = makeup.eye_contact;
        Map<String, Map<String, ResourceDownloadTask>> patternNeeddownloadMap = new HashMap<>();

        for (MakeupData.DeclaredItem eyeContact : eye_contact) {
            for (MakeupData.DeclaredItem.PatternGroup pattern: eyeContact.patterns) {
                for (app.template.makeup.MakeupItem item : pattern.pattern) {
                    // Depends only on makeupItem, so every iteration gets the same folder.
                    String folderPath = StoragePaths.getDownloadFolderPath(makeupItem);
                    patternNeeddownloadMap.put(item.attr_guid, ResourceDownloadTask.collectPatternSources(item, folderPath));
                }
            }
        }
        return patternNeeddownloadMap;
    }

    /**
     * Fills every eye_contact pattern item with the given taskConfig. Unlike downloadPatterns, a
     * JSONException here is wrapped and thrown, so the items after the failing one are not
     * processed.
     */
    public final void processEyeContact(TemplateData data, TaskConfig taskConfig) {
        for(MakeupData.DeclaredItem eyeContact : makeup.eye_contact) {
            for (MakeupData.DeclaredItem.PatternGroup pattern : eyeContact.patterns) {
                for (app.template.makeup.MakeupItem item : pattern.pattern) {
                    try {
                        item.fillTemplateWith(data, BeautyConfig.DOWNLOAD, "eye_contact", TemplateFactory.TEMPLATE_SCALE, taskConfig);
                    } catch (JSONException e) {
                        throw ExceptionWrapper.wrap(e);
                    }
                }
            }
        }
    }

    /**
     * @param data an out parameter
     */
    public static void addEffectData(
            BeautyConfig config,
            TemplateData data,
            MakeupData.Preset.PresetEffect effect,
            String presetGUID,
            float version,
            int badge,
            MakeupData.Preset.PresetEffect.PatternList.PatternEntry patternItem,
            MakeupData.Preset.PresetEffect.PatternList.PatternEntry.PaletteList.PaletteEntry patternPaletteItem,
            List<Pair<Integer, PatternColorInfo>> patternColorInfoList,
            String patternGuid) {
        // The thread check runs before any argument check or write to data. The method then
        // resolves the pattern, palette and SKU GUIDs, builds one Item per color or level color,
        // and may add a style, a segment, pattern color info and a NailStyle row. Last, it
        // registers the pattern and palette GUIDs.
        ThreadGuard.checkThread();
        Objects.requireNonNull(config);
        Objects.requireNonNull(data);
        Objects.requireNonNull(effect);
        // proxyStyleId keys this effect's color item list and its NailStyle. proxyTagId tags every
        // Item and stands in for the palette GUID when none resolves.
        final String proxyStyleId = TemplateFactory.generateId();
        final String proxyTagId = TemplateFactory.generateId();
        // null when effect_type is empty.
        final String type = firstOrDefault(effect.effect_type, null);
        // Takes the first available of: the pattern entry's GUID, the explicit patternGuid if it
        // is non-empty, or the effect's first pattern_guid (default ""). For example, with no
        // pattern entry, a null patternGuid and pattern_guid ["P1"], the result is "P1".
        String resolvedPatternGuid = patternItem != null ? patternItem.attr_pattern_guid : TextUtils.isEmpty(patternGuid) ? firstOrDefault(effect.pattern_guid, "") : patternGuid;
        // A lipstick with no pattern GUID falls back to the first color reference's patternGuid,
        // which needs at least one color reference group holding at least one entry.
        if (resolvedPatternGuid.isEmpty() && type.equals(MakeupCategory.LIPSTICK.toString())) {
            resolvedPatternGuid = effect.color_references.get(0).color_reference.get(0).patternGuid;
        }
        // Accessory types get no palette GUID; otherwise the palette entry wins over the effect's
        // first palette_guid. The color loops below may still replace this value.
        String resolvedPaletteGuid = TemplateConsts.ACCESSORY_TYPES.contains(type) ? null : (patternPaletteItem != null) ? patternPaletteItem.attr_palette_guid : firstOrDefault(effect.palette_guid, null);
        final String skuGuid = firstOrDefault(effect.sku_guid, null);
        // Only a non-empty SKU GUID is recorded, so effects without one add nothing to
        // data.skuGuids.
        if (!TextUtils.isEmpty(skuGuid)) {
            data.skuGuids.add(skuGuid);
        }
        final String itemGuid = firstOrDefault(effect.item_guid, null);
        // The defaults decide later handling: settings defaulting to null reach the builders as
        // null, while those defaulting to "" go through TemplateConsts.parseInt or an isEmpty
        // check.
        final String nailPosition = firstOrDefault(effect.nail_position, null);
        final String transparency = firstOrDefault(effect.transparency, null);
        final String light = firstOrDefault(effect.light, null);
        final String diffuse = firstOrDefault(effect.diffuse, null);
        final String reflection = firstOrDefault(effect.reflection, null);
        final String contrast = firstOrDefault(effect.contrast, null);
        final String roughness = firstOrDefault(effect.roughness, null);
        final String finishType = firstOrDefault(effect.finish_type, null);
        final String shimmerOpacity = firstOrDefault(effect.shimmer_opacity, null);
        final String texturedGranularity = firstOrDefault(effect.textured_granularity, null);
        final String shimmerGranularity = firstOrDefault(effect.shimmer_granularity, null);
        final String styleGUID = firstOrDefault(effect.style_guid, null);
        final String featherStrength = firstOrDefault(effect.feather_strength, "");
        final String innerRatio = firstOrDefault(effect.inner_ratio, "");
        final String globalIntensity = firstOrDefault(effect.global_intensity, "");
        final String colorIndex = firstOrDefault(effect.colored_mask_index, "");
        final String position = firstOrDefault(effect.position, "");
        final String foundationIntensityMode = firstOrDefault(effect.foundation_intensity_mode, "");
        final String coloringSection = firstOrDefault(effect.coloring_section, null);
        final String thickness = firstOrDefault(effect.thickness, "");
        final String smoothness = firstOrDefault(effect.smoothness, "");
        // Collects every color Item's getIntensity() joined by commas; values 40 and 60 give
        // "40,60". It stays null when there are no colors.
        String rgbStrs = null;
        final String sku_set = firstOrDefault(effect.sku_set, null);
        final String ombre_range = firstOrDefault(effect.ombre_range, null);
        final String ombre_line_offset = firstOrDefault(effect.ombre_line_offset, null);
        final String intensity = firstOrDefault(effect.intensity, "");
        final String hidden_intensity = firstOrDefault(effect.hidden_intensity, "");
        final String radius = firstOrDefault(effect.radius, "");
        final String browDefinition = firstOrDefault(effect.browdefinition, "");
        final String browCurvature = firstOrDefault(effect.browcurvature, "");
        final String browThickness = firstOrDefault(effect.browthickness, "");
        final String browPositionX = firstOrDefault(effect.browpositionx, "");
        final String browPositionY = firstOrDefault(effect.browpositiony, "");
        final String browHeadLocation = firstOrDefault(effect.browheadlocation, "");
        final String browTailLocation = firstOrDefault(effect.browtaillocation, "");
        final String objectDistanceRatio = firstOrDefault(effect.object_distance_ratio, "");
        final String objectDistanceRatioBack = firstOrDefault(effect.object_distance_ratio_back, "");
        final String objectDistanceRatioPalm = firstOrDefault(effect.object_distance_ratio_palm, "");
        final String isRigidBody = firstOrDefault(effect.is_rigid_body, "");
        final String adaptiveRotate = firstOrDefault(effect.adaptive_rotate, "");
        final String fullness = firstOrDefault(effect.fullness, "");
        final String wrinkless = firstOrDefault(effect.wrinkless, "");
        String guid;
        // Both counts come only from the first ColorList, and both are 0 when colors is empty.
        final int colorCount = effect.colors.isEmpty() ? 0 : effect.colors.get(0).color.size();
        String colorCountStr = null;
        final int levelColorCount = effect.colors.isEmpty() ? 0 : effect.colors.get(0).level_color.size();
        // A mismatch is only logged; colors beyond the shimmer list simply default to not
        // shimmering in the loop below.
        if (!CollectionUtils.isEmpty(effect.color_is_shimmers) && effect.color_is_shimmers.get(0).color_is_shimmer.size() != colorCount) {
            Logger2.warn("ZipInfo", "parse() warning. colorCount(" + colorCount + ") != " + "isShimmerCount(" + effect.color_is_shimmers.get(0).color_is_shimmer.size() + ")" + " (presetGUID=" + presetGUID + ")");
        }
        boolean shouldAddSegment = false;
        // The list is put into data.colorItems before it is filled, and both color loops append to
        // this same object, so the map entry ends up with every Item.
        final List<Item> items = new ArrayList<>();
        data.colorItems.put(proxyStyleId, items);
        // Each per-color attribute is read at index i from the first group of its own list, and an
        // index past that list's end keeps the default of -1 (false for shimmer). With
        // color_intensity ["50"] and three colors, color 0 gets 50 and colors 1 and 2 get -1.
        if (colorCount > 0) {
            colorCountStr = String.valueOf(colorCount);

            for (int i = 0; i < colorCount; i++) {
                int colorIntensity = -1;
                if (!CollectionUtils.isEmpty(effect.color_intensities) && i < effect.color_intensities.get(0).color_intensity.size()) {
                    // Only color intensity is trimmed before parsing; the other per-index values
                    // go to parseInt as they are.
                    colorIntensity = TemplateConsts.parseInt(effect.color_intensities.get(0).color_intensity.get(i).trim());
                }

                boolean isShimmer = false;
                final List<MakeupData.Preset.PresetEffect.ColorShimmerList> color_is_shimmers = effect.color_is_shimmers;
                if (!CollectionUtils.isEmpty(color_is_shimmers)
                        && i < color_is_shimmers.get(0).color_is_shimmer.size()) {
                    isShimmer = TemplateFactory.isColorShimmer(color_is_shimmers.get(0).color_is_shimmer.get(i));
                }

                int shimmerIntensity = -1;
                if (!CollectionUtils.isEmpty(effect.shimmer_intensities) && i < effect.shimmer_intensities.get(0).shimmer_intensity.size()) {
                    shimmerIntensity = TemplateConsts.parseInt(effect.shimmer_intensities.get(0).shimmer_intensity.get(i));
                }

                int shineIntensity = -1;
                if (!CollectionUtils.isEmpty(effect.shine_intensities) && i < effect.shine_intensities.get(0).shine_intensity.size()) {
                    shineIntensity = TemplateConsts.parseInt(effect.shine_intensities.get(0).shine_intensity.get(i));
                }

                int shimmerDensity = -1;
                if (!CollectionUtils.isEmpty(effect.shimmer_densities) && i < effect.shimmer_densities.get(0).shimmer_density.size()) {
                    shimmerDensity = TemplateConsts.parseInt(effect.shimmer_densities.get(0).shimmer_density.get(i));
                }

                int shimmerGranularity2 = -1;
                if (!CollectionUtils.isEmpty(effect.shimmer_granularities) && i < effect.shimmer_granularities.get(0).shimmer_granularity.size()) {
                    shimmerGranularity2 = TemplateConsts.parseInt(effect.shimmer_granularities.get(0).shimmer_granularity.get(i));
                }

                int glowIntensity = -1;
                if (!CollectionUtils.isEmpty(effect.glow_intensities) && i < effect.glow_intensities.get(0).glow_intensity.size()) {
                    glowIntensity = TemplateConsts.parseInt(effect.glow_intensities.get(0).glow_intensity.get(i));
                }

                int metallicIntensity = -1;
                if (!CollectionUtils.isEmpty(effect.metallic_intensities) && i < effect.metallic_intensities.get(0).metallic_intensity.size()) {
                    metallicIntensity = TemplateConsts.parseInt(effect.metallic_intensities.get(0).metallic_intensity.get(i));
                }

                int shimmerColor = -1;
                if (!CollectionUtils.isEmpty(effect.shimmer_colors) && i < effect.shimmer_colors.get(0).shimmer_color.size()) {
                    String shimmerColorName = effect.shimmer_colors.get(0).shimmer_color.get(i);
                    // The value is first read as a number. When parseInt yields -1, the same text
                    // is read again as a shimmer color name.
                    shimmerColor = TemplateConsts.parseInt(shimmerColorName);
                    if (shimmerColor == -1) {
                        shimmerColor = TemplateFactory.parseShimmerColor(shimmerColorName);
                    }
                }

                guid = effect.colors.get(0).color.get(i).attr_guid.trim();

                // Only the shimmer-related slots are filled; the others stay "" or null, and unset
                // numbers go in as the string "-1".
                JSONObject params = Color2.ParamsFactory.createShimmerParams("",
                        "",
                        String.valueOf(isShimmer),
                        String.valueOf(shimmerIntensity),
                        "",
                        String.valueOf(shineIntensity),
                        null,
                        String.valueOf(glowIntensity),
                        "",
                        "",
                        String.valueOf(shimmerDensity),
                        String.valueOf(shimmerGranularity2),
                        String.valueOf(metallicIntensity),
                        String.valueOf(shimmerColor),
                        "",
                        "");

                // The color text is the trimmed inner text of the color entry, and the intensity
                // is passed as its decimal string.
                final Item item = new Item(
                        proxyTagId,
                        type,
                        effect.colors.get(0).color.get(i).inner_text.trim(),
                        String.valueOf(colorIntensity),
                        config.name(),
                        params.toString(),
                        guid,
                        "");
                rgbStrs = rgbStrs == null ? item.getIntensity() : rgbStrs + "," + item.getIntensity();
                // Any non-empty color GUID replaces the palette GUID, so the last one wins: GUIDs
                // "", "C2", "C3" leave "C3".
                if (!item.getGuid().isEmpty()) {
                    resolvedPaletteGuid = item.getGuid();
                }
                items.add(item);
            }

            // Evaluated once after the loop with the final palette GUID: a segment is only wanted
            // when that GUID is neither already in data nor in the SKU database.
            shouldAddSegment = !IdSystemDataHelper.containsTemplateItem(data, resolvedPaletteGuid) && !IdSystemDataHelper.isSkuInDb(resolvedPaletteGuid);

        }

        // Level colors append to the same items list after any plain colors.
        if (levelColorCount > 0) {
            colorCountStr = String.valueOf(colorCount);

            for (int j = 0; j < levelColorCount; j++) {
                int colorIntensity = -1;
                // Guarded by index j, yet firstOrDefault reads the first intensity, so every level
                // color gets that same value. It is parsed as a float and truncated: "37.9" gives
                // 37, and unparseable text gives -1.
                if (!effect.color_intensities.isEmpty() && effect.color_intensities.get(0).color_intensity.size() > j){
                    colorIntensity = (int) TemplateConsts.parseFloatOr(firstOrDefault(effect.color_intensities.get(0).color_intensity, ""), -1.0F);
                }

                Item item;
                // A level color is 12 hex digits: two bytes of levels followed by the RGB text.
                if (effect.colors.get(0).level_color.get(j).trim().length() != 12) {
                    // A level color whose trimmed length is not 12 becomes a black "000000"
                    // placeholder with empty params and no GUID.
                    item = new Item(
                            proxyTagId,
                            type,
                            "000000",
                            String.valueOf(colorIntensity),
                            config.name(),
                            "{}",
                            "",
                            "");
                } else {
                    // The untrimmed string is used from here on. For "1A2B00FF8800" the two levels
                    // are 0x1A = 26 and 0x2B = 43, characters 4 and 5 are skipped, and the color
                    // text is "FF8800".
                    final String levelColorStr = effect.colors.get(0).level_color.get(j);
                    final String rgb_text = levelColorStr.substring(6).toUpperCase(Locale.getDefault());
                    // Non-hex characters in the first four positions make Integer.parseInt throw
                    // NumberFormatException out of this method.
                    JSONObject params = Color2.ParamsFactory.createRgbParams(Integer.parseInt(levelColorStr.substring(0, 2), 16),
                            Integer.parseInt(levelColorStr.substring(2, 4), 16),
                            false,
                            0,
                            "",
                            0,
                            "",
                            -1000,
                            -1,
                            -1000,
                            -1,
                            -1,
                            0,
                            -1,
                            ""
                    );

                    item = new Item(
                            proxyTagId,
                            type,
                            rgb_text,
                            String.valueOf(colorIntensity),
                            config.name(),
                            params.toString(),
                            "",
                            "");
                    if (!item.getGuid().isEmpty()) {
                        resolvedPaletteGuid = item.getGuid();
                    }
                }
                items.add(item);
            }

            // Recomputed with the palette GUID as it stands after both loops; when both loops run,
            // this result replaces the one from the color loop.
            shouldAddSegment = !IdSystemDataHelper.containsTemplateItem(data, resolvedPaletteGuid) && !IdSystemDataHelper.isSkuInDb(resolvedPaletteGuid);

        }

        String shadeInfoId = null;
        // Both lists must be non-empty to add the StyleEntry and StyleInfo; otherwise shadeInfoId
        // stays null and the NailStyle url ends up null.
        if (effect.feather_strength.isEmpty() || effect.inner_ratio.isEmpty()) {
            // Don't add ShadeInfo and PaletteInfo
        } else {
            shadeInfoId = TemplateFactory.generateId();
            firstOrDefault(effect.style_guid, "");
            data.styles.add(new StyleEntry(shadeInfoId, innerRatio, featherStrength));
            // The StyleInfo is keyed by the palette GUID, or by proxyTagId when there is none, and
            // carries the parsed ratio, the feather strength and a fixed 100.
            data.paletteStyles.add(
                    new StyleInfo(
                            resolvedPaletteGuid != null ? resolvedPaletteGuid : proxyTagId,
                            shadeInfoId,
                            TemplateConsts.parseInt(innerRatio),
                            TemplateConsts.parseInt(featherStrength),
                            TemplateConsts.parseInt("100")));
        }

        // effect.texture
        List<String> textures = new ArrayList<>();
        // Only the first TextureList is read. Strings are kept as they are, maps contribute their
        // inner_text, and anything else is dropped; ["t1", {inner_text: "t2"}, 5] gives ["t1",
        // "t2"].
        if (!effect.textures.isEmpty()) {
            for (Object obj : effect.textures.get(0).texture) {
                if (obj instanceof String) {
                    textures.add((String) obj);
                } else if (obj instanceof Map) {
                    final Map map = (Map) obj;
                    if (map.containsKey("inner_text")) {
                        textures.add(map.get("inner_text").toString());
                    }
                }
            }
        }
        // An empty result is replaced by the shared immutable empty list.
        if (effect.textures.isEmpty() || textures.isEmpty()) {
            textures = Collections.emptyList();
        }

        final boolean is_download = config == BeautyConfig.DOWNLOAD;
        // Only the branch that has a known palette GUID serializes these settings into its
        // segment.
        final PaletteData.FinishSettings finishSettings = new PaletteData.FinishSettings.Builder()
                .setTransparency(transparency)
                .setLight(light)
                .setDiffuse(diffuse)
                .setReflection(reflection)
                .setContrast(contrast)
                .setRoughness(roughness)
                .setFinishType(finishType)
                .build();

        // Without a palette GUID, the segment uses proxyTagId as both of its IDs along with
        // default finish settings. proxyTagId then becomes the palette GUID, so the nail
        // parameters, pattern color info and registration below all refer to it.
        if (shouldAddSegment) {
            if (resolvedPaletteGuid != null) {
                data.segments.add(new TemplateSegment(
                        resolvedPaletteGuid,
                        proxyTagId,
                        colorCount,
                        "",
                        "",
                        config.name(),
                        version,
                        is_download,
                        "",
                        type,
                        "",
                        "",
                        GsonHolder.gson.toJson(finishSettings)));

            } else {
                data.segments.add(new TemplateSegment(
                        proxyTagId,
                        proxyTagId,
                        colorCount,
                        "",
                        "",
                        config.name(),
                        version,
                        is_download,
                        "",
                        type,
                        "",
                        "",
                        GsonHolder.gson.toJson(new PaletteData.FinishSettings.Builder().build())));
                resolvedPaletteGuid = proxyTagId;
            }
            // Starts an empty pattern list for this palette and replaces any list already stored
            // under the same GUID.
            data.patternsByPalette.put(resolvedPaletteGuid, new ArrayList<>());
        }

        // Brow shape fields fall back to -1000 when they are missing or unparseable; intensity,
        // hidden intensity, radius and definition go through plain parseInt.
        final NailStyle.BrowParams bp = new NailStyle.BrowParams.BrowParamsBuilder()
                .setIntensity(TemplateConsts.parseInt(intensity))
                .setHiddenIntensity(TemplateConsts.parseInt(hidden_intensity))
                .setRadius(TemplateConsts.parseInt(radius))
                .setBrows(TemplateConsts.parseInt(browDefinition),
                        TemplateConsts.parseIntOr(browCurvature, -1000),
                        TemplateConsts.parseIntOr(browThickness, -1000),
                        TemplateConsts.parseIntOr(browPositionX, -1000),
                        TemplateConsts.parseIntOr(browPositionY, -1000),
                        TemplateConsts.parseIntOr(browHeadLocation, -1000),
                        TemplateConsts.parseIntOr(browTailLocation, -1000))
                .build();
        // Empty ratio or feather text gives 0, but any other non-numeric text makes
        // Integer.parseInt throw.
        final NailStyle.NailEffectParams.NailEffectParamsBuilder nailEffectParamsBuilder = new NailStyle.NailEffectParams.NailEffectParamsBuilder()
                .setPaletteGuid(resolvedPaletteGuid)
                .setItemGuid(itemGuid)
                .setStyleGuid(styleGUID)
                .setInnerRatio(innerRatio.isEmpty() ? 0 : Integer.parseInt(innerRatio))
                .setFeatherStrength(featherStrength.isEmpty() ? 0 : Integer.parseInt(featherStrength))
                .setVersion(version)
                .setGlobalIntensity(TemplateConsts.parseInt(globalIntensity))
                .setColoredMaskIndex(TemplateConsts.parseInt(colorIndex))
                .setPosition(position)
                .setFoundationIntensityMode(foundationIntensityMode)
                .setColoringSection(coloringSection);

        // Pattern color info is recorded only when the pattern has a mask index, the palette entry
        // has a color index and a list was supplied. The no-pattern call from toProcessData passes
        // nulls, so it never gets here.
        if (patternItem != null &&
                !TextUtils.isEmpty(patternItem.attr_pattern_mask_index)) {
            if (patternPaletteItem != null &&
                    !TextUtils.isEmpty(patternPaletteItem.attr_palette_color_index)) {
                if (patternColorInfoList != null) {
                    nailEffectParamsBuilder.setPatternMaskIndex(TemplateConsts.parseInt(patternItem.attr_pattern_mask_index))
                            .setPaletteColorIndex(TemplateConsts.parseInt(patternPaletteItem.attr_palette_color_index));

                    PatternColorInfo patternColorInfo = new PatternColorInfo(
                            resolvedPatternGuid,
                            resolvedPaletteGuid,
                            patternPaletteItem.attr_palette_color_index,
                            config.name(),
                            colorCount,
                            rgbStrs,
                            "",
                            "",
                            null
                    );
                    // Appended to the caller's per-pattern list as (mask index, info);
                    // toProcessData merges those lists only after every palette of the effect is
                    // done.
                    patternColorInfoList.add(new Pair<>(TemplateConsts.parseInt(patternItem.attr_pattern_mask_index), patternColorInfo));
                }
            }
        }
        nailEffectParamsBuilder.setSkuGuid(skuGuid)
                .setSkuSet(sku_set)
                .setOmbreRange(ombre_range)
                .setOmbreLineOffset(ombre_line_offset)
                .setTexture(textures)
                .setThickness(TemplateConsts.parseInt(thickness))
                .setSmoothness(TemplateConsts.parseInt(smoothness))
                .setNailPosition(nailPosition)
                .setTransparency(transparency)
                .setLight(light)
                .setDiffuse(diffuse)
                .setReflection(reflection)
                .setContrast(contrast)
                .setRoughness(roughness)
                .setFinishType(finishType)
                .setShimmerOpacity(shimmerOpacity)
                .setTexturedGranularity(texturedGranularity)
                .setShimmerGranularity(shimmerGranularity)
                .setColorReferences(effect.color_references)
                .setObjectDistanceRatio(objectDistanceRatio)
                .setObjectDistanceRatioBack(objectDistanceRatioBack)
                .setObjectDistanceRatioPalm(objectDistanceRatioPalm)
                .setIsRigidBody(isRigidBody)
                .setAdaptiveRotate(adaptiveRotate)
                .setFullness(fullness)
                .setWrinkless(wrinkless);

        // Blush takes its texture settings from the first palette texture already collected in
        // data, or else from the first database row for the palette GUID; with neither, these
        // builder fields are left unset.
        if ("blush".equals(type)) {
            // Use the already collected palette items, or query them from the database.
            List<TextureItem> paletteItems;
            TextureItem paletteItem = null;
            if (!CollectionUtils.isEmpty(data.paletteTextures)) {
                paletteItems = data.paletteTextures;
                paletteItem = paletteItems.get(0);
            } else {
                paletteItems = TextureDao.findByPaletteGuid(YMKDatabase.getReadableDatabase(), resolvedPaletteGuid);
                if (!paletteItems.isEmpty()) {
                    paletteItem = paletteItems.get(0);
                }
            }

            if (paletteItem != null) {
                nailEffectParamsBuilder
                        .setTextureType(paletteItem.getTextureGuid())
                        .setGlowStrength(paletteItem.getSettings().getGlowStrength())
                        .setShimmerDensity(String.valueOf(paletteItem.getSettings().getShimmerDensity()))
                        .setShimmerColor(paletteItem.getSettings().getShimmerColor());
            }
        }

        // Built only after the optional pattern and blush settings, so both are included in the
        // serialized parameters.
        final NailStyle.NailEffectParams nailEffectParams = nailEffectParamsBuilder.build();

        // The label field carries the brow parameters JSON, the author field the nail effect
        // parameters JSON, and the url the shade info ID. The badge is the effect index plus one,
        // so effect 0 gets "1".
        data.nailStyles.add(
                new NailStyle.NailStyleBuilder(
                        proxyStyleId,
                        presetGUID,
                        resolvedPatternGuid,
                        type)
                        .setTagAndCategory(proxyTagId, colorCountStr)
                        .setLabel(bp.toJson().toString())
                        .setBadge(String.valueOf(badge + 1))
                        .setAuthor(nailEffectParams.toJson().toString())
                        .setUrl(shadeInfoId)
                        .build());

        // Eyewear and earrings are requested as content zips keyed by pattern GUID instead of
        // being added to the ID system; the palette GUID below is registered either way.
        if (SKIP_EFFECT_TYPES.contains(type)) {
            data.zipComponents.put(resolvedPatternGuid, new SkuDataForProtocol.IdcContentZipRequest(resolvedPatternGuid));
        } else {
            IdSystemDataHelper.addIfAbsent(
                    data,
                    resolvedPatternGuid,
                    type,
                    config);
        }
        IdSystemDataHelper.putIfNotPresent(data, resolvedPaletteGuid, type, config);
    }

    /**
     * Returns absent when there is no preset or the first preset has no effects. Only the first
     * PresetList and the first Preset in it are read; any others are ignored.
     */
    public final Optional<TemplateData> toProcessData(MakeupItem makeupItem, BeautyConfig config) {
        ThreadGuard.checkThread();
        Objects.requireNonNull(config);
        MakeupData makeup = this.makeup;
        if (CollectionUtils.isEmpty(makeup.presets) || CollectionUtils.isEmpty(makeup.presets.get(0).preset)) {
            Logger2.debug("ZipInfo", "[toProcessData] preset is empty");
            return Optional.absent();
        }

        // Effects receive the version as a float, while the look below parses the same text as an
        // int.
        float version = TemplateConsts.parseFloat(makeup.attr_version);
        final MakeupData.Preset preset = makeup.presets.get(0).preset.get(0);
        if (CollectionUtils.isEmpty(preset.effect)) {
            Logger2.debug("ZipInfo", "[toProcessData] effect is empty");
            return Optional.absent();
        }
        final String presetGUID = preset.attr_guid;
        final TemplateData data = new TemplateData();

        // Each non-empty look category adds 21 translation rows keyed by its default text, with ""
        // for missing languages, plus one MakeupGroup named by that default text. Empty categories
        // add nothing.
        for (final MakeupData.Preset.LookCategory color_info : preset.look_categories) {
            if (CollectionUtils.isEmpty(color_info.look_category)) {
                continue;
            }
            final MultiLangText inner = color_info.look_category.get(0);
            String def = firstOrDefault(inner.def, "");
            data.translations.add(new TranslationEntry("def", def, firstOrDefault(inner.def, "")));
            data.translations.add(new TranslationEntry("enu", def, firstOrDefault(inner.enu, "")));
            data.translations.add(new TranslationEntry("cht", def, firstOrDefault(inner.cht, "")));
            data.translations.add(new TranslationEntry("chs", def, firstOrDefault(inner.chs, "")));
            data.translations.add(new TranslationEntry("jpn", def, firstOrDefault(inner.jpn, "")));
            data.translations.add(new TranslationEntry("kor", def, firstOrDefault(inner.kor, "")));
            data.translations.add(new TranslationEntry("deu", def, firstOrDefault(inner.deu, "")));
            data.translations.add(new TranslationEntry("esp", def, firstOrDefault(inner.esp, "")));
            data.translations.add(new TranslationEntry("fra", def, firstOrDefault(inner.fra, "")));
            data.translations.add(new TranslationEntry("ita", def, firstOrDefault(inner.ita, "")));
            data.translations.add(new TranslationEntry("plk", def, firstOrDefault(inner.plk, "")));
            data.translations.add(new TranslationEntry("ptb", def, firstOrDefault(inner.ptb, "")));
            data.translations.add(new TranslationEntry("ptg", def, firstOrDefault(inner.ptg, "")));
            data.translations.add(new TranslationEntry("prt", def, firstOrDefault(inner.prt, "")));
            data.translations.add(new TranslationEntry("rus", def, firstOrDefault(inner.rus, "")));
            data.translations.add(new TranslationEntry("nld", def, firstOrDefault(inner.nld, "")));
            data.translations.add(new TranslationEntry("idn", def, firstOrDefault(inner.idn, "")));
            data.translations.add(new TranslationEntry("mys", def, firstOrDefault(inner.mys, "")));
            data.translations.add(new TranslationEntry("tha", def, firstOrDefault(inner.tha, "")));
            data.translations.add(new TranslationEntry("tur", def, firstOrDefault(inner.tur, "")));
            data.translations.add(new TranslationEntry("fas", def, firstOrDefault(inner.fas, "")));
            data.groups.add(new MakeupGroup(presetGUID, preset.attr_look_type, firstOrDefault(color_info.look_category.get(0).def, ""), null, null, null, null));
        }

        // processPalette
        downloadPalettes(makeup.eye_line, "eye_line", data);
        // These calls cover 13 palette categories, then the ring, bracelet and watch patterns.
        // They run before the effect loop, so whatever they add to data is already present when
        // addEffectData reads data.paletteTextures and calls
        // IdSystemDataHelper.containsTemplateItem.
        downloadPalettes(makeup.eye_lash, "eye_lash", data);
        downloadPalettes(makeup.eye_shadow, "eye_shadow", data);
        downloadPalettes(makeup.eye_brow, "eye_brow", data);
        downloadPalettes(makeup.eye_contact, "eye_contact", data);
        downloadPalettes(makeup.skin_toner, "skin_toner", data);
        downloadPalettes(makeup.blush, "blush", data);
        downloadPalettes(makeup.skin_smooth, "skin_smooth", data);
        downloadPalettes(makeup.lipstick, "lipstick", data);
        downloadPalettes(makeup.hair_dye, "hair_dye", data);
        downloadPalettes(makeup.lip_liner, "lip_liner", data);
        downloadPalettes(makeup.face_contour_pattern, "face_contour_pattern", data);
        downloadPalettes(makeup.nail, "nail", data);
        // Rings, bracelets and watches are declared as patterns, so they are filled through
        // pattern defaults instead of palettes.
        downloadPatterns(makeup.ring, "ring", data);
        downloadPatterns(makeup.bracelet, "bracelet", data);
        downloadPatterns(makeup.watch, "watch", data);

        // processPattern
        for (int j = 0; j < preset.effect.size(); j++) {
            // The index j is passed on as the badge base, so each effect's badge follows its
            // position in the preset.
            final MakeupData.Preset.PresetEffect effect = preset.effect.get(j);
            // Only the first PatternList is used. Every pattern gets its own info list, even one
            // without palettes, and addEffectData runs once per palette entry: two patterns with
            // three and zero palettes give three calls and two lists.
            if (!CollectionUtils.isEmpty(effect.patterns)) {
                List<List<Pair<Integer, PatternColorInfo>>> patternColorInfos = new ArrayList<>();
                for (MakeupData.Preset.PresetEffect.PatternList.PatternEntry pattern : effect.patterns.get(0).pattern) {
                    List<Pair<Integer, PatternColorInfo>> patternColorInfoList = new ArrayList<>();
                    patternColorInfos.add(patternColorInfoList);
                    if (!CollectionUtils.isEmpty(pattern.palettes)) {
                        for (MakeupData.Preset.PresetEffect.PatternList.PatternEntry.PaletteList.PaletteEntry patternPaletteItem : pattern.palettes.get(0).palette) {
                            addEffectData(config, data, effect, presetGUID, version, j, pattern, patternPaletteItem, patternColorInfoList, null);
                        }
                    }
                }
                // Runs once per effect, after all of its patterns, with one list per pattern in
                // pattern order.
                TemplateParser.mergeLookPatterns(data, patternColorInfos);
            } else {
                // Watches, bracelets and rings take their pattern GUID from the declared patterns.
                String patternGuid = null;
                // Effect types are matched ignoring case. Other types keep a null patternGuid, so
                // addEffectData falls back to the effect's own pattern_guid.
                if (!effect.effect_type.isEmpty()) {
                    String val = firstOrDefault(effect.effect_type, "");
                    if (val.equalsIgnoreCase("watch")) {
                        patternGuid = findAttrPatternGuid(makeup.watch, effect);
                    } else if (val.equalsIgnoreCase("bracelet")) {
                        patternGuid = findAttrPatternGuid(makeup.bracelet, effect);
                    } else if (val.equalsIgnoreCase("ring")) {
                        patternGuid = findAttrPatternGuid(makeup.ring, effect);
                    }
                }
                // A single call per effect with no pattern entry, palette entry or info list.
                addEffectData(config, data, effect, presetGUID, version, j, null, null, null, patternGuid);
            }
        }

        // Exactly one look is added per call, keyed by the preset GUID.
        final MakeupLook.Builder builder = new MakeupLook.Builder(presetGUID);
        // The name and description are serialized from the first MultiLangText, or left "" when
        // the list is empty.
        final String jsonName = CollectionUtils.isEmpty(preset.name) ? "" : MultiLangText.toJson(preset.name.get(0)).toString();
        final String jsonDesc = CollectionUtils.isEmpty(preset.description) ? "" : MultiLangText.toJson(preset.description.get(0)).toString();
        // The version is parsed as an int here, unlike the float passed to each effect.
        // The look row (LookInfo) keeps no filter or background GUID: both stay on makeupItem, where the
        // download reads them.
        builder.setVersion(TemplateConsts.parseInt(makeup.attr_version))
                .setNameJson(jsonName)
                .setDescriptionJson(jsonDesc)
                .setThumbnailUrl(preset.attr_thumbnail)
                .setPreviewImageUrl(preset.attr_preview_image)
                .setSource(config.name())
                .setEditMode(preset.attr_supported_mode)
                .setDownloadable(config == BeautyConfig.DOWNLOAD)
                .setCategory(makeupItem.getCategory().value);
        // Added last, after every effect has written its rows into data.
        data.makeupLooks.add(builder.build());
        return Optional.of(data);
    }

    /**
     * Root of the template. The private constructor sets every string to "" and every list to an
     * empty list, so sections absent from the template read as empty rather than null.
     */
    @Gsonlizable
    public static final class MakeupData {

        /**
         * The shared template object that MakeupTemplateParser.makeup points at.
         */
        public static final MakeupData INSTANCE = new MakeupData();

        /**
         * Parsed as a float for effects and as an int for the look.
         */
        public final String attr_version;
        public final String attr_content_version;
        /**
         * toProcessData reads only the first entry and its first preset.
         */
        public final List<PresetList> presets;

        /**
         * Declared items per category; their names match the category strings that toProcessData
         * passes to the download helpers.
         */
        public final List<DeclaredItem> eye_line;
        public final List<DeclaredItem> eye_lash;
        public final List<DeclaredItem> eye_shadow;
        public final List<DeclaredItem> eye_brow;
        public final List<DeclaredItem> eye_contact;
        public final List<DeclaredItem> skin_toner;
        public final List<DeclaredItem> blush;
        public final List<DeclaredItem> skin_smooth;
        public final List<DeclaredItem> lipstick;
        public final List<DeclaredItem> hair_dye;
        public final List<DeclaredItem> lip_liner;
        public final List<DeclaredItem> face_contour_pattern;
        public final List<DeclaredItem> nail;
        public final List<DeclaredItem> ring;
        public final List<DeclaredItem> bracelet;
        public final List<DeclaredItem> watch;

        private MakeupData() {
            attr_version = "";
            attr_content_version = "";
            presets = Collections.emptyList();
            eye_line = Collections.emptyList();
            eye_lash = Collections.emptyList();
            eye_shadow = Collections.emptyList();
            eye_brow = Collections.emptyList();
            eye_contact = Collections.emptyList();
            skin_toner = Collections.emptyList();
            blush = Collections.emptyList();
            skin_smooth = Collections.emptyList();
            lipstick = Collections.emptyList();
            hair_dye = Collections.emptyList();
            lip_liner = Collections.emptyList();
            face_contour_pattern = Collections.emptyList();
            nail = Collections.emptyList();
            ring = Collections.emptyList();
            bracelet = Collections.emptyList();
            watch = Collections.emptyList();
        }

        /**
         * One declared entry within a category, holding its palette groups and pattern groups.
         */
        @Gsonlizable
        public static final class DeclaredItem {
            public final List<PaletteGroup> palettes;
            public final List<PatternGroup> patterns;

            private DeclaredItem() {
                this.palettes = Collections.emptyList();
                this.patterns = Collections.emptyList();
            }

            /**
             * Read by downloadPalettes, which calls processDefault on each PaletteData.
             */
            @Gsonlizable
            public static final class PaletteGroup {
                public final List<PaletteData> palette;
                private PaletteGroup() {
                    palette = Collections.emptyList();
                }
            }

            /**
             * Read by downloadPatterns, buildPatternMap, processEyeContact and
             * findAttrPatternGuid; the last one only looks at the first group.
             */
            @Gsonlizable
            public static final class PatternGroup {
                public final List<app.template.makeup.MakeupItem> pattern;
                private PatternGroup() {
                    pattern = Collections.emptyList();
                }
            }
        }

        /**
         * A wrapper list; only its first preset is used.
         */
        @Gsonlizable
        public static final class PresetList {
            public final List<Preset> preset;
            private PresetList() {
                preset = Collections.emptyList();
            }
        }

        /**
         * The look being parsed: its GUID, images and mode go into the look record, and each
         * effect goes through addEffectData.
         */
        @Gsonlizable
        public static final class Preset {
            public final String attr_thumbnail;
            public final String attr_preview_image;
            public final String attr_supported_mode;
            public final String attr_look_type;
            public final String attr_guid;
            public final List<PresetEffect> effect;
            public final List<MultiLangText> name;
            public final List<MultiLangText> description;
            public final List<LookCategory> look_categories;

            private Preset() {
                attr_thumbnail = "";
                attr_preview_image = "";
                attr_supported_mode = "";
                attr_look_type = "";
                attr_guid = "";
                effect = Collections.emptyList();
                name = Collections.emptyList();
                description = Collections.emptyList();
                look_categories = Collections.emptyList();
            }

            /**
             * Only the first MultiLangText of a category is read, as its translations and group
             * name.
             */
            @Gsonlizable
            public static final class LookCategory {
                List<MultiLangText> look_category = Collections.emptyList();
                private LookCategory() {}
            }

            /**
             * Every attribute is a list whose first element is read through firstOrDefault, while
             * per-color values sit in the first group of a wrapper list and are read by color
             * index.
             */
            @Gsonlizable
            public static final class PresetEffect {
                public final List<String> effect_type = Collections.emptyList();
                    public final List<String> pattern_guid = Collections.emptyList();
                public final List<String> palette_guid = Collections.emptyList();
                public final List<String> sku_guid = Collections.emptyList();
                public final List<String> item_guid = Collections.emptyList();
                public final List<ColorList> colors = Collections.emptyList();
                    @Gsonlizable
                    public static final class ColorList {
                        public final List<ColorEntry> color = Collections.emptyList();
                            @Gsonlizable
                            public static final class ColorEntry {
                                public final String attr_guid;
                                public final String inner_text;

                                public ColorEntry(String attr_guid, String inner_text) {
                                    this.attr_guid = attr_guid;
                                    this.inner_text = inner_text;
                                }

                                private ColorEntry() {
                                    attr_guid = "";
                                    inner_text = "";
                                }
                            }
                        /**
                         * Expected as 12 hex characters; any other trimmed length yields a black
                         * placeholder Item.
                         */
                        public final List<String> level_color = Collections.emptyList();

                        private ColorList() {}
                    }
                public final List<ColorIntensityList> color_intensities = Collections.emptyList();
                    @Gsonlizable
                    public static final class ColorIntensityList {
                        public final List<String> color_intensity = Collections.emptyList();

                        private ColorIntensityList() {}
                    }
                public final List<ColorShimmerList> color_is_shimmers = Collections.emptyList();
                    @Gsonlizable
                    public static final class ColorShimmerList {
                        public final List<String> color_is_shimmer = Collections.emptyList();

                        private ColorShimmerList() {}
                    }
                public final List<ShimmerIntensityList> shimmer_intensities = Collections.emptyList();
                    @Gsonlizable
                    public static final class ShimmerIntensityList {
                        public final List<String> shimmer_intensity = Collections.emptyList();

                        private ShimmerIntensityList() {}
                    }
                public final List<ShineIntensityList> shine_intensities = Collections.emptyList();
                    @Gsonlizable
                    public static final class ShineIntensityList {
                        public final List<String> shine_intensity = Collections.emptyList();

                        private ShineIntensityList() {}
                    }
                public final List<ShimmerDensityList> shimmer_densities = Collections.emptyList();
                    @Gsonlizable
                    public static final class ShimmerDensityList {
                        public final List<String> shimmer_density = Collections.emptyList();

                        private ShimmerDensityList() {}
                    }
                public final List<ShimmerGranularityList> shimmer_granularities = Collections.emptyList();
                    @Gsonlizable
                    public static final class ShimmerGranularityList {
                        public final List<String> shimmer_granularity = Collections.emptyList();

                        private ShimmerGranularityList() {}
                    }
                public final List<GlowIntensityList> glow_intensities = Collections.emptyList();
                    @Gsonlizable
                    public static final class GlowIntensityList {
                        public final List<String> glow_intensity = Collections.emptyList();

                        private GlowIntensityList() {}
                    }
                public final List<MetallicIntensityList> metallic_intensities = Collections.emptyList();
                    @Gsonlizable
                    public static final class MetallicIntensityList {
                        public final List<String> metallic_intensity = Collections.emptyList();

                        private MetallicIntensityList() {}
                    }
                public final List<ShimmerColorList> shimmer_colors = Collections.emptyList();
                    @Gsonlizable
                    public static final class ShimmerColorList {
                        public final List<String> shimmer_color = Collections.emptyList();

                        private ShimmerColorList() {}
                    }
                public final List<PatternList> patterns = Collections.emptyList();
                    @Gsonlizable
                    public static final class PatternList {
                        public final List<PatternEntry> pattern = Collections.emptyList();

                        private PatternList() {}

                            @Gsonlizable
                            public static final class PatternEntry {
                                public final String attr_pattern_guid;
                                public final String attr_pattern_mask_index;
                                public final List<PaletteList> palettes;
                                    @Gsonlizable
                                    public static final class PaletteList {
                                        public final List<PaletteEntry> palette = Collections.emptyList();

                                        private PaletteList() {}

                                            @Gsonlizable
                                            public static final class PaletteEntry {
                                                public final String attr_palette_guid;
                                                public final String attr_palette_color_index;

                                                private PaletteEntry() {
                                                    attr_palette_guid = "";
                                                    attr_palette_color_index = "";
                                                }
                                            }

                                    }

                                private PatternEntry() {
                                    attr_pattern_guid = "";
                                    attr_pattern_mask_index = "";
                                    palettes = Collections.emptyList();
                                }
                            }

                    }

                // Each texture entry is either a plain string or a map holding "inner_text".
                public final List<TextureList> textures = Collections.emptyList();
                    @Gsonlizable
                    public static final class TextureList {
                        public final List<Object> texture = Collections.emptyList();

                        private TextureList() {}
                    }

                public final List<String> hidden_intensity = Collections.emptyList();
                public final List<String> browdefinition = Collections.emptyList();
                public final List<String> browcurvature = Collections.emptyList();
                public final List<String> browthickness = Collections.emptyList();
                public final List<String> browpositionx = Collections.emptyList();
                public final List<String> browpositiony = Collections.emptyList();
                public final List<String> browheadlocation = Collections.emptyList();
                public final List<String> browtaillocation = Collections.emptyList();
                public final List<String> radius = Collections.emptyList();
                /**
                 * Read with an emptiness check on the list itself, which decides whether shade and
                 * palette style rows are added.
                 */
                public final List<String> feather_strength = Collections.emptyList();
                public final List<String> inner_ratio = Collections.emptyList();

                public final List<String> foundation_intensity_mode = Collections.emptyList();
                public final List<String> global_intensity = Collections.emptyList();
                public final List<String> colored_mask_index = Collections.emptyList();
                public final List<String> position = Collections.emptyList();
                public final List<String> sku_set = Collections.emptyList();
                public final List<String> ombre_range = Collections.emptyList();
                public final List<String> ombre_line_offset = Collections.emptyList();
                public final List<String> coloring_section = Collections.emptyList();
                public final List<String> thickness = Collections.emptyList();
                public final List<String> smoothness = Collections.emptyList();
                public final List<String> intensity = Collections.emptyList();
                public final List<String> nail_position = Collections.emptyList();

                public final List<String> transparency = Collections.emptyList();
                public final List<String> light = Collections.emptyList();
                public final List<String> diffuse = Collections.emptyList();
                public final List<String> reflection = Collections.emptyList();
                public final List<String> contrast = Collections.emptyList();
                public final List<String> roughness = Collections.emptyList();
                public final List<String> finish_type = Collections.emptyList();
                public final List<String> shimmer_opacity = Collections.emptyList();
                public final List<String> textured_granularity = Collections.emptyList();
                public final List<String> shimmer_granularity = Collections.emptyList();
                /**
                 * Passed as a whole to the nail parameters, and lipstick reads the first
                 * reference's patternGuid when no pattern GUID resolves.
                 */
                public final List<NailStyle.NailEffectParams.ColorReferenceGroup> color_references = Collections.emptyList();
                public final List<String> style_guid = Collections.emptyList();
                public final List<String> object_distance_ratio = Collections.emptyList();
                public final List<String> object_distance_ratio_back = Collections.emptyList();
                public final List<String> object_distance_ratio_palm = Collections.emptyList();
                public final List<String> adaptive_rotate = Collections.emptyList();
                public final List<String> is_rigid_body = Collections.emptyList();
                public final List<String> fullness = Collections.emptyList();
                public final List<String> wrinkless = Collections.emptyList();

                private PresetEffect() {}

            }
        }
    }
}
