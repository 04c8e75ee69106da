/*
 * Downloads a makeup look and everything it needs, then records it in the database. The look's
 * zip, or a local zip if one is given, is fetched, unpacked and parsed into template data. Its
 * SKUs, background, thumbnail, ID-system components, in-zip files and child files are then
 * downloaded, and the result is written in one transaction. The static create method picks the
 * plain task or a template task, which first requests metadata for the look and its reference
 * elements in groups of 30. Each stage is a static helper linked into a future chain in execute,
 * and the stages share the task's progress tracker, cancel lock and pending result.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Pair;

import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import com.renvivel.thirdparty.com.google.common.collect.Lists;
import com.renvivel.common.network.Pair2;
import com.renvivel.common.network.Keys;
import com.renvivel.common.network.TaskListener;
import com.renvivel.common.network.DownloadJobBuilder;
import com.renvivel.common.network.DownloadTask;
import com.renvivel.common.network.NetworkOperation;
import com.renvivel.common.network.NetworkTask2;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.ApplyEffectUtility;
import com.renvivel.perfectlib.Configuration;
import com.renvivel.perfectlib.DownloadCacheStrategy;
import com.renvivel.perfectlib.SkuDataForProtocol;
import com.renvivel.perfectlib.exceptions.FunStickerNotFoundException;
import com.renvivel.perfectlib.exceptions.IdSystemDataNotFoundException;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImage;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageDao;
import com.renvivel.perfectlib.hc.database.ymk.idusage.IdUsageDao;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.internal.LightweightException;
import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupTemplateParser;
import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupItem;
import com.renvivel.perfectlib.persistence.template.IdSystemInfo;
import com.renvivel.perfectlib.persistence.template.TemplateFactory;
import com.renvivel.perfectlib.persistence.template.TemplateParser;
import com.renvivel.perfectlib.persistence.template.ReferenceElementRecord;
import com.renvivel.perfectlib.persistence.template.ThumbnailRecord;
import com.renvivel.thirdparty.com.google.common.util.concurrent.AsyncFunction;
import com.renvivel.perfectlib.persistence.template.TemplateItem;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.renvivel.thirdparty.com.google.common.util.concurrent.MoreExecutors;
import app.template.BeautyConfig;
import database2.TemplateDao;
import app.db.DbUtils;
import reference.ReferenceElementDao;
import com.renvivel.thirdparty.com.google.common.util.concurrent.FluentFuture;
import com.renvivel.thirdparty.com.google.common.util.concurrent.Futures;
import app.download.DownloadListeners;
import app.remote.fetch.LookMetadataRequest;
import app.makeup.MakeupLook;
import com.renvivel.thirdparty.com.google.common.base.Optional;
import sdk.init.InitProviders;
import sdk.init.Limits;
import com.renvivel.thirdparty.io.reactivex.Single;
import com.renvivel.thirdparty.io.reactivex.Observable;
import background.download.DownloaderBuilder;
import com.renvivel.thirdparty.io.reactivex.android.schedulers.AndroidSchedulers;
import app.network.StoragePaths;
import com.renvivel.common.downloader.ZipUnzipper;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;
import app.prefs.CollectionUtils;
import app.prefs.FileUtils;
import app.prefs.Logger2;
import app.prefs.ExceptionWrapper;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.DataFormatException;
import app.concurrent.ThreadGuard;
import com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture;

/**
 * Holds the factory, the two task kinds, the per-item progress record and the builder that
 * configures and starts a task.
 */
public class MakeupDownloadTasks {

  /**
   * The template task is chosen only when there is no local look zip, preload is off and the
   * metadata is non-null, and then only if it has reference elements, a filter GUID, or force
   * download is set. Every other case gets the plain task. Example: metadata with two reference
   * elements, no zip and no preload gives a TemplateDownloadTask. The same metadata with
   * setPreload(true) gives a MakeupDownloadTask.
   */
  public static MakeupDownloadTask create(Builder builder) {
    if (Builder.lookZipFileOf(builder) == null && !Builder.preloadOf(builder)) {
      if (Builder.metadataOf(builder) != null
          && (!CollectionUtils.isEmpty(Builder.metadataOf(builder).getReferenceElements())
          || !TextUtils.isEmpty(Builder.metadataOf(builder).getFilterGuid())
          || builder.isForceDownloadValue())) {
        return new TemplateDownloadTask(builder, (byte) 0);
      }
      return new MakeupDownloadTask(builder, (byte) 0);
    }
    return new MakeupDownloadTask(builder, (byte) 0);
  }

  public static class MakeupDownloadTask extends NetworkOperation {
    /**
     * One named thread shared by every task. The parse stage of the normal chain and the mapping
     * stage of the preload chain run on it, so these stages of all tasks run one at a time.
     */
    public static final Executor EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactoryBuilder().setNameFormat("DownloadMakeupHandle").build());
    /**
     * Guarded by lock. lockCancel sets it once the result is being committed, and from then on
     * cancel returns false.
     */
    public boolean locked;
    /**
     * Stays null until obtainZip builds the zip download. Until then a non-preload task reports
     * progress 0.
     */
    public volatile DownloadTask downloader;
    /**
     * Set by commitResult just before saveToDatabase reads it back, so it must be assigned first.
     */
    public volatile TaskResult pendingResult;
    public final Object lock = new Object();
    public final ProgressTracker progressTracker = new ProgressTracker();
    public final MakeupItem metadata;
    public final NetworkTaskManager.Priority priority;
    /**
     * Passed both to the superclass and to the zip DownloadTask, so both are keyed the same way.
     */
    public final DownloadTask.DownloadKey key4;
    public final TaskListener networkExecutor;
    public final URI downloadUri;
    public final int expectedCount;
    public final boolean cacheAllowed;
    public final boolean keepFiles;
    public final boolean verifyZip;
    public final DownloadCacheStrategy cacheStrategy;
    public final Configuration.ImageSource imageSource;
    /**
     * throwIfCanceled is called on it before each network enqueue in this class. Builder.build
     * also registers the task on it.
     */
    public final DownloadTaskCancelable queue;
    /**
     * Copied from the builder's forceDownload flag. With preload on, it selects the preload chain
     * in execute, and it decides how reference-element rows are written in writeToDatabase.
     */
    public final boolean batchMode;
    /**
     * When non-null, this is the set of IDs that checkComponents and checkFunSticker require to be
     * present. Null turns both checks off.
     */
    public Set<String> componentIds;
    /**
     * A non-null value makes execute read this local zip instead of downloading downloadUri.
     */
    public final File lookZipFile;
    public final boolean preload;
    /**
     * When set, downloadResources downloads nothing and takes the look's images from the database
     * rows stored under the thumbnail URL.
     */
    public final boolean fromTemplate;

    /**
     * Every setting is read from the builder. The empty-metadata and empty-URL check runs before
     * URI.create, so an IllegalArgumentException is thrown there instead of a URI being built from
     * an empty string. A malformed URL still fails in URI.create.
     */
    public MakeupDownloadTask(Builder builder) {
      super(Builder.keyOf(builder), Builder.targetFileOf(builder));
      this.metadata = Builder.metadataOf(builder);
      this.priority = Builder.priorityOf(builder);
      this.key4 = Builder.keyOf(builder);
      this.networkExecutor = Builder.networkExecutorOf(builder);

      if (MakeupItem.isEmpty(Builder.metadataOf(builder)) || TextUtils.isEmpty(Builder.metadataOf(builder).getUrl())) {
        throw new IllegalArgumentException("Didn't provide metadata, or uri for download");
      }
      this.downloadUri = URI.create(Builder.metadataOf(builder).getUrl());
      this.expectedCount = Builder.expectedCountOf(builder);
      this.cacheAllowed = Builder.cacheAllowedOf(builder);
      this.keepFiles = Builder.keepFilesOf(builder);
      this.verifyZip = Builder.verifyZipOf(builder);
      this.cacheStrategy = Builder.cacheStrategyOf(builder);
      this.imageSource = Builder.imageSourceOf(builder);
      this.queue = Builder.queueOf(builder);
      this.batchMode = Builder.forceDownloadOf(builder);
      this.componentIds = Builder.componentIdsOf(builder);
      this.lookZipFile = Builder.lookZipFileOf(builder);
      this.preload = Builder.preloadOf(builder);
      fromTemplate = Builder.fromTemplateOf(builder);
    }

