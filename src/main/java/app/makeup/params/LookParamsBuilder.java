/*
 * Collects the string parameters of makeup, hair, jewelry and nail events in the inherited params
 * map, then hands that map to the event through withBaseFields. Most values go through
 * putFeatureValue, which drops null or empty values and builds the key from the current feature's
 * label plus a suffix, so setFeature must run before any feature-keyed put. The static fill
 * methods read a look item, template, pattern or effect payload, build '^'-joined lists of guids,
 * indices, colors and intensities, and write them through those put methods. fillFeatureParams
 * chooses the fill method for a feature. putSelectedFeatures, putLiveSettingFeatures and
 * putReshapeUse turn BeautyMode values into feature names through featureNameOf and store them
 * '^'-joined.
 */
package app.makeup.params;

import android.text.TextUtils;

import com.torletro.clgpuimage.hand.CLHandARFilter;
import com.renvivel.perfectlib.ApplyEffectUtility;
import com.renvivel.perfectlib.EffectModel;
import com.renvivel.perfectlib.PerfectEffect;
import com.renvivel.perfectlib.persistence.template.TemplateFactory;
import com.renvivel.perfectlib.persistence.template.TemplateJson;
import com.renvivel.perfectlib.makeupcam.camera.EarringsPayload;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.ItemSubType;

import app.beauty.BeautyFeature;
import app.makeup.LiveSettingConverter;
import app.makeup.look.MakeupLook;
import app.prefs.CollectionUtils;
import app.prefs.PairListUtils;
import app.sku.Sku;
import jewelry.EffectBuilder;
import velvatra.tracking.FlurryEvent;
import com.renvivel.thirdparty.com.google.common.collect.FluentIterable;
import com.renvivel.thirdparty.com.google.common.base.Joiner;
import app.template.BeautyConfig;
import app.template.color.Color2;
import template.TemplateInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * 构建美妆相关事件的参数
 */
public class LookParamsBuilder extends FlurryEvent {

    /**
     * Prefix for every key written with a null alternative feature. It stays null after the
     * name-only constructor until setFeature runs, and any such put then fails on
     * feature.getLabel().
     */
    public BeautyFeature feature;

    /**
     * Writes the version entry right away, so an event built this way starts with "ver" in its
     * map.
     */
    public LookParamsBuilder(final String name, final BeautyFeature feature) {
        super(name);
        this.feature = feature;
        initDefaults();
    }

    /**
     * Sets no feature and writes no version entry. Callers must call setFeature before any
     * feature-keyed put, and the map is created lazily by the first ensureMap.
     */
    public LookParamsBuilder(final String name) {
        super(name);
    }

    /**
     * 设置该事件的baseFeature, 参数名默认以这个feature为前缀
     * @param feature BeautyFeature
     */
    public final void setFeature(final BeautyFeature feature) {
        // Changes only the prefix of later puts. Keys already written under the previous feature
        // stay in the map, so a fill method that switches features leaves entries under both
        // labels.
        this.feature = feature;
    }

    /**
     * 写入事件版本号
     */
    public void initDefaults() {
        // ensureMap must run first because the name-only constructor may leave params null. An
        // existing "ver" value is replaced.
        ensureMap();
        params.put("ver", "7");
    }

    /**
     * Creates the map lazily and at most once. Code that calls params.put directly, such as
     * putSelectedFeatures, putLiveSettingFeatures and the fixed-key puts in the fill methods, does
     * not call this, so it relies on an earlier put or on the feature constructor having created
     * the map.
     */
    public final void ensureMap() {
        if (params == null)
            params = new HashMap<>();
    }

    /**
     * 把当前参数设置到事件上
     * @return lookParamsBuilder this
     */
    public final LookParamsBuilder withBaseFields() {
        // Passes the map built so far to the superclass's setParams and returns this, so the call
        // can be chained after the puts.
        this.setParams(params);
        return this;
    }

    /**
     * look_guid 参数
     * @param lookGuid look_guid
     */
    public final void putLookGuid(final String lookGuid) {
        // Written under a fixed key rather than a feature-prefixed one. Unlike putFeatureValue, it
        // stores null or empty values as given.
        ensureMap();
        params.put("look_guid", lookGuid);
    }

    /**
     * @param skusetGuid skuset_guid
     */
    public final void putSkusetGuid(final String skusetGuid) {
        // Uses the builder's current feature. The fill methods call it only after checking that
        // the tag is non-empty.
        putFeatureValue(null, "_skuset_guid", skusetGuid);
    }

    /**
     * 添加一个feature的skuset，支持设置跟底层feature功能不同的feature
     * @param alternativeFeature 另外一个feature
     * @param skusetGuid skuset_guid
     */
    public final void putFeatureSkusetGuid(final BeautyFeature alternativeFeature, final String skusetGuid) {
        // Lets one event carry skuset guids for several features. fillJewelryLookParams writes
        // ring and bracelet sets this way, whatever the builder's own feature is.
        putFeatureValue(alternativeFeature, "_skuset_guid", skusetGuid);
    }

    /**
     * Callers pass a string that is already '^'-joined. An empty string writes nothing and leaves
     * any earlier list under the key.
     */
    public final void putSkuGuidList(final BeautyFeature alternativeFeature, final String skuGuidList) {
        putFeatureValue(alternativeFeature, "_sku_guid_list", skuGuidList);
    }

    public final void putIntensity(final String intensity) {
        putFeatureValue(null, "_intensity", intensity);
    }

    /**
     * The fill methods pass a null feature here, except fillJewelryEffectParams, which passes the
     * effect's own event feature.
     */
    public final void putItemGuidList(final BeautyFeature alternativeFeature, final String itemGuidList) {
        putFeatureValue(alternativeFeature, "_item_guid_list", itemGuidList);
    }

    public final void putSkuGuid(final String skuGuid) {
        putFeatureValue(null, "_sku_guid", skuGuid);
    }

    public final void putPatternGuidList(final BeautyFeature alternativeFeature, final String patternGuidList) {
        putFeatureValue(alternativeFeature, "_pattern_guid_list", patternGuidList);
    }

    public final void putItemGuid(final String itemGuid) {
        putFeatureValue(null, "_item_guid", itemGuid);
    }

    public final void putColorCode(final String colorCode) {
        putFeatureValue(null, "_color_code", colorCode);
    }

    /**
     * Most fill methods feed this through joinShortGuids, so each color arrives cut to its last
     * six characters with empty codes dropped. fillLipLinerParams passes full codes.
     */
    public final void putPaletteColorList(final String paletteColorList) {
        putFeatureValue(null, "_palette_color_list", paletteColorList);
    }

    /**
     * Callers pass String.valueOf of a count, so zero is written as "0"; only null or empty
     * strings are skipped.
     */
    public final void putColorCount(final String colorCount) {
        putFeatureValue(null, "_color_count", colorCount);
    }

    public final void putPaletteGuid(final String paletteGuid) {
        putFeatureValue(null, "_palette_guid", paletteGuid);
    }

    public final void putPaletteGuidList(final String paletteGuidList) {
        putFeatureValue(null, "_palette_guid_list", paletteGuidList);
    }

    /**
     * Holds a palette index per unit or color, taken from an item weight, a unit's palette color
     * index or a computed hair dye index. A negative index is written as is.
     */
    public final void putPaletteIndexList(final String paletteIndexList) {
        putFeatureValue(null, "_palette_index_list", paletteIndexList);
    }

    public final void putPatternGuid(final String patternGuid) {
        putFeatureValue(null, "_pattern_guid", patternGuid);
    }

    public final void putIntensityList(final String intensityList) {
        putFeatureValue(null, "_intensity_list", intensityList);
    }

    /**
     * Written only by the blush, eye shadow and lip liner fill methods, one entry per color unit.
     */
    public final void putShimmerIntensityList(final String shimmerIntensityList) {
        putFeatureValue(null, "_shimmer_intensity_list", shimmerIntensityList);
    }

    public final void putTexture(final String texture) {
        putFeatureValue(null, "_texture", texture);
    }

    /**
     * Written only by fillLipColorParams, for items with exactly two colors.
     */
    public final void putStyle(final String style) {
        putFeatureValue(null, "_style", style);
    }

    /**
     * Written by the nail and earrings fill methods under the builder's current feature.
     */
    public final void putWearingStyleGuid(final String wearingStyleGuid) {
        putFeatureValue(null, "_wearing_style_guid", wearingStyleGuid);
    }

