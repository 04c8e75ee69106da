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
 * Bracelet applier base that routes every public call through a single BraceletEffect applier
 * created in the constructor.
 */
public abstract class BraceletApplierBase extends BraceletVtoApplier {

    public final ContentLoader applier;

    public BraceletApplierBase(String tag, Disposables.DisposableBag bag, ArConfig.Rendering.ArRenderingSettings settings) {
        applier = new BraceletEffect(this, tag, bag, PerfectEffect.BRACELET, settings);
    }

    /**
     * Callers may pass null; substituting ApplyCallback.NOP keeps the applier from having to
     * null-check before each notification.
     */
    public static ApplyCallback nonNullCallback(ApplyCallback callback) {
        if (callback != null) {
            return callback;
        }
        return ApplyCallback.NOP;
    }

    /**
     * Builds effect items from the first bracelet setting that resolves; settings whose SKU is not
     * in the bracelet category are skipped.
     */
    public static List<Effects.EffectItem> buildBraceletEffects(List<VtoSetting> vtoSettings) {
        List<Effects.EffectItem> list = new ArrayList<>();
        for (VtoSetting vtoSetting : vtoSettings) {
            SkuData.SkuItem item = VtoSettingUtils.getSkuForSetting(vtoSetting);
            if (TemplateBeautyModeChecker.getCategory(item.getItemType()) != AccessoryTypes.Category.BRACELET) {
                continue;
            }

            // With no sku set guid, or with no sku guid while the id type is SKU_SET_SKU_ID, the
            // whole sku set is expanded and the loop continues.
            if (Validation.ListHelper.isNullOrEmpty(vtoSetting.skuSetGuid)
                || (TextUtils.isEmpty(vtoSetting.skuGuid)
                && "SKU_SET_SKU_ID".equalsIgnoreCase(item.getIdType()))) {
                List<Effects.EffectItem> temp = VtoSettingUtils.buildEffectItems(PerfectEffect.of(BeautyMode.BRACELET, ItemSubType.NONE), vtoSetting.skuSetGuid);
                list.addAll(temp);
                continue;
            }

            // A sku guid missing from the local database is skipped rather than treated as an
            // error.
            CommonTypes.Optional<SkuData.SkuRecord> first = SkuData.SkuRecordQuery.findByItemGuid(YMKDatabase.readableDatabase2(), vtoSetting.skuGuid);
            if (!first.isPresent()) {
                continue;
            }
            SkuData.SkuRecord skuItem = first.get();
            String pId = skuItem.getPatternInfo().patternGeneral.guid;
            TemplateModel.PatternSection.MaskEntry maskEntry = skuItem.getPatternInfo().pattern == null ? null : skuItem.getPatternInfo().pattern.patternMask;
            List<Templates.PatternTemplate> templates = TemplateJson.getTemplates(pId);
            // Only the first pattern template is used; an empty template list throws here.
            Templates.PatternTemplate template = templates.get(0);
            // An absent or empty mask distance ratio falls back to the template's default pattern.
            String category = maskEntry == null || maskEntry.attr_object_distance_ratio.isEmpty() ? template.getDefaultPattern() : maskEntry.attr_object_distance_ratio;

            Effects.EffectItem effect = Effects.EffectItem.create(PerfectEffect.BRACELET, vtoSetting.productGuid, vtoSetting.skuGuid)
                    .setPatternGuid(template.getPatternGuid())
                    .setTemplate(TemplateFactory.create(category, 0f))
                    .setBackgroundGuid(template.getBackgroundGuid())
                    .build();
            list.add(effect);
            // only the first matching setting is used
            break;
        }

        // Reaching here with nothing collected means no setting resolved, so the caller gets an
        // exception instead of an empty list.
        if (list.isEmpty()) {
            throw new IllegalStateException("No valid bracelet VtoSetting");
        }
        return list;
    }

    /**
     * Restarts the applier's subscription so later apply calls are processed again.
     */
    public final void reset() {
        applier.startSubscription();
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

    public abstract ListenableFuture<Bitmap> createPreviewBitmap(List<Effects.EffectItem> effects);

    public abstract ListenableFuture<Bitmap> createThumbnail();
}
