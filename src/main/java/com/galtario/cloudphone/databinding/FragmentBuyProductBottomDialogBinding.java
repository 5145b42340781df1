/*
 * Inflates the buy-product bottom dialog layout and returns one object holding its
 * NestedScrollView root and a typed final field for each named child view. Both inflate overloads
 * end in bind. bind looks every id up in a fixed order and builds the instance only when all of
 * them are found; otherwise it throws. Fields are set once in the private constructor, so a holder
 * never carries a null or swapped view.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtario.cloudphone.R;

public final class FragmentBuyProductBottomDialogBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clFreeTrial;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clInviteCode;

  @NonNull
  public final EditText etInviteCode;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final TextView tvApplyInviteCode;

  @NonNull
  public final TextView tvApplyInviteCodeStatus;

  @NonNull
  public final TextView tvChoosePlan;

  @NonNull
  public final TextView tvFreeTrialContent;

  @NonNull
  public final TextView tvFreeTrialTitle;

  @NonNull
  public final TextView tvInviteCodeTip;

  @NonNull
  public final TextView tvPurchase;

  @NonNull
  public final TextView tvPurchaseTip;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so the only way to get an instance is bind, which has already checked that each
   * argument is non-null.
   */
  private FragmentBuyProductBottomDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clFreeTrial, @NonNull ConstraintLayout clHeader,
      @NonNull ConstraintLayout clInviteCode, @NonNull EditText etInviteCode,
      @NonNull RecyclerView rvProducts, @NonNull TextView tvApplyInviteCode,
      @NonNull TextView tvApplyInviteCodeStatus, @NonNull TextView tvChoosePlan,
      @NonNull TextView tvFreeTrialContent, @NonNull TextView tvFreeTrialTitle,
      @NonNull TextView tvInviteCodeTip, @NonNull TextView tvPurchase,
      @NonNull TextView tvPurchaseTip, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.clFreeTrial = clFreeTrial;
    this.clHeader = clHeader;
    this.clInviteCode = clInviteCode;
    this.etInviteCode = etInviteCode;
    this.rvProducts = rvProducts;
    this.tvApplyInviteCode = tvApplyInviteCode;
    this.tvApplyInviteCodeStatus = tvApplyInviteCodeStatus;
    this.tvChoosePlan = tvChoosePlan;
    this.tvFreeTrialContent = tvFreeTrialContent;
    this.tvFreeTrialTitle = tvFreeTrialTitle;
    this.tvInviteCodeTip = tvInviteCodeTip;
    this.tvPurchase = tvPurchase;
    this.tvPurchaseTip = tvPurchaseTip;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyProductBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller must add getRoot() to a hierarchy itself,
    // and the root's layout attributes get no parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyProductBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes in only for LayoutParams while attachToRoot stays false, so inflate returns
    // the layout's own root rather than the parent and bind can search it; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_buy_product_bottom_dialog, parent, false);
    // Attaching needs a non-null parent; passing true with a null parent ends in a
    // NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyProductBottomDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block to the throw below, with id still set to the view
    // that was missing; the method ends through the return inside only when every lookup succeeds.
    missingId: {
      id = R.id.cl_free_trial;
      // findChildViewById searches the views under rootView and yields null when no descendant
      // carries the id.
      ConstraintLayout clFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (clFreeTrial == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.cl_invite_code;
      ConstraintLayout clInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (clInviteCode == null) {
        break missingId;
      }

      id = R.id.et_invite_code;
      EditText etInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (etInviteCode == null) {
        break missingId;
      }

      id = R.id.rv_products;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.tv_apply_invite_code;
      TextView tvApplyInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyInviteCode == null) {
        break missingId;
      }

      id = R.id.tv_apply_invite_code_status;
      TextView tvApplyInviteCodeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyInviteCodeStatus == null) {
        break missingId;
      }

      id = R.id.tv_choose_plan;
      TextView tvChoosePlan = ViewBindings.findChildViewById(rootView, id);
      if (tvChoosePlan == null) {
        break missingId;
      }

      id = R.id.tv_free_trial_content;
      TextView tvFreeTrialContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTrialContent == null) {
        break missingId;
      }

      id = R.id.tv_free_trial_title;
      TextView tvFreeTrialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTrialTitle == null) {
        break missingId;
      }

      id = R.id.tv_invite_code_tip;
      TextView tvInviteCodeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCodeTip == null) {
        break missingId;
      }

      id = R.id.tv_purchase;
      TextView tvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchase == null) {
        break missingId;
      }

      id = R.id.tv_purchase_tip;
      TextView tvPurchaseTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseTip == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // If the inflated root is not a NestedScrollView, this cast throws ClassCastException after
      // all child lookups have passed.
      return new FragmentBuyProductBottomDialogBinding((NestedScrollView) rootView, clFreeTrial,
          clHeader, clInviteCode, etInviteCode, rvProducts, tvApplyInviteCode,
          tvApplyInviteCodeStatus, tvChoosePlan, tvFreeTrialContent, tvFreeTrialTitle,
          tvInviteCodeTip, tvPurchase, tvPurchaseTip, viewDivider);
    }
    // Turns the numeric id back into its resource name; for example, if tv_purchase were absent,
    // id would hold R.id.tv_purchase and the message would end in that name, with tv_purchase_tip
    // and view_divider never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
