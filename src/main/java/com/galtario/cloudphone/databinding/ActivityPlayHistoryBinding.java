/*
 * Binds the views of the activity_play_history layout to typed public fields, using the same flow
 * as ActivityPhoneBinding. inflate builds the tree and hands it to bind, bind finds each required
 * child by id, and the private constructor stores them. A tree missing any of the eight required
 * children makes bind throw instead of returning a partial binding.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtario.cloudphone.R;

public final class ActivityPlayHistoryBinding implements ViewBinding {
  /**
   * Root of the layout, reachable only through getRoot(). bind casts to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvPlayHistory;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvGameTime;

  @NonNull
  public final TextView tvGameTimeTip;

  @NonNull
  public final TextView tvNoHistoryTip;

  @NonNull
  public final TextView tvPlayHistoryTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, once all eight lookups have succeeded.
   */
  private ActivityPlayHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvPlayHistory, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvGameTime, @NonNull TextView tvGameTimeTip,
      @NonNull TextView tvNoHistoryTip, @NonNull TextView tvPlayHistoryTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvPlayHistory = rvPlayHistory;
    this.scrollView = scrollView;
    this.tvGameTime = tvGameTime;
    this.tvGameTimeTip = tvGameTimeTip;
    this.tvNoHistoryTip = tvNoHistoryTip;
    this.tvPlayHistoryTip = tvPlayHistoryTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build layout params. When attachToParent is true it must be
    // non-null, because addView is called on it next.
    View root = inflater.inflate(R.layout.activity_play_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups stop at the first missing id and break to the code below with id naming it. For
    // example, if rv_play_history is absent, iv_back passes, id becomes R.id.rv_play_history, and
    // the remaining six lookups never run.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_play_history;
      RecyclerView rvPlayHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayHistory == null) {
        break missingId;
      }

      // Unlike the other ids, this one is camel case, so it must be referenced as R.id.scrollView.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_game_time;
      TextView tvGameTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTime == null) {
        break missingId;
      }

      id = R.id.tv_game_time_tip;
      TextView tvGameTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTimeTip == null) {
        break missingId;
      }

      id = R.id.tv_no_history_tip;
      TextView tvNoHistoryTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoHistoryTip == null) {
        break missingId;
      }

      id = R.id.tv_play_history_tip;
      TextView tvPlayHistoryTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayHistoryTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityPlayHistoryBinding((ConstraintLayout) rootView, ivBack, rvPlayHistory,
          scrollView, tvGameTime, tvGameTimeTip, tvNoHistoryTip, tvPlayHistoryTip, tvTitle);
    }
    // Turns the failed id into a package:id/entry name for the message. This runs only after a
    // break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
