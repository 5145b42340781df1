/*
 * Binds the item_home_recent_game layout to typed fields: a ConstraintLayout root with a CardView,
 * game, mask, pin and delete images, and a game title text. inflate builds the layout and hands
 * the root to bind. bind checks card_view first, then casts the root, then checks the remaining
 * children in order, and on the first absent one throws a NullPointerException with that view's
 * resource name. clRoot and the private rootView are the same object.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtario.cloudphone.R;

public final class ItemHomeRecentGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivDeleteGame;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final ImageView ivPined;

  @NonNull
  public final TextView tvGame;

  private ItemHomeRecentGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView ivDeleteGame, @NonNull ImageView ivGame, @NonNull ImageView ivMask,
      @NonNull ImageView ivPined, @NonNull TextView tvGame) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clRoot = clRoot;
    this.ivDeleteGame = ivDeleteGame;
    this.ivGame = ivGame;
    this.ivMask = ivMask;
    this.ivPined = ivPined;
    this.tvGame = tvGame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Gives a detached root with no parent-derived layout params.
   */
  @NonNull
  public static ItemHomeRecentGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and added by hand only when asked, which
    // requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.item_home_recent_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRecentGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // card_view is checked before the root is cast, so a root missing card_view reports that id
      // even if the root is not a ConstraintLayout.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a ConstraintLayout, once card_view has been
      // found.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Remaining checks run iv_delete_game, iv_game, iv_mask, iv_pined, tv_game; if iv_mask and
      // tv_game are both absent, only iv_mask is named, because the first failing check breaks
      // out.
      id = R.id.iv_delete_game;
      ImageView ivDeleteGame = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteGame == null) {
        break missingId;
      }

      id = R.id.iv_game;
      ImageView ivGame = ViewBindings.findChildViewById(rootView, id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.iv_pined;
      ImageView ivPined = ViewBindings.findChildViewById(rootView, id);
      if (ivPined == null) {
        break missingId;
      }

      id = R.id.tv_game;
      TextView tvGame = ViewBindings.findChildViewById(rootView, id);
      if (tvGame == null) {
        break missingId;
      }

      return new ItemHomeRecentGameBinding((ConstraintLayout) rootView, cardView, clRoot,
          ivDeleteGame, ivGame, ivMask, ivPined, tvGame);
    }
    // id holds the value set just before the failed lookup, so the message names the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
