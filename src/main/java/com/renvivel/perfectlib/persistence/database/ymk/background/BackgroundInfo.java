/*
 * Holds one row of the background table as immutable fields, plus values derived from its JSON
 * columns. Builder collects raw column values. The constructor null-checks guid and rootFolder,
 * parses data into UiData and payload into a style payload, then builds one frame provider per
 * foreground and background sticker. Parse failures are logged and replaced by default objects, so
 * malformed JSON does not stop construction.
 */
package com.renvivel.perfectlib.persistence.database.ymk.background;

import android.text.TextUtils;

import com.renvivel.common.gson.Gsonlizable;

import com.zendevia.gson.annotations.SerializedName;
import app.io.IoUtils;
import json.GsonHolder;
import response.StyleResponse;
import sticker.BackgroundPayload;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import app.prefs.Logger2;

/**
 * Background record that is read from and written to the background table.
 * <p>
 * A background record has following properties:
 * <ul>
 * <li>guid:              background guid</li>
 * <li>payload:           json parsed into a style payload</li>
 * <li>data:              json parsed into {@link UiData}</li>
 * <li>expiredDate:       expired date</li>
 * <li>rootFolder:        local root folder of the background/foreground images</li>
 * <li>version:           record version</li>
 * <li>isDeleted:         marks the record as deleted</li>
 * </ul>
 */
@Gsonlizable
public class BackgroundInfo {
    public final String guid;
    public final String payload;
    /**
     * Kept as the raw string stored in the table; getUsageType converts it through
     * UsageType.fromValue on each call.
     */
    private final String usageType;
    /**
     * Never null: an empty data string and a parse failure both yield a default UiData with empty
     * sticker lists.
     */
    private final UiData parseData;
    /**
     * Null when payload is null or empty, but a default StylePayload when payload is present and
     * fails to parse.
     */
    private final StyleResponse.StylePayload parsePayload;
    public final String expiredDate;
    public final String rootFolder;
    public final int version;
    public final String data;
    public final boolean isDeleted;
    private final List<FrameProvider> foregroundFrameProviders = new ArrayList<>();
    private final List<FrameProvider> backgroundFrameProviders = new ArrayList<>();

    /** Returns the part of the path after the last slash. */
    public static String columnEqualsPlaceholder(String columnName) {
        // Example: "a/b/c.png" gives lastIndexOf 3 and returns "c.png"; a string with no slash
        // gives index -1, so the whole string comes back.
        return columnName.substring(columnName.lastIndexOf("/") + 1);
    }

    public static String getParentPath(String path) {
        // Example: "a/b/c.png" returns "a/b". A path with no slash makes lastIndexOf return -1,
        // and substring(0, -1) throws StringIndexOutOfBoundsException.
        return path.substring(0, path.lastIndexOf("/"));
    }

    /**
     * Collects raw column values through chained setters; build hands the builder to the
     * BackgroundInfo constructor, so guid must have been set and rootFolder must not have been set
     * to null.
     */
    public static final class Builder {
        public String guid;
        public String payload;
        public String expiredDate;
        /**
         * Defaults to empty so the null check on rootFolder passes when no folder is set;
         * getThumbnailPath then returns an empty string.
         */
        public String rootFolder = "";
        public int version;
        public String data;
        public boolean isDeleted;
        public String usageType = UsageType.FREE.value;

        public Builder() {
            // do nothing
        }

        public final Builder setGuid(String guid) {
            this.guid = guid;
            return this;
        }

        public final Builder setPayload(String payload) {
            this.payload = payload;
            return this;
        }

        public final Builder setUsageType(UsageType usageType) {
            this.usageType = usageType.value;
            return this;
        }

        public final Builder setExpiredDate(String expiredDate) {
            this.expiredDate = expiredDate;
            return this;
        }

        public final Builder setRootFolder(String rootFolder) {
            this.rootFolder = rootFolder;
            return this;
        }

        public final Builder setVersion(int version) {
            this.version = version;
            return this;
        }

        public final Builder setData(String data) {
            this.data = data;
            return this;
        }

