/*
 * Platform event that carries a count in a public field set by the constructor.
 */
package com.sec.android.milksdk.core.net.promotion.event;

import com.sec.android.milksdk.core.platform.PlatformEvent2;

public class PromotionNewItemCountUpdate extends PlatformEvent2 {
    public int count;

    public PromotionNewItemCountUpdate(int count) {
        this.count = count;
    }
}
