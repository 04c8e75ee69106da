/*
 * Converts one deserialized makeup item description into entries on a shared TemplateData: pattern
 * records, effect infos, per-color items, pattern color infos and a single template item. The
 * static fillTemplate walks the mask lists in a fixed order (pattern, cube eyewear, tattoo,
 * colored), resolving each component name through the task's componentsByName map and
 * ResourceDownloadTask.resolveFile, and checks that the resolved files exist. The first missing
 * file sets a shared flag that stops every later mask loop. Records and effects are staged locally
 * and committed only when all checked sources and the item path exist; otherwise only the item id
 * is registered. The nested types mirror the deserialized shape, and MaskParams rewrites raw JSON
 * keys for the eyewear path.
 */
package app.template.makeup;

import android.text.TextUtils;

import app.pattern.PatternColorInfo;
import app.prefs.CollectionUtils;
import app.template.Item;
import app.template.JsonUtils;
import app.template.TemplateConsts;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.IdSystemDataHelper;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.ResourceDownloadTask;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.TaskConfig;
import com.renvivel.perfectlib.persistence.template.PatternRecord;
import com.renvivel.perfectlib.persistence.template.TemplateFactory;
import com.renvivel.perfectlib.persistence.template.TemplateFactory.TemplateData;
import com.renvivel.perfectlib.persistence.template.TemplateItem;
import com.renvivel.perfectlib.persistence.template.TemplateJson;

import app.effect.EffectInfo;
import json.GsonHolder;
import app.template.BeautyConfig;
import app.template.color.Color2;
import com.zendevia.gson.JsonElement;
import com.zendevia.gson.JsonObject;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import app.concurrent.ThreadGuard;

@Gsonlizable
public class MakeupItem {

    /**
     * Serves as the item id: it keys the template item, is the pattern id of every record and
     * effect built for this item, and keys the item's list in templateData.patternColorInfos.
     */
    public final String attr_guid;
    public final String attr_patternGuid;
    public final String attr_itemZIP;
    /**
     * A component name, not a path: fillTemplate looks it up in componentsByName and resolves it
     * against the item id before handing it to the template item.
     */
    public final String attr_thumbnail;

    /**
     * When non-empty it is added to templateData.skuGuids before any file check, so it is recorded
     * even for an item whose components turn out to be missing; it is also passed to the template
     * item.
     */
    public final String attr_sku_guid;
    /**
     * An empty value selects TemplateJson.SupportedMode.EDIT; any other value goes through
     * SupportedMode.fromValue and is stored by enum name.
     */
    public final String attr_supported_mode;
    public final String attr_texture_supported_mode;

    /**
     * Only the first entry is used; it is serialized with MultiLangText.toJson and its JSON text
     * becomes the display name.
     */
    public final List<MultiLangText> name;

    /**
     * Each entry's mask list yields one pattern record per mask, numbered from 1 within that
     * entry.
     */
    public final List<PatternMask> pattern_mask;
    /**
     * Kept as raw JSON objects rather than typed entries; each is copied into a MaskParams so its
     * keys can be renamed and its source names replaced by paths.
     */
    public final List<PatternMaskCubeEyewear> pattern_mask_cube_eyewear;
    public final List<PatternMaskReal3D> pattern_mask_real_3D;
    /**
     * Tattoo masks produce effect infos instead of pattern records.
     */
    public final List<TattooMask> tattoo_mask;
    /**
     * Colored masks produce a pattern record plus one Item per listed color, all sharing a freshly
     * generated id.
     */
    public final List<ColoredMask> colored_mask;
    /**
     * If the list has several entries, fillTemplate keeps the type of the last one; an empty list
     * gives an empty type. The same holds for both eyebrow lists below.
     */
    public final List<LipstickProfile> lipstick_profile;
    public final List<EyebrowMode> eyebrow_mode;
    public final List<EyebrowMode3d> eyebrow_mode_3d;

    public final String attr_wig_model_mode;
    public final String attr_wig_coloring_mode;
    public final String attr_hidden_in_room;
    public final String attr_face_art_layer2;
    /**
     * Each palette's colors become PatternColorInfo entries under this item's id.
     */
    public final List<Palette> palettes;

    /**
     * This field and the ones down to attr_wrinkless are copied unchanged into
     * TemplateItem.ItemAttributes; fillTemplate neither parses nor checks them.
     */
    public final String attr_type;
    public final String attr_ombre_range;
    public final String attr_ombre_line_offset;
    public final String attr_width_enlarge;
    public final String attr_upper_enlarge;
    public final String attr_lower_enlarge;
    public final String attr_transparency;
    public final String attr_light;
    public final String attr_reflection;
    public final String attr_contrast;
    public final String attr_roughness;
    public final String attr_finish_type;
    public final String attr_texture_mode;
    public final String attr_color;
    public final String attr_tip_ratio_thumb;
    public final String attr_tip_ratio_fore;
    public final String attr_tip_ratio_middle;
    public final String attr_tip_ratio_ring;
    public final String attr_tip_ratio_little;
    public final String attr_shimmer_opacity;
    public final String attr_textured_granularity;
    public final String attr_shimmer_granularity;
    public final String attr_fullness;
    public final String attr_wrinkless;


    /**
     * Private, so instances come only from EMPTY or from reflective deserialization. Every string
     * starts as "" and every list as an empty list, which lets fillTemplate call isEmpty, size and
     * iterate without null checks on fields the source left out.
     */
    private MakeupItem() {
        attr_guid = "";
        attr_patternGuid = "";
        attr_itemZIP = "";
        attr_thumbnail = "";

        attr_sku_guid = "";
        attr_supported_mode = "";
        attr_texture_supported_mode = "";

        name = Collections.emptyList();

        pattern_mask = Collections.emptyList();
        pattern_mask_cube_eyewear = Collections.emptyList();
        pattern_mask_real_3D = Collections.emptyList();
        tattoo_mask = Collections.emptyList();
        colored_mask = Collections.emptyList();
        lipstick_profile = Collections.emptyList();
        eyebrow_mode = Collections.emptyList();
        eyebrow_mode_3d = Collections.emptyList();

        attr_wig_model_mode = "";
        attr_wig_coloring_mode = "";
        attr_hidden_in_room = "";
        attr_face_art_layer2 = "";
        palettes = Collections.emptyList();

        attr_type = "";
        attr_ombre_range = "";
        attr_ombre_line_offset = "";
        attr_width_enlarge = "";
        attr_upper_enlarge = "";
        attr_lower_enlarge = "";
        attr_transparency = "";
        attr_light = "";
        attr_reflection = "";
        attr_contrast = "";
        attr_roughness = "";
        attr_finish_type = "";
        attr_texture_mode = "";
        attr_color = "";
        attr_tip_ratio_thumb = "";
        attr_tip_ratio_fore = "";
        attr_tip_ratio_middle = "";
        attr_tip_ratio_ring = "";
        attr_tip_ratio_little = "";
        attr_shimmer_opacity = "";
        attr_textured_granularity = "";
        attr_shimmer_granularity = "";
        attr_fullness = "";
        attr_wrinkless = "";
    }