    /**
     * Delegates to the one-argument constructor, and the byte argument is ignored.
     */
    public MakeupDownloadTask(Builder builder, byte marker) {
      this(builder);
    }

    /**
     * Runs the parser's eye-contact step on the template data with the child-task map, then
     * returns the first downloaded file. A null list fails the requireNonNull, and an empty list
     * fails in get(0).
     */
    public static File applyChildFiles(MakeupTemplateParser processor, TemplateFactory.TemplateDataBuilder result, Map mapForTemplate, List files) {
      processor.processEyeContact(result.getData(), new TaskConfig(mapForTemplate));
      Objects.requireNonNull(files);
      return (File) files.get(0);
    }

    /**
     * The order matters. lockCancel throws if the task was already cancelled and otherwise makes
     * later cancel calls return false, so a cancelled task never starts its database write and a
     * started write is not cut off. pendingResult must be set before saveToDatabase reads it. With
     * cacheAllowed false nothing is saved and the listener's onComplete is not called.
     */
    public static File commitResult(MakeupDownloadTask task, TaskResult result) {
      Objects.requireNonNull(result);
      task.lockCancel();
      task.pendingResult = result;
      if (task.cacheAllowed) {
        task.saveToDatabase();
      }
      return TaskResult.zipFileOf(result);
    }

    /**
     * With keepFiles off, the zip is returned untouched and nothing is deleted. With it on, a
     * missing target is created by renaming the zip. An existing target instead receives
     * FileUtils.copy(zip, folder), and the finally block deletes the zip on success and failure
     * alike. Any failure also deletes the target and rethrows the error wrapped.
     */
    public static File moveZipToFolder(MakeupDownloadTask task, File zip) {
      Objects.requireNonNull(zip);
      File folder = task.getFile();
      try {
        if (task.keepFiles) {
          if (!folder.exists()) {
            if (!zip.renameTo(folder)) {
              throw new IOException(
                  "Can't rename src=\"" + zip + "\" to dst=\"" + folder + "\"");
            }
          } else {
            FileUtils.copy(zip, folder);
          }
          return folder;
        }
        return zip;
      } catch (Throwable t) {
        FileUtils.delete(folder);
        throw ExceptionWrapper.wrap(t);
      } finally {
        if (task.keepFiles) {
          FileUtils.delete(zip);
        }
      }
    }

    /**
     * Failure fallback for the whole chain. It deletes the file at the getZipFile path, and the
     * task folder when keepFiles is on. Errors from these deletions are only logged, so the
     * wrapped original error is what gets thrown. getZipFile may create the parent directory as a
     * side effect. This method never returns normally.
     */
    public static File cleanupOnFailure(MakeupDownloadTask task, Throwable t) {
      final File zipFile = task.getZipFile();
      if (zipFile != null) {
        try {
          FileUtils.delete(zipFile);
        } catch (Throwable t2) {
          Logger2.error("DownloadMakeupHandle", "delete zip file failed. zipFile=" + zipFile, t);
        }
      }
      if (task.keepFiles) {
        final File folder = task.getFile();
        if (folder != null) {
          try {
            FileUtils.delete(folder);
          } catch (Throwable t2) {
            Logger2.error("DownloadMakeupHandle", "delete folder failed. folder=" + folder, t);
          }
        }
      }
      throw ExceptionWrapper.wrap(t);
    }

    /**
     * Any file already at targetPath is removed first. The temp file is deleted whether or not the
     * rename worked. So after a failed rename neither file remains, and a RuntimeException is
     * thrown.
     */
    public static File renameThumbnail(String targetPath, Pair2.KeyFilePair keyFilePair) {
      Objects.requireNonNull(keyFilePair);
      File tmpFile = keyFilePair.getFile();
      File dstFile = new File(targetPath);
      if (dstFile.exists()) {
        FileUtils.delete(dstFile);
      }
      boolean success = tmpFile.renameTo(dstFile);
      FileUtils.delete(tmpFile);
      if (!success) {
        throw new RuntimeException("Failed to rename look thumbnail file");
      }
      return dstFile;
    }

    /**
     * An empty list throws from get(0) rather than returning null.
     */
    public static File firstFile(List files) throws Exception {
      return (File) files.get(0);
    }

    /**
     * Turns a failed SKU into its GUID as a plain value, so the caller can go on without an error.
     */
    public static String logSkuFailure(String guid, Throwable t) throws Exception {
      Logger2.warn("DownloadMakeupHandle", "download sku failed, GUID=" + guid, t);
      return guid;
    }

    /**
     * Path and size are written into the builder before the future completes. Code waiting on the
     * future therefore finds a filled builder when it builds the DownloadImage.
     */
    public static void onThumbnailDownloaded(DownloadImage.DownloadImageBuilder builder,
                                             SettableFuture settableFuture, File file) throws Exception {
      builder.setPath(file.getAbsolutePath());
      builder.setSize(file.length());
      Logger2.info("DownloadMakeupHandle", "download succeed");
      settableFuture.set(file);
    }

    /**
     * Runs inside the transaction opened by saveToDatabase. It writes the look usage row, the
     * template, the reference-element links, the ID-system and filter links, and the downloaded
     * image rows.
     */
    public static void writeToDatabase(TaskResult result,
                                       MakeupDownloadTask downloadOperation, SQLiteDatabase database) {
      List<MakeupLook> lookItems = TaskResult.templateOf(result).getData().makeupLooks;
      if (!CollectionUtils.isEmpty(lookItems)) {
        // Only the first parsed look gets a usage row. Its size is the total size of the task's
        // folder on disk, not of the zip.
        MakeupLook lookItem = lookItems.get(0);
        long size = FileUtils.sizeOf(downloadOperation.getFile());
        // Example: a NAIL category gives NAIL_LOOK, JEWELRY gives JEWELRY_LOOK, and any other
        // category, such as a lip look, falls through to MAKEUP_LOOK.
        IdUsageDao.IdUsageType idModuleType = MakeupLook.Category.NAIL == downloadOperation.metadata.getCategory()
            ? IdUsageDao.IdUsageType.NAIL_LOOK
            : MakeupLook.Category.JEWELRY == downloadOperation.metadata.getCategory()
            ? IdUsageDao.IdUsageType.JEWELRY_LOOK
            : IdUsageDao.IdUsageType.MAKEUP_LOOK;
        IdUsageDao.addOrUpdate(database, new IdUsageDao.IdUsageRow(lookItem.getGuid(), System.currentTimeMillis(), idModuleType,
            downloadOperation.getFile().getAbsolutePath(), size));
        // The look row (MakeupLook) holds no filter GUID: the filter link is the IdSystemInfo row written below.
      }
      TemplateFactory.save(database, TaskResult.templateOf(result));
      // In batch mode, each reference element is stored with the look GUID as its only parent.
      // Otherwise one record is stored for the look GUID itself, with an empty parent list. These
      // updates go through YMKDatabase.getWritableDatabase() rather than the database argument.
      if (downloadOperation.batchMode) {
        if (!downloadOperation.metadata.getReferenceElements().isEmpty()) {
          final Iterable templateItems = Lists.transform(downloadOperation.metadata.getReferenceElements(), MakeupSaveMapper.create(downloadOperation));
          final ImmutableList.Builder listBuilder = ImmutableList.builder();
          for (ReferenceElementRecord item : (Iterable<ReferenceElementRecord>) templateItems) {
            listBuilder.add(item);
          }
          for (ReferenceElementRecord item : (ImmutableList<ReferenceElementRecord>) listBuilder.build()) {
            ReferenceElementDao.updateRecord(YMKDatabase.getWritableDatabase(), item);
          }
        }
      } else {
        final ReferenceElementRecord entity = new ReferenceElementRecord(downloadOperation.metadata.getGuid(), Collections.<String>emptyList());
        ReferenceElementDao.updateRecord(YMKDatabase.getWritableDatabase(), entity);
      }
      // Only components of kind ID_SYSTEM get a link row. Each maps the component ID to a
      // one-element list holding the look GUID, with timestamp 0.
      for (TemplateFactory.SystemItem component : TaskResult.templateOf(result).getData().idSystemComponents.values()) {
        if (component.getType() == TemplateFactory.SystemItem.Kind.ID_SYSTEM) {
          TemplateDao.mergeAndReplace(database, new IdSystemInfo(
              component.getId(),
              Collections.singletonList(downloadOperation.metadata.getGuid()),
              0L));
        }
      }

      // A non-empty filter GUID is linked to the look in the same IdSystemInfo form as the
      // components above.
      if (!TextUtils.isEmpty(downloadOperation.metadata.getFilterGuid())) {
        TemplateDao.mergeAndReplace(database, new IdSystemInfo(
            downloadOperation.metadata.getFilterGuid(),
            Collections.singletonList(downloadOperation.metadata.getGuid()),
            0L));
      }

      // Stores whatever images the result carries. This is an empty list when the result came from
      // the two-argument TaskResult constructor.
      DownloadImageDao.INSTANCE.replaceAll(database, TaskResult.downloadImagesOf(result));
    }

