/*
 * Binds the activity_experimental_feature layout to typed fields: a container, two images and two
 * text views. A caller inflates the layout through either inflate overload, or wraps an already
 * inflated root with bind. bind checks each required id in order, so an instance exists only when
 * all five views are present. Any absent view surfaces as a NullPointerException that names its
 * resource id.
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

public final class ActivityExperimentalFeatureBinding implements ViewBinding {
  /**
   * Not public; callers reach it through getRoot, which always returns this exact view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCancelAccount;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivUseSpecialServer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUseSpecialServer;

  /**
   * Only bind calls this, after each argument has been found non-null.
   */
  private ActivityExperimentalFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCancelAccount, @NonNull ImageView ivBack,
      @NonNull ImageView ivUseSpecialServer, @NonNull TextView tvTitle,
      @NonNull TextView tvUseSpecialServer) {
    this.rootView = rootView;
    this.clCancelAccount = clCancelAccount;
    this.ivBack = ivBack;
    this.ivUseSpecialServer = ivUseSpecialServer;
    this.tvTitle = tvTitle;
    this.tvUseSpecialServer = tvUseSpecialServer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExperimentalFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is unattached and its own layout
    // attributes are not yet applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExperimentalFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent is given for layout-parameter resolution only. Adding to it is a separate, optional
    // step, so attachToParent true with a null parent cannot be used.
    View root = inflater.inflate(R.layout.activity_experimental_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExperimentalFeatureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Breaking out of this labeled block skips the constructor call, leaving id set to the lookup
    // that failed. For example, with cl_cancel_account and iv_back found but iv_use_special_server
    // absent, the message names iv_use_special_server.
    missingId: {
      id = R.id.cl_cancel_account;
      ConstraintLayout clCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (clCancelAccount == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_use_special_server;
      ImageView ivUseSpecialServer = ViewBindings.findChildViewById(rootView, id);
      if (ivUseSpecialServer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_use_special_server;
      TextView tvUseSpecialServer = ViewBindings.findChildViewById(rootView, id);
      if (tvUseSpecialServer == null) {
        break missingId;
      }

      // Casting the root requires a ConstraintLayout at the top of the layout.
      return new ActivityExperimentalFeatureBinding((ConstraintLayout) rootView, clCancelAccount,
          ivBack, ivUseSpecialServer, tvTitle, tvUseSpecialServer);
    }
    // Reached only after a break, so id always names a real lookup from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
