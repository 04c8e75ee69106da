/*
 * Keeps one process-wide handler that syncs a feature type's SKU list into SkuOnly, checks whether
 * a sync is due, and lists stored SKUs as ProductInfo objects. A sync requests the list with the
 * stored digest, compares each entry's lastModified with the stored rows, and fetches details only
 * for changed GUIDs. It then writes the rows and the new digest. Work runs on the io scheduler
 * with callbacks on the main thread; release disposes the handler's subscriptions and cancels
 * every registered task.
 */
package com.renvivel.perfectlib;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.network.ResponseConverter;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.Completable;
import com.renvivel.thirdparty.io.reactivex.CompletableSource;
import com.renvivel.thirdparty.io.reactivex.Observable;
import com.renvivel.thirdparty.io.reactivex.Single;
import com.renvivel.thirdparty.io.reactivex.android.schedulers.AndroidSchedulers;
import com.renvivel.thirdparty.io.reactivex.disposables.CompositeDisposable;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;
import com.zendevia.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.database.DatabaseOpenHelperBase;
import app.database.TableDao;
import app.db.DbUtils;
import app.network.NetworkManager;
import app.prefs.HttpRequest2;
import app.prefs.Logger2;
import app.sdkconfig.SdkApplication;
import app.sku.ProductMaskDetailDao;
import app.sku.Sku;
import app.sku.SkuItem;
import app.sku.SkuMetadata;
import app.sku.SkuOnlyDao;
import com.renvivel.perfectlib.ymk.model.ItemSubType;
import response.SkuListResponse;
import sdk.init.InitProviders;
import sdk.init.InitSettings;

/**
 * SKU management: syncs the SKU list of an effect from the server into the SKU tables (SkuOnly) and answers
 * whether a sync is needed. The list request carries the message digest of the last sync; the server answers
 * 304 when nothing changed, and then neither the tables nor the digest are touched. Same shape as
 * {@link LookHandler}, {@link NailLookHandler} and {@link JewelryLookHandler}.
 */
@Keep
@KeepPublicClassMembers
public final class SkuHandler {

    private static final String TAG = "SkuHandler";

    /**
     * Callbacks of {@link #syncSkuListByEffect(PerfectEffect, SyncServerCallback)}
     */
    @Keep
    @KeepPublicClassMembers
    public interface SyncServerCallback {
        void progress(double progress);

        void onSuccess();

        void onFailure(Throwable throwable);
    }

    /**
     * Callbacks of {@link #checkNeedToUpdate(PerfectEffect, CheckNeedToUpdateCallback)}
     */
    @Keep
    @KeepPublicClassMembers
    public interface CheckNeedToUpdateCallback {
        void onSuccess(boolean needToUpdate);

        void onFailure(Throwable throwable);
    }

    /**
     * Callbacks of {@link #getListByEffect(PerfectEffect, GetListCallback)}
     */
    @Keep
    @KeepPublicClassMembers
    public interface GetListCallback {
        void onSuccess(List<ProductInfo> productInfos);

        void onFailure(Throwable throwable);
    }

    /**
     * Volatile, so a handler set by init or cleared by release on one thread is seen by other
     * threads without locking.
     */
    private static volatile SkuHandler instance;

    /**
     * Tasks still running when the handler is released; release cancels them.
     */
    private static final List<Cancelable> pendingTasks = Collections.synchronizedList(new ArrayList<>());

    /**
     * The source given to init, handed to every ProductInfo built in getListByEffect.
     */
    public final Configuration.ImageSource imageSource;

    /**
     * Holds this handler's subscriptions. Once release disposes it, any subscription added later
     * is disposed at once, so calls on a released handler deliver no callbacks.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    private SkuHandler(Configuration.ImageSource imageSource) {
        this.imageSource = imageSource;
    }

    @Keep
    public static void init(Configuration.ImageSource imageSource) {
        Logger2.info(TAG, "[init] imageSource=" + imageSource);
        // requireNonNull rejects a null source before the instance is replaced.
        instance = new SkuHandler(Objects.requireNonNull(imageSource));
    }

    /**
     * Null before {@link #init} and after {@link #release}.
     */
    public static SkuHandler getInstance() {
        return instance;
    }

