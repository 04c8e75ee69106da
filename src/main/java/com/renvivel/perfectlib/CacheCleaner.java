/*
 * Frees cache storage by deleting downloaded id-usage rows (SKUs, looks and tutorials) together
 * with the database rows that point into their folders and the files on disk. Each IdUsageRow
 * becomes a CacheEntry subclass chosen by its type. deleteRecords runs every entry's
 * deleteDbRecords inside one transaction, and during that step each entry collects the id systems
 * and download images that lost their last reference. Only after that does it call deleteFiles on
 * each entry, which removes folders and the collected files and sums the bytes freed. cleanUp
 * chains trimToSize, which deletes rows until the summed size fits a limit, with
 * deleteNotReferredImages; both poll a Future through checkCancelled and stop by throwing.
 */
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvivel.annotation.proguard.Keep;
import app.dao.TutorialInfoDao;
import app.database.DatabaseOpenHelperBase;
import app.db.DbUtils;
import com.renvivel.perfectlib.internal.CallStackException;
import app.effect.EffectInfo;
import app.meta.PatternMetaDao;
import database2.TemplateDao;
import app.template.JsonUtils;
import app.dao.LookDao;
import app.related.RelatedPatternDao;
import com.renvivel.thirdparty.com.google.common.base.Optional;
import app.dao.ItemDao;
import app.pattern.PatternPaletteInfoDao;
import app.pattern.PatternInfoDao;
import com.renvivel.thirdparty.io.reactivex.Completable;
import reference.ReferenceElementDao;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;
import com.renvivel.thirdparty.com.google.common.collect.FluentIterable;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableSet;
import com.renvivel.thirdparty.com.google.common.collect.Lists;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import app.sku.SkuDao;
import app.sku.Sku;
import app.sku.SkuDbHelper;
import app.sku2.FeatureTypeRegistry;
import app.network.StoragePaths;
import app.dao.TextureDao;
import prefs.LookListPrefs;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImage;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageDao;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageDao.DownloadImageType;
import com.renvivel.perfectlib.hc.database.ymk.idusage.IdUsageDao;
import com.renvivel.perfectlib.hc.database.ymk.idusage.IdUsageDao.IdUsageRow;
import com.renvivel.perfectlib.hc.database.ymk.idusage.IdUsageDao.IdUsageType;
import com.renvivel.perfectlib.internal.LightweightException;
import com.renvivel.perfectlib.persistence.database.ymk.background.BackgroundInfoDao;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.IdSystemDataHelper;
import com.renvivel.perfectlib.persistence.template.TemplateBeautyModeChecker;
import com.renvivel.perfectlib.persistence.template.IdSystemInfo;
import com.renvivel.perfectlib.persistence.template.TemplateItem;
import com.renvivel.perfectlib.persistence.template.PatternRecord;
import com.renvivel.perfectlib.persistence.template.ReferenceElementRecord;
import com.renvivel.perfectlib.persistence.template.ThumbnailRecord;
import com.renvivel.perfectlib.ymk.model.BeautyMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONObject;
import app.prefs.CollectionUtils;
import app.prefs.Logger2;
import app.prefs.FileUtils;
import app.concurrent.ThreadGuard;

/**
 * Removes cached ids together with their files and database references.
 */
@Keep
public final class CacheCleaner {
  private static final String TAG = "CacheCleaner";

  private CacheCleaner() {}

  /**
   * Returns the bytes freed, summed from each entry's freedSize after its files are removed. The
   * keepIdSystem flag is handed on as the UsageFlags switch, so true also resets the cached list
   * state for each row type in the batch. An empty rows iterable still opens a transaction and
   * returns 0.
   */
  public static long deleteRecords(
      Iterable<IdUsageRow> rows,
      final boolean keepIdSystem) {
    // Entries are built up front because the same objects carry state from the database pass into
    // the file pass below.
    final Collection<CacheEntry> entries = new ArrayList<>();
    for (final IdUsageRow row : rows) {
      entries.add(CacheEntry.create(row));
    }

    // First delete all db records.
    DbUtils.runTaskInTransaction(getWritableDatabase(), () -> deleteRecordsAndReferences(keepIdSystem, entries));

    // Then delete folder.
    long freedSize = 0;

    for (final CacheEntry entry : entries) {
      Logger2.debug(TAG, "delete row folder=" + entry.row);
      entry.deleteFiles();
      freedSize += entry.freedSize;
    }

    return freedSize;
  }

