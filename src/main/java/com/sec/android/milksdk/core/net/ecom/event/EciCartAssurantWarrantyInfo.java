/*
 * Input event of four public string fields, null until a caller sets them.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciCartAssurantWarrantyInfo extends EcbInput {

    public String cartId;
    public String lineItemId;
    public String serialNumber;
    public String mobileNumber;

}
