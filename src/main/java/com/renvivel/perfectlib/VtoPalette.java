/*
 * Represents one palette of a SKU, holding its color indices and product, and loads the patterns
 * that go with it through VtoObject.Callback. PatternMajorPalette wraps a sub item and answers
 * with a single pattern built from the SKU. PaletteMajorPalette loads the sub items of the whole
 * SKU, and SubPalette loads only the patterns whose colors match its own sub item. The two loading
 * subclasses query on the io scheduler, deliver on the Android main thread, register the
 * disposable in PerfectLib.lookCache and report a NetworkTask.CancelledException to neither
 * callback method.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.common.network.NetworkTask;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.persistence.template.TemplateFactory;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.thirdparty.com.google.common.base.Joiner;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import com.renvivel.thirdparty.io.reactivex.Observable;
import com.renvivel.thirdparty.io.reactivex.android.schedulers.AndroidSchedulers;
import com.renvivel.thirdparty.io.reactivex.internal.functions.Functions;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;

import app.pattern.PatternPaletteInfoDao;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import app.prefs.Logger2;
import app.prefs.CollectionUtils;

/**
 * 型號的調色盤資訊
 */

@Keep
@KeepPublicClassMembers
public abstract class VtoPalette extends VtoObject {
    /**
     * Color indices, taken from SkuInfo.getColorIndices for a whole-SKU palette or from the sub
     * item's indices for a sub-item palette.
     */
    public List<Integer> colors;
    public final ProductInfo productInfo;

    /**
     * Whole-SKU form: the GUID, name and thumbnail come from the SKU.
     */
    public VtoPalette(ProductInfo productInfo,
                      SkuInfo skuInfo) {
        super(skuInfo.getGuid(), skuInfo.getName(), skuInfo.getThumbnailUrl());
        this.colors = SkuInfo.getColorIndices(skuInfo);
        this.productInfo = productInfo;
    }

    /**
     * Sub-item form: the item ID, title and image path serve as GUID, name and thumbnail, so all
     * three must be non-null for the VtoObject constructor.
     */
    public VtoPalette(ProductInfo productInfo,
                      SubItemInfo patternInfo) {
        super(patternInfo.getItemId(), patternInfo.getTitle(), patternInfo.getImagePath());
        this.colors = patternInfo.getIndices();
        this.productInfo = productInfo;
    }

    /**
     * 色號的顏色列表。
     *
     * @return 色號的顏色列表。
     */
    public List<Integer> getColors() {
        return colors;
    }

    public abstract void getPatterns(Callback<VtoPattern> callback);

    /**
     * The sub item supplies identity and colors, but getPatterns ignores it and builds the single
     * pattern from the SKU.
     */
    public static final class PatternMajorPalette extends VtoPalette {
        public final SkuInfo skuInfo;

        public PatternMajorPalette(ProductInfo productInfo,
                                   SkuInfo skuInfo,
                                   SubItemInfo patternInfo) {
            super(Objects.requireNonNull(productInfo), Objects.requireNonNull(patternInfo));
            this.skuInfo = Objects.requireNonNull(skuInfo);
        }

        @Override
        public final void getPatterns(Callback<VtoPattern> callback) {
            Objects.requireNonNull(callback, "callback can't be null");
            Logger2.debug("VtoPalette$PatternMajor", "[getPatterns] start");
            // Posted to the main thread, so the callback runs there even when getPatterns is
            // already called on the main thread, after the current task finishes.
            AndroidSchedulers.mainThread().scheduleDirect(() -> emitSinglePattern(callback));
        }

        /**
         * A RuntimeException from the PatternMajor constructor is routed to onFailure instead of
         * escaping the scheduled task. onSuccess is called outside the try, so an exception thrown
         * by the callback itself is not reported as a failure.
         */
        private void emitSinglePattern(VtoObject.Callback<VtoPattern> callback) {
            Logger2.debug("VtoPalette$PatternMajor", "[getPatterns] singleton list");
            List<VtoPattern> list;
            try {
                list = Collections.<VtoPattern>singletonList(new VtoPattern.PatternMajor(productInfo, skuInfo));
            } catch (RuntimeException e) {
                Logger2.error("VtoPalette$PatternMajor", "[getPatterns] failed.", e);
                callback.onFailure(e);
                return;
            }
            callback.onSuccess(list);
        }
    }

    /**
     * Palette covering a whole SKU, whose patterns come from all of the SKU's sub items.
     */
    public static final class PaletteMajorPalette extends VtoPalette {
        private static final String TAG = "VtoPalette$PaletteMajor";

        public final SkuInfo skuInfo;

        public PaletteMajorPalette(ProductInfo productInfo,
                                   SkuInfo skuInfo) {
            super(Objects.requireNonNull(productInfo), Objects.requireNonNull(skuInfo));
            this.skuInfo = skuInfo;
        }

        @Override
        public final void getPatterns(Callback<VtoPattern> callback) {
            Objects.requireNonNull(callback, "callback can't be null");
            Logger2.debug(TAG, "[getPatterns] start");

            // Loads on io, flattens the list, maps each SubItemInfo to a PaletteMajorPattern,
            // gathers them in order and delivers the list on the main thread.
            PerfectLib.lookCache.add(Observable.fromCallable(this::loadPatternInfos)
                    .subscribeOn(Schedulers.io())
                    .flatMapIterable(Functions.<List<SubItemInfo>>identity())
                    .map(this::createPattern)
                    .cast(VtoPattern.class)
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> onPatternsSuccess(callback, list), e -> onPatternsError(callback, e)));
        }

