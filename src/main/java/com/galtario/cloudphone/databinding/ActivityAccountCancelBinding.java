/*
 * Binds the activity_account_cancel layout: a checkbox, a back image, a nested content
 * ConstraintLayout, a LinearLayout and five text views, all held as final fields next to the root.
 * inflate turns the layout into a view tree without attaching it, optionally adds it to a parent
 * itself, and passes the root to bind. bind resolves the nine children in a fixed order and builds
 * the binding only when every one exists. Otherwise it throws with the first absent ID. getRoot
 * returns the root ConstraintLayout, which is a different object from clContent.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtario.cloudphone.R;

public final class ActivityAccountCancelBinding implements ViewBinding {
  /**
   * Root of the bound tree, set from the view given to bind and exposed only by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAgree;

  /**
   * A ConstraintLayout found by ID below the root; it is not the root itself even though both have
   * the same class.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBeforeDelete;

  @NonNull
  public final TextView tvDeleteAccount;

  @NonNull
  public final TextView tvLine1;

  @NonNull
  public final TextView tvLine2;

  @NonNull
  public final TextView tvLine3;

  @NonNull
  public final TextView tvTitle;

  private ActivityAccountCancelBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAgree,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivBack,
      @NonNull LinearLayout llBeforeDelete, @NonNull TextView tvDeleteAccount,
      @NonNull TextView tvLine1, @NonNull TextView tvLine2, @NonNull TextView tvLine3,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.clContent = clContent;
    this.ivBack = ivBack;
    this.llBeforeDelete = llBeforeDelete;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvLine1 = tvLine1;
    this.tvLine2 = tvLine2;
    this.tvLine3 = tvLine3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent, so nothing is attached and the root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false still lets parent shape the root's layout params,
    // while leaving the add to addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_account_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountCancelBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block, and its ID is reported below.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported: with cb_agree and tv_line_3 both
      // absent, the exception names cb_agree.
      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.cl_content;
      // Each local's declared type picks the generic return type, so a view with this ID but of
      // another class fails with ClassCastException at the assignment.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_before_delete;
      LinearLayout llBeforeDelete = ViewBindings.findChildViewById(rootView, id);
      if (llBeforeDelete == null) {
        break missingId;
      }

      id = R.id.tv_delete_account;
      TextView tvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      id = R.id.tv_line_1;
      TextView tvLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine1 == null) {
        break missingId;
      }

      id = R.id.tv_line_2;
      TextView tvLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine2 == null) {
        break missingId;
      }

      id = R.id.tv_line_3;
      TextView tvLine3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed.
      return new ActivityAccountCancelBinding((ConstraintLayout) rootView, cbAgree, clContent,
          ivBack, llBeforeDelete, tvDeleteAccount, tvLine1, tvLine2, tvLine3, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only when a lookup above came back null, naming that view's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
