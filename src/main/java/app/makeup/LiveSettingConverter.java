/*
 * Turns the current state of a LiveSettingCtrl into a MakeupLook, and keeps a static registry of
 * Sku objects per controller, beauty mode and item subtype. Callers store Skus with setSetting;
 * the builders read them back through getSetting and getBaseSetting. buildMakeup walks every
 * BeautyMode, filters out disabled or pattern-less modes, and hands each remaining mode to a
 * per-mode builder. Each builder reads colours, identifiers and payloads from the controller and
 * pairs them with the stored Sku. Several builders return null when the controller has no colours
 * or the wrong payload type.
 */
package app.makeup;

import android.text.TextUtils;

import app.makeup.look.MakeupLook;
import app.sku.Sku;

import com.renvivel.perfectlib.makeupcam.camera.BlushPayload;
import com.renvivel.perfectlib.makeupcam.camera.EarringsPayload;
import com.renvivel.perfectlib.makeupcam.camera.EyeShadowLinerPayload;
import com.renvivel.perfectlib.makeupcam.camera.FaceContourPayload;
import com.renvivel.perfectlib.makeupcam.camera.FaceContourSettingHelper;
import com.renvivel.perfectlib.makeupcam.camera.HairDyePayload;
import com.renvivel.perfectlib.makeupcam.camera.LipLinerPayload;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.persistence.template.TemplateJson;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.ItemSubType;

import app.prefs.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.renvivel.perfectlib.makeupcam.camera.BackgroundPayload;
import app.template.color.Color2;

import com.renvivel.thirdparty.com.google.common.collect.Lists;

import app.helper.MakeupColorUtils;

/**
 * Adapters to convert LiveSettingCtrl to YMK MakeupLook.
 */
public final class LiveSettingConverter {
    /**
     * Static and shared by all callers; keyed by controller through HashMap equality, then by an
     * EnumMap per mode and an EnumMap per subtype. Entries are created on demand by
     * getCtrlSettings.
     */
    public static final Map<LiveSettingCtrl, Map<BeautyMode, Map<ItemSubType, Sku>>> settingsByCtrl = new HashMap<>();

    /**
     * Returns null when nothing is stored for the mode or the subtype. Because it goes through
     * getCtrlSettings, even a lookup leaves an empty entry for the controller.
     */
    public static Sku getSetting(LiveSettingCtrl ctrl, BeautyMode beautyMode, ItemSubType itemSubType) {
        Map<ItemSubType, Sku> subtypes = getCtrlSettings(ctrl).get(beautyMode);

        if (subtypes == null) {
            return null;
        }

        return subtypes.get(itemSubType);
    }

    /**
     * Stores under ItemSubType.NONE, the key getBaseSetting reads back.
     */
    public static void setSetting(LiveSettingCtrl ctrl, BeautyMode beautyMode, Sku sku) {
        setSetting(ctrl, beautyMode, sku, ItemSubType.NONE);
    }

    /**
     * A second call with the same mode and subtype replaces the earlier Sku. A null sku is stored
     * as null, which getSetting cannot tell apart from no entry.
     */
    public static void setSetting(LiveSettingCtrl ctrl, BeautyMode beautyMode, Sku sku, ItemSubType subType) {
        Map<BeautyMode, Map<ItemSubType, Sku>> settings = getCtrlSettings(ctrl);
        Map<ItemSubType, Sku> subtypes = settings.get(beautyMode);

        if (subtypes == null) {
            subtypes = new EnumMap<>(ItemSubType.class);
        }

        subtypes.put(subType, sku);
        // Needed for a newly created inner map; for an existing one it just puts the same map
        // back.
        settings.put(beautyMode, subtypes);
    }

    public static Map<BeautyMode, Map<ItemSubType, Sku>> getCtrlSettings(LiveSettingCtrl ctrl) {
        Map<BeautyMode, Map<ItemSubType, Sku>> settings = settingsByCtrl.get(ctrl);

        if (settings == null) {
            settings = new EnumMap<>(BeautyMode.class);
            settingsByCtrl.put(ctrl, settings);
        }

        return settings;
    }

