/*
 * Immutable holder of a palette's identifiers. Fields are public final and also exposed through
 * getters, except guid, which is read only as a field.
 */
package template;

import app.template.BeautyConfig;

/**
 * A stored palette as the look parameters read it: its guid, the SKU it belongs to, the SKU item it
 * stands for and where it came from (the PaletteInfo row's Source). Built by TemplateJson.getTemplateInfo.
 */
public final class TemplateInfo {
    public final String guid;
    public final String skuGuid;
    public final String itemGuid;
    /**
     * A BeautyConfig value; whatever the constructor receives, null included, is stored unchecked.
     */
    public final BeautyConfig type;

    public TemplateInfo(String guid, String skuGuid, String itemGuid, BeautyConfig type) {
        this.guid = guid;
        this.skuGuid = skuGuid;
        this.itemGuid = itemGuid;
        this.type = type;
    }

    /** The palette's SKU guid; null for a palette of no SKU. */
    public String getSkuGuid() {
        return skuGuid;
    }

    public String getItemGuid() {
        return itemGuid;
    }

    public BeautyConfig getType() {
        return type;
    }
}