    @Keep
    public static void release() {
        // Copying to a local and clearing the field first means getInstance already returns null
        // while the old handler's subscriptions are being disposed.
        final SkuHandler handler = instance;
        instance = null;
        if (handler != null) {
            handler.disposables.dispose();
        }
        // Iterating a synchronized list requires holding its lock; without it, a concurrent add or
        // a doFinally remove could throw ConcurrentModificationException. The list is static, so
        // tasks of every handler are canceled.
        synchronized (pendingTasks) {
            for (Cancelable task : pendingTasks) {
                task.cancel();
            }
            pendingTasks.clear();
        }
        Logger2.info(TAG, "[release] done");
    }

    /**
     * The task is canceled when the handler is released.
     */
    public static void cancelOnReleased(Cancelable task) {
        // Null is rejected here, so release never meets a null entry. A task stays until doFinally
        // removes it or release clears the list.
        pendingTasks.add(Objects.requireNonNull(task));
    }

    public static Completable emptyCompletable() {
        return Completable.complete();
    }

    /**
     * Removes every SKU row and the stored digests, so the next sync asks for the whole list.
     */
    @Keep
    public static Completable clearAllCompletable() {
        return Completable.fromAction(() -> {
            // Rows go first, then digests; commit writes the cleared preferences synchronously
            // before the Completable completes. If the digests stayed, a later list request could
            // answer 304 and the emptied tables would never refill.
            DbUtils.runTaskInTransaction(skuDatabase(), DatabaseRunnable.create(skuDatabase()));
            digests().edit().clear().commit();
        });
    }

    public static void clearDatabaseTables(SQLiteDatabase database) {
        // Child SkuItemOnly rows are removed before SkuOnly. This opens no transaction of its own,
        // so callers that need atomicity wrap it.
        TableDao.deleteAllRows(database, "SkuItemOnly");
        TableDao.deleteAllRows(database, "SkuOnly");
    }

    /**
     * The SKU guids that have a product mask under the given product.
     */
    public static List<String> getProductMaskSkuGuids(String productGuid) {
        // Reads the skuGuid column of the rows whose productGuid equals the argument.
        return ProductMaskDetailDao.INSTANCE.getTextColumnByTextColumn(skuDatabase(), "skuGuid", "productGuid", productGuid);
    }

    /**
     * The server's guid and lastModified of one list entry.
     */
    public static Map.Entry<String, Long> convertSkuEntry(SkuListResponse.SkuEntry entry) {
        // The value is a boxed Long, which syncType compares with the stored lastModified of the
        // same GUID.
        return new HashMap.SimpleImmutableEntry<>(entry.getSkuGuid(), entry.getLastModified());
    }

    public static void handleSyncServerError(SyncServerCallback callback, Throwable throwable) {
        // Logs first, then forwards on whatever thread calls this.
        Logger2.error(TAG, "[syncServer] failed", throwable);
        callback.onFailure(throwable);
    }