    /**
     * The first switch filters and the second dispatches. For example, BLUSH that is enabled but
     * has a null pattern GUID is skipped, while FACE_CONTOUR with a null pattern still reaches its
     * builder.
     */
    public static MakeupLook buildMakeup(final LiveSettingCtrl src) {
        final MakeupLook result = new MakeupLook();

        result.setMode(70);

        final List<BeautyMode> reshapes = new ArrayList<>();

        // Modes are visited in enum declaration order. EYE_SHADOW and EYE_LINES both call
        // setShadeSet, and CUBE_EYEWEAR and EYE_WEAR both call setDefaultItem, so when both modes
        // of a pair are enabled, the one declared later is kept.
        for (final BeautyMode beautyMode : BeautyMode.values()) {
            if (!src.isEnabled(beautyMode)) {
                continue;
            }

            // These four modes reach dispatch whether or not a pattern GUID is set.
            switch (beautyMode) {
                case FACE_ART:
                case FACE_ART_LAYER_2:
                case SKIN_TONER:
                case HAIR_DYE:
                    // can skip checking pattern ID
                    break;
                default:
                    // modes without a pattern are skipped, except these
                    if (src.getPatternGuid(beautyMode) == null) {
                        if (beautyMode != BeautyMode.FACE_CONTOUR &&
                            beautyMode != BeautyMode.EARRINGS &&
                            beautyMode != BeautyMode.BACKGROUND) {
                            continue;
                        }
                    }

                    break;
            }

            switch (beautyMode) {
                case SKIN_TONER:
                    final MakeupLook.BaseItem gloss = getBaseMakeup(src, BeautyMode.SKIN_TONER);
                    // Repacks the base item as a GlossItem, carrying sku, palette, tag, colours
                    // and strength but not the pattern id.
                    result.setGlossItem(new MakeupLook.GlossItem(gloss.getSku(), gloss.getPaletteId(), gloss.getTag(), gloss.getColors(), gloss.getStrength()));
                    break;

                case CONCEALER:
                    result.setAccentItem(getBaseMakeup(src, BeautyMode.CONCEALER));
                    break;

                case BRONZER:
                    result.setFillItem(getBaseMakeup(src, BeautyMode.BRONZER));
                    break;

                case CUBE_EYEWEAR:
                    result.setDefaultItem(getReshape(src, BeautyMode.CUBE_EYEWEAR));
                    break;

                case EYE_WEAR:
                    result.setDefaultItem(getReshape(src, BeautyMode.EYE_WEAR));
                    break;

                case EYE_BROW:
                    final MakeupLook.BaseItem eyebrow = getBaseMakeup(src, BeautyMode.EYE_BROW);
                    // Same fields as the base item, plus the controller's eyebrow setting.
                    result.setEyebrow(new MakeupLook.EyebrowItem(eyebrow.getSku(), eyebrow.getPatternId(), eyebrow.getPaletteId(), eyebrow.getTag(), eyebrow.getColors(), eyebrow.getStrength(), src.getEyebrowSetting()));
                    break;

                case EYE_SHADOW:
                    result.setShadeSet(getEyeShadowLiner(src));
                    break;

                case EYE_CONTACT:
                    final BeautyMode eyeMode = BeautyMode.EYE_CONTACT;
                    final MakeupLook.BaseItem eyeContact = getBaseMakeup(src, eyeMode);
                    // Builds its colour list from the controller's current colours rather than
                    // from the base item, and adds the controller's size intensity.
                    result.setSizeItem(new MakeupLook.SizeItem(eyeContact.getSku(), eyeContact.getPatternId(), eyeContact.getPaletteId(), eyeContact.getTag(), new ArrayList<>(src.getMakeupColors(eyeMode)), eyeContact.getStrength(), src.getSizeIntensity()));
                    break;

                case EYE_LASHES:
                    result.setPrimaryItem(getBaseMakeup(src, BeautyMode.EYE_LASHES));
                    break;

                case EYE_LINES:
                    result.setShadeSet(getEyeLines(src));
                    break;

                case LIP_LINER:
                    result.setColorUnitSet(getLipLiner(src));
                    break;

                case LIP_STICK:
                    result.setProductItem(getLipstick(src));
                    break;

                case BLUSH:
                    result.setPatternSet(getBlush(src));
                    break;

                case BACKGROUND:
                    result.setPatternItem(getBackground(src));
                    break;

                case FACE_CONTOUR:
                    // One mode yields two items: the highlight setting becomes the alt shape and
                    // the contour setting becomes the main shape; either may be the placeholder
                    // item when its setting is null.
                    result.setAltShapeItem(getFaceContour(src, FaceContourSettingHelper.getHighlightSetting(src)));
                    result.setShapeItem(getFaceContour(src, FaceContourSettingHelper.getContourSetting(src)));
                    break;

                case HAIR_DYE:
                    result.setHairDye(getHairDye(src));
                    break;

                case EARRINGS:
                    result.setEarrings(getEarrings(src));
                    break;
                default:
                    break;
            }

            // Checked for every mode that passed the filter, whether or not the dispatch switch
            // set anything for it.
            if (beautyMode.isReshape()) {
                reshapes.add(beautyMode);
            }
        }

        // addReshapeModes is called only when at least one reshape mode was collected.
        if (!reshapes.isEmpty()) {
            result.addReshapeModes(reshapes);
        }

        return result;
    }