    /**
     * 添加一个feature的参数，支持设置跟底层feature功能不同的feature
     * 值为空时不写入
     * @param alternativeFeature 另外一个feature
     * @param paramSuffix feature + suffix = key
     * @param value 参数值
     */
    public final void putFeatureValue(final BeautyFeature alternativeFeature, final String paramSuffix, final String value) {
        ensureMap();
        // A null or empty value leaves any earlier entry under the same key in place rather than
        // clearing it.
        if (value != null && !value.isEmpty()) {
            // The alternative feature changes the key prefix for this call only. With label L and
            // suffix "_sku_guid" the key is "L_sku_guid". Without an alternative, the builder's
            // feature must be non-null.
            String key = alternativeFeature != null ? alternativeFeature.getLabel() + paramSuffix : feature.getLabel() + paramSuffix;
            params.put(key, value);
        }
    }

    /**
     * 短GUID组装，每个guid只保留末尾6位，空的跳过
     * @param glue 链接用的字符串
     * @param guids 需要合并的guid
     * @return 拼接后的字符串
     */
    public static String joinShortGuids(final String glue, final String... guids) {
        // A null varargs array gives an empty string. Null or empty elements are skipped, so
        // positions are not kept: with glue "^", the inputs "", "ABCDEF1234" and "12" give
        // "EF1234^12".
        if (guids == null)
            return "";
        final List<String> shortGuids = new ArrayList<>();
        for (String guid : guids) {
            if (!TextUtils.isEmpty(guid)) {
                // Strings of six characters or fewer are kept whole; longer ones keep only their
                // last six, so the seven-character "#A1B2C3" becomes "A1B2C3".
                if (guid.length() > 6)
                    guid = guid.substring(guid.length() - 6);
                shortGuids.add(guid);
            }
        }
        // Nulls and empties were already removed, so joinWithSeparator only inserts the glue
        // between the kept entries.
        return joinWithSeparator(glue, shortGuids.toArray(new String[shortGuids.size()]));
    }

    /**
     * 根据分隔符拼接，跳过null
     * @param separator 分隔符
     * @param values values
     * @return 拼接后的字符串
     */
    public static String joinWithSeparator(final String separator, final String... values) {
        // A separator is added only once something has been written. Leading empty strings vanish,
        // while later ones still add a separator: with ",", the values "", "a", "", "b" give
        // "a,,b".
        final StringBuilder builder = new StringBuilder();
        for (String value : values) {
            // Null elements are skipped entirely. The array itself must not be null, because the
            // loop iterates it directly.
            if (value != null) {
                if (builder.length() > 0) {
                    builder.append(separator);
                }
                builder.append(value);
            }
        }
        return builder.toString();
    }

    /**
     * Writes nail fields from the hand AR parameters. The look guid goes under the fixed key
     * nail_look_guid. The sku and item guid lists come from the enabled finishes, along with the
     * first wearing style among them. NAIL is recorded as the selected feature. The map must
     * already exist, and the builder's feature must be set, because the lists use its prefix.
     */
    public static void fillNailParams(final CLHandARFilter.HandARParameters parameters, final LookParamsBuilder builder) {
        if (!TextUtils.isEmpty(parameters.lookGuid)) {
            // A direct map write: it is not prefixed by the feature and it needs params to exist.
            builder.params.put("nail_look_guid", parameters.lookGuid);
        }
        final List<String> skuGuids = new ArrayList<>();
        final List<String> itemGuids = new ArrayList<>();
        String wearingStyleGuid = "";
        // Disabled finishes add nothing. Enabled ones add both guids, even when those guids are
        // empty or null.
        for (CLHandARFilter.NailPbrFinish finish : parameters.nail_pbr_finish) {
            if (finish.is_enabled) {
                skuGuids.add(finish.skuGuid);
                itemGuids.add(finish.skuItemGuid);
                // Only the first enabled finish with a non-empty wearing style is reported; later
                // styles are ignored.
                if (TextUtils.isEmpty(wearingStyleGuid) && !TextUtils.isEmpty(finish.wearingStyleGuid)) {
                    wearingStyleGuid = finish.wearingStyleGuid;
                }
            }
        }
        String skuGuidList = "";
        for (String skuGuid : skuGuids) {
            // Concatenation turns a null guid into the text "null". Because the separator is added
            // only after the list is non-empty, leading empty guids disappear: "", "A", "B" give
            // "A^B".
            skuGuidList += TextUtils.isEmpty(skuGuidList) ? skuGuid : "^" + skuGuid;
        }
        String itemGuidList = "";
        for (String itemGuid : itemGuids) {
            itemGuidList += TextUtils.isEmpty(itemGuidList) ? itemGuid : "^" + itemGuid;
        }
        if (!TextUtils.isEmpty(wearingStyleGuid)) {
            builder.putWearingStyleGuid(wearingStyleGuid);
        }
        // Replaces any user_select_feature already in the map with the single NAIL feature name.
        // The false flag means no "_set" suffix.
        builder.putSelectedFeatures(Collections.singletonList(BeautyMode.NAIL), null, Collections.singletonList(false));
        builder.putSkuGuidList(null, skuGuidList);
        builder.putItemGuidList(null, itemGuidList);
    }

    public static void fillEarringsParams(final BeautyFeature feature,
                                          final MakeupLook.BaseItem baseItem,
                                          final LookParamsBuilder lookParamsBuilder) {
        // The cast requires an EarringsItem. A null payload writes nothing, and it also leaves the
        // builder's feature unchanged.
        final EarringsPayload earringsPayload = ((MakeupLook.EarringsItem) baseItem).getPayload();
        if (earringsPayload != null) {
            lookParamsBuilder.setFeature(feature);
            final List<EarringsPayload.Pattern> patterns = PairListUtils.merge(earringsPayload.patternsLeft, earringsPayload.patternsRight);
            // Null guids are written as the text "null", so every merged pattern still adds an
            // entry to the joined lists.
            final Joiner joiner = Joiner.on('^').useForNull("null");

            lookParamsBuilder.putPatternGuidList(null,
                    FluentIterable.from(patterns)
                            .transform(LookParamsBuilder::patternGuidOf)
                            .join(joiner));
            // With a wearing style, only the first merged pattern's sku and item guids are
            // reported, while the pattern list still holds every pattern. This branch needs at
            // least one pattern, since first().get() has nothing to return on an empty list.
            if (!TextUtils.isEmpty(earringsPayload.wearingStyleGuid)) {
                lookParamsBuilder.putWearingStyleGuid(earringsPayload.wearingStyleGuid);
                final EarringsPayload.Pattern pattern = FluentIterable.from(patterns)
                        .first()
                        .get();
                lookParamsBuilder.putSkuGuidList(null, pattern.skuGuid);
                lookParamsBuilder.putItemGuidList(null, pattern.skuItemGuid);
                return;
            }
            // Without a wearing style, the sku and item lists follow the same order as the pattern
            // list, one entry per merged pattern.
            lookParamsBuilder.putSkuGuidList(null,
                    FluentIterable.from(patterns)
                            .transform(LookParamsBuilder::skuGuidOf)
                            .join(joiner));
            lookParamsBuilder.putItemGuidList(null,
                    FluentIterable.from(patterns)
                            .transform(LookParamsBuilder::skuItemGuidOf)
                            .join(joiner));
        }
    }

    /**
     * Writes single-template fields: the template's sku and item guid, the palette guid, the
     * shortened color codes, the pattern guid, the strength, the color count and the skuset tag.
     * Only Eyelashes, Concealer and Bronzer set the builder's feature here. Eyebrows and
     * Foundation rely on a feature already set on the builder.
     */
    public static void fillTemplateParams(BeautyFeature feature,
                                          final MakeupLook.BaseItem baseItem,
                                          final LookParamsBuilder builder) {
        // An eyelash sku whose feature type ItemSubType recognizes is reported under the sub
        // type's event feature instead of Eyelashes. A missing sku searches with an empty type.
        // ItemSubType.NONE skips setFeature, so the builder keeps its previous feature.
        if (feature == BeautyFeature.Eyelashes) {
            final String skuType = baseItem.getSku() != null ? baseItem.getSku().getFeatureType() : "";
            final ItemSubType itemSubType = ItemSubType.find(BeautyMode.EYE_LASHES, skuType);
            if (itemSubType != ItemSubType.NONE) {
                feature = itemSubType.getEventFeature();
                builder.setFeature(feature);
            }
        }
        else if (feature == BeautyFeature.Concealer || feature == BeautyFeature.Bronzer) {
            builder.setFeature(feature);
        }

        final String paletteGuid = baseItem.getPaletteId();
        final TemplateInfo templateInfo = TemplateJson.getTemplateInfo(paletteGuid);
        // An unknown palette stops here, after any feature switch above, so no other field is
        // written.
        if (templateInfo == null)
            return;
        final List<Color2> colors = TemplateJson.getColors(templateInfo);
        final String[] colorCodeArray = new String[colors.size()];
        for (int i = 0; i < colors.size(); ++i) {
            colorCodeArray[i] = colors.get(i).getColorCode();
        }
        // Color codes are joined with "," here, not "^", and each is cut to its last six
        // characters. Empty codes are dropped, so this list can be shorter than the color count
        // written below.
        final String colorCodes = joinShortGuids(",", colorCodeArray);
        final String templateGuid = baseItem.getPatternId(); // pattern_guid
        final float intensity = baseItem.getStrength();
        // Sku and item guids appear only for templates backed by a sku. A template without one
        // still reports palette, colors, pattern and strength.
        if (templateInfo.getSkuGuid() != null) {
            final String finalFeatureGuid = templateInfo.getSkuGuid();
            final String templateSkuItemGuid = templateInfo.getItemGuid();

            builder.putSkuGuid(finalFeatureGuid);
            builder.putItemGuid(templateSkuItemGuid);
        }
        builder.putPaletteGuid(paletteGuid);
        builder.putColorCode(colorCodes);
        builder.putPatternGuid(templateGuid);
        // The float is written in Java's default float text, so a strength of 50 becomes "50.0".
        builder.putIntensity(String.valueOf(intensity));
        builder.putColorCount(String.valueOf(colors.size()));

        // The item's tag is used as its skuset guid. An empty tag writes none.
        final String skusetId = baseItem.getTag();
        if (!TextUtils.isEmpty(skusetId)) {
            builder.putSkusetGuid(skusetId);
        }
    }

