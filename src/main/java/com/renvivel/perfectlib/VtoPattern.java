/*
 * Models the pattern level of a product for virtual try-on. Each subclass wraps a product plus an
 * identity taken from a SKU, a sub-item or plain strings, and implements getPalettes to deliver
 * that pattern's palettes asynchronously. The three database-backed variants build an RxJava chain
 * that reads pattern-palette rows or SKUs on the io scheduler, turns them into VtoPalette objects,
 * collects them into one list and delivers it on the main thread; each subscription is added to
 * PerfectLib.lookCache. Their failure handlers log cancellations and drop them, and pass every
 * other error to the callback. The earrings variant does no lookup and always reports an empty
 * list.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.common.network.NetworkTask;
import com.renvivel.perfectlib.persistence.template.TemplateFactory;
import com.renvivel.perfectlib.persistence.template.TemplateSegment;
import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import com.renvivel.thirdparty.com.google.common.collect.Lists;
import com.renvivel.thirdparty.io.reactivex.Observable;
import com.renvivel.thirdparty.io.reactivex.android.schedulers.AndroidSchedulers;
import com.renvivel.thirdparty.io.reactivex.internal.functions.Functions;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;

import app.pattern.PatternColorInfo;
import app.pattern.PatternPaletteInfoDao;
import app.prefs.Logger2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@Keep
@KeepPublicClassMembers
public abstract class VtoPattern extends VtoObject {
    /**
     * The product this pattern belongs to; each subclass builds its palettes with this same
     * product.
     */
    public final ProductInfo product;

    public VtoPattern(ProductInfo product, SkuInfo sku) {
        // The identity comes from the SKU: its guid, name and thumbnail URL are handed to
        // VtoObject in that order.
        super(sku.getGuid(), sku.getName(), sku.getThumbnailUrl());
        this.product = product;
    }

    public VtoPattern(ProductInfo product, SubItemInfo subItem) {
        // For the sub-item variant, the item id, color id and image path fill the same three
        // VtoObject slots that the SKU constructor fills with guid, name and thumbnail URL.
        super(subItem.getItemId(), subItem.getColorId(), subItem.getImagePath());
        this.product = product;
    }

    public VtoPattern(ProductInfo product, String guid, String thumbnailUrl) {
        // The name slot is left empty; only the guid and thumbnail URL are given.
        super(guid, "", thumbnailUrl);
        this.product = product;
    }

    /**
     * To get the palettes asynchronously under this pattern.
     *
     * @param callback the callback.
     */
    public abstract void getPalettes(VtoObject.Callback<VtoPalette> callback);

    /**
     * Pattern backed by a sub-item whose palettes are sub-palettes. Each one is built from a
     * database row matched to one of the product's SKUs by palette guid.
     */
    public static final class SubPalettePattern extends VtoPattern {
        public SubPalettePattern(ProductInfo product, SubItemInfo subItem) {
            // A null sub-item throws NullPointerException here before the superclass constructor
            // reads it.
            super(product, Objects.requireNonNull(subItem));
        }

        /**
         * Turns one (SkuInfo, SubItemInfo) pair produced by createSubItems into a sub-palette of
         * this pattern's product.
         */
        public static VtoPalette.SubPalette createPalette(SubPalettePattern pattern, Pair pair) throws Exception {
            return new VtoPalette.SubPalette(pattern.product, (SkuInfo) pair.first, (SubItemInfo) pair.second);
        }

        // Indexes the product's skus by guid, then queries the palette rows of this pattern.
        public static List queryPaletteRows(SubPalettePattern pattern, boolean skuListFlag, Map map) throws Exception {
            // The map is filled before the query result is emitted, so every later matchSku call
            // sees all SKUs. If two SKUs share a guid, the last one wins.
            for (SkuInfo sku : pattern.product.getSkus()) {
                map.put(sku.guid, sku);
            }
            return PatternPaletteInfoDao.getByPatternGuid(YMKDatabase.getReadableDatabase(), pattern.guid, false);
        }

        /**
         * Takes (PatternColorInfo, SkuInfo) pairs and returns an immutable list of (SkuInfo,
         * SubItemInfo) pairs in the same order; an empty input gives an empty list.
         */
        public static List createSubItems(List list) {
            // This cache lives only for one call, so rows that share a palette guid load the
            // palette template once. For example, three rows on palette p1 cause a single
            // getPalette("p1").
            Map<String, TemplateSegment> cache = new HashMap<>();
            ImmutableList.Builder builder = ImmutableList.builder();
            for (Pair pair : (List<Pair>) list) {
                TemplateSegment paletteInfo = cache.computeIfAbsent(((PatternColorInfo) pair.first).paletteGuid, TemplateFactory::getPalette);
                PatternColorInfo first = (PatternColorInfo) pair.first;
                // Maps the palette's colors through colorOf and copies them, so the lazy
                // Lists.transform view is evaluated only once per row.
                ImmutableList<Integer> colors = ImmutableList.copyOf(Lists.transform(
                        TemplateFactory.getPaletteColors(paletteInfo),
                        TemplateFactory::colorOf));
                // paletteColorIndex is used twice: it becomes part of the sub-item id, and its
                // parsed integer list is combined with the palette colors through SubItemInfo.get
                // to form the sub-item's indices.
                String attribute = first.paletteColorIndex;
                SubItemInfo subItem = new SubItemInfo.SubItemInfoBuilder().setItemId(ApplyEffectUtility.toSubItemId(first.paletteGuid, attribute))
                        .setIndices(SubItemInfo.get(colors, PatternColorInfo.parseIntegerList(attribute))).build();
                // The order is swapped here to put the SKU first and the sub-item second, which is
                // the layout createPalette reads.
                builder.add(Pair.create((SkuInfo) pair.second, subItem));
            }
            return builder.build();
        }

        /**
         * Looks up the SKU whose guid equals the row's palette guid. For example, a row with
         * palette guid p1 and a map holding p1 gives Pair(row, sku); a row with no match gives
         * absent, and getPalettes filters it out.
         */
        public static Optional<Pair> matchSku(Map map, PatternColorInfo row) throws Exception {
            SkuInfo sku = (SkuInfo) map.get(row.paletteGuid);
            if (sku != null) {
                return Optional.of(Pair.create(row, sku));
            }
            return Optional.absent();
        }

        /**
         * A CancelledException is only logged as a warning and the callback is not called, so a
         * cancelled task gets neither onSuccess nor onFailure.
         */
        public static void onGetPalettesFailure(VtoObject.Callback callback, Throwable e) throws Exception {
            if (e instanceof NetworkTask.CancelledException) {
                Logger2.warn("VtoPattern$SubPalette", "[getPalettes] task canceled.", e);
                return;
            }
            Logger2.error("VtoPattern$SubPalette", "[getPalettes] failed.", e);
            callback.onFailure(e);
        }

        /**
         * Logs the list size, then hands the list to the callback; this runs on the main thread
         * because of observeOn in getPalettes.
         */
        public static void onGetPalettesSuccess(VtoObject.Callback callback, List list) throws Exception {
            Logger2.info("VtoPattern$SubPalette", "[getPalettes] onSuccess. size=" + list.size());
            callback.onSuccess(list);
        }

        @Override
        public final void getPalettes(VtoObject.Callback<VtoPalette> callback) {
            // A null callback fails at once on the calling thread, before any work is scheduled.
            Objects.requireNonNull(callback, "callback can't be null");
            Logger2.info("VtoPattern$SubPalette", "[getPalettes] start");
            boolean skuListFlag = false;
            // Concurrent map shared between queryPaletteRows, which fills it on the io thread, and
            // matchSku, which reads it later in the same stream.
            ConcurrentHashMap map = new ConcurrentHashMap<>();
            // Rows are matched to SKUs and unmatched rows are dropped. The survivors are collected
            // so createSubItems can share palette lookups across them, then flattened again,
            // turned into palettes and gathered into one list for the main thread. If the query
            // returns no rows, or no row matches, onSuccess receives an empty list.
            PerfectLib.lookCache.add(Observable.fromCallable(() -> (List<PatternColorInfo>) queryPaletteRows(this, skuListFlag, map))
                    .subscribeOn(Schedulers.io())
                    .flatMapIterable(Functions.<List<PatternColorInfo>>identity())
                    .map(row -> matchSku(map, row))
                    .filter(Optional::isPresent)
                    .map(Optional::get)
                    .toList()
                    .map(rows -> (List<Pair>) createSubItems(rows))
                    .flattenAsObservable(Functions.<List<Pair>>identity())
                    .map(pair -> createPalette(this, pair))
                    .cast(VtoPalette.class)
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> onGetPalettesSuccess(callback, list), e -> onGetPalettesFailure(callback, e)));
        }
    }

    /**
     * Pattern whose palettes are the product's SKUs that are linked to this pattern in the
     * database.
     */
    public static final class PaletteMajorPattern extends VtoPattern {
        public PaletteMajorPattern(ProductInfo product, SubItemInfo subItem) {
            super(product, Objects.requireNonNull(subItem));
        }

        /**
         * Wraps one SKU that passed filterSku as a palette of this pattern's product.
         */
        public static VtoPalette.PaletteMajorPalette createPalette(PaletteMajorPattern pattern, SkuInfo sku) throws Exception {
            return new VtoPalette.PaletteMajorPalette(pattern.product, sku);
        }

        /**
         * As a side effect, puts the palette guids linked to this pattern into the shared set,
         * then returns all of the product's SKUs. filterSku depends on the set being filled first,
         * and it is, because this runs inside fromCallable before any SKU is emitted.
         */
        public static List loadSkus(PaletteMajorPattern pattern, Set set, boolean skuListFlag) throws Exception {
            set.addAll(PatternPaletteInfoDao.getPaletteGuids(YMKDatabase.getReadableDatabase(), Collections.singletonList(pattern.guid), false));
            return pattern.product.getSkus();
        }

        /**
         * Keeps a SKU whose guid is in the set. Because && binds tighter than ||, the three
         * hair-dye checks form a single alternative, and the database query runs only when the
         * guid is missing from the set and the first two checks pass.
         */
        public static Optional<SkuInfo> filterSku(PaletteMajorPattern pattern, Set set, SkuInfo sku) throws Exception {
            // The one-color full hair dye pattern also takes skus for which the query returns nothing.
            if (set.contains(sku.guid) || pattern.product.beautyMode == BeautyMode.HAIR_DYE
                    && "hairdye_pattern_one_color_full".equalsIgnoreCase(pattern.guid)
                    && PatternPaletteInfoDao.getByPaletteGuid(YMKDatabase.getReadableDatabase(), sku.guid, "1").isEmpty()) {
                return Optional.of(sku);
            }
            return Optional.absent();
        }

        /**
         * Same rule as the sub-palette handler: a cancellation is only logged as a warning, and
         * any other error reaches onFailure.
         */
        public static void onGetPalettesFailure(VtoObject.Callback callback, Throwable e) throws Exception {
            if (e instanceof NetworkTask.CancelledException) {
                Logger2.warn("VtoPattern$PaletteMajor", "[getPalettes] task canceled.", e);
                return;
            }
            Logger2.error("VtoPattern$PaletteMajor", "[getPalettes] failed.", e);
            callback.onFailure(e);
        }

        /**
         * Runs on the main thread; logs the list size and passes the list on unchanged.
         */
        public static void onGetPalettesSuccess(VtoObject.Callback callback, List list) throws Exception {
            Logger2.info("VtoPattern$PaletteMajor", "[getPalettes] onSuccess. size=" + list.size());
            callback.onSuccess(list);
        }

        @Override
        public final void getPalettes(VtoObject.Callback<VtoPalette> callback) {
            Objects.requireNonNull(callback, "callback can't be null");
            Logger2.info("VtoPattern$PaletteMajor", "[getPalettes] start");
            boolean skuListFlag = false;
            // Concurrent set that loadSkus writes on the io thread and filterSku reads further
            // down the stream.
            Set set = ConcurrentHashMap.newKeySet();
            // SKUs are emitted one by one, filtered, turned into palettes in product SKU order and
            // gathered into one list; if no SKU passes, onSuccess receives an empty list.
            PerfectLib.lookCache.add(Observable.fromCallable(() -> (List<SkuInfo>) loadSkus(this, set, skuListFlag))
                    .subscribeOn(Schedulers.io())
                    .flatMapIterable(Functions.<List<SkuInfo>>identity())
                    .map(sku -> filterSku(this, set, sku))
                    .filter(Optional::isPresent)
                    .map(Optional::get)
                    .map(sku -> createPalette(this, sku))
                    .cast(VtoPalette.class)
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> onGetPalettesSuccess(callback, list), e -> onGetPalettesFailure(callback, e)));
        }
    }

    /**
     * Pattern tied to one SKU; each database row linked to the pattern becomes one palette for
     * that SKU.
     */
    public static final class PatternMajor extends VtoPattern {
        /**
         * Kept alongside the inherited identity because every palette of this pattern is built
         * with this same SKU.
         */
        public final SkuInfo sku;

        public PatternMajor(ProductInfo product, SkuInfo sku) {
            super(product, Objects.requireNonNull(sku));
            this.sku = sku;
        }

        /**
         * Loads the palette template for the row's palette guid (with no cache, so every row does
         * its own load) and builds a sub-item whose id is the palette guid and whose indices are
         * all of that palette's colors.
         */
        public static VtoPalette.PatternMajorPalette createPalette(PatternMajor pattern, PatternColorInfo row) throws Exception {
            ImmutableList<Integer> colors = ImmutableList.copyOf(Lists.transform(
                    TemplateFactory.getPaletteColors(
                            TemplateFactory.getPalette(row.paletteGuid)),
                    TemplateFactory::colorOf));
            SubItemInfo subItem = new SubItemInfo.SubItemInfoBuilder().setItemId(row.paletteGuid).setIndices(colors).build();
            return new VtoPalette.PatternMajorPalette(pattern.product, pattern.sku, subItem);
        }

        /**
         * Plain query of the rows linked to this pattern's guid, run on the io thread by
         * getPalettes.
         */
        public static List queryPaletteRows(PatternMajor pattern) throws Exception {
            return PatternPaletteInfoDao.getByPatternGuid(YMKDatabase.getReadableDatabase(), pattern.guid, false);
        }

        /**
         * A cancellation is logged as a warning with no callback; every other error is logged and
         * sent to onFailure.
         */
        public static void onGetPalettesFailure(VtoObject.Callback callback, Throwable e) throws Exception {
            if (e instanceof NetworkTask.CancelledException) {
                Logger2.warn("VtoPattern$PatternMajor", "[getPalettes] task canceled.", e);
                return;
            }
            Logger2.error("VtoPattern$PatternMajor", "[getPalettes] failed.", e);
            callback.onFailure(e);
        }

        public static void onGetPalettesSuccess(VtoObject.Callback callback, List list) throws Exception {
            Logger2.info("VtoPattern$PatternMajor", "[getPalettes] onSuccess. size=" + list.size());
            callback.onSuccess(list);
        }

        @Override
        public final void getPalettes(VtoObject.Callback<VtoPalette> callback) {
            Objects.requireNonNull(callback, "callback can't be null");
            Logger2.info("VtoPattern$PatternMajor", "[getPalettes] start");
            // Each row becomes exactly one palette, so the result has as many palettes as the
            // query returns rows, in query order; no rows gives an empty list.
            PerfectLib.lookCache.add(Observable.fromCallable(() -> (List<PatternColorInfo>) queryPaletteRows(this))
                    .subscribeOn(Schedulers.io())
                    .flatMapIterable(Functions.<List<PatternColorInfo>>identity())
                    .map(row -> createPalette(this, row))
                    .cast(VtoPalette.class)
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> onGetPalettesSuccess(callback, list), e -> onGetPalettesFailure(callback, e)));
        }
    }

    /**
     * Pattern built from raw strings that never has palettes.
     */
    public static final class EarringsPattern extends VtoPattern {
        public EarringsPattern(ProductInfo product, String guid, String thumbnailUrl) {
            // All three arguments are checked for null before the superclass stores them.
            super(Objects.requireNonNull(product), Objects.requireNonNull(guid), Objects.requireNonNull(thumbnailUrl));
        }

        /**
         * Always reports success with an immutable empty list.
         */
        public static void reportEmptyPalettes(VtoObject.Callback callback) {
            Logger2.info("VtoPatternPatternEarrings", "[getPalettes] empty list");
            callback.onSuccess(Collections.emptyList());
        }

        @Override
        public final void getPalettes(VtoObject.Callback<VtoPalette> callback) {
            Objects.requireNonNull(callback, "callback can't be null");
            Logger2.info("VtoPatternPatternEarrings", "[getPalettes] start");
            // The result is posted to the main thread rather than called directly, so the callback
            // arrives on the main thread after getPalettes returns, as it does for the other
            // variants.
            AndroidSchedulers.mainThread().scheduleDirect(() -> reportEmptyPalettes(callback));
        }
    }
}
