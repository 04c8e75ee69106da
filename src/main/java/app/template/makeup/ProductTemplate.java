/*
 * Turns one product entry, whose attributes are all held as strings, into TemplateData for the
 * template at a given path. buildTemplate records the SKU GUID if there is one and creates a
 * single Item carrying the intensities and a params string. It also adds a TemplateSegment tied to
 * that item by ID, unless PaletteData reports the palette as already stored for the given
 * BeautyConfig.
 */
package app.template.makeup;

import android.text.TextUtils;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.persistence.template.TemplateFactory;
import com.renvivel.perfectlib.persistence.template.TemplateFactory.TemplateData;
import com.renvivel.perfectlib.persistence.template.TemplateHelper;
import com.renvivel.perfectlib.persistence.template.TemplateSegment;

import app.template.BeautyConfig;
import app.template.color.Color2;
import com.renvivel.thirdparty.com.google.common.base.Optional;
import json.GsonHolder;
import app.template.Item;
import app.concurrent.ThreadGuard;

@Gsonlizable
public final class ProductTemplate {
    public final String attr_sku_guid;
    public final String attr_guid;
    public final String attr_color_number;
    public final String attr_intensity;
    public final String attr_glow_intensity;
    public final String attr_coverage_intensity;
    public final String attr_skin_smooth_intensity;
    public final String inner_text;

    static {
        new ProductTemplate();
    }

    /**
     * Every attribute starts as an empty string, so an instance made here that never gets a value
     * yields "" rather than null.
     */
    private ProductTemplate() {
        attr_sku_guid = "";
        attr_guid = "";
        attr_color_number = "";
        attr_intensity = "";
        attr_glow_intensity = "";
        attr_coverage_intensity = "";
        attr_skin_smooth_intensity = "";
        inner_text = "";
    }

    /**
     * Builds template data holding one item and, unless the palette is already stored, one segment.
     */
    public final Optional<TemplateData> buildTemplate(String mTemplatePath, BeautyConfig beautyConfig){
        ThreadGuard.checkThread();
        final TemplateData templateData = new TemplateData();

        // Only a non-empty SKU GUID is recorded here, while the segment below receives
        // attr_sku_guid as is, even when it is empty.
        if(!TextUtils.isEmpty(attr_sku_guid)) {
            templateData.skuGuids.add(attr_sku_guid);
        }

        // [1] create item
        final String itemId = TemplateFactory.generateId();

        // Only the glow, coverage and skin-smooth intensities come from this product. The other
        // positions get fixed placeholder values, and the result is turned into a string for the
        // Item.
        final String params = Color2.ParamsFactory.createParams(
                "",
                "",
                "false",
                "-1",
                "",
                "-1",
                null,
                attr_glow_intensity,
                attr_coverage_intensity,
                attr_skin_smooth_intensity,
                "-1",
                "-1",
                "-1",
                "-1",
                ""
        ).toString();

        final Item item = new Item(
                itemId,
                mTemplatePath,
                TemplateFactory.formatText(inner_text.trim()),
                String.valueOf(attr_intensity),
                beautyConfig.name(),
                params,
                attr_guid,
                ""
        );
        templateData.items.add(item);

        // [2] create segment
        if (!PaletteData.isStoredPalette(attr_guid, beautyConfig)) {
            final PaletteData.FinishSettings finishSettings = new PaletteData.FinishSettings.Builder().build();
            // The segment points at the item through item.getId(). Its download flag is true only
            // when beautyConfig is BeautyConfig.DOWNLOAD, and it stores default finish settings
            // serialized to JSON.
            final TemplateSegment segment =
                    new TemplateSegment(
                            attr_guid,
                            item.getId(),
                            1,
                            "",
                            "",
                            beautyConfig.name(),
                            TemplateFactory.defaultSegmentValue,
                            beautyConfig == BeautyConfig.DOWNLOAD,
                            attr_sku_guid,
                            mTemplatePath,
                            attr_color_number,
                            "",
                            GsonHolder.gson.toJson(finishSettings));
            templateData.segments.add(segment);
        }

        // Always returns a present Optional. When the palette is already stored, it holds the item
        // without a segment.
        return Optional.of(templateData);
    }
}
