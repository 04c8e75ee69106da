/*
 * Turns syndicated product promotions into cart add-on offers and cart-level finance data.
 * CategorizeProducts walks each product's promotions and groups the discounted add-on SKUs by
 * parent SKU into three maps (assured buyback, Samsung Care, GFE with SF), plus a flat list of
 * every add-on SKU found. getProduct uses that list to pick the matching add-on products from a
 * product list. Each populate method takes one of the maps and those add-on products, indexes the
 * products by SKU, and writes its result onto the cart's top-level line items whose skuId is a key
 * in the map. populateSamsungFinance works apart from the maps and sets finance data on the cart
 * itself when exactly one product SKU is given.
 */
package com.sec.android.milksdk.core.net.ecom.flows.cartFlows.helper;

import com.samsung.ecom.net.ecom.api.model.DiscountDescription;
import com.samsung.ecom.net.ecom.api.model.DiscountedSku;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItem4;
import com.samsung.ecom.net.ecom.api.model.EcomCompositeCartLineItem4;
import com.samsung.ecom.net.ecom.api.model.EcomSamsungCarePremiumCareTnc;
import com.samsung.ecom.net.ecom.api.model.EcomSamsungCareProduct;
import com.samsung.ecom.net.ecom.api.model.EcomSamsungFinance;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProduct;
import com.samsung.ecom.net.ecom.api.model.EcommAssuredBuyBack;
import com.samsung.ecom.net.ecom.api.model.EcommGfeWithSfPlus;
import com.samsung.ecom.net.ecom.api.model.EcommPrice;
import com.samsung.ecom.net.ecom.api.model.EcommSalePrice;
import com.samsung.ecom.net.ecom.api.model.EcommSamsungCareAddon;
import com.samsung.ecom.net.ecom.api.model.Promotion;
import com.sec.android.milksdk.core.net.ecom.flows.cartFlows.model.CategorizedProducts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields; every method is static, and the populate methods change the passed cart's line
 * items or the cart in place.
 */
public class AddOnsHelper {

