/*
 * Downloads one background template by guid, unpacks it and records it in the local database,
 * exposing the whole run as one cached Completable plus a progress stream. The constructor chains
 * the steps: a metadata request on the io scheduler, parsing the response into a DownloadItem,
 * downloading and MD5-checking the archive, unzipping into a temporary folder that is then moved
 * into place, parsing the template files and finally writing the database row. The DownloadItem is
 * kept in an AtomicReference shared by the download and unzip steps, because the unzip step
 * receives only the File. Each step pushes a fixed value into progress, and several steps call
 * throwIfCancelled, which throws once cancellation has been disposed.
 */
package background.download;

import app.remote.fetch.ContentVersionRequest;
import app.network.StoragePaths;
import app.prefs.CollectionUtils;
import app.prefs.ExceptionWrapper;
import app.prefs.FileUtils;
import app.prefs.Logger2;
import app.db.DbUtils;
import app.concurrent.FutureBridge;
import sdk.init.InitProviders;
import sdk.init.Limits;
import com.renvivel.common.network.DownloadTask;
import com.renvivel.common.network.DownloadTask.DownloadKey;
import com.renvivel.common.network.NetworkTaskManager.Priority;
import com.renvivel.common.network.TaskListener;
import com.renvivel.perfectlib.persistence.database.ymk.background.BackgroundInfo;
import com.renvivel.perfectlib.hc.YMKDatabase;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvivel.common.downloader.ZipUnzipper;
import com.renvivel.thirdparty.io.reactivex.disposables.Disposables;
import com.renvivel.perfectlib.persistence.database.ymk.background.BackgroundInfoDao;
import com.renvivel.thirdparty.com.google.common.hash.Hashing;
import com.renvivel.thirdparty.com.google.common.io.Files;
import com.renvivel.thirdparty.com.google.common.util.concurrent.MoreExecutors;
import com.renvivel.thirdparty.io.reactivex.disposables.CompositeDisposable;
import com.zendevia.gson.Gson;
import com.zendevia.gson.JsonElement;
import com.zendevia.gson.JsonParser;
import com.renvivel.thirdparty.io.reactivex.Completable;
import com.renvivel.thirdparty.io.reactivex.CompletableSource;
import com.renvivel.thirdparty.io.reactivex.Single;
import com.renvivel.thirdparty.io.reactivex.SingleSource;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;
import com.renvivel.thirdparty.io.reactivex.subjects.BehaviorSubject;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

public final class BackgroundDownloader implements BackgroundTask {
  /**
   * Key set on every DownloadTask this downloader builds.
   */
  public final DownloadKey client;
  /**
   * Overall progress from 0.0 to 1.0; as a BehaviorSubject it hands the latest value to each new
   * subscriber.
   */
  public final BehaviorSubject<Double> progress = BehaviorSubject.create();
  /**
   * Disposing this cancels the running DownloadTask through the action added in
   * createDownloadSingle and makes every later throwIfCancelled call throw.
   */
  public final CompositeDisposable cancellation = new CompositeDisposable();
  /**
   * Priority handed to each DownloadTask.
   */
  public final Priority mode;
  /**
   * Cached, so subscribing more than once runs the pipeline a single time and replays its outcome
   * to all subscribers.
   */
  public final Completable result;

  public BackgroundDownloader(DownloaderBuilder builder) {
    this.client = DownloaderBuilder.getClient(builder);
    this.mode = DownloaderBuilder.getMode(builder);
    // Holds the queried metadata so the unzip step can reach it.
    AtomicReference ref = new AtomicReference<>();
    // A builder without a guid fails here with AssertionError before any pipeline is built.
    if (DownloaderBuilder.getGuid(builder) == null) {
      throw new AssertionError();
    }
    String guid = DownloaderBuilder.getGuid(builder);
    Objects.requireNonNull(guid);
    // Nothing runs until the first subscription: defer postpones the request, subscribeOn puts it
    // on the io scheduler, and the logging hooks sit after map so parse failures are logged as
    // query failures too.
    this.result =
        Single.defer(QueryMetadataCallable.create(this, guid))
            .subscribeOn(Schedulers.io())
            .map(MetadataParser.create(guid))
            .doOnSuccess(QueryMetadataSuccessConsumer.create(guid))
            .doOnError(QueryMetadataFailureConsumer.create(guid))
            .flatMap(SetReferenceFunction.create(this, ref, builder))
            .flatMapCompletable(UnzipFunction.create(this, ref))
            .cache();
  }

