/*
 * Builds template data for one batch from an ItemTaskConfig and pairs the builder with a list of
 * IdSystemInfo records. apply checks cancellation and fills a fresh TemplateData with pattern,
 * texture and palette data, in that order. With no zip components it returns at once; otherwise it
 * runs every zip download and builds the records only after all of them finish. fillComponents
 * gives each configured component its version and each remaining requested id version 0, tagged
 * with subDir when subDir is non-empty. Both paths emit a Single of Pair(records, builder).
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.text.TextUtils;
import android.util.Pair;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.TaskConfig.ItemTaskConfig;
import com.renvivel.perfectlib.persistence.template.IdSystemInfo;
import com.renvivel.perfectlib.persistence.template.TemplateFactory;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import app.template.BeautyConfig;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import com.renvivel.thirdparty.io.reactivex.Flowable;
import com.renvivel.thirdparty.io.reactivex.Single;
import app.template.makeup.MakeupItem;
import app.template.makeup.PaletteData;
import app.template.makeup.Texture;
import app.prefs.Logger2;
import app.template.TemplateConsts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;

public final class IdSystemDataMapper
    implements Function
{
    public int index;
    /**
     * Requested ids; any not matched by a configured component still gets a record with version 0.
     */
    public List components;
    /**
     * When non-empty, each record carries it as a one-element list; otherwise the record's list is
     * empty.
     */
    public String subDir;
    /**
     * Converted with TemplateConsts.toTemplateName for patterns that have a zip.
     */
    public BeautyMode mode;
    /**
     * Passed, with modelPath, to fillTemplateWith for patterns without a zip and to
     * PaletteData.process.
     */
    public BeautyConfig config;
    public String modelPath;
    /**
     * Used only by fillTemplateWith for patterns without a zip.
     */
    public float intensity;
    /**
     * Checked for cancellation at the start of apply and passed to each zip download.
     */
    public DownloadTaskCancelable kernel;

    public IdSystemDataMapper(
        DownloadTaskCancelable kernel,
        int index,
        List components,
        String subDir,
        BeautyMode mode,
        BeautyConfig config,
        String modelPath,
        float intensity)
    {
        this.kernel = kernel;
        this.index = index;
        this.components = components;
        this.subDir = subDir;
        this.mode = mode;
        this.config = config;
        this.modelPath = modelPath;
        this.intensity = intensity;
    }

    @Override
    public Object apply(final Object o) throws Exception
    {
        final TaskConfig.ItemTaskConfig request = (ItemTaskConfig)o;

        // This runs before any data is built, so an exception here stops the batch with nothing
        // created.
        kernel.throwIfCanceled();
        TemplateFactory.TemplateDataBuilder builder = new TemplateFactory.TemplateDataBuilder(new TemplateFactory.TemplateData());

        Logger2.log("IdSystemDataHelper", "[#" + index + "] #makeData(); begin");
        // The three apply steps write into the object returned here, and zipComponents is read
        // back from the builder afterwards.
        TemplateFactory.TemplateData data = builder.getData();
        applyZipPatterns(data, request);
        applyDownloadCallbacks(data, request);
        applyCubeMasks(data, request);
        Logger2.log("IdSystemDataHelper", "[#" + index + "] #makeData(); end");

        // Empty means no zip download is needed, so the records are built right away.
        if (builder.getData().zipComponents.isEmpty())
        {
            Logger2.log("IdSystemDataHelper", "no idcZipDownloadComponents");
            ImmutableList.Builder<IdSystemInfo> entryImmutableList = ImmutableList.builder();
            fillComponents(request, entryImmutableList);

            return Single.just(new Pair<>(entryImmutableList.build(), builder));
        }
        else
        {
            Logger2.log("IdSystemDataHelper", "has idcZipDownloadComponents, total: " + builder.getData().zipComponents.size());
            // flatMapSingle starts one download per zip entry, and any single failure fails the
            // whole result. collectInto feeds an AtomicInteger used only for progress logs. map
            // builds the records once every download has succeeded.
            return Flowable.fromIterable(builder.getData().zipComponents.values())
                    .flatMapSingle(DownloadRequestFactory.create(kernel))
                    .collectInto(new AtomicInteger(0), ZipProgressConsumer.create(index))
                    .map(MakeDataFunction.create(this, request, builder));
        }
    }

    /**
     * Patterns, textures and palettes are added in that order, then the leftovers.
     * List.remove(Object) drops only the first match, so an id listed twice in components still
     * gets a version-0 record for its second copy.
     */
    public final void fillComponents(ItemTaskConfig componentConfig, ImmutableList.Builder<IdSystemInfo> entryImmutableList)
    {
        // Works on a copy so the components field is left untouched. Example: components [a, b,
        // c], patterns hold (a, 7), subDir empty gives records (a, [], 7), (b, [], 0) and (c, [],
        // 0).
        final List noZipList = new ArrayList(components);
        for (Pair<MakeupItem, Long> p1 : componentConfig.patterns)
        {
            entryImmutableList.add(!TextUtils.isEmpty(subDir) ? new IdSystemInfo(p1.first.attr_guid, Collections.singletonList(subDir), p1.second) : new IdSystemInfo(p1.first.attr_guid, Collections.<String>emptyList(), p1.second));
            noZipList.remove(p1.first.attr_guid);
        }
        for (final Pair<Texture, Long> p2 : componentConfig.textures)
        {
            entryImmutableList.add(!TextUtils.isEmpty(subDir) ? new IdSystemInfo(p2.first.attr_guid, Collections.singletonList(subDir), p2.second) : new IdSystemInfo(p2.first.attr_guid, Collections.<String>emptyList(), p2.second));
            noZipList.remove(p2.first.attr_guid);
        }
        for (final Pair<PaletteData, Long> p3 : componentConfig.palettes)
        {
            entryImmutableList.add(!TextUtils.isEmpty(subDir) ? new IdSystemInfo(p3.first.attr_guid, Collections.singletonList(subDir), p3.second) : new IdSystemInfo(p3.first.attr_guid, Collections.<String>emptyList(), p3.second));
            noZipList.remove(p3.first.attr_guid);
        }
        // requested guids that no component covered get version 0
        for (final String guid : (List<String>)noZipList)
        {
            entryImmutableList.add(!TextUtils.isEmpty(subDir) ? new IdSystemInfo(guid, Collections.singletonList(subDir), 0L) : new IdSystemInfo(guid, Collections.<String>emptyList(), 0L));
        }
    }

    /**
     * Produces the same Pair shape as the no-zip branch of apply, so both branches emit (records,
     * builder); MakeDataFunction calls it after the zip downloads complete.
     */
    public static Pair createResult(
        IdSystemDataMapper dataHelper,
        ItemTaskConfig request,
        TemplateFactory.TemplateDataBuilder builder) throws Exception
    {
        final ImmutableList.Builder<IdSystemInfo> entryImmutableList = ImmutableList.builder();
        dataHelper.fillComponents(request, entryImmutableList);

        return new Pair<>(entryImmutableList.build(), builder);
    }

    /**
     * getAndIncrement logs the value before incrementing, so with three zips the lines read #0, #1
     * and #2.
     */
    public static void logProgress(int index, AtomicInteger progress) throws Exception
    {
        Logger2.log("IdSystemDataHelper", "[#" + index + "] download id system zip file #" + progress.getAndIncrement());
    }

    /**
     * A pattern with a non-empty zip reference is only registered through putSkuEntry under the
     * template name for mode; other patterns fill the template directly. The method declares
     * JSONException, which propagates out of apply.
     */
    public final void applyZipPatterns(TemplateFactory.TemplateData data, ItemTaskConfig request) throws JSONException
    {
        for(Pair<MakeupItem, Long> p : request.patterns)
        {
            if (!TextUtils.isEmpty(p.first.attr_itemZIP))
            {
                Logger2.log("IdSystemDataHelper", "has zip, pattern id: " + p.first.attr_guid + ", zip: " + p.first.attr_itemZIP);
                IdSystemDataHelper.putSkuEntry(data, p.first.attr_guid, TemplateConsts.toTemplateName(mode));
            }
            else
            {
                Logger2.log("IdSystemDataHelper", "no zip, pattern id: " + p.first.attr_guid);
                p.first.fillTemplateWith(data, config, modelPath, intensity, request);
            }
        }
    }

    /**
     * Each palette writes itself into data using this mapper's modelPath and config.
     */
    public final void applyCubeMasks(TemplateFactory.TemplateData data, ItemTaskConfig request)
    {
        for(Pair<PaletteData, Long> p : request.palettes)
        {
            p.first.process(data, modelPath, config, request);
        }
    }

    /**
     * Static because it reads no fields; each texture fills the template from the request.
     */
    public static void applyDownloadCallbacks(TemplateFactory.TemplateData data, ItemTaskConfig request)
    {
        for(Pair<Texture, Long> p : request.textures)
        {
            p.first.fillTemplate(data, request);
        }
    }
}
