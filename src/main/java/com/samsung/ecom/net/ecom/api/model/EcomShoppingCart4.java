/*
 * Holds the version-4 shopping cart as Gson reads it from JSON and converts it into the older
 * EcomShoppingCart model through mapToV3. The v4 shape keys line items and payments by string in
 * maps and keeps prices as plain amounts. The v3 shape expects ordered lists and EcomCurrency
 * wrappers, so mapToV3 copies scalar fields, wraps each price amount in a new currency object, and
 * flattens the line item maps, including each composite item's nested sub-items, into lists.
 * Callers must deserialize first and then call mapToV3, because the conversion reads whatever the
 * public fields hold at that moment.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A Gson-mapped v4 cart whose fields are filled from the JSON keys in the annotations; it is read
 * through mapToV3 and toString.
 */
public class EcomShoppingCart4 {

    @SerializedName("schema_version")
    public String schemaVersion;

    @SerializedName("status")
    public EcomShoppingCart.Status status;
    @SerializedName("cart_id")
    public String cartId;

    @SerializedName("po_id")
    public String poId;

    @SerializedName("cost")
    public EcomCartPriceSummary4 cost;

    /**
     * Keyed by a string rather than ordered; mapToV3 turns the values into a list and drops the
     * keys.
     */
    @SerializedName("line_items")
    public HashMap<String, EcomCompositeCartLineItem4> lineItems;

    /**
     * Gson fills this from either "promo_codes" or the alternate "coupon_codes" key, so both
     * payload spellings end up in the same list.
     */
    @SerializedName(value = "promo_codes",alternate = "coupon_codes")
    public List<String> promoCodes;

    @SerializedName("referral_codes")
    public List<String> referralCodes;

    @SerializedName("type")
    public String cartType;

    @SerializedName("shipping_info")
    public EcomShippingInfo shippingInfo;

    @SerializedName("billing_info")
    public EcomBillingInfo billingInfo;

    /**
     * Payments keyed by string; mapToV3 does not carry this map into the v3 cart.
     */
    @SerializedName("payment")
    public HashMap<String, EcomCartPayment4> payment;

    @SerializedName("rejected_coupon_codes")
    public List<EcomRejectedCouponInfo> rejectedPromoCodes;

    @SerializedName("offers_applied")
    public HashMap<String, EcomCartOffersApplied> offersApplied;

    @SerializedName("user_info")
    public EcomCartUserInfo4 userInfo;

    @SerializedName("pricing_validation_checksum")
    public String pricingValidationChecksum;

    @SerializedName("created_date")
    public String createdDate;

    @SerializedName("modified_date")
    public String modifiedDate;

    @SerializedName("currency")
    public String currency;

    @SerializedName("expiry_date")
    public String expiryDate;

    /**
     * A primitive, so a payload without "is_financing" leaves it false rather than null.
     */
    @SerializedName("is_financing")
    public boolean isFinancingApplied;

    @SerializedName(value = "shipping_method")
    public EcomShippingMethod4 ecomShippingMethod;

    @SerializedName(value = "samsung_finance")
    public EcomSamsungFinance samsungFinance;

    @SerializedName(value = "user_alerts")
    public EcomCartUserAlert4 user_alerts;

    @SerializedName(value = "postal_code")
    public String postalCode;

    @SerializedName(value = "store_details")
    public EcomStoreDetails storeDetails;

    /**
     * Tax groups are kept as raw JsonElement values, so no typed parsing happens here and mapToV3
     * passes the same map through unchanged.
     */
    @SerializedName(value = "tax_groups")
    public Map<String, JsonElement>  taxGroups;

    /**
     * Runs mapToV3 while every field still holds its default, and the returned cart is not stored,
     * so this call leaves the object's state unchanged.
     */
    public EcomShoppingCart4(){
        mapToV3();
    }

