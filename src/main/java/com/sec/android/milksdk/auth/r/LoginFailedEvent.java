package com.sec.android.milksdk.auth.r;

import com.sec.android.milksdk.core.platform.PlatformEvent2;

/** A sign-in failed. */
public class LoginFailedEvent extends PlatformEvent2 {
}
