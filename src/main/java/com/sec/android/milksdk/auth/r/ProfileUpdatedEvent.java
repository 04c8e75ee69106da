package com.sec.android.milksdk.auth.r;

import com.sec.android.milksdk.core.platform.PlatformEvent2;

/** The signed-in user's profile changed. */
public class ProfileUpdatedEvent extends PlatformEvent2 {
}
