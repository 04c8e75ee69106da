/*
 * Builds SKU and look pipelines as RxJava Singles that read the local database first and reach the
 * content server only as the DownloadCacheStrategy allows. Looks go metadata request, status
 * check, MakeupItemCache row, package download, then a LookInfo read back; SKUs go metadata
 * request, last-modified comparison, file download tasks, then persist. The Singles defer their
 * database reads to subscription and run on the io scheduler. LOOK_TASKS holds background
 * subscriptions, a SKU's update for the next init among them, until release clears them. The
 * remaining helpers map VtoSettings to product guids, expand SKU sets and encode palette layer
 * ids.
 */
package com.renvivel.perfectlib;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.persistence.database.ymk.cachestrategy.CacheStrategyDao;
import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupDao;
import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupItem;
import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSet;
import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSetDao;
import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSetItem;
import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSetItemDao;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.DownloadRequest;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetWearingStyleDao;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetWearingStyleInfo;
import com.renvivel.perfectlib.persistence.template.TemplateJson;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.io.reactivex.Completable;
import com.renvivel.thirdparty.io.reactivex.Observable;
import com.renvivel.thirdparty.io.reactivex.Single;
import com.renvivel.thirdparty.io.reactivex.disposables.CompositeDisposable;
import com.renvivel.thirdparty.io.reactivex.disposables.Disposable;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.db.DbUtils;
import app.pattern.PatternColorInfo;
import app.io.IoUtils;
import app.prefs.Logger2;
import app.remote.fetch.LookMetadataRequest;
import app.sku.Sku;
import app.sku.SkuDao;
import app.sku.SkuDbHelper;
import app.sku.SkuItem;
import app.sku.SkuItemDao;
import app.sku.SkuMetadata;
import app.sku2.FeatureTypeRegistry;
import app.sku2.SkuOutcome;
import app.template.BeautyConfig;
import app.template.LocalizedString;
import app.template.color.Color2;
import jewelry.EffectBuilder;

/**
 * Shared steps of the try-on appliers, the look and SKU handlers and the download tasks: a SKU taken
 * by a {@link DownloadCacheStrategy} (from the local database or downloaded: metadata from the content
 * server, then its files through {@link SkuDataForProtocol}), the mapping of {@link VtoSetting}s to
 * products, the looks cached in the database, and the subscriptions of look download steps.
 * Written from its callers; only the members they use.
 */
public final class ApplyEffectUtility {

    /**
     * Log tag for every Logger2 call in this class.
     */
    private static final String TAG = "ApplyEffectUtility";

    /** The SKU guid reported for a setting that stands for a whole SKU set (see {@link #getSkuForSetting}). */
    public static final String SKU_SET_SKU_ID = "SKU_SET_SKU_ID";

    /**
     * Only one separator is added. So palette p1 with indexes 1, 2 gives p1_1, 2, and extraction
     * takes everything after the leading p1_.
     */
    static final String SUB_ITEM_SEPARATOR = "_";

    /** Subscriptions of running look download steps; kept until they end or the SDK is released. */
    private static final CompositeDisposable LOOK_TASKS = new CompositeDisposable();

    private ApplyEffectUtility() {
    }

    // region looks
    // ---------------------------------------------------------------------------------------------

    /**
     * The look of the given guid as the database holds it (the LookInfo row its template wrote), or
     * absent when the look is not available locally. No network.
     */
    public static Optional<YMKPrimitiveData.Look> findCachedLook(String lookGuid) {
        // A null or empty guid returns absent without touching the database.
        if (TextUtils.isEmpty(lookGuid)) {
            return Optional.absent();
        }
        // Declared outside the try, so finally can close it on every path, the early absent return
        // included.
        Cursor cursor = null;
        try {
            // This column order fixes the indexes 0 to 5 read below; the limit of 1 takes a single
            // row even if the guid repeats.
            cursor = YMKDatabase.getReadableDatabase().query("LookInfo",
                    new String[] {"GUID", "ThumbImage", "Version", "Name", "Description", "LookType"},
                    "GUID=?", new String[] {lookGuid}, null, null, null, "1");
            if (!cursor.moveToFirst()) {
                return Optional.absent();
            }
            // The look type (MakeupLook.Category.value) is held as the look's sku guid, which the
            // handlers compare with the category values.
            return Optional.of(new YMKPrimitiveData.Look(cursor.getString(0), nullToEmpty(cursor.getString(1)),
                    cursor.getFloat(2), new LocalizedString(cursor.getString(3)), new LocalizedString(cursor.getString(4)),
                    BeautyConfig.DEFAULT, nullToEmpty(cursor.getString(5))));
        } catch (Throwable t) {
            // Any failure, from opening the database to reading a column, is logged and reported
            // as absent, so callers treat the look as not cached.
            Logger2.error(TAG, "[findCachedLook] failed. guid=" + lookGuid, t);
            return Optional.absent();
        } finally {
            IoUtils.closeQuietly(cursor);
        }
    }

