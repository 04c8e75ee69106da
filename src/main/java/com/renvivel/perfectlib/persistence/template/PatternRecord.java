/*
 * Immutable row of a pattern table: an id, a mask order, lists of mask, OBB and occluder paths, a
 * free-form extraData JSON string, two extension columns and a hair warping strength. The
 * constructor takes its own copy of the path lists. toContentValues flattens the record into
 * column values, writing each list as JSON text. The nested Builder starts from an existing record
 * so that a few fields can be replaced before build creates a new record.
 */
package com.renvivel.perfectlib.persistence.template;

import android.content.ContentValues;

import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import app.template.JsonUtils;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public final class PatternRecord {
    public final String patternId;
    public final String maskOrder;
    public final List<String> maskPaths;
    /**
     * Nullable
     */
    public final String extraData;
    /**
     * Backs the Ext_1 column and is stored as given, neither copied nor null-checked, so
     * getFirstExt1 and toContentValues depend on the caller passing a non-null list.
     */
    public final List<String> ext1;// Ext_1
    public final String ext2;// Ext_2
    public final List<String> obbPaths;
    public final List<String> occluderPaths;
    public final int hairWarpingStrength;

    public PatternRecord(String patternId, String maskOrder, List<String> maskPaths, String extraData, List<String> ext1, String ext2,
            List<String> obbPaths, List<String> occluderPaths, int hairWarpingStrength) {
        this.patternId = patternId;
        this.maskOrder = maskOrder;
        // A null list becomes an empty list, and any other list is copied into an ImmutableList,
        // so later changes to the caller's list never reach the record; copyOf throws
        // NullPointerException on null elements.
        this.maskPaths = maskPaths == null ? Collections.<String>emptyList() : ImmutableList.copyOf(maskPaths);
        this.extraData = extraData;
        this.ext1 = ext1;
        this.ext2 = ext2;
        this.obbPaths = obbPaths == null ? Collections.<String>emptyList() : ImmutableList.copyOf(obbPaths);
        this.occluderPaths = occluderPaths == null ? Collections.<String>emptyList() : ImmutableList.copyOf(occluderPaths);
        this.hairWarpingStrength = hairWarpingStrength;
    }

    public final String getPatternId() {
        return patternId;
    }

    public final String getFirstMaskPath() {
        // An empty list gives "" instead of an IndexOutOfBoundsException; the other getFirst
        // methods follow the same rule.
        return maskPaths.isEmpty() ? "" : maskPaths.get(0);
    }

    public final List<String> getMaskPaths() {
        return maskPaths;
    }

    public final String getMaskOrder() {
        return maskOrder;
    }

    public final String getExtraData() {
        return extraData;
    }

    /**
     * One attribute of the mask kept in extraData (a JSON object), or "" when it is absent or
     * extraData is not JSON.
     */
    public final String getExtraValue(String key) {
        try {
            // optString converts a non-string value to text, e.g. extraData {"a":1} with key "a"
            // gives "1"; malformed JSON, or JSON that is not an object, ends in the catch.
            return extraData == null ? "" : new JSONObject(extraData).optString(key, "");
        } catch (JSONException e) {
            return "";
        }
    }

    public final String getFirstExt1() {
        return ext1.isEmpty() ? "" : ext1.get(0);
    }

    public final List<String> getExt1List() {
        return ext1;
    }

    public final String getExt2() {
        return ext2;
    }

    public final String getFirstObbPath() {
        return obbPaths.isEmpty() ? "" : obbPaths.get(0);
    }

    public final List<String> getObbPaths() {
        return obbPaths;
    }

    public final String getFirstOccluderPath() {
        return occluderPaths.isEmpty() ? "" : occluderPaths.get(0);
    }

    public final List<String> getOccluderPaths() {
        return occluderPaths;
    }

    public final int getHairWarpingStrength() {
        return hairWarpingStrength;
    }

    /**
     * Keys are the table's column names; every list is stored as JSON text through
     * JsonUtils.toJson, and a null extraData or ext2 is put as a null value.
     */
    public final ContentValues toContentValues() {
        final ContentValues v = new ContentValues();
        v.put("PatternId", patternId);
        v.put("MaskOrder", maskOrder);
        v.put("MaskPath", JsonUtils.toJson(maskPaths));
        v.put("ExtraData", extraData);
        v.put("Ext_1", JsonUtils.toJson(ext1));
        v.put("Ext_2", ext2);
        v.put("ObbPath", JsonUtils.toJson(obbPaths));
        v.put("OccluderPath", JsonUtils.toJson(occluderPaths));
        v.put("HairWarpingStrength", hairWarpingStrength);
        return v;
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public static final class Builder {
        public String patternId;
        public String maskOrder;
        public List<String> maskPaths;
        public String extraData;
        public List<String> ext1;
        public String ext2;
        public List<String> obbPaths;
        public List<String> occluderPaths;
        public int hairWarpingStrength;

        public Builder(PatternRecord r) {
            patternId = r.getPatternId();
            maskOrder = r.getMaskOrder();
            maskPaths = r.getMaskPaths();
            extraData = r.getExtraData();
            ext1 = r.getExt1List();
            ext2 = r.getExt2();
            obbPaths = r.getObbPaths();
            occluderPaths = r.getOccluderPaths();
            hairWarpingStrength = r.getHairWarpingStrength();
        }

        public final Builder setExtraData(String extraData) {
            this.extraData = extraData;
            return this;
        }

        public final Builder setMaskPaths(List<String> maskPaths) {
            this.maskPaths = maskPaths;
            return this;
        }

        public final PatternRecord build() {
            return new PatternRecord(patternId, maskOrder, maskPaths, extraData, ext1, ext2, obbPaths, occluderPaths, hairWarpingStrength);
        }

        public final Builder setExt1(List<String> ext1) {
            this.ext1 = ext1;
            return this;
        }

        public final Builder setObbPaths(List<String> obbPaths) {
            this.obbPaths = obbPaths;
            return this;
        }

        public final Builder setOccluderPaths(List<String> occluderPaths) {
            this.occluderPaths = occluderPaths;
            return this;
        }
    }
}