    /**
     * Merges every shape item of a contour-type feature into parallel '^' lists: palette guids,
     * pattern guids, palette indices, the colors and intensities at those indices, and sku and
     * item guids. Items that are null, lack a palette or pattern id, or whose palette has no
     * template are skipped and not counted. Each element is cast, so all of them must be ShapeItem
     * or null.
     */
    public static void fillMultiItemParams(final BeautyFeature feature,
                                           final List<MakeupLook.BaseItem> shapeItems,
                                           final LookParamsBuilder builder) {
        final List<String> colorCodes = new ArrayList<>();
        String skuPaletteIds = "";
        String templateIndices = "";
        String pattrenGuids = "";
        String finalGuids = "";
        String finalSkuGuids = "";
        String intensities = "";
        int colorCount = 0;
        for (int i = 0; i < shapeItems.size(); i++) {
            final MakeupLook.ShapeItem shapeItem = (MakeupLook.ShapeItem) shapeItems.get(i);
            if (shapeItem != null && !TextUtils.isEmpty(shapeItem.getPaletteId()) && !TextUtils.isEmpty(shapeItem.getPatternId())) {
                final String paletteGuid = shapeItem.getPaletteId();
                final String templateGuid = shapeItem.getPatternId();

                final TemplateInfo templateInfo = TemplateJson.getTemplateInfo(paletteGuid);
                if (templateInfo != null) {
                    skuPaletteIds += TextUtils.isEmpty(skuPaletteIds) ? paletteGuid : "^" + paletteGuid;
                    pattrenGuids += TextUtils.isEmpty(pattrenGuids) ? templateGuid : "^" + templateGuid;
                    // The item's weight serves as the palette index and is written as is. Colors
                    // and intensities are read only when 0 <= weight < colors size; otherwise an
                    // empty string is recorded.
                    templateIndices += TextUtils.isEmpty(templateIndices) ? shapeItem.getWeight() : "^" + shapeItem.getWeight();
                    colorCodes.add(shapeItem.getWeight() < shapeItem.getColors().size() && shapeItem.getWeight() >= 0 ? shapeItem.getColors().get(shapeItem.getWeight()).getColorCode() : "");
                    // 没有sku的模板用占位符，最后统一去掉
                    String finalGuid = TextUtils.isEmpty(templateInfo.getSkuGuid()) ? Constants.PERFECT : templateInfo.getItemGuid();
                    // A template without a sku adds the PERFECT placeholder, so each accepted item
                    // has an entry until the placeholders are removed. A guid that already
                    // contains "^" is appended without adding another separator.
                    finalGuids += TextUtils.isEmpty(finalGuids) || (finalGuid.contains("^")) ? finalGuid : "^" + finalGuid;
                    String skuGuid = TextUtils.isEmpty(templateInfo.getSkuGuid()) ? Constants.PERFECT : templateInfo.getSkuGuid();
                    finalSkuGuids += TextUtils.isEmpty(finalSkuGuids) || (skuGuid.contains("^")) ? skuGuid : "^" + skuGuid;
                    // Uses the same index check as the color. An empty first intensity keeps the
                    // list empty, so leading blanks vanish.
                    intensities += TextUtils.isEmpty(intensities) ? (shapeItem.getWeight() < shapeItem.getColors().size() && shapeItem.getWeight() >= 0 ? shapeItem.getColors().get(shapeItem.getWeight()).getIntensity() : "") :
                            "^" + (shapeItem.getWeight() < shapeItem.getColors().size() && shapeItem.getWeight() >= 0 ? shapeItem.getColors().get(shapeItem.getWeight()).getIntensity() : "");
                    // Counts accepted items, not colors, and this total becomes the color count
                    // below.
                    colorCount++;
                }
            }
        }

        final String[] colors = new String[colorCodes.size()];
        colorCodes.toArray(colors);
        // joinShortGuids drops empty codes, so the color list can have fewer entries than the
        // index list.
        final String colorCodeList = joinShortGuids("^", colors);
        // The feature is set only after the loop, so every put below uses the contour feature
        // passed in.
        builder.setFeature(feature);
        builder.putPaletteGuidList(skuPaletteIds);
        builder.putPatternGuidList(null, pattrenGuids);
        builder.putPaletteIndexList(templateIndices);
        builder.putPaletteColorList(colorCodeList);
        // Removing the placeholders leaves empty slots: "A^Perfect^B" becomes "A^^B". A result
        // that is "" or exactly "^" is not written. The assignment inside the condition runs only
        // when the list is non-empty.
        if (!TextUtils.isEmpty(finalGuids) &&
                !Objects.equals((finalGuids = finalGuids.replace(Constants.PERFECT, "")), "")
                && !Objects.equals(finalGuids, "^")) {
            builder.putItemGuidList(null, finalGuids);
        }
        if (!TextUtils.isEmpty(finalSkuGuids)
                && !Objects.equals((finalSkuGuids = finalSkuGuids.replace(Constants.PERFECT, "")), "")
                && !Objects.equals(finalSkuGuids, "^")) {
            builder.putSkuGuidList(null, finalSkuGuids);
        }
        builder.putIntensityList(intensities);
        builder.putColorCount(String.valueOf(colorCount));
    }

    /**
     * Used as a method reference when mapping earrings patterns to their guid lists. A null field
     * becomes "null" through the joiner.
     */
    public static String patternGuidOf(final EarringsPayload.Pattern pattern) {
        return pattern.patternGuid;
    }

    public static String skuGuidOf(final EarringsPayload.Pattern pattern) {
        return pattern.skuGuid;
    }

    public static String skuItemGuidOf(final EarringsPayload.Pattern pattern) {
        return pattern.skuItemGuid;
    }

    /**
     * The cast requires a NamedColorList. All of its names are joined with "," (nulls skipped) and
     * written under the single pattern guid key of the current feature.
     */
    public static void fillFaceArtParams(final MakeupLook.BaseItem baseItem, final LookParamsBuilder lookParamsBuilder) {
        final MakeupLook.NamedColorList namedColor2List = (MakeupLook.NamedColorList) baseItem;
        final List<String> skuGuidList = namedColor2List.getNames();
        final String guids = joinWithSeparator(",", skuGuidList.toArray(new String[skuGuidList.size()]));

        lookParamsBuilder.putPatternGuid(guids);
    }

    /**
     * Writes the pattern guid and strength only when the pattern lookup finds the guid; otherwise
     * nothing is written. Uses the builder's current feature.
     */
    public static void fillDoubleEyelidParams(final MakeupLook.BaseItem baseItem, final LookParamsBuilder lookParamsBuilder) {
        final String pattenGuid = baseItem.getPatternId();
        final YMKPrimitiveData.Pattern ymkPattern = TemplateFactory.getPattern(pattenGuid);
        if(ymkPattern == null) {
            return;
        }

        final float intensity = baseItem.getStrength();

        lookParamsBuilder.putPatternGuid(pattenGuid);
        lookParamsBuilder.putIntensity(String.valueOf(intensity));
    }

