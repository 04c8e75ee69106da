/*
 * Keeps a local copy of makeup tag data (tag groups, tags and the SKU GUIDs each tag points to) in
 * step with a server, and answers queries over that copy. syncServer runs one shared, cached Rx
 * chain that syncs the SKU types and then the LOOK type. For each type it sends the stored message
 * digest, turns the reply into rows, fetches tag images, rewrites the tables in one transaction,
 * then saves the new digest. The list methods read the tables on an io thread, apply license,
 * product-mask and mapping-mode checks, and deliver results on the main thread. clearAll wipes the
 * same tables, images and digests; syncState and clearAllState keep the two operations from
 * running together.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import com.renvivel.thirdparty.com.google.common.collect.Sets;
import com.renvivel.thirdparty.io.reactivex.Completable;
import com.renvivel.thirdparty.io.reactivex.CompletableSource;
import com.renvivel.thirdparty.io.reactivex.Observable;
import com.renvivel.thirdparty.io.reactivex.Single;
import com.renvivel.thirdparty.io.reactivex.SingleSource;
import com.renvivel.thirdparty.io.reactivex.android.schedulers.AndroidSchedulers;
import com.renvivel.thirdparty.io.reactivex.disposables.Disposable;
import com.renvivel.thirdparty.io.reactivex.disposables.Disposables;
import com.renvivel.thirdparty.io.reactivex.internal.functions.Functions;
import com.renvivel.thirdparty.io.reactivex.internal.observers.CallbackCompletableObserver;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.network.ProgressListener2;
import com.renvivel.common.network.RequestTask;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImage;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageDao;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.internal.InternalErrors;
import com.renvivel.perfectlib.internal.LightweightException;

import app.beauty.MakeupCategory;
import app.db.DbUtils;
import download.FileDownloader;
import events.Exec;
import app.sku2.FeatureTypeRegistry;
import app.mapping.MappingRow;
import app.mapping.ProductMappingDatabase;
import app.sku.ProductMaskDetailDao;
import app.remote.fetch.TypeDigestRequest;
import app.tags.GenericTagDao;
import app.tags.GenericTagGroup;
import app.tags.GenericTagGroupDao;
import app.tags.GenericTagGuid;
import app.tags.GenericTagGuidDao;
import app.tags.TagItem;
import tagsync.SyncResponse;
import threading.MainThread;
import app.network.NetworkManager;
import app.prefs.DatabaseSharedPreferences;
import app.prefs.EventBus;
import app.prefs.FileUtils;
import app.prefs.PreferencesWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import app.prefs.Logger2;

/**
 * Single shared instance, reached through getInstance. The two atomic fields are its only instance
 * state; most helpers are static and receive the state they need as arguments.
 */
@Keep
@KeepPublicClassMembers
public final class TagHandler {

    private static final String TAG = "TagHandler";

    /**
     * Receives SKU GUIDs, or the mapped shade ids when mapping mode applies to a non-LOOK type, on
     * the main thread once the query finishes.
     */
    @Keep
    @KeepPublicClassMembers
    public interface ListGuidsCallback {
        void onSuccess(List<String> skuGuids);

        void onFailure(Throwable throwable);
    }

    /**
     * Extends EventBus.Event so several callers of syncServer can be registered on one run's bus.
     * progress receives 0 to 0.49 while SKU types sync and 0.5 to 1.0 while the LOOK type syncs.
     */
    @Keep
    @KeepPublicClassMembers
    public interface SyncServerCallback extends EventBus.Event {
        void progress(double progress);

        void onSuccess();

        /**
         * Not called when the run ends with a LightweightException; that case is only logged as a
         * cancel.
         */
        void onFailure(Throwable throwable);
    }

    /**
     * Results arrive on the main thread and include only groups that hold at least one tag passing
     * the GUID checks of hasMatchingTag.
     */
    @Keep
    @KeepPublicClassMembers
    public interface ListGroupsCallback {
        void onSuccess(List<TagGroup> groups);

        void onFailure(Throwable throwable);
    }

    /**
     * Results arrive on the main thread and include only tags that tagHasGuids accepts.
     */
    @Keep
    @KeepPublicClassMembers
    public interface ListTagsCallback {
        void onSuccess(List<Tag> tags);

        void onFailure(Throwable throwable);
    }

    /**
     * onFailure runs on the caller's own thread when a sync is in flight; otherwise both methods
     * are reached through the main-thread observer.
     */
    @Keep
    @KeepPublicClassMembers
    public interface ClearAllCallback {
        void onSuccess();
        void onFailure(Throwable throwable);
    }

    /**
     * Set by the first syncServer call of a run and cleared when its chain terminates or is
     * disposed. Concurrent syncServer calls share the state it holds, and clearAll refuses to
     * start while it is set.
     */
    public final AtomicReference<SyncServerState> syncState = new AtomicReference<>();

    /**
     * Holds the cached clear Completable while one is pending, so repeated clearAll calls join it.
     * syncServer fails fast while it is set, and doFinally clears it.
     */
    public final AtomicReference<Completable> clearAllState = new AtomicReference<>();

    private TagHandler() {
    }

    /**
     * Used by InstanceHolder to create the shared instance; it delegates to the private
     * constructor.
     */
    public TagHandler(byte marker) {
        this();
    }

    /**
     * Stores the last server digest per SyncType in its own preferences file. The digest is sent
     * with each sync request and is replaced only after that type's rows have been written.
     */
    public static final class MessageDigestStore {
        public static final PreferencesWrapper preferences =
                new PreferencesWrapper(DatabaseSharedPreferences.get("TagHandlerPreferences"));

        /**
         * commit() writes synchronously, so the digest is stored before syncToDatabase reports
         * completion. Any SyncType other than SKU maps to the LOOK key.
         */
        @SuppressLint("ApplySharedPref")
        public static void setMessageDigest(SyncType syncType, String messageDigest) {
            Objects.requireNonNull(syncType);
            preferences.edit().putString(syncType == SyncType.SKU ? "SKU_MESSAGE_DIGEST" : "LOOK_MESSAGE_DIGEST", messageDigest).commit();
        }

        /**
         * Returns an empty string when nothing is stored for the type, as after clearPreferences.
         */
        public static String getMessageDigest(SyncType syncType) {
            Objects.requireNonNull(syncType);
            return preferences.getString(syncType == SyncType.SKU ? "SKU_MESSAGE_DIGEST" : "LOOK_MESSAGE_DIGEST", "");
        }

