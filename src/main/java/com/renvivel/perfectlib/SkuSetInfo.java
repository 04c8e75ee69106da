/*
 * Resolves a stored SKU set into display-ready groups of SkuSetItemInfo, and holds one resolved
 * set. Each collect method reads grouped (SkuSetItem, detail) pairs from
 * TemplateJson.SkuSetReader, then gathers the distinct lookup keys with a blocking Rx pipeline. It
 * loads all the products in one SkuHandler.getProductInfoMap call and matches every item to its
 * product and SKU through getInfoPair. The entry methods dispatch on beauty mode to the color,
 * palette or pattern variant, and the Alt family differs only in passing true to the reader.
 * Resolution is all-or-nothing: one unresolvable item makes the whole result empty.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.Observable;

import android.util.Pair;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSet;
import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSetColor;
import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSetItem;
import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSetStyles;
import com.renvivel.perfectlib.persistence.template.TemplateJson;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.ItemSubType;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import app.prefs.Logger2;
import app.concurrent.ThreadGuard;
import com.renvivel.thirdparty.io.reactivex.internal.functions.Functions;

@Keep
@KeepPublicClassMembers
public final class SkuSetInfo {
  public final PerfectEffect effect;

  public final String guid;

  public final String name;

  public final List<SkuSetItemInfo> items;

  public SkuSetInfo(SkuSet skuSet, String guid, List<SkuSetItemInfo> items) {
    // The effect is built from the set's type string with ItemSubType.NONE as its sub type.
    this.effect = PerfectEffect.of(
        feature.SkuSetTypes.fromTemplateName(skuSet.getType()), ItemSubType.NONE
    );
    // A null GUID and a null metadata name become empty strings; items keeps the caller's list
    // reference.
    this.guid = util.MakeupColorUtils.nullToEmpty(guid);
    this.name = util.MakeupColorUtils.nullToEmpty(skuSet.getMetadata().name);
    this.items = items;
  }

  /**
   * Looks up the product by the item's SKU GUID, then scans that product's SKUs for the first
   * whose itemGuid equals the item's GUID. On failure it logs which lookup missed and returns
   * null, and every caller treats that as failure of the whole set.
   */
  public static Pair<ProductInfo, SkuInfo> getInfoPair(Map<String, ProductInfo> productInfoMap, SkuSetItem skuSetItem) {
    final ProductInfo productInfo = productInfoMap.get(skuSetItem.getSkuGuid());
    final String errMsg;
    if (productInfo != null) {
      for (final SkuInfo skuInfoTmp : productInfo.getSkus()) {
        if (skuSetItem.getItemGuid().equals(skuInfoTmp.itemGuid)) {
          return Pair.create(productInfo, skuInfoTmp);
        }
      }
      // The product exists, but none of its SKUs has this item GUID.
      errMsg = "[getInfoPair]" +
          " sku guid=" + productInfo.id +
          " without skuItem guid=" + skuSetItem.getItemGuid();
    }
    else {
      // The product map has no entry for this SKU GUID.
      errMsg = "[getInfoPair]" +
          " sku guid=" + skuSetItem.getSkuGuid() + " doesn't exist in DB or masked.";
    }
    Logger2.e("SkuSetInfo", errMsg);
    return null;
  }

  /**
   * Casts pair.first to SkuSetItem and returns its SKU GUID; a pair with a different first element
   * type fails with ClassCastException.
   */
  public static String skuGuidOf(Pair pair) throws Exception {
    return ((SkuSetItem) pair.first).getSkuGuid();
  }

  public static List<Pair<String, List<SkuSetItemInfo>>> collectSkuSetInfos(SkuSet skuSet, boolean withoutMask) {
    ThreadGuard.check();
    final String skuSetId = skuSet.getSkuSetId();
    // The set's type string decides the branch, and a type that none of the three mode checks
    // accept ends in UnsupportedOperationException.
    final BeautyMode beautyMode = BeautyMode.valueOfSkuFeatureType(skuSet.getType());

    if (SkuTypes.SkuSetModes.isColorSet(beautyMode)) {
      // The false flag here is what separates this method from collectSkuSetInfosAlt.
      final List<Pair<String, List<Pair<SkuSetItem, SkuSetColor.SkuSetColorInfo>>>> skuColorInfos =
          TemplateJson.SkuSetReader.getColorInfos(skuSetId, false);

      // Flattens every group's pairs, maps each pair to its lookup key and collects the keys into
      // a HashSet, so each key is requested once; blockingGet runs this synchronously on the
      // calling thread.
      final Collection skus = (Collection) Observable.fromIterable(skuColorInfos)
          .map(SkuSetInfoMapper.getInstance())
          .flatMapIterable(Functions.identity())
          .map(SkuInfoFunction3.getInstance())
          .collect(new HashSet<>(), SetAdder.getInstance())
          .blockingGet();

      // One batched load for all distinct keys, with withoutMask passed through unchanged.
      final Map<String, ProductInfo> productInfoMap = SkuHandler.getInstance().getProductInfoMap(skus, withoutMask);
      final com.renvivel.perfectlib.VtoTarget.Builder resultBuilder = com.renvivel.perfectlib.VtoTarget.builder();

      // The output keeps the reader's group order and each group's item order, and each group's
      // label becomes the first element of its result pair.
      for (final Pair<String, List<Pair<SkuSetItem, SkuSetColor.SkuSetColorInfo>>> skuColorInfo : skuColorInfos) {
        final com.renvivel.perfectlib.VtoTarget.Builder itemsBuilder = com.renvivel.perfectlib.VtoTarget.builder();
        for (final Pair<SkuSetItem, SkuSetColor.SkuSetColorInfo> p : skuColorInfo.second) {
          final Pair<ProductInfo, SkuInfo> pair = getInfoPair(productInfoMap, p.first);
          if (pair == null) {
            // Throws away every group already built, so callers get an empty list rather than a
            // partial set.
            return Collections.emptyList();
          }
          // For color sets, each item's detail is the SkuSetColorInfo supplied by the reader.
          itemsBuilder.add(new SkuSetItemInfo(pair.first, pair.second, p.second));
        }
        resultBuilder.add(Pair.create(skuColorInfo.first, itemsBuilder.build()));
      }
      return resultBuilder.build();
    }
    else if (SkuTypes.SkuSetModes.isPaletteSet(beautyMode)) {
      // Palette and pattern sets go to their own methods, which receive the same withoutMask value
      // and the set ID.
      return collectPaletteSkuSetInfos(withoutMask, skuSetId);
    }
    else if (SkuTypes.SkuSetModes.isPatternSet(beautyMode)) {
      return collectPatternSkuSetInfos(withoutMask, skuSetId);
    }
    else {
      throw new UnsupportedOperationException("unsupported SKU set type " + skuSet.getType());
    }
  }

  /**
   * Palette counterpart of the color branch: the same gather, batch load and group build, with
   * SkuSetPaletteInfo as each item's detail and false passed to the reader.
   */
  public static List<Pair<String, List<SkuSetItemInfo>>> collectPaletteSkuSetInfos(boolean withoutMask, String skuSetId) {
    final List<Pair<String, List<Pair<SkuSetItem, SkuSetStyles.SkuSetPaletteInfo>>>> skuPaletteInfos =
        TemplateJson.SkuSetReader.getPaletteInfos(skuSetId, false);

    final Collection skus = (Collection) Observable.fromIterable(skuPaletteInfos)
        .map(SkuSetInfoFunction5.getInstance())
        .flatMapIterable(Functions.identity())
        .map(SkuSetInfoMapper2.getInstance())
        .collect(new HashSet<>(), StringSetAdder3.getInstance())
        .blockingGet();

    final Map<String, ProductInfo> productInfoMap = SkuHandler.getInstance().getProductInfoMap(skus, withoutMask);
    final com.renvivel.perfectlib.VtoTarget.Builder resultBuilder = com.renvivel.perfectlib.VtoTarget.builder();

    for (final Pair<String, List<Pair<SkuSetItem, SkuSetStyles.SkuSetPaletteInfo>>> skuColorInfo : skuPaletteInfos) {
      final com.renvivel.perfectlib.VtoTarget.Builder itemsBuilder = com.renvivel.perfectlib.VtoTarget.builder();
      for (final Pair<SkuSetItem, SkuSetStyles.SkuSetPaletteInfo> p : skuColorInfo.second) {
        final Pair<ProductInfo, SkuInfo> pair = getInfoPair(productInfoMap, p.first);
        if (pair == null) {
          // As in the color branch, one missing product or SKU empties the whole result.
          return Collections.emptyList();
        }
        itemsBuilder.add(new SkuSetItemInfo(pair.first, pair.second, p.second));
      }
      resultBuilder.add(Pair.create(skuColorInfo.first, itemsBuilder.build()));
    }

    return resultBuilder.build();
  }

  /**
   * Casts pair.second to a raw List without checking its elements, so a wrong element type fails
   * only later, where the elements are used.
   */
  public static List itemsOf(Pair pair) throws Exception {
    return (List) pair.second;
  }

  /**
   * Same dispatch as collectSkuSetInfos, but every reader call in this family passes true instead
   * of false; the rest of the resolution is unchanged.
   */
  public static List<Pair<String, List<SkuSetItemInfo>>> collectSkuSetInfosAlt(SkuSet skuSet, boolean withoutMask) {
    ThreadGuard.check();
    final String skuSetId = skuSet.getSkuSetId();
    final BeautyMode beautyMode = BeautyMode.valueOfSkuFeatureType(skuSet.getType());

    if (SkuTypes.SkuSetModes.isColorSet(beautyMode)) {
      // Passing true is the only difference from the color branch of collectSkuSetInfos.
      final List<Pair<String, List<Pair<SkuSetItem, SkuSetColor.SkuSetColorInfo>>>> skuColorInfos =
          TemplateJson.SkuSetReader.getColorInfos(skuSetId, true);

      final Collection skus = (Collection) Observable.fromIterable(skuColorInfos)
          .map(SkuSetInfoFunction.getInstance())
          .flatMapIterable(Functions.identity())
          .map(SkuSetInfoFunction2.getInstance())
          .collect(new HashSet<>(), StringSetAdder.instance())
          .blockingGet();

      final Map<String, ProductInfo> productInfoMap = SkuHandler.getInstance().getProductInfoMap(skus, withoutMask);
      final com.renvivel.perfectlib.VtoTarget.Builder resultBuilder = com.renvivel.perfectlib.VtoTarget.builder();

      for (final Pair<String, List<Pair<SkuSetItem, SkuSetColor.SkuSetColorInfo>>> skuColorInfo : skuColorInfos) {
        final com.renvivel.perfectlib.VtoTarget.Builder itemsBuilder = com.renvivel.perfectlib.VtoTarget.builder();
        for (final Pair<SkuSetItem, SkuSetColor.SkuSetColorInfo> p : skuColorInfo.second) {
          final Pair<ProductInfo, SkuInfo> pair = getInfoPair(productInfoMap, p.first);
          if (pair == null) {
            return Collections.emptyList();
          }
          itemsBuilder.add(new SkuSetItemInfo(pair.first, pair.second, p.second));
        }
        resultBuilder.add(Pair.create(skuColorInfo.first, itemsBuilder.build()));
      }
      return resultBuilder.build();
    }
    else if (SkuTypes.SkuSetModes.isPaletteSet(beautyMode)) {
      return collectPaletteSkuSetInfosAlt(withoutMask, skuSetId);
    }
    else if (SkuTypes.SkuSetModes.isPatternSet(beautyMode)) {
      return collectPatternSkuSetInfosAlt(withoutMask, skuSetId);
    }
    else {
      throw new UnsupportedOperationException("unsupported SKU set type " + skuSet.getType());
    }
  }

  /**
   * Pattern variant in which each item's detail is the SkuSetPatternInfo returned by
   * getPatternInfos.
   */
  public static List<Pair<String, List<SkuSetItemInfo>>> collectPatternSkuSetInfos(boolean withoutMask, String skuSetId) {
    final List<Pair<String, List<Pair<SkuSetItem, SkuSetStyles.SkuSetPatternInfo>>>> skuPaletteInfos =
        TemplateJson.SkuSetReader.getPatternInfos(skuSetId, false);

    final Collection skus = (Collection) Observable.fromIterable(skuPaletteInfos)
        .map(SkuSetInfoFunction6.get())
        .flatMapIterable(Functions.identity())
        .map(SkuSetInfoMapper3.getInstance())
        .collect(new HashSet<>(), StringSetAdder4.getInstance())
        .blockingGet();

    final Map<String, ProductInfo> productInfoMap = SkuHandler.getInstance().getProductInfoMap(skus, withoutMask);
    final com.renvivel.perfectlib.VtoTarget.Builder resultBuilder = com.renvivel.perfectlib.VtoTarget.builder();

    for (final Pair<String, List<Pair<SkuSetItem, SkuSetStyles.SkuSetPatternInfo>>> skuColorInfo : skuPaletteInfos) {
      final com.renvivel.perfectlib.VtoTarget.Builder itemsBuilder = com.renvivel.perfectlib.VtoTarget.builder();
      for (final Pair<SkuSetItem, SkuSetStyles.SkuSetPatternInfo> p : skuColorInfo.second) {
        final Pair<ProductInfo, SkuInfo> pair = getInfoPair(productInfoMap, p.first);
        // One unresolved item discards every group built so far.
        if (pair == null) {
          return Collections.emptyList();
        }
        itemsBuilder.add(new SkuSetItemInfo(pair.first, pair.second, p.second));
      }
      resultBuilder.add(Pair.create(skuColorInfo.first, itemsBuilder.build()));
    }

    return resultBuilder.build();
  }

  /**
   * Same as skuGuidOf: casts to SkuSetItem and reads its SKU GUID.
   */
  public static String getSkuGuid(Pair pair) throws Exception {
    return ((SkuSetItem) pair.first).getSkuGuid();
  }

  /**
   * Alt palette variant; it reads with true and is otherwise identical to
   * collectPaletteSkuSetInfos.
   */
  public static List<Pair<String, List<SkuSetItemInfo>>> collectPaletteSkuSetInfosAlt(boolean withoutMask, String skuSetId) {
    final List<Pair<String, List<Pair<SkuSetItem, SkuSetStyles.SkuSetPaletteInfo>>>> skuPaletteInfos =
        TemplateJson.SkuSetReader.getPaletteInfos(skuSetId, true);

    final Collection skus = (Collection) Observable.fromIterable(skuPaletteInfos)
        .map(SkuSetInfoFunction3.instance())
        .flatMapIterable(Functions.identity())
        .map(SkuSetInfoPairFunction.getInstance())
        .collect(new HashSet<>(), StringSetAccumulator.getInstance())
        .blockingGet();

    final Map<String, ProductInfo> productInfoMap = SkuHandler.getInstance().getProductInfoMap(skus, withoutMask);
    final com.renvivel.perfectlib.VtoTarget.Builder resultBuilder = com.renvivel.perfectlib.VtoTarget.builder();

    for (final Pair<String, List<Pair<SkuSetItem, SkuSetStyles.SkuSetPaletteInfo>>> skuColorInfo : skuPaletteInfos) {
      final com.renvivel.perfectlib.VtoTarget.Builder itemsBuilder = com.renvivel.perfectlib.VtoTarget.builder();
      for (final Pair<SkuSetItem, SkuSetStyles.SkuSetPaletteInfo> p : skuColorInfo.second) {
        final Pair<ProductInfo, SkuInfo> pair = getInfoPair(productInfoMap, p.first);
        if (pair == null) {
          return Collections.emptyList();
        }
        itemsBuilder.add(new SkuSetItemInfo(pair.first, pair.second, p.second));
      }
      resultBuilder.add(Pair.create(skuColorInfo.first, itemsBuilder.build()));
    }

    return resultBuilder.build();
  }

  public static List itemListOf(Pair pair) throws Exception {
    return (List) pair.second;
  }

  /**
   * Alt pattern variant; it reads with true and is otherwise identical to
   * collectPatternSkuSetInfos.
   */
  public static List<Pair<String, List<SkuSetItemInfo>>> collectPatternSkuSetInfosAlt(boolean withoutMask, String skuSetId) {
    final List<Pair<String, List<Pair<SkuSetItem, SkuSetStyles.SkuSetPatternInfo>>>> skuPaletteInfos =
        TemplateJson.SkuSetReader.getPatternInfos(skuSetId, true);

    final Collection skus = (Collection) Observable.fromIterable(skuPaletteInfos)
        .map(SkuSetInfoFunction4.instance())
        .flatMapIterable(Functions.identity())
        .map(PairToSkuSetInfoFunction.getInstance())
        .collect(new HashSet<>(), StringSetAdder2.getInstance())
        .blockingGet();

    final Map<String, ProductInfo> productInfoMap = SkuHandler.getInstance().getProductInfoMap(skus, withoutMask);
    final com.renvivel.perfectlib.VtoTarget.Builder resultBuilder = com.renvivel.perfectlib.VtoTarget.builder();

    for (final Pair<String, List<Pair<SkuSetItem, SkuSetStyles.SkuSetPatternInfo>>> skuColorInfo : skuPaletteInfos) {
      final com.renvivel.perfectlib.VtoTarget.Builder itemsBuilder = com.renvivel.perfectlib.VtoTarget.builder();
      for (final Pair<SkuSetItem, SkuSetStyles.SkuSetPatternInfo> p : skuColorInfo.second) {
        final Pair<ProductInfo, SkuInfo> pair = getInfoPair(productInfoMap, p.first);
        if (pair == null) {
          return Collections.emptyList();
        }
        itemsBuilder.add(new SkuSetItemInfo(pair.first, pair.second, p.second));
      }
      resultBuilder.add(Pair.create(skuColorInfo.first, itemsBuilder.build()));
    }

    return resultBuilder.build();
  }

  public static String toSkuGuid(Pair pair) throws Exception {
    return ((SkuSetItem) pair.first).getSkuGuid();
  }

  /**
   * Same unchecked List cast as itemsOf.
   */
  public static List toItems(Pair pair) throws Exception {
    return (List) pair.second;
  }

  /**
   * Identical to the other SKU GUID readers in this class, so a change to one should be made to
   * all of them to keep their results the same.
   */
  public static String extractSkuGuid(Pair pair) throws Exception {
    return ((SkuSetItem) pair.first).getSkuGuid();
  }

  public static List extractItems(Pair pair) throws Exception {
    return (List) pair.second;
  }

  public static String readSkuGuid(Pair pair) throws Exception {
    return ((SkuSetItem) pair.first).getSkuGuid();
  }

  public static List readItems(Pair pair) throws Exception {
    return (List) pair.second;
  }

  public static String skuGuidFrom(Pair pair) throws Exception {
    return ((SkuSetItem) pair.first).getSkuGuid();
  }

  public static List itemsFrom(Pair pair) throws Exception {
    return (List) pair.second;
  }

  /** @return the GUID of this SKU set */
  public final String getGuid() {
    return guid;
  }

  /** @return the name of this SKU set */
  public final String getName() {
    return name;
  }

  /** @return the items of this SKU set */
  public final List<SkuSetItemInfo> getItems() {
    // Returns the list passed to the constructor, so changes made through either reference are
    // shared.
    return items;
  }

  @Override
  public final String toString() {
    // Prints only guid and name; items and effect are left out.
    return NetworkResults.Dictionary.of("SkuSetInfo")
        .add("guid", guid)
        .add("name", name)
        .toString();
  }
}
