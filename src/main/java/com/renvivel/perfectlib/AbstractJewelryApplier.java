/*
 * Applies jewelry looks (rings, bracelets and watches) to an image and reports the rendered bitmap
 * or the failure to a callback on the main thread. apply(LookSetting) either reads a cached look
 * on a single-thread apply scheduler, or downloads it on a single-thread download scheduler and
 * then applies it on the apply scheduler. Two AtomicInteger sequence numbers are bumped per call,
 * and each stage throws LightweightException when a newer call has changed them; the error
 * handlers log such cancellations without reporting them. Look effects become EffectBuilder items,
 * a tryout event is sent, and the bitmap is built by the JewelryVtoHandler delegate, to which the
 * setting, effect-id, position and query methods forward directly.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.Single;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.renvivel.perfectlib.exceptions.LookNotFoundException;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.internal.LightweightException;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupDao;
import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupItem;
import com.renvivel.perfectlib.persistence.template.TemplateBeautyModeChecker;
import com.renvivel.perfectlib.persistence.template.PatternRecord;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.com.google.common.base.Preconditions;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.renvivel.thirdparty.io.reactivex.Scheduler;
import com.renvivel.thirdparty.io.reactivex.android.schedulers.AndroidSchedulers;
import com.renvivel.thirdparty.io.reactivex.disposables.CompositeDisposable;
import com.renvivel.thirdparty.io.reactivex.disposables.Disposable;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import app.prefs.Logger2;
import app.concurrent.ThreadGuard;
import app.beauty.BeautyFeature;
import app.beauty.MakeupCategory;
import app.common.AppContext;
import app.makeup.MakeupLook;
import app.makeup.params.LookParamsBuilder;
import app.makeup.params.TryoutEvent;
import app.related.RelatedPatternDao;
import app.sku.Sku;
import app.template.NailStyle;
import app.template.TemplateConsts;
import jewelry.EffectBuilder;

public abstract class AbstractJewelryApplier extends JewelryVtoApplier {
  /**
   * Used for every log line and as the prefix of both executor thread names.
   */
  public final String logTag;

  /**
   * Shared with the delegate; each apply pipeline's Disposable is added here, so disposing this
   * container stops all pending look applies.
   */
  public final CompositeDisposable dataSource;

  /**
   * Passed to the delegate and into every TryoutEvent sent after a look's effects are built.
   */
  public final TryoutEvent.TryoutPage effectListener;

  /**
   * Bumped only by applies that download; downloadLook compares it with the value captured at call
   * time to abandon superseded downloads.
   */
  public final AtomicInteger downloadTaskSn = new AtomicInteger();

  /**
   * Starts as NOP so the first cancel does nothing; after that it always holds the most recent
   * download's cancelable.
   */
  public Cancelable downloadCancelable = DownloadTaskCancelable.NOP;

  /**
   * Backed by one thread, so downloads run one at a time in submission order.
   */
  public final Scheduler downloadScheduler;

  /**
   * Bumped by every apply(LookSetting), in both the cache-only and the download branch;
   * checkApplyTask compares it with each task's captured value.
   */
  public final AtomicInteger applyTaskSn = new AtomicInteger();

  /**
   * Backed by one thread, so building and rendering of looks is serialized, including the map step
   * of download pipelines.
   */
  public final Scheduler applyScheduler;

  /**
   * Read once from the global configuration when the applier is built, then passed to every look
   * download.
   */
  public final Configuration.ImageSource imageSource = PerfectLib.configuration.imageSource;

  public final ContentLoader delegate;

  /**
   * Must be called on the main thread; it returns NOP for cache-only or init-hook-failure calls,
   * and otherwise the new download's cancelable.
   */
  @Override
  public Cancelable apply(
      final LookSetting lookSetting,
      final DownloadAndApplyCallback callbackOrNull) {
    // downloadCancelable is read and replaced below without locking, so calls are kept on the main
    // thread.
    ThreadGuard.ensureMainThread();
    // Runs before the null check, so subclass preparation happens even when lookSetting is null
    // and the call then throws.
    prepareApplier();
    Objects.requireNonNull(lookSetting, "lookSetting can't be null");
    // A null callback becomes NOP, so every later path can call the callback without checking.
    final DownloadAndApplyCallback nonNullCallback =
        callbackOrNull == null ? DownloadAndApplyCallback.NOP : callbackOrNull;
    final DownloadAndApplyCallback callback =
        callbacks.CallbackWrapper.wrap(DownloadAndApplyCallback.class, nonNullCallback);
    // A failing init hook is reported by posting to the main thread, never thrown to the caller;
    // no sequence number is bumped, so earlier tasks keep going.
    try {
      initHook();
    } catch (Throwable throwable) {
      AppContext.postToMainThread(JewelryApplyErrorRunnable.create(this, throwable, callback));
      return DownloadTaskCancelable.NOP;
    }

    final DownloadCacheStrategy cacheStrategy = PerfectLib.downloadCacheStrategy;
    Logger2.info(logTag, "[apply] lookSetting=" + lookSetting + ", cacheStrategy=" + cacheStrategy);
    final String lookGuid = lookSetting.getLookGuid();

    // Cache-only bumps only the apply number, which abandons any earlier apply still pending; an
    // earlier download still runs, but its map step then fails checkApplyTask and is silently
    // dropped.
    if (cacheStrategy == DownloadCacheStrategy.CACHE_ONLY) {
      final int expectedApplyTaskSN = applyTaskSn.incrementAndGet();
      final Disposable applyResult_ =
          Single.fromCallable(CallableTask.create(this, expectedApplyTaskSN, lookGuid))
              .subscribeOn(applyScheduler)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(DownloadAndApplyConsumer3.create(this, lookGuid, callback),
                      DownloadErrorConsumer5.create(this, lookGuid, callback));

      dataSource.add(applyResult_);
      return DownloadTaskCancelable.NOP;
    }

    // Both numbers are bumped before work starts: if call A captured download 3 and apply 5 and
    // call B makes them 4 and 6, A fails at its download check (3 != 4) or, if already past it, at
    // its apply check (5 != 6).
    final int expectedDownloadTaskSN = downloadTaskSn.incrementAndGet();
    final int expectedApplyTaskSN = applyTaskSn.incrementAndGet();
    downloadCancelable.cancel(); // cancel previous unfinished download task if necessary

    // The new cancelable is stored only after the old one is cancelled, so it is the only one a
    // later call will cancel.
    final DownloadTaskCancelable taskCancelable = new DownloadTaskCancelable("downloadAndApplyLook");
    downloadCancelable = taskCancelable;

    LookHandler.trackCancelable(taskCancelable);
    // Download on the download thread, build and render on the apply thread, result or any stage's
    // error delivered on the main thread.
    final Disposable downloadPipeResult =
        Single.fromCallable(JewelryDownloadCallable.create(this, expectedDownloadTaskSN, lookGuid, cacheStrategy, callback, taskCancelable))
            .subscribeOn(downloadScheduler)
            .observeOn(applyScheduler)
            .map(LookApplyFunction2.create(this, expectedApplyTaskSN, lookGuid))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(JewelryApplyConsumer.create(this, lookGuid, callback),
                    DownloadErrorConsumer6.create(this, lookGuid, callback));

    dataSource.add(downloadPipeResult);
    return taskCancelable;
  }

  /**
   * Forwards to the delegate with a null callback replaced by NOP; neither sequence number is
   * touched.
   */
  @Override
  public Cancelable apply(List<VtoSetting> settings,
                          ApplyCallback callback) {
    return delegate.applyVtoSettings(settings, orNopApplyCallback(callback));
  }

  /**
   * Each instance creates its own two single-thread executors, threads named from logTag, and a
   * JEWELRY delegate sharing logTag, dataSource and the listener.
   */
  public AbstractJewelryApplier(String logTag,
                                CompositeDisposable dataSource,
                                TryoutEvent.TryoutPage effectListener) {
    this.logTag = logTag;
    this.dataSource = dataSource;
    this.effectListener = effectListener;
    this.downloadScheduler = Schedulers.from(
        Executors.newSingleThreadExecutor(new ThreadFactoryBuilder().setNameFormat(logTag + "#downloadTaskExecutor").build()));
    this.applyScheduler = Schedulers.from(
        Executors.newSingleThreadExecutor(new ThreadFactoryBuilder().setNameFormat(logTag + "#applyTaskExecutor").build()));
    this.delegate = new JewelryVtoHandler(this, logTag, dataSource, PerfectEffect.JEWELRY, effectListener);
  }

  /**
   * Used by the apply and clear forwards; getEffectIds and getProductIds pass their callback
   * through unchanged.
   */
  public static ApplyCallback orNopApplyCallback(ApplyCallback callback) {
    if (callback != null) {
      return callback;
    }
    return ApplyCallback.NOP;
  }

  /**
   * Only forwards to the delegate's logCaptureEvent; nothing else is released here.
   */
  public final void releaseDelegate() {
    delegate.logCaptureEvent();
  }

  // called at the start of every look apply
  public abstract void prepareApplier();

  /**
   * Keeps only RING, BRACELET and WATCH effects, in look order: a look with a ring, a watch and
   * one effect of any other mode yields two items, ring first. A null external pattern guid throws
   * and fails the apply.
   */
  public final List<EffectBuilder> buildEffects(final YMKPrimitiveData.Look look) {
    final List<EffectBuilder> effects = new ArrayList<>();
    for (final YMKPrimitiveData.Effect effect : look.getEffects()) {
      if (BeautyMode.RING == effect.getBeautyMode()) {
        final String lookKey = look.getLookKey();
        final String patternGuid = effect.getExternalPatternGuid();
        Objects.requireNonNull(patternGuid, "pattern guid should not be null.");
        effects.add(toRingEffectItem(effect, patternGuid, lookKey));
      } else if (BeautyMode.BRACELET == effect.getBeautyMode() || BeautyMode.WATCH == effect.getBeautyMode()) {
        final String lookKey = look.getLookKey();
        final String patternGuid = effect.getExternalPatternGuid();
        Objects.requireNonNull(patternGuid, "pattern guid should not be null.");
        effects.add(toWristEffectItem(effect, patternGuid, lookKey));
      }
    }
    return effects;
  }

  /**
   * With expected 5 and current 6 it throws "currentApplyTaskSN(6) != expectedApplyTaskSN(5)",
   * which the look error handlers treat as a silent cancel.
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

  /**
   * Implemented by subclasses to render a list of effect items into a bitmap future.
   */
  public abstract ListenableFuture<Bitmap> renderEffects(List<EffectBuilder> effects);

  @Override
  public void applyEffectIds(List<EffectId> effectIds, ApplyCallback callback) {
    delegate.applyEffectIds(effectIds, orNopApplyCallback(callback));
  }

  /**
   * Builds the bitmap synchronously through the delegate; both look paths call it on the apply
   * thread, and an absent result reaches onSuccess as null.
   */
  public final Optional<Bitmap> applyEffectList(List<EffectBuilder> effectItems) {
    return delegate.buildResult(effectItems);
  }

  /**
   * Implemented by subclasses to provide the image that effects are applied to.
   */
  public abstract ListenableFuture<Bitmap> loadBitmap();

  /**
   * Forwards effect ids with their ring positions to the delegate, with a null callback replaced
   * by NOP.
   */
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
   * Each setting is built alone through a singleton list by the builder for its SKU's category,
   * and results are appended in settings order; settings that are not ring, bracelet or watch are
   * skipped.
   */
  public static void collectSettingEffects(AbstractJewelryApplier applier, List settings, List allEffects) {
    for (final VtoSetting setting : (List<VtoSetting>) settings) {
      final Sku sku = ApplyEffectUtility.getSkuForSetting(setting);
      final List<EffectBuilder> oneSettingEffect;
      if (TemplateBeautyModeChecker.getCategory(sku.getFeatureType()) == MakeupCategory.RING) {
        oneSettingEffect = RingApplierBase.buildRingEffects(Collections.singletonList(setting));
      } else if (TemplateBeautyModeChecker.getCategory(sku.getFeatureType()) == MakeupCategory.BRACELET) {
        oneSettingEffect = BraceletApplierBase.buildBraceletEffects(Collections.singletonList(setting));
      } else if (TemplateBeautyModeChecker.getCategory(sku.getFeatureType()) == MakeupCategory.WATCH) {
        oneSettingEffect = WatchVtoApplierBase.toWatchEffects(Collections.singletonList(setting));
      } else {
        continue;
      }
      allEffects.addAll(oneSettingEffect);
    }
  }

  /**
   * Reports every throwable to the callback, unlike the look handlers below, which silence
   * LightweightException.
   */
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
    // Any other error, such as a null download result or a failed category check in downloadLook,
    // reaches the callback.
    if (throwable instanceof LightweightException) {
      Logger2.warn(applier.logTag, "[downloadAndApplyLook] task canceled. lookGuid=" + lookGuid, throwable);
      // canceled task, not reported to the callback
    } else {
      Logger2.error(applier.logTag, "[downloadAndApplyLook] failed. lookGuid=" + lookGuid, throwable);
      callback.onFailure(throwable);
    }
  }

  /**
   * An absent Optional is passed to onSuccess as a null bitmap.
   */
  public static void onDownloadAndApplySuccess(
          final AbstractJewelryApplier applier,
          final String lookGuid,
          final DownloadAndApplyCallback callback,
          final Optional bitmap) throws Exception {
    Logger2.info(applier.logTag, "[downloadAndApplyLook] complete. lookGuid=" + lookGuid);
    callback.onSuccess((Bitmap) bitmap.orNull());
  }

  /**
   * Same filtering as onDownloadAndApplyError, logged under [applyLookGuid]; a
   * LookNotFoundException is not a LightweightException, so it is reported.
   */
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

  /**
   * As in onDownloadAndApplySuccess, an absent result reaches onSuccess as null.
   */
  public static void onApplyLookGuidSuccess(
          final AbstractJewelryApplier applier,
          final String lookGuid,
          final DownloadAndApplyCallback callback,
          final Optional bitmap) throws Exception {
    Logger2.info(applier.logTag, "[applyLookGuid] complete. lookGuid=" + lookGuid);
    callback.onSuccess((Bitmap) bitmap.orNull());
  }

  /**
   * Runs on the download thread; the sequence check happens before the download starts, so a
   * superseded call never begins downloading.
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
    // blockingGet holds the single download thread until the look arrives, so a newer download
    // waits behind it; a null result throws.
    final YMKPrimitiveData.Look lookData = Objects.requireNonNull(
            ApplyEffectUtility.getDownloadAndApplyLookSingle(lookGuid, cacheStrategy, imageSource,
                    DownloadProgressForwarder.create(callback), taskCancelable).blockingGet());
    // The look must be stored with the JEWELRY category; a look missing from the database gives a
    // null category and also fails this check.
    Preconditions.checkState(
            categoryOf(lookGuid) == MakeupLook.Category.JEWELRY,
            "This is not a nail look.");
    return lookData;
  }

  /**
   * Cache-only path, run on the apply thread; a look absent from the cache fails with
   * LookNotFoundException.
   */
  public static Optional applyLookFromDatabase(
          AbstractJewelryApplier applier,
          int expectedApplyTaskSN,
          String lookGuid) throws Exception {
    applier.checkApplyTask(expectedApplyTaskSN);

    final Optional<YMKPrimitiveData.Look> lookActiveCheckable = ApplyEffectUtility.findCachedLook(lookGuid);
    if (!lookActiveCheckable.isPresent()) {
      throw new LookNotFoundException("Look guid=" + lookGuid + " is not in database.");
    }

    final YMKPrimitiveData.Look look = lookActiveCheckable.get();
    Preconditions.checkState(
            categoryOf(lookGuid) == MakeupLook.Category.JEWELRY,
            "This is not a jewelry look.");

    final List<EffectBuilder> effects = applier.buildEffects(look);

    final TryoutEvent rendering = new TryoutEvent(BeautyFeature.Jewelry, applier.effectListener);

    // rings and bracelets are each merged into a single effect for the look parameters
    final List<EffectBuilder> lookEffects = new ArrayList<>();
    final List<EffectBuilder> ringEffects = new ArrayList<>();
    final List<EffectBuilder> braceletEffects = new ArrayList<>();
    // Watches and other effects pass through unchanged; for two rings and one watch the event gets
    // [watch, merged ring], while the render below still receives all three unmerged items.
    for (EffectBuilder item : effects) {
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
      EffectBuilder merged = ContentLoader.mergeEffects(ringEffects, PerfectEffect.RING);
      // When merging returns null, that group contributes nothing to the event parameters.
      if (merged != null) {
        lookEffects.add(merged);
      }
    }
    if (!braceletEffects.isEmpty()) {
      EffectBuilder merged = ContentLoader.mergeEffects(braceletEffects, PerfectEffect.BRACELET);
      if (merged != null) {
        lookEffects.add(merged);
      }
    }
    LookParamsBuilder.fillJewelryLookParams(lookEffects, rendering);
    // The event is sent before rendering, so it goes out even when the render yields no bitmap.
    rendering.withBaseFields().send();

    return applier.applyEffectList(effects);
  }

  /**
   * Download path's map step, run on the apply thread; unlike the database path, the event gets
   * the look guid and the effects unmerged.
   */
  public static Optional applyLookData(
          AbstractJewelryApplier applier,
          int expectedApplyTaskSN,
          String lookGuid,
          YMKPrimitiveData.Look lookData) throws Exception {
    applier.checkApplyTask(expectedApplyTaskSN);

    final List<EffectBuilder> effects = applier.buildEffects(lookData);

    final TryoutEvent rendering = new TryoutEvent(BeautyFeature.Jewelry, applier.effectListener);
    rendering.putLookGuid(lookGuid);
    LookParamsBuilder.fillJewelryLookParams(effects, rendering);
    rendering.withBaseFields().send();

    return applier.applyEffectList(effects);
  }

  /**
   * The category of the stored look (its metadata in the DB), or null when it is not stored.
   */
  public static MakeupLook.Category categoryOf(String lookGuid) {
    final MakeupItem item = MakeupDao.getById(YMKDatabase.getReadableDatabase(), lookGuid);
    return item == null ? null : item.getCategory();
  }

  /**
   * A ring of a look: its 3D object from the pattern's first mask, its distance ratios and finger
   * from the effect's settings (else the mask's), and the look's key as its look GUID.
   */
  public static EffectBuilder toRingEffectItem(YMKPrimitiveData.Effect effect, String patternGuid, String lookKey) {
    // Takes the first mask record, so a pattern with no mask records throws and fails the apply.
    final PatternRecord template = RelatedPatternDao.getMaskRecords(YMKDatabase.getReadableDatabase(), patternGuid).get(0);
    final NailStyle.NailEffectParams settings = effect.getSettings();
    // A setting value is used only when non-empty; null settings or an empty string fall back to
    // the mask's extra value.
    final String back = settings != null && !TextUtils.isEmpty(settings.getObjectDistanceRatioBack())
        ? settings.getObjectDistanceRatioBack() : template.getExtraValue("object_distance_ratio_back");
    final String palm = settings != null && !TextUtils.isEmpty(settings.getObjectDistanceRatioPalm())
        ? settings.getObjectDistanceRatioPalm() : template.getExtraValue("object_distance_ratio_palm");
    final String position = settings != null && !TextUtils.isEmpty(settings.getPosition())
        ? settings.getPosition() : template.getExtraValue("position");
    // 0.0f is the fallback given to parseFloatOr for both ratios.
    return EffectBuilder.builder(PerfectEffect.RING, "N/A", patternGuid)
        .objectPath(template.getFirstObbPath())
        .distanceRatioBack(TemplateConsts.parseFloatOr(back, 0.0f))
        .distanceRatioPalm(TemplateConsts.parseFloatOr(palm, 0.0f))
        .objectConfig(template.getExtraValue("object_config"))
        .ringPosition(RingPosition.of(position))
        .setLookGuid(lookKey)
        .build();
  }

  /**
   * A watch or bracelet of a look: its 3D model from the pattern's first mask, its distance ratio
   * from the effect's settings (else the mask's), and the look's key as its look GUID.
   */
  public static EffectBuilder toWristEffectItem(YMKPrimitiveData.Effect effect, String patternGuid, String lookKey) {
    // As for rings, only the first mask record is read, and an empty record list throws.
    final PatternRecord template = RelatedPatternDao.getMaskRecords(YMKDatabase.getReadableDatabase(), patternGuid).get(0);
    final NailStyle.NailEffectParams settings = effect.getSettings();
    final String ratio = settings != null && !TextUtils.isEmpty(settings.getObjectDistanceRatio())
        ? settings.getObjectDistanceRatio() : template.getExtraValue("object_distance_ratio");
    // Any mode other than WATCH becomes BRACELET; buildEffects only calls this for BRACELET or
    // WATCH.
    final PerfectEffect wrist = effect.getBeautyMode() == BeautyMode.WATCH ? PerfectEffect.WATCH : PerfectEffect.BRACELET;
    return EffectBuilder.builder(wrist, "N/A", patternGuid)
        .modelId(template.getFirstObbPath())
        .objectDistanceRatio(TemplateConsts.parseFloatOr(ratio, 0.0f))
        .wearMode(template.getExtraValue("wear_mode"))
        .setLookGuid(lookKey)
        .build();
  }
}
