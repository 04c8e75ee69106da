/*
 * Holds the views of the fw_livestream_player__chat_input_view_v2 layout under a ConstraintLayout
 * root: an EmojisViewV2, an AppCompatEditText and three ImageViews with the ids iv_emoji,
 * iv_send_message and iv_update_username. inflate builds the tree and always hands its root to
 * bind, which resolves all five children before the private constructor runs, so a returned holder
 * never has a null field.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zendevia.player.pager.livestreamplayer.R;
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.emoji.EmojisViewV2;

import androidx.viewbinding.ViewBindings;

public final class FwLivestreamPlayerChatInputViewV2Binding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final EmojisViewV2 emojisView;
    @NonNull
    public final AppCompatEditText etChatInput;
    @NonNull
    public final ImageView ivEmoji;
    @NonNull
    public final ImageView ivSendMessage;
    @NonNull
    public final ImageView ivUpdateUsername;

    private FwLivestreamPlayerChatInputViewV2Binding(
            @NonNull ConstraintLayout rootView,
            @NonNull EmojisViewV2 emojisView,
            @NonNull AppCompatEditText etChatInput,
            @NonNull ImageView ivEmoji,
            @NonNull ImageView ivSendMessage,
            @NonNull ImageView ivUpdateUsername
    ) {
        this.rootView = rootView;
        this.emojisView = emojisView;
        this.etChatInput = etChatInput;
        this.ivEmoji = ivEmoji;
        this.ivSendMessage = ivSendMessage;
        this.ivUpdateUsername = ivUpdateUsername;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FwLivestreamPlayerChatInputViewV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching; the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FwLivestreamPlayerChatInputViewV2Binding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach so it returns this layout's root, not parent; the
        // optional addView below does the attaching, and needs a non-null parent.
        View root = inflater.inflate(R.layout.fw_livestream_player__chat_input_view_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FwLivestreamPlayerChatInputViewV2Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Five lookups in declaration order, emojisView first and iv_update_username last;
        // whichever is first to come back null ends the block with id naming it.
        missingId: {
            id = R.id.emojisView;
            // The cast applies to whatever view carries this id, so a view of another class here
            // throws ClassCastException instead of the missing-view error.
            EmojisViewV2 emojisView = (EmojisViewV2) ViewBindings.findChildViewById(rootView, id);
            if (emojisView == null) {
                break missingId;
            }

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

            id = R.id.iv_send_message;
            ImageView ivSendMessage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSendMessage == null) {
                break missingId;
            }

            id = R.id.iv_update_username;
            ImageView ivUpdateUsername = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivUpdateUsername == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout, or this cast throws after every child
            // was found.
            return new FwLivestreamPlayerChatInputViewV2Binding((ConstraintLayout) rootView,
                    emojisView, etChatInput, ivEmoji, ivSendMessage, ivUpdateUsername);
        }
        // Example: a root containing everything except iv_update_username passes four checks, id
        // stays R.id.iv_update_username, and the message ends with id/iv_update_username.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
