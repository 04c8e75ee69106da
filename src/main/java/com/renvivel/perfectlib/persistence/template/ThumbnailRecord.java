/*
 * Immutable thumbnail row: a guid, an owned copy of the thumbnail path list and a name.
 * toContentValues writes only the GUID and the path list as JSON, so the name is never put into
 * the values. The nested Builder starts from an existing record so that the path list can be
 * replaced, and build copies it into a new record.
 */
package com.renvivel.perfectlib.persistence.template;

import android.content.ContentValues;

import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import app.template.JsonUtils;

import java.util.Collection;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public final class ThumbnailRecord {
    public final String guid;
    public final List<String> thumbnailPaths;
    public final String name;

    public ThumbnailRecord(String guid, Collection<String> thumbnailPaths, String name) {
        this.guid = guid;
        // ImmutableList.copyOf throws NullPointerException on a null collection or null elements;
        // unlike PatternRecord, a null list is not mapped to an empty one here.
        this.thumbnailPaths = ImmutableList.copyOf(thumbnailPaths);
        this.name = name;
    }

    public final String getGuid() {
        return guid;
    }

    public final List<String> getThumbnailPaths() {
        return thumbnailPaths;
    }

    public final String getName() {
        return name;
    }

    public final ContentValues toContentValues() {
        final ContentValues v = new ContentValues();
        v.put("GUID", guid);
        v.put("Thumbnail", JsonUtils.toJson(thumbnailPaths));
        return v;
    }

    @SuppressWarnings("WeakerAccess")
    public static final class Builder {
        public String guid;
        public List<String> thumbnailPaths;
        public String name;

        /**
         * The builder shares the record's immutable list until setThumbnailPaths replaces it, and
         * build copies whatever list it holds.
         */
        public Builder(ThumbnailRecord r) {
            guid = r.getGuid();
            thumbnailPaths = r.getThumbnailPaths();
            name = r.getName();
        }

        public final Builder setThumbnailPaths(List<String> thumbnailPaths) {
            this.thumbnailPaths = thumbnailPaths;
            return this;
        }

        public final ThumbnailRecord build() {
            return new ThumbnailRecord(guid, thumbnailPaths, name);
        }
    }
}
