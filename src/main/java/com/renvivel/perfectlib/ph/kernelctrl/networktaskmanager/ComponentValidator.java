package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.util.Pair;

import com.renvivel.common.network.NetworkTask.Priority;
import com.renvivel.perfectlib.exceptions.IdSystemDataNotFoundException;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.TaskConfig.ComponentConfig;
import com.renvivel.perfectlib.persistence.template.TemplateEntry;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import dao.TemplateDao;
import app.template.makeup.MakeupItem;
import app.template.makeup.PaletteData;
import app.template.makeup.Texture;
import app.prefs.Logger2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Checks that the parsed components cover every requested id, then starts image downloads for the
 * ones that are not stored yet.
 */
public final class ComponentValidator implements Function {

    public static String getPatternGuid(Pair pair) {
        return ((MakeupItem) pair.first).attr_guid;
    }

    // keeps the components that are not stored yet or are stored with another version
    public static ArrayList<Pair<MakeupItem, Long>> filterPatterns(List<Pair<MakeupItem, Long>> patterns) {
        final ArrayList<Pair<MakeupItem, Long>> validPatterns = new ArrayList<>();
        for (Pair<MakeupItem, Long> pair : patterns) {
            qi.d_2<TemplateEntry> optional = TemplateDao.findByGuid(
                    YMKDatabase.getReadableDatabase2(), pair.first.attr_guid);
            // A component is kept when it has no stored entry or its version differs from the
            // stored one. The Long is unboxed here, so a null version would throw.
            if (!optional.d() || optional.c().getVersion() != pair.second) {
                validPatterns.add(pair);
            }
        }
        return validPatterns;
    }

    public static String getTextureGuid(Pair pair) {
        return ((Texture) pair.first).attr_guid;
    }

    public static ArrayList<Pair<Texture, Long>> filterTextures(List<Pair<Texture, Long>> monoids) {
        final ArrayList<Pair<Texture, Long>> validTextures = new ArrayList<>();
        for (Pair<Texture, Long> pair : monoids) {
            qi.d_2<TemplateEntry> optional = TemplateDao.findByGuid(
                    YMKDatabase.getReadableDatabase2(), pair.first.attr_guid);
            if (!optional.d() || optional.c().getVersion() != pair.second) {
                validTextures.add(pair);
            }
        }
        return validTextures;
    }

    public static String getPaletteGuid(Pair pair) {
        return ((PaletteData) pair.first).attr_guid;
    }

    public static ArrayList<Pair<PaletteData, Long>> filterPalettes(List<Pair<PaletteData, Long>> palettes) {
        final ArrayList<Pair<PaletteData, Long>> validPalettes = new ArrayList<>();
        for (Pair<PaletteData, Long> pair : palettes) {
            qi.d_2<TemplateEntry> optional = TemplateDao.findByGuid(
                    YMKDatabase.getReadableDatabase2(), pair.first.attr_guid);
            if (!optional.d() || optional.c().getVersion() != pair.second) {
                validPalettes.add(pair);
            }
        }
        return validPalettes;
    }

    public int index;
    public List ids;
    public Priority netConfig;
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
        final List list = (List) object;
        Logger2.log("IdSystemDataHelper", "[#" + index + "] get valid components from IdSystemParser.Response");
        // The same result list is read three times, once for each component kind.
        final List<Pair<MakeupItem, Long>> patterns = si.c_2.q(list).w(TemplateMapper.getInstance()).t();
        final List<Pair<Texture, Long>> textures = si.c_2.q(list).w(TemplateDataMapper.getInstance()).t();
        final List<Pair<PaletteData, Long>> palettes = si.c_2.q(list).w(TemplateCodeMapper.getInstance()).t();

        // An error result is returned when nothing was parsed, so the caller sees a failure rather
        // than an empty config.
        if (patterns.isEmpty() && textures.isEmpty() && palettes.isEmpty()) {
            return Fi.h_2.o(new IdSystemDataNotFoundException("[#" + index + "] All components are invalid . ids=" + ids));
        }

        Collection<String> validGuids = new HashSet<>(si.b_2.f(patterns, PairSecondMapper.getInstance()));
        validGuids.addAll(si.b_2.f(textures, HeaderGuidMapper.getInstance()));
        validGuids.addAll(si.b_2.f(palettes, PairResultMapper.getInstance()));
        // Every requested id must appear among the parsed guids. Extra guids are allowed.
        if (!validGuids.containsAll(ids)) {
            return Fi.h_2.o(new IdSystemDataNotFoundException("[#" + index + "] One or more components are invalid. ids=" + ids));
        }

        final ArrayList<Pair<MakeupItem, Long>> validPatterns = filterPatterns(patterns);
        final ArrayList<Pair<Texture, Long>> validTextures = filterTextures(textures);
        final ArrayList<Pair<PaletteData, Long>> validPalettes = filterPalettes(palettes);

        Logger2.log("IdSystemDataHelper", "[#" + index + "] filteredPatterns.size()=" + validPatterns.size());

        // When everything is already stored at the same version, nothing is downloaded and an
        // empty config is returned.
        if (validPatterns.isEmpty() && validTextures.isEmpty() && validPalettes.isEmpty()) {
            return Fi.h_2.y(ComponentConfig.EMPTY);
        } else {
            Logger2.log("IdSystemDataHelper", "[#" + index + "] trigger #downloadPatternImages(); start");
            // The three download streams are merged into one concurrent map, because the streams
            // may emit from different threads.
            return Fi.e_2.n(
                    Fi.e_2.H(validTextures).B(PairTransformFunction.create(netConfig, manager)),
                    Fi.e_2.H(validPatterns).B(PatternPairTransformFunction.create(netConfig, manager)),
                    Fi.e_2.H(validPalettes).B(PalettePairTransformFunction.create(netConfig, manager)))
                    .m(new ConcurrentHashMap<>(), MapMergeConsumer.getInstance())
                    .z(DownloadImagesMapper.create(index, validPatterns, validTextures, validPalettes));
        }
    }

}
