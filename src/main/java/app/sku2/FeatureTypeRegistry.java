/*
 * Builds the fixed list of feature type strings that the module configuration enables, and offers
 * static entry points for SKU work: deleting a SKU's files, recording SKU usage in the database,
 * and requesting SKU metadata by GUID or by shade ID. Both metadata requests validate and filter
 * their input the same way. Each turns the caller's SkuRequestOptions into a SkuManager.SkuConfig
 * and returns the Single from a manager's queryMetadata. SkuRequestOptions is an immutable
 * snapshot of its Builder, whose defaults enable cache, network and MD5 checking at NORMAL
 * priority.
 */
package app.sku2;

import app.network.StoragePaths;
import app.prefs.CollectionUtils;
import app.prefs.FileUtils;
import app.prefs.Logger2;
import app.sku.Sku;
import app.sku.SkuMetadata;

import android.text.TextUtils;

import com.renvivel.thirdparty.com.google.common.base.Joiner;
import beauty.BeautyModeChecks;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import com.renvivel.thirdparty.com.google.common.collect.Collections2;
import com.renvivel.thirdparty.io.reactivex.Scheduler;
import com.renvivel.thirdparty.io.reactivex.Single;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ThreadFactoryBuilder;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.ymk.idusage.IdUsageDao;
import com.renvivel.perfectlib.internal.ModuleConfig;
import com.renvivel.perfectlib.ymk.model.BeautyMode;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executors;

public final class FeatureTypeRegistry {

    /**
     * Single-thread scheduler: work scheduled on it runs one task at a time in submission order,
     * on a thread named SkuManagerThread with priority 10, the highest Java thread priority.
     */
    public static final Scheduler executor = Schedulers.from(Executors.newSingleThreadExecutor(
            new ThreadFactoryBuilder().setNameFormat("SkuManagerThread").setPriority(10).build()));

    /**
     * Filled once by the static block below and immutable afterwards, so changing ModuleConfig
     * flags after class loading does not change it.
     */
    public static final List<String> featureTypes;

    static {
        final ImmutableList.Builder<String> builder = ImmutableList.builder();
        // Insertion order is list order: makeup types first, then hand types, then necklace. When
        // no flag is set the list is empty.
        if (ModuleConfig.supportMakeup) {
            builder.add(BeautyMode.EYE_SHADOW.getFeatureType().toString());
            builder.add(BeautyMode.EYE_LINES.getFeatureType().toString());
            builder.add(BeautyMode.EYE_LASHES.getFeatureType().toString());
            builder.add(BeautyMode.LIP_STICK.getFeatureType().toString());
            builder.add(BeautyMode.BLUSH.getFeatureType().toString());
            builder.add(BeautyMode.SKIN_TONER.getFeatureType().toString());
            builder.add(BeautyMode.EYE_CONTACT.getFeatureType().toString());
            builder.add(BeautyMode.EYE_BROW.getFeatureType().toString());
            builder.add(BeautyMode.FACE_CONTOUR.getFeatureType().toString());
            builder.add(BeautyMode.LIP_LINER.getFeatureType().toString());
            builder.add(BeautyMode.BACKGROUND.getFeatureType().toString());
            builder.add(BeautyMode.BRONZER.getFeatureType().toString());
            builder.add(BeautyMode.CONCEALER.getFeatureType().toString());
            builder.add(BeautyMode.EYE_WEAR.getFeatureType().toString());
            builder.add(BeautyMode.EARRINGS.getFeatureType().toString());
            builder.add(BeautyMode.HAIR_DYE.getFeatureType().toString());
        }
        if (ModuleConfig.supportHand) {
            builder.add(BeautyMode.NAIL.getFeatureType().toString());
            builder.add(BeautyMode.RING.getFeatureType().toString());
            builder.add(BeautyMode.BRACELET.getFeatureType().toString());
            builder.add(BeautyMode.WATCH.getFeatureType().toString());
        }
        if (ModuleConfig.supportAccessory) {
            builder.add(BeautyMode.NECKLACE.getFeatureType().toString());
        }
        featureTypes = builder.build();
    }

    // Deletes the files of every path type of the sku; stops deleting after the first failure.
    public static boolean areAllFilesReady(Sku sku) {
        // The result is true only if the deletion for every path type reported success.
        boolean isReady = true;
        for (SkuPaths.PathType type : SkuPaths.PathType.values()) {
            isReady = isReady && FileUtils.deleteRecursive(new File(SkuPaths.resolvePath(sku, type)));
        }
        return isReady;
    }