    /**
     * An instance with every field at its empty default; with no masks or palettes, fillTemplate
     * on it stages no pattern records and no effect infos.
     */
    public static final MakeupItem EMPTY = new MakeupItem();

    /**
     * Adds one item's data to templateData and returns it; a null templateData is replaced by a
     * new instance, so callers must use the return value. Pattern records, effect infos and the
     * template item are committed only when every checked source file exists, but sku guids, color
     * items and pattern color infos are written as they are produced. JSONException comes from
     * JSONObject.put while building the blobs.
     */
    public static TemplateData fillTemplate(
            MakeupItem item,
            TemplateData templateData,
            BeautyConfig groupConfig,
            String mainGroupId,
            float displayScaleForIUI,
            TaskConfig taskConfig) throws JSONException {

        ThreadGuard.check();

        // A caller passing null gets a new TemplateData back; a caller passing an instance gets
        // the same instance, mutated.
        if (templateData == null) {
            templateData = new TemplateData();
        }

        if (!TextUtils.isEmpty(item.attr_sku_guid)) {
            templateData.skuGuids.add(item.attr_sku_guid);
        }

        final String itemId = item.attr_guid;
        // Example: an empty attr_supported_mode yields "EDIT"; a non-empty value is mapped by
        // fromValue and stored as that constant's name.
        final String supportedModeStr = TextUtils.isEmpty(item.attr_supported_mode) ? TemplateJson.SupportedMode.EDIT.name() : TemplateJson.SupportedMode.fromValue(item.attr_supported_mode).name();
        // componentsByName.get returns null when the thumbnail name has no entry in the map; the
        // resolved path is later checked for existence through templateItem.getPath().
        final String thumbnail = ResourceDownloadTask.resolveFile(itemId, taskConfig.componentsByName.get(item.attr_thumbnail));
        final String textureSupportedMode = item.attr_texture_supported_mode;
        final String hidden_in_room = item.attr_hidden_in_room;

        // Staging collections: they only reach templateData in the commit step near the end, so a
        // failed file check discards everything gathered here.
        Collection<PatternRecord> all_patternRecords = new ArrayList<>();
        Collection<EffectInfo> all_effectInfos = new ArrayList<>();

        String displayName = "";
        if (!CollectionUtils.isEmpty(item.name)) {
            displayName = MultiLangText.toJson(item.name.get(0)).toString();
        }

        // Overwritten by each processed pattern_mask entry, so the last one reached before a
        // failure or the end of the list supplies the item's default color and its guid.
        String defaultColor = "";
        String defaultcolorguid = "";
        // Bit set of positions: each pattern mask's position label contributes its mask by OR, so
        // two masks labeled with the same position set the bit once.
        int directions = 0;

        // Shared by all four mask loops. The inner break only leaves the current inner loop; the
        // check at the top of each outer loop then stops that loop and skips every later mask
        // type, because each starts with the same check.
        boolean isSourceExists = true;

        for (PatternMask pattern : item.pattern_mask) {
            if (!isSourceExists) break;
            final int attr_shapesrc_size = pattern.mask.size();

            for (int i = 0; i < attr_shapesrc_size; i++) {
                MaskEntry params = pattern.mask.get(i);
                // Serials are 1-based and restart for each PatternMask entry and for each mask
                // type, while the pattern id is always the item id. Example: two PatternMask
                // entries with one mask each both give serial "1".
                final int patternSerial = i + 1;
                final String patternId = itemId;

                final String morphingShader = ResourceDownloadTask.resolveFile(itemId, taskConfig.componentsByName.get(params.attr_src));
                final String morphingTexture = ResourceDownloadTask.resolveFile(itemId, taskConfig.componentsByName.get(params.attr_imagesrc));

                // Picks the model file name by priority: attr_glpf_path if set, else
                // attr_obc_path, else attr_obb_path. Example: glpf "" and obc "m.obc" resolve
                // "m.obc" regardless of the obb value.
                String modelPath = ResourceDownloadTask.resolveFile(patternId, taskConfig.componentsByName.get(
                        !TextUtils.isEmpty(params.attr_glpf_path) ? params.attr_glpf_path :
                                !TextUtils.isEmpty(params.attr_obc_path) ? params.attr_obc_path :
                                        params.attr_obb_path
                ));
                // Searches inside the resolved model directory for the occluder's bare file name
                // (File.getName drops any folders); yields "" when the model path is empty, is not
                // a directory, or has no match.
                final String modelOccluder = findFileByName(modelPath, params.attr_occluder_path);
                // Prefers a registered component named by the occluder path; otherwise falls back
                // to a name search in the model directory, which returns "" for an empty occluder
                // path.
                final String vertexOccluder = taskConfig.componentsByName.containsKey(params.attr_occluder_path) ?
                        ResourceDownloadTask.resolveFile(itemId, taskConfig.componentsByName.get(params.attr_occluder_path)) :
                        findFileByNameOrEmpty(modelPath, params.attr_occluder_path);

                // Accumulated before the file check below, so the position of an entry that fails
                // the check is still included.
                directions |= TemplateConsts.Direction.fromLabel(params.attr_position).getMask();

                // A source counts as missing only when its name is non-empty and its resolved file
                // does not exist; an entry with neither attr_src nor attr_imagesrc always passes.
                if ((!TextUtils.isEmpty(params.attr_src) && !TemplateFactory.fileExists(morphingShader))
                        || (!TextUtils.isEmpty(params.attr_imagesrc) && !TemplateFactory.fileExists(morphingTexture))) {
                    isSourceExists = false;
                    break;
                }

                defaultColor = params.attr_defaultcolor;
                defaultcolorguid = params.attr_defaultcolorguid;
                // Parsed once per mask and stored on the record as its warping strength.
                final int hair_warping_strength = TemplateConsts.parseInt(params.attr_hair_warping_strength);


                // The renderer's parameter blob for this mask. Keys are the attribute names
                // without the attr_ prefix; file references (shapesrc, shapesrc3d, feathersrc3d,
                // imagesrc, secondsrc) are resolved to paths and wrapped in arrays with
                // JsonUtils.toJsonArray, while the rest are copied as raw strings.
                JSONObject paras = new JSONObject();

                paras.put("position", params.attr_position);

                paras.put("eyeleft", params.attr_eyeleft);
                paras.put("eyetop", params.attr_eyetop);
                paras.put("eyeright", params.attr_eyeright);
                paras.put("eyebottom", params.attr_eyebottom);
                paras.put("eyeshadowside", params.attr_eyeshadowside);

                // Resolved but not checked for existence, unlike attr_src and attr_imagesrc.
                paras.put("shapesrc", JsonUtils.toJsonArray(ResourceDownloadTask.resolveFile(itemId, taskConfig.componentsByName.get(params.attr_shapesrc))));

                paras.put("browhead", params.attr_browhead);
                paras.put("browtop", params.attr_browtop);
                paras.put("browtail", params.attr_browtail);
                paras.put("basicbrowhead", params.attr_basicbrowhead);
                paras.put("basicbrowtop", params.attr_basicbrowtop);
                paras.put("basicbrowtail", params.attr_basicbrowtail);
                paras.put("basiceyehead", params.attr_basiceyehead);
                paras.put("basiceyetop", params.attr_basiceyetop);
                paras.put("basiceyetail", params.attr_basiceyetail);

                paras.put("shapesrc3d",
                        JsonUtils.toJsonArray(ResourceDownloadTask.resolveFile(itemId, taskConfig.componentsByName.get(params.attr_shapesrc3d))));
                paras.put("browhead3d", params.attr_browhead3d);
                paras.put("browtop3d", params.attr_browtop3d);
                paras.put("browtail3d", params.attr_browtail3d);
                paras.put("browpositionx", params.attr_browpositionx);
                paras.put("browpositiony", params.attr_browpositiony);
                paras.put("browthickness", params.attr_browthickness);
                paras.put("browcurvature", params.attr_browcurvature);
                paras.put("browdefinition", params.attr_browdefinition);
                paras.put("oversizedratio", params.attr_oversizedratio);
                paras.put("upperhead3d", params.attr_upperhead3d);
                paras.put("uppermiddle3d", params.attr_uppermiddle3d);
                paras.put("uppertail3d", params.attr_uppertail3d);
                paras.put("lowerhead3d", params.attr_lowerhead3d);
                paras.put("lowermiddle3d", params.attr_lowermiddle3d);
                paras.put("lowertail3d", params.attr_lowertail3d);
                paras.put("feathersrc3d",
                        JsonUtils.toJsonArray(ResourceDownloadTask.resolveFile(itemId, taskConfig.componentsByName.get(params.attr_feathersrc3d))));
                paras.put("browgoldenratio", params.attr_browgoldenratio);
                paras.put("browmatchthickness", params.attr_browmatchthickness);
                paras.put("browheadlocation", params.attr_browheadlocation);
                paras.put("browtaillocation", params.attr_browtaillocation);

                // Reuses the texture path that the existence check above already tested.
                paras.put("imagesrc", JsonUtils.toJsonArray(morphingTexture));
                paras.put("modelanchorleft", params.attr_modelanchorleft);
                paras.put("modelanchorright", params.attr_modelanchorright);
                //eyewear
                paras.put("modelanchorlefttop", params.attr_modelanchorlefttop);
                paras.put("modelanchorleftbottom", params.attr_modelanchorleftbottom);
                paras.put("modelanchorrighttop", params.attr_modelanchorrighttop);
                paras.put("modelanchorrightbottom", params.attr_modelanchorrightbottom);
                paras.put("eyewearwidth", params.attr_eyewearwidth);

                paras.put("secondsrc", JsonUtils.toJsonArray(ResourceDownloadTask.resolveFile(itemId, taskConfig.componentsByName.get(params.attr_secondsrc))));
                paras.put("modelanchorlefteye", params.attr_modelanchorlefteye);
                paras.put("modelanchorrighteye", params.attr_modelanchorrighteye);
                paras.put("modelanchorleftface", params.attr_modelanchorleftface);
                paras.put("modelanchorrightface", params.attr_modelanchorrightface);
                paras.put("wigshadowstrength", params.attr_wigshadowstrength);
                paras.put("object_distance_ratio", params.attr_object_distance_ratio);
                paras.put("is_rigid_body", params.attr_is_rigid_body);
                paras.put("object_distance_ratio_back", params.attr_object_distance_ratio_back);
                paras.put("object_distance_ratio_palm", params.attr_object_distance_ratio_palm);
                paras.put("adaptive_rotate", params.attr_adaptive_rotate);

                String blob = paras.toString();

                // The record carries the shader path, the blob, a single empty texture entry, an
                // empty color id and the two occluder paths found above.
                all_patternRecords.add(new PatternRecord(patternId,
                        String.valueOf(patternSerial),
                        Collections.singletonList(morphingShader),
                        blob,
                        Collections.singletonList(""),
                        "",
                        Collections.singletonList(modelOccluder),
                        Collections.singletonList(vertexOccluder),
                        hair_warping_strength)
                );

            }
        }

        // Eyewear masks are raw JSON, so their fields are read by stripped key name through
        // MaskParams instead of typed fields.
        for (PatternMaskCubeEyewear pattern : item.pattern_mask_cube_eyewear) {
            if (!isSourceExists) break;
            final int attr_shapesrc_size = pattern.mask.size();

            for (int i = 0; i < attr_shapesrc_size; i++) {
                // getEntry builds a new MaskParams on every call, so the putString calls below
                // edit only this copy and leave pattern.mask unchanged.
                MaskParams params = pattern.getEntry(i);
                final int patternSerial = i + 1;
                final String patternId = itemId;


                // hasValidSource is true when a source is named but its resolved file is missing,
                // so any one of the six missing sources stops processing for the whole item.
                if (hasValidSource(patternId, taskConfig.componentsByName, params.getString("front_src")) || hasValidSource(patternId, taskConfig.componentsByName, params.getString("left_src"))
                        || hasValidSource(patternId, taskConfig.componentsByName, params.getString("right_src")) || hasValidSource(patternId, taskConfig.componentsByName, params.getString("env_region_src"))
                        || hasValidSource(patternId, taskConfig.componentsByName, params.getString("env_map_src")) || hasValidSource(patternId, taskConfig.componentsByName, params.getString("env_frame_src"))) {
                    isSourceExists = false;
                    break;
                }

                // Must read front_src before the putString below replaces that key's component
                // name with its resolved path.
                final String morphingShader = ResourceDownloadTask.resolveFile(itemId, taskConfig.componentsByName.get(params.getString("front_src")));

                // Each source key is overwritten with its resolved path, so the blob carries file
                // paths rather than component names. A source key the entry lacks reads as "" and
                // is still written back as a resolved value.
                params.putString("front_src", morphingShader);
                params.putString("left_src", ResourceDownloadTask.resolveFile(itemId, taskConfig.componentsByName.get(params.getString("left_src"))));
                params.putString("right_src", ResourceDownloadTask.resolveFile(itemId, taskConfig.componentsByName.get(params.getString("right_src"))));
                params.putString("env_region_src", ResourceDownloadTask.resolveFile(itemId, taskConfig.componentsByName.get(params.getString("env_region_src"))));
                params.putString("env_map_src", ResourceDownloadTask.resolveFile(itemId, taskConfig.componentsByName.get(params.getString("env_map_src"))));
                params.putString("env_frame_src", ResourceDownloadTask.resolveFile(itemId, taskConfig.componentsByName.get(params.getString("env_frame_src"))));


                // Holds every key of the original entry with its attr_ prefix removed, plus the
                // six rewritten source paths.
                String blob = params.toString();

                // Eyewear records have no occluders and use -1 as warping strength.
                all_patternRecords.add(new PatternRecord(patternId,
                        String.valueOf(patternSerial),
                        Collections.singletonList(morphingShader),
                        blob,
                        Collections.singletonList(""),
                        "",
                        Collections.emptyList(),
                        Collections.emptyList(),
                        -1));

            }
        }

        // Tattoo masks become effect infos; only attr_src is resolved and checked.
        for (TattooMask pattern : item.tattoo_mask) {
            if (!isSourceExists) break;
            final int attr_shapesrc_size = pattern.mask.size();

            for (int i = 0; i < attr_shapesrc_size; i++) {
                MaskEntry params = pattern.mask.get(i);
                final int patternSerial = i + 1;
                final String patternId = itemId;

                final String morphingShader = ResourceDownloadTask.resolveFile(itemId, taskConfig.componentsByName.get(params.attr_src));

                // The blob is built before the existence check, so a JSONException from put can be
                // thrown even for an entry that would then fail the check.
                JSONObject params_ = new JSONObject();
                params_.put("eyeleft", params.attr_eyeleft);
                params_.put("eyetop", params.attr_eyetop);
                params_.put("eyeright", params.attr_eyeright);
                params_.put("eyebottom", params.attr_eyebottom);
                params_.put("browhead", params.attr_browhead);
                params_.put("browtop", params.attr_browtop);
                params_.put("browtail", params.attr_browtail);

                params_.put("side", params.attr_side);
                params_.put("position", params.attr_position);
                params_.put("blend_mode", params.attr_blend_mode);
                params_.put("intensity", params.attr_intensity);

                String blob = params_.toString();

                // Unlike the pattern mask loop, this check runs whether or not attr_src is empty.
                if (!TemplateFactory.fileExists(morphingShader)) {
                    isSourceExists = false;
                    break;
                }

                all_effectInfos.add(new EffectInfo(patternId,
                        String.valueOf(patternSerial),
                        Collections.singletonList(morphingShader),
                        blob, "", ""));
            }
        }
        // Colored masks require the shader file to exist, and the second source only when it is
        // named; the thumbnail texture is resolved but not checked.
        for (ColoredMask pattern : item.colored_mask) {
            if (!isSourceExists) break;
            final int attr_shapesrc_size = pattern.mask.size();

            for (int i = 0; i < attr_shapesrc_size; i++) {
                MaskEntry params = pattern.mask.get(i);
                final int patternSerial = i + 1;
                final String patternId = itemId;

                final String morphingShader = ResourceDownloadTask.resolveFile(itemId, taskConfig.componentsByName.get(params.attr_src));
                final String attr_secondsrc = params.attr_secondsrc;
                // The record's texture comes from the entry's attr_thumbnail component, not from
                // attr_imagesrc.
                final String morphingTexture = ResourceDownloadTask.resolveFile(itemId, taskConfig.componentsByName.get(params.attr_thumbnail));
                final String morphingTextureSecond = ResourceDownloadTask.resolveFile(itemId, taskConfig.componentsByName.get(attr_secondsrc));
                final int hair_warping_strength = TemplateConsts.parseInt(params.attr_hair_warping_strength);

                // Example: an entry with an existing shader and an empty attr_secondsrc passes;
                // one whose named second source has no file fails and stops the item.
                if (!TemplateFactory.fileExists(morphingShader) || (!TextUtils.isEmpty(attr_secondsrc) && !TemplateFactory.fileExists(morphingTextureSecond))) {
                    isSourceExists = false;
                    break;
                }

                JSONObject params_ = new JSONObject();

                //eyewear
                params_.put("modelanchorleft", params.attr_modelanchorleft);
                params_.put("modelanchorright", params.attr_modelanchorright);
                params_.put("modelanchorlefttop", params.attr_modelanchorlefttop);
                params_.put("modelanchorleftbottom", params.attr_modelanchorleftbottom);
                params_.put("modelanchorrighttop", params.attr_modelanchorrighttop);
                params_.put("modelanchorrightbottom", params.attr_modelanchorrightbottom);
                params_.put("eyewearwidth", params.attr_eyewearwidth);
                // With no second source the array holds "" instead of a resolved path, so the blob
                // never names a file for an absent source.
                params_.put("secondsrc", JsonUtils.toJsonArray(TextUtils.isEmpty(attr_secondsrc) ? "" : morphingTextureSecond));

                params_.put("browpositionx", params.attr_browpositionx);
                params_.put("browpositiony", params.attr_browpositiony);
                params_.put("browthickness", params.attr_browthickness);
                params_.put("browcurvature", params.attr_browcurvature);
                params_.put("browdefinition", params.attr_browdefinition);
                params_.put("oversizedratio", params.attr_oversizedratio);
                params_.put("upperhead3d", params.attr_upperhead3d);
                params_.put("uppermiddle3d", params.attr_uppermiddle3d);
                params_.put("uppertail3d", params.attr_uppertail3d);
                params_.put("lowerhead3d", params.attr_lowerhead3d);
                params_.put("lowermiddle3d", params.attr_lowermiddle3d);
                params_.put("lowertail3d", params.attr_lowertail3d);
                params_.put("feathersrc3d",
                        JsonUtils.toJsonArray(ResourceDownloadTask.resolveFile(itemId, taskConfig.componentsByName.get(params.attr_feathersrc3d))));
                params_.put("browgoldenratio", params.attr_browgoldenratio);
                params_.put("browmatchthickness", params.attr_browmatchthickness);
                params_.put("browheadlocation", params.attr_browheadlocation);
                params_.put("browtaillocation", params.attr_browtaillocation);

                String blob = params_.toString();

                // One generated id is shared by all colors of this mask and its pattern record.
                String itemId_ = TemplateFactory.generateId();
                // One Item per listed color name, trimmed, all sharing itemId_. These go straight
                // into templateData.items rather than the staging lists, so they remain even if a
                // later mask fails its check. Example: colors " A1" and "B2 " yield two items
                // named "A1" and "B2".
                for (String colorName : params.color) {

                    // Built from fixed arguments, so every color item gets the same performance
                    // string.
                    String performanceInfo = Color2.ParamsFactory.create("", "", "-1", "-1", "", "-1", null, "", "", "", "-1", "-1", "-1", "-1", "").toString();

                    Item item_ = new Item(itemId_, mainGroupId, colorName.trim(), "-1", groupConfig.name(), performanceInfo, "", "");
                    templateData.items.add(item_);
                }

                // Links this record to the color items through itemId_ and carries the entry's
                // thumbnail texture; occluder lists hold a single empty entry.
                all_patternRecords.add(new PatternRecord(patternId,
                        String.valueOf(patternSerial),
                        Collections.singletonList(morphingShader),
                        blob,
                        Collections.singletonList(morphingTexture),
                        itemId_,
                        Collections.singletonList(""),
                        Collections.singletonList(""),
                        hair_warping_strength));

            }
        }


        // Only the last profile's type survives the loop; with no profiles the type stays "".
        String lipstick_type = "";
        for (LipstickProfile lipstick : item.lipstick_profile) {
            lipstick_type = lipstick.attr_type;
        }
        String eyebrow_type = "";
        for (EyebrowMode eyebrow : item.eyebrow_mode) {
            eyebrow_type = eyebrow.attr_type;
        }
        String eyebrow_type_3d = "";
        for (EyebrowMode3d eyebrow_3d : item.eyebrow_mode_3d) {
            eyebrow_type_3d = eyebrow_3d.attr_type;
        }

        // Registered under the item id before the palettes are read and regardless of whether the
        // item's files exist; Map.put replaces any list already stored for the same id.
        List<PatternColorInfo> patColorInfos = new ArrayList<>();
        templateData.patternColorInfos.put(itemId, patColorInfos);

        for (Palette palette : item.palettes) {
            for (PaletteColor paletteColor : palette.palette_guid) {
                String paletteGuid = paletteColor.inner_text;
                String intsStr = paletteColor.attr_color_intensities;
                // The intensity count is the number of comma-separated values. Example:
                // "0.2,0.5,0.9" gives 3. The empty check matters because "".split(",") returns one
                // empty element, which would count as 1 instead of 0.
                String[] intsArray = intsStr.isEmpty() ? new String[0] : intsStr.split(",");
                String attr_radius = paletteColor.attr_radius;
                PatternColorInfo patternColorInfo = new PatternColorInfo(itemId, paletteGuid, groupConfig.name(), intsArray.length, intsStr, attr_radius, "", PatternColorInfo.DEFAULT_EXTRA);
                // get(itemId) returns the list put in just above, so this appends to
                // patColorInfos.
                templateData.patternColorInfos.get(itemId).add(patternColorInfo);
            }
        }


        // Collects the last profile types and the item-level attributes verbatim into the template
        // item's attributes.
        TemplateItem.ItemAttributes attrs =
                new TemplateItem.ItemAttributes.Builder()
                        .setLipstickType(lipstick_type)
                        .setEyebrowType(eyebrow_type)
                        .setEyebrow3dType(eyebrow_type_3d)
                        .setWigColoringMode(item.attr_wig_coloring_mode)
                        .setFaceArtLayer2(item.attr_face_art_layer2)
                        .setType(item.attr_type)
                        .setOmbreRange(item.attr_ombre_range)
                        .setOmbreLineOffset(item.attr_ombre_line_offset)
                        .setWigModelMode(item.attr_wig_model_mode)
                        .setWidthEnlarge(item.attr_width_enlarge)
                        .setUpperEnlarge(item.attr_upper_enlarge)
                        .setLowerEnlarge(item.attr_lower_enlarge)
                        .setTransparency(item.attr_transparency)
                        .setLight(item.attr_light)
                        .setReflection(item.attr_reflection)
                        .setContrast(item.attr_contrast)
                        .setRoughness(item.attr_roughness)
                        .setFinishType(item.attr_finish_type)
                        .setTextureMode(item.attr_texture_mode)
                        .setColor(item.attr_color)
                        .setTipRatioThumb(item.attr_tip_ratio_thumb)
                        .setTipRatioFore(item.attr_tip_ratio_fore)
                        .setTipRatioMiddle(item.attr_tip_ratio_middle)
                        .setTipRatioRing(item.attr_tip_ratio_ring)
                        .setTipRatioLittle(item.attr_tip_ratio_little)
                        .setShimmerOpacity(item.attr_shimmer_opacity)
                        .setTexturedGranularity(item.attr_textured_granularity)
                        .setShimmerGranularity(item.attr_shimmer_granularity)
                        .setFullness(item.attr_fullness)
                        .setWrinkless(item.attr_wrinkless)
                        .build();
        // Built even when a source is missing, because its path is needed for the readiness check.
        // An empty thumbnail is replaced by a fixed marker string, the download flag is set only
        // for BeautyConfig.DOWNLOAD, and a non-empty default color is passed through
        // TemplateFactory.formatColor.
        TemplateItem templateItem = new TemplateItem(
                itemId,
                mainGroupId,
                displayName,
                Collections.singletonList(TextUtils.isEmpty(thumbnail) ? "-_-" : thumbnail),
                groupConfig.name(),
                supportedModeStr,
                displayScaleForIUI,
                groupConfig == BeautyConfig.DOWNLOAD,
                item.attr_sku_guid,
                attrs,
                TextUtils.isEmpty(defaultColor) ? "" : TemplateFactory.formatColor(defaultColor),
                defaultcolorguid,
                TextUtils.isEmpty(textureSupportedMode) ? "" : textureSupportedMode,
                TextUtils.isEmpty(hidden_in_room) ? "" : hidden_in_room,
                directions);

        // Starts from the mask checks and is cleared further if the template item's own path is
        // missing.
        boolean allComponentsReady = isSourceExists;

        String thumbPath = templateItem.getPath();

        // An empty path skips the existence check rather than failing it.
        if (!TextUtils.isEmpty(thumbPath) && !TemplateFactory.fileExists(thumbPath)) {
            allComponentsReady = false;
        }

        // The only place staged records, effects and the template item reach templateData.
        if (allComponentsReady) {
            templateData.patternRecords.addAll(all_patternRecords);
            templateData.effectInfos.addAll(all_effectInfos);
            templateData.templateItems.add(templateItem);
        } else {
            // Some component files are missing: only the item id is registered.
            IdSystemDataHelper.addIfAbsent(templateData, itemId, mainGroupId, groupConfig);
        }

        // Walks every list in the map, not only this item's, so palette guids added by earlier
        // calls on the same templateData are passed to putIfNotPresent again with this call's
        // group id and config.
        for (List<PatternColorInfo> v : templateData.patternColorInfos.values()) {
            for (PatternColorInfo patternColorInfo : v) {
                String patternColorGuid = patternColorInfo.getPaletteGuid();
                IdSystemDataHelper.putIfNotPresent(templateData, patternColorGuid, mainGroupId, groupConfig);

            }
        }

        return templateData;
    }

