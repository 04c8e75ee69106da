package com.sec.android.milksdk.auth.r;

import com.sec.android.milksdk.core.platform.PlatformEvent2;

/** The user signed out. */
public class LogoutEvent extends PlatformEvent2 {
}