  /**
   * Rewrites every id-system record with the size its download currently has on disk, keeping its
   * id, referenced ids and last-modified value. This keeps the sizes that trimToSize sums in line
   * with the disk.
   */
  public static void updateIdSystemSizes() {
    final List<IdSystemInfo> infos = TemplateDao.getAllIdSystems(getWritableDatabase());
    for (final IdSystemInfo info : infos) {
      final long fileSize = IdSystemDataHelper.getFileSize(info.getId());
      final IdSystemInfo updatedInfo = new IdSystemInfo(
          info.getId(), info.getReferencedIds(), fileSize, info.getLastModified());
      // Each record is written back on its own update call; trimToSize wraps the whole loop in one
      // transaction.
      TemplateDao.update(getWritableDatabase(), updatedInfo);
    }
  }

  /**
   * Deletes every id-usage row of the given type in one batch, with the reset flag set to true.
   */
  public static void deleteByType(final IdUsageType type) {
    final List<IdUsageRow> toBeDeleted = IdUsageDao.getByType(getWritableDatabase(), type);
    Logger2.debug(TAG, "[deleteByType] type=" + type + ", size=" + toBeDeleted.size());
    deleteRecords(toBeDeleted, true);
    Logger2.debug(TAG, "[deleteByType] end");
  }

  /**
   * Builds a Completable that runs on the io scheduler once subscribed: first trimToSize, then
   * deleteNotReferredImages. If the future is cancelled, checkCancelled throws and the Completable
   * ends with that error, so the image sweep is skipped.
   */
  @Keep
  public static Completable cleanUp(
      final int maxCacheSizeInMegaBytes,
      final Future<Object> future) {
    // Captured on the calling thread so that the traces logged later on the io thread still show
    // who requested the clean-up.
    final CallStackException callStackException = new CallStackException();
    Logger2.trace(TAG, "cleanUp", callStackException);

    return Completable
        .fromAction(() -> trimToSize(future, callStackException, maxCacheSizeInMegaBytes))
        .andThen(Completable.fromAction(() -> deleteNotReferredImages(future)))
        .subscribeOn(Schedulers.io());
  }

  /**
   * Deletes each file in the image directory whose absolute path is not among the paths stored in
   * download-image rows. It must run on a worker thread. Matching is by exact string, so a stored
   * path written in a different form than File.getAbsolutePath counts as not referred and its file
   * is deleted.
   */
  public static void deleteNotReferredImages(
      final Future future) {
    ThreadGuard.checkWorkerThread();

    final Set<String> referredImagePaths = DownloadImageDao.INSTANCE.getAllPaths(getWritableDatabase());

    checkCancelled(future);

    // The filter also checks for cancellation, so a cancel can stop the directory scan midway.
    // listFiles returns null when the directory is missing or cannot be read, which the null check
    // below turns into a no-op.
    final File[] toBeDeleteFiles = new File(StoragePaths.getImageDir())
        .listFiles(file -> isNotReferred(future, referredImagePaths, file));

    if (toBeDeleteFiles != null) {
      for (final File toBeDeleteFile : toBeDeleteFiles) {
        checkCancelled(future);
        Logger2.debug(TAG, "[deleteNotReferredImages] Delete file path=" + toBeDeleteFile.getAbsolutePath());
        FileUtils.delete(toBeDeleteFile);
      }
    }
  }

  /**
   * @param maxCacheSizeInMegaBytes Max size allowed in MB
   */
  public static void trimToSize(
      final Future future,
      final CallStackException callStackException,
      final int maxCacheSizeInMegaBytes) {
    checkCancelled(future);
    Logger2.trace(TAG, "cleanUp" + "::start search", callStackException);

    // The cast to long comes before the shift, so large limits do not overflow int; for example
    // 100 MB becomes 100 << 20 = 104,857,600 bytes, while 4096 shifted as an int would wrap to 0.
    final long maxCacheSizeInByte = (long) maxCacheSizeInMegaBytes << 20;

    // Sizes are refreshed first so that the id-system sum below reflects the files as they are
    // now.
    DbUtils.runTaskInTransaction(getWritableDatabase(), () -> updateIdSystemSizes());

    checkCancelled(future);

    final long idListSize = IdUsageDao.getSizeSummation(getWritableDatabase());
    final long idSystemSize = TemplateDao.getSizeSummation(getWritableDatabase());
    final long downloadImageSize = DownloadImageDao.sumSize(getWritableDatabase(),
        DownloadImageType.SKU, DownloadImageType.LOOK);
    final long totalSize = idListSize + idSystemSize + downloadImageSize;

    Logger2.debug(TAG, "getTotalSize total=" + totalSize
        + ", idUsageSize=" + idListSize
        + ", idSystemSize=" + idSystemSize
        + ", downloadImageSize=" + downloadImageSize);

    checkCancelled(future);

    // remainingSize starts as the estimate and drops by what each deletion reports as freed, not
    // by a fresh sum.
    long remainingSize = totalSize;

    // Do nothing if total size <= expected cache size.
    if (totalSize > maxCacheSizeInByte) {
      Logger2.trace(TAG, "cleanUp" + "::start delete rows", callStackException);

      // Rows come in the order sortByTimestamp returns. Worked example with a 100 MB limit and a
      // 120 MB total: a first row freeing 15 MB leaves 105, a second freeing 10 MB leaves 95, and
      // every later row is only logged as kept.
      for (final IdUsageRow row : IdUsageDao.sortByTimestamp(getWritableDatabase())) {
        // Only clear to expected size.
        if (remainingSize <= maxCacheSizeInByte) {
          Logger2.debug(TAG, "Keep row=" + row);
          continue;
        }

        // Each row is deleted in its own call, and so in its own transaction, so a cancel between
        // rows leaves the rows already deleted gone.
        remainingSize -= deleteRecords(Collections.singleton(row), true);

        Logger2.debug(TAG, "remaining totalSize=" + remainingSize);

        checkCancelled(future);
      }
    }

    Logger2.debug(TAG, "cleanUp" + "::max cache size=" + maxCacheSizeInByte + " bytes, kept size=" + remainingSize + " bytes.");

    Logger2.trace(TAG, "cleanUp" + "::end", callStackException);
  }