    /**
     * Collects the non-empty pattern GUIDs of both face art layers in layer order; with only layer
     * 2 set, the list has one name.
     */
    public static MakeupLook.NamedColorList getFaceArt(LiveSettingCtrl src) {
        final MakeupLook.NamedColorList result = new MakeupLook.NamedColorList();

        final List<String> skuGuids = new ArrayList<>();

        for (BeautyMode beautyMode : Arrays.asList(BeautyMode.FACE_ART, BeautyMode.FACE_ART_LAYER_2)) {
            final String skuGuid = src.getPatternGuid(beautyMode);

            if (!TextUtils.isEmpty(skuGuid)) {
                skuGuids.add(skuGuid);
            }
        }

        result.setNames(skuGuids);

        return result;
    }

    public static MakeupLook.PatternItem getBackground(LiveSettingCtrl src) {
        final MakeupLook.BaseItem base = getBaseMakeup(src, BeautyMode.BACKGROUND);
        // The cast throws ClassCastException if the payload is another type; a null payload passes
        // through as null.
        final BackgroundPayload payload = (BackgroundPayload) src.getPayload(BeautyMode.BACKGROUND);
        return new MakeupLook.PatternItem(base.getSku(), payload);
    }

    public static MakeupLook.ColorUnitSet.ColorUnit toLipLinerSetting(LipLinerPayload.Setting setting) {
        // Throws NullPointerException on a null setting before any field is read.
        setting.getClass();
        return new MakeupLook.ColorUnitSet.ColorUnit(setting.getPatternId(), setting.getPaletteId(), setting.getSubPaletteId(), setting.getPaletteColorIndex(), setting.getPatternMaskIndex(), setting.getColors());
    }

    public static MakeupLook.ColorUnitSet getLipLiner(LiveSettingCtrl src) {
        final BeautyMode mode = BeautyMode.LIP_LINER;

        // A null colour list means lip liner has nothing to build, so the caller gets null.
        if (src.getMakeupColors(mode) == null) {
            return null;
        }

        // instanceof is also false for a null payload, which covers the missing-payload case.
        if (!(src.getPayload(mode) instanceof LipLinerPayload)) {
            return null;
        }

        // Lists.transform returns a view that converts each element on access, so it reflects the
        // payload's settings list as it is when read.
        final List<MakeupLook.ColorUnitSet.ColorUnit> settings = Lists.transform(
                ((LipLinerPayload) src.getPayload(mode)).getSettings(),
                LipLinerSettingFunction.getInstance());

        final Sku baseSetting = getBaseSetting(src, mode);

        return new MakeupLook.ColorUnitSet(baseSetting, settings);
    }

    public static MakeupLook.EarringsItem getEarrings(LiveSettingCtrl src) {
        final BeautyMode mode = BeautyMode.EARRINGS;
        final MakeupLook.BaseItem base = getBaseMakeup(src, mode);
        // Unchecked cast, as in getBackground.
        final EarringsPayload payload = (EarringsPayload) src.getPayload(mode);
        return new MakeupLook.EarringsItem(base.getSku(), base.getExtraKey(), payload);
    }

    public static MakeupLook.HairDyeItem getHairDye(LiveSettingCtrl src) {
        final BeautyMode mode = BeautyMode.HAIR_DYE;
        final MakeupLook.BaseItem base = getBaseMakeup(src, mode);

        final Object payload = src.getPayload(mode);

        // Falls back to an item built from the base data alone when the payload is missing or of
        // another type.
        if (payload instanceof HairDyePayload) {
            return new MakeupLook.HairDyeItem(base, (HairDyePayload) payload);
        } else {
            return new MakeupLook.HairDyeItem(base);
        }
    }

    public static MakeupLook.ColorPatternSet getBlush(LiveSettingCtrl src) {
        final BeautyMode mode = BeautyMode.BLUSH;

        if (src.getMakeupColors(mode) == null) {
            return null;
        }

        if (!(src.getPayload(mode) instanceof BlushPayload)) {
            return null;
        }

        final List<MakeupLook.ColorPatternSet.ColorUnit> settings = Lists.transform(
                ((BlushPayload) src.getPayload(mode)).getSettings(),
                BlushSettingFunction.getInstance());

        final Sku baseSetting = LiveSettingConverter.getBaseSetting(src, mode);

        return new MakeupLook.ColorPatternSet(baseSetting, settings);
    }

