package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.Completable;
import com.renvivel.thirdparty.io.reactivex.Observable;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.persistence.database.ymk.cachestrategy.CacheStrategyDao;
import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSet;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.IdSystemDataHelper;
import com.renvivel.perfectlib.persistence.template.TemplateJson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import app.prefs.Logger2;
import app.concurrent.ThreadGuard;

/**
 * Helper for the cache-first-then-update strategy of SKUs and SKU sets.
 */
public final class SkuCacheStrategyHelper {

    // region download
    // -------------------------------------------------------------------------------------------------------------------------------------------------------------------//
    public static Completable queryCacheFirstThenUpdate(final List<SkuSet> allSkuSets) {
        // The ids are taken from the local SKU sets in list order. The same list is later used to
        // report which sets could not be loaded.
        final ApplySessions.ImmutableList<String> skuSetIds = ApplySessions.ComponentStream.of(allSkuSets).map(SkuSetMapper5.getInstance()).toList();
        Logger2.info("SkuCacheStrategyHelper", "[queryForCacheFirstThenUpdate] start::skuSetIds=" + skuSetIds);
        // A load error is turned into a fallback value instead of failing the chain. The chain
        // then keeps only sets whose server copy is newer, per isSkuSetOutdated.
        return ListHelper.loadSkuSets(skuSetIds)
                .map(ResultUnwrapper.getInstance())
                .toFlowable()
                .flatMap(ListJoinMapper.create(skuSetIds))
                .onErrorReturn(ProductMaskService.errorMapper())
                .flatMap(ListFilterPredicate.create(allSkuSets))
                .map(ResponseMapper.getInstance())
                .toCompletable()
                .andThen(InitAction.getInstance());
    }

    public static ActionChain.ApplierObservable<LogEvent> downloadThenUpdateOnNextSdkInit(
            final LogEvent item,
            final Configuration.ImageSource imageSource,
            final DownloadTaskCancelable context) {
        Logger2.info("SkuCacheStrategyHelper", "[downloadThenUpdateOnNextSdkInit] start id=" + item.getGuid());
        // The check and the "downloading" mark run in one transaction, so two callers cannot both
        // start a download for the same guid.
        final boolean insertSuccess = (boolean) DbUtils.runInTransaction(CacheStrategyDao.getWritableDatabase(), ResultCallable.create(item));
        // True means another download for this guid is already in progress. The item is emitted
        // unchanged and no second task is sent.
        if (insertSuccess) {
            Logger2.info("SkuCacheStrategyHelper", "download then update already in progress, doesn't need send task again, guid=" + item.getGuid());
            return ActionChain.ApplierObservable.just(item);
        }
        final ArrayList templateList = new ArrayList<>(TemplateDao.findByGuid(YMKDatabase.getReadableDb(), item.getGuid()));

        // The download runs on the IO scheduler. Any error removes the table row so a later
        // attempt can start fresh.
        return IdSystemDataHelper.fetchIdSystemIds(context, item.getType(), templateList).map(SourceMappingFunction.create(item))
                .subscribeOn(IoScheduler.io()) // run in another thread
                // download sku
                .map(ImageLoadFunction.create(item, imageSource, context)).doOnError(DownloadErrorConsumer.create(item))
                .doFinally(CompleteRunnable.create(item));
    }

    public static ActionChain.ActionHint updateSkuIfNewer(final LogEvent item,
                                                   final Configuration.ImageSource imageSource,
                                                   final DownloadTaskCancelable context, final ActionResult metadata) throws Exception {
        // Equal timestamps also skip the download. The row is removed so nothing is applied on the
        // next SDK init.
        if (item.getTimestamp() >= metadata.lastModified) {
            Logger2.info("SkuCacheStrategyHelper", "skip update, last modified date is the same between old and new metadata");
            removeCacheStrategyEntry(item.getGuid());
            return ActionChain.ApplierObservable.just(item);
        }
        Logger2.info("SkuCacheStrategyHelper", "start download, guid=" + item.getGuid());
        final NetworkTaskManager.Priority priority = NetworkTaskManager.Priority.LOW;
        Logger2.info("SkuCacheStrategyHelper", "[downloadSku] start id=" + metadata.skuGUID);
        // The SKU is fetched with LOW priority, as set just above. The wrapper is released in
        // doFinally on success, error or dispose.
        return ActionChain.ApplierObservable.fromCallable(WrapperCallable.create(metadata))
                .map(ImageSourceFunction.create(imageSource, context, priority)).flatMap(ResponseValueFunction.getInstance())
                .doOnSuccess(ResultLogConsumer.create())
                .doOnError(ReportErrorConsumer.create(metadata))
                .doFinally(ReleaseWrapperAction.create(metadata));
    }
    // -------------------------------------------------------------------------------------------------------------------------------------------------------------------//
    // endregion

