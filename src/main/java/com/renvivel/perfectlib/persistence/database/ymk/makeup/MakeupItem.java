/*
 * Holds a makeup item built from a JSONObject. The constructor reads flat fields with opt*
 * defaults, parses two dates, collects reference elements from the nested info object, and parses
 * the zipInfo string into a Preset through MakeupGson. The class implements DownloadInfo by
 * exposing mkId, downloadUrl and guid, and toContentValues turns the item into a database row.
 * EMPTY is a sentinel instance that isEmpty recognizes by identity.
 */
package com.renvivel.perfectlib.persistence.database.ymk.makeup;

import android.content.ContentValues;

import app.download.DownloadInfo;
import app.makeup.MakeupLook;
import app.time.TimeParser;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MakeupItem implements DownloadInfo {

    public static final MakeupItem EMPTY = new MakeupItem();

    public final JSONObject rawJson;
    public final long mkId;
    public final String type;
    public final String guid;
    public final String name;
    public final String vendor;
    public final String description;
    public final String thumbnailUrl;
    public final String previewImageUrl;
    public final String downloadUrl;
    public final Calendar publishDate;
    public final Calendar expiredDate;
    public final boolean editMode;
    public final boolean liveMode;
    public final int statusCode;
    public final long downloadFileSize;
    public final String inZipUrl;
    public final long lastModified;
    public final Preset zipType;
    /**
     * This field is initialized at its declaration, so every instance, including EMPTY, starts
     * with its own mutable empty list, and getReferenceElements returns that same list.
     */
    public final List<ReferenceElement> referenceElements = new ArrayList<>();
    public final String filterGuid;
    public final String backgroundGuid;

    /**
     * Every field is null, zero or false except zipType, which is Preset.EMPTY so getZipType never
     * returns null.
     */
    public MakeupItem() {
        rawJson = null;
        mkId = 0;
        type = null;
        guid = null;
        name = null;
        vendor = null;
        description = null;
        thumbnailUrl = null;
        previewImageUrl = null;
        downloadUrl = null;
        publishDate = null;
        expiredDate = null;
        editMode = false;
        liveMode = false;
        statusCode = 0;
        downloadFileSize = 0;
        inZipUrl = null;
        lastModified = 0;
        zipType = Preset.EMPTY;
        filterGuid = null;
        backgroundGuid = null;
    }

    /**
     * Missing strings become "" through optString. A date value that does not match yyyy/MM/dd
     * raises ParseException, which aborts construction.
     */
    public MakeupItem(JSONObject obj) throws JSONException, ParseException {
        rawJson = obj;

        mkId = obj.optLong("mkId");
        type = obj.optString("type");
        guid = obj.optString("guid");
        name = obj.optString("name");
        vendor = obj.optString("vendor");
        description = obj.optString("description");
        thumbnailUrl = obj.optString("thumbnailURL");
        previewImageUrl = obj.optString("previewImgURL");
        downloadUrl = obj.optString("downloadURL");

        final DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        publishDate = Calendar.getInstance();
        String time = obj.optString("publishDate", "0");
        // A missing key and the literal "0" both map to the epoch, new Date(0), instead of being
        // parsed.
        publishDate.setTime("0".equals(time) ? new Date(0) : dateFormat.parse(time));
        expiredDate = Calendar.getInstance();
        time = obj.optString("expiredDate", "0");
        expiredDate.setTime("0".equals(time) ? new Date(0) : dateFormat.parse(time));


        editMode = obj.optBoolean("editMode");
        liveMode = obj.optBoolean("liveMode");
        // A missing statusCode becomes -1, not 0.
        statusCode = obj.optInt("statusCode", -1);

        downloadFileSize = obj.optLong("downloadFileSize", 0);
        inZipUrl = obj.optString("inZipURL", "");
        final JSONObject info = obj.optJSONObject("info");

        // Without an info object there are no reference elements, and filterGuid and
        // backgroundGuid are "", not null as in EMPTY.
        if (info != null) {
            final JSONArray referenceElementsArray = info.optJSONArray("reference_elements");
            final int referenceElementCount = referenceElementsArray != null ? referenceElementsArray.length() : 0;
            for (int i = 0; i < referenceElementCount; ++i) {
                // An array element that is not a JSON object makes this cast throw
                // ClassCastException.
                final JSONObject refElement = (JSONObject) referenceElementsArray.get(i);
                referenceElements.add(new ReferenceElement(refElement));
            }
            filterGuid = info.optString("filterGUID", "");
            backgroundGuid = info.optString("backgroundGUID", "");
        } else {
            filterGuid = "";
            backgroundGuid = "";
        }

        final Long ts = TimeParser.parseTimestamp(obj.optString("lastModified", ""));
        // When TimeParser gives null, for example for the "" default, lastModified becomes 0.
        lastModified = ts != null ? ts : 0;

        final String zipInfoStr = obj.optString("zipInfo", "");
        final Preset zipInfo = MakeupGson.gson.fromJson(zipInfoStr, Preset.class);
        // A null parse result falls back to Preset.EMPTY, so zipType is never null.
        zipType = zipInfo == null ? Preset.EMPTY : zipInfo;
    }

    /**
     * A separately constructed new MakeupItem() has the same field values as EMPTY but is a
     * different object, so isEmpty returns false for it.
     */
    public static boolean isEmpty(MakeupItem item) {
        return item == null || item == EMPTY;
    }

    @Override
    public String getKey() {
        return "makeup";
    }

    /**
     * The DownloadInfo timestamp is the item's mkId, not lastModified.
     */
    @Override
    public long getTimestamp() {
        return mkId;
    }

    @Override
    public String getUrl() {
        return downloadUrl;
    }

    @Override
    public String getPath() {
        return guid;
    }

    public long getMkId() {
        return mkId;
    }

    public ContentValues toContentValues(long miId, long cid) {
        final ContentValues cv = new ContentValues();
        cv.put("MIid", miId);
        cv.put("Cid", 0L);
        cv.put("Ext_1", guid);
        cv.put("Ext_2", String.valueOf(false));
        // rawJson is null on EMPTY and on the no-arg constructor, so calling this on those
        // instances throws NullPointerException.
        cv.put("JsonString", rawJson.toString());
        return cv;
    }

    public String getType() {
        return type;
    }

    /**
     * The type is compared case-insensitively, so "naillook" gives NAIL. Any other type, including
     * "", gives MAKEUP.
     */
    public MakeupLook.Category getCategory() {
        if ("NailLook".equalsIgnoreCase(type)) {
            return MakeupLook.Category.NAIL;
        }

        if ("JewelryLook".equalsIgnoreCase(type)) {
            return MakeupLook.Category.JEWELRY;
        }

        return MakeupLook.Category.MAKEUP;
    }

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public JSONObject getRawJson() {
        return rawJson;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public long getDownloadFileSize() {
        return downloadFileSize;
    }

    public String getInZipUrl() {
        return inZipUrl;
    }

    public List<ReferenceElement> getReferenceElements() {
        return referenceElements;
    }

    public String getFilterGuid() {
        return filterGuid;
    }

    public long getLastModified() {
        return lastModified;
    }

    public Preset getZipType() {
        return zipType;
    }

    public String getBackgroundGuid() {
        return backgroundGuid;
    }

    /**
     * Missing keys give guid "" and size 0.
     */
    public static final class ReferenceElement {
        public final String guid;
        public final long size;

        public ReferenceElement(JSONObject object) {
            guid = object.optString("guid");
            size = object.optLong("size");
        }
    }
}
