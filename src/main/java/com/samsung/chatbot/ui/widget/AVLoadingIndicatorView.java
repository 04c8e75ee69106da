/*
 * A progress bar fixed in indeterminate mode, so it animates continuously with no progress value;
 * the two-argument constructor lets layouts inflate it.
 */
package com.samsung.chatbot.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The typing indicator shown while the bot's next message is on its way. */
public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