        /**
         * Hair dye uses the database query, with its skip rules and one-color fallback. Other
         * modes take the SKU's own sub items.
         */
        private List<SubItemInfo> loadPatternInfos() throws Exception {
            return productInfo.beautyMode == BeautyMode.HAIR_DYE
                    ? VtoDetail.PaletteMajorDetail.createPatternInfos(productInfo, skuInfo)
                    : SubItemInfo.getSubItems(skuInfo);
        }

        private VtoPattern.PaletteMajorPattern createPattern(SubItemInfo patternInfo) throws Exception {
            return new VtoPattern.PaletteMajorPattern(productInfo, patternInfo);
        }

        private static void onPatternsSuccess(VtoObject.Callback<VtoPattern> callback, List<VtoPattern> list) {
            Logger2.debug(TAG, "[getPatterns] onSuccess. size=" + list.size());
            callback.onSuccess(list);
        }

        private static void onPatternsError(VtoObject.Callback<VtoPattern> callback, Throwable e) {
            if (e instanceof NetworkTask.CancelledException) {
                Logger2.info(TAG, "[getPatterns] task canceled.", e);
                return;
            }
            Logger2.error(TAG, "[getPatterns] failed.", e);
            callback.onFailure(e);
        }
    }

    /**
     * Palette for one sub item of a layered SKU. Its patterns are the SKU's patterns filtered to
     * the sub item's colors.
     */
    public static final class SubPalette extends VtoPalette {
        private static final String TAG = "VtoPalette$SubPalette";

        public final SkuInfo skuInfo;
        public final SubItemInfo patternInfo;

        public SubPalette(ProductInfo productInfo,
                          SkuInfo skuInfo,
                          SubItemInfo patternInfo) {
            super(Objects.requireNonNull(productInfo), Objects.requireNonNull(patternInfo));
            this.skuInfo = Objects.requireNonNull(skuInfo);
            this.patternInfo = patternInfo;
        }

        @Override
        public final void getPatterns(Callback<VtoPattern> callback) {
            Objects.requireNonNull(callback, "callback can't be null");
            Logger2.debug(TAG, "[getPatterns] start");

            PerfectLib.lookCache.add(Observable.fromCallable(this::loadPatternInfos)
                    .subscribeOn(Schedulers.io())
                    .flatMapIterable(Functions.<List<SubItemInfo>>identity())
                    .map(this::createPattern)
                    .cast(VtoPattern.class)
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> onPatternsSuccess(callback, list), e -> onPatternsError(callback, e)));
        }

        /**
         * Asks ApplyEffectUtility which palette color indexes the SKU maps to this sub item, then
         * queries pattern IDs limited to those colors.
         */
        private List<SubItemInfo> loadPatternInfos() throws Exception {
            String skuId = skuInfo.itemGuid;
            List<Integer> containingIndices = ApplyEffectUtility.extractPaletteColorIndexes(skuId, patternInfo.getItemId());
            // No indexes means no matching patterns, so an empty list is returned without touching
            // the database.
            if (CollectionUtils.isEmpty(containingIndices)) {
                return Collections.emptyList();
            }

            String colors = "";
            // A single -1 index marks a transparent palette, which queries without a color filter.
            boolean isTransparent = containingIndices.size() == 1 && containingIndices.get(0) == -1;
            if (!isTransparent) {
                Joiner joiner = Joiner.on(", ");
                // Indexes 2 and 5 become the filter text "2, 5".
                colors = joiner.join(containingIndices);
            }
            List<String> ids = PatternPaletteInfoDao.getPatternIds(
                    YMKDatabase.getReadableDatabase(), skuId, colors, false);

            ImmutableList.Builder<SubItemInfo> builder = ImmutableList.builder();
            // Unlike createPatternInfos, this loop applies no finish-based skip and adds no
            // hair-dye fallback. IDs without a template are only logged.
            for (String id : ids) {
                YMKPrimitiveData.Pattern pattern = TemplateFactory.getPattern(id);
                if (pattern == null) {
                    Logger2.warn(TAG, "[createPatternInfos] can not get pattern, ID=" + id);
                } else {
                    builder.add(SubItemInfo.fromPattern(pattern));
                }
            }
            return builder.build();
        }

        private VtoPattern.SubPalettePattern createPattern(SubItemInfo patternInfo) throws Exception {
            return new VtoPattern.SubPalettePattern(productInfo, patternInfo);
        }

        private static void onPatternsSuccess(VtoObject.Callback<VtoPattern> callback, List<VtoPattern> list) {
            Logger2.debug(TAG, "[getPatterns] onSuccess. size=" + list.size());
            callback.onSuccess(list);
        }

        /**
         * Cancellation is logged and swallowed; other errors go to onFailure on the main thread.
         */
        private static void onPatternsError(VtoObject.Callback<VtoPattern> callback, Throwable e) {
            if (e instanceof NetworkTask.CancelledException) {
                Logger2.info(TAG, "[getPatterns] task canceled.", e);
                return;
            }
            Logger2.error(TAG, "[getPatterns] failed.", e);
            callback.onFailure(e);
        }
    }
}