    /**
     * Counts one finished SKU. The tracker posts the new progress only in preload mode.
     */
    public static void onSkuDone(MakeupDownloadTask task) throws Exception {
      task.progressTracker.incrementSku();
    }

    public static void postProgress(MakeupDownloadTask task, double progress) {
      task.notifyProgress(progress);
    }

    /**
     * The background is the tracker's only counted component. It is counted before the future
     * completes, so progress already includes it when waiters resume.
     */
    public static void onBackgroundDownloaded(MakeupDownloadTask task, SettableFuture settableFuture, TemplateFactory.TemplateDataBuilder template) throws Exception {
      Logger2.info("DownloadMakeupHandle", "download background succeed");
      task.progressTracker.incrementComponent();
      settableFuture.set(template);
    }

    /**
     * Map.put keeps one entry per GUID, so a repeated GUID replaces the earlier item instead of
     * adding a second one.
     */
    public static void putIdSystemComponent(Map map, String guid) throws Exception {
      map.put(
          guid,
          new TemplateFactory.SystemItem(
              guid,
              TemplateFactory.SystemItem.Kind.ID_SYSTEM,
              BeautyMode.UNDEFINED,
              BeautyConfig.DOWNLOAD)
      );
    }

    /**
     * Completes with null because only success or failure matters to whatever waits on this
     * future.
     */
    public static void onIdSystemZipDownloaded(SettableFuture settableFuture) throws Exception {
      settableFuture.set(null);
    }

    public static void onSkusDownloaded(SettableFuture settableFuture, TemplateFactory.TemplateDataBuilder template) throws Exception {
      Logger2.info("DownloadMakeupHandle", "download succeed");
      settableFuture.set(template);
    }

    public static void onIdSystemZipFailed(SettableFuture settableFuture, Throwable t) throws Exception {
      Logger2.warn("DownloadMakeupHandle", "download by id system ZIP failed", t);
      settableFuture.setException(t);
    }

    public static boolean isNotEmpty(String itemId) {
      return !TextUtils.isEmpty(itemId);
    }

    public static FluentFuture attachCleanup(MakeupDownloadTask task, FluentFuture chain) {
      return task.withCleanup(chain);
    }

    public static MakeupItem metadataOf(MakeupDownloadTask task) {
      return task.metadata;
    }

    public static ListenableFuture checkFunStickerOf(MakeupDownloadTask task, MakeupItem metadata) {
      return task.checkFunSticker(metadata);
    }

    /**
     * Collects three things in parallel: the look thumbnail, the background, and the component
     * downloads followed by the SKU downloads. It then turns them into a TaskResult.
     */
    public static ListenableFuture downloadResources(MakeupDownloadTask task, TemplateFactory.TemplateDataBuilder template) throws Exception {
      boolean fromTemplate = task.fromTemplate;
      Objects.requireNonNull(template);
      // With fromTemplate set, nothing is downloaded. The image rows already stored under the
      // thumbnail URL become the result's images.
      if (fromTemplate) {
        String url = task.metadata.getThumbnailUrl();
        List<DownloadImage> list =
            DownloadImageDao.INSTANCE.queryByUrl(YMKDatabase.getReadableDatabase(), url);
        return Futures.immediateFuture(new TaskResult(template, list, task.getFile()));
      }

      final String url = task.metadata.getThumbnailUrl();
      final Pair pair =
          Pair.create(
              url,
              new DownloadImage.DownloadImageBuilder()
                  .setUrl(url)
                  .setReferenceId(task.metadata.getGuid())
                  .setType(DownloadImageDao.DownloadImageType.LOOK)
          );
      final ListenableFuture lookThumbnail;
      // Only the FILE image source downloads the thumbnail, into tmp/<look GUID>_thumbnail under
      // the download directory. Any other source fills the thumbnail slot with null.
      if (task.imageSource == Configuration.ImageSource.FILE) {
        Logger2.info("DownloadMakeupHandle", "downloadLookThumbnail url: " + (String) pair.first);
        final String first = (String) pair.first;
        final DownloadImage.DownloadImageBuilder imageBuilder = (DownloadImage.DownloadImageBuilder) pair.second;
        final SettableFuture thumbnailFuture = SettableFuture.create();
        lookThumbnail = thumbnailFuture;
        // Throws here if the queue was cancelled, before any network request is enqueued.
        task.queue.throwIfCanceled();
        ApplyEffectUtility.applyLookResult(
            Observable.fromFuture(InitProviders.getNetworkClient().enqueueDownload(
                new DownloadTask.Builder(URI.create(first), new File(StoragePaths.getDownloadDir() + "/tmp/" + task.metadata.getGuid() + "_thumbnail"))
                    .setPriority(task.priority)
                    .build()))
                .subscribeOn(Schedulers.io())
                .subscribe(CompleteDownloadConsumer.create(imageBuilder, thumbnailFuture), FailThumbnailConsumer.create(thumbnailFuture)));
      } else {
        lookThumbnail = Futures.immediateFuture(null);
      }

      // Building the callable sets the tracker's SKU amount right away, before any SKU download
      // starts, so the SKU share of progress is known early.
      final Callable<ListenableFuture<TemplateFactory.TemplateDataBuilder>> downloadTemplateComponentResources = task.buildCallable(template, task.imageSource);

      final SettableFuture settableFuture = SettableFuture.create();
      final String backgroundUrl = task.metadata.getBackgroundGuid();
      // The background is the single counted component. An empty background GUID is marked done at
      // once, so the component share can still reach 1.0 and the future does not wait.
      task.progressTracker.setComponentAmount(1);
      if (TextUtils.isEmpty(backgroundUrl)) {
        task.progressTracker.incrementComponent();
        settableFuture.set(template);
      } else {
        ApplyEffectUtility.applyLookResult(new DownloaderBuilder(Keys.StringKey.of(backgroundUrl), backgroundUrl)
            .setMode(task.priority)
            .enableIgnoreCache()
            .build()
            .getResult()
            .subscribe(OnBackgroundSucceedAction.create(task, settableFuture, template), ErrorConsumer.create(settableFuture)));
      }
      // Futures.allAsList fails as soon as any of the three inputs fails. The SKU callable runs
      // only after buildResultFuture succeeds, because it sits in transformAsync.
      return FluentFuture.from(Futures.allAsList(lookThumbnail, settableFuture,
          Futures.transformAsync(task.buildResultFuture(template, MakeupTemplateParser.INSTANCE),
              CallableAsyncFunction.create(downloadTemplateComponentResources), MoreExecutors.directExecutor())))
          .transform(ResultWithImagesFunction.create(task, template, pair), MoreExecutors.directExecutor());
    }

