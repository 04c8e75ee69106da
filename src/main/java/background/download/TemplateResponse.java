/*
 * Deserialization target for the metadata response; MetadataParser reads its entries through
 * getTemplates.
 */
package background.download;

import com.zendevia.gson.annotations.SerializedName;
import com.renvivel.common.gson.Gsonlizable;
import sdk.init.InitSettings;

import java.util.Collections;
import java.util.List;

@Gsonlizable
public final class TemplateResponse extends InitSettings {
  /**
   * Starts as an empty list, so a response without templates yields no items and the parser
   * reports missing metadata.
   */
  private final List<TemplateResponse.Template> templates = Collections.emptyList();

  public final List<TemplateResponse.Template> getTemplates() {
    // Callers get a read-only view; trying to modify it throws UnsupportedOperationException.
    return Collections.unmodifiableList(this.templates);
  }

  @Gsonlizable
  public static final class Template {

    public final String tid;
    public final String guid;
    public final String type;
    public final String name;
    public final String thumbnail;
    /**
     * SerializedName maps the lowercase server keys onto these camel-case fields.
     */
    @SerializedName("expireddate")
    public final String expiredDate;
    public final long lastModified;
    public final long downloadFileSize;
    @SerializedName("usage_type")
    public final String usageType;
    @SerializedName("downloadurl")
    public final String downloadURL;
    @SerializedName("downloadchecksum")
    public final String downloadCheckSum;
    @SerializedName("publishdate")
    public final String publishDate;

    /**
     * Empty strings and zero are the defaults when the deserializer builds the object through this
     * constructor, so keys absent from the response keep these values rather than null.
     */
    public Template() {
      this.tid = "";
      this.guid = "";
      this.type = "";
      this.name = "";
      this.thumbnail = "";
      this.expiredDate = "";
      this.lastModified = 0L;
      this.downloadFileSize = 0L;
      this.usageType = "";
      this.downloadURL = "";
      this.downloadCheckSum = "";
      this.publishDate = "";
    }
  }
}
