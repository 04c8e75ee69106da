/*
 * Copies bundled content into the app's storage and the YMK database, reading either from a
 * "preload" folder under the FlagStore root, when that directory exists, or from a path inside the
 * APK assets. preload() times one run of preloadAll, which chains six stages in a fixed order:
 * built-in ID-system templates, fun stickers, SKUs, SKU sets, looks, and then one mapping table
 * per makeup category. The stages share the concurrent preloadedIds set. Earlier stages add the
 * ids they install or find already stored, and later stages read it to decide whether a referenced
 * component is present. Per-item problems go to the init error collector rather than stopping the
 * chain, and each of the first five stages ends in a handler that logs the error and completes.
 */
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Pair;

import app.beauty.MakeupCategory;
import app.template.BeautyConfig;
import app.db.DbUtils;
import app.download.DownloadListeners;
import app.network.StoragePaths;
import app.io.IoUtils;
import app.pattern.PatternInfoDao;
import app.prefs.CollectionUtils;
import app.prefs.ExceptionWrapper;
import app.prefs.FileUtils;
import app.prefs.Logger2;
import app.sku2.SkuPaths;
import app.sku2.SkuOutcome;
import database2.TemplateDao;
import asset.AssetLoader;
import com.renvivel.thirdparty.com.google.common.collect.FluentIterable;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import com.renvivel.annotation.proguard.Keep;
import com.renvivel.common.downloader.ZipUnzipper;
import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.common.network.Keys;
import com.renvivel.perfectlib.exceptions.ContentIssueException;
import com.renvivel.perfectlib.exceptions.FunStickerNotSupportedException;
import com.renvivel.perfectlib.exceptions.LookNotSupportedException;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.makeupcam.camera.FunStickerTemplate;
import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupItem;
import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupDao;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.IdSystemDataHelper;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.MakeupDownloadTasks;
import com.renvivel.perfectlib.persistence.template.TemplateBeautyModeChecker;
import com.renvivel.perfectlib.persistence.template.TemplateFactory;
import com.renvivel.perfectlib.persistence.template.TemplateItem;
import com.renvivel.perfectlib.persistence.template.TemplateJson;
import com.renvivel.perfectlib.persistence.template.IdSystemInfo;
import com.renvivel.perfectlib.ymk.kernelctrl.FlagStore;
import com.renvivel.perfectlib.ymk.model.ItemSubType;
import app.common.AppContext;
import json.GsonHolder;
import app.remote.fetch.LookMetadataRequest;
import app.remote.fetch.SkuSetGuidsRequest;
import app.sku3.SkuResponse;
import velvatra.tracking.DownloadLookEvent;
import reference.ReferenceElementDao;
import response.SkuCollectionResponse;
import app.sku.SkuMetadata;
import com.renvivel.thirdparty.io.reactivex.Completable;
import com.renvivel.thirdparty.io.reactivex.CompletableSource;
import com.renvivel.thirdparty.io.reactivex.Observable;
import com.renvivel.thirdparty.io.reactivex.ObservableSource;
import com.renvivel.thirdparty.io.reactivex.Single;
import com.renvivel.thirdparty.io.reactivex.SingleSource;
import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSet;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import com.renvivel.thirdparty.io.reactivex.internal.functions.Functions;

/**
 * Preloads built-in content (ID system, fun stickers, SKUs, SKU sets, looks and mapping tables)
 * from the "preload" test folder or from the assets folder into the database.
 */
@Keep
final class ContentPreloader {

    /**
     * Used as the disposer of Completable.using in preload(), so it runs when the chain ends.
     * startTime comes from System.nanoTime and is divided by 1,000,000 to get milliseconds; a
     * difference of 2,500,000,000 ns logs "2500 ms".
     */
    public static void logPreloadTotalTime(Long startTime) throws Exception {
        Logger2.info("ContentPreloader", "preload total time=" + ((System.nanoTime() - startTime) / 1000000L) + " ms");
    }

    /**
     * Set backed by a ConcurrentHashMap, so adds and lookups from the Rx callbacks need no extra
     * locking. It holds component, pattern, template and reference-element guids, and also the
     * origin paths reported by the SKU file-copy listener. Membership here is the only test the
     * SKU and look stages use for "component available".
     */
    public final Set<String> preloadedIds = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    /**
     * True only when the preload test folder exists. It switches every read between plain java.io
     * files and AssetLoader, in readFileText, downloadFile, copyComponentFile, listBuiltInFolder
     * and preloadFeatureMapping.
     */
    public final boolean isLocalSource;
    /**
     * Unlike the other paths, this one has no trailing slash, so callers wrap it in
     * ensureTrailingSlash before appending a child name.
     */
    public final String builtInPath;
    public final String funStickerPath;
    /**
     * Each SKU's files sit in a subfolder named by its skuGUID, and both metadata files sit at
     * this level.
     */
    public final String skuPath;
    public final String skuSetPath;
    public final String lookPath;
    public final String mappingPath;
    public final String tutorialPath;
    /**
     * Receives an (id, throwable) pair for each item that failed or was rejected, so one bad item
     * does not abort its stage.
     */
    public final PerfectLib.InitErrorCollector issueListener;
    /**
     * Only ImageSource.FILE makes unzipRoomImages copy and install the room image zip; any other
     * value leaves the room folder null.
     */
    public final Configuration.ImageSource imageSource;

    /**
     * Picks the source once, and every later read follows that choice. The test folder wins even
     * when path is an assets path. The paths are built by plain concatenation, so the test-folder
     * branch depends on rootPath already ending in a separator, because "preload/" is appended
     * directly.
     */
    @Keep
    public ContentPreloader(Path path, PerfectLib.InitErrorCollector initErrorCollector, Configuration.ImageSource imageSource, Configuration.FunStickerQuality funStickerQuality) {
        String exportedPath = FlagStore.rootPath + "preload/";
        File testDirectory = new File(exportedPath);
        // Any value other than SD, including null, selects the "HD" fun-sticker subfolder.
        String quality = funStickerQuality == Configuration.FunStickerQuality.SD ?
                "SD" :
                "HD";
        if (testDirectory.isDirectory()) {
            Logger2.info("ContentPreloader", "preload test folder exist! use this folder to preload content");
            isLocalSource = true;
            builtInPath = exportedPath + "Built-in";
            skuPath = exportedPath + "SKU/";
            funStickerPath = exportedPath + "FunSticker/" + quality + '/';
            skuSetPath = exportedPath + "SKU_SET/";
            lookPath = exportedPath + "LOOK/";
            mappingPath = exportedPath + "MAPPING/";
            tutorialPath = exportedPath + "TUTORIAL/";
        } else if (path.isAssets) {
            Logger2.info("ContentPreloader", "use assets folder to preload content");
            isLocalSource = false;
            // The trailing slash lets the fixed folder names below be appended directly, for
            // example "content" becomes "content/SKU/".
            String exportedPathFromAsset = IoUtils.ensureTrailingSlash(path.path);
            builtInPath = exportedPathFromAsset + "Built-in";
            skuPath = exportedPathFromAsset + "SKU/";
            funStickerPath = exportedPathFromAsset + "FunSticker/" + quality + '/';
            skuSetPath = exportedPathFromAsset + "SKU_SET/";
            lookPath = exportedPathFromAsset + "LOOK/";
            mappingPath = exportedPathFromAsset + "MAPPING/";
            tutorialPath = exportedPathFromAsset + "TUTORIAL/";
        } else {
            // A non-asset path with no test folder fails construction outright, so no instance
            // ever exists without a readable source.
            throw new UnsupportedOperationException("External path isn't supported.");
        }

        issueListener = initErrorCollector;
        this.imageSource = imageSource;
    }

