/*
 * Holds the server's metadata for one downloadable template: MetadataParser fills a Builder from a
 * response entry, and the downloader reads guid, url, checksum, type and expiredDate from the
 * built item.
 */
package background.download;

import com.renvivel.perfectlib.persistence.database.ymk.background.UsageType;

import java.util.Objects;

public final class DownloadItem {
  /**
   * Required; it names the download file and the unzip folder.
   */
  public final String guid;
  /**
   * Stored as the BackgroundInfo usage type.
   */
  public final UsageType type;
  public String name;
  public String thumbnail;
  public long fileSize;
  /**
   * Parsed as a URI when the download starts; a malformed value fails that step.
   */
  public final String url;
  /**
   * Expected MD5 hex digest; null or empty disables the check in verifyMd5.
   */
  public final String checksum;
  public String publishDate;
  /**
   * Copied unchanged into the stored BackgroundInfo.
   */
  public final String expiredDate;
  public long lastModified;

  /**
   * Copies each builder value, so later builder changes do not affect this item; a builder without
   * a guid throws NullPointerException here.
   */
  public DownloadItem(DownloadItem.Builder builder) {
    String guid = Builder.getGuid(builder);
    Objects.requireNonNull(guid);
    this.guid = guid;
    this.type = Builder.getType(builder);
    this.name = Builder.getName(builder);
    this.thumbnail = Builder.getThumbnail(builder);
    this.fileSize = Builder.getFileSize(builder);
    this.url = Builder.getUrl(builder);
    this.checksum = Builder.getChecksum(builder);
    this.publishDate = Builder.getPublishDate(builder);
    this.expiredDate = Builder.getExpiredDate(builder);
    this.lastModified = Builder.getLastModified(builder);
  }

  /**
   * Fluent builder whose setters return the same instance for chaining; nothing is validated until
   * DownloadItem's constructor checks guid.
   */
  public static final class Builder {
    public String guid;
    public UsageType type;
    public String name;
    public String thumbnail;
    public long fileSize;
    public String url;
    public String checksum;
    public String publishDate;
    public String expiredDate;
    public long lastModified;

    public Builder() {}

    /**
     * Static accessors the DownloadItem constructor uses to read the builder's fields.
     */
    public static final String getGuid(DownloadItem.Builder builder) {
      return builder.guid;
    }

    public static final UsageType getType(DownloadItem.Builder builder) {
      return builder.type;
    }

    public static final String getName(DownloadItem.Builder builder) {
      return builder.name;
    }

    public static final String getThumbnail(DownloadItem.Builder builder) {
      return builder.thumbnail;
    }

    public static final long getFileSize(DownloadItem.Builder builder) {
      return builder.fileSize;
    }

    public static final String getUrl(DownloadItem.Builder builder) {
      return builder.url;
    }

    public static final String getChecksum(DownloadItem.Builder builder) {
      return builder.checksum;
    }

    public static final String getPublishDate(DownloadItem.Builder builder) {
      return builder.publishDate;
    }

    public static final String getExpiredDate(DownloadItem.Builder builder) {
      return builder.expiredDate;
    }

    public static final long getLastModified(DownloadItem.Builder builder) {
      return builder.lastModified;
    }

    /**
     * Null is accepted here and only rejected when the item is constructed.
     */
    public final DownloadItem.Builder setGuid(String guid) {
      this.guid = guid;
      return this;
    }

    public final DownloadItem.Builder setType(UsageType type) {
      this.type = type;
      return this;
    }

    public final DownloadItem.Builder setName(String name) {
      this.name = name;
      return this;
    }

    public final DownloadItem.Builder setThumbnail(String thumbnail) {
      this.thumbnail = thumbnail;
      return this;
    }

    public final DownloadItem.Builder setFileSize(long fileSize) {
      this.fileSize = fileSize;
      return this;
    }

    public final DownloadItem.Builder setUrl(String url) {
      this.url = url;
      return this;
    }

    public final DownloadItem.Builder setChecksum(String checksum) {
      this.checksum = checksum;
      return this;
    }

    public final DownloadItem.Builder setPublishDate(String publishDate) {
      this.publishDate = publishDate;
      return this;
    }

    public final DownloadItem.Builder setExpiredDate(String expiredDate) {
      this.expiredDate = expiredDate;
      return this;
    }

    public final DownloadItem.Builder setLastModified(long lastModified) {
      this.lastModified = lastModified;
      return this;
    }
  }
}
