/*
 * Caches an SDK init response in preferences and turns its JSON into per-feature on/off flags that
 * other code reads back through getters. saveSettings is the single writer shown: it first stores
 * the expiration time, three response parts and a response code as Base64 text, then parses the
 * "sdkSetting" object into booleans and string sets and writes those in a second batch. The
 * getCached methods reverse the Base64 step and, for two of them, deserialize through
 * InitSettings.defaultConfig. The flag getters default to true when a key was never written, so
 * features read as enabled until the first saveSettings call. One shared instance is reached
 * through getInstance and the nested holder class.
 */
package sdk.settings;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import app.prefs.PreferencesWrapper;
import sdk.model.InitResponse;
import sdk.init.InitSettings;
import template.TemplateRepository;

public final class SdkPreferences extends PreferencesWrapper
{

    /**
     * Opaque preference keys for the cached response fields. Values under these five keys are
     * written by saveSettings only after passing through requireKey, so a reader must call
     * decodeBase64 before using them.
     */
    private static final String RESOURCE_EXPIRATION_DATE_STRING = "5bdcc368-b717-409c-8dd9-9fb82a334c67";
    private static final String RESOURCE_INFO_RESPONSE_STRING = "2b1dd7b5-41ce-401a-a3d9-d594271817cf";
    private static final String RESOURCE_STATUS_RESPONSE_STRING = "8831e33f-707f-414a-b7f8-e1024c0b332b";
    private static final String RESOURCE_FEATURE_LIST_RESPONSE_STRING = "1ca08893-9d9a-49f8-b149-fb85b947ba00";
    private static final String INIT_RESPONSE_CODE_STRING = "45619df4-1ce2-41cf-bc62-64d8c0fc00dc";
    /**
     * Both keys are only read here, by getMaxCacheSizeInMb and isPreviewModeEnabled, each with its
     * own default when nothing is stored.
     */
    private static final String MAX_CACHE_SIZE = "MAX_CACHE_SIZE_IN_MB";
    private static final String ENABLE_PREVIEW_MODE = "ENABLE_PREVIEW_MODE";
    /**
     * Preference keys for the per-feature flags and sets that saveSettings rewrites in one batch
     * on each call; the getters below read some of them back with a default of true.
     */
    private static final String FEATURE_SHARPEN_FACE = "6f59ea6b-0af4-4c36-948c-965dc8a7c80e";
    private static final String FEATURE_ENLARGE_EYE = "8a277eed-7bf6-49bb-943a-77c55b7f92b2";
    private static final String FEATURE_TEETH_WHITENING = "c9d75858-7ec4-4e98-8fd6-088acae7658c";
    private static final String FEATURE_RESHAPE = "a5d92b49-599e-4647-94bb-0cb5c4b39b54";
    private static final String FEATURE_SKINCARE = "5ba67514-b41e-44ad-9f1b-ef4d16a4bef2";

    private static final String FEATURE_SKINCARE_HD = "fccc5881-4bd9-41cf-b821-42a70a38c352";

    private static final String FEATURE_RESHAPE_PHOTO = "8db48cd5-5537-44a2-9280-347994063ac1";
    private static final String FEATURE_EYEWEAR = "db6c20d6-9772-440a-83b5-7c7cd45c22d6";
    private static final String FEATURE_EYEWEAR_PHOTO = "0e409f66-17cd-4bcd-99f9-f0faaf885790";
    private static final String FEATURE_EYEWEAR_3D = "b354a7ba-9828-44bb-b6b8-e529b1b1a2da";
    private static final String FEATURE_EYEWEAR_3D_PHOTO = "f3162186-d3c4-465b-af95-4da31cb1851a";

    private static final String FEATURE_EARRING= "05982a41-e607-43af-a1da-9c9ac30681f8";
    private static final String FEATURE_EARRING_PHOTO = "5d60e3a7-a146-4cef-bab8-6a00860c29de";

