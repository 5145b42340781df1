/*
 * Binds the views of the item_home_game layout to typed fields, so callers can reach the root, the
 * game image, the pin icon and the title text without repeated lookups. Callers either inflate the
 * layout, which then runs bind, or pass an already inflated root straight to bind. bind checks
 * each required child and fails fast with the missing view's resource name. clRoot and the private
 * rootView refer to the same ConstraintLayout object.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtario.base.ui.MaskedRoundedImageView;
import com.galtario.cloudphone.R;

public final class ItemHomeGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final MaskedRoundedImageView ivGame;

  @NonNull
  public final ImageView ivPined;

  @NonNull
  public final TextView tvGame;

  private ItemHomeGameBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot,
      @NonNull MaskedRoundedImageView ivGame, @NonNull ImageView ivPined,
      @NonNull TextView tvGame) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivGame = ivGame;
    this.ivPined = ivPined;
    this.tvGame = tvGame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static ItemHomeGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false and then added by hand, so the parent
    // only supplies layout params; attachToParent true with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_home_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeGameBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view; a layout without iv_pined, for example, breaks at that check and the message ends with
    // iv_pined's resource name.
    missingId: {
      // Throws ClassCastException before any child lookup if the root is not a ConstraintLayout.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_game;
      MaskedRoundedImageView ivGame = ViewBindings.findChildViewById(rootView, id);
      if (ivGame == null) {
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

      return new ItemHomeGameBinding((ConstraintLayout) rootView, clRoot, ivGame, ivPined, tvGame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
