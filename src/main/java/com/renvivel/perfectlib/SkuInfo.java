/*
 * Models one SKU variant of a product for display and try-on. The static create factory picks a
 * subclass by beauty mode: accessory modes get EyewearSkuInfo, and all others get DefaultSkuInfo.
 * Both subclasses first run the shared constructor, which copies the item fields with nulls turned
 * into empty strings and chooses the action URL, and then set their own name and thumbnail.
 * getColorIndices works out palette color values for DefaultSkuInfo from the local database and
 * template palettes the first time it is asked, and caches them on the instance.
 */
package com.renvivel.perfectlib;

import android.net.Uri;
import android.text.TextUtils;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.persistence.template.TemplateBeautyModeChecker;
import com.renvivel.perfectlib.persistence.template.TemplateFactory;
import com.renvivel.perfectlib.persistence.template.TemplateJson;
import com.renvivel.perfectlib.ymk.model.BeautyMode;

import app.pattern.PatternColorInfo;
import app.pattern.PatternPaletteInfoDao;
import app.sku.SkuItem;
import app.sku.SkuItemOnlyDao;
import app.sku.SkuMetadata;
import app.template.Item;
import com.renvivel.thirdparty.com.google.common.base.MoreObjects;
import com.renvivel.thirdparty.com.google.common.base.Strings;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import com.renvivel.thirdparty.com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

/**
 * SKU information of one item of a product.
 */
@Keep
@KeepPublicClassMembers
public abstract class SkuInfo {
  /**
   * Shared placeholder instance for callers that need a non-null SkuInfo.
   */
  public static final SkuInfo NULL = new EmptySkuInfo();

  public abstract String getName();

  public abstract String getThumbnailUrl();

  public PerfectEffect getPerfectEffect() {
    return effect;
  }

  /**
   * Null only when built through the private default constructor; getPerfectEffect returns it as
   * is.
   */
  public final PerfectEffect effect;

  public final BeautyMode beautyMode;

  /**
   * The only non-final base field, so it can be reassigned after construction.
   */
  public String id;

  /**
   * {@link SkuItem#getItemGuid()}
   */
  public final String itemGuid;

  /**
   * Taken from ProductInfo.guid, not from the productGuid constructor argument; that argument is
   * stored in guid instead.
   */
  public final String productGuid;

  /**
   * Holds the constructor's productGuid argument, with null turned into an empty string; toString
   * prints it as mappedID.
   */
  public final String guid;

  /**
   * {@link SkuItem#getItemLongName()}
   */
  public final String longName;

  /**
   * {@link SkuItem#getShoppingUrl()}
   */
  public final String shoppingUrl;

  /**
   * {@link SkuItem#getMoreInfoUrl()}
   */
  public final String moreInfoUrl;

  /**
   * Effective Action URL
   */
  public final String actionUrl;

  /**
   * Corresponding action URL type.
   */
  public final ActionUrlType actionUrlType;

  /**
   * {@link SkuItem#isHot()}
   */
  public final boolean hot;

  /**
   * {@link SkuItem#getCustomerInfo()}
   */
  public final String customerInfo;

  public final VtoDetail vtoDetail;

  @Keep
  @KeepPublicClassMembers
  public enum ActionUrlType {
    SHOPPING,
    MORE_INFO,
    HIDDEN
  }

  /**
   * Private, so it is reached only through the byte constructor; it gives every final field a
   * fixed default, so no product data is needed.
   */
  private SkuInfo() {
    effect = null;
    beautyMode = BeautyMode.UNDEFINED;
    id = "";
    itemGuid = "";
    productGuid = "N/A";
    guid = "N/A";
    longName = "";
    shoppingUrl = "";
    moreInfoUrl = "";
    actionUrl = "";
    actionUrlType = ActionUrlType.HIDDEN;
    hot = false;
    customerInfo = "";
    vtoDetail = VtoDetail.EMPTY;
  }

  /**
   * Creates an empty SKU info.
   */
  public SkuInfo(byte unused) {
    this();
  }

