/*
 * Keeps the nail looks in step with a server look list and serves the locally known ones.
 * syncServer runs a reactive chain on an IO thread and delivers the result on the main thread.
 * currentSync holds the running sync task: a new sync cancels the one it replaces, and getList
 * refuses to run while the field is set. looks caches parsed looks by guid. Per-guid lastModified
 * values and the cached server payload live in the NAIL look-list preferences. disposables gathers
 * every subscription, and release disposes them in one call.
 */
package com.renvivel.perfectlib;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.network.RequestTask;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.internal.InternalErrors;
import com.renvivel.perfectlib.internal.LightweightException;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupDao;
import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupItem;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.ymk.idusage.IdUsageDao;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import com.renvivel.thirdparty.io.reactivex.Completable;
import com.renvivel.thirdparty.io.reactivex.CompletableSource;
import com.renvivel.thirdparty.io.reactivex.android.schedulers.AndroidSchedulers;
import com.renvivel.thirdparty.io.reactivex.disposables.CompositeDisposable;
import com.renvivel.thirdparty.io.reactivex.disposables.Disposable;
import com.renvivel.thirdparty.io.reactivex.disposables.Disposables;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;
import com.renvivel.thirdparty.com.google.common.collect.FluentIterable;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import com.renvivel.thirdparty.com.google.common.collect.Lists;
import app.common.AppContext;
import app.database.DatabaseOpenHelperBase;
import app.db.DbUtils;
import com.renvivel.thirdparty.com.google.common.base.Optional;
import app.makeup.MakeupLook;
import com.renvivel.thirdparty.io.reactivex.Single;
import com.renvivel.thirdparty.io.reactivex.SingleSource;
import com.renvivel.thirdparty.io.reactivex.internal.functions.Functions;
import app.remote.fetch.LookListRequest;
import prefs.LookListPrefs;
import serverpayloads.ListPayload;
import app.prefs.Logger2;
import app.concurrent.ThreadGuard;

@Keep
@KeepPublicClassMembers
final class NailLookHandler
{

    /**
     * Gets each sync and list subscription plus the cancel hook of each sync task. release
     * disposes them together. By RxJava rules, anything added after disposal is disposed at once.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Concurrent map of parsed looks by guid. toLookInfo fills it; clearLookCache, release and
     * removeLooks empty it.
     */
    public final Map<String, YMKPrimitiveData.Look> looks = new ConcurrentHashMap<>();

    /**
     * The sync task in progress, or null. The compareAndSet helpers clear it only while it still
     * holds their own task, so an older sync finishing late cannot clear a newer one's entry.
     */
    public final AtomicReference<Cancelable> currentSync = new AtomicReference<>();

    /**
     * Handed to every LookInfo that toLookInfo builds.
     */
    public Configuration.ImageSource imageSource;

    public NailLookHandler(Configuration.ImageSource imageSource)
    {
        this.imageSource = imageSource;
    }

    public void clearLookCache()
    {
        looks.clear();
    }

    public Cancelable syncServer(final LookHandler.SyncServerCallback callback)
    {
        Objects.requireNonNull(callback, "callback can't be null");
        Logger2.info("NailLookHandler", "[syncServer] start");

        // The same object is returned to the caller as its Cancelable and is stored in currentSync
        // as the marker of this sync.
        final DownloadTaskCancelable task = new DownloadTaskCancelable("syncServer");

        Logger2.info("NailLookHandler", "[cancelOnReleased] add cancelable \"" + task + "\" to taskDisposables");
        // Wrapping the task through CancelRunnable2 and adding it to disposables lets release,
        // which disposes the composite, also act on this task.
        final Disposable disposable = Disposables.fromRunnable(CancelRunnable2.create(task));
        disposables.add(disposable);
        // The swap is atomic, so two concurrent calls cannot both see no previous task. The
        // displaced task is canceled, leaving only the newest sync running.
        final Cancelable old = currentSync.getAndSet(task);
        if (old != null)
        {
            old.cancel();
        }

        // The deferred Completable runs on an IO thread. onErrorResumeNext swallows its failure,
        // so the Single step still runs after it. Errors from the Single reach the hooks and then
        // SyncServerErrorConsumer2. Both outcomes are observed on the main thread.
        final Disposable syncDisposable = Completable.defer(NailLookCallable2.create(task))
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(throwable -> emptyCompletable())
            .andThen(Single.defer(NailLookTask.create(this, task)))
            .doOnSuccess(NailHandlerConsumer.create(this, task))
            .doOnError(NailLookConsumer.create(this, task))
            .doOnDispose(NailLookAction.create(this, task))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NailSyncConsumer.create(callback), SyncServerErrorConsumer2.create(callback));