    /**
     * Throws when the server metadata says the look can't be used: status 1 (not found) or 2 (not
     * supported).
     */
    public static void checkLookStatus(MakeupItem serverItem) {
        // The enum values are turned into codes with getCode and compared with the item's integer
        // status; any other code passes.
        final int statusCode = serverItem.getStatusCode();
        if (statusCode == SkuMetadata.StatusCode.getCode(SkuMetadata.StatusCode.NOT_FOUND)) {
            throw new IllegalStateException("Look is not found on the server. guid=" + serverItem.getGuid());
        }
        if (statusCode == SkuMetadata.StatusCode.getCode(SkuMetadata.StatusCode.NOT_SUPPORT)) {
            throw new UnsupportedOperationException("Look is not supported. guid=" + serverItem.getGuid());
        }
    }

    /**
     * Stores (or replaces) the look's server metadata in MakeupItemCache before its download, so the
     * download's later steps find it.
     */
    public static void prepareMakeupItem(final MakeupItem item) {
        final SQLiteDatabase db = YMKDatabase.getWritableDatabase();
        // Runs inside DbUtils.runTaskInTransaction, and the old entry for the guid is removed
        // before the new values are inserted.
        DbUtils.runTaskInTransaction(db, () -> {
            MakeupDao.removeById(db, item.getGuid());
            final ContentValues values = item.toContentValues(0L, 0L);
            db.insert(YMKDatabase.executeForString(db, "MakeupItemCache"), null, values);
        });
    }

    /**
     * The look of the guid taken by the strategy: the cached look unless the strategy is UPDATE_FIRST
     * (CACHE_ONLY: an error when there is none); else its metadata from the content server, checked
     * and stored, and its package downloaded (progress to the listener, which may be null), then the
     * look read back from the database. Under UPDATE_FIRST a failed download falls back on the cached
     * look.
     */
    public static Single<YMKPrimitiveData.Look> getDownloadAndApplyLookSingle(final String lookGuid,
            final DownloadCacheStrategy strategy, final Configuration.ImageSource imageSource,
            final ProgressListener2 progressListener, final DownloadTaskCancelable cancelable) {
        // defer runs the cache lookup at subscription time, on the io scheduler set below, and
        // runs it again on each resubscription.
        return Single.defer(() -> {
            final Optional<YMKPrimitiveData.Look> local = findCachedLook(lookGuid);
            // Trace: CACHE_FIRST or CACHE_FIRST_THEN_UPDATE with a cached look returns it at once,
            // with no background update; UPDATE_FIRST with a cached look still goes to the server.
            if (local.isPresent() && strategy != DownloadCacheStrategy.UPDATE_FIRST) {
                return Single.just(local.get());
            }
            // Only reached with no cached look, or under UPDATE_FIRST, so CACHE_ONLY can be here
            // only when no look is cached.
            if (strategy == DownloadCacheStrategy.CACHE_ONLY) {
                return Single.<YMKPrimitiveData.Look>error(new IllegalStateException("Look is not in the cache. guid=" + lookGuid));
            }
            final Single<YMKPrimitiveData.Look> downloaded = downloadLook(lookGuid, strategy, imageSource, progressListener, cancelable);
            // The fallback covers any error of the download, cancellation included; without a
            // cached look the error reaches the subscriber.
            return local.isPresent()
                    ? downloaded.onErrorResumeNext(t -> Single.just(local.get()))
                    : downloaded;
        }).subscribeOn(Schedulers.io());
    }