    private static final String FEATURE_MAKEUP = "8c533e4d-8dee-472b-88ae-23958087a236";
    private static final String FEATURE_MAKEUP_PHOTO = "a04adc79-a0ab-4726-bee8-4dc857a8672e";
    private static final String FEATURE_HAIRCOLOR = "5392ce5e-fb36-4c65-864a-45e27399802f";
    private static final String FEATURE_HAIRCOLOR_PHOTO = "089d2498-8bf1-411d-bc73-66cd9262897d";
    private static final String FEATURE_FUN_STICKER = "770cb509-08c2-4004-ad1c-fe00050c5155";
    private static final String FEATURE_NAIL = "4dc308f1-eada-4e49-aa1e-0b3bfd3d509e";
    private static final String FEATURE_NAIL_PHOTO = "25f91c6e-7522-4294-8a86-c2349ecfa982";

    private static final String FEATURE_WATCH = "9fb8b2f9-c36b-4bdf-ae05-ba0ac6a4eeea";
    private static final String FEATURE_WATCH_PHOTO = "05b09271-4b74-40f1-8281-752cee3036c2";

    private static final String FEATURE_BRACELET = "6e526351-5032-48d2-8f3e-961c82d8af39";
    private static final String FEATURE_BRACELET_PHOTO = "8a4482f9-6238-4c9d-a238-14fca3e7abab";

    private static final String FEATURE_RING = "adbd8b48-5bcb-465b-9079-c0ad816007b5";
    private static final String FEATURE_RING_PHOTO = "ca796e8e-5512-43a9-baa7-8cfafb16051c";

    private static final String FEATURE_STACKING = "46b597e9-62f2-4b6b-9503-f8166528db97";
    private static final String FEATURE_STACKING_PHOTO = "772a8c80-37ad-4fec-81d0-30da76c322e2";

    private static final String FEATURE_EMULATION = "bfaf5b94-5ed9-4bde-a3f3-59f5f2885dec";

    private static final String FEATURE_SKINCARE_SENSITIVE_SKIN = "c5f8d538-52b0-4ed4-ad25-e2830c2870a4";

    private static final String FEATURE_SKINCARE_SKINTYPE = "fabe521a-8db3-4acc-86e2-54fca06645c0";

    private static final String FEATURE_AI_FACE_CONDITION = "f0a4e420-6682-45ec-abf2-79604f725e66";

    private static final String FEATURE_ENABLE_FUNCTION = "a80035bc-615b-4422-925d-e48d7e79262c";

    private static final String FEATURE_BACKGROUND = "163a3804-45c7-49fa-8fb4-e12c2fe1f99f";
    private static final String FEATURE_BACKGROUND_PHOTO = "93b923b7-81da-4336-a0fb-3d5a1b7a00ba";

    /**
     * Matched exactly and case-sensitively against each "featureName" in parseFeatureList to
     * choose which set the entry's values go into.
     */
    private static final String TYPE = "type";
    private static final String ENABLE_FUNCTION = "EnableFunction";

    /**
     * Returns the one instance created by InstanceHolder, so all callers of this method share the
     * same object.
     */
    public static SdkPreferences getInstance()
    {
        return InstanceHolder.getInstance();
    }

    public SdkPreferences()
    {
        super("MakeupCamSdkPreferences");
    }

