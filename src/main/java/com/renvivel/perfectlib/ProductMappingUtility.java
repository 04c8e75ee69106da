/*
 * Resolves product and shade ids against two local mapping tables and refreshes the first table
 * from the network. fetchMappings flat-maps each product type through StringMapper, gathers the
 * emissions into one list and passes it to updateConsumer. fetchProductMapping pairs a
 * SkuTypeRequest result with its type, which is the (type, SKU list) shape that
 * updateProductMappings reads. Each resolver checks ProductMappingDatabase first and falls back to
 * SkuAndShadeIdMappingDatabase, then returns MappingRow.EMPTY or throws
 * ProductMappingFailedException on a miss; ThreadGuard.ensureNotMainThread keeps the resolvers off
 * the main thread. SkuMappingResolver preloads one category's rows and answers "N/A" when nothing
 * maps.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.Completable;
import com.renvivel.thirdparty.io.reactivex.Observable;
import com.renvivel.thirdparty.io.reactivex.Single;

import android.text.TextUtils;
import android.util.Pair;

import app.beauty.MakeupCategory;
import app.db.DbUtils;
import app.mapping.MappingRow;
import app.mapping.ProductMappingDatabase;
import app.mapping.SkuAndShadeIdMappingDatabase;
import app.remote.fetch.SkuTypeRequest;
import app.sku3.SkuResponse;
import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import com.renvivel.perfectlib.exceptions.ProductMappingFailedException;
import com.renvivel.perfectlib.ymk.model.BeautyMode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import app.prefs.Logger2;
import app.concurrent.ThreadGuard;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ProductMappingUtility {

    /**
     * One consumer shared by every fetchMappings call; it receives the complete list of pairs in a
     * single call.
     */
    public static final Consumer<List<Pair<String, List<SkuResponse.Sku>>>> updateConsumer =
            ListItemsConsumer.getInstance();

    /**
     * toList waits for every type's stream to finish, so the consumer runs once with all the
     * pairs. ignoreElement then drops the list, leaving callers only completion or the first
     * error. An empty iterable still reaches the consumer, as an empty list.
     */
    public static Completable fetchMappings(Iterable<String> iterable) {
        return Observable.fromIterable(iterable).flatMap(StringMapper.getInstance()).toList().doOnSuccess(updateConsumer).ignoreElement();
    }

    /**
     * Lenient lookup: passes throwOnMiss=false, and the work is deferred until subscription.
     * chooseMappingCallable decides which ids are used.
     */
    public static Single<MappingRow> queryMappedId(String productId, String shadeId) {
        return Single.fromCallable(chooseMappingCallable(productId, shadeId, false));
    }

    /**
     * Keeps the product type next to the response result so that each stored row can later be
     * tagged with its type.
     */
    public static Pair mapProductResponse(String productType, SkuResponse payload) throws Exception {
        Logger2.info("ProductMappingUtility", "type: " + productType + ", query from network succeed");
        return new Pair<>(productType, payload.getResult());
    }

    public static SkuMappingResolver createResolver(MakeupCategory contentItem) {
        return new SkuMappingResolver(contentItem);
    }

    /**
     * Replaces each effect's product and SKU GUIDs with the mapped productId and shadeId, keeping
     * the input order. Skin smoother effects, and effects whose productGuid is "N/A", pass through
     * unchanged. A failed lookup is logged and that effect is dropped, so three effects with one
     * failure give a two-item result.
     */
    public static List<EffectId> mapEffectIds(List<EffectId> list) {
        ThreadGuard.ensureNotMainThread();
        ImmutableList.Builder<EffectId> builder = ImmutableList.builder();
        for (EffectId effectId : list) {
            PerfectEffect perfectEffect = effectId.effect;
            // A null productGuid makes isUnmapped throw here, outside the try block, so the whole
            // call fails instead of just one effect.
            if (perfectEffect.beautyMode == BeautyMode.SKIN_SMOOTHER || isUnmapped(effectId.productGuid)) {
                builder.add(effectId);
            } else {
                String productGuid = effectId.productGuid;
                String skuGuid = effectId.skuGuid;
                try {
                    // The callable runs synchronously on the current thread.
                    MappingRow row = createMappingCallable(productGuid, skuGuid).call();
                    builder.add(EffectId.copyOf(effectId)
                            .productGuid(row.getProductId())
                            .skuGuid(row.getShadeId())
                            .build());
                } catch (Throwable th) {
                    Logger2.errorWithCause("ProductMappingUtility", "perfectEffect=" + perfectEffect, th);
                }
            }
        }
        return builder.build();
    }

    public static MappingRow resolveProductAndShade(String productId, String shadeId, boolean throwOnMiss) throws Exception {
        String tag = "ProductMappingUtility";
        Optional<MappingRow> found;
        ThreadGuard.ensureNotMainThread();
        // Empty ids are rejected before any database access, and the rejection throws even when
        // throwOnMiss is false.
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(shadeId)) {
            throw new ProductMappingFailedException("productId and shadeId can not be empty");
        }
        found = ProductMappingDatabase.getInstance().findByProductIdAndShadeId(productId, shadeId);
        if (!found.isPresent()) {
            Logger2.warn(tag, "Can not get mapped id for productId=" + productId + ", shadeId=" + shadeId + ", continue to try SkuAndShadeIdMapping");
            found = SkuAndShadeIdMappingDatabase.getInstance().findByProductIdAndShadeId(productId, shadeId);
            if (!found.isPresent()) {
                Logger2.error(tag, "can not get mapped id for productId=" + productId + ", shadeId=" + shadeId);
                if (throwOnMiss) {
                    throw new ProductMappingFailedException("can not get mapped id for productId=" + productId + ", shadeId=" + shadeId);
                }
                // A double miss without throwOnMiss returns the shared EMPTY row instead of null,
                // so callers compare against MappingRow.EMPTY.
                return MappingRow.EMPTY;
            }
        }
        return found.get();
    }

    /**
     * Same two-table order as resolveProductAndShade, but keyed on shadeId alone.
     */
    public static MappingRow resolveShadeId(String shadeId, boolean throwOnMiss) throws Exception {
        String tag = "ProductMappingUtility";
        Optional<MappingRow> findByShadeId;
        ThreadGuard.ensureNotMainThread();
        if (TextUtils.isEmpty(shadeId)) {
            throw new ProductMappingFailedException("shadeId is empty");
        }
        findByShadeId = ProductMappingDatabase.getInstance().findByShadeId(shadeId);
        if (!findByShadeId.isPresent()) {
            Logger2.warn(tag, "Can not get mapped id for shadeId=" + shadeId + ", continue to try SkuAndShadeIdMapping");
            findByShadeId = SkuAndShadeIdMappingDatabase.getInstance().findByShadeId(shadeId);
            if (!findByShadeId.isPresent()) {
                Logger2.error(tag, "can not get mapped id for shadeId=" + shadeId);
                if (throwOnMiss) {
                    throw new ProductMappingFailedException("can not get mapped id for shadeId=" + shadeId);
                }
                return MappingRow.EMPTY;
            }
        }
        return findByShadeId.get();
    }

    /**
     * A null id throws NullPointerException. The comparison is case-sensitive, so only the exact
     * "N/A" returned by SkuMappingResolver counts as unmapped.
     */
    public static boolean isUnmapped(String id) {
        return id.equals("N/A");
    }

    /**
     * Strict variant: throwOnMiss=true, so a double miss surfaces as an error from the Single.
     */
    public static Single<MappingRow> requireMappedId(String productId, String shadeId) {
        return Single.fromCallable(chooseMappingCallable(productId, shadeId, true));
    }

    /**
     * Builds one network request per product type. The result is mapped by a StringFunction2 bound
     * to productType and converted to an Observable so that fetchMappings can flat-map it.
     */
    public static Observable<Pair> fetchProductMapping(String productType) throws Exception {
        return new SkuTypeRequest(productType)
                .execute().map(StringFunction2.create(productType)).toObservable();
    }

    /**
     * Maps productId to skuGuid for the rows found. Ids with no row are simply absent, and if two
     * rows share a productId, the later row overwrites the earlier one.
     */
    public static Map<String, String> buildIdMap(List<String> list) {
        ThreadGuard.ensureNotMainThread();
        List<MappingRow> findByProductIds = ProductMappingDatabase.getInstance().findByProductIds(list);
        Map<String, String> hashMap = new HashMap<>(findByProductIds.size());
        for (MappingRow mappingRow : findByProductIds) {
            hashMap.put(mappingRow.getProductId(), mappingRow.getSkuGuid());
        }
        return hashMap;
    }

    /**
     * Groups one category's rows as skuGuid -> Pair(productId, skuItemGuid -> shadeId). The
     * productId of the first row seen for each skuGuid is kept; later rows only add shades.
     * Example: rows (G1,P1,I1,S1) and (G1,P1,I2,S2) give G1 -> (P1, {I1:S1, I2:S2}).
     */
    public static Map buildProductSkuMap(MakeupCategory contentItem) {
        ThreadGuard.ensureNotMainThread();
        List<MappingRow> queryByType = ProductMappingDatabase.getInstance().readByType(contentItem.toString());
        Map hashMap = new HashMap<>();
        for (MappingRow mappingRow : queryByType) {
            Pair pair = (Pair) hashMap.get(mappingRow.getSkuGuid());
            if (pair != null) {
                ((Map) pair.second).put(mappingRow.getSkuItemGuid(), mappingRow.getShadeId());
            } else {
                Map hashMap2 = new HashMap<>();
                hashMap2.put(mappingRow.getSkuItemGuid(), mappingRow.getShadeId());
                hashMap.put(mappingRow.getSkuGuid(), new Pair<>(mappingRow.getProductId(), hashMap2));
            }
        }
        return hashMap;
    }

    /**
     * Picks the callable by which ids are present. No productId gives the shade-only callable; a
     * productId without a shadeId gives the product-only callable; both present give the combined
     * one. When both ids are empty, the first branch is taken.
     */
    public static Callable<MappingRow> chooseMappingCallable(String productId, String shadeId, boolean throwOnMiss) {
        if (TextUtils.isEmpty(productId)) {
            return StringBoolCallable.create(shadeId, throwOnMiss);
        }
        if (TextUtils.isEmpty(shadeId)) {
            return StringCallable3.create(productId, throwOnMiss);
        }
        return StringFlagCallable.create(productId, shadeId, throwOnMiss);
    }

    /**
     * Same two-table order as the other resolvers, keyed on productId alone.
     */
    public static MappingRow resolveProductId(String productId, boolean throwOnMiss) throws Exception {
        String tag = "ProductMappingUtility";
        Optional<MappingRow> findByProductId;
        ThreadGuard.ensureNotMainThread();
        if (TextUtils.isEmpty(productId)) {
            throw new ProductMappingFailedException("productId is empty");
        }
        findByProductId = ProductMappingDatabase.getInstance().findByProductId(productId);
        if (!findByProductId.isPresent()) {
            Logger2.warn(tag, "Can not get mapped id for productId=" + productId + ", continue to try SkuAndShadeIdMapping");
            findByProductId = SkuAndShadeIdMappingDatabase.getInstance().findByProductId(productId);
            if (!findByProductId.isPresent()) {
                Logger2.error(tag, "Can not get mapped id for productId=" + productId);
                if (throwOnMiss) {
                    throw new ProductMappingFailedException("Can not get mapped id for productId=" + productId);
                }
                return MappingRow.EMPTY;
            }
        }
        return findByProductId.get();
    }

    /**
     * Has no lenient mode: a double miss always throws. The first lookup uses productId and
     * skuGuid as the SKU and SKU item GUIDs. The fallback queries SkuAndShadeIdMappingDatabase by
     * productId alone.
     */
    public static MappingRow resolveSkuGuid(String productId, String skuGuid) throws Exception {
        final String tag = "ProductMappingUtility";
        final SkuAndShadeIdMappingDatabase skuAndShadeIdDb;
        ThreadGuard.ensureNotMainThread();
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(skuGuid)) {
            throw new ProductMappingFailedException("Product GUID and SKU GUID can not be empty");
        }

        Optional<MappingRow> findRow = ProductMappingDatabase.getInstance().findBySkuGuidAndSkuItemGuid(productId, skuGuid);
        if (!findRow.isPresent()) {
            Logger2.warn(tag, "Can not get mapped id, continue to try SkuAndShadeIdMapping");
            skuAndShadeIdDb = SkuAndShadeIdMappingDatabase
                    .getInstance();
            findRow = skuAndShadeIdDb.findBySkuGuid(productId);
            if (!findRow.isPresent()) {
                throw new ProductMappingFailedException("can not get mapped id, skuGuid = " + productId);
            }
        }

        return findRow.get();
    }

    /**
     * Collects the mapping rows from the fetched groups and stores them, or clears the table when none are valid.
     */
    public static void updateProductMappings(List list) throws Exception {
        final String tag = "ProductMappingUtility";

        // Rows are collected in full before the table is touched, so nothing is written until
        // every pair has been read.
        List linkedList = new LinkedList();
        Logger2.info(tag, "[UPDATE_PRODUCT_MAPPING_CONSUMER] start");
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            // pair.second must be a List of SkuResponse.Sku. A group with an empty skuGUID or
            // productId is skipped together with all of its items.
            for (SkuResponse.Sku group : (List<SkuResponse.Sku>) pair.second) {
                if (TextUtils.isEmpty(group.skuGUID) || TextUtils.isEmpty(group.productId)) {
                    Logger2.warn(tag, "[UPDATE_PRODUCT_MAPPING_CONSUMER] skip it, there is empty id, skuGUID=" + group.skuGUID + ", productId=" + group.productId);
                } else {
                    for (SkuResponse.SkuItem item : group.items) {
                        // Items missing either id are skipped one at a time. Every other item
                        // becomes a row tagged with pair.first, the product type.
                        if (TextUtils.isEmpty(item.skuItemGUID) || TextUtils.isEmpty(item.shadetId)) {
                            Logger2.warn(tag, "[UPDATE_PRODUCT_MAPPING_CONSUMER] skip it, there is empty id, skuItemGUID=" + item.skuItemGUID + ", shadetId=" + item.shadetId);
                        } else {
                            linkedList.add(new MappingRow((String) pair.first, group.skuGUID, group.productId, item.skuItemGUID, item.shadetId));
                        }
                    }
                }
            }
        }

        // With no valid rows, which includes an empty input list, the table is cleared instead of
        // left holding its previous rows.
        if (linkedList.isEmpty()) {
            Logger2.info(tag, "[UPDATE_PRODUCT_MAPPING_CONSUMER] product mapping table is empty");
            ProductMappingDatabase.getInstance().clear();
            return;
        }

        Logger2.info(tag, "[UPDATE_PRODUCT_MAPPING_CONSUMER] update DB");
        // Runs ListRunnable over the collected rows through DbUtils.runTaskInTransaction on the
        // writable database.
        DbUtils.runTaskInTransaction(ProductMappingDatabase.getInstance().getWritableDatabase(), ListRunnable.create(linkedList));

        Logger2.info(tag, "[UPDATE_PRODUCT_MAPPING_CONSUMER] end");
    }

    /**
     * clear runs before insert, so afterwards the table holds only the given rows.
     */
    public static void replaceProductMappings(List list) {
        ProductMappingDatabase.getInstance().clear();
        ProductMappingDatabase.getInstance().insert(list);
    }

    public static Callable<MappingRow> createMappingCallable(String productGuid, String skuGuid) {
        return StringPairCallable.create(productGuid, skuGuid);
    }

    public interface SkuMappingLookup {
        SkuMappingLookup DEFAULT = new EmptySkuMappingLookup();

        String getProductId(String skuGuid);

        String getShadeId(String skuGuid, String skuItemGuid);
    }

    /**
     * A snapshot of one category built in the constructor. Later table changes reach it only
     * through the fallback queries in its two getters.
     */
    public static class SkuMappingResolver implements SkuMappingLookup {
        public final Map<String, Pair<String, Map<String, String>>> skuMappings;

        /**
         * buildProductSkuMap calls ThreadGuard.ensureNotMainThread, so this constructor has to run
         * off the main thread.
         */
        public SkuMappingResolver(MakeupCategory contentItem) {
            this.skuMappings = buildProductSkuMap(contentItem);
        }

        /**
         * Returns the cached productId when it is present and non-empty. Otherwise it queries the
         * fallback table by skuGuid, and returns "N/A" if that lookup also gives nothing usable.
         */
        @Override
        public final String getProductId(String skuGuid) {
            Pair pair = (Pair) this.skuMappings.get(skuGuid);
            String tag = "SkuAndShadeIdMappingUtility";
            if (pair != null && !TextUtils.isEmpty((CharSequence) pair.first)) {
                return (String) pair.first;
            }
            Logger2.warn("ProductMappingUtility", "can not get productId by skuGuid=" + skuGuid + ", continue to check SkuAndShadeIdMapping.");
            Optional findBySkuGuid = SkuAndShadeIdMappingDatabase.getInstance().findBySkuGuid(skuGuid);
            // EMPTY is excluded by identity, and a row whose productId is empty is also treated as
            // a miss.
            if (findBySkuGuid.isPresent() && MappingRow.EMPTY != findBySkuGuid.get() && !TextUtils.isEmpty(((MappingRow) findBySkuGuid.get()).getProductId())) {
                return ((MappingRow) findBySkuGuid.get()).getProductId();
            }
            Logger2.error(tag, "can not get productId by skuGuid=" + skuGuid + " from SkuAndShadeIdMapping.");
            return "N/A";
        }

        @Override
        public final String getShadeId(String skuGuid, String skuItemGuid) {
            Pair pair = (Pair) this.skuMappings.get(skuGuid);
            String tag = "SkuAndShadeIdMappingUtility";
            Optional findBySkuItemGuid;
            if (pair == null || TextUtils.isEmpty((CharSequence) pair.first) || pair.second == null || ((Map) pair.second).isEmpty()) {
                Logger2.warn("ProductMappingUtility", "can not get shadetId by skuGuid=" + skuGuid + ", continue to check SkuAndShadeIdMapping.");
                findBySkuItemGuid = SkuAndShadeIdMappingDatabase.getInstance().findBySkuGuid(skuGuid);
                if (findBySkuItemGuid.isPresent() && MappingRow.EMPTY != findBySkuItemGuid.get() && !TextUtils.isEmpty(((MappingRow) findBySkuItemGuid.get()).getShadeId())) {
                    return ((MappingRow) findBySkuItemGuid.get()).getShadeId();
                }
                Logger2.error(tag, "can not get shadetId by skuGuid=" + skuGuid + " from SkuAndShadeIdMapping.");
                return "N/A";
            }
            String shadeId = (String) ((Map) pair.second).get(skuItemGuid);
            if (!TextUtils.isEmpty(shadeId)) {
                return shadeId;
            }
            Logger2.warn("ProductMappingUtility", "can not get productId by skuGuid=" + skuGuid + " and skuItemGuid=" + skuItemGuid + ", continue to check SkuAndShadeIdMapping.");
            findBySkuItemGuid = SkuAndShadeIdMappingDatabase.getInstance().findBySkuItemGuid(skuItemGuid);
            if (findBySkuItemGuid.isPresent() && MappingRow.EMPTY != findBySkuItemGuid.get() && !TextUtils.isEmpty(((MappingRow) findBySkuItemGuid.get()).getShadeId())) {
                return ((MappingRow) findBySkuItemGuid.get()).getShadeId();
            }
            Logger2.error(tag, "can not get shadetId by skuItemGUID=" + skuItemGuid + " from SkuAndShadeIdMapping.");
            return "N/A";
        }
    }

}