    static Single<YMKPrimitiveData.Look> downloadLook(final String lookGuid, final DownloadCacheStrategy strategy,
            final Configuration.ImageSource imageSource, final ProgressListener2 progressListener,
            final DownloadTaskCancelable cancelable) {
        // The request names only this guid, yet the answer is still searched for the item whose
        // guid matches.
        return new LookMetadataRequest(Collections.singleton(lookGuid)).execute()
                .map(items -> {
                    for (MakeupItem item : items) {
                        if (lookGuid.equals(item.getGuid())) {
                            // The status is checked before storing, so a look reported as unusable
                            // never gets a MakeupItemCache row.
                            checkLookStatus(item);
                            prepareMakeupItem(item);
                            return item;
                        }
                    }
                    throw new IllegalStateException("Look is not found on the server. guid=" + lookGuid);
                })
                .map(item -> {
                    // Checked after the metadata is stored but before the download starts, so a
                    // cancelled task downloads nothing but keeps the stored metadata.
                    cancelable.throwIfCanceled();
                    final DownloadRequest.Prepared request = DownloadRequest.of(item).cacheStrategy(strategy)
                            .imageSource(imageSource).cancelable(cancelable).priority(NetworkTaskManager.Priority.NORMAL)
                            .prepare();
                    // With a listener, progress is passed on as a double; without one, progress
                    // reporting is switched off.
                    if (progressListener != null) {
                        request.listener(progress -> progressListener.onProgress(progress.getDoubleValue()), null);
                    } else {
                        request.disableProgress();
                    }
                    // get() waits on this io thread until the download ends, so the look is read
                    // back only after it.
                    request.start().get();
                    // The download is expected to write the LookInfo row; when no row appears, the
                    // Single fails rather than returning a look.
                    final Optional<YMKPrimitiveData.Look> look = findCachedLook(lookGuid);
                    if (!look.isPresent()) {
                        throw new IllegalStateException("Look is not in the database after its download. guid=" + lookGuid);
                    }
                    return look.get();
                });
    }

    /** Keeps the subscription of a look download step alive until it ends or {@link #release()}. */
    public static void applyLookResult(Disposable disposable) {
        // Also used by useSku for the background SKU updates, so release cancels those as well.
        LOOK_TASKS.add(disposable);
    }

    /** Disposes the look download steps still running. */
    public static void release() {
        // clear disposes the held subscriptions but leaves the composite usable, so tasks added
        // after release are kept and run.
        LOOK_TASKS.clear();
    }

    /** Steps of the cached content on the next SDK init. */
    public static final class DownloadLoader {

        private DownloadLoader() {
        }

        /**
         * A look downloaded under CACHE_FIRST_THEN_UPDATE: the row holds its new server metadata. The
         * old cached look is removed and the new metadata stored, so the look is taken anew.
         */
        public static void updateLookRow(CacheStrategyDao.CacheRow row, Configuration.ImageSource imageSource)
                throws Exception {
            Logger2.info(TAG, "[updateLookRow] start guid=" + row.guid + ", imageSource=" + imageSource);
            // Parsing the row's JSON can throw; updateLookRow passes that to its caller before
            // anything is deleted.
            final MakeupItem item = new MakeupItem(new JSONObject(row.jsonString));
            // Deleting first means the new row written by prepareMakeupItem comes after the
            // cleanup of the same guid.
            CacheCleaner.deleteById(row.guid, true);
            prepareMakeupItem(item);
            Logger2.info(TAG, "[updateLookRow] end guid=" + row.guid);
        }
    }

    // endregion

    // region SKUs
    // ---------------------------------------------------------------------------------------------