    /**
     * Returns the absolute path of the first file the filter accepts in the directory at outPath,
     * or "" when outPath is empty, is not a directory, or nothing matches. File.listFiles returns
     * null on an I/O error and gives no ordering, so with several matches the choice is not fixed.
     */
    public static String findFirstFile(String outPath, FilenameFilter filter) {
        if (TextUtils.isEmpty(outPath)) {
            return "";
        }
        File modelFolder = new File(outPath);
        if (modelFolder.isDirectory()) {
            File[] files = modelFolder.listFiles(filter);
            if (files != null && files.length > 0) {
                return files[0].getAbsolutePath();
            }
        }
        return "";
    }

    /**
     * Compares c1 against c2 ignoring case; the arguments are swapped relative to their names, and
     * a null c1 throws NullPointerException.
     */
    public static boolean isSameIgnoreCase(final String c2, final String c1) {
        return c1.equalsIgnoreCase(c2);
    }

    // True when the component is named but its resolved file is not available.
    public static boolean hasValidSource(String itemId, Map<String, ResourceDownloadTask> componentsByName, String name) {
        // An empty name returns false without looking anything up. Example: name "a.png" whose
        // resolved file exists gives false; the same name with no file gives true.
        return !TextUtils.isEmpty(name) && !TemplateFactory.fileExists(ResourceDownloadTask.resolveFile(itemId, componentsByName.get(name)));
    }

