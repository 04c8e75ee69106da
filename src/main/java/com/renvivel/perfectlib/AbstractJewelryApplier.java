package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.Single;

import android.graphics.Bitmap;

import com.renvivel.perfectlib.exceptions.LookNotFoundException;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.internal.LightweightException;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Effect;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Look;
import com.renvivel.perfectlib.persistence.template.TemplateBeautyModeChecker;
import com.renvivel.perfectlib.persistence.template.TemplateJson;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import app.prefs.Logger2;
import app.concurrent.ThreadGuard;

/**
 * Base for jewelry appliers that load a look by guid and render it. Newer requests supersede older
 * ones through the two serial counters.
 */
public abstract class AbstractJewelryApplier extends JewelryVtoApplier {
  public final String logTag;

  public final SessionOptions.DisposableBag dataSource;

  public final ArRendering.ArRenderingCallback.ArRenderingSettings effectListener;

  /**
   * Bumped on every non-cache-only apply. A download whose captured value no longer matches is
   * abandoned.
   */
  public final AtomicInteger downloadTaskSn = new AtomicInteger();

  public Cancelable downloadCancelable = DownloadTaskCancelable.NOP;

  public final ActionChain.RxSingleTransformer downloadScheduler;

  /**
   * Bumped on every apply. An apply step whose captured value no longer matches throws
   * LightweightException and is dropped silently.
   */
  public final AtomicInteger applyTaskSn = new AtomicInteger();

  public final ActionChain.RxSingleTransformer applyScheduler;

  public final Configuration.ImageSource imageSource = PerfectLib.configuration.imageSource;

  public final ContentLoader delegate;

  @Override
  public Cancelable apply(
      final LookSetting lookSetting,
      final DownloadAndApplyCallback callbackOrNull) {
    // Must run on the thread ThreadGuard expects before any state below is touched.
    ThreadGuard.checkMain();
    prepareApplier();
    Objects.requireNonNull(lookSetting, "lookSetting can't be null");
    final DownloadAndApplyCallback nonNullCallback =
        callbackOrNull == null ? DownloadAndApplyCallback.NOP : callbackOrNull;
    // The proxy wraps the caller's callback, or NOP when none was given, so later code never
    // checks for null.
    final DownloadAndApplyCallback callback =
        CallbackUtils.ProxyFactory.create(DownloadAndApplyCallback.class, nonNullCallback);
    try {
      // A failing hook is reported through the error queue and nothing is scheduled. The NOP
      // cancelable is returned.
      initHook();
    } catch (Throwable throwable) {
      Dispatch.RxErrorQueue.post(JewelryApplyErrorRunnable.create(this, throwable, callback));
      return DownloadTaskCancelable.NOP;
    }

    final DownloadCacheStrategy cacheStrategy = PerfectLib.downloadCacheStrategy;
    Logger2.info(logTag, "[apply] lookSetting=" + lookSetting + ", cacheStrategy=" + cacheStrategy);
    final String lookGuid = lookSetting.getLookGuid();

    // Cache-only skips downloading entirely and reads the look from the database, so there is no
    // download task to cancel.
    if (cacheStrategy == DownloadCacheStrategy.CACHE_ONLY) {
      final int expectedApplyTaskSN = applyTaskSn.incrementAndGet();
      final SessionOptions.ApplyResult applyResult_ =
          Single.fromCallable(CallableTask.create(this, expectedApplyTaskSN, lookGuid))
              .subscribeOn(applyScheduler)
              .observeOn(AppSchedulers.MainScheduler.get())
              .subscribe(DownloadAndApplyConsumer3.create(this, lookGuid, callback),
                      DownloadErrorConsumer5.create(this, lookGuid, callback));

      dataSource.add(applyResult_);
      return DownloadTaskCancelable.NOP;
    }

    final int expectedDownloadTaskSN = downloadTaskSn.incrementAndGet();
    final int expectedApplyTaskSN = applyTaskSn.incrementAndGet();
    // Cancelling before replacing the field ensures only the newest download can still be in
    // flight.
    downloadCancelable.cancel(); // cancel previous unfinished download task if necessary

    final DownloadTaskCancelable taskCancelable = new DownloadTaskCancelable("downloadAndApplyLook");
    downloadCancelable = taskCancelable;

    final LookHandler lookHandler = LookHandler.getInstance();
    // Without a LookHandler there is nothing to tie the task's lifetime to. The task is cancelled
    // at once, and the pipeline below then sees a cancelled token.
    if (lookHandler != null) {
      Logger2.info(logTag, "[cancelOnReleased] add cancelable \"" + taskCancelable + "\" to taskDisposables");
      lookHandler.taskDisposables.disposables.add(
          SessionOptions.DisposableFactory.fromRunnable(CancelTaskRunnable.create(taskCancelable)));
    } else {
      Logger2.info(logTag, "[cancelOnReleased] cancelable \"" + taskCancelable + "\" cancel directly");
      taskCancelable.cancel();
    }
    // Download runs on its own thread and apply on another, so a new download can start while an
    // old apply finishes. Results are delivered on the main thread.
    final SessionOptions.ApplyResult downloadPipeResult =
        Single.fromCallable(JewelryDownloadCallable.create(this, expectedDownloadTaskSN, lookGuid, cacheStrategy, callback, taskCancelable))
            .subscribeOn(downloadScheduler)
            .observeOn(applyScheduler)
            .map(LookApplyFunction2.create(this, expectedApplyTaskSN, lookGuid))
            .observeOn(AppSchedulers.MainScheduler.get())
            .subscribe(JewelryApplyConsumer.create(this, lookGuid, callback),
                    DownloadErrorConsumer6.create(this, lookGuid, callback));

    dataSource.add(downloadPipeResult);
    return taskCancelable;
  }

