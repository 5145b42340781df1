/*
 * Binds the item_home_header_item layout to typed fields: a ConstraintLayout root with background
 * and game images, title, description and start texts, and a footer view. inflate builds the
 * layout and passes the root to bind. bind casts the root, looks up the six children in a fixed
 * order, and on the first absent one throws a NullPointerException with that view's resource name.
 * clRoot and the private rootView refer to the same ConstraintLayout.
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

import com.galtario.cloudphone.R;

public final class ItemHomeHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewFooter;

  private ItemHomeHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivBackground, @NonNull ImageView ivGame,
      @NonNull TextView tvDescription, @NonNull TextView tvStart, @NonNull TextView tvTitle,
      @NonNull View viewFooter) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivBackground = ivBackground;
    this.ivGame = ivGame;
    this.tvDescription = tvDescription;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
    this.viewFooter = viewFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding whose root has no parent-derived layout params and is not attached anywhere.
   */
  @NonNull
  public static ItemHomeHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards keeps the return value the item
    // root itself rather than the parent; this needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_home_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root of any other type throws ClassCastException here, before the children are checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Order matters for the error: the checks run iv_background, iv_game, tv_description,
      // tv_start, tv_title, view_footer, so if tv_start and view_footer are both missing, only
      // tv_start is named.
      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_game;
      ImageView ivGame = ViewBindings.findChildViewById(rootView, id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_footer;
      View viewFooter = ViewBindings.findChildViewById(rootView, id);
      if (viewFooter == null) {
        break missingId;
      }

      return new ItemHomeHeaderItemBinding((ConstraintLayout) rootView, clRoot, ivBackground, ivGame,
          tvDescription, tvStart, tvTitle, viewFooter);
    }
    // id still holds the value set just before the failed lookup, which is what makes the reported
    // name accurate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
