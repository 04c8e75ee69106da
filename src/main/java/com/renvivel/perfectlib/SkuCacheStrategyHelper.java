/*
 * Runs a cache-first-then-update flow for SKUs and SKU sets, with the CacheStrategyDao table,
 * keyed by GUID, as the state shared between steps. The download methods build Rx chains that
 * write rows through markSkuDownloading, markSkuSetDownloaded or checkAndMarkDownloading.
 * onSkuDownloadSuccess moves a row to DOWNLOADED, and the failure handlers delete it, so a later
 * checkAndMarkDownloading no longer reports that GUID as in progress. updateSkuOnSdkInit and
 * updateSkuSetOnSdkInit rebuild an item from a row's JSON, write it, and delete the row whether
 * the write worked or not.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.Completable;
import com.renvivel.thirdparty.io.reactivex.Observable;
import com.renvivel.thirdparty.io.reactivex.Single;
import com.renvivel.thirdparty.io.reactivex.SingleSource;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;
import com.renvivel.thirdparty.com.google.common.collect.FluentIterable;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.persistence.database.ymk.cachestrategy.CacheStrategyDao;
import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSet;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.IdSystemDataHelper;
import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSetDao;
import com.renvivel.thirdparty.com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import app.beauty.MakeupCategory;
import app.db.DbUtils;
import app.remote.fetch.SkuSetGuidsRequest;
import app.sku.Sku;
import app.sku.SkuMetadata;
import app.template.JsonUtils;
import app.prefs.Logger2;
import database2.TemplateDao;
import app.concurrent.ThreadGuard;

/**
 * Helper for the cache-first-then-update strategy of SKUs and SKU sets.
 */
public final class SkuCacheStrategyHelper {

    // region download
    // -------------------------------------------------------------------------------------------------------------------------------------------------------------------//
    public static Completable queryCacheFirstThenUpdate(final List<SkuSet> allSkuSets) {
        // Collects each set's ID through SkuSetMapper5; the one immutable list serves both as the
        // request body and as the input to ListJoinMapper, which is applied to the response.
        final ImmutableList<String> skuSetIds = FluentIterable.from(allSkuSets).transform(SkuSetMapper5.getInstance()).toList();
        Logger2.info("SkuCacheStrategyHelper", "[queryForCacheFirstThenUpdate] start::skuSetIds=" + skuSetIds);
        // An error from the request or from the ListJoinMapper step becomes an empty list, so the
        // Completable still reaches InitAction. Surviving sets are flattened, filtered against
        // allSkuSets and mapped to Singles by ResponseMapper, and ignoreElements drops their
        // values. When the list is empty or nothing matches, only InitAction runs.
        return new SkuSetGuidsRequest(skuSetIds).execute()
                .map(ListJoinMapper.create(skuSetIds))
                .onErrorReturn(throwable -> Collections.emptyList())
                .flattenAsFlowable(list -> (List<SkuSet>) list)
                .filter(ListFilterPredicate.create(allSkuSets))
                .flatMapSingle(ResponseMapper.getInstance())
                .ignoreElements()
                .andThen(Completable.fromAction(InitAction.getInstance()));
    }