    // ***** [START] preload SkuSet *****
    public static CompletableSource preloadSkuSet(ContentPreloader preloader) throws Exception {
        // Reads SKU_SET_info.json for versions and metadata.json for the set contents. The result
        // is a Completable that does the database writes only when subscribed, while all file
        // reads and checks happen immediately in this call. A missing file throws
        // FileNotFoundException, which handleSkuSetError logs.
        String skuSetVersionFilePath = preloader.skuSetPath + "SKU_SET_info.json";
        Logger2.info("ContentPreloader", "[preloadSkuSet] read versionFilePath=" + skuSetVersionFilePath);
        String skuSetVersionJsonString = preloader.readFileText(skuSetVersionFilePath);
        final SkuSetInfo skuSetInfo = GsonHolder.gson.fromJson(skuSetVersionJsonString, SkuSetInfo.class);

        List<String> skuSetIds = new ArrayList<>();
        for (SkuSetInfo.SkuSetEntry skusetEntry : skuSetInfo.skuSets) {

            skuSetIds.add(skusetEntry.guid);
            // Allowed makeupVer range is 1 to 8 inclusive. A single entry outside it, for example
            // 9 (compare(8, 9) < 0) or 0.5, returns an empty Completable and skips every set,
            // including the valid ones.
            if (Float.compare(skusetEntry.makeupVer, 1) < 0 || Float.compare(8, skusetEntry.makeupVer) < 0) {
                Logger2.info("ContentPreloader", "Version of skuSetID : " + skusetEntry.guid + " is not supported.");
                return Completable.complete();
            }
        }
        String skuSetMetadataFilePath = preloader.skuSetPath + "metadata.json";
        Logger2.info("ContentPreloader", "[preloadSkuSet] read metadataFilePath=" + skuSetMetadataFilePath);
        String skuSetMetadataJsonString = preloader.readFileText(skuSetMetadataFilePath);

        // Starts from every guid in the info file and removes each set found in metadata.json.
        // Whatever remains was declared but has no metadata. Sets that exist only in metadata.json
        // are not caught by this check and are still saved.
        Collection<String> ids = new ArrayList<>(skuSetIds);
        final List<SkuSet> skuSets = SkuSetGuidsRequest.parse(skuSetMetadataJsonString);
        for (SkuSet skuSet : skuSets) {
            Logger2.info("ContentPreloader", "[queryAndSyncToDB] getSkuSetList::skuSetId=" + skuSet.skuSetId);
            ids.remove(skuSet.skuSetId);
        }
        if (!ids.isEmpty()) {
            Logger2.error("ContentPreloader", "[queryAndSyncToDB] Can't get these SKU sets=" + ids);
            // Thrown before any write, so a missing set stops the whole stage with nothing saved;
            // handleSkuSetError then lets the look stage run.
            throw new RuntimeException("Can't get these SKU sets=" + ids);
        }

        final SQLiteDatabase db = YMKDatabase.getWritableDatabase();
        // The writes are deferred with fromAction and wrapped in DbUtils.runTaskInTransaction with
        // the database obtained above, so all sets are saved inside one transaction call.
        return Completable.fromAction(() -> DbUtils.runTaskInTransaction(db, () -> {
            for (SkuSet skuSet : skuSets) {
                SkuCacheStrategyHelper.saveSkuSetContent(db, skuSet);
            }
        }));
    }

    /**
     * A FileNotFoundException, such as an absent SKU_SET folder, is logged in one line without a
     * stack trace, and other errors are logged with one. Both paths return complete so the next
     * stage still runs.
     */
    public static CompletableSource handleSkuSetError(Throwable throwable) throws Exception {
        if (throwable instanceof FileNotFoundException) {
            Logger2.error("ContentPreloader", "[preloadSkuSet] error, please check json files format and void empty(null) item." + throwable);
        } else {
            Logger2.error("ContentPreloader", "[preloadSkuSet] error, please check json files format and void empty(null) item", throwable);
        }
        return Completable.complete();
    }

    public static void logSkuSetComplete() throws Exception {
        Logger2.info("ContentPreloader", "[preloadSkuSet] complete");
    }
    // ***** [END] preload SkuSet *****

    // ***** [START] preload SKU *****
    public static ObservableSource<SkuMetadata> preloadSkuList(final ContentPreloader preloader) throws Exception {
        // Cross-checks SKU_info.json against metadata.json in both directions, drops SKUs with
        // unsupported versions, and emits what ApplyEffectUtility.filterChangedMetadata returns
        // for the survivors. Reading and filtering happen inside Observable.defer in preloadAll,
        // so they run only after the ID-system and fun-sticker stages finish.
        String skuVersionFilePath = preloader.skuPath + "SKU_info.json";
        Logger2.info("ContentPreloader", "[preloadSku] read versionFilePath=" + skuVersionFilePath);
        String skuVersionJsonString = preloader.readFileText(skuVersionFilePath);
        final SkuInfo2 skuInfo2 = GsonHolder.gson.fromJson(skuVersionJsonString, SkuInfo2.class);
        Logger2.info("ContentPreloader", "[preloadSku] check versions, size=" + skuInfo2.skus.size());

        String skuMetadataFilePath = preloader.skuPath + "metadata.json";
        Logger2.info("ContentPreloader", "[preloadSku] read metadataFilePath=" + skuMetadataFilePath);
        String skuMetadataJsonString = preloader.readFileText(skuMetadataFilePath);
        final SkuCollectionResponse skuCollectionResponse = new SkuCollectionResponse(skuMetadataJsonString);
        final Collection<SkuMetadata> skuActionResults = skuCollectionResponse.getSkus();
        // A list of metadata guids built once for the membership test in the loop below.
        final List<String> guidInMetaData = FluentIterable.from(skuActionResults).transform(ContentPreloader::getSkuGuid).toList();
        final Map<String, SkuInfo2.SkuEntry> idSkuVersionInfoMap = new HashMap<>();

        for (SkuInfo2.SkuEntry si : skuInfo2.skus) {
            // Keyed by guid. If the info file repeats a guid, the later entry replaces the earlier
            // one.
            idSkuVersionInfoMap.put(si.guid, si);
            if (!guidInMetaData.contains(si.guid)) {
                String message = "sku id=" + si.guid + " only define in file SKU_info.json, also has to define in metadata.json!";
                Logger2.error("ContentPreloader", "[preloadSku] " + message);
                // Only reported. Such an id has no metadata, so it never reaches skuList anyway.
                preloader.issueListener.addError(si.guid, new ContentIssueException(message));
            }
        }

        final List<SkuMetadata> skuList = new ArrayList<>();
        for (final SkuMetadata sku : skuActionResults) {
            SkuInfo2.SkuEntry si = idSkuVersionInfoMap.get(sku.skuGUID);
            // A metadata SKU without a version entry is reported and left out, because there is
            // nothing to check its versions against.
            if (si == null) {
                String message = "sku id=" + sku.skuGUID + " only define in file metadata.json, also has to define in SKU_info.json correctly!";
                Logger2.error("ContentPreloader", "[preloadSku] " + message);
                preloader.issueListener.addError(sku.skuGUID, new ContentIssueException(message));
                continue;
            }
            // Highest SKU format accepted. Together with the check below, skuFormatVer must be
            // between 1 and 4, for example 5 fails because compare(4, 5) < 0.
            float currentSkuFormatVer = 4;
            // The upper bound for makeupVer depends on the SKU type through MakeupCategory.codeOf,
            // so each category has its own ceiling.
            float currentSkuMakeupVer = MakeupCategory.codeOf(sku.type);
            if (Float.compare(si.makeupVer, 1) < 0 || Float.compare(currentSkuMakeupVer, si.makeupVer) < 0
                    || Float.compare(si.skuFormatVer, 1) < 0 || Float.compare(currentSkuFormatVer, si.skuFormatVer) < 0
                    ) {
                // Version rejects are dropped silently, with no error sent to issueListener,
                // unlike the guid mismatches above.
                continue;
            }
            skuList.add(sku);
        }
        Logger2.info("ContentPreloader", "[preloadSku] preload metadata size=" + skuCollectionResponse.getSkus().size() + ", after version filter size=" + skuList.size());
        // The log above counts metadata before this last filter, so the number of SKUs actually
        // emitted can be smaller than the "after version filter" size.
        return Observable.fromIterable(ApplyEffectUtility.filterChangedMetadata(skuList));
    }

    public static String getSkuGuid(SkuMetadata sku) {
        return sku.skuGUID;
    }