    /**
     * True for a name ending in ".obb" that is not the occluder path ignoring case. Example:
     * occluder "x.obb" with s "X.obb" gives false, s "y.obb" gives true, and s "y.OBB" gives false
     * because the suffix test is case-sensitive.
     */
    public static boolean isOtherObb(String occluderPath, String s) {
        return s.endsWith(".obb") && !s.equalsIgnoreCase(occluderPath);
    }

    public static String findFileByName(String outPath, String attr_occluder_path) {
        // Matches on the occluder's bare file name through DirectoryFilter; unlike
        // findFileByNameOrEmpty it has no early return for an empty occluder path.
        return findFirstFile(outPath, DirectoryFilter.create(new File(attr_occluder_path).getName()));
    }

    public static String findFileByNameOrEmpty(String outPath, String attr_occluder_path) {
        // Skips the directory scan when no occluder is named, so the caller gets "" for that case.
        if (TextUtils.isEmpty(attr_occluder_path)) return "";
        return findFirstFile(outPath, NameFilter.create(new File(attr_occluder_path).getName()));
    }

    /**
     * This runs with TaskConfig.EMPTY. Component names resolve through that default map, not one
     * from a task.
     */
    public final TemplateData fillTemplateDefault(TemplateData templateData,
                                            BeautyConfig groupConfig,
                                            String mainGroupId,
                                            float displayScaleForIUI) throws JSONException {
        // Passes this item as the item to convert; everything else follows fillTemplate.
        return fillTemplate(this, templateData, groupConfig, mainGroupId, displayScaleForIUI, TaskConfig.EMPTY);
    }

