/*
 * Bridges the bracelet try-on API onto a ContentLoader. The constructor creates one BraceletEffect
 * bound to this object, and every apply, clear and query call is forwarded to it. Apply and clear
 * calls first pass their callback through nonNullCallback, while the two id queries forward theirs
 * untouched. buildBraceletEffects turns settings into EffectBuilder lists, reading SKU items and
 * mask records from the readable database. Subclasses supply release, the preview bitmap and the
 * thumbnail.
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

public abstract class BraceletApplierBase extends BraceletVtoApplier {

    /**
     * Created once in the constructor and never replaced; it is the only target of the delegating
     * methods below.
     */
    public final ContentLoader applier;

    public BraceletApplierBase(String tag, CompositeDisposable bag, TryoutEvent.TryoutPage settings) {
        applier = new BraceletEffect(this, tag, bag, PerfectEffect.BRACELET, settings);
    }

    /**
     * Replaces a null callback with ApplyCallback.NOP, so the loader can invoke it without null
     * checks.
     */
    public static ApplyCallback nonNullCallback(ApplyCallback callback) {
        if (callback != null) {
            return callback;
        }
        return ApplyCallback.NOP;
    }

    /**
     * Collects effects for bracelet settings only. Each set setting adds all of its set's effects
     * and the loop continues. The first single-SKU setting whose item is found in the database
     * adds one effect and ends the loop, so later settings are ignored. Settings whose SKU item is
     * missing are skipped.
     */
    public static List<EffectBuilder> buildBraceletEffects(List<VtoSetting> vtoSettings) {
        List<EffectBuilder> list = new ArrayList<>();
        for (VtoSetting vtoSetting : vtoSettings) {
            Sku item = ApplyEffectUtility.getSkuForSetting(vtoSetting);
            if (TemplateBeautyModeChecker.getCategory(item.getFeatureType()) != MakeupCategory.BRACELET) {
                continue;
            }

            // A setting counts as a set if its skuSetGuid is valid, or if it has no skuGuid and
            // its SKU's guid equals SKU_SET_SKU_ID, ignoring case.
            if (ContentLoader.isValidGuid(vtoSetting.skuSetGuid)
                || (TextUtils.isEmpty(vtoSetting.skuGuid)
                && "SKU_SET_SKU_ID".equalsIgnoreCase(item.getSkuGuid()))) {
                List<EffectBuilder> temp = ApplyEffectUtility.buildEffectItems(PerfectEffect.of(BeautyMode.BRACELET, ItemSubType.NONE), vtoSetting.skuSetGuid);
                list.addAll(temp);
                continue;
            }

            Optional<SkuItem> first = SkuItemDao.findByItemGuid(YMKDatabase.getReadableDatabase(), vtoSetting.skuGuid);
            if (!first.isPresent()) {
                continue;
            }
            SkuItem skuItem = first.get();
            String pId = skuItem.getPatternInfo().patternGeneral.guid;
            MakeupItem.MaskEntry maskEntry = skuItem.getPatternInfo().pattern == null ? null : skuItem.getPatternInfo().pattern.patternMask;
            List<PatternRecord> templates = RelatedPatternDao.getMaskRecords(YMKDatabase.getReadableDatabase(), pId);
            // The first mask record of the pattern supplies the model path, the wear mode and the
            // fallback distance ratio.
            PatternRecord template = templates.get(0);
            // The mask's own ratio wins only when a mask exists and its ratio is non-empty. For
            // example, a mask ratio of "" with a record value of "1.2" yields "1.2".
            String category = maskEntry == null || maskEntry.attr_object_distance_ratio.isEmpty() ? template.getExtraValue("object_distance_ratio") : maskEntry.attr_object_distance_ratio;

            // The chosen ratio string is parsed with 0f passed as the fallback.
            EffectBuilder effect = EffectBuilder.builder(PerfectEffect.BRACELET, vtoSetting.productGuid, vtoSetting.skuGuid)
                    .modelId(template.getFirstObbPath())
                    .objectDistanceRatio(TemplateConsts.parseFloatOr(category, 0f))
                    .wearMode(template.getExtraValue("wear_mode"))
                    .build();
            list.add(effect);
            // only the first matching setting is used
            break;
        }

        // Throws when no bracelet setting produced an effect, including for an empty settings
        // list, so callers never get an empty list back.
        if (list.isEmpty()) {
            throw new IllegalStateException("No valid bracelet VtoSetting");
        }
        return list;
    }

    /**
     * Logs the capture event of the applied effects (a picture was taken).
     */
    public final void reset() {
        applier.logCaptureEvent();
    }

    public abstract void release();

    public void onInitialize() {
    }

    @Override public Cancelable apply(List<VtoSetting> vtoSettings,
                                      ApplyCallback applyCallback) {
        return applier.applyVtoSettings(vtoSettings, nonNullCallback(applyCallback));
    }

    @Override public void applyEffectIds(List<EffectId> effectIds,
                                         ApplyCallback applyCallback) {
        applier.applyEffectIds(effectIds, nonNullCallback(applyCallback));
    }

    @SuppressWarnings("WeakerAccess") @Override public void clearAllEffects(ApplyCallback applyCallback) {
        applier.clearEffects(nonNullCallback(applyCallback));
    }

    @Override public void getProductIds(ProductIdCallback callback) {
        applier.getProductIds(callback);
    }

    @Override public void getEffectIds(EffectIdCallback callback) {
        applier.getEffectIds(callback);
    }

    public abstract ListenableFuture<Bitmap> createPreviewBitmap(List<EffectBuilder> effects);

    public abstract ListenableFuture<Bitmap> createThumbnail();
}
