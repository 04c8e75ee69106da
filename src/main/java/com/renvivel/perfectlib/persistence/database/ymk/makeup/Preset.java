/*
 * Gson-readable holder of a makeup item's zip info: the nested PresetEffect, Palette, Layer and
 * ColorList classes only give ColorEntry its place in the JSON path, so a preset itself carries no
 * data and EMPTY is one shared instance standing for an item without zip info.
 */
package com.renvivel.perfectlib.persistence.database.ymk.makeup;

import com.renvivel.common.gson.Gsonlizable;

/**
 * The zip info of a makeup item (its "zipInfo" JSON), read with MakeupGson. Written from its
 * callers (MakeupItem, MakeupGson); only the members they use, so nothing of the JSON is kept yet.
 * MakeupTemplateParser.MakeupData.Preset models a preset of another template version (its colors
 * sit under PresetEffect.ColorList, not PresetEffect.Palette.Layer.ColorList).
 */
@Gsonlizable
public final class Preset {

    /** The zip info of an item that has none. */
    public static final Preset EMPTY = new Preset();

    /**
     * Namespaces only; none of these levels has fields, so a parsed value keeps only the color
     * entries' shape.
     */
    public static final class PresetEffect {
        public static final class Palette {
            public static final class Layer {
                public static final class ColorList {
                    /** One color of a layer: given as plain text or as {attr_guid, inner_text}. */
                    @Gsonlizable
                    public static final class ColorEntry {
                        /**
                         * Both fields are final and set only through the constructor; either may
                         * be null when a color was given as plain text.
                         */
                        public final String attr_guid;
                        public final String inner_text;

                        public ColorEntry(String attr_guid, String inner_text) {
                            this.attr_guid = attr_guid;
                            this.inner_text = inner_text;
                        }
                    }
                }
            }
        }
    }
}