  /**
   * Runs the database pass for a batch inside the caller's transaction. The id-system ids are read
   * once, before any entry deletes id systems, so every entry checks SKU palette ids against the
   * same snapshot.
   */
  public static void deleteRecordsAndReferences(boolean fastDelete, Collection<CacheEntry> entries) {
    final List<String> componentIds = Lists.transform(TemplateDao.getAllIdSystems(getWritableDatabase()), IdSystemInfo::getId);

    // One flags object serves the whole batch, so each row type's list reset happens at most once
    // however many rows of that type there are.
    final UsageFlags usageFlags = new UsageFlags(fastDelete);

    for (final CacheEntry entry : entries) {
      Logger2.debug(TAG, "delete row record=" + entry.row);
      entry.deleteDbRecords(getWritableDatabase(), componentIds);
      usageFlags.create(entry.row);
    }
  }

  /**
   * Used as the listFiles filter, which is why it also checks for cancellation on every file it
   * visits.
   */
  public static boolean isNotReferred(final Future future, final Set referredPaths, final File file) {
    checkCancelled(future);
    return !referredPaths.contains(file.getAbsolutePath());
  }

  /**
   * Holds one id-usage row plus the records gathered while its database rows are removed.
   * deleteDbRecords fills the lists, and deleteFiles later reads them, so the two must run on the
   * same instance in that order.
   */
  public abstract static class CacheEntry {
    public final IdUsageRow row;
    /**
     * Patterns whose thumbnail list became empty; updateMaskInfoDb deletes them along with their
     * related mask, meta and palette rows.
     */
    public List<TemplateItem> emptyPatterns = new ArrayList<>();
    /**
     * Working copies of patterns that still have thumbnails, keyed by guid, so a later scan with
     * another path prefix starts from the already trimmed copy.
     */
    public Map<String, TemplateItem> patternInfoById = new HashMap<>();
    public List<ThumbnailRecord> textureInfos = new ArrayList<>();
    public final List<Sku> skuInfos = new ArrayList<>();
    /**
     * Id systems deleted because no id still references them; their download files are removed and
     * their sizes counted in deleteFilesAndCountSize.
     */
    public List<IdSystemInfo> idSystemInfos = new ArrayList<>();
    /**
     * Download images whose URL no remaining row refers to once this entry's rows are gone.
     */
    public List<DownloadImage> downloadImages = new ArrayList<>();

    public long freedSize;

    public CacheEntry(final IdUsageRow row) {
      this.row = row;
    }

    /**
     * Picks the subclass from the row type; the three look types share LookEntry, and any other
     * type throws UnsupportedOperationException.
     */
    public static CacheEntry create(final IdUsageRow row) {
      final IdUsageType type = row.getType();

      switch (type) {
        case SKU:
          return new SkuEntry(row);
        case MAKEUP_LOOK:
        case NAIL_LOOK:
        case JEWELRY_LOOK:
          return new LookEntry(row);
        case TUTORIAL:
          return new TutorialEntry(row);
        default:
          throw new UnsupportedOperationException("Unsupported type=" + type);
      }
    }

