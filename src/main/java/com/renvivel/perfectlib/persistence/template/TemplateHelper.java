/*
 * Helpers for template data. ofNonEmpty wraps TemplateData in an Optional only when it has
 * content. TemplateResult holds a parsed result list, and its getters pick out the patterns,
 * palettes or textures that are actually set in entries with a non-empty id, some pairing each one
 * with the entry's lastModified. PayloadData leaves every unset member at a shared sentinel
 * instance, so the getters detect unset members by identity rather than by content.
 */
package com.renvivel.perfectlib.persistence.template;

import android.text.TextUtils;
import android.util.Pair;

import com.renvivel.thirdparty.com.google.common.base.Optional;
import app.template.makeup.MakeupItem;
import app.template.makeup.PaletteData;
import app.template.makeup.Texture;
import app.prefs.CollectionUtils;

import com.renvivel.common.gson.Gsonlizable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TemplateHelper {

    /**
     * Absent for null, or when both its palettes (segments) and colors (items) are empty; present when either has
     * content.
     */
    public static Optional<TemplateFactory.TemplateData> ofNonEmpty(TemplateFactory.TemplateData code) {
        return (code == null) || (code.segments.isEmpty() && code.items.isEmpty()) ? Optional.absent() : Optional.of(code);
    }

    @SuppressWarnings("WeakerAccess")
    @Gsonlizable
    public static class TemplateResult {
        /**
         * Defaults to an immutable empty list, so each getter returns an empty list when nothing
         * was filled in.
         */
        List<ResultEntry> result = Collections.emptyList();

        private TemplateResult() {
        }

        /**
         * Returns a new list in result order. Entries with an empty id, no pattern, or a pattern
         * whose attr_guid is empty are skipped, e.g. entries ("a", pattern with guid "g", 5) and
         * ("", ...) give one pair (pattern, 5).
         */
        public final List<Pair<MakeupItem, Long>> getPatternPairs() {
            if (CollectionUtils.isEmpty(result)) {
                return Collections.emptyList();
            }
            List<Pair<MakeupItem, Long>> list = new ArrayList<>();
            for (ResultEntry input : result) {
                if (!TextUtils.isEmpty(input.id)) {
                    PayloadData payload = input.payload;
                    MakeupItem pattern = payload.pattern;
                    // hasPattern is tested first, so the sentinel pattern's guid is never
                    // consulted.
                    if (payload.hasPattern() && !TextUtils.isEmpty(pattern.attr_guid)) {
                        list.add(Pair.create(pattern, Long.valueOf(input.lastModified)));
                    }
                }
            }
            return list;
        }

        public final List<Pair<PaletteData, Long>> getPalettePairs() {
            if (CollectionUtils.isEmpty(result)) {
                return Collections.emptyList();
            }
            List<Pair<PaletteData, Long>> list = new ArrayList<>();
            for (ResultEntry input : result) {
                if (!TextUtils.isEmpty(input.id)) {
                    PaletteData palette = input.payload.palette;
                    // This is an identity test against the sentinel: a palette read from data is a
                    // separate object even when its content equals the default.
                    if (palette != PaletteData.instance && !TextUtils.isEmpty(palette.attr_guid)) {
                        list.add(Pair.create(palette, Long.valueOf(input.lastModified)));
                    }
                }
            }
            return list;
        }

        public final List<Pair<Texture, Long>> getTexturePairs() {
            if (CollectionUtils.isEmpty(result)) {
                return Collections.emptyList();
            }
            List<Pair<Texture, Long>> list = new ArrayList<>();
            for (ResultEntry input : result) {
                if (!TextUtils.isEmpty(input.id)) {
                    Texture texture = input.payload.texture;
                    // Same identity rule as for palettes, here against the Texture sentinel.
                    if (texture != Texture.instance && !TextUtils.isEmpty(texture.attr_guid)) {
                        list.add(Pair.create(texture, Long.valueOf(input.lastModified)));
                    }
                }
            }
            return list;
        }

        /**
         * Applies the same filter as getPatternPairs but returns the patterns without timestamps.
         */
        public final List<MakeupItem> getPatterns() {
            if (CollectionUtils.isEmpty(result)) {
                return Collections.emptyList();
            }
            List<MakeupItem> list = new ArrayList<>();
            for (ResultEntry input : result) {
                if (!TextUtils.isEmpty(input.id)) {
                    PayloadData payload = input.payload;
                    MakeupItem pattern = payload.pattern;
                    if (payload.hasPattern() && !TextUtils.isEmpty(pattern.attr_guid)) {
                        list.add(pattern);
                    }
                }
            }
            return list;
        }
    }

    @Gsonlizable
    public static final class PayloadData {
        /**
         * Each member starts as a shared sentinel object; a value set from data replaces the
         * reference, and hasPattern and the TemplateResult getters rely on identity with these
         * sentinels.
         */
        final MakeupItem pattern = MakeupItem.EMPTY;
        final PaletteData palette = PaletteData.instance;
        final Texture texture = Texture.instance;

        private PayloadData() {
        }

        public final boolean hasPattern() {
            return pattern != MakeupItem.EMPTY;
        }
    }

    @Gsonlizable
    public static final class ResultEntry {
        final String id;
        final PayloadData payload;
        final long lastModified;

        /**
         * The defaults give an empty id, which every TemplateResult getter skips, a payload with
         * each member at its sentinel, and a lastModified of 0.
         */
        public ResultEntry() {
            id = "";
            payload = new PayloadData();
            lastModified = 0L;
        }
    }
}
