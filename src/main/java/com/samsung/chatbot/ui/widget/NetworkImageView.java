/*
 * Behaves exactly as an AppCompatImageView; the two-argument constructor is the one used when a
 * layout file inflates it.
 */
package com.samsung.chatbot.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The avatar of the bot or agent beside a chat bubble. */
public class NetworkImageView extends AppCompatImageView {

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