    /**
     * The SKU a setting names: for a setting of a SKU set without an item guid, a SKU whose guid is
     * {@link #SKU_SET_SKU_ID} and whose type is the set's; else the SKU of its item guid, else of its
     * product guid; {@code Sku.EMPTY} when the database has none.
     */
    public static Sku getSkuForSetting(VtoSetting setting) {
        // The checks run in a fixed order: a SKU set without an item guid, then the item guid,
        // then the product guid; the first hit wins.
        final SQLiteDatabase db = YMKDatabase.getReadableDatabase();
        // A set guid the database doesn't know falls through to the product guid check, since
        // skuGuid is empty here.
        if (!TextUtils.isEmpty(setting.skuSetGuid) && TextUtils.isEmpty(setting.skuGuid)) {
            final Optional<SkuSet> skuSet = SkuSetDao.getBySkuSetId(db, setting.skuSetGuid);
            if (skuSet.isPresent()) {
                // Built with only the SKU_SET_SKU_ID guid and the set's type set.
                return Sku.builder().setSkuGuid(SKU_SET_SKU_ID).setFeatureType(skuSet.get().getType()).build();
            }
        }
        if (!TextUtils.isEmpty(setting.skuGuid)) {
            // Only an active SKU for the item guid counts; otherwise the product guid is tried
            // next.
            final Optional<Sku> sku = SkuDbHelper.getActiveSku(setting.skuGuid);
            if (sku.isPresent()) {
                return sku.get();
            }
        }
        if (!TextUtils.isEmpty(setting.productGuid)) {
            // A product guid that names no active SKU gives Sku.EMPTY.
            return SkuDao.getActiveBySkuGuid(db, setting.productGuid).or(Sku.EMPTY);
        }
        return Sku.EMPTY;
    }

    /** One effect item for each item of the SKU set. */
    public static List<EffectBuilder> buildEffectItems(PerfectEffect effect, String skuSetGuid) {
        // A set with no stored items gives an empty list; each item's effect keeps the set guid.
        final List<EffectBuilder> items = new ArrayList<>();
        for (SkuSetItem item : SkuSetItemDao.getBySkuSetId(YMKDatabase.getReadableDatabase(), skuSetGuid)) {
            items.add(EffectBuilder.of(effect, item.getSkuGuid(), item.getItemGuid())
                    .setSkuSetGuid(skuSetGuid).build());
        }
        return items;
    }

    /**
     * The SKU of the guid (a SKU guid, or a shade id when {@code byShadeId}) taken by the strategy:
     * CACHE_ONLY: the local SKU, else an error; CACHE_FIRST: the local SKU, else downloaded;
     * CACHE_FIRST_THEN_UPDATE: the local SKU (a newer server copy is downloaded in the background for
     * the next SDK init), else downloaded; UPDATE_FIRST: downloaded when the server has a newer one,
     * the local SKU when the download fails. The listener (may be null) hears 1.0 when the SKU is ready.
     */
    public static Single<Sku> useSkuByCacheStrategy(final String guid, final DownloadCacheStrategy strategy,
            final Configuration.ImageSource imageSource, final DownloadTaskCancelable cancelable,
            final NetworkTaskManager.Priority priority, final boolean byShadeId, final ProgressListener2 progressListener) {
        // With a shade id, the SKU guid comes from a metadata request first. That request may use
        // the local cache except under UPDATE_FIRST, and the network except under CACHE_ONLY.
        // Example: under CACHE_ONLY the shade is looked up without the network.
        final Single<String> skuGuid = byShadeId
                ? requestMetadata(guid, true, strategy != DownloadCacheStrategy.UPDATE_FIRST,
                        strategy != DownloadCacheStrategy.CACHE_ONLY, priority).map(SkuMetadataGuid.INSTANCE)
                : Single.just(guid);
        // The listener hears only 1.0, on success; there is no progress before that and nothing on
        // failure.
        return skuGuid.flatMap(id -> useSku(id, strategy, imageSource, cancelable, priority))
                .doOnSuccess(sku -> {
                    if (progressListener != null) {
                        progressListener.onProgress(1.0);
                    }
                });
    }

    /** ContentLoader's name of {@link #useSkuByCacheStrategy}. */
    public static Single<Sku> download(String guid, DownloadCacheStrategy strategy, Configuration.ImageSource imageSource,
            DownloadTaskCancelable cancelable, NetworkTaskManager.Priority priority, boolean byShadeId,
            ProgressListener2 progressListener) {
        return useSkuByCacheStrategy(guid, strategy, imageSource, cancelable, priority, byShadeId, progressListener);
    }