  /**
   * Every string copied from the SkuItem goes through nullToEmpty, so these getters never return
   * null. productInfo and skuItem are dereferenced directly, so neither may be null.
   */
  public SkuInfo(ProductInfo productInfo, String productGuid, SkuItem skuItem) {
    effect = productInfo.perfectEffect;
    beautyMode = productInfo.beautyMode;
    id = Strings.nullToEmpty(productInfo.id);
    itemGuid = Strings.nullToEmpty(skuItem.getItemGuid());
    this.productGuid = productInfo.guid;
    guid = Strings.nullToEmpty(productGuid);
    longName = Strings.nullToEmpty(skuItem.getItemLongName());
    shoppingUrl = Strings.nullToEmpty(skuItem.getShoppingUrl());
    moreInfoUrl = Strings.nullToEmpty(skuItem.getMoreInfoUrl());
    {
      // The temporary lets the final actionUrlType be assigned exactly once after the branch.
      // moreInfoUrl wins over shoppingUrl: if both are set, the type is MORE_INFO and the shopping
      // URL is ignored; if neither is set, the action is HIDDEN with an empty URL.
      ActionUrlType actionUrlTypeTmp;
      if (!TextUtils.isEmpty(moreInfoUrl)) {
        actionUrl = resolveRedirect(moreInfoUrl);
        actionUrlTypeTmp = ActionUrlType.MORE_INFO;
      }
      else if (!TextUtils.isEmpty(shoppingUrl)) {
        actionUrl = resolveRedirect(shoppingUrl);
        actionUrlTypeTmp = ActionUrlType.SHOPPING;
      }
      else {
        actionUrl = "";
        actionUrlTypeTmp = ActionUrlType.HIDDEN;
      }
      actionUrlType = actionUrlTypeTmp;
    }
    hot = skuItem.isHot();
    customerInfo = Strings.nullToEmpty(skuItem.getCustomerInfo());
    // This runs before any subclass constructor body, so subclass fields such as name and
    // thumbnailUrl are still null when VtoDetail.create receives this.
    vtoDetail = VtoDetail.create(productInfo, this, skuItem);
  }

  public static SkuInfo create(ProductInfo productInfo, String productGuid, SkuItem skuItem) {
    // Only beauty modes that TemplateBeautyModeChecker.isAccessory accepts get the eyewear
    // subclass and its frame-based thumbnail lookup.
    if (TemplateBeautyModeChecker.isAccessory(productInfo.beautyMode)) {
      return new EyewearSkuInfo(productInfo, productGuid, skuItem);
    }
    else {
      return new DefaultSkuInfo(productInfo, productGuid, skuItem);
    }
  }

  /**
   * Gives the same result as colorNumberOf, since both delegate to TemplateFactory.colorOf; this
   * one is the method reference that getFallbackIndices maps with.
   */
  public static Integer colorNumberFrom(Item lookColor) {
    return TemplateFactory.colorOf(lookColor);
  }

  /**
   * Unwraps app links. For a URL whose scheme is exactly ymk or amb and that has a non-empty
   * RedirectUrl query parameter, it returns that parameter's value. Any other scheme, including an
   * upper-case YMK, or a missing or empty parameter, returns the input unchanged.
   */
  public static String resolveRedirect(String url) {
    final Uri uri = Uri.parse(url);
    if ("ymk".equals(uri.getScheme()) || "amb".equals(uri.getScheme())) {
      final String redirectUrl = uri.getQueryParameter("RedirectUrl");
      if (!TextUtils.isEmpty(redirectUrl)) {
        return redirectUrl;
      }
    }
    return url;
  }

  public static Integer colorNumberOf(Item lookColor) {
    return TemplateFactory.colorOf(lookColor);
  }