    /**
     * Stores the parsed init response and recomputes every feature flag from it. Each flag starts
     * from a default and is changed only when its JSON array or object is present, so a missing
     * section leaves that feature at its default rather than at the previous stored value.
     * Example: a generalSetting without "nail" stores false for both nail flags even if they were
     * true before.
     */
    public void saveSettings(@NonNull final InitResponse initResponse)
    {
        JSONObject jsonObj = initResponse.getJson();
        Long expirationDate = null;
        // optString gives an empty string when "expiredDate" is absent, so the parse is skipped
        // and the stored expiration becomes -1.
        String dateStr = jsonObj.optString("expiredDate");
        if (!TextUtils.isEmpty(dateStr))
        {
            expirationDate = TemplateRepository.parseDate(dateStr);
        }

        InitResponse.CountlyConfig info = initResponse.getInfo();
        InitResponse.FeatureLicenses status = initResponse.getMeta();
        JSONArray featureList = initResponse.getFeatures();

        // Unboxes to a primitive with -1 as the "no date" value, covering both a missing field and
        // a null result from parseDate.
        long expirationDateLong = (expirationDate != null) ? expirationDate : -1;

        SharedPreferences.Editor editor = edit();
        // Each value is Base64-encoded before storing. Example: the -1 case is stored as "-1"
        // encoded, which is "LTE=". A null featureList is stored as the encoding of an empty
        // string.
        editor.putString(RESOURCE_EXPIRATION_DATE_STRING, requireKey(Long.toString(expirationDateLong)));
        editor.putString(RESOURCE_INFO_RESPONSE_STRING, requireKey(InitSettings.defaultConfig.toJson(info)));
        editor.putString(RESOURCE_STATUS_RESPONSE_STRING, requireKey(InitSettings.defaultConfig.toJson(status)));
        editor.putString(RESOURCE_FEATURE_LIST_RESPONSE_STRING,
            requireKey((featureList != null) ? featureList.toString() : ""));
        // Records HTTP 200 as the init response code whenever a response is saved, without
        // checking any status in the response itself.
        editor.putInt(INIT_RESPONSE_CODE_STRING, HttpURLConnection.HTTP_OK);
        // apply() queues this first batch asynchronously; the flag batch below is a separate
        // write, so the cached responses and the feature flags are not stored as one atomic
        // update.
        editor.apply();

        // Without info, makeup and hair color default to enabled
        boolean isInfoMissing = false;

        if (info == null)
        {
            isInfoMissing = true;
        }

        // Most flags start false and are only switched on by a matching "live" or "photo" entry;
        // the four seeded from isInfoMissing start true when the response carries no info object.
        boolean isEnabledSharpenface = false;
        boolean isEnabledEnlargeEye = false;
        boolean isEnabledTeethWhitening = false;
        boolean isLiveMakeupEnabled = isInfoMissing;
        boolean isPhotoMakeupEnabled = isInfoMissing;
        boolean isHairColorEnabled = isInfoMissing;
        boolean isPhotoHairColorEnabled = isInfoMissing;
        boolean isFunStickerEnabled = false;
        boolean isReshapeEnabled = false;
        boolean isPhotoReshapeEnabled = false;
        boolean isEyewearEnabled = false;
        boolean isPhotoEyewearEnabled = false;
        boolean isEyewear3DEnabled = false;
        boolean isPhotoEyewear3DEnabled = false;
        boolean isEarringEnabled = false;
        boolean isPhotoEarringEnabled = false;
        boolean isNailEnabled = false;
        boolean isPhotoNailEnabled = false;

        boolean isWatchEnabled = false;
        boolean isPhotoWatchEnabled = false;

        boolean isBraceletEnabled = false;
        boolean isPhotoBraceletEnabled = false;

        boolean isRingEnabled = false;
        boolean isPhotoRingEnabled = false;

        boolean isStackingEnabled = false;
        boolean isPhotoStackingEnabled = false;

        boolean isSkincareSensitiveSkinEnabled = false;

        boolean isSkincareSkinTypeEnabled = false;

        boolean isBackgroundEnabled = false;
        boolean isPhotoBackgroundEnabled = false;

        Set<String> typeSet = new HashSet<>();
        Set<String> enableFunctionSet = new HashSet<>();
        Set<String> aiFaceConditionSet = new HashSet<>();

        JSONObject setting = jsonObj.optJSONObject("sdkSetting");
        if(setting != null)
        {
            JSONObject generalSetting = setting.optJSONObject("generalSetting");
            if(generalSetting != null)
            {
                isEnabledSharpenface = generalSetting.optBoolean("isEnableSharpenface", false);
                isEnabledEnlargeEye = generalSetting.optBoolean("isEnableEnlargeEye", false);
                isEnabledTeethWhitening = generalSetting.optBoolean("isEnableTeethWhitening", false);

                // Values are compared case-insensitively, so ["LIVE", "Photo"] enables both makeup
                // flags. This loop only sets flags to true, so when info is missing both stay true
                // whatever the array holds.
                JSONArray makeupSet = generalSetting.optJSONArray("makeup");
                if(makeupSet != null)
                {
                    for(int i = 0; i < makeupSet.length(); i++)
                    {
                        if("live".equalsIgnoreCase(makeupSet.optString(i)))
                        {
                            isLiveMakeupEnabled = true;
                        }
                        else if("photo".equalsIgnoreCase(makeupSet.optString(i)))
                        {
                            isPhotoMakeupEnabled = true;
                        }
                    }
                }

                JSONArray hairColorSet = generalSetting.optJSONArray("hairColor");
                if(hairColorSet != null)
                {
                    for(int i = 0; i < hairColorSet.length(); i++)
                    {
                        if("live".equalsIgnoreCase(hairColorSet.optString(i)))
                        {
                            isHairColorEnabled = true;
                        }
                        else if("photo".equalsIgnoreCase(hairColorSet.optString(i)))
                        {
                            isPhotoHairColorEnabled = true;
                        }
                    }
                }

                // For fun stickers only a "live" entry has effect; other values are ignored and no
                // photo flag exists for this feature.
                JSONArray funSticker = generalSetting.optJSONArray("funSticker");

                if(funSticker != null)
                {
                    isFunStickerEnabled = false;
                    for(int i = 0; i < funSticker.length(); i++)
                    {
                        if("live".equalsIgnoreCase(funSticker.optString(i)))
                        {
                            isFunStickerEnabled = true;
                        }
                    }
                }

                JSONArray reshape = generalSetting.optJSONArray("reshape");

                if(reshape != null)
                {
                    // Only the live flag is reset here; the photo reshape flag relies on its
                    // initial false. Both values are tested with separate ifs, which gives the
                    // same result as else-if because one string cannot match both.
                    isReshapeEnabled = false;
                    for(int i = 0; i < reshape.length(); i++)
                    {
                        if("live".equalsIgnoreCase(reshape.optString(i)))
                        {
                            isReshapeEnabled = true;
                        }
                        if("photo".equalsIgnoreCase(reshape.optString(i)))
                        {
                            isPhotoReshapeEnabled = true;
                        }
                    }
                }

                JSONArray eyewear = generalSetting.optJSONArray("eyewear");

                if(eyewear != null)
                {
                    // Chained assignment clears both eyewear flags before the scan, so the array
                    // alone decides them. Example: ["photo"] gives live false and photo true.
                    isEyewearEnabled = isPhotoEyewearEnabled = false;
                    for(int i = 0; i < eyewear.length(); i++)
                    {
                        if("live".equalsIgnoreCase(eyewear.optString(i)))
                        {
                            isEyewearEnabled = true;
                        }
                        if("photo".equalsIgnoreCase(eyewear.optString(i)))
                        {
                            isPhotoEyewearEnabled = true;
                        }
                    }
                }

                JSONArray eyewear3D = generalSetting.optJSONArray("eyewear3D");

                if(eyewear3D != null)
                {
                    isEyewear3DEnabled = isPhotoEyewear3DEnabled = false;
                    for(int i = 0; i < eyewear3D.length(); i++)
                    {
                        if("live".equalsIgnoreCase(eyewear3D.optString(i)))
                        {
                            isEyewear3DEnabled = true;
                        }
                        if("photo".equalsIgnoreCase(eyewear3D.optString(i)))
                        {
                            isPhotoEyewear3DEnabled = true;
                        }
                    }
                }

                JSONArray earring = generalSetting.optJSONArray("earring");
                if(earring != null)
                {
                    isEarringEnabled = isPhotoEarringEnabled = false;
                    for(int i = 0; i < earring.length(); i++)
                    {
                        if("live".equalsIgnoreCase(earring.optString(i)))
                        {
                            isEarringEnabled = true;
                        }
                        if("photo".equalsIgnoreCase(earring.optString(i)))
                        {
                            isPhotoEarringEnabled = true;
                        }
                    }
                }

                // Collects non-empty condition strings; the HashSet drops duplicates, so ["a",
                // "a", ""] yields a set holding only "a". The set stays empty when the array is
                // absent.
                JSONArray aiFaceCondition = generalSetting.optJSONArray("aiFaceCondition");
                if(aiFaceCondition != null)
                {
                    for(int i = 0; i < aiFaceCondition.length(); i++)
                    {
                        String condition = aiFaceCondition.optString(i);
                        if(!TextUtils.isEmpty(condition)) aiFaceConditionSet.add(condition);
                    }
                }

                // Nail, watch, bracelet, ring, stacking and background below all follow the same
                // rule: clear both flags when the array exists, then set live or photo from its
                // entries.
                JSONArray nail= generalSetting.optJSONArray("nail");
                if(nail != null)
                {
                    isNailEnabled = isPhotoNailEnabled = false;
                    for(int i = 0; i < nail.length(); i++)
                    {
                        if("live".equalsIgnoreCase(nail.optString(i)))
                        {
                            isNailEnabled = true;
                        }
                        else if("photo".equalsIgnoreCase(nail.optString(i)))
                        {
                            isPhotoNailEnabled = true;
                        }
                    }
                }

                JSONArray watchJSON = generalSetting.optJSONArray("watch");
                if(watchJSON != null)
                {
                    isWatchEnabled = isPhotoWatchEnabled = false;
                    for(int i = 0; i < watchJSON.length(); i++)
                    {
                        if("live".equalsIgnoreCase(watchJSON.optString(i)))
                        {
                            isWatchEnabled = true;
                        }
                        else if("photo".equalsIgnoreCase(watchJSON.optString(i)))
                        {
                            isPhotoWatchEnabled = true;
                        }
                    }
                }

                JSONArray braceletJSON = generalSetting.optJSONArray("bracelet");
                if(braceletJSON != null)
                {
                    isBraceletEnabled = isPhotoBraceletEnabled = false;
                    for(int i = 0; i < braceletJSON.length(); i++)
                    {
                        if("live".equalsIgnoreCase(braceletJSON.optString(i)))
                        {
                            isBraceletEnabled = true;
                        }
                        else if("photo".equalsIgnoreCase(braceletJSON.optString(i)))
                        {
                            isPhotoBraceletEnabled = true;
                        }
                    }
                }

                JSONArray ringJSON = generalSetting.optJSONArray("ring");
                if(ringJSON != null)
                {
                    isRingEnabled = isPhotoRingEnabled = false;
                    for(int i = 0; i < ringJSON.length(); i++)
                    {
                        if("live".equalsIgnoreCase(ringJSON.optString(i)))
                        {
                            isRingEnabled = true;
                        }
                        else if("photo".equalsIgnoreCase(ringJSON.optString(i)))
                        {
                            isPhotoRingEnabled = true;
                        }
                    }
                }

                JSONArray stackingJSON = generalSetting.optJSONArray("stacking");
                if(stackingJSON != null)
                {
                    isStackingEnabled = isPhotoStackingEnabled = false;
                    for(int i = 0; i < stackingJSON.length(); i++)
                    {
                        if("live".equalsIgnoreCase(stackingJSON.optString(i)))
                        {
                            isStackingEnabled = true;
                        }
                        else if("photo".equalsIgnoreCase(stackingJSON.optString(i)))
                        {
                            isPhotoStackingEnabled = true;
                        }
                    }
                }

                JSONArray background = generalSetting.optJSONArray("background");
                if(background != null)
                {
                    isBackgroundEnabled = isPhotoBackgroundEnabled = false;
                    for(int i = 0; i < background.length(); i++)
                    {
                        if("live".equalsIgnoreCase(background.optString(i)))
                        {
                            isBackgroundEnabled = true;
                        }
                        else if("photo".equalsIgnoreCase(background.optString(i)))
                        {
                            isPhotoBackgroundEnabled = true;
                        }
                    }
                }

            }

            // Both skin detection flags come only from this object and stay false when it is
            // missing or a key is absent.
            JSONObject skincareAdvSetting = setting.optJSONObject("skincareAdvSetting");
            if (skincareAdvSetting != null)
            {
                isSkincareSkinTypeEnabled = skincareAdvSetting.optBoolean("skinTypeDetection", false);
                isSkincareSensitiveSkinEnabled = skincareAdvSetting.optBoolean("sensitiveSkinDetection", false);
            }

            // Only services named exactly "skincare" or "skincareHD" are passed to
            // parseFeatureList, and both feed the same two sets, so their "type" and
            // "EnableFunction" values are merged. Entries that are not JSON objects are skipped.
            JSONArray serviceList = setting.optJSONArray("serviceList");
            if (serviceList != null)
            {
                for (int i = 0; i < serviceList.length(); i++)
                {
                    JSONObject service = serviceList.optJSONObject(i);
                    if (service == null)
                    {
                        continue;
                    }
                    String serviceName = service.optString("serviceName");
                    if ("skincare".equals(serviceName) || "skincareHD".equals(serviceName))
                    {
                        parseFeatureList(service, typeSet, enableFunctionSet);
                    }
                }
            }
        }

        // The two skincare flags are not computed from the response: isSkincareFeatureEnabled and
        // isSkincareHdFeatureEnabled read what is already stored (true if never set) and write it
        // back unchanged, because reads do not see this editor's pending changes. The emulation
        // flag is true when any merged type value equals "emulation". commit() writes
        // synchronously and its boolean result is not checked.
        edit().putBoolean(FEATURE_SHARPEN_FACE, isEnabledSharpenface)
            .putBoolean(FEATURE_ENLARGE_EYE, isEnabledEnlargeEye)
            .putBoolean(FEATURE_TEETH_WHITENING, isEnabledTeethWhitening)
            .putBoolean(FEATURE_MAKEUP, isLiveMakeupEnabled)
            .putBoolean(FEATURE_MAKEUP_PHOTO, isPhotoMakeupEnabled)
            .putBoolean(FEATURE_HAIRCOLOR, isHairColorEnabled)
            .putBoolean(FEATURE_HAIRCOLOR_PHOTO, isPhotoHairColorEnabled)
            .putBoolean(FEATURE_FUN_STICKER, isFunStickerEnabled)
            .putBoolean(FEATURE_RESHAPE, isReshapeEnabled)
            .putBoolean(FEATURE_RESHAPE_PHOTO, isPhotoReshapeEnabled)
            .putBoolean(FEATURE_EYEWEAR, isEyewearEnabled)
            .putBoolean(FEATURE_EYEWEAR_PHOTO, isPhotoEyewearEnabled)
            .putBoolean(FEATURE_EYEWEAR_3D, isEyewear3DEnabled)
            .putBoolean(FEATURE_EYEWEAR_3D_PHOTO, isPhotoEyewear3DEnabled)
            .putBoolean(FEATURE_EARRING, isEarringEnabled)
            .putBoolean(FEATURE_EARRING_PHOTO, isPhotoEarringEnabled)
            .putBoolean(FEATURE_NAIL, isNailEnabled)
            .putBoolean(FEATURE_NAIL_PHOTO, isPhotoNailEnabled)
            .putBoolean(FEATURE_WATCH, isWatchEnabled)
            .putBoolean(FEATURE_WATCH_PHOTO, isPhotoWatchEnabled)
            .putBoolean(FEATURE_BRACELET, isBraceletEnabled)
            .putBoolean(FEATURE_BRACELET_PHOTO, isPhotoBraceletEnabled)
            .putBoolean(FEATURE_RING, isRingEnabled)
            .putBoolean(FEATURE_RING_PHOTO, isPhotoRingEnabled)
            .putBoolean(FEATURE_STACKING, isStackingEnabled)
            .putBoolean(FEATURE_STACKING_PHOTO, isPhotoStackingEnabled)
            .putBoolean(FEATURE_SKINCARE, isSkincareFeatureEnabled())
            .putBoolean(FEATURE_SKINCARE_HD, isSkincareHdFeatureEnabled())
            .putBoolean(FEATURE_SKINCARE_SKINTYPE, isSkincareSkinTypeEnabled)
            .putBoolean(FEATURE_SKINCARE_SENSITIVE_SKIN, isSkincareSensitiveSkinEnabled)
            .putStringSet(FEATURE_AI_FACE_CONDITION, aiFaceConditionSet)
            .putBoolean(FEATURE_BACKGROUND, isBackgroundEnabled)
            .putBoolean(FEATURE_BACKGROUND_PHOTO, isPhotoBackgroundEnabled)
            .putBoolean(FEATURE_EMULATION, typeSet.contains("emulation"))
            .putStringSet(FEATURE_ENABLE_FUNCTION, enableFunctionSet).commit();
    }

