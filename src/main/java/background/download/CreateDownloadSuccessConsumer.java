/*
 * Success hook for the download step; logs the guid and ignores the downloaded file passed in.
 */
package background.download;

import app.prefs.Logger2;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class CreateDownloadSuccessConsumer implements Consumer {
  public final DownloadItem item;

  public CreateDownloadSuccessConsumer(DownloadItem item) {
    this.item = item;
  }

  public static Consumer create(DownloadItem item) {
    return new CreateDownloadSuccessConsumer(item);
  }

  @Override
  public final void accept(Object result) {
    Logger2.info("BackgroundDownloader", "[createDownloadSingle] succeeded. guid=" + this.item.guid);
  }
}