    /**
     * Installs one SKU and returns the same sku object on every normal return, including skips and
     * reported failures, so the stream's list stays complete. Room images are handled first. The
     * category then decides the route. Eyewear, the four accessory types and earrings validate
     * their patterns and persist or return inside their own branch. Nail and eye-contact SKUs
     * unzip their content and fall through to the shared component check at the end, as do all
     * other categories. Thrown exceptions are turned into reported errors by preloadSku.
     */
    public static SkuMetadata preloadSkuByProtocol(final ContentPreloader preloader, final SkuMetadata sku) throws Exception {
        Logger2.info("ContentPreloader", "[preloadSkuByProtocolMethod] sku id=" + sku.skuGUID);
        final String roomFolderPath = preloader.unzipRoomImages(sku);
        // Records the source path of every file SkuDataForProtocol copies, so later preloadedIds
        // lookups by that path succeed.
        final SkuDataForProtocol.FileCopyListener fileCopyListener = (originPath, copyPath) -> preloader.preloadedIds.add(originPath);
        final SkuDataForProtocol skuDataForProtocol =
                SkuDataForProtocol.create(Collections.singleton(sku), preloader.imageSource, roomFolderPath, fileCopyListener);

        // The room folder has been consumed, remove it.
        if (roomFolderPath != null) {
            FileUtils.deleteQuietly(new File(roomFolderPath));
        }

        // Eyewear: an empty sub type is only logged and not sent to issueListener. A cube sub type
        // takes its patterns from the content zip, and a 3D sub type requires every pattern guid
        // to be preloaded already. Any other sub type is skipped without persisting.
        if (TemplateBeautyModeChecker.getCategory(sku.type) == MakeupCategory.EYE_WEAR) {
            if (TextUtils.isEmpty(sku.subType)) {
                Logger2.error("ContentPreloader", "Skip empty sub type for eyewear SKU.");
                return sku;
            }
            if (ItemSubType.EYEWEAR_CUBE.getKeyword().equals(sku.subType)) {
                // forceDelete is true and allowNoContentZip is false, so a missing content zip
                // throws here and preloadSku records the failure.
                File templateRootFolder = preloader.unzipContentZip(sku, true, false);
                SkuDataForProtocol.collectEyewearPatterns(sku, skuDataForProtocol, templateRootFolder);
                FileUtils.deleteQuietly(templateRootFolder);
            } else if (ItemSubType.EYEWEAR_3D.getKeyword().equals(sku.subType)) {
                for (SkuMetadata.Item actionItem : sku.items) {
                    for (app.template.makeup.MakeupItem patternItem : actionItem.info.itemContent.patterns) {
                        // check if all pattern guid exist or not
                        if (TextUtils.isEmpty(patternItem.attr_patternGuid)) {
                            String message = "No pattern GUID can be found in SKU '" + actionItem.itemGUID + "'";
                            Logger2.error("ContentPreloader", "[preloadSkuByProtocolMethod] " + message);
                            preloader.issueListener.addError(sku.skuGUID, new ContentIssueException(message));
                            return sku;
                        }

                        // For 3D eyewear a missing pattern fails the SKU at once, with no reload
                        // attempt, unlike the accessory and earring branches below.
                        if (!preloader.preloadedIds.contains(patternItem.attr_patternGuid)) {
                            String message = "preload sku failed, lack of pattern=" + patternItem.attr_patternGuid + ", id=" + sku.skuGUID;
                            Logger2.error("ContentPreloader", "[preloadSkuByProtocolMethod] " + message);
                            preloader.issueListener.addError(sku.skuGUID, new ContentIssueException(message));
                            return sku;
                        }
                    }
                }
            } else {
                Logger2.error("ContentPreloader", "Skip unknown sub type '" + sku.subType + "' for eyewear SKU.");
                return sku;
            }
            // Reached only when the sub type was recognised and every pattern check passed.
            skuDataForProtocol.persist();
            return sku;
        } else if (ImmutableList.of(MakeupCategory.RING, MakeupCategory.BRACELET, MakeupCategory.WATCH, MakeupCategory.NECKLACE).contains(TemplateBeautyModeChecker.getCategory(sku.type))) {
            for (SkuMetadata.Item actionItem : sku.items) {
                for (app.template.makeup.MakeupItem patternItem : actionItem.info.itemContent.patterns) {
                    if (TextUtils.isEmpty(patternItem.attr_patternGuid)) {
                        String message = "No pattern GUID can be found in SKU '" + actionItem.itemGUID + "'";
                        Logger2.error("ContentPreloader", "[preloadSkuByProtocolMethod] " + message);
                        preloader.issueListener.addError(sku.skuGUID, new ContentIssueException(message));
                        return sku;
                    }
                    if (!preloader.preloadedIds.contains(patternItem.attr_patternGuid)) {
                        String message = "preload sku failed, lack of pattern=" + patternItem.attr_patternGuid + ", id=" + sku.skuGUID;
                        Logger2.error("ContentPreloader", "[preloadSkuByProtocolMethod] " + message);
                        //Try to reload content zip
                        File skuPathContentZipPath = new File(IoUtils.ensureTrailingSlash(preloader.skuPath) + sku.content_zip);
                        new File("");
                        // The path is built only for this log line. reloadComponent builds the
                        // same path again from skuPath and content_zip.
                        Logger2.info("ContentPreloader", "try to reload " + skuPathContentZipPath.getAbsolutePath());
                        // Unzips skuPath plus content_zip as an ID-system component registered
                        // under this pattern guid, and adds the guid only if parsing and insertion
                        // succeed. For pattern P and content_zip "c.zip", the zip is unzipped into
                        // the ID-system data folder as P, and P then passes the recheck. An
                        // IOException escapes to preloadSku's error handler.
                        preloader.reloadComponent(patternItem.attr_patternGuid, sku.content_zip);
                        if (preloader.preloadedIds.contains(patternItem.attr_patternGuid)) {
                            Logger2.info("ContentPreloader", "Content zip of " + patternItem.attr_patternGuid + "reloaded.");
                            // Moves on to the next pattern. A later missing pattern can still
                            // trigger its own reload.
                            continue;
                        }
                        preloader.issueListener.addError(sku.skuGUID, new ContentIssueException(message));
                        return sku;
                    }
                }
            }
            skuDataForProtocol.persist();
            return sku;
        } else if (TemplateBeautyModeChecker.getCategory(sku.type) == MakeupCategory.EARRINGS) {
            for (SkuMetadata.Item actionItem : sku.items) {
                for (String patternGuid : actionItem.info.pattern) {
                    if (TextUtils.isEmpty(patternGuid)) {
                        String message = "No pattern GUID can be found in SKU '" + actionItem.itemGUID + "'";
                        Logger2.error("ContentPreloader", "[preloadSkuByProtocolMethod] " + message);
                        preloader.issueListener.addError(sku.skuGUID, new ContentIssueException(message));
                        return sku;
                    }
                    if (!preloader.preloadedIds.contains(patternGuid)) {
                        String message = "preload sku failed, lack of pattern=" + patternGuid + ", id=" + sku.skuGUID;
                        Logger2.error("ContentPreloader", "[preloadSkuByProtocolMethod] " + message);
                        //Try to reload content zip
                        File skuPathContentZipPath = new File(IoUtils.ensureTrailingSlash(preloader.skuPath) + sku.content_zip);
                        Logger2.info("ContentPreloader", "try to reload " + skuPathContentZipPath.getAbsolutePath());
                        preloader.reloadComponent(patternGuid, sku.content_zip);
                        if (preloader.preloadedIds.contains(patternGuid)) {
                            Logger2.info("ContentPreloader", "Content zip of " + patternGuid + " reloaded.");
                            continue;
                        }
                        preloader.issueListener.addError(sku.skuGUID, new ContentIssueException(message));
                        return sku;
                    }
                }
            }
            skuDataForProtocol.persist();
            return sku;
        } else if (TemplateBeautyModeChecker.getCategory(sku.type) == MakeupCategory.NAIL) {
            // Nail SKUs register their template guids, and may have no content zip at all, before
            // the shared component check below.
            preloader.unzipNailTemplate(sku, skuDataForProtocol);
        } else if (TemplateBeautyModeChecker.getCategory(sku.type) == MakeupCategory.EYE_CONTACT) {
            preloader.registerPatternComponents(sku, skuDataForProtocol);
        }

        // Only IDC and IDC_FILES tasks are checked, by task name. With no such tasks the list is
        // empty and the SKU persists.
        List<String> guids = FluentIterable.from(skuDataForProtocol.downloadTasksView).filter(ContentPreloader::isIdSystemTask).transform(ContentPreloader::getTaskId).toList();
        // Every missing id is logged, not just the first, and the SKU is persisted only when none
        // is missing.
        if (preloader.areDownloadComponentsIntact(guids)) {
            skuDataForProtocol.persist();
        } else {
            String message = "preload sku failed, lack of download component, id=" + sku.skuGUID;
            Logger2.error("ContentPreloader", "[preloadSkuByProtocolMethod] " + message);
            preloader.issueListener.addError(sku.skuGUID, new ContentIssueException(message));
        }
        return sku;
    }

    public static boolean isIdSystemTask(SkuDataForProtocol.DownloadTask task) {
        return task.getType() == SkuDataForProtocol.TaskType.IDC || task.getType() == SkuDataForProtocol.TaskType.IDC_FILES;
    }

    public static String getTaskId(SkuDataForProtocol.DownloadTask task) {
        return task.getName();
    }

    /**
     * Single.fromCallable runs the work on subscription and turns any exception into an error
     * signal. onErrorResumeNext converts that error into a reported issue and still emits the sku,
     * so the stage's toList completes.
     */
    public static SingleSource<SkuMetadata> preloadSku(final ContentPreloader preloader, final SkuMetadata sku) throws Exception {
        Logger2.info("ContentPreloader", "[preloadSku] preload the new SKU, id=" + sku.skuGUID);
        return Single.fromCallable(() -> preloadSkuByProtocol(preloader, sku))
                .onErrorResumeNext(throwable -> onSkuPreloadFailed(preloader, sku, throwable));
    }

