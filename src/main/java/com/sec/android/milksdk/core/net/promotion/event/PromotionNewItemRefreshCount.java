/*
 * Platform event with no payload; only its type matters to receivers.
 */
package com.sec.android.milksdk.core.net.promotion.event;

import com.sec.android.milksdk.core.platform.PlatformEvent2;

public class PromotionNewItemRefreshCount extends PlatformEvent2 {
}