    /**
     * Returns the cached info object. A missing key becomes an empty string and a Base64 failure
     * becomes null; either one is passed straight to fromJson.
     */
    @Nullable
    public InitResponse.CountlyConfig getCachedInfo()
    {
        String json = getString(RESOURCE_INFO_RESPONSE_STRING, null);
        json = (json != null) ? decodeBase64(json) : "";
        return InitSettings.defaultConfig.fromJson(json, InitResponse.CountlyConfig.class);
    }

    /**
     * Same read path as getCachedInfo, but deserializes the stored status into FeatureLicenses.
     */
    @Nullable
    public InitResponse.FeatureLicenses getCachedStatus()
    {
        String json = getString(RESOURCE_STATUS_RESPONSE_STRING, null);
        json = (json != null) ? decodeBase64(json) : "";
        return InitSettings.defaultConfig.fromJson(json, InitResponse.FeatureLicenses.class);
    }

    /**
     * Returns the decoded feature list JSON text without parsing it: an empty string when the key
     * was never written, or null when decoding fails.
     */
    @Nullable
    public String getCachedFeatureList()
    {
        String json = getString(RESOURCE_FEATURE_LIST_RESPONSE_STRING, null);
        return (json != null) ? decodeBase64(json) : "";
    }

    /**
     * When no limit has been stored, Integer.MAX_VALUE is returned, so any size comparison against
     * it passes.
     */
    public int getMaxCacheSizeInMb()
    {
        return getInt(MAX_CACHE_SIZE, Integer.MAX_VALUE);
    }