    /**
     * Strips thumbnail paths that start with the given prefix from every pattern that has such a
     * path. Example: a pattern with thumbnails under folders A and B is trimmed to the B path on a
     * scan for A and kept in the map; a later scan for B starts from that copy, leaves no
     * thumbnails and puts it in emptyPatterns.
     */
    public void scanPatternsAndUpdate(final SQLiteDatabase db, final String path) {
      final List<TemplateItem> patterns = PatternInfoDao.getByThumbnailPathPrefix(db, path);
      for (final TemplateItem patternInfo : patterns) {
        final TemplateItem updatedPatternInfo = patternInfoById.get(patternInfo.getGuid());

        final TemplateItem finalPatternInfo;
        if (updatedPatternInfo != null) {
          Logger2.debug(TAG, "scanPatternsAndUpdate updatedPatternInfo=" + updatedPatternInfo.toContentValues());
          finalPatternInfo = removePathFromPattern(updatedPatternInfo, path);
        } else {
          Logger2.debug(TAG, "scanPatternsAndUpdate patternInfo=" + patternInfo.toContentValues());
          finalPatternInfo = removePathFromPattern(patternInfo, path);
        }

        // Patterns without thumbnail paths left are deleted later.
        if (finalPatternInfo.getThumbnails().isEmpty()) {
          emptyPatterns.add(finalPatternInfo);
        } else {
          patternInfoById.put(finalPatternInfo.getGuid(), finalPatternInfo);
        }
      }
    }

    /**
     * Removes this row's id from each id system that lists it, deleting an id system whose list
     * becomes empty and updating the rest. It then cleans patterns, textures, reference elements,
     * download images, SKU palettes, background rows and type records, and removes the id-usage
     * row last.
     */
    public void deleteDbRecords(final SQLiteDatabase db, List<String> componentIds) {
      final List<IdSystemInfo> infos = TemplateDao.getByContainedReferencedId(db, row.getId());
      for (final IdSystemInfo info : infos) {
        Logger2.debug(TAG, "scanIdSystemInfosAndUpdateDb IdSystemInfo=" + info.toContentValues());
        // Remove this id from the referenced ids
        final IdSystemInfo updatedInfo = removeIdSystemReference(info, row.getId());

        if (CollectionUtils.isEmpty(updatedInfo.getReferencedIds())) {
          TemplateDao.deleteByIds(db, Collections.singletonList(updatedInfo.getId()));
          // Recorded before updateMaskInfoDb runs so that the pattern scan also strips paths under
          // these id systems' download files.
          idSystemInfos.add(updatedInfo);
        } else {
          TemplateDao.update(db, updatedInfo);
        }
      }

      updateMaskInfoDb(db);
      scanTextureAndUpdate(db);
      scanReferenceElementInfosAndUpdateDb(db);
      scanDownloadImagesAndUpdateDb(db);

      if (row.getType() == IdUsageType.SKU) {
        // Remove palette references of this sku that are not in componentIds, unless it is a pattern major sku.
        final Optional<Sku> sku = SkuDao.getActiveBySkuGuid(db, row.getId());
        if (!sku.isPresent()) {
          Logger2.warn(TAG, "Can't find sku.");
        } else {
          final BeautyMode beautyMode = TemplateBeautyModeChecker.getBeautyMode(sku.get().getFeatureType());
          if (TemplateBeautyModeChecker.isPatternMajor(beautyMode)) {
            Logger2.debug(TAG, "Skip pattern major sku. beautyMode=" + beautyMode);
          } else {
            // Palette ids of this SKU are kept for removal only when they also appear in the
            // id-system ids passed in; those palette entries are then deleted from the pattern
            // palette records.
            final List<String> paletteIds = ItemDao.getIdsBySkuGuids(db, Collections.singletonList(row.getId()));
            final List<String> removableIds = FluentIterable
                .from(paletteIds)
                .filter(componentIds::contains).toList();
            PatternPaletteInfoDao.deleteByPaletteIds(db, removableIds);
          }
        }
      }

      BackgroundInfoDao.INSTANCE.deleteByGuids(db, Collections.singletonList(row.getId()));
      deleteTypeRecords(db);
      IdUsageDao.removeById(db, row.getId());
    }

    /**
     * Deletes the records that belong to this entry's type.
     */
    public abstract void deleteTypeRecords(SQLiteDatabase db);

    /**
     * Strips thumbnail paths under this row's folder from each texture whose path starts with that
     * prefix, keeps the result in textureInfos and writes all of them back.
     */
    public void scanTextureAndUpdate(final SQLiteDatabase db) {
      final String path = row.getFolderPath();

      final List<ThumbnailRecord> textures = TextureDao.getByPathPrefix(db, path);

      for (final ThumbnailRecord texture : textures) {
        Logger2.debug(TAG, "scanTextureAndUpdate TextureInfo=" + texture.toContentValues());
        final ThumbnailRecord updatedInfo = removePathFromTexture(texture, path);

        textureInfos.add(updatedInfo);
      }

      saveTextures(db, textureInfos);
    }

