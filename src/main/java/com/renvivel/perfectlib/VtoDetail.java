/*
 * Describes one SKU's virtual try-on detail and returns its patterns, palettes and wearing styles
 * through VtoObject.Callback. The static create method picks a subclass from the product's beauty
 * mode and the SKU item's extra data. EMPTY answers every query with an empty list on the caller's
 * thread. Subclasses that read the database build RxJava chains that run on the io scheduler,
 * deliver on the Android main thread and add their disposables to PerfectLib.lookCache, while
 * simpler answers are posted straight to an io thread. In those chains a
 * NetworkTask.CancelledException is only logged; other errors reach onFailure.
 */
package com.renvivel.perfectlib;

import android.text.TextUtils;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.common.network.NetworkTask;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.persistence.template.TemplateBeautyModeChecker;
import com.renvivel.perfectlib.persistence.template.TemplateFactory;
import com.renvivel.perfectlib.persistence.template.TemplateItem;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import com.renvivel.thirdparty.io.reactivex.Observable;
import com.renvivel.thirdparty.io.reactivex.Single;
import com.renvivel.thirdparty.io.reactivex.SingleSource;
import com.renvivel.thirdparty.io.reactivex.android.schedulers.AndroidSchedulers;
import com.renvivel.thirdparty.io.reactivex.internal.functions.Functions;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;

import app.concurrent.ThreadGuard;
import app.pattern.PatternInfoDao;
import app.pattern.PatternPaletteInfoDao;
import app.sku.SkuItem;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import app.prefs.Logger2;

/**
 * 型號詳細資訊
 */
@Keep
@KeepPublicClassMembers
public abstract class VtoDetail {

    /**
     * 空的物件
     */
    public static final VtoDetail EMPTY = new DefaultVtoDetail();
    /**
     * Product-level data, including the beauty mode that decides which subclass create builds. It
     * is null only in EMPTY and non-null in every instance built through the public constructor.
     */
    public final ProductInfo productInfo;
    /**
     * 產品的SKU資訊
     */
    public final SkuInfo skuInfo;

    /**
     * Used only by DefaultVtoDetail, so EMPTY is the one instance whose productInfo and skuInfo
     * are null.
     */
    private VtoDetail() {
        this.productInfo = null;
        this.skuInfo = null;
    }

    /**
     * Both arguments are required, and a null throws NullPointerException before any subclass work
     * runs, so subclasses can read both fields without checking them.
     */
    public VtoDetail(ProductInfo productInfo, SkuInfo skuInfo) {
        this.productInfo = Objects.requireNonNull(productInfo);
        this.skuInfo = Objects.requireNonNull(skuInfo);
    }

    /**
     * Because && binds tighter than ||, EARRINGS always yields EarringsDetail, but NAIL does so
     * only when the item's extra data is non-empty. For example, a NAIL item with empty extra data
     * falls through to the pattern-major check. skuItem is read here only for NAIL, though
     * EarringsDetail reads it for EARRINGS too. Anything the first branch does not take becomes
     * MajorDetail when isPatternMajor accepts the mode and PaletteMajorDetail otherwise.
     */
    public static VtoDetail create(ProductInfo productInfo,
                                   SkuInfo skuInfo,
                                   SkuItem skuItem) {
        BeautyMode beautyMode = productInfo.beautyMode;
        if (beautyMode == BeautyMode.EARRINGS || beautyMode == BeautyMode.NAIL && !TextUtils.isEmpty(skuItem.getExtraData())) {
            return new EarringsDetail(productInfo, skuInfo, skuItem);
        }
        if (TemplateBeautyModeChecker.isPatternMajor(productInfo.beautyMode)) {
            return new MajorDetail(productInfo, skuInfo);
        }
        return new PaletteMajorDetail(productInfo, skuInfo);
    }

    /**
     * 取得型號的pattern清單
     *
     * @param callback 回呼函式
     */
    public abstract void getPatterns(VtoObject.Callback<VtoPattern> callback);

