/*
 * Gives the fragment_queue_tip layout a single object with one typed final field for each of its
 * twenty-one required child views, plus the root. Both inflate paths end in bind, and bind can
 * also be called directly on a view inflated elsewhere. bind does every lookup before the private
 * constructor runs, so an instance exists only when all twenty-one views were found, and no field
 * is null or reassigned afterwards. The layout must keep these ids and view classes, and its root
 * must be a ConstraintLayout, or bind throws.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtario.cloudphone.R;

/**
 * Implements ViewBinding, whose getRoot lets shared code reach the root without knowing this
 * class. getRoot here narrows the return type to ConstraintLayout.
 */
public final class FragmentQueueTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields are declared in the same order that bind searches for the views, which is also the
   * constructor's parameter order.
   */
  @NonNull
  public final ConstraintLayout clPremiumQueueStatus;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final ImageView ivPriorityQueue;

  /**
   * Declared as FrameLayout, so the view with id ll_buy must be a FrameLayout or a subclass of it;
   * otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final FrameLayout llBuy;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvBuyTip;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGame;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvPositionTitle;

  @NonNull
  public final TextView tvPremiumQueuePositionTitle;

  @NonNull
  public final TextView tvPremiumQueueQueuePosition;

  @NonNull
  public final TextView tvPremiumQueueTitle;

  @NonNull
  public final TextView tvPremiumQueueWaitTime;

  @NonNull
  public final TextView tvPremiumQueueWaitTimeTitle;

  @NonNull
  public final TextView tvQueueGameFrom;

  @NonNull
  public final TextView tvTotalWaitTime;

  @NonNull
  public final TextView tvWaitTime;

  @NonNull
  public final TextView tvWaitTimeTitle;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument against null.
   */
  private FragmentQueueTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPremiumQueueStatus, @NonNull ImageView ivGame,
      @NonNull ImageView ivPriorityQueue, @NonNull FrameLayout llBuy, @NonNull LinearLayout llDesc,
      @NonNull TextView tvBuy, @NonNull TextView tvBuyTip, @NonNull TextView tvDesc,
      @NonNull TextView tvGame, @NonNull TextView tvPosition, @NonNull TextView tvPositionTitle,
      @NonNull TextView tvPremiumQueuePositionTitle,
      @NonNull TextView tvPremiumQueueQueuePosition, @NonNull TextView tvPremiumQueueTitle,
      @NonNull TextView tvPremiumQueueWaitTime,
      @NonNull TextView tvPremiumQueueWaitTimeTitle, @NonNull TextView tvQueueGameFrom,
      @NonNull TextView tvTotalWaitTime, @NonNull TextView tvWaitTime,
      @NonNull TextView tvWaitTimeTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.clPremiumQueueStatus = clPremiumQueueStatus;
    this.ivGame = ivGame;
    this.ivPriorityQueue = ivPriorityQueue;
    this.llBuy = llBuy;
    this.llDesc = llDesc;
    this.tvBuy = tvBuy;
    this.tvBuyTip = tvBuyTip;
    this.tvDesc = tvDesc;
    this.tvGame = tvGame;
    this.tvPosition = tvPosition;
    this.tvPositionTitle = tvPositionTitle;
    this.tvPremiumQueuePositionTitle = tvPremiumQueuePositionTitle;
    this.tvPremiumQueueQueuePosition = tvPremiumQueueQueuePosition;
    this.tvPremiumQueueTitle = tvPremiumQueueTitle;
    this.tvPremiumQueueWaitTime = tvPremiumQueueWaitTime;
    this.tvPremiumQueueWaitTimeTitle = tvPremiumQueueWaitTimeTitle;
    this.tvQueueGameFrom = tvQueueGameFrom;
    this.tvTotalWaitTime = tvTotalWaitTime;
    this.tvWaitTime = tvWaitTime;
    this.tvWaitTimeTitle = tvWaitTimeTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQueueTipBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without parent layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQueueTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attaching is done by addView below, so bind is always given the
    // layout root itself rather than the parent. When attachToParent is true, parent must not be
    // null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_queue_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQueueTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // exception code. The String declared after the block reuses the name without a clash, because
    // Java keeps labels in a separate namespace.
    missingId: {
      // Each step stores the id before searching, so id always names the most recent lookup.
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
      id = R.id.cl_premium_queue_status;
      ConstraintLayout clPremiumQueueStatus = ViewBindings.findChildViewById(rootView, id);
      if (clPremiumQueueStatus == null) {
        break missingId;
      }

      id = R.id.iv_game;
      ImageView ivGame = ViewBindings.findChildViewById(rootView, id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.iv_priority_queue;
      ImageView ivPriorityQueue = ViewBindings.findChildViewById(rootView, id);
      if (ivPriorityQueue == null) {
        break missingId;
      }

      id = R.id.ll_buy;
      // For example, if no view with id ll_buy exists, the three lookups above have succeeded and
      // this one returns null. The break then leaves id equal to R.id.ll_buy, and the seventeen
      // lookups below are never run.
      FrameLayout llBuy = ViewBindings.findChildViewById(rootView, id);
      if (llBuy == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_buy_tip;
      TextView tvBuyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTip == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_game;
      TextView tvGame = ViewBindings.findChildViewById(rootView, id);
      if (tvGame == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_position_title;
      TextView tvPositionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionTitle == null) {
        break missingId;
      }

      id = R.id.tv_premium_queue_position_title;
      TextView tvPremiumQueuePositionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumQueuePositionTitle == null) {
        break missingId;
      }

      id = R.id.tv_premium_queue_queue_position;
      TextView tvPremiumQueueQueuePosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumQueueQueuePosition == null) {
        break missingId;
      }

      id = R.id.tv_premium_queue_title;
      TextView tvPremiumQueueTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumQueueTitle == null) {
        break missingId;
      }

      id = R.id.tv_premium_queue_wait_time;
      TextView tvPremiumQueueWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumQueueWaitTime == null) {
        break missingId;
      }

      id = R.id.tv_premium_queue_wait_time_title;
      TextView tvPremiumQueueWaitTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumQueueWaitTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_queue_game_from;
      TextView tvQueueGameFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvQueueGameFrom == null) {
        break missingId;
      }

      id = R.id.tv_total_wait_time;
      TextView tvTotalWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalWaitTime == null) {
        break missingId;
      }

      id = R.id.tv_wait_time;
      TextView tvWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitTime == null) {
        break missingId;
      }

      id = R.id.tv_wait_time_title;
      TextView tvWaitTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitTimeTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout. A root of another class throws
      // a ClassCastException here, after all the lookups have passed.
      return new FragmentQueueTipBinding((ConstraintLayout) rootView, clPremiumQueueStatus, ivGame,
          ivPriorityQueue, llBuy, llDesc, tvBuy, tvBuyTip, tvDesc, tvGame, tvPosition,
          tvPositionTitle, tvPremiumQueuePositionTitle, tvPremiumQueueQueuePosition,
          tvPremiumQueueTitle, tvPremiumQueueWaitTime, tvPremiumQueueWaitTimeTitle, tvQueueGameFrom,
          tvTotalWaitTime, tvWaitTime, tvWaitTimeTitle, viewDivider);
    }
    // getResourceName turns the integer id into its full resource name, of the form
    // package:id/entry, so the NullPointerException message says which id is absent from the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
