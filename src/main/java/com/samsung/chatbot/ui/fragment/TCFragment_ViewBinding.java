/*
 * Connects TCFragment's annotated view fields to views looked up by id in the inflated layout, and
 * clears them again on unbind.
 */
package com.samsung.chatbot.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.chatbot.R;

public class TCFragment_ViewBinding implements Unbinder {
    private TCFragment target;

    /**
     * Each lookup fails with an exception naming the field if the view is missing or has the wrong
     * type, so the layout must contain all eight ids.
     */
    public TCFragment_ViewBinding(TCFragment target, View source) {
        this.target = target;

        target.mRoot = Utils.findRequiredView(source, R.id.text_chat_container, "field 'mRoot'");
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mChatView = Utils.findRequiredViewAsType(source, R.id.chat_view, "field 'mChatView'", RecyclerView.class);
        target.mSendMessageContainer = Utils.findRequiredView(source, R.id.send_message_container, "field 'mSendMessageContainer'");
        target.mSendMessageBox = Utils.findRequiredViewAsType(source, R.id.message, "field 'mSendMessageBox'", EditText.class);
        target.mSendBtn = Utils.findRequiredViewAsType(source, R.id.send, "field 'mSendBtn'", ImageButton.class);
        target.mEndConversationBtn = Utils.findRequiredViewAsType(source, R.id.close_conversation, "field 'mEndConversationBtn'", ImageButton.class);
        target.mStartOverBtn = Utils.findRequiredViewAsType(source, R.id.start_over, "field 'mStartOverBtn'", ImageButton.class);
    }

    @Override
    public void unbind() {
        TCFragment target = this.target;
        // A second unbind throws, because target is set to null before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRoot = null;
        target.mSwipeRefreshLayout = null;
        target.mChatView = null;
        target.mSendMessageContainer = null;
        target.mSendMessageBox = null;
        target.mSendBtn = null;
        target.mEndConversationBtn = null;
        target.mStartOverBtn = null;
    }
}
