/*
 * Drives necklace try-on: each public entry point runs on the main thread, moves its work onto two
 * single-thread Rx schedulers and reports back on the main thread through a wrapped callback.
 * apply resolves VtoSettings, downloading SKUs first unless the cache strategy is CACHE_ONLY. It
 * then picks the first necklace setting, sends a tryout event and renders it through the abstract
 * renderBitmap. applyEffectIds does the same starting from effect IDs. The last rendered
 * JewelryItem is kept in appliedParameter and read back by getEffectIds and getProductIds. Two
 * atomic sequence numbers mark older tasks as stale: a task whose number no longer matches throws
 * LightweightException, which the static error handlers log as a cancellation without calling the
 * callback.
 */
package com.renvivel.perfectlib;

import callbacks.CallbackWrapper;
import android.graphics.Bitmap;
import android.util.Pair;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.internal.LightweightException;
import com.renvivel.perfectlib.persistence.template.TemplateBeautyModeChecker;
import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import com.renvivel.thirdparty.com.google.common.util.concurrent.Futures;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.renvivel.thirdparty.io.reactivex.Observable;
import com.renvivel.thirdparty.io.reactivex.Scheduler;
import com.renvivel.thirdparty.io.reactivex.Single;
import com.renvivel.thirdparty.io.reactivex.android.schedulers.AndroidSchedulers;
import com.renvivel.thirdparty.io.reactivex.disposables.CompositeDisposable;
import com.renvivel.thirdparty.io.reactivex.disposables.Disposable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;
import com.renvivel.perfectlib.persistence.template.PatternRecord;
import com.renvivel.perfectlib.ymk.model.BeautyMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import app.prefs.Logger2;
import app.concurrent.ThreadGuard;
import app.common.AppContext;
import app.makeup.params.TryoutEvent;
import app.mapping.MappingRow;
import app.mapping.ProductMappingDatabase;
import app.related.RelatedPatternDao;
import app.sku.SkuItem;
import app.sku.SkuItemDao;
import app.beauty.BeautyFeature;
import app.makeup.params.LookParamsBuilder;

/**
 * Subclasses supply prepareApply, renderCurrentBitmap and renderBitmap, and may override
 * onPreTask. Task ordering, staleness checks and callback delivery are all handled here.
 */
public abstract class BaseNecklaceApplier extends AccessoryVtoApplier {
    public final String logTag;
    public final PerfectEffect effect;
    /**
     * Owned by the caller; every started task's Disposable is added here, so disposing it from
     * outside stops pending deliveries to the callbacks.
     */
    public final CompositeDisposable disposables;
    /**
     * Raised on every downloading apply; the download task captures the new value and re-checks it
     * between steps. Example: apply A takes 1, apply B raises it to 2, and A's next
     * checkDownloadTaskSN sees 2 != 1 and throws.
     */
    public final AtomicInteger downloadTaskSN = new AtomicInteger();
    /**
     * Handle for the latest download; starts as the no-op instance, is replaced by downloading
     * applies and is cancelled by those applies and by clearAllEffects, all from main-thread entry
     * points.
     */
    public Cancelable currentCancelable = DownloadTaskCancelable.NOP;
    /**
     * Single-threaded, so downloads run one at a time in submission order.
     */
    public final Scheduler downloadScheduler;
    /**
     * Raised by every apply, applyEffectIds and clearAllEffects; apply-side tasks compare it
     * before they render.
     */
    public final AtomicInteger applyTaskSN = new AtomicInteger();
    /**
     * Single-threaded, so apply, clear and query tasks submitted here run one after another and
     * never overlap.
     */
    public final Scheduler applyScheduler;
    /**
     * Read once from the global configuration in the constructor; later configuration changes do
     * not reach this applier.
     */
    public final Configuration.ImageSource imageSource;
    public final TryoutEvent.TryoutPage renderConfig;

