/*
 * Connects the watch applier API to one ContentLoader delegate, built in the constructor with
 * PerfectEffect.WATCH, and turns VtoSettings into watch EffectBuilders. apply, applyEffectIds and
 * clearAllEffects replace a null callback with ApplyCallback.NOP before forwarding, while
 * getEffectIds and getProductIds pass their callbacks through unchanged. toWatchEffects reads SKU
 * items and mask records from the readable YMK database. Subclasses supply rendering and dispose.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.persistence.template.TemplateBeautyModeChecker;
import com.renvivel.perfectlib.persistence.template.PatternRecord;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.ItemSubType;
import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.thirdparty.io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import app.beauty.MakeupCategory;
import app.makeup.params.TryoutEvent;
import app.related.RelatedPatternDao;
import app.sku.Sku;
import app.sku.SkuItem;
import app.sku.SkuItemDao;
import app.template.TemplateConsts;
import app.template.makeup.MakeupItem;
import jewelry.EffectBuilder;

public abstract
class WatchVtoApplierBase extends WatchVtoApplier {
    public final ContentLoader delegate;

    /**
     * The delegate receives this applier, the log tag, the disposable bag and the page settings,
     * and every forwarding method below uses this one delegate.
     */
    public WatchVtoApplierBase(final String logTag, final CompositeDisposable disposableBag, final TryoutEvent.TryoutPage arRenderingSettings) {
        this.delegate = new WatchVtoApplier2(this, logTag, disposableBag, PerfectEffect.WATCH, arRenderingSettings);
    }

    /**
     * Returns the given callback, or the no-op callback when it is null.
     */
    public static WatchVtoApplier.ApplyCallback nonNullCallback(final WatchVtoApplier.ApplyCallback applyCallback) {
        // Example: nonNullCallback(null) returns ApplyCallback.NOP, so callers can forward the
        // result without checking for null.
        final WatchVtoApplier.ApplyCallback applyCallback2;
        if (applyCallback != null) {
            applyCallback2 = applyCallback;
        }
        else {
            applyCallback2 = WatchVtoApplier.ApplyCallback.NOP;
        }
        return applyCallback2;
    }

    // Builds the effect items of the first usable watch setting; sku set settings add their items and go on.
    public static List<EffectBuilder> toWatchEffects(final List<VtoSetting> vtoSettings) {
        final List<EffectBuilder> effects = new ArrayList<EffectBuilder>();
        for (final VtoSetting vtoSetting : vtoSettings) {
            final Sku skuForSetting = ApplyEffectUtility.getSkuForSetting(vtoSetting);
            // Settings whose SKU feature type maps to another category are skipped.
            // getSkuForSetting must return a non-null Sku, since its feature type is read at once.
            if (TemplateBeautyModeChecker.getCategory(skuForSetting.getFeatureType()) != MakeupCategory.WATCH) {
                continue;
            }
            // A setting with an empty skuGuid whose SKU guid equals SKU_SET_SKU_ID, ignoring case,
            // stands for a set. All items built from skuSetGuid are added and the loop goes on, so
            // several set settings can add up.
            if (TextUtils.isEmpty(vtoSetting.skuGuid) && "SKU_SET_SKU_ID".equalsIgnoreCase(skuForSetting.getSkuGuid())) {
                final List<EffectBuilder> buildEffectItems = ApplyEffectUtility.buildEffectItems(PerfectEffect.of(BeautyMode.WATCH, ItemSubType.NONE), vtoSetting.skuSetGuid);
                effects.addAll(buildEffectItems);
                continue;
            }
            // An item guid that is not in the database skips the setting instead of failing.
            final Optional<SkuItem> skuItemResult = SkuItemDao.findByItemGuid(YMKDatabase.getReadableDatabase(), vtoSetting.skuGuid);
            if (!skuItemResult.isPresent()) {
                continue;
            }
            final SkuItem skuItem = skuItemResult.get();
            final String guid = skuItem.getPatternInfo().patternGeneral.guid;
            final MakeupItem.MaskEntry patternMask;
            // patternInfo must be present, since patternGeneral is read without a check, but
            // pattern may be null, which leaves no mask.
            if (skuItem.getPatternInfo().pattern != null) {
                patternMask = skuItem.getPatternInfo().pattern.patternMask;
            }
            else {
                patternMask = null;
            }
            // Only the first mask record for the pattern guid is used, so the list must hold at
            // least one record.
            final PatternRecord template = RelatedPatternDao.getMaskRecords(YMKDatabase.getReadableDatabase(), guid).get(0);
            // A non-empty ratio on the mask wins. Otherwise the template's object_distance_ratio
            // extra value is used, and parseFloatOr is given 0.0f as its fallback.
            final String ratio = patternMask != null && !patternMask.attr_object_distance_ratio.isEmpty()
                    ? patternMask.attr_object_distance_ratio : template.getExtraValue("object_distance_ratio");
            effects.add(EffectBuilder.builder(PerfectEffect.WATCH, vtoSetting.productGuid, vtoSetting.skuGuid).modelId(template.getFirstObbPath())
                    .objectDistanceRatio(TemplateConsts.parseFloatOr(ratio, 0.0f)).wearMode(template.getExtraValue("wear_mode")).build());
            // Only one item-based watch effect is built. For settings [set A, watch B, watch C],
            // the result is A's items then B's, and C is never read.
            break;
        }
        // Thrown when no setting produced an effect, for example on an empty list or when no watch
        // setting had a database item.
        if (effects.isEmpty()) {
            throw new IllegalStateException("No valid watch VtoSetting");
        }
        return effects;
    }

    @Override
    public Cancelable apply(final List<VtoSetting> vtoSettings, final WatchVtoApplier.ApplyCallback applyCallback) {
        // Returns the Cancelable that the delegate's applyVtoSettings gives back.
        return this.delegate.applyVtoSettings(vtoSettings, nonNullCallback(applyCallback));
    }

    @Override
    public void applyEffectIds(final List<EffectId> effectIds, final WatchVtoApplier.ApplyCallback applyCallback) {
        this.delegate.applyEffectIds(effectIds, nonNullCallback(applyCallback));
    }

    @Override
    public void clearAllEffects(final WatchVtoApplier.ApplyCallback applyCallback) {
        this.delegate.clearEffects(nonNullCallback(applyCallback));
    }

    public abstract ListenableFuture<Bitmap> renderEffects(final List<EffectBuilder> effects);

    public abstract void dispose();

    public abstract ListenableFuture<Bitmap> renderBitmap();

    @Override
    public void getEffectIds(final WatchVtoApplier.EffectIdCallback effectIdCallback) {
        this.delegate.getEffectIds(effectIdCallback);
    }

    @Override
    public void getProductIds(final WatchVtoApplier.ProductIdCallback productIdCallback) {
        this.delegate.getProductIds(productIdCallback);
    }

    public void onCleared() {
    }

    /**
     * Logs the capture event of the applied watch (a picture was taken).
     */
    public final void stopEffects() {
        this.delegate.logCaptureEvent();
    }

}
