/*
 * Drives try-on requests for one kind of effect. Public entry points run on the main thread and
 * copy their input. Depending on the request, SKUs are mapped and downloaded, then applied and
 * rendered on a single-threaded apply scheduler, and the bitmap or ID list goes back to a callback
 * on the main thread. Two counters order the work: each request bumps applyTaskSN (and, when it
 * downloads, downloadTaskSN), and worker steps compare the number they were given with the current
 * one, throwing LightweightException once a newer request has started, which several failure
 * handlers log as a cancel without calling the callback. The rendered state lives in
 * appliedEffects, which buildResult replaces after each render and which the ID queries and
 * applyAllEffects read; subclasses supply readiness checks, the mapping from settings to effects,
 * rendering and the conversion to EffectId.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.Completable;
import com.renvivel.thirdparty.io.reactivex.Observable;
import com.renvivel.thirdparty.io.reactivex.Scheduler;
import com.renvivel.thirdparty.io.reactivex.Single;
import com.renvivel.thirdparty.io.reactivex.android.schedulers.AndroidSchedulers;
import com.renvivel.thirdparty.io.reactivex.disposables.CompositeDisposable;
import com.renvivel.thirdparty.io.reactivex.disposables.Disposable;
import com.renvivel.thirdparty.io.reactivex.observables.GroupedObservable;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;
import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import com.renvivel.thirdparty.com.google.common.util.concurrent.Futures;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ThreadFactoryBuilder;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.internal.LightweightException;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import app.prefs.Logger2;
import app.prefs.CollectionUtils;
import app.concurrent.ThreadGuard;
import app.common.AppContext;
import app.makeup.params.CaptureEvent;
import app.makeup.params.LookParamsBuilder;
import app.makeup.params.TryoutEvent;
import app.sku.Sku;
import jewelry.EffectBuilder;

public abstract class ContentLoader
{
    /**
     * Used as the tag of every log message and as the prefix of both executor thread names.
     */
    public final             String            logTag;
    /**
     * The effect kind this loader serves; applyEffect reports its event feature, and
     * applyEffectIdList keeps direct effect parameters only when they are of this kind.
     */
    public final PerfectEffect effect;
    /**
     * Supplied by the caller; apply, clear, query and download-and-apply pipelines started here
     * are added to it, but the mapping subscription of a download request is held by the returned
     * DownloadTaskCancelable instead, and the capture-log subscription is kept by neither.
     */
    public final CompositeDisposable        compositeDisposable;
    /**
     * Tryout page passed to every TryoutEvent built in applyEffect.
     */
    public final TryoutEvent.TryoutPage effectBuilder;
    /**
     * Backed by one thread, so apply, clear, query and capture-log tasks run one at a time in
     * submission order, and a task queued behind others sees appliedEffects as the earlier ones
     * left it.
     */
    public final Scheduler     applyScheduler;
    /**
     * Also a single thread, so the download steps moved onto it by the download flows never run in
     * parallel with each other.
     */
    public final Scheduler     downloadScheduler;

    /**
     * Sequence number of the newest apply-type request; bumped on the main thread by each apply,
     * clear and download request, and compared by ensureApplyTaskCurrent inside worker steps.
     */
    public final        AtomicInteger     applyTaskSN = new AtomicInteger();
    /**
     * Read once when the loader is constructed, so a later change to the configured image source
     * does not reach this loader's downloads.
     */
    public final Configuration.ImageSource       imageSource = PerfectLib.configuration.imageSource;
    /**
     * Effects behind the last rendered bitmap; buildResult stores only what partitionEffectsByType
     * keeps, so after a render it holds rings, bracelets and watches only.
     */
    public        List<EffectBuilder> appliedEffects = new ArrayList<>();

    /**
     * Sequence number of the newest downloading request; only non-cache-only apply requests bump
     * it, and checkDownloadTaskSN compares against it in download steps.
     */
    public final AtomicInteger downloadTaskSN = new AtomicInteger();

    /**
     * Handle of the newest download request; NOP until the first one, then each later
     * non-cache-only apply cancels it before replacing it.
     */
    public Cancelable currentDownload = DownloadTaskCancelable.NOP;

    /**
     * Each loader creates its own two single-thread executors; with logTag "Ring" the threads are
     * named "Ring#downloadTaskExecutor" and "Ring#applyTaskExecutor".
     */
    public ContentLoader(String logTag, CompositeDisposable compositeDisposable, PerfectEffect effect, TryoutEvent.TryoutPage effectBuilder)
    {
        this.logTag = logTag;
        this.compositeDisposable = compositeDisposable;
        this.effect = effect;
        this.effectBuilder = effectBuilder;
        this.downloadScheduler  = Schedulers.from(Executors.newSingleThreadExecutor(
                new ThreadFactoryBuilder().setNameFormat(logTag + "#downloadTaskExecutor").build()));
        this.applyScheduler = Schedulers.from(Executors.newSingleThreadExecutor(
                new ThreadFactoryBuilder().setNameFormat(logTag + "#applyTaskExecutor").build()));
    }

    /**
     * Called by each callback-taking entry point right after the main-thread check and outside any
     * try, so what it throws reaches the caller directly rather than the callback.
     */
    public abstract void ensureReady();

    /**
     * Called inside a try by the same entry points; any Throwable is posted to the callback on the
     * main thread and the request ends before a sequence number is taken, so queued work is not
     * invalidated by a failed request.
     */
    public abstract void ensureInitialized();

    /**
     * Builds and sends one tryout event for a single effect; it neither renders nor changes
     * appliedEffects. The tracking flag is true only when the effect names a sku set, and only
     * then is the sku-set GUID put on the event.
     */
    public final void applyEffect(EffectBuilder handParameter)
    {
        Objects.requireNonNull(handParameter, "handParameter can't be null");

        TryoutEvent  builder = new TryoutEvent(effect.eventFeature, effectBuilder);

        LookParamsBuilder.fillJewelryEffectParams(handParameter, builder);

        Boolean IsTrack = false;
        List beautyModes = Collections.singletonList(handParameter.effect.beautyMode);

        if (!TextUtils.isEmpty(handParameter.skuSetGuid)) {
            IsTrack = true;
            builder.putSkusetGuid(handParameter.skuSetGuid);
        }
        // Both lists hold one entry, the beauty mode and the tracking flag, so the event reports
        // exactly one selected feature; the middle argument is left null.
        builder.putSelectedFeatures(beautyModes, null , Collections.singletonList(IsTrack));
        builder.withBaseFields().send();
    }

    /**
     * Applies effect IDs without downloading: the IDs are copied, applyTaskSN is bumped so an
     * earlier queued apply task that checks its number will throw, and ApplyEffectIdsCallable runs
     * on the apply thread with the new number before the outcome is delivered on the main thread.
     * No handle is returned, so this request can be stopped only through compositeDisposable or by
     * a newer request.
     */
    public final void applyEffectIds(List<EffectId> effectIds, BitmapCallback callback)
    {
        ThreadGuard.ensureMainThread();
        ensureReady();
        Objects.requireNonNull(effectIds, "effectIds can't be null");

        // Every path below, including the early failure, reports to this wrapped callback rather
        // than the raw one.
        final BitmapCallback responseCallback = callbacks.CallbackWrapper.wrap(BitmapCallback.class, callback);

        // Copied on the main thread so changes the caller makes to its list after this call do not
        // reach the worker.
        final ImmutableList copiedEffectIds = ImmutableList.copyOf(effectIds);

        try
        {
            ensureInitialized();
        }
        catch (Throwable throwable)
        {
            AppContext.postToMainThread(ApplyEffectIdsFailureRunnable.create(this, throwable, responseCallback));
            return;
        }

        // Taken only after initialization succeeded, so a request that failed early does not
        // supersede work already queued.
        final int applyTaskSN = this.applyTaskSN.incrementAndGet();

        final Disposable subscription =
                Single.fromCallable(ApplyEffectIdsCallable.create(this, applyTaskSN, copiedEffectIds))
                        .subscribeOn(applyScheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ApplyEffectIdsSuccessConsumer.create(this, responseCallback),
                           ApplyEffectIdsErrorConsumer.create(this, responseCallback));

        compositeDisposable.add(subscription);
    }

    /**
     * Applies try-on settings and returns a handle for the download it may start. Unless the cache
     * strategy is CACHE_ONLY, both sequence numbers are bumped, the previous download is
     * cancelled, and the settings are mapped (mapping mode) or resolved to product GUIDs and
     * handed to a success step together with both numbers. With CACHE_ONLY the settings go
     * straight to the apply thread and NOP is returned, so cancelling that result does nothing.
     */
    public final Cancelable applyVtoSettings(List<VtoSetting> vtoSettings, BitmapCallback callback)
    {
        ThreadGuard.ensureMainThread();
        ensureReady();
        Objects.requireNonNull(vtoSettings, "vtoSettings can't be null");

        final BitmapCallback responseCallback = callbacks.CallbackWrapper.wrap(BitmapCallback.class, callback);

        final ImmutableList copiedVtoSettings = ImmutableList.copyOf(vtoSettings);

        try
        {
            ensureInitialized();
        }
        catch (Throwable throwable)
        {
            AppContext.postToMainThread(ErrorNotifyRunnable.create(this, throwable, responseCallback));
            return DownloadTaskCancelable.NOP;
        }

        // Read per call, so a strategy change takes effect on the next request; the same value is
        // passed on to the download steps.
        final DownloadCacheStrategy cacheStrategy = PerfectLib.downloadCacheStrategy;
        Logger2.debug(logTag, "[apply] copiedVtoSettings=" + copiedVtoSettings + ", cacheStrategy=" + cacheStrategy);

        if (cacheStrategy != DownloadCacheStrategy.CACHE_ONLY)
        {
            // Both numbers are bumped together, so this request supersedes pending downloads as
            // well as pending apply tasks; the pair travels with the request to its success step.
            final int downloadTaskSN = this.downloadTaskSN.incrementAndGet();
            final int applyTaskSN    = this.applyTaskSN.incrementAndGet();

            // The old handle is cancelled before being replaced, so at most one download request
            // from this loader is left uncancelled.
            currentDownload.cancel();
            final DownloadTaskCancelable subscription = new DownloadTaskCancelable("downloadAndApplySkus");
            currentDownload = subscription;
            SkuHandler.cancelOnReleased(subscription);

            final ImmutableList copiedVtoSettingss = ImmutableList.copyOf(copiedVtoSettings);
            Logger2.debug(logTag, "[downloadAndApplySkus] copiedVtoSettings=" + copiedVtoSettingss);

            final Disposable subscription1;
            if (PerfectLib.configuration.mappingMode)
            {
                // Created per request and shared by the mapper and the success step, so two
                // requests never write into the same list.
                final List<VtoSetting> vtoSettingList = new ArrayList<>();
                // concatMap handles settings one at a time and keeps their input order;
                // subscribeOn moves the emission and the mapping queries onto the io scheduler.
                subscription1 = Observable.fromIterable(copiedVtoSettingss)
                         .subscribeOn(Schedulers.io())
                         .concatMap(SettingSkuMapper.create(vtoSettingList))
                         .toList()
                         .subscribe(ProductIdsSuccessCallback.create(this, vtoSettingList, downloadTaskSN, applyTaskSN, cacheStrategy, responseCallback, subscription),
                            ErrorRunnable.create(this, copiedVtoSettingss, responseCallback));
            }
            else
            {
                subscription1 = ApplyEffectUtility.findProductGuids(copiedVtoSettingss, true)
                         .subscribe(BitmapSuccessCallback.create(this, downloadTaskSN, applyTaskSN, cacheStrategy, responseCallback, subscription),
                            ProductLoadFailureConsumer.create(this, copiedVtoSettingss, responseCallback));
            }
            // Ties the mapping subscription to the returned handle; it is not added to
            // compositeDisposable.
            subscription.addDisposableList(Collections.singletonList(subscription1));
            return subscription;
        }
        else
        {
            // Only the apply number is bumped: currentDownload is not cancelled and downloadTaskSN
            // is unchanged, so an earlier download keeps running, but any apply step it reaches
            // carries an older apply number.
            final int applyTaskSN = this.applyTaskSN.incrementAndGet();
            final Disposable subscription =
                    Single.fromCallable(ListResultCallable.create(this, applyTaskSN, copiedVtoSettings))
                            .subscribeOn(applyScheduler)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ResultDispatcher.create(this, responseCallback),
                               ProductLoadFailureRunnable.create(this, responseCallback));
            compositeDisposable.add(subscription);
            return DownloadTaskCancelable.NOP;
        }
    }

    /**
     * Same flow as applyVtoSettings, except that the input is EffectIds and ringPositions travel
     * with the settings to the success step and to the cache-only task.
     */
    public final Cancelable applyEffectIdsWithPositions(
            List<EffectId> effectIds,
            List<RingPosition> ringPositions,
            BitmapCallback callback)
    {
        ThreadGuard.ensureMainThread();
        ensureReady();
        Objects.requireNonNull(effectIds, "effectIds can't be null");

        final BitmapCallback responseCallback = callbacks.CallbackWrapper.wrap(BitmapCallback.class, callback);

        // Convert EffectIds to VtoSettings
        final List<VtoSetting> vtoSettings = new ArrayList<>();
        // An ID whose sku-set GUID is exactly "N/A" becomes a product/SKU setting; any other
        // value, including null or empty, becomes a sku-set-only setting. Conversion runs before
        // ensureInitialized, so a null element throws here on the caller's thread.
        for (EffectId effectId : effectIds) {
            vtoSettings.add((Objects.equals(effectId.getSkuSetGuid(), "N/A")
                    ? VtoSetting.builder()
                    .setProductGuid(effectId.getProductGuid())
                    .setSkuGuid(effectId.getSkuGuid())
                    : VtoSetting.builder()
                    .setSkuSetGuid(effectId.getSkuSetGuid())
            ).build());
        }

        final ImmutableList copiedVtoSettings = ImmutableList.copyOf(vtoSettings);

        try
        {
            ensureInitialized();
        }
        catch (Throwable throwable)
        {
            AppContext.postToMainThread(ApplyFailureRunnable.create(this, throwable, responseCallback));
            return DownloadTaskCancelable.NOP;
        }

        final DownloadCacheStrategy cacheStrategy = PerfectLib.downloadCacheStrategy;
        Logger2.debug(logTag, "[apply] copiedVtoSettings=" + copiedVtoSettings + ", cacheStrategy=" + cacheStrategy);

        if (cacheStrategy != DownloadCacheStrategy.CACHE_ONLY)
        {
            final int downloadTaskSN = this.downloadTaskSN.incrementAndGet();
            final int applyTaskSN    = this.applyTaskSN.incrementAndGet();

            currentDownload.cancel();
            final DownloadTaskCancelable subscription = new DownloadTaskCancelable("downloadAndApplySkus");
            currentDownload = subscription;
            SkuHandler.cancelOnReleased(subscription);

            final ImmutableList copiedVtoSettingss = ImmutableList.copyOf(copiedVtoSettings);
            Logger2.debug(logTag, "[downloadAndApplySkus] copiedVtoSettings=" + copiedVtoSettingss);

            final Disposable subscription1;
            if (PerfectLib.configuration.mappingMode)
            {
                final List<VtoSetting> vtoSettingList = new ArrayList<>();
                subscription1 = Observable.fromIterable(copiedVtoSettingss)
                         .subscribeOn(Schedulers.io())
                         .concatMap(SettingSkuMapper.create(vtoSettingList))
                         .toList()
                         .subscribe(DownloadListConsumer2.create(this, vtoSettingList, downloadTaskSN, applyTaskSN, cacheStrategy, responseCallback, subscription, ringPositions),
                            ApplyErrorConsumer4.create(this, copiedVtoSettingss, responseCallback));
            }
            else
            {
                subscription1 = ApplyEffectUtility.findProductGuids(copiedVtoSettingss, true)
                         .subscribe(DownloadConsumer.create(this, downloadTaskSN, applyTaskSN, cacheStrategy, responseCallback, subscription, ringPositions),
                            DownloadErrorConsumer4.create(this, copiedVtoSettingss, responseCallback));
            }
            subscription.addDisposableList(Collections.singletonList(subscription1));
            return subscription;
        }
        else
        {
            // As in applyVtoSettings, the cache-only path bumps only the apply number and leaves a
            // running download alone.
            final int applyTaskSN = this.applyTaskSN.incrementAndGet();
            final Disposable subscription =
                    Single.fromCallable(IndexedListCallable.create(this, applyTaskSN, copiedVtoSettings, ringPositions))
                            .subscribeOn(applyScheduler)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ApplyResultConsumer2.create(this, responseCallback),
                               PresenterErrorConsumer.create(this, responseCallback));
            compositeDisposable.add(subscription);
            return DownloadTaskCancelable.NOP;
        }
    }

    /**
     * Callers wait on it with Futures.getUnchecked, which blocks the calling thread until the
     * future completes and rethrows a failure as an unchecked exception.
     */
    public abstract ListenableFuture<Bitmap> renderBitmap();

    /**
     * Maps settings and blocks until done, returning the Pair that the combining function builds
     * from the mapped list and mappedVtoSettings. In mapping mode each setting is mapped in order
     * on the io scheduler, and mappedVtoSettings is given to the per-setting step and to the
     * combining function; otherwise mapProductGuids does the lookup. Callers here use only the
     * first element.
     */
    public static Pair<List<VtoSetting>, List<VtoSetting>> mapVtoSettingsToPair(List<VtoSetting> notMappedVtoSettings, boolean skipNotActiveAndSupport)
    {
        final ArrayList mappedVtoSettings = new ArrayList<>();
        final Single observable;
        final Function function;
        if (PerfectLib.configuration.mappingMode) {
            observable = Observable.fromIterable(notMappedVtoSettings)
                         .subscribeOn(Schedulers.io())
                         .concatMap(ProductIdsFunction.create(mappedVtoSettings))
                         .toList();
            function = PairWithListFunction.create(mappedVtoSettings);
        } else {
            observable = ApplyEffectUtility.mapProductGuids(notMappedVtoSettings, false, null);
            function = PairWithListMapper.create(mappedVtoSettings);
        }

        // blockingGet waits on the calling thread and rethrows a mapping error, so the caller's
        // thread is held for the whole lookup.
        return (Pair) observable.map(function).blockingGet();
    }

    /**
     * Apply task for the plain settings flow. The sequence check runs once on entry, so a request
     * that starts after it does not stop this one.
     */
    public static Optional applyVtoSettingsOrdered(
            ContentLoader commur, int expectedSN, List vtoSettings) throws Exception
    {
        commur.ensureApplyTaskCurrent(expectedSN);
        List<EffectBuilder> effectItems = commur.mapToEffects((List) mapVtoSettingsToPair(vtoSettings, false).first);

        List<EffectBuilder> mergedItems = new ArrayList<>();
        List<EffectBuilder> rings = new ArrayList<>();
        List<EffectBuilder> bracelets = new ArrayList<>();

        // Rings and bracelets are each merged into a single item only for the events sent below;
        // other effects get one event each, sent before the merged ring, which comes before the
        // merged bracelet.
        for (EffectBuilder item : effectItems) {
            PerfectEffect effect = item.effect;
            if (effect == PerfectEffect.RING) {
                rings.add(item);
            } else if (effect == PerfectEffect.BRACELET) {
                bracelets.add(item);
            } else {
                mergedItems.add(item);
            }
        }
        if (!rings.isEmpty()) {
            EffectBuilder mergedItem = mergeEffects(rings, PerfectEffect.RING);
            if (mergedItem != null) {
                mergedItems.add(mergedItem);
            }
        }
        if (!bracelets.isEmpty()) {
            EffectBuilder mergedItem = mergeEffects(bracelets, PerfectEffect.BRACELET);
            if (mergedItem != null) {
                mergedItems.add(mergedItem);
            }
        }
        for (EffectBuilder effectItem : mergedItems) {
            commur.applyEffect(effectItem);
        }
        // Rendering uses the unmerged list: rings with product GUIDs P1 and P2 produce one event
        // with productGuid "P1^P2" but reach buildResult as two items.
        return commur.buildResult(effectItems);
    }

    /**
     * Same as applyVtoSettingsOrdered, except that the effects come from mapSettingsWithPositions,
     * which receives ringPositions alongside the mapped settings.
     */
    public static Optional applyVtoSettingsWithPositions(
    ContentLoader commur, int expectedSN, List vtoSettings, List ringPositions) throws Exception
    {
        commur.ensureApplyTaskCurrent(expectedSN);
        List<EffectBuilder> unsortedEffectItems = commur.mapSettingsWithPositions((List) mapVtoSettingsToPair(vtoSettings, false).first, ringPositions);

        List<EffectBuilder> mergedItems = new ArrayList<>();
        List<EffectBuilder> rings = new ArrayList<>();
        List<EffectBuilder> bracelets = new ArrayList<>();

        for (EffectBuilder item : unsortedEffectItems) {
            PerfectEffect effect = item.effect;
            if (effect == PerfectEffect.RING) {
                rings.add(item);
            } else if (effect == PerfectEffect.BRACELET) {
                bracelets.add(item);
            } else {
                mergedItems.add(item);
            }
        }

        if (!rings.isEmpty()) {
            EffectBuilder mergedRing = mergeEffects(rings, PerfectEffect.RING);
            if (mergedRing != null) mergedItems.add(mergedRing);
        }
        if (!bracelets.isEmpty()) {
            EffectBuilder mergedBracelet = mergeEffects(bracelets, PerfectEffect.BRACELET);
            if (mergedBracelet != null) mergedItems.add(mergedBracelet);
        }
        for (EffectBuilder effectItem : mergedItems) {
            commur.applyEffect(effectItem);
        }
        return commur.buildResult(unsortedEffectItems);
    }

    /**
     * Sends a capture event for the current appliedEffects, with rings and bracelets merged as in
     * the apply tasks; it renders nothing and leaves appliedEffects unchanged. When appliedEffects
     * was filled by buildResult, the unmerged group holds only watches.
     */
    public static void applyAllEffects(ContentLoader commur) throws Exception
    {
        // 1. 分別存放 ring、bracelet 與其他 effect
        List<EffectBuilder> mergedItems = new java.util.ArrayList<>();
        List<EffectBuilder> rings = new java.util.ArrayList<>();
        List<EffectBuilder> bracelets = new java.util.ArrayList<>();

        for (EffectBuilder item : commur.appliedEffects) {
            if (item.effect == PerfectEffect.RING) {
                rings.add(item);
            } else if (item.effect == PerfectEffect.BRACELET) {
                bracelets.add(item);
            } else {
                mergedItems.add(item);
            }
        }

        // 2. 如果有 ring，合併成一筆資料
        if (!rings.isEmpty()) {
            EffectBuilder mergedRing = mergeEffects(rings, PerfectEffect.RING);
            if (mergedRing != null) {
                mergedItems.add(mergedRing);
            }
        }

        // 3. 如果有 bracelet，合併成一筆資料
        if (!bracelets.isEmpty()) {
            EffectBuilder mergedBracelet = mergeEffects(bracelets, PerfectEffect.BRACELET);
            if (mergedBracelet != null) {
                mergedItems.add(mergedBracelet);
            }
        }

        // 4. 用合併後的結果進行後續流程
        LookParamsBuilder captureEvent = new CaptureEvent(null);
        LookParamsBuilder.fillJewelryLookParams(mergedItems, captureEvent);
        captureEvent.withBaseFields().send();
    }

    // Helper 方法：合併多個 EffectItem
    public static EffectBuilder mergeEffects(List<EffectBuilder> items, PerfectEffect effectType) {
        if (items.isEmpty()) return null;
        String productGuid = "";
        String skuGuid = "";
        String paletteGuid = "";
        String skuSetGuid = "";
        String parameter = "";
        for (EffectBuilder item : items) {
            // No separator is added while the joined text is still empty, so an empty first GUID
            // is absorbed: ("", P2) gives "P2", while (P1, "") gives "P1^". A null GUID is
            // appended as the text "null" by string concatenation and so counts as non-empty.
            if (TextUtils.isEmpty(productGuid)) {
                productGuid += item.productGuid;
            } else {
                productGuid += "^" + item.productGuid;
            }

            if (TextUtils.isEmpty(skuGuid)) {
                skuGuid += item.skuGuid;
            } else {
                skuGuid += "^" + item.skuGuid;
            }

            // paletteGuid is built from the SKU GUIDs and serves only the emptiness check below;
            // the merged effect gets an empty palette GUID.
            if (TextUtils.isEmpty(paletteGuid)) {
                paletteGuid += item.skuGuid;
            } else {
                paletteGuid += "^" + item.skuGuid;
            }
            if (TextUtils.isEmpty(skuSetGuid) && !TextUtils.isEmpty(item.skuSetGuid)) {
                skuSetGuid = item.skuSetGuid;
            }
            if (TextUtils.isEmpty(parameter) && !TextUtils.isEmpty(item.parameter)) {
                parameter = item.parameter;
            }
        }
        // 檢查空白的情況
        if (TextUtils.isEmpty(productGuid) || TextUtils.isEmpty(skuGuid) || TextUtils.isEmpty(paletteGuid)) {
            return null;
        }

        EffectBuilder.Builder builder = EffectBuilder.of(effectType, productGuid, skuGuid).setPaletteGuid("");
        if (!TextUtils.isEmpty(skuSetGuid)) {
            builder.setSkuSetGuid(skuSetGuid);
        }
        if (!TextUtils.isEmpty(parameter)) {
            builder.setParameter(parameter);
        }
        return builder.build();
    }

    /**
     * Appends rings to the first list and both bracelets and watches to the second; every other
     * effect type is dropped, so buildResult renders only these three types.
     */
    public static void partitionEffectsByType(List<EffectBuilder> inputList,
                                              List<EffectBuilder> rings,
                                              List<EffectBuilder> others) {
        for (EffectBuilder item : inputList) {
            if (item.effect == PerfectEffect.RING) {
                rings.add(item);
            } else if (item.effect == PerfectEffect.BRACELET || item.effect == PerfectEffect.WATCH){
                others.add(item);
            }
        }
    }

    /**
     * Builds the reported IDs. Null entries are skipped, and among entries with a valid sku-set
     * GUID only the first of each effect type is kept, because the set is keyed by effect type
     * rather than by GUID: two rings in sku set G plus a bracelet in G give one ring ID and one
     * bracelet ID. Entries without a sku set are all kept, and in mapping mode the list then goes
     * through ProductMappingUtility.mapEffectIds.
     */
    public final List<EffectId> getAppliedEffectIds(boolean mappingMode, List<EffectBuilder> mEffectItems)
    {
        final ImmutableList.Builder builder = ImmutableList.builder();
        final Set     skuSets = new HashSet<>();
        for (EffectBuilder effectItem : mEffectItems)
        {
            if (effectItem == null) continue;
            if (isValidGuid(effectItem.skuSetGuid))
            {
                if (skuSets.contains(effectItem.effect)) continue;
                else skuSets.add(effectItem.effect);
            }
            builder.add(toEffectId(effectItem));
        }
        final List effectIds = builder.build();
        return mappingMode ? ProductMappingUtility.mapEffectIds(effectIds) : effectIds;
    }

    /**
     * Used by getAppliedEffectIds to turn each kept entry into the ID it reports.
     */
    public abstract EffectId toEffectId(EffectBuilder effectItem);

    /**
     * A GUID that names something: not empty and not the "N/A" placeholder.
     */
    public static boolean isValidGuid(String guid)
    {
        return !TextUtils.isEmpty(guid) && !"N/A".equals(guid);
    }

    /**
     * Mapping mode: a sku set is applied as it is; a product/SKU pair is looked up in the mapping
     * table, and a pair without a row is kept by its product GUID and recorded in mappedVtoSettings.
     */
    public static Observable mapSetting(List mappedVtoSettings, VtoSetting setting)
    {
        return isValidGuid(setting.skuSetGuid) ? Observable.just(setting)
                : ProductMappingUtility.queryMappedId(setting.productGuid, setting.skuGuid)
                        .map(ProductSettingMapper.create(setting, mappedVtoSettings)).toObservable();
    }

    /**
     * Clears through the apply thread. It bumps applyTaskSN, so queued apply tasks holding an
     * older number throw when they check, but unlike a download request it does not cancel
     * currentDownload.
     */
    public final void clearEffects(BitmapCallback callback)
    {
        ThreadGuard.ensureMainThread();
        ensureReady();

        final BitmapCallback responseCallback = callbacks.CallbackWrapper.wrap(BitmapCallback.class, callback);

        try
        {
            ensureInitialized();
        }
        catch (Throwable throwable)
        {
            AppContext.postToMainThread(ErrorReportRunnable.create(this, throwable, responseCallback));
            return;
        }

        final int applyTaskSN = this.applyTaskSN.incrementAndGet();

        final Disposable subscription =
                Single.fromCallable(LoadIntCallable.create(this, applyTaskSN))
                        .subscribeOn(applyScheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DataReadyConsumer.create(this, responseCallback),
                           DataErrorConsumer.create(this, responseCallback));

        compositeDisposable.add(subscription);
    }

    /**
     * Renders through renderBitmap, which resets the renderer, so the returned bitmap shows no
     * effects; then empties appliedEffects.
     */
    public static Optional applyAndClearEffects(ContentLoader commur, int expectedSN)
    throws Exception
    {
        // A superseded clear throws here, before rendering, and leaves appliedEffects as it was.
        commur.ensureApplyTaskCurrent(expectedSN);

        Bitmap bitmap = Futures.getUnchecked(commur.renderBitmap());
        // Emptied only after getUnchecked returns, so a render failure keeps the previous list.
        commur.appliedEffects.clear();

        return Optional.fromNullable(bitmap);
    }

    /**
     * Download step for the mapped-settings path. It checks the download number, then blocks the
     * calling thread until downloadAll has fetched every setting, and returns that list; an error
     * inside the future comes out wrapped by getUnchecked.
     */
    public static List fetchMappedSkus(ContentLoader commur, int expectedSN, DownloadCacheStrategy cacheStrategy, DownloadTaskCancelable downloadTask, List vtoSettings) throws Exception
    {
        commur.checkDownloadTaskSN(expectedSN);
        return (List) Futures.getUnchecked(ApplyEffectUtility.downloadAll(vtoSettings, cacheStrategy, commur.imageSource, downloadTask, NetworkTaskManager.Priority.NORMAL, false).toFuture());
    }

    /**
     * Same body as fetchMappedSkus.
     */
    public static List fetchMappedVtoSettings(ContentLoader commur, int expectedSN, DownloadCacheStrategy cacheStrategy, DownloadTaskCancelable downloadTask, List vtoSettings) throws Exception
    {
        commur.checkDownloadTaskSN(expectedSN);
        return (List) Futures.getUnchecked(ApplyEffectUtility.downloadAll(vtoSettings, cacheStrategy, commur.imageSource, downloadTask, NetworkTaskManager.Priority.NORMAL, false).toFuture());
    }

    /**
     * Receives the combined ring and bracelet/watch list from buildResult, which blocks on the
     * future and stores the list only afterwards, so a failed render leaves appliedEffects
     * unchanged.
     */
    public abstract ListenableFuture<Bitmap> renderEffects(List<EffectBuilder> activeEffect);

    /**
     * Builds the download step for one group produced by groupBy. With a true key the settings are
     * mapped, collected, and downloaded as one batch on downloadScheduler; with a false key each
     * setting is downloaded separately on downloadScheduler, in arrival order.
     */
    public static Single buildSkuDownloadFlow(ContentLoader commur, int expectedSN, List downloadedVtoSettings, DownloadCacheStrategy cacheStrategy,
                                                               DownloadTaskCancelable downloadTask, boolean isTrack, ProgressListener2 progressListener,
                                                               GroupedObservable group) throws Exception
    {
        // The check runs when the group's flow is built, and expectedSN is passed on so the
        // download functions can check again later.
        commur.checkDownloadTaskSN(expectedSN);

        // Groups keyed true are downloaded as one batch, the others one setting at a time
        if ((Boolean) group.getKey()) {
            return group.map(SettingGroupMapper.create(downloadedVtoSettings))
                    .toList()
                    .observeOn(commur.downloadScheduler)
                    .map(SettingGroupDownloader.create(commur, expectedSN, cacheStrategy, downloadTask));
        }

        // Created per group and shared by the two map steps. The download step stores the setting
        // it is working on, and because map handles one item at a time, the next step reads the
        // setting that produced the Sku passing through.
        final AtomicReference handled = new AtomicReference<>();
        return group.observeOn(commur.downloadScheduler)
                .map(VtoSettingDownloadFunction.create(commur, handled, expectedSN, cacheStrategy, downloadTask, isTrack, progressListener))
                .map(VtoSettingBuilderMapper.create(handled, isTrack, downloadedVtoSettings))
                .toList();
    }

    /**
     * Same structure as buildSkuDownloadFlow, with a different batch mapper and batch downloader.
     */
    public static Single buildVtoSettingDownloadFlow(ContentLoader commur, int expectedSN, List downloadedVtoSettings, DownloadCacheStrategy cacheStrategy,
                                                                      DownloadTaskCancelable downloadTask, boolean isTrack, ProgressListener2 progressListener,
                                                                      GroupedObservable group) throws Exception
    {
        commur.checkDownloadTaskSN(expectedSN);

        // Groups keyed true are downloaded as one batch, the others one setting at a time
        if ((Boolean) group.getKey()) {
            return group.map(VtoSettingGroupMapper.create(downloadedVtoSettings))
                    .toList()
                    .observeOn(commur.downloadScheduler)
                    .map(VtoSettingGroupDownloader.create(commur, expectedSN, cacheStrategy, downloadTask));
        }

        final AtomicReference handled = new AtomicReference<>();
        return group.observeOn(commur.downloadScheduler)
                .map(SingleSettingDownloader.create(commur, handled, expectedSN, cacheStrategy, downloadTask, isTrack, progressListener))
                .map(VtoSettingBuilderMapper.create(handled, isTrack, downloadedVtoSettings))
                .toList();
    }

    /**
     * Records the setting in handled before the sequence check, so even when the check throws, the
     * reference names the setting being processed; then it blocks until the single download, keyed
     * by productGuid, completes.
     */
    public static Sku downloadSetting(ContentLoader commur, AtomicReference handled, int expectedSN, DownloadCacheStrategy cacheStrategy,
                                                       DownloadTaskCancelable downloadTask, boolean isTrack, ProgressListener2 progressListener,
                                                       VtoSetting vtoSetting) throws Exception
    {
        handled.set(vtoSetting);
        commur.checkDownloadTaskSN(expectedSN);
        return Futures.getUnchecked(ApplyEffectUtility.download(vtoSetting.productGuid, cacheStrategy, commur.imageSource, downloadTask, NetworkTaskManager.Priority.NORMAL, isTrack, progressListener).toFuture());
    }

    /**
     * Same body as downloadSetting.
     */
    public static Sku downloadVtoSetting(ContentLoader commur, AtomicReference handled, int expectedSN, DownloadCacheStrategy cacheStrategy,
                                                          DownloadTaskCancelable downloadTask, boolean isTrack, ProgressListener2 progressListener,
                                                          VtoSetting vtoSetting) throws Exception
    {
        handled.set(vtoSetting);
        commur.checkDownloadTaskSN(expectedSN);
        return Futures.getUnchecked(ApplyEffectUtility.download(vtoSetting.productGuid, cacheStrategy, commur.imageSource, downloadTask, NetworkTaskManager.Priority.NORMAL, isTrack, progressListener).toFuture());
    }

    /**
     * Error step of the product-GUID lookup: logs the failure and posts it to the callback on the
     * main thread. A LightweightException gets no special treatment here.
     */
    public static void findProductGuidsError(ContentLoader commur, ImmutableList vtoSettings,
                                                BitmapCallback callback, Throwable throwable) throws Exception
    {
        Logger2.error(commur.logTag,
                         "[downloadAndApplySkus] find product GUIDs failed. copiedVtoSettings=" + vtoSettings, throwable);
        AppContext.postToMainThread(FailureNotifyRunnable.create(callback, throwable));
    }

    /**
     * Same body as findProductGuidsError.
     */
    public static void findProductGuidsFailure(ContentLoader commur, ImmutableList vtoSettings,
                                                BitmapCallback callback, Throwable throwable) throws Exception
    {
        Logger2.error(commur.logTag,
                         "[downloadAndApplySkus] find product GUIDs failed. copiedVtoSettings=" + vtoSettings, throwable);
        AppContext.postToMainThread(FailureNotifyRunnable.create(callback, throwable));
    }

    /**
     * Success step of the lookup. It starts a separate download-and-apply pipeline that carries
     * the original sequence numbers, with tracking off and no progress listener, so a newer
     * request makes that pipeline's sequence checks fail.
     */
    public static void onSkusMapped(ContentLoader commur,
                                     int downloadSn, int applySn,
                                     DownloadCacheStrategy cacheStrategy,
                                     BitmapCallback callback,
                                     DownloadTaskCancelable downloadTask,
                                     List mappedVtoSettings) throws Exception
    {
        Logger2.debug(commur.logTag, "[downloadAndApplySkus] product GUIDs are found. mappedVtoSettings=" + mappedVtoSettings);
        commur.downloadAndApplyVtoSettings(downloadSn, applySn, mappedVtoSettings, cacheStrategy, callback, downloadTask, false, null);
    }

    /**
     * As onSkusMapped, with ringPositions passed on.
     */
    public static void onSkusMappedWithRing(ContentLoader commur,
                                             int downloadSn, int applySn,
                                             DownloadCacheStrategy cacheStrategy,
                                             BitmapCallback callback,
                                             DownloadTaskCancelable downloadTask,
                                             List ringPositions,
                                             List mappedVtoSettings) throws Exception
    {
        Logger2.debug(commur.logTag, "[downloadAndApplySkus] product GUIDs are found. mappedVtoSettings=" + mappedVtoSettings);
        commur.downloadAndApplyVtoSettingsWithPositions(downloadSn, applySn, mappedVtoSettings, cacheStrategy, callback, downloadTask, false, null, ringPositions);
    }

    /**
     * Success step of mapping mode, which starts two separate pipelines. Settings that appear in
     * shadeIdVtoSettings are downloaded with tracking on, and the rest with tracking off.
     * removeAll compares with equals and drops every equal entry, so mapped [A, B, C] with shadeId
     * [B] sends [A, C] to the first pipeline and [B] to the second. Both carry the same sequence
     * numbers and report to the same callback.
     */
    public static void onVtoSettingsMapped(ContentLoader commur, List shadeIdVtoSettings,
                                           int downloadSn, int applySn,
                                           DownloadCacheStrategy cacheStrategy,
                                           BitmapCallback callback,
                                           DownloadTaskCancelable downloadTask,
                                           List mappedVtoSettings) throws Exception
    {
        Logger2.debug(commur.logTag, "[downloadAndApplySkus] vtoSettings are mapped. mappedVtoSettings=" + mappedVtoSettings);
        List existingMapping = new ArrayList<>(mappedVtoSettings);
        existingMapping.removeAll(shadeIdVtoSettings);
        if (!CollectionUtils.isEmpty(existingMapping)) {
            Logger2.debug(commur.logTag, "[downloadAndApplySkus] existingMapping = " + existingMapping);
            commur.downloadAndApplyVtoSettings(downloadSn, applySn, existingMapping, cacheStrategy, callback, downloadTask, false, null);
        }
        if (!CollectionUtils.isEmpty(shadeIdVtoSettings)) {
            Logger2.debug(commur.logTag, "[downloadAndApplySkus] shadeIdVtoSettings = " + shadeIdVtoSettings);
            commur.downloadAndApplyVtoSettings(downloadSn, applySn, shadeIdVtoSettings, cacheStrategy, callback, downloadTask, true, null);
        }
    }

    /**
     * Same split as onVtoSettingsMapped, with ringPositions passed to both pipelines.
     */
    public static void onVtoSettingsMappedWithRing(ContentLoader commur, List shadeIdVtoSettings,
                                                   int downloadSn, int applySn,
                                                   DownloadCacheStrategy cacheStrategy,
                                                   BitmapCallback callback,
                                                   DownloadTaskCancelable downloadTask,
                                                   List ringPositions,
                                                   List mappedVtoSettings) throws Exception
    {
        Logger2.debug(commur.logTag, "[downloadAndApplySkus] vtoSettings are mapped. mappedVtoSettings=" + mappedVtoSettings);
        List existingMapping = new ArrayList<>(mappedVtoSettings);
        existingMapping.removeAll(shadeIdVtoSettings);
        if (!CollectionUtils.isEmpty(existingMapping)) {
            Logger2.debug(commur.logTag, "[downloadAndApplySkus] existingMapping = " + existingMapping);
            commur.downloadAndApplyVtoSettingsWithPositions(downloadSn, applySn, existingMapping, cacheStrategy, callback, downloadTask, false, null, ringPositions);
        }
        if (!CollectionUtils.isEmpty(shadeIdVtoSettings)) {
            Logger2.debug(commur.logTag, "[downloadAndApplySkus] shadeIdVtoSettings = " + shadeIdVtoSettings);
            commur.downloadAndApplyVtoSettingsWithPositions(downloadSn, applySn, shadeIdVtoSettings, cacheStrategy, callback, downloadTask, true, null, ringPositions);
        }
    }

    /**
     * Error step of mapping mode; like findProductGuidsError, it posts every failure to the
     * callback, cancellations included.
     */
    public static void mapSkusError(ContentLoader commur, ImmutableList vtoSettings,
                                       BitmapCallback callback, Throwable throwable) throws Exception
    {
        Logger2.error(commur.logTag,
                         "[downloadAndApplySkus] mapping SKUs failed. vtoSettings=" + vtoSettings, throwable);
        AppContext.postToMainThread(FailureNotifyRunnable.create(callback, throwable));
    }

    public static void mapSkusFailure(ContentLoader commur, ImmutableList vtoSettings,
                                       BitmapCallback callback, Throwable throwable) throws Exception
    {
        Logger2.error(commur.logTag,
                         "[downloadAndApplySkus] mapping SKUs failed. vtoSettings=" + vtoSettings, throwable);
        AppContext.postToMainThread(FailureNotifyRunnable.create(callback, throwable));
    }

    /**
     * Apply task for applyEffectIds. Entries with a valid sku-set GUID become sku-set settings
     * that are mapped to effects. Other entries are used directly only when their parameter is an
     * EffectBuilder and their effect equals this loader's effect; the rest are dropped without
     * notice. Direct effects come first and mapped ones after; nothing is merged, so each effect
     * gets its own event.
     */
    public static Optional applyEffectIdList(ContentLoader commur,
                                                                                    int expectedSN,
                                                                                    List effectIds) throws Exception
    {
        commur.ensureApplyTaskCurrent(expectedSN);

        List<EffectBuilder> mappedEffectItems = new ArrayList<>();
        List<VtoSetting> mapVtoSettingList = new LinkedList<>();

        for (EffectId effectId : (List<EffectId>) effectIds) {
            if (isValidGuid(effectId.skuSetGuid)) {
                mapVtoSettingList.add(VtoSetting.builder().setSkuSetGuid(effectId.skuSetGuid).build());
            } else if (effectId.parameter instanceof EffectBuilder && effectId.effect == commur.effect) {
                mappedEffectItems.add((EffectBuilder) effectId.parameter);
            }
        }

        if (!CollectionUtils.isEmpty(mapVtoSettingList)) {
            mappedEffectItems.addAll(commur.mapToEffects((List) mapVtoSettingsToPair(mapVtoSettingList, false).first));
        }

        // Throwing IllegalArgumentException rather than LightweightException means handlers such
        // as errorHandling report this to the callback instead of treating it as a cancel.
        if (mappedEffectItems.isEmpty())
        {
            throw new IllegalArgumentException("No valid " + commur.effect + " effect id");
        }

        for (EffectBuilder effect : mappedEffectItems) {
            commur.applyEffect(effect);
        }

        return commur.buildResult(mappedEffectItems);
    }

    /**
     * Apply task for already downloaded settings; like applyEffectIdList, it sends one event per
     * effect without merging.
     */
    public static Optional applyMappedVtoSettings(ContentLoader commur, int expectedSN, List vtoSettings) throws Exception
    {
        commur.ensureApplyTaskCurrent(expectedSN);

        List<EffectBuilder> mappedEffectItems = commur.mapToEffects(vtoSettings);
        for (EffectBuilder effectItem : mappedEffectItems) {
            commur.applyEffect(effectItem);
        }
        return commur.buildResult(mappedEffectItems);
    }

    /**
     * As applyMappedVtoSettings, but mapping through mapSettingsWithPositions with the ring
     * positions.
     */
    public static Optional applyMappedVtoSettingsWithPositions(ContentLoader commur,
                                                                                      int expectedSN,
                                                                                      List vtoSettings,
                                                                                      List ringPositions) throws Exception
    {
        commur.ensureApplyTaskCurrent(expectedSN);

        List<EffectBuilder> mappedEffectItems = commur.mapSettingsWithPositions(vtoSettings, ringPositions);
        for (EffectBuilder effectItem : mappedEffectItems) {
            commur.applyEffect(effectItem);
        }
        return commur.buildResult(mappedEffectItems);
    }

    /**
     * Downloads, then applies, in one pipeline. Settings are grouped by the key function, groups
     * are processed one after another by concatMapSingle, and their results are collected into a
     * list; only then does the apply step run on the apply thread with expectedApplySN, and the
     * main thread gets the outcome. downloadedVtoSettings is new per call and is handed both to
     * the download stage and to the apply step.
     */
    public final void downloadAndApplyVtoSettings(int expectedDownloadSN, int expectedApplySN, List<VtoSetting> vtoSettings, DownloadCacheStrategy cacheStrategy, BitmapCallback callback, DownloadTaskCancelable downloadTask, boolean isTrack, ProgressListener2 progressListener2)
    {
        Logger2.debug(logTag, "[downloadAndApplySkusInternal] Start download. vtoSettings=" + vtoSettings);
        ArrayList downloadedVtoSettings = new ArrayList<>();
        Disposable subscription =
                Observable.fromIterable(vtoSettings)
                .groupBy(SettingResourceFunction.getInstance())
                .concatMapSingle(VtoSettingDownloadFunction2.create(this,  expectedDownloadSN, downloadedVtoSettings, cacheStrategy, downloadTask, isTrack, null))
                .toList()
                .observeOn(this.applyScheduler)
                .map(ApplyListFunction.create(this, expectedApplySN, downloadedVtoSettings))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultConsumer.create(this, callback),
                   DownloadApplyErrorConsumer.create(this, callback));

        compositeDisposable.add(subscription);
    }

    /**
     * Same pipeline as downloadAndApplyVtoSettings, with ringPositions passed to the apply step.
     */
    public final void downloadAndApplyVtoSettingsWithPositions(int expectedDownloadSN, int expectedApplySN,
                                                          List<VtoSetting> vtoSettings,
                                                          DownloadCacheStrategy cacheStrategy,
                                                          BitmapCallback callback,
                                                          DownloadTaskCancelable downloadTask,
                                                          boolean isTrack, ProgressListener2 progressListener2,
                                                          List<RingPosition> ringPositions) {
        Logger2.debug(logTag, "[downloadAndApplySkusInternal] Start download. vtoSettings=" + vtoSettings);
        ArrayList downloadedVtoSettings = new ArrayList<>();
        Disposable subscription =
                Observable.fromIterable(vtoSettings)
                        .groupBy(VtoSettingAppFunction.getInstance())
                        .concatMapSingle(DownloadFunction2.create(this, expectedDownloadSN, downloadedVtoSettings, cacheStrategy, downloadTask, isTrack, null))
                        .toList()
                        .observeOn(this.applyScheduler)
                        .map(IndexedListFunction.create(this, expectedApplySN, downloadedVtoSettings, ringPositions))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(PresenterResultConsumer.create(this, callback),
                                PositionsErrorConsumer.create(this, callback));

        compositeDisposable.add(subscription);
    }

    /**
     * Reads product IDs on the apply thread without bumping applyTaskSN, so it does not supersede
     * pending applies. Because that executor runs tasks in order, the result reflects apply tasks
     * already queued ahead of it. Unlike the apply methods, it rejects a null callback.
     */
    public final void getProductIds(ProductIdsCallback callback)
    {
        ThreadGuard.ensureMainThread();
        ensureReady();
        Objects.requireNonNull(callback, "callback can't be null");

        final ProductIdsCallback responseCallback = callbacks.CallbackWrapper.wrap(ProductIdsCallback.class, callback);

        try
        {
            ensureInitialized();
        }
        catch (Throwable t)
        {
            AppContext.postToMainThread(ProductIdsFailureRunnable.create(this, t, responseCallback));
            return;
        }

        // Mapping mode is read when the request is made, not when the task runs.
        final Disposable subscription =
                Single.fromCallable(
                        ProductIdsFunction2.create(this, PerfectLib.configuration.mappingMode))
                        .subscribeOn(applyScheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(OwnerListConsumer.create(this, responseCallback),
                           ProductIdsErrorConsumer.create(this, responseCallback));

        compositeDisposable.add(subscription);
    }

    /**
     * Entries whose product GUID is "N/A" are skipped, and an entry is kept only if its SKU
     * appears in SkuHandler's product mask list for that product; otherwise it is logged and
     * dropped.
     */
    public static ImmutableList getProductIdsFromEffects(ContentLoader commur, boolean mappingMode)
    throws Exception
    {
        final List<EffectId>     appliedEffectIds = commur.getAppliedEffectIds(mappingMode, commur.appliedEffects);
        final ImmutableList.Builder builder = ImmutableList.builder();

        for (EffectId appliedEffectId : appliedEffectIds)
        {
            if ("N/A".equals(appliedEffectId.productGuid)) continue;
            if (!SkuHandler.getProductMaskSkuGuids(appliedEffectId.productGuid).contains(appliedEffectId.skuGuid))
            {
                Logger2.debug(commur.logTag, "[getProductIds] Filter out SKU by product mask. productGuid=" + appliedEffectId.productGuid + ", skuGuid=" + appliedEffectId.skuGuid);
                continue;
            }
            builder.add(new ProductId(appliedEffectId));
        }
        return builder.build();
    }

    /**
     * A LightweightException is logged as a cancel and the callback is not called; any other error
     * reaches onFailure.
     */
    public static void getProductIdsTaskFailed(
            ContentLoader commur, ProductIdsCallback callback, Throwable throwable)
    throws Exception
    {
        if (throwable instanceof LightweightException)
        {
            Logger2.warn(commur.logTag, "[getProductIds] task canceled", throwable);
            return;
        }
        Logger2.error(commur.logTag, "[getProductIds] failed", throwable);
        callback.onFailure(throwable);
    }

    public static void getProductIdsSucceeded(ContentLoader commur, ProductIdsCallback callback, List productIds)
    throws Exception
    {
        Logger2.debug(commur.logTag, "[getProductIds] complete");
        callback.onSuccess(productIds);
    }

    /**
     * Reports every error to the callback, a LightweightException included.
     */
    public static void getProductIdsError(ContentLoader instance, Throwable e, ProductIdsCallback callback)
    {
        Logger2.error(instance.logTag, "[getProductIds] failed", e);
        callback.onFailure(e);
    }

    /**
     * Same shape as getProductIds, but reports effect IDs.
     */
    public final void getEffectIds(EffectIdsCallback callback)
    {
        ThreadGuard.ensureMainThread();
        ensureReady();
        Objects.requireNonNull(callback, "callback can't be null");

        final EffectIdsCallback responseCallback = callbacks.CallbackWrapper.wrap(EffectIdsCallback.class, callback);

        try
        {
            ensureInitialized();
        }
        catch (Throwable throwable)
        {
            AppContext.postToMainThread(DownloadFailureRunnable.create(this, throwable, responseCallback));
            return;
        }

        final Disposable subscription =
                Single.fromCallable(
                        DeferredLoadCallable.create(this, PerfectLib.configuration.mappingMode))
                        .subscribeOn(applyScheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ListResultConsumer2.create(this, responseCallback),
                           ErrorConsumer3.create(this, responseCallback));

        compositeDisposable.add(subscription);
    }

    public static List getAppliedEffectIdsOf(ContentLoader commur, boolean mappingMode)
    throws Exception
    {
        return commur.getAppliedEffectIds(mappingMode, commur.appliedEffects);
    }

    /**
     * Same cancellation rule as getProductIdsTaskFailed.
     */
    public static void getEffectIdsFailure(
            ContentLoader context, EffectIdsCallback callback, Throwable throwable)
    throws Exception
    {
        if (throwable instanceof LightweightException)
        {
            Logger2.warn(context.logTag, "[getEffectIds] task canceled", throwable);
            return;
        }
        Logger2.error(context.logTag, "[getEffectIds] failed", throwable);
        callback.onFailure(throwable);
    }

    public static void getEffectIdsSuccess(ContentLoader instance, EffectIdsCallback callback, List e)
    throws Exception
    {
        Logger2.debug(instance.logTag, "[getEffectIds] complete");
        callback.onSuccess(e);
    }

    public static void handlErrorForEffect(ContentLoader instance, Throwable e, EffectIdsCallback callback)
    {
        Logger2.error(instance.logTag, "[getEffectIds] failed", e);

        callback.onFailure(e);
    }

    /**
     * Error step for logCaptureEvent; it only logs, since that task has no callback.
     */
    public static void scheduleLogging(ContentLoader commur, Throwable throwable)
    throws Exception
    {
        Logger2.error(commur.logTag, "[logCaptureEvent] failed", throwable);
    }

    /**
     * An absent Optional becomes a null bitmap in onSuccess, so a callback must accept null on
     * success.
     */
    public static void complete(ContentLoader commur, BitmapCallback bitmapCallback, Optional e) throws Exception
    {
        Logger2.debug(commur.logTag, "[applyEffectIds] complete");
        bitmapCallback.onSuccess((Bitmap) e.orNull());
    }

    /**
     * Calls onFailure whatever the exception type, with no cancellation check.
     */
    public static void error(ContentLoader commur, Throwable e, BitmapCallback bitmapCallback)
    {
        Logger2.error(commur.logTag, "[applyEffectIds] failed", e);
        bitmapCallback.onFailure(e);
    }

    /**
     * A LightweightException means a newer request took over. It is logged as a cancel and this
     * request's callback is not answered; the newer request answers its own callback.
     */
    public static void errorHandling(ContentLoader commur, BitmapCallback bitmapCallback, Throwable e) throws Exception
    {
        if (e instanceof LightweightException)
        {
            Logger2.warn(commur.logTag, "[applyEffectIds] task canceled", e);
            return;
        }
        Logger2.error(commur.logTag, "[applyEffectIds] failed", e);
        bitmapCallback.onFailure(e);
    }

    /**
     * Like applyRequestFailed, this reports every exception type to the callback.
     */
    public static void applyFailed(ContentLoader commur, Throwable e, BitmapCallback bitmapCallback)
    {
        Logger2.error(commur.logTag, "[apply] failed", e);
        bitmapCallback.onFailure(e);
    }

    public static void applyRequestFailed(ContentLoader commur, Throwable e, BitmapCallback bitmapCallback)
    {
        Logger2.error(commur.logTag, "[apply] failed", e);
        bitmapCallback.onFailure(e);
    }

    /**
     * Same cancellation rule, applied to clear requests.
     */
    public static void clearAllEffectsFailed(ContentLoader commur, BitmapCallback bitmapCallback, Throwable e) throws Exception
    {
        if (e instanceof LightweightException)
        {
            Logger2.warn(commur.logTag, "[clearAllEffects] task canceled", e);
            return;
        }
        Logger2.error(commur.logTag, "[clearAllEffects] failed", e);
        bitmapCallback.onFailure(e);
    }

    public static void clearAllEffectsCompleted(ContentLoader commur, BitmapCallback bitmapCallback, Optional result) throws Exception
    {
        Logger2.debug(commur.logTag, "[clearAllEffects] complete");
        bitmapCallback.onSuccess((Bitmap) result.orNull());
    }

    public static void clearAllEffectsError(ContentLoader commur, Throwable e, BitmapCallback bitmapCallback)
    {
        Logger2.error(commur.logTag, "[clearAllEffects] failed", e);
        bitmapCallback.onFailure(e);
    }

    /**
     * The four applySkus failure handlers below share one rule: a LightweightException is logged
     * as a cancel and skipped, and every other error goes to onFailure.
     */
    public static void applySkusFailed(ContentLoader commur, BitmapCallback bitmapCallback, Throwable e) throws Exception
    {
        if (e instanceof LightweightException)
        {
            Logger2.warn(commur.logTag, "[applySkus] task canceled", e);
            return;
        }
        Logger2.error(commur.logTag, "[applySkus] failed", e);
        bitmapCallback.onFailure(e);
    }

    /**
     * The applySkus completion handlers pass a null bitmap through when the render produced none.
     */
    public static void applySkusCompleted(ContentLoader commur, BitmapCallback bitmapCallback, Optional result) throws Exception
    {
        Logger2.debug(commur.logTag, "[applySkus] complete");
        bitmapCallback.onSuccess((Bitmap) result.orNull());
    }

    public static void applySkusTaskFailed(ContentLoader commur, BitmapCallback bitmapCallback, Throwable e) throws Exception
    {
        if (e instanceof LightweightException)
        {
            Logger2.warn(commur.logTag, "[applySkus] task canceled", e);
            return;
        }
        Logger2.error(commur.logTag, "[applySkus] failed", e);
        bitmapCallback.onFailure(e);
    }

    public static void applySkusTaskCompleted(ContentLoader commur, BitmapCallback bitmapCallback, Optional result) throws Exception
    {
        Logger2.debug(commur.logTag, "[applySkus] complete");
        bitmapCallback.onSuccess((Bitmap) result.orNull());
    }

    public static void downloadedSkusFailed(ContentLoader commur, BitmapCallback bitmapCallback, Throwable e) throws Exception
    {
        if (e instanceof LightweightException)
        {
            Logger2.warn(commur.logTag, "[applySkus] task canceled", e);
            return;
        }
        Logger2.error(commur.logTag, "[applySkus] failed", e);
        bitmapCallback.onFailure(e);
    }

    public static void downloadedSkusCompleted(ContentLoader commur, BitmapCallback bitmapCallback, Optional result) throws Exception
    {
        Logger2.debug(commur.logTag, "[applySkus] complete");
        bitmapCallback.onSuccess((Bitmap) result.orNull());
    }

    public static void mappedSkusFailed(ContentLoader commur, BitmapCallback bitmapCallback, Throwable e) throws Exception
    {
        if (e instanceof LightweightException)
        {
            Logger2.warn(commur.logTag, "[applySkus] task canceled", e);
            return;
        }
        Logger2.error(commur.logTag, "[applySkus] failed", e);
        bitmapCallback.onFailure(e);
    }

    public static void mappedSkusCompleted(ContentLoader commur, BitmapCallback bitmapCallback, Optional result) throws Exception
    {
        Logger2.debug(commur.logTag, "[applySkus] complete");
        bitmapCallback.onSuccess((Bitmap) result.orNull());
    }

    /**
     * Called from apply tasks after the sequence check; an IllegalStateException it throws is not
     * a LightweightException, so the handlers report it to the callback.
     */
    public abstract List<EffectBuilder> mapToEffects(List<VtoSetting> vtoSettings) throws IllegalStateException;

    public abstract List<EffectBuilder> mapSettingsWithPositions(List<VtoSetting> vtoSettings, List<RingPosition> ringPositions) throws IllegalStateException;

    /**
     * Queues the capture-log action on the apply thread behind pending apply tasks without bumping
     * applyTaskSN. The Disposable is discarded, hence the lint suppression, so the action cannot
     * be stopped through compositeDisposable.
     */
    @SuppressLint("CheckResult")
    public final void logCaptureEvent()
    {
        Completable.fromAction(CaptureEventAction.create(this))
                .subscribeOn(applyScheduler)
                .subscribe(EmptyAction.getInstance(), SkuErrorConsumer3.create(this));
    }

    /**
     * Rejects a stale apply task. Example: request A takes number 3, then request B bumps the
     * counter to 4; when A's task calls this with 3 it throws LightweightException, which the
     * failure handlers treat as a cancel.
     */
    public final void ensureApplyTaskCurrent(int expectedTaskSN)
    {
        final int currentTaskSN = applyTaskSN.get();
        if (currentTaskSN != expectedTaskSN)
        {
            throw new LightweightException("currentApplyTaskSN(" + currentTaskSN + ") != expectedApplyTaskSN(" + expectedTaskSN + ")");
        }
    }

    /**
     * Renders the ring group and the bracelet/watch group, taking each from the new items when
     * present and otherwise keeping the previously applied one. With {R1, B1} applied and new
     * items {R2}, the render gets {R2, B1}; new items with neither type render {R1, B1} again, and
     * other effect types never reach the renderer.
     */
    public final Optional<Bitmap> buildResult(List<EffectBuilder> effectItems) {
        // An unmodifiable view of appliedEffects, not a copy; it is read before the list is
        // cleared below, which is why the combined list is built first.
        List beforeEffect = Collections.unmodifiableList(appliedEffects);

        ArrayList<EffectBuilder> beforeRing = new java.util.ArrayList<>();
        ArrayList<EffectBuilder> beforeBracelet = new java.util.ArrayList<>();
        partitionEffectsByType(beforeEffect, beforeRing, beforeBracelet);

        ArrayList<EffectBuilder> afterRing = new java.util.ArrayList<>();
        ArrayList<EffectBuilder> afterBracelet = new java.util.ArrayList<>();
        partitionEffectsByType(effectItems, afterRing, afterBracelet);

        List effectModel = new ArrayList<>();
        effectModel.addAll(!CollectionUtils.isEmpty(afterRing) ? afterRing : beforeRing);
        effectModel.addAll(!CollectionUtils.isEmpty(afterBracelet) ? afterBracelet : beforeBracelet);

        // Blocks until rendering finishes; if it throws, appliedEffects keeps its old contents.
        Bitmap result = Futures.getUnchecked(renderEffects((List<EffectBuilder>) effectModel));
        // clear followed by addAll replaces the contents in place, so other holders of this list
        // object see the new effects.
        appliedEffects.clear();
        appliedEffects.addAll(effectModel);
        return Optional.fromNullable(result);
    }

    /**
     * Same comparison as ensureApplyTaskCurrent, made against downloadTaskSN, which only download
     * requests bump.
     */
    public final void checkDownloadTaskSN(int expectedTaskSN)
    {
        final int currentTaskSN = downloadTaskSN.get();
        if (currentTaskSN != expectedTaskSN)
        {
            throw new LightweightException(
                    "currentDownloadTaskSN(" + currentTaskSN + ") != expectedDownloadTaskSN(" + expectedTaskSN + ")");
        }
    }

    /**
     * Receives the outcome of getProductIds; success comes through the main-thread observer,
     * failure either from it or from a main-thread post.
     */
    public interface ProductIdsCallback
    {
        void onFailure(Throwable throwable);

        void onSuccess(List<ProductId> productIds);
    }

    public interface EffectIdsCallback
    {
        void onFailure(Throwable throwable);

        void onSuccess(List<EffectId> effectIds);
    }

    /**
     * onSuccess may receive null when rendering produced no bitmap.
     */
    public interface BitmapCallback
    {
        void onFailure(Throwable throwable);

        void onSuccess(Bitmap bitmap);
    }
}
