/*
 * Platform event whose only payload is a SimpleDialogFragment builder.
 */
package com.samsung.chatbot;

import com.samsung.chatbot.ui.fragment.SimpleDialogFragment;
import com.sec.android.milksdk.core.platform.PlatformEvent2;

public class ChatBotDisplayDialogEvent extends PlatformEvent2 {
    public SimpleDialogFragment.Builder builder;
}