    /**
     * Creates two dedicated single-thread executors named after logTag. The effect is fixed to
     * NECKLACE, which applyEffectIdTask uses to pick matching effect IDs.
     */
    public BaseNecklaceApplier(String logTag, CompositeDisposable disposables, TryoutEvent.TryoutPage renderConfig) {
        this.imageSource = PerfectLib.configuration.imageSource;
        this.logTag = logTag;
        this.disposables = disposables;
        this.effect = PerfectEffect.NECKLACE;
        this.renderConfig = renderConfig;
        this.downloadScheduler = Schedulers.from(Executors.newSingleThreadExecutor(new ThreadFactoryBuilder().setNameFormat(logTag + "#downloadTaskExecutor").build()));
        this.applyScheduler = Schedulers.from(Executors.newSingleThreadExecutor(new ThreadFactoryBuilder().setNameFormat(logTag + "#applyTaskExecutor").build()));
    }

    /**
     * Last JewelryItem successfully rendered by renderParameter. It is null before any apply or
     * after renderAccessoryBitmap clears it; buildEffectIds callers read it.
     */
    public EffectModel.JewelryItem appliedParameter;

    /**
     * Called first by every public entry point, on the main thread and before argument checks, so
     * a throw here reaches the caller directly rather than the callback.
     */
    public abstract void prepareApply();

    /**
     * Hook run on the main thread after argument checks. Anything it throws is reported through a
     * task posted to the main thread, and the operation is not started.
     */
    public void onPreTask() {
    }