    /**
     * Only LIP_STICK has a style; the id is looked up in TemplateJson and null comes back when it
     * is unknown. Both callers here pass the palette GUID as the id.
     */
    public static String getLipstickStyle(BeautyMode mode, String patternId) {
        if (mode != BeautyMode.LIP_STICK) {
            return null;
        }

        final YMKPrimitiveData.LipstickStyle lipstickStyle = TemplateJson.getLipstickStyle(patternId);

        if (lipstickStyle != null) {
            return lipstickStyle.getStyleName();
        }

        return null;
    }

    public static MakeupLook.ProductItem getLipstick(LiveSettingCtrl src) {
        final String skuGuid;
        final String patternId;
        final String paletteId;
        int strength;

        final List<Color2> colors = new ArrayList<>();

        final BeautyMode mode = BeautyMode.LIP_STICK;

        List<Color2> currentColors = src.getMakeupColors(mode);

        // The list is copied into colors so the item does not hold the controller's own list.
        if (currentColors != null) {
            colors.addAll(currentColors);
        }

        // Strength comes from the first colour's intensity. For example, colours whose first
        // intensity is 40 give 40, and a null or empty list gives the mode's default.
        if (CollectionUtils.isEmpty(currentColors)) {
            strength = LiveSettingCtrl.getDefaultIntensity(mode);
        } else {
            strength = currentColors.get(0).getIntensity();
        }

        skuGuid = src.getSkuSetId(mode);
        patternId = src.getPatternGuid(mode);
        paletteId = src.getPaletteGuid(mode);

        // Only the exact value -1 is replaced by the default; 0 or other values are kept as they
        // are, unlike in getBaseMakeup.
        if (strength == -1) {
            strength = LiveSettingCtrl.getDefaultIntensity(mode);
        }

        Sku baseSetting = getBaseSetting(src, mode);
        String lipstickStyle = getLipstickStyle(mode, src.getPaletteGuid(mode));
        // The trailing numeric fields and the Quad are always passed as zeros here.
        return new MakeupLook.ProductItem(baseSetting, patternId, paletteId, skuGuid, lipstickStyle, colors, strength, 0, new MakeupLook.Quad(0, 0, 0, 0), 0);
    }

    public static MakeupLook.DefaultItem getReshape(LiveSettingCtrl src, BeautyMode beautyMode) {
        // Only the eyewear modes are accepted; any other throws IllegalArgumentException.
        if (beautyMode != BeautyMode.CUBE_EYEWEAR && beautyMode != BeautyMode.REAL_3D_EYEWEAR
                && beautyMode != BeautyMode.EYE_WEAR) {
            throw new IllegalArgumentException("Unsupported mode " + beautyMode);
        }

        // REAL_3D_EYEWEAR is accepted here, although buildMakeup only calls this for CUBE_EYEWEAR
        // and EYE_WEAR.
        final MakeupLook.BaseItem base = getBaseMakeup(src, beautyMode);
        return new MakeupLook.DefaultItem(base.getSku(), base.getExtraKey(), base.getPatternId());
    }

    public static MakeupLook.ColorPatternSetWithStyle getEyeLines(LiveSettingCtrl src) {
        final BeautyMode mode = BeautyMode.EYE_LINES;

        // Same guards as getEyeShadowLiner; the two differ only in the mode they read.
        if (src.getMakeupColors(mode) == null) {
            return null;
        }

        if (!(src.getPayload(mode) instanceof EyeShadowLinerPayload)) {
            return null;
        }

        List<MakeupLook.ColorPatternSetWithStyle.ColorUnit> settings = getEyeShadowSettings(src, mode);

        final Sku baseSetting = getBaseSetting(src, mode);
        final String skuSetId = src.getSkuSetId(mode);
        return new MakeupLook.ColorPatternSetWithStyle(baseSetting, settings, skuSetId);
    }

    /**
     * Throws NullPointerException on a null setting before any field is read.
     */
    public static MakeupLook.ColorPatternSetWithStyle.ColorUnit toEyeShadowSetting(EyeShadowLinerPayload.Setting setting) {
        setting.getClass();
        return new MakeupLook.ColorPatternSetWithStyle.ColorUnit(setting.getPatternId(), setting.getPaletteId(), setting.getSubPaletteId(), setting.getPaletteColorIndex(), setting.getPatternMaskIndex(), setting.getColors());
    }

