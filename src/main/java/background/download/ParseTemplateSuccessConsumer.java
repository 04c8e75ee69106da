/*
 * Success hook for template parsing; logs the guid before the parsed BackgroundInfo is handed on
 * to the database write.
 */
package background.download;

import app.prefs.Logger2;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ParseTemplateSuccessConsumer implements Consumer {
  public final DownloadItem item;

  public ParseTemplateSuccessConsumer(DownloadItem item) {
    this.item = item;
  }

  public static Consumer create(DownloadItem item) {
    return new ParseTemplateSuccessConsumer(item);
  }

  @Override
  public final void accept(Object result) {
    Logger2.info("BackgroundDownloader", "[parseTemplate] succeeded. guid=" + this.item.guid);
  }
}