    /**
     * Removes every occurrence of this row's id from each reference element that lists it and
     * writes the record back, even when its list ends up empty.
     */
    public void scanReferenceElementInfosAndUpdateDb(final SQLiteDatabase db) {
      final List<ReferenceElementRecord> infos = ReferenceElementDao
          .getByReferenceId(db, row.getId());
      for (final ReferenceElementRecord info : infos) {
        Logger2.debug(TAG, "scanReferenceElementInfosAndUpdateDb referenceElementInfo=" + info.describe());
        // Remove this id from the referenced ids
        final ReferenceElementRecord updatedInfo = removeReferenceElementId(info, row.getId());

        // Save reference element info.
        ReferenceElementDao.updateRecord(db, updatedInfo);
      }
    }

    /**
     * The rows for this id are deleted before the URL lookup, so the lookup finds only rows held
     * by other ids. An image is queued for file deletion only when no such row is left for its
     * URL.
     */
    public void scanDownloadImagesAndUpdateDb(final SQLiteDatabase db) {
      final List<DownloadImage> resultDownloadImages = DownloadImageDao.INSTANCE.queryByReferenceId(db, row.getId());
      DownloadImageDao.INSTANCE.deleteByReferenceId(db, row.getId());

      for (final DownloadImage downloadImage : resultDownloadImages) {
        Logger2.debug(TAG, "scanDownloadImagesAndUpdateDb DownloadImageInfo=" + downloadImage.toContentValues());

        final List<DownloadImage> referredDownloadImages = DownloadImageDao.INSTANCE.queryByUrl(
            db, downloadImage.getUrl());

        if (referredDownloadImages.isEmpty()) {
          downloadImages.add(downloadImage);
        }
      }
    }

    public abstract void deleteFiles();

    /**
     * Deletes the files of the collected download images and orphaned id systems and adds their
     * recorded sizes to freedSize. Sizes are added even when the path or id is empty and nothing
     * is deleted.
     */
    public void deleteFilesAndCountSize() {
      for (final DownloadImage info : downloadImages) {
        final String path = info.getPath();
        if (!TextUtils.isEmpty(path)) {
          FileUtils.delete(new File(path));
        }
        freedSize += info.getSize();
      }
      for (final IdSystemInfo info : idSystemInfos) {
        final String id = info.getId();
        if (!TextUtils.isEmpty(id)) {
          FileUtils.delete(IdSystemDataHelper.getDownloadFile(id));
        }
        freedSize += info.getSize();
      }
    }

    /**
     * Runs the pattern scan for the row folder and for each orphaned id system's download file,
     * deletes the patterns left with no thumbnails, and rewrites the surviving patterns. Mask
     * paths, mask extra data and effect paths are trimmed only by the row folder prefix.
     */
    public void updateMaskInfoDb(
        final SQLiteDatabase db) {

      final String folderPath = row.getFolderPath();

      scanPatternsAndUpdate(db, folderPath);
      for (final IdSystemInfo idSystemRecord : idSystemInfos) {
        final File idSystemDownloadPath = IdSystemDataHelper.getDownloadFile(idSystemRecord.getId());
        scanPatternsAndUpdate(db, idSystemDownloadPath.getAbsolutePath());
      }

      // Delete patterns that should be deleted.
      final List<String> emptyPatternIds = Lists.transform(emptyPatterns, CacheEntry::getPatternId);
      PatternInfoDao.deleteByIds(db, emptyPatternIds, false);
      RelatedPatternDao.deleteByIds(db, emptyPatternIds);
      PatternMetaDao.deleteByPatternIds(db, emptyPatternIds);
      PatternPaletteInfoDao.deleteByPatternIds(db, emptyPatternIds);

      // Save new patterns.
      for (final TemplateItem updatedPatternInfo : patternInfoById.values()) {
        PatternInfoDao.updatePattern(db, updatedPatternInfo);

        final String patternId = updatedPatternInfo.getGuid();
        Logger2.debug(TAG, "updateMaskInfoDb::patternId=" + patternId + ", folderPath=" + folderPath);

        final Collection<PatternRecord> maskInfoAfter = new ArrayList<>();
        final List<PatternRecord> maskInfoBefore = RelatedPatternDao.getMaskRecords(db,
            patternId);
        for (final PatternRecord patternRecord : maskInfoBefore) {
          final List<String> outputMaskPaths = new ArrayList<>(patternRecord.getMaskPaths());
          removePathsWithPrefix(outputMaskPaths, folderPath);

          final List<String> outputExt1Folders = new ArrayList<>(patternRecord.getExt1List());
          removePathsWithPrefix(outputExt1Folders, folderPath);

          final List<String> outputObbPaths = new ArrayList<>(patternRecord.getObbPaths());
          removePathsWithPrefix(outputObbPaths, folderPath);

          final List<String> outputOccluderPaths = new ArrayList<>(patternRecord.getOccluderPaths());
          removePathsWithPrefix(outputOccluderPaths, folderPath);

          final PatternRecord mi = new PatternRecord.Builder(patternRecord)
              .setMaskPaths(outputMaskPaths)
              .setExtraData(updateMaskExtra(patternRecord, folderPath))
              .setExt1(outputExt1Folders)
              .setObbPaths(outputObbPaths)
              .setOccluderPaths(outputOccluderPaths)
              .build();
          maskInfoAfter.add(mi);
        }

        // Mask rows are removed by pattern id, with duplicates dropped through the set, and then
        // written back from the trimmed copies, so a mask that lost every path is still written
        // back.
        RelatedPatternDao.deleteByIds(db,
            ImmutableSet.copyOf(Lists.transform(maskInfoBefore, CacheEntry::getMaskId)).asList());
        for (final PatternRecord mi : maskInfoAfter) {
          RelatedPatternDao.update(db, mi);
        }

        updateIdInfoPaths(db, updatedPatternInfo.getGuid(), folderPath);
      }
    }


