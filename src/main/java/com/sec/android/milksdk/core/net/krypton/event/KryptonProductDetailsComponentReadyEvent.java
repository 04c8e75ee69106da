/*
 * Empty notification event with no fields of its own.
 */
package com.sec.android.milksdk.core.net.krypton.event;

import com.sec.android.milksdk.core.platform.PlatformEvent2;

public class KryptonProductDetailsComponentReadyEvent extends PlatformEvent2
{
}
