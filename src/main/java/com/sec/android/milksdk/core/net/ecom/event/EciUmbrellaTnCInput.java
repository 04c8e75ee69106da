package com.sec.android.milksdk.core.net.ecom.event;

/**
 * Has one public field that selects which terms to fetch.
 */
public class EciUmbrellaTnCInput extends EcbInput{

    /** Kind of terms to request, e.g. "samsung_care" or "buy_back". */
    public String display;
}