  @Override
  public Cancelable apply(List<VtoSetting> settings,
                          ApplyCallback callback) {
    return delegate.applyVtoSettings(settings, orNopApplyCallback(callback));
  }

  public AbstractJewelryApplier(String logTag,
                                SessionOptions.DisposableBag dataSource,
                                ArRendering.ArRenderingCallback.ArRenderingSettings effectListener) {
    this.logTag = logTag;
    this.dataSource = dataSource;
    this.effectListener = effectListener;
    // Each executor is single-threaded, so downloads run strictly one after another, and so do
    // applies.
    this.downloadScheduler = ExecutorSchedulers.Factory.from(
        Executors.newSingleThreadExecutor(ThreadUtils.NamedThreadFactory.create(logTag + "#downloadTaskExecutor")));
    this.applyScheduler = ExecutorSchedulers.Factory.from(
        Executors.newSingleThreadExecutor(ThreadUtils.NamedThreadFactory.create(logTag + "#applyTaskExecutor")));
    this.delegate = new JewelryVtoHandler(this, logTag, dataSource, PerfectEffect.JEWELRY, effectListener);
  }

  public static ApplyCallback orNopApplyCallback(ApplyCallback callback) {
    if (callback != null) {
      return callback;
    }
    return ApplyCallback.NOP;
  }

  public final void releaseDelegate() {
    delegate.startSubscription();
  }

  // called at the start of every look apply
  public abstract void prepareApplier();

  /**
   * Only ring, bracelet and watch effects are kept, and other beauty modes are skipped. A kept
   * effect without an external pattern guid throws NullPointerException.
   */
  public final List<VtoEffects.EffectItem> buildEffects(final YMKPrimitiveData.Look look) {
    final List<VtoEffects.EffectItem> effects = new ArrayList<>();
    for (final YMKPrimitiveData.Effect effect : TemplateJson.getEffects(look)) {
      if (BeautyMode.RING == effect.getBeautyMode()) {
        final String lookKey = look.getLookKey();
        final String patternGuid = effect.getExternalPatternGuid();
        Objects.requireNonNull(patternGuid, "pattern guid should not be null.");
        effects.add(TemplateJson.toRingEffectItem(effect, patternGuid, lookKey));
      } else if (BeautyMode.BRACELET == effect.getBeautyMode() || BeautyMode.WATCH == effect.getBeautyMode()) {
        final String lookKey = look.getLookKey();
        final String patternGuid = effect.getExternalPatternGuid();
        Objects.requireNonNull(patternGuid, "pattern guid should not be null.");
        effects.add(TemplateJson.toWristEffectItem(effect, patternGuid, lookKey));
      }
    }
    return effects;
  }

  /**
   * Throws LightweightException when a newer apply has started. Error handlers treat it as a
   * cancellation.
   */
  public final void checkApplyTask(final int expectedApplyTaskSN) {
    // interrupt previous unfinished apply task if necessary
    final int currentApplyTaskSN = applyTaskSn.get();
    if (currentApplyTaskSN != expectedApplyTaskSN) {
      throw new LightweightException(
              "currentApplyTaskSN(" + currentApplyTaskSN + ") != expectedApplyTaskSN(" + expectedApplyTaskSN + ")");
    }
  }

  /* hook before apply */
  public void initHook() {
    // no-op
  }

  public abstract ListenableFuture<Bitmap> renderEffects(List<VtoEffects.EffectItem> effects);

  @Override
  public void applyEffectIds(List<EffectId> effectIds, ApplyCallback callback) {
    delegate.applyEffectIds(effectIds, orNopApplyCallback(callback));
  }

  public final NetworkResults.ActiveCheckable<Bitmap> applyEffectList(List<VtoEffects.EffectItem> effectItems) {
    return delegate.buildResult(effectItems);
  }

