/*
 * Success hook for unzip and rename; logs the guid and ignores the target folder it receives, just
 * before template parsing starts.
 */
package background.download;

import app.prefs.Logger2;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class CreateUnzipSuccessConsumer implements Consumer {
  public final String guid;

  public CreateUnzipSuccessConsumer(String guid) {
    this.guid = guid;
  }

  public static Consumer create(String guid) {
    return new CreateUnzipSuccessConsumer(guid);
  }

  @Override
  public final void accept(Object result) {
    Logger2.info("BackgroundDownloader", "[createUnzipSingle] succeeded. guid=" + this.guid);
  }
}
