/*
 * Turns nail try-on requests (looks, SKU settings, effect ids, intensities, clears) into
 * per-finger hand filter parameters and renders them through the subclass's renderBitmap. Each
 * public entry point runs on the main thread, calls ensureReady and onPrepare, then queues a
 * Single. Downloads run on a single-thread download scheduler, parameter building and rendering on
 * a single-thread apply scheduler, and results reach the callback on the main thread. Two atomic
 * serial numbers act as generations: each new request raises them, and the static task methods
 * compare their captured number before working. A stale number throws a LightweightException,
 * which the result handlers log as a cancel without calling back. A successful render replaces
 * handParameters, which later merges, intensity changes, partial clears and the getters start
 * from.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;

import com.torletro.clgpuimage.hand.CLHandARFilter;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.exceptions.LookNotFoundException;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.internal.LightweightException;
import com.renvivel.perfectlib.makeupcam.camera.NailPayload;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.persistence.template.PatternRecord;
import com.renvivel.perfectlib.persistence.template.TemplateItem;
import com.renvivel.perfectlib.persistence.template.TemplateSegment;
import com.renvivel.perfectlib.persistence.template.TemplateFactory;
import com.renvivel.perfectlib.persistence.template.TemplateJson;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.com.google.common.base.Preconditions;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableMap;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableSet;
import com.renvivel.thirdparty.com.google.common.util.concurrent.Futures;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.renvivel.thirdparty.io.reactivex.Completable;
import com.renvivel.thirdparty.io.reactivex.Observable;
import com.renvivel.thirdparty.io.reactivex.Scheduler;
import com.renvivel.thirdparty.io.reactivex.Single;
import com.renvivel.thirdparty.io.reactivex.android.schedulers.AndroidSchedulers;
import com.renvivel.thirdparty.io.reactivex.disposables.CompositeDisposable;
import com.renvivel.thirdparty.io.reactivex.disposables.Disposable;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import app.prefs.Logger2;
import app.prefs.CollectionUtils;
import app.concurrent.ThreadGuard;
import app.beauty.BeautyFeature;
import app.common.AppContext;
import app.makeup.MakeupLook;
import app.makeup.params.CaptureEvent;
import app.makeup.params.LookParamsBuilder;
import app.makeup.params.TryoutEvent;
import app.mapping.MappingRow;
import app.mapping.ProductMappingDatabase;
import app.pattern.PatternColorInfo;
import app.pattern.PatternPaletteInfoDao;
import app.related.RelatedPatternDao;
import app.sku.SkuMetadata;
import app.template.NailStyle;
import app.template.color.Color2;
import app.sku.SkuItem;
import app.sku.SkuItemDao;
import app.template.TemplateConsts;
import json.GsonHolder;

/**
 * Subclasses supply ensureReady and renderBitmap and may override onPrepare. Every Single built by
 * the public entry points that works on the nail state subscribes on applyScheduler, whose single
 * thread runs that work one task at a time, so building and rendering parameters never overlap.
 */
public abstract class NailVtoApplierBase extends NailVtoApplier {
    /**
     * Indicate the newest task for downloading and applying nail looks / SKUs.
     */
    public final AtomicInteger downloadTaskSN = new AtomicInteger();

    /**
     * The current download/apply task.
     */
    public Cancelable currentDownloadCancelable = DownloadTaskCancelable.NOP;

    /**
     * Indicate the newest task for applying nail effects.
     */
    public final AtomicInteger applyTaskSN = new AtomicInteger();

    /**
     * Backed by its own single-thread executor named after the instance id, so downloads run
     * strictly one after another in the order they were queued.
     */
    public final Scheduler downloadScheduler;
    /**
     * A second single-thread executor: parameter building, rendering and the getters all run here,
     * so in the chains shown handParameters is read and replaced by one thread at a time.
     */
    public final Scheduler applyScheduler;

    /**
     * Read once from the library configuration when the applier is built; reassigning the
     * configuration's image source later does not change this field. It is passed to every look
     * and SKU download.
     */
    public final Configuration.ImageSource imageSource = PerfectLib.configuration.imageSource;
    /**
     * Tryout page given to every TryoutEvent built when effects are applied.
     */
    public final TryoutEvent.TryoutPage vtoConfig;
    /**
     * The instance id given to the constructor; it is the tag of every log line and the prefix of
     * both executor thread names.
     */
    public final String logTag;
    /**
     * Supplied by the owner; the Disposable of each queued Single is added here, so disposing the
     * container stops results still pending for those chains.
     */
    public final CompositeDisposable disposables;
    /**
     * The last successfully rendered state. It starts as default empty parameters and is replaced
     * only in renderParameters, after the render completes.
     */
    public CLHandARFilter.HandARParameters handParameters = new CLHandARFilter.HandARParameters();

    /**
     * Downloads a nail look (unless cache-only) and applies it. A null callback becomes the NOP
     * callback. If onPrepare throws, the failure is posted to the callback and a no-op Cancelable
     * is returned instead of throwing. Otherwise the download's Cancelable is returned so the
     * caller can stop it.
     */
    @Override
    public Cancelable apply(LookSetting lookSetting, DownloadAndApplyCallback callback) {
        ThreadGuard.ensureMainThread();
        ensureReady();
        Objects.requireNonNull(lookSetting, "lookSetting can't be null");

        DownloadAndApplyCallback nonNullCallback = callback == null ? DownloadAndApplyCallback.NOP : callback;
        DownloadAndApplyCallback callbackWrapper = callbacks.CallbackWrapper.wrap(DownloadAndApplyCallback.class, nonNullCallback);

        try {
            onPrepare();
        } catch (Throwable e) {
            // The failure is posted rather than called directly, so the callback runs after apply
            // has returned, as it does on the success path.
            AppContext.postToMainThread(NailFailureRunnable.create(this, e, callbackWrapper));
            return DownloadTaskCancelable.NOP;
        }

        // The strategy is read once per call; the same value picks the branch below and is passed
        // to the download.
        final DownloadCacheStrategy cacheStrategy = PerfectLib.downloadCacheStrategy;
        Logger2.info(logTag, "[apply] lookSetting=" + lookSetting + ", cacheStrategy=" + cacheStrategy);
        final String lookGuid = lookSetting.getLookGuid();

        // Cache-only: no download starts, so the previous download is neither cancelled nor
        // superseded and downloadTaskSN stays as is. Only applyTaskSN is raised, which still makes
        // any older queued apply stale. The caller gets the no-op Cancelable because there is
        // nothing to stop.
        if (cacheStrategy == DownloadCacheStrategy.CACHE_ONLY) {
            Disposable cacheLookApplyResult = Single
                    .fromCallable(CachedLookCallable.create(this, applyTaskSN.incrementAndGet(), lookGuid))
                    .subscribeOn(applyScheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DownloadAndApplyConsumer4.create(this, lookGuid, callbackWrapper), DownloadErrorConsumer7.create(this, lookGuid, callbackWrapper));

            disposables.add(cacheLookApplyResult);
            return DownloadTaskCancelable.NOP;
        }

        // Both numbers are taken on the main thread before the work is queued. Example: if a
        // second apply runs while this download is in flight, downloadTaskSN goes from 5 to 6, so
        // this task's checkDownloadTaskSN(5) throws at its next check.
        final int currentDownloadTaskSN = downloadTaskSN.incrementAndGet();
        final int currentApplyTaskSN = applyTaskSN.incrementAndGet();

        // Only one download stays live: the previous one is cancelled before its replacement is
        // stored. Look and SKU applies share this field and downloadTaskSN, so a request of either
        // kind supersedes the other.
        currentDownloadCancelable.cancel();
        DownloadTaskCancelable downloadTaskCancelable = new DownloadTaskCancelable("downloadAndApplyLook");
        currentDownloadCancelable = downloadTaskCancelable;

        // Cancel the download when the look handler gets released. Without a live look handler,
        // nothing would ever cancel this download on release: it is cancelled at once, and the
        // chain below then fails with a cancel.
        LookHandler.trackCancelable(downloadTaskCancelable);

        // The download runs on downloadScheduler. Its result then moves to applyScheduler for
        // parameter building and rendering, and finally to the main thread for the callback.
        // Because the phases sit on separate single threads, a new download can start while the
        // previous look is still rendering.
        Disposable downloadAndApplyLook = Single
                .fromCallable(NailDownloadCallable.create(this, currentDownloadTaskSN, lookGuid, cacheStrategy, callbackWrapper, downloadTaskCancelable))
                .subscribeOn(downloadScheduler)
                .observeOn(applyScheduler)
                .map(LookIdFunction.create(this, currentApplyTaskSN, lookGuid))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DownloadAndApplyConsumer.create(this, lookGuid, callbackWrapper), DownloadFailureConsumer.create(this, lookGuid, callbackWrapper));

        disposables.add(downloadAndApplyLook);