        // Kept so release can stop a sync that is still running.
        disposables.add(syncDisposable);
        return task;
    }

    public static void onSyncServerSuccess(LookHandler.SyncServerCallback callback) throws Exception
    {
        Logger2.info("NailLookHandler", "[syncServer] success");
        callback.onSuccess();
    }

    /**
     * A LightweightException counts as a cancellation: it is only logged, and the callback is not
     * told. Any other error is logged and converted by InternalErrors.toNetworkAwareError before
     * onFailure.
     */
    public static void onSyncServerError(LookHandler.SyncServerCallback callback, Throwable throwable) throws Exception
    {
        if (throwable instanceof LightweightException)
        {
            Logger2.warning("NailLookHandler", "[syncServer] canceled.", throwable);
        }
        else
        {
            Logger2.error("NailLookHandler", "[syncServer] failed", throwable);
            callback.onFailure(InternalErrors.toNetworkAwareError(throwable));
        }
    }

    public void release()
    {
        Logger2.info("NailLookHandler", "[release] start");


        // Dispose runs before the cache is cleared, so no pending load can refill looks
        // afterwards.
        disposables.dispose();
        clearLookCache();


        Logger2.info("NailLookHandler", "[release] end");
    }

    public void getList(final LookHandler.GetListCallback callback)
    {
        Objects.requireNonNull(callback, "callback can't be null");
        Logger2.info("NailLookHandler", "[getList] start");
        // While a sync is pending the list is not read. The failure is posted so the callback
        // still runs on the main thread, as on the normal path.
        if (currentSync.get() != null)
        {
            AppContext.postToMainThread(() -> failGetListWhileSyncing(callback));
            return;
        }
        // On an IO thread, the guids from getLocalLookGuids are split into single items and mapped
        // and filtered by the helper functions. They become looks through NailLookFunction bound
        // to this handler and are gathered into one list before moving to the main thread.
        final Disposable getListDisposable = Single.fromCallable(() -> getLocalLookGuids(this))
            .subscribeOn(Schedulers.io())
            .flattenAsObservable(list -> list)
            .map(NailLookNameFunction.getInstance())
            .filter(SuccessFilter.getInstance())
            .map(ValueExtractor.getInstance())
            .map(NailLookFunction.create(this))
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LookListConsumer.create(callback), GetListErrorConsumer2.create(callback));


        disposables.add(getListDisposable);
    }

    public static void failGetListWhileSyncing(LookHandler.GetListCallback callback)
    {
        Logger2.error("NailLookHandler", "[getList] failed. Data is synchronizing.");
        callback.onFailure(new IllegalStateException("Data is synchronizing."));
    }

    public static void onGetListFailure(LookHandler.GetListCallback callback, Throwable throwable) throws Exception
    {
        Logger2.error("NailLookHandler", "[getList] failed", throwable);
        callback.onFailure(throwable);
    }

    public static void onGetListSuccess(LookHandler.GetListCallback callback, List list) throws Exception
    {
        Logger2.info("NailLookHandler", "[getList] success, result.size=" + list.size());
        callback.onSuccess(list);
    }

    public static void onCheckUpdateSuccess(LookHandler.CheckNeedToUpdateCallback callback, Boolean aBoolean) throws Exception
    {
        Logger2.info("NailLookHandler", "[checkNeedToUpdate] success. needToUpdate=" + aBoolean);
        callback.onSuccess(aBoolean);
    }

    public static void onCheckUpdateFailure(LookHandler.CheckNeedToUpdateCallback callback, Throwable throwable) throws Exception
    {
        Logger2.error("NailLookHandler", "[checkNeedToUpdate] query failed", throwable);
        callback.onFailure(InternalErrors.toNetworkAwareError(throwable));
    }

    /**
     * For each id this calls CacheCleaner.deleteById, drops the in-memory look and removes its
     * stored timestamp. All preference removals are written by one synchronous commit at the end.
     * An empty list still commits an empty edit; a null list throws NullPointerException.
     */
    public void removeLooks(List<String> lookIds)
    {
        SharedPreferences.Editor editor = LookListPrefs.NAIL.preferences.edit();

        for (String lookId : lookIds)
        {
            CacheCleaner.deleteById(lookId, true);
            looks.remove(lookId);
            editor.remove(lookId);
        }
        editor.commit();
    }

    /**
     * getItemGuid and getResponseGuid return exactly the same field; they are interchangeable.
     */
    public static String getGuid(ListPayload.RecordEntry response)
    {
        return response.guid;
    }

    /**
     * Used to find local guids the server no longer lists. contains on a list is a linear scan:
     * 200 local guids checked against 1,000 server guids take up to 200,000 comparisons.
     */
    public static boolean isNotInList(List guids, String guid)
    {
        return !guids.contains(guid);
    }

    public static String getItemGuid(ListPayload.RecordEntry response)
    {
        return response.guid;
    }

    public static String getResponseGuid(ListPayload.RecordEntry response)
    {
        return response.guid;
    }

    /**
     * Deletes local nail looks that are absent from the cached server list. With no cached
     * payload, or null items, nothing is deleted. An empty item list, by contrast, marks every
     * local nail look as expired.
     */
    @SuppressLint("ApplySharedPref")
    public static void deleteLooksByServerResponse()
    {
        Logger2.info("NailLookHandler", "[deleteLooksByServerResponse] start");
        final ListPayload cached = LookListPrefs.NAIL.read();
        final List data = cached == null ? null : cached.getItems();
        if (data != null)
        {
            // Example: cached server guids [a, b] and local guids [a, b, c] make expiredLooks [c].
            ImmutableList<String> serverGuids = FluentIterable.from((List<ListPayload.RecordEntry>) data).transform(NailLookHandler::getResponseGuid).toList();

            FluentIterable<String> localLooks = FluentIterable.from(MakeupDao.getLookGuids(YMKDatabase.getReadableDatabase(),
                MakeupLook.Category.NAIL.value));
            final ImmutableList expiredLooks = localLooks
                .filter(guid -> isNotInList(serverGuids, guid))
                .toList();

            // The removal runs through NailLookRunnable inside one transaction on the writable
            // union database, so DbUtils.runTaskInTransaction governs how a failure partway is
            // handled.
            final SQLiteDatabase writableDatabase = DatabaseOpenHelperBase.UnionDatabaseHelper.INSTANCE.getLiveHelper().getWritableDatabase();
            DbUtils.runTaskInTransaction(writableDatabase, NailLookRunnable.create(expiredLooks, writableDatabase));
        }
        Logger2.info("NailLookHandler", "[deleteLooksByServerResponse] end");
    }

    /**
     * Resets the NAIL look-list preferences. If a LookHandler singleton exists, it also empties
     * that handler's nail look cache; with no instance only the preferences are reset.
     */
    public static void clearLookHandlerCache()
    {
        LookListPrefs.NAIL.reset();
        LookHandler lookHandler = LookHandler.getInstance();
        if (lookHandler != null)
        {
            lookHandler.nailHandler.clearLookCache();
        }
    }

    // Stores the items of the server response together with its timestamp.
    public static void cacheResponse(RequestTask.Response response) throws Exception
    {
        LookListPrefs.NAIL.cache((ListPayload) response.getBody());
    }

    /**
     * Clears currentSync only when it still holds this task. clearCurrentSyncTask and
     * resetCurrentSync do exactly the same.
     */
    public static void clearCurrentSync(NailLookHandler handler, DownloadTaskCancelable task) throws Exception
    {
        handler.currentSync.compareAndSet(task, null);
    }

    // HTTP 304 means the server data has not changed.
    public static SingleSource checkModified(RequestTask.Response response) throws Exception
    {
        // True means an update is needed. For example, 200 gives true, 304 gives false, and so
        // does nothing else.
        return Single.just(response.getResponseCode() != 304);
    }

    public static void clearCurrentSyncTask(NailLookHandler handler, DownloadTaskCancelable task) throws Exception
    {
        handler.currentSync.compareAndSet(task, null);
    }

    public static SingleSource fetchServerLooks(NailLookHandler handler, DownloadTaskCancelable task) throws Exception
    {
        // A canceled task throws here, so a superseded sync sends no request.
        task.throwIfCanceled();
        // The stored digest goes with the nail request. handleSyncResponse then handles the
        // response.
        String userId = LookListPrefs.NAIL.getDigest();
        return new LookListRequest("nail", userId).execute().flatMap(NailLookHandler::handleSyncResponse);
    }

    public static CompletableSource emptyCompletable() throws Exception
    {
        return Completable.complete();
    }

    public static void onClearAllEnded() throws Exception
    {
        Logger2.info("NailLookHandler", "[clearAll] ended.");
    }

    /**
     * A pending data reset answers true without any request. Otherwise the response code decides
     * through checkModified.
     */
    public static SingleSource queryNeedToUpdate() throws Exception
    {
        if (PlatformReleaser.shouldResetData())
        {
            return Single.just(Boolean.TRUE);
        }
        String userId = LookListPrefs.NAIL.getDigest();
        return new LookListRequest("nail", userId).execute().flatMap(NailLookHandler::checkModified);
    }

    public static SingleSource handleSyncResponse(RequestTask.Response response) throws Exception
    {
        // An unchanged list yields an empty result and leaves the cached payload and timestamps as
        // they are.
        if (response.getResponseCode() == 304)
        {
            return Single.just(Collections.emptyList());
        }
        ListPayload body = (ListPayload) response.getBody();
        // The items are downloaded and their timestamps saved. Only after that succeeds is the
        // whole payload cached, so a failed download does not record the new list.
        return Single.just(body.getItems())
            .flatMap(NailLookHandler::downloadChangedLooks)
            .doOnSuccess(list -> cacheResponse(response));
    }

    public static CompletableSource clearAllIfNeeded(DownloadTaskCancelable task) throws Exception
    {
        // The cancellation check comes first, so a canceled task neither clears data nor completes
        // normally.
        task.throwIfCanceled();
        if (PlatformReleaser.shouldResetData())
        {
            return clearAllCompletable();
        }
        return Completable.complete();
    }

    @Keep
    public static Completable clearAllCompletable()
    {
        // Errors from the delete are logged and passed on, so clearLookHandlerCache runs only after the
        // delete succeeds.
        return CacheCleaner.deleteByTypeAsync(IdUsageDao.IdUsageType.NAIL_LOOK).doOnError(NailLookHandler::onClearAllFailed)
            .andThen(Completable.fromAction(NailLookHandler::clearLookHandlerCache));
    }

    /**
     * When a cached look exists for the item's guid it is also stored in handler.looks. The
     * LookInfo receives the handler's whole look map, the item, the look or null, and the image
     * source.
     */
    public static LookInfo toLookInfo(NailLookHandler handler, MakeupItem item) throws Exception
    {
        String guid = item.getGuid();
        Optional<YMKPrimitiveData.Look> look = ApplyEffectUtility.findCachedLook(guid);
        if (look.isPresent())
        {
            handler.looks.put(guid, look.get());
        }
        return new LookInfo(handler.looks, item, look.orNull(), handler.imageSource);
    }

    // Guids from the cached server response, or from the local database if nothing is cached.
    public static List getLocalLookGuids(NailLookHandler handler) throws Exception
    {
        final ListPayload cached = LookListPrefs.NAIL.read();
        List list = cached == null ? null : cached.getItems();
        if (list != null)
        {
            // Guids keep the order of the cached payload.
            return FluentIterable.from((List<ListPayload.RecordEntry>) list).transform(NailLookHandler::getItemGuid).toList();
        }
        // Without a cached payload, the local database's nail look guids are used instead.
        return MakeupDao.getLookGuids(YMKDatabase.getReadableDatabase(), MakeupLook.Category.NAIL.value);
    }

    /**
     * Writes each item's lastModified under its guid in one synchronous commit. It returns result
     * unchanged, so it can sit inside a map step.
     */
    public static List saveLookTimestamps(List items, List result) throws Exception
    {
        SharedPreferences.Editor editor = LookListPrefs.NAIL.preferences.edit();
        for (ListPayload.RecordEntry item : (List<ListPayload.RecordEntry>) items)
        {
            editor.putLong(item.guid, item.lastModified);
        }
        editor.commit();
        return result;
    }

    public static void resetCurrentSync(NailLookHandler handler, DownloadTaskCancelable task) throws Exception
    {
        handler.currentSync.compareAndSet(task, null);
    }

    @SuppressLint("ApplySharedPref")
    public static void saveLastModified(MakeupItem item)
    {
        ThreadGuard.check();
        // commit writes synchronously on the calling thread, unlike apply.
        LookListPrefs.NAIL.preferences.edit().putLong(item.getGuid(), item.getLastModified()).commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void removeLastModified(String guid)
    {
        ThreadGuard.check();
        LookListPrefs.NAIL.preferences.edit().remove(guid).commit();
    }

    public static void onClearAllFailed(Throwable throwable) throws Exception
    {
        Logger2.warning("NailLookHandler", "[clearAll] failed.", throwable);
    }

    /**
     * Unlike removeLooks, this also deletes the database row through the given database, and it
     * does not touch any instance's in-memory looks. Preference removals are committed once after
     * the loop.
     */
    public static void deleteLooks(List guids, SQLiteDatabase database)
    {
        SharedPreferences.Editor editor = LookListPrefs.NAIL.preferences.edit();
        for (String guid : (List<String>) guids)
        {
            CacheCleaner.deleteById(guid, true);
            MakeupDao.removeById(database, guid);
            editor.remove(guid);
        }
        editor.commit();
    }

    public static long getSavedLastModified(MakeupItem item)
    {
        ThreadGuard.check();
        // Long.MIN_VALUE comes back when no timestamp is stored for the guid.
        return LookListPrefs.NAIL.preferences.getLong(item.getGuid(), Long.MIN_VALUE);
    }

    /**
     * Lists.transform gives a lazy view, so guids are read from items only as
     * LookHandler.downloadLooks iterates them. Timestamps are saved only once the download
     * succeeds.
     */
    public static SingleSource downloadChangedLooks(List items) throws Exception
    {
        return LookHandler.downloadLooks(Lists.transform((List<ListPayload.RecordEntry>) items, NailLookHandler::getItemGuid))
            .map(result -> saveLookTimestamps(items, result));
    }

    /**
     * A missing row is logged and returned as an absent Optional rather than null.
     */
    public static Optional findMetadata(String guid) throws Exception
    {
        MakeupItem item = MakeupDao.getById(YMKDatabase.getReadableDatabase(), guid);
        if (item == null)
        {
            Logger2.error("NailLookHandler", "Can't find metadata of " + guid);
        }
        return Optional.fromNullable(item);
    }

}
