/*
 * Wraps the pager fragment's layout: a FrameLayout root holding the PlayerPagerView. Both inflate
 * overloads end in bind, which finds the pager and throws when the layout lacks it.
 */
package com.zendevia.player.pager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.zendevia.player.pager.PlayerPagerView;
import com.zendevia.player.pager.R;

/**
 * Binds the views of fw_player_pager__fragment_player_pager (the pager root of PlayerPagerFragment).
 */
public final class FwPlayerPagerFragmentPlayerPagerBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final PlayerPagerView playerPagerView;

    private FwPlayerPagerFragmentPlayerPagerBinding(@NonNull FrameLayout rootView, @NonNull PlayerPagerView playerPagerView) {
        this.rootView = rootView;
        this.playerPagerView = playerPagerView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FwPlayerPagerFragmentPlayerPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes null for parent, which the three-argument overload accepts since it touches
        // parent only when attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FwPlayerPagerFragmentPlayerPagerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false, so inflate returns the layout root; parent only supplies layout params.
        View root = inflater.inflate(R.layout.fw_player_pager__fragment_player_pager, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FwPlayerPagerFragmentPlayerPagerBinding bind(@NonNull View rootView) {
        int id = R.id.player_pager_view;
        // Casts the found child to PlayerPagerView; a view of another type under that id throws
        // ClassCastException.
        PlayerPagerView playerPagerView = (PlayerPagerView) ViewBindings.findChildViewById(rootView, id);
        if (playerPagerView == null) {
            // The id's resource name makes the failure message readable.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FwPlayerPagerFragmentPlayerPagerBinding((FrameLayout) rootView, playerPagerView);
    }
}