    /**
     * Promotion types other than the three cases are ignored, and the skuId argument is not read.
     * Duplicates are kept, so a SKU listed by several promotions is added to addOnSkuIds once per
     * listing. The products list and each product's promotions list are iterated directly, so both
     * must be non-null.
     */
    public static CategorizedProducts CategorizeProducts(List<EcomSyndicateProduct> products, String skuId) {
        // Flat list of every add-on SKU found across all promotion types; getProduct reads it to
        // select the add-on products.
        List<String> addOnSkuIds = new ArrayList<>();
        // For Assured BuyBack (ConfiguratorAssuredBuyBack) promotion type
        HashMap<String, List<DiscountedSku>> assuredBuyBackDiscountSkuMap = new HashMap<>();
        // For Samsung Care (ConfiguratorAddonSamsungCare) promotion type
        HashMap<String, List<DiscountedSku>> samsungCareDiscountSkuMap = new HashMap<>();
        // For GfeWithSF promotion type
        HashMap<String, List<DiscountedSku>> gfeWithSfDiscountSkuMap = new HashMap<>();

        for (EcomSyndicateProduct syndicateProduct : products) {
            for (Promotion promotionItem : syndicateProduct.promotions) {
                switch (promotionItem.getType()) {
                    case "ConfiguratorAddonSamsungCare":
                        List<DiscountDescription> description = promotionItem.getDiscountDescription();
                        List<DiscountedSku> discountedSkus = new ArrayList<>();
                        for (DiscountDescription product : description) {
                            // only Rebate discounts are offered as Samsung Care add-ons
                            if (product.getType().equals("Rebate")) {
                                for (DiscountedSku discountedSkuItem : product.getDiscountedSkus()) {
                                    addOnSkuIds.add(discountedSkuItem.getSku());
                                    discountedSkus.add(discountedSkuItem);
                                }
                            }
                        }
                        // When this parent SKU already has an entry (from another promotion or
                        // another product with the same SKU), the earlier list is appended after
                        // the new SKUs, so the put below loses nothing. Example: the stored list
                        // is [A] and this promotion yields [B], so the stored list becomes [B, A].
                        if (samsungCareDiscountSkuMap.get(syndicateProduct.sku) != null) {
                            discountedSkus.addAll(samsungCareDiscountSkuMap.get(syndicateProduct.sku));
                        }
                        samsungCareDiscountSkuMap.put(syndicateProduct.sku, discountedSkus);
                        break;
                    case "ConfiguratorAssuredBuyBack":
                        List<DiscountDescription> descriptionConfiguratorAssuredBuyBack = promotionItem.getDiscountDescription();
                        List<DiscountedSku> discountedSkus1 = new ArrayList<>();
                        // Unlike Samsung Care, assured buyback takes the SKUs of every discount
                        // description, whatever its type.
                        for (DiscountDescription product : descriptionConfiguratorAssuredBuyBack) {
                            for (DiscountedSku discountedSkuItem : product.getDiscountedSkus()) {
                                addOnSkuIds.add(discountedSkuItem.getSku());
                                discountedSkus1.add(discountedSkuItem);
                            }
                        }
                        if (assuredBuyBackDiscountSkuMap.get(syndicateProduct.sku) != null) {
                            discountedSkus1.addAll(assuredBuyBackDiscountSkuMap.get(syndicateProduct.sku));
                        }
                        assuredBuyBackDiscountSkuMap.put(syndicateProduct.sku, discountedSkus1);
                        break;
                    case "GfeWithSF":
                        List<DiscountDescription> descriptionGfeWithSF = promotionItem.getDiscountDescription();
                        List<DiscountedSku> discountedSkusGfeWithSF = new ArrayList<>();
                        for (DiscountDescription product : descriptionGfeWithSF) {
                            for (DiscountedSku discountedSkuItem : product.getDiscountedSkus()) {
                                addOnSkuIds.add(discountedSkuItem.getSku());
                                discountedSkusGfeWithSF.add(discountedSkuItem);
                            }
                        }
                        if (gfeWithSfDiscountSkuMap.get(syndicateProduct.sku) != null) {
                            discountedSkusGfeWithSF.addAll(gfeWithSfDiscountSkuMap.get(syndicateProduct.sku));
                        }
                        // Adds an entry holding only the parent's own SKU, so the parent appears
                        // in its own GFE list and in addOnSkuIds, which lets getProduct also
                        // return the parent product when it is in the product list.
                        DiscountedSku skuObj = new DiscountedSku();
                        skuObj.setSku(syndicateProduct.sku);
                        discountedSkusGfeWithSF.add(skuObj);
                        addOnSkuIds.add(syndicateProduct.sku);
                        gfeWithSfDiscountSkuMap.put(syndicateProduct.sku, discountedSkusGfeWithSF);
                        break;
                    default:
                        break;
                }
            }
        }

        return new CategorizedProducts(addOnSkuIds, assuredBuyBackDiscountSkuMap, samsungCareDiscountSkuMap, gfeWithSfDiscountSkuMap);

    }

    /**
     * Keeps input order and the products list's own duplicates; repeated SKUs in addOnSkuIds do
     * not repeat a product. List.contains is linear, so the cost grows with products times add-on
     * SKUs.
     */
    public static List<EcomSyndicateProduct> getProduct(List<EcomSyndicateProduct> products, List<String> addOnSkuIds) {
        List<EcomSyndicateProduct> addOnProducts = new ArrayList<>();
        for (EcomSyndicateProduct product : products) {
            if (addOnSkuIds.contains(product.sku)) {
                addOnProducts.add(product);
            }
        }
        return addOnProducts;
    }