    /**
     * The cast is not checked here; both callers first confirm the payload is an
     * EyeShadowLinerPayload.
     */
    public static List<MakeupLook.ColorPatternSetWithStyle.ColorUnit> getEyeShadowSettings(final LiveSettingCtrl ctrl, final BeautyMode mode) {
        return Lists.transform(
                ((EyeShadowLinerPayload) ctrl.getPayload(mode)).getSettings(),
                EyeShadowSettingFunction.getInstance());
    }

    public static MakeupLook.ShapeItem getFaceContour(LiveSettingCtrl src, FaceContourPayload.Setting setting) {
        final BeautyMode mode = BeautyMode.FACE_CONTOUR;
        final MakeupLook.BaseItem base = getBaseMakeup(src, mode);

        // With no setting, returns a placeholder with empty ids, no colours, strength 0 and both
        // indexes -1, keeping only the base Sku.
        if (setting == null) {
            return new MakeupLook.ShapeItem(base.getSku(), "", "", "", Collections.emptyList(), 0, 0, -1, -1);
        }

        // The Sku is looked up by the setting's own subtype, so highlight and contour can carry
        // different Skus stored with setSetting. Strength comes from the mode's base colours, not
        // from the setting.
        final MakeupLook.ShapeItem result = new MakeupLook.ShapeItem(getSetting(src, mode, setting.getItemSubType()), setting.getPatternId(), setting.getPaletteId(), setting.getSkuSetId(), setting.getMakeupColors(), base.getStrength(), 0, setting.getPatternMaskIndex(), setting.getPaletteColorIndex());

        // Carries the setting's apply serial number over as the selected index.
        result.setSelectedIndex(setting.getApplySN());

        return result;
    }

    public static MakeupLook.ColorPatternSetWithStyle getEyeShadowLiner(final LiveSettingCtrl ctrl) {
        final BeautyMode mode = BeautyMode.EYE_SHADOW;

        if (ctrl.getMakeupColors(mode) == null) {
            return null;
        }

        if (!(ctrl.getPayload(mode) instanceof EyeShadowLinerPayload)) {
            return null;
        }

        List<MakeupLook.ColorPatternSetWithStyle.ColorUnit> settings = getEyeShadowSettings(ctrl, mode);

        final Sku baseSetting = getBaseSetting(ctrl, mode);
        final String skuSetId = ctrl.getSkuSetId(mode);
        return new MakeupLook.ColorPatternSetWithStyle(baseSetting, settings, skuSetId);
    }

    public static Sku getBaseSetting(LiveSettingCtrl src, BeautyMode beautyMode) {
        return getSetting(src, beautyMode, ItemSubType.NONE);
    }

    /**
     * Copies the controller's colours through MakeupColorUtils.copyColors. Strength is the first
     * colour's intensity, or the mode default when there are no colours.
     */
    public static MakeupLook.BaseItem getBaseMakeup(LiveSettingCtrl src, BeautyMode beautyMode) {
        int strength;
        final List<Color2> colors = new ArrayList<>();
        final List<Color2> currentColors = MakeupColorUtils.copyColors(src.getMakeupColors(beautyMode));

        colors.addAll(currentColors);

        if (currentColors.isEmpty()) {
            strength = LiveSettingCtrl.getDefaultIntensity(beautyMode);
        } else {
            strength = currentColors.get(0).getIntensity();
        }

        // Zero and negative intensities also fall back to the default: a first intensity of 0
        // becomes the default, while 55 stays 55.
        if (strength <= 0) {
            strength = LiveSettingCtrl.getDefaultIntensity(beautyMode);
        }

        return new MakeupLook.BaseItem(LiveSettingConverter.getBaseSetting(src, beautyMode), src.getSkuItemGuid(beautyMode), src.getPatternGuid(beautyMode), src.getPaletteGuid(beautyMode), src.getSkuSetId(beautyMode), getLipstickStyle(beautyMode, src.getPaletteGuid(beautyMode)), colors, strength);
    }

    public static MakeupLook.ColorPatternSet.ColorUnit toBlushSetting(BlushPayload.Setting setting) {
        // Throws NullPointerException on a null setting before any field is read.
        setting.getClass();
        return new MakeupLook.ColorPatternSet.ColorUnit(setting.getPatternId(), setting.getPaletteId(), setting.getSubPaletteId(), setting.getPaletteColorIndex(), setting.getPatternMaskIndex(), setting.getColors());
    }
}