        public final Builder setDeleted(boolean isDeleted) {
            this.isDeleted = isDeleted;
            return this;
        }

        public final BackgroundInfo build() {
            return new BackgroundInfo(this);
        }
    }

    public BackgroundInfo(Builder builder) {
        // Throws NullPointerException when no guid was set, so a record without its key cannot be
        // built.
        guid = Objects.requireNonNull(builder.guid);
        payload = builder.payload;
        usageType = builder.usageType;
        version = builder.version;
        expiredDate = builder.expiredDate;
        rootFolder = Objects.requireNonNull(builder.rootFolder);
        data = builder.data;
        isDeleted = builder.isDeleted;
        parseData = TextUtils.isEmpty(builder.data) ? new UiData() : parseUiData(builder.data);
        parsePayload = TextUtils.isEmpty(builder.payload) ? null : parsePayload(builder.payload);
        // Must run after parseData and rootFolder are assigned, because every provider reads both.
        buildFrameProviders();
    }

    public static StyleResponse.StylePayload parsePayload(String payload) {
        try {
            // Gson returns null for a JSON null literal; requireNonNull turns that into an
            // exception so it takes the same fallback path as malformed JSON.
            return Objects.requireNonNull(GsonHolder.gson.fromJson(payload,
                    StyleResponse.StylePayload.class));
        } catch (Throwable error) {
            Logger2.error("BackgroundInfo", "[parsePayload] failed", error);
            // Returns a fresh default payload instead of null, so a non-empty payload always
            // produces an object.
            return new StyleResponse.StylePayload();
        }
    }

    public static UiData parseUiData(String data) {
        try {
            return Objects.requireNonNull(GsonHolder.gson.fromJson(data, UiData.class));
        } catch (Throwable error) {
            Logger2.error("BackgroundInfo", "[parseUiData] failed", error);
            return new UiData();
        }
    }

    public final StyleResponse.StylePayload getParsePayload() {
        return parsePayload;
    }

    public final UsageType getUsageType() {
        return UsageType.fromValue(usageType);
    }

    public final String getThumbnailPath() {
        // An empty rootFolder yields "" whatever the thumbnail name is; otherwise the thumbnail
        // file name from UiData is appended to rootFolder after IoUtils.ensureTrailingSlash.
        return TextUtils.isEmpty(rootFolder) ? ""
                : IoUtils.ensureTrailingSlash(rootFolder) + parseData.thumbnail;
    }

    public final List<BackgroundPayload.StickerInfo> getforegroundStickers() {
        return parseData.foregroundStickers;
    }

    public final List<BackgroundPayload.StickerInfo> getbackgroundStickers() {
        return parseData.backgroundStickers;
    }

    @Gsonlizable
    public static final class UiData {
        public final int version;
        public final String guid;
        public final String thumbnail;
        @SerializedName("foreground_sticker")
        public final List<BackgroundPayload.StickerInfo> foregroundStickers;
        @SerializedName("background_sticker")
        public final List<BackgroundPayload.StickerInfo> backgroundStickers;

        @SerializedName("best_frame_index")
        public final int bestFrameIndex;

        // Defaults; Gson overwrites the fields when parsing.
        public UiData() {
            version = 0;
            guid = "";
            thumbnail = "";
            foregroundStickers = Collections.emptyList();
            backgroundStickers = Collections.emptyList();
            bestFrameIndex = 0;
        }
    }

    /**
     * Appends one StickerFrameProvider per sticker without clearing either list, so every call
     * after the constructor's adds another set. Each provider gets the sticker, this record's
     * rootFolder and the shared bestFrameIndex.
     */
    public final void buildFrameProviders() {
        for (BackgroundPayload.StickerInfo sticker : parseData.foregroundStickers) {
            foregroundFrameProviders.add(
                    new StickerFrameProvider(sticker, rootFolder, parseData.bestFrameIndex));
        }
        for (BackgroundPayload.StickerInfo sticker : parseData.backgroundStickers) {
            backgroundFrameProviders.add(
                    new StickerFrameProvider(sticker, rootFolder, parseData.bestFrameIndex));
        }
    }
}
