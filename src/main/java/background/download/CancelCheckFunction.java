/*
 * Adapter that runs the cancellation check inside the unzip chain, ignoring the unzipped folder it
 * receives and passing on the final target folder instead.
 */
package background.download;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.io.File;

public final class CancelCheckFunction implements Function {
  public final BackgroundDownloader downloader;
  public final File targetDir;

  public CancelCheckFunction(BackgroundDownloader downloader, File targetDir) {
    this.downloader = downloader;
    this.targetDir = targetDir;
  }

  public static Function create(BackgroundDownloader downloader, File targetDir) {
    return new CancelCheckFunction(downloader, targetDir);
  }

  @Override
  public final Object apply(Object input) throws Exception {
    return BackgroundDownloader.checkCancelledAndPass(downloader, targetDir);
  }
}