    /** The SKUs of the settings' product guids (each guid once, in order), taken by the strategy. */
    public static Single<List<Sku>> downloadAll(List<VtoSetting> settings, final DownloadCacheStrategy strategy,
            final Configuration.ImageSource imageSource, final DownloadTaskCancelable cancelable,
            final NetworkTaskManager.Priority priority, final boolean byShadeId) {
        // LinkedHashSet removes repeats but keeps the first order. Settings with product guids A,
        // B, A request A, then B, and give two SKUs; settings without a product guid are skipped.
        final Set<String> guids = new LinkedHashSet<>();
        for (VtoSetting setting : settings) {
            if (!TextUtils.isEmpty(setting.productGuid)) {
                guids.add(setting.productGuid);
            }
        }
        // concatMapSingle takes one SKU at a time in that order, and the first failure fails the
        // whole list.
        return Observable.fromIterable(guids)
                .concatMapSingle(guid -> useSkuByCacheStrategy(guid, strategy, imageSource, cancelable, priority, byShadeId, null))
                .toList();
    }

    /**
     * Settings with their product guid found, from the database: a setting naming only an item guid
     * gets the guid of the SKU the item belongs to; a setting naming only a SKU set gets the SKU of the
     * set's first item; a setting with a product guid stays as it is. A setting whose product can't be
     * found is left out, and with {@code skipNotActiveAndSupport} so is one whose SKU the database holds
     * as deleted or whose type the SDK does not support. What is left out goes to
     * {@code invalidSettings} when it is not null.
     */
    public static Single<List<VtoSetting>> mapProductGuids(final List<VtoSetting> settings, final boolean skipNotActiveAndSupport,
            final List<VtoSetting> invalidSettings) {
        // All lookups run in one callable on the io scheduler, against one readable database
        // handle.
        return Single.fromCallable(() -> {
            final SQLiteDatabase db = YMKDatabase.getReadableDatabase();
            final List<VtoSetting> mapped = new ArrayList<>();
            for (VtoSetting setting : settings) {
                // Starts from the setting's own product guid; the branches below only fill it in
                // when it is empty.
                String productGuid = setting.productGuid;
                // When the product guid is empty and both are given, the item guid is tried before
                // the SKU set guid.
                if (TextUtils.isEmpty(productGuid) && !TextUtils.isEmpty(setting.skuGuid)) {
                    final Optional<SkuItem> item = SkuItemDao.findByItemGuid(db, setting.skuGuid);
                    // An item unknown to the database leaves no product guid, so the setting is
                    // dropped below.
                    productGuid = item.isPresent() ? item.get().getSkuGuid() : null;
                } else if (TextUtils.isEmpty(productGuid) && !TextUtils.isEmpty(setting.skuSetGuid)) {
                    final Collection<SkuSetItem> items = SkuSetItemDao.getBySkuSetId(db, setting.skuSetGuid);
                    // The set's first item, in the order the DAO returns the items, supplies the
                    // product guid; a set without items drops the setting.
                    productGuid = items.isEmpty() ? null : items.iterator().next().getSkuGuid();
                }
                // The active-and-supported check runs only when the flag is set; without it, any
                // product guid that was found is kept.
                if (TextUtils.isEmpty(productGuid)
                        || (skipNotActiveAndSupport && !isActiveAndSupported(db, productGuid))) {
                    Logger2.warn(TAG, "[mapProductGuids] setting left out: " + setting);
                    if (invalidSettings != null) {
                        invalidSettings.add(setting);
                    }
                    continue;
                }
                // The setting is rebuilt only when its product guid changed; otherwise the same
                // object is passed through.
                mapped.add(productGuid.equals(setting.productGuid) ? setting
                        : VtoSetting.builder(setting).setProductGuid(productGuid).build());
            }
            return mapped;
        }).subscribeOn(Schedulers.io());
    }

    /** False when the database holds the SKU as deleted, or with a type the SDK does not support. */
    static boolean isActiveAndSupported(SQLiteDatabase db, String skuGuid) {
        final Optional<Sku> sku = SkuDao.getBySkuGuid(db, skuGuid, true);
        if (!sku.isPresent()) {
            // A SKU missing from the database passes, since only a SKU the database holds can be
            // judged deleted or unsupported.
            return true;
        }
        // A SKU that is held but not active, or active with a type outside
        // FeatureTypeRegistry.getFeatureTypes(), fails.
        return SkuDao.getActiveBySkuGuid(db, skuGuid).isPresent()
                && FeatureTypeRegistry.getFeatureTypes().contains(sku.get().getFeatureType());
    }

