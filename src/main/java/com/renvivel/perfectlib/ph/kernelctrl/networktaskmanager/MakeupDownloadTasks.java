package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Pair;

import callbacks.DataCallback;
import collect.CollectionMapper;
import collect.FrozenList;
import collect.ListChunker;
import com.renvivel.common.network.DownloadEvents;
import com.renvivel.common.network.DownloadKeys;
import com.renvivel.common.network.DownloadListener;
import com.renvivel.common.network.DownloadRequestBuilder;
import com.renvivel.common.network.DownloadTask;
import com.renvivel.common.network.NetworkOperation;
import com.renvivel.common.network.NetworkTask;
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
import com.renvivel.perfectlib.persistence.database.ymk.makeup.LookProcessor;
import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupMetadata;
import com.renvivel.perfectlib.persistence.template.ComponentLink;
import com.renvivel.perfectlib.persistence.template.TemplateFactory;
import com.renvivel.perfectlib.persistence.template.TemplateLook;
import com.renvivel.perfectlib.persistence.template.TemplateRecord;
import com.renvivel.perfectlib.persistence.template.ThumbnailItem;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;
import concurrent.NamedThreadFactory;
import concurrent.ThreadPolicy;
import config.BeautyConfig;
import dao.TemplateDao;
import db.DatabaseTransactions;
import entity.TemplateEntity;
import files.FileCopier;
import fluent.FutureChain;
import fluent.FutureListeners;
import futures.FutureUtils;
import images.ImageRequests;
import app.download.DownloadListeners;
import app.remote.fetch.LookListRequest;
import looks.LookItem;
import observers.CallbackObserver;
import optional.Option;
import paths.PathUtils;
import sdk.init.InitProviders;
import sdk.init.Limits;
import reactive.SingleResult;
import reactive.Stream;
import requests.FileRequestBuilder;
import schedulers.AppSchedulers;
import app.network.StoragePaths;
import app.prefs.CollectionUtils;
import app.prefs.FileUtils;
import app.prefs.Logger2;
import util.ThrowableUtils;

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

public class MakeupDownloadTasks {

  /**
   * Picks the template task only for a remote download that is not a preload and has reference
   * elements, a filter GUID, or force download set. A local look zip or a preload always uses the
   * plain task.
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
     * A single thread keeps template parsing and zip-info parsing serialized across all tasks.
     */
    public static final Executor EXECUTOR = Executors.newSingleThreadExecutor(NamedThreadFactory.create("DownloadMakeupHandle"));
    public boolean locked;
    public volatile DownloadTask downloader;
    public volatile TaskResult pendingResult;
    public final Object lock = new Object();
    public final ProgressTracker progressTracker = new ProgressTracker();
    public final MakeupMetadata metadata;
    public final NetworkTaskManager.Priority priority;
    public final DownloadTask.Key key4;
    public final DownloadListener networkExecutor;
    public final URI downloadUri;
    public final int expectedCount;
    public final boolean cacheAllowed;
    public final boolean keepFiles;
    public final boolean verifyZip;
    public final DownloadCacheStrategy cacheStrategy;
    public final Configuration.ImageSource imageSource;
    public final DownloadTaskCancelable queue;
    public final boolean batchMode;
    public Set<String> componentIds;
    public final File lookZipFile;
    public final boolean preload;
    public final boolean fromTemplate;

    public MakeupDownloadTask(Builder builder) {
      super(Builder.keyOf(builder), Builder.targetFileOf(builder));
      this.metadata = Builder.metadataOf(builder);
      this.priority = Builder.priorityOf(builder);
      this.key4 = Builder.keyOf(builder);
      this.networkExecutor = Builder.networkExecutorOf(builder);

      // Fails fast when the metadata cannot give a download URI, before URI.create would be
      // reached.
      if (MakeupMetadata.hasNoDownloadUri(Builder.metadataOf(builder))) {
        throw new IllegalArgumentException("Didn't provide metadata, or uri for download");
      }
      this.downloadUri = URI.create(Builder.metadataOf(builder).getDownloadUrl());
      this.expectedCount = Builder.expectedCountOf(builder);
      this.cacheAllowed = Builder.cacheAllowedOf(builder);
      this.keepFiles = Builder.keepFilesOf(builder);
      this.verifyZip = Builder.verifyZipOf(builder);
      this.cacheStrategy = Builder.cacheStrategyOf(builder);
      this.imageSource = Builder.imageSourceOf(builder);
      this.queue = Builder.queueOf(builder);
      // Batch mode comes from the builder's force-download flag.
      this.batchMode = Builder.forceDownloadOf(builder);
      this.componentIds = Builder.componentIdsOf(builder);
      this.lookZipFile = Builder.lookZipFileOf(builder);
      this.preload = Builder.preloadOf(builder);
      fromTemplate = Builder.fromTemplateOf(builder);
    }

    public MakeupDownloadTask(Builder builder, byte marker) {
      this(builder);
    }

    /**
     * Applies the downloaded child files to the template, then returns the first file. This
     * assumes the list is non-empty.
     */
    public static File applyChildFiles(LookProcessor processor, TemplateFactory.ProcessResult result, Map mapForTemplate, List files) {
      processor.applyFiles(result.getTemplate(), new TemplateComponentMapper(mapForTemplate));
      Objects.requireNonNull(files);
      return (File) files.get(0);
    }

