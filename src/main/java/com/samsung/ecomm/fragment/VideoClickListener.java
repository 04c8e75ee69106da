/*
 * Starts inline playback when a product video thumbnail is clicked. It logs an analytics event and
 * releases any player left from an earlier video. It then creates or reuses the single static
 * YouTubePlayerSupportFragment and moves its view into this video's container, sized to that
 * container. Last, it initializes the player with PlayerInitListener, which takes over once the
 * player is ready. The held video fragment and id are what the later listeners use to reach the
 * page.
 */
package com.samsung.ecomm.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.util.ApiKeys;

import com.samsung.ecom.net.util.StringDecryptor;

class VideoClickListener implements View.OnClickListener {
    final ProductDescriptionFragment.VideoFragment videoFragment;
    final String videoId;

    VideoClickListener(ProductDescriptionFragment.VideoFragment fragment, String id) {
        videoFragment = fragment;
        videoId = id;
    }

    @Override
    public void onClick(View view) {
        videoFragment.analyticsHelper.trackEvent("PDP_Video", videoFragment.parentFragment.productSku);
        // youTubePlayer2 holds the player from the last successful initialization, and it is
        // released before the fragment is reused for another video.
        if (ProductDescriptionFragment.youTubePlayer2 != null) {
            videoFragment.parentFragment.releaseYouTubePlayer();
        }
        if (ProductDescriptionFragment.youTubePlayer == null) {
            ProductDescriptionFragment.youTubePlayer = YouTubePlayerSupportFragment.newInstance();
        }
        // A fragment without a view has not been attached yet. It is added to the player_view
        // container and the transaction runs at once, so getView below returns its view.
        if (ProductDescriptionFragment.youTubePlayer.getView() == null) {
            FragmentTransaction transaction = videoFragment.getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.player_view, ProductDescriptionFragment.youTubePlayer);
            transaction.commit();
            videoFragment.getActivity().getSupportFragmentManager().executePendingTransactions();
        }
        YouTubePlayerSupportFragment youTubeFragment = ProductDescriptionFragment.youTubePlayer;
        View playerView = youTubeFragment.getView();
        ((ViewGroup) playerView.getParent()).removeView(playerView);
        ViewGroup.LayoutParams params = playerView.getLayoutParams();
        // Takes the measured height of the video container, so the player occupies the space the
        // thumbnail used.
        params.height = videoFragment.videoView.getMeasuredHeight();
        playerView.setLayoutParams(params);
        videoFragment.videoView.addView(playerView);
        ProductDescriptionFragment.hideToolTip();
        // The developer key is kept encrypted and decrypted only when the player is initialized
        youTubeFragment.initialize(new String(StringDecryptor.decrypt(ApiKeys.encryptedYouTubeKey, ApiKeys.youTubeKeySecret)), new PlayerInitListener(this));
    }
}
