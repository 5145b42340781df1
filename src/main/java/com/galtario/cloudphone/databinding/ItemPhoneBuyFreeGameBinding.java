/*
 * Binds the card, two images and label of item_phone_buy_free_game to typed fields, with the
 * ConstraintLayout root exposed both by getRoot and as clRoot. inflate builds the tree and hands
 * it to bind. bind resolves card_view, iv_game, iv_mask and tv_game in that order and builds the
 * binding once all four are found.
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

public final class ItemPhoneBuyFreeGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Same object as rootView, not a looked-up child.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final TextView tvGame;

  private ItemPhoneBuyFreeGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout clRoot, @NonNull ImageView ivGame,
      @NonNull ImageView ivMask, @NonNull TextView tvGame) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clRoot = clRoot;
    this.ivGame = ivGame;
    this.ivMask = ivMask;
    this.tvGame = tvGame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneBuyFreeGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneBuyFreeGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout root rather than parent, which bind
    // relies on.
    View root = inflater.inflate(R.layout.item_phone_buy_free_game, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneBuyFreeGameBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The root cast sits between the card_view lookup and the rest. So a missing card_view is
      // reported before a wrong root type, and the image and text lookups run only after the cast
      // succeeds.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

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

      id = R.id.tv_game;
      TextView tvGame = ViewBindings.findChildViewById(rootView, id);
      if (tvGame == null) {
        break missingId;
      }

      // All four lookups succeeded; rootView and clRoot receive the same instance.
      return new ItemPhoneBuyFreeGameBinding((ConstraintLayout) rootView, cardView, clRoot, ivGame,
          ivMask, tvGame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
