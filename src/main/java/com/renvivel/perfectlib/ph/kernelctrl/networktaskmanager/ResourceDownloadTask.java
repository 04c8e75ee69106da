/*
 * Describes one remote resource to fetch and the local file it goes to, and gathers such
 * descriptions from makeup items, textures and palettes into maps keyed by remote path. The
 * collect methods walk thumbnails and mask lists and add one CustomCacheDirDownloadTask per
 * non-empty path, naming each local file from a type prefix and the path's last segment.
 * createRequest turns a task into a DownloadJobBuilder that targets the URI
 * NetworkManager.buildHeUri makes from that path and writes under getCacheDir()/dir. Because keys
 * are remote paths, a path seen twice keeps only the last task put for it.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.text.TextUtils;

import com.renvivel.common.network.DownloadJobBuilder;
import com.renvivel.common.network.NetworkTaskManager.Priority;

import app.download.DownloadListeners;
import sdk.init.Limits;
import app.template.makeup.MakeupItem;
import app.template.makeup.PaletteData;
import app.template.makeup.Texture;
import app.network.NetworkManager;

import java.io.File;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public abstract class ResourceDownloadTask {

    /**
     * Each value is the prefix of a local file name; for example, pattern_thumbnail with path
     * /m/a.png yields pattern_thumbnail_a.png.
     */
    public enum ResourceType {

        PATTERN_THUMBNAIL("pattern_thumbnail"),
        PATTERN_MASK("pattern_mask"),
        TATTOO_MASK("tattoo_mask"),
        COLORED_MASK("colored_mask"),
        TEXTURE_THUMBNAIL("texture_thumbnail"),
        PALETTE_THUMBNAIL("palette_thumbnail");

        final String value;

        ResourceType(String value) {
            this.value = value;
        }

    }

    /**
     * Within this file it is true only for an obb path ending in .zip; every other put passes
     * false.
     */
    public final boolean temporary;

    /**
     * Local file name that resolveFile joins under getCacheDir()/dir, built as prefix, underscore,
     * last path segment.
     */
    public final String folder;

    /**
     * Remote path to fetch; createRequest builds the URI from it, and the collect methods use it
     * as the map key.
     */
    public final String baseDir;

    /**
     * The tracker is a no-op listener and the parallel limit comes from Limits.clampedVersion();
     * priority is whatever the caller passes.
     */
    public static DownloadJobBuilder createRequest(
            String dir,
            ResourceDownloadTask task,
            Priority priority) {
        final DownloadJobBuilder request = new DownloadJobBuilder()
                .setUri(NetworkManager.buildHeUri(task.baseDir))
                .setTracker(DownloadListeners.noOpListener)
                .setPriority(priority)
                .setMaxParallel(Limits.clampedVersion());

        // resolveFile also creates the target directory; with an empty folder it returns an empty
        // string.
        String file = resolveFile(dir, task);
        // temporary downloads are written to a "_tmp" file first
        if (task.temporary) {
            request.setFile(new File(file + "_tmp")).setDestFile(new File(file));
        } else {
            request.setFile(new File(file));
        }

        return request;
    }

    /**
     * A null source returns "" before getCacheDir is called. Otherwise getCacheDir()/dir is
     * created and the absolute path of folder inside it is returned; for example, cache /c, dir x
     * and folder pattern_thumbnail_a.png give /c/x/pattern_thumbnail_a.png. The result of mkdirs
     * is not checked.
     */
    public static String resolveFile(String dir, ResourceDownloadTask source) {
        if (source == null || TextUtils.isEmpty(source.folder)) {
            return "";
        } else {
            if (TextUtils.isEmpty(source.folder)) {
                return "";
            } else {
                final File parent = new File(source.getCacheDir(), dir);
                parent.mkdirs();
                return new File(parent, source.folder).getAbsolutePath();
            }
        }
    }

    public ResourceDownloadTask(
            String folder,
            String baseDir,
            boolean temporary) {
        this.folder = folder;
        this.baseDir = baseDir;
        this.temporary = temporary;
    }

    /**
     * Root directory that resolveFile places dir under; each subclass supplies it.
     */
    public abstract String getCacheDir();

    /**
     * The map holds at most one entry, the thumbnail, and is empty when the thumbnail path is
     * empty.
     */
    public static Map<String, ResourceDownloadTask> collectPaletteSources(PaletteData data, String cacheDir) {
        Map<String, ResourceDownloadTask> downloadSources = new HashMap<>();
        putSource(downloadSources, data.attr_thumbnail, ResourceType.PALETTE_THUMBNAIL.value, cacheDir);
        return downloadSources;
    }

    /**
     * Every path field of the entry shares one prefix, so two paths with the same last segment get
     * the same local name. The obb path is added only when it ends in .zip, and then as temporary.
     * The occluder path is added only when it parses as an absolute URI; a malformed string makes
     * URI.create throw IllegalArgumentException.
     */
    public static Map<String, ResourceDownloadTask> collectMaskSources(
            MakeupItem.MaskEntry entry, String prefix, String dir) {
        final Map<String, ResourceDownloadTask> downloadSources = new HashMap<>();
        putSource(downloadSources, entry.attr_src, prefix, dir);
        putSource(downloadSources, entry.attr_imagesrc, prefix, dir);
        putSource(downloadSources, entry.attr_shapesrc, prefix, dir);
        putSource(downloadSources, entry.attr_secondsrc, prefix, dir);
        putSource(downloadSources, entry.attr_thumbnail, prefix, dir);
        putSourceIfPresent(downloadSources, entry.attr_obb_path, prefix,
                (!TextUtils.isEmpty(entry.attr_obb_path) && entry.attr_obb_path.endsWith(".zip")), dir);
        if (!TextUtils.isEmpty(entry.attr_occluder_path) && URI.create(entry.attr_occluder_path).isAbsolute()) {
            putSource(downloadSources, entry.attr_occluder_path, prefix, dir);
        }
        putSource(downloadSources, entry.attr_shapesrc3d, prefix, dir);
        putSource(downloadSources, entry.attr_feathersrc3d, prefix, dir);
        return downloadSources;
    }

    /**
     * Shortcut that always passes temporary as false.
     */
    public static void putSource(
            Map<String, ResourceDownloadTask> downloadSources, String src, String folder, String cacheDir) {
        putSourceIfPresent(downloadSources, src, folder, false, cacheDir);
    }

    /**
     * Null or empty remote paths are skipped. The local name is folder, an underscore and the last
     * path segment, so prefix pattern_mask_1 with path /m/eye.png gives pattern_mask_1_eye.png.
     * put replaces any earlier task for the same path.
     */
    public static void putSourceIfPresent(
            Map<String, ResourceDownloadTask> downloadSources,
            String baseDir,
            String folder,
            boolean temporary,
            String cacheDir) {
        if (TextUtils.isEmpty(baseDir)) {
            return;
        }
        downloadSources.put(baseDir, new CustomCacheDirDownloadTask(
                folder + "_" + new File(baseDir).getName(), baseDir, temporary, cacheDir));
    }

    /**
     * Mask indexes start at 1 and restart in every mask group, so entries at the same position in
     * different groups share a prefix. putAll lets later groups replace earlier tasks for the same
     * path.
     */
    public static Map<String, ResourceDownloadTask> collectPatternSources(
            MakeupItem pattern, String cacheDir) {
        final Map<String, ResourceDownloadTask> downloadSources = new HashMap<>();

        putSource(downloadSources, pattern.attr_thumbnail, ResourceType.PATTERN_THUMBNAIL.value, cacheDir);

        for (MakeupItem.PatternMask mask : pattern.pattern_mask) {
            for (int i = 0; i < mask.mask.size(); i++) {
                final MakeupItem.MaskEntry entry = mask.mask.get(i);
                downloadSources.putAll(collectMaskSources(entry, ResourceType.PATTERN_MASK.value + "_" + (i + 1), cacheDir));
            }
        }

        // Each eyewear entry contributes up to six paths, read by key from its parameters, all
        // with the pattern_mask prefix for their index.
        for (MakeupItem.PatternMaskCubeEyewear entry : pattern.pattern_mask_cube_eyewear) {
            for (int i = 0; i < entry.mask.size(); i++) {
                final MakeupItem.MaskParams params = entry.getEntry(i);
                final String prefix = ResourceType.PATTERN_MASK.value + "_" + (i + 1);
                final Map<String, ResourceDownloadTask> eyewearSources = new HashMap<>();
                putSource(eyewearSources, params.getString("front_src"), prefix, cacheDir);
                putSource(eyewearSources, params.getString("left_src"), prefix, cacheDir);
                putSource(eyewearSources, params.getString("right_src"), prefix, cacheDir);
                putSource(eyewearSources, params.getString("env_region_src"), prefix, cacheDir);
                putSource(eyewearSources, params.getString("env_map_src"), prefix, cacheDir);
                putSource(eyewearSources, params.getString("env_frame_src"), prefix, cacheDir);
                downloadSources.putAll(eyewearSources);
            }
        }

        for (MakeupItem.TattooMask mask : pattern.tattoo_mask) {
            for (int i = 0; i < mask.mask.size(); i++) {
                final MakeupItem.MaskEntry entry = mask.mask.get(i);
                downloadSources.putAll(collectMaskSources(entry, ResourceType.TATTOO_MASK.value + "_" + (i + 1), cacheDir));
            }
        }

        for (MakeupItem.ColoredMask mask : pattern.colored_mask) {
            for (int i = 0; i < mask.mask.size(); i++) {
                final MakeupItem.MaskEntry entry = mask.mask.get(i);
                downloadSources.putAll(collectMaskSources(entry, ResourceType.COLORED_MASK.value + "_" + (i + 1), cacheDir));
            }
        }

        return downloadSources;
    }

    /**
     * Yields a single thumbnail entry, like collectPaletteSources.
     */
    public static Map<String, ResourceDownloadTask> collectTextureSources(
            Texture header, String cacheFolder) {

        final Map<String, ResourceDownloadTask> downloadSources = new HashMap<>();

        putSource(downloadSources, header.attr_thumbnail, ResourceType.TEXTURE_THUMBNAIL.value, cacheFolder);

        return downloadSources;
    }

}