  /**
   * Color indices of a default SKU, computed once and cached on the instance.
   */
  public static List<Integer> getColorIndices(SkuInfo skuInfo) {
    // Only DefaultSkuInfo has a cache, so eyewear SKUs and any other subtype always get an empty
    // list.
    if (skuInfo instanceof DefaultSkuInfo) {
      final DefaultSkuInfo defaultSkuInfo = (DefaultSkuInfo)skuInfo;
      // The null check is not synchronized: concurrent first calls may each compute the list, and
      // the volatile field publishes whichever write lands last.
      if (defaultSkuInfo.cachedIndices == null) {
        // Nail SKUs first look up palette patterns for this item GUID with the fixed "1" argument,
        // and only the first returned pattern is consulted.
        if (skuInfo.beautyMode == BeautyMode.NAIL) {
          final List<PatternColorInfo> infoList = PatternPaletteInfoDao.getByPaletteGuid(
              YMKDatabase.getReadableDatabase(), skuInfo.itemGuid, "1"
          );
          if (!infoList.isEmpty()) {
            final YMKPrimitiveData.Pattern pattern = TemplateFactory.getPattern(infoList.get(0).guid);
            // A single color index comes from the mask name only when the pattern has both a
            // texture name and a mask name. Otherwise the cache becomes an empty list, which the
            // database step below then tries to fill.
            if (pattern != null
                && !TextUtils.isEmpty(pattern.textureName)
                && !TextUtils.isEmpty(pattern.maskName)) {
              defaultSkuInfo.cachedIndices = ImmutableList.of(Integer.valueOf(TemplateFactory.getColorIndex(pattern.maskName)));
            }
            else {
              defaultSkuInfo.cachedIndices = Collections.emptyList();
            }
          }
          else {
            // With no palette pattern rows, the template palette colors are used instead, the same
            // path that non-nail modes take.
            defaultSkuInfo.cachedIndices = getFallbackIndices(skuInfo);
          }
        }
        else {
          defaultSkuInfo.cachedIndices = getFallbackIndices(skuInfo);
        }

        // Last resort for any mode: read the SkuItem row for this item GUID and parse each palette
        // color string with TemplateFactory.parseColor. A null color list counts as empty, and a
        // missing row leaves an empty list. For example, a row with two color strings yields two
        // integers in the same order.
        if (defaultSkuInfo.cachedIndices.isEmpty()) {
          final List<SkuItem> skuItems =
              SkuItemOnlyDao.getByItemGuids(YMKDatabase.getReadableDatabase(), Collections.singletonList(skuInfo.itemGuid));
          defaultSkuInfo.cachedIndices = skuItems != null && !skuItems.isEmpty() ?
              ImmutableList.copyOf(Lists.transform(
                  MoreObjects.firstNonNull(skuItems.get(0).getPatternInfo().paletteColor, Collections.<String>emptyList()),
                  TemplateFactory::parseColor
              )) : Collections.<Integer>emptyList();
        }
      }
      // Once set, even to an empty list, the cache is reused, so later database changes are not
      // picked up by this instance.
      return defaultSkuInfo.cachedIndices;
    }
    else {
      return Collections.emptyList();
    }
  }

  public static List<Integer> getFallbackIndices(SkuInfo skuInfo) {
    // Resolves the template palette for the item GUID, takes its colors and maps each one through
    // colorNumberFrom. copyOf snapshots the lazy Lists.transform view, so the mapping runs only
    // once.
    return ImmutableList.copyOf(Lists.transform(TemplateFactory.getPaletteColors(TemplateFactory.getPalette(skuInfo.itemGuid)), SkuInfo::colorNumberFrom));
  }

  @Override
  public String toString() {
    // For itemGuid A and guid B this prints "guid:A, mappedID:B", so the label guid here shows
    // itemGuid, not the guid field.
    return "guid:" + itemGuid + ", mappedID:" + guid;
  }

  public String getLongName() {
    return longName;
  }

  public String getGuid() {
    return guid;
  }

  public String getProductGuid() {
    return productGuid;
  }

  public String getActionUrl() {
    return actionUrl;
  }

  public ActionUrlType getActionUrlType() {
    return actionUrlType;
  }

  public boolean isHot() {
    return hot;
  }

  public String getCustomerInfo() {
    return customerInfo;
  }

  public VtoDetail getVtoDetail() {
    return vtoDetail;
  }

  public static final class DefaultSkuInfo extends SkuInfo {
    public final String name;
    public final String thumbnailUrl;
    /**
     * Filled on first use by getColorIndices. Null means not yet computed, while an empty list is
     * a computed result.
     */
    public volatile List<Integer> cachedIndices;

    public DefaultSkuInfo(ProductInfo productInfo, String productGuid, SkuItem skuItem) {
      super(productInfo, productGuid, skuItem);
      // An empty or null item name falls back to the color number, with null turned into empty;
      // for example, no name and color number "12" gives the name "12".
      name = TextUtils.isEmpty(skuItem.getItemName()) ?
          Strings.nullToEmpty(skuItem.getColorNumber()) : skuItem.getItemName();
      // The thumbnail path is resolved against the product's image source, and a null path is
      // passed as empty.
      thumbnailUrl = ImageUrls.Resolver.resolve(productInfo.imageSource, Strings.nullToEmpty(skuItem.getItemThumbnailPath()));
    }

