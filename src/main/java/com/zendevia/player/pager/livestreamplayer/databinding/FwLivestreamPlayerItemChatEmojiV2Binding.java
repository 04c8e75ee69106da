/*
 * Wraps a chat emoji item whose whole layout is a single TextView, so the root and the tvEmoji
 * field refer to the same object and bind performs no child lookup.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zendevia.player.pager.livestreamplayer.R;

public final class FwLivestreamPlayerItemChatEmojiV2Binding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvEmoji;

    @NonNull
    public static FwLivestreamPlayerItemChatEmojiV2Binding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FwLivestreamPlayerItemChatEmojiV2Binding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fw_livestream_player__item_chat_emoji_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    private FwLivestreamPlayerItemChatEmojiV2Binding(@NonNull TextView rootView,
            @NonNull TextView tvEmoji) {
        this.rootView = rootView;
        this.tvEmoji = tvEmoji;
    }

    @NonNull
    public static FwLivestreamPlayerItemChatEmojiV2Binding bind(@NonNull View rootView) {
        // The @NonNull annotation does not stop a null argument at run time, and without this
        // check the cast below would pass null through into both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself is the emoji view; a root of any other class fails here with a
        // ClassCastException.
        TextView tvEmoji = (TextView) rootView;

        return new FwLivestreamPlayerItemChatEmojiV2Binding((TextView) rootView, tvEmoji);
    }
}