  public abstract ListenableFuture<Bitmap> loadBitmap();

  @Override
  public Cancelable setRingPositionAndApply(List<EffectId> effectIds,
                                            List<RingPosition> ringPositions,
                                            ApplyCallback callback) {
    return delegate.applyEffectIdsWithPositions(effectIds, ringPositions, orNopApplyCallback(callback));
  }

  @Override
  public void clearAllEffects(ApplyCallback callback) {
    delegate.clearEffects(orNopApplyCallback(callback));
  }

  @Override
  public void getEffectIds(EffectIdCallback callback) {
    delegate.getEffectIds(callback);
  }

  @Override
  public void getProductIds(ProductIdCallback callback) {
    delegate.getProductIds(callback);
  }

  /**
   * Sku types outside ring, bracelet or watch contribute nothing. Each setting is converted on its
   * own, in input order.
   */
  public static void collectSettingEffects(AbstractJewelryApplier applier, List settings, List allEffects) {
    for (final VtoSetting setting : (List<VtoSetting>) settings) {
      final SkuInfoHolder.LogEvent sku = ApplyEffectUtility.getSkuForSetting(setting);
      final List<VtoEffects.EffectItem> oneSettingEffect;
      if (TemplateBeautyModeChecker.categoryOf(sku.getSkuType()) == Beauty.MakeupCategory.RING) {
        oneSettingEffect = RingApplierBase.buildRingEffects(Collections.singletonList(setting));
      } else if (TemplateBeautyModeChecker.categoryOf(sku.getSkuType()) == Beauty.MakeupCategory.BRACELET) {
        oneSettingEffect = BraceletApplierBase.buildBraceletEffects(Collections.singletonList(setting));
      } else if (TemplateBeautyModeChecker.categoryOf(sku.getSkuType()) == Beauty.MakeupCategory.WATCH) {
        oneSettingEffect = WatchVtoApplierBase.toWatchEffects(Collections.singletonList(setting));
      } else {
        continue;
      }
      allEffects.addAll(oneSettingEffect);
    }
  }

  public static void onApplyError(
          final AbstractJewelryApplier applier,
          final Throwable throwable,
          final DownloadAndApplyCallback callback) {
    Logger2.error(applier.logTag, "[apply] failed", throwable);
    callback.onFailure(throwable);
  }

  public static void onDownloadAndApplyError(
          final AbstractJewelryApplier applier,
          final String lookGuid,
          final DownloadAndApplyCallback callback,
          final Throwable throwable) throws Exception {
    // LightweightException marks a superseded task, so it is logged only and the callback never
    // hears of it.
    if (throwable instanceof LightweightException) {
      Logger2.warn(applier.logTag, "[downloadAndApplyLook] task canceled. lookGuid=" + lookGuid, throwable);
      // canceled task, not reported to the callback
    } else {
      Logger2.error(applier.logTag, "[downloadAndApplyLook] failed. lookGuid=" + lookGuid, throwable);
      callback.onFailure(throwable);
    }
  }

  public static void onDownloadAndApplySuccess(
          final AbstractJewelryApplier applier,
          final String lookGuid,
          final DownloadAndApplyCallback callback,
          final NetworkResults.ActiveCheckable bitmap) throws Exception {
    Logger2.info(applier.logTag, "[downloadAndApplyLook] complete. lookGuid=" + lookGuid);
    // orNull lets success report a null bitmap when the result is absent.
    callback.onSuccess((Bitmap) bitmap.orNull());
  }

  public static void onApplyLookGuidError(
          final AbstractJewelryApplier applier,
          final String lookGuid,
          final DownloadAndApplyCallback callback,
          final Throwable throwable) throws Exception {
    if (throwable instanceof LightweightException) {
      Logger2.warn(applier.logTag, "[applyLookGuid] task canceled. lookGuid=" + lookGuid, throwable);
      // canceled task, not reported to the callback
    } else {
      Logger2.error(applier.logTag, "[applyLookGuid] failed. lookGuid=" + lookGuid, throwable);
      callback.onFailure(throwable);
    }
  }

  public static void onApplyLookGuidSuccess(
          final AbstractJewelryApplier applier,
          final String lookGuid,
          final DownloadAndApplyCallback callback,
          final NetworkResults.ActiveCheckable bitmap) throws Exception {
    Logger2.info(applier.logTag, "[applyLookGuid] complete. lookGuid=" + lookGuid);
    callback.onSuccess((Bitmap) bitmap.orNull());
  }

