/*
 * Builds the public description of one product from either an Sku record or a BackgroundInfo. It
 * fixes the effect type, names, vendor, thumbnail URL and optional 3D eyewear data at
 * construction. The Sku path parses JSON from the record's info and extra info with the shared
 * Gson instance, and the BeautyMode constructor first resolves the PerfectEffect through
 * PerfectEffect.of. SKU entries are added later through addSkus into a synchronized list and read
 * back as an unmodifiable view.
 */
package com.renvivel.perfectlib;

import android.text.TextUtils;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.persistence.database.ymk.background.BackgroundInfo;
import com.renvivel.perfectlib.persistence.template.SkuList;
import com.renvivel.perfectlib.persistence.template.SkuTemplate;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.ItemSubType;

import app.sku.Sku;
import app.sku.SkuMetadata;
import com.renvivel.thirdparty.com.google.common.base.Strings;
import json.GsonHolder;
import response.StyleResponse;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import app.prefs.Logger2;

@Keep
@KeepPublicClassMembers
public final class ProductInfo {
    /**
     * id is the SKU guid, or the background guid, while guid is the product guid the caller passes
     * in. toString labels them guid and mappedID respectively.
     */
    public final String id;
    public final BeautyMode beautyMode;

    public final String guid;
    public final String name;
    public final String longName;
    public final String thumbnailUrl;

    public final String vendor;

    public final Configuration.ImageSource imageSource;

    public final PerfectEffect perfectEffect;
    /**
     * Synchronized so that addSkus and readers on other threads keep the list consistent.
     * Iterating it, including through the getSkus view, needs a lock on skuInfos itself, as
     * Collections.synchronizedList requires.
     */
    public final List<SkuInfo> skuInfos = Collections.synchronizedList(new LinkedList<SkuInfo>());

    public final SkuMetadata.EyewearInfo.EyewearData eyewearInfo;

    public ProductInfo(final PerfectEffect perfectEffect, final String productGuid, Sku logEvent, Configuration.ImageSource imageSource) {
        this.perfectEffect = perfectEffect;
        beautyMode = perfectEffect.beautyMode;

        this.guid = productGuid;
        this.imageSource = imageSource;

        // common data:

        id = Strings.nullToEmpty(logEvent.getSkuGuid());

        name = Strings.nullToEmpty(logEvent.getName());
        longName = Strings.nullToEmpty(logEvent.getLongName());
        vendor = Strings.nullToEmpty(logEvent.getVendor());

        // If logEvent.getInfo() is null, Gson returns null. The next step then throws inside the
        // try and lands in the fallback.
        final SkuMetadata.SkuInfo2 skuInfo = GsonHolder.gson.fromJson(logEvent.getInfo(), SkuMetadata.SkuInfo2.class);
        SkuTemplate skuTemplate;
        try {
            // Takes the first entry of room.skus, serializes it back to a JSON tree, parses that
            // as SkuList and takes its first sku. Any failure along the way, such as a missing
            // room, empty lists or a wrong shape, is caught as Throwable.
            skuTemplate = GsonHolder.gson.fromJson(GsonHolder.gson.toJsonTree(skuInfo.room.skus.get(0)), SkuList.class).sku.get(0);
        } catch (final Throwable error) {
            Logger2.e("ProductInfo", "this SKU without room info, id=" + logEvent.getSkuGuid());
            // The paths below are still computed in this case, just from the shared
            // SkuTemplate.instance.
            skuTemplate = SkuTemplate.instance;
        }

        final String skuThumbnail = ImageUrls.Resolver.resolve(imageSource, skuTemplate.getSkuThumbnailPath(logEvent));
        final String menuPopup = ImageUrls.Resolver.resolve(imageSource, skuTemplate.getMenuPopupPath(logEvent));
        final String menu = ImageUrls.Resolver.resolve(imageSource, skuTemplate.getMenuPath(logEvent));
        // Thumbnail preference is SKU thumbnail, then menu popup, then menu. An empty thumbnail
        // with a non-empty popup picks the popup, and if both are empty the menu value is used
        // even when it is empty or null.
        thumbnailUrl = !TextUtils.isEmpty(skuThumbnail) ? skuThumbnail : (!TextUtils.isEmpty(menuPopup) ? menuPopup : menu);


        // discrete data:
        // 3D-Eyewear:
        final SkuMetadata.EyewearInfo eyewearInfo = GsonHolder.gson.fromJson(logEvent.getExtraInfo(), SkuMetadata.EyewearInfo.class);
        // Null extra info leaves eyewearInfo null. Otherwise the nested eyewearInfo field is kept,
        // and that field may itself be null.
        this.eyewearInfo = eyewearInfo == null ? null : eyewearInfo.eyewearInfo;
    }

    public ProductInfo(final BeautyMode beautyMode, final String productGuid, Sku logEvent, Configuration.ImageSource imageSource) {
        // The sub type comes from ItemSubType.find on the record's feature subtype.
        // PerfectEffect.of throws IllegalArgumentException when the pair has no constant, so
        // construction fails instead of producing a product with no type.
        this(PerfectEffect.of(beautyMode, ItemSubType.find(beautyMode, logEvent.getFeatureSubtype())), productGuid, logEvent, imageSource);
    }

    /**
     * Background path: the type is fixed to BACKGROUND, the vendor to empty and the eyewear data
     * to null, and no Sku JSON is read.
     */
    public ProductInfo(final String productGuid, final BackgroundInfo bkgInfo, final Configuration.ImageSource imageSource) {
        this.perfectEffect = PerfectEffect.BACKGROUND;
        this.beautyMode = perfectEffect.beautyMode;

        this.guid = productGuid;
        this.imageSource = imageSource;

        this.id = Strings.nullToEmpty(bkgInfo.guid);

        final StyleResponse.StylePayload parsePayload = bkgInfo.getParsePayload();
        // With a parsed payload, the name, description and resolved thumbnail come from it.
        // Without one, the names are empty and the raw thumbnail path is used without resolving.
        if (parsePayload != null) {
            this.name = Strings.nullToEmpty(parsePayload.data.name);
            this.longName = Strings.nullToEmpty(parsePayload.data.description);
            this.thumbnailUrl = ImageUrls.Resolver.resolve(imageSource, parsePayload.data.thumbnail);
        } else {
            this.name = "";
            this.longName = "";
            this.thumbnailUrl = bkgInfo.getThumbnailPath();
        }
        this.vendor = "";
        this.eyewearInfo = null;
    }

    public final void addSkus(final List<SkuInfo> skuInfos) {
        // Appends in order and keeps duplicates. addAll on a synchronized list holds its lock for
        // the whole call.
        this.skuInfos.addAll(skuInfos);
    }

    public final String getName() {
        return name;
    }

    public final String getLongName() {
        return longName;
    }

    public final String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public final String getGuid() {
        return guid;
    }

    public final List<SkuInfo> getSkus() {
        // Read-only wrapper over the live list, so later addSkus calls show through it.
        return Collections.unmodifiableList(skuInfos);
    }

    public final String getVendor() {
        return vendor;
    }

    public final PerfectEffect getPerfectEffect() {
        return perfectEffect;
    }

    @Override
    public final String toString() {
        return "guid:" + this.id + ", mappedID:" + this.guid + ", items:" + this.skuInfos;
    }
}
