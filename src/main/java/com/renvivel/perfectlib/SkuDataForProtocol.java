/*
 * Collects product (SKU) metadata into an in-memory set of templates, download tasks and
 * SKU-to-task links, tracks which SKUs still wait on which downloads, and writes the result to the
 * database. build walks each SkuMetadata. Background SKUs contribute the images of their style
 * payload. Other SKUs pass every item through the palette, pattern and color collectors and then
 * gather images. Each DownloadTask's getName is the key that ties it to SKUs: as tasks finish,
 * collectCompletedSkus reports SKUs whose last pending task is done, and removeSkusFor drops SKUs
 * tied to a failed task. persist then writes the surviving SKUs, backgrounds, templates, pattern
 * links and image records inside one transaction, holding the same lock the tracking methods use.
 */
package com.renvivel.perfectlib;

import response.StyleResponse;

import android.text.TextUtils;

import app.beauty.MakeupCategory;
import app.db.DbUtils;
import app.network.NetworkManager;
import app.network.StoragePaths;
import app.remote.fetch.IdListRequest;
import app.sku.SkuDbHelper;
import app.sku.SkuMetadata;
import app.sku2.FeatureTypeRegistry;
import app.sku2.SkuPaths;
import app.template.BeautyConfig;
import app.template.makeup.MakeupItem;
import app.template.makeup.PaletteData;
import app.template.makeup.ProductTemplate;
import app.texture.TextureMode;
import app.database.ImageItem;
import com.renvivel.common.network.DownloadJobBuilder;
import com.renvivel.common.network.NetworkTask2;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.network.Pair2;
import com.renvivel.perfectlib.exceptions.ContentIssueException;
import com.renvivel.perfectlib.exceptions.IdSystemDataNotFoundException;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImage;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageDao;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.persistence.database.ymk.background.BackgroundInfo;
import com.renvivel.perfectlib.persistence.database.ymk.background.BackgroundInfoDao;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.IdSystemDataHelper;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.ResourceDownloadTask;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.TaskConfig;
import com.renvivel.perfectlib.persistence.template.IdSystemInfo;
import com.renvivel.perfectlib.persistence.template.PatternRecord;
import com.renvivel.perfectlib.persistence.template.SkuList;
import com.renvivel.perfectlib.persistence.template.SkuTemplate;
import com.renvivel.perfectlib.persistence.template.TemplateBeautyModeChecker;
import com.renvivel.perfectlib.persistence.template.TemplateFactory;
import com.renvivel.perfectlib.persistence.template.TemplateHelper;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import database2.TemplateDao;
import download.FileDownloader;
import json.GsonHolder;
import sdk.init.InitProviders;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import app.prefs.Logger2;
import app.prefs.ExceptionWrapper;
import app.prefs.CollectionUtils;
import app.prefs.FileUtils;
import com.renvivel.thirdparty.io.reactivex.Completable;
import com.renvivel.thirdparty.io.reactivex.CompletableSource;
import com.renvivel.thirdparty.io.reactivex.Flowable;
import com.renvivel.thirdparty.io.reactivex.Single;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;
import com.renvivel.thirdparty.io.reactivex.functions.Action;
import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.com.google.common.base.Preconditions;
import com.renvivel.thirdparty.com.google.common.collect.Multimap;
import com.renvivel.thirdparty.com.google.common.collect.SetMultimap;
import com.renvivel.thirdparty.com.google.common.collect.ArrayListMultimap;
import com.renvivel.thirdparty.com.google.common.collect.HashMultimap;
import com.renvivel.thirdparty.com.google.common.collect.FluentIterable;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import com.renvivel.thirdparty.com.google.common.collect.Sets;
import com.renvivel.thirdparty.com.google.common.io.Closeables;
import com.zendevia.gson.JsonObject;

public final class SkuDataForProtocol
{
    /**
     * Times a step of the collect and insert work and logs it; one created disabled does nothing.
     */
    public static final class Stopwatch
    {
        /**
         * When false, spans still record a start time but close logs nothing, so a disabled
         * stopwatch costs only a nanoTime read per span.
         */
        public final boolean enabled;
        public final String name;

        public Stopwatch(final boolean enabled, final String name)
        {
            this.enabled = enabled;
            this.name = name;
        }

        /**
         * Always returns a new Stopwatch whatever the flag is; the flag decides only whether its
         * spans log.
         */
        public static Stopwatch createIfEnabled(final boolean enabled, final String name)
        {
            return new Stopwatch(enabled, name);
        }

        /**
         * The span captures System.nanoTime now; nothing is logged until close is called on it.
         */
        public Span newSpan()
        {
            return new Span(this, System.nanoTime());
        }

        public static final class Span
        {
            public final Stopwatch owner;
            public final long start;

            public Span(final Stopwatch owner, final long start)
            {
                this.owner = owner;
                this.start = start;
            }

            /**
             * Elapsed time is nanoseconds divided by 1,000,000 with integer division: a start of
             * 1,000,000,000 and an end of 1,250,000,000 logs "took 250 ms", and 999,999 ns logs 0
             * ms. The span keeps no closed state, so a second close logs again with a larger time.
             */
            public void close()
            {
                if (owner.enabled)
                {
                    Logger2.debug("Stopwatch", owner.name + " took " + (System.nanoTime() - start) / 1000000L + " ms");
                }
            }
        }
    }

    /**
     * Every stopwatch here is created disabled, so their spans log nothing; COLLECT_DATA times the
     * whole of build.
     */
    public static final Stopwatch COLLECT_DATA = Stopwatch.createIfEnabled(false, "SkuDataForProtocol::collectData");

    /**
     * INSERT_TOTAL spans persist, including any wait for the lock. The numbered ones time
     * flushToDatabase's stages in order: 1 SKU deletion, 2 backgrounds, 3 templates, 4 pattern
     * links and 5 images. 6 times the whole flush and 7 the transaction call in persist.
     */
    public static final Stopwatch INSERT_TOTAL = Stopwatch.createIfEnabled(false, "SkuDataForProtocol::insertToDb::total");
    public static final Stopwatch INSERT_SKUS = Stopwatch.createIfEnabled(false, "SkuDataForProtocol::insertToDb::1");
    public static final Stopwatch INSERT_BACKGROUNDS = Stopwatch.createIfEnabled(false, "SkuDataForProtocol::insertToDb::2");
    public static final Stopwatch INSERT_TEMPLATES = Stopwatch.createIfEnabled(false, "SkuDataForProtocol::insertToDb::3");
    public static final Stopwatch INSERT_PATTERN_IDS = Stopwatch.createIfEnabled(false, "SkuDataForProtocol::insertToDb::4");
    public static final Stopwatch INSERT_IMAGES = Stopwatch.createIfEnabled(false, "SkuDataForProtocol::insertToDb::5");
    public static final Stopwatch INSERT_ALL = Stopwatch.createIfEnabled(false, "SkuDataForProtocol::insertToDb::6");
    public static final Stopwatch INSERT_TRANSACTION = Stopwatch.createIfEnabled(false, "SkuDataForProtocol::insertToDb::7");

    /**
     * Downloads ID-system data for one template system item. Its name is the item's id, the same
     * key collectPalettes and collectPatterns put into guidToSku, so finishing it counts toward
     * those SKUs.
     */
    public static class IdcRequest implements DownloadTask
    {
        public TemplateFactory.SystemItem template;

        public IdcRequest(final TemplateFactory.SystemItem template)
        {
            this.template = template;
        }

        @Override
        public final Completable run(final String productId, final NetworkTaskManager.Priority priority, final DownloadTaskCancelable tracker)
        {
            // The single item is wrapped in a one-element set for the helper, and ignoreElement
            // drops the result so only completion or error reaches the caller.
            return
                IdSystemDataHelper.getDownloadIdSystemSingle(
                    Collections.singleton(template),
                    productId,
                    priority,
                    tracker
                ).ignoreElement();
        }

        @Override
        public final String getName()
        {
            return template.getId();
        }

        @Override
        public final String getDescription()
        {
            return "IDC";
        }

        @Override
        public final SkuDataForProtocol.TaskType getType()
        {
            return SkuDataForProtocol.TaskType.IDC;
        }
    }

