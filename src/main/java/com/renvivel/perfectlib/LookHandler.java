/*
 * Manages downloadable looks: it lists the ones stored locally, asks the server whether they need
 * updating, downloads one or many, deletes, syncs with the server list and clears them. Nail and
 * jewelry requests are handed to NailLookHandler and JewelryLookHandler. Makeup requests run as
 * RxJava chains subscribed on the io scheduler, and most of them report to their callback after
 * observeOn the main thread. One shared instance is created by init and torn down by release, and
 * chains and cancel handles are added to its disposables so that release can stop them. Loaded
 * look data is kept in three concurrent maps (this handler's and one in each sub-handler), and
 * per-look last-modified timestamps are kept in preferences.
 */
package com.renvivel.perfectlib;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.network.Pair2;
import com.renvivel.common.network.RequestTask;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.ymk.idusage.IdUsageDao;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.internal.InternalErrors;
import com.renvivel.perfectlib.internal.LightweightException;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupDao;
import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupItem;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import com.renvivel.thirdparty.io.reactivex.Completable;
import com.renvivel.thirdparty.io.reactivex.CompletableSource;
import com.renvivel.thirdparty.io.reactivex.Observable;
import com.renvivel.thirdparty.io.reactivex.ObservableSource;
import com.renvivel.thirdparty.io.reactivex.Single;
import com.renvivel.thirdparty.io.reactivex.SingleSource;
import com.renvivel.thirdparty.io.reactivex.internal.functions.Functions;
import callbacks.CallbackWrapper;
import app.db.DbUtils;
import app.database.DatabaseOpenHelperBase;
import com.renvivel.thirdparty.io.reactivex.disposables.CompositeDisposable;
import com.renvivel.thirdparty.io.reactivex.disposables.Disposable;
import com.renvivel.thirdparty.io.reactivex.disposables.Disposables;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.DownloadRequest;
import app.remote.fetch.LookListRequest;
import app.remote.fetch.LookMetadataRequest;
import prefs.LookListPrefs;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;
import serverpayloads.ListPayload;
import com.renvivel.thirdparty.com.google.common.collect.FluentIterable;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import com.renvivel.thirdparty.com.google.common.collect.Lists;
import com.renvivel.thirdparty.com.google.common.util.concurrent.Futures;
import app.concurrent.ThreadGuard;
import app.common.AppContext;
import com.renvivel.thirdparty.io.reactivex.android.schedulers.AndroidSchedulers;
import app.prefs.ExceptionWrapper;
import com.renvivel.thirdparty.com.google.common.base.Optional;
import app.makeup.MakeupLook;
import app.prefs.Logger2;

/**
 * PFLook Management
 */
@Keep
@KeepPublicClassMembers
public final class LookHandler
{

    /**
     * Callbacks of {@link #clearAll(LookType, ClearCallback)}
     */
    @FunctionalInterface
    @Keep
    @KeepPublicClassMembers
    public interface ClearCallback
    {
        /**
         * clearAll attaches the action that calls this with doOnComplete after
         * observeOn(mainThread), so it runs on the main thread and only when the clear completed
         * without error.
         */
        void onCleared();
    }

    /**
     * Callbacks of {@link #getLookInfosWithGuids(List, GetLookInfosWithGuidsCallback)}
     */
    @Keep
    @KeepPublicClassMembers
    public interface GetLookInfosWithGuidsCallback
    {
        /**
         * There is no failure method: onGetLookInfosError answers a failed lookup by calling this
         * with an empty list, so an empty result can mean either no matches or an error.
         */
        void onComplete(List<LookInfo> lookInfos);
    }

    /**
     * Callbacks of {@link #checkNeedToUpdateWithGuids(List, CheckNeedToUpdateWithGuidsCallback)}
     */
    @Keep
    @KeepPublicClassMembers
    public interface CheckNeedToUpdateWithGuidsCallback
    {
        /**
         * Keys are look guids. computeItemStatus chooses the values: NOT_FOUND for server status
         * code 1, NOT_SUPPORTED for 2, otherwise OUTDATED or UPDATED depending on the local cache
         * and the stored timestamps.
         */
        void onSuccess(Map<String, MakeupItemStatus> needToUpdateMap);
        void onFailure(Throwable error);
    }

    /**
     * Callbacks of {@link #deleteLooks(List, DeleteLooksCallback)}
     */
    @Keep
    @KeepPublicClassMembers
    public interface DeleteLooksCallback
    {
        /**
         * Called when delete looks success.
         */
        void onComplete();
    }

    /**
     * Callbacks of {@link #downloadLooks(List, DownloadLooksCallback)}
     */
    @Keep
    @KeepPublicClassMembers
    public interface DownloadLooksCallback
    {
        /**
         * Called when the processing advances.
         * @param downloadedCount  number of processed looks
         * @param totalCount  total number of looks to be downloaded
         */
        void progress(int downloadedCount, int totalCount);

        /**
         * @param successMap Map of successfully downloaded lookGuids. <Look guid, Look>
         * @param failedMap  Map of failed lookGuids. <Look guid, Throwable>
         */
        void onComplete(final Map<String, LookInfo> successMap, final Map<String, Throwable> failedMap);
    }

    /**
     * Callbacks of {@link #download(LookInfo, DownloadCallback)}
     */
    @Keep
    @KeepPublicClassMembers
    public interface DownloadCallback
    {
        /**
         * Called when the download advances.
         * @param progress  progress of the download task
         */
        void progress(double progress);
        /**
         * Called when download of target look correspond to the {@link LookInfo}'s guid is success.
         * @see LookInfo#getGuid()
         */
        void onSuccess();

        /**
         * Called when download of target look correspond to the {@link LookInfo}'s guid is failed.
         * @see LookInfo#getGuid()
         *
         * @param error the error
         */
        void onFailure(Throwable error);
    }

    /**
     * Callbacks of {@link #getList(LookType, LookHandler.GetListCallback callback)}
     */
    @Keep
    @KeepPublicClassMembers
    public interface GetListCallback
    {
        /**
         * Called when getList success.
         * @param result list of {@link LookInfo}
         */
        void onSuccess(List<LookInfo> result);

        /**
         * When failed to get list of looks, maybe the {@link LookHandler} is synchronizing with server.
         * @param error {@link IllegalStateException} while synchronizing, otherwise the error that occurred
         */
        void onFailure(Throwable error);
    }

    /**
     * Callbacks of {@link #checkNeedToUpdate(LookType, CheckNeedToUpdateCallback)}
     */
    @Keep
    @KeepPublicClassMembers
    public interface CheckNeedToUpdateCallback
    {
        /**
         * Called when query [needToUpdate] of {@link #checkNeedToUpdate(LookType, CheckNeedToUpdateCallback)} success.
         * @param needToUpdate true or false
         */
        void onSuccess(boolean needToUpdate);

        /**
         * Called when query [needToUpdate] of {@link #checkNeedToUpdate(LookType, CheckNeedToUpdateCallback)} failed.
         * @param error  the error
         */
        void onFailure(final Throwable error);
    }

    /**
     * Callbacks of {@link #syncServer(LookType, SyncServerCallback)}
     */
    @Keep
    @KeepPublicClassMembers
    public interface SyncServerCallback
    {
        /**
         * Called when sync with server success.
         */
        void onSuccess();
        /**
         * Called when sync with server failed.
         * @param error the error
         */
        void onFailure(final Throwable error);
    }

    /**
     * Loaded makeup look data keyed by guid. getLookInfo, createLookInfo, cacheLookInfo and
     * cacheLookAndCreateInfo fill it, and the LookInfo objects they build are given this same map.
     * removeLooksLocally and onLookDeleted remove entries, and clearLookCache empties it. It is
     * concurrent because io-thread chains write to it while other threads read it.
     */
    public final Map<String, YMKPrimitiveData.Look> looks = new ConcurrentHashMap<>();
    /**
     * Cancel handle of the makeup sync that is running, or null when none is. While it is
     * non-null, getList refuses to read. syncServer swaps in a new handle, and the clearSyncTask
     * helpers reset it with compareAndSet, so a sync that ends late cannot clear a newer sync's
     * handle.
     */
    public final AtomicReference<Cancelable> syncCancelable = new AtomicReference<>();
    /**
     * Holds every chain subscription started here. Through trackCancelable it also holds one
     * disposable per cancel handle, so disposing it in release both stops the chains and cancels
     * the handed-out handles.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Uses double-checked locking: the unsynchronized null check avoids taking the lock once an
     * instance exists, and the second check under the lock stops two racing callers from each
     * building one. While an instance exists, a later call with a different imageSource is
     * ignored.
     */
    @Keep
    public static void init(final Configuration.ImageSource imageSource)
    {
        Logger2.info(TAG, "[init] start");

        if (instance == null)
        {
            synchronized (lock)
            {
                if (instance == null)
                    instance = new LookHandler(imageSource);
            }
        }

        Logger2.info(TAG, "[init] end");
    }