    public boolean isPreviewModeEnabled()
    {
        return getBoolean(ENABLE_PREVIEW_MODE, false);
    }

    /**
     * True if any of the three flags is true. Each defaults to true when absent, so this holds
     * before the first saveSettings. After it, sharpen false, live reshape false and photo reshape
     * true still give true.
     */
    public boolean isFaceFeatureEnabled()
    {
        return getBoolean(FEATURE_SHARPEN_FACE, true)
            || getBoolean(FEATURE_RESHAPE, true)
            || getBoolean(FEATURE_RESHAPE_PHOTO, true);
    }

    /**
     * Same rule as isFaceFeatureEnabled, with the enlarge-eye flag in place of sharpen face;
     * either reshape flag alone is enough to return true.
     */
    public boolean isEyeFeatureEnabled()
    {
        return getBoolean(FEATURE_ENLARGE_EYE, true)
            || getBoolean(FEATURE_RESHAPE, true)
            || getBoolean(FEATURE_RESHAPE_PHOTO, true);
    }

    /**
     * The default of true applies only when no response has been saved; saveSettings always writes
     * this key, false unless generalSetting enables it.
     */
    public boolean isTeethWhiteningEnabled()
    {
        return getBoolean(FEATURE_TEETH_WHITENING, true);
    }

