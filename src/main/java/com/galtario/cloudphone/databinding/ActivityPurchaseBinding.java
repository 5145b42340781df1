/*
 * Wraps the purchase layout and gives typed references to nine of its views, so callers avoid
 * repeated lookups by ID. Either inflate overload builds the view tree and hands it to bind; bind
 * can also be called on a tree that is already built. bind resolves each child in a fixed order
 * and stops at the first one that is absent. All references are final and set once in the private
 * constructor, so a binding never changes after bind returns it.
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

public final class ActivityPurchaseBinding implements ViewBinding {
  /**
   * This is the root of the whole tree, exposed through getRoot. bind casts it to
   * ConstraintLayout, so a root of any other class makes bind throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This view is found among the root's descendants by ID, so it is a different view from rootView
   * even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clPurchaseRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvPurchaseTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvTotalPricePrefix;

  private ActivityPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPurchaseRoot, @NonNull ImageView ivBack,
      @NonNull RecyclerView rv, @NonNull TextView tvBuy, @NonNull TextView tvCurrency,
      @NonNull TextView tvPurchaseTip, @NonNull TextView tvTitle, @NonNull TextView tvTotalPrice,
      @NonNull TextView tvTotalPricePrefix) {
    this.rootView = rootView;
    this.clPurchaseRoot = clPurchaseRoot;
    this.ivBack = ivBack;
    this.rv = rv;
    this.tvBuy = tvBuy;
    this.tvCurrency = tvCurrency;
    this.tvPurchaseTip = tvPurchaseTip;
    this.tvTitle = tvTitle;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalPricePrefix = tvTotalPricePrefix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent, while a non-null parent still supplies layout params. The addView call below does
    // any attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that failed.
    // Because the checks run in this order, if both tv_buy and tv_title are absent, the error
    // names tv_buy.
    missingId: {
      id = R.id.cl_purchase_root;
      // The typed local makes the generic lookup cast its result. A view with this ID but of
      // another class throws ClassCastException here instead of returning null.
      ConstraintLayout clPurchaseRoot = ViewBindings.findChildViewById(rootView, id);
      if (clPurchaseRoot == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_purchase_tip;
      TextView tvPurchaseTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_price_prefix;
      TextView tvTotalPricePrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPricePrefix == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new ActivityPurchaseBinding((ConstraintLayout) rootView, clPurchaseRoot, ivBack, rv,
          tvBuy, tvCurrency, tvPurchaseTip, tvTitle, tvTotalPrice, tvTotalPricePrefix);
    }
    // Turns the failing ID into its full resource name for the message. The failure is then raised
    // as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