        /**
         * Removes both digests along with anything else in this preferences file; clearAllData
         * calls it.
         */
        public static void clearPreferences() {
            preferences.clearAll();
        }
    }

    /**
     * Reads the groups stored for the category on an io thread and keeps those that hasMatchingTag
     * accepts. It converts each one to a TagGroup and delivers the list on the main thread. An
     * unlicensed type fails through MainThread.post without touching the database.
     */
    public final void listGroups(TagType tagType, final ListGroupsCallback callback) {
        Objects.requireNonNull(tagType, "tagType can't be null");
        Objects.requireNonNull(callback, "callback can't be null");

        if (tagType.isUnlicensed()) {
            MainThread.post(() -> failListGroupsNoLicense(callback));
            return;
        }

        Logger2.info(TAG, "[listGroups] start");

        // Read once here so the whole query uses a single mappingMode value even if the
        // configuration changes while it runs.
        final boolean mappingMode = PerfectLib.configuration.mappingMode;

        // hasMatchingTag runs per group on the io thread because subscribeOn applies to the whole
        // upstream. Each call queries tags and GUIDs again, so the cost grows with the number of
        // tags in each group.
        Disposable disposable = Single.fromCallable(() -> listTagGroups(tagType))
                .subscribeOn(Schedulers.io())
                .flattenAsObservable(Functions.<List<GenericTagGroup>>identity())
                .filter(group -> hasMatchingTag(tagType, mappingMode, group))
                .map(TagHandler::buildTagGroup)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(groups -> notifyListGroupsSuccess(callback, groups),
                        throwable -> notifyListGroupsFailure(callback, throwable));

        // Registered in lookCache so disposing that container stops the query before its callback
        // fires.
        PerfectLib.lookCache.add(disposable);
    }

    /**
     * Same pipeline as listGroups, at tag level. Tags of the category within groupId are kept only
     * if tagHasGuids finds usable GUIDs, and each kept tag becomes a Tag carrying the configured
     * image source.
     */
    public final void listTags(
            TagType tagType,
            String groupId,
            final ListTagsCallback callback) {
        Objects.requireNonNull(tagType, "tagType can't be null");
        Objects.requireNonNull(groupId, "groupId can't be null");
        Objects.requireNonNull(callback, "callback can't be null");

        if (tagType.isUnlicensed()) {
            MainThread.post(() -> failListTagsNoLicense(callback));
            return;
        }

        Logger2.info(TAG, "[listTags] start");

        final boolean mappingMode = PerfectLib.configuration.mappingMode;
        // Captured alongside mappingMode so every Tag in one result carries the same image source.
        final Configuration.ImageSource imageSource = PerfectLib.configuration.imageSource;

        Disposable disposable = Single.fromCallable(() -> listTagsByGroup(tagType, groupId))
                .subscribeOn(Schedulers.io())
                .flattenAsObservable(Functions.<List<TagItem>>identity())
                .filter(tag -> tagHasGuids(tagType, mappingMode, tag))
                .map(tag -> buildTag(imageSource, tag))
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tags -> notifyListTagsSuccess(callback, tags),
                        throwable -> notifyListTagsFailure(callback, throwable));