    /**
     * Writes pattern-based fields for Wig and EyeColor: sku and item guid from the pattern,
     * pattern and palette guids, shortened ","-joined colors, strength and color count. Nothing is
     * written when the item has no colors or the pattern guid is unknown. The builder's feature is
     * not changed here.
     */
    public static void fillPatternParams(final BeautyFeature feature,
                                         final MakeupLook.BaseItem baseItem,
                                         final LookParamsBuilder builder) {
        final String paletteGuid = baseItem.getPaletteId();
        final List<Color2> colors = baseItem.getColors();
        if (colors == null)
            return;
        final String[] colorCodeArray = new String[colors.size()];
        for (int i = 0; i < colors.size(); ++i) {
            colorCodeArray[i] = colors.get(i).getColorCode();
        }
        final String colorCodes = joinShortGuids(",", colorCodeArray);
        final String templateGuid = baseItem.getPatternId(); // pattern_guid
        final YMKPrimitiveData.Pattern pattern = TemplateFactory.getPattern(templateGuid);
        if (pattern == null)
            return;
        // 假发的强度取反
        final float intensity = feature == BeautyFeature.Wig ? 100 - baseItem.getStrength() : baseItem.getStrength();
        if (pattern.getSkuGuid() != null) {
            final String finalFeatureGuid = pattern.getSkuGuid();
            final String patternSkuItemGUid = pattern.patternId; // a SKU item's pattern is stored under the item's guid

            builder.putSkuGuid(finalFeatureGuid);
            builder.putItemGuid(patternSkuItemGUid);
        }
        builder.putPatternGuid(templateGuid);
        builder.putPaletteGuid(paletteGuid);
        builder.putColorCode(colorCodes);
        builder.putIntensity(String.valueOf(intensity));
        builder.putColorCount(String.valueOf(colors.size()));

        final String skusetId = baseItem.getTag();
        if (!TextUtils.isEmpty(skusetId)) {
            builder.putSkusetGuid(skusetId);
        }
    }

    /**
     * Used for eyewear and necklaces. Writes the sku guid when the item has a sku, and writes its
     * extra key as both the item guid and the pattern guid. An empty extra key writes neither.
     */
    public static void fillEyewearParams(final MakeupLook.BaseItem baseItem, final LookParamsBuilder lookParamsBuilder) {
        final Sku sku = baseItem.getSku();
        if (sku != null) {
            lookParamsBuilder.putSkuGuid(sku.getSkuGuid());
        }
        lookParamsBuilder.putItemGuid(baseItem.getExtraKey());
        lookParamsBuilder.putPatternGuid(baseItem.getExtraKey());
    }

    /**
     * Reports one entry per color of a hair dye item: a repeated pattern guid, a palette index,
     * the shortened color, the intensity and, where a template matches, the palette guid plus the
     * sku and item guids. The cast requires a HairDyeItem.
     */
    public static void fillHairDyeParams(final BeautyFeature feature,
                                         final MakeupLook.BaseItem baseItem,
                                         final LookParamsBuilder lookParamsBuilder) {
        final MakeupLook.HairDyeItem hairDyeItem = (MakeupLook.HairDyeItem) baseItem;
        final List<String> skuPaletteIds = hairDyeItem.getPalettes();
        final List<TemplateInfo> templateInfos = new ArrayList<>();
        final List<String> foundPaletteIds = new ArrayList<>();

        // Palettes without a template are dropped here, so later template indices count only the
        // palettes that were found.
        for (String skuGuid : skuPaletteIds) {
            final TemplateInfo templateInfo = TemplateJson.getTemplateInfo(skuGuid);
            if (templateInfo != null) {
                templateInfos.add(templateInfo);
                foundPaletteIds.add(skuGuid);
            }
        }
        final List<Integer> intensities = hairDyeItem.getColorIntensities();
        final List<Color2> colors = hairDyeItem.getColors();
        final boolean switchColor = hairDyeItem.isSwitchColor();
        final int COLOR_COUNT = colors.size();
        final String skusetId = hairDyeItem.getTag();

        String skuPaletteIdList = "";
        String templateGuidList = "";
        String colorIndexList = "";
        final List<String> colorList = new ArrayList<>();
        String intensityList = "";
        String finalSkuGuidList = "";
        String finalGuidList = "";

        for (int i = 0; i < COLOR_COUNT; i++) {
            final Color2 color = colors.get(i);
            // A single color writes no pattern list: the string stays empty and putFeatureValue
            // skips it.
            if (COLOR_COUNT > 1) {
                templateGuidList += TextUtils.isEmpty(templateGuidList) ?
                        hairDyeItem.getPatternId() : "^" + hairDyeItem.getPatternId();
            }

            // With a skuset tag, every index is 0. Otherwise switchColor reverses the order, so
            // three colors give indices 2, 1, 0 instead of 0, 1, 2.
            final int finalIndex = !TextUtils.isEmpty(skusetId) ? 0 : (switchColor ? COLOR_COUNT - 1 - i : i);
            colorIndexList += TextUtils.isEmpty(colorIndexList) ? finalIndex : "^" + finalIndex;
            colorList.add(color.getColorCode());
            // A color past the end of the intensity list is reported as 0.
            String intensity = String.valueOf(i < intensities.size() ? intensities.get(i) : 0);
            intensityList += TextUtils.isEmpty(intensityList) ? intensity : "^" + intensity;

            int templateIndex;
            // One found template is shared by every color. With no found template, no color gets
            // palette, sku or item entries.
            if (templateInfos.size() > 1) {
                templateIndex = i < templateInfos.size() ? i : -1;
            }
            else if (templateInfos.size() == 1) {
                templateIndex = 0;
            }
            else {
                templateIndex = -1;
            }

            if (templateIndex != -1) {
                // With several templates, a color past the found template count gets no palette or
                // sku entries.
                TemplateInfo templateInfo = templateInfos.get(templateIndex);
                // A template without a sku still adds its palette guid but no sku or item entry,
                // so those lists can be shorter than the palette list.
                if (templateInfo.getSkuGuid() != null) {
                    String finalSkuGuid = TextUtils.isEmpty(finalSkuGuidList) ? templateInfo.getSkuGuid() : "^" + templateInfo.getSkuGuid();
                    finalSkuGuidList += finalSkuGuid;

                    String finalGuid = TextUtils.isEmpty(finalGuidList) ? templateInfo.getItemGuid() : "^" + templateInfo.getItemGuid();
                    finalGuidList += finalGuid;
                }

                // The palette guid is read from foundPaletteIds, which lines up with templateInfos.
                String templateGuid = TextUtils.isEmpty(skuPaletteIdList) ? foundPaletteIds.get(templateIndex) : "^" + foundPaletteIds.get(templateIndex);
                skuPaletteIdList += templateGuid;
            }
        }

        final String[] colorHexStrings = new String[colorList.size()];
        colorList.toArray(colorHexStrings);
        // Colors are cut to six characters and empty codes dropped, as in the other list fill
        // methods.
        final String colorCodeList = joinShortGuids("^", colorHexStrings);
        lookParamsBuilder.setFeature(feature);
        lookParamsBuilder.putPaletteGuidList(skuPaletteIdList);
        lookParamsBuilder.putPatternGuidList(null, templateGuidList);
        lookParamsBuilder.putPaletteIndexList(colorIndexList);
        lookParamsBuilder.putPaletteColorList(colorCodeList);
        lookParamsBuilder.putItemGuidList(null, finalGuidList);
        lookParamsBuilder.putSkuGuidList(null, finalSkuGuidList);
        lookParamsBuilder.putIntensityList(intensityList);
        // Uses the item's total color count, including colors that got no palette entry.
        lookParamsBuilder.putColorCount(String.valueOf(COLOR_COUNT));
        if (!TextUtils.isEmpty(skusetId)) {
            lookParamsBuilder.putSkusetGuid(skusetId);
        }
    }

    /**
     * Always reports under Background, whatever feature the builder had, and writes the item's
     * extra key as the sku guid.
     */
    public static void fillBackgroundParams(final MakeupLook.BaseItem baseItem, final LookParamsBuilder lookParamsBuilder) {
        lookParamsBuilder.setFeature(BeautyFeature.Background);
        final String bgSkuGuid = baseItem.getExtraKey();
        lookParamsBuilder.putSkuGuid(bgSkuGuid);
    }

