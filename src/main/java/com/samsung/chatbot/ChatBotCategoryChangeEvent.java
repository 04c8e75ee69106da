/*
 * Platform event carrying a category id and its category name.
 */
package com.samsung.chatbot;

import com.sec.android.milksdk.core.platform.PlatformEvent2;

public class ChatBotCategoryChangeEvent extends PlatformEvent2 {
    public String category_id;
    public String category;
}
