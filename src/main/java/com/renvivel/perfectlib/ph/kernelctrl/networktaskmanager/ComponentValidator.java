/*
 * Turns a list of parsed template results into a download plan for one batch, tagged as [#index]
 * in logs and errors. apply splits each result into pattern, texture and palette pairs of item and
 * version. It fails with IdSystemDataNotFoundException when nothing was found or when the keys
 * collected from the three lists miss any requested id. It then drops pairs already stored with
 * the same last-modified value. What remains is downloaded through merged Flowables into one
 * shared ConcurrentHashMap that DownloadImagesMapper turns into the result, and with nothing left
 * ItemTaskConfig.EMPTY is returned. Every branch returns a Single.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.util.Pair;

import com.renvivel.common.network.NetworkTaskManager.Priority;
import com.renvivel.perfectlib.exceptions.IdSystemDataNotFoundException;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.TaskConfig.ItemTaskConfig;
import com.renvivel.perfectlib.persistence.template.IdSystemInfo;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import database2.TemplateDao;
import com.renvivel.thirdparty.com.google.common.collect.FluentIterable;
import com.renvivel.thirdparty.com.google.common.collect.Lists;
import com.renvivel.thirdparty.io.reactivex.Flowable;
import com.renvivel.thirdparty.io.reactivex.Single;
import app.template.makeup.MakeupItem;
import app.template.makeup.PaletteData;
import app.template.makeup.Texture;
import app.prefs.Logger2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public final class ComponentValidator implements Function {

    /**
     * Casts pair.first to MakeupItem, so a pair holding another type throws ClassCastException.
     */
    public static String getPatternGuid(Pair pair) {
        return ((MakeupItem) pair.first).attr_guid;
    }

    // keeps the components that are not stored yet or are stored with another version
    public static ArrayList<Pair<MakeupItem, Long>> filterPatterns(List<Pair<MakeupItem, Long>> patterns) {
        // One database lookup is made per pair. For example, (item, 5) whose stored row has
        // last-modified 5 is dropped, while (item, 6) or a guid with no row is kept.
        final ArrayList<Pair<MakeupItem, Long>> validPatterns = new ArrayList<>();
        for (Pair<MakeupItem, Long> pair : patterns) {
            Optional<IdSystemInfo> optional = TemplateDao.getById(
                    YMKDatabase.getReadableDatabase(), pair.first.attr_guid);
            if (!optional.isPresent() || optional.get().getLastModified() != pair.second) {
                validPatterns.add(pair);
            }
        }
        return validPatterns;
    }

    public static String getTextureGuid(Pair pair) {
        return ((Texture) pair.first).attr_guid;
    }

    /**
     * Applies the filterPatterns rule to textures: a texture is kept when its guid has no stored
     * IdSystemInfo or the stored last-modified value differs from pair.second.
     */
    public static ArrayList<Pair<Texture, Long>> filterTextures(List<Pair<Texture, Long>> monoids) {
        final ArrayList<Pair<Texture, Long>> validTextures = new ArrayList<>();
        for (Pair<Texture, Long> pair : monoids) {
            Optional<IdSystemInfo> optional = TemplateDao.getById(
                    YMKDatabase.getReadableDatabase(), pair.first.attr_guid);
            if (!optional.isPresent() || optional.get().getLastModified() != pair.second) {
                validTextures.add(pair);
            }
        }
        return validTextures;
    }

    public static String getPaletteGuid(Pair pair) {
        return ((PaletteData) pair.first).attr_guid;
    }

    /**
     * Palette counterpart of filterPatterns; an empty input returns an empty list without touching
     * the database.
     */
    public static ArrayList<Pair<PaletteData, Long>> filterPalettes(List<Pair<PaletteData, Long>> palettes) {
        final ArrayList<Pair<PaletteData, Long>> validPalettes = new ArrayList<>();
        for (Pair<PaletteData, Long> pair : palettes) {
            Optional<IdSystemInfo> optional = TemplateDao.getById(
                    YMKDatabase.getReadableDatabase(), pair.first.attr_guid);
            if (!optional.isPresent() || optional.get().getLastModified() != pair.second) {
                validPalettes.add(pair);
            }
        }
        return validPalettes;
    }

    /**
     * Batch number, shown as [#index] in every log line and error message.
     */
    public int index;
    /**
     * Requested ids; apply requires all of them among the collected keys and echoes them in both
     * error messages.
     */
    public List ids;
    /**
     * Priority handed to each per-item download function.
     */
    public Priority netConfig;
    /**
     * Passed along to each per-item download function.
     */
    public DownloadTaskCancelable manager;

    public ComponentValidator(
            int index,
            List ids,
            Priority netConfig,
            DownloadTaskCancelable manager) {
        this.index = index;
        this.ids = ids;
        this.netConfig = netConfig;
        this.manager = manager;
    }

    @Override
    public Object apply(Object object) throws Exception {
        // The input must be a List. Each element goes through the three mappers, and
        // transformAndConcat flattens their per-element lists into one list per component kind.
        // TemplateMapper casts each element to TemplateHelper.TemplateResult.
        final List list = (List) object;
        Logger2.log("IdSystemDataHelper", "[#" + index + "] get valid components from IdSystemParser.Response");
        final List<Pair<MakeupItem, Long>> patterns = FluentIterable.from(list).transformAndConcat(TemplateMapper.getInstance()).toList();
        final List<Pair<Texture, Long>> textures = FluentIterable.from(list).transformAndConcat(TemplateDataMapper.getInstance()).toList();
        final List<Pair<PaletteData, Long>> palettes = FluentIterable.from(list).transformAndConcat(TemplateCodeMapper.getInstance()).toList();

        // All three lists empty means the response held no usable component, so the batch fails
        // before any other check.
        if (patterns.isEmpty() && textures.isEmpty() && palettes.isEmpty()) {
            return Single.error(new IdSystemDataNotFoundException("[#" + index + "] All components are invalid . ids=" + ids));
        }

        // Keys from all three kinds go into one set, so an id found in any kind counts and
        // duplicates collapse.
        Collection<String> validGuids = new HashSet<>(Lists.transform(patterns, PairSecondMapper.getInstance()));
        validGuids.addAll(Lists.transform(textures, HeaderGuidMapper.getInstance()));
        validGuids.addAll(Lists.transform(palettes, PairResultMapper.getInstance()));
        // containsAll means a single missing id fails the batch; for example, ids [a, b] with only
        // a collected produces the second error.
        if (!validGuids.containsAll(ids)) {
            return Single.error(new IdSystemDataNotFoundException("[#" + index + "] One or more components are invalid. ids=" + ids));
        }

        // Filtering runs only after both checks pass, so the database is read only for batches
        // that cover every id.
        final ArrayList<Pair<MakeupItem, Long>> validPatterns = filterPatterns(patterns);
        final ArrayList<Pair<Texture, Long>> validTextures = filterTextures(textures);
        final ArrayList<Pair<PaletteData, Long>> validPalettes = filterPalettes(palettes);

        Logger2.log("IdSystemDataHelper", "[#" + index + "] filteredPatterns.size()=" + validPatterns.size());

        // Everything is already stored at the given versions, so no download runs and
        // ItemTaskConfig.EMPTY is emitted.
        if (validPatterns.isEmpty() && validTextures.isEmpty() && validPalettes.isEmpty()) {
            return Single.just(ItemTaskConfig.EMPTY);
        } else {
            Logger2.log("IdSystemDataHelper", "[#" + index + "] trigger #downloadPatternImages(); start");
            // merge runs the three streams together, and an error from any of them ends the whole
            // Single. Each emission is folded by MapMergeConsumer into the one ConcurrentHashMap.
            // After all three complete, DownloadImagesMapper receives the map along with the three
            // filtered lists.
            return Flowable.merge(
                    Flowable.fromIterable(validTextures).flatMap(PairTransformFunction.create(netConfig, manager)),
                    Flowable.fromIterable(validPatterns).flatMap(PairTransformFunctionB.create(netConfig, manager)),
                    Flowable.fromIterable(validPalettes).flatMap(PairTransformFunctionC.create(netConfig, manager)))
                    .collectInto(new ConcurrentHashMap<>(), MapMergeConsumer.getInstance())
                    .map(DownloadImagesMapper.create(index, validPatterns, validTextures, validPalettes));
        }
    }

}