        // The returned Cancelable is the one stored as currentDownloadCancelable, so either the
        // caller or the next apply can stop this download.
        return downloadTaskCancelable;
    }

    /**
     * The SKU counterpart of the look apply, with the same checks, cache-only branch, serial
     * numbers and single live download. A null callback becomes the NOP callback through
     * nonNullApplyCallback.
     */
    @Override
    public Cancelable apply(List<VtoSetting> vtoSettings, ApplyCallback callback) {
        ThreadGuard.ensureMainThread();
        ensureReady();
        Objects.requireNonNull(vtoSettings, "vtoSettings can't be null");

        ApplyCallback callbackWrapper = callbacks.CallbackWrapper.wrap(ApplyCallback.class, nonNullApplyCallback(callback));
        // Copied before onPrepare so the queued work sees a fixed snapshot even if the caller
        // later edits its list; ImmutableList.copyOf also throws on null elements.
        final ImmutableList<VtoSetting> copiedVtoSettings = ImmutableList.copyOf(vtoSettings);

        try {
            onPrepare();
        } catch (Throwable e) {
            AppContext.postToMainThread(ErrorCallbackRunnable.create(this, e, callbackWrapper));
            return DownloadTaskCancelable.NOP;
        }

        final DownloadCacheStrategy cacheStrategy = PerfectLib.downloadCacheStrategy;
        Logger2.info(logTag, "[apply] copiedVtoSettings=" + copiedVtoSettings + ", cacheStrategy=" + cacheStrategy);

        // Cache-only settings are applied from what is already stored. No Cancelable is created
        // because nothing is downloaded, and downloadTaskSN is not raised.
        if (cacheStrategy == DownloadCacheStrategy.CACHE_ONLY) {
            Disposable applySkusApplyResult = Single
                    .fromCallable(EffectListTask.create(this, applyTaskSN.incrementAndGet(), copiedVtoSettings))
                    .subscribeOn(applyScheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SkuApplyConsumer.create(this, callbackWrapper), NailApplyErrorConsumer.create(this, callbackWrapper));

            disposables.add(applySkusApplyResult);
            return DownloadTaskCancelable.NOP;
        }

        final int currentDownloadTaskSN = downloadTaskSN.incrementAndGet();
        final int currentApplyTaskSN = applyTaskSN.incrementAndGet();

        // As in the look apply, the current download is cancelled first, whether a look or an SKU
        // request started it.
        currentDownloadCancelable.cancel();
        DownloadTaskCancelable downloadTaskCancelable = new DownloadTaskCancelable("downloadAndApplySkus");
        currentDownloadCancelable = downloadTaskCancelable;
        SkuHandler.cancelOnReleased(downloadTaskCancelable);

        // The same three-hop chain as the look path: the download step runs on downloadScheduler,
        // applying and rendering on applyScheduler, and reporting on the main thread.
        Disposable downloadAndApplySkus = Single
                .fromCallable(ProcessCallable.create(this, currentDownloadTaskSN, copiedVtoSettings, cacheStrategy, downloadTaskCancelable))
                .subscribeOn(downloadScheduler)
                .observeOn(applyScheduler)
                .map(ListMapFunction2.create(this, currentApplyTaskSN))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NailApplyConsumer.create(this, callbackWrapper), NailApplyErrorConsumer2.create(this, callbackWrapper));

        disposables.add(downloadAndApplySkus);

        return downloadTaskCancelable;
    }

    /**
     * Each instance owns two fresh single-thread executors whose threads are named from instanceId
     * plus a suffix. Example: an id of nailCam gives nailCam#downloadTaskExecutor and
     * nailCam#applyTaskExecutor.
     */
    public NailVtoApplierBase(String instanceId, CompositeDisposable disposables, TryoutEvent.TryoutPage vtoConfig) {
        this.logTag = instanceId;
        this.disposables = disposables;
        this.vtoConfig = vtoConfig;

        downloadScheduler = Schedulers.from(Executors.newSingleThreadExecutor(new ThreadFactoryBuilder().setNameFormat(instanceId + "#downloadTaskExecutor").build()));
        applyScheduler = Schedulers.from(Executors.newSingleThreadExecutor(new ThreadFactoryBuilder().setNameFormat(instanceId + "#applyTaskExecutor").build()));
    }

    /**
     * Overrides finish values of the payload with the values given by the look effect.
     */
    public static NailPayload overrideFinishByEffect(YMKPrimitiveData.Effect effect, NailPayload payload) {
        // Starts from a copy-builder of the payload, so any field the effect leaves empty keeps
        // the payload's value.
        NailPayload.Builder builder = new NailPayload.Builder(payload);
        NailStyle.NailEffectParams detail = effect.getSettings();
        // Numeric fields are parsed only when non-empty, and a parsed value of -1 is ignored as
        // well. Example: transparency "40" sets 40, while an empty string, or a string whose
        // parsed value is -1, keeps the palette's transparency.
        if (!TextUtils.isEmpty(detail.getTransparency())) {
            int value = TemplateConsts.parseInt(detail.getTransparency());
            if (value != -1) {
                builder.setTransparency(value);
            }
        }
        if (!TextUtils.isEmpty(detail.getContrast())) {
            int value = TemplateConsts.parseInt(detail.getContrast());
            if (value != -1) {
                builder.setContrast(value);
            }
        }
        // The finish type is copied as a raw string without parsing; toFinishTypeIndex maps it
        // later, and unknown names fall back to cream there.
        if (!TextUtils.isEmpty(detail.getFinishType())) {
            builder.setFinishType(detail.getFinishType());
        }
        if (!TextUtils.isEmpty(detail.getReflection())) {
            int value = TemplateConsts.parseInt(detail.getReflection());
            if (value != -1) {
                builder.setReflection(value);
            }
        }
        if (!TextUtils.isEmpty(detail.getRoughness())) {
            int value = TemplateConsts.parseInt(detail.getRoughness());
            if (value != -1) {
                builder.setRoughness(value);
            }
        }
        // Note the change of name: the effect's shimmer opacity becomes the payload's glitter
        // opacity, which applyPayloadToParameters copies to glitter_opacity.
        if (!TextUtils.isEmpty(detail.getShimmerOpacity())) {
            int value = TemplateConsts.parseInt(detail.getShimmerOpacity());
            if (value != -1) {
                builder.setGlitterOpacity(value);
            }
        }
        if (!TextUtils.isEmpty(detail.getTexturedGranularity())) {
            int value = TemplateConsts.parseInt(detail.getTexturedGranularity());
            if (value != -1) {
                builder.setTextureGranularity(value);
            }
        }
        if (!TextUtils.isEmpty(detail.getShimmerGranularity())) {
            int value = TemplateConsts.parseInt(detail.getShimmerGranularity());
            if (value != -1) {
                builder.setShimmerGranularity(value);
            }
        }
        return builder.build();
    }

    /**
     * Builds a capture event from whatever handParameters holds when it runs, and sends it with
     * the nail feature marked as selected.
     */
    public static void sendCaptureEvent(NailVtoApplierBase applier) throws Exception {
        LookParamsBuilder event = new CaptureEvent(null);
        CaptureEvent.reportHandParams(applier.handParameters, event);
        event.putSelectedFeatures(Collections.singletonList(BeautyMode.NAIL), null, Collections.singletonList(Boolean.FALSE));
        event.withBaseFields().send();
    }

    /**
     * The pattern shared by the result error handlers here: a LightweightException is what the
     * task-number checks throw when a newer request has superseded this one. It is treated as a
     * cancel, logged at debug, and the callback is not called. Any other error is logged as a
     * failure and forwarded.
     */
    public static void onSetIntensitiesError(NailVtoApplierBase applier, ApplyCallback callback, Throwable e) throws Exception {
        if (e instanceof LightweightException) {
            Logger2.debug(applier.logTag, "[setIntensities] task canceled", e);
            return;
        }
        Logger2.failure(applier.logTag, "[setIntensities] failed", e);
        callback.onFailure(e);
    }

    /**
     * Success handlers unwrap the rendered Optional, and orNull turns an absent value into null
     * for the callback. renderParameters itself always returns a present value.
     */
    public static void onSetIntensitiesSuccess(NailVtoApplierBase applier, ApplyCallback callback, Optional result) throws Exception {
        Logger2.info(applier.logTag, "[setIntensities] complete");
        callback.onSuccess((Bitmap) result.orNull());
    }

    /**
     * Same split between cancel and failure as in onSetIntensitiesError, for the effect id query.
     */
    public static void onGetEffectIdsError(NailVtoApplierBase applier, EffectIdCallback callback, Throwable e) throws Exception {
        if (e instanceof LightweightException) {
            Logger2.debug(applier.logTag, "[getEffectIds] task canceled", e);
            return;
        }
        Logger2.failure(applier.logTag, "[getEffectIds] failed", e);
        callback.onFailure(e);
    }

    /**
     * Passes the result list unchanged to the caller's callback on the main thread.
     */
    public static void onGetEffectIdsSuccess(NailVtoApplierBase applier, EffectIdCallback callback, List list) throws Exception {
        Logger2.info(applier.logTag, "[getEffectIds] complete");
        callback.onSuccess(list);
    }

    /**
     * Same cancel filter, for the intensity query.
     */
    public static void onGetIntensitiesError(NailVtoApplierBase applier, IntensitiesCallback callback, Throwable e) throws Exception {
        if (e instanceof LightweightException) {
            Logger2.debug(applier.logTag, "[getIntensities] task canceled", e);
            return;
        }
        Logger2.failure(applier.logTag, "[getIntensities] failed", e);
        callback.onFailure(e);
    }

    /**
     * Passes the map through; in nail-tip mode collectIntensities yields an empty map, which
     * reaches the caller as an empty success rather than a failure.
     */
    public static void onGetIntensitiesSuccess(NailVtoApplierBase applier, IntensitiesCallback callback, Map map) throws Exception {
        Logger2.info(applier.logTag, "[getIntensities] complete");
        callback.onSuccess(map);
    }

    /**
     * Same cancel filter, for the product id query.
     */
    public static void onGetProductIdsError(NailVtoApplierBase applier, ProductIdCallback callback, Throwable e) throws Exception {
        if (e instanceof LightweightException) {
            Logger2.debug(applier.logTag, "[getProductIds] task canceled", e);
            return;
        }
        Logger2.failure(applier.logTag, "[getProductIds] failed", e);
        callback.onFailure(e);
    }

    /**
     * Delivers the product ids; when they come from collectProductIds, ids hidden by the product
     * mask have already been dropped.
     */
    public static void onGetProductIdsSuccess(NailVtoApplierBase applier, ProductIdCallback callback, List list) throws Exception {
        Logger2.info(applier.logTag, "[getProductIds] complete");
        callback.onSuccess(list);
    }

    /**
     * A superseded look download lands here as a cancel and is only logged at debug, so the caller
     * of the older apply gets neither success nor failure.
     */
    public static void onDownloadAndApplyLookError(NailVtoApplierBase applier, String lookGuid, DownloadAndApplyCallback callback, Throwable e)
            throws Exception {
        if (e instanceof LightweightException) {
            Logger2.debug(applier.logTag, "[downloadAndApplyLook] task canceled. lookGuid=" + lookGuid, e);
            return;
        }
        Logger2.failure(applier.logTag, "[downloadAndApplyLook] failed. lookGuid=" + lookGuid, e);
        callback.onFailure(e);
    }

    /**
     * Logs completion with the look GUID, then hands the rendered bitmap to the caller.
     */
    public static void onDownloadAndApplyLookSuccess(NailVtoApplierBase applier, String lookGuid, DownloadAndApplyCallback callback, Optional result)
            throws Exception {
        Logger2.info(applier.logTag, "[downloadAndApplyLook] complete. lookGuid=" + lookGuid);
        callback.onSuccess((Bitmap) result.orNull());
    }

    /**
     * Capture logging has no caller to notify, so failures are only logged.
     */
    public static void onLogCaptureEventError(NailVtoApplierBase applier, Throwable e) throws Exception {
        Logger2.failure(applier.logTag, "[logCaptureEvent] failed", e);
    }

    /**
     * The PrepareFailed helpers handle onPrepare throwing before any task was queued. No task
     * number exists yet, so there is no cancel case, and every such error is logged and forwarded.
     */
    public static void onSetIntensitiesPrepareFailed(NailVtoApplierBase applier, Throwable e, ApplyCallback callback) {
        Logger2.failure(applier.logTag, "[setIntensities] failed", e);
        callback.onFailure(e);
    }

    /**
     * Logged under the apply tag because this failure happens before any download begins.
     */
    public static void onApplyLookPrepareFailed(NailVtoApplierBase applier, Throwable e, DownloadAndApplyCallback callback) {
        Logger2.failure(applier.logTag, "[apply] failed", e);
        callback.onFailure(e);
    }

    /**
     * Prepare failure for the effect id query; always forwarded.
     */
    public static void onGetEffectIdsPrepareFailed(NailVtoApplierBase applier, Throwable e, EffectIdCallback callback) {
        Logger2.failure(applier.logTag, "[getEffectIds] failed", e);
        callback.onFailure(e);
    }

    /**
     * Prepare failure for the intensity query; always forwarded.
     */
    public static void onGetIntensitiesPrepareFailed(NailVtoApplierBase applier, Throwable e, IntensitiesCallback callback) {
        Logger2.failure(applier.logTag, "[getIntensities] failed", e);
        callback.onFailure(e);
    }

    /**
     * Prepare failure for the product id query; always forwarded.
     */
    public static void onGetProductIdsPrepareFailed(NailVtoApplierBase applier, Throwable e, ProductIdCallback callback) {
        Logger2.failure(applier.logTag, "[getProductIds] failed", e);
        callback.onFailure(e);
    }

    /**
     * Builds the Pair with its arguments swapped: first is mappedSettings, second is
     * unmappedSettings, the order mapSettings returns. Example: toSettingsPair([b], [a, b]) gives
     * first=[a, b], second=[b].
     */
    public static Pair toSettingsPair(List unmappedSettings, List mappedSettings) throws Exception {
        return Pair.create(mappedSettings, unmappedSettings);
    }

    /**
     * Reads the current state; with mapProductIds true the ids are passed through
     * ProductMappingUtility.mapEffectIds.
     */
    public static List getCurrentEffectIds(NailVtoApplierBase applier, boolean mapProductIds) throws Exception {
        return toEffectIds(mapProductIds, applier.handParameters);
    }

    /**
     * Nail-tip mode reports no intensities at all, so the caller gets an empty map.
     */
    public static Map collectIntensities(NailVtoApplierBase applier) throws Exception {
        CLHandARFilter.HandARParameters parameters = applier.handParameters;
        if (HandCam.findVtoMode(parameters) == CLHandARFilter.HandARMetadata.VtoMode.NailTipVTOMode) {
            return Collections.emptyMap();
        }
        // Intensity is the inverse of transparency: a finger with transparency 30 reports 70. Only
        // enabled fingers get an entry, in thumb to little finger order, and indices 0 to 4 match
        // fingerIndex.
        ImmutableMap.Builder builder = ImmutableMap.builder();
        CLHandARFilter.NailPbrFinish thumb = parameters.nail_pbr_finish[0];
        if (thumb.is_enabled) {
            builder.put(NailPosition.THUMB, 100 - thumb.transparency);
        }
        CLHandARFilter.NailPbrFinish foreFinger = parameters.nail_pbr_finish[1];
        if (foreFinger.is_enabled) {
            builder.put(NailPosition.FOREFINGER, 100 - foreFinger.transparency);
        }
        CLHandARFilter.NailPbrFinish middleFinger = parameters.nail_pbr_finish[2];
        if (middleFinger.is_enabled) {
            builder.put(NailPosition.MIDDLE_FINGER, 100 - middleFinger.transparency);
        }
        CLHandARFilter.NailPbrFinish ringFinger = parameters.nail_pbr_finish[3];
        if (ringFinger.is_enabled) {
            builder.put(NailPosition.RING_FINGER, 100 - ringFinger.transparency);
        }
        CLHandARFilter.NailPbrFinish miniFinger = parameters.nail_pbr_finish[4];
        if (miniFinger.is_enabled) {
            builder.put(NailPosition.LITTLE_FINGER, 100 - miniFinger.transparency);
        }
        return builder.build();
    }

    /**
     * Applies settings from the local cache after checking the apply number. An empty list
     * re-renders the current state and sends no tryout event. Otherwise the new fingers replace
     * their counterparts, and untouched fingers keep their current look.
     */
    public static Optional applySkusFromCache(NailVtoApplierBase applier, int expectedApplyTaskSN, List list) throws Exception {
        applier.checkApplyTaskSN(expectedApplyTaskSN);
        CLHandARFilter.HandARParameters parameters;
        if (list.isEmpty()) {
            parameters = applier.handParameters;
        } else {
            // forDownload=false. Only the settings that mapped directly are used; the placeholders
            // of unmapped settings are in both halves and are not applied on this path.
            Pair<List<VtoSetting>, List<VtoSetting>> pair = mapSettings(list, false);
            List<VtoSetting> mappedSettings = new ArrayList<>(pair.first);
            mappedSettings.removeAll(pair.second);
            // A blank parameter set collects just the requested fingers, so the tryout event
            // reports only them before they are merged with the current state.
            CLHandARFilter.HandARParameters newParameters = new CLHandARFilter.HandARParameters();
            applier.fillSettingsParameters(mappedSettings, newParameters);
            TryoutEvent event = new TryoutEvent(BeautyFeature.Nails, applier.vtoConfig);
            LookParamsBuilder.fillNailParams(newParameters, event);
            // mergeParameters keeps every current finger that is not enabled in the new set.
            // Example: applying only a ring-finger setting leaves thumb, forefinger, middle and
            // little finger as rendered before.
            parameters = mergeParameters(newParameters, applier.handParameters);
            HandCam.validateFinishes(parameters);
            // The event is sent only after validation; anything thrown before this point means no
            // event is sent.
            event.send();
        }
        return applier.renderParameters(parameters);
    }

    /**
     * Picks one pattern field per finger and returns it as the pattern transparency: thumb uses
     * roughness, forefinger metallic, middle finger specular, ring finger glossiness and little
     * finger rotation.
     */
    public static float getPatternTransparency(NailPosition nailPosition, YMKPrimitiveData.Pattern pattern) {
        switch (nailPosition) {
            case THUMB:
                return pattern.roughness;
            case FOREFINGER:
                return pattern.metallic;
            case MIDDLE_FINGER:
                return pattern.specular;
            case RING_FINGER:
                return pattern.glossiness;
            case LITTLE_FINGER:
                return pattern.rotation;
        }

        // Reached only for a position outside the five cases above.
        throw new AssertionError();
    }

    /**
     * Cancel filter as elsewhere, for applyEffectIds.
     */
    public static void onApplyEffectIdsError(NailVtoApplierBase applier, ApplyCallback callback, Throwable e) throws Exception {
        if (e instanceof LightweightException) {
            Logger2.debug(applier.logTag, "[applyEffectIds] task canceled", e);
            return;
        }
        Logger2.failure(applier.logTag, "[applyEffectIds] failed", e);
        callback.onFailure(e);
    }

    /**
     * The slot of a finger in every per-finger array of the hand parameters: nail_pbr_finish,
     * nail_art_images, nail_tip_shapes, nail_tip_parameter and the change flags.
     * collectIntensities and toEffectIds read slots 0 to 4 in this same order.
     */
    public static int fingerIndex(NailPosition nailPosition) {
        switch (nailPosition) {
            case THUMB:
                return 0;
            case FOREFINGER:
                return 1;
            case MIDDLE_FINGER:
                return 2;
            case RING_FINGER:
                return 3;
            case LITTLE_FINGER:
                return 4;
        }

        throw new AssertionError();
    }

    /**
     * Delivers the re-rendered bitmap once effect ids have been applied.
     */
    public static void onApplyEffectIdsSuccess(NailVtoApplierBase applier, ApplyCallback callback, Optional result) throws Exception {
        Logger2.info(applier.logTag, "[applyEffectIds] complete");
        callback.onSuccess((Bitmap) result.orNull());
    }

    /**
     * Map to internal finish type. Empty or unknown finish types fall back to cream.
     */
    public static int toFinishTypeIndex(String finishTypeString) {
        // Matching is exact and case-sensitive. Jelly, metallic, matte and sheer accept both the
        // plain and the V2 name, but shimmer, pearl and textured accept only the V2 name. Example:
        // "ShimmerFine" falls to the default and renders as cream.
        final CLHandARFilter.NailFinishType finishType;
        if (TextUtils.isEmpty(finishTypeString)) {
            finishType = CLHandARFilter.NailFinishType.NailFinishCream;
        } else {
            switch (finishTypeString) {
                case "Jelly":
                case "JellyV2":
                    finishType = CLHandARFilter.NailFinishType.NailFinishJelly;
                    break;
                case "Metallic":
                case "MetallicV2":
                    finishType = CLHandARFilter.NailFinishType.NailFinishMetallic;
                    break;
                case "ShimmerFineV2":
                    finishType = CLHandARFilter.NailFinishType.NailFinishShimmerFine;
                    break;
                case "ShimmerCoarseV2":
                    finishType = CLHandARFilter.NailFinishType.NailFinishShimmerCoarse;
                    break;
                case "Matte":
                case "MatteV2":
                    finishType = CLHandARFilter.NailFinishType.NailFinishMatte;
                    break;
                case "PearlV2":
                    finishType = CLHandARFilter.NailFinishType.NailFinishPearl;
                    break;
                case "TexturedV2":
                    finishType = CLHandARFilter.NailFinishType.NailFinishTextured;
                    break;
                case "Sheer":
                case "SheerV2":
                    finishType = CLHandARFilter.NailFinishType.NailFinishSheer;
                    break;
                default:
                    finishType = CLHandARFilter.NailFinishType.NailFinishCream;
                    break;
            }
        }
        // Returns the enum ordinal, which is what the filter's finish_type field holds, so the
        // result is never negative.
        return finishType.ordinal();
    }

    /**
     * Cancel filter under the applyLookGuid tag, with the same rules as the look download handler.
     */
    public static void onApplyLookGuidError(NailVtoApplierBase applier, String lookGuid, DownloadAndApplyCallback callback, Throwable e)
            throws Exception {
        if (e instanceof LightweightException) {
            Logger2.debug(applier.logTag, "[applyLookGuid] task canceled. lookGuid=" + lookGuid, e);
            return;
        }
        Logger2.failure(applier.logTag, "[applyLookGuid] failed. lookGuid=" + lookGuid, e);
        callback.onFailure(e);
    }

    /**
     * Looks up one setting's mapping by product and SKU GUID. The resulting row is then converted
     * by a function built from the setting and unmappedSettings.
     */
    public static Single mapSetting(List unmappedSettings, VtoSetting setting) throws Exception {
        return ProductMappingUtility.queryMappedId(setting.productGuid, setting.skuGuid).map(MappedSettingFunction.create(setting, unmappedSettings));
    }

    /**
     * Logs completion with the look GUID and hands over the bitmap.
     */
    public static void onApplyLookGuidSuccess(NailVtoApplierBase applier, String lookGuid, DownloadAndApplyCallback callback, Optional result)
            throws Exception {
        Logger2.info(applier.logTag, "[applyLookGuid] complete. lookGuid=" + lookGuid);
        callback.onSuccess((Bitmap) result.orNull());
    }

    /**
     * Resolves the wearing style of a nail SKU. An empty wearingStyleGuid picks the first style in
     * the SKU's stored pattern info; otherwise the first entry of wearingStyles with an equal guid
     * wins. No match throws IllegalArgumentException. fillSettingsParameters calls this only after
     * checking that earringsOrNail is non-null.
     */
    public static SkuMetadata.Item.ItemInfo.PatternGroup findWearingStyle(String productGuid, String skuGuid,
            String wearingStyleGuid, List<SkuMetadata.Item.ItemInfo.PatternGroup> wearingStyles) {
        SkuItem.PatternInfo patternInfo = SkuItemDao
                .findByItemGuid(YMKDatabase.getReadableDatabase(), skuGuid).get().getPatternInfo();
        SkuMetadata.Item.ItemInfo.PatternGroup wearingStyle = null;
        if (!TextUtils.isEmpty(wearingStyleGuid)) {
            for (SkuMetadata.Item.ItemInfo.PatternGroup candidate : wearingStyles) {
                if (wearingStyleGuid.equals(candidate.guid)) {
                    wearingStyle = candidate;
                    break;
                }
            }
        } else {
            // Reads the style list from the database row rather than from the wearingStyles
            // argument; when called from fillSettingsParameters, both come from the same stored
            // pattern info.
            wearingStyle = patternInfo.earringsOrNail.getWearingStyleList().get(0);
        }
        if (wearingStyle == null) {
            throw new IllegalArgumentException("Invalid wearingStyleGuid. effect=Nail, productGuid=" + productGuid + ", skuGuid="
                    + skuGuid + ", wearingStyleGuid=" + wearingStyleGuid);
        }
        return wearingStyle;
    }

    /**
     * Prepare failure for applyEffectIds; always forwarded.
     */
    public static void onApplyEffectIdsPrepareFailed(NailVtoApplierBase applier, Throwable e, ApplyCallback callback) {
        Logger2.failure(applier.logTag, "[applyEffectIds] failed", e);
        callback.onFailure(e);
    }

    /**
     * Same swap as toSettingsPair: the result's first half is mappedSettings and its second half
     * is unmappedSettings.
     */
    public static Pair toMappedPair(List unmappedSettings, List mappedSettings) throws Exception {
        return Pair.create(mappedSettings, unmappedSettings);
    }

    /**
     * Returns the mapped settings as first and the settings without a mapping result as second.
     */
    public static Pair<List<VtoSetting>, List<VtoSetting>> mapSettings(List<VtoSetting> vtoSettings, boolean forDownload) {
        // Filled as a side effect while mapping runs, and read by the pair function only after the
        // whole list is mapped, so a fresh list is made for each call.
        ArrayList unmappedSettings = new ArrayList<>();
        Single task;
        Function function;
        // In mapping mode each setting is queried in turn on the io scheduler. concatMapSingle
        // keeps the input order, so the first half lists settings in the order of vtoSettings,
        // with placeholders where no mapping exists.
        if (PerfectLib.configuration.mappingMode) {
            task = Observable.fromIterable(vtoSettings).subscribeOn(Schedulers.io())
                    .concatMapSingle(MappedSettingSource.create(unmappedSettings)).toList();
            function = MappedPairFunction.create(unmappedSettings);
        } else {
            // Otherwise ApplyEffectUtility maps the product GUIDs; forDownload is used only on
            // this branch.
            task = ApplyEffectUtility.mapProductGuids(vtoSettings, forDownload, null);
            function = SettingsPairFunction.create(unmappedSettings);
        }
        // blockingGet blocks the calling thread until mapping ends and rethrows any mapping error,
        // so this must not run on the main thread.
        return (Pair) task.map(function).blockingGet();
    }

    /**
     * Cancel filter for clearAllEffects.
     */
    public static void onClearAllEffectsError(NailVtoApplierBase applier, ApplyCallback callback, Throwable e) throws Exception {
        if (e instanceof LightweightException) {
            Logger2.debug(applier.logTag, "[clearAllEffects] task canceled", e);
            return;
        }
        Logger2.failure(applier.logTag, "[clearAllEffects] failed", e);
        callback.onFailure(e);
    }

    /**
     * Builds a new state from a duplicate of 'to'. Skin smoothing values and lookGuid always come
     * from 'from'. Each finger enabled in 'from' replaces that finger's finish, art image, tip
     * shape, tip parameter and change flags. Fingers disabled in 'from' leave 'to' as it was, so a
     * merge only adds or replaces fingers and never removes them. is_pbr is always set.
     */
    public static CLHandARFilter.HandARParameters mergeParameters(CLHandARFilter.HandARParameters from, CLHandARFilter.HandARParameters to) {
        CLHandARFilter.HandARParameters outParams = to.duplicate();

        outParams.skin_smooth_intensity = from.skin_smooth_intensity;
        outParams.skin_smooth_color_intensity = from.skin_smooth_color_intensity;
        outParams.lookGuid = from.lookGuid;

        // Five slots, thumb to little finger, as in fingerIndex.
        for (int i = 0; i < 5; ++i) {
            final CLHandARFilter.NailPbrFinish nailPbrFinishFrom = from.nail_pbr_finish[i];
            if (nailPbrFinishFrom.is_enabled) {
                // The finish object from 'from' is stored by reference, not copied.
                outParams.nail_pbr_finish[i] = nailPbrFinishFrom;
                outParams.nail_art_images[i] = from.nail_art_images[i];
                outParams.is_nail_art_image_changed[i] = from.is_nail_art_image_changed[i];
                outParams.nail_tip_parameter[i] = from.nail_tip_parameter[i];
                outParams.nail_tip_shapes[i] = from.nail_tip_shapes[i];
                outParams.is_nail_tip_shape_changed[i] = from.is_nail_tip_shape_changed[i];
            }
        }

        outParams.is_pbr = true;
        return outParams;
    }

    /**
     * Delivers the bitmap rendered from the cleared state.
     */
    public static void onClearAllEffectsSuccess(NailVtoApplierBase applier, ApplyCallback callback, Optional result) throws Exception {
        Logger2.info(applier.logTag, "[clearAllEffects] complete");
        callback.onSuccess((Bitmap) result.orNull());
    }

    /**
     * Prepare failure for clearAllEffects; always forwarded.
     */
    public static void onClearAllEffectsPrepareFailed(NailVtoApplierBase applier, Throwable e, ApplyCallback callback) {
        Logger2.failure(applier.logTag, "[clearAllEffects] failed", e);
        callback.onFailure(e);
    }

    /**
     * Turns one finger's finish into an EffectId: nail-tip mode gives NAIL_TIP, any other mode
     * gives NAIL. The finish's skuGuid becomes productGuid and its skuItemGuid becomes skuGuid,
     * reversing the renaming applyPayloadToParameters did when storing them.
     */
    public static EffectId toEffectId(NailPosition nailPosition, CLHandARFilter.NailPbrFinish nailPbrFinish) {
        return EffectId.builder(nailPbrFinish.vtoMode == CLHandARFilter.HandARMetadata.VtoMode.NailTipVTOMode ? PerfectEffect.NAIL_TIP : PerfectEffect.NAIL)
                .nailPosition(nailPosition)
                // The payload is kept as the id's effect item, with the current transparency (the
                // inverted intensity) folded in, since the id has no intensities of its own.
                .effectItem(new NailPayload.Builder((NailPayload) nailPbrFinish.payload).setTransparency(nailPbrFinish.transparency).build())
                .productGuid(nailPbrFinish.skuGuid)
                .skuGuid(nailPbrFinish.skuItemGuid)
                .paletteGuid(nailPbrFinish.paletteGuid)
                .wearingStyleGuid(nailPbrFinish.wearingStyleGuid)
                .build();
    }

    /**
     * A null callback becomes the NOP callback, so the result handlers can call it without null
     * checks.
     */
    public static ApplyCallback nonNullApplyCallback(ApplyCallback callback) {
        if (callback != null) {
            return callback;
        }
        return ApplyCallback.NOP;
    }

    /**
     * Cancel filter for clearEffects.
     */
    public static void onClearEffectsError(NailVtoApplierBase applier, ApplyCallback callback, Throwable e) throws Exception {
        if (e instanceof LightweightException) {
            Logger2.debug(applier.logTag, "[clearEffects] task canceled", e);
            return;
        }
        Logger2.failure(applier.logTag, "[clearEffects] failed", e);
        callback.onFailure(e);
    }

    /**
     * Settings without a mapping result are collected into the given list.
     */
    public static VtoSetting toMappedSetting(VtoSetting setting, List unmappedSettings, MappingRow result) throws Exception {
        // The EMPTY row is compared by identity and means no mapping. The placeholder copies the
        // setting with its SKU GUID moved into productGuid, and the same object is both returned
        // and recorded as unmapped. Example: product P with SKU S and no row gives a setting whose
        // productGuid is S.
        if (MappingRow.EMPTY == result) {
            VtoSetting unmappedSetting = VtoSetting.builder(setting).setProductGuid(setting.skuGuid).build();
            unmappedSettings.add(unmappedSetting);
            return unmappedSetting;
        }
        // A found row replaces both GUIDs: productGuid takes the row's skuGuid, and skuGuid takes
        // the row's skuItemGuid.
        return VtoSetting.builder(setting).setProductGuid(result.skuGuid).setSkuGuid(result.skuItemGuid).build();
    }

    /**
     * Delivers the bitmap after the listed fingers were cleared.
     */
    public static void onClearEffectsSuccess(NailVtoApplierBase applier, ApplyCallback callback, Optional result) throws Exception {
        Logger2.info(applier.logTag, "[clearEffects] complete");
        callback.onSuccess((Bitmap) result.orNull());
    }

    /**
     * Checks the download number first, so a superseded request does nothing. It then blocks until
     * the look download completes; Futures.getUnchecked rethrows a failure as an unchecked
     * exception.
     */
    public static YMKPrimitiveData.Look downloadLook(NailVtoApplierBase applier, int expectedDownloadTaskSN, String lookGuid, DownloadCacheStrategy strategy,
            DownloadAndApplyCallback callback, DownloadTaskCancelable cancelable)
            throws Exception {
        applier.checkDownloadTaskSN(expectedDownloadTaskSN);
        YMKPrimitiveData.Look look = Futures.getUnchecked(ApplyEffectUtility.getDownloadAndApplyLookSingle(lookGuid, strategy, applier.imageSource,
                ProgressCallbackAdapter.create(callback), cancelable).toFuture());
        // The category check comes after the download, so a look GUID that is not a nail look is
        // still fetched before this IllegalStateException stops the chain.
        Preconditions.checkState(AbstractJewelryApplier.categoryOf(lookGuid) == MakeupLook.Category.NAIL, "This is not a nail look.");
        return look;
    }

    /**
     * Prepare failure for clearEffects; always forwarded.
     */
    public static void onClearEffectsPrepareFailed(NailVtoApplierBase applier, Throwable e, ApplyCallback callback) {
        Logger2.failure(applier.logTag, "[clearEffects] failed", e);
        callback.onFailure(e);
    }

    /**
     * Completion handler for capture logging; it does nothing, and only errors are logged.
     */
    public static void onCaptureEventLogged() throws Exception {}

    /**
     * Downloads the settings that mapSettings resolves with forDownload=true and returns those
     * ready to apply. Direct matches are downloaded as they are. Placeholders are downloaded with
     * the other flag value and then resolved through the product mapping database by shade id. A
     * placeholder that still has no mapping row is left out of the result without an error.
     */
    public static List downloadSkus(NailVtoApplierBase applier, int expectedDownloadTaskSN, List vtoSettings, DownloadCacheStrategy strategy,
            DownloadTaskCancelable cancelable) throws Exception {
        applier.checkDownloadTaskSN(expectedDownloadTaskSN);
        Pair pair = mapSettings(vtoSettings, true);
        List mappedSettings = (List) pair.first;
        List unmappedSettings = (List) pair.second;
        List directSettings = new ArrayList<>(mappedSettings);
        // Removing the placeholders from the mapped half leaves just the directly mapped settings;
        // the placeholders are handled in the second loop.
        directSettings.removeAll(unmappedSettings);
        List downloadedSettings = new ArrayList<>();
        for (VtoSetting setting : (List<VtoSetting>) directSettings) {
            // Checked before each download, so a newer request stops the loop at the next setting
            // instead of after the whole list.
            applier.checkDownloadTaskSN(expectedDownloadTaskSN);
            Futures.getUnchecked(ApplyEffectUtility.download(setting.productGuid, strategy, applier.imageSource, cancelable,
                    NetworkTaskManager.Priority.NORMAL, false, null).toFuture());
            downloadedSettings.add(setting);
        }
        for (VtoSetting setting : (List<VtoSetting>) unmappedSettings) {
            applier.checkDownloadTaskSN(expectedDownloadTaskSN);
            Futures.getUnchecked(ApplyEffectUtility.download(setting.productGuid, strategy, applier.imageSource, cancelable,
                    NetworkTaskManager.Priority.NORMAL, true, null).toFuture());
            // The placeholder's productGuid holds the original SKU GUID (see toMappedSetting), and
            // that is the shade id looked up here.
            Optional<MappingRow> mappingResult = ProductMappingDatabase.getInstance().findByShadeId(setting.productGuid);
            if (mappingResult.isPresent()) {
                downloadedSettings.add(VtoSetting.builder(setting).setProductGuid(mappingResult.get().skuGuid)
                        .setSkuGuid(mappingResult.get().skuItemGuid).build());
            }
        }
        return downloadedSettings;
    }

    /**
     * Cancel filter for the downloaded-SKU path.
     */
    public static void onApplySkusError(NailVtoApplierBase applier, ApplyCallback callback, Throwable e) throws Exception {
        if (e instanceof LightweightException) {
            Logger2.debug(applier.logTag, "[applySkus] task canceled", e);
            return;
        }
        Logger2.failure(applier.logTag, "[applySkus] failed", e);
        callback.onFailure(e);
    }

    /**
     * Lists enabled fingers in thumb to little finger order and skips disabled slots. Example: a
     * hand with only the ring finger set gives one id, at RING_FINGER.
     */
    public static List<EffectId> toEffectIds(boolean mapProductIds, CLHandARFilter.HandARParameters parameters) {
        final ImmutableList.Builder<EffectId> builder = ImmutableList.builder();

        CLHandARFilter.NailPbrFinish thumb = parameters.nail_pbr_finish[0];

        if (thumb.is_enabled) {
            builder.add(toEffectId(NailPosition.THUMB, thumb));
        }

        CLHandARFilter.NailPbrFinish foreFinger = parameters.nail_pbr_finish[1];

        if (foreFinger.is_enabled) {
            builder.add(toEffectId(NailPosition.FOREFINGER, foreFinger));
        }

        CLHandARFilter.NailPbrFinish middleFinger = parameters.nail_pbr_finish[2];

        if (middleFinger.is_enabled) {
            builder.add(toEffectId(NailPosition.MIDDLE_FINGER, middleFinger));
        }

        CLHandARFilter.NailPbrFinish ringFinger = parameters.nail_pbr_finish[3];

        if (ringFinger.is_enabled) {
            builder.add(toEffectId(NailPosition.RING_FINGER, ringFinger));
        }

        CLHandARFilter.NailPbrFinish miniFinger = parameters.nail_pbr_finish[4];

        if (miniFinger.is_enabled) {
            builder.add(toEffectId(NailPosition.LITTLE_FINGER, miniFinger));
        }

        final ImmutableList<EffectId> effectIds = builder.build();

        // Mapping is applied only when asked for; otherwise the ids carry the GUIDs as stored in
        // the finishes.
        return mapProductIds ? ProductMappingUtility.mapEffectIds(effectIds) : effectIds;
    }

    public static void onApplySkusSuccess(NailVtoApplierBase applier, ApplyCallback callback, Optional result) throws Exception {
        Logger2.info(applier.logTag, "[applySkus] complete");
        callback.onSuccess((Bitmap) result.orNull());
    }

    /**
     * Clears everything by rendering a fresh default parameter set, which then becomes
     * handParameters.
     */
    public static Optional clearAll(NailVtoApplierBase applier, int expectedApplyTaskSN) throws Exception {
        applier.checkApplyTaskSN(expectedApplyTaskSN);
        return applier.renderParameters(new CLHandARFilter.HandARParameters());
    }

    /**
     * Prepare failure for the SKU apply, logged under the apply tag; always forwarded.
     */
    public static void onApplySkusPrepareFailed(NailVtoApplierBase applier, Throwable e, ApplyCallback callback) {
        Logger2.failure(applier.logTag, "[apply] failed", e);
        callback.onFailure(e);
    }

    /**
     * Cache-only look path: a look missing from the cache fails with LookNotFoundException instead
     * of being downloaded.
     */
    public static Optional applyCachedLook(NailVtoApplierBase applier, int expectedApplyTaskSN, String lookGuid) throws Exception {
        applier.checkApplyTaskSN(expectedApplyTaskSN);
        Optional<YMKPrimitiveData.Look> cachedLook = ApplyEffectUtility.findCachedLook(lookGuid);
        if (!cachedLook.isPresent()) {
            throw new LookNotFoundException("Look guid=" + lookGuid + " is not in database.");
        }
        YMKPrimitiveData.Look look = cachedLook.get();
        // The same nail-category check as after a download; a cached look of any other category
        // throws IllegalStateException.
        Preconditions.checkState(AbstractJewelryApplier.categoryOf(lookGuid) == MakeupLook.Category.NAIL, "This is not a nail look.");
        // The look replaces the whole state: unlike the SKU paths there is no merge with
        // handParameters, so fingers not in the look end up cleared.
        CLHandARFilter.HandARParameters parameters = applier.createParametersFromLook(look);
        parameters.lookGuid = lookGuid;
        HandCam.validateFinishes(parameters);
        TryoutEvent event = new TryoutEvent(BeautyFeature.Nails, applier.vtoConfig);
        LookParamsBuilder.fillNailParams(parameters, event);
        // Unlike applyDownloadedLook, this path also marks the nail feature as selected in the
        // event.
        event.putSelectedFeatures(Collections.singletonList(BeautyMode.NAIL), null, Collections.singletonList(Boolean.FALSE));
        event.send();
        return applier.renderParameters(parameters);
    }

    /**
     * Cancel filter for the cache-only SKU path, which reuses the applySkus tag.
     */
    public static void onApplyCachedSkusError(NailVtoApplierBase applier, ApplyCallback callback, Throwable e) throws Exception {
        if (e instanceof LightweightException) {
            Logger2.debug(applier.logTag, "[applySkus] task canceled", e);
            return;
        }
        Logger2.failure(applier.logTag, "[applySkus] failed", e);
        callback.onFailure(e);
    }

    /**
     * Applies a look fetched on the download thread. The apply-number check here drops a look
     * whose request was overtaken while it was downloading.
     */
    public static Optional applyDownloadedLook(NailVtoApplierBase applier, int expectedApplyTaskSN, String lookGuid, YMKPrimitiveData.Look look)
            throws Exception {
        applier.checkApplyTaskSN(expectedApplyTaskSN);
        CLHandARFilter.HandARParameters parameters = applier.createParametersFromLook(look);
        parameters.lookGuid = lookGuid;
        HandCam.validateFinishes(parameters);
        TryoutEvent event = new TryoutEvent(BeautyFeature.Nails, applier.vtoConfig);
        LookParamsBuilder.fillNailParams(parameters, event);
        event.send();
        return applier.renderParameters(parameters);
    }

    /**
     * Delivers the bitmap from the cache-only SKU path.
     */
    public static void onApplyCachedSkusSuccess(NailVtoApplierBase applier, ApplyCallback callback, Optional result) throws Exception {
        Logger2.info(applier.logTag, "[applySkus] complete");
        callback.onSuccess((Bitmap) result.orNull());
    }

    /**
     * Applies the settings downloadSkus returned. An empty list, including the case where no
     * placeholder could be mapped, re-renders the current state without a tryout event.
     */
    public static Optional applyDownloadedSkus(NailVtoApplierBase applier, int expectedApplyTaskSN, List vtoSettings) throws Exception {
        applier.checkApplyTaskSN(expectedApplyTaskSN);
        CLHandARFilter.HandARParameters parameters;
        if (vtoSettings.isEmpty()) {
            parameters = applier.handParameters;
        } else {
            // The same fresh-then-merge sequence as applySkusFromCache, without the mapping step.
            CLHandARFilter.HandARParameters newParameters = new CLHandARFilter.HandARParameters();
            applier.fillSettingsParameters(vtoSettings, newParameters);
            TryoutEvent event = new TryoutEvent(BeautyFeature.Nails, applier.vtoConfig);
            LookParamsBuilder.fillNailParams(newParameters, event);
            parameters = mergeParameters(newParameters, applier.handParameters);
            HandCam.validateFinishes(parameters);
            event.send();
        }
        return applier.renderParameters(parameters);
    }

    /**
     * Applies effect ids on the apply thread. For an empty list, overrideCurrentEffects true
     * clears everything and false re-renders the current state. Otherwise the ids are written into
     * a fresh parameter set, and ids without a nail position are skipped.
     */
    public static Optional applyEffectIdList(NailVtoApplierBase applier, int expectedApplyTaskSN, List effectIds, boolean overrideCurrentEffects)
            throws Exception {
        applier.checkApplyTaskSN(expectedApplyTaskSN);
        CLHandARFilter.HandARParameters parameters;
        if (effectIds.isEmpty()) {
            if (overrideCurrentEffects) {
                parameters = new CLHandARFilter.HandARParameters();
            } else {
                parameters = applier.handParameters;
            }
        } else {
            parameters = new CLHandARFilter.HandARParameters();
            for (EffectId effectId : (List<EffectId>) effectIds) {
                if (effectId.nailPosition != null) {
                    // The id's effect item is the nail payload, its transparency being the
                    // inverted intensity (toEffectId). A payload is required for every positioned id.
                    applier.applyPayloadToParameters(parameters,
                            (NailPayload) Objects.requireNonNull(effectId.parameter),
                            effectId.productGuid, effectId.skuGuid, effectId.paletteGuid, effectId.wearingStyleGuid);
                }
            }
            // The event is filled from the requested ids only, before the optional merge adds back
            // the current fingers.
            TryoutEvent event = new TryoutEvent(BeautyFeature.Nails, applier.vtoConfig);
            LookParamsBuilder.fillNailParams(parameters, event);
            // Without override, current fingers not named by any id are kept; with override they
            // are cleared. Example: ids for the thumb only, with override false, replace the thumb
            // and leave the other four fingers unchanged.
            if (!overrideCurrentEffects) {
                parameters = mergeParameters(parameters, applier.handParameters);
            }
            HandCam.validateFinishes(parameters);
            event.send();
        }
        return applier.renderParameters(parameters);
    }

    /**
     * Sets each finger present in the map to a transparency of 100 minus its intensity, so 70
     * gives 30. Fingers missing from the map keep their transparency; the ImmutableMap copy in
     * setIntensities already rejects null values.
     */
    public static Optional applyIntensities(NailVtoApplierBase applier, int expectedApplyTaskSN, Map intensities) throws Exception {
        applier.checkApplyTaskSN(expectedApplyTaskSN);
        // Changes are made on a duplicate, and handParameters is replaced only after
        // renderParameters succeeds.
        CLHandARFilter.HandARParameters parameters = applier.handParameters.duplicate();
        if (intensities.containsKey(NailPosition.THUMB)) {
            parameters.nail_pbr_finish[0].transparency = 100 - ((Integer) intensities.get(NailPosition.THUMB)).intValue();
        }
        if (intensities.containsKey(NailPosition.FOREFINGER)) {
            parameters.nail_pbr_finish[1].transparency = 100 - ((Integer) intensities.get(NailPosition.FOREFINGER)).intValue();
        }
        if (intensities.containsKey(NailPosition.MIDDLE_FINGER)) {
            parameters.nail_pbr_finish[2].transparency = 100 - ((Integer) intensities.get(NailPosition.MIDDLE_FINGER)).intValue();
        }
        if (intensities.containsKey(NailPosition.RING_FINGER)) {
            parameters.nail_pbr_finish[3].transparency = 100 - ((Integer) intensities.get(NailPosition.RING_FINGER)).intValue();
        }
        if (intensities.containsKey(NailPosition.LITTLE_FINGER)) {
            parameters.nail_pbr_finish[4].transparency = 100 - ((Integer) intensities.get(NailPosition.LITTLE_FINGER)).intValue();
        }
        return applier.renderParameters(parameters);
    }

    /**
     * Disables only the listed fingers on a duplicate of the current state; their other finish
     * data stays in the slot but is no longer enabled. An empty set re-renders the state as it is.
     */
    public static Optional clearPositions(NailVtoApplierBase applier, int expectedApplyTaskSN, Set nailPositions) throws Exception {
        applier.checkApplyTaskSN(expectedApplyTaskSN);
        CLHandARFilter.HandARParameters parameters = applier.handParameters.duplicate();
        for (NailPosition position : (Set<NailPosition>) nailPositions) {
            parameters.nail_pbr_finish[fingerIndex(position)].is_enabled = false;
        }
        return applier.renderParameters(parameters);
    }

    /**
     * Builds product ids from the current fingers. Ids whose productGuid is "N/A" are skipped, and
     * ids whose SKU is not in the product's mask list are dropped with an info log.
     */
    public static ImmutableList collectProductIds(NailVtoApplierBase applier, boolean mapProductIds) throws Exception {
        List<EffectId> effectIds = toEffectIds(mapProductIds, applier.handParameters);
        ImmutableList.Builder builder = ImmutableList.builder();
        for (EffectId effectId : effectIds) {
            if (!"N/A".equals(effectId.productGuid)) {
                if (!SkuHandler.getProductMaskSkuGuids(effectId.productGuid).contains(effectId.skuGuid)) {
                    Logger2.info(applier.logTag,
                            "[getProductIds] Filter out SKU by product mask. productGuid=" + effectId.productGuid + ", skuGuid=" + effectId.skuGuid);
                    continue;
                }
                builder.add(new ProductId(effectId));
            }
        }
        return builder.build();
    }

    /**
     * Throws if a newer download task has been started.
     */
    public final void checkDownloadTaskSN(int expectedDownloadTaskSN) {
        // Reads the counter once; any difference, older or newer, throws a LightweightException
        // that the result handlers treat as a cancel.
        final int currentDownloadTaskSN = downloadTaskSN.get();
        if (currentDownloadTaskSN != expectedDownloadTaskSN) {
            throw new LightweightException("currentDownloadTaskSN(" + currentDownloadTaskSN + ") != expectedDownloadTaskSN(" + expectedDownloadTaskSN + ')');
        }
    }

    /**
     * Writes one payload into the finger slot chosen by payload.position. It sets is_pbr, stores
     * the GUIDs under the filter's names (productGuid into skuGuid, skuGuid into skuItemGuid) and
     * keeps the payload for toEffectId. The color comes from payload.color, or from the tip color
     * when that is null; if both are null, the slot keeps its previous color.
     */
    public final void applyPayloadToParameters(CLHandARFilter.HandARParameters parameters, NailPayload payload, String productGuid, String skuGuid, String paletteGuid, String wearingStyleGuid) {
        final int fingerIndex = fingerIndex(payload.position);
        final CLHandARFilter.NailPbrFinish nail = parameters.nail_pbr_finish[fingerIndex];

        parameters.is_pbr = true;
        nail.skuGuid = productGuid;
        nail.skuItemGuid = skuGuid;
        nail.paletteGuid = paletteGuid;
        nail.wearingStyleGuid = wearingStyleGuid;
        nail.payload = payload;

        // Empty or unknown finish names resolve to cream here, so such payloads still render; the
        // warning at the end marks the empty case.
        final int finishIndex = toFinishTypeIndex(payload.finishType);

        if (finishIndex >= 0) {
            nail.is_enabled = true;
            if (payload.color != null) {
                nail.color = new int[]{payload.color.getRed(), payload.color.getGreen(), payload.color.getBlue()};
            } else if (payload.tipColor != null) {
                nail.color = new int[]{payload.tipColor.getRed(), payload.tipColor.getGreen(), payload.tipColor.getBlue()};
            }

            // Payload transparency is copied unchanged; the intensity reported to callers is 100
            // minus this value.
            nail.transparency = payload.transparency;
            nail.roughness = payload.roughness;
            nail.reflection = payload.reflection;
            nail.contrast = payload.contrast;
            nail.glitter_opacity = payload.glitterOpacity;
            nail.texture_granularity = payload.textureGranularity;
            nail.shimmer_granularity = payload.shimmerGranularity;
            nail.finish_type = finishIndex;
        }

        final boolean isNailArt = payload.nailType.isNailArt();
        final boolean isNailTip = payload.nailType.isNailTip();

        nail.is_nail_art = isNailArt;
        // Art images are loaded from payload.imagePath into this finger's slot and flagged as
        // changed for the render; renderParameters drops the buffer and clears the flag
        // afterwards.
        if (isNailArt) {
            final CLHandARFilter.NailArtImage nailArtImg = new CLHandARFilter.NailArtImage();
            HandCam.loadNailArtImage(payload.imagePath, nailArtImg);

            parameters.nail_art_images[fingerIndex] = nailArtImg;
            parameters.is_nail_art_image_changed[fingerIndex] = true;
        }

        if (isNailTip) {
            final CLHandARFilter.NailTipShape nailTipShape = new CLHandARFilter.NailTipShape();
            // TIP_IMAGE loads a ready image. Other tip types build the shape from the image path
            // and the tip color's shape data, so they need tipColor to be set.
            if (payload.nailType == NailPayload.NailType.TIP_IMAGE) {
                HandCam.loadNailTipImage(payload.imagePath, nailTipShape);
            } else {
                HandCam.loadNailTipShape(payload.imagePath, payload.tipColor.shapeData, nailTipShape);
            }
            parameters.nail_tip_shapes[fingerIndex] = nailTipShape;
            parameters.is_nail_tip_shape_changed[fingerIndex] = true;

            // The tip shape's buffer and size are also installed as the finger's art image,
            // sharing the same buffer.
            final CLHandARFilter.NailArtImage nailArtImg = new CLHandARFilter.NailArtImage();
            nailArtImg.buffer = nailTipShape.buffer;
            nailArtImg.width = nailTipShape.width;
            nailArtImg.height = nailTipShape.height;
            parameters.nail_art_images[fingerIndex] = nailArtImg;
            parameters.is_nail_art_image_changed[fingerIndex] = true;

            // TIP_SHAPE uses the default tip mode and any other tip type uses the customized mode;
            // the value stored is the enum ordinal.
            parameters.nail_tip_parameter[fingerIndex].m_nail_tip_mode =
                    (payload.nailType == NailPayload.NailType.TIP_SHAPE ? CLHandARFilter.NailTipMode.NAIL_TIP_DEFAULT : CLHandARFilter.NailTipMode.NAIL_TIP_CUSTOMIZED).ordinal();
            parameters.nail_tip_parameter[fingerIndex].m_aspect_ratio = payload.aspectRatio;
        }

        // Tip payloads switch the finger to nail-tip mode and all others to polish mode;
        // toEffectId reads this mode back to choose NAIL_TIP or NAIL.
        nail.vtoMode = isNailTip ? CLHandARFilter.HandARMetadata.VtoMode.NailTipVTOMode : CLHandARFilter.HandARMetadata.VtoMode.NailPolishVTOMode;

        if (TextUtils.isEmpty(payload.finishType)) {
            Logger2.warn(logTag, "apply the unsupported non-PBR nail effect. skuGuid=" + productGuid + ", skuItemGuid=" + skuGuid);
        }
    }

    /**
     * Converts SKU settings into finger payloads; only settings whose parameter is a NailParameter
     * are used, and the others are ignored. A pattern is looked for first through the SKU's
     * wearing style, then as the palette's first pattern. With no pattern, the palette's first
     * color and extra data are used.
     */
    public final void fillSettingsParameters(List<VtoSetting> vtoSettings, CLHandARFilter.HandARParameters parameters) {
        for (VtoSetting setting : vtoSettings) {
            final VtoSetting.Parameter parameter = setting.parameter;
            if (parameter instanceof NailParameter) {
                final NailPosition nailPosition = ((NailParameter) parameter).position;
                // Renamed locals: the setting's productGuid serves as the SKU item GUID and its
                // skuGuid as the palette GUID, and both go back in this order to
                // applyPayloadToParameters.
                final String skuItemGuid = setting.productGuid;
                final String paletteGuid = setting.skuGuid;
                String wearingStyleGuid = setting.wearingStyleGuid;

                final NailPayload finishSettings;
                String patternGuid = null;

                // An empty palette GUID (the setting's skuGuid) fails the whole batch. The
                // exception leaves the apply task, so nothing is rendered, not even fingers filled
                // earlier in the loop.
                if (TextUtils.isEmpty(paletteGuid)) {
                    throw new IllegalArgumentException("No SKU GUID");
                }

                final TemplateSegment palette = TemplateFactory.getPalette(paletteGuid);
                if (palette == null) {
                    throw new IllegalArgumentException("No palette can be found for " + paletteGuid);
                }

                final List<Color2> lookColors = TemplateJson.getColors(TemplateJson.getTemplateInfo(paletteGuid));
                final SkuItem.PatternInfo patternInfo = SkuItemDao
                        .findByItemGuid(YMKDatabase.getReadableDatabase(), paletteGuid).get().getPatternInfo();

                // Only SKUs with earring or nail pattern info have wearing styles, and the pattern
                // taken is the one the style lists for this finger. If the style lists none for
                // this finger, the palette fallback below runs.
                if (patternInfo != null && patternInfo.earringsOrNail != null) {
                    Logger2.info(logTag, "[fillNailFinishSetting][SKU] wearing style case");
                    SkuMetadata.Item.ItemInfo.PatternGroup wearingStyle = findWearingStyle(skuItemGuid, paletteGuid, wearingStyleGuid,
                            patternInfo.earringsOrNail.getWearingStyleList());
                    for (SkuMetadata.Item.ItemInfo.PatternGroup.PatternDetail patternDetail : wearingStyle.pattern) {
                        if (nailPosition == NailPosition.fromLookString(patternDetail.nailPosition)) {
                            patternGuid = patternDetail.patternGUID;
                            Logger2.info(logTag, "[fillNailFinishSetting][SKU] found wearingStyleGuid=" + wearingStyleGuid + ", patternGuid=" + patternGuid);
                            break;
                        }
                    }
                }

                if (patternGuid == null) {
                    Logger2.info(logTag, "[fillNailFinishSetting][SKU] no pattern with wearing style");
                    // Fallback to the first pattern listed for the palette. An empty result means
                    // a plain color SKU, which then needs at least one color or fails with
                    // IllegalArgumentException.
                    List<PatternColorInfo> patternColorInfos = PatternPaletteInfoDao.getByPaletteGuid(YMKDatabase.getReadableDatabase(), paletteGuid, "1");

                    if (patternColorInfos.isEmpty()) {
                        Logger2.info(logTag, "[fillNailFinishSetting][SKU] no pattern in palette=" + paletteGuid);
                        Preconditions.checkArgument(!lookColors.isEmpty(), "no color in palette=" + paletteGuid);
                    } else {
                        PatternColorInfo patternColorInfo = patternColorInfos.get(0);
                        patternGuid = patternColorInfo.getGuid();

                        Logger2.info(logTag, "[fillNailFinishSetting][SKU] found a pattern=" + patternGuid + " in palette=" + paletteGuid);

                        Preconditions.checkArgument(patternGuid != null, "pattern GUID is null under palette=" + paletteGuid);
                    }
                }

                if (patternGuid != null) {
                    final YMKPrimitiveData.Pattern pattern = TemplateFactory.getPattern(patternGuid);
                    if (pattern == null) {
                        throw new IllegalArgumentException("No pattern can be found for patternGuid=" + patternGuid);
                    }
                    String maskName = null;
                    List<PatternRecord> patternTemplates;

                    // Plain polish patterns need no mask. Any other texture must have at least one
                    // mask record, and the first record's first mask path becomes the payload's
                    // image path.
                    if (!NailPayload.NailType.POLISH_COLOR.typeName.equalsIgnoreCase(pattern.textureName)) {
                        patternTemplates = RelatedPatternDao.getMaskRecords(YMKDatabase.getReadableDatabase(), patternGuid);
                        if (CollectionUtils.isNullOrEmpty(patternTemplates)) {
                            throw new IllegalStateException("No pattern masks in patternGuid=" + patternGuid);
                        }
                        maskName = patternTemplates.get(0).getFirstMaskPath();
                    }

                    // Pattern fields are reused for finish values: hueShift as transparency,
                    // blendMode as roughness, gradientEnd as reflection, repeatCount as contrast,
                    // and offsetX, offsetY and offsetZ as glitter opacity, texture granularity and
                    // shimmer granularity.
                    finishSettings = new NailPayload.Builder()
                            .setPosition(nailPosition)
                            .setTransparency(pattern.hueShift).setRoughness(pattern.blendMode)
                            .setReflection(pattern.gradientEnd)
                            .setContrast(pattern.repeatCount)
                            .setGlitterOpacity(pattern.offsetX).setTextureGranularity(pattern.offsetY).setShimmerGranularity(pattern.offsetZ)
                            .setFinishType(pattern.shaderName).setNailType(pattern.textureName)
                            .setImagePath(maskName).setMaskName(pattern.maskName)
                            .setPatternTransparency(getPatternTransparency(nailPosition, pattern))
                            .build();
                } else {
                    // Color SKUs take their finish values from the palette's JSON extra data. An
                    // empty value becomes 0, and so does any value parseIntOr falls back on;
                    // missing extra data throws IllegalStateException.
                    final TemplateItem.ItemAttributes paletteExtra = GsonHolder.gson.fromJson(palette.extraData, TemplateItem.ItemAttributes.class);
                    if (paletteExtra == null) {
                        throw new IllegalStateException("No extra info in palette " + paletteGuid);
                    }

                    finishSettings = new NailPayload.Builder()
                            .setPosition(nailPosition)
                            .setColor(lookColors.get(0))
                            .setTransparency(TextUtils.isEmpty(paletteExtra.transparency) ? 0 : TemplateConsts.parseIntOr(paletteExtra.transparency, 0))
                            .setRoughness(TextUtils.isEmpty(paletteExtra.roughness) ? 0 : TemplateConsts.parseIntOr(paletteExtra.roughness, 0))
                            .setReflection(TextUtils.isEmpty(paletteExtra.reflection) ? 0 : TemplateConsts.parseIntOr(paletteExtra.reflection, 0))
                            .setContrast(TextUtils.isEmpty(paletteExtra.contrast) ? 0 : TemplateConsts.parseIntOr(paletteExtra.contrast, 0))
                            .setFinishType(paletteExtra.finishType)
                            .build();
                    // Color payloads carry no wearing style, so an empty GUID is stored for them.
                    wearingStyleGuid = "";
                }

                // The palette GUID goes in as both the SKU GUID and the palette GUID, so
                // toEffectId later reports it as the id's skuGuid and paletteGuid.
                applyPayloadToParameters(parameters, finishSettings, skuItemGuid, paletteGuid, paletteGuid, wearingStyleGuid);
            }
        }
    }

    public final Optional<Bitmap> renderParameters(CLHandARFilter.HandARParameters nailParameters) {
        // Blocks the apply thread until the subclass has rendered. On failure getUnchecked
        // rethrows, and handParameters keeps its old value.
        final Bitmap outBmp = Futures.getUnchecked(renderBitmap(nailParameters));

        // After rendering, image buffers are dropped and change flags reset, so the stored state
        // holds no pixel buffers and marks nothing as changed until applyPayloadToParameters loads
        // new images.
        for (CLHandARFilter.NailArtImage nailArt : nailParameters.nail_art_images) {
            nailArt.buffer = null;
        }

        for (CLHandARFilter.NailTipShape nailTipShape : nailParameters.nail_tip_shapes) {
            nailTipShape.buffer = null;
        }

        Arrays.fill(nailParameters.is_nail_art_image_changed, false);
        Arrays.fill(nailParameters.is_nail_tip_shape_changed, false);

        // Stores the very object that was rendered, not a copy; the task methods above edit only a
        // duplicate or a merged result, never this object in place.
        this.handParameters = nailParameters;
        // Optional.of throws if the render produced null, and that reaches the error handler as a
        // failure.
        return Optional.of(outBmp);
    }

    /**
     * Override to ensure preconditions are satisfied.
     */
    public abstract void ensureReady();

    /**
     * No download step and no Cancelable: the ids already carry their payloads, so the work goes
     * straight to the apply thread. Only applyTaskSN is raised, which makes older queued applies
     * stale.
     */
    @Override
    public void applyEffectIds(List<EffectId> effectIds, boolean overrideCurrentEffects, ApplyCallback callback) {
        ThreadGuard.ensureMainThread();
        ensureReady();
        Objects.requireNonNull(effectIds, "effectIds can't be null");

        ApplyCallback callbackWrapper = callbacks.CallbackWrapper.wrap(ApplyCallback.class, nonNullApplyCallback(callback));
        final ImmutableList<EffectId> copiedEffectIds = ImmutableList.copyOf(effectIds);

        try {
            onPrepare();
        } catch (Throwable e) {
            AppContext.postToMainThread(ErrorCallbackRunnable4.create(this, e, callbackWrapper));
            return;
        }

        Disposable applyEffectIds = Single
                .fromCallable(BooleanListCallable.create(this, applyTaskSN.incrementAndGet(), copiedEffectIds, overrideCurrentEffects))
                .subscribeOn(applyScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NailApplyResultConsumer.create(this, callbackWrapper), NailApplyErrorConsumer3.create(this, callbackWrapper));

        disposables.add(applyEffectIds);
    }

    /**
     * Throws if a newer apply task has been started.
     */
    public final void checkApplyTaskSN(int expectedApplyTaskSN) {
        // The same rule as checkDownloadTaskSN, for the apply counter. Every entry point that
        // changes effects raises this counter; the getters do not.
        final int currentApplyTaskSN = applyTaskSN.get();
        if (currentApplyTaskSN != expectedApplyTaskSN) {
            throw new LightweightException("currentApplyTaskSN(" + currentApplyTaskSN + ") != expectedApplyTaskSN(" + expectedApplyTaskSN + ')');
        }
    }

    /**
     * Clears every finger on the apply thread; a fresh default parameter set replaces the state.
     */
    @Override
    public void clearAllEffects(ApplyCallback callback) {
        ThreadGuard.ensureMainThread();
        ensureReady();

        ApplyCallback callbackWrapper = callbacks.CallbackWrapper.wrap(ApplyCallback.class, nonNullApplyCallback(callback));

        try {
            onPrepare();
        } catch (Throwable e) {
            AppContext.postToMainThread(NailErrorRunnable.create(this, e, callbackWrapper));
            return;
        }

        Disposable clearAllEffects = Single
                .fromCallable(IndexedSkuCallable.create(this, applyTaskSN.incrementAndGet()))
                .subscribeOn(applyScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NailApplyConsumer2.create(this, callbackWrapper), NailErrorConsumer.create(this, callbackWrapper));

        disposables.add(clearAllEffects);
    }

    /**
     * Clears the given fingers. The set is copied first, and ImmutableSet.copyOf throws on null
     * elements.
     */
    @Override
    public void clearEffects(Set<NailPosition> nailPositions, ApplyCallback callback) {
        ThreadGuard.ensureMainThread();
        ensureReady();
        Objects.requireNonNull(nailPositions, "nailPositions can't be null");

        ApplyCallback callbackWrapper = callbacks.CallbackWrapper.wrap(ApplyCallback.class, nonNullApplyCallback(callback));
        final ImmutableSet<NailPosition> copiedNailPositions = ImmutableSet.copyOf(nailPositions);

        try {
            onPrepare();
        } catch (Throwable e) {
            AppContext.postToMainThread(ErrorRunnable2.create(this, e, callbackWrapper));
            return;
        }

        Disposable clearEffects = Single
                .fromCallable(SetCallable.create(this, applyTaskSN.incrementAndGet(), copiedNailPositions))
                .subscribeOn(applyScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApplyResultConsumer.create(this, callbackWrapper), ApplyErrorConsumer3.create(this, callbackWrapper));

        disposables.add(clearEffects);
    }

    /**
     * A read-only query. It runs on the apply thread after any applies queued before it, so it
     * sees their results, but it takes no task number.
     */
    @Override
    public void getEffectIds(EffectIdCallback callback) {
        ThreadGuard.ensureMainThread();
        ensureReady();
        // Unlike the apply methods, a null callback throws here instead of becoming the no-op
        // callback.
        Objects.requireNonNull(callback, "callback can't be null");

        EffectIdCallback callbackWrapper = callbacks.CallbackWrapper.wrap(EffectIdCallback.class, callback);

        try {
            onPrepare();
        } catch (Throwable e) {
            AppContext.postToMainThread(EffectIdFailureRunnable.create(this, e, callbackWrapper));
            return;
        }

        // The mapping-mode flag is read on the main thread when the query is queued, not when it
        // runs.
        Disposable getEffectIds = Single
                .fromCallable(EffectIdsCallable.create(this, PerfectLib.configuration.mappingMode))
                .subscribeOn(applyScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EffectIdListConsumer.create(this, callbackWrapper), NailEffectErrorConsumer.create(this, callbackWrapper));

        disposables.add(getEffectIds);
    }

    /**
     * The same queued read as getEffectIds, for per-finger intensities.
     */
    @Override
    public void getIntensities(IntensitiesCallback callback) {
        ThreadGuard.ensureMainThread();
        ensureReady();
        Objects.requireNonNull(callback, "callback can't be null");

        IntensitiesCallback callbackWrapper = callbacks.CallbackWrapper.wrap(IntensitiesCallback.class, callback);

        try {
            onPrepare();
        } catch (Throwable e) {
            AppContext.postToMainThread(NailIntensitiesRunnable.create(this, e, callbackWrapper));
            return;
        }

        Disposable getIntensities = Single
                .fromCallable(ConfigLoadCallable.create(this))
                .subscribeOn(applyScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NailIntensitiesSuccessConsumer.create(this, callbackWrapper), NailIntensitiesErrorConsumer.create(this, callbackWrapper));

        disposables.add(getIntensities);
    }

    /**
     * The same queued read, for product ids.
     */
    @Override
    public void getProductIds(ProductIdCallback callback) {
        ThreadGuard.ensureMainThread();
        ensureReady();
        Objects.requireNonNull(callback, "callback can't be null");

        ProductIdCallback callbackWrapper = callbacks.CallbackWrapper.wrap(ProductIdCallback.class, callback);

        try {
            onPrepare();
        } catch (Throwable e) {
            AppContext.postToMainThread(NailVtoErrorRunnable.create(this, e, callbackWrapper));
            return;
        }

        Disposable getProductIds = Single
                .fromCallable(ProductIdsCallable.create(this, PerfectLib.configuration.mappingMode))
                .subscribeOn(applyScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ProductIdConsumer.create(this, callbackWrapper), ProductIdErrorConsumer2.create(this, callbackWrapper));

        disposables.add(getProductIds);
    }

    /**
     * Called before every action is executed (after {@link #ensureReady()}).
     * <p>
     * Override for additional preparation.
     */
    public void onPrepare() {
    }

    /**
     * Builds a fresh parameter set from a look. Each effect is matched to the finger whose
     * lookString equals its position; effects that match no finger are skipped. A missing palette
     * or pattern is logged and that effect skipped, but a palette without extra data, or a
     * textured pattern without masks, throws.
     */
    public final CLHandARFilter.HandARParameters createParametersFromLook(YMKPrimitiveData.Look look) {
        CLHandARFilter.HandARParameters parameters = new CLHandARFilter.HandARParameters();
        for (YMKPrimitiveData.Effect effect : look.getEffects()) {
            for (NailPosition position : NailPosition.values()) {
                if (position.lookString.equals(effect.getSettings().getPosition())) {
                    String paletteGuid = effect.getSettings().getPaletteGuid();
                    TemplateSegment palette = TemplateFactory.getPalette(paletteGuid);
                    if (palette == null) {
                        Logger2.error(logTag, "[fillNailFinishSetting][Look] Invalid palette " + paletteGuid);
                        break;
                    }
                    List<Color2> lookColors = TemplateJson.getColors(TemplateJson.getTemplateInfo(paletteGuid));
                    String skuGuid = palette.skuGuid;
                    // The palette GUID is stored as the SKU item GUID only when the palette names
                    // a SKU; otherwise it stays null.
                    String skuItemGuid = !TextUtils.isEmpty(skuGuid) ? paletteGuid : null;
                    // Palettes with colors give a color payload from their first color; palettes
                    // without colors fall through to the effect's external pattern.
                    if (!CollectionUtils.isNullOrEmpty(lookColors)) {
                        TemplateItem.ItemAttributes paletteExtra = GsonHolder.gson.fromJson(palette.extraData, TemplateItem.ItemAttributes.class);
                        if (paletteExtra == null) {
                            throw new IllegalStateException("No extra info in palette " + paletteGuid);
                        }
                        NailPayload.Builder builder = new NailPayload.Builder()
                                .setPosition(position)
                                .setColor(lookColors.get(0))
                                .setTransparency(TextUtils.isEmpty(paletteExtra.transparency) ? 0 : TemplateConsts.parseIntOr(paletteExtra.transparency, 0))
                                .setRoughness(TextUtils.isEmpty(paletteExtra.roughness) ? 0 : TemplateConsts.parseIntOr(paletteExtra.roughness, 0))
                                .setReflection(TextUtils.isEmpty(paletteExtra.reflection) ? 0 : TemplateConsts.parseIntOr(paletteExtra.reflection, 0))
                                .setContrast(TextUtils.isEmpty(paletteExtra.contrast) ? 0 : TemplateConsts.parseIntOr(paletteExtra.contrast, 0))
                                .setFinishType(paletteExtra.finishType);
                        // The effect's own finish settings override the palette values before the
                        // payload is written.
                        applyPayloadToParameters(parameters, overrideFinishByEffect(effect, builder.build()), skuGuid, skuItemGuid, paletteGuid, "");
                        // break ends the search over positions once the effect's finger has been
                        // handled.
                        break;
                    }
                    Logger2.info(logTag, "[fillNailFinishSetting][Look] No color in paletteGuid=" + paletteGuid);
                    String patternGuid = effect.getExternalPatternGuid();
                    YMKPrimitiveData.Pattern pattern = TemplateFactory.getPattern(patternGuid);
                    if (pattern == null) {
                        Logger2.error(logTag, "[fillNailFinishSetting][Look] No pattern can be found for patternGuid=" + patternGuid);
                        break;
                    }
                    String maskName = null;
                    if (!NailPayload.NailType.POLISH_COLOR.typeName.equalsIgnoreCase(pattern.textureName)) {
                        List<PatternRecord> patternTemplates = RelatedPatternDao.getMaskRecords(YMKDatabase.getReadableDatabase(), patternGuid);
                        if (CollectionUtils.isNullOrEmpty(patternTemplates)) {
                            throw new IllegalStateException("No pattern masks in patternGuid=" + patternGuid);
                        }
                        maskName = patternTemplates.get(0).getFirstMaskPath();
                    }
                    NailPayload.Builder builder = new NailPayload.Builder()
                            .setPosition(position)
                            .setTransparency(pattern.hueShift).setRoughness(pattern.blendMode)
                            .setReflection(pattern.gradientEnd)
                            .setContrast(pattern.repeatCount)
                            .setGlitterOpacity(pattern.offsetX).setTextureGranularity(pattern.offsetY).setShimmerGranularity(pattern.offsetZ)
                            .setFinishType(pattern.shaderName).setNailType(pattern.textureName)
                            .setImagePath(maskName).setMaskName(pattern.maskName)
                            .setPatternTransparency(getPatternTransparency(position, pattern));
                    applyPayloadToParameters(parameters, overrideFinishByEffect(effect, builder.build()), skuGuid, skuItemGuid, paletteGuid, "");
                    break;
                }
            }
        }
        return parameters;
    }

    /**
     * Runs without waiting on the apply thread, so the capture sees the state left by applies
     * queued before it; completion is ignored and errors are only logged.
     */
    public final void logCaptureEvent() {
        Completable.fromAction(NailCaptureEventAction.create(this)).subscribeOn(applyScheduler)
                .subscribe(EmptyAction.getInstance(), NailCaptureEventErrorConsumer.create(this));
    }

    /**
     * The subclass renders the parameters; renderParameters waits on the returned future on the
     * apply thread.
     */
    public abstract ListenableFuture<Bitmap> renderBitmap(CLHandARFilter.HandARParameters parameters);

    /**
     * Copies the map, since ImmutableMap.copyOf rejects null keys and values. It then queues the
     * intensity change as a new apply task, which makes older queued applies stale.
     */
    @Override
    public void setIntensities(Map<NailPosition, Integer> intensities, ApplyCallback callback) {
        ThreadGuard.ensureMainThread();
        ensureReady();
        Objects.requireNonNull(intensities, "intensities can't be null");

        ApplyCallback callbackWrapper = callbacks.CallbackWrapper.wrap(ApplyCallback.class, nonNullApplyCallback(callback));
        final ImmutableMap<NailPosition, Integer> copiedIntensities = ImmutableMap.copyOf(intensities);

        try {
            onPrepare();
        } catch (Throwable e) {
            AppContext.postToMainThread(NailApplyErrorRunnable.create(this, e, callbackWrapper));
            return;
        }

        Disposable setIntensities = Single
                .fromCallable(NailMapCallable.create(this, applyTaskSN.incrementAndGet(), copiedIntensities))
                .subscribeOn(applyScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NailApplyConsumer3.create(this, callbackWrapper), NailApplyErrorConsumer4.create(this, callbackWrapper));

        disposables.add(setIntensities);
    }
}