    /**
     * Parses makeup_template.xml from the unpacked folder; the trailing slash makes the folder
     * path a prefix for the file name. Parse errors come back in processResult.error instead of
     * being thrown.
     */
    public static ListenableFuture parseTemplate(MakeupDownloadTask task, File folder) throws Exception {
      Objects.requireNonNull(folder);
      MakeupItem metadata = task.metadata;
      Objects.requireNonNull(metadata);
      // The look's metadata goes to the parser: the parsed look takes its category from it.
      TemplateFactory.TemplateDataBuilder processResult = new TemplateFactory.TemplateDataBuilder(new TemplateFactory.TemplateData());
      new TemplateParser(YMKDatabase.getReadableDatabase(),
          new TemplateFactory.TemplateSource(
              folder.getAbsolutePath() + "/",
              "makeup_template.xml",
              BeautyConfig.DOWNLOAD),
          processResult).parseTemplate(metadata, null);

      // The folder is removed before the error check, so with keepFiles off it is deleted even
      // when parsing failed.
      if (!task.keepFiles) {
        FileUtils.delete(folder);
      }

      if (processResult.error != null) {
        return Futures.immediateFailedFuture(processResult.error);
      }
      return Futures.immediateFuture(processResult);
    }

    /**
     * A local look zip skips SKU downloads. Otherwise the callable is invoked at once, which also
     * sets the SKU amount on the tracker.
     */
    public static ListenableFuture downloadSkusIfNeeded(MakeupDownloadTask task, boolean useLocalZip, TemplateFactory.TemplateDataBuilder template) throws Exception {
      if (useLocalZip) {
        return Futures.immediateFuture(template);
      }
      Objects.requireNonNull(template);
      return (ListenableFuture) task.buildCallable(template, task.imageSource).call();
    }

    public static void onIdSystemJsonDownloaded(SettableFuture settableFuture) throws Exception {
      settableFuture.set(null);
    }

    public static void onIdSystemJsonFailed(SettableFuture settableFuture, Throwable t) throws Exception {
      Logger2.warn("DownloadMakeupHandle", "download by id system JSON failed", t);
      settableFuture.setException(t);
    }

    /**
     * True when the template table already holds a row for this JSON URL.
     */
    public static boolean isIdSystemDownloaded(String jsonUrl) throws Exception {
      return TemplateDao.exists(YMKDatabase.getReadableDatabase(), jsonUrl);
    }

    public static DownloadTask downloaderOf(MakeupDownloadTask task) {
      return task.downloader;
    }

    /**
     * Throws when componentIds is set and any of the template's ID-system components is missing
     * from it. Each missing ID is logged before the throw, so one failure reports all gaps. A null
     * set or an empty component map passes unchecked.
     */
    public static ListenableFuture checkComponents(MakeupDownloadTask task, TemplateFactory.TemplateDataBuilder template) {
      if (task.componentIds != null && !template.getData().idSystemComponents.isEmpty()) {
        boolean allExists = true;
        for (TemplateFactory.SystemItem datum : template.getData().idSystemComponents.values()) {
          if (!task.componentIds.contains(datum.getId())) {
            Logger2.debug("DownloadMakeupHandle",
                "preload look lack of download component item id=" + datum.getId() + " look guid=" + task.metadata.getGuid());
            allExists = false;
          }
        }
        if (!allExists) {
          throw new IdSystemDataNotFoundException("preload look failed, guid=" + task.metadata.getGuid());
        }
        return Futures.immediateFuture(template);
      }
      return Futures.immediateFuture(template);
    }

    public static void onSkuTaskFailed(SettableFuture settableFuture, Throwable t) throws Exception {
      Logger2.warn("DownloadMakeupHandle", "download sku task failed", t);
      settableFuture.setException(t);
    }

    /**
     * Looks up or downloads one SKU according to the task's cache strategy. onErrorReturn turns a
     * failure into a value, so one bad SKU does not fail the list built in downloadSkus. doFinally
     * runs on success, error or disposal.
     */
    public static Single downloadSku(MakeupDownloadTask makeupDownloadTask, Configuration.ImageSource imageSource, String skuGuid) throws Exception {
      return ApplyEffectUtility.useSkuByCacheStrategy(
          skuGuid,
          makeupDownloadTask.cacheStrategy,
          imageSource,
          makeupDownloadTask.queue,
          makeupDownloadTask.priority,
          false,
          null
      )
          .map(ResultValueFunction.getInstance())
          .onErrorReturn(ErrorMessageFunction.create(skuGuid))
          .doFinally(ActionInvoker.create(makeupDownloadTask));
    }

    public static ProgressTracker progressTrackerOf(MakeupDownloadTask task) {
      return task.progressTracker;
    }

    public static void onBackgroundFailed(SettableFuture settableFuture, Throwable t) throws Exception {
      Logger2.warn("DownloadMakeupHandle", "download background task failed", t);
      settableFuture.setException(t);
    }

    public static FluentFuture attachCleanupChain(MakeupDownloadTask task, FluentFuture chain) {
      return task.withCleanup(chain);
    }

    /**
     * The result carries no images, so writeToDatabase replaces the image rows with an empty list.
     */
    public static TaskResult toTaskResult(MakeupDownloadTask task, TemplateFactory.TemplateDataBuilder template) {
      return new TaskResult(template, task.getFile());
    }

    /**
     * The DownloadImage is built only here, after the thumbnail callback has filled in its path
     * and size.
     */
    public static TaskResult toTaskResultWithThumbnail(MakeupDownloadTask task, TemplateFactory.TemplateDataBuilder template, Pair pair) {
      return new TaskResult(template,
          Collections.singletonList(((DownloadImage.DownloadImageBuilder) pair.second).build()), task.getFile());
    }

    public static void onThumbnailFailed(SettableFuture settableFuture, Throwable t) throws Exception {
      Logger2.warn("DownloadMakeupHandle", "download look thumbnail failed", t);
      settableFuture.setException(t);
    }

    /**
     * For a local zip, the GUIDs of every template item and texture that pass the filter are
     * handed to the consumer with the template's component map. blockingAwait holds the calling
     * thread until all are processed. Other results pass through unchanged.
     */
    public static TaskResult collectIdSystemComponents(boolean useLocalZip, TaskResult result) {
      if (useLocalZip) {
        Objects.requireNonNull(result);
        TemplateFactory.TemplateDataBuilder template = TaskResult.templateOf(result);
        final Map<String, TemplateFactory.SystemItem> itemMap = template.getData().idSystemComponents;
        final Collection<TemplateItem> templateItems = template.getData().templateItems;
        final Collection<ThumbnailRecord> thumbnailItems = template.getData().textures;
        Observable.merge(
            Observable.fromIterable(templateItems).map(TemplateGuidMapper.create()),
            Observable.fromIterable(thumbnailItems).map(ThumbnailGuidMapper.create())
        ).filter(ValidIdPredicate.getInstance())
            .doOnNext(IdSystemComponentConsumer.create(itemMap))
            .ignoreElements()
            .blockingAwait();
      }
      return result;
    }

    public static boolean verifyZipOf(MakeupDownloadTask task) {
      return task.verifyZip;
    }

    /**
     * Links one reference element to the task's look: the element GUID is the key, and the only
     * parent is the look GUID.
     */
    public static ReferenceElementRecord toTemplateRecord(MakeupDownloadTask task, MakeupItem.ReferenceElement item) {
      Objects.requireNonNull(item);
      String itemGuid = item.guid;
      String lookGuid = task.metadata.getGuid();
      return new ReferenceElementRecord(itemGuid, Collections.singletonList(lookGuid));
    }

    /**
     * Builds template data from the metadata alone, without reading any unpacked files. An absent
     * result becomes a failed future with DataFormatException instead of a thrown exception.
     */
    public static ListenableFuture parseZipInfo(MakeupItem metadata) throws Exception {
      Objects.requireNonNull(metadata);
      ThreadGuard.check();
      final Optional<TemplateFactory.TemplateData> optional = MakeupTemplateParser.INSTANCE.toProcessData(metadata, BeautyConfig.DOWNLOAD);
      if (optional.isPresent()) {
        return Futures.immediateFuture(new TemplateFactory.TemplateDataBuilder(optional.get()));
      }
      return Futures.immediateFailedFuture(new DataFormatException("[getProcessResult] parse zip info failed."));
    }

    /**
     * Unpacks the chain's zip into a sibling folder named after the task folder plus "_temp", then
     * hands the unpacked folder and the original zip to the callback.
     */
    public static ListenableFuture copyToTemp(MakeupDownloadTask makeupDownloadTask, FluentFuture chain, File zip) throws Exception {
      return FluentFuture.from(ZipUnzipper.unzipAsync(chain, new File(makeupDownloadTask.getFile().getAbsolutePath() + "_temp"), MoreExecutors.directExecutor()))
          .transform(new CopyToTempCallback(makeupDownloadTask, zip), MoreExecutors.directExecutor());
    }

