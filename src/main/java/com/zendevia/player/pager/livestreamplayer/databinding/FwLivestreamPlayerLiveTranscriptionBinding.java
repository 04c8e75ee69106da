/*
 * Wraps the inflated live caption layout and exposes its caption TextView. Both inflate overloads
 * end in bind, which finds the caption under the root and fails at once if it is absent, so a
 * constructed binding always holds a non-null caption.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.ecomm.global.in.R;

/**
 * Binding of fw_livestream_player__live_transcription.xml (the live caption line). Its resources are read from the app's generated R table,
 * since the hand-written livestream player table does not list them all.
 */
public final class FwLivestreamPlayerLiveTranscriptionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView liveCaption;

  private FwLivestreamPlayerLiveTranscriptionBinding(@NonNull View rootView, @NonNull TextView liveCaption) {
    this.rootView = rootView;
    this.liveCaption = liveCaption;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FwLivestreamPlayerLiveTranscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwLivestreamPlayerLiveTranscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built for it. Attaching is
    // left to addView so that bind receives the inflated root, not the parent that an attaching
    // inflate would return.
    View root = inflater.inflate(R.layout.fw_livestream_player__live_transcription, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwLivestreamPlayerLiveTranscriptionBinding bind(@NonNull View rootView) {
    TextView liveCaption = ViewBindings.findChildViewById(rootView, R.id.live_caption);
    // A layout without the caption fails here, with the id's resource name in the message, instead
    // of leaving a null field.
    if (liveCaption == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.live_caption)));
    }
    return new FwLivestreamPlayerLiveTranscriptionBinding(rootView, liveCaption);
  }
}