    /**
     * Returns the item unchanged when the transactional check says a download is already running.
     * Otherwise it resolves id-system IDs for the templates that reference this SKU, maps them
     * through SourceMappingFunction and downloads through ImageLoadFunction, with the subscription
     * made on the io scheduler.
     */
    public static Single<Sku> downloadThenUpdateOnNextSdkInit(
            final Sku item,
            final Configuration.ImageSource imageSource,
            final DownloadTaskCancelable context) {
        Logger2.info("SkuCacheStrategyHelper", "[downloadThenUpdateOnNextSdkInit] start id=" + item.getSkuGuid());
        // When the ResultCallable transaction yields true, the item is emitted as-is and no second
        // network task is started for that GUID.
        final boolean insertSuccess = (boolean) DbUtils.runInTransaction(CacheStrategyDao.getWritableDatabase4(), ResultCallable.create(item));
        if (insertSuccess) {
            Logger2.info("SkuCacheStrategyHelper", "download then update already in progress, doesn't need send task again, guid=" + item.getSkuGuid());
            return Single.just(item);
        }
        // This template lookup runs on the calling thread at assembly time, before subscribeOn
        // takes effect; the IDs are copied into a mutable ArrayList.
        final ArrayList<String> templateList = new ArrayList<>(TemplateDao.getIdsContainingReferencedId(YMKDatabase.getReadableDatabase(), item.getSkuGuid()));

        // On error the cache-strategy row is deleted through removeFailedDownloadThenUpdate, and
        // CompleteRunnable runs in doFinally after success, error or disposal.
        return IdSystemDataHelper.fetchIdSystemIds(context, item.getFeatureType(), templateList).flatMap(SourceMappingFunction.create(item))
                .subscribeOn(Schedulers.io()) // run in another thread
                // download sku
                .flatMap(ImageLoadFunction.create(item, imageSource, context)).doOnError(throwable -> removeFailedDownloadThenUpdate(item, (Throwable) throwable))
                .doFinally(CompleteRunnable.create(item));
    }

    /**
     * Compares timestamps. If the local lastModified is equal to or later than the metadata's
     * (1700 against 1700), the row is deleted and the local item is emitted. Only a strictly newer
     * metadata value (1800 against 1700) starts a LOW-priority download.
     */
    public static SingleSource updateSkuIfNewer(final Sku item,
                                                   final Configuration.ImageSource imageSource,
                                                   final DownloadTaskCancelable context, final SkuMetadata metadata) throws Exception {
        if (item.getLastModified() >= metadata.lastModified) {
            Logger2.info("SkuCacheStrategyHelper", "skip update, last modified date is the same between old and new metadata");
            removeCacheStrategyEntry(item.getSkuGuid());
            return Single.just(item);
        }
        Logger2.info("SkuCacheStrategyHelper", "start download, guid=" + item.getSkuGuid());
        final NetworkTaskManager.Priority priority = NetworkTaskManager.Priority.LOW;
        Logger2.info("SkuCacheStrategyHelper", "[downloadSku] start id=" + metadata.skuGUID);
        // WrapperCallable builds the wrapper lazily at subscription. ImageSourceFunction downloads
        // it and ResponseValueFunction extracts the value. The error consumer is bound to this
        // metadata, and ReleaseWrapperAction runs in doFinally whatever the outcome.
        return Single.fromCallable(WrapperCallable.create(metadata))
                .flatMap(ImageSourceFunction.create(imageSource, context, priority)).map(ResponseValueFunction.getInstance())
                .doOnSuccess(ResultLogConsumer.getInstance())
                .doOnError(ReportErrorConsumer.create(metadata))
                .doFinally(ReleaseWrapperAction.create(metadata));
    }
    // -------------------------------------------------------------------------------------------------------------------------------------------------------------------//
    // endregion

    // region download
    // -------------------------------------------------------------------------------------------------------------------------------------------------------------------//
    public static Completable downloadSkuSetContent(
            final SkuMetadata metadata, final NetworkTaskManager.Priority priority,
            final DownloadTaskCancelable context, final SkuDataForProtocol skuData) throws Exception {
        // flatMapSingle subscribes to each download task's Single through ResultCheckFunction
        // without waiting for earlier ones, and the values are discarded. The Completable fails on
        // the first task error and completes at once when downloadTasksView is empty.
        return Observable.fromIterable(skuData.downloadTasksView)
                .flatMapSingle(ResultCheckFunction.create(metadata, priority, context))
                .ignoreElements();
    }

