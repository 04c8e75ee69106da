/*
 * Holds the values for a serviceability lookup: a list of SKUs, a postal code, a live-data flag
 * and an optional list of SKU serviceability maps. Three constructors set these values. Afterwards
 * only the postal code can change, through its setter. The getters hand back the stored references
 * themselves, so a list changed by a caller is the same list this object reports.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import java.util.ArrayList;
import java.util.List;

public class EciConfiguratorServiceabilityInput extends EcbInput
{
    private List<String> skus;
    private String postalCode;
    private boolean liveDataRequest;
    private List<SkuServiceabilityMap> skuMap;

    /**
     * Starts with an empty mutable SKU list, no postal code and live data off. skuMap stays null,
     * so callers of getSkuMap must handle null.
     */
    public EciConfiguratorServiceabilityInput()
    {
        this.skus = new ArrayList<>();
        this.postalCode = null;
        liveDataRequest = false;
    }

    public String getPostalCode()
    {
        return postalCode;
    }

    public List<SkuServiceabilityMap> getSkuMap()
    {
        return skuMap;
    }

    public List<String> getSkus()
    {
        return skus;
    }

    public boolean isLiveDataRequest()
    {
        return liveDataRequest;
    }

    public void setPostalCode(String postalCode)
    {
        this.postalCode = postalCode;
    }

    /**
     * Keeps the caller's SKU list reference rather than a copy, so later edits to that list show
     * through getSkus. skuMap is left null here as well.
     */
    public EciConfiguratorServiceabilityInput(List<String> in_skus, String in_postalCode)
    {
        this.skus = in_skus;
        this.postalCode = in_postalCode;
        this.liveDataRequest = false;
    }

    /**
     * The only constructor that sets skuMap or a true live-data flag.
     */
    public EciConfiguratorServiceabilityInput(List<String> in_skus, String in_postalCode, boolean in_livedataRequest, List<SkuServiceabilityMap> in_skuMap)
    {
        this.skus = in_skus;
        this.postalCode = in_postalCode;
        this.liveDataRequest = in_livedataRequest;
        this.skuMap = in_skuMap;
    }

}
