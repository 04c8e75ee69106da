/*
 * Asks FinanceProvider which finance products apply to the SKUs in the cart and uses the answer to
 * fill finance data on the cart. getSamsungFinanceProviderEligibility stores the returned products
 * and a categorized productList. execute then follows the same branching as AddOnsFlow, calling
 * getProductDetails when needed, before passing the cart, products and SKUs to
 * AddOnsHelper.populateSamsungFinance. execute returns the cart field.
 */
package com.sec.android.milksdk.core.net.ecom.flows.cartFlows.flow;

import com.samsung.ecom.net.ecom.api.model.EcomFinanceRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomFinanceResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProduct;
import com.sec.android.milksdk.core.net.ecom.flows.cartFlows.Abstract.AbstractAddOnsFlow;
import com.sec.android.milksdk.core.net.ecom.flows.cartFlows.helper.AddOnsHelper;
import com.sec.android.milksdk.core.net.ecom.flows.steps.Finance.FinanceProvider;

import java.util.List;

public class SamsungCareAddOnFlow extends AbstractAddOnsFlow {
    /**
     * Products from the finance response. They are null until the lookup returns a payload, and
     * they stay null if that payload carries none.
     */
    private List<EcomSyndicateProduct> SCProducts;

    public SamsungCareAddOnFlow(EcomShoppingCart4 cart, String appId, String agent, String cookies, String userAgent, String lang) {
        super(cart, appId, userAgent, agent, cookies, lang);
    }

    private boolean getSamsungFinanceProviderEligibility() {
        EcomFinanceRequestPayload financeRequestPayload = new EcomFinanceRequestPayload();
        financeRequestPayload.skus = getCartSkus();
        FinanceProvider samsungCarePlus = new FinanceProvider(appId,agent,userAgent,cookies,financeRequestPayload);
        EcomFinanceResponsePayload financeResponsePayload = samsungCarePlus.perform();
        // Only a null payload is treated as failure here. A non-null payload is accepted even if
        // its products list is null, and that list is passed to CategorizeProducts as it is.
        if(financeResponsePayload == null) {
            code = samsungCarePlus.getCode();
            return false;
        } else {
            SCProducts = financeResponsePayload.products;
            productList = AddOnsHelper.CategorizeProducts(financeResponsePayload.products, cart.cartId);
            return true;
        }
    }

    @Override
    public EcomShoppingCart4 execute() {
        if (getSamsungFinanceProviderEligibility()) {
            // For example, if productList holds three SKUs, getProductDetails runs and finance is
            // populated only if it returns true. With zero SKUs, finance is populated right away.
            if (productList == null || productList.getAllSku() == null || productList.getAllSku().size() != 0) {
                if (getProductDetails()) {
                    AddOnsHelper.populateSamsungFinance(cart, SCProducts, getCartSkus());
                }
            } else {
                AddOnsHelper.populateSamsungFinance(cart, SCProducts, getCartSkus());
            }
        }
        return cart;
    }
}
