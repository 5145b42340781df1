/*
 * Maps the activity_invite_friends layout onto 25 typed view references under a ConstraintLayout
 * root: three ConstraintLayout sections, five ImageViews, one RecyclerView, thirteen TextViews and
 * three plain Views. The two inflate overloads inflate the layout and pass the tree to bind, which
 * can also take a tree inflated elsewhere. bind resolves every id inside the given tree one at a
 * time and stops at the first one that is absent, throwing a NullPointerException that names it.
 * Otherwise it builds the binding through the private constructor, so callers never receive a
 * partly filled binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtario.cloudphone.R;

public final class ActivityInviteFriendsBinding implements ViewBinding {
  /**
   * The root is private and typed as ConstraintLayout; callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final ConstraintLayout clDownloadLink;

  @NonNull
  public final ConstraintLayout clInviteCode;

  @NonNull
  public final ConstraintLayout clInviteHistory;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCopyDownloadLink;

  @NonNull
  public final ImageView ivCopyInviteCode;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivGuide1;

  @NonNull
  public final RecyclerView rvInviteHistory;

  @NonNull
  public final TextView tvDownloadLink;

  @NonNull
  public final TextView tvDownloadLinkTitle;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvGuide1;

  @NonNull
  public final TextView tvGuide1Prefix;

  @NonNull
  public final TextView tvGuide2;

  @NonNull
  public final TextView tvGuide2Prefix;

  @NonNull
  public final TextView tvGuide3;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvInviteCodeTitle;

  @NonNull
  public final TextView tvInviteEmpty;

  @NonNull
  public final TextView tvInviteHistory;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewCopyLinkDivider;

  @NonNull
  public final View viewDivider;

  /**
   * Takes the views positionally, and many parameters share a type, so swapping two TextView
   * arguments here or in bind would still compile but wire each field to the other's view; the
   * argument list in bind must keep this order.
   */
  private ActivityInviteFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSpace, @NonNull ConstraintLayout clDownloadLink,
      @NonNull ConstraintLayout clInviteCode, @NonNull ConstraintLayout clInviteHistory,
      @NonNull ImageView ivBack, @NonNull ImageView ivCopyDownloadLink,
      @NonNull ImageView ivCopyInviteCode, @NonNull ImageView ivGift, @NonNull ImageView ivGuide1,
      @NonNull RecyclerView rvInviteHistory, @NonNull TextView tvDownloadLink,
      @NonNull TextView tvDownloadLinkTitle, @NonNull TextView tvGift, @NonNull TextView tvGuide1,
      @NonNull TextView tvGuide1Prefix, @NonNull TextView tvGuide2,
      @NonNull TextView tvGuide2Prefix, @NonNull TextView tvGuide3, @NonNull TextView tvInviteCode,
      @NonNull TextView tvInviteCodeTitle, @NonNull TextView tvInviteEmpty,
      @NonNull TextView tvInviteHistory, @NonNull TextView tvTitle,
      @NonNull View viewCopyLinkDivider, @NonNull View viewDivider) {
    // Every field is final and assigned once here, so a binding's references cannot later be
    // pointed at other views.
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.clDownloadLink = clDownloadLink;
    this.clInviteCode = clInviteCode;
    this.clInviteHistory = clInviteHistory;
    this.ivBack = ivBack;
    this.ivCopyDownloadLink = ivCopyDownloadLink;
    this.ivCopyInviteCode = ivCopyInviteCode;
    this.ivGift = ivGift;
    this.ivGuide1 = ivGuide1;
    this.rvInviteHistory = rvInviteHistory;
    this.tvDownloadLink = tvDownloadLink;
    this.tvDownloadLinkTitle = tvDownloadLinkTitle;
    this.tvGift = tvGift;
    this.tvGuide1 = tvGuide1;
    this.tvGuide1Prefix = tvGuide1Prefix;
    this.tvGuide2 = tvGuide2;
    this.tvGuide2Prefix = tvGuide2Prefix;
    this.tvGuide3 = tvGuide3;
    this.tvInviteCode = tvInviteCode;
    this.tvInviteCodeTitle = tvInviteCodeTitle;
    this.tvInviteEmpty = tvInviteEmpty;
    this.tvInviteHistory = tvInviteHistory;
    this.tvTitle = tvTitle;
    this.viewCopyLinkDivider = viewCopyLinkDivider;
    this.viewDivider = viewDivider;
  }

  /**
   * Returns the root bind received, already narrowed to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the returned root detached, so the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, when asked for, is the addView below, which
    // throws a NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_invite_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteFriendsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the field names, which decides the reported id
      // when several are absent: if both iv_back and tv_title are missing, the exception names
      // iv_back because its check comes first.
      id = R.id.bottom_space;
      // A plain View type accepts whatever view class carries this id. The typed lookups below
      // rely on the generic return of findChildViewById, so a view of the wrong class under one of
      // their ids fails with ClassCastException at the assignment rather than with the
      // missing-view exception.
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.cl_download_link;
      ConstraintLayout clDownloadLink = ViewBindings.findChildViewById(rootView, id);
      if (clDownloadLink == null) {
        break missingId;
      }

      id = R.id.cl_invite_code;
      ConstraintLayout clInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (clInviteCode == null) {
        break missingId;
      }

      id = R.id.cl_invite_history;
      ConstraintLayout clInviteHistory = ViewBindings.findChildViewById(rootView, id);
      if (clInviteHistory == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_copy_download_link;
      ImageView ivCopyDownloadLink = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyDownloadLink == null) {
        break missingId;
      }

      id = R.id.iv_copy_invite_code;
      ImageView ivCopyInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyInviteCode == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_guide_1;
      ImageView ivGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide1 == null) {
        break missingId;
      }

      id = R.id.rv_invite_history;
      // Only the presence of the list is checked; bind sets no adapter or layout manager on it.
      RecyclerView rvInviteHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvInviteHistory == null) {
        break missingId;
      }

      id = R.id.tv_download_link;
      TextView tvDownloadLink = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadLink == null) {
        break missingId;
      }

      id = R.id.tv_download_link_title;
      TextView tvDownloadLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadLinkTitle == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      // Each guide text and its prefix are separate views with separate ids, so removing either
      // one from the layout makes bind throw.
      id = R.id.tv_guide_1;
      TextView tvGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide1 == null) {
        break missingId;
      }

      id = R.id.tv_guide_1_prefix;
      TextView tvGuide1Prefix = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide1Prefix == null) {
        break missingId;
      }

      id = R.id.tv_guide_2;
      TextView tvGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide2 == null) {
        break missingId;
      }

      id = R.id.tv_guide_2_prefix;
      TextView tvGuide2Prefix = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide2Prefix == null) {
        break missingId;
      }

      id = R.id.tv_guide_3;
      TextView tvGuide3 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide3 == null) {
        break missingId;
      }

      id = R.id.tv_invite_code;
      TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tv_invite_code_title;
      TextView tvInviteCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_invite_empty;
      TextView tvInviteEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteEmpty == null) {
        break missingId;
      }

      id = R.id.tv_invite_history;
      TextView tvInviteHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteHistory == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_copy_link_divider;
      View viewCopyLinkDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewCopyLinkDivider == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // view_divider is looked up only beneath rootView, so the same id used in other layouts does
      // not collide with this lookup.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only after all 25 lookups returned non-null; the cast requires the tree's top view
      // to be a ConstraintLayout, else ClassCastException.
      return new ActivityInviteFriendsBinding((ConstraintLayout) rootView, bottomSpace,
          clDownloadLink, clInviteCode, clInviteHistory, ivBack, ivCopyDownloadLink,
          ivCopyInviteCode, ivGift, ivGuide1, rvInviteHistory, tvDownloadLink, tvDownloadLinkTitle,
          tvGift, tvGuide1, tvGuide1Prefix, tvGuide2, tvGuide2Prefix, tvGuide3, tvInviteCode,
          tvInviteCodeTitle, tvInviteEmpty, tvInviteHistory, tvTitle, viewCopyLinkDivider,
          viewDivider);
    }
    // id still holds the last value assigned before the break, and getResourceName turns it into
    // package:id/name form, so the message points straight at the layout entry to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