    /**
     * Wraps the throwable in ContentIssueException under the SKU guid and emits the same sku.
     */
    public static SingleSource<SkuMetadata> onSkuPreloadFailed(final ContentPreloader preloader, final SkuMetadata actionResult, final Throwable throwable) throws Exception {
        Logger2.error("ContentPreloader", "[preloadSku] failed, id=" + actionResult.skuGUID, throwable);
        preloader.issueListener.addError(actionResult.skuGUID, new ContentIssueException(throwable));
        return Single.just(actionResult);
    }

    public static void logSkuComplete() throws Exception {
        Logger2.info("ContentPreloader", "[preloadSku] complete");
    }

    /**
     * The size counts every emitted SKU, including failed ones, because failures resume with the
     * sku instead of dropping it.
     */
    public static void logSkuPreloaded(List<?> guidList) throws Exception {
        Logger2.info("ContentPreloader", "[preloadSku] success, preloaded size=" + guidList.size());
    }

    /**
     * Reached only for stage-level failures such as an unreadable SKU_info.json or metadata.json.
     * Returning complete lets the SKU-set stage run.
     */
    public static CompletableSource handleSkuError(Throwable throwable) throws Exception {
        if (throwable instanceof FileNotFoundException) {
            Logger2.error("ContentPreloader", "[preloadSku] error, please check json files format and void empty(null) item." + throwable);
        } else {
            Logger2.error("ContentPreloader", "[preloadSku] error, please check json files format and void empty(null) item", throwable);
        }
        return Completable.complete();
    }

    /**
     * Copies a file from the SKU folder, wrapping the checked IOException with ExceptionWrapper so
     * the failure propagates unchecked.
     */
    public static void copyFromSkuFolder(ContentPreloader preloader, String fileName, String destinationPath) {
        try {
            preloader.copyComponentFile(preloader.skuPath, fileName, destinationPath);
        } catch (IOException e) {
            throw ExceptionWrapper.wrap(e);
        }
    }

    /**
     * Eye-contact SKUs: the content zip is unzipped with forceDelete true and must exist. Each
     * pattern's attr_guid, not attr_patternGuid, is marked preloaded; nonNullList lets a null
     * pattern list add nothing. The unzipped folder is deleted afterwards.
     */
    public final void registerPatternComponents(SkuMetadata sku, SkuDataForProtocol skuDataForProtocol) throws IOException {
        File templateRootFolder = unzipContentZip(sku, true, false);
        SkuDataForProtocol.collectEyeContact(sku, skuDataForProtocol, templateRootFolder);
        for (SkuMetadata.Item actionItem : sku.items) {
            for (app.template.makeup.MakeupItem patternItem : CollectionUtils.nonNullList(actionItem.info.itemContent.patterns)) {
                preloadedIds.add(patternItem.attr_guid);
            }
        }
        FileUtils.deleteQuietly(templateRootFolder);
    }

    /**
     * Shared with the accessory and earring branches. The zip path is skuPath plus contentZip, so
     * a content_zip holding a subpath resolves under skuPath.
     */
    public final void reloadComponent(String componentId, String contentZip) throws IOException {
        Logger2.info("ContentPreloader", "reloading ");
        preloadIdSystemContent(componentId, IoUtils.ensureTrailingSlash(skuPath) + contentZip);
    }

    /**
     * Checks every id instead of stopping at the first gap, so the log lists all missing
     * components. An empty input returns true.
     */
    public final boolean areDownloadComponentsIntact(Iterable<String> componentIds) {
        Logger2.info("ContentPreloader", "[isDownloadComponentsIntact] check component available");
        boolean intact = true;
        for (String componentId : componentIds) {
            if (!preloadedIds.contains(componentId)) {
                Logger2.error("ContentPreloader", "[isDownloadComponentsIntact] lack of component id=" + componentId);
                intact = false;
            }
        }
        return intact;
    }

    /**
     * Returns the installed room-image folder, or null when the image source is not FILE, the zip
     * was not copied, or anything threw. Errors are logged and swallowed, because the room images
     * are optional for the caller. An empty sku_images_room_zip makes copyComponentFile do
     * nothing, so the exists check normally yields null.
     */
    public final String unzipRoomImages(SkuMetadata actionResult) {
        String roomFolder = null;
        // copy the room source folder for image source is file and exist
        if (imageSource == Configuration.ImageSource.FILE) {
            try {
                String skuFolderPath = IoUtils.ensureTrailingSlash(skuPath) + IoUtils.ensureTrailingSlash(actionResult.skuGUID);
                String imagesZipFileName = lastPathSegment(actionResult.sku_images_room_zip);
                String imagesZipDestinationPath = StoragePaths.getDownloadFilePath(SkuPaths.resolveDescriptor(actionResult, SkuPaths.PathType.IMAGE_ZIP));
                copyComponentFile(skuFolderPath, imagesZipFileName, imagesZipDestinationPath);
                if (new File(imagesZipDestinationPath).exists()) {
                    // Installed through SkuOutcome's image handler, and the folder it reports
                    // becomes the room path handed to SkuDataForProtocol.create.
                    SkuOutcome.FileHandler roomZipOutcome = new SkuOutcome.ImageZipHandler(actionResult, true);
                    roomZipOutcome.installFile(true);
                    roomFolder = roomZipOutcome.getPath();
                }
            } catch (Throwable ex) {
                Logger2.info("ContentPreloader", "[getRoomFolder] failed. id=" + actionResult.skuGUID);
            }
        }
        return roomFolder;
    }

    /**
     * Copies skuPath/<guid>/<zip name> to the SKU's download path, installs it through the
     * content-zip handler, and returns the extracted folder. With allowNoContentZip, a
     * FileNotFoundException from the copy returns null. Otherwise that exception and both
     * missing-result cases throw. An empty content_zip skips the copy, so unless a file is already
     * at the destination, the exists check throws even when allowNoContentZip is true.
     */
    public final File unzipContentZip(SkuMetadata actionResult, boolean forceDelete, boolean allowNoContentZip) throws IOException {
        String skuFolderPath = IoUtils.ensureTrailingSlash(skuPath) + IoUtils.ensureTrailingSlash(actionResult.skuGUID);
        String contentZipFileName = lastPathSegment(actionResult.content_zip);
        String contentZipDestinationPath = StoragePaths.getDownloadFilePath(SkuPaths.resolveDescriptor(actionResult, SkuPaths.PathType.CONTENT_ZIP));
        try {
            copyComponentFile(skuFolderPath, contentZipFileName, contentZipDestinationPath);
        } catch (FileNotFoundException e) {
            if (allowNoContentZip) {
                Logger2.error("ContentPreloader", "content zip is not in asset folder. SKU guid=" + actionResult.skuGUID);
                return null;
            }
            throw e;
        }
        File contentZip = new File(contentZipDestinationPath);
        if (!contentZip.exists()) {
            throw new IllegalStateException("No content ZIP. SKU guid=" + actionResult.skuGUID);
        }

        SkuOutcome.FileHandler contentZipOutcome = new SkuOutcome.ContentZipHandler(actionResult, false);
        // forceDelete is passed straight to the handler's install step; the eyewear and
        // eye-contact callers pass true, nail passes false.
        contentZipOutcome.installFile(forceDelete);

        File templateRootFolder = new File(contentZipOutcome.getPath());

        // Guards against an install that reported a path but produced no folder.
        if (!templateRootFolder.exists()) {
            throw new IllegalStateException("Content ZIP file unzip failed. SKU guid=" + actionResult.skuGUID);
        }

        return templateRootFolder;
    }

    /**
     * Nail SKUs: a missing zip returns quietly, and preloadSkuByProtocol then runs its shared
     * component check. makeup_template.xml is parsed with BeautyConfig.SKU, the templates are
     * handed to SkuDataForProtocol, and each template guid is marked preloaded.
     */
    public final void unzipNailTemplate(SkuMetadata actionResult, SkuDataForProtocol skuDataForConsume) throws IOException {
        File templateRootFolder = unzipContentZip(actionResult, false, true);
        if (templateRootFolder == null) {
            return;
        }
        String xmlPath = IoUtils.ensureTrailingSlash(templateRootFolder.getAbsolutePath());
        TemplateFactory.TemplateDataBuilder builder = TemplateFactory.parseTemplate(xmlPath, "makeup_template.xml", BeautyConfig.SKU);
        SkuDataForProtocol.collectTemplates(actionResult, skuDataForConsume, builder);

        boolean isContainsSinglePaletteG = false;
        for (TemplateItem item : builder.getItems()) {
            preloadedIds.add(item.getGuid());
            // Set by any item, so the flag means "the template has at least one item". The
            // extracted folder is kept in that case and deleted only when the template had none.
            isContainsSinglePaletteG = true;
        }
        if (!isContainsSinglePaletteG) {
            FileUtils.deleteQuietly(templateRootFolder);
        }
    }
    // ***** [END] preload SKU *****

