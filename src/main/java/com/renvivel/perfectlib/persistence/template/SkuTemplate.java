/*
 * Describes one SKU's template: a guid and lists of buttons, images, texts, display colors and
 * inputs, each empty by default. getImagePath finds an image's path by name through NameFilter.
 * resolveFolderPath turns a relative path into a full one by prefixing the SKU's image-zip folder
 * from SkuPaths, and passes http paths and empty paths through. The thumbnail, menu-popup and menu
 * getters chain these two steps for a fixed image name.
 */
package com.renvivel.perfectlib.persistence.template;

import android.text.TextUtils;

import com.renvivel.thirdparty.com.google.common.base.Optional;
import app.prefs.Logger2;
import app.database.DisplayColor;
import app.database.ImageItem;
import app.sku2.SkuPaths;
import com.renvivel.thirdparty.com.google.common.collect.FluentIterable;
import app.sku.Sku;

import com.renvivel.common.gson.Gsonlizable;

import java.util.Collections;
import java.util.List;

@Gsonlizable
@SuppressWarnings({"WeakerAccess", "unused"})
public final class SkuTemplate {

    public static final SkuTemplate instance = new SkuTemplate();

    private static final String SKU_THUMBNAIL = "sku_thumbnail";
    private static final String MENU_POPUP_N = "menu_popup_n";
    private static final String MENU = "menu";

    public final String attr_guid;
    public final List<Object> button = Collections.emptyList();
    public final List<ImageItem> image = Collections.emptyList();
    public final List<TextAttr> text = Collections.emptyList();
    public final List<DisplayColor> display_color = Collections.emptyList();
    public final List<InputItem> input = Collections.emptyList();

    private SkuTemplate() {
        attr_guid = "";
    }

    // The match is exact and case-sensitive; a null name throws NullPointerException.
    public static boolean matchesName(String name, ImageItem img) {
        return name.equals(img.attr_name);
    }

    public String resolveFolderPath(final Sku sku, String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }

        // Any path starting with "http", https included, counts as remote and is returned
        // unchanged.
        if (path.startsWith("http")) {
            return path;
        }
        // resource sku
        try {
            // Plain concatenation adds no separator, e.g. root "/x/" and path "y.png" give
            // "/x/y.png"; if resolving the root throws, the error is logged and the relative path
            // is returned as is.
            final String root = SkuPaths.resolvePath(sku, SkuPaths.PathType.IMAGE_ZIP);
            path = root + path;
        } catch (Throwable e) {
            Logger2.e("RoomJsonParser", "[fillFolderPathIfNotHttp] failed, skuGuid=" + attr_guid);
        }
        return path;
    }

    public String getImagePath(final String name) {
        try {
            // The first image whose attr_name matches wins, and later entries with the same name
            // are ignored; any Throwable is logged at debug level and the method returns "".
            final Optional option = FluentIterable.from(image)
                    .filter(NameFilter.of(name))
                    .first();
            if (option.isPresent()) {
                return ((ImageItem) option.get()).attr_path;
            }
        } catch (Throwable e) {
            Logger2.d("RoomJsonParser", "[getImagePath]", e);
        }
        return "";
    }

    public String getSkuThumbnailPath(final Sku sku) {
        return resolveFolderPath(sku, getImagePath(SKU_THUMBNAIL));
    }

    public String getMenuPopupPath(final Sku sku) {
        return resolveFolderPath(sku, getImagePath(MENU_POPUP_N));
    }

    public String getMenuPath(final Sku sku) {
        return resolveFolderPath(sku, getImagePath(MENU));
    }
}
