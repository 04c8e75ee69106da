package com.renvivel.perfectlib;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.persistence.template.TemplateBeautyModeChecker;
import com.renvivel.perfectlib.persistence.template.TemplateFactory;
import com.renvivel.perfectlib.persistence.template.TemplateJson;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.ItemSubType;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

/**
 * Watch applier whose public calls all go to one delegate, with null apply callbacks swapped for
 * the no-op one.
 */
public abstract
class WatchVtoApplierBase extends WatchVtoApplier {
    public final ContentLoader delegate;

    public WatchVtoApplierBase(final String s, final SessionOptions.DisposableBag disposableBag, final ArRendering.ArRenderingCallback.ArRenderingSettings arRenderingSettings) {
        // The delegate gets this instance and the WATCH effect, so it can call back into the
        // abstract render methods.
        this.delegate = new WatchVtoApplier2(this, s, disposableBag, PerfectEffect.WATCH, arRenderingSettings);
    }

    /**
     * Returns the given callback, or the no-op callback when it is null.
     */
    public static WatchVtoApplier.ApplyCallback nonNullCallback(final WatchVtoApplier.ApplyCallback applyCallback) {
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
    public static List<EffectModel.EffectItem> toWatchEffects(final List<VtoSetting> list) {
        final List<EffectModel.EffectItem> list2 = new ArrayList<EffectModel.EffectItem>();
        for (final VtoSetting vtoSetting : list) {
            final SkuInfoHolder.LogEvent skuForSetting = ApplyEffectUtility.getSkuForSetting(vtoSetting);
            if (TemplateBeautyModeChecker.getContentType(skuForSetting.getType()) != ContentModels.ContentItem.WATCH) {
                continue;
            }
            // A setting with no sku guid whose sku reports the sku set marker id stands for a
            // whole sku set; its items are added and the loop keeps scanning.
            if (TextUtils.isEmpty(vtoSetting.skuGuid) && "SKU_SET_SKU_ID".equalsIgnoreCase(skuForSetting.getSkuGuid())) {
                final List<EffectModel.EffectItem> buildEffectItems = ApplyEffectUtility.buildEffectItems(PerfectEffect.of(BeautyMode.WATCH, ItemSubType.NONE), vtoSetting.skuSetGuid);
                list2.addAll(buildEffectItems);
                continue;
            }
            final NetworkResults.ActiveCheckable<SkuInfoHolder.SkuItem> skuItemResult = SkuInfoHolder.SkuItemRepository.findByItemGuid(YMKDatabase.getReadableDatabase2(), vtoSetting.skuGuid);
            if (!skuItemResult.isPresent()) {
                continue;
            }
            final SkuInfoHolder.SkuItem skuItem = skuItemResult.get();
            final String guid = skuItem.getPatternInfo().patternGeneral.guid;
            final PatternItem.PatternDefinition.MaskEntry patternMask;
            if (skuItem.getPatternInfo().pattern != null) {
                patternMask = skuItem.getPatternInfo().pattern.patternMask;
            }
            else {
                patternMask = null;
            }
            // Only the first template of the pattern is read, so the pattern must have at least
            // one.
            final TemplateModels.PatternTemplate template = (TemplateModels.PatternTemplate)TemplateJson.getTemplates(guid).get(0);
            // A non-empty distance ratio on the pattern mask wins over the template's ratio; a
            // ratio that does not parse becomes 0.0f.
            final String ratio = patternMask != null && !patternMask.attr_object_distance_ratio.isEmpty()
                    ? patternMask.attr_object_distance_ratio : template.getObjectDistanceRatio();
            list2.add(EffectModel.EffectItem.builder(PerfectEffect.WATCH, vtoSetting.productGuid, vtoSetting.skuGuid).modelId(template.getModelId())
                    .objectDistanceRatio(TemplateFactory.parseFloat(ratio, 0.0f)).wearMode(template.getWearMode()).build());
            // Stops at the first single sku watch, so later settings are ignored.
            break;
        }
        if (list2.isEmpty()) {
            throw new IllegalStateException("No valid watch VtoSetting");
        }
        return list2;
    }

    @Override
    public Cancelable apply(final List<VtoSetting> list, final WatchVtoApplier.ApplyCallback applyCallback) {
        return this.delegate.applyVtoSettings(list, nonNullCallback(applyCallback));
    }

    @Override
    public void applyEffectIds(final List<EffectId> list, final WatchVtoApplier.ApplyCallback applyCallback) {
        this.delegate.applyEffectIds(list, nonNullCallback(applyCallback));
    }

    @Override
    public void clearAllEffects(final WatchVtoApplier.ApplyCallback applyCallback) {
        this.delegate.clearEffects(nonNullCallback(applyCallback));
    }

    public abstract ListenableFuture<Bitmap> renderEffects(final List<EffectModel.EffectItem> p0);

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
     * Although named stop, this only restarts the delegate's subscription.
     */
    public final void stopEffects() {
        this.delegate.startSubscription();
    }

}