    // region download
    // -------------------------------------------------------------------------------------------------------------------------------------------------------------------//
    public static ActionChain.ActionHint downloadSkuSetContent(
            final ActionResult metadata, final NetworkTaskManager.Priority priority,
            final DownloadTaskCancelable context, final SkuDataForProtocol skuData) throws Exception {
        // Every download task of the SKU data runs. Only completion or error is kept, because
        // ignoreElements drops the task results.
        return Observable.fromIterable(skuData.downloadTasksView)
                .flatMap(ResultCheckFunction.create(metadata, priority, context))
                .ignoreElements();
    }

    public static ActionChain.ActionHint downloadSkuWithHandler(
            final ActionResult metadata,
            final NetworkTaskManager.Priority priority,
            final DownloadTaskCancelable context,
            final DownloadTask handler) throws Exception {
        final String guid = metadata.skuGUID;
        return handler.createRequest(guid, priority, context)
                .setName(handler.getName());
    }

    public static ActionChain.ActionHint downloadSkuByProtocolMethod(final Configuration.ImageSource imageSource,
                                                                      final DownloadTaskCancelable context,
                                                                      final NetworkTaskManager.Priority priority,
                                                                      final ActionResult metadata) throws Exception {
        Logger2.info("SkuCacheStrategyHelper", "[downloadSkuByProtocolMethod] start id=" + metadata.skuGUID);
        // The protocol data is built for exactly one SKU, via a singleton collection.
        return ActionChain.ApplierObservable
                .just(SkuDataForProtocol.create(Collections.singleton(metadata), imageSource))
                .map(ProcessingMapper.create(metadata, priority, context))
                .flatMap(ResponseFunction.create(metadata))
                .doFinally(SessionDisposeAction.create(metadata));
    }

    public static ActionChain.ActionHint insertSkuSetIfNeed(final FetchState item) throws Exception {
        // A failure is logged and replaced by the item's own payload, so one bad set does not end
        // the query chain.
        return ActionChain.ApplierObservable.just(item)
                .flatMap(KhApplyFunction.create(item))
                .onErrorReturn(ErrorMapper3.create(item));
    }
    // -------------------------------------------------------------------------------------------------------------------------------------------------------------------//
    // endregion

    // region add to db
    // -------------------------------------------------------------------------------------------------------------------------------------------------------------------//
    public static void saveSkuSetContent(final SQLiteDatabase db, final FetchState item) {
        // The old template is deleted before the insert, so each guid keeps a single template row.
        TemplateJson.TemplateStore.deleteTemplate(db, item.guid);
        TemplateJson.TemplateStore.insertTemplate(db, item.payload, false);
    }

    /**
     * Applies an update that was downloaded earlier, during SDK init. It must run on the thread
     * ThreadGuard allows.
     */
    public static void updateSkuOnSdkInit(final CacheStrategyDao.CacheRow row, final Configuration.ImageSource imageSource) {
        ThreadGuard.check();
        try {
            Logger2.info("SkuCacheStrategyHelper", "[updateSkuOnSdkInit] start update SKU guid=" + row.guid);
            final ActionResult metadata = ActionResult.fromJson(row.jsonString);
            // The old cached data for the SKU is cleared before the new content is written.
            CacheCleaner.deleteById(metadata.skuGUID, true);
            Logger2.info("SkuCacheStrategyHelper", "[updateByProtocolMethod] start");
            final SkuDataForProtocol skuData = SkuDataForProtocol.create(Collections.singleton(metadata), imageSource);

            Logger2.info("SkuCacheStrategyHelper", "[updateByProtocolMethod] insert content");
            skuData.persistSkus();
            Logger2.info("SkuCacheStrategyHelper", "[updateByProtocolMethod] end");
        } catch (Throwable throwable) {
            Logger2.error("SkuCacheStrategyHelper", "[updateSkuOnSdkInit] sfailed while update SKU data, row=" + row, throwable);
        } finally {
            Logger2.info("SkuCacheStrategyHelper", "[updateSkuOnSdkInit] sremove guid=" + row.guid + " from CacheStrategyForCacheFirstThenUpdate table");
            // The row is removed even when the update failed, so a bad row is not retried on every
            // init.
            CacheStrategyDao.deleteByGuid(row.guid);
        }
        Logger2.info("SkuCacheStrategyHelper", "[updateSkuOnSdkInit] end SKU guid=" + row.guid);
    }