    /**
     * Only line items whose skuId has a non-empty list in discountedAddOns are touched; the others
     * keep whatever assuredBuyBack they had. The buyback object is assigned even when the filter
     * leaves no products, giving an empty product list with the terms.
     */
    public static void populateBuyBackAddOns(EcomShoppingCart4 shoppingCart,
                                             HashMap<String, List<DiscountedSku>> discountedAddOns,
                                             List<EcomSyndicateProduct> addOnProducts,
                                             List<EcomSamsungCarePremiumCareTnc> tAndCArray) {
        Map<String, EcomCompositeCartLineItem4> lineItems = shoppingCart.lineItems;

        if (lineItems == null) {
            return;
        }

        // Indexes the add-on products by SKU so each discounted SKU resolves with one lookup; a
        // later product with the same SKU replaces an earlier one.
        HashMap<String, EcomSyndicateProduct> productsMap = new HashMap<>();
        for (EcomSyndicateProduct product : addOnProducts) {
            productsMap.put(product.sku, product);
        }

        for (String lineItemKey : lineItems.keySet()) {

            EcomCompositeCartLineItem4 lineItem = lineItems.get(lineItemKey);
            String parentSkuId = lineItem.skuId;
            if (discountedAddOns != null && discountedAddOns.size() > 0 &&
                    discountedAddOns.get(parentSkuId) != null &&
                    discountedAddOns.get(parentSkuId).size() > 0) {

                HashMap<String, EcomCartLineItem4> childLineItems = lineItem.lineItems;

                // SKUs already attached as children of this line item, used below so an add-on
                // already in the cart under this parent is not offered again.
                List<String> childSkuIds = new ArrayList<>();
                if (childLineItems != null) {
                    for (String lineItemChildKey : childLineItems.keySet()) {
                        EcomCartLineItem4 lineItemChild = childLineItems.get(lineItemChildKey);
                        childSkuIds.add(lineItemChild.skuId);
                    }
                }

                List<DiscountedSku> discountedSkuList = discountedAddOns.get(parentSkuId);
                if (discountedSkuList.size() > 0) {
                    List<EcomSyndicateProduct> syndicateProducts = new ArrayList<>();
                    for (DiscountedSku skuItem : discountedSkuList) {
                        // offer the add-on only if it is known and not already a child of the line item
                        if (productsMap.get(skuItem.getSku()) != null && !childSkuIds.contains(skuItem.getSku())) {
                            syndicateProducts.add(productsMap.get(skuItem.getSku()));
                        }
                    }
                    EcommAssuredBuyBack samsungCarePlusAddon = new EcommAssuredBuyBack();
                    samsungCarePlusAddon.products = syndicateProducts;
                    samsungCarePlusAddon.tnc = tAndCArray;
                    lineItem.assuredBuyBack = samsungCarePlusAddon;
                }
            }
        }
    }

    /**
     * Unlike the other populate methods, addOnProducts may be null here, but
     * shoppingCart.lineItems is iterated without a check and must be non-null.
     */
    public static void populateGfeWithSf(EcomShoppingCart4 shoppingCart,
                                         HashMap<String, List<DiscountedSku>> discountedAddOns,
                                         List<EcomSyndicateProduct> addOnProducts,
                                         List<EcomSamsungCarePremiumCareTnc> tAndCArray) {
        // A null addOnProducts leaves this map empty, so every filtered list below comes out
        // empty.
        HashMap<String, EcomSyndicateProduct> productsMap = new HashMap<>();
        if (addOnProducts != null) {
            for (EcomSyndicateProduct product : addOnProducts) {
                productsMap.put(product.sku, product);
            }
        }

        for (String lineItemKey : shoppingCart.lineItems.keySet()) {
            EcomCompositeCartLineItem4 lineItem = shoppingCart.lineItems.get(lineItemKey);
            String parentSkuId = lineItem.skuId;
            if (discountedAddOns != null && discountedAddOns.size() > 0 && discountedAddOns.get(parentSkuId) != null && discountedAddOns.get(parentSkuId).size() > 0) {

                HashMap<String, EcomCartLineItem4> childLineItems = lineItem.lineItems;

                List<String> childSkuIds = new ArrayList<>();
                if (childLineItems != null) {
                    for (String lineItemChildKey : childLineItems.keySet()) {
                        EcomCartLineItem4 lineItemChild = childLineItems.get(lineItemChildKey);
                        childSkuIds.add(lineItemChild.skuId);
                    }
                }

                List<DiscountedSku> discountedSkuList = discountedAddOns.get(parentSkuId);
                if (discountedSkuList.size() > 0) {


                    List<EcomSyndicateProduct> syndicateProducts = new ArrayList<>();
                    for (DiscountedSku skuItem : discountedSkuList) {

                        // add-ons that are known and not yet a child of the line item
                        if (productsMap.get(skuItem.getSku()) != null &&
                                !childSkuIds.contains(skuItem.getSku())) {
                            syndicateProducts.add(productsMap.get(skuItem.getSku()));
                        }
                    }
                    // The GFE object receives the whole addOnProducts argument, not the per-parent
                    // filtered list built above.
                    EcommGfeWithSfPlus gfwWithSfPlus = new EcommGfeWithSfPlus();
                    gfwWithSfPlus.products = addOnProducts;
                    lineItem.gfeWithSf = gfwWithSfPlus;
                    // The filtered list only sets this flag: 0 when at least one listed SKU is
                    // known and not yet a child, 1 when every listed SKU is already a child or
                    // unknown. Example: the list is [X, Y] and both are children, so the flag is
                    // 1.
                    lineItem.isAddedToCart = (syndicateProducts.size() > 0) ? 0 : 1;
                }
            }
        }
    }