  @Override
  public final Completable getResult() {
    return this.result;
  }

  /**
   * Turns a disposed cancellation into a CancellationException, which the surrounding step emits
   * as an error down the chain.
   */
  public final void throwIfCancelled() {
    if (this.cancellation.isDisposed()) throw new CancellationException();
  }

  /**
   * Builds the download for one item: defer creates and enqueues the task only at subscription,
   * observeOn moves the MD5 check onto the io scheduler whatever thread completes the download,
   * and the two hooks log the outcome.
   */
  public final Single<File> downloadSingle(DownloadItem item) {
    // Throws NullPointerException at once when item is null.
    item.getClass();
    return Single.defer(CreateDownloadCallable.create(this, item))
        .observeOn(Schedulers.io())
        .map(Md5CheckFunction.create(this, item))
        .doOnSuccess(CreateDownloadSuccessConsumer.create(item))
        .doOnError(CreateDownloadFailureConsumer.create(item));
  }

  /**
   * Creates the DownloadTask writing to a file chosen by StoragePaths for the guid and URL, wires
   * progress and cancellation to it, and bridges the enqueued future into a SingleSource that
   * yields the downloaded file.
   */
  public static SingleSource createDownloadSingle(
      BackgroundDownloader downloader, DownloadItem item) throws Exception {
    Logger2.info("BackgroundDownloader", "[createDownloadSingle] start. guid=" + item.guid);
    // A malformed url throws here, which the deferring Single reports as its error.
    URI url = new URI(item.url);
    DownloadTask task =
        new DownloadTask.Builder(url, StoragePaths.createDownloadFile(item.guid, url))
            .setMaxParallel(Limits.clampedVersion())
            .setPriority(downloader.mode)
            .setKey(downloader.client)
            .setTracker(TaskListener.NOOP)
            .build();
    // Raw download fractions are rescaled by updateProgress into the 0.05 to 0.85 band.
    task.addProgressListener(fraction -> updateProgress(downloader, fraction));
    // If cancellation is already disposed, CompositeDisposable disposes this action immediately,
    // so the task is cancelled right away.
    downloader.cancellation.add(Disposables.fromAction(() -> task.cancel(true)));
    // 0.05 marks the start of the download band.
    downloader.progress.onNext(0.05D);
    return FutureBridge.toSource(
        InitProviders.getNetworkClient().enqueueDownload(task), MoreExecutors.directExecutor());
  }

  /**
   * First pipeline step: resets progress to 0.0 and requests metadata for a one-element guid list;
   * MetadataParser reads the response.
   */
  public static SingleSource queryMetadata(BackgroundDownloader downloader, String guid)
      throws Exception {
    Logger2.info("BackgroundDownloader", "[queryMetadata] start. guid=" + guid);
    downloader.progress.onNext(0.0D);
    return new ContentVersionRequest(Collections.singletonList(guid), "2.0").execute();
  }

  /**
   * Records the item where createUnzipSingle can read it, then returns the download Single for
   * that item.
   */
  public static SingleSource storeAndDownload(
      BackgroundDownloader downloader,
      AtomicReference reference,
      DownloaderBuilder builder,
      DownloadItem item) throws Exception {
    reference.set(item);
    return downloader.downloadSingle(item);
  }