    // ***** [START] preload LOOK *****
    public static void putLookVersion(HashMap<String, Float> map, LookInfo.LookEntry entry) throws Exception {
        map.put(entry.guid, entry.makeupVer);
    }

    /**
     * Accepts makeupVer from 1 up to the type's current version, inclusive. With a current version
     * of 15, a value of 16 (compare(15, 16) < 0) or 0.5 is rejected with LookNotSupportedException
     * under the look id, and nothing is added to the map.
     */
    public final void putIfVersionValid(Map<String, MakeupItem> preloadLookVersionMap, MakeupItem item, Float makeupVer, Float currentLookVersion) {
        String lookID = item.getGuid();
        if (Float.compare(makeupVer, 1) < 0 || Float.compare(currentLookVersion, makeupVer) < 0) {
            String message = lookID + " makeupVer is " + makeupVer + ", it's out of version, current is " + currentLookVersion;
            Logger2.error("ContentPreloader", "[putValidMetadata] " + message);
            issueListener.addError(lookID, new LookNotSupportedException(message));
        } else {
            preloadLookVersionMap.put(lookID, item);
        }
    }

    /**
     * Returns guid to item for looks whose type is known and whose version passes. Only NailLook,
     * Look, Earrings and EyeWear get a current version. Every other type is dropped silently with
     * no error, so later stages see only those four types. A metadata look missing from
     * LOOK_info.json is reported and skipped.
     */
    public static Map<String, MakeupItem> readLookVersions(final ContentPreloader preloader) throws Exception {
        String lookVersionFilePath = preloader.lookPath + "LOOK_info.json";
        Logger2.info("ContentPreloader", "[preloadLook] read versionFilePath=" + lookVersionFilePath);
        String lookVersionJsonString = preloader.readFileText(lookVersionFilePath);
        final LookInfo lookInfo = GsonHolder.gson.fromJson(lookVersionJsonString, LookInfo.class);
        Logger2.info("ContentPreloader", "[preloadLook] check versions, size=" + lookInfo.looks.size());

        String lookMetadataFilePath = preloader.lookPath + "metadata.json";
        Logger2.info("ContentPreloader", "[preloadLook] read metadataFilePath=" + lookMetadataFilePath);
        String lookMetadataJsonString = preloader.readFileText(lookMetadataFilePath);

        final List<MakeupItem> lookMetadataList = LookMetadataRequest.parse(lookMetadataJsonString);

        // blockingGet is immediate here because fromIterable over an in-memory list completes
        // synchronously.
        Map<String, Float> idLookVersionInfoMap = Observable.fromIterable(lookInfo.looks)
                .collect(() -> new HashMap<String, Float>(), ContentPreloader::putLookVersion).blockingGet();
        HashMap<String, MakeupItem> preloadLookVersionMap = new HashMap<>();
        for (final MakeupItem item : lookMetadataList) {
            String lookID = item.getGuid();
            Float val = idLookVersionInfoMap.get(item.getGuid());
            if (val == null) {
                String message = lookID + " is only defined in metadata.json, also has to be defined in LOOK_info.json!";
                Logger2.error("ContentPreloader", "[preloadLook] " + message);
                preloader.issueListener.addError(lookID, new ContentIssueException(message));
                continue;
            }
            Float currentLookVersion = null;
            // Type names are compared case-insensitively. NailLook is capped at 15, while the
            // other three use TemplateFactory.version.
            if ("NailLook".equalsIgnoreCase(item.getType())) {
                currentLookVersion = 15F;
            } else if ("Look".equalsIgnoreCase(item.getType()) ||
                    "Earrings".equalsIgnoreCase(item.getType()) ||
                    "EyeWear".equalsIgnoreCase(item.getType())
                    ) {
                currentLookVersion = TemplateFactory.version;
            }
            if (currentLookVersion != null) {
                preloader.putIfVersionValid(preloadLookVersionMap, item, val, currentLookVersion);
            }
        }
        return preloadLookVersionMap;
    }

    /**
     * Every referenced guid must be a key of the version-filtered map, so a reference to an
     * element rejected earlier for its version also fails the look. All missing ids are logged. An
     * empty reference list passes.
     */
    public static boolean isReferenceElementIntegrity(Iterable<MakeupItem.ReferenceElement> referenceElements, Map<String, MakeupItem> map) {
        boolean referenceElementIntegrity = true;
        for (MakeupItem.ReferenceElement ref : referenceElements) {
            if (!map.containsKey(ref.guid)) {
                Logger2.error("ContentPreloader", "[isReferenceElementIdIntegrity] lack of element id=" + ref.guid);
                referenceElementIntegrity = false;
            }
        }
        return referenceElementIntegrity;
    }

    /**
     * Splits the validated map into reference elements to install and looks to refresh, and emits
     * the reference elements first. Because readLookVersions keeps only four types, the
     * reference-element path handles Earrings and EyeWear. Look and NailLook entries need intact
     * references and a lastModified newer than the stored one. Map iteration order decides the
     * order within each group.
     */
    public static ObservableSource<MakeupItem> preloadLooks(final ContentPreloader preloader, Map<String, MakeupItem> map) throws Exception {
        List<MakeupItem> referenceElementList = new ArrayList<>();
        List<MakeupItem> lookList = new ArrayList<>();
        for (MakeupItem look : map.values()) {
            // check pre-condition
            if ("Look".equalsIgnoreCase(look.getType()) || "NailLook".equalsIgnoreCase(look.getType())) {
                if (!isReferenceElementIntegrity(look.getReferenceElements(), map)) {
                    String message = "preload failed, lack of reference_element, id=" + look.getGuid();
                    Logger2.error("ContentPreloader", message);
                    preloader.issueListener.addError(look.getGuid(), new ContentIssueException(message));
                    continue;
                }

                // newer than the stored look, needs to be updated
                if (look.getLastModified() > LookHandler.getLookMetadata(look.getGuid()).transform(MakeupItem::getLastModified).or(-1L)) {
                    CacheCleaner.deleteById(look.getGuid(), true);
                    lookList.add(look);
                    continue;
                }

                Logger2.info("ContentPreloader", "[preloadLook] pass already in database look, id=" + look.getGuid());
                continue;
            }

            // check mark list
            preloader.preloadedIds.add(look.getGuid());

            // check database exist
            if (ReferenceElementDao.findById(YMKDatabase.getReadableDatabase(), look.getGuid()) != null) {
                Logger2.info("ContentPreloader", "[preloadLook] pass already in database reference_element, id=" + look.getGuid());
                continue;
            }

            referenceElementList.add(look);
        }
        Logger2.info("ContentPreloader", "[preloadLook] preload referenceElementList.size()=" + referenceElementList.size() + ", lookList.size()=" + lookList.size());
        // Reference elements are placed ahead of the looks in the list that is emitted.
        Collection<MakeupItem> newReferenceElementList = new ArrayList<>(referenceElementList);
        newReferenceElementList.addAll(lookList);
        return Observable.fromIterable(newReferenceElementList);
    }

    /**
     * defer postpones the file copy in preloadLook until subscription. After the task and the
     * database save, the copied zip is deleted. Any failure is reported under the look guid, and
     * the item is still emitted so the stage's list completes.
     */
    public static SingleSource<MakeupItem> preloadLookComponent(final ContentPreloader preloader, final MakeupItem item) throws Exception {
        return Single
                .defer(() -> preloadLook(preloader, item))
                .map(file -> finishLookPreload(item, file))
                .onErrorResumeNext(throwable -> onLookPreloadFailed(preloader, item, throwable));
    }

    /**
     * Removes any existing MakeupDao row for the guid before inserting, so a refreshed look
     * replaces its old row. The row is built by item.toContentValues with the item's mkId and 0L.
     * The file is returned unchanged for finishLookPreload.
     */
    public static File saveLookToDatabase(MakeupItem item, File file) throws Exception {
        SQLiteDatabase db = YMKDatabase.getWritableDatabase();
        MakeupDao.removeById(db, item.getGuid());
        db.insert(YMKDatabase.executeForString(db, "MakeupItemCache"), null, item.toContentValues(item.getMkId(), 0L));
        return file;
    }