    /**
     * True when makeup or hand support is on; the accessory flag alone does not make this true.
     */
    public static boolean isAnyFeatureEnabled() {
        return ModuleConfig.supportMakeup || ModuleConfig.supportHand;
    }

    /**
     * Passes if any one of the three BeautyModeChecks calls accepts the mode; once one returns
     * true, the later calls are skipped.
     */
    public static boolean isFeatureSupported(BeautyMode mode) {
        return BeautyModeChecks.isBeautyModeSupported(mode) || BeautyModeChecks.isBeautyModeAllowed(mode) || BeautyModeChecks.isBeautyModeEnabled(mode);
    }

    public static List<String> getFeatureTypes() {
        return featureTypes;
    }

    /**
     * Runs on the caller's thread. The row is keyed by the SKU GUID with type SKU and points at
     * the download folder derived from the image-zip key.
     */
    public static void recordSkuUsage(final SkuMetadata metadata) {
        final String folderPath = StoragePaths.getDownloadFolderPath(new SkuPaths.ImageZipKey(metadata));
        IdUsageDao.addOrUpdate(YMKDatabase.getWritableDatabase(),
                IdUsageDao.IdUsageRow.of(metadata.skuGUID, IdUsageDao.IdUsageType.SKU, folderPath, 0L));
    }

    /**
     * A null or empty collection yields a successful Single that carries an error SkuOutcome,
     * while a collection with no non-empty entries fails the Single itself, so callers must handle
     * both failure shapes.
     */
    public static Single<SkuOutcome<Collection<SkuMetadata>>> requestSkuMetadataByGuid(final Collection<String> guid, int requestMax, SkuRequestOptions opts) {
        if (CollectionUtils.isEmpty(guid)) {
            final IllegalArgumentException exception = new IllegalArgumentException("guid is null or empty");
            Logger2.error("SkuManager", "requestSkuMetadataByGuids error", exception);
            return Single.just(new SkuOutcome<Collection<SkuMetadata>>(exception));
        }
        // Guava's Collections2.filter returns a live filtered view of the input rather than a
        // copy. Example: ["a", "", null] gives a view of size 1, which differs from 3, so the
        // input is logged as "a,,null".
        final Collection<String> guids = Collections2.filter(guid, NonEmptyStringPredicate.getInstance());
        if (guids.size() != guid.size()) {
            // The Throwable only carries the joined input into the log and is never thrown;
            // useForNull keeps Joiner from throwing on null entries.
            Logger2.error("SkuManager", "guids validate failed!", new Throwable(Joiner.on(",").useForNull("null").join(guid)));
        }
        if (CollectionUtils.isEmpty(guids)) {
            return Single.error(new IllegalArgumentException("empty guid collection"));
        } else {
            // Only the filtered entries and requestMax reach the config. The four option values
            // are read through SkuRequestOptions' static getters, so opts must not be null.
            final SkuManager.SkuConfig skuConfig = new SkuManager.SkuConfig.SkuConfigBuilder()
                    .setGuids(guids, requestMax)
                    .setQuality(SkuRequestOptions.getPriority(opts))
                    .setThrowOnNotFound(SkuRequestOptions.getUseLocalCache(opts))
                    .setThrowOnNotSupported(SkuRequestOptions.getAllowNetwork(opts))
                    .setOnlyAvailable(SkuRequestOptions.getVerifyMd5(opts))
                    .build();
            return new SkuManager(skuConfig).queryMetadata();
        }
    }

