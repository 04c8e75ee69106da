/*
 * Adapter for the move step of the unzip chain: ignores the value it receives and calls
 * renameUnzipped with the paths fixed when the chain was built, returning the final folder. The
 * string paths travel beside the File objects for the error message when the rename fails.
 */
package background.download;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.io.File;

public final class RenameUnzippedFunction implements Function {
  public final BackgroundDownloader downloader;
  public final File targetDir;
  public final File tempDir;
  public final String tempPath;
  public final String targetPath;

  public RenameUnzippedFunction(BackgroundDownloader downloader, File targetDir, File tempDir, String tempPath, String targetPath) {
    this.downloader = downloader;
    this.targetDir = targetDir;
    this.tempDir = tempDir;
    this.tempPath = tempPath;
    this.targetPath = targetPath;
  }

  public static Function create(BackgroundDownloader downloader, File targetDir, File tempDir, String tempPath, String targetPath) {
    return new RenameUnzippedFunction(downloader, targetDir, tempDir, tempPath, targetPath);
  }

  @Override
  public final Object apply(Object input) throws Exception {
    return BackgroundDownloader.renameUnzipped(downloader, targetDir, tempDir, tempPath, targetPath);
  }
}