  /**
   * Unzips, moves the folder into place, then parses and stores the template; the item comes from
   * the shared reference because this step receives only the File.
   */
  public static CompletableSource createUnzipSingle(
      BackgroundDownloader downloader, AtomicReference reference, File zipFile)
      throws Exception {
    DownloadItem item = (DownloadItem) reference.get();
    String guid = item.guid;
    Objects.requireNonNull(guid);
    Objects.requireNonNull(zipFile);
    Logger2.info("BackgroundDownloader", "[createUnzipSingle] start. guid=" + guid);
    // For guid g the final folder is the background path plus "/g" and the temporary one that path
    // plus "_temp".
    String targetPath = StoragePaths.getBackgroundPath() + "/" + guid;
    String tempPath = targetPath + "_temp";
    // targetDir is what CancelCheckFunction passes on and what CreateUnzipFailureConsumer deletes,
    // so a failure in unzip, cancel check or rename removes the final folder.
    File targetDir = new File(targetPath);
    // tempDir and the zip are removed by DeleteTempFilesAction when the unzip and rename part
    // ends, whether in success, error or disposal.
    File tempDir = new File(tempPath);
    // Unzip into a temporary folder first, then move it to the final location.
    return Single.fromCallable(() -> {
          // Runs on the io scheduler because the later subscribeOn covers this callable;
          // cancellation is checked only after unzipping finishes. The first doOnError sits before
          // flatMapCompletable, so parse and database errors are logged by the last hook and never
          // delete the folder.
          ZipUnzipper.unzipFile(zipFile, tempDir);
          return tempDir;
        })
        .map(CancelCheckFunction.create(downloader, targetDir))
        .subscribeOn(Schedulers.io())
        .map(RenameUnzippedFunction.create(downloader, targetDir, tempDir, tempPath, targetPath))
        .doFinally(DeleteTempFilesAction.create(zipFile, tempDir))
        .doOnSuccess(CreateUnzipSuccessConsumer.create(guid))
        .doOnError(CreateUnzipFailureConsumer.create(guid, targetDir))
        .flatMapCompletable(unzipDir -> parseAndInsert(downloader, item, (File) unzipDir))
        .doOnError(e -> Logger2.error("BackgroundDownloader", "[createUnzipSingle] failed. guid=" + item.guid + ", zip=" + zipFile, e));
  }

  /**
   * Wraps the database write as a Completable that runs insertToDb on subscription and logs
   * success or failure.
   */
  public static Completable createTemplateSingle(
      BackgroundDownloader downloader, BackgroundInfo template) {
    return Completable.fromAction(InsertDbAction.create(downloader, template))
        .doOnComplete(InsertDbSuccessAction.create(template))
        .doOnError(e -> Logger2.error("BackgroundDownloader", "[insertToDb] failed. guid=" + template.guid, e));
  }

  /**
   * Lets the unzip chain stop after unzipping when cancelled; otherwise returns file unchanged.
   */
  public static File checkCancelledAndPass(BackgroundDownloader downloader, File file)
      throws Exception {
    downloader.throwIfCancelled();
    return file;
  }

  // Maps the download progress into the 5% to 85% part of the overall progress.
  public static void updateProgress(BackgroundDownloader downloader, double fraction) {
    // For fraction 0.5 this gives 0.5 * 0.8 + 0.05 = 0.45; fraction 1.0 gives 0.85.
    double result = fraction * 0.8D + 0.05D;
    downloader.progress.onNext(result);
  }

  /**
   * Builds the BackgroundInfo from the item's metadata and the unzipped folder's canonical path,
   * then checks that the package holds stickers and a thumbnail.
   */
  public static BackgroundInfo parseTemplate(
      BackgroundDownloader downloader, DownloadItem item, File unzipDir) throws Exception {
    Logger2.info("BackgroundDownloader", "[parseTemplate] start. guid=" + item.guid);
    BackgroundInfo.Builder builder =
        (new BackgroundInfo.Builder())
            .setGuid(item.guid)
            .setUsageType(item.type)
            .setExpiredDate(item.expiredDate)
            .setRootFolder(unzipDir.getCanonicalPath());
    // The presence of this file selects the format: version 2 stores its JSON text as data,
    // version 1 stores none.
    File templateFile = new File(unzipDir, "background_template.json");
    if (templateFile.exists()) {
      JsonElement templateJson = readTemplateJson(templateFile);
      builder.setVersion(2);
      Objects.requireNonNull(templateJson);
      builder.setData(templateJson.toString());
    } else {
      builder.setVersion(1);
    }
    BackgroundInfo template = builder.build();
    List backgroundstickers = template.getbackgroundStickers();
    List foregroundstickers = template.getforegroundStickers();
    // The thumbnail path is derived by the built BackgroundInfo, not read from the item.
    File thumbFile = new File(template.getThumbnailPath());
    // Read as (both sticker lists empty) or (thumbnail missing); either case rejects the package
    // with IllegalStateException.
    if (CollectionUtils.isEmpty(backgroundstickers) && CollectionUtils.isEmpty(foregroundstickers)
        || !thumbFile.exists()) {
      StringBuilder message =
          new StringBuilder("Parse background failed, some files not exists, please check guid=");
      message.append(item.guid);
      throw new IllegalStateException(message.toString());
    } else {
      // A cancel noticed here fails before progress reaches 0.95.
      downloader.throwIfCancelled();
      downloader.progress.onNext(0.95D);
      return template;
    }
  }

