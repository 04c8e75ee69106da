/*
 * Looks up product details for the SKUs in the cart and uses them to fill finance data on the
 * cart. populateCartProductDetails fetches details through ConfiguratorProductDetails and keeps
 * both the raw products and a productList categorized by AddOnsHelper. execute may then fetch
 * further details with getProductDetails before passing the cart, products and SKUs to
 * AddOnsHelper.populateSamsungFinance. execute always returns the cart field.
 */
package com.sec.android.milksdk.core.net.ecom.flows.cartFlows.flow;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProduct;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateResponsePayload;
import com.sec.android.milksdk.core.Mediators.AccountMediator;
import com.sec.android.milksdk.core.net.ecom.event.EciSyndicateProductsInput;
import com.sec.android.milksdk.core.net.ecom.flows.cartFlows.Abstract.AbstractAddOnsFlow;
import com.sec.android.milksdk.core.net.ecom.flows.cartFlows.helper.AddOnsHelper;
import com.sec.android.milksdk.core.net.ecom.flows.steps.Configurator.ConfiguratorProductDetails;

import java.util.List;

public class AddOnsFlow extends AbstractAddOnsFlow {
    /**
     * Raw products from the last successful lookup. They stay null until
     * populateCartProductDetails finds a non-null product list.
     */
    private List<EcomSyndicateProduct> products;

    public AddOnsFlow(EcomShoppingCart4 cart, String appId, String agent, String cookies, String userAgent, String lang) {
        super(cart, appId, userAgent, agent, cookies, lang);
    }

    private boolean populateCartProductDetails() {
        List<String> skus = getCartSkus();
        EciSyndicateProductsInput input = new EciSyndicateProductsInput();
        input.sku = skus;
        // Live finance info is requested when either account flag is true.
        if (AccountMediator.getInstance().isFinancingEnabled() || AccountMediator.getInstance().isFinancingAvailable()) {
            input.getLiveFinanceInfo = true;
        }
        ConfiguratorProductDetails eligibleSamsungCareProducts = new ConfiguratorProductDetails(appId, agent, userAgent, cookies, input);
        EcomSyndicateResponsePayload configuratorProductResponse = eligibleSamsungCareProducts.perform();
        // A null payload returns false and leaves code unchanged. A payload whose products are
        // null copies the step's code into code before returning false.
        if (configuratorProductResponse != null) {
            if (configuratorProductResponse.products == null) {
                code = eligibleSamsungCareProducts.getCode();
                return false;
            } else {
                products = configuratorProductResponse.products;
                productList = AddOnsHelper.CategorizeProducts(configuratorProductResponse.products, cart.cartId);
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public EcomShoppingCart4 execute() {
        if (populateCartProductDetails()) {
            // If productList is null, or its SKU list is null or non-empty, getProductDetails
            // runs, and finance is populated only if it returns true. If the SKU list is empty,
            // the extra lookup is skipped and finance is populated straight away.
            if (productList == null || productList.getAllSku() == null || productList.getAllSku().size() != 0) {
                if (getProductDetails()) {
                    AddOnsHelper.populateSamsungFinance(cart, products, getCartSkus());
                }
            } else {
                AddOnsHelper.populateSamsungFinance(cart, products, getCartSkus());
            }
        }
        return cart;
    }
}
