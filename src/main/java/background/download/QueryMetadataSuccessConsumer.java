/*
 * Success hook that logs the requested guid once MetadataParser has produced a DownloadItem,
 * before the item is stored and its download starts.
 */
package background.download;

import app.prefs.Logger2;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class QueryMetadataSuccessConsumer implements Consumer {
  public final String guid;

  public QueryMetadataSuccessConsumer(String guid) {
    this.guid = guid;
  }

  public static Consumer create(String guid) {
    return new QueryMetadataSuccessConsumer(guid);
  }

  @Override
  public final void accept(Object result) {
    Logger2.info("BackgroundDownloader", "[queryMetadata] succeeded. guid=" + this.guid);
  }
}
