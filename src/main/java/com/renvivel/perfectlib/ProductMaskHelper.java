/*
 * Keeps the local product mask tables in step with the server, one feature type at a time.
 * checkNeedToUpdateForTypes only compares: for each type it fetches the server product list and
 * reports true if the DB rows differ in count, GUIDs or modification time. syncServerForTypes does
 * all network work first, turning each type into a Consumer of SQLiteDatabase, and only once every
 * type has succeeded does updateDb run those consumers together in one DbUtils transaction. For
 * each type, a queue of GUIDs to delete is filled during planning and drained by that type's DB
 * consumer.
 */
package com.renvivel.perfectlib;

import response.ProductListResponse;

import com.renvivel.thirdparty.io.reactivex.Completable;
import com.renvivel.thirdparty.io.reactivex.Observable;
import com.renvivel.thirdparty.io.reactivex.Single;
import com.renvivel.thirdparty.io.reactivex.internal.functions.Functions;
import com.renvivel.thirdparty.com.google.common.collect.Lists;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.perfectlib.hc.YMKDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import app.prefs.Logger2;
import app.db.DbUtils;
import app.prefs.ExceptionWrapper;
import app.remote.fetch.ProductGuidsRequest;
import app.remote.fetch.ProductTypeRequest;
import app.sku.ProductMaskDetail;
import app.sku.ProductMaskDetailDao;
import app.sku.ProductMaskInfo;
import app.sku.ProductMaskInfoDao;
import app.sku2.FeatureTypeRegistry;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ProductMaskHelper {
  private static final String TAG = "ProductMaskHelper";

  public static Single<Boolean> checkNeedToUpdate() {
    Logger2.log(TAG, "[checkNeedToUpdate] start");
    return checkNeedToUpdateForTypes(FeatureTypeRegistry.featureTypes);
  }

  public static Single<Boolean> checkNeedToUpdateForTypes(final List<String> featureTypes) {
    Logger2.log(TAG, "[checkNeedToUpdate] start. featureTypes=" + featureTypes);
    // flatMapSingle may finish types in any order, which is harmless because only the set of
    // results matters; an empty type list yields an empty set and so false, and one failed request
    // fails the whole Single after logCheckFailure logs it.
    return Observable.fromIterable(featureTypes)
        .flatMapSingle(ProductMaskHelper::queryProductListForCheck)
        .collectInto(new HashSet<Boolean>(), Set::add)
        .map(ProductMaskHelper::anyNeedsUpdate)
        .doOnSuccess(ProductMaskHelper::logNeedToUpdate)
        .doOnError(ProductMaskHelper::logCheckFailure);
  }

  /**
   * Sends one request for a batch of GUIDs; queryProductMasks keeps each batch at 30 or fewer.
   */
  public static Single<response.ProductMaskResponse> fetchProductTypes(List<String> productGuids) throws Exception {
    return new ProductGuidsRequest(productGuids).execute();
  }

  public static Single<Boolean> queryProductListForCheck(final String featureType) throws Exception {
    Logger2.log(TAG, "[checkNeedToUpdate] query product list for featureType=" + featureType);
    return new ProductTypeRequest(featureType).execute().map(data -> compareWithDb(featureType, data));
  }

  /**
   * Returns true at the first difference: a count mismatch, a server GUID absent from the DB, or a
   * DB row whose lastModified is older than the server's. Example: DB A=5, B=7 and server A=5, B=8
   * have equal counts and GUIDs, but B's 7 < 8 gives true.
   */
  public static Boolean compareWithDb(String featureType, ProductListResponse data)
      throws Exception {
    Logger2.log(TAG, "[checkNeedToUpdate] query product list from DB for featureType=" + featureType);
    List<ProductMaskInfo> list =
        ProductMaskInfoDao.INSTANCE.getByFeatureType(YMKDatabase.getReadableDatabase(), featureType);

    List<ProductListResponse.ProductEntry> listServer = data.getProducts();
    if (list.size() != listServer.size()) {
      Logger2.log("ProductMaskHelper", "[checkNeedToUpdate] product count is different between server and DB. featureType="  + featureType);
      return true;
    }
    Logger2.log("ProductMaskHelper", "[checkNeedToUpdate] compare modified date for featureType=" + featureType);
    // Indexes DB rows by GUID; blockingGet returns at once because the source is an in-memory
    // list, and if two rows share a GUID the later one is kept.
    Map<String, ProductMaskInfo> map = (Map) Observable.fromIterable(list)
        .collectInto(new java.util.HashMap(), ProductMaskHelper::putByGuid)
        .blockingGet();
    Iterator iterator = listServer.iterator();

    while(iterator.hasNext()) {
      ProductListResponse.ProductEntry product = (ProductListResponse.ProductEntry)iterator.next();
      ProductMaskInfo productInDb = map.get(product.getProductGuid());
      if (productInDb == null) {
        Logger2.log("ProductMaskHelper", "[checkNeedToUpdate] have the same product count but contains different GUID for featureType=" + featureType);
        return true;
      }

      // A DB row that is newer or equally new counts as current; only a strictly older one
      // triggers an update.
      if (productInDb.getLastModified() < product.getLastModified()) {
        Logger2.log("ProductMaskHelper", "[checkNeedToUpdate] have outdated product for featureType=" + featureType);
        return true;
      }
    }

    Logger2.log("ProductMaskHelper", "[checkNeedToUpdate] products are up-to-date for featureType=" + featureType);
    return false;
  }

  /**
   * A single type needing an update makes the whole check true.
   */
  public static Boolean anyNeedsUpdate(Set set) throws Exception {
    return set.contains(Boolean.TRUE);
  }

  public static void logNeedToUpdate(Boolean needToUpdate) throws Exception {
    Logger2.log(TAG, "[checkNeedToUpdate] needToUpdate=" + needToUpdate);
  }

  public static void logCheckFailure(Throwable throwable) throws Exception {
    Logger2.logError(TAG, "[checkNeedToUpdate] failed", throwable);
  }

  public static void putByGuid(HashMap map, ProductMaskInfo info) throws Exception {
    map.put(info.getProductGuid(), info);
  }

  public static Completable syncServer() {
    Logger2.log("ProductMaskHelper", "[syncServer] start");
    return syncServerForTypes(FeatureTypeRegistry.featureTypes);
  }

  public static Completable syncServerForTypes(final List<String> featureTypes) {
    Logger2.log("ProductMaskHelper", "[syncServer] start. featureTypes=" + featureTypes);
    // doOnSuccess fires only after every type has produced its consumer, so one failed request
    // means no DB write at all; ignoreElement then drops the consumer list and reports only
    // completion or the error.
    return Observable.fromIterable(featureTypes)
        .flatMapSingle(ProductMaskHelper::queryProductListForSync)
        .toList()
        .doOnSuccess(ProductMaskHelper::updateDb)
        .doOnError(ProductMaskHelper::logSyncFailure)
        .ignoreElement();
  }

  public static Single<Consumer> queryProductListForSync(String featureType) throws Exception {
    Logger2.log(TAG, "[syncServer] query product list for featureType=" + featureType);
    return new ProductTypeRequest(featureType).execute().flatMap(listResponse -> syncProducts(featureType, listResponse));
  }

  public static Single<Consumer> syncProducts(String featureType,
      ProductListResponse listResponse) throws Exception {
    Logger2.log("ProductMaskHelper", "[syncServer] collect all product GUIDs for featureType=" + featureType);
    List<ProductMaskInfo> productsInDb =
        ProductMaskInfoDao.INSTANCE.getByFeatureType(YMKDatabase.getReadableDatabase(), featureType);
    //保存待刪除的
    Queue<String> queue = new java.util.concurrent.ConcurrentLinkedQueue();

    //標記到queue內再從db內清除
    Map<String, ProductMaskInfo> disposable = new HashMap<>();
    // Each distinct DB GUID is queued once, because containsKey is checked before put.
    for (ProductMaskInfo info : productsInDb) {
      if (!disposable.containsKey(info.getProductGuid())) {
        collectGuid(queue, info);
      }
      disposable.put(info.getProductGuid(), info);
    }
    Logger2.log("ProductMaskHelper", "[syncServer] has " + listResponse.getProducts().size() + " products in featureType=" + featureType);
    //查詢哪些產品要在server內更新  扣除db已有且版本不更新的產品
    return Observable.fromIterable(listResponse.getProducts())
        .filter(product -> needsUpdate(disposable, queue, product))
        .map(ProductListResponse.ProductEntry::getProductGuid)
        .toList()
        .flatMap(pending -> queryProductMasks(featureType, queue, listResponse, pending));
  }

  /**
   * Filter step with a side effect: a product whose DB copy is at least as new is removed from the
   * queue and skipped, while anything new or newer on the server passes. Afterwards the queue
   * holds rows absent from the server plus rows about to be replaced. Example: DB A=5, B=7, C=2
   * and server A=5, B=9, D=1 leave queue B, C and pending B, D.
   */
  public static boolean needsUpdate(Map map, Queue queue, ProductListResponse.ProductEntry product)
      throws Exception {
    ProductMaskInfo productInDb = (ProductMaskInfo) map.get(product.getProductGuid());
    if (productInDb != null && productInDb.getLastModified() >= product.getLastModified()) {
      queue.remove(product.getProductGuid());
      return false;
    }
    return true;
  }

  public static String collectGuid(Queue queue, ProductMaskInfo info) {
    String guid = info.getProductGuid();
    queue.add(guid);
    return guid;
  }

  /**
   * Called only after toList has drained the filter, so the queue is final when the consumer built
   * here reads it.
   */
  public static Single<Consumer> queryProductMasks(String featureType,
      Queue<String> queue, ProductListResponse listResponse,
      List<String> pendingProductGuids) throws Exception {
    if (pendingProductGuids.isEmpty()) {
      Logger2.log("ProductMaskHelper", "[syncServer] has no product need to be queried in featureType=" + featureType);
      // With nothing to fetch, the consumer only deletes the queued GUIDs and leaves the other
      // info rows as they are.
      return Single.<Consumer>just((Consumer<SQLiteDatabase>) database -> deleteQueuedProducts(queue, database));
    }
    // Example: 65 pending GUIDs become requests of 30, 30 and 5; concatMapSingle sends them one
    // after another, and their product lists are flattened into one list for createDbConsumer.
    Logger2.log("ProductMaskHelper", "[syncServer] query product mask by GUIDs for featureType=" + featureType);
    // GUIDs are queried in chunks of 30
    return Observable.fromIterable(Lists.partition(pendingProductGuids, 30))
            .concatMapSingle(ProductMaskHelper::fetchProductTypes)
            .map(response.ProductMaskResponse::getProducts)
            .flatMapIterable(Functions.identity())
            .toList()
            .map(allDetails -> createDbConsumer(featureType, queue, listResponse, allDetails));
  }

  public static void logSyncFailure(Throwable throwable) throws Exception {
    Logger2.logError("ProductMaskHelper", "[syncServer] failed", throwable);
  }

  /**
   * Only captures data; nothing touches the database until updateDb calls accept inside the
   * transaction.
   */
  public static Consumer createDbConsumer(String type,
      Queue<String> queue, ProductListResponse listResponse,
      List allDetails) throws Exception {
    Logger2.log("ProductMaskHelper", "[syncServer] create DB consumer for featureType=" + type);
    return (Consumer<SQLiteDatabase>) database -> updateDbForType(type, queue, listResponse, allDetails, database);
  }

  /**
   * Deletes queued GUIDs from the info table before replaceAll writes every server product, then
   * deletes them from the detail table before replaceAll writes the fetched masks. Deleting first
   * matters: a replaced product's GUID stays queued, so deleting after writing would remove its
   * fresh row. Info rows cover all server products, detail rows only the fetched new or newer
   * ones.
   */
  public static void updateDbForType(String featureType, Queue queue, ProductListResponse listResponse,
      List details, SQLiteDatabase database) throws Exception {
    Logger2.log(TAG, "[syncServer] update product list for featureType=" + featureType);
    for (String guid : (Queue<String>) queue) {
      ProductMaskInfoDao.INSTANCE.deleteByProductGuid(database, guid);
    }
    ProductMaskInfoDao.INSTANCE.replaceAll(database,
        ProductMaskInfo.fromList(listResponse.getProducts(), featureType));
    Logger2.log(TAG, "[syncServer] update product mask for featureType=" + featureType);
    for (String guid : (Queue<String>) queue) {
      ProductMaskDetailDao.INSTANCE.deleteByProductGuid(database, guid);
    }
    ProductMaskDetailDao.INSTANCE.replaceAll(database,
        ProductMaskDetail.fromMasks(details, featureType));
    Logger2.log(TAG, "[syncServer] DB updated for featureType=" + featureType);
  }

  /**
   * Same deletions as updateDbForType without any inserts, used when no product had to be fetched.
   */
  public static void deleteQueuedProducts(Queue queue, SQLiteDatabase database) throws Exception {
    for (String guid : (Queue<String>) queue) {
      ProductMaskInfoDao.INSTANCE.deleteByProductGuid(database, guid);
    }
    for (String guid : (Queue<String>) queue) {
      ProductMaskDetailDao.INSTANCE.deleteByProductGuid(database, guid);
    }
  }

  /**
   * Runs every type's consumer against the writable database within a single
   * DbUtils.runTaskInTransaction call.
   */
  public static void updateDb(List consumers) throws Exception {
    Logger2.log(TAG, "[syncServer] ready to update DB");
    Logger2.log(TAG, "[runInTransaction] start");
    SQLiteDatabase database = YMKDatabase.getWritableDatabase();
    DbUtils.runTaskInTransaction(database, () -> runConsumers(consumers, database));
    Logger2.log(TAG, "[runInTransaction] end");
    Logger2.log(TAG, "[syncServer] DB updated for feature types");
  }

  /**
   * Consumer.accept declares Exception, so each failure is rethrown through
   * ExceptionWrapper.propagate; the first failing consumer stops the loop and the types after it
   * are not written.
   */
  public static void runConsumers(List consumers, SQLiteDatabase database) {
    Logger2.log(TAG, "[runInTransaction] enter transaction");
    for (Consumer consumer : (List<Consumer>) consumers) {
      try {
        consumer.accept(database);
      } catch (Exception e) {
        throw ExceptionWrapper.propagate(e);
      }
    }
    Logger2.log(TAG, "[runInTransaction] exit transaction");
  }

}