    public static ListenableFuture verifyFunSticker(MakeupDownloadTask task, MakeupItem metadata) {
      return task.checkFunSticker(metadata);
    }

    /**
     * flatMapSingle subscribes to every SKU at once, so downloads overlap and the results may
     * arrive in any order. An empty GUID collection still completes the future with the template.
     * The same future that was passed in is returned.
     */
    public static ListenableFuture downloadSkus(MakeupDownloadTask task,
                                                Collection skuGuids,
                                                Configuration.ImageSource imageSource,
                                                SettableFuture settableFuture,
                                                TemplateFactory.TemplateDataBuilder template) throws Exception {
      ApplyEffectUtility.applyLookResult(Observable.fromIterable(skuGuids)
          .flatMapSingle(ImageSourceMapper.create(task, imageSource))
          .toList()
          .subscribe(TemplateSaveConsumer.create(
                  settableFuture,
                  template),
              ThrowableConsumer.create(settableFuture))
      );
      return settableFuture;
    }

    /**
     * Produces the unpacked look either from the local zip or from a fresh download of
     * downloadUri. Both paths then go through the same unpacking step.
     */
    public static ListenableFuture obtainZip(MakeupDownloadTask task, boolean useLocalZip) throws Exception {
      if (useLocalZip) {
        File lookZipFile = task.lookZipFile;
        Objects.requireNonNull(lookZipFile, "zipFile can't be null");
        // The zip is unpacked next to the task folder first; the unpacked folder then takes the folder's place.
        final FluentFuture<File> localZip = FluentFuture.from(Futures.immediateFuture(lookZipFile));
        return localZip.transformAsync(CopyToTempFunction.create(task, localZip), MoreExecutors.directExecutor())
            .transform(WrapFutureFunction.create(task), MoreExecutors.directExecutor());
      }
      final URI uri = task.downloadUri;
      final File zipFile = task.getZipFile();
      // getZipFile returns null when its directory can't be created. That becomes a failed future
      // here rather than an exception.
      if (zipFile == null) {
        return Futures.immediateFailedFuture(new IOException("Create zip file failed"));
      }
      // The download is stored on the task before it is enqueued, so downloaderOf and
      // computeProgress can read its progress from then on.
      task.downloader = new DownloadTask.Builder(uri, zipFile)
          .setPriority(task.priority)
          .setMaxParallel(Limits.clampedVersion())
          .setKey(task.key4)
          .setTracker(task.networkExecutor)
          .build();
      // The listener is attached before the cancel check and the enqueue, so no progress event can
      // be missed.
      task.downloader.addProgressListener(MakeupProgressListener.create(task));
      task.queue.throwIfCanceled();
      final FluentFuture<File> download = FluentFuture.from(InitProviders.getNetworkClient().enqueueDownload(task.downloader));
      return download.transformAsync(CopyToTempFunction.create(task, download), MoreExecutors.directExecutor())
          .transform(WrapDownloadFunction.create(task), MoreExecutors.directExecutor());
    }

    /**
     * A local look zip needs no component downloads, so the result is built from the template at
     * once. Otherwise no parser is passed, so buildResultFuture schedules no child downloads.
     */
    public static ListenableFuture buildResultIfNeeded(MakeupDownloadTask task, boolean useLocalZip, TemplateFactory.TemplateDataBuilder template) throws Exception {
      if (useLocalZip) {
        return Futures.immediateFuture(new TaskResult(template, task.getFile()));
      }
      Objects.requireNonNull(template);
      return task.buildResultFuture(template, null);
    }

    /**
     * Downloads a file from inside the look zip into tmp/<saveName> under the download directory.
     * The tmp directory is created first, and a cancelled queue throws before anything is
     * enqueued. The downloaded response is then mapped with targetPath.
     */
    public static ListenableFuture<File> downloadInZipFile(String downloadUrl, String saveName, String targetPath, DownloadTaskCancelable queue) {
      new File(StoragePaths.getDownloadDir() + "/tmp/").mkdirs();
      queue.throwIfCanceled();
      final NetworkTask2 inZipDownloader = new DownloadJobBuilder()
          .setUri(URI.create(downloadUrl))
          .setDestFile(new File(StoragePaths.getDownloadDir() + "/tmp/" + saveName))
          .setTracker(DownloadListeners.noOpListener)
          .setMaxParallel(Limits.clampedVersion())
          .build(InitProviders.getNetworkClient());

      ListenableFuture future = inZipDownloader.executeWithListener(null);
      // The callback gets both the future and the downloader, so a failed future can be followed
      // up on the downloader.
      Futures.addCallback(future, new CancelOnFailureCallback(future, inZipDownloader), MoreExecutors.directExecutor());
      return FluentFuture.from(future).transform(ResponseStringMapper.create(targetPath), MoreExecutors.directExecutor());
    }

    public static ListenableFuture callAsync(Callable callable) throws Exception {
      return (ListenableFuture) callable.call();
    }

    public static File downloadedFileOf(Pair2.KeyFilePair downloadRet) {
      Objects.requireNonNull(downloadRet);
      return downloadRet.getFile();
    }

    /**
     * The GUIDs are copied into a new list, so later changes to the template's SKU set don't
     * affect this run. Each call creates a fresh future and resets the SKU amount to the copied
     * size.
     */
    public final Callable<ListenableFuture<TemplateFactory.TemplateDataBuilder>> buildCallable(TemplateFactory.TemplateDataBuilder template, Configuration.ImageSource imageSource) {
      SettableFuture settableFuture = SettableFuture.create();
      final Collection skuGuids = new ArrayList<>(template.getData().skuGuids);
      progressTracker.setSkuAmount(skuGuids.size());
      return DownloadCallable.create(this, skuGuids, imageSource, settableFuture, template);
    }

    /**
     * The listener's onComplete is called only after the transaction helper returns.
     */
    public final void saveToDatabase() {
      final TaskResult result = this.pendingResult;
      final SQLiteDatabase database = YMKDatabase.getWritableDatabase();
      DbUtils.runTaskInTransaction(database, DatabaseRunnable.create(result, this, database));
      networkExecutor.onComplete();
    }

    /**
     * Adds one future per child task, plus one more that waits for all of them and then runs the
     * parser step with the merged task map. Example: groups holding 2 and 1 tasks add 3 child
     * futures and 1 combined future, 4 in all. Tasks with the same key in different groups keep
     * only the later one in the merged map. No child tasks means nothing is added.
     */
    public final void addChildDownloads(
        TemplateFactory.TemplateDataBuilder template,
        MakeupTemplateParser processor,
        Map<String, Map<String, ResourceDownloadTask>> childDownloadTasksMap,
        Collection<ListenableFuture<File>> resultFuture) {
      final List childDownloadFutures = new ArrayList<>();
      Map allTaskMap = new ConcurrentHashMap<>();
      for (Map.Entry<String, Map<String, ResourceDownloadTask>> entry : childDownloadTasksMap.entrySet()) {
        allTaskMap.putAll(entry.getValue());
        for (ResourceDownloadTask childTask : entry.getValue().values()) {
          childDownloadFutures.add(FluentFuture.from(
              ResourceDownloadTask.createRequest(entry.getKey(), childTask, priority)
                  .build(InitProviders.getNetworkClient())
                  .executeWithListener(null))
              .transform(ResponseMapper.getInstance(), MoreExecutors.directExecutor()));
        }
      }
      if (!childDownloadFutures.isEmpty()) {
        resultFuture.addAll(childDownloadFutures);
        resultFuture.add(FluentFuture.from(Futures.allAsList(childDownloadFutures))
            .transform(ListWithMapMapper.create(processor, template, allTaskMap), MoreExecutors.directExecutor()));
      }
    }