    /**
     * Runs the given task for this SKU GUID and, when its Completable completes, emits the task's
     * name; an error from run propagates unchanged.
     */
    public static Single<String> downloadSkuWithHandler(
            final SkuMetadata metadata,
            final NetworkTaskManager.Priority priority,
            final DownloadTaskCancelable context,
            final SkuDataForProtocol.DownloadTask handler) throws Exception {
        final String guid = metadata.skuGUID;
        return handler.run(guid, priority, context)
                .toSingleDefault(handler.getName());
    }

    /**
     * SkuDataForProtocol.create runs on the calling thread when the chain is built, because
     * Single.just receives a value that is already computed. ProcessingMapper then runs as a
     * Completable, the same metadata is emitted through ResponseFunction, and SessionDisposeAction
     * runs in doFinally on any termination or disposal.
     */
    public static Single<SkuMetadata> downloadSkuByProtocolMethod(final Configuration.ImageSource imageSource,
                                                                      final DownloadTaskCancelable context,
                                                                      final NetworkTaskManager.Priority priority,
                                                                      final SkuMetadata metadata) throws Exception {
        Logger2.info("SkuCacheStrategyHelper", "[downloadSkuByProtocolMethod] start id=" + metadata.skuGUID);
        return Single
                .just(SkuDataForProtocol.create(Collections.singleton(metadata), imageSource))
                .flatMapCompletable(ProcessingMapper.create(metadata, priority, context))
                .toSingleDefault(metadata)
                .map(ResponseFunction.create(metadata))
                .doFinally(SessionDisposeAction.create(metadata));
    }

    /**
     * Any error thrown by MarkSkuSetDownloadedFunction is turned by ErrorMapper3 into a successful
     * emission, so a failure in that step does not fail this Single.
     */
    public static Single<SkuSet> insertSkuSetIfNeed(final SkuSet item) throws Exception {
        return Single.just(item)
                .map(MarkSkuSetDownloadedFunction.create(item))
                .onErrorReturn(ErrorMapper3.create(item));
    }
    // -------------------------------------------------------------------------------------------------------------------------------------------------------------------//
    // endregion

    // region add to db
    // -------------------------------------------------------------------------------------------------------------------------------------------------------------------//
    public static void saveSkuSetContent(final SQLiteDatabase db, final SkuSet item) {
        // Both steps use the supplied db. The delete runs first so no rows for the old version of
        // this set ID remain beside the new insert. Wrap both in one transaction so a failed
        // insert does not leave the set deleted.
        SkuSetDao.delete(db, item.skuSetId);
        SkuSetDao.insertOrReplace(db, item);
    }

    /**
     * Applies one stored SKU row: parses its JSON metadata, deletes the cached content, builds
     * protocol data for that single SKU and persists it. Any Throwable is logged, not rethrown,
     * and finally deletes the row either way, so a row whose JSON cannot be parsed is not left in
     * the table.
     */
    public static void updateSkuOnSdkInit(final CacheStrategyDao.CacheRow row, final Configuration.ImageSource imageSource) {
        // ThreadGuard.check sits outside the try, so anything it throws reaches the caller and the
        // row is kept.
        ThreadGuard.check();
        try {
            Logger2.info("SkuCacheStrategyHelper", "[updateSkuOnSdkInit] start update SKU guid=" + row.guid);
            final SkuMetadata metadata = SkuMetadata.fromJson(row.jsonString);
            // The GUID read from the parsed metadata, not row.guid, selects which cached content
            // is deleted before the new data is persisted.
            CacheCleaner.deleteById(metadata.skuGUID, true);
            Logger2.info("SkuCacheStrategyHelper", "[updateByProtocolMethod] start");
            final SkuDataForProtocol skuData = SkuDataForProtocol.create(Collections.singleton(metadata), imageSource);

            Logger2.info("SkuCacheStrategyHelper", "[updateByProtocolMethod] insert content");
            skuData.persist();
            Logger2.info("SkuCacheStrategyHelper", "[updateByProtocolMethod] end");
        } catch (Throwable throwable) {
            Logger2.error("SkuCacheStrategyHelper", "[updateSkuOnSdkInit] sfailed while update SKU data, row=" + row, throwable);
        } finally {
            Logger2.info("SkuCacheStrategyHelper", "[updateSkuOnSdkInit] sremove guid=" + row.guid + " from CacheStrategyForCacheFirstThenUpdate table");
            CacheStrategyDao.deleteByGuid(row.guid);
        }
        Logger2.info("SkuCacheStrategyHelper", "[updateSkuOnSdkInit] end SKU guid=" + row.guid);
    }

