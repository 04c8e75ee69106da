/*
 * A plain ProgressDialog subtype; showing, message and dismissal all come from the base class.
 */
package com.samsung.chatbot.ui.widget;

import android.app.ProgressDialog;
import android.content.Context;

/** The chat's blocking "please wait" dialog, shown while history loads. */
public class InfiniteProgress extends ProgressDialog {

    public InfiniteProgress(Context context) {
        super(context);
    }
}