    /**
     * Rewrites each effect record of a pattern with the paths under the given prefix removed. The
     * old rows are deleted by pattern id before the trimmed copies are written.
     */
    public static void updateIdInfoPaths(final SQLiteDatabase db, final String patternId, final String path) {
      final Collection<EffectInfo> effectInfoAfter = new ArrayList<>();

      // Get id info list
      final List<EffectInfo> effectInfoBefore = PatternMetaDao.getByPatternId(db, patternId);

      for (final EffectInfo ii : effectInfoBefore) {
        final List<String> paths = new ArrayList<>(ii.getPaths());
        removePathsWithPrefix(paths, path);

        final EffectInfo updatedIi = new EffectInfo(ii.getPatternId(), ii.getMaskOrder(), paths, ii.getExtraData(),
            ii.getExt1(), ii.getExt2());
        effectInfoAfter.add(updatedIi);
      }

      // Remove and update db
      final List<String> effectInfoIdsBefore =
          ImmutableSet.copyOf(Lists.transform(effectInfoBefore, CacheEntry::getRecordId)).asList();

      PatternMetaDao.deleteByPatternIds(db, effectInfoIdsBefore);
      for (final EffectInfo ii : effectInfoAfter) {
        PatternMetaDao.update(db, ii);
      }
    }

    /**
     * The iterable must support Iterator.remove, which is why callers pass ArrayList copies. The
     * match is a plain string prefix, so a path of /x/a also matches /x/ab.
     */
    public static void removePathsWithPrefix(Iterable<String> iterable, String path) {
      for (final Iterator<String> it = iterable.iterator(); it.hasNext(); ) {
        String s = it.next();

        if (s.startsWith(path)) {
          it.remove();
        }
      }
    }

    public static void saveTextures(final SQLiteDatabase db, Iterable<ThumbnailRecord> textures) {
      for (final ThumbnailRecord texture : textures) {
        TextureDao.updateTexture(db, texture);
      }
    }

    public static final class SkuEntry extends CacheEntry {
      public SkuEntry(final IdUsageRow row) {
        super(row);
      }

      @Override
      public void deleteFiles() {
        // Each collected SKU is passed to FeatureTypeRegistry.areAllFilesReady before the shared
        // file deletion.
        for (final Sku sku : skuInfos) {
          FeatureTypeRegistry.areAllFilesReady(sku);
        }

        deleteFilesAndCountSize();
      }

      /**
       * Loads the SKU before evicting it so the record can still be reached in the file pass.
       */
      @Override
      public void deleteTypeRecords(SQLiteDatabase db) {
        final String skuId = row.getId();
        final Optional<Sku> sku = SkuDao
            .getBySkuGuid(db, skuId, true);
        if (sku.isPresent()) {
          skuInfos.add(sku.get());
          SkuDbHelper.evictSku(db, skuId);
        }
      }
    }

    public static final class LookEntry extends CacheEntry {
      public LookEntry(final IdUsageRow row) {
        super(row);
      }

      /**
       * Deletes the look's folder and counts the folder size stored in the row, then deletes the
       * shared orphaned files.
       */
      @Override
      public void deleteFiles() {
        // Delete folder
        FileUtils.delete(new File(row.getFolderPath()));
        freedSize += row.getFolderSizeInByte();

        deleteFilesAndCountSize();
      }

      @Override
      public void deleteTypeRecords(
          SQLiteDatabase db) {
        // Remove look from look list db
        LookDao.deleteByLookId(db, row.getId());
        LookHandler.onLookDeleted(row.getId());
      }
    }

    public static final class TutorialEntry extends CacheEntry {
      public TutorialEntry(final IdUsageRow row) {
        super(row);
      }