    /**
     * Locks out cancellation before publishing pendingResult, because saveToDatabase reads
     * pendingResult and must not run for a cancelled task.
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
     * With keepFiles, the zip ends up at the task folder: it is renamed if the folder is absent,
     * otherwise copied. The source zip is deleted in both cases. Without keepFiles, the zip is
     * returned where it is.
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
        throw ThrowableUtils.wrap(t);
      } finally {
        if (task.keepFiles) {
          FileUtils.delete(zip);
        }
      }
    }

    /**
     * This always rethrows, so the return type only satisfies the catching callback. The temp zip
     * is always deleted. The folder is deleted only when keepFiles means it was meant to persist.
     * Delete errors are logged and do not mask the original failure.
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
      throw ThrowableUtils.wrap(t);
    }

    /**
     * An existing destination is deleted first, because renameTo does not overwrite on every
     * platform. The temp file is deleted whether or not the rename worked.
     */
    public static File renameThumbnail(String targetPath, DownloadEvents.KeyFilePair keyFilePair) {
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

    public static File firstFile(List files) throws Exception {
      return (File) files.get(0);
    }

    public static String logSkuFailure(String guid, Throwable t) throws Exception {
      Logger2.warn("DownloadMakeupHandle", "download sku failed, GUID=" + guid, t);
      return guid;
    }

    public static void onThumbnailDownloaded(DownloadImage.Builder builder,
                                             SettableFuture settableFuture, File file) throws Exception {
      builder.setPath(file.getAbsolutePath());
      builder.setSize(file.length());
      Logger2.info("DownloadMakeupHandle", "download succeed");
      settableFuture.set(file);
    }

    /**
     * Runs inside one transaction (see saveToDatabase), so the usage record, template entities,
     * component links and images are written together or not at all.
     */
    public static void writeToDatabase(TaskResult result,
                                       MakeupDownloadTask downloadOperation, SQLiteDatabase database) {
      List<LookItem> lookItems = TaskResult.templateOf(result).getMutableLookItems();
      if (!CollectionUtils.isEmpty(lookItems)) {
        LookItem lookItem = lookItems.get(0);
        long size = FileUtils.sizeOf(downloadOperation.getFile());
        // The usage category follows the first look item's type. Anything other than nail or
        // jewelry counts as a makeup look.
        IdUsageDao.Category idModuleType = LookItem.Type.NAIL.value.equals(lookItem.getType())
            ? IdUsageDao.Category.NAIL_LOOK
            : LookItem.Type.JEWELRY.value.equals(lookItem.getType())
            ? IdUsageDao.Category.JEWELRY_LOOK
            : IdUsageDao.Category.MAKEUP_LOOK;
        IdUsageDao.insert(database, IdUsageDao.Record.create(lookItem.getId(), idModuleType,
            downloadOperation.getFile().getAbsolutePath(), size));
        // The stored look item is replaced so it carries the metadata's filter GUID.
        lookItems.set(0, new LookItem.Builder(lookItem)
            .setFilterGuid(downloadOperation.metadata.getFilterGuid())
            .build());
      }
      TemplateFactory.registerTemplate(TaskResult.templateOf(result));
      // In batch mode, one template record is written per reference element, linking it to the
      // look GUID. Otherwise a single record with no elements is written for the look id.
      if (downloadOperation.batchMode) {
        if (!downloadOperation.metadata.getReferenceElements().isEmpty()) {
          final Iterable templateItems = ListChunker.mapAll(downloadOperation.metadata.getReferenceElements(), ReferenceItemMapper.create(downloadOperation));
          final FrozenList.Builder listBuilder = FrozenList.builder();
          for (TemplateRecord item : (Iterable<TemplateRecord>) templateItems) {
            listBuilder.add(TemplateEntity.fromItem(item));
          }
          for (TemplateRecord item : (FrozenList<TemplateRecord>) listBuilder.build()) {
            TemplateEntity.insert(YMKDatabase.getWritableDatabase3(), item);
          }
        }
      } else {
        final TemplateRecord entity = TemplateEntity.fromItem(new TemplateRecord(downloadOperation.metadata.getId(), Collections.emptyList()));
        TemplateEntity.insert(YMKDatabase.getWritableDatabase3(), entity);
      }
      // Only ID-system components are linked to the look; other component types get no link row.
      for (TemplateFactory.SystemItem component : TaskResult.templateOf(result).getComponents().values()) {
        if (component.getType() == TemplateFactory.SystemItem.Kind.ID_SYSTEM) {
          TemplateDao.insertOrReplace(database, new ComponentLink(
              component.getId(),
              downloadOperation.metadata.getId(),
              0L));
        }
      }

      if (!TextUtils.isEmpty(downloadOperation.metadata.getFilterGuid())) {
        TemplateDao.insertOrReplace(database, new ComponentLink(
            downloadOperation.metadata.getFilterGuid(),
            downloadOperation.metadata.getId(),
            0L));
      }

      DownloadImageDao.INSTANCE.replaceAll(database, TaskResult.downloadImagesOf(result));
    }

    public static void onSkuDone(MakeupDownloadTask task) throws Exception {
      task.progressTracker.incrementSku();
    }

    public static void postProgress(MakeupDownloadTask task, double progress) {
      task.notifyProgress(progress);
    }

    public static void onBackgroundDownloaded(MakeupDownloadTask task, SettableFuture settableFuture, TemplateFactory.ProcessResult template) throws Exception {
      Logger2.info("DownloadMakeupHandle", "download background succeed");
      task.progressTracker.incrementComponent();
      settableFuture.set(template);
    }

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

    public static void onIdSystemZipDownloaded(SettableFuture settableFuture) throws Exception {
      settableFuture.set(null);
    }

    public static void onSkusDownloaded(SettableFuture settableFuture, TemplateFactory.ProcessResult template) throws Exception {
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

    public static FutureChain attachCleanup(MakeupDownloadTask task, FutureChain chain) {
      return task.withCleanup(chain);
    }

    public static MakeupMetadata metadataOf(MakeupDownloadTask task) {
      return task.metadata;
    }

    public static ListenableFuture checkFunStickerOf(MakeupDownloadTask task, MakeupMetadata metadata) {
      return task.checkFunSticker(metadata);
    }

    /**
     * With fromTemplate set, nothing is downloaded: the thumbnail images already stored for the
     * first look thumbnail URL are reused. This assumes lookThumbnails is non-empty.
     */
    public static ListenableFuture downloadResources(MakeupDownloadTask task, TemplateFactory.ProcessResult template) throws Exception {
      boolean fromTemplate = task.fromTemplate;
      Objects.requireNonNull(template);
      if (fromTemplate) {
        String url = template.getTemplate().lookThumbnails.get(0).getUrl();
        List<DownloadImage> list =
            DownloadImageDao.INSTANCE.queryByUrl(YMKDatabase.getReadableDatabase2(), url);
        return FutureUtils.immediateFuture(new TaskResult(template, list, task.getFile()));
      }

      final String url = template.getTemplate().lookThumbnails.get(0).getUrl();
      final Pair pair =
          Pair.create(
              url,
              new DownloadImage.Builder()
                  .setUrl(url)
                  .setReferenceId(template.getTemplate().lookThumbnails.get(0).getId())
                  .setType(DownloadImageDao.Type.LOOK)
          );
      final ListenableFuture lookThumbnail;
      // The look thumbnail is fetched only for the FILE image source. For other sources, a null
      // thumbnail future keeps the combine step uniform.
      if (task.imageSource == Configuration.ImageSource.FILE) {
        Logger2.info("DownloadMakeupHandle", "downloadLookThumbnail url: " + (String) pair.first);
        final String first = (String) pair.first;
        final DownloadImage.Builder imageBuilder = (DownloadImage.Builder) pair.second;
        final SettableFuture thumbnailFuture = SettableFuture.create();
        lookThumbnail = thumbnailFuture;
        ApplyEffectUtility.applyLookResult(
            ImageRequests.of(
                Collections.singleton(new ImageRequests.Item(first)),
                task.priority,
                task.queue
            ).map(ItemMapper.create())
                .subscribe(DownloadedImageSuccess.create(imageBuilder, thumbnailFuture), DownloadedImageFailure.create(thumbnailFuture)));
      } else {
        lookThumbnail = FutureUtils.immediateFuture(null);
      }

      final Callable<ListenableFuture<TemplateFactory.ProcessResult>> downloadTemplateComponentResources = task.buildCallable(template, task.imageSource);

      final SettableFuture settableFuture = SettableFuture.create();
      final String backgroundUrl = template.getTemplate().backgroundUrl;
      // The background counts as exactly one component. With no background URL it is marked done
      // at once, so progress can still reach its full share.
      task.progressTracker.setComponentAmount(1);
      if (TextUtils.isEmpty(backgroundUrl)) {
        task.progressTracker.incrementComponent();
        settableFuture.set(template);
      } else {
        ApplyEffectUtility.applyLookResult(new FileRequestBuilder(DownloadKeys.StringKey.of(backgroundUrl), backgroundUrl)
            .setMode(task.priority)
            .enableIgnoreCache()
            .build()
            .compute()
            .subscribe(DownloadSuccessCallback.create(task, settableFuture, template), ErrorConsumer.create(settableFuture)));
      }
      // The result is built only after the thumbnail, the background and the component resources
      // have all finished. Sku downloads start only after buildResultFuture completes.
      return FutureChain.of(FutureUtils.combine(lookThumbnail, settableFuture,
          FutureUtils.transformAsync(task.buildResultFuture(template, task.metadata.getLookProcessor()),
              CallableAsyncFunction.create(downloadTemplateComponentResources), ThreadPolicy.ANY)))
          .transform(ProcessResultMapper.create(task, template, pair));
    }

    /**
     * The extracted folder is deleted right after parsing unless keepFiles is set. Parse errors
     * are reported as a failed future rather than thrown.
     */
    public static ListenableFuture parseTemplate(MakeupDownloadTask task, File folder) throws Exception {
      Objects.requireNonNull(folder);
      MakeupMetadata metadata = task.metadata;
      Objects.requireNonNull(metadata);
      TemplateFactory.ProcessResult processResult =
          TemplateFactory.fromFolder(
              PathUtils.ensureTrailingSlash(folder.getAbsolutePath()),
              "makeup_template.xml",
              BeautyConfig.DOWNLOAD,
              metadata,
              null);

      if (!task.keepFiles) {
        FileUtils.delete(folder);
      }

      if (processResult.getError() != null) {
        return FutureUtils.immediateFailedFuture(processResult.getError());
      }
      return FutureUtils.immediateFuture(processResult);
    }

    /**
     * A local zip skips sku downloads entirely, and the parsed template passes through unchanged.
     */
    public static ListenableFuture downloadSkusIfNeeded(MakeupDownloadTask task, boolean useLocalZip, TemplateFactory.ProcessResult template) throws Exception {
      if (useLocalZip) {
        return FutureUtils.immediateFuture(template);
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

    public static boolean isIdSystemDownloaded(String jsonUrl) throws Exception {
      return TemplateDao.exists(YMKDatabase.getReadableDatabase2(), jsonUrl);
    }

    public static DownloadTask downloaderOf(MakeupDownloadTask task) {
      return task.downloader;
    }

    /**
     * For preload, every template component must already be in componentIds. Each missing id is
     * logged before the single failure is thrown. A null componentIds or no components skips the
     * check.
     */
    public static ListenableFuture checkComponents(MakeupDownloadTask task, TemplateFactory.ProcessResult template) {
      if (task.componentIds != null && !template.getComponents().isEmpty()) {
        boolean allExists = true;
        for (TemplateFactory.SystemItem datum : template.getComponents().values()) {
          if (!task.componentIds.contains(datum.getId())) {
            Logger2.debug("DownloadMakeupHandle",
                "preload look lack of download component item id=" + datum.getId() + " look guid=" + task.metadata.getGuid());
            allExists = false;
          }
        }
        if (!allExists) {
          throw new IdSystemDataNotFoundException("preload look failed, guid=" + task.metadata.getGuid());
        }
        return FutureUtils.immediateFuture(template);
      }
      return FutureUtils.immediateFuture(template);
    }

    public static void onSkuTaskFailed(SettableFuture settableFuture, Throwable t) throws Exception {
      Logger2.warn("DownloadMakeupHandle", "download sku task failed", t);
      settableFuture.setException(t);
    }

    /**
     * A failed sku is logged and replaced by its GUID, so one bad sku does not fail the whole
     * list. doFinally counts the sku toward progress on success and on failure.
     */
    public static SingleResult downloadSku(MakeupDownloadTask makeupDownloadTask, Configuration.ImageSource imageSource, String skuGuid) throws Exception {
      return ApplyEffectUtility.useSkuByCacheStrategy(
          skuGuid,
          makeupDownloadTask.cacheStrategy,
          imageSource,
          makeupDownloadTask.queue,
          makeupDownloadTask.priority,
          false,
          null
      )
          .map(AppLog.create())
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

    public static FutureChain attachCleanupChain(MakeupDownloadTask task, FutureChain chain) {
      return task.withCleanup(chain);
    }

    public static TaskResult toTaskResult(MakeupDownloadTask task, TemplateFactory.ProcessResult template) {
      return new TaskResult(template, task.getFile());
    }

    public static TaskResult toTaskResultWithThumbnail(MakeupDownloadTask task, TemplateFactory.ProcessResult template, Pair pair) {
      return new TaskResult(template,
          Collections.singletonList(((DownloadImage.Builder) pair.second).build()), task.getFile());
    }

    public static void onThumbnailFailed(SettableFuture settableFuture, Throwable t) throws Exception {
      Logger2.warn("DownloadMakeupHandle", "download look thumbnail failed", t);
      settableFuture.setException(t);
    }

    /**
     * Only for a local zip: template and thumbnail items are streamed through the filter and into
     * the component map, blocking until done. Remote downloads return the result unchanged.
     */
    public static TaskResult collectIdSystemComponents(boolean useLocalZip, TaskResult result) {
      if (useLocalZip) {
        Objects.requireNonNull(result);
        TemplateFactory.ProcessResult template = TaskResult.templateOf(result);
        final Map<String, TemplateFactory.SystemItem> itemMap = template.getComponents();
        final Collection<TemplateLook> templateItems = template.getTemplate().templateItems;
        final Collection<ThumbnailItem> thumbnailItems = template.getTemplate().thumbnailItems;
        Stream.merge(
            Stream.fromIterable(templateItems).map(TemplateMapper.create()),
            Stream.fromIterable(thumbnailItems).map(ThumbnailMapper.create())
        ).filter(ThumbnailRecordSaver.create())
            .doOnNext(ThumbnailReducer.create(itemMap))
            .ignoreElements()
            .blockingAwait();
      }
      return result;
    }

    public static boolean verifyZipOf(MakeupDownloadTask task) {
      return task.verifyZip;
    }

    public static TemplateRecord toTemplateRecord(MakeupDownloadTask task, MakeupMetadata.ReferenceElement item) {
      Objects.requireNonNull(item);
      String itemGuid = item.guid;
      String lookGuid = task.metadata.getGuid();
      return new TemplateRecord(itemGuid, lookGuid);
    }

    public static ListenableFuture parseZipInfo(MakeupMetadata metadata) throws Exception {
      Objects.requireNonNull(metadata);
      // Runs a thread check before parsing. The caller invokes this on EXECUTOR.
      ThreadGuard.check();
      final Option<TemplateFactory.ZipInfo> optional = metadata.getLookProcessor().parseZipInfo(metadata, BeautyConfig.DOWNLOAD);
      if (optional.isPresent()) {
        return FutureUtils.immediateFuture(new TemplateFactory.ProcessResult(optional.get()));
      }
      return FutureUtils.immediateFailedFuture(new DataFormatException("[getProcessResult] parse zip info failed."));
    }

    /**
     * The copy goes to the task file path with a "_temp" suffix before the later steps run.
     */
    public static ListenableFuture copyToTemp(MakeupDownloadTask makeupDownloadTask, FutureChain chain, File zip) throws Exception {
      return FutureChain.of(FileCopier.copyTo(chain, new File(makeupDownloadTask.getFile().getAbsolutePath() + "_temp")))
          .transform(SeekOffset.create(makeupDownloadTask))
          .transformOn(new CopyToTempCallback(makeupDownloadTask, zip), ThreadPolicy.ANY);
    }

    public static ListenableFuture verifyFunSticker(MakeupDownloadTask task, MakeupMetadata metadata) {
      return task.checkFunSticker(metadata);
    }

    public static ListenableFuture downloadSkus(MakeupDownloadTask task,
                                                Collection skuGuids,
                                                Configuration.ImageSource imageSource,
                                                SettableFuture settableFuture,
                                                TemplateFactory.ProcessResult template) throws Exception {
      // Every sku GUID is downloaded and collected into one list, and the settable future
      // completes once all have finished.
      ApplyEffectUtility.applyLookResult(Stream.fromIterable(skuGuids)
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
     * A local zip skips the network. Otherwise the zip is downloaded to a file derived from the
     * metadata id and URI, and a null file fails early.
     */
    public static ListenableFuture obtainZip(MakeupDownloadTask task, boolean useLocalZip) throws Exception {
      if (useLocalZip) {
        File lookZipFile = task.lookZipFile;
        Objects.requireNonNull(lookZipFile, "zipFile can't be null");
        return FutureChain.of(FutureUtils.immediateFuture(lookZipFile))
            .map(ZipFileMapper.create(task));
      }
      final URI uri = task.downloadUri;
      final File zipFile = task.getZipFile();
      if (zipFile == null) {
        return FutureUtils.immediateFailedFuture(new IOException("Create zip file failed"));
      }
      task.downloader = new DownloadTask.Builder(uri, zipFile)
          .setPriority(task.priority)
          .setMaxParallel(Limits.clampedVersion())
          .setKey(task.key4)
          .setTracker(task.networkExecutor)
          .build();
      task.downloader.addProgressListener(ProgressBridge.create(task));
      // Checked after the downloader is built but before it runs, so a queue that is already
      // cancelled aborts without starting network work.
      task.queue.checkCancelled();
      return FutureChain.of(InitProviders.getNetworkClient().execute(task.downloader)).map(DownloadResultMapper.create(task));
    }

    public static ListenableFuture buildResultIfNeeded(MakeupDownloadTask task, boolean useLocalZip, TemplateFactory.ProcessResult template) throws Exception {
      if (useLocalZip) {
        return FutureUtils.immediateFuture(new TaskResult(template, task.getFile()));
      }
      Objects.requireNonNull(template);
      return task.buildResultFuture(template, null);
    }

    /**
     * Files go into a shared tmp folder under the download dir, named by saveName. The folder is
     * created on every call in case it does not exist.
     */
    public static ListenableFuture<File> downloadInZipFile(String downloadUrl, String saveName, String targetPath, DownloadTaskCancelable queue) {
      new File(StoragePaths.getDownloadDir() + "/tmp/").mkdirs();
      queue.checkCancelled();
      final NetworkTask inZipDownloader = new DownloadRequestBuilder()
          .setUri(URI.create(downloadUrl))
          .setDestFile(new File(StoragePaths.getDownloadDir() + "/tmp/" + saveName))
          .setTracker(DownloadListeners.noOpListener)
          .setMaxParallel(Limits.clampedVersion())
          .setPriority(InitProviders.getNetworkClient());

      ListenableFuture future = inZipDownloader.start(null);
      FutureUtils.addCallback(future, new ErrorConsumer2(future, inZipDownloader), ThreadPolicy.ANY);
      return FutureChain.of(future).transform(ErrorMessageMapper.create(targetPath));
    }

    public static ListenableFuture callAsync(Callable callable) throws Exception {
      return (ListenableFuture) callable.call();
    }

    public static File downloadedFileOf(DownloadEvents.KeyFilePair downloadRet) {
      Objects.requireNonNull(downloadRet);
      return downloadRet.getFile();
    }

    /**
     * Sets the sku total before any sku finishes, so progress never divides by an unset amount.
     * Downloads start only when the returned callable is called.
     */
    public final Callable<ListenableFuture<TemplateFactory.ProcessResult>> buildCallable(TemplateFactory.ProcessResult template, Configuration.ImageSource imageSource) {
      SettableFuture settableFuture = SettableFuture.create();
      final Collection skuGuids = CollectionMapper.mapList(template.getTemplate().skus, ThumbnailUrlMapper.create());
      progressTracker.setSkuAmount(skuGuids.size());
      return DownloadCallable.create(this, skuGuids, imageSource, settableFuture, template);
    }

    /**
     * Reads the result published by commitResult. The listener is told the download finished only
     * after the transaction returns.
     */
    public final void saveToDatabase() {
      final TaskResult result = this.pendingResult;
      final SQLiteDatabase database = YMKDatabase.getWritableDatabase3();
      DatabaseTransactions.runTaskInTransaction(database, DatabaseRunnable.create(result, this, database));
      networkExecutor.onFinished();
    }

    /**
     * Each child request is tracked twice: one entry per file drives inner-file progress, and one
     * combined future applies all child files to the template once every file has arrived.
     */
    public final void addChildDownloads(
        TemplateFactory.ProcessResult template,
        LookProcessor processor,
        Map<String, Map<String, NetworkTaskFileCallback>> childDownloadTasksMap,
        Collection<ListenableFuture<File>> resultFuture) {
      final List childDownloadFutures = new ArrayList<>();
      Map allTaskMap = new ConcurrentHashMap<>();
      for (Map.Entry<String, Map<String, NetworkTaskFileCallback>> entry : childDownloadTasksMap.entrySet()) {
        allTaskMap.putAll(entry.getValue());
        for (NetworkTaskFileCallback childTask : entry.getValue().values()) {
          childDownloadFutures.add(FutureChain.of(
              NetworkTaskFileCallback.createRequest(entry.getKey(), childTask, priority)
                  .setPriority(InitProviders.getNetworkClient())
                  .start(null))
              .transform(DownloadResultMapperList.create()));
        }
      }
      if (!childDownloadFutures.isEmpty()) {
        resultFuture.addAll(childDownloadFutures);
        resultFuture.add(FutureChain.of(FutureUtils.allAsList(childDownloadFutures))
            .transform(ListFutureMapper.create(processor, template, allTaskMap)));
      }
    }

    /**
     * This check applies only when componentIds is given and the metadata has a filter GUID. That
     * GUID must then be among the known ids, otherwise the preload fails.
     */
    public final ListenableFuture<MakeupMetadata> checkFunSticker(MakeupMetadata makeupMetadata) {
      if (componentIds != null && !TextUtils.isEmpty(makeupMetadata.getFilterGuid())) {
        if (!componentIds.contains(makeupMetadata.getFilterGuid())) {
          Logger2.debug("DownloadMakeupHandle",
              "preload look lack of fun sticker item id=" + makeupMetadata.getFilterGuid() + " look guid=" + makeupMetadata.getGuid());
          throw new FunStickerNotFoundException("no fun sticker \"" + makeupMetadata.getFilterGuid() + "\" for look \"" + makeupMetadata.getGuid()
              + "\"");
        }
        return FutureUtils.immediateFuture(makeupMetadata);
      }
      return FutureUtils.immediateFuture(makeupMetadata);
    }

    /**
     * Once the result is being committed, cancellation is refused. Checking and setting the flag
     * under the same lock as cancel() means a task is either cancelled before commit or never
     * cancelled afterwards.
     */
    public final void lockCancel() {
      synchronized (lock) {
        // Throws if cancel() already won the race, so a cancelled task never writes its result to
        // the database.
        checkNotCancelled();
        locked = true;
      }
    }

    @Override
    public boolean cancel() {
      // Returns false without cancelling once lockCancel has run, so a task whose result is being
      // saved cannot be cancelled.
      synchronized (lock) {
        if (locked) {
          return false;
        }
        return super.cancel();
      }
    }

    @Override
    public double getProgress() {
      return progressTracker.computeProgress();
    }

    public final void checkNotCancelled() {
      if (isCancelled()) {
        throw new LightweightException("Future had been cancelled.");
      }
    }

    public final FutureChain<File> withCleanup(FutureChain<File> chain) {
      return chain.transformAsync(CleanupMapper.create(this, chain));
    }

    public final boolean hasLookZip() {
      return !TextUtils.isEmpty(metadata.getInZipUrl());
    }

    public final File getZipFile() {
      return StoragePaths.createDownloadFile(metadata.getId(), downloadUri);
    }

    /**
     * There are two pipelines. Preload with batch mode skips the zip download and builds the
     * template from the metadata's zip info. Otherwise the zip is obtained, parsed on EXECUTOR,
     * and its resources and skus are downloaded. Any failure in either pipeline goes to
     * FailureCleanup.
     */
    public void execute(NetworkTaskManager taskManager) {
      SettableFuture resultFuture = getResultFuture();
      FutureChain chain;
      if (preload && batchMode) {
        chain = FutureChain.of(FutureUtils.immediateFuture(metadata))
            .transformAsync(FunStickerCheck.create(this))
            .transformAsyncOn(ZipInfoParser.create(), EXECUTOR)
            .transformAsync(ComponentCheck.create(this))
            .transformAsync(ResourceDownloader.create(this));
      } else {
        // A caller-supplied look zip replaces the network download, and the later steps then skip
        // their remote work.
        boolean useLocalZip = lookZipFile != null;
        chain = FutureChain.of(FutureUtils.immediateFuture(metadata))
            .transformAsync(MetadataFunStickerCheck.create(this))
            .transformAsync(ZipDownloader.create(this, useLocalZip))
            .transformAsyncOn(TemplateParser.create(this), EXECUTOR)
            .transformAsync(TemplateResultBuilder.create(this, useLocalZip))
            .transformAsync(SkuDownloadStep.create(this, useLocalZip))
            .transform(BatchThumbnailCollector.create(useLocalZip));
      }
      // The commit step runs last, so the database is written only after every download in the
      // chain has succeeded.
      resultFuture.setFuture(FutureChain.of(chain.transform(ResultCommitter.create(this)))
          .catching(Throwable.class, FailureCleanup.create(this)));
    }

    /**
     * With no components, no protocol skus, no in-zip file and no child tasks, the result is
     * returned immediately without any network work.
     */
    public final ListenableFuture<TaskResult> buildResultFuture(TemplateFactory.ProcessResult template, LookProcessor processor) {
      Map<String, Map<String, NetworkTaskFileCallback>> childDownloadTasksMap;
      if (processor != null) {
        childDownloadTasksMap = processor.getChildTasks(metadata);
      } else {
        childDownloadTasksMap = Collections.emptyMap();
      }
      if (template.getComponents().isEmpty() && template.getTemplate().protocolSkus.isEmpty() && !hasLookZip() && childDownloadTasksMap.isEmpty()) {
        return FutureUtils.immediateFuture(new TaskResult(template, getFile()));
      }
      Collection futures = new ArrayList<>();
      Map components = new HashMap<>(template.getComponents());
      // Outside preload, reference elements are excluded from the ID-system downloads.
      if (!preload) {
        for (MakeupMetadata.ReferenceElement element : metadata.getReferenceElements()) {
          components.remove(element.guid);
        }
      }
      for (TemplateFactory.SystemItem component : (Collection<TemplateFactory.SystemItem>) components.values()) {
        String lookGuid = metadata.getGuid();
        SettableFuture settableFuture = SettableFuture.create();
        ApplyEffectUtility.applyLookResult(IdSystemDownloader.download(Collections.singleton(component), lookGuid, priority, queue)
            .subscribe(IdSystemSuccess.create(settableFuture), IdSystemFailure.create(settableFuture)));
        futures.add(settableFuture);
      }
      for (SkuDataForProtocol.Entry entry : template.getTemplate().protocolSkus.values()) {
        String lookGuid = metadata.getGuid();
        SettableFuture settableFuture = SettableFuture.create();
        ApplyEffectUtility.applyLookResult(entry.download(lookGuid, priority, queue)
            .subscribe(JsonDownloadSuccess.create(settableFuture), JsonDownloadFailure.create(settableFuture)));
        futures.add(settableFuture);
      }
      // Only the first matching look item and the first matching template look trigger an in-zip
      // download, so at most two such downloads are queued.
      if (hasLookZip()) {
        for (LookItem lookItem : template.getLookItems()) {
          if (metadata.getGuid().equals(lookItem.getId())) {
            futures.add(downloadInZipFile(metadata.getInZipUrl(), metadata.getGuid(), lookItem.getThumbnailPath(), queue));
            break;
          }
        }
        for (TemplateLook look : template.getTemplateLooks()) {
          if (metadata.getGuid().equals(look.getGuid())) {
            futures.add(downloadInZipFile(metadata.getInZipUrl(), metadata.getGuid(), look.getThumbnailPath(), queue));
            break;
          }
        }
      }
      if (processor != null) {
        addChildDownloads(template, processor, childDownloadTasksMap, futures);
      }
      // The inner-file total is set after all futures are collected and before any callback is
      // attached, so the count matches the callbacks.
      progressTracker.setInnerFilesAmount(futures.size());
      InnerFileProgressCallback progressCallback = new InnerFileProgressCallback(this);
      for (ListenableFuture future : (Collection<ListenableFuture>) futures) {
        FutureListeners.addCallback(future, progressCallback);
      }
      return FutureChain.of(FutureUtils.allAsList(futures))
          .transform(TaskResultMapper.create(this, template));
    }

    public static final class TaskResult {
      public final TemplateFactory.ProcessResult template;
      public final List<DownloadImage> downloadImages;
      public final File zipFile;

      public TaskResult(TemplateFactory.ProcessResult template, File file) {
        this(template, Collections.emptyList(), file);
      }

      public TaskResult(TemplateFactory.ProcessResult template, List<DownloadImage> downloadImages, File file) {
        this.template = template;
        this.downloadImages = downloadImages;
        this.zipFile = file;
      }

      public static TemplateFactory.ProcessResult templateOf(TaskResult result) {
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
     * An amount of -1 means "not set". Counters only increase, and only preload tasks post
     * progress.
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
       * Negative totals are rejected, because computeProgress treats any negative value as
       * "unset".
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

      public final double computeProgress() {
        MakeupDownloadTask task = this.task;
        if (task.preload) {
          // a fixed 20% base plus weighted sku, inner file and component progress
          return (skuAmount < 0 ? 0.0 : skuProgress.get() == skuAmount ? 1.0 : (double) skuProgress.get() / skuAmount) * 0.32000000000000006 + 0.2
              + (innerFilesAmount < 0 ? 0.0 : innerFilesProgress.get() == innerFilesAmount ? 1.0 : (double) innerFilesProgress.get() / innerFilesAmount) * 0.24
              + (componentAmount >= 0 ? componentProgress.get() == componentAmount ? 1.0 : (double) componentProgress.get() / componentAmount : 0.0) * 0.24;
        }
        // Outside preload, progress comes only from the main zip downloader, and reads 0 until
        // obtainZip has created it.
        if (MakeupDownloadTask.downloaderOf(task) != null) {
          return MakeupDownloadTask.downloaderOf(this.task).getProgress();
        }
        return 0.0;
      }

      public final void notifyProgress() {
        MakeupDownloadTask task = this.task;
        if (task.preload) {
          MakeupDownloadTask.postProgress(task, computeProgress());
        }
      }

      @Override
      public final String toString() {
        return "sku progress=" + skuProgress + "/" + skuAmount + ", inner files progress=" + innerFilesProgress + "/" + innerFilesAmount;
      }
    }
  }

  /**
   * Looks are requested by GUID: the main look first, then each reference element. Progress is
   * tracked per item using the sizes from the metadata.
   */
  public static final class TemplateDownloadTask extends MakeupDownloadTask {
    public volatile double progressValue;
    public final List<String> itemIds = new ArrayList<>();
    public final List<DownloadProgress> progressItems = new ArrayList<>();
    public final DataCallback<DownloadEvents.Progress> responseCallback = new ResponseCallback(this);
    public final boolean forceRefresh;
    public final String forcedGuid;
    public final boolean cacheFirst;
    public final boolean keepZip;
    public final boolean verifyZipFile;

    public TemplateDownloadTask(Builder builder) {
      super(builder, (byte) 0);

      itemIds.add(Builder.metadataOf(builder).getGuid());
      progressItems.add(new DownloadProgress(Builder.metadataOf(builder).getGuid(), Builder.metadataOf(builder).getFileSize()));
      for (MakeupMetadata.ReferenceElement element : Builder.metadataOf(builder).getReferenceElements()) {
        itemIds.add(element.guid);
        progressItems.add(new DownloadProgress(element.guid, element.size));
      }
      String guid;
      // Force download sets forcedGuid to the look GUID. Otherwise it is the empty string.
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

    public static DataCallback responseCallbackOf(TemplateDownloadTask task) {
      return task.responseCallback;
    }

    public static boolean cacheFirstOf(TemplateDownloadTask task) {
      return task.cacheFirst;
    }

    public static double setProgressValue(TemplateDownloadTask task, double progress) {
      task.progressValue = progress;
      return progress;
    }

    public static SingleResult createLookRequest(TemplateDownloadTask task, List guids) throws Exception {
      return (task.forceRefresh ? new LookListRequest(guids, true) : new LookListRequest(guids)).setPriority(task.priority).toSingle();
    }

    public static List progressItemsOf(TemplateDownloadTask task) {
      return task.progressItems;
    }

    public static void onResponse(TemplateDownloadTask task, DownloadEvents.KeyFilePair keyFilePair) throws Exception {
      task.getResultFuture().set(keyFilePair.getKey());
    }

    public static void onFailure(TemplateDownloadTask task, Throwable t) throws Exception {
      task.getResultFuture().setException(t);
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
     * Overrides the tracker, because this task reports its own aggregated progress value.
     */
    @Override
    public final double getProgress() {
      return progressValue;
    }

    /**
     * GUIDs are requested in chunks of 30, one chunk after another. Responses are handled on the
     * main scheduler once every chunk has returned.
     */
    @Override
    public final void execute(NetworkTaskManager taskManager) {
      Stream.fromIterable(ListChunker.chunk(itemIds, 30))
          .concatMapSingle(LookListRequestMapper.create(this))
          .observeOn(AppSchedulers.mainScheduler())
          .toList()
          .flatMap(new ResponseMapper(this, taskManager))
          .subscribeWith(new CallbackObserver<>(
              ResponseSuccessCallback.create(this),
              ResponseFailureCallback.create(this)));
    }
  }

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

  public static final class Builder {
    public boolean forceDownload;
    public File targetFile;
    public int expectedCount;
    public Set<String> componentIds;
    public boolean preload;
    public boolean fromTemplate;
    public File lookZipFile;
    public DownloadTask.Key key = DownloadKeys.NULL_KEY;
    public MakeupMetadata metadata = MakeupMetadata.EMPTY;
    public NetworkTaskManager.Priority priority = NetworkTaskManager.Priority.NORMAL;
    public DownloadListener networkExecutor = DownloadListeners.noOpListener;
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

    public static DownloadListener networkExecutorOf(Builder builder) {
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
     * Expected count is the metadata file size cast to int, so sizes above Integer.MAX_VALUE wrap.
     */
    public static Builder forMetadata(MakeupMetadata metadata) {
      final Builder builder = new Builder().setMetadata(metadata);
      builder.expectedCount = (int) metadata.getFileSize();
      return builder.setTargetFile(new File(StoragePaths.getDownloadFolderPath(metadata)));
    }

    /**
     * A look zip implies a local install: create() then always chooses the plain task, and no
     * download is made.
     */
    public static Builder forLookZip(MakeupMetadata metadata, File zipFile) {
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

    public static MakeupMetadata metadataOf(Builder builder) {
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

    public static DownloadTask.Key keyOf(Builder builder) {
      return builder.key;
    }

    public final Builder setNetworkExecutor(DownloadListener networkExecutor) {
      this.networkExecutor = networkExecutor;
      return this;
    }

    public final Builder setKey(DownloadTask.Key key) {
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
     * A null queue becomes the no-op queue, so later cancel checks never see null.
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
     * The task is started before it is added to the queue, so the queue receives a task that is
     * already running.
     */
    public final NetworkTask build() {
      final MakeupDownloadTask task = MakeupDownloadTasks.create(this);
      task.execute(InitProviders.getNetworkClient());
      queue.addTasks(Collections.singletonList(task));
      return task;
    }

    public final Builder setMetadata(MakeupMetadata metadata) {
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
      this.fromTemplate = true;
      return this;
    }
  }
}