    /**
     * Works in two passes: it first collects the line items that already carry an Insurance child,
     * then builds one Samsung Care add-on per parent SKU and sets it on each matching line item
     * that is not in that set. discountedAddOns and addOnProducts are iterated without null
     * checks. Unlike the other populate methods, it does not filter out SKUs that are already
     * children.
     */
    public static void populateSamsungAddOn(EcomShoppingCart4 shoppingCart,
                                            HashMap<String, List<DiscountedSku>> discountedAddOns,
                                            List<EcomSyndicateProduct> addOnProducts,
                                            List<EcomSamsungCarePremiumCareTnc> tAndCArray) {

        Map<String, EcomCompositeCartLineItem4> lineItems = shoppingCart.lineItems;
        // Holds line-item keys, not SKUs, so two line items with the same SKU are judged
        // separately.
        List<String> insuranceItemArray = new ArrayList<>();
        if (lineItems == null) {
            return;
        }
        for (String lineItemKey : lineItems.keySet()) {
            EcomCompositeCartLineItem4 lineItem = lineItems.get(lineItemKey);
            HashMap<String, EcomCartLineItem4> childLineItemKeyValue = lineItem.lineItems;
            if (childLineItemKeyValue != null) {
                for (String childLineItemKey : childLineItemKeyValue.keySet()) {
                    EcomCartLineItem4 childLineItem = childLineItemKeyValue.get(childLineItemKey);
                    if (childLineItem.attributes != null && childLineItem.attributes.productType != null && childLineItem.attributes.productType.equals("Insurance")) {
                        insuranceItemArray.add(lineItemKey);
                        // One Insurance child is enough to mark the item, so the scan of its
                        // children stops here.
                        break;
                    }

                }
            }
        }

        HashMap<String, EcomSyndicateProduct> productsMap = new HashMap<>();
        for (EcomSyndicateProduct product : addOnProducts) {
            productsMap.put(product.sku, product);
        }

        for (String parentSkuId : discountedAddOns.keySet()) {
            List<DiscountedSku> discountedSkuList = discountedAddOns.get(parentSkuId);
            List<EcomSamsungCareProduct> productsArray = new ArrayList<>();
            for (DiscountedSku skuItem : discountedSkuList) {
                EcomSyndicateProduct product = null;
                if (productsMap.get(skuItem.getSku()) != null) {
                    product = productsMap.get(skuItem.getSku());
                    if (product != null) {
                        // Copies display fields into a Samsung Care product. The price comes from
                        // the first priceInfo entry's sale price, and each field is set only when
                        // present, so missing values leave the new EcommSalePrice at its defaults.
                        EcomSamsungCareProduct modelObject = new EcomSamsungCareProduct();
                        modelObject.sku = product.sku;
                        modelObject.productDisplayName = product.productDisplayName;

                        EcommPrice price = new EcommPrice();
                        modelObject.price = price;
                        EcommSalePrice salePrice = new EcommSalePrice();
                        price.salePrice = salePrice;

                        if (product.priceInfo != null && !product.priceInfo.isEmpty() && product.priceInfo.get(0).salePrice != null && product.priceInfo.get(0).salePrice.currency != null) {
                            modelObject.price.salePrice.setCurrency(product.priceInfo.get(0).salePrice.currency);
                        }

                        if (product.priceInfo != null && !product.priceInfo.isEmpty() && product.priceInfo.get(0).salePrice != null && product.priceInfo.get(0).salePrice.formattedValue != null) {
                            modelObject.price.salePrice.setFormattedValue(product.priceInfo.get(0).salePrice.formattedValue);
                        }

                        if (product.priceInfo != null && !product.priceInfo.isEmpty() && product.priceInfo.get(0).salePrice != null && product.priceInfo.get(0).salePrice.value != null) {
                            // The sale value arrives as a string and is parsed as an int; a string
                            // that is not a plain integer throws NumberFormatException out of this
                            // method.
                            modelObject.price.salePrice.setValue(Integer.parseInt(product.priceInfo.get(0).salePrice.value));
                        }

                        if (product.images != null) {
                            if (product.images.smallImage != null) {
                                modelObject.imageUrl = product.images.smallImage.url;
                                modelObject.imageDescription = product.images.smallImage.description;
                            }
                        }
                        modelObject.customProperties = product.customProperties;
                        productsArray.add(modelObject);
                    }
                }
            }
            // A parent whose listed SKUs are all unknown gets no add-on, and any samsungCareAddon
            // already on its line items stays as it was.
            if (productsArray.size() == 0) {
                // no addons for the sku
                continue;
            }
            // One instance per parent SKU is shared by every matching line item, so changing it
            // through one item shows on the others.
            EcommSamsungCareAddon samsungCarePlusAddon = new EcommSamsungCareAddon();
            samsungCarePlusAddon.products = productsArray;
            samsungCarePlusAddon.premiumCareTncs = tAndCArray;

            HashMap<String, EcomCompositeCartLineItem4> cartLineItems = shoppingCart.lineItems;
            if (cartLineItems != null) {
                for (String lineItemKey : cartLineItems.keySet()) {
                    EcomCompositeCartLineItem4 lineItem = shoppingCart.lineItems.get(lineItemKey);
                    // equals is called on each line item's skuId, so it must be non-null.
                    if (lineItem.skuId.equals(parentSkuId)) {
                        if (!insuranceItemArray.contains(lineItemKey)) {
                            lineItem.samsungCareAddon = samsungCarePlusAddon;
                        }
                    }
                }
            }
        }
    }