      /**
       * Only the folder is deleted and counted here; deleteFilesAndCountSize is not called, so a
       * tutorial's freedSize is its folder size alone.
       */
      @Override
      public void deleteFiles() {
        // Delete folder
        FileUtils.delete(new File(row.getFolderPath()));
        freedSize += row.getFolderSizeInByte();
      }

      @Override
      public void deleteTypeRecords(
          SQLiteDatabase db) {
        // Tutorial rows are kept and only marked as not downloaded.
        TutorialInfoDao.setDownloaded(db, ImmutableList.of(row.getId()), false);
      }
    }

    /**
     * Returns a new record with every occurrence of the id removed, keeping the size and
     * last-modified values, so callers can tell from the list whether anything still references
     * the id system.
     */
    public static IdSystemInfo removeIdSystemReference(
        final IdSystemInfo idSystemRecord,
        final String id) {

      Logger2.debug(TAG, "removeReferencedIdFromInfo::idSystemInfoId=" + idSystemRecord
          .getId() + ", referencedId=" + id);

      List<String> referencedIds = new ArrayList<>(idSystemRecord.getReferencedIds());
      for (Iterator<String> iterator = referencedIds.iterator(); iterator.hasNext(); ) {
        String s = iterator.next();
        if (s.equals(id)) {
          iterator.remove();
        }
      }

      return new IdSystemInfo(
          idSystemRecord.getId(), referencedIds,
          idSystemRecord.getSize(), idSystemRecord.getLastModified());
    }

    /**
     * Builds a copy through withThumbnails with each thumbnail path starting with the prefix
     * removed; the list is copied first, so the input pattern is left unchanged.
     */
    public static TemplateItem removePathFromPattern(
        final TemplateItem patternInfo,
        final String folderPath) {
      Logger2.debug(TAG, "removePathFromPatternInfo::patternId=" + patternInfo
          .getGuid() + ", folderPath=" + folderPath);

      final List<String> thumbnailPaths = new ArrayList<>(patternInfo.getThumbnails());

      for (Iterator<String> it = thumbnailPaths.iterator(); it.hasNext(); ) {
        final String thumbnailPath = it.next();

        if (thumbnailPath.startsWith(folderPath)) {
          it.remove();
          Logger2.debug(TAG, "removePathFromPatternInfo::patternId=" + patternInfo.getGuid() + ", deleted thumb path=" + thumbnailPath);
        }
      }

      return patternInfo.withThumbnails(thumbnailPaths);
    }

    public static ReferenceElementRecord removeReferenceElementId(
        final ReferenceElementRecord referenceElementInfo,
        final String id) {

      Logger2.debug(TAG, "removeReferencedIdFromInfo::referenceElementInfoId=" + referenceElementInfo
          .getId() + ", referencedId=" + id);

      List<String> referencedIds = new ArrayList<>(referenceElementInfo.getReferenceIds());
      for (Iterator<String> iterator = referencedIds.iterator(); iterator.hasNext(); ) {
        String s = iterator.next();
        if (s.equals(id)) {
          iterator.remove();
        }
      }

      return new ReferenceElementRecord(referenceElementInfo.getId(), referencedIds);
    }

    /**
     * Same prefix removal as for patterns, applied to a texture copy built through its Builder.
     */
    public static ThumbnailRecord removePathFromTexture(
        final ThumbnailRecord texture,
        final String folderPath) {
      Logger2.debug(TAG, "removePathFromTextureInfo::textureId=" + texture
          .getGuid() + ", folderPath=" + folderPath);

      final List<String> thumbnailPaths = new ArrayList<>(texture.getThumbnailPaths());

      for (Iterator<String> it = thumbnailPaths.iterator(); it.hasNext(); ) {
        final String thumbnailPath = it.next();

        if (thumbnailPath.startsWith(folderPath)) {
          it.remove();
          Logger2.debug(TAG, "removePathFromTextureInfo::textureId=" + texture.getGuid() + ", deleted thumb path=" + thumbnailPath);
        }
      }

      return new ThumbnailRecord.Builder(texture)
          .setThumbnailPaths(thumbnailPaths)
          .build();
    }

    /**
     * Removes prefixed paths from the shapesrc3d, imagesrc and secondsrc arrays in the mask's JSON
     * extra data. If parsing or any step throws, the error is logged and the original string is
     * returned unchanged.
     */
    public static String updateMaskExtra(
        final PatternRecord maskInfo,
        final String path) {
      final String extra = maskInfo.getExtraData();
      try {
        final JSONObject obj = new JSONObject(extra);
        final List<String> shapeSrc = new ArrayList<>(JsonUtils.toStringList(obj.optJSONArray("shapesrc3d")));
        removePathsWithPrefix(shapeSrc, path);
        obj.put("shapesrc3d", new JSONArray(shapeSrc));

        final List<String> imageSrc = new ArrayList<>(JsonUtils.toStringList(obj.optJSONArray("imagesrc")));
        removePathsWithPrefix(imageSrc, path);
        obj.put("imagesrc", new JSONArray(imageSrc));

        final List<String> secondSrc = new ArrayList<>(JsonUtils.toStringList(obj.optJSONArray("secondsrc")));
        removePathsWithPrefix(secondSrc, path);
        obj.put("secondsrc", new JSONArray(secondSrc));

        return obj.toString();
      } catch (Throwable t) {
        Logger2.error(TAG, "getUpdatedMaskInfoExtra failed", t);
      }

      return extra;
    }