    /**
     * Disposing comes first, so the running chains are stopped and the tracked handles canceled
     * before the makeup cache is emptied and the sub-handlers are released. Nulling the instance
     * means the next init builds a fresh handler and getInstance returns null in between.
     */
    @Keep
    public static void release()
    {
        Logger2.info(TAG, "[release] start");

        if (instance != null)
        {
            synchronized (lock)
            {
                if (instance != null)
                {
                    instance.disposables.dispose();
                    instance.clearLookCache();
                    instance.nailHandler.release();
                    instance.jewelryHandler.release();
                    instance = null;
                }
            }
        }

        Logger2.info(TAG, "[release] end");
    }

    private static final String TAG = "LookHandler";

    /**
     * Guards the creation and teardown of instance, and getInstance also reads under it.
     */
    public static final Object lock = new Object();

    /**
     * Volatile so that the unsynchronized null checks in init and release see an instance that has
     * been fully constructed.
     */
    public static volatile LookHandler instance;

    /**
     * Passed into every LookInfo and download request built here. The two sub-handlers receive the
     * same value when they are constructed.
     */
    public Configuration.ImageSource imageSource;
    public final NailLookHandler nailHandler;
    public final JewelryLookHandler jewelryHandler;

    /**
     * trackCancelable and the static helpers act on the instance from getInstance, so a handler
     * built directly with this constructor, instead of through init, does not get its cancel
     * handles tracked on itself.
     */
    public LookHandler(final Configuration.ImageSource imageSource)
    {
        this.imageSource = imageSource;
        nailHandler = new NailLookHandler(imageSource);
        jewelryHandler = new JewelryLookHandler(imageSource);
    }


    // ============================================ OPERATIONS: Get List ============================================