    // Feature types whose items list extra pattern IDs outside of the item content.
    public static final List<String> ITEM_PATTERN_TYPES = Collections.singletonList(MakeupCategory.EARRINGS.toString());

    /**
     * Fetches a pattern's content ZIP by GUID and stores the template it yields. The one-argument
     * constructor leaves sku and pattern null and the two-argument one leaves pattern null.
     * collectPatterns passes a pattern only for watch, bracelet, ring and necklace SKUs, and only
     * those requests can take the rebuild branch in processDownloadedZip.
     */
    public static class IdcContentZipRequest implements DownloadTask
    {
        public String guid;
        public MakeupItem pattern;
        public SkuMetadata sku;

        public IdcContentZipRequest(final String guid)
        {
            this(guid, null, null);
        }

        public IdcContentZipRequest(final String guid, final SkuMetadata sku)
        {
            this(guid, sku, null);
        }

        public IdcContentZipRequest(final String guid, final SkuMetadata sku, final MakeupItem pattern)
        {
            this.guid = guid;
            this.pattern = pattern;
            this.sku = sku;
        }

        @Override
        public final Completable run(final String productId, final NetworkTaskManager.Priority priority, final DownloadTaskCancelable tracker)
        {
            // Looks the GUID up with an ID-list request at the given priority and hands the
            // response to fetchContentZip; an error from either step fails the returned
            // Completable.
            return
                new IdListRequest(Collections.singletonList(guid))
                    .setPriority(priority)
                    .execute()
                    .flatMapCompletable(response -> fetchContentZip(this, priority, tracker, productId, response));
        }

        public static CompletableSource fetchContentZip(
            final IdcContentZipRequest request,
            final NetworkTaskManager.Priority priority,
            final DownloadTaskCancelable tracker,
            final String productId,
            final TemplateHelper.TemplateResult response) throws Exception
        {
            // Only the first returned pattern is used. An empty list throws
            // IdSystemDataNotFoundException, which, thrown inside flatMapCompletable, becomes the
            // error of the request's Completable.
            final List<MakeupItem> patterns = response.getPatterns();
            if (patterns.isEmpty())
            {
                throw new IdSystemDataNotFoundException("Can't find pattern '" + request.guid + "'");
            }

            final MakeupItem pattern = patterns.get(0);
            if (TextUtils.isEmpty(pattern.attr_itemZIP))
            {
                throw new IdSystemDataNotFoundException("No content ZIP in pattern '" + request.guid + "'");
            }

            // The result of mkdirs is ignored. ensureDirectory checks afterwards, so an already
            // existing folder passes and a folder that could not be made throws IOException.
            final File folder = new File(StoragePaths.getIdSystemDataPath());
            folder.mkdirs();
            SkuDataForProtocol.ensureDirectory(folder);

            // The builder gets a temporary file named from the GUID, "_tmp_" and the current
            // nanoTime, so repeated attempts use different temporary names, and a destination file
            // named by the GUID alone.
            final NetworkTask2 download =
                new DownloadJobBuilder()
                    .setUri(NetworkManager.buildHeUri(pattern.attr_itemZIP))
                    .setPriority(priority)
                    .setFile(new File(StoragePaths.getIdSystemDataPath(), request.guid + "_tmp_" + System.nanoTime()))
                    .setDestFile(new File(StoragePaths.getIdSystemDataPath(), request.guid))
                    .build(InitProviders.getNetworkClient());
            // Registering the download with the tracker lets a cancel issued through the tracker
            // dispose this download.
            tracker.addDisposableList(Collections.singletonList(DownloadTaskCancelable.toDisposable(download)));
            // singleOrError expects exactly one emission from the download; none or several become
            // an error instead of reaching processDownloadedZip.
            return download.execute(null).singleOrError().flatMapCompletable(result -> processDownloadedZip(request, productId, priority, tracker, result));
        }

        @SuppressWarnings({"rawtypes", "unchecked"})
        public static CompletableSource processDownloadedZip(
            final IdcContentZipRequest request,
            final String productId,
            final NetworkTaskManager.Priority priority,
            final DownloadTaskCancelable tracker,
            final Pair2.KeyFilePair result) throws Exception
        {
            // The download result's value is used as the folder holding the content, and whether
            // makeup_template.xml exists in it picks the branch below.
            final File folder = result.getValue();
            final TemplateFactory.TemplateDataBuilder builder;
            // The template is rebuilt from metadata only when the XML is missing and the request
            // carries a pattern. In every other case, including a missing XML with no pattern,
            // parseTemplate reads the XML from the folder.
            if (!new File(folder.getAbsolutePath(), "makeup_template.xml").exists() && request.pattern != null)
            {
                Logger2.debug("SkuDataForProtocol", "xml file does not exist.");

                // Rebuild the pattern from the metadata, pointing it at the downloaded OBB file.
                final JsonObject node = GsonHolder.gson.toJsonTree(request.pattern).getAsJsonObject();
                // The JSON copy has its attr_guid overwritten with the pattern GUID, so the
                // rebuilt item carries the content GUID rather than the item GUID. attr_thumbnail
                // is written with the pattern's own thumbnail value.
                node.addProperty("attr_guid", request.pattern.attr_patternGuid);
                node.addProperty("attr_thumbnail", request.pattern.attr_thumbnail);
                // Only the first mask of the first pattern mask supplies the OBB path, resolved
                // inside the downloaded folder. An empty pattern_mask or mask list throws here.
                final String obbPath = request.pattern.pattern_mask.get(0).mask.get(0).attr_obb_path;
                final File obbFile = new File(folder, obbPath);
                final MakeupItem copy = GsonHolder.gson.fromJson(node, MakeupItem.class);
                // The thumbnail's download task is looked up by thumbnail file name among the
                // pattern files computed for the SKU from the rebuilt copy. It is null when the
                // thumbnail is not among them.
                final ResourceDownloadTask thumbnail = SkuDataForProtocol.getPatternFiles(request.sku, copy).get(request.pattern.attr_thumbnail);
                if (Objects.nonNull(thumbnail))
                {
                    // blockingAwait makes the thumbnail download finish on this thread before the
                    // template is filled. Its failure throws out of this method and so fails the
                    // content ZIP request. The completion action is empty.
                    new IdcFilesRequest(request.pattern.attr_patternGuid, Collections.singletonList(thumbnail), () -> { })
                        .run(productId, priority, tracker)
                        .blockingAwait();
                }

                final BeautyConfig source = BeautyConfig.DOWNLOAD;
                final String type = request.pattern.attr_type;
                // The template is filled with the DOWNLOAD config and the pattern's own type. The
                // TaskConfig maps the thumbnail name to its task, which may be null when none was
                // found.
                final TemplateFactory.TemplateData data =
                    copy.fillTemplateWith(
                        null,
                        source,
                        type,
                        TemplateFactory.TEMPLATE_SCALE,
                        new TaskConfig(Collections.singletonMap(request.pattern.attr_thumbnail, thumbnail)));
                // Effect paths come from the first effect info only; with no effect info,
                // iterator().next() throws NoSuchElementException.
                final List paths = data.effectInfos.iterator().next().getPaths();
                final Collection<PatternRecord> templatePatterns = new ArrayList<>();
                // Each pattern record is rebuilt with a copy of its mask paths, a single OBB path
                // pointing at the downloaded OBB file, and ext1 set to a copy of the effect paths.
                // For example, two records give two rebuilt records with the same OBB path.
                for (final PatternRecord templatePattern : data.patternRecords)
                {
                    final ArrayList maskPaths = new ArrayList<>(templatePattern.getMaskPaths());
                    final ArrayList effectPaths = new ArrayList<>(paths);
                    final List<String> obbPaths = new ArrayList<>();
                    obbPaths.add(obbFile.getAbsolutePath());
                    templatePatterns.add(
                        new PatternRecord.Builder(templatePattern)
                            .setMaskPaths(maskPaths)
                            .setObbPaths(obbPaths)
                            .setExt1(effectPaths)
                            .build());
                }
                // The rebuilt records replace the originals after the loop rather than during it,
                // so the collection being iterated is not changed mid-iteration.
                data.patternRecords.clear();
                data.patternRecords.addAll(templatePatterns);
                builder = new TemplateFactory.TemplateDataBuilder(data);
            }
            else
            {
                builder = TemplateFactory.parseTemplate(
                    folder.getAbsolutePath() + File.separator,
                    "makeup_template.xml",
                    BeautyConfig.DOWNLOAD);
            }

            // Inserting the template and recording the GUID are run together through
            // runTaskInTransaction on the writable database.
            DbUtils.runTaskInTransaction(YMKDatabase.getWritableDatabase(), () -> persistTemplate(request, builder));
            return Completable.complete();
        }