    /**
     * Key for deleting effect records; it is the pattern id, so deletion works per pattern and not
     * per record.
     */
    public static String getRecordId(final EffectInfo effectInfo) {
      return Objects.requireNonNull(effectInfo).getPatternId();
    }

    public static String getPatternId(final TemplateItem textureInfo) {
      return Objects.requireNonNull(textureInfo).getGuid();
    }

    public static String getMaskId(PatternRecord maskInfo) {
      return Objects.requireNonNull(maskInfo).getPatternId();
    }
  }

  /**
   * Called between steps; once the future is cancelled it throws LightweightException, and work
   * already committed in earlier transactions stays done.
   */
  public static void checkCancelled(final Future future) {
    if (future.isCancelled()) {
      Logger2.debug(TAG, "cleanUp::canceled");
      throw new LightweightException("Cancelable had been canceled.");
    }
  }

  /**
   * Fetched again on every call from the shared helper, not cached in this class.
   */
  public static SQLiteDatabase getWritableDatabase() {
    return DatabaseOpenHelperBase.UnionDatabaseHelper.INSTANCE.getLiveHelper().getWritableDatabase();
  }

  /**
   * Must run on a worker thread and throws on a null id. A missing row is only logged, and
   * immediately is passed on as the keepIdSystem flag of deleteRecords.
   */
  public static void deleteById(
      final String id,
      final boolean immediately) {
    ThreadGuard.checkWorkerThread();

    Objects.requireNonNull(id);

    Logger2.trace(TAG, "[deleteById] id=" + id, new CallStackException());
    final Optional<IdUsageRow> row = IdUsageDao.getById(getWritableDatabase(), id);
    if (row.isPresent()) {
      Logger2.debug(TAG, "[deleteById] start::id=" + id);
      deleteRecords(Collections.singletonList(row.get()), immediately);
      Logger2.debug(TAG, "[deleteById] end::id=" + id);
    } else {
      Logger2.debug(TAG, "[deleteById] no record::id=" + id);
    }
  }

  /**
   * Runs deleteByType on the io scheduler when subscribed.
   */
  public static Completable deleteByTypeAsync(IdUsageType idUsageType) {
    return Completable
        .fromAction(() -> deleteByType(idUsageType))
        .subscribeOn(Schedulers.io());
  }

  /**
   * Tracks which row types a batch contained and, when autoSync is true, clears the matching
   * cached list state once per type.
   */
  public static class UsageFlags {
    public final boolean autoSync;

    public boolean hasSku;
    public boolean skuSynced;

    public boolean hasMakeupLook;
    public boolean makeupSynced;

    public boolean hasNailLook;
    public boolean nailSynced;

    public boolean hasJewelryLook;
    public boolean jewelrySynced;

    public UsageFlags(boolean autoSync) {
      this.autoSync = autoSync;
    }

    /**
     * Sets the flag for the row type; TUTORIAL and other types set nothing. Example: three makeup
     * looks in one batch trigger LookListPrefs.MAKEUP.reset only on the first, because
     * makeupSynced stays true afterwards.
     */
    public void create(
        final IdUsageRow row) {
      switch (row.getType()) {

        case MAKEUP_LOOK:
          hasMakeupLook = true;
          break;
        case NAIL_LOOK:
          hasNailLook = true;
          break;
        case JEWELRY_LOOK:
          hasJewelryLook = true;
          break;
        case SKU:
          hasSku = true;
          break;
        default:
          break;
      }

      if (autoSync) {
        if (hasSku && !skuSynced) {
          // The SKU digests returned by SkuHandler are cleared and committed once per batch that
          // holds a SKU.
          SkuHandler.digests().edit().clear().commit();
          skuSynced = true;
        }

        if (hasMakeupLook && !makeupSynced) {
          LookListPrefs.MAKEUP.reset();
          makeupSynced = true;
        }

        if (hasNailLook && !nailSynced) {
          LookListPrefs.NAIL.reset();
          nailSynced = true;
        }

        if (hasJewelryLook && !jewelrySynced) {
          LookListPrefs.JEWELRY.reset();
          jewelrySynced = true;
        }
      }
    }
  }
}
