/*
 * Binds the fragment_confirm_google_login_dialog layout to a holder with a ConstraintLayout root
 * plus typed views for a checkbox, an inner container, a close image, two texts and two plain
 * views. bind takes the root from either inflate overload, looks the children up by id in a fixed
 * order and throws naming the first absent one. The clRoot field is not looked up; it is the root
 * view itself, so clRoot and getRoot() refer to one object.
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

public final class FragmentConfirmGoogleLoginDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbConfirm;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Holds the same object as rootView, so changing its visibility or padding changes the whole
   * dialog root.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewCloseSpace;

  @NonNull
  public final View viewHorizontalLine;

  /**
   * The constructor gets the root twice, as rootView and as clRoot, both from casts of the one
   * view bind received.
   */
  private FragmentConfirmGoogleLoginDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbConfirm, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivClose, @NonNull TextView tvConfirm,
      @NonNull TextView tvTitle, @NonNull View viewCloseSpace, @NonNull View viewHorizontalLine) {
    this.rootView = rootView;
    this.cbConfirm = cbConfirm;
    this.clContent = clContent;
    this.clRoot = clRoot;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.viewCloseSpace = viewCloseSpace;
    this.viewHorizontalLine = viewHorizontalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmGoogleLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmGoogleLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater hands back the layout root, which is what bind needs to
    // cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_confirm_google_login_dialog, parent, false);
    // Passing true requires parent to be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmGoogleLoginDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cb_confirm;
      CheckBox cbConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cbConfirm == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // The root is taken by a cast rather than a lookup, so id keeps R.id.cl_content from the
      // previous step; a root that is not a ConstraintLayout throws ClassCastException here, not
      // the missing-view error.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_close_space;
      View viewCloseSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewCloseSpace == null) {
        break missingId;
      }

      id = R.id.view_horizontal_line;
      View viewHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontalLine == null) {
        break missingId;
      }

      return new FragmentConfirmGoogleLoginDialogBinding((ConstraintLayout) rootView, cbConfirm,
          clContent, clRoot, ivClose, tvConfirm, tvTitle, viewCloseSpace, viewHorizontalLine);
    }
    // Reached only via break; the resource name of the id that failed is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
