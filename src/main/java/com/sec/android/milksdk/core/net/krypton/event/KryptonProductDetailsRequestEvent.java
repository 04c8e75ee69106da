/*
 * Request for product details identified by a model code.
 */
package com.sec.android.milksdk.core.net.krypton.event;

import com.sec.android.milksdk.core.platform.BaseRequestEvent;

public class KryptonProductDetailsRequestEvent extends BaseRequestEvent
{
    public String modelCode;
}