    /**
     * Follows the same pattern for a SKU set. Gson rebuilds the SkuSet from the row's JSON,
     * DbTaskRunnable writes it inside one transaction on the writable YMK database, errors are
     * logged, and finally deletes the row either way.
     */
    public static void updateSkuSetOnSdkInit(final CacheStrategyDao.CacheRow row) {
        ThreadGuard.check();
        try {
            Logger2.info("SkuCacheStrategyHelper", "[updateSkuSetOnSdkInit] start update SKU set guid=" + row.guid);
            final SkuSet item = JsonUtils.GSON.fromJson(row.jsonString, SkuSet.class);
            final SQLiteDatabase db = YMKDatabase.getWritableDatabase();
            DbUtils.runTaskInTransaction(db, DbTaskRunnable.create(db, item));
        } catch (Throwable throwable) {
            Logger2.error("SkuCacheStrategyHelper", "[updateSkuSetOnSdkInit] failed while update SKU set data, row=" + row, throwable);
        } finally {
            Logger2.info("SkuCacheStrategyHelper", "[updateSkuSetOnSdkInit] remove guid=" + row.guid + " from CacheStrategyForCacheFirstThenUpdate table");
            CacheStrategyDao.deleteByGuid(row.guid);
        }
        Logger2.info("SkuCacheStrategyHelper", "[updateSkuSetOnSdkInit] end SKU set guid=" + row.guid);
    }
    // -------------------------------------------------------------------------------------------------------------------------------------------------------------------//
    // endregion

    // region others
    // -------------------------------------------------------------------------------------------------------------------------------------------------------------------//
    public static void onSkuDownloadSuccess(final Sku item) throws Exception {
        // Keeps the row but changes its state from DOWNLOADING, so checkAndMarkDownloading no
        // longer treats this GUID as in progress.
        Logger2.info("SkuCacheStrategyHelper", "[downloadSku] success " + item.getSkuGuid());
        CacheStrategyDao.updateState(item.getSkuGuid(), CacheStrategyDao.DownloadState.DOWNLOADED);
    }

    /**
     * Logs the error, deletes the row under the metadata's GUID, then logs a warning that the
     * removal is done.
     */
    public static void onSkuDownloadFailed(final SkuMetadata metadata, final Throwable throwable) throws Exception {
        Logger2.error("SkuCacheStrategyHelper", "[downloadSku] failed, try to remove failed data, guid=" + metadata.skuGUID, throwable);
        removeCacheStrategyEntry(metadata.skuGUID);
        Logger2.warning("SkuCacheStrategyHelper", "[downloadSku] done for remove failed data, guid=" + metadata.skuGUID);
    }

    /**
     * Logs only; this end marker pairs with the "[downloadSku] start" message logged in
     * updateSkuIfNewer.
     */
    public static void logSkuDownloadEnd(final SkuMetadata metadata) throws Exception {
        Logger2.info("SkuCacheStrategyHelper", "[downloadSku] end id=" + metadata.skuGUID);
    }

    /**
     * Logs only; this end marker pairs with the start message logged in
     * downloadSkuByProtocolMethod.
     */
    public static void logProtocolDownloadEnd(final SkuMetadata metadata) throws Exception {
        Logger2.info("SkuCacheStrategyHelper", "[downloadSkuByProtocolMethod] end id=" + metadata.skuGUID);
    }

