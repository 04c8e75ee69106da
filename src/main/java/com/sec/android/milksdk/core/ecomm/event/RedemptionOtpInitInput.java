/*
 * Holds a phone number, imei, device model and a list of promotion ids; the list is null until a
 * caller assigns one.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.sec.android.milksdk.core.platform.BaseRequestEvent;
import java.util.List;

/** A request event on the bus, handled by EcommManager. */
public class RedemptionOtpInitInput extends BaseRequestEvent {
    public String phoneNumber;
    public String imei;
    public List<String> promoIdList;
    public String deviceModel;

    public RedemptionOtpInitInput() {
    }
}
