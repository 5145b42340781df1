/*
 * Gives typed access to the eleven views of the fragment_free_time_end_dialog layout plus its
 * root. The inflate overloads build the view tree from that layout and then call bind. bind
 * searches under the root for each ID in turn and either builds the instance or throws on the
 * first ID it cannot find. Callers read the public fields and pass getRoot to whatever displays
 * the dialog.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtario.cloudphone.R;

/**
 * Instances exist only through bind, so every field refers to a view that was present in the tree
 * when bind ran.
 */
public final class FragmentFreeTimeEndDialogBinding implements ViewBinding {
  /**
   * Outer view of the inflated layout, kept apart from clDialog: bind searches only below the
   * root, so clDialog is a nested ConstraintLayout and not this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDialog;

  @NonNull
  public final ImageView ivTip1;

  @NonNull
  public final ImageView ivTip2;

  @NonNull
  public final FrameLayout llBuy;

  @NonNull
  public final FrameLayout llExit;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvExitInvisible;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns every argument without checks; the null checks already happened in bind, which is the
   * only caller.
   */
  private FragmentFreeTimeEndDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDialog, @NonNull ImageView ivTip1, @NonNull ImageView ivTip2,
      @NonNull FrameLayout llBuy, @NonNull FrameLayout llExit, @NonNull TextView tvBuy,
      @NonNull TextView tvExit, @NonNull TextView tvExitInvisible, @NonNull TextView tvTip1,
      @NonNull TextView tvTip2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clDialog = clDialog;
    this.ivTip1 = ivTip1;
    this.ivTip2 = ivTip2;
    this.llBuy = llBuy;
    this.llExit = llExit;
    this.tvBuy = tvBuy;
    this.tvExit = tvExit;
    this.tvExitInvisible = tvExitInvisible;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root given to bind, not clDialog, so showing it shows the whole layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static FragmentFreeTimeEndDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreeTimeEndDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent only supplies layout params, and adding
    // the view is the job of the next step.
    View root = inflater.inflate(R.layout.fragment_free_time_end_dialog, parent, false);
    // Adding the root to parent requires a non-null parent; a null parent with attachToParent true
    // throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout containing all eleven IDs, whether it came
   * from inflate or from elsewhere.
   */
  @NonNull
  public static FragmentFreeTimeEndDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // A break jumps past the block with id still set to the failed lookup; otherwise control
    // leaves through the return.
    missingId: {
      // Lookups run in field order, so when several views are absent only the first one in this
      // order is reported.
      id = R.id.cl_dialog;
      ConstraintLayout clDialog = ViewBindings.findChildViewById(rootView, id);
      if (clDialog == null) {
        break missingId;
      }

      id = R.id.iv_tip_1;
      ImageView ivTip1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTip1 == null) {
        break missingId;
      }

      id = R.id.iv_tip_2;
      ImageView ivTip2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTip2 == null) {
        break missingId;
      }

      id = R.id.ll_buy;
      FrameLayout llBuy = ViewBindings.findChildViewById(rootView, id);
      if (llBuy == null) {
        break missingId;
      }

      id = R.id.ll_exit;
      FrameLayout llExit = ViewBindings.findChildViewById(rootView, id);
      if (llExit == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_exit_invisible;
      TextView tvExitInvisible = ViewBindings.findChildViewById(rootView, id);
      if (tvExitInvisible == null) {
        break missingId;
      }

      id = R.id.tv_tip_1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast holds only when the layout's root is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new FragmentFreeTimeEndDialogBinding((ConstraintLayout) rootView, clDialog, ivTip1,
          ivTip2, llBuy, llExit, tvBuy, tvExit, tvExitInvisible, tvTip1, tvTip2, tvTitle);
    }
    // With every view present except tv_title, id equals R.id.tv_title, so the exception names
    // that entry in the form package:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
