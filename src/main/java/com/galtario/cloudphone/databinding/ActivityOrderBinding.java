/*
 * Gives typed, final access to the eight required views of the activity_order layout: one button
 * and seven text views. Both inflate overloads build the tree from that layout and pass its root
 * to bind. bind looks up every child, casts the root to ConstraintLayout and constructs the
 * binding, or throws NullPointerException naming the first absent child.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtario.cloudphone.R;

public final class ActivityOrderBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; holds the root as cast by bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final TextView tvCountLeft;

  @NonNull
  public final TextView tvCountRight;

  @NonNull
  public final TextView tvOrderConfirmTip;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvOrderTypeRight;

  @NonNull
  public final TextView tvPriceLeft;

  @NonNull
  public final TextView tvPriceRight;

  /**
   * Only bind calls this constructor, after every lookup has returned non-null, so no public field
   * is ever null.
   */
  private ActivityOrderBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBuy,
      @NonNull TextView tvCountLeft, @NonNull TextView tvCountRight,
      @NonNull TextView tvOrderConfirmTip, @NonNull TextView tvOrderType,
      @NonNull TextView tvOrderTypeRight, @NonNull TextView tvPriceLeft,
      @NonNull TextView tvPriceRight) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.tvCountLeft = tvCountLeft;
    this.tvCountRight = tvCountRight;
    this.tvOrderConfirmTip = tvOrderConfirmTip;
    this.tvOrderType = tvOrderType;
    this.tvOrderTypeRight = tvOrderTypeRight;
    this.tvPriceLeft = tvPriceLeft;
    this.tvPriceRight = tvPriceRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so no container-derived layout parameters reach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; parent, if any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_order, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order and stop at the first null, leaving id on the failed ID. With
    // btn_buy present and tv_count_left missing, the error names tv_count_left and no later ID is
    // checked.
    missingId: {
      id = R.id.btn_buy;
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.tv_count_left;
      TextView tvCountLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvCountLeft == null) {
        break missingId;
      }

      id = R.id.tv_count_right;
      TextView tvCountRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCountRight == null) {
        break missingId;
      }

      id = R.id.tv_order_confirm_tip;
      TextView tvOrderConfirmTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderConfirmTip == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_order_type_right;
      TextView tvOrderTypeRight = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTypeRight == null) {
        break missingId;
      }

      id = R.id.tv_price_left;
      TextView tvPriceLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLeft == null) {
        break missingId;
      }

      id = R.id.tv_price_right;
      TextView tvPriceRight = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRight == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ActivityOrderBinding((ConstraintLayout) rootView, btnBuy, tvCountLeft,
          tvCountRight, tvOrderConfirmTip, tvOrderType, tvOrderTypeRight, tvPriceLeft,
          tvPriceRight);
    }
    // Reached only after a break; getResourceName maps the numeric ID to its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