    public static MakeupItem finishLookPreload(MakeupItem item, File file) throws Exception {
        // The copied archive is no longer needed once the task and the save have finished with it.
        FileUtils.deleteQuietly(file);
        // the live handlers drop their cached copy, so the next read takes the preloaded look
        LookHandler.onLookDeleted(item.getGuid());
        return item;
    }

    /**
     * Returns the text after the last '/': "a/b/c.zip" gives "c.zip", and a string with no slash
     * is returned whole because lastIndexOf is -1. Null or empty input gives "", which
     * copyComponentFile treats as nothing to copy.
     */
    public static String lastPathSegment(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Copies the look archive from lookPath/<guid>/ into the look's download folder, then runs the
     * same zip task a network download would use, pointed at that local file. Only type "Look"
     * sets force download. The shared preloadedIds set is passed as the component ids.
     * singleOrError expects exactly one result, which triggers the database save.
     */
    public static SingleSource<File> preloadLook(final ContentPreloader preloader, final MakeupItem look) throws Exception {
        Logger2.info("ContentPreloader", "[preloadLook] id=" + look.getGuid());
        String fileName = lastPathSegment(look.getUrl());
        String destinationPath = StoragePaths.getDownloadFolderPath(look) + "/" + fileName;
        preloader.copyComponentFile(preloader.lookPath + look.getGuid() + "/", fileName, destinationPath);
        final File destinationFile = new File(destinationPath);
        return MakeupDownloadTasks.Builder.forLookZip(look, destinationFile)
                .setForceDownload("Look".equalsIgnoreCase(look.getType()))
                .setKey(Keys.StringKey.of(look.getGuid()))
                .setNetworkExecutor(DownloadListeners.createListener(DownloadLookEvent.DownloadSource.CAM, look.getGuid(), look.getDownloadFileSize()))
                .setComponentIds(preloader.preloadedIds)
                .build()
                .start()
                .singleOrError()
                .map(result -> saveLookToDatabase(look, destinationFile))
                .doFinally(() -> unmarkLookPreloaded(preloader, look));
    }

    /**
     * try-with-resources closes both streams. Any failure, including a missing asset, is logged
     * and rethrown unchecked through ExceptionWrapper.
     */
    public static void copyAssetFile(String rawAssetsPath, String destinationPath) {
        try (InputStream in = AssetLoader.openAsset(AppContext.getContext(), rawAssetsPath);
             FileOutputStream out = new FileOutputStream(destinationPath)) {
            FileUtils.copy(in, out);
        } catch (Throwable e) {
            Logger2.error("ContentPreloader", "Copy asset files failed, file=" + rawAssetsPath, e);
            throw ExceptionWrapper.wrap(e);
        }
    }

    /**
     * An empty fileName is a silent no-op, which is how items without an optional zip are skipped.
     * Parent folders of the destination are created first. The local branch resolves fileName
     * against the folder, and the asset branch joins them as one asset path.
     */
    public final void copyComponentFile(String skuFolderPath, String fileName, String destinationPath) throws IOException {
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        File destinationFile = new File(destinationPath);
        destinationFile.getParentFile().mkdirs();
        if (isLocalSource) {
            FileUtils.copyFile(new File(skuFolderPath, fileName), destinationFile);
        } else {
            copyAssetFile(IoUtils.ensureTrailingSlash(skuFolderPath) + fileName, destinationPath);
        }
    }

    public static void logLookComplete() throws Exception {
        Logger2.info("ContentPreloader", "[preloadLook] complete");
    }

    public static void logLookPreloaded(List<?> guidList) throws Exception {
        Logger2.info("ContentPreloader", "[preloadLook] success, preloaded size=" + guidList.size());
    }

    /**
     * Covers failures that reach the stage itself, such as unreadable LOOK_info.json or
     * metadata.json, since per-look errors are already resolved in preloadLookComponent.
     */
    public static CompletableSource handleLookError(Throwable throwable) throws Exception {
        if (throwable instanceof FileNotFoundException) {
            Logger2.error("ContentPreloader", "[preloadLook] error, please check json files format and void empty(null) item." + throwable);
        } else {
            Logger2.error("ContentPreloader", "[preloadLook] error, please check json files format and void empty(null) item", throwable);
        }
        return Completable.complete();
    }

    /**
     * Reports the throwable, wrapped in ContentIssueException, under the look guid and emits the
     * item so the stage keeps going.
     */
    public static SingleSource<MakeupItem> onLookPreloadFailed(final ContentPreloader preloader, final MakeupItem item, final Throwable throwable) throws Exception {
        Logger2.error("ContentPreloader", "[preloadLook] failed, id=" + item.getGuid(), throwable);
        preloader.issueListener.addError(item.getGuid(), new ContentIssueException(throwable));
        return Single.just(item);
    }

    /**
     * Only type "Look" is removed. NailLook, Earrings and EyeWear ids stay in preloadedIds after
     * their task ends.
     */
    public static void unmarkLookPreloaded(ContentPreloader preloader, MakeupItem item) throws Exception {
        // unmark look
        if ("Look".equalsIgnoreCase(item.getType())) {
            preloader.preloadedIds.remove(item.getGuid());
        }
    }
    // ***** [END] preload LOOK *****

    // ***** [START] preload fun sticker *****
    public static Collection<FunStickerMetadata.FunStickerMetadataTemplate> readFunStickerTemplates(ContentPreloader preloader) throws Exception {
        // Reads metadata.json from the quality-specific fun-sticker folder. A missing file throws
        // FileNotFoundException, which handleFunStickerError logs before the stage completes.
        String metadataFilePath = preloader.funStickerPath + "metadata.json";
        Logger2.info("ContentPreloader", "[preloadFunStickerContent] read metadataFilePath=" + metadataFilePath);
        String metadataJsonString = preloader.readFileText(metadataFilePath);
        Collection<FunStickerMetadata.FunStickerMetadataTemplate> templates = GsonHolder.gson.fromJson(metadataJsonString, FunStickerMetadata.class).templates;
        Logger2.info("ContentPreloader", "[preloadFunStickerContent] parse templates, size=" + templates.size());
        return templates;
    }

    /**
     * Templates with an empty guid, including ones whose JSON has no guid, are dropped without any
     * error report.
     */
    public static boolean hasTemplateGuid(FunStickerMetadata.FunStickerMetadataTemplate template) throws Exception {
        return !TextUtils.isEmpty(template.guid);
    }

    /**
     * A filter with a side effect: a template already in TemplateDao is marked preloaded and
     * skipped, and only templates not yet stored pass.
     */
    public static boolean isFunStickerNotInDatabase(ContentPreloader preloader, FunStickerMetadata.FunStickerMetadataTemplate template) throws Exception {
        String guid = template.guid;
        if (!TemplateDao.getById(YMKDatabase.getReadableDatabase(), guid).isPresent()) {
            return true;
        }
        preloader.preloadedIds.add(guid);
        Logger2.info("ContentPreloader", "[preloadFunStickerContent] pass already in database component, id=" + guid);
        return false;
    }

    /**
     * The target file is resolved before the work starts, so the failure handler can delete
     * whatever was partly unzipped.
     */
    public static SingleSource<String> preloadFunSticker(final ContentPreloader preloader, final FunStickerMetadata.FunStickerMetadataTemplate template) throws Exception {
        final String componentId = template.guid;
        final File downloadFilePath = IdSystemDataHelper.getDownloadFile(componentId);
        return Single.fromCallable(() -> preloadFunStickerComponent(preloader, componentId, template, downloadFilePath))
                .onErrorResumeNext(throwable -> onFunStickerPreloadFailed(preloader, downloadFilePath, componentId, throwable));
    }

    public static String preloadFunStickerComponent(ContentPreloader preloader, String componentId, FunStickerMetadata.FunStickerMetadataTemplate template, File downloadFilePath) throws Exception {
        Logger2.info("ContentPreloader", "[preloadFunStickerContent] copy component id=" + componentId);
        // Unzips funStickerPath/<guid>/<downloadURL> into the component's download location.
        preloader.downloadFile(IoUtils.ensureTrailingSlash(preloader.funStickerPath) + IoUtils.ensureTrailingSlash(componentId) + template.downloadURL, downloadFilePath);

        Logger2.info("ContentPreloader", "[preloadFunStickerContent] validate version id=" + componentId);
        FunStickerTemplate funStickerTemplate = FunStickerTemplate.load(downloadFilePath);
        // The template is loaded from the unpacked files before anything is written, so an
        // unsupported version leaves the database untouched.
        if (!funStickerTemplate.isSupportedVersion()) {
            throw new FunStickerNotSupportedException("SDK supports version 5 but template \"" + componentId + "\" is version " + funStickerTemplate.getVersion());
        }
        Logger2.info("ContentPreloader", "[preloadFunStickerContent] insert component id=" + componentId);
        final SQLiteDatabase db = YMKDatabase.getWritableDatabase();
        DbUtils.runTaskInTransaction(db, () -> insertFunStickerComponent(db, componentId));
        // Marked only after the transaction has returned, so a failed insert leaves the id
        // unmarked.
        preloader.preloadedIds.add(componentId);
        return componentId;
    }

    public static void insertFunStickerComponent(SQLiteDatabase db, String componentId) {
        TemplateDao.mergeAndReplace(db, new IdSystemInfo(componentId, Collections.<String>emptyList(), 0L));
    }

    /**
     * Deletes the partly unzipped files. FunStickerNotSupportedException is reported as it is, and
     * any other error is wrapped in ContentIssueException. The id is emitted anyway, so the
     * stage's toList completes.
     */
    public static SingleSource<String> onFunStickerPreloadFailed(ContentPreloader preloader, File downloadFilePath, final String componentId, Throwable throwable) throws Exception {
        FileUtils.deleteQuietly(downloadFilePath);
        Logger2.error("ContentPreloader", "preload fun sticker content failed, id=" + componentId, throwable);
        boolean notSupported = throwable instanceof FunStickerNotSupportedException;
        PerfectLib.InitErrorCollector issueListener = preloader.issueListener;
        if (notSupported) {
            issueListener.addError(componentId, throwable);
        } else {
            issueListener.addError(componentId, new ContentIssueException(throwable));
        }
        return Single.fromCallable(() -> failedFunStickerId(componentId));
    }

    public static String failedFunStickerId(String componentId) throws Exception {
        return componentId;
    }

    public static void logFunStickerDone() throws Exception {
        Logger2.info("ContentPreloader", "[preloadFunStickerContent] done");
    }

    /**
     * Reached only when reading or parsing the fun-sticker metadata fails, since per-template
     * errors resume earlier. Returns complete so the SKU stage runs.
     */
    public static CompletableSource handleFunStickerError(Throwable throwable) throws Exception {
        if (throwable instanceof FileNotFoundException) {
            Logger2.error("ContentPreloader", "preload fun sticker content error." + throwable);
        } else {
            Logger2.error("ContentPreloader", "preload fun sticker content error", throwable);
        }
        return Completable.complete();
    }
    // ***** [END] preload fun sticker *****

    // ***** [START] preload mapping table *****
    public static boolean isDefinedCategory(MakeupCategory category) throws Exception {
        return category != MakeupCategory.UNDEFINED;
    }

    /**
     * Emits one Pair of featureType and parsed result, or nothing. The file is
     * <mappingPath><featureType>.json. A missing or non-file entry gives an empty stream without
     * an error report, and a parse failure is logged and also becomes empty. The reader is opened
     * only when the Single runs.
     */
    public static ObservableSource<Pair> preloadFeatureMapping(final ContentPreloader preloader, final String featureType) throws Exception {
        final Callable<Reader> contentLoader;
        if (preloader.isLocalSource) {
            final File mapTableFile = new File(preloader.mappingPath, featureType + ".json");
            if (!mapTableFile.exists()) {
                Logger2.info("ContentPreloader", "Feature type \"" + featureType + "\" isn't existed.");
                return Observable.empty();
            }
            if (!mapTableFile.isFile()) {
                Logger2.info("ContentPreloader", "Mapping file isn't a file. path=" + mapTableFile);
                return Observable.empty();
            }
            contentLoader = () -> openFileReader(mapTableFile);
        } else {
            final String mapTablePath = preloader.mappingPath + featureType + ".json";
            // Asset mode probes existence by opening the asset once and closing it in finally,
            // then opens it again lazily for parsing.
            InputStream inputStream = null;
            try {
                inputStream = AssetLoader.openAsset(AppContext.getContext(), mapTablePath);
            } catch (Throwable e) {
                Logger2.info("ContentPreloader", "Mapping file isn't existed or isn't a file. path=" + mapTablePath);
                return Observable.empty();
            } finally {
                IoUtils.closeQuietly(inputStream);
            }
            contentLoader = () -> openAssetReader(mapTablePath);
        }
        return Single.fromCallable(() -> parseMappingFile(contentLoader, featureType))
                .toObservable()
                .onErrorResumeNext((Throwable throwable) -> handleMappingError(featureType, throwable));
    }

    public static ObservableSource<Pair> handleMappingError(String featureType, Throwable throwable) throws Exception {
        Logger2.error("ContentPreloader", "Preload mapping table failed. type=" + featureType, throwable);
        return Observable.empty();
    }

    /**
     * try-with-resources closes the reader even when Gson throws. The Pair carries the SkuResponse
     * result, keyed by the category name.
     */
    public static Pair parseMappingFile(Callable<Reader> contentLoader, String featureType) throws Exception {
        SkuResponse mappingFile;
        try (Reader contentReader = contentLoader.call()) {
            mappingFile = GsonHolder.gson.fromJson(contentReader, SkuResponse.class);
        }
        Logger2.info("ContentPreloader", "Feature type \"" + featureType + "\" mapping file preloaded.");
        return Pair.create(featureType, mappingFile.getResult());
    }

    /**
     * If creating the reader fails, whatever was opened is closed before the error is rethrown
     * unchecked.
     */
    public static Reader openFileReader(File file) throws Exception {
        FileReader reader = null;
        try {
            reader = new FileReader(file);
            return new BufferedReader(reader);
        } catch (Throwable e) {
            IoUtils.closeAll(reader);
            throw ExceptionWrapper.wrap(e);
        }
    }

    /**
     * Wraps the asset stream in an InputStreamReader without a charset, so the platform default is
     * used.
     */
    public static Reader openAssetReader(String filePath) throws Exception {
        InputStream stream = null;
        try {
            stream = AssetLoader.openAsset(AppContext.getContext(), filePath);
            return new BufferedReader(new InputStreamReader(stream));
        } catch (Throwable e) {
            IoUtils.closeQuietly(stream);
            throw ExceptionWrapper.wrap(e);
        }
    }
    // ***** [END] preload mapping table *****

    // ***** [START] preload Identification System template =====
    public static String[] listBuiltInFolder(final ContentPreloader preloader) throws Exception {
        final String[] children;
        if (preloader.isLocalSource) {
            children = new File(preloader.builtInPath).list();
        } else {
            children = AppContext.getContext().getAssets().list(preloader.builtInPath);
        }
        Objects.requireNonNull(children, "asset folder is invalid, path=" + preloader.builtInPath);
        return children;
    }

    /**
     * Keeps only the last name: "abc" stays "abc", and "x/abc" becomes "abc".
     */
    public static String fileName(String path) throws Exception {
        return new File(path).getName();
    }

    public static boolean isNotEmpty(String text) throws Exception {
        return !TextUtils.isEmpty(text);
    }

    /**
     * A filter with a side effect: an id found in either the pattern table or the template table
     * is marked preloaded and skipped.
     */
    public static boolean isIdSystemNotInDatabase(ContentPreloader preloader, String id) throws Exception {
        SQLiteDatabase db = YMKDatabase.getReadableDatabase();
        if (PatternInfoDao.getById(db, id) != null || TemplateDao.hasId(db, id)) {
            preloader.preloadedIds.add(id);
            Logger2.info("ContentPreloader", "[preloadIdSystemContent] pass already in database component, id=" + id);
            return false;
        }
        return true;
    }

    /**
     * Per-id errors are reported and replaced by the id, so one broken component does not stop the
     * others.
     */
    public static SingleSource<String> preloadIdSystem(final ContentPreloader preloader, final String componentId) throws Exception {
        return Single.fromCallable(() -> preloadIdSystemZip(preloader, componentId))
                .onErrorResumeNext(throwable -> onIdSystemFailed(preloader, componentId, throwable));
    }

    /**
     * For id "T1" the archive is <builtInPath>/T1/content.zip.
     */
    public static String preloadIdSystemZip(ContentPreloader preloader, String componentId) throws Exception {
        String idSystemZipPath = IoUtils.ensureTrailingSlash(preloader.builtInPath) + IoUtils.ensureTrailingSlash(componentId) + "content.zip";
        return preloader.preloadIdSystemContent(componentId, idSystemZipPath);
    }

    public static void logIdSystemDone() throws Exception {
        Logger2.info("ContentPreloader", "[preloadIdSystemContent] done");
    }

    /**
     * Reached only for stage-level failures such as an unlistable Built-in folder. Returning
     * complete lets the fun-sticker stage run.
     */
    public static CompletableSource handleIdSystemError(Throwable throwable) throws Exception {
        Logger2.error("ContentPreloader", "preload ID system content error", throwable);
        return Completable.complete();
    }

    public static SingleSource<String> onIdSystemFailed(final ContentPreloader preloader, final String id, final Throwable throwable) throws Exception {
        Logger2.error("ContentPreloader", "preload ID system content failed, id=" + id, throwable);
        preloader.issueListener.addError(id, new ContentIssueException(throwable));
        return Single.fromCallable(() -> failedIdSystemId(id));
    }

    public static String failedIdSystemId(String id) throws Exception {
        return id;
    }

    /**
     * Runs inside the transaction opened in preloadIdSystemContent: the parsed template is
     * inserted first, then an IdSystemInfo record with an empty list and 0L for the component.
     */
    public static void insertIdSystemTemplate(TemplateFactory.TemplateDataBuilder builder, String componentId) {
        TemplateFactory.insertTemplate(builder);
        TemplateDao.mergeAndReplace(YMKDatabase.getWritableDatabase(), new IdSystemInfo(componentId, Collections.<String>emptyList(), 0L));
    }

    /**
     * Shared by the built-in stage and the accessory and earring reload. The archive is unzipped
     * into the ID-system data folder under the component id, its makeup_template.xml is parsed
     * with BeautyConfig.DOWNLOAD, and the result is inserted in one transaction. The id is marked
     * preloaded only after all of this succeeds, and any earlier exception leaves it unmarked.
     */
    public final String preloadIdSystemContent(String componentId, String idSystemZipPath) throws IOException {
        Logger2.info("ContentPreloader", "[preloadIdSystemContent] copy component id=" + componentId);
        final File idSystemDownloadFileTarget = new File(StoragePaths.getIdSystemDataPath(), componentId);
        downloadFile(idSystemZipPath, idSystemDownloadFileTarget);
        Logger2.info("ContentPreloader", "[preloadIdSystemContent] unzip from " + idSystemZipPath);
        Logger2.info("ContentPreloader", "[preloadIdSystemContent] to " + idSystemDownloadFileTarget);
        Logger2.info("ContentPreloader", "[preloadIdSystemContent] parse and insert component id=" + componentId);
        String directoryPath = IoUtils.ensureTrailingSlash(idSystemDownloadFileTarget.getAbsolutePath());

        final TemplateFactory.TemplateDataBuilder builder = TemplateFactory.parseTemplate(directoryPath, "makeup_template.xml", BeautyConfig.DOWNLOAD);
        DbUtils.runTaskInTransaction(YMKDatabase.getWritableDatabase(), () -> insertIdSystemTemplate(builder, componentId));
        preloadedIds.add(componentId);
        return componentId;
    }
    // ***** [END] preload Identification System template =====

    public final String readFileText(final String filePath) throws IOException {
        // In local mode a missing file throws FileNotFoundException from FileInputStream, which
        // the stage handlers log in a single line.
        return FileUtils.readText(isLocalSource ? new FileInputStream(filePath) : AssetLoader.openAsset(AppContext.getContext(), filePath));
    }

    // Unzips the component archive from the local folder or the assets into the target.
    public final void downloadFile(String remotePath, File localFile) throws IOException {
        if (isLocalSource) {
            File remoteFile = new File(remotePath);
            ZipUnzipper.unzipFile(remoteFile, localFile);
            return;
        }
        // Asset archives are unzipped straight from the stream, so nothing is copied to disk
        // first.
        ZipUnzipper.unzipStream(AssetLoader.openAsset(AppContext.getContext(), remotePath), localFile);
    }

    /**
     * Every stage after the first is created lazily through fromCallable or defer inside andThen.
     * Each one therefore reads its files only after the previous stage completes, which lets the
     * SKU checks see the ids added by the ID-system stage. toList().ignoreElement() makes each
     * stage wait for all of its items. The mapping tables are read in enum order with concatMap,
     * and ProductMappingUtility.updateProductMappings gets the collected pairs once every category
     * has been tried.
     */
    public static CompletableSource preloadAll(final ContentPreloader preloader) throws Exception {
        return Observable.fromCallable(() -> listBuiltInFolder(preloader))
                .flatMapIterable(Arrays::asList)
                .map(ContentPreloader::fileName)
                .filter(ContentPreloader::isNotEmpty)
                .filter(id -> isIdSystemNotInDatabase(preloader, id))
                .flatMapSingle(id -> preloadIdSystem(preloader, id))
                .toList()
                .ignoreElement()
                .doOnComplete(ContentPreloader::logIdSystemDone)
                .onErrorResumeNext(ContentPreloader::handleIdSystemError)
                .andThen(Observable.fromCallable(() -> readFunStickerTemplates(preloader))
                        .flatMapIterable(Functions.<Collection<FunStickerMetadata.FunStickerMetadataTemplate>>identity())
                        .filter(ContentPreloader::hasTemplateGuid)
                        .filter(template -> isFunStickerNotInDatabase(preloader, template))
                        .flatMapSingle(template -> preloadFunSticker(preloader, template))
                        .toList()
                        .ignoreElement()
                        .doOnComplete(ContentPreloader::logFunStickerDone)
                        .onErrorResumeNext(ContentPreloader::handleFunStickerError))
                .andThen(Observable.defer(() -> preloadSkuList(preloader))
                        .flatMapSingle(sku -> preloadSku(preloader, sku))
                        .toList()
                        .doOnSuccess(ContentPreloader::logSkuPreloaded)
                        .ignoreElement()
                        .doOnComplete(ContentPreloader::logSkuComplete)
                        .onErrorResumeNext(ContentPreloader::handleSkuError))
                .andThen(Completable.defer(() -> preloadSkuSet(preloader))
                        .doOnComplete(ContentPreloader::logSkuSetComplete)
                        .onErrorResumeNext(ContentPreloader::handleSkuSetError))
                .andThen(Single.fromCallable(() -> readLookVersions(preloader))
                        .flatMapObservable(map -> preloadLooks(preloader, map))
                        .flatMapSingle(look -> preloadLookComponent(preloader, look))
                        .toList()
                        .doOnSuccess(ContentPreloader::logLookPreloaded)
                        .ignoreElement()
                        .doOnComplete(ContentPreloader::logLookComplete)
                        .onErrorResumeNext(ContentPreloader::handleLookError))
                .andThen(Observable.fromArray(MakeupCategory.values())
                        .filter(ContentPreloader::isDefinedCategory)
                        .map(category -> category.toString())
                        .concatMap(featureType -> preloadFeatureMapping(preloader, featureType))
                        .toList()
                        .doOnSuccess(ProductMappingUtility::updateProductMappings)
                        .ignoreElement());
    }

    /**
     * Completable.using uses System.nanoTime as the resource and logPreloadTotalTime as the
     * disposer, so each subscription times its own run.
     */
    @Keep
    public final Completable preload() {
        return Completable.using(() -> System.nanoTime(), startTime -> preloadAll(this), ContentPreloader::logPreloadTotalTime);
    }

    @Gsonlizable
    public static final class LookInfo {
        /**
         * Gson fills this from the "looks" array, matching JSON keys to the field names.
         */
        List<LookEntry> looks;

        @Gsonlizable
        public static final class LookEntry {
            String guid;
            /**
             * A JSON entry without makeupVer leaves 0, which fails the lower bound of 1 in
             * putIfVersionValid.
             */
            float makeupVer;
        }
    }

    @Gsonlizable
    public static final class SkuSetInfo {
        List<SkuSetEntry> skuSets;

        @Gsonlizable
        public static final class SkuSetEntry {
            String guid;
            /**
             * A missing makeupVer leaves 0, which is below 1 and makes preloadSkuSet skip every
             * set.
             */
            float makeupVer;
        }
    }

    @Gsonlizable
    public static final class SkuInfo2 {
        /**
         * Gson fills this from the "skus" array of SKU_info.json.
         */
        List<SkuEntry> skus;

        @Gsonlizable
        public static final class SkuEntry {
            String guid;
            float makeupVer;
            /**
             * Checked against the range 1 to 4; a missing value leaves 0, so the SKU is dropped.
             */
            float skuFormatVer;
        }
    }

    @Gsonlizable
    public static final class FunStickerMetadata {
        /**
         * The initializer gives an empty list when the class is built through its default
         * constructor, so a JSON without "templates" yields zero templates.
         */
        final List<FunStickerMetadataTemplate> templates = Collections.emptyList();

        @Gsonlizable
        public static final class FunStickerMetadataTemplate {
            final String guid;
            final String downloadURL;

            /**
             * Empty defaults are overwritten by Gson when the JSON has these fields. A template
             * left with an empty guid is filtered out by hasTemplateGuid.
             */
            public FunStickerMetadataTemplate() {
                guid = "";
                downloadURL = "";
            }
        }
    }
}
