/*
 * Holds a list of SKU strings plus three maps from a string key to lists of DiscountedSku, and
 * flattens any one of those maps into a plain list of SKU strings on request. The constructor
 * stores each argument by reference, so the getters return the very list and maps the caller
 * passed in, and later changes on either side are seen by both. Each get...Skus method builds a
 * new list on every call by walking every key and every entry under it.
 */
package com.sec.android.milksdk.core.net.ecom.flows.cartFlows.model;

import com.samsung.ecom.net.ecom.api.model.DiscountedSku;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategorizedProducts {

    private List<String> allSku;
    private HashMap<String, List<DiscountedSku>> abbProducts;
    private HashMap<String, List<DiscountedSku>> samsungAddOnProducts;
    private HashMap<String, List<DiscountedSku>> gfeWithSfProducts;

    /**
     * No null checks are made; a null map here makes the matching get...Skus method throw
     * NullPointerException when called.
     */
    public CategorizedProducts(List<String> allSku, HashMap<String, List<DiscountedSku>> abbProducts, HashMap<String, List<DiscountedSku>> samsungAddOnProducts, HashMap<String, List<DiscountedSku>> gfeWithSfProducts) {
        this.allSku = allSku;
        this.abbProducts = abbProducts;
        this.samsungAddOnProducts = samsungAddOnProducts;
        this.gfeWithSfProducts = gfeWithSfProducts;
    }

    public HashMap<String, List<DiscountedSku>> getAbbProducts() {
        return abbProducts;
    }

    public List<String> getAbbSkus() {
        List<String> skuList = new ArrayList<>();
        // Keys come in HashMap iteration order, so the SKU order is not fixed; a key mapped to a
        // null list would throw here.
        for (String key : abbProducts.keySet()) {
            for (DiscountedSku skuEntity : abbProducts.get(key)) {
                // Duplicates are kept: keys A -> [s1, s2] and B -> [s1] give a list of three
                // entries with s1 twice.
                skuList.add(skuEntity.getSku());
            }
        }
        return skuList;
    }

    public List<String> getAllSku() {
        return allSku;
    }

    public HashMap<String, List<DiscountedSku>> getGfeWithSfProducts() {
        return gfeWithSfProducts;
    }

    public List<String> getGfeWithSfSkus() {
        List<String> skuList = new ArrayList<>();
        // Same flattening as getAbbSkus, applied to the gfeWithSfProducts map.
        for (String key : gfeWithSfProducts.keySet()) {
            for (DiscountedSku skuEntity : gfeWithSfProducts.get(key)) {
                skuList.add(skuEntity.getSku());
            }
        }
        return skuList;
    }

    public HashMap<String, List<DiscountedSku>> getSamsungAddOnProducts() {
        return samsungAddOnProducts;
    }

    public List<String> getSamsungAddOnSkus() {
        List<String> skuList = new ArrayList<>();
        // Same flattening as getAbbSkus, applied to the samsungAddOnProducts map.
        for (String key : samsungAddOnProducts.keySet()) {
            for (DiscountedSku skuEntity : samsungAddOnProducts.get(key)) {
                skuList.add(skuEntity.getSku());
            }
        }
        return skuList;
    }
}
