/*
 * Turns the metadata response into the single DownloadItem the downloader works on: every template
 * entry becomes an item, and only the first one is returned.
 */
package background.download;

import com.renvivel.common.network.RequestTask.Response;
import com.renvivel.perfectlib.persistence.database.ymk.background.UsageType;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.LinkedList;
import java.util.List;

public final class MetadataParser implements Function {
  public final String guid;

  public MetadataParser(String guid) {
    this.guid = guid;
  }

  public static Function create(String guid) {
    return new MetadataParser(guid);
  }

  @Override
  public final Object apply(Object input) {
    String guid = this.guid;
    // The response body is cast to TemplateResponse; a body of another type fails with
    // ClassCastException.
    TemplateResponse response = (TemplateResponse) ((Response) input).getBody();
    List list = new LinkedList<>();
    for (TemplateResponse.Template template : response.getTemplates()) {
      DownloadItem.Builder builder = new DownloadItem.Builder();
      builder.setUrl(template.downloadURL)
          .setChecksum(template.downloadCheckSum)
          .setFileSize(template.downloadFileSize)
          .setGuid(template.guid)
          .setName(template.name)
          .setType(UsageType.fromString(template.usageType))
          .setThumbnail(template.thumbnail)
          .setExpiredDate(template.expiredDate)
          .setLastModified(template.lastModified)
          .setPublishDate(template.publishDate);
      DownloadItem item = new DownloadItem(builder);
      list.add(item);
    }
    // An empty templates list fails the chain with IllegalStateException naming the requested
    // guid.
    if (list.isEmpty()) {
      throw new IllegalStateException("Can't find metadata from server. guid=" + guid);
    }
    // With several entries the others are built and dropped; the returned item's guid comes from
    // the entry, not from the requested guid.
    return (DownloadItem) list.get(0);
  }
}
