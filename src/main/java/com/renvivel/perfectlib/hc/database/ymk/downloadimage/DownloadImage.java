/*
 * Holds one downloaded image as an immutable record of url, local path, reference id, type and
 * size. It is created by a mutable fluent builder whose current values the constructor copies.
 * toContentValues delegates to DownloadImageDao, so the column names are defined in one place.
 */
package com.renvivel.perfectlib.hc.database.ymk.downloadimage;

import android.content.ContentValues;

public class DownloadImage {
    public static DownloadImageBuilder builder() {
        return new DownloadImageBuilder();
    }

    public final String url;
    public final String path;
    public final String referenceId;
    public final DownloadImageDao.DownloadImageType type;
    public final long size;

    /**
     * Reads the builder's fields once, so later builder changes do not affect this object and one
     * builder can produce several records.
     */
    public DownloadImage(final DownloadImageBuilder builder) {
        url = builder.url;
        path = builder.path;
        referenceId = builder.referenceId;
        type = builder.type;
        size = builder.size;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public DownloadImageDao.DownloadImageType getType() {
        return type;
    }

    public long getSize() {
        return size;
    }

    /**
     * type must be set first, because the DAO reads type.value for the type column.
     */
    public ContentValues toContentValues() {
        return DownloadImageDao.createContentValues(this);
    }

    /**
     * Setters return the builder for chaining and do no validation; unset strings stay null and
     * size stays 0.
     */
    public static final class DownloadImageBuilder {
        public String url;
        public String path;
        public String referenceId;
        public DownloadImageDao.DownloadImageType type;
        public long size;

        public DownloadImageBuilder() {
        }

        public DownloadImage build() {
            return new DownloadImage(this);
        }

        public DownloadImageBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public DownloadImageBuilder setPath(String path) {
            this.path = path;
            return this;
        }

        public DownloadImageBuilder setReferenceId(String referenceId) {
            this.referenceId = referenceId;
            return this;
        }

        public DownloadImageBuilder setType(DownloadImageDao.DownloadImageType type) {
            this.type = type;
            return this;
        }

        public DownloadImageBuilder setSize(long size) {
            this.size = size;
            return this;
        }
    }
}
