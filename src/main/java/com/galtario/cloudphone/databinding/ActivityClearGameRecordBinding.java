/*
 * Binds the activity_clear_game_record layout: a nested content ConstraintLayout, four images,
 * four text views and three plain View dividers, held as final fields next to the root
 * ConstraintLayout. inflate creates the tree from that layout, adds it to a parent only when
 * asked, and passes the root to bind. bind resolves the twelve children one by one in field order.
 * It returns a binding once all are found, and otherwise throws with the resource name of the
 * first missing ID. Callers get the root through getRoot and reach the children directly as public
 * fields, so no further ID lookups are needed after binding.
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

public final class ActivityClearGameRecordBinding implements ViewBinding {
  /**
   * The outermost view handed to bind, cast to ConstraintLayout; clContent1 is a separate
   * ConstraintLayout found below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent1;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearAll;

  @NonNull
  public final ImageView ivClearGoogleLoginRecord;

  @NonNull
  public final ImageView ivClearSingleGame;

  @NonNull
  public final TextView tvClearAll;

  @NonNull
  public final TextView tvClearGoogleLoginRecord;

  @NonNull
  public final TextView tvClearSingleGame;

  @NonNull
  public final TextView tvTitle;

  /**
   * The three divider fields are typed as plain View, so bind accepts any view class carrying
   * these IDs.
   */
  @NonNull
  public final View viewDividerCheckUpdate;

  @NonNull
  public final View viewDividerClearGameLoginRecord;

  @NonNull
  public final View viewDividerSubscribeManage;

  private ActivityClearGameRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent1, @NonNull ImageView ivBack,
      @NonNull ImageView ivClearAll, @NonNull ImageView ivClearGoogleLoginRecord,
      @NonNull ImageView ivClearSingleGame, @NonNull TextView tvClearAll,
      @NonNull TextView tvClearGoogleLoginRecord, @NonNull TextView tvClearSingleGame,
      @NonNull TextView tvTitle, @NonNull View viewDividerCheckUpdate,
      @NonNull View viewDividerClearGameLoginRecord, @NonNull View viewDividerSubscribeManage) {
    this.rootView = rootView;
    this.clContent1 = clContent1;
    this.ivBack = ivBack;
    this.ivClearAll = ivClearAll;
    this.ivClearGoogleLoginRecord = ivClearGoogleLoginRecord;
    this.ivClearSingleGame = ivClearSingleGame;
    this.tvClearAll = tvClearAll;
    this.tvClearGoogleLoginRecord = tvClearGoogleLoginRecord;
    this.tvClearSingleGame = tvClearSingleGame;
    this.tvTitle = tvTitle;
    this.viewDividerCheckUpdate = viewDividerCheckUpdate;
    this.viewDividerClearGameLoginRecord = viewDividerClearGameLoginRecord;
    this.viewDividerSubscribeManage = viewDividerSubscribeManage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClearGameRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and attaching off, so the root is returned detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClearGameRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater with attach false lets it shape the root's layout params while
    // the add happens below; attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_clear_game_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClearGameRecordBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block, and its ID is reported below.
    int id;
    missingId: {
      // Lookups follow constructor order, so with cl_content_1 and tv_title both absent,
      // cl_content_1 is reported and tv_title is never searched.
      id = R.id.cl_content_1;
      ConstraintLayout clContent1 = ViewBindings.findChildViewById(rootView, id);
      if (clContent1 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // The generic result is cast to the local's type, so a view with this ID that is not an
      // ImageView fails with ClassCastException rather than returning null.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear_all;
      ImageView ivClearAll = ViewBindings.findChildViewById(rootView, id);
      if (ivClearAll == null) {
        break missingId;
      }

      id = R.id.iv_clear_google_login_record;
      ImageView ivClearGoogleLoginRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivClearGoogleLoginRecord == null) {
        break missingId;
      }

      id = R.id.iv_clear_single_game;
      ImageView ivClearSingleGame = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSingleGame == null) {
        break missingId;
      }

      id = R.id.tv_clear_all;
      TextView tvClearAll = ViewBindings.findChildViewById(rootView, id);
      if (tvClearAll == null) {
        break missingId;
      }

      id = R.id.tv_clear_google_login_record;
      TextView tvClearGoogleLoginRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvClearGoogleLoginRecord == null) {
        break missingId;
      }

      id = R.id.tv_clear_single_game;
      TextView tvClearSingleGame = ViewBindings.findChildViewById(rootView, id);
      if (tvClearSingleGame == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_divider_check_update;
      // Declared as View, this lookup matches whatever class holds the ID, so only absence can
      // stop it.
      View viewDividerCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerCheckUpdate == null) {
        break missingId;
      }

      id = R.id.view_divider_clear_game_login_record;
      View viewDividerClearGameLoginRecord = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerClearGameLoginRecord == null) {
        break missingId;
      }

      id = R.id.view_divider_subscribe_manage;
      // Last of the twelve checks; getting past it means every required view exists.
      View viewDividerSubscribeManage = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerSubscribeManage == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; a different root class throws
      // ClassCastException here.
      return new ActivityClearGameRecordBinding((ConstraintLayout) rootView, clContent1, ivBack,
          ivClearAll, ivClearGoogleLoginRecord, ivClearSingleGame, tvClearAll,
          tvClearGoogleLoginRecord, tvClearSingleGame, tvTitle, viewDividerCheckUpdate,
          viewDividerClearGameLoginRecord, viewDividerSubscribeManage);
    }
    // Reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, which points at the exact view the inflated
    // layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
