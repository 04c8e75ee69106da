package com.sec.android.milksdk.core.ecomm.auth.events;

import com.sec.android.milksdk.core.platform.PlatformEvent;

/** Result of the ecom visitor set-up; EcomAuthComponent subscribes to it. */
public class VisitorResultEvent extends PlatformEvent {
}
