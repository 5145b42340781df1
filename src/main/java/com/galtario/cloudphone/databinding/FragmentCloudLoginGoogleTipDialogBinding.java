/*
 * Turns the fragment_cloud_login_google_tip_dialog layout into a holder of typed views: a
 * ConstraintLayout root, a checkbox, an image, two text views and a plain view. inflate creates
 * the view tree, and bind fetches each child by id. The holder is built only if none is missing;
 * otherwise bind throws with the missing id's name. Callers reach the root through getRoot and the
 * children through the public final fields.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtario.cloudphone.R;

public final class FragmentCloudLoginGoogleTipDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbNotRemind;

  @NonNull
  public final ImageView ivCloudGoogleLogin;

  @NonNull
  public final TextView tvSecureTip;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final View viewHorizontalLine;

  /**
   * Only bind calls this, after all five lookups have returned views.
   */
  private FragmentCloudLoginGoogleTipDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbNotRemind, @NonNull ImageView ivCloudGoogleLogin,
      @NonNull TextView tvSecureTip, @NonNull TextView tvSingle, @NonNull View viewHorizontalLine) {
    this.rootView = rootView;
    this.cbNotRemind = cbNotRemind;
    this.ivCloudGoogleLogin = ivCloudGoogleLogin;
    this.tvSecureTip = tvSecureTip;
    this.tvSingle = tvSingle;
    this.viewHorizontalLine = viewHorizontalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudLoginGoogleTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached to anything, so the caller must place getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudLoginGoogleTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the returned view is the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_cloud_login_google_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudLoginGoogleTipDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run top to bottom and stop at the first null, so only that one id reaches the
    // exception message.
    missingId: {
      id = R.id.cb_not_remind;
      CheckBox cbNotRemind = ViewBindings.findChildViewById(rootView, id);
      if (cbNotRemind == null) {
        break missingId;
      }

      id = R.id.iv_cloud_google_login;
      ImageView ivCloudGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudGoogleLogin == null) {
        break missingId;
      }

      id = R.id.tv_secure_tip;
      TextView tvSecureTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSecureTip == null) {
        break missingId;
      }

      id = R.id.tv_single;
      TextView tvSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingle == null) {
        break missingId;
      }

      id = R.id.view_horizontal_line;
      View viewHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontalLine == null) {
        break missingId;
      }

      // The root is cast without a lookup; a layout whose root is not a ConstraintLayout fails
      // here with ClassCastException instead of the NullPointerException below.
      return new FragmentCloudLoginGoogleTipDialogBinding((ConstraintLayout) rootView, cbNotRemind,
          ivCloudGoogleLogin, tvSecureTip, tvSingle, viewHorizontalLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