    /**
     * Writes or overwrites the SKU row as DOWNLOADING with the full metadata as Gson JSON, the
     * form updateSkuOnSdkInit reads back with SkuMetadata.fromJson. It returns the same metadata
     * so it can sit in a map step.
     */
    public static SkuMetadata markSkuDownloading(final SkuMetadata metadata) throws Exception {
        // mark as "downloading"
        CacheStrategyDao.addOrUpdate(
                new CacheStrategyDao.CacheRow(metadata.skuGUID, CacheStrategyDao.ItemType.SKU, JsonUtils.GSON.toJson(metadata), CacheStrategyDao.DownloadState.DOWNLOADING));

        return metadata;
    }

    /**
     * Stores the whole SkuSet as Gson JSON under its skuSetId with state DOWNLOADED, the form
     * updateSkuSetOnSdkInit parses back into a SkuSet. It returns the item unchanged.
     */
    public static SkuSet markSkuSetDownloaded(final SkuSet item) throws Exception {
        // mark as "downloaded"
        CacheStrategyDao.addOrUpdate(
                new CacheStrategyDao.CacheRow(item.skuSetId, CacheStrategyDao.ItemType.SKU_SET, JsonUtils.GSON.toJson(item), CacheStrategyDao.DownloadState.DOWNLOADED));
        return item;
    }

    /**
     * Error hook used by downloadThenUpdateOnNextSdkInit; it logs at debug level with the
     * throwable, then deletes the row for the SKU's GUID.
     */
    public static void removeFailedDownloadThenUpdate(final Sku item, final Throwable throwable) throws Exception {
        // remove CacheStrategyForCacheFirstThenUpdate row while exception
        Logger2.debug("SkuCacheStrategyHelper", " remove CacheStrategyForCacheFirstThenUpdate table guid=" + item.getSkuGuid(), throwable);
        removeCacheStrategyEntry(item.getSkuGuid());
    }

    /**
     * Returns true, without writing, only when a row exists for the GUID in state DOWNLOADING.
     * When there is no row, or the row is in another state such as DOWNLOADED, it writes a
     * DOWNLOADING row with an empty JSON payload and returns false.
     */
    public static Boolean checkAndMarkDownloading(final Sku item) throws Exception {
        final Optional<CacheStrategyDao.CacheRow> row = CacheStrategyDao.findByGuid(item.getSkuGuid());
        if (row.isPresent() && row.get().state == CacheStrategyDao.DownloadState.DOWNLOADING) {
            return true;
        }
        CacheStrategyDao
                .addOrUpdate(new CacheStrategyDao.CacheRow(item.getSkuGuid(), CacheStrategyDao.ItemType.SKU, "", CacheStrategyDao.DownloadState.DOWNLOADING));
        return false;
    }

    /**
     * Removes each returned set's ID from a copy of the requested IDs and warns about what
     * remains: requested [a, b, c] with a and c returned warns about [b]. Matching uses equals, so
     * case matters. Collection.remove drops one copy of a duplicated ID per returned set. The
     * input list is returned unchanged.
     */
    public static List<SkuSet> checkMissingSkuSets(final List<String> skuSetIds, final List<SkuSet> skuSetList) throws Exception {
        Logger2.info("SkuCacheStrategyHelper", "[queryForCacheFirstThenUpdate] getSkuSetList::size=" + skuSetList.size());
        final Collection<String> skuSets = new ArrayList<>(skuSetIds);
        for (final SkuSet skuSet : skuSetList) {
            Logger2.info("SkuCacheStrategyHelper", "[queryForCacheFirstThenUpdate] getSkuSetList::skuSetId=" + skuSet.skuSetId);
            skuSets.remove(skuSet.skuSetId);
        }
        if (!skuSets.isEmpty()) {
            Logger2.warning("SkuCacheStrategyHelper", "[queryForCacheFirstThenUpdate] Can't get these SKU sets=" + skuSets);
        }
        return skuSetList;
    }