    public final TemplateData fillTemplateWith(
            TemplateData templateData,
            BeautyConfig groupConfig,
            String mainGroupId,
            float displayScaleForIUI,
            TaskConfig taskConfig) throws JSONException {
        // Same as fillTemplateDefault except that component names resolve through the given
        // taskConfig.
        return fillTemplate(this, templateData, groupConfig, mainGroupId, displayScaleForIUI, taskConfig);
    }

    /**
     * Wrapper whose mask list feeds the pattern mask loop; the private constructor gives an empty
     * list when the source omits it.
     */
    @Gsonlizable
    public static final class PatternMask {
        public final List<MaskEntry> mask;

        private PatternMask() {
            mask = Collections.emptyList();
        }
    }

    /**
     * Keeps its masks as untyped JSON so any attribute the source carries reaches the blob, not
     * only fields MaskEntry declares.
     */
    @Gsonlizable
    public static final class PatternMaskCubeEyewear {
        public final List<JsonObject> mask;

        private PatternMaskCubeEyewear() {
            mask = Collections.emptyList();
        }

        /**
         * Returns a fresh copy each time; an index outside mask throws IndexOutOfBoundsException
         * from List.get.
         */
        public final MaskParams getEntry(int index) {
            return new MaskParams(mask.get(index));
        }
    }