    public static void updateSkuSetOnSdkInit(final CacheStrategyDao.CacheRow row) {
        ThreadGuard.check();
        try {
            Logger2.info("SkuCacheStrategyHelper", "[updateSkuSetOnSdkInit] start update SKU set guid=" + row.guid);
            final FetchState item = GsonParser.fromJson(row.jsonString, FetchState.class);
            final SQLiteDatabase db = YMKDatabase.getWritableDb();
            // The SKU set content is replaced inside one transaction, so a failure leaves the old
            // content in place.
            DbUtils.runTaskInTransaction(db, DbTaskRunnable.create(db, item));
        } catch (Throwable throwable) {
            Logger2.error("SkuCacheStrategyHelper", "[updateSkuSetOnSdkInit] failed while update SKU set data, row=" + row, throwable);
        } finally {
            Logger2.info("SkuCacheStrategyHelper", "[updateSkuSetOnSdkInit] remove guid=" + row.guid + " from CacheStrategyForCacheFirstThenUpdate table");
            // As for SKUs, the row is always removed, even when parsing or writing failed.
            CacheStrategyDao.deleteByGuid(row.guid);
        }
        Logger2.info("SkuCacheStrategyHelper", "[updateSkuSetOnSdkInit] end SKU set guid=" + row.guid);
    }
    // -------------------------------------------------------------------------------------------------------------------------------------------------------------------//
    // endregion

    // region others
    // -------------------------------------------------------------------------------------------------------------------------------------------------------------------//
    public static void onSkuDownloadSuccess(final LogEvent item) throws Exception {
        Logger2.info("SkuCacheStrategyHelper", "[downloadSku] success " + item.getGuid());
        CacheStrategyDao.updateState(item.getGuid(), CacheStrategyDao.DownloadStatus.DOWNLOADED);
    }

    public static void onSkuDownloadFailed(final ActionResult metadata, final Throwable throwable) throws Exception {
        Logger2.error("SkuCacheStrategyHelper", "[downloadSku] failed, try to remove failed data, guid=" + metadata.skuGUID, throwable);
        removeCacheStrategyEntry(metadata.skuGUID);
        Logger2.warning("SkuCacheStrategyHelper", "[downloadSku] done for remove failed data, guid=" + metadata.skuGUID);
    }

    public static void logSkuDownloadEnd(final ActionResult metadata) throws Exception {
        Logger2.info("SkuCacheStrategyHelper", "[downloadSku] end id=" + metadata.skuGUID);
    }

    public static void logProtocolDownloadEnd(final ActionResult metadata) throws Exception {
        Logger2.info("SkuCacheStrategyHelper", "[downloadSkuByProtocolMethod] end id=" + metadata.skuGUID);
    }

    /**
     * Records the SKU as DOWNLOADING and stores its metadata as JSON, so updateSkuOnSdkInit can
     * rebuild it.
     */
    public static ActionResult markSkuDownloading(final ActionResult metadata) throws Exception {
        // mark as "downloading"
        CacheStrategyDao.insertRow(
                new CacheStrategyDao.CacheRow(metadata.skuGUID, CacheStrategyDao.ItemType.SKU, GsonSerializer.toJson(metadata), CacheStrategyDao.DownloadStatus.DOWNLOADING));

        return metadata;
    }

    /**
     * Stores the whole item as JSON with DOWNLOADED state and returns the payload for the next
     * step.
     */
    public static FetchResponse markSkuSetDownloaded(final FetchState item) throws Exception {
        // mark as "downloaded"
        CacheStrategyDao.insertRow(
                new CacheStrategyDao.CacheRow(item.guid, CacheStrategyDao.ItemType.SKU_SET, GsonParser.toJson(item), CacheStrategyDao.DownloadStatus.DOWNLOADED));
        return item.payload;
    }

    public static void removeFailedDownloadThenUpdate(final LogEvent item, final Throwable throwable) throws Exception {
        // remove CacheStrategyForCacheFirstThenUpdate row while exception
        Logger2.debug("SkuCacheStrategyHelper", " remove CacheStrategyForCacheFirstThenUpdate table guid=" + item.getGuid(), throwable);
        removeCacheStrategyEntry(item.getGuid());
    }

