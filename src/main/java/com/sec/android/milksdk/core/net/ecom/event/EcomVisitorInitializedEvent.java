/*
 * Carries no data: it extends PlatformEvent2 and defines only an empty constructor.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.sec.android.milksdk.core.platform.PlatformEvent2;

public class EcomVisitorInitializedEvent extends PlatformEvent2 {

    public EcomVisitorInitializedEvent(){

    }
}