    /**
     * Same validation and flow as requestSkuMetadataByGuid, but it filters with
     * NonEmptyGuidPredicate and queries through GuidSkuManager; the error messages still say guid.
     */
    public static Single<SkuOutcome<Collection<SkuMetadata>>> requestSkuMetadataByShadeId(final Collection<String> shadeId, int requestMax, SkuRequestOptions opts) {
        if (CollectionUtils.isEmpty(shadeId)) {
            final IllegalArgumentException exception = new IllegalArgumentException("guid is null or empty");
            Logger2.error("SkuManager", "requestSkuMetadataByShadeIds error", exception);
            return Single.just(new SkuOutcome<Collection<SkuMetadata>>(exception));
        }
        final Collection<String> guids = Collections2.filter(shadeId, NonEmptyGuidPredicate.getInstance());
        if (guids.size() != shadeId.size()) {
            Logger2.error("SkuManager", "guids validate failed!", new Throwable(Joiner.on(",").useForNull("null").join(shadeId)));
        }
        if (CollectionUtils.isEmpty(guids)) {
            return Single.error(new IllegalArgumentException("empty guid collection"));
        } else {
            final SkuManager.SkuConfig skuConfig = new SkuManager.SkuConfig.SkuConfigBuilder()
                    .setGuids(guids, requestMax)
                    .setQuality(SkuRequestOptions.getPriority(opts))
                    .setThrowOnNotFound(SkuRequestOptions.getUseLocalCache(opts))
                    .setThrowOnNotSupported(SkuRequestOptions.getAllowNetwork(opts))
                    .setOnlyAvailable(SkuRequestOptions.getVerifyMd5(opts))
                    .build();
            return new GuidSkuManager(skuConfig).queryMetadata();
        }
    }

    /**
     * Null and "" both give false, since TextUtils.isEmpty treats null as empty.
     */
    public static boolean isNonEmptyString(String string) {
        return !TextUtils.isEmpty(string);
    }

    /**
     * Same check as isNonEmptyString; NonEmptyGuidPredicate delegates here.
     */
    public static boolean isNonEmpty(String string) {
        return !TextUtils.isEmpty(string);
    }

    /**
     * Immutable once built: all four fields are final and copied from the Builder at construction,
     * so later Builder changes do not affect an existing instance.
     */
    public static final class SkuRequestOptions {
        public final boolean useLocalCache;
        public final boolean allowNetwork;
        public final boolean verifyMd5;
        public final NetworkTaskManager.Priority priority;

        public SkuRequestOptions(Builder builder) {
            this.useLocalCache = Builder.getUseLocalCache(builder);
            this.allowNetwork = Builder.getAllowNetwork(builder);
            this.verifyMd5 = Builder.getVerifyMd5(builder);
            this.priority = Builder.getPriority(builder);
        }

        /**
         * These static accessors mirror the public fields; the request methods read options only
         * through them.
         */
        public static boolean getVerifyMd5(SkuRequestOptions options) {
            return options.verifyMd5;
        }

        public static boolean getAllowNetwork(SkuRequestOptions options) {
            return options.allowNetwork;
        }

        public static boolean getUseLocalCache(SkuRequestOptions options) {
            return options.useLocalCache;
        }

        public static NetworkTaskManager.Priority getPriority(SkuRequestOptions options) {
            return options.priority;
        }

        @SuppressWarnings({"WeakerAccess", "unused"}) public static final class Builder {
            public boolean useLocalCache;
            public boolean allowNetwork;
            public boolean verifyMd5;
            public NetworkTaskManager.Priority priority;

            // Defaults allow cache and network, verify MD5 and use NORMAL priority; a Builder with
            // no further calls yields exactly these.
            public Builder() {
                useLocalCache = true;
                allowNetwork = true;
                verifyMd5 = true;
                priority = NetworkTaskManager.Priority.NORMAL;
            }

            public static boolean getUseLocalCache(Builder builder) {
                return builder.useLocalCache;
            }

            public static boolean getAllowNetwork(Builder builder) {
                return builder.allowNetwork;
            }

            public static boolean getVerifyMd5(Builder builder) {
                return builder.verifyMd5;
            }

            public static NetworkTaskManager.Priority getPriority(Builder builder) {
                return builder.priority;
            }

            public final Builder disableNetwork(boolean disableNetwork) {
                allowNetwork = false;
                return this;
            }

            public final Builder disableLocalCache(boolean disableLocalCache) {
                useLocalCache = false;
                return this;
            }

            public final Builder disableVerify(boolean disableVerify) {
                verifyMd5 = false;
                return this;
            }

            // There is no null check: a null priority is stored as given and passed on to the
            // config.
            public final Builder setPriority(NetworkTaskManager.Priority priority) {
                this.priority = priority;
                return this;
            }

            // Each call builds a new snapshot, so one Builder can produce several option sets when
            // it is changed between calls.
            public final SkuRequestOptions build() {
                return new SkuRequestOptions(this);
            }
        }
    }
}