    /**
     * 取得該型號(SKU)的調色盤 (palette) 清單。
     *
     * @param callback 回呼函式
     */
    public abstract void getPalettes(VtoObject.Callback<VtoPalette> callback);

    /**
     * 取得該型號(SKU)的配色清單
     *
     * @param callback 回呼函式
     */
    public abstract void getWearingStyles(VtoObject.Callback<VtoWearingStyle> callback);

    /**
     * Backs EMPTY: each query calls onSuccess with an empty list synchronously on the calling
     * thread and never touches the null fields.
     */
    private static final class DefaultVtoDetail extends VtoDetail {

        @Override
        public void getPatterns(VtoObject.Callback<VtoPattern> callback) {
            callback.onSuccess(Collections.emptyList());
        }

        @Override
        public void getPalettes(VtoObject.Callback<VtoPalette> callback) {
            callback.onSuccess(Collections.emptyList());
        }

        @Override
        public void getWearingStyles(VtoObject.Callback<VtoWearingStyle> callback) {
            callback.onSuccess(Collections.emptyList());
        }
    }

    /**
     * Treats the SKU itself as its only pattern. getPatterns yields one PatternMajor, wearing
     * styles are always empty, and palettes come from that same pattern type. The callbacks this
     * class posts itself run on an io thread rather than the main thread.
     */
    public static final class MajorDetail extends VtoDetail {

        public MajorDetail(ProductInfo productInfo, SkuInfo skuInfo) {
            super(productInfo, skuInfo);
        }

        @Override
        public final void getPatterns(VtoObject.Callback<VtoPattern> callback) {
            Objects.requireNonNull(callback, "callback can't be null");
            Logger2.debug("VtoDetailPatternMajor", "[getPatterns] start");
            Schedulers.io().scheduleDirect(() -> emitSinglePattern(callback));
        }

        @Override
        public final void getPalettes(VtoObject.Callback<VtoPalette> callback) {
            Objects.requireNonNull(callback, "callback can't be null");
            SkuInfo skuInfo = Objects.requireNonNull(this.skuInfo, "skuInfo can't be null");

            Logger2.debug("VtoDetailPatternMajor", "[getPalettes] start");
            // Eye contact SKUs have no palettes, so an empty list is posted on an io thread. All
            // other modes delegate to a fresh PatternMajor built from the same product and SKU,
            // and its own getPalettes decides the content and thread.
            if (skuInfo.beautyMode == BeautyMode.EYE_CONTACT) {
                Schedulers.io().scheduleDirect(() -> callback.onSuccess(Collections.emptyList()));
            } else {
                new VtoPattern.PatternMajor(productInfo, skuInfo).getPalettes(callback);
            }
        }

        @Override
        public final void getWearingStyles(VtoObject.Callback<VtoWearingStyle> callback) {
            Objects.requireNonNull(callback, "callback can't be null");
            Logger2.debug("VtoDetailPatternMajor", "[getWearingStyles] start");
            Schedulers.io().scheduleDirect(() -> emitEmptyList(callback));
        }

        /**
         * Runs on the io thread, so the PatternMajor is constructed there and not on the caller's
         * thread.
         */
        private void emitSinglePattern(VtoObject.Callback<VtoPattern> callback) {
            Logger2.debug("VtoDetailPatternMajor", "[getPatterns] singleton list");
            callback.onSuccess(Collections.singletonList(new VtoPattern.PatternMajor(productInfo, skuInfo)));
        }

        private static void emitEmptyList(VtoObject.Callback<VtoWearingStyle> callback) {
            Logger2.debug("VtoDetailPatternMajor", "[getWearingStyles] empty list");
            callback.onSuccess(Collections.emptyList());
        }
    }

    /**
     * Handles SKUs whose colors are palette-driven: patterns and palettes are read on an io thread
     * and delivered on the main thread, and wearing styles are always empty. SubItemInfo.isLayered
     * on the SKU's beauty mode decides which pattern and palette subclasses are built.
     */
    public static final class PaletteMajorDetail extends VtoDetail {
        private static final String TAG = "VtoDetail$PaletteMajor";

