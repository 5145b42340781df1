/*
 * Binds the fragment_invite_earn_reward_dialog layout to ten typed children, among them a nested
 * ConstraintLayout, an EditText, two image views, three text views and three plain views. inflate
 * builds the tree from the layout and passes the root to bind, optionally adding it to a parent
 * first. bind resolves the ten ids in a fixed order and returns a holder only when none is null.
 * The first absent id ends the lookup with a NullPointerException naming it. The root
 * ConstraintLayout is distinct from clDialog and is exposed only through getRoot.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtario.cloudphone.R;

public final class FragmentInviteEarnRewardDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by id below the root; it is a separate view from rootView, which
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clDialog;

  /**
   * Typed as EditText, so bind fails with ClassCastException rather than the missing-view error if
   * the view with this id has an incompatible type.
   */
  @NonNull
  public final EditText etInviteEarnFriendCode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivInviteTip;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvInviteTip;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final View viewCloseSpace;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewSubmitClickArea;

  /**
   * Private, ten children plus the root; bind supplies all of them only after each passed its null
   * check.
   */
  private FragmentInviteEarnRewardDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDialog, @NonNull EditText etInviteEarnFriendCode,
      @NonNull ImageView ivClose, @NonNull ImageView ivInviteTip, @NonNull TextView tvErrorTip,
      @NonNull TextView tvInviteTip, @NonNull TextView tvSubmit, @NonNull View viewCloseSpace,
      @NonNull View viewDivider, @NonNull View viewSubmitClickArea) {
    this.rootView = rootView;
    this.clDialog = clDialog;
    this.etInviteEarnFriendCode = etInviteEarnFriendCode;
    this.ivClose = ivClose;
    this.ivInviteTip = ivInviteTip;
    this.tvErrorTip = tvErrorTip;
    this.tvInviteTip = tvInviteTip;
    this.tvSubmit = tvSubmit;
    this.viewCloseSpace = viewCloseSpace;
    this.viewDivider = viewDivider;
    this.viewSubmitClickArea = viewSubmitClickArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteEarnRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteEarnRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself; when attachToParent is
    // true, addView then adds it and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_invite_earn_reward_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteEarnRewardDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    missingId: {
      // cl_dialog is checked first, so if it and any later view are both absent the message names
      // cl_dialog.
      id = R.id.cl_dialog;
      ConstraintLayout clDialog = ViewBindings.findChildViewById(rootView, id);
      if (clDialog == null) {
        break missingId;
      }

      // Each step overwrites id before its lookup; the value left after a break is the one that
      // failed.
      id = R.id.et_invite_earn_friend_code;
      EditText etInviteEarnFriendCode = ViewBindings.findChildViewById(rootView, id);
      if (etInviteEarnFriendCode == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_invite_tip;
      ImageView ivInviteTip = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteTip == null) {
        break missingId;
      }

      id = R.id.tv_error_tip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tv_invite_tip;
      TextView tvInviteTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTip == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.view_close_space;
      View viewCloseSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewCloseSpace == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_submit_click_area;
      View viewSubmitClickArea = ViewBindings.findChildViewById(rootView, id);
      if (viewSubmitClickArea == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root cast to ConstraintLayout is the last
      // way this method can fail.
      return new FragmentInviteEarnRewardDialogBinding((ConstraintLayout) rootView, clDialog,
          etInviteEarnFriendCode, ivClose, ivInviteTip, tvErrorTip, tvInviteTip, tvSubmit,
          viewCloseSpace, viewDivider, viewSubmitClickArea);
    }
    // For example, if only view_submit_click_area is absent, nine lookups succeed and the message
    // ends in id/view_submit_click_area.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
