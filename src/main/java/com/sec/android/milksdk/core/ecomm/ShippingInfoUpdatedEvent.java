package com.sec.android.milksdk.core.ecomm;

import com.sec.android.milksdk.core.platform.PlatformEvent2;

/** Posted when the shipping info of the cart changed, so screens showing it reload. */
public class ShippingInfoUpdatedEvent extends PlatformEvent2 {
}