    @Gsonlizable
    public static final class PatternMaskReal3D {
        public final List<JsonObject> mask;

        private PatternMaskReal3D() {
            mask = Collections.emptyList();
        }

    }

    /**
     * Mutable key-value view of one eyewear mask, used to read source names, replace them with
     * paths and serialize the result as a pattern blob.
     */
    public static final class MaskParams {
        /**
         * Starts empty per instance and holds only string values.
         */
        public final JsonObject params = new JsonObject();

        // Copies the entries, dropping the "attr_" prefix from the keys.
        public MaskParams(JsonObject json) {
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                String key = entry.getKey();
                if (key.startsWith("attr_")) {
                    // Example: "attr_front_src" is stored as "front_src", the key fillTemplate
                    // reads and writes; keys without the prefix are kept as they are.
                    key = key.substring(5);
                }
                // Every value is stored as its string form, so getString returns numbers and flags
                // as text.
                params.addProperty(key, entry.getValue().getAsString());
            }
        }

        public final String getString(String key) {
            JsonElement v = params.get(key);
            // A missing key reads as "", which hasValidSource treats as an unnamed source.
            return v != null ? v.getAsString() : "";
        }

        public final void putString(String key, String value) {
            // Adds the key or replaces its current value.
            params.addProperty(key, value);
        }