        public static void persistTemplate(final IdcContentZipRequest idcContentZipRequest, final TemplateFactory.TemplateDataBuilder builder)
        {
            TemplateFactory.insertTemplate(builder);
            // The GUID is recorded with an empty SKU list and 0, unlike flushToDatabase, which
            // records one SKU per pattern entry.
            TemplateDao.mergeAndReplace(YMKDatabase.getWritableDatabase(), new IdSystemInfo(idcContentZipRequest.guid, Collections.<String>emptyList(), 0L));
        }

        @Override
        public final String getName()
        {
            return guid;
        }

        @Override
        public final String getDescription()
        {
            return "IDC_CONTENT_ZIP";
        }

        @Override
        public final TaskType getType()
        {
            return TaskType.IDC;
        }
    }

    /**
     * Downloads one image URL. Its name is the URL itself, which is both the downloadImages key
     * and the guidToSku key used by build and collectImages.
     */
    public static class ImageRequest implements DownloadTask
    {
        public FileDownloader.Request source;
        public Consumer<File> task;

        public ImageRequest(final FileDownloader.Request source, final Consumer<File> task)
        {
            this.source = source;
            this.task = task;
        }

        @SuppressWarnings("rawtypes")
        public static File firstFile(final List list) throws Exception
        {
            return (File) list.get(0);
        }

        @Override
        public final Completable run(final String productId, final NetworkTaskManager.Priority priority, final DownloadTaskCancelable tracker)
        {
            // After a successful download the consumer receives the file; for tasks from
            // createImageTask it fills path and size on every builder of the URL. If the consumer
            // throws, the Completable errors.
            return
                FileDownloader.download(Collections.singletonList(source), priority, tracker)
                    .map(ImageRequest::firstFile)
                    .doOnSuccess(task)
                    .ignoreElement();
        }

        @Override
        public final String getName()
        {
            return source.url;
        }

        @Override
        public final String getDescription()
        {
            return "image";
        }

        @Override
        public final TaskType getType()
        {
            return TaskType.IMAGE;
        }
    }

    /**
     * Downloads a fixed collection of pattern resource files under one GUID and then runs the
     * given action. collectPatterns uses the action to build the SKU template once the files are
     * present.
     */
    public static class IdcFilesRequest implements DownloadTask
    {
        public String guid;
        public Collection<ResourceDownloadTask> collections;
        public Action pattern;

        public IdcFilesRequest(final String guid, final Collection<ResourceDownloadTask> paths, final Action pattern)
        {
            this.guid = guid;
            this.collections = paths;
            this.pattern = pattern;
        }

        /**
         * Builds the request for one resource under the request's GUID and expects exactly one
         * result from it.
         */
        public static Single<Pair2.KeyFilePair> download(final IdcFilesRequest r, final NetworkTaskManager.Priority priority, final ResourceDownloadTask type) throws Exception
        {
            return
                ResourceDownloadTask.createRequest(r.guid, type, priority)
                    .build(InitProviders.getNetworkClient())
                    .execute(null)
                    .singleOrError();
        }

        @Override
        public final Completable run(final String productId, final NetworkTaskManager.Priority priority, final DownloadTaskCancelable tracker)
        {
            // concatMapSingle downloads one file at a time in collection order, and toList waits
            // for all of them. The action runs only after every download succeeds, so any failure
            // skips it. An empty collection runs the action at once.
            return
                Flowable
                    .fromIterable(collections)
                    .concatMapSingle(
                        file -> download(this, priority, file)
                    )
                    .toList()
                    .ignoreElement()
                    .andThen(Completable.fromAction(pattern));
        }

        @Override
        public final String getName()
        {
            return guid;
        }

        @Override
        public final String getDescription()
        {
            return "IDC files";
        }

        @Override
        public final TaskType getType()
        {
            return TaskType.IDC_FILES;
        }
    }

    /**
     * IdcRequest and IdcContentZipRequest both report IDC, so the type alone does not tell them
     * apart.
     */
    public enum TaskType
    {
        IDC, IMAGE, IDC_FILES,
    }

    /**
     * getName is the key under which a task is linked to SKUs in skuToGuid and guidToSku and is
     * looked up by removeSkusFor and collectCompletedSkus. Two tasks with the same name therefore
     * share their SKU links.
     */
    public interface DownloadTask
    {
        Completable run(String productId, NetworkTaskManager.Priority priority, DownloadTaskCancelable tracker);

        String getName();

        String getDescription();

        TaskType getType();
    }

    /**
     * collectImageInfos calls it with an eyewear frame thumbnail URL and the image file path for
     * that URL, then reads the file's length right after the call.
     */
    @FunctionalInterface
    public interface FileCopyListener
    {
        void onFileCopied(String from, String to);
    }

    /**
     * Guards the maps in getSku, the tracking methods and persist; build fills a new instance
     * while holding it.
     */
    public final Object lock = new Object();
    /**
     * Accepted SKU ids in build order. flushToDatabase iterates it and skips ids no longer in
     * skuMap, so SKUs dropped by removeSkusFor stay queued but are not written.
     */
    public final Queue<String> skuIdQueue = new LinkedBlockingQueue<>();
    public final Map<String, SkuMetadata> skuMap = new ConcurrentHashMap<>();
    /**
     * A list multimap, so one SKU can hold several template builders and repeated puts of the same
     * builder are kept.
     */
    public final Multimap<String, TemplateFactory.TemplateDataBuilder> skuTemplates = ArrayListMultimap.create();
    /**
     * SKU to the names of download tasks it still waits on. collectCompletedSkus removes names
     * from it, and an emptied set marks the SKU complete.
     */
    public final SetMultimap<String, String> skuToGuid = HashMultimap.create();
    /**
     * Task name to the SKUs waiting on it. A set multimap, so linking the same pair twice is
     * stored once.
     */
    public final SetMultimap<String, String> guidToSku = HashMultimap.create();
    /**
     * Pattern or ID-system GUID to the SKUs using it, written as IdSystemInfo rows by
     * flushToDatabase. It plays no part in completion tracking.
     */
    public final Multimap<String, String> patternToSku = HashMultimap.create();
    /**
     * Keyed by background GUID, so a later metadata entry with the same GUID replaces an earlier
     * one.
     */
    public final Map<String, BackgroundInfo> backgroundInfos = new ConcurrentHashMap<>();
    /**
     * The task classes shown do not override equals, so membership is by identity and two tasks
     * with the same name are both kept. Deduplication happens through the guidToSku and
     * patternGuids checks before adding.
     */
    public final Set<DownloadTask> downloadTasks = Collections.newSetFromMap(new ConcurrentHashMap<>());
    /**
     * Read-only live view of downloadTasks; it reflects later additions.
     */
    public final Set<DownloadTask> downloadTasksView = Collections.unmodifiableSet(downloadTasks);
    /**
     * Image URL to the builders of its database rows. An ImageRequest's completion sets path and
     * size on every builder under its URL.
     */
    public final Multimap<String, DownloadImage.DownloadImageBuilder> downloadImages = ArrayListMultimap.create();
    /**
     * Content ZIP GUIDs already queued, so a GUID shared by several items or SKUs gets one
     * IdcContentZipRequest.
     */
    public final Set<String> patternGuids = Sets.newHashSet();
    /**
     * SKUs already reported by collectCompletedSkus, so each SKU is reported at most once.
     */
    public final Collection<String> completedSkus = new HashSet<>();

    /**
     * Create {@link SkuDataForProtocol} from {@link SkuMetadata}.
     */
    public static SkuDataForProtocol create(
        final Iterable<SkuMetadata> metadatas,
        final Configuration.ImageSource imageSource
    )
    {
        // Without a productId or callback, collectImageInfos neither copies room images nor calls
        // back for eyewear thumbnails, so builders carry only URLs.
        return build(metadatas, imageSource, null, null);
    }

