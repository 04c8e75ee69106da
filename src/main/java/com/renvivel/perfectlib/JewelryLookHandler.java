/*
 * Keeps the jewelry look list in step with the server and serves it to callers through RxJava
 * chains that deliver results on the Android main thread. syncServer fetches the list on the io
 * scheduler and sends the digest stored in LookListPrefs.JEWELRY, so the server can answer 304
 * when nothing changed. The static helpers parse responses, record per-guid lastModified
 * timestamps in the same preferences and delete looks the server no longer lists. syncTask holds
 * the sync in flight: a new sync cancels the previous one, and getList starts no read while it is
 * set. release disposes every subscription and empties the looks map.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.Completable;
import com.renvivel.thirdparty.io.reactivex.CompletableSource;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.network.RequestTask.Response;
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

@KeepPublicClassMembers
@Keep
final class JewelryLookHandler
{
    /**
     * Holds every subscription started by syncServer and getList, plus the per-task cancel
     * disposables. release disposes them all at once, and RxJava disposes anything added to a
     * composite after that, so a released handler cannot run new work.
     */
    public final CompositeDisposable disposables;
    /**
     * Look data by guid. buildLookInfo fills it, removeLooks prunes it and clearLooks empties it;
     * a ConcurrentHashMap, so updates from different threads need no extra lock.
     */
    public final Map<String, YMKPrimitiveData.Look> looks;
    /**
     * The sync in flight, or null. getList checks it, syncServer swaps it, and the reset helpers
     * clear it only while it still holds their own token.
     */
    public final AtomicReference<Cancelable> syncTask;
    /**
     * Passed unchanged into each LookInfo that buildLookInfo creates.
     */
    public Configuration.ImageSource imageSource;
    public JewelryLookHandler(Configuration.ImageSource imageSource)
    {
        disposables = new CompositeDisposable();
        looks = new ConcurrentHashMap<>();
        syncTask = new AtomicReference<>();
        this.imageSource = imageSource;
    }

    public static void cacheServerResponse(Response response) throws Exception
    {
        // Stores the body as the cached jewelry list that loadLooks and
        // deleteLooksByServerResponse read back; the cast assumes the body is a ListPayload.
        LookListPrefs.JEWELRY.cache((ListPayload) response.getBody());
    }

    public final void clearLooks()
    {
        looks.clear();
    }

    public final Cancelable syncServer(LookHandler.SyncServerCallback callback)
    {
        Objects.requireNonNull(callback, "callback can't be null");
        Logger2.info("JewelryLookHandler", "[syncServer] start");
        DownloadTaskCancelable task = new DownloadTaskCancelable("syncServer");
        Logger2.info("JewelryLookHandler", "[cancelOnReleased] add cancelable \"" + task + "\" to taskDisposables");
        // Disposing the composite, as release does, runs the CancelRunnable4 built for this task.
        disposables.add(Disposables.fromRunnable(CancelRunnable4.create(task)));
        // Only the newest sync may run: the slot is swapped atomically and the task it held before
        // is cancelled, so two rapid calls leave only the second one active.
        Cancelable owner = syncTask.getAndSet(task);
        if (owner != null)
        {
            owner.cancel();
        }
        // completeEmpty swallows errors from the first deferred step, so the server fetch still
        // runs. The fetch result then passes the success and error hooks. On dispose,
        // resetCheckTask frees the slot if it still holds this task. Results then move to the main
        // thread for the callback consumers.
        Disposable source = Completable.defer(JewelryLookCallable.create(task))
                .subscribeOn(Schedulers.io()).onErrorResumeNext(throwable -> completeEmpty())
                .andThen(Single.defer(JewelryLookTaskCallable.create(this, task)))
                .doOnSuccess(LookHandlerConsumer.create(this, task))
                .doOnError(JewelryLookConsumer.create(this, task))
                .doOnDispose(() -> resetCheckTask(this, task))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(SyncServerConsumer.create(callback), JewelryErrorConsumer.create(callback));
        disposables.add(source);
        // The caller can cancel this sync through the returned task; a later syncServer call also
        // cancels it.
        return task;
    }

    public static SingleSource fetchLooksFromServer(JewelryLookHandler handler, DownloadTaskCancelable task) throws Exception
    {
        // Stops before any network work when the task is already cancelled, for example by a newer
        // syncServer call.
        task.throwIfCanceled();
        // The stored digest goes with the request so the server can reply 304 when the list is
        // unchanged, which parseLookResponse and checkNotModified test for.
        String serverKey = LookListPrefs.JEWELRY.getDigest();
        return new LookListRequest("jewelry", serverKey).execute().flatMap(NetworkJewelryFunction.getInstance());
    }

    public static void onSyncServerSuccess(LookHandler.SyncServerCallback callback) throws Exception
    {
        Logger2.info("JewelryLookHandler", "[syncServer] success");
        callback.onSuccess();
    }

    public static void onSyncServerFailure(LookHandler.SyncServerCallback callback, Throwable err) throws Exception
    {
        // A LightweightException counts as a cancellation: it is logged as a warning and the
        // callback is not told at all.
        if (err instanceof LightweightException)
        {
            Logger2.warn("JewelryLookHandler", "[syncServer] canceled.", err);
            return;
        }

        Logger2.errorWithCause("JewelryLookHandler", "[syncServer] failed", err);
        // Any other error reaches the callback only after InternalErrors.toNetworkAwareError
        // converts it.
        callback.onFailure(InternalErrors.toNetworkAwareError(err));
    }

    public final void release()
    {
        Logger2.info("JewelryLookHandler", "[release] start");
        // Disposal stops every pending sync and getList chain and runs each task's cancel
        // disposable; the in-memory looks are dropped afterwards.
        disposables.dispose();
        clearLooks();
        Logger2.info("JewelryLookHandler", "[release] end");
    }

    public final void removeLooks(List<String> guids)
    {
        // All removals go into one editor that is committed once after the loop; an empty list
        // changes nothing but still commits.
        SharedPreferences.Editor editor = LookListPrefs.JEWELRY.preferences.edit();
        for (String guid : guids)
        {
            // For each guid, the cached files, the in-memory look and the timestamp entry are
            // removed; database rows are not touched here.
            CacheCleaner.deleteById(guid, true);
            looks.remove(guid);
            editor.remove(guid);
        }

        editor.commit();
    }

    /**
     * Stores the look's lastModified under its guid. commit writes synchronously, which is why the
     * ApplySharedPref lint warning is suppressed.
     */
    @SuppressLint("ApplySharedPref")
    public static void saveLookTimestamp(MakeupItem look)
    {
        ThreadGuard.checkThread();
        LookListPrefs.JEWELRY.preferences.edit().putLong(look.getGuid(), look.getLastModified()).commit();
    }

    /**
     * Drops the timestamp stored for guid, committing synchronously like saveLookTimestamp.
     */
    @SuppressLint("ApplySharedPref")
    public static void removeLookTimestamp(String guid)
    {
        ThreadGuard.checkThread();
        LookListPrefs.JEWELRY.preferences.edit().remove(guid).commit();
    }

    public static long getLookTimestamp(MakeupItem look)
    {
        ThreadGuard.checkThread();
        // Returns Long.MIN_VALUE, lower than any stored value, when the guid has no entry.
        return LookListPrefs.JEWELRY.preferences.getLong(look.getGuid(), Long.MIN_VALUE);
    }

    public final void getList(LookHandler.GetListCallback callback)
    {
        Objects.requireNonNull(callback, "callback can't be null");
        Logger2.info("JewelryLookHandler", "[getList] start");
        // While a sync is in flight, no read starts: LookListRunnable is posted to the main thread
        // for the callback and the method returns.
        if (syncTask.get() != null)
        {
            AppContext.postToMainThread(LookListRunnable.create(callback));
            return;
        }

        // loadLooks runs on the io scheduler and its list is flattened into single items. Each
        // item is mapped by JewelryKeyMapper, and items failing PresentPredicate are dropped. The
        // rest pass through ResultValueFunction5 and JewelryLookFunction4 and are gathered into
        // one list on the main thread.
        Disposable source = Single.fromCallable(JewelryLookCallable2.create(this))
                .subscribeOn(Schedulers.io()).flattenAsObservable(Functions.identity())
                .map(JewelryKeyMapper.getInstance())
                .filter(PresentPredicate.getInstance())
                .map(ResultValueFunction5.getInstance())
                .map(JewelryLookFunction4.create(this))
                .toList().observeOn(AndroidSchedulers.mainThread())
                .subscribe(LookListSuccessConsumer.create(callback), JewelryErrorConsumer2.create(callback));
        disposables.add(source);
    }

    public static boolean isNotInList(List list, String key)
    {
        // True when key is absent from list; with an empty list every key counts as absent.
        return !list.contains(key);
    }

    public static List loadLooks(JewelryLookHandler handler) throws Exception
    {
        // The cached server list wins, even when its item list is empty, which gives an empty
        // result. Only when no payload or no items are cached do the database's jewelry guids
        // serve instead.
        final ListPayload cached = LookListPrefs.JEWELRY.read();
        List deserialize = cached == null ? null : cached.getItems();
        if (deserialize != null)
        {
            return FluentIterable.from(deserialize)
                    .transform(JewelryLookFunction.getInstance())
                    .toList();
        }

        return MakeupDao.getLookGuids(YMKDatabase.getReadableDatabase(),
                MakeupLook.Category.JEWELRY.value);
    }

    public static String guidOfLook(ListPayload.RecordEntry entry)
    {
        return entry.guid;
    }

    public static LookInfo buildLookInfo(JewelryLookHandler handler, MakeupItem item) throws Exception
    {
        String guid = item.getGuid();
        // A cached look is also stored in the shared map. An absent look leaves any older map
        // entry in place and gives LookInfo a null look.
        Optional<YMKPrimitiveData.Look> look = ApplyEffectUtility.findCachedLook(guid);
        if (look.isPresent())
        {
            handler.looks.put(guid, look.get());
        }
        return new LookInfo(handler.looks, item,
                look.orNull(), handler.imageSource);
    }

    public static Optional findMetadata(String guid) throws Exception
    {
        MakeupItem item = MakeupDao.getById(YMKDatabase.getReadableDatabase(), guid);
        if (item == null)
        {
            // A missing row is only logged; the caller gets Optional.absent rather than an
            // exception.
            Logger2.error("JewelryLookHandler", "Can't find metadata of " + guid);
        }
        return Optional.fromNullable(item);
    }

    // Removes stored looks that are missing from the cached server list
    @SuppressLint("ApplySharedPref")
    public static void deleteLooksByServerResponse()
    {
        Logger2.info("JewelryLookHandler", "[deleteLooksByServerResponse] start");
        final ListPayload cached = LookListPrefs.JEWELRY.read();
        List<ListPayload.RecordEntry> deserialize = cached == null ? null : cached.getItems();
        // Without a cached server list nothing is deleted, since there is no list to compare
        // against.
        if (deserialize != null)
        {
            ImmutableList jsonIds = FluentIterable.from(deserialize).transform(JewelryLookMapper.getInstance())
                    .toList();
            ImmutableList dbIds = FluentIterable.from(MakeupDao.getLookGuids(YMKDatabase.getReadableDatabase(),
                    MakeupLook.Category.JEWELRY.value)).filter(JewelryPredicate.create(jsonIds)).toList();
            // Reads use the readable database, while the deletions run on the live helper's
            // writable database inside one transaction through DbUtils.runTaskInTransaction.
            SQLiteDatabase writableDatabase = DatabaseOpenHelperBase.UnionDatabaseHelper.INSTANCE.getLiveHelper().getWritableDatabase();
            DbUtils.runTaskInTransaction(writableDatabase, JewelryTaskRunnable.create(dbIds, writableDatabase));
        }
        Logger2.info("JewelryLookHandler", "[deleteLooksByServerResponse] end");
    }

    public static void deleteLooksFromDb(List ids, SQLiteDatabase database)
    {
        SharedPreferences.Editor editor = LookListPrefs.JEWELRY.preferences.edit();
        // The raw list must hold String ids, or the loop throws ClassCastException. For each id,
        // the cached files, the database row and the timestamp entry are removed, and preferences
        // are committed once after the loop.
        for (String key : (List<String>) ids)
        {
            CacheCleaner.deleteById(key, true);
            MakeupDao.removeById(database, key);
            editor.remove(key);
        }

        editor.commit();
    }

    public static List saveLastModified(List serverEntries, List results)
            throws Exception
    {
        SharedPreferences.Editor editor = LookListPrefs.JEWELRY.preferences.edit();
        for (ListPayload.RecordEntry serverEntry : (List<ListPayload.RecordEntry>) serverEntries)
        {
            // If a guid appears twice, the later entry's lastModified is the value committed.
            editor.putLong(serverEntry.guid, serverEntry.lastModified);
        }
        editor.commit();
        // results passes through untouched, so this can sit inside a map step after a download.
        return results;
    }

    public static SingleSource fetchLooksByGuids(List entries)
            throws Exception
    {
        // Lists.transform gives a lazy view, so JewelryLookFunction2 runs as downloadLooks reads
        // entries. Timestamps are saved only after the download succeeds, so a failed download
        // records none.
        return LookHandler.downloadLooks(Lists.transform(entries,
                        JewelryLookFunction2.getInstance()))
                .map(results -> saveLastModified(entries, (List) results));
    }

    public static String guidOfEntry(ListPayload.RecordEntry entry)
    {
        return entry.guid;
    }

    public static String guidOfMeta(ListPayload.RecordEntry entry)
    {
        return entry.guid;
    }

    public static void resetSyncTask(JewelryLookHandler owner,
            DownloadTaskCancelable token) throws Exception
    {
        // Clears the slot only if it still holds token. If sync A was replaced by sync B, A's
        // compareAndSet(A, null) fails and syncTask keeps B.
        owner.syncTask.compareAndSet(token, null);
    }

    public static SingleSource parseLookResponse(Response response)
            throws Exception
    {
        // 304: the server list has not changed since the last sync
        if (response.getResponseCode() == 304)
        {
            return Single.just(Collections.emptyList());
        }

        // Any other code is read as a fresh list: its items go through JewelryListFunction, and on
        // success JewelryCallbackConsumer receives the response.
        ListPayload entries = (ListPayload) response.getBody();
        return Single.just(entries.getItems()).flatMap(JewelryListFunction.getInstance()).doOnSuccess(JewelryCallbackConsumer.create(response));
    }

    public static SingleSource checkNotModified(Response response)
            throws Exception
    {
        // Any code other than 304 means an update is needed: 200 yields true, 304 yields false.
        return Single.just(response.getResponseCode() != 304);
    }

    public static void resetCheckTask(JewelryLookHandler owner, DownloadTaskCancelable token)
            throws Exception
    {
        // Same compare-and-clear as resetSyncTask; syncServer runs this from doOnDispose.
        owner.syncTask.compareAndSet(token, null);
    }

    public static void onCheckNeedToUpdateSuccess(LookHandler.CheckNeedToUpdateCallback callback,
            Boolean result) throws Exception
    {
        Logger2.info("JewelryLookHandler", "[checkNeedToUpdate] success. needToUpdate=" + result);
        callback.onSuccess(result);
    }

    public static void onCheckNeedToUpdateFailure(LookHandler.CheckNeedToUpdateCallback callback,
            Throwable err) throws Exception
    {
        Logger2.errorWithCause("JewelryLookHandler", "[checkNeedToUpdate] query failed", err);
        // The error is converted with toNetworkAwareError, as syncServer failures are.
        callback.onFailure(InternalErrors.toNetworkAwareError(err));
    }

    public static CompletableSource completeEmpty() throws Exception
    {
        // Serves as the onErrorResumeNext fallback in syncServer, turning the preceding step's
        // failure into completion.
        return Completable.complete();
    }

    public static CompletableSource clearAllLooks(
            DownloadTaskCancelable task) throws Exception
    {
        task.throwIfCanceled();
        // Clearing happens only when PlatformReleaser.shouldResetData is true; otherwise the step
        // completes at once.
        if (PlatformReleaser.shouldResetData())
        {
            return clearAllCompletable();
        }
        return Completable.complete();
    }

    public static void logClearAllEnded() throws Exception
    {
        Logger2.info("JewelryLookHandler", "[clearAll] ended.");
    }

    @Keep
    public static Completable clearAllCompletable()
    {
        // doOnError only logs, so a failed deletion still fails the Completable and
        // JewelryLookRunnable runs only after a successful deletion.
        return CacheCleaner.deleteByTypeAsync(IdUsageDao.IdUsageType.JEWELRY_LOOK)
                .doOnError(JewelryLookHandler::onClearAllFailure)
                .andThen(Completable.fromRunnable(JewelryLookRunnable.getInstance()));
    }

    public static void onClearAllFailure(Throwable err) throws Exception
    {
        Logger2.warn("JewelryLookHandler", "[clearAll] failed.", err);
    }

    public static void clearInstanceLooks()
    {
        // Preferences are reset even when no LookHandler instance exists; the in-memory jewelry
        // map is cleared only when one does.
        LookListPrefs.JEWELRY.reset();
        LookHandler instance = LookHandler.getInstance();
        if (instance != null)
        {
            instance.jewelryHandler.clearLooks();
        }
    }

    public static void onGetListSynchronizing(LookHandler.GetListCallback callback)
    {
        Logger2.error("JewelryLookHandler", "[getList] failed. Data is synchronizing.");
        // Fails with IllegalStateException; no list is produced.
        callback.onFailure(new IllegalStateException("Data is synchronizing."));
    }

    public static void onGetListSuccess(LookHandler.GetListCallback callback, List result) throws Exception
    {
        Logger2.info("JewelryLookHandler", "[getList] success, result.size=" + result.size());
        callback.onSuccess(result);
    }

    public static void onGetListFailure(LookHandler.GetListCallback callback, Throwable err)
            throws Exception
    {
        // Unlike the sync failures, the raw error is passed on without toNetworkAwareError.
        Logger2.errorWithCause("JewelryLookHandler", "[getList] failed", err);
        callback.onFailure(err);
    }

    public static SingleSource checkLookUpdateNeeded()
            throws Exception
    {
        // A pending data reset answers true at once without contacting the server. Otherwise the
        // digest request decides: true unless the server returns 304.
        if (PlatformReleaser.shouldResetData())
        {
            return Single.just(Boolean.TRUE);
        }
        String serverKey = LookListPrefs.JEWELRY.getDigest();
        return new LookListRequest("jewelry", serverKey).execute().flatMap(JewelryLookHandler::checkNotModified);
    }

    public static void resetFetchTask(JewelryLookHandler owner,
            DownloadTaskCancelable token) throws Exception
    {
        // Same compare-and-clear, so a stale task never frees a newer task's slot.
        owner.syncTask.compareAndSet(token, null);
    }
}