    /**
     * Syncs the SKUs of the effect's feature type. Progress is 0 at the start and 1 at the end; callbacks run on
     * the main thread.
     */
    public void syncSkuListByEffect(PerfectEffect effect, SyncServerCallback callback) {
        Objects.requireNonNull(callback, "callback can't be null");
        // Evaluated on the caller's thread, so a null effect throws here rather than inside the
        // stream.
        final String type = featureType(effect);
        // Registered before subscribing, so a release during the request cancels it; doFinally
        // removes it after success, error or disposal.
        final DownloadTaskCancelable task = new DownloadTaskCancelable("syncSkuListByEffect");
        cancelOnReleased(task);
        // Called synchronously on the caller's thread before any work starts; the only other value
        // is 1, sent on the main thread right before onSuccess.
        callback.progress(0);
        // defer builds the request only on subscription, so the network and database work run on
        // the io scheduler instead of the caller's thread.
        disposables.add(Completable.defer(() -> syncType(type, task))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> pendingTasks.remove(task))
                .subscribe(() -> {
                    callback.progress(1);
                    callback.onSuccess();
                }, SyncErrorConsumer.create(callback)));
    }

    /**
     * True when the server's list of the effect's feature type differs from the last synced one (no digest
     * stored yet counts as a difference); no rows are written.
     */
    public void checkNeedToUpdate(PerfectEffect effect, CheckNeedToUpdateCallback callback) {
        Objects.requireNonNull(callback, "callback can't be null");
        final String type = featureType(effect);
        // Any response code other than 304 reports true, and nothing is written or saved. A
        // request that fails, for example on the network, reaches onFailure instead.
        disposables.add(requestSkuList(type)
                .map(response -> response.getResponseCode() != 304)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, throwable -> {
                    Logger2.error(TAG, "[checkNeedToUpdate] failed", throwable);
                    callback.onFailure(throwable);
                }));
    }

    /**
     * The synced SKUs of the effect's feature type, one product (guid = SKU guid) each, with the items of its
     * stored metadata as SKU infos (guid = item guid, as the palettes look them up); callbacks run on the main thread.
     */
    public void getListByEffect(PerfectEffect effect, GetListCallback callback) {
        Objects.requireNonNull(callback, "callback can't be null");
        // fromCallable runs the database read on io, and an exception thrown in productInfos goes
        // to onFailure.
        disposables.add(Single.fromCallable(() -> productInfos(effect))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, callback::onFailure));
    }

    private List<ProductInfo> productInfos(PerfectEffect effect) {
        final List<ProductInfo> products = new ArrayList<>();
        // For example, a SKU whose stored info lists two items yields one ProductInfo holding two
        // SkuInfos, each keyed by its item GUID.
        for (Sku sku : SkuOnlyDao.getSkusByFeature(skuDatabase(), featureType(effect), true, ItemSubType.NONE)) {
            final ProductInfo product = new ProductInfo(effect, sku.getSkuGuid(), sku, imageSource);
            final List<SkuInfo> skuInfos = new ArrayList<>();
            for (SkuMetadata.Item item : SkuMetadata.fromJson(sku.getInfo()).items) {
                skuInfos.add(SkuInfo.create(product, item.itemGUID, new SkuItem(sku.getSkuGuid(), item)));
            }
            product.addSkus(skuInfos);
            products.add(product);
        }
        return products;
    }

    public static String featureType(PerfectEffect effect) {
        // This string is the request's type parameter, the featureType column value and the digest
        // key, so all three must stay in step.
        return effect.beautyMode.getFeatureType().toString();
    }

    public static CompletableSource syncType(String type, DownloadTaskCancelable task) {
        return requestSkuList(type).flatMapCompletable(response -> {
            // HTTP 304: the stored digest still matches the server, nothing is written.
            if (response.getResponseCode() == 304) {
                // Logged without touching the tables or the digest.
                Logger2.info(TAG, "[syncServer] type=" + type + " up-to-date");
                return Completable.complete();
            }
            // Checked once the list response arrives, so a release during that request stops the
            // sync before the detail request.
            task.throwIfCanceled();
            // A response other than 304 must carry a body; a missing one throws
            // NullPointerException, which ends in onFailure.
            final SkuListResponse body = Objects.requireNonNull(response.getBody());
            final Map<String, Long> local = localLastModified(type);
            final List<String> changed = new ArrayList<>();
            final List<String> serverGuids = new ArrayList<>();
            for (SkuListResponse.SkuEntry entry : body.getSkus()) {
                final Map.Entry<String, Long> pair = convertSkuEntry(entry);
                serverGuids.add(pair.getKey());
                final Long known = local.get(pair.getKey());
                // For example, local {A=5, B=7} and server [A=5, B=9, C=1] give changed [B, C]. An
                // equal lastModified is not a change, and an unknown GUID always is.
                if (known == null || known < pair.getValue()) {
                    changed.add(pair.getKey());
                }
            }
            // Stored GUIDs the server no longer lists: with local {A, B} and server [A], removed
            // is [B].
            final List<String> removed = new ArrayList<>(local.keySet());
            removed.removeAll(serverGuids);
            Logger2.info(TAG, "[syncServer] type=" + type + " changed=" + changed + " removed=" + removed);
            // With nothing changed an empty array still flows through, so removals are still
            // applied and the new digest saved.
            final Observable<JSONArray> details = changed.isEmpty()
                    ? Observable.just(new JSONArray()) : requestSkus(changed);
            return details.flatMapCompletable(skus -> Completable.fromAction(() -> {
                // A second check, after the detail request, so nothing is written once release has
                // run.
                task.throwIfCanceled();
                saveSkus(type, skus, removed);
                // The digest is saved only after the rows are written; if saveSkus throws, the old
                // digest stays and the next sync asks again.
                saveMessageDigest(type, body.getMessageDigest());
            }));
        });
    }

    public static Observable<RequestTask.Response<SkuListResponse>> requestSkuList(String type) {
        // defer re-reads the digest on every subscription, so a later subscription uses the digest
        // stored most recently.
        return Observable.defer(() -> startSkuListRequest(type));
    }

    public static Observable<RequestTask.Response<SkuListResponse>> startSkuListRequest(String type) {
        final HttpRequest2 request = new HttpRequest2(NetworkManager.ServiceUrls.getSkuGuidsByType());
        NetworkManager.addCommonParams(request);
        request.addParam("type", type);
        // Digests are kept per feature type and default to empty when none has been stored.
        final String digest = digests().getString(type, "");
        // Without a digest the whole list comes back.
        if (!digest.isEmpty()) {
            request.addParam("messagedigest", digest);
        }
        // The supplier returns the same request object every time it is asked.
        final RequestTask.Builder<SkuListResponse> builder = new RequestTask.Builder<>(() -> request,
                new ResponseConverter.GsonResponseConverter<>(InitSettings.defaultConfig, new TypeToken<SkuListResponse>() {}));
        return builder.startWithResponseWrapper(InitProviders.getNetworkClient(), null);
    }

    public static Observable<JSONArray> requestSkus(List<String> guids) {
        final HttpRequest2 request = new HttpRequest2(NetworkManager.ServiceUrls.getSkuByGuids());
        NetworkManager.addCommonParams(request);
        // GUIDs are sent as one comma-separated parameter; for example, [B, C] becomes "B,C".
        request.addParam("guids", String.join(",", guids));
        final RequestTask.Builder<JSONArray> builder = new RequestTask.Builder<>(() -> request,
                response -> {
                    try {
                        // The body must be a JSON object with a "result" array; any parse failure
                        // becomes an IllegalStateException that fails the stream.
                        return new JSONObject(response).getJSONArray("result");
                    } catch (Exception e) {
                        throw new IllegalStateException("bad SKU response", e);
                    }
                });
        return builder.startWithResponseWrapper(InitProviders.getNetworkClient(), null).map(RequestTask.Response::getBody);
    }

    /**
     * Writes the changed SKUs and removes the ones the server no longer lists, in one transaction.
     */
    public static void saveSkus(String type, JSONArray skus, List<String> removed) {
        final SQLiteDatabase db = skuDatabase();
        DbUtils.runTaskInTransaction(db, () -> {
            // Deletes run before inserts, in one transaction, so a failure part-way leaves the
            // tables as they were.
            for (String guid : removed) {
                db.delete("SkuItemOnly", "skuGuid=?", new String[] {guid});
                db.delete("SkuOnly", "skuGuid=?", new String[] {guid});
            }
            for (int i = 0; i < skus.length(); i++) {
                final JSONObject sku = skus.optJSONObject(i);
                final ContentValues values = new ContentValues();
                values.put("skuGuid", sku.optString("skuGUID"));
                values.put("name", sku.optString("name"));
                values.put("longName", sku.optString("longName"));
                values.put("vendor", sku.optString("vendor"));
                values.put("featureType", type);
                // Set to -1 when the server omits lastModified, so any real server value later
                // counts as newer in syncType.
                values.put("lastModified", sku.optLong("lastModified", -1));
                values.put("info", sku.toString());
                // CONFLICT_REPLACE replaces an existing row that clashes on a unique or primary
                // key, so an updated SKU overwrites its old row instead of failing. Only SkuOnly
                // is written here.
                db.insertWithOnConflict("SkuOnly", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        });
    }

    /**
     * skuGuid -> lastModified of the stored SKUs of a feature type.
     */
    public static Map<String, Long> localLastModified(String type) {
        final Map<String, Long> result = new HashMap<>();
        // Only rows not flagged as deleted count as local; try-with-resources closes the cursor
        // even when reading throws.
        try (Cursor cursor = skuDatabase().query("SkuOnly", new String[] {"skuGuid", "lastModified"},
                "featureType=? AND isDeleted=0", new String[] {type}, null, null, null)) {
            while (cursor.moveToNext()) {
                // If a GUID appears in more than one row, the last row read wins.
                result.put(cursor.getString(0), cursor.getLong(1));
            }
        }
        return result;
    }

    @SuppressLint("ApplySharedPref")
    public static void saveMessageDigest(String type, String digest) {
        // commit writes synchronously, so the digest is stored before the sync's Completable
        // completes.
        digests().edit().putString(type, digest).commit();
    }

    public static SharedPreferences digests() {
        // An app-private preferences file whose keys are feature types and whose values are the
        // last digests.
        return SdkApplication.getInstance().getSharedPreferences("SkuHandlerPreferences", Context.MODE_PRIVATE);
    }

    public static SQLiteDatabase skuDatabase() {
        // Every call fetches the writable database from the helper, and this class uses it for
        // both reads and writes.
        return DatabaseOpenHelperBase.UnionDatabaseHelper.INSTANCE.getSkuDatabaseHelper().getWritableDatabase();
    }
}