  /**
   * Runs on the download thread. It blocks until the look single finishes and checks the serial
   * first, so stale requests never hit the network.
   */
  public static YMKPrimitiveData.Look downloadLook(
          AbstractJewelryApplier applier,
          int expectedDownloadTaskSN,
          String lookGuid,
          DownloadCacheStrategy cacheStrategy,
          DownloadAndApplyCallback callback,
          DownloadTaskCancelable taskCancelable) throws Exception {
    // interrupt previous unfinished download task if necessary
    final int currentDownloadTaskSN = applier.downloadTaskSn.get();
    if (currentDownloadTaskSN != expectedDownloadTaskSN) {
      throw new LightweightException(
              "currentDownloadTaskSN(" + currentDownloadTaskSN + ") != expectedDownloadTaskSN(" + expectedDownloadTaskSN + ")");
    }

    final Configuration.ImageSource imageSource = applier.imageSource;
    // A null look fails here rather than later in apply.
    final YMKPrimitiveData.Look lookData = Checks.NullCheck.require(
            ApplyEffectUtility.getDownloadAndApplyLookSingle(lookGuid, cacheStrategy, imageSource,
                    DownloadProgressForwarder.create(callback), taskCancelable).blockingGet());
    // Rejects any non-jewelry look.
    NetworkResults.StateCheck.checkState(
            Looks.LookInfo.Category.of(lookData.getLookType()) == Looks.LookInfo.Category.JEWELRY,
            "This is not a nail look.");
    return lookData;
  }

  public static NetworkResults.ActiveCheckable applyLookFromDatabase(
          AbstractJewelryApplier applier,
          int expectedApplyTaskSN,
          String lookGuid) throws Exception {
    applier.checkApplyTask(expectedApplyTaskSN);

    final NetworkResults.ActiveCheckable<YMKPrimitiveData.Look> lookActiveCheckable = ApplyEffectUtility.findCachedLook(lookGuid);
    // An absent cached look is a real failure, not a cancellation, so the callback receives
    // LookNotFoundException.
    if (!lookActiveCheckable.isPresent()) {
      throw new LookNotFoundException("Look guid=" + lookGuid + " is not in database.");
    }

    final YMKPrimitiveData.Look look = lookActiveCheckable.get();
    NetworkResults.StateCheck.checkState(
            Looks.LookInfo.Category.of(look.getLookType()) == Looks.LookInfo.Category.JEWELRY,
            "This is not a jewelry look.");

    final List<VtoEffects.EffectItem> effects = applier.buildEffects(look);

    final ArRendering.ArRenderingCallback rendering = new ArRendering.ArRenderingCallback(Beauty.BeautyFeature.Jewelry, applier.effectListener);

    // rings and bracelets are each merged into a single effect for the look parameters
    final List<VtoEffects.EffectItem> lookEffects = new ArrayList<>();
    final List<VtoEffects.EffectItem> ringEffects = new ArrayList<>();
    final List<VtoEffects.EffectItem> braceletEffects = new ArrayList<>();
    // Only the look-parameter list is merged. The rendered list passed to applyEffectList keeps
    // every item separately.
    for (VtoEffects.EffectItem item : effects) {
      PerfectEffect effect = item.effect;
      if (effect == PerfectEffect.RING) {
        ringEffects.add(item);
        continue;
      }
      if (effect == PerfectEffect.BRACELET) {
        braceletEffects.add(item);
        continue;
      }
      lookEffects.add(item);
    }
    if (!ringEffects.isEmpty()) {
      VtoEffects.EffectItem merged = ContentLoader.mergeEffects(ringEffects, PerfectEffect.RING);
      // mergeEffects may yield null, and then that category adds nothing to the look parameters.
      if (merged != null) {
        lookEffects.add(merged);
      }
    }
    if (!braceletEffects.isEmpty()) {
      VtoEffects.EffectItem merged = ContentLoader.mergeEffects(braceletEffects, PerfectEffect.BRACELET);
      if (merged != null) {
        lookEffects.add(merged);
      }
    }
    ArRendering.LookParamsBuilder.fillJewelryLookParams(lookEffects, rendering);
    rendering.commit();

    return applier.applyEffectList(effects);
  }

  /**
   * Unlike applyLookFromDatabase, effects go to the look parameters unmerged, and the look guid is
   * recorded on the rendering.
   */
  public static NetworkResults.ActiveCheckable applyLookData(
          AbstractJewelryApplier applier,
          int expectedApplyTaskSN,
          String lookGuid,
          YMKPrimitiveData.Look lookData) throws Exception {
    applier.checkApplyTask(expectedApplyTaskSN);

    final List<VtoEffects.EffectItem> effects = applier.buildEffects(lookData);

    final ArRendering.ArRenderingCallback rendering = new ArRendering.ArRenderingCallback(Beauty.BeautyFeature.Jewelry, applier.effectListener);
    rendering.setLookGuid(lookGuid);
    ArRendering.LookParamsBuilder.fillJewelryLookParams(effects, rendering);
    rendering.commit();

    return applier.applyEffectList(effects);
  }

}
