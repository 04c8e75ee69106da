/*
 * Holds the resource download tasks for one download, keyed by string, with ItemTaskConfig adding
 * the pattern, texture and palette items, each paired with a Long. The no-argument constructors
 * fill every field with immutable empty collections, and the shared EMPTY instances are built that
 * way.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.util.Pair;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import app.template.makeup.MakeupItem;
import app.template.makeup.PaletteData;
import app.template.makeup.Texture;

public class TaskConfig {
    /**
     * Shared instance whose map is immutable; any put on it throws UnsupportedOperationException.
     */
    public static final TaskConfig EMPTY = new TaskConfig();

    public final Map<String, ResourceDownloadTask> componentsByName;

    public TaskConfig() {
        this(Collections.emptyMap());
    }

    public TaskConfig(Map<String, ResourceDownloadTask> map) {
        this.componentsByName = map;
    }

    public static final class ItemTaskConfig extends TaskConfig {
        public static final ItemTaskConfig EMPTY = new ItemTaskConfig();

        public final Collection<Pair<Texture, Long>> textures;

        public final Collection<Pair<MakeupItem, Long>> patterns;

        public final Collection<Pair<PaletteData, Long>> palettes;

        /**
         * Parameters come as patterns, textures, palettes, then the map, unlike the field
         * declaration order; only the map goes to the base class.
         */
        public ItemTaskConfig(Collection<Pair<MakeupItem, Long>> collection, Collection<Pair<Texture, Long>> collection2, Collection<Pair<PaletteData, Long>> collection3, Map<String, ResourceDownloadTask> map) {
            super(map);
            this.patterns = collection;
            this.textures = collection2;
            this.palettes = collection3;
        }

        public ItemTaskConfig() {
            this(Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyMap());
        }
    }
}
