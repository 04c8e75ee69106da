/*
 * Platform event with no fields; its type alone is the signal.
 */
package com.sec.android.milksdk.core.net.promotion.event;

import com.sec.android.milksdk.core.platform.PlatformEvent2;

public class PromotionNewItemCountClear extends PlatformEvent2 {
}
