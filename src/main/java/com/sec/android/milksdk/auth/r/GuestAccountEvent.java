package com.sec.android.milksdk.auth.r;

import com.sec.android.milksdk.core.platform.PlatformEvent2;

/** The user goes on as a guest. */
public class GuestAccountEvent extends PlatformEvent2 {
}