    /**
     * Writes blush fields for a color pattern set. Each color unit adds a palette index, color,
     * intensity and shimmer intensity, and the first non-empty pattern id is reported as the
     * pattern guid. Palette, sku and item data come from the single palette's template. Nothing is
     * written when the palette has no template.
     */
    public static void fillBlushParams(final BeautyFeature feature,
                                       final MakeupLook.BaseItem baseItem,
                                       final LookParamsBuilder lookParamsBuilder) {
        final MakeupLook.ColorPatternSet colorPatternSet = (MakeupLook.ColorPatternSet) baseItem;
        final String paletteGuid = colorPatternSet.getPaletteId();
        final TemplateInfo templateInfo = TemplateJson.getTemplateInfo(paletteGuid);
        if (templateInfo == null)
            return;

        final List<MakeupLook.ColorPatternSet.ColorUnit> colorUnits = colorPatternSet.getColorUnits();
        final List<String> colorCodes = new ArrayList<>();
        String skuPaletteGuidList = "";
        String pattrenGuid = "";
        String templateIndexList = "";
        String finalGuidList = "";
        String finalSkuGuidList = "";
        String intensityList = "";
        String shimmerIntensityList = "";

        for (int i = 0; i < colorUnits.size(); i++) {
            final MakeupLook.ColorPatternSet.ColorUnit cu = colorUnits.get(i);
            final List<Color2> colors2 = cu.getColors();
            // 只取第一个pattern
            if (TextUtils.isEmpty(pattrenGuid)) {
                pattrenGuid = cu.getPatternId();
            }
            // The unit's palette color index selects a color from that unit's own color list.
            final int colorIndex = cu.getPaletteColorIndex();
            templateIndexList += TextUtils.isEmpty(templateIndexList) ? colorIndex : "^" + colorIndex;
            // An out-of-range index records an empty color, intensity and shimmer. joinShortGuids
            // later drops the empty color, while an empty first intensity keeps its list empty.
            colorCodes.add(colorIndex >= 0 && colorIndex < colors2.size() ? colors2.get(colorIndex).getColorCode() : "");
            String shimmerIntensity = colorIndex >= 0 && colorIndex < colors2.size() ? String.valueOf(colors2.get(colorIndex).getShimmerIntensity()) : "";
            shimmerIntensityList += TextUtils.isEmpty(shimmerIntensityList) ? shimmerIntensity : "^" + shimmerIntensity;
            String intensity = colorIndex >= 0 && colorIndex < colors2.size() ? String.valueOf(colors2.get(colorIndex).getIntensity()) : "";
            intensityList += TextUtils.isEmpty(intensityList) ? intensity : "^" + intensity;

            // Every unit repeats the same palette guid, so two units give "P^P". When the set
            // differs from its cache or the template is CUSTOM, the palette, sku and item lists
            // stay empty and are not written.
            if (!colorPatternSet.differsFromCache() && templateInfo.getType() != BeautyConfig.CUSTOM) {
                if (templateInfo.getSkuGuid() != null) {
                    // Here finalGuidList collects the template's sku guid and finalSkuGuidList
                    // collects its item guid. They go to the sku list key and the item list key
                    // respectively.
                    finalGuidList += TextUtils.isEmpty(finalGuidList) ? templateInfo.getSkuGuid() : "^" + templateInfo.getSkuGuid();
                    finalSkuGuidList += TextUtils.isEmpty(finalSkuGuidList) ? templateInfo.getItemGuid() : "^" + templateInfo.getItemGuid();
                }
                skuPaletteGuidList += TextUtils.isEmpty(skuPaletteGuidList) ? paletteGuid : "^" + paletteGuid;
            }
        }

        final String[] colorCodeArray = new String[colorCodes.size()];
        colorCodes.toArray(colorCodeArray);
        final String colorCodeList = joinShortGuids("^", colorCodeArray);
        lookParamsBuilder.setFeature(feature);
        lookParamsBuilder.putPaletteGuidList(skuPaletteGuidList);
        lookParamsBuilder.putPatternGuid(pattrenGuid);
        lookParamsBuilder.putPaletteIndexList(templateIndexList);
        lookParamsBuilder.putPaletteColorList(colorCodeList);
        lookParamsBuilder.putSkuGuidList(null, finalGuidList);
        lookParamsBuilder.putItemGuidList(null, finalSkuGuidList);
        lookParamsBuilder.putIntensityList(intensityList);
        lookParamsBuilder.putShimmerIntensityList(shimmerIntensityList);
        // The count is the number of units, even when some units had no color in range.
        lookParamsBuilder.putColorCount(String.valueOf(colorUnits.size()));

        final String skusetId = colorPatternSet.getTag();
        if (!TextUtils.isEmpty(skusetId)) {
            lookParamsBuilder.putSkusetGuid(skusetId);
        }
    }

    // 眼影、眼线
    public static void fillEyeShadowParams(final BeautyFeature feature,
                                           final MakeupLook.BaseItem baseItem,
                                           final LookParamsBuilder lookParamsBuilder) {
        // Handles eye shadow and eye liner. The cast requires a ColorPatternSetWithStyle, and a
        // palette without a template writes nothing.
        final MakeupLook.ColorPatternSetWithStyle colorPatternSetWithStyle = (MakeupLook.ColorPatternSetWithStyle) baseItem;
        final String paletteGuid = colorPatternSetWithStyle.getPaletteId();
        final TemplateInfo templateInfo = TemplateJson.getTemplateInfo(paletteGuid);
        if (templateInfo == null)
            return;

        final List<MakeupLook.ColorPatternSetWithStyle.ColorUnit> colorUnits = colorPatternSetWithStyle.getColorUnits();
       final List<String> colorCodes = new ArrayList<>();
       String skuPaletteGuidList = "";
       String pattrenGuidList = "";
       String templateIndexList = "";
       String finalGuidList = "";
       String finalSkuGuidList = "";
       String intensityList = "";
       String shimmerIntensityList = "";

        for (int i = 0; i < colorUnits.size(); i++) {
            final MakeupLook.ColorPatternSetWithStyle.ColorUnit cu = colorUnits.get(i);
            final List<Color2> colors = cu.getColors();
            // skuPaletteGuidList collects each unit's pattern id and is written under the pattern
            // keys. pattrenGuidList collects the repeated palette guid and is written under the
            // palette keys.
            skuPaletteGuidList += TextUtils.isEmpty(skuPaletteGuidList) ? cu.getPatternId() : "^" + cu.getPatternId();
            final int colorIndex = cu.getPaletteColorIndex();
            templateIndexList += TextUtils.isEmpty(templateIndexList) ? colorIndex : "^" + colorIndex;
            colorCodes.add(colorIndex >= 0 && colorIndex < colors.size() ? colors.get(colorIndex).getColorCode() : "");
            String shimmerIntensity = colorIndex >= 0 && colorIndex < colors.size() ? String.valueOf(colors.get(colorIndex).getShimmerIntensity()) : "";
            shimmerIntensityList += TextUtils.isEmpty(shimmerIntensityList) ? shimmerIntensity : "^" + shimmerIntensity;
            String intensity = colorIndex >= 0 && colorIndex < colors.size() ? String.valueOf(colors.get(colorIndex).getIntensity()) : "";
            intensityList += TextUtils.isEmpty(intensityList) ? intensity : "^" + intensity;

            // Palette, sku and item entries are added only when the set matches its cache and the
            // template is not CUSTOM. Otherwise those strings stay empty and their puts are
            // skipped.
            if (!colorPatternSetWithStyle.differsFromCache() && templateInfo.getType() != BeautyConfig.CUSTOM) {
                if (templateInfo.getSkuGuid() != null) {
                    finalSkuGuidList += TextUtils.isEmpty(finalSkuGuidList) ? templateInfo.getSkuGuid() : "^" + templateInfo.getSkuGuid();
                    finalGuidList += TextUtils.isEmpty(finalGuidList) ? templateInfo.getItemGuid() : "^" + templateInfo.getItemGuid();
                }
                pattrenGuidList += TextUtils.isEmpty(pattrenGuidList) ? paletteGuid : "^" + paletteGuid;
            }
        }

        final String[] colorCodeArray = new String[colorCodes.size()];
        colorCodes.toArray(colorCodeArray);
        final String colorCodeList = joinShortGuids("^", colorCodeArray);
        lookParamsBuilder.setFeature(feature);
        // A single unit is reported under the single-value keys, using the one-entry strings. Two
        // or more units use the list keys. Index, color, intensity and shimmer go under list keys
        // in both cases.
        if (colorUnits.size() == 1) {
            lookParamsBuilder.putPaletteGuid(pattrenGuidList);
            lookParamsBuilder.putPatternGuid(skuPaletteGuidList);
            lookParamsBuilder.putItemGuid(finalGuidList);
            lookParamsBuilder.putSkuGuid(finalSkuGuidList);
        } else {
            lookParamsBuilder.putPaletteGuidList(pattrenGuidList);
            lookParamsBuilder.putPatternGuidList(null, skuPaletteGuidList);
            lookParamsBuilder.putItemGuidList(null, finalGuidList);
            lookParamsBuilder.putSkuGuidList(null, finalSkuGuidList);
        }
        lookParamsBuilder.putPaletteIndexList(templateIndexList);
        lookParamsBuilder.putPaletteColorList(colorCodeList);
        lookParamsBuilder.putIntensityList(intensityList);
        lookParamsBuilder.putShimmerIntensityList(shimmerIntensityList);
        lookParamsBuilder.putColorCount(String.valueOf(colorUnits.size()));
        final String skuSetId = baseItem.getTag();
        if (!TextUtils.isEmpty(skuSetId)) {
            lookParamsBuilder.putSkusetGuid(skuSetId);
        }
    }

