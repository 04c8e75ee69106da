/*
 * Declares an empty event type carrying nothing beyond its PlatformEvent2 base.
 */
package com.sec.android.milksdk.core.net.startclient.event;

import com.sec.android.milksdk.core.platform.PlatformEvent2;

public class ForceUpgradeEvent extends PlatformEvent2 {
}
