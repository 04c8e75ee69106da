/*
 * Static helpers for the template parsers. Two builders hand out fresh empty JSONObjects for
 * callers to fill, and three enums parse attribute text without ever throwing, falling back to a
 * default. getTemplateInfo and getColors look a stored palette up through TemplateFactory. The
 * first turns it into a TemplateInfo and the second into Color2 values, looking the palette up
 * again by info.guid, so it expects a TemplateInfo whose guid is a palette guid.
 */
package com.renvivel.perfectlib.persistence.template;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.template.BeautyConfig;
import app.template.Item;
import app.template.color.Color2;
import template.TemplateInfo;

import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;

/**
 * JSON holders and the look-mode enums of the template parsers. Written from its callers
 * (TemplateParser, MakeupItem, MultiLangText); only the members they use.
 */
public final class TemplateJson {

    /**
     * Only static members and nested types live here, so no instance is ever made.
     */
    private TemplateJson() {
    }

    /** The localized-name object of a look or palette: one key per locale code, filled by the caller. */
    public static final class JsonBuilder {
        /**
         * Each call returns a new empty object, so two callers never share or overwrite each
         * other's keys.
         */
        public JSONObject build() {
            return new JSONObject();
        }
    }

    /** The localized-description object of a look: one key per locale code, filled by the caller. */
    public static final class DescriptionJsonBuilder {
        public JSONObject build() {
            return new JSONObject();
        }
    }

    /** The look_type attribute of a preset; anything but "usermade" is a default look. */
    public enum TemplateType {
        DEFAULT,
        USERMADE;

        public static TemplateType fromName(String name) {
            // Text is trimmed and compared without case. " UserMade " gives USERMADE, while null
            // becomes "" and gives DEFAULT.
            return "usermade".equalsIgnoreCase(name == null ? "" : name.trim()) ? USERMADE : DEFAULT;
        }
    }

    /** What a look lets the user change (the supported_mode attribute); unknown text means EDIT. */
    public enum EditMode {
        EDIT,
        ALL;

        public static EditMode fromName(String name) {
            // Matched on the trimmed name without case. "all" gives ALL, and "view" matches
            // nothing and falls through to EDIT.
            for (EditMode mode : values()) {
                if (mode.name().equalsIgnoreCase(name == null ? "" : name.trim())) {
                    return mode;
                }
            }
            return EDIT;
        }
    }

    /** The supported_mode attribute of a downloaded makeup item; unknown text means EDIT. */
    public enum SupportedMode {
        EDIT,
        ALL;

        public static SupportedMode fromValue(String value) {
            // Goes through EditMode by constant name, so SupportedMode must keep the same constant
            // names as EditMode or valueOf throws IllegalArgumentException.
            return SupportedMode.valueOf(EditMode.fromName(value).name().toUpperCase(Locale.US));
        }
    }

    /**
     * The stored palette with this guid as the look parameters read it; null when there is none. The
     * palette of a SKU item is stored under the item's guid (SkuDbUpgrader checks PaletteInfo.GUID = itemGUID), so
     * that guid is the item guid; none for a palette of no SKU. An unknown Source counts as DOWNLOAD.
     */
    public static TemplateInfo getTemplateInfo(String paletteGuid) {
        final TemplateSegment palette = TemplateFactory.getPalette(paletteGuid);
        if (palette == null) {
            return null;
        }
        // DOWNLOAD stays when no constant matches. A null source never matches, because
        // equalsIgnoreCase(null) is false.
        BeautyConfig type = BeautyConfig.DOWNLOAD;
        for (BeautyConfig c : BeautyConfig.values()) {
            if (c.name().equalsIgnoreCase(palette.source)) {
                type = c;
            }
        }
        // Null and empty SKU guids both count as none. Example: skuGuid "" gives
        // TemplateInfo(guid, null, null, type), and skuGuid "S1" gives TemplateInfo(guid, "S1",
        // guid, type).
        final boolean ofSku = palette.skuGuid != null && !palette.skuGuid.isEmpty();
        return new TemplateInfo(palette.guid, ofSku ? palette.skuGuid : null, ofSku ? palette.guid : null, type);
    }

    /** The colours (ColorInfo rows) of a palette in stored order, with their intensities (0 when unset); none for null. */
    public static List<Color2> getColors(TemplateInfo info) {
        // A new list on every call, so callers may change it freely. A null info returns it empty.
        final List<Color2> colors = new ArrayList<>();
        if (info == null) {
            return colors;
        }
        for (Item item : TemplateFactory.getPaletteColors(TemplateFactory.getPalette(info.guid))) {
            int intensity = 0;
            try {
                // Integer.parseInt throws NumberFormatException for null too, so an unset
                // intensity, "" or "0.5" all leave 0, while "80" gives 80.
                intensity = Integer.parseInt(item.getIntensity());
            } catch (NumberFormatException e) {
                // no intensity stored
            }
            // The stored colour text goes through normalizeColor before it is paired with the
            // intensity.
            colors.add(new Color2(Color2.ParamsFactory.normalizeColor(item.getColor()), intensity));
        }
        return colors;
    }

    /**
     * Stand-in: the lipstick style (style name, width, height) of a two-colour lipstick palette. The
     * engine keeps it with its own template data; no table of the tree stores it, so there is none (null),
     * which the callers read as "no style".
     */
    public static YMKPrimitiveData.LipstickStyle getLipstickStyle(String paletteGuid) {
        // The palette guid is not read; every call returns null.
        return null;
    }
}
