package com.sec.android.milksdk.auth.r;

import com.sec.android.milksdk.core.platform.PlatformEvent2;

/** A sign-in is asked for. */
public class SignInEvent extends PlatformEvent2 {
}