        public PaletteMajorDetail(ProductInfo productInfo, SkuInfo skuInfo) {
            super(productInfo, skuInfo);
        }

        @Override
        public final void getPatterns(VtoObject.Callback<VtoPattern> callback) {
            Objects.requireNonNull(callback, "callback can't be null");
            Logger2.debug(TAG, "[getPatterns] start");

            // createPatternInfos runs on io, and flatMapIterable splits its list into single
            // items. Each item becomes a VtoPattern, toList gathers them in query order, and the
            // result is delivered on the main thread. An exception at any step ends the chain and
            // goes to onPatternsError.
            PerfectLib.lookCache.add(Observable.fromCallable(this::loadPatternInfos)
                    .subscribeOn(Schedulers.io())
                    .flatMapIterable(Functions.<List<SubItemInfo>>identity())
                    .map(this::createPattern)
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> onPatternsSuccess(callback, list), e -> onPatternsError(callback, e)));
        }

        @Override
        public final void getPalettes(VtoObject.Callback<VtoPalette> callback) {
            Objects.requireNonNull(callback, "callback can't be null");
            Logger2.debug(TAG, "[getPalettes] start");

            // Single.defer postpones loadPalettes until subscription, so its
            // SubItemInfo.getSubItems call runs on the io thread instead of the caller's.
            PerfectLib.lookCache.add(Single.defer(this::loadPalettes)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> onPalettesSuccess(callback, list), e -> onPalettesError(callback, e)));
        }

        @Override
        public final void getWearingStyles(VtoObject.Callback<VtoWearingStyle> callback) {
            Objects.requireNonNull(callback, "callback can't be null");
            Logger2.debug(TAG, "[getWearingStyles] start");

            Schedulers.io().scheduleDirect(() -> emitEmptyWearingStyles(callback));
        }

        private List<SubItemInfo> loadPatternInfos() throws Exception {
            return createPatternInfos(productInfo, skuInfo);
        }

        /**
         * Layered SKUs get a SubPalettePattern for each item and others a PaletteMajorPattern;
         * both wrap the same SubItemInfo.
         */
        private VtoPattern createPattern(SubItemInfo subItemInfo) throws Exception {
            if (SubItemInfo.isLayered(skuInfo.beautyMode)) {
                return new VtoPattern.SubPalettePattern(productInfo, subItemInfo);
            }
            return new VtoPattern.PaletteMajorPattern(productInfo, subItemInfo);
        }

        private SingleSource<List<VtoPalette>> loadPalettes() throws Exception {
            // Layered SKUs yield one SubPalette per sub item, so three sub items give three
            // palettes. Other SKUs yield a single PaletteMajorPalette for the whole SKU. The cast
            // lets both branches end as a List<VtoPalette>.
            return (SubItemInfo.isLayered(skuInfo.beautyMode)
                    ? Observable.fromIterable(SubItemInfo.getSubItems(skuInfo))
                    .map(this::createPalette)
                    : Observable.fromArray(new VtoPalette.PaletteMajorPalette[]{new VtoPalette.PaletteMajorPalette(productInfo, skuInfo)}))
                    .cast(VtoPalette.class)
                    .toList();
        }

        private VtoPalette createPalette(SubItemInfo item) throws Exception {
            return new VtoPalette.SubPalette(productInfo, skuInfo, item);
        }

        private static void emitEmptyWearingStyles(VtoObject.Callback<VtoWearingStyle> callback) {
            Logger2.debug(TAG, "[getWearingStyles] empty list");
            callback.onSuccess(Collections.emptyList());
        }

        private static void onPatternsSuccess(VtoObject.Callback<VtoPattern> callback, List<VtoPattern> list) {
            Logger2.debug(TAG, "[getPatterns] onSuccess. size=" + list.size());
            callback.onSuccess(list);
        }

        /**
         * A cancelled task is logged at info level, and the callback gets neither onSuccess nor
         * onFailure, so a caller gets no reply after cancellation.
         */
        private static void onPatternsError(VtoObject.Callback<VtoPattern> callback, Throwable e) {
            if (e instanceof NetworkTask.CancelledException) {
                Logger2.info(TAG, "[getPatterns] task canceled.", e);
                return;
            }
            Logger2.error(TAG, "[getPatterns] failed.", e);
            callback.onFailure(e);
        }

        private static void onPalettesSuccess(VtoObject.Callback<VtoPalette> callback, List<VtoPalette> list) {
            Logger2.debug(TAG, "[getPalettes] onSuccess. size=" + list.size());
            callback.onSuccess(list);
        }

        private static void onPalettesError(VtoObject.Callback<VtoPalette> callback, Throwable e) {
            if (e instanceof NetworkTask.CancelledException) {
                Logger2.info(TAG, "[getPalettes] task canceled.", e);
                return;
            }
            Logger2.error(TAG, "[getPalettes] failed.", e);
            callback.onFailure(e);
        }

        /**
         * Must run off the main thread, as ThreadGuard enforces. It lists every pattern ID stored
         * for the SKU with no color filter. IDs whose template cannot be loaded, or whose finish
         * shouldSkipPattern rejects for this beauty mode, are dropped, and the rest keep query
         * order. VtoPalette.PaletteMajorPalette also calls this for hair dye.
         */
        public static List<SubItemInfo> createPatternInfos(ProductInfo productInfo,
                                                           SkuInfo skuInfo) {
            ThreadGuard.ensureNotMainThread();
            List<String> ids = PatternPaletteInfoDao.getPatternIds(
                    YMKDatabase.getReadableDatabase(), skuInfo.itemGuid, null, false);
            ImmutableList.Builder<SubItemInfo> builder = ImmutableList.builder();
            for (String id : ids) {
                YMKPrimitiveData.Pattern pattern = TemplateFactory.getPattern(id);
                if (pattern == null) {
                    Logger2.warn(TAG, "[createPatternInfos] can not get pattern, ID=" + id);
                } else if (SubItemInfo.shouldSkipPattern(productInfo.beautyMode, pattern.getFinish())) {
                    Logger2.warn(TAG, "[createPatternInfos] unsupported 2D pattern, ID=" + id);
                } else {
                    builder.add(SubItemInfo.fromPattern(pattern));
                }
            }
            // Hair dye without any pattern falls back to a single full-color pattern.
            if (productInfo.beautyMode == BeautyMode.HAIR_DYE) {
                // The fallback checks the raw ID list, not the filtered one. If the query returns
                // two IDs and both are dropped, the result is empty and no fallback is added.
                if (ids.isEmpty()) {
                    SubItemInfo fakePattern = new SubItemInfo.SubItemInfoBuilder()
                            .setItemId("hairdye_pattern_one_color_full")
                            .setTitle("")
                            .setImagePath("")
                            .build();
                    builder.add(fakePattern);
                }
            }
            // The returned list is immutable, so callers cannot add to it.
            return builder.build();
        }
    }

    /**
     * Serves earrings, and nail SKUs that carry extra data. Patterns are loaded by the GUIDs in
     * extraData, wearing styles come from its wearing-style list, and palettes are always empty.
     * When extraData has no earringsOrNail entry, patterns and wearing styles are empty too.
     */
    public static final class EarringsDetail extends VtoDetail {
        private static final String TAG = "VtoDetailPatternEarrings";

        /**
         * Pattern info from the SKU item. The constructor throws a NullPointerException naming the
         * SKU's GUID when the item has none.
         */
        public final SkuItem.PatternInfo extraData;

        public EarringsDetail(ProductInfo productInfo,
                              SkuInfo skuInfo,
                              SkuItem item) {
            super(productInfo, skuInfo);
            this.extraData = Objects.requireNonNull(item.getPatternInfo(),
                    "extra data is null for SKU '" + item.getItemGuid() + "'");
        }

        @Override
        public final void getPatterns(VtoObject.Callback<VtoPattern> callback) {
            Objects.requireNonNull(callback, "callback can't be null");
            Logger2.debug(TAG, "[getPatterns] start");

            // Without earringsOrNail data, the empty reply is synchronous on the caller's thread,
            // while the loaded path replies on the main thread.
            if (extraData.earringsOrNail != null) {
                PerfectLib.lookCache.add(Single.defer(this::loadPatternList)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list -> onPatternsSuccess(callback, list), e -> onPatternsError(callback, e)));
            } else {
                callback.onSuccess(Collections.emptyList());
            }
        }

        @Override
        public final void getPalettes(VtoObject.Callback<VtoPalette> callback) {
            Objects.requireNonNull(callback, "callback can't be null");
            Logger2.debug(TAG, "[getPalettes] start");

            // Palettes are always empty for this type, and the reply arrives on an io thread.
            Schedulers.io().scheduleDirect(() -> emitEmptyPalettes(callback));
        }

        @Override
        public final void getWearingStyles(VtoObject.Callback<VtoWearingStyle> callback) {
            Objects.requireNonNull(callback, "callback can't be null");
            Logger2.debug(TAG, "[getWearingStyles] start");

            if (extraData.earringsOrNail != null) {
                PerfectLib.lookCache.add(Single.defer(this::loadEarringsPalettes)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list -> onWearingStylesSuccess(callback, list), e -> onWearingStylesError(callback, e)));
            } else {
                callback.onSuccess(Collections.emptyList());
            }
        }

        /**
         * GUIDs are looked up in order, so GUIDs a, b and c with b absent from the database yield
         * patterns for a and c, in that order.
         */
        private SingleSource<List<VtoPattern>> loadPatternList() throws Exception {
            List<String> ids = extraData.earringsOrNail.patternGuids;
            Observable<Optional<VtoPattern>> infoFlow = Observable.fromIterable(ids)
                    .map(this::loadPattern);
            // Patterns missing from the database are dropped.
            return infoFlow.filter(pattern -> pattern.isPresent())
                    .map(pattern -> pattern.get())
                    .toList();
        }

        /**
         * Returns absent instead of throwing, so one missing row does not fail the whole list. The
         * stored path is turned into a file URI for the pattern image.
         */
        private Optional<VtoPattern> loadPattern(String id) throws Exception {
            TemplateItem pattern = PatternInfoDao.getById(YMKDatabase.getReadableDatabase(), id);
            if (pattern == null) {
                Logger2.warn(TAG, "[getPatterns] can not get pattern, ID=" + id);
                return Optional.absent();
            }

            String imagePath = SubItemInfo.toFileUri(pattern.getPath());
            VtoPattern.EarringsPattern vtoPattern = new VtoPattern.EarringsPattern(productInfo, id, imagePath);
            return Optional.of(vtoPattern);
        }

        /**
         * Maps each wearing-style entry to one VtoWearingStyle and keeps list order.
         */
        private SingleSource<List<VtoWearingStyle>> loadEarringsPalettes() throws Exception {
            return Observable.fromIterable(extraData.earringsOrNail.getWearingStyleList())
                    .map(VtoWearingStyle::new)
                    .toList();
        }

        private static void emitEmptyPalettes(VtoObject.Callback<VtoPalette> callback) {
            Logger2.debug(TAG, "[getPalettes] empty list");
            callback.onSuccess(Collections.emptyList());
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

        private static void onWearingStylesSuccess(VtoObject.Callback<VtoWearingStyle> callback, List<VtoWearingStyle> list) {
            Logger2.debug(TAG, "[getWearingStyles] onSuccess. size=" + list.size());
            callback.onSuccess(list);
        }

        private static void onWearingStylesError(VtoObject.Callback<VtoWearingStyle> callback, Throwable e) {
            if (e instanceof NetworkTask.CancelledException) {
                Logger2.info(TAG, "[getWearingStyles] task canceled.", e);
                return;
            }
            Logger2.error(TAG, "[getWearingStyles] failed.", e);
            callback.onFailure(e);
        }
    }
}