    public static void fillLipLinerParams(final BeautyFeature feature,
                                          final MakeupLook.BaseItem baseItem,
                                          final LookParamsBuilder lookParamsBuilder) {
        // Works like the eye shadow path, but writes only list keys and keeps color codes at full
        // length. The cast requires a ColorUnitSet.
        final MakeupLook.ColorUnitSet productItem = (MakeupLook.ColorUnitSet) baseItem;
        final String paletteGuid = productItem.getPaletteId();
        final TemplateInfo templateInfo = TemplateJson.getTemplateInfo(paletteGuid);
        if (templateInfo == null)
            return;

        final List<MakeupLook.ColorUnitSet.ColorUnit> colorUnits = productItem.getColorUnits();

        String skuPaletteGuidList = "";
        String pattrenGuidList = "";
        String templateIndexList = "";
        String colorCodeList = "";
        String finalGuidList = "";
        String finalSkuGuidList = "";
        String intensityList = "";
        String shimmerIntensityList = "";

        for (int i = 0; i < colorUnits.size(); i++) {
            final MakeupLook.ColorUnitSet.ColorUnit cu = colorUnits.get(i);
            final List<Color2> colors = cu.getColors();
            // Pattern ids come from each unit. The palette list repeats the item's one palette per
            // unit, and only when the set matches its cache and is not CUSTOM.
            pattrenGuidList += TextUtils.isEmpty(pattrenGuidList) ? cu.getPatternId() : "^" + cu.getPatternId();
            final int colorIndex = cu.getPaletteColorIndex();
            templateIndexList += TextUtils.isEmpty(templateIndexList) ? colorIndex : "^" + colorIndex;
            // 色号不截短
            String colorCode = colorIndex >= 0 && colorIndex < colors.size() ? colors.get(colorIndex).getColorCode() : "";
            colorCodeList += TextUtils.isEmpty(colorCodeList) ? colorCode : "^" + colorCode;
            String shimmerIntensity = colorIndex >= 0 && colorIndex < colors.size() ? String.valueOf(colors.get(colorIndex).getShimmerIntensity()) : "";
            shimmerIntensityList += TextUtils.isEmpty(shimmerIntensityList) ? shimmerIntensity : "^" + shimmerIntensity;
            String intensity = colorIndex >= 0 && colorIndex < colors.size() ? String.valueOf(colors.get(colorIndex).getIntensity()) : "";
            intensityList += TextUtils.isEmpty(intensityList) ? intensity : "^" + intensity;

            if (!productItem.differsFromCache() && templateInfo.getType() != BeautyConfig.CUSTOM) {
                if (templateInfo.getSkuGuid() != null) {
                    finalSkuGuidList += TextUtils.isEmpty(finalSkuGuidList) ? templateInfo.getSkuGuid() : "^" + templateInfo.getSkuGuid();
                    finalGuidList += TextUtils.isEmpty(finalGuidList) ? templateInfo.getItemGuid() : "^" + templateInfo.getItemGuid();
                }
                skuPaletteGuidList += TextUtils.isEmpty(skuPaletteGuidList) ? paletteGuid : "^" + paletteGuid;
            }
        }
        lookParamsBuilder.setFeature(feature);
        lookParamsBuilder.putPaletteGuidList(skuPaletteGuidList);
        lookParamsBuilder.putPatternGuidList(null, pattrenGuidList);
        lookParamsBuilder.putPaletteIndexList(templateIndexList);
        lookParamsBuilder.putPaletteColorList(colorCodeList);
        lookParamsBuilder.putItemGuidList(null, finalGuidList);
        lookParamsBuilder.putSkuGuidList(null, finalSkuGuidList);
        lookParamsBuilder.putIntensityList(intensityList);
        lookParamsBuilder.putShimmerIntensityList(shimmerIntensityList);
    }

    public static void fillLipColorParams(final MakeupLook.BaseItem baseItem,
                                          final LookParamsBuilder lookParamsBuilder) {
        // A non-empty tag marks a custom skuset: colors come from the skuset, palettes come from
        // the item, and the palette's template may be missing. Without a tag, a template is
        // required. The cast requires a ProductItem.
        final MakeupLook.ProductItem lipColorItem = (MakeupLook.ProductItem) baseItem;
        final String paletteGuid = lipColorItem.getPaletteId();
        final TemplateInfo templateInfo = TemplateJson.getTemplateInfo(paletteGuid);
        final List<String> paletteGuidList;

        final List<Color2> colors;
        final boolean customSkuset = !TextUtils.isEmpty(baseItem.getTag());
        if (customSkuset) {
            paletteGuidList = lipColorItem.getPaletteGuids();
            final String skuSetId = baseItem.getTag();
            colors = ApplyEffectUtility.getColorsForSkuSet(BeautyMode.LIP_STICK, skuSetId);
        }
        else {
            if (templateInfo == null)
                return;
            colors = TemplateJson.getColors(templateInfo);
            paletteGuidList = null;
        }
        if (colors == null)
            return;

        final String[] colorCodeArray = new String[colors.size()];
        for (int i = 0; i < colors.size(); ++i) {
            colorCodeArray[i] = colors.get(i).getColorCode();
        }
        final String colorCodes = joinShortGuids(",", colorCodeArray);
        final String templateGuid = baseItem.getPatternId(); // pattern_guid
        // The pattern lookup gates everything below, so an unknown pattern guid writes no field
        // even when colors were found.
        final YMKPrimitiveData.Pattern pattern = TemplateFactory.getPattern(templateGuid);
        if (pattern == null)
            return;
        final float intensity = baseItem.getStrength();

        // Texture is the name of the pattern's texture type, or null, which putTexture then skips.
        final String texture = pattern.texture != null ? pattern.texture.getType().getName() : null;

        // A sku-backed template takes precedence. The skuset's own guids are used only when there
        // is no such template. If the template lacks a sku and there is no skuset, no sku, item or
        // palette guid is written.
        if (templateInfo != null && templateInfo.getSkuGuid() != null) {
            final String finalSkuGuid = templateInfo.getSkuGuid();
            final String finalGuid = templateInfo.getItemGuid();

            lookParamsBuilder.putSkuGuid(finalSkuGuid);
            lookParamsBuilder.putItemGuid(finalGuid);
            lookParamsBuilder.putPaletteGuid(paletteGuid);
        } else if (paletteGuidList != null) {
            final List<String> finalSkuGuidList = lipColorItem.getSkuGuids();
            final List<String> finalGuidList = lipColorItem.getItemGuids();
            // A single skuset palette uses single-value keys with the first sku and item guids; a
            // null list gives "", which writes nothing. Several palettes use '^'-joined lists.
            if (paletteGuidList.size() == 1){
                lookParamsBuilder.putSkuGuid(finalSkuGuidList != null ? finalSkuGuidList.get(0) : "");
                lookParamsBuilder.putItemGuid(finalGuidList != null ? finalGuidList.get(0) : "");
                lookParamsBuilder.putPaletteGuid(paletteGuidList.get(0));
            }
            else {
                // String.join needs the item's sku and item guid lists to be non-null in this
                // branch.
                lookParamsBuilder.putSkuGuidList(null, String.join("^", lipColorItem.getSkuGuids()));
                lookParamsBuilder.putItemGuidList(null, String.join("^", lipColorItem.getItemGuids()));
                lookParamsBuilder.putPaletteGuidList(String.join("^", lipColorItem.getPaletteGuids()));
            }
        }
        lookParamsBuilder.putColorCode(colorCodes);
        lookParamsBuilder.putPatternGuid(templateGuid);
        lookParamsBuilder.putIntensity(String.valueOf(intensity));
        lookParamsBuilder.putTexture(texture);

        // 双色唇彩才有style
        if (colors.size() == 2) {
            // The style is looked up by the item's palette guid, and an empty style name is not
            // written.
            final YMKPrimitiveData.LipstickStyle style = TemplateJson.getLipstickStyle(paletteGuid);
            if (style != null && !TextUtils.isEmpty(style.getStyleName())) {
                lookParamsBuilder.putStyle(style.getStyleName());
            }
        }

        lookParamsBuilder.putColorCount(String.valueOf(colors.size()));

        final String skusetId = baseItem.getTag();
        if (!TextUtils.isEmpty(skusetId)) {
            lookParamsBuilder.putSkusetGuid(skusetId);
        }
    }