        @Override
        public final String toString() {
            // Serializes only the params object, using the shared Gson instance; the result is
            // stored as the record's blob.
            return GsonHolder.gson.toJson(params);
        }
    }

    /**
     * Wrapper whose masks feed the tattoo loop, which turns each into an effect info.
     */
    @Gsonlizable
    public static final class TattooMask {
        public final List<MaskEntry> mask;

        private TattooMask() {
            mask = Collections.emptyList();
        }
    }

    /**
     * Wrapper whose masks feed the colored mask loop, which adds color items as well as pattern
     * records.
     */
    @Gsonlizable
    public static final class ColoredMask {
        public final List<MaskEntry> mask;

        private ColoredMask() {
            mask = Collections.emptyList();
        }
    }

    /**
     * Carries only a type string; fillTemplate keeps the value from the last profile in the list.
     */
    @Gsonlizable
    public static final class LipstickProfile {
        public final String attr_type;

        private LipstickProfile() {
            attr_type = "";
        }
    }

    @Gsonlizable
    public static final class EyebrowMode {
        public final String attr_type;

        private EyebrowMode() {
            attr_type = "";
        }
    }

    @Gsonlizable
    public static final class EyebrowMode3d {
        public final String attr_type;

        private EyebrowMode3d() {
            attr_type = "";
        }
    }

    /**
     * One field set shared by pattern, tattoo and colored masks; each loop reads only the subset
     * it needs. Every field defaults to "" or an empty list, so an attribute absent from the
     * source reads as empty.
     */
    @Gsonlizable
    public static final class MaskEntry {
        /**
         * A component name, resolved against the item id to the shader file path that is checked
         * for existence.
         */
        public final String attr_src;
        public final String attr_imagesrc;
        public final String attr_shapesrc;
        public final String attr_eyebottom;
        public final String attr_eyeleft;
        public final String attr_eyeright;
        public final String attr_eyetop;
        public final String attr_eyeshadowside;
        public final String attr_blend_mode;
        public final String attr_intensity;
        public final String attr_side;
        /**
         * Passed to TemplateConsts.Direction.fromLabel to build the item's direction bit mask, and
         * also copied into the blobs as "position".
         */
        public final String attr_position;
        public final String attr_defaultcolorguid;
        public final String attr_modelanchorlefteye;
        public final String attr_modelanchorleftface;
        public final String attr_modelanchorrighteye;
        public final String attr_modelanchorrightface;
        public final String attr_wigshadowstrength;
        public final String attr_basicbrowhead;
        public final String attr_basicbrowtail;
        public final String attr_basicbrowtop;
        public final String attr_basiceyehead;
        public final String attr_basiceyetail;
        public final String attr_basiceyetop;
        public final String attr_browhead;
        public final String attr_browtail;
        public final String attr_browtop;
        public final String attr_modelanchorleft;
        public final String attr_modelanchorright;
        public final String attr_eyewearwidth;
        public final String attr_modelanchorlefttop;
        public final String attr_modelanchorleftbottom;
        public final String attr_modelanchorrighttop;
        public final String attr_modelanchorrightbottom;
        /**
         * Copied to the template item in formatted form when it is the last one reached in the
         * pattern loop.
         */
        public final String attr_defaultcolor;
        public final String attr_secondsrc;
        public final String attr_thumbnail;
        /**
         * Color names for a colored mask; each becomes one Item after trimming, and an empty list
         * creates none.
         */
        public final List<String> color;
        public final String attr_hair_warping_strength;
        /**
         * Together with attr_obc_path and attr_glpf_path this names the model; fillTemplate picks
         * glpf first, then obc, then obb.
         */
        public final String attr_obb_path;
        public final String attr_obc_path;
        public final String attr_glpf_path;
        /**
         * Either a component name registered in componentsByName or a file name searched inside
         * the model directory.
         */
        public final String attr_occluder_path;
        public final String attr_browpositionx;
        public final String attr_browpositiony;
        public final String attr_browthickness;
        public final String attr_browcurvature;
        public final String attr_browdefinition;
        public final String attr_shapesrc3d;
        public final String attr_browhead3d;
        public final String attr_browtop3d;
        public final String attr_browtail3d;
        public final String attr_basicbrowhead3d;
        public final String attr_basicbrowtop3d;
        public final String attr_basicbrowtail3d;
        public final String attr_basiceyehead3d;
        public final String attr_basiceyetop3d;
        public final String attr_basiceyetail3d;
        public final String attr_oversizedratio;
        public final String attr_upperhead3d;
        public final String attr_uppermiddle3d;
        public final String attr_uppertail3d;
        public final String attr_lowerhead3d;
        public final String attr_lowermiddle3d;
        public final String attr_lowertail3d;
        public final String attr_feathersrc3d;
        public final String attr_browgoldenratio;
        public final String attr_browmatchthickness;
        public final String attr_browheadlocation;
        public final String attr_browtaillocation;
        public final String attr_front_src;
        public final String attr_front_left_anchor;
        public final String attr_front_right_anchor;
        public final String attr_front_scale;
        public final String attr_left_src;
        public final String attr_left_ear_anchor;
        public final String attr_left_front_anchor;
        public final String attr_left_side_degree;
        public final String attr_left_scale;
        public final String attr_right_src;
        public final String attr_right_ear_anchor;
        public final String attr_right_front_anchor;
        public final String attr_right_side_degree;
        public final String attr_right_scale;
        public final String attr_env_region_src;
        public final String attr_env_map_src;
        public final String attr_env_mode;
        public final String attr_env_tile;
        public final String attr_env_intensity;
        public final String attr_env_frame_src;
        public final String attr_env_frame_mode;
        public final String attr_env_frame_tile;
        public final String attr_env_frame_intensity;
        public final String attr_depth;
        public final String attr_eyewear_scale;
        public final String attr_frame_length;
        public final String attr_bridge_length;
        public final String attr_temple_length;
        public final String attr_frame_total_width;
        public final String attr_len_color_1;
        public final String attr_len_density_1;
        public final String attr_len_color_2;
        public final String attr_len_density_2;
        public final String attr_len_color_3;
        public final String attr_len_density_3;
        public final String attr_len_gradient_1;
        public final String attr_len_gradient_1_position;
        public final String attr_len_gradient_1_range;
        public final String attr_len_gradient_2;
        public final String attr_len_gradient_2_position;
        public final String attr_len_gradient_2_range;
        public final String attr_frame_opacity;
        public final String attr_enable_frame_opacity;
        public final String attr_left_anchor_position;
        public final String attr_right_anchor_position;

        public final String attr_object_distance_ratio;
        public final String attr_is_rigid_body;
        public final String attr_object_distance_ratio_back;
        public final String attr_object_distance_ratio_palm;

        public final String attr_adaptive_rotate;

        private MaskEntry() {
            attr_src = "";
            attr_imagesrc = "";
            attr_shapesrc = "";
            attr_eyebottom = "";
            attr_eyeleft = "";
            attr_eyeright = "";
            attr_eyetop = "";
            attr_eyeshadowside = "";
            attr_blend_mode = "";
            attr_intensity = "";
            attr_side = "";
            attr_position = "";
            attr_defaultcolorguid = "";
            attr_modelanchorlefteye = "";
            attr_modelanchorleftface = "";
            attr_modelanchorrighteye = "";
            attr_modelanchorrightface = "";
            attr_wigshadowstrength = "";
            attr_basicbrowhead = "";
            attr_basicbrowtail = "";
            attr_basicbrowtop = "";
            attr_basiceyehead = "";
            attr_basiceyetail = "";
            attr_basiceyetop = "";
            attr_browhead = "";
            attr_browtail = "";
            attr_browtop = "";
            attr_modelanchorleft = "";
            attr_modelanchorright = "";
            attr_eyewearwidth = "";
            attr_modelanchorlefttop = "";
            attr_modelanchorleftbottom = "";
            attr_modelanchorrighttop = "";
            attr_modelanchorrightbottom = "";
            attr_defaultcolor = "";
            attr_secondsrc = "";
            attr_thumbnail = "";
            color = Collections.emptyList();
            attr_hair_warping_strength = "";
            attr_obb_path = "";
            attr_obc_path = "";
            attr_glpf_path = "";
            attr_occluder_path = "";
            attr_browpositionx = "";
            attr_browpositiony = "";
            attr_browthickness = "";
            attr_browcurvature = "";
            attr_browdefinition = "";
            attr_shapesrc3d = "";
            attr_browhead3d = "";
            attr_browtop3d = "";
            attr_browtail3d = "";
            attr_basicbrowhead3d = "";
            attr_basicbrowtop3d = "";
            attr_basicbrowtail3d = "";
            attr_basiceyehead3d = "";
            attr_basiceyetop3d = "";
            attr_basiceyetail3d = "";
            attr_oversizedratio = "";
            attr_upperhead3d = "";
            attr_uppermiddle3d = "";
            attr_uppertail3d = "";
            attr_lowerhead3d = "";
            attr_lowermiddle3d = "";
            attr_lowertail3d = "";
            attr_feathersrc3d = "";
            attr_browgoldenratio = "";
            attr_browmatchthickness = "";
            attr_browheadlocation = "";
            attr_browtaillocation = "";
            attr_front_src = "";
            attr_front_left_anchor = "";
            attr_front_right_anchor = "";
            attr_front_scale = "";
            attr_left_src = "";
            attr_left_ear_anchor = "";
            attr_left_front_anchor = "";
            attr_left_side_degree = "";
            attr_left_scale = "";
            attr_right_src = "";
            attr_right_ear_anchor = "";
            attr_right_front_anchor = "";
            attr_right_side_degree = "";
            attr_right_scale = "";
            attr_env_region_src = "";
            attr_env_map_src = "";
            attr_env_mode = "";
            attr_env_tile = "";
            attr_env_intensity = "";
            attr_env_frame_src = "";
            attr_env_frame_mode = "";
            attr_env_frame_tile = "";
            attr_env_frame_intensity = "";
            attr_depth = "";
            attr_eyewear_scale = "";
            attr_frame_length = "";
            attr_bridge_length = "";
            attr_temple_length = "";
            attr_frame_total_width = "";
            attr_len_color_1 = "";
            attr_len_density_1 = "";
            attr_len_color_2 = "";
            attr_len_density_2 = "";
            attr_len_color_3 = "";
            attr_len_density_3 = "";
            attr_len_gradient_1 = "";
            attr_len_gradient_1_position = "";
            attr_len_gradient_1_range = "";
            attr_len_gradient_2 = "";
            attr_len_gradient_2_position = "";
            attr_len_gradient_2_range = "";
            attr_frame_opacity = "";
            attr_enable_frame_opacity = "";
            attr_left_anchor_position = "";
            attr_right_anchor_position = "";

            attr_object_distance_ratio = "";
            attr_is_rigid_body = "";
            attr_object_distance_ratio_back = "";
            attr_object_distance_ratio_palm = "";

            attr_adaptive_rotate = "";
        }
    }

    /**
     * Groups palette colors; fillTemplate flattens every palette of the item into one list of
     * color infos.
     */
    @Gsonlizable
    public static final class Palette {
        public final List<PaletteColor> palette_guid;

        private Palette() {
            palette_guid = Collections.emptyList();
        }

    }

    @Gsonlizable
    public static final class PaletteColor {
        /**
         * Comma-separated values whose count and raw text are both stored in the pattern color
         * info; "" means zero values.
         */
        public final String attr_color_intensities;
        public final String attr_radius;
        /**
         * Text content of the palette element, used as the palette guid registered through
         * IdSystemDataHelper.
         */
        public final String inner_text;

        private PaletteColor() {
            attr_color_intensities = "";
            attr_radius = "";
            inner_text = "";
        }
    }


}