    @Override
    public final String getName() {
      return name;
    }

    @Override
    public final String getThumbnailUrl() {
      return thumbnailUrl;
    }
  }

  public static final class EyewearSkuInfo extends SkuInfo {
    public final String name;
    public final String thumbnailUrl;

    public EyewearSkuInfo(ProductInfo productInfo, String productGuid, SkuItem skuItem) {
      super(productInfo, productGuid, skuItem);
      // The thumbnail is chosen in this order: a frame thumbnail from the product's eyewear
      // metadata, then a pattern image chosen by effect type, then an empty string.
      final SkuMetadata.EyewearInfo.EyewearData eyewearData = productInfo.eyewearInfo;
      name = Strings.nullToEmpty(skuItem.getItemName());
      if (eyewearData != null) {
        final List<SkuMetadata.EyewearInfo.EyewearData.EyewearItem> eyewearItems =
            eyewearData.eyewear_items;
        final SkuMetadata.EyewearInfo.EyewearData.EyewearAttributes eyewearAttributes =
            eyewearData.eyewear_attributes;
        // Both lists must be non-empty before searching. The outer loop keeps scanning later items
        // with the same item GUID if an earlier match found no frame with a thumbnail.
        if (!eyewearItems.isEmpty() && !eyewearAttributes.frames.isEmpty()) {
          String frameId = null;
          for (final SkuMetadata.EyewearInfo.EyewearData.EyewearItem eyewearItem : eyewearItems) {
            if (itemGuid.equals(eyewearItem.item_guid)) {
              frameId = eyewearItem.frame_id;
              for (final SkuMetadata.EyewearInfo.EyewearData.EyewearAttributes.EyewearFrame frame : eyewearAttributes.frames) {
                if (frameId.equals(frame.frame_id) &&
                    !TextUtils.isEmpty(frame.frame_thumbnail)) {
                  thumbnailUrl = ImageUrls.Resolver.resolve(productInfo.imageSource, frame.frame_thumbnail);
                  // Returning early works because name and thumbnailUrl, the only final fields of
                  // the subclass, are both assigned by this point.
                  return;
                }
              }
            }
          }
        }
      }

      String thumbnailUrlTmp = "";
      // Reached only when no frame thumbnail was found. Ring, bracelet, watch and necklace read
      // the general pattern GUID; earrings keep an empty thumbnail; every other effect reads the
      // item's own pattern GUID.
      switch (productInfo.perfectEffect) {
        case RING:
        case BRACELET:
        case WATCH:
        case NECKLACE:
          final String patternGuidOfGeneral = skuItem.getPatternGeneralGuid();
          final YMKPrimitiveData.Pattern pattern = TemplateFactory.getPattern(patternGuidOfGeneral);
          // A locally known pattern wins and is turned into a file URI from its name. Otherwise
          // the general pattern's thumbnailPath is used if it is non-empty, and failing that the
          // value stays empty.
          if (pattern != null) {
            thumbnailUrlTmp = SubItemInfo.toFileUri(Strings.nullToEmpty(pattern.getName()));
          }
          else if (!TextUtils.isEmpty(skuItem.getPatternInfo().patternGeneral.thumbnailPath)) {
            thumbnailUrlTmp = skuItem.getPatternInfo().patternGeneral.thumbnailPath;
          }
          break;
        case EARRINGS:
          break;
        default:
          final String patternGuid = skuItem.getPatternGuid();
          final YMKPrimitiveData.Pattern pattern2 = TemplateFactory.getPattern(patternGuid);
          // Same two-step choice as above, keyed by the item's own pattern GUID, but the fallback
          // still reads patternGeneral's thumbnail path.
          if (pattern2 != null) {
            thumbnailUrlTmp = SubItemInfo.toFileUri(Strings.nullToEmpty(pattern2.getName()));
          }
          else if (!TextUtils.isEmpty(skuItem.getPatternInfo().patternGeneral.thumbnailPath)) {
            thumbnailUrlTmp = skuItem.getPatternInfo().patternGeneral.thumbnailPath;
          }
      }
      thumbnailUrl = thumbnailUrlTmp;
    }

    @Override
    public final String getName() {
      return name;
    }

    @Override
    public final String getThumbnailUrl() {
      return thumbnailUrl;
    }
  }
}