    /**
     * Maps a jewelry item onto the builder's current feature: productGuid goes to the sku list,
     * and the item's skuGuid goes to both the item list and the pattern list. A null item writes
     * nothing.
     */
    public static void fillJewelryItemParams(final EffectModel.JewelryItem jewelryItem, final LookParamsBuilder builder) {
        if (jewelryItem != null) {
            builder.putSkuGuidList(null, jewelryItem.productGuid);
            builder.putItemGuidList(null, jewelryItem.skuGuid);
            builder.putPatternGuidList(null, jewelryItem.skuGuid);
        }
    }

    /**
     * Writes the guids of one effect. Ring, bracelet and watch effects are keyed under their own
     * event feature. Any other effect, or none, falls back to the builder's feature.
     */
    public static void fillJewelryEffectParams(final EffectBuilder eventBuilder, final LookParamsBuilder builder) {
        if (eventBuilder != null) {
            final BeautyFeature eventFeature;
            // This null check is needed because switching on a null enum throws.
            if (eventBuilder.effect != null) {
                switch (eventBuilder.effect) {
                    case RING:
                    case BRACELET:
                    case WATCH:
                        eventFeature = eventBuilder.effect.eventFeature;
                        break;
                    default:
                        eventFeature = null;
                }
            } else
                eventFeature = null;

            // EffectBuilder carries the SKU guid as productGuid and the SKU item guid as skuGuid.
            // The presence of "^" in the sku guid alone decides between list and single keys for
            // sku, item and pattern values.
            if (eventBuilder.productGuid.contains("^")) {
                builder.putSkuGuidList(eventFeature, eventBuilder.productGuid);
            } else builder.putFeatureValue(eventFeature, "_sku_guid", eventBuilder.productGuid);

            if (eventBuilder.productGuid.contains("^")) {
                builder.putItemGuidList(eventFeature, eventBuilder.skuGuid);
            } else builder.putFeatureValue(eventFeature, "_item_guid", eventBuilder.skuGuid);

            if (eventBuilder.productGuid.contains("^")) {
                builder.putPatternGuidList(eventFeature, eventBuilder.skuGuid);
            } else builder.putFeatureValue(eventFeature, "_pattern_guid", eventBuilder.skuGuid);
        }
    }

    /**
     * Walks the effect builders in order, recording one BeautyMode and one set flag per builder;
     * anything other than watch, ring or bracelet, including a null effect, counts as NAIL. Each
     * builder's guids are written through fillJewelryEffectParams, so builders that share a
     * feature overwrite each other's keys and the last one wins.
     */
    public static void fillJewelryLookParams(final List<EffectBuilder> eventBuilders, final LookParamsBuilder outBuilder) {
        final List<BeautyMode> beautyModes = new ArrayList<>();
        final List<Boolean> isSets = new ArrayList<>();
        String lookGuid = null;
        for (EffectBuilder eventBuilder : eventBuilders) {
            // The first non-empty look guid is kept; later ones are ignored.
            if (TextUtils.isEmpty(lookGuid) && !TextUtils.isEmpty(eventBuilder.lookGuid))
                lookGuid = eventBuilder.lookGuid;
            final PerfectEffect effect = eventBuilder.effect;
            // Watches are never flagged as sets.
            if (effect == PerfectEffect.WATCH) {
                beautyModes.add(BeautyMode.WATCH);
                isSets.add(false);
            } else if (effect == PerfectEffect.RING) {
                beautyModes.add(BeautyMode.RING);
                // Only rings and bracelets can be sets. Their skuset guid goes under the fixed
                // Ring or Bracelet feature, and the flag adds "_set" to the feature name.
                if (!TextUtils.isEmpty(eventBuilder.skuSetGuid))
                    outBuilder.putFeatureSkusetGuid(BeautyFeature.Ring, eventBuilder.skuSetGuid);
                isSets.add(!TextUtils.isEmpty(eventBuilder.skuSetGuid));
            } else if (effect == PerfectEffect.BRACELET) {
                beautyModes.add(BeautyMode.BRACELET);
                if (!TextUtils.isEmpty(eventBuilder.skuSetGuid))
                    outBuilder.putFeatureSkusetGuid(BeautyFeature.Bracelet, eventBuilder.skuSetGuid);
                isSets.add(!TextUtils.isEmpty(eventBuilder.skuSetGuid));
            } else {
                beautyModes.add(BeautyMode.NAIL);
                isSets.add(false);
            }

            fillJewelryEffectParams(eventBuilder, outBuilder);
        }
        // With an empty builder list nothing else has been put, so this direct write needs the map
        // to exist already.
        if (!TextUtils.isEmpty(lookGuid))
            outBuilder.params.put("jewelry_look_guid", lookGuid);

        // Runs last and replaces any user_select_feature already in the map.
        outBuilder.putSelectedFeatures(beautyModes, null, isSets);
    }

    /**
     * 按feature填入第一个item的参数，妆容轮廓类使用全部item
     */
    public static void fillFeatureParams(final BeautyFeature feature,
                                         final List<MakeupLook.BaseItem> shapeItems,
                                         final LookParamsBuilder lookParamsBuilder) {
        // An empty list, a null builder or a null first item writes nothing. Features missing from
        // the switch write nothing as well.
        if (CollectionUtils.isEmpty(shapeItems) || lookParamsBuilder == null)
            return;
        // Only the first item is read, except in the contour group, which receives the whole list.
        final MakeupLook.BaseItem baseItem = shapeItems.get(0);
        if (baseItem == null) {
            return;
        }
        switch (feature) {
            case Wig:
            case EyeColor:
                fillPatternParams(feature, baseItem, lookParamsBuilder);
                break;
            case Eyelashes:
            case Eyebrows:
            case Foundation:
            case Concealer:
            case Bronzer:
                fillTemplateParams(feature, baseItem, lookParamsBuilder);
                break;
            case EyeShadow:
            case EyeLiner:
                fillEyeShadowParams(feature, baseItem, lookParamsBuilder);
                break;
            case HairDye:
                fillHairDyeParams(feature, baseItem, lookParamsBuilder);
                break;
            case Blush:
                fillBlushParams(feature, baseItem, lookParamsBuilder);
                break;
            case Background:
                fillBackgroundParams(baseItem,lookParamsBuilder);
                break;
            case FaceArt:
                fillFaceArtParams(baseItem, lookParamsBuilder);
                break;
            case LipColor:
                fillLipColorParams(baseItem, lookParamsBuilder);
                break;
            case LipLiner:
                fillLipLinerParams(feature, baseItem, lookParamsBuilder);
                break;
            case EyeWear:
            case Necklace:
                fillEyewearParams(baseItem, lookParamsBuilder);
                break;
            case Earrings:
                fillEarringsParams(feature, baseItem, lookParamsBuilder);
                break;
            case DoubleEyelid:
                fillDoubleEyelidParams(baseItem,lookParamsBuilder);
                break;
            case FaceContourPattern:
            case FaceHighlight:
            case FaceContour:
            case HighlightContour:
                fillMultiItemParams(feature, shapeItems, lookParamsBuilder);
                break;
            default:
                break;
        }
    }

    /**
     * PERFECT marks, inside fillMultiItemParams, an item whose template has no sku. Every
     * occurrence is removed before the lists are written.
     */
    private static class Constants {
        static final String PERFECT = "Perfect";
    }

    /**
     * Records the live setting's enabled features under user_select_feature, replacing any earlier
     * value. When effects is given, the names come from those effects; otherwise they come from
     * every enabled mode. Nothing is written when the controller has no enabled effects.
     */
    public final void putLiveSettingFeatures(final LiveSettingCtrl ctrl, final List<YMKPrimitiveData.Effect> effects) {
        if (CollectionUtils.isEmpty(ctrl.getEnabledEffects()))
            return;
        // The look built from the controller supplies items only for eyelashes (the primary item)
        // and face contour (the shape item). Other modes pass null, so featureNameOf falls back to
        // the mode's own event feature.
        final MakeupLook makeupLook = LiveSettingConverter.buildMakeup(ctrl);
        final Set<String> features = new HashSet<>();
        if (effects != null) {
            for (YMKPrimitiveData.Effect effect : effects) {
                final MakeupLook.BaseItem baseItem;
                switch (effect.getBeautyMode()) {
                    case EYE_LASHES:
                        baseItem = makeupLook.getPrimaryItem();
                        break;
                    case FACE_CONTOUR:
                        baseItem = makeupLook.getShapeItem();
                        break;
                    default:
                        baseItem = null;
                        break;
                }
                // the effect carries no SKU-set guid: the live setting of its mode tells whether a set is worn
                final String featureName = featureNameOf(effect.getBeautyMode(), baseItem, !TextUtils.isEmpty(ctrl.getSkuSetId(effect.getBeautyMode())));
                // Empty names from featureNameOf, such as the one for skin smoothing, are not
                // added.
                if (!featureName.isEmpty())
                    features.add(featureName);
            }
        } else {
            for (BeautyMode mode : ctrl.getEnabledEffects()) {
                final MakeupLook.BaseItem baseItem;
                switch (mode) {
                    case EYE_LASHES:
                        baseItem = makeupLook.getPrimaryItem();
                        break;
                    case FACE_CONTOUR:
                        baseItem = makeupLook.getShapeItem();
                        break;
                    default:
                        baseItem = null;
                        break;
                }
                // Reshape modes never receive the set flag in this branch.
                final String featureName = featureNameOf(mode, baseItem, !mode.isReshape() && !TextUtils.isEmpty(ctrl.getSkuSetId(mode)));
                if (!TextUtils.isEmpty(featureName))
                    features.add(featureName);
            }
        }
        // The HashSet removes duplicate names, so two modes that both map to reshape_face give one
        // entry. The joined order follows the set's iteration, not the effect order.
        params.put("user_select_feature", String.join("^", features));
    }

