/*
 * Immutable holder of one PaletteInfo row, with public final fields set once in the constructor
 * and never parsed further. getItemId and getTemplateName are aliases: the first returns
 * colorSetGuid, which links the palette to its ColorInfo rows, and the second returns type.
 * TemplateJson reads source and skuGuid from it to build a TemplateInfo.
 */
package com.renvivel.perfectlib.persistence.template;

/**
 * One palette of a template: a row of the PaletteInfo table (GUID, ColorSetGUID, ColorCount, Name,
 * Thumbnail, Source, Version, isNew, SkuGUID, Ext1 = palette type, then color number, subtype and
 * the finish settings JSON in ExtraData).
 */
public final class TemplateSegment {
    public final String guid;
    public final String colorSetGuid;
    /**
     * Taken as stored; nothing here checks it against the number of ColorInfo rows.
     */
    public final int colorCount;
    public final String name;
    public final String thumbnail;
    public final String source;
    public final float version;
    public final boolean isNew;
    /**
     * TemplateJson treats both null and "" here as a palette of no SKU.
     */
    public final String skuGuid;
    public final String type;
    public final String colorNumber;
    public final String subtype;
    /**
     * Raw JSON text, kept unparsed; whoever needs the finish settings parses it.
     */
    public final String extraData;

    public TemplateSegment(String guid, String colorSetGuid, int colorCount, String name, String thumbnail,
                           String source, float version, boolean isNew, String skuGuid, String type,
                           String colorNumber, String subtype, String extraData) {
        this.guid = guid;
        this.colorSetGuid = colorSetGuid;
        this.colorCount = colorCount;
        this.name = name;
        this.thumbnail = thumbnail;
        this.source = source;
        this.version = version;
        this.isNew = isNew;
        this.skuGuid = skuGuid;
        this.type = type;
        this.colorNumber = colorNumber;
        this.subtype = subtype;
        this.extraData = extraData;
    }

    public String getGuid() {
        return guid;
    }

    /** The id of the palette's color set: the Set_GUID of its ColorInfo rows. */
    public String getItemId() {
        return colorSetGuid;
    }

    /** The palette's type (a template name such as "lipstick"). */
    public String getTemplateName() {
        return type;
    }
}