    /** {@link #mapProductGuids} without a list of the settings left out. */
    public static Single<List<VtoSetting>> findProductGuids(List<VtoSetting> settings, boolean skipNotActiveAndSupport) {
        return mapProductGuids(settings, skipNotActiveAndSupport, null);
    }

    /** The appliers' name of {@link #mapProductGuids}. */
    public static Single<List<VtoSetting>> handleNoSkuGuidSettings(List<VtoSetting> settings, boolean skipNotActiveAndSupport,
            List<VtoSetting> invalidSettings) {
        return mapProductGuids(settings, skipNotActiveAndSupport, invalidSettings);
    }

    /** The metadata whose SKU the database lacks or holds with another last-modified time. */
    public static List<SkuMetadata> filterChangedMetadata(List<SkuMetadata> metadataList) {
        final SQLiteDatabase db = YMKDatabase.getReadableDatabase();
        final List<SkuMetadata> changed = new ArrayList<>();
        for (SkuMetadata metadata : metadataList) {
            final Optional<Sku> local = SkuDao.getActiveBySkuGuid(db, metadata.skuGUID);
            // Any difference counts, not only a newer server time. Local 100 with server 90 is
            // reported as changed, unlike downloadSku, which keeps a local SKU that is not older.
            if (!local.isPresent() || local.get().getLastModified() != metadata.lastModified) {
                changed.add(metadata);
            }
        }
        return changed;
    }

    /** The server's metadata of the SKU. */
    public static Single<SkuMetadata> getBackgroundMetadata(String skuGuid) {
        // Looks the SKU up by guid, with the local cache off and the network on, at LOW priority.
        return requestMetadata(skuGuid, false, false, true, NetworkTaskManager.Priority.LOW);
    }

    /** The server's metadata of a background SKU; an error when it carries no background. */
    public static Single<SkuMetadata> queryBackgroundMetadataSingle(final String skuGuid) {
        return getBackgroundMetadata(skuGuid).map(metadata -> {
            if (metadata.backgroundInfo == null) {
                // Metadata without backgroundInfo fails the Single instead of reaching the caller.
                throw new IllegalStateException("SKU has no background info. guid=" + skuGuid);
            }
            return metadata;
        });
    }

    /**
     * The id of one layer of a layered palette: the palette (SKU item) guid, then "_" and the layer's
     * colour-index text as the pattern tables store it ("0", "1, 2"); the guid alone when there is no
     * index text. {@link #extractPaletteColorIndexes} undoes it.
     */
    public static String toSubItemId(String paletteGuid, String colorIndexes) {
        // Example: p1 with 0 gives p1_0; p1 with an empty or null index text gives p1.
        return TextUtils.isEmpty(colorIndexes) ? paletteGuid : paletteGuid + SUB_ITEM_SEPARATOR + colorIndexes;
    }

    /** The colour indexes of a layer id made by {@link #toSubItemId}; empty when the id is not one of the palette's. */
    public static List<Integer> extractPaletteColorIndexes(String paletteGuid, String subItemId) {
        final String prefix = paletteGuid + SUB_ITEM_SEPARATOR;
        // A null id, an id of another palette, or an id without indexes such as the bare p1 gives
        // an empty list.
        if (subItemId == null || !subItemId.startsWith(prefix)) {
            return Collections.emptyList();
        }
        return PatternColorInfo.parseIntegerList(subItemId.substring(prefix.length()));
    }

    // endregion

    // region internals
    // ---------------------------------------------------------------------------------------------

