/*
 * Immutable holder for a submission status lookup, keyed by an IMEI string and a timestamp that
 * are set once in the constructor and read back through getters.
 */
package com.sec.android.milksdk.core.net.prizelogic.input;

import com.sec.android.milksdk.core.net.prizelogic.base.PrizeLogicInput;

public class PrizeLogicGetSubmissionStatusesGetInput extends PrizeLogicInput<Void>
{
    private final String mImei;
    private final String mTimestamp;

    public PrizeLogicGetSubmissionStatusesGetInput(String imei, String timestamp)
    {
        super(null);
        mImei = imei;
        mTimestamp = timestamp;
    }

    public String getImei()
    {
        return mImei;
    }

    public String getTimestamp()
    {
        return mTimestamp;
    }

    /**
     * The text lists both fields and prints the word null for any field that was not given.
     */
    @Override
    public String toString()
    {
        return "PrizeLogicGetSubmissionStatusesGetInput{" +
                "mImei='" + mImei + '\'' +
                ", mTimestamp='" + mTimestamp + '\'' +
                '}';
    }
}
