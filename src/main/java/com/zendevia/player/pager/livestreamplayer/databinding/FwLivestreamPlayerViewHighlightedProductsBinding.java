/*
 * Binds the highlighted products list, whose layout root is a RecyclerView. Both inflate overloads
 * end in bind, which casts the root rather than searching children. The binding therefore holds
 * one RecyclerView under two names: getRoot for the ViewBinding contract and highlightProductsView
 * for callers that set up the list.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendevia.player.pager.livestreamplayer.R;

/**
 * Binding whose layout is a single RecyclerView; the root and highlightProductsView are the same
 * view.
 */
public final class FwLivestreamPlayerViewHighlightedProductsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Always the same instance as rootView, so an adapter or layout manager set through it also
   * shows on getRoot.
   */
  @NonNull
  public final RecyclerView highlightProductsView;

  private FwLivestreamPlayerViewHighlightedProductsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView highlightProductsView) {
    this.rootView = rootView;
    this.highlightProductsView = highlightProductsView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FwLivestreamPlayerViewHighlightedProductsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the list's own layout attributes are not resolved against any container
    // until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwLivestreamPlayerViewHighlightedProductsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fw_livestream_player__view_highlighted_products, parent, false);
    // Here parent is used without a null check, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwLivestreamPlayerViewHighlightedProductsBinding bind(@NonNull View rootView) {
    // Explicit null check, since no lookup runs that would otherwise reject a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup: the root itself is the list, so the same object fills both fields.
    RecyclerView highlightProductsView = (RecyclerView) rootView;

    // Any root that is not a RecyclerView fails with a ClassCastException here instead of a
    // missing-view error.
    return new FwLivestreamPlayerViewHighlightedProductsBinding((RecyclerView) rootView,
        highlightProductsView);
  }
}
