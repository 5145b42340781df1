/*
 * Binds the card container, radio button, five text views and background view of
 * item_me_bottom_purchase_dialog to typed fields. A caller inflates the layout through either
 * inflate overload, or passes an existing tree to bind. bind resolves all eight IDs in order and
 * the constructor stores each view once. The root is cast to ConstraintLayout only after every
 * lookup has succeeded.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtario.cloudphone.R;

public final class ItemMeBottomPurchaseDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCard;

  /**
   * Typed as RadioButton, so the view with ID rb must be that class or a subclass, or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final RadioButton rb;

  @NonNull
  public final TextView tvCardDesc;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvFirstPrice;

  @NonNull
  public final TextView tvSecondPrice;

  @NonNull
  public final View viewBg;

  private ItemMeBottomPurchaseDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCard, @NonNull RadioButton rb, @NonNull TextView tvCardDesc,
      @NonNull TextView tvDesc, @NonNull TextView tvDiscount, @NonNull TextView tvFirstPrice,
      @NonNull TextView tvSecondPrice, @NonNull View viewBg) {
    this.rootView = rootView;
    this.clCard = clCard;
    this.rb = rb;
    this.tvCardDesc = tvCardDesc;
    this.tvDesc = tvDesc;
    this.tvDiscount = tvDiscount;
    this.tvFirstPrice = tvFirstPrice;
    this.tvSecondPrice = tvSecondPrice;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeBottomPurchaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached; the caller has to add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeBottomPurchaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent so that bind always receives the layout's own
    // root; with true, inflate would return parent instead.
    View root = inflater.inflate(R.layout.item_me_bottom_purchase_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeBottomPurchaseDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is shared across all lookups, and after a break it still holds the value set just before
    // the failing search, e.g. R.id.cl_card when the very first lookup fails.
    missingId: {
      id = R.id.cl_card;
      ConstraintLayout clCard = ViewBindings.findChildViewById(rootView, id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.rb;
      RadioButton rb = ViewBindings.findChildViewById(rootView, id);
      if (rb == null) {
        break missingId;
      }

      id = R.id.tv_card_desc;
      TextView tvCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_first_price;
      TextView tvFirstPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstPrice == null) {
        break missingId;
      }

      id = R.id.tv_second_price;
      TextView tvSecondPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondPrice == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only with eight non-null views; the root cast here throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ItemMeBottomPurchaseDialogBinding((ConstraintLayout) rootView, clCard, rb,
          tvCardDesc, tvDesc, tvDiscount, tvFirstPrice, tvSecondPrice, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not as a null return, so bind never
    // yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
