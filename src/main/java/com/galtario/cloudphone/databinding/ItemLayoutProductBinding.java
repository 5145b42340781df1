/*
 * Binds the views of the item_layout_product layout to typed fields so callers reach each child
 * without repeated lookups. Either inflate overload creates the view tree and passes it to bind,
 * which also accepts a tree inflated elsewhere. bind resolves ten child IDs in a fixed order and
 * builds the binding only when all of them exist. The root must be a ConstraintLayout and is
 * exposed both through getRoot and through clRoot.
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

public final class ItemLayoutProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself into this field instead of looking
   * up a child.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RecyclerView descriptionList;

  @NonNull
  public final ImageView tvBetaTip;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceDesc;

  @NonNull
  public final TextView tvPriceSuffix;

  @NonNull
  public final TextView tvResubscribe;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewClickArea;

  private ItemLayoutProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull RecyclerView descriptionList,
      @NonNull ImageView tvBetaTip, @NonNull TextView tvBuy, @NonNull TextView tvDiscount,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceDesc, @NonNull TextView tvPriceSuffix,
      @NonNull TextView tvResubscribe, @NonNull TextView tvTitle, @NonNull View viewClickArea) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.descriptionList = descriptionList;
    this.tvBetaTip = tvBetaTip;
    this.tvBuy = tvBuy;
    this.tvDiscount = tvDiscount;
    this.tvPrice = tvPrice;
    this.tvPriceDesc = tvPriceDesc;
    this.tvPriceSuffix = tvPriceSuffix;
    this.tvResubscribe = tvResubscribe;
    this.tvTitle = tvTitle;
    this.viewClickArea = viewClickArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutProductBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, and with no parent the inflater derives no container layout
    // params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from its type, while false stops the
    // call from attaching and from returning parent instead of the layout root.
    View root = inflater.inflate(R.layout.item_layout_product, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutProductBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step writes its ID into id before searching, so a break leaves id naming the view that
    // was not found; if tv_price is absent, the four earlier lookups succeed and id holds
    // R.id.tv_price.
    missingId: {
      // Throws ClassCastException before any lookup if the root is not a ConstraintLayout.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.description_list;
      // findChildViewById searches below rootView and yields null rather than throwing when no
      // view has the ID.
      RecyclerView descriptionList = ViewBindings.findChildViewById(rootView, id);
      if (descriptionList == null) {
        break missingId;
      }

      id = R.id.tv_beta_tip;
      ImageView tvBetaTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBetaTip == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_desc;
      TextView tvPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDesc == null) {
        break missingId;
      }

      id = R.id.tv_price_suffix;
      TextView tvPriceSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSuffix == null) {
        break missingId;
      }

      id = R.id.tv_resubscribe;
      TextView tvResubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvResubscribe == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_click_area;
      View viewClickArea = ViewBindings.findChildViewById(rootView, id);
      if (viewClickArea == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views.
      return new ItemLayoutProductBinding((ConstraintLayout) rootView, clRoot, descriptionList,
          tvBetaTip, tvBuy, tvDiscount, tvPrice, tvPriceDesc, tvPriceSuffix, tvResubscribe, tvTitle,
          viewClickArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