    /**
     * Does nothing unless productSkusArray holds exactly one SKU; it then looks for the add-on
     * product with that SKU and reads its finance plan promotions.
     */
    public static void populateSamsungFinance(EcomShoppingCart4 shoppingCart,
                                              List<EcomSyndicateProduct> addOnProducts,
                                              List<String> productSkusArray) {

        if (productSkusArray != null && productSkusArray.size() == 1) {

            for (EcomSyndicateProduct product : addOnProducts) {
                if (product.sku.equals(productSkusArray.get(0))) {
                    for (Promotion promotionItem : product.promotions) {
                        switch (promotionItem.getType()) {
                            case "ProductDetailsSamsungFinancePlanPromo":
                            case "ProductFinderSamsungFinancePlanPromo":
                                EcomSamsungFinance samsungFinance = new EcomSamsungFinance();
                                samsungFinance.isLoanAvailable = promotionItem.getLoanAvailable();
                                // Eligibility is set to true whenever a finance plan promotion is
                                // found; loan availability is copied from the promotion.
                                samsungFinance.isSamsungFinanceEligible = true;
                                if (promotionItem.getSalesPitch() != null) {
                                    // Only the first sales pitch is kept; an empty list throws
                                    // IndexOutOfBoundsException.
                                    samsungFinance.salesPitch = promotionItem.getSalesPitch().get(0);
                                }
                                shoppingCart.samsungFinance = samsungFinance;
                                // This break only leaves the switch, so the promotion loop goes on
                                // and a later finance promotion replaces this object; the last one
                                // wins.
                                break;
                        }
                    }
                }
                // Stops scanning products once the cart has finance data, which also ends the loop
                // after the first product if the cart already had samsungFinance before the call.
                if (shoppingCart.samsungFinance != null) {
                    break;
                }
            }
        }
    }
}
