/*
 * Base for deprecated flows that enrich a shopping cart with add-on product details and terms. A
 * subclass implements execute, which returns the cart, and must set productList before it calls
 * getProductDetails. That method makes one product details request covering every SKU in
 * productList. It then fetches care terms only when care products came back, always fetches
 * buy-back terms, and passes the cart with those results to the AddOnsHelper populate methods. A
 * failed request stores its response code in code and ends the chain with false.
 */
package com.sec.android.milksdk.core.net.ecom.flows.cartFlows.Abstract;

import com.samsung.ecom.net.ecom.api.model.EcomCompositeCartLineItem4;
import com.samsung.ecom.net.ecom.api.model.EcomSamsungCarePremiumCareTnc;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProduct;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateResponsePayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.Mediators.AccountMediator;
import com.sec.android.milksdk.core.net.ecom.event.EciSyndicateProductsInput;
import com.sec.android.milksdk.core.net.ecom.event.EciUmbrellaTnCInput;
import com.sec.android.milksdk.core.net.ecom.flows.cartFlows.helper.AddOnsHelper;
import com.sec.android.milksdk.core.net.ecom.flows.cartFlows.model.CategorizedProducts;
import com.sec.android.milksdk.core.net.ecom.flows.steps.Configurator.ConfiguratorProductDetails;
import com.sec.android.milksdk.core.net.ecom.flows.steps.tnc.tnc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Deprecated
public abstract class AbstractAddOnsFlow {

    protected EcomShoppingCart4 cart;
    protected CategorizedProducts productList;
    protected String appId;
    protected String agent;
    protected String userAgent;
    protected String cookies;
    protected String jwtToken;
    /**
     * Stays null until a request fails; from then on it holds that request's response code for
     * getCode.
     */
    protected RetroResponseCode code;

    public AbstractAddOnsFlow(EcomShoppingCart4 cart, String appId, String userAgent, String agent, String cookies, String jwtToken){
        this.cart=cart;
        this.appId=appId;
        this.agent=agent;
        this.userAgent=userAgent;
        this.cookies=cookies;
        this.jwtToken=jwtToken;
    }

    public abstract EcomShoppingCart4 execute();

    /**
     * Collects one SKU per line item in HashMap iteration order, so the order is unspecified, and
     * two line items with the same SKU add it twice. It throws if the cart or its lineItems map is
     * null.
     */
    protected List<String> getCartSkus(){
        List<String> skus=new ArrayList<>();
        HashMap<String,EcomCompositeCartLineItem4> lineItems= cart.lineItems;
        for(String lineItemId:lineItems.keySet()){
            EcomCompositeCartLineItem4 lineItem=lineItems.get(lineItemId);
            skus.add(lineItem.skuId);
        }
        return skus;
    }

    public RetroResponseCode getCode() {
        return code;
    }

    protected boolean getProductDetails(){
        EciSyndicateProductsInput syndicateProductsInput=new EciSyndicateProductsInput();
        syndicateProductsInput.sku=productList.getAllSku();
        // Live finance info is requested when the account either has finance or is finance
        // eligible; otherwise the flag keeps its default of false.
        if(AccountMediator.getInstance().hasFinanceAccount()||AccountMediator.getInstance().isFinanceEligible()){
            syndicateProductsInput.getLiveFinanceInfo=true;
        }
        ConfiguratorProductDetails getProductDetailsFlow=new ConfiguratorProductDetails(appId,agent,userAgent,cookies,syndicateProductsInput);
        EcomSyndicateResponsePayload syndicateResponse=getProductDetailsFlow.perform();
        // A null response means the details request failed, so its code is kept and no populate
        // step has run yet.
        if(syndicateResponse==null){
            code=getProductDetailsFlow.getCode();
            return false;
        }
        List<EcomSyndicateProduct> samsungCareProducts=AddOnsHelper.getProduct(syndicateResponse.products,productList.getAllSku());
        // Care terms are fetched only when at least one care SKU came back; with none, that terms
        // request is skipped entirely.
        if(samsungCareProducts.size()>0){
            List<EcomSamsungCarePremiumCareTnc> tncs;
            EciUmbrellaTnCInput tncInput=new EciUmbrellaTnCInput();
            tncInput.display="samsung_care";
            tnc tncs_flow=new tnc(appId,agent,userAgent,cookies,tncInput);
            tncs=tncs_flow.perform();
            if(tncs==null){
                code=tncs_flow.getCode();
                return false;
            }
            AddOnsHelper.populateSamsungAddOn(cart,productList.getSamsungAddOnProducts(),samsungCareProducts,tncs);
        }
        // Buy-back terms are fetched even when abbProducts is empty. A failure here returns false
        // after any care add-on has already been populated into the cart.
        List<EcomSyndicateProduct> abbProducts=AddOnsHelper.getProduct(syndicateResponse.products,productList.getAbbSkus());
        EciUmbrellaTnCInput tncInput=new EciUmbrellaTnCInput();
        tncInput.display="buy_back";
        tnc tncs_flow=new tnc(appId,agent,userAgent,cookies,tncInput);
        List<EcomSamsungCarePremiumCareTnc> tncs=tncs_flow.perform();
        if(tncs==null){
            code=tncs_flow.getCode();
            return false;
        }
        AddOnsHelper.populateBuyBackAddOns(cart,productList.getAbbProducts(),abbProducts,tncs);
        List<EcomSyndicateProduct> gfe=AddOnsHelper.getProduct(syndicateResponse.products,productList.getGfeWithSfSkus());
        // The Gfe step reuses the buy-back terms list fetched above; no separate terms request is
        // made for it.
        AddOnsHelper.populateGfeWithSf(cart,productList.getGfeWithSfProducts(),gfe,tncs);
        return true;
    }
}