    /**
     * Logs only; this end marker pairs with the start message logged in
     * downloadThenUpdateOnNextSdkInit.
     */
    public static void logDownloadThenUpdateEnd(final Sku item) throws Exception {
        Logger2.info("SkuCacheStrategyHelper", "[downloadThenUpdateOnNextSdkInit] end id=" + item.getSkuGuid());
    }

    /**
     * Logs only; this end marker pairs with the start message logged in queryCacheFirstThenUpdate.
     */
    public static void logQueryCacheEnd() throws Exception {
        Logger2.info("SkuCacheStrategyHelper", "[queryForCacheFirstThenUpdate] end");
    }

    /**
     * Logs and then deletes the row for the GUID; the up-to-date skip in updateSkuIfNewer and both
     * failure handlers go through it.
     */
    public static void removeCacheStrategyEntry(final String guid) {
        Logger2.info("SkuCacheStrategyHelper", " remove CacheStrategyForCacheFirstThenUpdate table guid=" + guid);
        CacheStrategyDao.deleteByGuid(guid);
    }

    /**
     * Identity mapping that returns the metadata unchanged.
     */
    public static SkuMetadata passThroughSku(final SkuMetadata metadata) throws Exception {
        return metadata;
    }

    /**
     * Error fallback that logs the throwable and returns the input set, so the stream continues
     * with that item instead of failing.
     */
    public static SkuSet recoverSkuSetPayload(final SkuSet item, final Throwable throwable) throws Exception {
        Logger2.error("SkuCacheStrategyHelper", "[queryForCacheFirstThenUpdate] insertSkuSetIfNeed failed", throwable);
        return item;
    }

    /**
     * Chooses the metadata lookup by feature type: an exact, case-sensitive match with
     * MakeupCategory.BACKGROUND's string uses queryBackgroundMetadataSingle, and anything else
     * uses getBackgroundMetadata. A null feature type throws NullPointerException at equals.
     */
    public static Single<SkuMetadata> downloadByBackgroundFlag(final Sku item) throws Exception {
        final boolean isBackgroundSku = item.getFeatureType().equals(MakeupCategory.BACKGROUND.toString());
        final String skuGuid = item.getSkuGuid();
        return isBackgroundSku ? ApplyEffectUtility.queryBackgroundMetadataSingle(skuGuid) : ApplyEffectUtility.getBackgroundMetadata(skuGuid);
    }

    /**
     * Takes the first local set accepted by SkuSetPredicate and returns true only when the item's
     * lastModified is strictly greater (200 against 100 is true, 100 against 100 is false). When
     * no set matches, Optional.get throws; the catch logs it and returns false, so unmatched sets
     * count as not outdated.
     */
    public static boolean isSkuSetOutdated(final List<SkuSet> allSkuSets, final SkuSet item) throws Exception {
        try {
            final SkuSet skuSet = (SkuSet) FluentIterable.from(allSkuSets).firstMatch(SkuSetPredicate.create(item)).get();
            return item.lastModified > skuSet.getLastModified();
        } catch (Throwable throwable) {
            Logger2.error("SkuCacheStrategyHelper", "[queryForCacheFirstThenUpdate] rawData filtered, SKU set ID=" + item.skuSetId, throwable);
            return false;
        }
    }

    /**
     * Compares IDs ignoring case; a null ID on skuSet throws NullPointerException, while a null
     * item ID just gives false.
     */
    public static boolean isSameSkuSetGuid(final SkuSet item, final SkuSet skuSet) {
        return skuSet.getSkuSetId().equalsIgnoreCase(item.skuSetId);
    }

    /**
     * Getter in static form, so it can serve as a mapping function.
     */
    public static String getSkuSetGuid(final SkuSet skuSet) {
        return skuSet.getSkuSetId();
    }
    // -------------------------------------------------------------------------------------------------------------------------------------------------------------------//
    // endregion
}