    /**
     * @param beautyModes 美型BeautyMode
     */
    public final void putReshapeUse(final List<BeautyMode> beautyModes) {
        // An empty list writes nothing at all.
        if (CollectionUtils.isEmpty(beautyModes))
            return;
        // Writes user_select_feature first, with no items and no sets, so that entry is already in
        // the map if a later mode throws.
        this.putSelectedFeatures(beautyModes, null, Collections.nCopies(beautyModes.size(), false));
        final Set<String> reshapeNames = new HashSet<>();
        for (BeautyMode m : beautyModes) {
            final String reshapeName;
            // Each reshape mode gets its own name here, finer than featureNameOf's groups:
            // FACE_RESHAPE_LEFT gives faceshape_left here but reshape_face there.
            switch (m) {
                case FACE_RESHAPE:
                    reshapeName = "faceshape_overall";
                    break;
                case FACE_RESHAPE_LEFT:
                    reshapeName = "faceshape_left";
                    break;
                case FACE_RESHAPE_RIGHT:
                    reshapeName = "faceshape_right";
                    break;
                case CHIN_RESHAPE:
                    reshapeName = "chinshape_overall";
                    break;
                case CHIN_RESHAPE_LEFT:
                    reshapeName = "chinshape_left";
                    break;
                case CHIN_RESHAPE_RIGHT:
                    reshapeName = "chinshape_right";
                    break;
                case CHIN_LENGTH:
                    reshapeName = "chinlength";
                    break;
                case FACE_WIDTH:
                    reshapeName = "facewidth";
                    break;
                case FACE_CHEEKBONE:
                    reshapeName = "cheekbone";
                    break;
                case FACE_JAW:
                    reshapeName = "jaw";
                    break;
                case NOSE_SIZE:
                    reshapeName = "nosesize";
                    break;
                case NOSE_LENGTH:
                    reshapeName = "noselift";
                    break;
                case NOSE_BRIDGE:
                    reshapeName = "nosebridge";
                    break;
                case NOSE_TIP:
                    reshapeName = "nosetip";
                    break;
                case NOSE_WING:
                    reshapeName = "nosewing";
                    break;
                case NOSE_WIDTH:
                    reshapeName = "nosewidth";
                    break;
                case EYE_SIZE:
                    reshapeName = "eyesize_overall";
                    break;
                case EYE_SIZE_LEFT:
                    reshapeName = "eyesize_left";
                    break;
                case EYE_SIZE_RIGHT:
                    reshapeName = "eyesize_right";
                    break;
                case EYE_WIDTH:
                    reshapeName = "eyewidth";
                    break;
                case EYE_HEIGHT:
                    reshapeName = "eyeheight";
                    break;
                case EYE_DISTANCE:
                    reshapeName = "eyedistance";
                    break;
                case EYE_SLANT:
                    reshapeName = "eyeangle";
                    break;
                case LIP_SIZE:
                    reshapeName = "lipsize";
                    break;
                case LIP_WIDTH:
                    reshapeName = "lipwidth";
                    break;
                case LIP_HEIGHT:
                    reshapeName = "lipheight_overall";
                    break;
                case LIP_HEIGHT_UPPER:
                    reshapeName = "lipheight_upper";
                    break;
                case LIP_HEIGHT_LOWER:
                    reshapeName = "lipheight_lower";
                    break;
                case LIP_PEAK:
                    reshapeName = "lippeak";
                    break;
                default:
                    // Any mode without a name here, including makeup modes, aborts the whole call,
                    // so callers must pass only these reshape modes.
                    throw new IllegalStateException("Unexpected value: " + m);
            }
            reshapeNames.add(reshapeName);
        }
        // Duplicate modes collapse in the set, and the joined order follows the set's iteration
        // rather than the input order.
        params.put("reshape_use", String.join("^", new ArrayList<>(reshapeNames)));
    }

    /**
     * Maps each mode to a feature name and stores the distinct names, '^'-joined, under
     * user_select_feature, replacing any earlier value. isSets is read at every index of
     * beautyModes, so it must be at least as long. baseItems may be null or shorter.
     */
    public final void putSelectedFeatures(final List<BeautyMode> beautyModes, final List<MakeupLook.BaseItem> baseItems, final List<Boolean> isSets) {
        // The guard only returns when beautyModes is empty and its size also differs from isSets;
        // a null beautyModes or a shorter isSets still reaches the loop.
        if (CollectionUtils.isEmpty(beautyModes) && beautyModes.size() != isSets.size())
            return;

        final Set<String> features = new HashSet<>();
        for (int i = 0; i < beautyModes.size(); i++) {
            // An item is passed only when one exists at the same index and the mode is not NAIL.
            // Otherwise featureNameOf gets null and uses the mode's own feature.
            String featureName = featureNameOf(beautyModes.get(i), baseItems != null && baseItems.size() > i && beautyModes.get(i) != BeautyMode.NAIL ? baseItems.get(i) : null, isSets.get(i));
            // Empty names, such as those for skin smoothing and teeth whitening, are left out.
            if (!TextUtils.isEmpty(featureName))
                features.add(featureName);
        }
        params.put("user_select_feature", String.join("^", features));
    }

    /**
     * Reshape modes collapse to one name per face part and ignore hasSet, while SKIN_SMOOTHER and
     * TEETH_WHITENER give an empty name. Any other mode uses its event feature's label, replaced
     * by a sub type's label when ItemSubType.find recognizes the item's sku feature type. hasSet
     * appends "_set", so label L with a set gives "L_set".
     */
    public static String featureNameOf(final BeautyMode beautyMode, final MakeupLook.BaseItem baseItem, final boolean hasSet) {
        String subFeatureName;
        switch (beautyMode) {
            // 脸型
            case FACE_WIDTH:
            case FACE_RESHAPE:
            case FACE_RESHAPE_LEFT:
            case FACE_RESHAPE_RIGHT:
                return "reshape_face";
            case CHIN_RESHAPE:
            case CHIN_RESHAPE_LEFT:
            case CHIN_RESHAPE_RIGHT:
            case CHIN_LENGTH:
                return "reshape_chin";
            case FACE_CHEEKBONE:
                return "reshape_cheekbone";
            case FACE_JAW:
                return "reshape_jaw";
            // 鼻型
            case NOSE_SIZE:
            case NOSE_LENGTH:
            case NOSE_BRIDGE:
            case NOSE_TIP:
            case NOSE_WING:
            case NOSE_WIDTH:
                return "reshape_nose";
            // 眼型
            case EYE_SIZE:
            case EYE_SIZE_LEFT:
            case EYE_SIZE_RIGHT:
            case EYE_HEIGHT:
            case EYE_WIDTH:
            case EYE_DISTANCE:
            case EYE_SLANT:
                return "reshape_eye";
            // 唇型
            case LIP_HEIGHT:
            case LIP_HEIGHT_LOWER:
            case LIP_HEIGHT_UPPER:
            case LIP_WIDTH:
            case LIP_PEAK:
            case LIP_SIZE:
                return "reshape_lip";
            // 皮肤平滑和牙齿美白
            case SKIN_SMOOTHER:
            case TEETH_WHITENER:
                return "";
            default:
                String skuType = "";
                // A missing item or sku leaves the type empty, and an empty type alone forces the
                // mode's own feature, even if find returned a sub type.
                if (baseItem != null && baseItem.getSku() != null) {
                    skuType = baseItem.getSku().getFeatureType();
                }
                ItemSubType subType = ItemSubType.find(beautyMode, skuType);
                if (subType != ItemSubType.NONE && !TextUtils.isEmpty(skuType))
                    subFeatureName = subType.getEventFeature().getLabel();
                else
                    subFeatureName = beautyMode.getEventFeature().getLabel();
                return subFeatureName + (hasSet ? "_set" : "");
        }
    }
}
