/*
 * Error hook for the metadata request and its parsing, an empty template list included; logs the
 * requested guid without handling the error, which still ends the pipeline.
 */
package background.download;

import app.prefs.Logger2;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class QueryMetadataFailureConsumer implements Consumer {
  public final String guid;

  public QueryMetadataFailureConsumer(String guid) {
    this.guid = guid;
  }

  public static Consumer create(String guid) {
    return new QueryMetadataFailureConsumer(guid);
  }

  @Override
  public final void accept(Object error) {
    String guid = this.guid;
    Throwable throwable = (Throwable) error;
    Logger2.error("BackgroundDownloader", "[queryMetadata] failed. guid=" + guid, throwable);
  }
}