    /**
     * Get list of downloaded {@link LookInfo}
     *
     * @param lookType type of the looks
     * @param callback callback
     * @throws NullPointerException callback is null
     * @see GetListCallback GetListCallback For event notification
     */
    public final void getList(final LookType lookType, final GetListCallback callback)
    {
        // A null lookType is allowed: it equals neither NAIL nor JEWELRY and so takes the makeup
        // path below.
        Objects.requireNonNull(callback, "callback can't be null");

        final GetListCallback wrappedCallback = CallbackWrapper.wrap(GetListCallback.class, callback);

        Logger2.info(TAG, "[getList] start");

        // Nail and jewelry lists are handed off completely. Only the makeup path checks
        // syncCancelable, so a makeup sync does not block those lists.
        if (LookType.NAIL == lookType)
        {
            nailHandler.getList(wrappedCallback);
            return;
        }
        if (LookType.JEWELRY == lookType)
        {
            jewelryHandler.getList(wrappedCallback);
            return;
        }

        // While a makeup sync is in progress the list is not read. The refusal is posted to the
        // main thread instead of being called directly, so the callback still arrives later on the
        // main thread, as chain results do.
        if (syncCancelable.get() != null)
        {
            AppContext.postToMainThread(LookCallbackRunnable.create(wrappedCallback));
            return;
        }

        // The load runs on io, its result is flattened into single items, and each item is mapped,
        // filtered and turned into a LookInfo through this handler. toList then gathers everything
        // into one list for the main thread, so when nothing passes the filter, onSuccess receives
        // an empty list rather than never being called.
        final Disposable disposable = Observable
            .fromCallable(LookLoadCallable.getInstance())
            .subscribeOn(Schedulers.io())
            .flatMapIterable(Functions.identity())
            .map(LookNameMapper2.getInstance())
            .filter(ActiveItemPredicate.getInstance())
            .map(ResultValueFunction6.getInstance())
            .map(LookHandlerMapper.create(this))
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LookListConsumer2.create(wrappedCallback), LookErrorConsumer4.create(wrappedCallback));
        disposables.add(disposable);
    }

    // ============================================ OPERATIONS: Check LookInfos need to update ============================================

    /**
     * Check if the looks of the given type need to be updated from server.
     * @param lookType type of the looks
     * @param callback callback
     * @throws NullPointerException callback is null
     * @see CheckNeedToUpdateCallback CheckNeedToUpdateCallback For event notification
     */
    public final void checkNeedToUpdate(final LookType lookType, final CheckNeedToUpdateCallback callback)
    {
        Objects.requireNonNull(callback, "callback can't be null");

        final CheckNeedToUpdateCallback wrappedCallback = CallbackWrapper.wrap(CheckNeedToUpdateCallback.class, callback);

        Logger2.info(TAG, "[checkNeedToUpdate] start");

        final Disposable disposable;
        // Each branch sets both variables, and the subscription is stored with the handler that
        // owns the look type: nail and jewelry checks go into that sub-handler's disposables,
        // makeup checks into this one's.
        final CompositeDisposable targetDisposables;

        if (LookType.NAIL == lookType)
        {
            Objects.requireNonNull(wrappedCallback, "callback can't be null");
            Logger2.info("NailLookHandler", "[checkNeedToUpdate] start");
            // Single.defer builds the query only at subscription, and subscribeOn(io) makes the
            // subscription happen on an io thread, so the query's work stays off the caller's
            // thread.
            disposable = Single.defer(NailLookHandler::queryNeedToUpdate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CheckNeedToUpdateConsumer2.create(wrappedCallback), throwable -> NailLookHandler.onCheckUpdateFailure(wrappedCallback, (Throwable) throwable));
            targetDisposables = nailHandler.disposables;
        }
        else if (LookType.JEWELRY == lookType)
        {
            Objects.requireNonNull(wrappedCallback, "callback can't be null");
            Logger2.info("JewelryLookHandler", "[checkNeedToUpdate] start");
            disposable = Single.defer(JewelryLookCallable3.get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NeedUpdateConsumer.create(wrappedCallback), CheckUpdateConsumer.create(wrappedCallback));
            targetDisposables = jewelryHandler.disposables;
        }
        else
        {
            // Works like the other branches: deferred work on io, with the result and any error
            // delivered on the main thread.
            disposable = Single.defer(LookCallable2.getInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UpdateCheckConsumer.create(wrappedCallback), UpdateErrorAction.create(wrappedCallback));
            targetDisposables = disposables;
        }
        targetDisposables.add(disposable);
    }

    // ============================================ OPERATIONS: Check LookInfos need to update from server ============================================

    /**
     * Check multiple LookInfos need to update or not. (Query multiple {@link MakeupItemStatus})
     * The {@link MakeupItemStatus} saves to the map and return back.
     *
     * @param lookGuids list of look guid to check
     * @param callback  callback
     * @throws          NullPointerException lookGuids is null
     * @throws          NullPointerException callback is null
     * @see             CheckNeedToUpdateWithGuidsCallback CheckNeedToUpdateWithGuidsCallback For event notification
     */
    public final void checkNeedToUpdateWithGuids(final List<String> lookGuids, final CheckNeedToUpdateWithGuidsCallback callback)
    {
        Objects.requireNonNull(lookGuids, "lookGuids can't be null");
        Objects.requireNonNull(callback, "callback can't be null");

        final CheckNeedToUpdateWithGuidsCallback wrappedCallback = CallbackWrapper.wrap(CheckNeedToUpdateWithGuidsCallback.class, callback);
        Logger2.info(TAG, "[checkNeedToUpdateWithGuids] start, lookGuids.size=" + lookGuids.size());

        // Filled as a side effect of the per-item map step, which runs on an io thread. The
        // callback then reads it on the main thread, which is why a concurrent map is used.
        final ConcurrentHashMap<String, MakeupItemStatus> needToUpdateMap = new ConcurrentHashMap<>();

        // The metadata fetch is subscribed on io and its list is flattened into single items. The
        // toList step matters only for timing: the success consumer runs after every item has been
        // mapped, so the map is complete when it reads it.
        final Disposable disposable = fetchMetadataForGuids(lookGuids)
            .subscribeOn(Schedulers.io())
            .flattenAsObservable(Functions.identity())
            .map(LookMapFunction.create(needToUpdateMap))
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                LookUpdateConsumer.create(needToUpdateMap, wrappedCallback),
                CheckUpdateErrorConsumer.create(wrappedCallback)
            );
        this.disposables.add(disposable);
    }



    // ============================================ OPERATIONS: Download ============================================

    /**
     * Download a single LookInfo.
     *
     * @param lookInfo Which includes guid in it
     * @param callback callback
     * @return Cancel handle
     * @throws NullPointerException lookInfo is null
     * @throws NullPointerException callback is null
     * @see DownloadCallback   DownloadCallback For event notification
     */
    public final Cancelable download(final LookInfo lookInfo, final DownloadCallback callback)
    {
        Objects.requireNonNull(lookInfo, "lookInfo can't be null");
        Objects.requireNonNull(callback, "callback can't be null");

        final DownloadCallback wrappedCallback = CallbackWrapper.wrap(DownloadCallback.class, callback);
        Logger2.info(TAG, "[download] start, lookInfo.getGuid=" + lookInfo.getGuid());

        // Each call gets its own handle, which is also the return value. trackCancelable registers
        // it so that release cancels it, or cancels it at once if no instance exists.
        final DownloadTaskCancelable downloadTask = new DownloadTaskCancelable("download");
        trackCancelable(downloadTask);

        // The download mapper receives the cancel handle so the request can be stopped. After the
        // download, the LookInfo mapper works with the original lookInfo, and results and errors
        // are delivered on the main thread.
        final Disposable chainDisposable = Single.just(lookInfo.toDownloadInfo())
            .subscribeOn(Schedulers.io())
            .flatMap(LookDownloadMapper.create(this, downloadTask, callback))
            .map(LookInfoMapper.create(this, lookInfo))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LookDownloadConsumer.create(wrappedCallback), LookErrorConsumer.create(lookInfo, wrappedCallback));

        disposables.add(chainDisposable);
        // onDownloadError treats a LightweightException as a cancel: it logs it and calls neither
        // onSuccess nor onFailure.
        return downloadTask;
    }

    /**
     * Download a list of LookInfos.<br>
     * Looks already available locally are reported without downloading them again.
     *
     * @param lookGuids list of guid
     * @param callback  For event/progress notification
     * @return Cancelable   cancel handle to this async task
     * @throws          NullPointerException lookGuids is null
     * @throws          NullPointerException callback is null
     * @see             DownloadLooksCallback DownloadLooksCallback For event notification
     */
    public final Cancelable downloadLooks(final List<String> lookGuids, final DownloadLooksCallback callback)
    {
        Objects.requireNonNull(lookGuids, "lookGuids can't be null");
        Objects.requireNonNull(callback, "callback can't be null");

        final DownloadLooksCallback wrappedCallback = CallbackWrapper.wrap(DownloadLooksCallback.class, callback);
        Logger2.info(TAG, "[downloadLooks] start, lookGuids.size=" + lookGuids.size());

        // With no guids, no chain is built. The callback is reached through a posted runnable, and
        // the shared no-op handle is returned without being tracked.
        if (lookGuids.isEmpty())
        {
            Logger2.info(TAG, "Look GUID list is empty.");
            AppContext.postToMainThread(DownloadLooksRunnable.create(wrappedCallback));
            return DownloadTaskCancelable.NOP;
        }

        // total is the size of the input list, duplicates included. counter counts the looks
        // processed so far, and the helpers below (downloadMissingLooks for local hits,
        // validateAndDownload, onGetLookMetadataError, onDownloadLookError,
        // cacheLookAndCreateInfo) each post one progress step per look they handle.
        final int total = lookGuids.size();
        final AtomicInteger counter = new AtomicInteger();

        final DownloadTaskCancelable downloadTask = new DownloadTaskCancelable("downloadLooks");
        trackCancelable(downloadTask);

        //Map of downloaded looks
        final ConcurrentHashMap<String, LookInfo> lookInfoMap = new ConcurrentHashMap<>();
        //Map of failures
        final ConcurrentHashMap<String, Throwable> exceptionMap = new ConcurrentHashMap<>();

        // defer means the local lookup in downloadMissingLooks runs only at subscription, and the
        // later subscribeOn(io) moves that subscription onto io. flatMapSingle can run several
        // looks' validate-and-download steps at once, and failed looks end up in exceptionMap
        // instead of failing the chain, because onDownloadLookError rethrows only a cancel.
        final Disposable disposable = Observable
            .defer(LookDownloadTask.create(this, callback, total, lookGuids, lookInfoMap, counter, downloadTask, exceptionMap))
            .flatMapSingle(item -> validateAndDownload(this, downloadTask, exceptionMap, callback, counter, total, (MakeupItem) item))
            .filter(CompletedPredicate.getInstance())
            .map(CountMapper.getInstance())
            .map(LookDownloadFunction.create(this, lookInfoMap, callback, counter, total, exceptionMap))
            .subscribeOn(Schedulers.io())
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                DownloadLooksConsumer.create(lookInfoMap, wrappedCallback, exceptionMap),
                DownloadLooksErrorConsumer.create(wrappedCallback, lookInfoMap, exceptionMap)
            );
        disposables.add(disposable);
        // The same handle that was tracked above. Canceling it makes the next throwIfCanceled step
        // fail with a cancel, which onDownloadLooksError ignores without calling the callback.
        return downloadTask;
    }


    // ============================================ OPERATIONS: Delete ============================================

    /**
     * Delete list of downloaded {@link LookInfo}s.
     *
     * @param lookGuids Which looks you want to delete
     * @param callback  For event notification
     * @throws          NullPointerException lookGuids is null
     * @throws          NullPointerException callback is null
     * @see             DeleteLooksCallback DeleteLooksCallback For event notification
     */
    public final void deleteLooks(final List<String> lookGuids, final DeleteLooksCallback callback)
    {
        Objects.requireNonNull(lookGuids, "lookGuids can't be null");
        Objects.requireNonNull(callback, "callback can't be null");

        final DeleteLooksCallback wrappedCallback = CallbackWrapper.wrap(DeleteLooksCallback.class, callback);
        Logger2.info(TAG, "[deleteLooks] start, lookGuids.size=" + lookGuids.size());

        // removeLooksLocally runs as one action on io. doOnComplete means the callback action runs
        // only after every guid has been removed. An exception partway through skips it and goes
        // to the error consumer instead.
        final Disposable disposable = Completable
            .fromAction(() -> removeLooksLocally(this, lookGuids))
            .subscribeOn(Schedulers.io())
            .doOnComplete(DeleteLooksCompleteAction.create(wrappedCallback))
            .subscribe(
                LookResetAction.getInstance(),
                LookErrorConsumer2.getInstance()
            );

        this.disposables.add(disposable);
    }

    // ============================================ OPERATIONS: Sync server ============================================

    /**
     * Sync looks between server and client-side.
     *
     * @param lookType type of the looks
     * @param callback callback
     */
    public final Cancelable syncServer(final LookType lookType, final SyncServerCallback callback)
    {
        Objects.requireNonNull(callback, "callback can't be null");

        final SyncServerCallback wrappedCallback = CallbackWrapper.wrap(SyncServerCallback.class, callback);

        Logger2.info(TAG, "[syncServer] start");

        if (LookType.NAIL == lookType)
        {
            return nailHandler.syncServer(wrappedCallback);
        }
        if (LookType.JEWELRY == lookType)
        {
            return jewelryHandler.syncServer(wrappedCallback);
        }

        // The new handle is stored before the old one is canceled, so syncCancelable is never null
        // in between and getList keeps refusing throughout. The old sync's compareAndSet clean-up
        // then no longer matches, which leaves the new handle in place.
        final DownloadTaskCancelable syncCancelable = new DownloadTaskCancelable("syncServer");
        trackCancelable(syncCancelable);
        final Cancelable previous = this.syncCancelable.getAndSet(syncCancelable);
        if (previous != null)
        {
            previous.cancel();
        }

        // The sequence is: on io, clear everything if a data reset is required (after a cancel
        // check), pass that step's errors to onErrorResumeNext, then run the deferred server fetch
        // with the same handle. The success, error and dispose hooks each clear syncCancelable
        // only if it still holds this handle, and results are delivered on the main thread.
        final Disposable disposable = Completable
            .defer(() -> clearIfResetRequired(syncCancelable))
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(LookSupplierFunction.getInstance())
            .andThen(Single.defer(LookFetchCallable.create(syncCancelable)))
            .doOnSuccess(result -> clearSyncTaskOnCancel(this, syncCancelable))
            .doOnError(LookConsumer.create(this, syncCancelable))
            .doOnDispose(LookRunnable.create(this, syncCancelable))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SyncConsumer.create(wrappedCallback), SyncErrorConsumer2.create(wrappedCallback));
        disposables.add(disposable);

        return syncCancelable;
    }

    // ============================================ OPERATIONS: Get ============================================

    /**
     * Get list of {@link LookInfo}s with look guid.
     *
     * @param lookGuids Which looks you want to get
     * @param callback  callback
     * @throws          NullPointerException lookGuids is null
     * @throws          NullPointerException callback is null
     * @see             GetLookInfosWithGuidsCallback GetLookInfosWithGuidsCallback For event notification
     */
    public final void getLookInfosWithGuids(final List<String> lookGuids, final GetLookInfosWithGuidsCallback callback)
    {
        Objects.requireNonNull(lookGuids, "lookGuids can't be null");
        Objects.requireNonNull(callback, "callback can't be null");

        final GetLookInfosWithGuidsCallback wrappedCallback = CallbackWrapper.wrap(GetLookInfosWithGuidsCallback.class, callback);
        Logger2.info(TAG, "[getLookInfosWithGuids] start, lookGuids.size=" + lookGuids.size());

        // Each guid is looked up one after another on io, and the survivors of the filter are
        // gathered into a single list for the main thread. An empty guid list gives an empty list
        // to the callback.
        final Disposable disposable = Observable
            .fromIterable(lookGuids)
            .subscribeOn(Schedulers.io())
            .map(LookNameMapper.create(this))
            .onErrorReturn(LookErrorMapper.getInstance())
            .filter(CompletedPredicate.getInstance())
            .map(ResultValueFunction2.getInstance())
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LookInfosConsumer.create(wrappedCallback), LookInfosErrorConsumer.create(wrappedCallback));
        disposables.add(disposable);
    }

    /**
     * Get single {@link LookInfo} with look guid.
     *
     * @param lookGuid Which look you want to get
     * @return {@link Optional} of the {@link LookInfo}, empty if the look isn't available locally
     */
    public final Optional<LookInfo> getLookInfo(final String lookGuid)
    {
        // This runs synchronously on the caller's thread and reads the cache and database there.
        // The sku guid of the cached look decides which map gets the entry: the makeup category
        // goes to this handler's map, jewelry to the jewelry handler's, and any other value to the
        // nail handler's.
        final Optional<YMKPrimitiveData.Look> itemOpt = ApplyEffectUtility.findCachedLook(lookGuid);

        if (itemOpt.isPresent())
        {
            if (itemOpt.get().getSkuGuid().equals(MakeupLook.Category.MAKEUP.value))
            {
                looks.put(lookGuid, itemOpt.get());
                // The cached look is put into its map before the database row is read. If the row
                // is missing, the method returns absent, but the map entry stays.
                final MakeupItem item = MakeupDao.getById(YMKDatabase.getReadableDatabase(), lookGuid);
                if (item != null)
                {
                    final LookInfo lookInfo = new LookInfo(looks, item, itemOpt.orNull(), imageSource);
                    return Optional.of(lookInfo);
                }
            }
            else if (itemOpt.get().getSkuGuid().equals(MakeupLook.Category.JEWELRY.value))
            {
                jewelryHandler.looks.put(lookGuid, itemOpt.get());
                final MakeupItem item = MakeupDao.getById(YMKDatabase.getReadableDatabase(), lookGuid);
                if (item != null)
                {
                    final LookInfo lookInfo = new LookInfo(jewelryHandler.looks, item, itemOpt.orNull(), imageSource);
                    return Optional.of(lookInfo);
                }
            }
            else
            {
                nailHandler.looks.put(lookGuid, itemOpt.get());
                final MakeupItem item = MakeupDao.getById(YMKDatabase.getReadableDatabase(), lookGuid);
                if (item != null)
                {
                    final LookInfo lookInfo = new LookInfo(nailHandler.looks, item, itemOpt.orNull(), imageSource);
                    return Optional.of(lookInfo);
                }
            }
        }

        return Optional.absent();
    }

    // ============================================ OPERATIONS: Clear ============================================
    /**
     * Clear all downloaded looks of the given type.
     *
     * @param lookType type of the looks
     * @param callback callback.
     */
    public final void clearAll(final LookType lookType, final ClearCallback callback)
    {
        Objects.requireNonNull(callback, "callback can't be null");

        final ClearCallback wrappedCallback = CallbackWrapper.wrap(ClearCallback.class, callback);

        Logger2.info(TAG, "[clearAll] start");

        final Disposable disposable;
        final CompositeDisposable targetDisposables;
        if (LookType.NAIL == lookType)
        {
            Logger2.info("NailLookHandler", "[clearAll] start");
            disposable = NailLookHandler.clearAllCompletable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(ClearCallbackRunnable.create(callback))
                .subscribe(NailLookInitRunnable.getInstance(), ErrorLoggingConsumer.getInstance());
            targetDisposables = nailHandler.disposables;
        }
        else if (LookType.JEWELRY == lookType)
        {
            Logger2.info("JewelryLookHandler", "[clearAll] start");
            disposable = JewelryLookHandler.clearAllCompletable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(ClearAction.create(callback))
                .subscribe(JewelryLookTask2.getInstance(), JewelryLookErrorConsumer.getInstance());
            targetDisposables = jewelryHandler.disposables;
        }
        else
        {
            final Completable clearAllComplete = clearAllCompletable().observeOn(AndroidSchedulers.mainThread());
            disposable = clearAllComplete
                .doOnComplete(LookClearRunnable.create(wrappedCallback))
                .subscribe(LookLoadAction.instance(), LookErrorConsumer3.instance());
            targetDisposables = this.disposables;
        }

        targetDisposables.add(disposable);
    }

    // ============================================ INTERNAL ============================================

    public static Optional<MakeupItem> getLookMetadata(final String lookGuid) throws Exception
    {
        // A missing row is logged as a warning and becomes an absent Optional rather than an
        // exception.
        final MakeupItem makeupItem = MakeupDao.getById(YMKDatabase.getReadableDatabase(), lookGuid);

        if (makeupItem == null)
        {
            Logger2.warning(TAG, "Can't find metadata of " + lookGuid);
        }

        return Optional.fromNullable(makeupItem);
    }

    /**
     * The cancel check runs before the list is passed on, so a canceled task fails at this step
     * instead of emitting its items.
     */
    public static Iterable passThroughList(final DownloadTaskCancelable downloadTask, final List list) throws Exception
    {
        downloadTask.throwIfCanceled();
        return list;

    }

    public static String getLookInfoGuid(final ListPayload.RecordEntry recordEntry)
    {
        return recordEntry.guid;
    }

    /**
     * Returns true when the guid is absent from the list; for an empty list it is always true.
     */
    public static boolean isNotInList(final List<String> list, final String lookGuid)
    {
        return !list.contains(lookGuid);
    }

    /**
     * Nothing runs until subscription, because of fromCallable. Each element the task yields is
     * flatMapped into further lists, which are flattened and collected. flatMap may interleave
     * inner results, so the output order need not follow lookGuids.
     */
    public static Single<List<MakeupItem>> fetchMetadataForGuids(final List<String> lookGuids)
    {
        return Observable.fromCallable(LookListTask.create(lookGuids))
            .flatMapIterable(Functions.identity())
            .flatMap(LookListFunction2.get())
            .flatMapIterable(Functions.identity())
            .toList();
    }

    /**
     * Downloads the looks of the guids for a sync: their metadata, then one look after another its metadata checked
     * and stored and its package downloaded (cache first), which stores the look; emits the metadata of the looks.
     * A failed look fails it.
     */
    public static Single<List<MakeupItem>> downloadLooks(final List<String> lookGuids)
    {
        // concatMapSingle processes looks one at a time, in the order of the fetched metadata. The
        // first exception fails the whole Single, and the looks after it are not processed.
        return fetchMetadataForGuids(lookGuids)
            .flattenAsObservable(Functions.identity())
            .concatMapSingle(item -> Single.fromCallable(() -> {
                // checkLookStatus runs before prepareMakeupItem, so an item it rejects is never
                // prepared or downloaded.
                ApplyEffectUtility.checkLookStatus(item);
                ApplyEffectUtility.prepareMakeupItem(item);
                // get() blocks this io thread until the package download finishes. The request has
                // no cancel handle and progress disabled, so only failure or completion come back.
                DownloadRequest.of(item)
                    .cacheStrategy(DownloadCacheStrategy.CACHE_FIRST)
                    .priority(NetworkTaskManager.Priority.LOW)
                    .prepare()
                    .disableProgress()
                    .start()
                    .get();
                return item;
            }))
            .toList();
    }

    public static List getDownloadedGuids() throws Exception
    {
        // When a cached server list exists, the guids come from its items and the database is not
        // consulted. Otherwise they come from the makeup-category rows in the database.
        final ListPayload cachedList = LookListPrefs.MAKEUP.read();

        if (cachedList != null)
        {
            return FluentIterable.from(cachedList.getItems())
                .transform(LookMapper.getInstance())
                .toList();
        }
        else
        {
            return MakeupDao.getLookGuids(YMKDatabase.getReadableDatabase(), MakeupLook.Category.MAKEUP.value);
        }
    }

    // ============================================ INTERNAL: sync server ============================================

    @Keep
    public static Completable clearAllCompletable()
    {
        // doOnError only logs: the error still propagates, and andThen does not run
        // LookSyncRunnable in that case. So the runnable runs only after the id-usage deletion
        // succeeded.
        final Completable clearIdUsagesCompletable = CacheCleaner.deleteByTypeAsync(IdUsageDao.IdUsageType.MAKEUP_LOOK).doOnError(LookHandler::onClearAllError).andThen(Completable.fromRunnable(LookSyncRunnable.getInstance()));

        return clearIdUsagesCompletable;
    }

    @SuppressLint("ApplySharedPref")
    @Keep
    public static void deleteLooksForFunStickerQualityChanged()
    {
        Logger2.info(TAG, "[deleteLooksForFunStickerQualityChanged] start");

        // The ids are read from the YMK database, but the deletion below runs in a transaction on
        // the live union database, all synchronously on the caller's thread.
        final List funStickerLookIds = MakeupDao.getFunStickerLookIds(YMKDatabase.getWritableDatabase());
        Logger2.info(TAG, "[deleteLooksForFunStickerQualityChanged] funStickerLookIds=" + funStickerLookIds);

        DbUtils.runTaskInTransaction(DatabaseOpenHelperBase.UnionDatabaseHelper.INSTANCE.getLiveHelper().getWritableDatabase(), LookHandlerFlushTask.create(funStickerLookIds));

        Logger2.info(TAG, "[deleteLooksForFunStickerQualityChanged] end");
    }

    @SuppressLint("ApplySharedPref")
    @Keep
    public static void deleteLooksByServerResponse()
    {
        Logger2.info(TAG, "[deleteLooksByServerResponse] start");

        // Without a cached server list, the makeup step is skipped, but the nail and jewelry
        // deletions at the end still run.
        final ListPayload response = LookListPrefs.MAKEUP.read();

        if (response != null)
        {
            final ImmutableList<String> fromServer = FluentIterable.from(response.getItems())
                .transform(LookHandler::entryGuid)
                .toList();

            // Starts from the makeup-category guids stored in the database and filters them with a
            // predicate built from the server's guid list.
            final ImmutableList lookToDelete = FluentIterable.from(MakeupDao.getLookGuids(YMKDatabase.getReadableDatabase(), MakeupLook.Category.MAKEUP.value))
                .filter(ListContainsPredicate.create(fromServer))
                .toList();

            final SQLiteDatabase database = DatabaseOpenHelperBase.UnionDatabaseHelper.INSTANCE.getLiveHelper().getWritableDatabase();
            // All deletions run inside one transaction on the live database.
            DbUtils.runTaskInTransaction(database, LookSaveRunnable.create(lookToDelete, database));
        }

        Logger2.info(TAG, "[deleteLooksByServerResponse] end");

        NailLookHandler.deleteLooksByServerResponse();
        JewelryLookHandler.deleteLooksByServerResponse();
    }

    /**
     * Has the same body as getLookInfoGuid and guidOfServerItem. It is the method reference used
     * to pull guids out of server records in deleteLooksByServerResponse and onServerListResponse.
     */
    public static String entryGuid(final ListPayload.RecordEntry recordEntry)
    {
        return recordEntry.guid;
    }

    public static String guidOfServerItem(final ListPayload.RecordEntry serverItem)
    {
        return serverItem.guid;
    }

    /**
     * Checks for cancel before any network work. The stored makeup list digest is sent along with
     * the request.
     */
    public static SingleSource fetchServerLooks(final DownloadTaskCancelable syncCancelable) throws Exception
    {
        syncCancelable.throwIfCanceled();
        final String userId = LookListPrefs.MAKEUP.getDigest();
        return new LookListRequest("makeup", userId).execute().flatMap(LookResponseFunction.getInstance());
    }

    public static CompletableSource emptyCompletable() throws Exception
    {
        return Completable.complete();
    }

    /**
     * Checks for cancel first. A required data reset turns into the full clearAllCompletable;
     * otherwise the step completes at once and the sync goes on to the fetch.
     */
    public static CompletableSource clearIfResetRequired(final DownloadTaskCancelable syncCancelable) throws Exception
    {
        syncCancelable.throwIfCanceled();
        if (PlatformReleaser.shouldResetData())
        {
            return clearAllCompletable();
        }
        return Completable.complete();
    }

    /**
     * A pending data reset answers true without a network call. Otherwise the server's response
     * decides.
     */
    public static SingleSource isServerUpdateNeeded() throws Exception
    {
        if (PlatformReleaser.shouldResetData())
        {
            return Single.just(Boolean.TRUE);
        }
        final String userId = LookListPrefs.MAKEUP.getDigest();
        return new LookListRequest("makeup", userId).execute().flatMap(NetworkResponseMapper.getInstance());
    }

    /**
     * Emits true for any response code other than 304: for example, 200 gives true and 304 gives
     * false.
     */
    public static SingleSource isNotModified(final RequestTask.Response response) throws Exception
    {
        return Single.just(response.getResponseCode() != HttpURLConnection.HTTP_NOT_MODIFIED);
    }

    /**
     * A 304 yields an empty list, with no metadata fetched and nothing handed to the success hook.
     * Otherwise the body is cast to ListPayload, metadata is fetched for the guids of its items
     * (Lists.transform gives a lazy view), and LookListFunction combines the fetched metadata with
     * the items.
     */
    public static SingleSource onServerListResponse(final RequestTask.Response response) throws Exception
    {
        if (response.getResponseCode() == HttpURLConnection.HTTP_NOT_MODIFIED)
        {
            return Single.just(Collections.emptyList());
        }

        final ListPayload payload = (ListPayload) response.getBody();

        return Single.just(payload.getItems())
            .flatMap(items -> fetchMetadataForGuids(Lists.transform(items, LookHandler::entryGuid)).map(LookListFunction.create(items)))
            .doOnSuccess(LookCallbackConsumer.create(response));
    }

    public static void cacheServerList(final RequestTask.Response response) throws Exception
    {
        // The body must be a ListPayload, or the cast throws.
        LookListPrefs.MAKEUP.cache((ListPayload) response.getBody());
    }

    /**
     * Only this handler's makeup map is emptied. The nail and jewelry maps are left as they are.
     */
    public final void clearLookCache()
    {
        looks.clear();
    }

    /**
     * Static, so it can run without an instance. The preference reset and full clear always
     * happen, and the in-memory cache is cleared only when an instance exists.
     */
    public static void clearCaches()
    {
        LookListPrefs.MAKEUP.reset();
        LookListPrefs.MAKEUP.preferences.clearAll();
        LookHandler instance = LookHandler.getInstance();
        if (instance != null)
        {
            instance.clearLookCache();
        }
    }

    /**
     * A look the cache cleaner removed: the live handler drops it from its in-memory looks of every type.
     */
    public static void onLookDeleted(final String lookGuid)
    {
        final LookHandler handler = getInstance();
        if (handler != null)
        {
            handler.looks.remove(lookGuid);
            handler.nailHandler.looks.remove(lookGuid);
            handler.jewelryHandler.looks.remove(lookGuid);
        }
    }

    // ============================================ INTERNAL: cancelOnRelease ============================================

    public static LookHandler getInstance()
    {
        // Reads under the same lock that init and release hold, so a caller never sees an instance
        // in the middle of release.
        synchronized (lock)
        {
            return instance;
        }
    }

    /**
     * With a live instance, a disposable that runs the cancel through CancelRunnable3 is added to
     * its disposables, so release cancels the handle. Without one, the handle is canceled straight
     * away, so a task started after release stops at its first cancel check.
     */
    public static void trackCancelable(final Cancelable cancelable)
    {
        final LookHandler instance = getInstance();
        if (instance != null)
        {
            Logger2.info(TAG, "[cancelOnReleased] add cancelable \"" + cancelable + "\" to taskDisposables");
            final CompositeDisposable taskDisposables = instance.disposables;
            taskDisposables.add(Disposables.fromRunnable(CancelRunnable3.create(cancelable)));
            return;
        }
        Logger2.info(TAG, "[cancelOnReleased] cancelable \"" + cancelable + "\" cancel directly");
        cancelable.cancel();
    }

    public static Optional findLookInfo(final LookHandler handler, final String lookGuid)
    {
        return handler.getLookInfo(lookGuid);
    }

    public static void onDeleteLooksSuccess() throws Exception
    {
        Logger2.info(TAG, "[deleteLooks] success");
    }

    public static void onDeleteLooksError(final Throwable e) throws Exception
    {
        Logger2.debug(TAG, "[deleteLooks] failed", e);
    }

    /**
     * Each guid is removed from the cache cleaner, this map and the makeup timestamps, and the
     * edits are committed once after the loop. If deleteById throws, the timestamp removals are
     * never committed and the sub-handlers are not reached. The nail and jewelry handlers get the
     * same list afterwards.
     */
    public static void removeLooksLocally(LookHandler lookHandler, List<String> lookGuids) {
        final SharedPreferences.Editor editor = LookListPrefs.MAKEUP.preferences.edit();
        for (String lookGuid : lookGuids)
        {
            CacheCleaner.deleteById(lookGuid, true);
            lookHandler.looks.remove(lookGuid);
            editor.remove(lookGuid);
        }
        editor.commit();
        lookHandler.nailHandler.removeLooks(lookGuids);
        lookHandler.jewelryHandler.removeLooks(lookGuids);
    }

    /**
     * Like removeLooksLocally, but it leaves the in-memory maps and sub-handlers alone and commits
     * the timestamp removals once after the loop.
     */
    public static void removeLooksFromPrefs(final List<String> lookGuids)
    {
        final SharedPreferences.Editor editor = LookListPrefs.MAKEUP.preferences.edit();
        for (final String lookGuid : lookGuids)
        {
            CacheCleaner.deleteById(lookGuid, true);
            editor.remove(lookGuid);
        }
        editor.commit();
    }

    /**
     * Also removes each database row through the given database, so the caller is expected to
     * supply a transaction, as deleteLooksByServerResponse does.
     */
    public static void deleteLooksFromDatabase(final List<String> lookGuids, final SQLiteDatabase database)
    {
        final SharedPreferences.Editor editor = LookListPrefs.MAKEUP.preferences.edit();
        for (final String lookGuid : lookGuids)
        {
            CacheCleaner.deleteById(lookGuid, true);
            MakeupDao.removeById(database, lookGuid);
            editor.remove(lookGuid);
        }
        editor.commit();
    }

    public static void reportInitialProgress(final DownloadLooksCallback callback, final int totalCount)
    {
        callback.progress(0, totalCount);
    }

    public static void postProgress(final DownloadLooksCallback callback, final AtomicInteger counter, final int total)
    {
        AppContext.postToMainThread(DownloadLooksRunnable2.create(counter, callback, total));
    }

    /**
     * incrementAndGet makes the first report 1, not 0: with a total of 4, the reports go 1/4, 2/4,
     * 3/4, 4/4.
     */
    public static void reportIncrementProgress(final AtomicInteger counter, final DownloadLooksCallback callback, final int totalCount)
    {
        callback.progress(counter.incrementAndGet(), totalCount);
    }

    public static ObservableSource downloadMissingLooks(final LookHandler handler, final DownloadLooksCallback callback, final int total, final List<String> lookGuids, final Map<String, LookInfo> lookInfoMap, final AtomicInteger counter, final DownloadTaskCancelable downloadTask, final Map<String, Throwable> exceptionMap)
        throws Exception
    {
        // Posted before the local pass, so it reaches the main thread ahead of the per-look
        // progress that the loop posts.
        AppContext.postToMainThread(DownloadLooksRunnable3.create(callback, total));

        //We are tracking items we need to download
        final List<String> items = new ArrayList<>();
        //Look at local DB first
        for (final String lookGuid : lookGuids)
        {
            // A local hit is stored in lookInfoMap and counted as progress at once. Lookup errors
            // are swallowed by tryLoadLocalLook, so such a guid is downloaded instead.
            if (handler.tryLoadLocalLook(lookInfoMap, lookGuid))
            {
                postProgress(callback, counter, total);
            }
            else
            {
                items.add(lookGuid);
            }
        }
        //If nothing to download, silently exit
        if (items.isEmpty())
        {
            // When every look is local, the chain completes with nothing to download, and the
            // caller's onComplete gets a lookInfoMap of local hits only.
            return Observable.empty();
        }
        //Early exit if canceled
        downloadTask.throwIfCanceled();
        //Download missing ones from server
        return fetchMetadataForGuids(items)
            .subscribeOn(Schedulers.io())
            //If the metadata query failed, report every guid as failed
            .onErrorReturn(LookDownloadErrorHandler.create(items, exceptionMap, callback, counter, total))
            .flattenAsObservable(LookListMapper.create(downloadTask));
    }

    /**
     * Any Throwable from getLookInfo, including a database failure, is logged and treated as "not
     * local", so the caller falls back to downloading that look.
     */
    public final boolean tryLoadLocalLook(final Map<String, LookInfo> lookInfoMap, final String lookGuid)
    {
        try
        {
            final Optional<LookInfo> localLook = getLookInfo(lookGuid);
            if (localLook.isPresent())
            {
                lookInfoMap.put(lookGuid, localLook.get());
                return true;
            }
        }
        catch (Throwable t)
        {
            Logger2.error(TAG, "Query local look failed. guid=" + lookGuid, t);
        }
        return false;
    }

    /**
     * compareAndSet clears the field only while it still holds this handle. If a newer sync has
     * already replaced it, the newer handle stays. The two methods below use the same rule.
     */
    public static void clearSyncTaskOnError(final LookHandler lookHandler, final DownloadTaskCancelable downloadTask) throws Exception
    {
        lookHandler.syncCancelable.compareAndSet(downloadTask, null);
    }

    public static void clearSyncTaskOnCancel(final LookHandler lookHandler, final DownloadTaskCancelable downloadTask) throws Exception
    {
        lookHandler.syncCancelable.compareAndSet(downloadTask, null);
    }

    public static void clearSyncTaskOnDone(final LookHandler lookHandler, final DownloadTaskCancelable downloadTask) throws Exception
    {
        lookHandler.syncCancelable.compareAndSet(downloadTask, null);
    }

    public static void onSyncServerSuccess(final SyncServerCallback callback) throws Exception
    {
        Logger2.info(TAG, "[syncServer] success");
        callback.onSuccess();
    }

    /**
     * A LightweightException is taken as a cancel, and the callback gets neither onSuccess nor
     * onFailure. Other errors pass through InternalErrors.toNetworkAwareError before reaching
     * onFailure.
     */
    public static void onSyncServerError(final SyncServerCallback callback, final Throwable e) throws Exception
    {
        if (e instanceof LightweightException)
        {
            Logger2.debug(TAG, "[syncServer] canceled.", e);
            return;
        }
        Logger2.error(TAG, "[syncServer] failed", e);
        callback.onFailure(InternalErrors.toNetworkAwareError(e));
    }

    /**
     * Apart from a cancel, a chain-level error still reports onComplete with whatever successes
     * and failures had been collected so far, instead of surfacing the error itself.
     */
    public static void onDownloadLooksError(final DownloadLooksCallback wrappedCallback, final Map lookInfoMap, final Map exceptionMap, final Throwable e) throws Exception
    {
        if (e instanceof LightweightException)
        {
            Logger2.debug(TAG, "[downloadLooks] canceled.", e);
            return;
        }
        Logger2.error(TAG, "[downloadLooks] shouldn't failed!!!", e);
        wrappedCallback.onComplete(lookInfoMap, exceptionMap);
    }

    public static void onGetLookInfosError(final GetLookInfosWithGuidsCallback wrappedCallback, final Throwable e) throws Exception
    {
        Logger2.error(TAG, "[getLookInfosWithGuids] shouldn't failed!!!", e);
        // Reports an empty list rather than the error, because the callback has no failure method.
        wrappedCallback.onComplete(Collections.emptyList());
    }

    public static void onGetLookInfosSuccess(final GetLookInfosWithGuidsCallback wrappedCallback, final List lookInfoList) throws Exception
    {
        Logger2.info(TAG, "[getLookInfosWithGuids] success, result.size=" + lookInfoList.size());
        wrappedCallback.onComplete(lookInfoList);
    }

    public static void onGetListError(final GetListCallback callback, final Throwable error) throws Exception
    {
        Logger2.error(TAG, "[getList] failed", error);
        callback.onFailure(error);
    }

    public static void onGetListSuccess(final GetListCallback callback, final List result) throws Exception
    {
        Logger2.info(TAG, "[getList] success, result.size=" + result.size());
        callback.onSuccess(result);
    }

    public static void onGetListSyncing(final GetListCallback callback)
    {
        Logger2.warning(TAG, "[getList] failed. Data is synchronizing.");
        // This is the IllegalStateException that the GetListCallback documentation describes for a
        // request made during a sync.
        callback.onFailure(new IllegalStateException("Data is synchronizing."));
    }

    public static void onCheckNeedToUpdateWithGuidsError(final CheckNeedToUpdateWithGuidsCallback callback, final Throwable error) throws Exception
    {
        Logger2.error(TAG, "[checkNeedToUpdateWithGuids] failed", error);
        callback.onFailure(error);
    }

    public static void onCheckNeedToUpdateWithGuidsSuccess(final Map needToUpdateMap, final CheckNeedToUpdateWithGuidsCallback callback) throws Exception
    {
        Logger2.info(TAG, "[checkNeedToUpdateWithGuids] success, needToUpdateMap.size" + needToUpdateMap.size());
        callback.onSuccess(needToUpdateMap);
    }

    /**
     * Posts to the main thread, because download progress arrives on the download's own thread.
     * onDownloadProgress below calls the callback directly.
     */
    public static void onDownloadProgressAsync(final DownloadCallback callback, final Pair2.KeyDoublePair keyDoublePair) throws Exception {
        AppContext.postToMainThread(DownloadRunnable.create(callback, keyDoublePair));
    }

    public static void onDownloadProgress(final DownloadCallback wrappedCallback, final Pair2.KeyDoublePair keyDoublePair)
    {
        wrappedCallback.progress(keyDoublePair.getDoubleValue());
    }

    public static void onDownloadSuccess(final DownloadCallback wrappedCallback) throws Exception
    {
        Logger2.info(TAG, "[download] success");
        wrappedCallback.onSuccess();
    }

    public static void onDownloadError(final LookInfo lookInfo, final DownloadCallback wrappedCallback, final Throwable e) throws Exception
    {
        if (e instanceof LightweightException)
        {
            Logger2.debug(TAG, "[download] canceled. guid=" + lookInfo.getGuid(), e);
            return;
        }
        Logger2.error(TAG, "[download] failed. guid=" + lookInfo.getGuid(), e);
        wrappedCallback.onFailure(InternalErrors.toNetworkAwareError(e));
    }

    public static void onCheckNeedToUpdateError(final CheckNeedToUpdateCallback wrappedCallback, final Throwable throwable) throws Exception
    {
        Logger2.error(TAG, "[checkNeedToUpdate] query failed", throwable);
        wrappedCallback.onFailure(InternalErrors.toNetworkAwareError(throwable));
    }

    public static void onCheckNeedToUpdateSuccess(final CheckNeedToUpdateCallback wrappedCallback, final Boolean needToUpdate) throws Exception
    {
        Logger2.info(TAG, "[checkNeedToUpdate] success. needToUpdate=" + needToUpdate);
        wrappedCallback.onSuccess(needToUpdate);
    }

    public static Optional onDownloadedLookInfoError(final Throwable e) throws Exception
    {
        Logger2.error(TAG, "getDownloadedLookInfo failed", e);
        // Turns a failed lookup into absent, so one bad look does not fail the stream that called
        // it.
        return Optional.absent();
    }

    public static void onEmptyDownloadLooks(final DownloadLooksCallback wrappedCallback)
    {
        wrappedCallback.onComplete(Collections.<String, LookInfo>emptyMap(), Collections.<String, Throwable>emptyMap());
    }

    public static void onDownloadLooksComplete(final Map lookInfoMap, final DownloadLooksCallback wrappedCallback, final Map exceptionMap) throws Exception
    {
        Logger2.info(TAG, "[downloadLooks] success, lookInfos.size=" + lookInfoMap.size());
        wrappedCallback.onComplete(lookInfoMap, exceptionMap);
    }

    /**
     * Every guid in the failed batch is recorded with the same throwable and counted once as
     * progress. Returning an empty list lets the download chain carry on: for a batch of 3 guids
     * with counter at 2, three steps are posted and the counter ends at 5.
     */
    public static List onGetLookMetadataError(final List<String> partition, final Map<String, Throwable> exceptionMap, final DownloadLooksCallback callback, final AtomicInteger counter, final int total, final Throwable throwable)
        throws Exception
    {
        Logger2.error(TAG, "Get look metadata failed. guids=" + partition, throwable);
        for (final String lookGuid : partition)
        {
            exceptionMap.put(lookGuid, throwable);
            postProgress(callback, counter, total);
        }
        return Collections.emptyList();
    }

    /**
     * A cancel is rethrown, wrapped, so the whole downloadLooks chain stops. Any other error is
     * recorded for this guid and counted as progress, and the absent result is later filtered out.
     */
    public static Optional onDownloadLookError(final String lookGuid, final Map<String, Throwable> exceptionMap, final DownloadLooksCallback callback, final AtomicInteger counter, final int total, final Throwable e)
        throws Exception
    {
        if (e instanceof LightweightException)
        {
            Logger2.debug(TAG, "[downloadLooks] canceled. guid=" + lookGuid, e);
            throw ExceptionWrapper.wrap(e);
        }
        Logger2.error(TAG, "[downloadLooks] download look failed. guid=" + lookGuid, e);
        exceptionMap.put(lookGuid, e);
        postProgress(callback, counter, total);
        return Optional.absent();
    }

    public static void logClearAllEnd() throws Exception
    {
        Logger2.info(TAG, "[clearAll] ended.");
    }

    public static void onClearAllError(final Throwable e) throws Exception
    {
        Logger2.debug(TAG, "[clearAll] failed.", e);
    }

    public static SingleSource validateAndDownload(final LookHandler handler, final DownloadTaskCancelable downloadTask, final Map<String, Throwable> exceptionMap, final DownloadLooksCallback callback, final AtomicInteger counter, final int total, final MakeupItem serverItem)
        throws Exception
    {
        // The cancel check comes before any work, so a canceled batch stops before validating the
        // next item.
        downloadTask.throwIfCanceled();

        final String lookGuid = serverItem.getGuid();
        try
        {
            // An item that fails checkLookStatus is recorded as failed and counted, and an absent
            // result is returned at once without starting a download.
            ApplyEffectUtility.checkLookStatus(serverItem);
        }
        catch (Throwable e)
        {
            Logger2.error(TAG, "Invalid look metadata. guid=" + lookGuid, e);
            exceptionMap.put(lookGuid, e);
            postProgress(callback, counter, total);
            return Single.just(Optional.absent());
        }

        // The callable starts the download and returns its Future. Futures.getUnchecked then
        // blocks until it ends, rethrowing failures as unchecked exceptions. subscribeOn(io) keeps
        // that blocking wait off the caller's thread.
        final Single map = Single.fromCallable(LookDownloadCallable.create(handler, serverItem, downloadTask, lookGuid, exceptionMap, callback, counter, total)).map(future -> Futures.getUnchecked((Future) future));
        return map
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io());
    }

    public static SingleSource downloadLookAsync(final LookHandler lookHandler, final DownloadTaskCancelable downloadTask, final DownloadCallback callback, final MakeupItem makeupItem) throws Exception
    {
        downloadTask.throwIfCanceled();
        // Same pattern as validateAndDownload, for a single look: check for cancel, start the
        // download, block on its Future on io.
        return Single.fromCallable(LookDownloadCallable2.create(lookHandler, makeupItem, downloadTask, callback)).map(future -> Futures.getUnchecked((Future) future))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io());
    }

    public static Future startDownloadWithProgress(final LookHandler lookHandler, final MakeupItem info, final DownloadTaskCancelable downloadTask, final String lookGuid, final Map<String, Throwable> exceptionMap, final DownloadLooksCallback callback, final AtomicInteger counter, final int total) throws Exception
    {
        // The request reads the cache first, runs at low priority with the task's cancel handle,
        // and has progress disabled, because look-level progress for a batch comes from the shared
        // counter instead. Its error handler gets the same arguments as onDownloadLookError.
        return DownloadRequest
            .of(info)
            .cacheStrategy(DownloadCacheStrategy.CACHE_FIRST)
            .imageSource(lookHandler.imageSource)
            .cancelable(downloadTask)
            .priority(NetworkTaskManager.Priority.LOW)
            .prepare()
            .disableProgress()
            .map(MakeupLookFunction.create(info))
            .onError(DownloadLooksErrorFunction.create(lookGuid, exceptionMap, callback, counter, total))
            .start();
    }

    public static Future startLookDownload(final LookHandler lookHandler, final MakeupItem serverItem, final DownloadTaskCancelable downloadTask, final DownloadCallback callback) throws Exception
    {
        // Unlike the batch request, progress stays enabled here and goes to the caller's
        // DownloadCallback through LookDownloadConsumer2.
        return DownloadRequest
            .of(serverItem)
            .cacheStrategy(DownloadCacheStrategy.CACHE_FIRST)
            .imageSource(lookHandler.imageSource)
            .cancelable(downloadTask)
            .priority(NetworkTaskManager.Priority.LOW)
            .prepare()
            .listener(LookDownloadConsumer2.create(callback), null)
            .start();
    }

    public static List partitionGuids(final List lookGuids) throws Exception
    {
        // Lists.partition returns consecutive sublist views of 30, with a smaller last one: 65
        // guids give 30, 30 and 5.
        return Lists.partition(lookGuids, 30);
    }

    public static Pair2.KeyFilePair cacheLookInfo(final LookHandler lookHandler, final LookInfo lookInfo, final Pair2.KeyFilePair keyFilePair) throws Exception
    {
        final String lookGuid = lookInfo.getGuid();
        // The map is chosen by the sku guid: nail goes to the nail map, jewelry to the jewelry
        // map, and any other value to this handler's own map, which is the reverse of
        // getLookInfo's fallback. The pair is returned unchanged so this fits as a pass-through
        // map step.
        final Optional<YMKPrimitiveData.Look> itemOpt = ApplyEffectUtility.findCachedLook(lookGuid);

        if (itemOpt.isPresent())
        {
            if (itemOpt.get().getSkuGuid().equals(MakeupLook.Category.NAIL.value))
            {
                lookHandler.nailHandler.looks.put(lookGuid, itemOpt.get());
            }
            else if (itemOpt.get().getSkuGuid().equals(MakeupLook.Category.JEWELRY.value))
            {
                lookHandler.jewelryHandler.looks.put(lookGuid, itemOpt.get());
            }
            else
            {
                lookHandler.looks.put(lookGuid, itemOpt.get());
            }
        }

        return keyFilePair;
    }

    public static ObservableSource fetchLookInfos(final List guids) throws Exception
    {
        // Issues one metadata request for the whole guid list and emits its single result as an
        // observable.
        return new LookMetadataRequest(guids).execute().toObservable();
    }

    public static LookInfo createLookInfo(final LookHandler lookHandler, final MakeupItem checkable) throws Exception
    {
        final String lookGuid = checkable.getGuid();
        // The found look always goes into this handler's makeup map, whatever its category. A
        // LookInfo is built even when nothing is cached, with null as the local look.
        final Optional<YMKPrimitiveData.Look> localOptional = ApplyEffectUtility.findCachedLook(lookGuid);

        if (localOptional.isPresent())
        {
            lookHandler.looks.put(lookGuid, localOptional.get());
        }

        return new LookInfo(lookHandler.looks, checkable, localOptional.orNull(), lookHandler.imageSource);
    }

    public static MakeupItem cacheLookAndCreateInfo(final LookHandler lookHandler, final Map<String, LookInfo> lookInfoMap, final DownloadLooksCallback callback, final AtomicInteger counter, final int total, final Map<String, Throwable> exceptionMap, final MakeupItem serverItem)
        throws Exception
    {
        //Cache the look
        final String lookGuid = serverItem.getGuid();
        try
        {
            // Query the look in the database again.
            final Optional<YMKPrimitiveData.Look> localOptional = ApplyEffectUtility.findCachedLook(lookGuid);
            // A LookInfo is added only when the look is found in the cache. A missing look gets
            // neither a success nor a failure entry, but the progress step below still counts it.
            if (localOptional.isPresent())
            {
                final LookInfo lookInfo;
                if (localOptional.get().getSkuGuid().equals(MakeupLook.Category.MAKEUP.value))
                {
                    lookHandler.looks.put(lookGuid, localOptional.get());
                    lookInfo = new LookInfo(lookHandler.looks, serverItem, localOptional.orNull(), lookHandler.imageSource);
                }
                else if (localOptional.get().getSkuGuid().equals(MakeupLook.Category.JEWELRY.value))
                {
                    lookHandler.jewelryHandler.looks.put(lookGuid, localOptional.get());
                    lookInfo = new LookInfo(lookHandler.jewelryHandler.looks, serverItem, localOptional.orNull(), lookHandler.imageSource);
                }
                else
                {
                    lookHandler.nailHandler.looks.put(lookGuid, localOptional.get());
                    lookInfo = new LookInfo(lookHandler.nailHandler.looks, serverItem, localOptional.orNull(), lookHandler.imageSource);
                }
                lookInfoMap.put(lookGuid, lookInfo);
            }
            postProgress(callback, counter, total);

        }
        catch (Throwable t)
        {
            Logger2.error(TAG, "Create LookInfo failed. guid=" + lookGuid, t);
            exceptionMap.put(lookGuid, t);
            postProgress(callback, counter, total);
        }
        // The server item is returned in every case, so one look's failure here never breaks the
        // batch chain.
        return serverItem;
    }

    public static MakeupItem computeItemStatus(final Map<String, MakeupItemStatus> needToUpdateMap, final MakeupItem item) throws Exception
    {
        final String guid = item.getGuid();
        final MakeupItemStatus status;
        // Status codes 1 and 2 are checked first, so such items are never compared by timestamp.
        if (item.getStatusCode() == 1)
        {
            status = MakeupItemStatus.NOT_FOUND;
        }
        else if (item.getStatusCode() == 2)
        {
            status = MakeupItemStatus.NOT_SUPPORTED;
        }
        else if (!ApplyEffectUtility.findCachedLook(guid).isPresent() ||
                (item.getCategory() == MakeupLook.Category.MAKEUP && item.getLastModified() > LookListPrefs.MAKEUP.preferences.getLong(guid, 0L)) ||
                (item.getCategory() == MakeupLook.Category.NAIL && item.getLastModified() > LookListPrefs.NAIL.preferences.getLong(guid, 0L)) ||
                (item.getCategory() == MakeupLook.Category.JEWELRY && item.getLastModified() > LookListPrefs.JEWELRY.preferences.getLong(guid, 0L)))
        {
            status = MakeupItemStatus.OUTDATED;
        }
        else
        {
            status = MakeupItemStatus.UPDATED;
        }
        needToUpdateMap.put(guid, status);
        return item;
    }

    public static List saveServerTimestamps(final List<ListPayload.RecordEntry> records, final List lookGuids) throws Exception
    {
        // Every record's lastModified is written under its guid, and all of them are committed at
        // once. lookGuids is returned unchanged so this fits as a pass-through step.
        final SharedPreferences.Editor editor = LookListPrefs.MAKEUP.preferences.edit();
        for (ListPayload.RecordEntry record : records)
        {
            editor.putLong(record.guid, record.lastModified);
        }

        editor.commit();
        return lookGuids;
    }

    @SuppressLint("ApplySharedPref")
    public static void removeLookTimestamp(final String lookGuid)
    {
        // Timestamp reads and writes through these helpers commit to preferences, so they must run
        // off the main thread, as the nail and jewelry helpers they hand on to check too.
        ThreadGuard.ensureNotMainThread();
        // The makeup entry is removed and committed first, and then the same guid is handed to the
        // nail and jewelry helpers.
        LookListPrefs.MAKEUP.preferences.edit().remove(lookGuid).commit();
        NailLookHandler.removeLastModified(lookGuid);
        JewelryLookHandler.removeLookTimestamp(lookGuid);
    }

    @SuppressLint("ApplySharedPref")
    public static void saveLookTimestamp(MakeupItem item)
    {
        ThreadGuard.ensureNotMainThread();
        // Routing is by category: nail and jewelry go to their handlers, and any other category,
        // null included, is stored as makeup.
        if (item.getCategory() == MakeupLook.Category.NAIL)
        {
            NailLookHandler.saveLastModified(item);
        }
        else if (item.getCategory() == MakeupLook.Category.JEWELRY)
        {
            JewelryLookHandler.saveLookTimestamp(item);
        }
        else
        {
            LookListPrefs.MAKEUP.preferences.edit().putLong(item.getGuid(), item.getLastModified()).commit();
        }
    }

    public static long getLookTimestamp(MakeupItem item)
    {
        ThreadGuard.ensureNotMainThread();
        if (item.getCategory() == MakeupLook.Category.NAIL)
        {
            return NailLookHandler.getSavedLastModified(item);
        }
        if (item.getCategory() == MakeupLook.Category.JEWELRY)
        {
            return JewelryLookHandler.getLookTimestamp(item);
        }
        // A missing makeup timestamp reads as Long.MIN_VALUE, so any stored server value compares
        // as newer. computeItemStatus uses 0 as its default instead.
        return LookListPrefs.MAKEUP.preferences.getLong(item.getGuid(), Long.MIN_VALUE);
    }

    public static Optional saveAndWrapLook(final MakeupItem item) throws Exception
    {
        // The timestamp is committed before the item is wrapped, so a caller that receives the
        // Optional can rely on the timestamp already being stored.
        saveLookTimestamp(item);
        return Optional.of(item);
    }
}
