/*
 * Platform event naming a SKU, its display name and a dimensions string.
 */
package com.samsung.chatbot;

import com.sec.android.milksdk.core.platform.PlatformEvent2;

public class ChatBotSkuChangeEvent extends PlatformEvent2 {
    public String sku;
    public String display_name;
    public String dimensions;
}
