/*
 * Immutable value holder for a device eligibility check request, carrying a promotion ID, a
 * devices string and a timestamp that are fixed at construction and read back through getters; no
 * value is checked, so nulls pass through unchanged.
 */
package com.sec.android.milksdk.core.net.prizelogic.input;

import com.sec.android.milksdk.core.net.prizelogic.base.PrizeLogicInput;

public class PrizeLogicCheckDeviceEligibilityPostInput extends PrizeLogicInput<Void>
{
    private final String mPromoId;
    private final String mDevices;
    private final String mTimestamp;

    public PrizeLogicCheckDeviceEligibilityPostInput(String promoId, String devices, String timestamp)
    {
        super(null);
        mPromoId = promoId;
        mDevices = devices;
        mTimestamp = timestamp;
    }

    public String getDevices()
    {
        return mDevices;
    }

    public String getPromoId()
    {
        return mPromoId;
    }

    public String getTimestamp()
    {
        return mTimestamp;
    }
}