  /**
   * Parses the folder, logs the outcome, then writes it to the database; a parse error skips the
   * write.
   */
  public static CompletableSource parseAndInsert(
      BackgroundDownloader downloader, DownloadItem item, File unzipDir) throws Exception {
    Objects.requireNonNull(item);
    Objects.requireNonNull(unzipDir);
    return Single.fromCallable(ParseTemplateCallable.create(downloader, item, unzipDir))
        .doOnSuccess(ParseTemplateSuccessConsumer.create(item))
        .doOnError(ParseTemplateFailureConsumer.create(item))
        .flatMapCompletable(CreateTemplateSingleFunction.create(downloader));
  }

  /**
   * A null or empty checksum skips verification; otherwise the file's MD5 hex string must equal it
   * exactly.
   */
  public static File verifyMd5(BackgroundDownloader downloader, DownloadItem item, File file)
      throws Exception {
    if (!TextUtils.isEmpty(item.checksum)) {
      // Reads the whole file to hash it, so a large archive costs a full read here.
      String md5 =
          Files.asByteSource(file).hash(Hashing.md5()).toString();
      if (!TextUtils.equals(item.checksum, md5)) {
        throw new IOException("MD5 check failed");
      }
    }
    downloader.throwIfCancelled();
    // Marks the end of the download band, about 0.85.
    downloader.progress.onNext(0.8500000000000001D);
    return file;
  }

  /**
   * Moves the unzipped folder into place: a plain rename when the final folder is absent,
   * otherwise FileUtils.replaceFile; a failed rename throws IOException naming both paths.
   */
  public static File renameUnzipped(
      BackgroundDownloader downloader,
      File finalTarget,
      File tempTarget,
      String tempPath,
      String targetPath) throws Exception {
    if (!finalTarget.exists()) {
      if (!tempTarget.renameTo(finalTarget)) {
        throw new IOException("Can't rename src='" + tempPath + "' to dst='" + targetPath + '\'');
      }
    } else {
      FileUtils.replaceFile(tempTarget, finalTarget);
    }
    // A cancel seen here still fails the chain, and CreateUnzipFailureConsumer then deletes the
    // folder just moved in.
    downloader.throwIfCancelled();
    downloader.progress.onNext(0.9D);
    return finalTarget;
  }

  /**
   * Parses the whole file as one JSON tree; the reader is closed on success and on failure, and
   * any throwable, checked ones included, is rethrown through ExceptionWrapper.wrap.
   */
  public static JsonElement readTemplateJson(File file) {
    Objects.requireNonNull(file);
    try {
      Reader reader = new FileReader(file);
      JsonElement json;
      try {
        json = new JsonParser().parse(reader);
      } catch (Throwable e) {
        try {
          // A close failure on the error path is ignored so the parse error is the one rethrown.
          reader.close();
        } catch (Throwable ignored) {
        }
        throw e;
      }
      reader.close();
      return json;
    } catch (Throwable e) {
      throw ExceptionWrapper.wrap(e);
    }
  }

  /**
   * Writes the template row through BackgroundInfoDao.replaceRow inside a transaction on the
   * writable database.
   */
  public static void insertToDb(BackgroundDownloader downloader, BackgroundInfo info)
      throws Exception {
    Logger2.info("BackgroundDownloader", "[insertToDb] start. guid=" + info.guid);
    SQLiteDatabase database = YMKDatabase.getWritableDatabase();
    Objects.requireNonNull(database);
    DbUtils.runTaskInTransaction(database, () -> BackgroundInfoDao.replaceRow(database, BackgroundInfoDao.INSTANCE.tableName, BackgroundInfoDao.INSTANCE.toContentValues(info)));
    // Progress reaches 1.0 only after the transaction call returns.
    downloader.progress.onNext(1.0D);
  }
}
