/*
 * Holds the chat input row of the fw_livestream_player__chat_input_view layout: an
 * AppCompatEditText, an emoji ImageView and a send-message TextView under a ConstraintLayout root.
 * Inflating and binding follow one path, inflate then bind, and bind returns a holder only when
 * all three children resolve, so each public field is non-null afterwards.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zendevia.player.pager.livestreamplayer.R;

import androidx.viewbinding.ViewBindings;

public final class FwLivestreamPlayerChatInputViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatEditText etChatInput;
    @NonNull
    public final ImageView ivEmoji;
    @NonNull
    public final TextView tvSendMessage;

    private FwLivestreamPlayerChatInputViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatEditText etChatInput,
            @NonNull ImageView ivEmoji,
            @NonNull TextView tvSendMessage
    ) {
        this.rootView = rootView;
        this.etChatInput = etChatInput;
        this.ivEmoji = ivEmoji;
        this.tvSendMessage = tvSendMessage;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FwLivestreamPlayerChatInputViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FwLivestreamPlayerChatInputViewBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attach set to false yields the layout's root rather than parent; addView
        // below attaches it on request, which throws if parent is null.
        View root = inflater.inflate(R.layout.fw_livestream_player__chat_input_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FwLivestreamPlayerChatInputViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Lookups run in a fixed order, et_chat_input, iv_emoji, tv_send_message; the first null
        // skips the rest and leaves id set to that view's id.
        missingId: {
            id = R.id.et_chat_input;
            AppCompatEditText etChatInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (etChatInput == null) {
                break missingId;
            }

            id = R.id.iv_emoji;
            ImageView ivEmoji = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEmoji == null) {
                break missingId;
            }

            id = R.id.tv_send_message;
            TextView tvSendMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSendMessage == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout, even after all
            // three children were found.
            return new FwLivestreamPlayerChatInputViewBinding((ConstraintLayout) rootView,
                    etChatInput, ivEmoji, tvSendMessage);
        }
        // getResourceName turns the int id into its package:type/entry name, so the message ends
        // with id/tv_send_message when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