    public static Boolean checkAndMarkDownloading(final LogEvent item) throws Exception {
        final CacheStrategyDao.CacheRow row = CacheStrategyDao.findByGuid(item.getGuid());
        // A row that is already downloading means the caller should not start another task.
        if (row.isDownloading()) {
            return true;
        }
        CacheStrategyDao
                .insertRow(new CacheStrategyDao.CacheRow(item.getGuid(), CacheStrategyDao.ItemType.SKU, "", CacheStrategyDao.DownloadStatus.DOWNLOADING));
        return false;
    }

    /**
     * Only logs the ids that have no loaded set and always returns skuSetList unchanged. For
     * example, ids [a, b, c] and loaded guids [a, c] log [b]. The match is exact and
     * case-sensitive.
     */
    public static List<FetchState> checkMissingSkuSets(final List<String> skuSetIds, final List<FetchState> skuSetList) throws Exception {
        Logger2.info("SkuCacheStrategyHelper", "[queryForCacheFirstThenUpdate] getSkuSetList::size=" + skuSetList.size());
        final Collection<String> skuSets = new ArrayList<>(skuSetIds);
        for (final FetchState skuSet : skuSetList) {
            Logger2.info("SkuCacheStrategyHelper", "[queryForCacheFirstThenUpdate] getSkuSetList::skuSetId=" + skuSet.guid);
            skuSets.remove(skuSet.guid);
        }
        if (!skuSets.isEmpty()) {
            Logger2.warning("SkuCacheStrategyHelper", "[queryForCacheFirstThenUpdate] Can't get these SKU sets=" + skuSets);
        }
        return skuSetList;
    }

    public static void logDownloadThenUpdateEnd(final LogEvent item) throws Exception {
        Logger2.info("SkuCacheStrategyHelper", "[downloadThenUpdateOnNextSdkInit] end id=" + item.getGuid());
    }

    public static void logQueryCacheEnd() throws Exception {
        Logger2.info("SkuCacheStrategyHelper", "[queryForCacheFirstThenUpdate] end");
    }

    public static void removeCacheStrategyEntry(final String guid) {
        Logger2.info("SkuCacheStrategyHelper", " remove CacheStrategyForCacheFirstThenUpdate table guid=" + guid);
        CacheStrategyDao.deleteByGuid(guid);
    }

    public static ActionResult passThroughSku(final ActionResult metadata) throws Exception {
        return metadata;
    }

    public static FetchResponse recoverSkuSetPayload(final FetchState item, final Throwable throwable) throws Exception {
        Logger2.error("SkuCacheStrategyHelper", "[queryForCacheFirstThenUpdate] insertSkuSetIfNeed failed", throwable);
        return item.payload;
    }

    public static ActionChain.ActionHint downloadByBackgroundFlag(final LogEvent item) throws Exception {
        // The type string is compared with BACKGROUND's name, and a different metadata query is
        // chosen for each case.
        final boolean isBackgroundSku = item.getType().equals(MakeupCategory.BACKGROUND.toString());
        final String skuGuid = item.getGuid();
        return isBackgroundSku ? ApplyEffectUtility.queryBackgroundMetadataSingle(skuGuid) : ApplyEffectUtility.getBackgroundMetadata(skuGuid);
    }

    public static boolean isSkuSetOutdated(final List<SkuSet> allSkuSets, final FetchState item) throws Exception {
        try {
            // If no local set matches, or anything else throws, the result is false and the item
            // is filtered out.
            final SkuSet skuSet = ApplySessions.ListUtil.findFirst(allSkuSets, SkuSetPredicate.create(item));
            // Only a strictly newer server payload counts as outdated.
            return item.payload.lastModified > skuSet.getLastModified();
        } catch (Throwable throwable) {
            Logger2.error("SkuCacheStrategyHelper", "[queryForCacheFirstThenUpdate] rawData filtered, SKU set ID=" + item.guid, throwable);
            return false;
        }
    }

    public static boolean isSameSkuSetGuid(final FetchState item, final SkuSet skuSet) {
        // Guids are compared without regard to case.
        return skuSet.getSkuSetId().equalsIgnoreCase(item.guid);
    }

    public static String getSkuSetGuid(final SkuSet skuSet) {
        return skuSet.getSkuSetId();
    }
    // -------------------------------------------------------------------------------------------------------------------------------------------------------------------//
    // endregion
}