    /**
     * Builds a new v3 cart from the current field values. Strings, lists and reference objects
     * such as shippingInfo, storeDetails and taxGroups are assigned by reference, so later changes
     * through either cart show in the other. Billing info, payment, rejected codes, offers, user
     * info, checksum, the date fields, currency, cart type and user alerts are not assigned here.
     */
    public EcomShoppingCart mapToV3(){
        EcomShoppingCart ecomShoppingCart = new EcomShoppingCart();

        ecomShoppingCart.schemaVersion = schemaVersion;
        ecomShoppingCart.status = status;
        ecomShoppingCart.cartId = cartId;
        ecomShoppingCart.poId = poId;
        ecomShoppingCart.promoCodes = promoCodes;
        ecomShoppingCart.referralCodes = referralCodes;
        ecomShoppingCart.shippingInfo=shippingInfo;
        ecomShoppingCart.postalCode=postalCode;

        // The v3 shipping method is always created, so it is non-null even when the v4 payload has
        // no shipping method; in that case its fields stay unset.
        ecomShoppingCart.ecomShippingMethod = new EcomShippingMethod();
        if(ecomShoppingCart.ecomShippingMethod!=null&&ecomShippingMethod!=null){
            ecomShoppingCart.ecomShippingMethod.carrierCode=ecomShippingMethod.carrierCode;
            ecomShoppingCart.ecomShippingMethod.description=ecomShippingMethod.description;
            ecomShoppingCart.ecomShippingMethod.id=ecomShippingMethod.id;
            ecomShoppingCart.ecomShippingMethod.name=ecomShippingMethod.name;
            ecomShoppingCart.ecomShippingMethod.cost = new EcomCurrency();
            // The v4 cost is a bare amount, so it is wrapped in a fresh EcomCurrency to fit the v3
            // shape.
            ecomShoppingCart.ecomShippingMethod.cost.amount = ecomShippingMethod.cost;
        }
        // As with shipping, a finance object is always created; only the three finance flags and
        // the sales pitch are copied, and only when the v4 value exists.
        ecomShoppingCart.samsungFinance = new EcomSamsungFinance();
        if(ecomShoppingCart.samsungFinance!=null&&samsungFinance!=null){
            ecomShoppingCart.samsungFinance.isLoanAvailable = samsungFinance.isLoanAvailable;
            ecomShoppingCart.samsungFinance.isSamsungFinanceEligible=samsungFinance.isSamsungFinanceEligible;
            ecomShoppingCart.samsungFinance.salesPitch=samsungFinance.salesPitch;
        }
        ecomShoppingCart.isFinancingApplied = isFinancingApplied;
        if (storeDetails!= null){
            ecomShoppingCart.storeDetails = storeDetails;
        }
        if (taxGroups!=null)
        {
            ecomShoppingCart.taxGroups=taxGroups;
        }


        // The v3 price summary always exists. With no v4 cost its tax, total, shipping, fee and
        // subtotal stay unset rather than holding empty currency objects.
        ecomShoppingCart.cost = new EcomCartPriceSummary();
        if(cost!=null) {

            // Each summary amount goes into its own new EcomCurrency. For example, a v4 total of
            // 1000 becomes cost.total with amount 1000; no currency code is set on these wrappers.
            ecomShoppingCart.cost.tax = new EcomCurrency();
            ecomShoppingCart.cost.tax.amount = cost.tax;

            ecomShoppingCart.cost.total = new EcomCurrency();
            ecomShoppingCart.cost.total.amount = cost.total;

            ecomShoppingCart.cost.shipping = new EcomCurrency();
            ecomShoppingCart.cost.shipping.amount = cost.shipping;

            ecomShoppingCart.cost.processingFee = new EcomCurrency();
            ecomShoppingCart.cost.processingFee.amount = cost.processingFee;

            ecomShoppingCart.cost.subtotal = new EcomCurrency();
            ecomShoppingCart.cost.subtotal.amount = cost.subtotal;

            // A discount is created only when both the v4 discount and its amount are present, so
            // a discount without an amount leaves the v3 discount unset.
            if(cost.discount!=null&& cost.discount.amount!=null) {
                EcomDiscount ecomDiscount = new EcomDiscount();
                ecomDiscount.amount=cost.discount.amount;
                // The discount is tagged EcomCurrency.Value.INR; the cart's own currency field is
                // not consulted.
                ecomDiscount.currency = EcomCurrency.Value.INR;
                ecomShoppingCart.cost.discount = ecomDiscount;
            }
            if(cost.additionalTaxes!= null){
                ecomShoppingCart.cost.additionalTaxes = cost.additionalTaxes;
            }
        }

        // Null or empty line item maps leave the v3 lineItems unassigned rather than set to an
        // empty list.
        if (lineItems!=null && lineItems.size()>0) {
            // The list follows HashMap iteration order, which is not the JSON order, so index i
            // has no meaning beyond this loop.
            List<EcomCompositeCartLineItem4> ecomCompositeCartLineItem4List = new ArrayList<>(lineItems.values());
            if (ecomCompositeCartLineItem4List.size() > 0) {
                ecomShoppingCart.lineItems = new ArrayList<>(ecomCompositeCartLineItem4List.size());
                for (int i = 0; i < ecomCompositeCartLineItem4List.size(); i++) {
                    // Adding at index i keeps the v3 list aligned with the v4 list, so both lists
                    // can be read with the same i.
                    ecomShoppingCart.lineItems.add(i, new EcomCompositeCartLineItem());

                    ecomShoppingCart.lineItems.get(i).lineItemId = ecomCompositeCartLineItem4List.get(i).lineItemId;
                    ecomShoppingCart.lineItems.get(i).skuId = ecomCompositeCartLineItem4List.get(i).skuId;
                    ecomShoppingCart.lineItems.get(i).quantity = ecomCompositeCartLineItem4List.get(i).quantity;
                    ecomShoppingCart.lineItems.get(i).attributes = ecomCompositeCartLineItem4List.get(i).attributes;
                    ecomShoppingCart.lineItems.get(i).inventoryStatus = ecomCompositeCartLineItem4List.get(i).inventoryStatus;

                    // All three price wrappers are always created, so readers of the v3 item never
                    // meet null price objects; their amounts stay null when the v4 item has no
                    // cost.
                    ecomShoppingCart.lineItems.get(i).lineItemCost = new EcomLineItemPrice();
                    ecomShoppingCart.lineItems.get(i).lineItemCost.price = new EcomCurrency();
                    ecomShoppingCart.lineItems.get(i).lineItemCost.unitListPrice = new EcomCurrency();
                    ecomShoppingCart.lineItems.get(i).lineItemCost.regularPrice = new EcomCurrency();
                    if(ecomCompositeCartLineItem4List.get(i).lineItemCost!=null) {
                        // For a composite item, the v4 total becomes the v3 price; v3 total is not
                        // set at this level.
                        ecomShoppingCart.lineItems.get(i).lineItemCost.price.amount = ecomCompositeCartLineItem4List.get(i).lineItemCost.total;
                        ecomShoppingCart.lineItems.get(i).lineItemCost.unitListPrice.amount =
                                ecomCompositeCartLineItem4List.get(i).lineItemCost.unitListPrice;
                        ecomShoppingCart.lineItems.get(i).lineItemCost.regularPrice.amount =
                                ecomCompositeCartLineItem4List.get(i).lineItemCost.regularPrice;
                    }

                    if(ecomCompositeCartLineItem4List.get(i).samsungCareAddon!=null){
                        ecomShoppingCart.lineItems.get(i).samsungCareAddon = ecomCompositeCartLineItem4List.get(i).samsungCareAddon;
                    }

                    if(ecomCompositeCartLineItem4List.get(i).assuredBuyBack!=null){
                        ecomShoppingCart.lineItems.get(i).assuredBuyBack = ecomCompositeCartLineItem4List.get(i).assuredBuyBack;
                    }

                    if(ecomCompositeCartLineItem4List.get(i).gfeWithSf!=null){
                        ecomShoppingCart.lineItems.get(i).gfeWithSf = ecomCompositeCartLineItem4List.get(i).gfeWithSf;
                    }

                    // Copied without a null check, unlike the optional add-ons around it, which
                    // are assigned only when present.
                    ecomShoppingCart.lineItems.get(i).isAddedToCart = ecomCompositeCartLineItem4List.get(i).isAddedToCart;

                    if(ecomCompositeCartLineItem4List.get(i).financePlans!=null){
                        ecomShoppingCart.lineItems.get(i).financePlans = ecomCompositeCartLineItem4List.get(i).financePlans;
                    }

                    if(ecomCompositeCartLineItem4List.get(i).financePlanId!=null){
                        ecomShoppingCart.lineItems.get(i).financePlanId = ecomCompositeCartLineItem4List.get(i).financePlanId;
                    }



                    // Sub-items of a composite item come from another string-keyed map and are
                    // flattened the same way, one list per composite item at index i.
                    if(ecomCompositeCartLineItem4List.get(i).lineItems != null && ecomCompositeCartLineItem4List.get(i).lineItems.size()>0){
                        List<EcomCartLineItem4> ecomCartLineItem4List = new ArrayList<>(ecomCompositeCartLineItem4List.get(i).lineItems.values());
                        if (ecomCartLineItem4List.size() > 0) {
                            ecomShoppingCart.lineItems.get(i).lineItems = new ArrayList<>(ecomCartLineItem4List.size());
                            for (int j = 0; j < ecomCartLineItem4List.size(); j++) {
                                ecomShoppingCart.lineItems.get(i).lineItems.add(j, new EcomCartLineItem());

                                ecomShoppingCart.lineItems.get(i).lineItems.get(j).lineItemId = ecomCartLineItem4List.get(j).lineItemId;
                                ecomShoppingCart.lineItems.get(i).lineItems.get(j).skuId = ecomCartLineItem4List.get(j).skuId;
                                ecomShoppingCart.lineItems.get(i).lineItems.get(j).quantity = ecomCartLineItem4List.get(j).quantity;
                                ecomShoppingCart.lineItems.get(i).lineItems.get(j).attributes = ecomCartLineItem4List.get(j).attributes;
                                ecomShoppingCart.lineItems.get(i).lineItems.get(j).inventoryStatus = ecomCartLineItem4List.get(j).inventoryStatus;

                                ecomShoppingCart.lineItems.get(i).lineItems.get(j).lineItemCost = new EcomLineItemPrice();
                                ecomShoppingCart.lineItems.get(i).lineItems.get(j).lineItemCost.price = new EcomCurrency();
                                ecomShoppingCart.lineItems.get(i).lineItems.get(j).lineItemCost.unitListPrice = new EcomCurrency();
                                ecomShoppingCart.lineItems.get(i).lineItems.get(j).lineItemCost.regularPrice = new EcomCurrency();
                                // Sub-items, unlike composite items, also get a total wrapper, and
                                // their price comes from salePrice rather than total.
                                ecomShoppingCart.lineItems.get(i).lineItems.get(j).lineItemCost.total = new EcomCurrency();
                                if(ecomCartLineItem4List.get(j).lineItemCost!=null) {
                                    ecomShoppingCart.lineItems.get(i).lineItems.get(j).lineItemCost.price.amount =
                                            ecomCartLineItem4List.get(j).lineItemCost.salePrice;
                                    ecomShoppingCart.lineItems.get(i).lineItems.get(j).lineItemCost.regularPrice.amount =
                                            ecomCartLineItem4List.get(j).lineItemCost.regularPrice;
                                    ecomShoppingCart.lineItems.get(i).lineItems.get(j).lineItemCost.total.amount =
                                            ecomCartLineItem4List.get(j).lineItemCost.total;
                                }
                            }
                        }
                    }

                }
            }
        }



        return ecomShoppingCart;
    }

    @Override
    public String toString() {
        // Only cart id, line items, codes, cost, shipping, billing and payment are printed; the
        // other fields never appear in this string.
        return new StringBuilder(EcomShoppingCart4.class.getSimpleName()).append("{").
                append("cartId").append("='").append(this.cartId).append('\'').
                append(", lineItems").append("=").append(this.lineItems).
                append(", promoCodes").append("=").append(this.promoCodes).
                append(", cost").append("=").append(this.cost).
                append(", shippingInfo").append("=").append(this.shippingInfo).
                append(", billingInfo").append("=").append(this.billingInfo).
                append(", payment").append("=").append(this.payment).
                append('}').
                toString();
    }

}