    /**
     * Throws FunStickerNotFoundException directly instead of returning a failed future. The check
     * applies only when componentIds is set and the look has a filter GUID.
     */
    public final ListenableFuture<MakeupItem> checkFunSticker(MakeupItem makeupMetadata) {
      if (componentIds != null && !TextUtils.isEmpty(makeupMetadata.getFilterGuid())) {
        if (!componentIds.contains(makeupMetadata.getFilterGuid())) {
          Logger2.debug("DownloadMakeupHandle",
              "preload look lack of fun sticker item id=" + makeupMetadata.getFilterGuid() + " look guid=" + makeupMetadata.getGuid());
          throw new FunStickerNotFoundException("no fun sticker \"" + makeupMetadata.getFilterGuid() + "\" for look \"" + makeupMetadata.getGuid()
              + "\"");
        }
        return Futures.immediateFuture(makeupMetadata);
      }
      return Futures.immediateFuture(makeupMetadata);
    }

    /**
     * Runs under the same lock as cancel. A task cancelled first fails here, and a task locked
     * first can no longer be cancelled.
     */
    public final void lockCancel() {
      synchronized (lock) {
        checkNotCancelled();
        locked = true;
      }
    }

    /**
     * Returns false once the result is being committed, so the caller learns the cancel had no
     * effect.
     */
    @Override
    public boolean cancel() {
      synchronized (lock) {
        if (locked) {
          return false;
        }
        return super.cancel();
      }
    }

    /**
     * Delegates to the tracker, which handles preload and non-preload progress differently.
     */
    @Override
    public double getProgress() {
      return progressTracker.computeProgress();
    }

    public final void checkNotCancelled() {
      if (isCancelled()) {
        throw new LightweightException("Future had been cancelled.");
      }
    }

    /**
     * Returns the same chain, with the cleanup callback attached on the direct executor so it runs
     * on whichever thread completes the chain.
     */
    public final FluentFuture<File> withCleanup(FluentFuture<File> chain) {
      Futures.addCallback(chain, new CleanupCallback(this, null), MoreExecutors.directExecutor());
      return chain;
    }

    /**
     * True when the metadata names an in-zip URL. buildResultFuture then adds downloads of files
     * from inside the look zip.
     */
    public final boolean hasLookZip() {
      return !TextUtils.isEmpty(metadata.getInZipUrl());
    }

    public final File getZipFile() {
      // Its folder is made here; null when it can't be.
      final File zipFile = new File(StoragePaths.getDownloadFilePath(metadata));
      // The parent directory is created here when missing. If it neither exists nor can be
      // created, null is returned.
      return zipFile.getParentFile().isDirectory() || zipFile.getParentFile().mkdirs() ? zipFile : null;
    }

    /**
     * Builds the whole chain and links the task's future to it. Nothing waits here: each stage
     * runs when the one before it completes.
     */
    public void execute(NetworkTaskManager taskManager) {
      SettableFuture resultFuture = getFuture();
      FluentFuture chain;
      // The preload batch chain checks the fun sticker, maps the metadata on EXECUTOR, and then
      // runs the two template stages. It never calls obtainZip, so no look zip is fetched and
      // downloader stays null.
      if (preload && batchMode) {
        chain = FluentFuture.from(Futures.immediateFuture(metadata))
            .transformAsync(CheckFunStickerFunction.create(this), MoreExecutors.directExecutor())
            .transformAsync(MakeupFutureMapper.getInstance(), EXECUTOR)
            .transformAsync(TemplateFutureMapper.create(this), MoreExecutors.directExecutor())
            .transformAsync(LoadTemplateFunction.create(this), MoreExecutors.directExecutor());
      } else {
        // The normal chain runs in this order: metadata stage, zip obtained (local or downloaded),
        // parse on EXECUTOR, SKUs, resources, and the local-zip component pass.
        boolean useLocalZip = lookZipFile != null;
        chain = FluentFuture.from(Futures.immediateFuture(metadata))
            .transformAsync(GetMakeupFutureFunction.create(this), MoreExecutors.directExecutor())
            .transformAsync(StartZipDownloadFunction.create(this, useLocalZip), MoreExecutors.directExecutor())
            .transformAsync(ParseZipFileFunction.create(this), EXECUTOR)
            .transformAsync(SkuDownloadFunction.create(this, useLocalZip), MoreExecutors.directExecutor())
            .transformAsync(ResolveTemplateFunction.create(this, useLocalZip), MoreExecutors.directExecutor())
            .transform(LocalZipComponentsFunction.create(useLocalZip), MoreExecutors.directExecutor());
      }
      // Any Throwable from any stage, including the commit, goes to the cleanup fallback. That
      // fallback rethrows, so the task's future still fails with the wrapped error.
      resultFuture.setFuture(FluentFuture.from(chain.transform(CommitResultFunction.create(this), MoreExecutors.directExecutor()))
          .catching(Throwable.class, CleanupOnFailureFunction.create(this), MoreExecutors.directExecutor()));
    }

    /**
     * Gathers every extra download the template needs and counts them as the tracker's inner
     * files. The result is ready once all of them finish.
     */
    public final ListenableFuture<TaskResult> buildResultFuture(TemplateFactory.TemplateDataBuilder template, MakeupTemplateParser processor) {
      Map<String, Map<String, ResourceDownloadTask>> childDownloadTasksMap;
      if (processor != null) {
        childDownloadTasksMap = processor.buildPatternMap(metadata);
      } else {
        childDownloadTasksMap = Collections.emptyMap();
      }
      // With nothing to download, the result is returned at once and the inner-file amount stays
      // unset. An unset amount contributes 0 in preload progress.
      if (template.getData().idSystemComponents.isEmpty() && template.getData().zipComponents.isEmpty() && !hasLookZip() && childDownloadTasksMap.isEmpty()) {
        return Futures.immediateFuture(new TaskResult(template, getFile()));
      }
      Collection futures = new ArrayList<>();
      // A copy, so removing reference elements below leaves the template's own component map
      // untouched.
      Map components = new HashMap<>(template.getData().idSystemComponents);
      // Outside preload, components that are also reference elements of the look are removed, so
      // they are not downloaded here.
      if (!preload) {
        for (MakeupItem.ReferenceElement element : metadata.getReferenceElements()) {
          components.remove(element.guid);
        }
      }
      for (TemplateFactory.SystemItem component : (Collection<TemplateFactory.SystemItem>) components.values()) {
        String lookGuid = metadata.getGuid();
        SettableFuture settableFuture = SettableFuture.create();
        ApplyEffectUtility.applyLookResult(component.getDownloadMaybe(lookGuid, priority, queue).ignoreElement()
            .subscribe(TaskRunAction.create(settableFuture), ErrorConsumer3.create(settableFuture)));
        futures.add(settableFuture);
      }
      for (SkuDataForProtocol.DownloadTask entry : template.getData().zipComponents.values()) {
        String lookGuid = metadata.getGuid();
        SettableFuture settableFuture = SettableFuture.create();
        ApplyEffectUtility.applyLookResult(entry.run(lookGuid, priority, queue)
            .subscribe(ResultConsumer.create(settableFuture), ErrorConsumer2.create(settableFuture)));
        futures.add(settableFuture);
      }
      // The first look and the first template item whose GUID matches each add one in-zip download
      // from the same URL, both saved under the look GUID as name. So a look zip adds up to two
      // futures.
      if (hasLookZip()) {
        for (MakeupLook lookItem : template.getData().makeupLooks) {
          if (metadata.getGuid().equals(lookItem.getGuid())) {
            futures.add(downloadInZipFile(metadata.getInZipUrl(), metadata.getGuid(), lookItem.getThumbnailUrl(), queue));
            break;
          }
        }
        for (TemplateItem look : template.getData().templateItems) {
          if (metadata.getGuid().equals(look.getGuid())) {
            futures.add(downloadInZipFile(metadata.getInZipUrl(), metadata.getGuid(), look.getPath(), queue));
            break;
          }
        }
      }
      if (processor != null) {
        addChildDownloads(template, processor, childDownloadTasksMap, futures);
      }
      // Example: 2 ID-system components, 1 zip component, 2 in-zip files and 3 child tasks (4
      // futures) give an inner-file amount of 9.
      progressTracker.setInnerFilesAmount(futures.size());
      NetworkTaskFileCallback progressCallback = new NetworkTaskFileCallback(this);
      // One shared callback is registered on every future.
      for (ListenableFuture future : (Collection<ListenableFuture>) futures) {
        Futures.addCallback(future, progressCallback, MoreExecutors.directExecutor());
      }
      // Fails if any single download fails, and otherwise maps the template into the final result.
      return FluentFuture.from(Futures.allAsList(futures))
          .transform(ComponentMapper.create(this, template), MoreExecutors.directExecutor());
    }