        PerfectLib.lookCache.add(disposable);
    }

    /**
     * Returns the GUIDs tagged with tagId, filtered by product mask when the tag type asks for it.
     * When mapping mode applies to a non-LOOK type, filterTagIds replaces the list with mapped
     * shade ids.
     */
    public final void listGuids(
            TagType tagType,
            String tagId,
            final ListGuidsCallback callback) {
        Objects.requireNonNull(tagType, "tagType can't be null");
        Objects.requireNonNull(tagId, "tagId can't be null");
        Objects.requireNonNull(callback, "callback can't be null");

        if (tagType.isUnlicensed()) {
            MainThread.post(() -> failListGuidsNoLicense(callback));
            return;
        }

        Logger2.info(TAG, "[listGuids] start");

        final boolean mappingMode = PerfectLib.configuration.mappingMode;
        // The map step sits before subscribeOn yet still runs on the io thread, because
        // fromCallable emits during subscription and subscribeOn moves that subscription there.
        Disposable disposable = Single.fromCallable(() -> listGenericTagGuids(tagType, tagId))
                .map(guids -> filterTagIds(tagType, mappingMode, guids))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(guids -> notifyListGuidsSuccess(callback, guids),
                        throwable -> notifyListGuidsFailure(callback, throwable));

        PerfectLib.lookCache.add(disposable);
    }

    /**
     * Joins or starts the shared run and returns its DownloadTaskCancelable, so every caller in
     * the same run gets the same task object. It fails through the callback when neither MAKEUP
     * nor HAIR_COLOR is licensed, when clearAll is pending, or when setup throws.
     */
    public final Cancelable syncServer(final SyncServerCallback callback) {
        Objects.requireNonNull(callback, "callback can't be null");

        if (!PerfectLib.availableFunctionalities.contains(Functionality.MAKEUP) && !PerfectLib.availableFunctionalities.contains(Functionality.HAIR_COLOR)) {
            MainThread.post(() -> failSyncServerNoLicense(callback));
            return DownloadTaskCancelable.NOP;
        }

        Logger2.info(TAG, "[syncServer] start");

        final SyncServerState state;
        try {
            // Checked inside the try so the refusal reaches the callback through failSyncServer
            // instead of being thrown to the caller.
            if (clearAllState.get() != null) {
                throw new IllegalStateException("clearAll() is running");
            }

            state = getOrCreateSyncState();
            // Registered on the run's bus so dispatchSkuProgress and dispatchLookProgress reach
            // this callback.
            state.callbacks.register(SyncServerCallback.class, callback);
            // When the task disposes its disposables, this action calls unregister for
            // SyncServerCallback on this run's bus.
            state.task.addDisposables(Disposables.fromAction(() -> removeSyncServerCallback(state)));
            // Disposing lookCache then cancels the shared task through cancelDisposable.
            PerfectLib.lookCache.add(state.cancelDisposable);
        }
        catch (Throwable throwable) {
            MainThread.post(() -> failSyncServer(callback, throwable));
            return DownloadTaskCancelable.NOP;
        }

        // Subscribing to the cached chain starts the run for the first caller. Later callers
        // attach to the same execution and receive its single completion or error.
        Disposable disposable = state.chain
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> notifySyncServerSuccess(callback),
                        throwable -> notifySyncServerFailure(callback, throwable));

        state.task.addDisposables(disposable);
        return state.task;
    }

    /**
     * Refuses at once, on the caller's thread, while a sync is in flight. Otherwise it joins or
     * starts the shared clear operation and reports on the main thread.
     */
    public final void clearAll(final ClearAllCallback callback) {
        Objects.requireNonNull(callback, "callback can't be null");

        if (syncState.get() != null) {
            callback.onFailure(new IllegalStateException("syncServer() is running"));
            return;
        }

        Logger2.info(TAG, "[clearAll] start");

        // CallbackCompletableObserver takes the error handler first and the completion action
        // second.
        getOrCreateClearAllState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackCompletableObserver(throwable -> notifyClearAllFailure(callback, throwable),
                        () -> notifyClearAllSuccess(callback)));
    }

    /**
     * Holder class, so the shared instance is created when this class is first initialized, under
     * the JVM's class-initialization locking.
     */
    public static final class InstanceHolder {
        public static final TagHandler instance = new TagHandler((byte) 0);
    }

    public static TagHandler getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Builds a fresh task, bus and chain on every call, then publishes them with compareAndSet
     * only if no run is active. A caller that loses the race loops, reads the winner's state and
     * discards its own parts. The discarded chain never runs, because defer and cache do nothing
     * until subscribed.
     */
    public final SyncServerState getOrCreateSyncState() {
        DownloadTaskCancelable task = new DownloadTaskCancelable("TagHandler#syncServer");
        EventBus callbacks = new EventBus();

        // defer builds the SKU-then-LOOK chain only at first subscription, and cache makes that
        // single execution shared. Both doOnTerminate and doOnDispose clear syncState, so the next
        // syncServer call after the run starts a new one.
        Completable chain = Completable.defer(() -> createSyncServerCompletable(callbacks, task))
                .subscribeOn(Schedulers.io())
                .doOnTerminate(() -> resetSyncServerState(this))
                .doOnDispose(() -> releaseSyncServerState(this))
                .cache();

        SyncServerState state;
        do {
            state = syncState.get();
            if (state != null) {
                return state;
            }

            state = new SyncServerState(task, callbacks, chain);
        }
        while (!syncState.compareAndSet(null, state));
        return state;
    }

    /**
     * Per-run bundle shared by all callers: the task carries cancellation into the chain,
     * callbacks fans out progress, and cancelDisposable cancels the task when disposed.
     */
    public static class SyncServerState {
        public final DownloadTaskCancelable task;
        public final Completable chain;
        public final EventBus callbacks;
        public final Disposable cancelDisposable;

        public SyncServerState(
                DownloadTaskCancelable task,
                EventBus callbacks,
                Completable chain) {
            this.task = task;
            this.chain = chain;
            this.callbacks = callbacks;
            this.cancelDisposable = Disposables.fromAction(task::cancel);
        }
    }

    /**
     * Same publish-once pattern as getOrCreateSyncState, built around one cached Completable. The
     * clear runs on io at first subscription, and doFinally clears clearAllState whether it
     * completed or failed.
     */
    public final Completable getOrCreateClearAllState() {
        Completable disposer = Completable.fromAction(TagHandler::clearAllData)
                .subscribeOn(Schedulers.io())
                .doFinally(() -> resetClearAllState(this))
                .cache();

        do {
            Completable originalState = clearAllState.get();
            if (originalState != null) {
                return originalState;
            }
        }
        while (!clearAllState.compareAndSet(null, disposer));
        return disposer;
    }

    /**
     * SKU covers every feature type in FeatureTypeRegistry.featureTypes, and LOOK covers the
     * single "look" type. typeNames bounds which table rows a sync replaces, type is the request
     * parameter, and imageType marks the type's DownloadImage rows.
     */
    public enum SyncType {
        SKU("sku", FeatureTypeRegistry.featureTypes, DownloadImageDao.DownloadImageType.TAG_SKU),
        LOOK("look", Collections.singletonList("look"), DownloadImageDao.DownloadImageType.TAG_LOOK);

        final String type;
        final List<String> typeNames;
        final DownloadImageDao.DownloadImageType imageType;

        SyncType(String type, List<String> typeNames, DownloadImageDao.DownloadImageType imageType) {
            this.type = type;
            this.typeNames = typeNames;
            this.imageType = imageType;
        }
    }

    /**
     * Looks up the GUID rows for one tag in the category and sub-category, passing true for the
     * eyebrow category. When filterByProductMask is set, GUIDs with no product mask detail row are
     * logged and dropped.
     */
    public static List<String> getGenericTagGuids(TagType tagType, String tagId) {
        final SQLiteDatabase database = YMKDatabase.getReadableDatabase();
        final boolean forEyeBrow = MakeupCategory.EYE_BROW.toString().equals(tagType.category);
        final List<GenericTagGuid> allTagSkuItems =
                GenericTagGuidDao.INSTANCE.getByTypeAndId(database, tagType.category, tagType.subCategory, tagId, forEyeBrow);

        final ImmutableList.Builder builder = ImmutableList.builder();
        for (GenericTagGuid item : allTagSkuItems) {
            if (tagType.filterByProductMask) {
                if (!ProductMaskDetailDao.hasSkuGuid(YMKDatabase.getReadableDatabase(), item.getGuid())) {
                    Logger2.info(TAG, "[getGenericTagGuids] Filter out SKU by product mask. skuGuid=" + item.getGuid());
                    continue;
                }
            }
            builder.add(item.getGuid());
        }
        return builder.build();
    }

    /**
     * Sends the stored digest for the type with the request; handleSyncResponse treats an HTTP 304
     * reply as nothing changed.
     */
    public static SingleSource<RequestTask.Response> createSyncRequest(SyncType type) throws Exception {
        String digest = MessageDigestStore.getMessageDigest(type);
        return new TypeDigestRequest(type.type, digest).execute();
    }

    /**
     * Table deletes and path collection share one transaction, and files are removed only
     * afterwards. If runTaskInTransaction throws, the digests and files are left in place. The
     * HashSet drops duplicate paths, and empty paths are skipped.
     */
    public static void clearAllData() {
        SQLiteDatabase db = YMKDatabase.getWritableDatabase();
        Collection<String> imagePaths = new HashSet<>();

        DbUtils.runTaskInTransaction(db, () -> clearTagTablesAndCollectImages(imagePaths, db));

        // The digests go too, so the next sync does not present a digest for data that no longer
        // exists locally.
        MessageDigestStore.clearPreferences();

        for (String path : imagePaths) {
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            FileUtils.delete(new File(path));
        }
    }

    /**
     * Chains the steps for one type: prepareSyncSource, the digest request, handleSyncResponse for
     * the reply, then createPostSyncSource. Every step is deferred so it runs at subscription, in
     * order. An error in any step skips the rest and is logged by doOnError.
     */
    public static Completable buildSyncServerChain(
            SyncType type,
            DownloadTaskCancelable task,
            ProgressListener2 progress) {
        Objects.requireNonNull(type);
        Objects.requireNonNull(task);
        Objects.requireNonNull(progress);

        Logger2.info(TAG, "[syncServerByType] start. type=" + type);

        // Read when this type's chain is built, which happens when the run is first subscribed.
        final boolean useFileImages = PerfectLib.configuration.imageSource == Configuration.ImageSource.FILE;

        return Completable.defer(() -> prepareSyncSource(progress, type))
                .andThen(Single.defer(() -> createSyncRequest(type)))
                .flatMapCompletable(response -> handleSyncResponse(type, progress, task, useFileImages, response))
                .andThen(Completable.defer(() -> createPostSyncSource(type)))
                .doOnComplete(() -> logSyncServerByTypeEnd(type))
                .doOnError(throwable -> logSyncServerByTypeFailure(type, throwable));
    }

    /**
     * On 304 it returns at once with progress at 1.0 and no database work. Otherwise it converts
     * the reply into three row lists and starts all image downloads. Only when every download has
     * produced a builder does syncToDatabase write rows and digest; one failed download fails the
     * type without touching the tables or the digest.
     */
    public static CompletableSource handleSyncResponse(
            SyncType type,
            ProgressListener2 progress,
            DownloadTaskCancelable task,
            boolean useFileImages,
            RequestTask.Response response) throws Exception {

        if (response.getResponseCode() == 304) {
            Logger2.info(TAG, "[syncServer] type=" + type + " up-to-date");
            MainThread.post(() -> reportProgressFull(progress));
            return Completable.complete();
        }

        // Checked before parsing, so a run canceled during the request does no further work.
        task.throwIfCanceled();

        MainThread.post(() -> reportProgress10(progress));

        final SyncResponse syncResponse = (SyncResponse) response.getBody();
        Objects.requireNonNull(syncResponse);
        SyncResponse.Result payload = syncResponse.getResult();

        // Synchronized wrappers: the lists are filled on this thread, then read in syncToDatabase
        // from whichever io thread completes the download list.
        final List<GenericTagGroup> tagGroupItems = Collections.synchronizedList(new ArrayList<>());
        final List<TagItem> tagItems = Collections.synchronizedList(new ArrayList<>());
        final List<GenericTagGuid> tagSkuItems = Collections.synchronizedList(new ArrayList<>());

        convertResponseToDbInfos(task, payload, tagGroupItems, tagItems, tagSkuItems);

        MainThread.post(() -> reportProgress20(progress));

        // merge subscribes to every download at once, so downloads run concurrently on io threads,
        // and toList gathers the builders as they finish.
        return Observable.merge(downloadImages(type, task, progress, useFileImages, tagItems))
                .toList()
                .doOnSuccess(imageBuilders -> syncToDatabase(progress,
                        type,
                        tagItems,
                        tagGroupItems,
                        tagSkuItems,
                        syncResponse,
                        imageBuilders))
                .ignoreElement();
    }

    /**
     * Builds one pending Single per distinct tag that has an image URL. Nothing downloads until
     * the returned observables are subscribed, but the database lookups for stored images run
     * here, synchronously.
     */
    public static List<Observable<DownloadImage.DownloadImageBuilder>> downloadImages(
            SyncType type,
            DownloadTaskCancelable task,
            ProgressListener2 progress,
            boolean useFileImages,
            Iterable<TagItem> tagItems) {

        Logger2.info(TAG, "[downloadImages] start");

        // Keyed by tag id, so a tag that appears more than once yields one image row; the last
        // occurrence wins.
        Map<Long, TagItem> uniqueTagItems = new HashMap<>();
        for (TagItem item : tagItems) {
            uniqueTagItems.put(item.getId(), item);
        }

        Collection<TagItem> distinctItems = uniqueTagItems.values();

        // Progress advances once per distinct tag, with or without a URL. With 4 tags, each step
        // adds 0.59 / 4 = 0.1475, ending at 0.2 + 0.59 = 0.79, just below the 0.8 that
        // syncToDatabase reports. With no tags the loop never runs, so totalCount is never used as
        // a divisor.
        final int totalCount = distinctItems.size();
        final AtomicInteger completeCount = new AtomicInteger();

        // Images already stored for a URL are reused instead of downloaded again.
        Map<String, DownloadImage> imageCache = new HashMap<>();
        List<Observable<DownloadImage.DownloadImageBuilder>> downloadTasks = new ArrayList<>();

        for (TagItem item : distinctItems) {
            String url = item.getImgUrl();
            if (TextUtils.isEmpty(url)) {
                MainThread.post(() -> reportDownloadProgress(progress, completeCount, totalCount));
                continue;
            }

            // The builder keeps the URL as the server sent it, and only the download uses the form
            // returned by NetworkManager.buildHeUrl. Later queryByUrl lookups therefore match
            // stored rows by the original URL.
            DownloadImage.DownloadImageBuilder baseBuilder = new DownloadImage.DownloadImageBuilder()
                    .setUrl(url)
                    .setReferenceId(Long.toString(item.getId()))
                    .setType(type.imageType);

            Single<DownloadImage.DownloadImageBuilder> singleObservable;

            if (useFileImages) {
                Optional cachedOptional;
                // Only URLs found in the database enter imageCache, and a URL downloaded during
                // this call is not added. The first matching row supplies the path and size.
                if (imageCache.containsKey(url)) {
                    DownloadImage cached = imageCache.get(url);
                    Objects.requireNonNull(cached);
                    cachedOptional = Optional.of(cached);
                }
                else {
                    List<DownloadImage> dbList =
                            DownloadImageDao.INSTANCE.queryByUrl(YMKDatabase.getReadableDatabase(), url);
                    if (!dbList.isEmpty()) {
                        DownloadImage found = dbList.get(0);
                        cachedOptional = Optional.of(found);
                        imageCache.put(url, found);
                    }
                    else {
                        cachedOptional = Optional.absent();
                    }
                }

                if (cachedOptional.isPresent()) {
                    DownloadImage cached = (DownloadImage) cachedOptional.get();
                    singleObservable = Single.just(baseBuilder
                            .setPath(cached.getPath())
                            .setSize(cached.getSize()));
                }
                else {
                    String resolvedUrl = NetworkManager.buildHeUrl(url);

                    // downloadImageFile blocks its io thread until the file arrives; the file's
                    // absolute path and length become the row's path and size.
                    singleObservable = Single.fromCallable(() -> downloadImageFile(resolvedUrl, task))
                            .subscribeOn(Schedulers.io())
                            .map(file -> setDownloadedFile(baseBuilder, file))
                            .doOnSuccess(result -> logDownloadImageSuccess(item, resolvedUrl))
                            .doOnError(throwable -> logDownloadImageFailure(item, resolvedUrl, throwable));
                }
            }
            else {
                // For other image sources the row records only URL, reference id and type, with no
                // local file.
                singleObservable = Single.just(baseBuilder);
            }

            // Progress is posted through MainThread.post as each image resolves, whether it came
            // from the database or a download.
            downloadTasks.add(singleObservable
                    .doOnSuccess(result -> postImageProgress(progress, completeCount, totalCount))
                    .toObservable());
        }

        Logger2.info(TAG, "[downloadImages] end");
        return downloadTasks;
    }

    /**
     * Flattens the reply into rows: one group per group entry, one tag per tag entry linked to its
     * group id, and one GUID row per shade id of a tag. Shade ids missing from shadeMapping
     * produce a row whose GUID is an empty string. Cancellation is checked after each type entry,
     * so a cancel takes effect between types.
     */
    public static void convertResponseToDbInfos(
            DownloadTaskCancelable task,
            SyncResponse.Result payload,
            Collection<GenericTagGroup> tagGroupItems,
            Collection<TagItem> tagItems,
            Collection<GenericTagGuid> tagSkuItems) {

        Logger2.info(TAG, "[convertResponseToDbInfos] start");

        SyncResponse.Result.ShadeMapping shadeMapping = payload.getShadeMapping();

        for (SyncResponse.Result.TypeEntry typeEntry : payload.getTypes()) {
            String type = typeEntry.getType();
            List<String> defaultShadeIds = typeEntry.getDefaultShadeIds();

            for (SyncResponse.Result.TypeEntry.Group group : typeEntry.getGroups()) {
                tagGroupItems.add(new GenericTagGroup.Builder()
                        .setType(type)
                        .setId(group.getId())
                        .setName(group.getName())
                        .setFreeTag(group.isFreeTag())
                        .build());

                for (SyncResponse.Result.TypeEntry.Group.TagEntry tag : group.getTags()) {
                    tagItems.add(new TagItem.Builder()
                            .setType(type)
                            .setId(tag.getId())
                            .setName(tag.getName())
                            .setImgUrl(tag.getImageUrl())
                            .setTagGroupId(group.getId())
                            .build());

                    for (String shadeId : tag.getShadeIds()) {
                        // Eyebrow rows get is3d set, and subType is blank for every synced row.
                        tagSkuItems.add(GenericTagGuid.builder()
                                .setType(type)
                                .setSubType("")
                                .setGuid(shadeMapping.get(shadeId).or(""))
                                .setTagId(tag.getId())
                                .setIs3d(MakeupCategory.EYE_BROW.toString().equals(type))
                                .build());
                    }
                }
            }

            task.throwIfCanceled();
        }

        Logger2.info(TAG, "[convertResponseToDbInfos] end");
    }

    public static void failSyncServer(SyncServerCallback callback, Throwable throwable) {
        callback.onFailure(throwable);
    }

    public static void failSyncServerNoLicense(SyncServerCallback callback) {
        callback.onFailure(new UnsupportedOperationException("Doesn't have a valid license."));
    }

    public static void failListTagsNoLicense(ListTagsCallback callback) {
        callback.onFailure(new UnsupportedOperationException("Doesn't have a valid license."));
    }

    public static void failListGroupsNoLicense(ListGroupsCallback callback) {
        callback.onFailure(new UnsupportedOperationException("Doesn't have a valid license."));
    }

    public static void failListGuidsNoLicense(ListGuidsCallback callback) {
        callback.onFailure(new UnsupportedOperationException("Doesn't have a valid license."));
    }

    /**
     * Wraps a one-element, LOW-priority FileDownloader batch and blocks for its result, returning
     * the first file. Passing task ties the download to the run's DownloadTaskCancelable.
     */
    public static File downloadImageFile(String imageUrl, DownloadTaskCancelable task) throws Exception {
        return Objects.requireNonNull(FileDownloader.download(
                Collections.singletonList(new FileDownloader.Request(imageUrl)),
                NetworkTaskManager.Priority.LOW,
                task)
                .map(TagHandler::firstElement)
                .blockingGet());
    }

    /**
     * Resets the type's progress to 0, then for SKU runs ProductMaskHelper.syncServer before the
     * tag request; LOOK has no preparation step.
     */
    public static CompletableSource prepareSyncSource(ProgressListener2 progress, SyncType syncType) throws Exception {
        MainThread.post(() -> reportProgress0(progress));

        if (syncType == SyncType.SKU) {
            return ProductMaskHelper.syncServer();
        }

        return Completable.complete();
    }

    /**
     * concatArray starts LOOK only after SKU completes, so a SKU error ends the run with no LOOK
     * sync. Each type reports 0 to 1 to its own listener, which rescales the value onto the shared
     * callbacks.
     */
    public static CompletableSource createSyncServerCompletable(EventBus callbacks, DownloadTaskCancelable task) throws Exception {
        ProgressListener2 skuListener = progress -> dispatchSkuProgress(callbacks, progress);
        ProgressListener2 lookListener = progress -> dispatchLookProgress(callbacks, progress);

        return Completable.concatArray(
                buildSyncServerChain(SyncType.SKU, task, skuListener),
                buildSyncServerChain(SyncType.LOOK, task, lookListener));
    }

    /**
     * Fixed per-type milestones: 0 at start, 0.1 after the response, 0.2 after parsing, 0.2 to
     * 0.79 across images, 0.8 before the transaction, 0.9 after it, and 1.0 at the end or on 304.
     */
    public static void reportProgressComplete(ProgressListener2 progress) {
        progress.onProgress(1.0D);
    }

    public static void reportProgressFull(ProgressListener2 progress) {
        progress.onProgress(1.0D);
    }

    public static void reportProgress0(ProgressListener2 progress) {
        progress.onProgress(0.0D);
    }

    public static void reportProgress10(ProgressListener2 progress) {
        progress.onProgress(0.1D);
    }

    public static void reportProgress20(ProgressListener2 progress) {
        progress.onProgress(0.2d);
    }

    public static void reportProgress80(ProgressListener2 progress) {
        progress.onProgress(0.8D);
    }

    public static void reportProgress90(ProgressListener2 progress) {
        progress.onProgress(0.9D);
    }

    // SKU sync reports the first half of the overall progress, LOOK sync the second half.
    public static void reportSkuSyncProgress(double progress, SyncServerCallback callback) {
        // For example, SKU at 0.8 reaches callbacks as 0.8 × 0.49 = 0.392.
        callback.progress(progress * 0.49D);
    }

    /**
     * For example, LOOK at 0.2 reaches callbacks as 0.2 × 0.5 + 0.5 = 0.6.
     */
    public static void reportLookSyncProgress(double progress, SyncServerCallback callback) {
        callback.progress(progress * 0.5D + 0.5D);
    }

    /**
     * Runs after every image has resolved. It writes all rows in one transaction, deletes the
     * image files that insertTagsToDbTransaction found unreferenced, then saves the new digest.
     * Because the digest is written last, a throwing transaction leaves the old digest stored, and
     * the next request sends it again.
     */
    public static void syncToDatabase(
            ProgressListener2 progress,
            SyncType syncType,
            List<TagItem> tagItems,
            List<GenericTagGroup> tagGroupItems,
            List<GenericTagGuid> tagSkuItems,
            SyncResponse response,
            Iterable<DownloadImage.DownloadImageBuilder> imageBuilders) throws Exception {

        MainThread.post(() -> reportProgress80(progress));

        Collection<String> imagePaths = new ArrayList<>();

        Logger2.info(TAG, "[insertToDb] start");
        final SQLiteDatabase database = YMKDatabase.getWritableDatabase();
        DbUtils.runTaskInTransaction(database, () -> insertTagsToDbTransaction(
                imagePaths,
                database,
                syncType,
                tagItems,
                imageBuilders,
                tagGroupItems,
                tagSkuItems
        ));
        Logger2.info(TAG, "[insertToDb] end");

        MainThread.post(() -> reportProgress90(progress));

        Logger2.info(TAG, "[deleteUnusedImages] start");
        // Reached only after the transaction returned; if it throws, these files stay on disk.
        for (String imagePath : imagePaths) {
            if (TextUtils.isEmpty(imagePath)) {
                continue;
            }
            FileUtils.delete(new File(imagePath));
        }
        Logger2.info(TAG, "[deleteUnusedImages] end");

        Logger2.info(TAG, "[updateMessageDigest] start");
        MessageDigestStore.setMessageDigest(syncType, response.getMessageDigest());
        Logger2.info(TAG, "[updateMessageDigest] end");

        MainThread.post(() -> reportProgressComplete(progress));
    }

    /**
     * Runs inside the caller's transaction. It works out which tag ids the type no longer has,
     * drops their image rows, inserts the new image rows, and collects paths of dropped images
     * whose URL no row still uses. It then replaces the group, tag and GUID rows of the type's
     * typeNames wholesale.
     */
    public static void insertTagsToDbTransaction(
            Collection<String> imagePaths,
            SQLiteDatabase database,
            SyncType syncType,
            List<TagItem> tagItems,
            Iterable<DownloadImage.DownloadImageBuilder> imageBuilders,
            List<GenericTagGroup> tagGroupItems,
            List<GenericTagGuid> tagSkuItems) {
        Logger2.info(TAG, "[insertToDb] enter transaction");

        Set<Long> syncedTagIds = new HashSet<>();
        for (TagItem item : tagItems) {
            syncedTagIds.add(getTagIdAsLong(item));
        }

        Set<Long> existingTagIds = new HashSet<>();
        for (String type : syncType.typeNames) {
            existingTagIds.addAll(GenericTagDao.INSTANCE.getIdsByType(YMKDatabase.getReadableDatabase(), type));
        }
        // For example, stored ids {1, 2, 3} and synced ids {2, 3, 4} leave removedTagIds = {1}.
        // Sets.filter returns a view, read here while neither underlying set changes.
        Set<Long> removedTagIds = Sets.filter(existingTagIds, tagId -> isNotInSet(syncedTagIds, tagId));

        Collection<DownloadImage> downloadImageList = new ArrayList<>();
        for (Long tagId : removedTagIds) {
            String tagIdString = Long.toString(tagId.longValue());
            DownloadImageDao downloadImageDao = DownloadImageDao.INSTANCE;
            List<DownloadImage> downloadImages = downloadImageDao.queryByReferenceId(database, tagIdString);
            downloadImageDao.deleteByReferenceId(database, tagIdString);
            downloadImageList.addAll(downloadImages);
        }

        // New rows are inserted before the unused-path check, so a dropped image whose URL a
        // current tag still uses keeps its file.
        for (DownloadImage.DownloadImageBuilder builder : imageBuilders) {
            DownloadImageDao.INSTANCE.insertOrReplace(database, builder.build());
        }

        List<String> unusedImagePaths = new ArrayList<>();
        for (DownloadImage downloadImage : downloadImageList) {
            if (DownloadImageDao.INSTANCE.queryByUrl(database, downloadImage.getUrl()).isEmpty()) {
                unusedImagePaths.add(downloadImage.getPath());
            }
        }
        imagePaths.addAll(unusedImagePaths);

        // Each table is cleared for this type and then refilled, which drops rows the reply no
        // longer lists. Rows of the other SyncType are kept because the deletes are keyed by
        // typeNames.
        GenericTagGroupDao.INSTANCE.deleteByTypes(database, syncType.typeNames);
        GenericTagGroupDao.INSTANCE.replaceAll(database, tagGroupItems);

        GenericTagDao.INSTANCE.deleteByTypes(database, syncType.typeNames);
        GenericTagDao.INSTANCE.replaceAll(database, tagItems);

        GenericTagGuidDao.INSTANCE.deleteByTypes(database, syncType.typeNames);
        GenericTagGuidDao.INSTANCE.replaceAll(database, tagSkuItems);

        Logger2.info(TAG, "[insertToDb] exit transaction");
    }

    /**
     * Empties the three tag tables and gathers the file paths of all TAG_SKU and TAG_LOOK image
     * rows before deleting those rows. Deleting the files is left to clearAllData, after the
     * transaction.
     */
    public static void clearTagTablesAndCollectImages(Collection<String> imagePaths, SQLiteDatabase database) {
        GenericTagGroupDao.INSTANCE.deleteAll(YMKDatabase.getReadableDatabase());
        GenericTagDao.INSTANCE.deleteAll(YMKDatabase.getReadableDatabase());
        GenericTagGuidDao.INSTANCE.deleteAll(YMKDatabase.getReadableDatabase());

        DownloadImageDao downloadImageDao = DownloadImageDao.INSTANCE;
        DownloadImageDao.DownloadImageType skuType = DownloadImageDao.DownloadImageType.TAG_SKU;
        imagePaths.addAll(downloadImageDao.getPathsByType(database, skuType));
        DownloadImageDao.DownloadImageType lookType = DownloadImageDao.DownloadImageType.TAG_LOOK;
        imagePaths.addAll(downloadImageDao.getPathsByType(database, lookType));

        downloadImageDao.deleteByType(database, skuType);
        downloadImageDao.deleteByType(database, lookType);
    }

    /**
     * Fans one SKU progress value out to every callback registered on the run's bus, rescaled by
     * reportSkuSyncProgress.
     */
    public static void dispatchSkuProgress(EventBus callbacks, double progressValue) {
        callbacks.dispatch(SyncServerCallback.class, callback -> reportSkuSyncProgress(progressValue, callback), Exec.ANY);
    }

    public static void dispatchLookProgress(EventBus callbacks, double progressValue) {
        callbacks.dispatch(SyncServerCallback.class, callback -> reportLookSyncProgress(progressValue, callback), Exec.ANY);
    }

    /**
     * These direct table reads serve as fromCallable bodies, so they run on the io thread of the
     * calling pipeline.
     */
    public static List<TagItem> listTagsByGroup(
            TagType tagType,
            String groupId) throws Exception {

        return GenericTagDao.INSTANCE.getByTypeAndGroupId(YMKDatabase.getReadableDatabase(), tagType.category, groupId);
    }

    public static List<String> listGenericTagGuids(TagType tagType, String tagId) throws Exception {
        return getGenericTagGuids(tagType, tagId);
    }

    public static List<GenericTagGroup> listTagGroups(final TagType tagType) throws Exception {
        return GenericTagGroupDao.INSTANCE.getByType(YMKDatabase.getReadableDatabase(), tagType.category);
    }

    /**
     * These notify helpers log and then forward to the callback, running on the main thread from
     * the Rx subscribers.
     */
    public static void notifyClearAllFailure(ClearAllCallback callback, Throwable throwable) throws Exception {
        Logger2.error(TAG, "[clearAll] failed", throwable);
        callback.onFailure(throwable);
    }

    public static void notifyClearAllSuccess(ClearAllCallback callback) throws Exception {
        Logger2.info(TAG, "[clearAll] succeeded");
        callback.onSuccess();
    }

    public static void notifyListGuidsFailure(ListGuidsCallback callback, Throwable throwable) throws Exception {
        Logger2.info(TAG, "[listGuids] failed");
        callback.onFailure(throwable);
    }

    public static void notifyListGuidsSuccess(ListGuidsCallback callback, List<String> result) throws Exception {
        Logger2.info(TAG, "[listGuids] succeeded");
        callback.onSuccess(result);
    }

    public static void notifyListGroupsFailure(ListGroupsCallback callback, Throwable throwable) throws Exception {
        Logger2.info(TAG, "[listGroups] failed");
        callback.onFailure(throwable);
    }

    public static void notifyListGroupsSuccess(ListGroupsCallback callback, List<TagGroup> groups) throws Exception {
        Logger2.info(TAG, "[listGroups] succeeded");
        callback.onSuccess(groups);
    }

    public static void notifyListTagsFailure(ListTagsCallback callback, Throwable throwable) throws Exception {
        Logger2.info(TAG, "[listTags] failed");
        callback.onFailure(throwable);
    }

    public static void notifyListTagsSuccess(ListTagsCallback callback, List<Tag> tags) throws Exception {
        Logger2.info(TAG, "[listTags] succeeded");
        callback.onSuccess(tags);
    }

    /**
     * A LightweightException is treated as cancellation: it is logged as a warning and no callback
     * runs. Other errors are wrapped by InternalErrors.toNetworkAwareError before reaching the
     * caller.
     */
    public static void notifySyncServerFailure(SyncServerCallback callback, Throwable throwable) throws Exception {
        if (throwable instanceof LightweightException) {
            Logger2.warn(TAG, "[syncServer] canceled.", throwable);
            return;
        }
        Logger2.error(TAG, "[syncServer] failed.", throwable);
        callback.onFailure(InternalErrors.toNetworkAwareError(throwable));
    }

    public static void notifySyncServerSuccess(SyncServerCallback callback) throws Exception {
        Logger2.info(TAG, "[syncServer] succeeded");
        callback.onSuccess();
    }

    public static void removeSyncServerCallback(SyncServerState syncServerState) throws Exception {
        syncServerState.callbacks.unregister(SyncServerCallback.class);
    }

    public static void logSyncServerByTypeEnd(SyncType syncType) throws Exception {
        Logger2.info(TAG, "[syncServerByType] end. type=" + syncType);
    }

    public static void logSyncServerByTypeFailure(SyncType syncType, Throwable throwable) throws Exception {
        Logger2.warn(TAG, "[syncServerByType] failed. type=" + syncType, throwable);
    }

    public static void logDownloadImageSuccess(TagItem item, String url) throws Exception {
        Logger2.info(TAG, "[downloadImage] Download success tagId=" + item.getId() + ", url=" + url);
    }

    public static void logDownloadImageFailure(TagItem item, String url, Throwable throwable) throws Exception {
        Logger2.error(TAG, "[downloadImage] Download failed tagId=" + item.getId() + ", url=" + url, throwable);
    }

    /**
     * These reset helpers clear the instance's state reference so the next clearAll or syncServer
     * call creates new state. They are static and take the instance so the chain lambdas can call
     * them.
     */
    public static void resetClearAllState(TagHandler instance) throws Exception {
        instance.clearAllState.set(null);
    }

    public static void resetSyncServerState(TagHandler instance) throws Exception {
        instance.syncState.set(null);
    }

    public static void releaseSyncServerState(TagHandler instance) throws Exception {
        instance.syncState.set(null);
    }

    /**
     * Counts one finished tag: the Nth of total maps to 0.2 + 0.59 × N / total, so 2 of 4 gives
     * 0.495.
     */
    public static void reportDownloadProgress(
            ProgressListener2 progress,
            AtomicInteger completeCount,
            int totalCount) {
        progress.onProgress(completeCount.incrementAndGet() * 0.59D / totalCount + 0.2D);
    }

    public static void reportImageProgress(
            ProgressListener2 progress,
            AtomicInteger completeCount,
            int totalCount) {
        progress.onProgress(completeCount.incrementAndGet() * 0.59D / totalCount + 0.2D);
    }

    /**
     * Hands the counter update and listener call to MainThread.post rather than running them on
     * the download thread.
     */
    public static void postImageProgress(
            ProgressListener2 progress,
            AtomicInteger completeCount,
            int totalCount) throws Exception {
        MainThread.post(() -> reportImageProgress(progress, completeCount, totalCount));
    }

    /**
     * The tag id is exposed as the string form of the stored long. The thumbnail is the image URL
     * as synced, with the configured imageSource attached.
     */
    public static Tag buildTag(Configuration.ImageSource imageSource, TagItem item) throws Exception {
        Tag.TagBuilder builder = Tag.builder()
                .setTagId(Long.toString(item.getId()))
                .setName(item.getName())
                .setThumbnail(item.getImgUrl())
                .setImageSource(imageSource);
        return new Tag(builder, (byte) 0);
    }

    public static TagGroup buildTagGroup(GenericTagGroup item) throws Exception {
        TagGroup.TagGroupBuilder builder = TagGroup.builder()
                .setTagGroupId(Long.toString(item.getId()))
                .setName(item.getName())
                .setFreeTag(item.isFreeTag());
        return new TagGroup(builder, (byte) 0);
    }

    public static DownloadImage.DownloadImageBuilder setDownloadedFile(DownloadImage.DownloadImageBuilder builder, File file) throws Exception {
        return builder.setPath(file.getAbsolutePath()).setSize(file.length());
    }

    /**
     * Takes the first file of the one-request batch; an empty list throws
     * IndexOutOfBoundsException.
     */
    public static File firstElement(List<File> list) throws Exception {
        return list.get(0);
    }

    /**
     * When mapping mode applies to a non-LOOK type, returns the mapped shade ids in place of the
     * GUIDs; otherwise returns the list unchanged.
     */
    public static List<String> filterTagIds(TagType tagType, boolean mappingMode, List<String> tagIds) throws Exception {
        if (isFilteringApplicable(tagType, mappingMode)) {
            return filterNonEmptyTagIds(tagIds);
        }
        return tagIds;
    }

    public static Long getTagIdAsLong(TagItem item) {
        Objects.requireNonNull(item);
        return item.getId();
    }

    /**
     * Returns true on the first tag of the group that has at least one GUID and, when filtering
     * applies, at least one mapped shade id. A group with no tags gives false. Each tag costs a
     * GUID query, plus a mapping query when filtering applies.
     */
    public static boolean hasMatchingTag(
            TagType tagType,
            boolean mappingMode,
            GenericTagGroup group) throws Exception {

        SQLiteDatabase db = YMKDatabase.getReadableDatabase();
        String groupId = Long.toString(group.getId());

        for (TagItem tag : GenericTagDao.INSTANCE.getByTypeAndGroupId(db, tagType.category, groupId)) {
            List<String> guids = getGenericTagGuids(tagType, Long.toString(tag.getId()));
            if (!guids.isEmpty() && (!isFilteringApplicable(tagType, mappingMode) || !filterNonEmptyTagIds(guids).isEmpty())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Applies the same test as one iteration of hasMatchingTag, for a single tag.
     */
    public static boolean tagHasGuids(TagType tagType, boolean mappingMode, TagItem tag) throws Exception {
        List<String> guids = getGenericTagGuids(tagType, Long.toString(tag.getId()));
        if (isFilteringApplicable(tagType, mappingMode)) {
            return !filterNonEmptyTagIds(guids).isEmpty();
        }
        return !guids.isEmpty();
    }

    /**
     * After the SKU rows are written, ProductMaskHelper.syncServerForTypes runs for the SKU
     * typeNames; the LOOK chain ends here.
     */
    public static CompletableSource createPostSyncSource(SyncType type) throws Exception {
        if (type == SyncType.SKU) {
            return ProductMaskHelper.syncServerForTypes(type.typeNames);
        }
        return Completable.complete();
    }

    /**
     * Looks up mapping rows whose skuGuid column matches any of the given GUIDs and returns their
     * non-empty shade ids. The result therefore holds shade ids, not GUIDs.
     */
    public static List<String> filterNonEmptyTagIds(List<String> skuGuids) {
        ImmutableList.Builder resultBuilder = ImmutableList.builder();

        for (MappingRow row : ProductMappingDatabase.getInstance().queryByColumn("skuGuid", skuGuids)) {
            String shadeId = row.getShadeId();

            if (TextUtils.isEmpty(shadeId)) {
                continue;
            }
            resultBuilder.add(shadeId);
        }

        return resultBuilder.build();
    }

    /**
     * Mapping filters apply only in mapping mode and never to LOOK tags.
     */
    public static boolean isFilteringApplicable(TagType tagType, boolean mappingMode) {
        return tagType != TagType.LOOK && mappingMode;
    }

    public static boolean isNotInSet(Set<Long> set, Long value) {
        return !set.contains(value);
    }

}