    /**
     * This value is also read by saveSettings and written back to the same key, so it stays at
     * whatever was stored before, or true if nothing was.
     */
    public boolean isSkincareFeatureEnabled()
    {
        return getBoolean(FEATURE_SKINCARE, true);
    }

    public boolean isSkincareHdFeatureEnabled()
    {
        // Read back and rewritten by saveSettings in the same way as isSkincareFeatureEnabled.
        return getBoolean(FEATURE_SKINCARE_HD, true);
    }

    /**
     ***********************************************************************************************
     * Encodes a given string with Base64.
     *
     * @param key string to encode
     * @return key encoded with Base64
     ***********************************************************************************************
     */
    @NonNull
    public static String requireKey(@NonNull final String key)
    {
        // Encodes the UTF-8 bytes with NO_WRAP, so the result is one line with no newline
        // characters. decodeBase64 uses the same flag and charset, so the two calls round-trip any
        // string.
        return new String(Base64.encode(key.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP),
            StandardCharsets.UTF_8);
    }

    /**
     * Adds values from the "featureList" array of one service object to the caller's sets, which
     * it changes in place rather than returning new ones. Entries that are not objects, or that
     * lack a "valueList" array, are skipped; feature names other than the two constants are
     * ignored. Example: {"featureName":"type","valueList":["emulation"]} adds "emulation" to
     * typeSet.
     */
    public static void parseFeatureList(JSONObject json, Set<String> typeSet,
        Set<String> enableFunctionSet)
    {
        JSONArray featureList = json.optJSONArray("featureList");
        if (featureList == null)
        {
            return;
        }
        for (int i = 0; i < featureList.length(); i++)
        {
            JSONObject feature = featureList.optJSONObject(i);
            if (feature == null)
            {
                continue;
            }
            String featureName = feature.optString("featureName");
            JSONArray valueList = feature.optJSONArray("valueList");
            if (valueList == null)
            {
                continue;
            }
            // Unlike the aiFaceCondition loop in saveSettings, values here are added without an
            // emptiness check, so an empty string from optString can enter either set.
            if (TYPE.equals(featureName))
            {
                for (int j = 0; j < valueList.length(); j++)
                {
                    typeSet.add(valueList.optString(j));
                }
            }
            else if (ENABLE_FUNCTION.equals(featureName))
            {
                for (int j = 0; j < valueList.length(); j++)
                {
                    enableFunctionSet.add(valueList.optString(j));
                }
            }
        }
    }

    /**
     ***********************************************************************************************
     * Decodes a given Base64 string and returns the decoded string. If an error occurs, then it
     * returns null.
     *
     * @param key string to decode
     * @return decoded string or null
     ***********************************************************************************************
     */
    @Nullable
    public static String decodeBase64(@NonNull final String key)
    {
        try
        {
            // Any failure, such as input that is not valid Base64, is caught and logged below, and
            // the method returns null instead of throwing.
            return new String(
                Base64.decode(key.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP),
                StandardCharsets.UTF_8);
        }
        catch (Throwable exception)
        {
            Log.e("SdkPreferences", "getDecryptedString", exception);
        }

        return null;
    }

    /**
     * The INSTANCE field is built when this nested class is first initialized, which the JVM
     * performs once and thread-safely, so getInstance does no locking of its own.
     */
    public static final class InstanceHolder
    {
        @NonNull
        public static final SdkPreferences INSTANCE = new SdkPreferences();

        public static SdkPreferences getInstance()
        {
            return INSTANCE;
        }
    }
}
