/*
 * Fetches, downloads and stores ID-system template data. getIdSystemData drops ids already in the
 * database, requests the rest from the server in groups of 30 and maps the replies into info
 * records plus a template builder; fetchIdSystemIds runs that path and writes the result. The
 * palette, pattern and texture methods download each item's images through downloadComponents,
 * while getDownloadIdSystemSingle downloads ID-system components and stores them. The inserts in
 * fetchIdSystemIds and getDownloadIdSystemSingle run on one shared single-thread scheduler, and a
 * shared counter numbers each request so its log lines can be matched.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.text.TextUtils;
import android.util.Pair;

import com.renvivel.common.network.NetworkTask2;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.SkuDataForProtocol;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.persistence.template.IdSystemInfo;
import com.renvivel.perfectlib.persistence.template.TemplateFactory;
import com.renvivel.perfectlib.persistence.template.TemplateItem;
import com.renvivel.perfectlib.ymk.model.BeautyMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.template.BeautyConfig;
import app.template.Item;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import com.renvivel.thirdparty.com.google.common.collect.Lists;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ThreadFactoryBuilder;
import database2.TemplateDao;
import app.db.DbUtils;
import sdk.init.InitProviders;
import app.template.makeup.MakeupItem;
import app.template.makeup.PaletteData;
import app.template.makeup.Texture;
import app.template.TemplateConsts;
import com.renvivel.thirdparty.io.reactivex.Flowable;
import com.renvivel.thirdparty.io.reactivex.Maybe;
import com.renvivel.thirdparty.io.reactivex.MaybeSource;
import com.renvivel.thirdparty.io.reactivex.Scheduler;
import com.renvivel.thirdparty.io.reactivex.Single;
import com.renvivel.thirdparty.io.reactivex.SingleSource;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Publisher;
import app.sku.SkuDao;
import app.network.StoragePaths;
import app.remote.fetch.IdListRequest;
import app.prefs.FileUtils;
import app.prefs.Logger2;

public final class IdSystemDataHelper {
    /**
     * Source of the "[#n]" tag in log lines; getAndIncrement gives each call a distinct number
     * even when calls overlap on several threads.
     */
    public static final AtomicInteger REQUEST_COUNTER = new AtomicInteger();
    /**
     * Feature types that map to EYE_CONTACT are never added by putIdSystemItem or putSkuEntry.
     */
    public static final List<BeautyMode> EXCLUDED_MODES = ImmutableList.of(BeautyMode.EYE_CONTACT);
    /**
     * Unbounded queue for the insert executor, so submitted inserts wait instead of being rejected
     * while the one thread is busy.
     */
    public static final BlockingQueue<Runnable> INSERT_QUEUE = new LinkedBlockingQueue<>();
    /**
     * One-thread pool set up in the static block; running every insert on it means inserts from
     * different chains never run at the same time.
     */
    public static final ThreadPoolExecutor INSERT_EXECUTOR;
    /**
     * Rx view of INSERT_EXECUTOR, used with observeOn right before each insert step.
     */
    public static final Scheduler INSERT_SCHEDULER;
    /**
     * Adds an ID_SYSTEM SystemItem for id to idSystemComponents; does nothing when id is null or
     * empty, or when type maps to an excluded mode.
     */
    public static void putIdSystemItem(TemplateFactory.TemplateData templateData, String id, String type, BeautyConfig beautyConfig) {
        if (!TextUtils.isEmpty(id) && !EXCLUDED_MODES.contains(BeautyMode.valueOfSkuFeatureType(type))) {
            templateData.idSystemComponents.put(id, new TemplateFactory.SystemItem(id, TemplateFactory.SystemItem.Kind.ID_SYSTEM, TemplateConsts.fromTemplateName(type), beautyConfig));
        }
    }
    /**
     * Builds one (info list, template builder) result for ids; paramString1 is the referenced id
     * recorded for ids already stored, and paramBeautyMode is also passed on as its template name.
     */
    public static Maybe<Pair<List<IdSystemInfo>, TemplateFactory.TemplateDataBuilder>> getIdSystemData(List<String> paramList, String paramString1, BeautyMode paramBeautyMode, BeautyConfig paramBeautyConfig, float paramFloat, NetworkTaskManager.Priority priority, DownloadTaskCancelable cancelable) {
        String str = TemplateConsts.toTemplateName(paramBeautyMode);
        // The request number is taken before filtering so the filter's log lines carry the same
        // tag.
        int i = REQUEST_COUNTER.getAndIncrement();
        Logger2.debug("IdSystemDataHelper", "[#" + i + "] #getIdSystemData(); ids.size()=" + paramList.size());
        // Runs synchronously when this method is called, not on subscription, so its database
        // reads and reference inserts happen on the caller's thread even if the returned Maybe is
        // never subscribed.
        List<String> onlineIds = filterDownloadedIds(paramList, paramString1, i);
        // Every id is already downloaded: the network is skipped and the result is an empty info
        // list with a builder around a fresh, empty TemplateData.
        if (onlineIds.isEmpty()) {
            return Maybe.just(Pair.create(new ArrayList<IdSystemInfo>(), new TemplateFactory.TemplateDataBuilder(new TemplateFactory.TemplateData())));
        }
        // Ids go out in groups of 30 with the remainder last (65 ids give 30, 30 and 5); concatMap
        // sends one request at a time in group order, toList gathers all replies, and the two
        // later steps receive the full id list rather than only onlineIds.
        return Flowable.fromIterable(Lists.partition(onlineIds, 30))
                .concatMap(GroupBuilderMapper.create(i, priority))
                .toList()
                .flatMap(new ComponentValidator(i, paramList, priority, cancelable))
                .flatMap(new IdSystemDataMapper(cancelable, i, paramList, paramString1, paramBeautyMode, paramBeautyConfig, str, paramFloat))
                .toMaybe();
    }
    /**
     * Size of the file named paramString under the ID-system data directory, as FileUtils.sizeOf
     * reports it.
     */
    public static long getFileSize(String paramString) {
        return FileUtils.sizeOf(getDownloadFile(paramString));
    }
    /**
     * Called once per group by GroupBuilderMapper; list holds that group's ids, and the request
     * result is exposed as a Flowable for concatMap.
     */
    public static Publisher createIdSystemDataBuilder(int requestId, NetworkTaskManager.Priority priority, List list) throws Exception {
        Logger2.debug("IdSystemDataHelper", "[#" + requestId + "] Factory#GetIdSystemDataBuilder(); idGroup.size()=" + list.size());
        return new IdListRequest(list).setPriority(priority).execute().toFlowable();
    }
    /**
     * Logs, then delegates to the component's own getDownloadMaybe with str, the priority and the
     * cancel handle.
     */
    public static MaybeSource downloadComponent(int requestId, String str, NetworkTaskManager.Priority priority, DownloadTaskCancelable internalConfig, TemplateFactory.SystemItem downloadComponent) throws Exception {
        Logger2.debug("IdSystemDataHelper", "[#" + requestId + "] component#getDownloadMaybe()");
        return downloadComponent.getDownloadMaybe(str, priority, internalConfig);
    }
    /**
     * Downloads the ID_SYSTEM items in collection and saves each result. flatMapMaybe runs the
     * downloads concurrently, so list order need not follow collection order; an empty Maybe adds
     * nothing and the first error fails the Single. An empty collection emits an empty list
     * without inserting.
     */
    public static Single<List<Pair<IdSystemInfo, TemplateFactory.TemplateDataBuilder>>> getDownloadIdSystemSingle(Collection<TemplateFactory.SystemItem> collection, String str, NetworkTaskManager.Priority priority, DownloadTaskCancelable internalConfig) {
        int i = REQUEST_COUNTER.getAndIncrement();
        Logger2.debug("IdSystemDataHelper", "[#" + i + "] #getDownloadIDSystemSingle(); downloadComponentMap.size()=" + collection.size());
        // Switching to INSERT_SCHEDULER before the final map makes insertComponentsToDb run on the
        // single insert thread rather than on a network thread.
        return Flowable.fromIterable(collection)
                .filter(IsIdSystemComponentPredicate.getInstance())
                .flatMapMaybe(DownloadComponentMapper.create(i, str, priority, internalConfig))
                .toList()
                .observeOn(INSERT_SCHEDULER)
                .map(InsertComponentsMapper.create(i));
    }
    /**
     * Starts every task in map.values() concurrently and waits for all of them; the downloaded
     * values are dropped and the input map itself is emitted once. One failed download fails the
     * whole Flowable, and an empty map emits right away.
     */
    public static Flowable<Map<String, ResourceDownloadTask>> downloadComponents(String str, Map<String, ResourceDownloadTask> map, NetworkTaskManager.Priority priority, DownloadTaskCancelable internalConfig, int i) {
        return Flowable.fromIterable(map.values())
                .flatMapSingle(DownloadImageMapper.create(internalConfig, str, priority, i))
                .toList()
                .map(DownloadCompleteMapper.create(i, map))
                .toFlowable();
    }
    /**
     * The three download methods differ only in how tasks are collected: each takes its own
     * request number, targets the ID-system data directory, and passes the item's attr_guid as the
     * id for every request.
     */
    public static Flowable downloadPalettes(PaletteData paletteData, NetworkTaskManager.Priority priority, DownloadTaskCancelable internalConfig) {
        int i = REQUEST_COUNTER.getAndIncrement();
        Logger2.debug("IdSystemDataHelper", "[#" + i + "] #downloadPaletteImages(); begin");
        Map<String, ResourceDownloadTask> collectPaletteSources = ResourceDownloadTask.collectPaletteSources(paletteData, StoragePaths.getIdSystemDataPath());
        Logger2.debug("IdSystemDataHelper", "[#" + i + "] #downloadPaletteImages(); component count=" + collectPaletteSources.size());
        return downloadComponents(paletteData.attr_guid, collectPaletteSources, priority, internalConfig, i);
    }
    public static Flowable downloadPatterns(MakeupItem makeupItem, NetworkTaskManager.Priority priority, DownloadTaskCancelable internalConfig) {
        int i = REQUEST_COUNTER.getAndIncrement();
        Logger2.debug("IdSystemDataHelper", "[#" + i + "] #downloadPatternImages(); begin");
        Map<String, ResourceDownloadTask> collectPatternSources = ResourceDownloadTask.collectPatternSources(makeupItem, StoragePaths.getIdSystemDataPath());
        Logger2.debug("IdSystemDataHelper", "[#" + i + "] #getDownloadComponents(); component count=" + collectPatternSources.size());
        return downloadComponents(makeupItem.attr_guid, collectPatternSources, priority, internalConfig, i);
    }
    public static Flowable downloadTextures(Texture texture, NetworkTaskManager.Priority priority, DownloadTaskCancelable internalConfig) {
        int i = REQUEST_COUNTER.getAndIncrement();
        Logger2.debug("IdSystemDataHelper", "[#" + i + "] #downloadTextureImages(); begin");
        Map<String, ResourceDownloadTask> collectTextureSources = ResourceDownloadTask.collectTextureSources(texture, StoragePaths.getIdSystemDataPath());
        Logger2.debug("IdSystemDataHelper", "[#" + i + "] #getDownloadComponents(); component count=" + collectTextureSources.size());
        return downloadComponents(texture.attr_guid, collectTextureSources, priority, internalConfig, i);
    }
    /**
     * Plain path join under the ID-system data directory; nothing is checked or created on disk.
     */
    public static File getDownloadFile(String str) {
        return new File(StoragePaths.getIdSystemDataPath(), str);
    }
    /**
     * Builds and starts one image download and returns a Single of its result.
     */
    public static SingleSource getDownloadImageObservable(DownloadTaskCancelable internalConfig, String idSystemId, NetworkTaskManager.Priority networkConfig, int requestId, ResourceDownloadTask task) throws Exception {
        // Checked before anything is built, so a canceled handle throws here and starts no new
        // request.
        internalConfig.throwIfCanceled();
        NetworkTask2 handle = ResourceDownloadTask.createRequest(idSystemId, task, networkConfig).build(InitProviders.getNetworkClient());
        // Registering the task with the cancel handle before execute lets a later cancel dispose
        // this download while it runs.
        internalConfig.addDisposableList(Collections.singletonList(DownloadTaskCancelable.toDisposable(handle)));
        Logger2.debug("IdSystemDataHelper", "[#" + requestId + "] #getDownloadImageObservable(); DownloadHandle#startDownload()");
        // singleOrError makes the Single fail if the task emits no item or more than one.
        return handle.execute(null).singleOrError();
    }
    /**
     * Adds id only when it is not a stored palette for beautyConfig and no palette item already
     * has this id.
     */
    public static void putIfNotPresent(TemplateFactory.TemplateData templateData, String id, String type, BeautyConfig beautyConfig) {
        if (!PaletteData.isStoredPalette(id, beautyConfig) && !containsTemplateItem(templateData, id)) {
            putIdSystemItem(templateData, id, type, beautyConfig);
        }
    }
    /**
     * Adds id only when it is non-empty and no entry in templateItems has a guid equal to it.
     */
    public static void addIfAbsent(TemplateFactory.TemplateData templateData, String id, String type, BeautyConfig beautyConfig) {
        if (!TextUtils.isEmpty(id)) {
            Iterator<TemplateItem> it = templateData.templateItems.iterator();
            TemplateItem item;
            // Linear search: the loop leaves item null when the iterator runs out, or stops at the
            // first guid match with item set.
            do {
                if (!it.hasNext()) {
                    item = null;
                    break;
                }
                item = it.next();
            } while (!item.getGuid().equals(id));
            if (item == null) {
                putIdSystemItem(templateData, id, type, beautyConfig);
            }
        }
    }
    /**
     * Merges each element, which must be an IdSystemInfo, into the writable database one by one;
     * an empty collection writes nothing.
     */
    public static void insertAllToDb(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            TemplateDao.mergeAndReplace(YMKDatabase.getWritableDatabase(), (IdSystemInfo) it.next());
        }
    }
    /**
     * pair.first is one IdSystemInfo and pair.second its template builder; the template is
     * inserted before the info record is merged.
     */
    public static void saveSingleResult(Pair pair) {
        TemplateFactory.insertTemplate((TemplateFactory.TemplateDataBuilder) pair.second);
        TemplateDao.mergeAndReplace(YMKDatabase.getWritableDatabase(), (IdSystemInfo) pair.first);
    }
    /**
     * Queues a zip request for id in zipComponents, with the same empty-id and excluded-mode
     * checks as putIdSystemItem.
     */
    public static void putSkuEntry(TemplateFactory.TemplateData templateData, String id, String type) {
        if (!TextUtils.isEmpty(id)) {
            if (!EXCLUDED_MODES.contains(BeautyMode.valueOfSkuFeatureType(type))) {
                templateData.zipComponents.put(id, new SkuDataForProtocol.IdcContentZipRequest(id));
            }
        }
    }
    /**
     * Enum identity comparison on the item's kind.
     */
    public static boolean isIdSystemComponent(TemplateFactory.SystemItem componentInfo) throws Exception {
            return componentInfo.getType() == TemplateFactory.SystemItem.Kind.ID_SYSTEM;
    }
    /**
     * A null or empty id returns false without touching the database.
     */
    public static boolean isSkuInDb(String str) {
        return !TextUtils.isEmpty(str) && SkuDao.containsAll(YMKDatabase.getWritableDatabase(), Collections.singletonList(str));
    }
    /**
     * Looks in paletteItems only, not in templateItems or idSystemComponents.
     */
    public static boolean containsTemplateItem(TemplateFactory.TemplateData templateData, String str) {
        Item item = findTemplateItem(templateData, str);
        if (item != null) {
            return true;
        }
        return false;
    }
    /**
     * Like saveSingleResult, except pair.first is a list of IdSystemInfo records, merged in order
     * after the template insert.
     */
    public static void saveTemplateResult(Pair pair) {
        TemplateFactory.insertTemplate((TemplateFactory.TemplateDataBuilder) pair.second);
        Iterator it = ((List) pair.first).iterator();
        while (it.hasNext()) {
            TemplateDao.mergeAndReplace(YMKDatabase.getWritableDatabase(), (IdSystemInfo) it.next());
        }
    }
    /**
     * Returns the first palette item whose id equals str, or null when none does.
     */
    public static Item findTemplateItem(TemplateFactory.TemplateData templateData, String str) {
        Iterator<Item> it = templateData.paletteItems.iterator();
        while (it.hasNext()) {
            Item item = it.next();
            if (item.getId().equals(str)) {
                return item;
            }
        }
        return null;
    }
    /**
     * Saves each non-null (info, builder) pair through its own runTaskInTransaction call and
     * returns the same list; on any error it logs with the request number and rethrows so the Rx
     * chain fails.
     */
    public static List insertComponentsToDb(int i, List list) throws Exception {
        Logger2.debug("IdSystemDataHelper", "[#" + i + "] insert pattern/texture/palette to DB from ID system");
        try {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Pair pair = (Pair) it.next();
                if (pair != null) {
                    DbUtils.runTaskInTransaction(YMKDatabase.getReadableDatabase(), SaveSingleResultRunnable.create(pair));
                }
            }
            return list;
        } catch (Throwable e) {
            Logger2.error("IdSystemDataHelper", "[#" + i + "] insert to database failed", e);
            throw e;
        }
    }
    /**
     * A null pair skips the database; either way str is emitted, so the caller gets back the name
     * it passed in.
     */
    public static SingleSource insertIdcResult(String str, Pair pair) throws Exception {
        if (pair == null) {
            return Single.just(str);
        }
        try {
            DbUtils.runTaskInTransaction(YMKDatabase.getReadableDatabase(), SaveTemplateResultRunnable.create(pair));
        } catch (Throwable e) {
            Logger2.error("IdSystemDataHelper", "idc result insert to database failed", e);
            throw e;
        }
        return Single.just(str);
    }
    /**
     * Logs completion and returns map unchanged; this is the last map step in downloadComponents.
     */
    public static Map passThroughComponents(int i, Map map) throws Exception {
        Logger2.debug("IdSystemDataHelper", "[#" + i + "] #getDownloadImageObservable(); done");
        return map;
    }
    static {
        // Core and maximum size 1 keep inserts on one thread; with allowCoreThreadTimeOut that
        // thread exits after one idle minute and a new one starts for the next task. Priority 10
        // is Thread.MAX_PRIORITY.
        TimeUnit unit = TimeUnit.MINUTES;
        ThreadFactory factory = new ThreadFactoryBuilder().setNameFormat("IdSystemDataHelperInsertDBThread").setPriority(10).build();
        INSERT_EXECUTOR = new ThreadPoolExecutor(1, 1, 1L, unit, INSERT_QUEUE, factory);
        INSERT_SCHEDULER = Schedulers.from(INSERT_EXECUTOR);
        INSERT_EXECUTOR.allowCoreThreadTimeOut(true);
    }

    /**
     * Fetches the ids for the template named str at LOW priority with an empty referenced id, so
     * already-stored ids get no new reference records. toSingle fails with NoSuchElementException
     * if the Maybe is empty. The insert runs on the insert thread, and str is then delivered on
     * the io scheduler so downstream work does not hold that thread.
     */
    public static Single<String> fetchIdSystemIds(DownloadTaskCancelable downloadTaskCancelable, String str, List<String> list) {
        return getIdSystemData(list, "", TemplateConsts.fromTemplateName(str), BeautyConfig.SKU, TemplateFactory.TEMPLATE_SCALE, NetworkTaskManager.Priority.LOW, downloadTaskCancelable).toSingle().observeOn(INSERT_SCHEDULER).flatMap(InsertIdcResultMapper.create(str)).observeOn(Schedulers.io());
    }

    /**
     * Only ids not yet downloaded are returned; a downloaded id gets a record only when referencedId is
     * non-empty.
     */
    public static List<String> filterDownloadedIds(List<String> ids, String referencedId, int requestId) {
        // Records for already-stored ids, written after the loop in one runTaskInTransaction call.
        List<IdSystemInfo> downloadedInfos = new ArrayList<>();
        List<String> onlineIds = new ArrayList<>();
        Iterator<String> it = ids.iterator();
        // Example: ids [a, b, c] with only a stored and referencedId "r" give onlineIds [b, c] and
        // one record (a, [r], 0). Duplicate ids are kept, and online ids keep their input order.
        while (it.hasNext()) {
            String id = it.next();
            if (TemplateDao.exists(YMKDatabase.getReadableDatabase(), id)) {
                if (!TextUtils.isEmpty(referencedId)) {
                    downloadedInfos.add(new IdSystemInfo(id, Collections.singletonList(referencedId), 0L));
                }
            } else {
                onlineIds.add(id);
            }
        }
        Logger2.debug("IdSystemDataHelper", "[#" + requestId + "] Filter out downloaded IDs; ids.size()=" + ids.size() + ", onlineIds.size()=" + onlineIds.size());
        // Runs even when downloadedInfos is empty.
        DbUtils.runTaskInTransaction(YMKDatabase.getReadableDatabase(), InsertCollectionRunnable.create(downloadedInfos));
        Logger2.debug("IdSystemDataHelper", "[#" + requestId + "] Insert downloaded IDs completed. downloadedIdSystemInfos.size()=" + downloadedInfos.size());
        return onlineIds;
    }
}
