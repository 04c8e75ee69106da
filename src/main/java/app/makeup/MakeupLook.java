/*
 * Describes one look as an immutable object that is built through Builder and turned into a
 * ContentValues row by toContentValues. Callers create a Builder with the guid, call only the
 * setters they need, and then build. The constructor copies every builder field, so later changes
 * to the builder don't reach a built look. Only the guid and the thumbnail url have getters;
 * everything else is read through the row.
 */
package app.makeup;

import android.content.ContentValues;

/**
 * A look (preset) of a makeup template: one row of the LookInfo table (GUID, Version, Name and
 * Description as localized JSON, ThumbImage, PreviewImage, Source, SupportMode, IsNew, ExtStr1 =
 * subtype, LookType = the category). Written from its callers (TemplateParser, MakeupItem); only
 * the members they use.
 */
public final class MakeupLook {

    /** What kind of look it is; value is the text stored as LookType. */
    public enum Category {
        /**
         * The stored text is value, not the constant's name; for example, NAIL stores "NailLook".
         */
        MAKEUP("MakeupLook"),
        NAIL("NailLook"),
        JEWELRY("JewelryLook");

        public final String value;

        Category(String value) {
            this.value = value;
        }
    }

    private final String guid;
    private final float version;
    private final String nameJson;
    private final String descriptionJson;
    private final String thumbnailUrl;
    private final String previewImageUrl;
    private final String source;
    private final String editMode;
    private final boolean downloadable;
    private final String subtype;
    private final String category;

    /**
     * This constructor is package-private, so code outside this package gets looks only from
     * Builder.build.
     */
    MakeupLook(Builder b) {
        guid = b.guid;
        version = b.version;
        nameJson = b.nameJson;
        descriptionJson = b.descriptionJson;
        thumbnailUrl = b.thumbnailUrl;
        previewImageUrl = b.previewImageUrl;
        source = b.source;
        editMode = b.editMode;
        downloadable = b.downloadable;
        subtype = b.subtype;
        category = b.category;
    }

    public String getGuid() {
        return guid;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public ContentValues toContentValues() {
        final ContentValues v = new ContentValues();
        v.put("GUID", guid);
        v.put("Version", version);
        v.put("Name", nameJson);
        v.put("Description", descriptionJson);
        v.put("ThumbImage", thumbnailUrl);
        v.put("PreviewImage", previewImageUrl);
        v.put("Source", source);
        v.put("SupportMode", editMode);
        // IsNew is stored as 1 or 0 from downloadable, which is false unless set.
        v.put("IsNew", downloadable ? 1 : 0);
        v.put("ExtStr1", subtype);
        v.put("LookType", category);
        return v;
    }

    public static final class Builder {
        /**
         * Unset fields default to empty strings, version 0, downloadable false and the MAKEUP
         * category text. A look built from a guid alone therefore has no null column unless the
         * guid or a setter argument is null.
         */
        final String guid;
        float version;
        String nameJson = "";
        String descriptionJson = "";
        String thumbnailUrl = "";
        String previewImageUrl = "";
        String source = "";
        String editMode = "";
        boolean downloadable;
        String subtype = "";
        String category = Category.MAKEUP.value;

        public Builder(String guid) {
            this.guid = guid;
        }

        public Builder setVersion(float version) { this.version = version; return this; }
        public Builder setNameJson(String nameJson) { this.nameJson = nameJson; return this; }
        public Builder setDescriptionJson(String descriptionJson) { this.descriptionJson = descriptionJson; return this; }
        public Builder setThumbnailUrl(String thumbnailUrl) { this.thumbnailUrl = thumbnailUrl; return this; }
        public Builder setPreviewImageUrl(String previewImageUrl) { this.previewImageUrl = previewImageUrl; return this; }
        public Builder setSource(String source) { this.source = source; return this; }
        public Builder setEditMode(String editMode) { this.editMode = editMode; return this; }
        public Builder setDownloadable(boolean downloadable) { this.downloadable = downloadable; return this; }
        public Builder setSubtype(String subtype) { this.subtype = subtype; return this; }
        public Builder setCategory(String category) { this.category = category; return this; }

        /**
         * Each build makes a new look from the builder's current values, so one builder can
         * produce several looks.
         */
        public MakeupLook build() {
            return new MakeupLook(this);
        }
    }
}
