/*
 * Gives typed access to the fragment_buy_free_ad_dialog layout. inflate creates the tree, bind
 * finds six required descendants by id, and the private constructor stores them with the
 * ConstraintLayout root. bind returns a binding only when all six lookups succeed. Otherwise it
 * throws a NullPointerException naming the first id it could not find, so each public field of a
 * returned binding is non-null.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtario.cloudphone.R;

public final class FragmentBuyFreeAdDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBuy;

  @NonNull
  public final RecyclerView rvPlay;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvPhoneFreeTrialTip;

  /**
   * Declared as a plain View, so bind accepts any view type under the view_mask id.
   */
  @NonNull
  public final View viewMask;

  private FragmentBuyFreeAdDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull LinearLayout llBuy, @NonNull RecyclerView rvPlay,
      @NonNull TextView tvBuy, @NonNull TextView tvPhoneFreeTrialTip, @NonNull View viewMask) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llBuy = llBuy;
    this.rvPlay = rvPlay;
    this.tvBuy = tvBuy;
    this.tvPhoneFreeTrialTip = tvPhoneFreeTrialTip;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyFreeAdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added to parent after inflation; bind runs on the root
   * either way.
   */
  @NonNull
  public static FragmentBuyFreeAdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_buy_free_ad_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyFreeAdDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; leaves the block at the first one missing
    int id;
    // Each step sets id before searching, so a break leaves id on the view that was not found. The
    // check order ivBack, llBuy, rvPlay, tvBuy, tvPhoneFreeTrialTip, viewMask decides which one is
    // reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_buy;
      LinearLayout llBuy = ViewBindings.findChildViewById(rootView, id);
      if (llBuy == null) {
        break missingId;
      }

      id = R.id.rv_play;
      RecyclerView rvPlay = ViewBindings.findChildViewById(rootView, id);
      if (rvPlay == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_phone_free_trial_tip;
      TextView tvPhoneFreeTrialTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneFreeTrialTip == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      return new FragmentBuyFreeAdDialogBinding((ConstraintLayout) rootView, ivBack, llBuy, rvPlay,
          tvBuy, tvPhoneFreeTrialTip, viewMask);
    }
    // Example: a layout lacking only tv_buy passes the first three checks and breaks with id equal
    // to R.id.tv_buy, and the thrown message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