    public static SkuDataForProtocol create(
        final Iterable<SkuMetadata> metadatas,
        final Configuration.ImageSource imageSource,
        final String productId,
        final SkuDataForProtocol.FileCopyListener callback
    )
    {
        return build(metadatas, imageSource, productId, callback);
    }

    public final void persist()
    {
        // The outer span includes time spent waiting for the lock; the inner span covers only the
        // transaction.
        final Stopwatch.Span outer = INSERT_TOTAL.newSpan();
        synchronized (lock)
        {
            final Stopwatch.Span span = INSERT_TRANSACTION.newSpan();
            // Flushing under the lock keeps removeSkusFor and collectCompletedSkus from changing
            // the maps while they are written.
            DbUtils.runTaskInTransaction(YMKDatabase.getWritableDatabase(), () -> flushToDatabase(this));
            span.close();
        }
        outer.close();
    }

    public final SkuMetadata getSku(final String skuId)
    {
        // Returns null for an id never accepted or one dropped by removeSkusFor.
        synchronized (lock)
        {
            return skuMap.get(skuId);
        }
    }

    public final List<String> getSkusWithoutComponents()
    {
        // Lists SKUs with no pending task names. For example, a background SKU whose image URLs
        // are all already in the database gets no links and is listed here at once.
        synchronized (lock)
        {
            final List<String> skusWithoutComponent = new ArrayList<>();
            final Map<String, Collection<String>> v1 = skuToGuid.asMap();
            for (final String skuId : skuMap.keySet())
            {
                final Collection<String> guids = v1.get(skuId);
                if (CollectionUtils.isEmpty(guids))
                {
                    skusWithoutComponent.add(skuId);
                    Logger2.debug("SkuDataForProtocol", "SKU contains no DownloadComponent. skuGuid=" + skuId);
                }
            }
            return skusWithoutComponent;
        }
    }

    public final List<String> removeSkusFor(final DownloadTask downloadTask)
    {
        synchronized (lock)
        {
            // guidToSku.removeAll returns the SKUs that were linked to the task and unlinks them
            // in one step; the result is copied into an immutable list before the loop.
            final List<String> v1 = FluentIterable.from(CollectionUtils.emptyIfNull(guidToSku.removeAll(downloadTask.getName()))).toList();
            for (final String skuId : v1)
            {
                // Dropping each SKU's links, templates and metadata keeps persist from writing it.
                // guidToSku entries of its other tasks remain, and collectCompletedSkus skips
                // them.
                skuToGuid.removeAll(skuId);
                skuTemplates.removeAll(skuId);
                skuMap.remove(skuId);
            }
            return v1;
        }
    }

    public final List<String> collectCompletedSkus(final DownloadTask task)
    {
        synchronized (lock)
        {
            final String guid = task.getName();
            final List<String> mmm = new ArrayList<>();
            // Removing the task's reverse entry first means a second call for the same task finds
            // no SKUs and returns an empty list.
            final Collection<String> skuGuids = guidToSku.removeAll(guid);
            for (final String skuId : FluentIterable.from(CollectionUtils.emptyIfNull(skuGuids)).toList())
            {
                // Example: SKU S waits on tasks A and B. Finishing A leaves S with {B}, so nothing
                // is returned. Finishing B empties the set, so S is recorded and returned once.
                if (completedSkus.contains(skuId))
                {
                    continue;
                }

                // A SKU dropped by removeSkusFor no longer has this task in its component set and
                // is skipped.
                final Set<String> components = skuToGuid.get(skuId);
                // skuToGuid.get returns a live view, so removing the name from it updates the
                // multimap itself.
                if (!components.remove(guid))
                {
                    continue;
                }
                if (components.isEmpty())
                {
                    completedSkus.add(skuId);
                    mmm.add(skuId);
                }
            }
            return mmm;
        }
    }

    /**
     * Runs outside the lock and opens no transaction of its own; flushToDatabase performs the same
     * inserts inside persist's transaction.
     */
    public final void saveBackgroundInfos()
    {
        for (final BackgroundInfo backgroundInfo : backgroundInfos.values())
        {
            BackgroundInfoDao.INSTANCE.insertOrReplace(YMKDatabase.getWritableDatabase(), backgroundInfo);
        }
    }

    /**
     * Each builder is built at call time, so it includes any path and size that completed
     * downloads have set so far. Like saveBackgroundInfos, it takes no lock.
     */
    public final void saveImageInfos()
    {
        for (final DownloadImage.DownloadImageBuilder imageBuilder : downloadImages.values())
        {
            DownloadImageDao.INSTANCE.insertOrReplace(YMKDatabase.getWritableDatabase(), imageBuilder.build());
        }
    }

    /**
     * Called by persist inside a transaction. The order is: delete existing SKU data, then insert
     * backgrounds, templates, pattern links and images, so a SKU's old rows are gone before its
     * new templates go in.
     */
    public static void flushToDatabase(final SkuDataForProtocol skuData)
    {
        final Stopwatch.Span te2 = INSERT_ALL.newSpan();
        final Stopwatch.Span span1 = INSERT_SKUS.newSpan();
        // Only SKUs still in skuMap are touched; each has its stored SKU and items deleted and its
        // usage recorded with the feature type registry.
        for (final String skuId : skuData.skuIdQueue)
        {
            final SkuMetadata sku = skuData.skuMap.get(skuId);
            if (sku != null)
            {
                SkuDbHelper.deleteSkuWithItems(YMKDatabase.getWritableDatabase(), sku);
                FeatureTypeRegistry.recordSkuUsage(sku);
            }
        }
        span1.close();

        final Stopwatch.Span span2 = INSERT_BACKGROUNDS.newSpan();
        for (final BackgroundInfo backgroundInfo : skuData.backgroundInfos.values())
        {
            BackgroundInfoDao.INSTANCE.insertOrReplace(YMKDatabase.getWritableDatabase(), backgroundInfo);
        }
        span2.close();

        final Stopwatch.Span span3 = INSERT_TEMPLATES.newSpan();
        // Templates of SKUs dropped by removeSkusFor were removed from skuTemplates and so are not
        // inserted.
        for (final TemplateFactory.TemplateDataBuilder builder : skuData.skuTemplates.values())
        {
            TemplateFactory.insertTemplate(builder);
        }
        span3.close();

        final Stopwatch.Span span4 = INSERT_PATTERN_IDS.newSpan();
        // One IdSystemInfo per pattern and SKU pair: a pattern P used by SKUs S1 and S2 gives two
        // mergeAndReplace calls, each carrying one SKU.
        for (final Map.Entry<String, String> entry : skuData.patternToSku.entries())
        {
            TemplateDao.mergeAndReplace(YMKDatabase.getWritableDatabase(), new IdSystemInfo(entry.getKey(), Collections.singletonList(entry.getValue()), 0L));
        }
        span4.close();

        final Stopwatch.Span span5 = INSERT_IMAGES.newSpan();
        // Builders are built now, so images whose downloads completed carry their path and size,
        // while the others carry only what collection set.
        for (final DownloadImage.DownloadImageBuilder imageBuilder : skuData.downloadImages.values())
        {
            DownloadImageDao.INSTANCE.insertOrReplace(YMKDatabase.getWritableDatabase(), imageBuilder.build());
        }
        span5.close();

        te2.close();
    }

