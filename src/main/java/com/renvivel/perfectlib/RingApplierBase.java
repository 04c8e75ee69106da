/*
 * A base for ring try-on appliers. Applying, clearing and ID queries are forwarded to a
 * GalreTiaApplier2 delegate built for PerfectEffect.RING, and a null callback is replaced with a
 * no-op before it reaches the delegate. Two static helpers walk VtoSettings in order and turn them
 * into ring EffectBuilders. For each setting they look up the SKU, skip non-ring categories,
 * expand SKU sets, and read the pattern's mask record from the readable database to get the model
 * path, distance ratios and config. The helpers differ only in where the ring position comes from.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.ItemSubType;
import com.renvivel.perfectlib.persistence.template.PatternRecord;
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

public abstract class RingApplierBase extends GalreTiaApplier {
    /**
     * The delegate is created once per instance with this object, the tag and PerfectEffect.RING,
     * and every public operation below goes through it.
     */
    public RingApplierBase(String str, CompositeDisposable disposableBag, TryoutEvent.TryoutPage arRenderingSettings) {
        delegate = new GalreTiaApplier2(this, str, disposableBag, PerfectEffect.RING, arRenderingSettings);
    }

    /**
     * Logs the capture event of the applied rings (a picture was taken).
     */
    public final void clearState() {
        delegate.logCaptureEvent();
    }

    public void onReset() {
    }

    public abstract void onRelease();

    public abstract ListenableFuture<Bitmap> getLoadedBitmap();

    public abstract ListenableFuture<Bitmap> renderBitmap(List<EffectBuilder> list);

    public void getProductIds(GalreTiaApplier.ProductIdCallback productIdCallback) {
        delegate.getProductIds(productIdCallback);
    }

    public void getEffectIds(GalreTiaApplier.EffectIdCallback effectIdCallback) {
        delegate.getEffectIds(effectIdCallback);
    }

    public Cancelable apply(List<VtoSetting> list, GalreTiaApplier.ApplyCallback applyCallback) {
        return delegate.applyVtoSettings(list, nonNullCallback(applyCallback));
    }

    public Cancelable setRingPositionAndApply(List<EffectId> list, List<RingPosition> list2, GalreTiaApplier.ApplyCallback applyCallback) {
        return delegate.applyEffectIdsWithPositions(list, list2, nonNullCallback(applyCallback));
    }

    public void applyEffectIds(List<EffectId> list, GalreTiaApplier.ApplyCallback applyCallback) {
        delegate.applyEffectIds(list, nonNullCallback(applyCallback));
    }

    public void clearAllEffects(GalreTiaApplier.ApplyCallback applyCallback) {
        delegate.clearEffects(nonNullCallback(applyCallback));
    }

    /**
     * Substitutes ApplyCallback.NOP for null, so every delegate call gets a non-null callback and
     * callers may pass null to ignore results.
     */
    public static GalreTiaApplier.ApplyCallback nonNullCallback(GalreTiaApplier.ApplyCallback applyCallback) {
        return applyCallback != null ? applyCallback : GalreTiaApplier.ApplyCallback.NOP;
    }

    /**
     * Builds ring effects in which each resolved single-SKU effect takes the first position in
     * list2. At most one single-SKU effect is built, but set expansions that come before it are
     * kept; if nothing was built, IllegalStateException is thrown. Example: settings [set A with 3
     * items, sku B, sku C] give the 3 set effects plus B at list2.get(0), and C is never read.
     * list2 must be non-empty whenever a single SKU resolves.
     */
    public static List<EffectBuilder> buildRingEffectsWithPosition(List<VtoSetting> list, List<RingPosition> list2) {
        ArrayList arrayList = new ArrayList();
        for (VtoSetting setting : list) {
            Sku logEvent = ApplyEffectUtility.getSkuForSetting(setting);
            // Non-ring settings are skipped, so a list that mixes ring settings with other
            // categories is accepted.
            if (com.renvivel.perfectlib.persistence.template.TemplateBeautyModeChecker.getCategory(logEvent.getFeatureType()) != MakeupCategory.RING) continue;
            // A setting without a SKU that points at a SKU set expands into the whole set
            if (TextUtils.isEmpty(setting.skuGuid) && "SKU_SET_SKU_ID".equalsIgnoreCase(logEvent.getSkuGuid())) {
                // The set items are built from the set GUID and appended whole, and the loop
                // continues so later settings still count.
                arrayList.addAll(ApplyEffectUtility.buildEffectItems(PerfectEffect.of(BeautyMode.RING, ItemSubType.NONE), setting.skuSetGuid));
                continue;
            }
            // A SKU GUID with no database row is skipped silently rather than failing.
            Optional<SkuItem> activeCheckable = SkuItemDao.findByItemGuid(YMKDatabase.getReadableDatabase(), setting.skuGuid);
            if (!activeCheckable.isPresent()) continue;
            SkuItem skuItem = activeCheckable.get();
            String string = skuItem.getPatternInfo().patternGeneral.guid;
            // The mask entry is optional. When the pattern is absent it stays null, and the ratios
            // below fall back to the pattern record.
            MakeupItem.MaskEntry maskEntry = null;
            if (skuItem.getPatternInfo().pattern != null) {
                maskEntry = skuItem.getPatternInfo().pattern.patternMask;
            }
            // Only the first mask record for the pattern GUID is used.
            PatternRecord patternTemplate = RelatedPatternDao.getMaskRecords(YMKDatabase.getReadableDatabase(), string).get(0);
            // A non-empty mask attribute takes priority over the record's extra value. For
            // example, a mask back ratio of "" and a record value of "0.5" give "0.5". The text is
            // then parsed with 0.0f passed as the fallback.
            String str = maskEntry != null && !maskEntry.attr_object_distance_ratio_back.isEmpty() ? maskEntry.attr_object_distance_ratio_back : patternTemplate.getExtraValue("object_distance_ratio_back");
            String string2 = maskEntry != null && !maskEntry.attr_object_distance_ratio_palm.isEmpty() ? maskEntry.attr_object_distance_ratio_palm : patternTemplate.getExtraValue("object_distance_ratio_palm");
            // The ring position is always list2's first element, however many settings or
            // positions there are.
            arrayList.add(EffectBuilder.builder(PerfectEffect.RING, setting.productGuid, setting.skuGuid).objectPath(patternTemplate.getFirstObbPath())
                    .distanceRatioBack(TemplateConsts.parseFloatOr(str, 0.0f))
                    .distanceRatioPalm(TemplateConsts.parseFloatOr(string2, 0.0f))
                    .objectConfig(patternTemplate.getExtraValue("object_config")).ringPosition(list2.get(0)).build());
            // Stops after the first resolved single SKU, so each call builds at most one such
            // effect.
            break;
        }
        // Thrown when no setting produced an effect, which includes an empty input list.
        if (arrayList.isEmpty()) throw new IllegalStateException("No valid ring VtoSetting");
        return arrayList;
    }

    /**
     * Resolves settings the same way as buildRingEffectsWithPosition, with the same stop after the
     * first single SKU and the same exception on an empty result. The difference is that each
     * single-SKU effect takes its position from the setting: a RingParameter's ringPosition if
     * there is one, otherwise the mask's attr_position, otherwise RING_FINGER when there is no
     * mask.
     */
    public static List<EffectBuilder> buildRingEffects(List<VtoSetting> list) {
        ArrayList arrayList = new ArrayList();
        for (VtoSetting setting : list) {
            Sku logEvent = ApplyEffectUtility.getSkuForSetting(setting);
            if (com.renvivel.perfectlib.persistence.template.TemplateBeautyModeChecker.getCategory(logEvent.getFeatureType()) != MakeupCategory.RING) continue;
            // A setting without a SKU that points at a SKU set expands into the whole set
            if (TextUtils.isEmpty(setting.skuGuid) && "SKU_SET_SKU_ID".equalsIgnoreCase(logEvent.getSkuGuid())) {
                arrayList.addAll(ApplyEffectUtility.buildEffectItems(PerfectEffect.of(BeautyMode.RING, ItemSubType.NONE), setting.skuSetGuid));
                continue;
            }
            Optional<SkuItem> activeCheckable = SkuItemDao.findByItemGuid(YMKDatabase.getReadableDatabase(), setting.skuGuid);
            if (!activeCheckable.isPresent()) continue;
            SkuItem skuItem = activeCheckable.get();
            String string2 = skuItem.getPatternInfo().patternGeneral.guid;
            MakeupItem.MaskEntry maskEntry = null;
            if (skuItem.getPatternInfo().pattern != null) {
                maskEntry = skuItem.getPatternInfo().pattern.patternMask;
            }
            PatternRecord patternTemplate = RelatedPatternDao.getMaskRecords(YMKDatabase.getReadableDatabase(), string2).get(0);
            String string3 = maskEntry != null && !maskEntry.attr_object_distance_ratio_back.isEmpty() ? maskEntry.attr_object_distance_ratio_back : patternTemplate.getExtraValue("object_distance_ratio_back");
            String string = maskEntry != null && !maskEntry.attr_object_distance_ratio_palm.isEmpty() ? maskEntry.attr_object_distance_ratio_palm : patternTemplate.getExtraValue("object_distance_ratio_palm");
            VtoSetting.Parameter parameter = setting.parameter;
            // Example: a setting with a plain Parameter and a null pattern gets
            // RingPosition.RING_FINGER; with a mask present, RingPosition.of(attr_position) is
            // used instead.
            EffectBuilder.Builder builder = parameter instanceof RingParameter
                    ? EffectBuilder.builder(PerfectEffect.RING, setting.productGuid, setting.skuGuid).objectPath(patternTemplate.getFirstObbPath())
                            .distanceRatioBack(TemplateConsts.parseFloatOr(string3, 0.0f))
                            .distanceRatioPalm(TemplateConsts.parseFloatOr(string, 0.0f))
                            .objectConfig(patternTemplate.getExtraValue("object_config")).ringPosition(((RingParameter)parameter).ringPosition)
                    : EffectBuilder.builder(PerfectEffect.RING, setting.productGuid, setting.skuGuid).objectPath(patternTemplate.getFirstObbPath())
                            .distanceRatioBack(TemplateConsts.parseFloatOr(string3, 0.0f))
                            .distanceRatioPalm(TemplateConsts.parseFloatOr(string, 0.0f))
                            .objectConfig(patternTemplate.getExtraValue("object_config"))
                            .ringPosition(maskEntry != null ? RingPosition.of(maskEntry.attr_position) : RingPosition.RING_FINGER);
            arrayList.add(builder.build());
            break;
        }
        if (arrayList.isEmpty()) throw new IllegalStateException("No valid ring VtoSetting");
        return arrayList;
    }

    public final ContentLoader delegate;
}