    @Override
    public Cancelable apply(List<VtoSetting> vtoSettings, final ApplyCallback callback) {
        ThreadGuard.checkMain();
        prepareApply();
        Objects.requireNonNull(vtoSettings, "vtoSettings can't be null");
        // Every later success or failure path of this call receives this wrapped callback.
        final ApplyCallback wrapperCallback = CallbackWrapper.wrap(ApplyCallback.class, callback);
        // ImmutableList.copyOf snapshots the list so the caller's later edits cannot reach the
        // worker threads; it also rejects null elements with a NullPointerException thrown here on
        // the main thread.
        final List<VtoSetting> copiedVtoSettings = ImmutableList.copyOf(vtoSettings);
        try {
            onPreTask();
        } catch (Throwable throwable) {
            // In this case no task number is advanced and no earlier download is cancelled.
            AppContext.postToMainThread(
                    AccessoryApplyErrorTask.create(this, throwable, wrapperCallback)
            );
            return DownloadTaskCancelable.NOP;
        }
        // Read on each call, so a strategy change takes effect on the next apply.
        final DownloadCacheStrategy strategy = PerfectLib.downloadCacheStrategy;
        Logger2.info(logTag, "[apply] copiedVtoSettings=" + copiedVtoSettings + ", cacheStrategy=" + strategy);
        // Any strategy other than CACHE_ONLY goes through the download scheduler first; CACHE_ONLY
        // runs a single task on the apply scheduler.
        if (strategy != DownloadCacheStrategy.CACHE_ONLY) {
            // Both numbers are raised here, so any task from an earlier call fails its next check,
            // on top of the cancellation below.
            int downloadTaskSN = this.downloadTaskSN.incrementAndGet();
            int applyTaskSN = this.applyTaskSN.incrementAndGet();
            currentCancelable.cancel();
            final DownloadTaskCancelable cancelable = new DownloadTaskCancelable("downloadAndApplySkus");
            currentCancelable = cancelable;
            SkuHandler.cancelOnReleased(cancelable);
            // The download step runs on downloadScheduler with the download number; its result
            // then moves to applyScheduler for the step bound to the apply number, and the outcome
            // is delivered on the main thread.
            Disposable d = Single
                    .fromCallable(DownloadCallable2.create(this, downloadTaskSN, copiedVtoSettings, strategy, cancelable))
                    .subscribeOn(downloadScheduler).observeOn(applyScheduler).map(ListIndexMapper.create(this, applyTaskSN)).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AccessoryErrorConsumer.create(this, wrapperCallback), AccessoryErrorConsumer2.create(this, wrapperCallback));
            disposables.add(d);
            // Only this branch returns a real handle; the CACHE_ONLY branch returns the no-op
            // handle, so its task cannot be cancelled through the return value.
            return cancelable;
        } else {
            // Here only applyTaskSN advances and currentCancelable is left alone, so a download
            // started by an earlier call is not cancelled by this call.
            Disposable applyResult = Single.fromCallable(InitTaskCallable.create(this, applyTaskSN.incrementAndGet(), copiedVtoSettings))
                    .subscribeOn(applyScheduler).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AccessoryApplyConsumer.create(this, wrapperCallback), e -> onApplySkusFailed(this, wrapperCallback, (Throwable) e));
            disposables.add(applyResult);
        }
        return DownloadTaskCancelable.NOP;
    }

    /**
     * Throws LightweightException when another apply-side call has advanced the counter since
     * expectedTaskSN was taken; the error handlers treat that exception as a silent cancellation.
     */
    public final void checkApplyTaskSN(int expectedTaskSN) {
        int currentApplyTaskSN = applyTaskSN.get();
        if (currentApplyTaskSN != expectedTaskSN) {
            throw new LightweightException("currentApplyTaskSN(" + currentApplyTaskSN + ") != expectedApplyTaskSN(" + expectedTaskSN + ")");
        }
    }

    /**
     * Same check for the download counter; it is called again before each per-setting download, so
     * a newer apply stops the loop between items.
     */
    public final void checkDownloadTaskSN(int expectedTaskSN) {
        int currentDownloadTaskSN = downloadTaskSN.get();
        if (currentDownloadTaskSN != expectedTaskSN) {
            throw new LightweightException("currentDownloadTaskSN(" + currentDownloadTaskSN + ") != expectedDownloadTaskSN(" + expectedTaskSN + ")");
        }
    }

    /**
     * Yields zero or one EffectId: none for a null param, otherwise a single NECKLACE id carrying
     * the item's GUIDs and the item itself. In mapping mode the list is passed through
     * ProductMappingUtility.mapEffectIds before it is returned.
     */
    public final List<EffectId> buildEffectIds(boolean mappingMode, EffectModel.JewelryItem param) {
        ImmutableList.Builder<EffectId> builder = ImmutableList.builder();
        if (param != null) {
            builder.add(EffectId.builder(PerfectEffect.NECKLACE).productGuid(param.productGuid).skuGuid(param.skuGuid).effectItem(param).build());
        }
        List<EffectId> effectIds = builder.build();
        return mappingMode ? ProductMappingUtility.mapEffectIds(effectIds) : effectIds;
    }

    /**
     * Apply-scheduler task for applyEffectIds. It takes the first id whose effect equals this
     * applier's effect and whose parameter is a JewelryItem; ids for other effects are ignored. If
     * none match, IllegalArgumentException reaches the callback as a real failure, not as a
     * cancellation.
     */
    public static Optional<Bitmap> applyEffectIdTask(BaseNecklaceApplier applier, int expectedTaskSN, List<EffectId> effectIds) throws Exception {
        applier.checkApplyTaskSN(expectedTaskSN);

        EffectModel.JewelryItem jewelryParameter = null;
        for (final EffectId effectId : effectIds) {
            final Object param = effectId.parameter;
            if (param instanceof EffectModel.JewelryItem && effectId.effect == applier.effect) {
                jewelryParameter = (EffectModel.JewelryItem) param;
                break;
            }
        }

        if (jewelryParameter == null) {
            throw new IllegalArgumentException("No valid " + applier.effect + " effect id");
        }
        // The tryout event is sent before rendering, so it goes out even when the render then
        // fails.
        applier.applyParameterToRenderer(jewelryParameter);
        return applier.renderParameter(jewelryParameter);
    }

    /**
     * Partitions without suppressing warnings and searches only the first list of the pair for a
     * necklace setting.
     */
    public static Optional<Bitmap> applyParameterTask(BaseNecklaceApplier applier, int expectedTaskSN, List<VtoSetting> vtoSettings) throws Exception {
        applier.checkApplyTaskSN(expectedTaskSN);
        EffectModel.JewelryItem param = findNecklaceParameter(partitionSettings(vtoSettings, false).first);
        applier.applyParameterToRenderer(param);
        return applier.renderParameter(param);
    }

    /**
     * Returns the first setting whose feature type maps to the NECKLACE beauty mode and whose
     * skuGuid exists in the SKU table. The item is built from the first obb path of that SKU's
     * first mask template. Settings of other types or with unknown SKUs are skipped, and
     * IllegalStateException is thrown when nothing qualifies.
     */
    public static EffectModel.JewelryItem findNecklaceParameter(List<VtoSetting> settings) throws IllegalStateException {
        EffectModel.JewelryItem jewelryParameter = null;

        for (VtoSetting setting : settings) {
            if (TemplateBeautyModeChecker.getBeautyMode(ApplyEffectUtility.getSkuForSetting(setting).getFeatureType()) != BeautyMode.NECKLACE) {
                continue;
            }

            final Optional<SkuItem> skuItemResult = SkuItemDao.findByItemGuid(YMKDatabase.getReadableDatabase(), setting.skuGuid);
            if (!skuItemResult.isPresent()) {
                continue;
            }

            // Assumes the pattern has at least one template; an empty list throws here.
            final PatternRecord tmplate = RelatedPatternDao.getMaskRecords(YMKDatabase.getReadableDatabase(), skuItemResult.get().getPatternInfo().patternGeneral.guid)
                    .get(0);

            final EffectModel.JewelryItem.Builder builder = EffectModel.JewelryItem.builder(PerfectEffect.NECKLACE, setting.productGuid, setting.skuGuid)
                    .setJewelryInfo(tmplate.getFirstObbPath());
            jewelryParameter = new EffectModel.JewelryItem(builder);
            // First match wins; any later necklace settings are ignored.
            break;
        }

        if (jewelryParameter != null) {
            return jewelryParameter;
        }

        throw new IllegalStateException("No valid accessory VtoSetting");
    }

    /**
     * Download-scheduler task. Settings in the second list of the partition are downloaded with
     * the flag set to true and then translated through ProductMappingDatabase. The rest are
     * downloaded with the flag false and kept as given. Each download blocks this thread until its
     * future completes. Example: with A and B kept and C in the second list mapping to C', the
     * result is [A, B, C'].
     */
    public static List downloadAndApplySkus(BaseNecklaceApplier applier, int expectedDownloadTaskSN, List<VtoSetting> vtoSettings, DownloadCacheStrategy strategy, DownloadTaskCancelable cancelable) throws Exception {
        applier.checkDownloadTaskSN(expectedDownloadTaskSN);

        final Pair<List<VtoSetting>, List<VtoSetting>> validSkuSettings = partitionSettings(vtoSettings, true);
        final List<VtoSetting> appliedSettings = validSkuSettings.first;
        final List<VtoSetting> onlyShadeSettings = validSkuSettings.second;
        final List<VtoSetting> withSkuSettings = new ArrayList<>(appliedSettings);
        // removeAll relies on VtoSetting equality, so a setting found in both lists is handled
        // only by the second loop.
        withSkuSettings.removeAll(onlyShadeSettings);

        final List<VtoSetting> updatedSettings = new ArrayList<>();

        for (final VtoSetting setting : withSkuSettings) {
            applier.checkDownloadTaskSN(expectedDownloadTaskSN);
            Futures.getUnchecked(ApplyEffectUtility.useSkuByCacheStrategy(setting.productGuid, strategy, applier.imageSource, cancelable, NetworkTaskManager.Priority.NORMAL, false, null).toFuture());
            updatedSettings.add(setting);
        }

        for (final VtoSetting setting : onlyShadeSettings) {
            applier.checkDownloadTaskSN(expectedDownloadTaskSN);
            Futures.getUnchecked(ApplyEffectUtility.useSkuByCacheStrategy(setting.productGuid, strategy, applier.imageSource, cancelable, NetworkTaskManager.Priority.NORMAL, true, null).toFuture());
            final Optional<MappingRow> resultCheckable = ProductMappingDatabase.getInstance().findByShadeId(setting.productGuid);
            // A shade setting without a mapping row is left out of the result.
            if (resultCheckable.isPresent()) {
                final VtoSetting mapSetting = VtoSetting.builder(setting)
                        .setProductGuid(resultCheckable.get().getSkuGuid())
                        .setSkuGuid(resultCheckable.get().getSkuItemGuid())
                        .build();
                updatedSettings.add(mapSetting);
            }
        }

        return updatedSettings;
    }

    /**
     * Looks up the mapped ids for the setting's product and SKU GUIDs, then maps that lookup
     * result with VtoSettingFunction2 bound to this setting and detailList.
     */
    public static Single fetchSettingDetails(List<VtoSetting> detailList, VtoSetting setting) throws Exception {
        return ProductMappingUtility.queryMappedId(setting.productGuid, setting.skuGuid)
                .map(VtoSettingFunction2.create(setting, detailList));
    }

    /**
     * appliedParameter is cleared before rendering, even if the render then throws, so
     * buildEffectIds starts from a null item afterwards; a null bitmap from the renderer becomes
     * an absent Optional.
     */
    public static Optional<Bitmap> renderAccessoryBitmap(BaseNecklaceApplier applier) throws Exception {
        applier.appliedParameter = null;
        return Optional.fromNullable(Futures.getUnchecked(applier.renderCurrentBitmap()));
    }

    /**
     * Like applyParameterTask but without partitioning: the given list is searched exactly as
     * passed.
     */
    public static Optional<Bitmap> applySettingsTask(BaseNecklaceApplier applier, int expectedTaskSN, List<VtoSetting> vtoSettings) throws Exception {
        applier.checkApplyTaskSN(expectedTaskSN);
        EffectModel.JewelryItem param = findNecklaceParameter(vtoSettings);
        applier.applyParameterToRenderer(param);
        return applier.renderParameter(param);
    }

    /**
     * When the row is the EMPTY instance (compared by identity), a new setting is built whose
     * productGuid is the original skuGuid with no other fields copied. It is appended to
     * vtoSettings, which must then be mutable. Otherwise the result copies setting with the row's
     * product and SKU item GUIDs, and vtoSettings is untouched.
     */
    public static VtoSetting buildSettingWithSku(VtoSetting setting, List<VtoSetting> vtoSettings, MappingRow effectResult) throws Exception {
        if (MappingRow.EMPTY == effectResult) {
            final VtoSetting newSetting = VtoSetting.builder().setProductGuid(setting.skuGuid).build();
            vtoSettings.add(newSetting);
            return newSetting;
        }

        return VtoSetting.builder(setting)
                .setProductGuid(effectResult.getSkuGuid())
                .setSkuGuid(effectResult.getSkuItemGuid())
                .build();
    }

    /**
     * Blocks the calling thread through blockingGet; in this class it is called only from
     * scheduler tasks. In mapping mode each setting is validated on the io scheduler; otherwise
     * handleNoSkuGuidSettings does the work, and suppressWarning is used only there.
     */
    public static Pair<List<VtoSetting>, List<VtoSetting>> partitionSettings(List<VtoSetting> vtoSettings, boolean suppressWarning) {
        // The validator fills this list while the settings are collected, and the result mapper
        // runs only after toList completes, so it sees every rejected entry.
        final List<VtoSetting> errors = new ArrayList<>();
        final Single settingsTask;
        final Function resultMapper;

        if (PerfectLib.configuration.mappingMode) {
            settingsTask = Observable.fromIterable(vtoSettings).subscribeOn(Schedulers.io())
                    .map(SettingValidateFunction.create(errors)).toList();
            resultMapper = ListResultMapper.create(errors);
        } else {
            settingsTask = ApplyEffectUtility.handleNoSkuGuidSettings(vtoSettings, suppressWarning, null);
            resultMapper = ListMergeFunction2.create(errors);
        }

        return (Pair) settingsTask.map(resultMapper).blockingGet();
    }

    /**
     * The pair reverses the argument order: settings first, errors second. Example: errors [e] and
     * settings [s1, s2] give ([s1, s2], [e]).
     */
    public static Pair createResultPair(List errors, List settings) throws Exception {
        return Pair.create(settings, errors);
    }

    /**
     * Same layout as createResultPair: settings first, errors second.
     */
    public static Pair createSettingsResultPair(List errors, List settings) throws Exception {
        return Pair.create(settings, errors);
    }

    /**
     * Builds product ids from the applied parameter. It skips entries whose productGuid is the
     * literal "N/A" and, with a log line, any SKU that is not in its product's mask list.
     */
    public static ImmutableList<ProductId> collectProductIds(BaseNecklaceApplier applier, boolean mappingMode) throws Exception {
        final List<EffectId> effectIds = applier.buildEffectIds(mappingMode, applier.appliedParameter);
        final ImmutableList.Builder<ProductId> builder = ImmutableList.builder();
        for (final EffectId effectId : effectIds) {
            if ("N/A".equals(effectId.productGuid)) {
                continue;
            }
            if (SkuHandler.getProductMaskSkuGuids(effectId.productGuid).contains(effectId.skuGuid)) {
                builder.add(new ProductId(effectId));
            } else {
                Logger2.info(applier.logTag, "[getProductIds] Filter out SKU by product mask. productGuid=" + effectId.productGuid + ", skuGuid=" + effectId.skuGuid);
            }
        }
        return builder.build();
    }

    public static List<EffectId> getEffectIdsTask(BaseNecklaceApplier applier, boolean mappingMode) throws Exception {
        return applier.buildEffectIds(mappingMode, applier.appliedParameter);
    }

    /**
     * Pre-task failures are always reported, even a LightweightException, unlike the task error
     * handlers.
     */
    public static void onApplyPreTaskFailed(BaseNecklaceApplier applier, Throwable throwable, ApplyCallback callback) {
        Logger2.error(applier.logTag, "[apply] failed", throwable);
        callback.onFailure(throwable);
    }

    /**
     * A LightweightException means a newer call made this task stale. It is logged as a warning
     * and the callback gets nothing, so the caller hears only about the latest call.
     */
    public static void onApplySkusError(BaseNecklaceApplier applier, ApplyCallback callback, Throwable throwable) throws Exception {
        if (throwable instanceof LightweightException) {
            Logger2.warn(applier.logTag, "[applySkus] task canceled", throwable);
            return;
        }
        Logger2.error(applier.logTag, "[applySkus] failed", throwable);
        callback.onFailure(throwable);
    }

    /**
     * An absent result reaches onSuccess as a null bitmap.
     */
    public static void onApplySkusComplete(BaseNecklaceApplier applier, ApplyCallback callback, Optional result) throws Exception {
        Logger2.info(applier.logTag, "[applySkus] complete");
        callback.onSuccess((Bitmap) result.orNull());
    }

    /**
     * Error handler of the CACHE_ONLY apply path; applies the same stale-task rule as
     * onApplySkusError.
     */
    public static void onApplySkusFailed(BaseNecklaceApplier applier, ApplyCallback callback, Throwable throwable) throws Exception {
        if (throwable instanceof LightweightException) {
            Logger2.warn(applier.logTag, "[applySkus] task canceled", throwable);
            return;
        }
        Logger2.error(applier.logTag, "[applySkus] failed", throwable);
        callback.onFailure(throwable);
    }

    /**
     * As in onApplySkusComplete, an absent result becomes a null bitmap.
     */
    public static void onApplySkusDone(BaseNecklaceApplier applier, ApplyCallback callback, Optional result) throws Exception {
        Logger2.info(applier.logTag, "[applySkus] complete");
        callback.onSuccess((Bitmap) result.orNull());
    }

    /**
     * Mirrors apply for effect ids: only applyTaskSN advances, no download is cancelled, and the
     * work is one apply-scheduler task.
     */
    @Override
    public void applyEffectIds(List<EffectId> effectIds, ApplyCallback callback) {
        ThreadGuard.checkMain();
        prepareApply();
        Objects.requireNonNull(effectIds, "effectIds can't be null");
        final ApplyCallback wrapperCallback = CallbackWrapper.wrap(ApplyCallback.class, callback);
        final List<EffectId> copiedEffectIds = ImmutableList.copyOf(effectIds);
        try {
            onPreTask();
        } catch (Throwable throwable) {
            AppContext.postToMainThread(
                    ErrorCallbackRunnable5.create(this, throwable, wrapperCallback)
            );
            return;
        }
        Disposable d = Single.fromCallable(SkuListCallable5.create(this, applyTaskSN.incrementAndGet(), copiedEffectIds))
                .subscribeOn(applyScheduler).observeOn(AndroidSchedulers.mainThread())
                .subscribe(AccessoryApplyConsumer2.create(this, wrapperCallback), ApplyErrorHandler.create(this, wrapperCallback));
        disposables.add(d);
    }

    /**
     * Applies the same stale-task rule as onApplySkusError.
     */
    public static void onApplyEffectIdsError(BaseNecklaceApplier applier, ApplyCallback callback, Throwable throwable) throws Exception {
        if (throwable instanceof LightweightException) {
            Logger2.warn(applier.logTag, "[applyEffectIds] task canceled", throwable);
            return;
        }
        Logger2.error(applier.logTag, "[applyEffectIds] failed", throwable);
        callback.onFailure(throwable);
    }

    public static void onApplyEffectIdsComplete(BaseNecklaceApplier applier, ApplyCallback callback, Optional result) throws Exception {
        Logger2.info(applier.logTag, "[applyEffectIds] complete");
        callback.onSuccess((Bitmap) result.orNull());
    }

    public static void onApplyEffectIdsPreTaskFailed(BaseNecklaceApplier applier, Throwable throwable, ApplyCallback callback) {
        Logger2.error(applier.logTag, "[applyEffectIds] failed", throwable);
        callback.onFailure(throwable);
    }

    @Override
    public void clearAllEffects(ApplyCallback callback) {
        ThreadGuard.checkMain();
        prepareApply();
        final ApplyCallback wrapperCallback = CallbackWrapper.wrap(ApplyCallback.class, callback);
        try {
            onPreTask();
        } catch (Throwable throwable) {
            AppContext.postToMainThread(
                    AccessoryApplyRunnable.create(this, throwable, wrapperCallback)
            );
            return;
        }
        // Clearing advances applyTaskSN and cancels the current download, so an in-flight apply
        // cannot finish after the clear and draw over it.
        applyTaskSN.incrementAndGet();
        currentCancelable.cancel();
        // Queued on applyScheduler behind any apply-side task already submitted there; the result
        // is delivered on the main thread.
        Disposable d = Single.fromCallable(StateLoadCallable.create(this)).subscribeOn(applyScheduler).observeOn(AndroidSchedulers.mainThread())
                .subscribe(AccessoryApplySuccessConsumer.create(this, wrapperCallback), AccessoryApplyErrorConsumer.create(this, wrapperCallback));
        disposables.add(d);
    }

    public static void onClearAllEffectsError(BaseNecklaceApplier applier, ApplyCallback callback, Throwable throwable) throws Exception {
        if (throwable instanceof LightweightException) {
            Logger2.warn(applier.logTag, "[clearAllEffects] task canceled", throwable);
            return;
        }
        Logger2.error(applier.logTag, "[clearAllEffects] failed", throwable);
        callback.onFailure(throwable);
    }

    public static void onClearAllEffectsComplete(BaseNecklaceApplier applier, ApplyCallback callback, Optional result) throws Exception {
        Logger2.info(applier.logTag, "[clearAllEffects] complete");
        callback.onSuccess((Bitmap) result.orNull());
    }

    public static void onClearAllEffectsPreTaskFailed(BaseNecklaceApplier applier, Throwable throwable, ApplyCallback callback) {
        Logger2.error(applier.logTag, "[clearAllEffects] failed", throwable);
        callback.onFailure(throwable);
    }

    /**
     * mappingMode is read on the main thread when the call is made and handed to the task. Queries
     * advance neither task number, so they never make a pending apply stale.
     */
    @Override
    public void getEffectIds(AccessoryVtoApplier.EffectIdCallback callback) {
        ThreadGuard.checkMain();
        prepareApply();
        Objects.requireNonNull(callback, "callback can't be null");
        final EffectIdsCallback wrapperCallback = CallbackWrapper.wrap(EffectIdsCallback.class, callback);
        try {
            onPreTask();
        } catch (Throwable throwable) {
            AppContext.postToMainThread(
                    ResultErrorRunnable.create(this, throwable, wrapperCallback)
            );
            return;
        }
        Disposable d = Single.fromCallable(KFlagCallable.create(this, PerfectLib.configuration.mappingMode))
                .subscribeOn(applyScheduler).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ListResultConsumer.create(this, wrapperCallback), ErrorConsumer2.create(this, wrapperCallback));
        disposables.add(d);
    }

    public static void onGetEffectIdsError(BaseNecklaceApplier applier, EffectIdsCallback callback, Throwable throwable) throws Exception {
        if (throwable instanceof LightweightException) {
            Logger2.warn(applier.logTag, "[getEffectIds] task canceled", throwable);
            return;
        }
        Logger2.error(applier.logTag, "[getEffectIds] failed", throwable);
        callback.onFailure(throwable);
    }

    public static void onGetEffectIdsComplete(BaseNecklaceApplier applier, EffectIdsCallback callback, List effectIds) throws Exception {
        Logger2.info(applier.logTag, "[getEffectIds] complete");
        callback.onSuccess(effectIds);
    }

    public static void onGetEffectIdsPreTaskFailed(BaseNecklaceApplier applier, Throwable throwable, EffectIdsCallback callback) {
        Logger2.error(applier.logTag, "[getEffectIds] failed", throwable);
        callback.onFailure(throwable);
    }

    /**
     * Same flow as getEffectIds, but the task on applyScheduler produces product ids filtered by
     * each product's mask.
     */
    @Override
    public void getProductIds(AccessoryVtoApplier.ProductIdCallback callback) {
        ThreadGuard.checkMain();
        prepareApply();
        Objects.requireNonNull(callback, "callback can't be null");
        final ProductIdsCallback wrapperCallback = CallbackWrapper.wrap(ProductIdsCallback.class, callback);
        try {
            onPreTask();
        } catch (Throwable throwable) {
            AppContext.postToMainThread(
                    ErrorReportRunnable2.create(this, throwable, wrapperCallback)
            );
            return;
        }
        Disposable d = Single.fromCallable(BoolFlagCallable.create(this, PerfectLib.configuration.mappingMode))
                .subscribeOn(applyScheduler).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ProductIdsConsumer.create(this, wrapperCallback), ErrorCallbackConsumer.create(this, wrapperCallback));
        disposables.add(d);
    }

    public static void onGetProductIdsError(BaseNecklaceApplier applier, ProductIdsCallback callback, Throwable throwable) throws Exception {
        if (throwable instanceof LightweightException) {
            Logger2.warn(applier.logTag, "[getProductIds] task canceled", throwable);
            return;
        }
        Logger2.error(applier.logTag, "[getProductIds] failed", throwable);
        callback.onFailure(throwable);
    }

    public static void onGetProductIdsComplete(BaseNecklaceApplier applier, ProductIdsCallback callback, List productIds) throws Exception {
        Logger2.info(applier.logTag, "[getProductIds] complete");
        callback.onSuccess(productIds);
    }

    public static void onGetProductIdsPreTaskFailed(BaseNecklaceApplier applier, Throwable throwable, ProductIdsCallback callback) {
        Logger2.error(applier.logTag, "[getProductIds] failed", throwable);
        callback.onFailure(throwable);
    }

    /**
     * Throws NullPointerException for a null parameter; otherwise builds a Necklace tryout event
     * with renderConfig, fills it from the item and sends it. Each apply task calls it before
     * renderParameter.
     */
    public final void applyParameterToRenderer(EffectModel.JewelryItem jewelryParameter) {
        Objects.requireNonNull(jewelryParameter, "accessoryParameter can't be null");
        final TryoutEvent callback = new TryoutEvent(BeautyFeature.Necklace, renderConfig);
        LookParamsBuilder.fillJewelryItemParams(jewelryParameter, callback);
        callback.withBaseFields().send();
    }

    /**
     * Renders {@code jewelryParameter} and remembers it as the applied
     * parameter.
     */
    public final Optional<Bitmap> renderParameter(EffectModel.JewelryItem jewelryParameter) {
        // getUnchecked blocks the apply thread until rendering finishes; appliedParameter is
        // updated only after it returns, so a failed render keeps the previous value.
        final Bitmap bitmap = Futures.getUnchecked(renderBitmap(jewelryParameter));
        appliedParameter = jewelryParameter;
        return Optional.fromNullable(bitmap);
    }

    /**
     * Renders the current bitmap.
     */
    public abstract ListenableFuture<Bitmap> renderCurrentBitmap();

    /**
     * Subclasses return a future for rendering one item; renderParameter waits on it, and a null
     * bitmap becomes an absent Optional.
     */
    public abstract ListenableFuture<Bitmap> renderBitmap(EffectModel.JewelryItem jewelryParameter);

    /**
     * Shape through which getProductIds delivers its result or failure on the main thread, after
     * wrapping with CallbackWrapper.
     */
    public interface ProductIdsCallback {
        void onSuccess(List<ProductId> productIds);

        void onFailure(Throwable throwable);
    }

    /**
     * Shape through which getEffectIds delivers its result or failure on the main thread, after
     * wrapping with CallbackWrapper.
     */
    public interface EffectIdsCallback {
        void onSuccess(List<EffectId> effectIds);

        void onFailure(Throwable throwable);
    }
}