    static Single<Sku> useSku(final String skuGuid, final DownloadCacheStrategy strategy,
            final Configuration.ImageSource imageSource, final DownloadTaskCancelable cancelable,
            final NetworkTaskManager.Priority priority) {
        // defer reads the local SKU at subscription time, so each subscription sees the database
        // as it is at that moment.
        return Single.defer(() -> {
            final Optional<Sku> local = SkuDao.getActiveBySkuGuid(YMKDatabase.getReadableDatabase(), skuGuid);
            switch (strategy) {
                case CACHE_ONLY:
                    return local.isPresent() ? Single.just(local.get())
                            : Single.<Sku>error(new IllegalStateException("SKU is not in the cache. guid=" + skuGuid));
                case CACHE_FIRST:
                    // null is passed as the local SKU, so downloadSku has nothing to compare with
                    // and always downloads the files.
                    return local.isPresent() ? Single.just(local.get())
                            : downloadSku(skuGuid, null, imageSource, cancelable, priority);
                case CACHE_FIRST_THEN_UPDATE:
                    if (local.isPresent()) {
                        // The background update starts here and is tracked in LOOK_TASKS, so
                        // release cancels it; it only logs its failure, and the caller gets the
                        // local SKU at once.
                        applyLookResult(SkuCacheStrategyHelper.downloadThenUpdateOnNextSdkInit(local.get(), imageSource, cancelable)
                                .subscribe(sku -> { }, t -> Logger2.warn(TAG, "[useSku] update for next init failed. guid=" + skuGuid, t)));
                        return Single.just(local.get());
                    }
                    return downloadSku(skuGuid, null, imageSource, cancelable, priority);
                case UPDATE_FIRST:
                default:
                    // Here the local SKU is passed, so the download is skipped when the server's
                    // copy is not newer, and a failed download falls back on the local SKU.
                    // default sends any other strategy this way too.
                    return downloadSku(skuGuid, local.orNull(), imageSource, cancelable, priority)
                            .onErrorResumeNext(t -> local.isPresent() ? Single.just(local.get()) : Single.<Sku>error(t));
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * The server's metadata of the SKU; when it is not newer than the local SKU, the local one;
     * else the SKU's files are downloaded and the SKU stored.
     */
    static Single<Sku> downloadSku(final String skuGuid, final Sku local, final Configuration.ImageSource imageSource,
            final DownloadTaskCancelable cancelable, final NetworkTaskManager.Priority priority) {
        // The metadata is always fetched fresh, with the local cache off and the network on.
        return requestMetadata(skuGuid, false, false, true, priority).flatMap(metadata -> {
            // Example: local lastModified 200 with server 200 keeps the local SKU; server 250
            // downloads the files.
            if (local != null && local.getLastModified() >= metadata.lastModified) {
                return Single.just(local);
            }
            return downloadContent(metadata, imageSource, cancelable, priority);
        });
    }

    static Single<Sku> downloadContent(final SkuMetadata metadata, final Configuration.ImageSource imageSource,
            final DownloadTaskCancelable cancelable, final NetworkTaskManager.Priority priority) {
        return Single.defer(() -> {
            // Checked before any task is built, so a cancelled request downloads nothing.
            cancelable.throwIfCanceled();
            final SkuDataForProtocol skuData = SkuDataForProtocol.create(Collections.singleton(metadata), imageSource);
            // Copies the task view into a list, so the sequence iterated is fixed when the Single
            // is subscribed.
            final List<SkuDataForProtocol.DownloadTask> tasks = new ArrayList<>(skuData.downloadTasksView);
            // concatMapCompletable runs the download tasks one after another; the first failure
            // stops the rest and skips persisting.
            return Observable.fromIterable(tasks)
                    .concatMapCompletable(task -> task.run(metadata.skuGUID, priority, cancelable))
                    .andThen(Completable.fromAction(() -> {
                        cancelable.throwIfCanceled();
                        // Persisted only after every task has succeeded and a last cancel check
                        // has passed. The caller then gets metadata.toSummary(), not a new
                        // database read.
                        skuData.persist();
                    }))
                    .toSingleDefault(metadata.toSummary());
        });
    }

    /** One SKU's metadata by guid (or shade id); an error when the server has none or reports it unusable. */
    static Single<SkuMetadata> requestMetadata(final String id, final boolean byShadeId, final boolean useLocalCache,
            final boolean allowNetwork, final NetworkTaskManager.Priority priority) {
        // The options start from the priority; the local cache and the network are each switched
        // off only when their flag says so.
        final FeatureTypeRegistry.SkuRequestOptions.Builder builder = new FeatureTypeRegistry.SkuRequestOptions.Builder()
                .setPriority(priority);
        if (!useLocalCache) {
            builder.disableLocalCache(true);
        }
        if (!allowNetwork) {
            builder.disableNetwork(true);
        }
        final FeatureTypeRegistry.SkuRequestOptions options = new FeatureTypeRegistry.SkuRequestOptions(builder);
        // byShadeId picks the request variant; both get a one-element id set.
        final Single<SkuOutcome<Collection<SkuMetadata>>> request = byShadeId
                ? FeatureTypeRegistry.requestSkuMetadataByShadeId(Collections.singleton(id), 1, options)
                : FeatureTypeRegistry.requestSkuMetadataByGuid(Collections.singleton(id), 1, options);
        return request.map(outcome -> {
            final Collection<SkuMetadata> found = outcome.getOrThrow();
            // An empty answer fails the Single; otherwise only the first metadata is used.
            if (found.isEmpty()) {
                throw new IllegalStateException("SKU is not found. id=" + id);
            }
            final SkuMetadata metadata = found.iterator().next();
            // The code is mapped back to the enum; NOT_FOUND and NOT_SUPPORT fail, and every other
            // status is returned.
            final SkuMetadata.StatusCode status = SkuMetadata.StatusCode.fromCode(metadata.statusCode);
            if (status == SkuMetadata.StatusCode.NOT_FOUND) {
                throw new IllegalStateException("SKU is not found. id=" + id);
            }
            if (status == SkuMetadata.StatusCode.NOT_SUPPORT) {
                throw new UnsupportedOperationException("SKU is not supported. id=" + id);
            }
            return metadata;
        });
    }

    /**
     * A single enum instance used as a stateless function from metadata to its SKU guid, as in
     * useSkuByCacheStrategy.
     */
    enum SkuMetadataGuid implements com.renvivel.thirdparty.io.reactivex.functions.Function<SkuMetadata, String> {
        INSTANCE;

        @Override
        public String apply(SkuMetadata metadata) {
            return metadata.skuGUID;
        }
    }

    /**
     * Used for look text columns that may be null in the database.
     */
    static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    // endregion

    /**
     * The wearing style stored for a SKU set (its first SkuSetWearingStyle row: the palettes it references).
     * Throws IndexOutOfBoundsException when none is stored (callers read it without a check).
     */
    public static SkuSetWearingStyleInfo getSkuSetWearingStyle(String skuSetId) {
        return SkuSetWearingStyleDao.getBySkuSetId(YMKDatabase.getReadableDatabase(), skuSetId).get(0);
    }

    /**
     * The colours a SKU set wears: per palette its wearing style references, that palette's colour at the
     * referenced index with the referenced intensity (a reference past the palette's end adds none).
     * Null when the set has no stored wearing style. The mode is the caller's (the set's colours are the same for any).
     */
    public static List<Color2> getColorsForSkuSet(BeautyMode mode, String skuSetId) {
        final List<SkuSetWearingStyleInfo> styles = SkuSetWearingStyleDao.getBySkuSetId(YMKDatabase.getReadableDatabase(), skuSetId);
        // No stored style gives null, while a style whose references all miss gives an empty list.
        if (styles.isEmpty()) {
            return null;
        }
        final List<Color2> colors = new ArrayList<>();
        for (SkuSetWearingStyleInfo.SkuSetPaletteInfo ref : styles.get(0).colorReferences) {
            // Each referenced palette's colours are read from its template, found by the palette
            // guid.
            final List<Color2> palette = TemplateJson.getColors(TemplateJson.getTemplateInfo(ref.paletteGuid));
            // Example: a palette of three colours keeps references 0 to 2; index 3 or -1 is
            // skipped.
            if (ref.paletteColorIndex >= 0 && ref.paletteColorIndex < palette.size()) {
                final Color2 color = palette.get(ref.paletteColorIndex);
                // The colour code and the shimmer come from the palette, and the intensity from
                // the reference.
                colors.add(new Color2(color.getColorCode(), ref.colorIntensity, color.getShimmerIntensity()));
            }
        }
        return colors;
    }
}
