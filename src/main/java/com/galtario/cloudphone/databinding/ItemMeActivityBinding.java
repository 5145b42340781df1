/*
 * Binds the eight required children of item_me_activity to typed fields: a ConstraintLayout
 * container, three ImageViews, two TextViews and two plain Views. inflate creates the tree from
 * the layout and delegates to bind. bind looks each child up in a fixed order, stops at the first
 * missing one, and otherwise wraps them all in a new binding. The root has no field of its own
 * here and is reachable only through getRoot.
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

public final class ItemMeActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID below the root, so it is a descendant ConstraintLayout and not the root itself.
   */
  @NonNull
  public final ConstraintLayout flBtn;

  @NonNull
  public final ImageView ivBtn;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivTipLeftIcon;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View viewClickArea;

  @NonNull
  public final View viewDivider;

  private ItemMeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flBtn, @NonNull ImageView ivBtn, @NonNull ImageView ivDot,
      @NonNull ImageView ivTipLeftIcon, @NonNull TextView tvBtn, @NonNull TextView tvTip,
      @NonNull View viewClickArea, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.flBtn = flBtn;
    this.ivBtn = ivBtn;
    this.ivDot = ivDot;
    this.ivTipLeftIcon = ivTipLeftIcon;
    this.tvBtn = tvBtn;
    this.tvTip = tvTip;
    this.viewClickArea = viewClickArea;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and without layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_me_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; addView on a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break jumps past the constructor call to the throw, with id still set to the last ID
    // tried. For example, it holds R.id.tv_tip if iv_tip_left_icon and tv_btn were found but
    // tv_tip was not.
    missingId: {
      id = R.id.fl_btn;
      ConstraintLayout flBtn = ViewBindings.findChildViewById(rootView, id);
      if (flBtn == null) {
        break missingId;
      }

      id = R.id.iv_btn;
      ImageView ivBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBtn == null) {
        break missingId;
      }

      id = R.id.iv_dot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.iv_tip_left_icon;
      ImageView ivTipLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTipLeftIcon == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_click_area;
      View viewClickArea = ViewBindings.findChildViewById(rootView, id);
      if (viewClickArea == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast only here, so a root of the wrong type fails with ClassCastException only
      // after all eight lookups succeed.
      return new ItemMeActivityBinding((ConstraintLayout) rootView, flBtn, ivBtn, ivDot,
          ivTipLeftIcon, tvBtn, tvTip, viewClickArea, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the qualified name returned by getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
