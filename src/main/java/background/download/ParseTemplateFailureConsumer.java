/*
 * Error hook for template parsing; logs the guid and throwable, and since it only observes, the
 * error still skips the database write and reaches the subscriber.
 */
package background.download;

import app.prefs.Logger2;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ParseTemplateFailureConsumer implements Consumer {
  public final DownloadItem item;

  public ParseTemplateFailureConsumer(DownloadItem item) {
    this.item = item;
  }

  public static Consumer create(DownloadItem item) {
    return new ParseTemplateFailureConsumer(item);
  }

  @Override
  public final void accept(Object error) {
    DownloadItem item = this.item;
    Throwable throwable = (Throwable) error;
    Logger2.error("BackgroundDownloader", "[parseTemplate] failed. guid=" + item.guid, throwable);
  }
}
