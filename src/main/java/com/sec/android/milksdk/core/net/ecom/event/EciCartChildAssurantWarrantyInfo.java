/*
 * Input event of five public string fields, including a parent line item id, each null until set.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciCartChildAssurantWarrantyInfo extends EcbInput {

    public String cartId;
    public String parentLineItemId;
    public String lineItemId;
    public String serialNumber;
    public String mobileNumber;
}