    /**
     * The zipFile field holds whatever file the constructor was given, which in this class is the
     * task's folder from getFile().
     */
    public static final class TaskResult {
      public final TemplateFactory.TemplateDataBuilder template;
      public final List<DownloadImage> downloadImages;
      public final File zipFile;

      public TaskResult(TemplateFactory.TemplateDataBuilder template, File file) {
        this(template, Collections.emptyList(), file);
      }

      public TaskResult(TemplateFactory.TemplateDataBuilder template, List<DownloadImage> downloadImages, File file) {
        this.template = template;
        this.downloadImages = downloadImages;
        this.zipFile = file;
      }

      public static TemplateFactory.TemplateDataBuilder templateOf(TaskResult result) {
        return result.template;
      }

      public static List downloadImagesOf(TaskResult result) {
        return result.downloadImages;
      }

      public static File zipFileOf(TaskResult result) {
        return result.zipFile;
      }
    }

    /**
     * A negative amount means not yet known, and that part adds 0 to the progress. The counters
     * are atomic, so download callbacks on different threads can increment them safely.
     */
    public final class ProgressTracker {
      public MakeupDownloadTask task = MakeupDownloadTask.this;
      public volatile int skuAmount = -1;
      public volatile int innerFilesAmount = -1;
      public volatile int componentAmount = -1;
      public final AtomicInteger skuProgress = new AtomicInteger();
      public final AtomicInteger innerFilesProgress = new AtomicInteger();
      public final AtomicInteger componentProgress = new AtomicInteger();

      public final void incrementSku() {
        skuProgress.incrementAndGet();
        notifyProgress();
      }

      /**
       * An amount of 0 is allowed. With a progress count of 0 the equality check in
       * computeProgress yields 1.0, so there is no division by zero.
       */
      public final void setSkuAmount(int skuAmount) {
        if (skuAmount < 0) {
          throw new IllegalArgumentException("skuAmount can not be negative!");
        }
        this.skuAmount = skuAmount;
      }

      public final void incrementInnerFile() {
        innerFilesProgress.incrementAndGet();
        notifyProgress();
      }

      public final void setInnerFilesAmount(int innerFilesAmount) {
        if (innerFilesAmount < 0) {
          throw new IllegalArgumentException("innerFilesAmount can not be negative!");
        }
        this.innerFilesAmount = innerFilesAmount;
      }

      public final void incrementComponent() {
        componentProgress.incrementAndGet();
        notifyProgress();
      }

      public final void setComponentAmount(int componentAmount) {
        this.componentAmount = 1;
      }

      /**
       * In preload, progress is 0.2 plus the SKU ratio weighted at about 0.32, and the inner-file
       * and component ratios weighted at 0.24 each, which adds up to 1.0. Example: 2 of 4 SKUs, 0
       * of 3 inner files and 1 of 1 component gives 0.5×0.32 + 0.2 + 0 + 0.24 = 0.6.
       */
      public final double computeProgress() {
        MakeupDownloadTask task = this.task;
        if (task.preload) {
          // a fixed 20% base plus weighted sku, inner file and component progress
          return (skuAmount < 0 ? 0.0 : skuProgress.get() == skuAmount ? 1.0 : (double) skuProgress.get() / skuAmount) * 0.32000000000000006 + 0.2
              + (innerFilesAmount < 0 ? 0.0 : innerFilesProgress.get() == innerFilesAmount ? 1.0 : (double) innerFilesProgress.get() / innerFilesAmount) * 0.24
              + (componentAmount >= 0 ? componentProgress.get() == componentAmount ? 1.0 : (double) componentProgress.get() / componentAmount : 0.0) * 0.24;
        }
        // Outside preload, only the zip download's own progress counts. It is 0.0 until obtainZip
        // has created the downloader.
        if (MakeupDownloadTask.downloaderOf(task) != null) {
          return MakeupDownloadTask.downloaderOf(this.task).currentProgress();
        }
        return 0.0;
      }

      /**
       * Posts progress only in preload. Other tasks report progress only when asked through
       * getProgress.
       */
      public final void notifyProgress() {
        MakeupDownloadTask task = this.task;
        if (task.preload) {
          MakeupDownloadTask.postProgress(task, computeProgress());
        }
      }