    /**
     * Throws ContentIssueException for a non-background SKU with no usable content, discarding the
     * whole batch. Collector errors wrapped by ExceptionWrapper also propagate.
     */
    public static SkuDataForProtocol build(
        final Iterable<SkuMetadata> metadatas,
        final Configuration.ImageSource imageSource,
        final String productId,
        final SkuDataForProtocol.FileCopyListener callback)
    {
        final Stopwatch.Span span = COLLECT_DATA.newSpan();
        final SkuDataForProtocol skuData = new SkuDataForProtocol();
        synchronized (skuData.lock)
        {
            for (final SkuMetadata metadata : metadatas)
            {
                final String skuId = metadata.skuGUID;
                boolean valid = false;
                // A SKU with background info takes the background branch only; its items are not
                // collected.
                if (metadata.backgroundInfo != null)
                {
                    // Background products download the images referenced by their style payload.
                    String bgUrl;
                    String fgUrl;

                    final String payload = metadata.backgroundInfo.payload;

                    // A null payload adds no images, but the background info is still stored and
                    // the SKU still queued.
                    if (payload != null)
                    {
                        final StyleResponse.StylePayload stylePayload =
                            GsonHolder.gson.fromJson(payload, StyleResponse.StylePayload.class);
                        final Collection<String> urls = new ArrayList<>();
                        // URLs are gathered in the order thumbnail, first background image, first
                        // foreground image, skipping empty ones. The background and foreground
                        // lists must each have an entry, because get(0) on an empty list throws.
                        if (!TextUtils.isEmpty(stylePayload.data.thumbnail))
                        {
                            urls.add(stylePayload.data.thumbnail);
                        }

                        bgUrl = stylePayload.makeup.background.get(0).imageUrl;
                        if (!TextUtils.isEmpty(bgUrl))
                        {
                            urls.add(bgUrl);
                        }
                        fgUrl = stylePayload.makeup.foreground.get(0).imageUrl;
                        if (!TextUtils.isEmpty(fgUrl))
                        {
                            urls.add(fgUrl);}

                        for (final String url : urls)
                        {
                            final DownloadImage.DownloadImageBuilder imageBuilder =
                                new DownloadImage.DownloadImageBuilder()
                                    .setUrl(url)
                                    .setReferenceId(metadata.skuGUID)
                                    .setType(DownloadImageDao.DownloadImageType.SKU);
                            // A URL gets a download task only when the database has no row for it
                            // and no SKU in this build has already linked the same URL. In this
                            // branch the builder is stored only with a new task, unlike
                            // collectImages, which always stores builders.
                            final List<DownloadImage> found = DownloadImageDao.INSTANCE.queryByUrl(YMKDatabase.getReadableDatabase(), url);
                            // The task is created before the check so its name, the URL, can be
                            // tested; it is dropped when not used.
                            final DownloadTask imageTask = createImageTask(skuData, url);
                            if (found.isEmpty() && !skuData.guidToSku.containsKey(imageTask.getName()))
                            {
                                skuData.skuToGuid.put(metadata.skuGUID, imageTask.getName());
                                skuData.guidToSku.put(imageTask.getName(), metadata.skuGUID);
                                skuData.downloadTasks.add(imageTask);
                                skuData.downloadImages.putAll(url, Collections.singletonList(imageBuilder));
                            }
                        }
                    }

                    skuData.backgroundInfos.put(metadata.backgroundInfo.guid, metadata.backgroundInfo);

                    // Background SKUs are accepted without any validity check.
                    skuData.skuIdQueue.add(skuId);
                    skuData.skuMap.put(skuId, metadata);
                }
                else
                {
                    for (final SkuMetadata.Item item : metadata.items)
                    {
                        // Each collector's result is taken before the OR, so all three run for
                        // every item even after an earlier one has succeeded.
                        final boolean v1 = collectPalettes(skuData, metadata, item);
                        final boolean v2 = collectPatterns(skuData, metadata, item);
                        final boolean v3 = collectColors(skuData, metadata, item);
                        if (v1 || v2 || v3)
                        {
                            valid = true;
                        }
                    }

                    // Images are collected before the validity check. An invalid SKU then throws
                    // out of build, so the partly filled object is never returned.
                    collectImages(skuData, metadata, imageSource, productId, callback);

                    if (!valid)
                    {
                        // Thrown when no item yields a palette template, a pattern or a color
                        // template, including metadata with no items.
                        throw new ContentIssueException("Invalid metadata for product ID=" + skuId);
                    }

                    // Indicate that this metadata contains valid data.
                    skuData.skuIdQueue.add(skuId);
                    skuData.skuMap.put(skuId, metadata);
                }
            }
        }
        span.close();
        return skuData;
    }

    /**
     * Reads a downloaded eye-contact template to learn where each pattern's thumbnail and mask
     * files sit in the folder. It copies them to the paths the SKU's resource tasks expect and
     * then builds the SKU templates from those paths. Any parse failure is wrapped and thrown.
     */
    public static void collectEyeContact(final SkuMetadata metadata, final SkuDataForProtocol skuData, final File folder) throws IOException
    {
        final Map<String, String> thumbnailMap = new HashMap<>();
        final Map<String, Map<String, String>> maskMap = new HashMap<>();

        try (final InputStream fis = new FileInputStream(new File(folder, "makeup_template.xml")))
        {
            final Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(fis);
            document.getDocumentElement().normalize();
            // Walks the first makeup, then the first eye_contact, then the first patterns element,
            // and takes every pattern under it. A missing element makes item(0) null, and the
            // resulting NullPointerException is wrapped by the catch below.
            final NodeList patternList =
                    ((Element) ((Element) ((Element) document.getElementsByTagName("makeup").item(0))
                                              .getElementsByTagName("eye_contact").item(0))
                                       .getElementsByTagName("patterns").item(0))
                            .getElementsByTagName("pattern");
            for (int i = 0; i < patternList.getLength(); i++)
            {
                final Element patternElement = (Element) patternList.item(i);
                final String patternGuid = patternElement.getAttribute("guid");
                thumbnailMap.put(patternGuid, patternElement.getAttribute("thumbnail"));
                // Only the first pattern_mask and its first mask are read per pattern.
                final Element maskTag =
                        (Element) ((Element) patternElement.getElementsByTagName("pattern_mask").item(0))
                                          .getElementsByTagName("mask").item(0);
                final Map<String, String> attributes = new HashMap<>();
                putAttribute(maskTag, attributes, "src");
                putAttribute(maskTag, attributes, "imagesrc");
                maskMap.put(patternGuid, attributes);
            }
        }
        catch (final Throwable e)
        {
            throw ExceptionWrapper.wrap(e);
        }

        for (final SkuMetadata.Item item : metadata.items)
        {
            // A null pattern list is treated as empty.
            for (final MakeupItem pattern : CollectionUtils.nullToEmpty(item.info.itemContent.patterns))
            {
                final String patternGuid = pattern.attr_guid;
                final Map<String, ResourceDownloadTask> sources = getPatternFileMap(metadata, pattern);
                // Copies the thumbnail the XML names into the location of the resource task
                // registered for the metadata's thumbnail file name.
                copyPatternFile(folder, patternGuid,
                        pattern.attr_thumbnail,
                        thumbnailMap.get(patternGuid), sources);

                // A metadata pattern with no matching GUID in the XML throws NullPointerException
                // here, after its thumbnail has already been copied.
                final Map<String, String> map = Objects.requireNonNull(maskMap.get(patternGuid));
                final MakeupItem.MaskEntry mask = pattern.pattern_mask.get(0).mask.get(0);
                copyPatternFile(folder, patternGuid, mask.attr_src, map.get("src"), sources);
                copyPatternFile(folder, patternGuid, mask.attr_imagesrc, map.get("imagesrc"), sources);
                // The template is built with the same sources map, so its paths resolve to the
                // files just copied.
                buildTemplate(skuData, metadata, pattern, sources);
            }
        }
    }

    /**
     * Same flow as collectEyeContact for eyewear: reads the eye_wear patterns and the six
     * cube-eyewear mask attributes, copies each named file into place, then builds the templates.
     */
    public static void collectEyewearPatterns(final SkuMetadata metadata, final SkuDataForProtocol skuData, final File folder) throws IOException
    {
        final Map<String, Map<String, String>> maskMap = new HashMap<>();

        InputStream inputStream = null;
        try
        {
            inputStream = new FileInputStream(new File(folder, "makeup_template.xml"));
            final Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputStream);
            document.getDocumentElement().normalize();
            final NodeList patternList =
                    ((Element) ((Element) ((Element) document.getElementsByTagName("makeup").item(0))
                                              .getElementsByTagName("eye_wear").item(0))
                                       .getElementsByTagName("patterns").item(0))
                            .getElementsByTagName("pattern");
            for (int i = 0; i < patternList.getLength(); i++)
            {
                final Element patternElement = (Element) patternList.item(i);
                final String patternGuid = patternElement.getAttribute("guid");
                final Element maskTag =
                        (Element) ((Element) patternElement.getElementsByTagName("pattern_mask_cube_eyewear").item(0))
                                          .getElementsByTagName("mask").item(0);
                final Map<String, String> attributes = new HashMap<>();
                putAttribute(maskTag, attributes, "front_src");
                putAttribute(maskTag, attributes, "left_src");
                putAttribute(maskTag, attributes, "right_src");
                putAttribute(maskTag, attributes, "env_region_src");
                putAttribute(maskTag, attributes, "env_map_src");
                putAttribute(maskTag, attributes, "env_frame_src");
                maskMap.put(patternGuid, attributes);
            }
        }
        catch (final Throwable e)
        {
            throw ExceptionWrapper.wrap(e);
        }
        finally {
            // The stream is closed in finally whether or not parsing failed, and errors while
            // closing are ignored.
            Closeables.closeQuietly(inputStream);
        }