      @Override
      public final String toString() {
        // The component counters are not included in this text.
        return "sku progress=" + skuProgress + "/" + skuAmount + ", inner files progress=" + innerFilesProgress + "/" + innerFilesAmount;
      }
    }
  }

  /**
   * Used when the look has reference elements, a filter GUID or force download. It requests
   * metadata for the look and its elements first, then hands the gathered results to the task
   * manager.
   */
  public static final class TemplateDownloadTask extends MakeupDownloadTask {
    /**
     * Written through setProgressValue and returned by getProgress instead of the tracker's value.
     */
    public volatile double progressValue;
    public final List<String> itemIds = new ArrayList<>();
    /**
     * Kept in the same order as itemIds, holding each item's download size for weighting progress.
     */
    public final List<DownloadProgress> progressItems = new ArrayList<>();
    public final com.renvivel.thirdparty.io.reactivex.functions.Consumer<Pair2.KeyDoublePair> responseCallback = new ProgressAverageConsumer(this);
    public final boolean forceRefresh;
    public final String forcedGuid;
    public final boolean cacheFirst;
    public final boolean keepZip;
    public final boolean verifyZipFile;

    /**
     * The look's own GUID comes first in both lists, followed by each reference element GUID with
     * its size.
     */
    public TemplateDownloadTask(Builder builder) {
      super(builder, (byte) 0);

      itemIds.add(Builder.metadataOf(builder).getGuid());
      progressItems.add(new DownloadProgress(Builder.metadataOf(builder).getGuid(), Builder.metadataOf(builder).getDownloadFileSize()));
      for (MakeupItem.ReferenceElement element : Builder.metadataOf(builder).getReferenceElements()) {
        itemIds.add(element.guid);
        progressItems.add(new DownloadProgress(element.guid, element.size));
      }
      String guid;
      // forcedGuid holds the look GUID only under force download, and is the empty string
      // otherwise.
      if (builder.isForceDownloadValue()) {
        forceRefresh = true;
        guid = Builder.metadataOf(builder).getGuid();
      } else {
        forceRefresh = false;
        guid = "";
      }
      forcedGuid = guid;
      cacheFirst = Builder.cacheAllowedOf(builder);
      keepZip = Builder.keepFilesOf(builder);
      verifyZipFile = Builder.verifyZipOf(builder);
    }

    public TemplateDownloadTask(Builder builder, byte marker) {
      this(builder);
    }

    public static boolean keepZipOf(TemplateDownloadTask task) {
      return task.keepZip;
    }

    public static com.renvivel.thirdparty.io.reactivex.functions.Consumer responseCallbackOf(TemplateDownloadTask task) {
      return task.responseCallback;
    }

    public static boolean cacheFirstOf(TemplateDownloadTask task) {
      return task.cacheFirst;
    }

    /**
     * Returns the value it stored, so it can be used as a mapping step.
     */
    public static double setProgressValue(TemplateDownloadTask task, double progress) {
      task.progressValue = progress;
      return progress;
    }

    public static Single createLookRequest(TemplateDownloadTask task, List guids) throws Exception {
      return new LookMetadataRequest(guids).execute();
    }

    public static List<DownloadProgress> progressItemsOf(TemplateDownloadTask task) {
      return task.progressItems;
    }

    /**
     * Completes the task's future directly with the downloaded file, without going through
     * MakeupDownloadTask.execute.
     */
    public static void onResponse(TemplateDownloadTask task, Pair2.KeyFilePair keyFilePair) throws Exception {
      task.getFuture().set(keyFilePair.getFile());
    }

    public static void onFailure(TemplateDownloadTask task, Throwable t) throws Exception {
      task.getFuture().setException(t);
    }

    public static double progressValueOf(TemplateDownloadTask task) {
      return task.progressValue;
    }

    public static void reportProgress(TemplateDownloadTask task, double progress) {
      task.notifyProgress(progress);
    }

    public static boolean forceRefreshOf(TemplateDownloadTask task) {
      return task.forceRefresh;
    }

    public static String forcedGuidOf(TemplateDownloadTask task) {
      return task.forcedGuid;
    }

    public static boolean verifyZipFileOf(TemplateDownloadTask task) {
      return task.verifyZipFile;
    }

    /**
     * Returns the value last stored by setProgressValue, which is 0.0 until the first update.
     */
    @Override
    public final double getProgress() {
      return progressValue;
    }

    /**
     * Lists.partition splits the IDs into groups of up to 30, and concatMapSingle requests them
     * one group at a time. Example: 65 IDs give groups of 30, 30 and 5. The collected list is then
     * handed to the task manager on the main thread.
     */
    @Override
    public final void execute(NetworkTaskManager taskManager) {
      Observable.fromIterable(Lists.partition(itemIds, 30))
          .concatMapSingle(ListResultFunction.create(this))
          .observeOn(AndroidSchedulers.mainThread())
          .toList()
          .flatMapObservable(new SyncAndSubmitFunction(this, taskManager))
          .subscribe(
              ResponseConsumer.create(this),
              ErrorHandlerConsumer.create(this));
    }
  }

  /**
   * Tracks one item's share of a template download. Progress starts at 0.0 and is a plain field,
   * not volatile.
   */
  public static final class DownloadProgress {
    public final String name;
    public final long size;
    public double progress;

    public DownloadProgress(String name, long size) {
      this.name = name;
      this.size = size;
      this.progress = 0.0;
    }

    public final double getProgress() {
      return this.progress;
    }

    public final void setProgress(double progress) {
      this.progress = progress;
    }

    public final String getName() {
      return this.name;
    }

    public final long getSize() {
      return this.size;
    }
  }

  /**
   * Defaults: normal priority, cache on, files kept, ZIP verified, cache-first strategy, file
   * image source, a no-op listener and a no-op queue.
   */
  public static final class Builder {
    public boolean forceDownload;
    public File targetFile;
    public int expectedCount;
    public Set<String> componentIds;
    public boolean preload;
    public boolean fromTemplate;
    public File lookZipFile;
    public DownloadTask.DownloadKey key = Keys.NULL_KEY;
    public MakeupItem metadata = MakeupItem.EMPTY;
    public NetworkTaskManager.Priority priority = NetworkTaskManager.Priority.NORMAL;
    public TaskListener networkExecutor = DownloadListeners.noOpListener;
    public boolean cacheAllowed = true;
    public boolean keepFiles = true;
    public boolean verifyZip = true;
    public DownloadCacheStrategy cacheStrategy = DownloadCacheStrategy.CACHE_FIRST;
    public Configuration.ImageSource imageSource = Configuration.ImageSource.FILE;
    public DownloadTaskCancelable queue = DownloadTaskCancelable.NOP;

    public static File targetFileOf(Builder builder) {
      return builder.targetFile;
    }

    public static NetworkTaskManager.Priority priorityOf(Builder builder) {
      return builder.priority;
    }

    public static TaskListener networkExecutorOf(Builder builder) {
      return builder.networkExecutor;
    }

    public static int expectedCountOf(Builder builder) {
      return builder.expectedCount;
    }

    public static DownloadCacheStrategy cacheStrategyOf(Builder builder) {
      return builder.cacheStrategy;
    }

    public static Configuration.ImageSource imageSourceOf(Builder builder) {
      return builder.imageSource;
    }

    public static DownloadTaskCancelable queueOf(Builder builder) {
      return builder.queue;
    }

    public static boolean forceDownloadOf(Builder builder) {
      return builder.forceDownload;
    }

    public static Set componentIdsOf(Builder builder) {
      return builder.componentIds;
    }

    public static boolean fromTemplateOf(Builder builder) {
      return builder.fromTemplate;
    }

    /**
     * Sets the metadata, takes the expected count from its download size through an int cast, and
     * targets the look's download folder.
     */
    public static Builder forMetadata(MakeupItem metadata) {
      final Builder builder = new Builder().setMetadata(metadata);
      builder.expectedCount = (int) metadata.getDownloadFileSize();
      return builder.setTargetFile(new File(StoragePaths.getDownloadFolderPath(metadata)));
    }

    /**
     * Like forMetadata, but a non-null local zip makes create pick the plain task and execute read
     * the zip instead of downloading.
     */
    public static Builder forLookZip(MakeupItem metadata, File zipFile) {
      Builder builder = forMetadata(metadata);
      Objects.requireNonNull(zipFile, "lookZipFile can't be null");
      builder.lookZipFile = zipFile;
      return builder;
    }

    public static File lookZipFileOf(Builder builder) {
      return builder.lookZipFile;
    }

    public static boolean preloadOf(Builder builder) {
      return builder.preload;
    }

    public static MakeupItem metadataOf(Builder builder) {
      return builder.metadata;
    }

    public static boolean cacheAllowedOf(Builder builder) {
      return builder.cacheAllowed;
    }

    public static boolean keepFilesOf(Builder builder) {
      return builder.keepFiles;
    }

    public static boolean verifyZipOf(Builder builder) {
      return builder.verifyZip;
    }

    public static DownloadTask.DownloadKey keyOf(Builder builder) {
      return builder.key;
    }

    public final Builder setNetworkExecutor(TaskListener networkExecutor) {
      this.networkExecutor = networkExecutor;
      return this;
    }

    public final Builder setKey(DownloadTask.DownloadKey key) {
      Objects.requireNonNull(key, "key can't be null");
      this.key = key;
      return this;
    }

    public final Builder setPriority(NetworkTaskManager.Priority priority) {
      Objects.requireNonNull(priority, "priority can't be null");
      this.priority = priority;
      return this;
    }

    public final Builder setImageSource(Configuration.ImageSource imageSource) {
      Objects.requireNonNull(imageSource);
      this.imageSource = imageSource;
      return this;
    }

    public final Builder setCacheStrategy(DownloadCacheStrategy cacheStrategy) {
      Objects.requireNonNull(cacheStrategy);
      this.cacheStrategy = cacheStrategy;
      return this;
    }

    /**
     * A null queue falls back to NOP, so queue calls later never hit null.
     */
    public final Builder setQueue(DownloadTaskCancelable queue) {
      this.queue = queue == null ? DownloadTaskCancelable.NOP : queue;
      return this;
    }

    public final Builder setTargetFile(File targetFile) {
      Objects.requireNonNull(targetFile);
      this.targetFile = targetFile;
      return this;
    }

    public final Builder setComponentIds(Set<String> componentIds) {
      this.componentIds = componentIds;
      return this;
    }

    public final Builder setForceDownload(boolean forceDownload) {
      this.forceDownload = forceDownload;
      return this;
    }

    public final boolean isForceDownloadValue() {
      return forceDownload;
    }

    /**
     * The task starts running before it is added to the queue, so the queue sees a task that is
     * already executing.
     */
    public final MakeupDownloadTask build() {
      final MakeupDownloadTask task = MakeupDownloadTasks.create(this);
      task.execute(InitProviders.getNetworkClient());
      queue.addDownloadHandles(Collections.singletonList(task));
      return task;
    }

    /**
     * Null is rejected here; only direct assignment to the public field can leave metadata null,
     * and that case then fails in the task constructor.
     */
    public final Builder setMetadata(MakeupItem metadata) {
      Objects.requireNonNull(metadata, "metadata can't be null");
      this.metadata = metadata;
      return this;
    }

    public final Builder disableCache(boolean cacheAllowed) {
      this.cacheAllowed = false;
      return this;
    }

    public final Builder setKeepFiles(boolean keepFiles) {
      this.keepFiles = keepFiles;
      return this;
    }

    public final Builder setVerifyZip(boolean verifyZip) {
      this.verifyZip = verifyZip;
      return this;
    }

    public final Builder setPreload(boolean preload) {
      this.preload = preload;
      return this;
    }

    public final Builder setFromTemplate(boolean fromTemplate) {
      this.fromTemplate = fromTemplate;
      return this;
    }
  }
}