        for (final SkuMetadata.Item item : metadata.items)
        {
            for (MakeupItem pattern : CollectionUtils.nullToEmpty(item.info.itemContent.patterns))
            {
                final String patternGuid = pattern.attr_guid;
                final Map<String, ResourceDownloadTask> sources = getPatternFileMap(metadata, pattern);
                final Map<String, String> map = Objects.requireNonNull(maskMap.get(patternGuid));
                // Only the first entry of the first cube-eyewear mask supplies the six file names.
                final MakeupItem.MaskParams params = pattern.pattern_mask_cube_eyewear.get(0).getEntry(0);
                copyPatternFile(folder, patternGuid, params.getString("front_src"),      map.get("front_src"), sources);
                copyPatternFile(folder, patternGuid, params.getString("left_src"),       map.get("left_src"), sources);
                copyPatternFile(folder, patternGuid, params.getString("right_src"),      map.get("right_src"), sources);
                copyPatternFile(folder, patternGuid, params.getString("env_region_src"), map.get("env_region_src"), sources);
                copyPatternFile(folder, patternGuid, params.getString("env_map_src"),    map.get("env_map_src"), sources);
                copyPatternFile(folder, patternGuid, params.getString("env_frame_src"),  map.get("env_frame_src"), sources);
                buildTemplate(skuData, metadata, pattern, sources);
            }
        }
    }

    public static void putAttribute(
            final Element element, final Map<String, String> map, final String key)
    {
        // DOM getAttribute returns an empty string for a missing attribute, so missing and empty
        // values are both left out, and later map lookups return null for them.
        final String value = element.getAttribute(key);
        if (!TextUtils.isEmpty(value))
        {
            map.put(key, value);
        }
    }

    /**
     * Used as the IdcFilesRequest completion action in collectPatterns, so the template is built
     * only after the pattern files are downloaded.
     */
    public static void buildTemplateUnchecked(final SkuDataForProtocol skuData, final SkuMetadata sku, final MakeupItem pattern, final Map<String, ResourceDownloadTask> sources) throws Exception
    {
        buildTemplate(skuData, sku, pattern, sources);
    }

    /**
     * Adds one template builder for the SKU per call, filled with the SKU config and the sources
     * map; any failure is wrapped and rethrown.
     */
    public static void buildTemplate(
        final SkuDataForProtocol skuData, final SkuMetadata metadata, final MakeupItem pattern,
        final Map<String, ResourceDownloadTask> sources)
    {
        try
        {
            final TemplateFactory.TemplateData result =
                    pattern.fillTemplateWith(null,
                            BeautyConfig.SKU,
                            metadata.type,
                            TemplateFactory.TEMPLATE_SCALE,
                            new TaskConfig(sources));
            skuData.skuTemplates.put(metadata.skuGUID, new TemplateFactory.TemplateDataBuilder(result));
        }
        catch (final Throwable e)
        {
            throw ExceptionWrapper.wrap(e);
        }
    }

    public static void copyPatternFile(
        final File sourceFolder,
        final String patternGuid,
        final String fileName,
        final String sourcePath,
        final Map<String, ResourceDownloadTask> sources) throws IOException
    {
        // An empty file name means the metadata names no such file, and nothing is copied. With a
        // non-empty name but a null sourcePath, the File(File, String) constructor throws
        // NullPointerException.
        if (!TextUtils.isEmpty(fileName))
        {
            final File sourceFile = new File(sourceFolder, sourcePath);
            // The target is the path resolved for the resource task registered under this file
            // name for the pattern GUID.
            final String targetPath = ResourceDownloadTask.resolveFile(patternGuid, sources.get(fileName));
            FileUtils.copyFile(sourceFile, new File(targetPath));
        }
    }

    public static void collectImages(
            final SkuDataForProtocol skuData,
            final SkuMetadata metadata,
            final Configuration.ImageSource imageSource,
            final String productId,
            final SkuDataForProtocol.FileCopyListener callback)
    {
        // With file images, a download task is linked only for URLs with no database row and no
        // existing link in this build. Builders are stored for every URL regardless, so
        // flushToDatabase insert-or-replaces rows even for URLs already stored.
        if (imageSource == Configuration.ImageSource.FILE)
        {
            final Multimap<String, DownloadImage.DownloadImageBuilder> imageBuilders = collectImageInfos(metadata, productId, callback);
            for (final String key : imageBuilders.keySet())
            {
                final Collection<DownloadImage.DownloadImageBuilder> builders = imageBuilders.get(key);
                final List<DownloadImage> found = DownloadImageDao.INSTANCE.queryByUrl(YMKDatabase.getReadableDatabase(), key);
                final DownloadTask task = createImageTask(skuData, key);
                if (found.isEmpty() && !skuData.guidToSku.containsKey(task.getName()))
                {
                    skuData.skuToGuid.put(metadata.skuGUID, task.getName());
                    skuData.guidToSku.put(task.getName(), metadata.skuGUID);
                    skuData.downloadTasks.add(task);
                }

                skuData.downloadImages.putAll(key, builders);
            }
        }
        else
        {
            // Other image sources store the builders only; no download task is made and the SKU is
            // not linked to any image.
            for (final Map.Entry<String, DownloadImage.DownloadImageBuilder> entry : collectImageInfos(metadata, productId, callback).entries())
            {
                skuData.downloadImages.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public static Multimap<String, DownloadImage.DownloadImageBuilder> collectImageInfos(
            final SkuMetadata metadata,
            final String productId,
            final SkuDataForProtocol.FileCopyListener callback)
    {
        // With a productId, it is the folder the room images were unpacked to.
        final String roomFolder = productId;
        final Multimap<String, DownloadImage.DownloadImageBuilder> imageBuilders = ArrayListMultimap.create();
        // Each room entry is converted back to JSON and read as a SkuList.
        for (final Object room : metadata.info.room.skus) {
            // The room section is kept as plain JSON in the metadata model.
            final SkuList skuList = GsonHolder.gson.fromJson(GsonHolder.gson.toJsonTree(room), SkuList.class);
            for (final SkuTemplate template : skuList.sku) {
                for (final ImageItem item : template.image) {
                    final String url = item.attr_path;
                    // An image with no path is skipped entirely.
                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }

                    final DownloadImage.DownloadImageBuilder imageBuilder =
                        new DownloadImage.DownloadImageBuilder()
                            .setUrl(url)
                            .setReferenceId(metadata.skuGUID)
                            .setType(DownloadImageDao.DownloadImageType.SKU);
                    if (roomFolder != null) {
                        final String name = item.attr_name;
                        // With a room folder, an image with no name is skipped altogether and gets
                        // no builder, not even one for downloading.
                        if (name == null) {
                            continue;
                        }

                        final String path;
                        // Recognized names map to paths in the room folder; item_thumbnail comes
                        // from the matching SKU item. Any other name gives an empty path, so only
                        // a plain builder is stored.
                        switch (name) {
                            case "menu":
                                path = roomImagePath(roomFolder, template.getImagePath("menu"));
                                break;
                            case "item_thumbnail":
                                path = roomImagePath(roomFolder, itemThumbnailPath(metadata, item.attr_item_guid));
                                break;
                            case "menu_popup_n":
                                path = roomImagePath(roomFolder, template.getImagePath("menu_popup_n"));
                                break;
                            case "sku_thumbnail":
                                path = roomImagePath(roomFolder, template.getImagePath("sku_thumbnail"));
                                break;
                            default:
                                path = "";
                                break;
                        }

                        if (!TextUtils.isEmpty(path)) {
                            try {
                                // The room file is copied to the same file a download of this URL
                                // would use, so the builder gets a real path and size. A failed
                                // copy is logged and falls through to a plain builder.
                                final File itemFile = imageFile(url);
                                FileUtils.copyFile(new File(path), itemFile);
                                imageBuilders.put(url, imageBuilder.setPath(itemFile.getAbsolutePath()).setSize(itemFile.length()));
                                continue;
                            }
                            catch (final Throwable err) {
                                // Fall back to downloading the image.
                                Logger2.error("SkuDataForProtocol", "[getImageInfoBuilders] can't copy image from room folder.", err);
                            }
                        }
                    }

                    imageBuilders.put(url, imageBuilder);
                }
            }
        }

        final SkuMetadata.EyewearInfo extraInfo = metadata.extraInfo;
        if (extraInfo != null) {
            final SkuMetadata.EyewearInfo.EyewearData eyewearInfo = extraInfo.eyewearInfo;
            if (eyewearInfo != null) {
                // Each frame with a non-empty thumbnail URL adds a builder keyed by that URL.
                for (final SkuMetadata.EyewearInfo.EyewearData.EyewearAttributes.EyewearFrame frame : eyewearInfo.eyewear_attributes.frames) {

                    final String url = frame.frame_thumbnail;
                    if (!TextUtils.isEmpty(url)) {
                        final DownloadImage.DownloadImageBuilder imageBuilder =
                                new DownloadImage.DownloadImageBuilder()
                                        .setUrl(url)
                                        .setReferenceId(metadata.skuGUID)
                                        .setType(DownloadImageDao.DownloadImageType.SKU);

                        if (callback != null) {
                            // The callback is expected to place the file; File.length returns 0
                            // when the file does not exist, so the size is 0 if it was not
                            // written.
                            final File itemFile = imageFile(url);
                            callback.onFileCopied(url, itemFile.getAbsolutePath());
                            imageBuilder.setPath(itemFile.getAbsolutePath()).setSize(itemFile.length());
                        }

                        imageBuilders.put(url, imageBuilder);
                    }
                }
            }
        }

        return imageBuilders;
    }

    /**
     * A room image named in the room section: in the room folder, or as it is when it is a URL; empty when the
     * room names none.
     */
    public static String roomImagePath(final String roomFolder, final String path)
    {
        // Example: folder "/data/r1" with "img/menu.png" gives "/data/r1/img/menu.png". A path
        // starting with "http" comes back unchanged, and null or empty comes back as an empty
        // string.
        if (TextUtils.isEmpty(path) || path.startsWith("http"))
        {
            return TextUtils.isEmpty(path) ? "" : path;
        }
        return new File(roomFolder, path).getAbsolutePath();
    }

    /**
     * The thumbnail image path of the SKU item with the given GUID; empty when no item has it.
     */
    public static String itemThumbnailPath(final SkuMetadata metadata, final String itemGuid)
    {
        // The first item whose GUID matches wins; an item with a null itemGUID would throw on
        // equals.
        for (final SkuMetadata.Item item : metadata.items)
        {
            if (item.itemGUID.equals(itemGuid))
            {
                return item.info.itemContent.getItemThumbnailPath();
            }
        }
        return "";
    }

    /**
     * The file FileDownloader saves the image of url to.
     */
    public static File imageFile(final String url)
    {
        return new File(StoragePaths.getImageDir(), Integer.toHexString(url.hashCode()) + "_" + new File(URI.create(url).getPath()).getName());
    }

    public static ImageRequest createImageTask(SkuDataForProtocol skuData, String url)
    {
        // The consumer captures this skuData and URL, so the download's completion updates only
        // the builders held by this object.
        return new ImageRequest(new FileDownloader.Request(url), file -> updateImageSize(skuData, url, file));
    }

    public static void updateImageSize(
        final SkuDataForProtocol skuData,
        final String url,
        final File file) throws Exception
    {
        // An unknown URL yields an empty list from the list multimap, so nothing is updated.
        for (final DownloadImage.DownloadImageBuilder imageBuilder : skuData.downloadImages.get(url))
        {
            imageBuilder.setPath(file.getAbsolutePath()).setSize(file.length());
        }
    }

    /**
     * Throws if the given path is not a directory.
     */
    public static void ensureDirectory(final File dir) throws IOException
    {
        if (!dir.isDirectory()) {
            throw new IOException("Unable to create directories of " + dir);
        }
    }

    public static Map<String, ResourceDownloadTask> getPatternFiles(
        final SkuMetadata metadata,
        final MakeupItem pattern)
    {
        // Same result as getPatternFileMap.
        return getPatternFileMap(metadata, pattern);
    }

    public static Map<String, ResourceDownloadTask> getPatternFileMap(final SkuMetadata metadata, final MakeupItem pattern)
    {
        // Maps each file name of the pattern to its resource download task, rooted at the SKU's
        // content-ZIP path.
        return ResourceDownloadTask.collectPatternSources(
            pattern,
            SkuPaths.resolvePath(
                metadata.toSummary(),
                SkuPaths.PathType.CONTENT_ZIP
            )
        );
    }

    public static boolean supportsBeautyMode(final SkuMetadata metadata)
    {
        // Maps the SKU's feature type to a beauty mode and asks the registry whether that mode is
        // supported.
        return FeatureTypeRegistry.isFeatureSupported(BeautyMode.valueOfSkuFeatureType(metadata.type));
    }

    public static boolean hasObbMask(final MakeupItem pattern)
    {
        // True as soon as any mask entry's OBB path has the extension "obb" in any case:
        // "mask/a.OBB" gives true, and a pattern with no masks gives false.
        for(final MakeupItem.PatternMask patternMask : pattern.pattern_mask)
        {
            for(final MakeupItem.MaskEntry maskEntry : patternMask.mask)
            {
                boolean hasObb = "obb".equalsIgnoreCase(FileUtils.getExtension(new File(maskEntry.attr_obb_path)));

                if(hasObb)
                {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean collectPalettes(final SkuDataForProtocol skuData, final SkuMetadata metadata, final SkuMetadata.Item item)
    {
        final String skuGuid = metadata.skuGUID;
        boolean valid = false;
        for (final PaletteData paletteData : CollectionUtils.nullToEmpty(item.info.itemContent.palettes))
        {
            // An absent result adds nothing and does not make the item valid.
            final Optional<TemplateFactory.TemplateData> result = paletteData.process(
                null,
                metadata.type,
                BeautyConfig.SKU,
                TaskConfig.EMPTY
            );

            if (result.isPresent())
            {
                final TemplateFactory.TemplateData data = result.get();

                skuData.skuTemplates.put(skuGuid, new TemplateFactory.TemplateDataBuilder(data));

                for (final TemplateFactory.SystemItem entry : data.idSystemComponents.values())
                {
                    // When the beauty mode is supported, every component is linked and downloaded.
                    // Otherwise the component whose id equals the palette's own GUID is skipped: a
                    // palette "p1" with components "p1" and "c2" links only "c2".
                    if (supportsBeautyMode(metadata) || !paletteData.attr_guid.equals(entry.getId()))
                    {
                        skuData.skuToGuid.put(skuGuid, entry.getId());
                        skuData.guidToSku.put(entry.getId(), skuGuid);
                        skuData.patternToSku.put(entry.getId(), skuGuid);

                        skuData.downloadTasks.add(new SkuDataForProtocol.IdcRequest(entry));
                    }
                }

                // Valid once any palette yields a template, even when no component was linked.
                valid = true;
            }
        }

        return valid;
    }

    /**
     * Colors add templates only; they create no download tasks and no SKU links.
     */
    public static boolean collectColors(final SkuDataForProtocol skuData, final SkuMetadata metadata, final SkuMetadata.Item item)
    {
        final String skuGuid = metadata.skuGUID;
        boolean valid = false;

        for (final ProductTemplate productTemplate : CollectionUtils.nullToEmpty(item.info.itemContent.colors))
        {
            final Optional<TemplateFactory.TemplateData> optional =
                productTemplate.buildTemplate(metadata.type, BeautyConfig.SKU);

            if (optional.isPresent())
            {
                final TemplateFactory.TemplateData result = optional.get();
                skuData.skuTemplates.put(skuGuid, new TemplateFactory.TemplateDataBuilder(result));

                valid = true;
            }
        }

        return valid;
    }

    public static boolean collectPatterns(final SkuDataForProtocol skuData, final SkuMetadata metadata, final SkuMetadata.Item item)
    {
        final String skuGuid = metadata.skuGUID;
        boolean valid = false;

        try
        {
            for (final MakeupItem pattern : CollectionUtils.nullToEmpty(item.info.itemContent.patterns))
            {
                // The 2D branch below is taken only when the pattern lacks real-3D support and the
                // SKU's category is not ring, bracelet, watch or necklace; everything else goes to
                // content ZIP handling.
                final boolean v1 = TextureMode.parse(pattern.attr_texture_supported_mode).contains(TextureMode.REAL_3D);
                final List<MakeupCategory> v2 = ImmutableList.of(MakeupCategory.RING, MakeupCategory.BRACELET, MakeupCategory.WATCH, MakeupCategory.NECKLACE);

                if (!v1 && !v2.contains(TemplateBeautyModeChecker.getCategory(metadata.type)))
                {
                    final TemplateFactory.TemplateData data =
                        pattern.fillTemplateDefault(null, BeautyConfig.SKU, metadata.type, TemplateFactory.TEMPLATE_SCALE);
                    valid = true;

                    // Patterns without an OBB mask download their files directly.
                    final boolean createIdcFileRequest = supportsBeautyMode(metadata) && !hasObbMask(pattern);
                    if (createIdcFileRequest)
                    {
                        // The files request is named by the pattern GUID and linked to the SKU, so
                        // the SKU waits for it, and its action adds the template after the files
                        // arrive.
                        final Map<String, ResourceDownloadTask> sources = getPatternFileMap(metadata, pattern);
                        final IdcFilesRequest request = new IdcFilesRequest(
                            pattern.attr_guid,
                            sources.values(),
                            () -> buildTemplateUnchecked(skuData, metadata, pattern, sources));

                        skuData.skuToGuid.put(skuGuid, request.getName());
                        skuData.guidToSku.put(request.getName(), skuGuid);
                        skuData.downloadTasks.add(request);
                    }

                    // The template is stored inside this loop once per entry not skipped. A
                    // pattern whose components are all skipped adds no template here, and one with
                    // two remaining entries adds it twice.
                    for (final TemplateFactory.SystemItem entry : data.idSystemComponents.values())
                    {
                        // Skip the entry already covered by the IDC files request.
                        if (createIdcFileRequest && pattern.attr_guid.equals(entry.getId()))
                        {
                            continue;
                        }

                        skuData.skuTemplates.put(skuGuid, new TemplateFactory.TemplateDataBuilder(data));

                        // Eye-contact entries are still linked to the SKU under their id even
                        // though no IdcRequest is added for them.
                        skuData.skuToGuid.put(skuGuid, entry.getId());
                        skuData.guidToSku.put(entry.getId(), skuGuid);
                        skuData.patternToSku.put(entry.getId(), skuGuid);

                        // Eye contact entries are not downloaded as IDC.
                        if (!metadata.type.equals(MakeupCategory.EYE_CONTACT.toString()))
                        {
                            skuData.downloadTasks.add(new IdcRequest(entry));
                        }
                    }
                    // Skips the content ZIP handling below for this pattern.
                    continue;
                }

                // 3D patterns are downloaded as content ZIPs.
                final String patternGuid = pattern.attr_patternGuid;
                // An empty pattern GUID throws IllegalArgumentException, caught below. That stops
                // the remaining patterns of this item, and the method returns whatever validity
                // was reached.
                Preconditions.checkArgument(
                    !TextUtils.isEmpty(patternGuid), "patternGuid is empty. productGuid=" + skuGuid + ", skuGuid=" + pattern.attr_guid);

                valid = true;

                // The content ZIP is queued only when the helper returns the GUID. Unlike the
                // other branches, no skuToGuid or guidToSku link is recorded, so this task is not
                // counted toward the SKU's completion.
                final List<String> ids = IdSystemDataHelper.filterDownloadedIds(Collections.singletonList(patternGuid), skuGuid, -98432);
                if (!ids.isEmpty())
                {
                    skuData.patternToSku.put(patternGuid, skuGuid);

                    if (!skuData.patternGuids.contains(patternGuid))
                    {
                        // For these four types the request carries the metadata and pattern, which
                        // processDownloadedZip needs to rebuild the template when the ZIP has no
                        // XML.
                        final boolean keepPattern = metadata.type.equals(MakeupCategory.WATCH.toString())
                            || metadata.type.equals(MakeupCategory.BRACELET.toString())
                            || metadata.type.equals(MakeupCategory.RING.toString())
                            || metadata.type.equals(MakeupCategory.NECKLACE.toString());
                        if (keepPattern)
                        {
                            skuData.downloadTasks.add(new IdcContentZipRequest(patternGuid, metadata, pattern));
                        }
                        else
                        {
                            skuData.downloadTasks.add(new IdcContentZipRequest(patternGuid, metadata));
                        }
                        skuData.patternGuids.add(patternGuid);
                    }
                }
            }

            // Only the feature types in ITEM_PATTERN_TYPES go on to their item's extra pattern
            // GUIDs.
            if (!ITEM_PATTERN_TYPES.contains(metadata.type))
            {
                return valid;
            }

            for (final String patternGuid : CollectionUtils.nullToEmpty(item.info.pattern))
            {
                Preconditions.checkArgument(
                    !TextUtils.isEmpty(patternGuid), "patternGuid is empty. productGuid=" + skuGuid + ", skuGuid=" + item.itemGUID);

                valid = true;

                // Same queuing rules as the 3D patterns above, always without a pattern, so these
                // ZIPs rely on their XML.
                final List<String> ids = IdSystemDataHelper.filterDownloadedIds(Collections.singletonList(patternGuid), skuGuid, -84242);
                if (!ids.isEmpty())
                {
                    skuData.patternToSku.put(patternGuid, skuGuid);

                    if (!skuData.patternGuids.contains(patternGuid))
                    {
                        skuData.downloadTasks.add(new IdcContentZipRequest(patternGuid, metadata));
                        skuData.patternGuids.add(patternGuid);
                    }
                }
            }
        }
        catch (Throwable err)
        {
            // Any failure is logged rather than thrown, so the result is the validity reached
            // before the failure and items collected so far stay in skuData.
            Logger2.error("SkuDataForProtocol", "[collectData] parse pattern failed. skuId=" + skuGuid, err);
        }

        return valid;
    }

    public static void collectTemplates(final SkuMetadata metadata, final SkuDataForProtocol skuData, final TemplateFactory.TemplateDataBuilder data)
    {
        // With no pattern records in data, the SKU's templates are left untouched.
        if (CollectionUtils.isEmpty(data.getData().patternRecords))
        {
            return;
        }

        final Collection<TemplateFactory.TemplateDataBuilder> builderList = skuData.skuTemplates.get(metadata.skuGUID);
        final Collection<TemplateFactory.TemplateDataBuilder> mergedBuilderList = new ArrayList<>();
        // Each existing template of the SKU is copied, and its effect infos and pattern records
        // are replaced by those of data. A SKU with two templates thus ends with two merged
        // templates sharing the same patterns.
        for (final TemplateFactory.TemplateDataBuilder builder : builderList)
        {
            final TemplateFactory.TemplateData parentData = TemplateFactory.copy(builder.getData());
            parentData.effectInfos.clear();
            parentData.effectInfos.addAll(data.getData().effectInfos);
            parentData.patternRecords.clear();
            parentData.patternRecords.addAll(data.getData().patternRecords);
            mergedBuilderList.add(new TemplateFactory.TemplateDataBuilder(parentData));
        }
        // The SKU's old builders are removed and the merged ones put in their place, keeping the
        // count.
        skuData.skuTemplates.removeAll(metadata.skuGUID);
        skuData.skuTemplates.putAll(metadata.skuGUID, mergedBuilderList);
    }

}
