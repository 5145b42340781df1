/*
 * Exposes the views of the fragment_home_1 layout as public final fields: two image views, a
 * RecyclerView, a title TextView and two plain views. Callers get an instance from either inflate
 * overload or from bind on an already inflated root. bind finds all six children by id in
 * declaration order. It constructs the holder only after every child is found, and otherwise
 * throws with the first absent id's resource name. getRoot gives back the ConstraintLayout that
 * was passed to bind.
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

public final class FragmentHome1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMaintainWarning;

  @NonNull
  public final ImageView ivSearch;

  /**
   * The list view in this layout; like every field here it is non-null once an instance exists.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewHeaderDivider;

  @NonNull
  public final View viewTitleBg;

  /**
   * Only bind calls this, after checking each view for null.
   */
  private FragmentHome1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMaintainWarning, @NonNull ImageView ivSearch, @NonNull RecyclerView rv,
      @NonNull TextView tvTitle, @NonNull View viewHeaderDivider, @NonNull View viewTitleBg) {
    this.rootView = rootView;
    this.ivMaintainWarning = ivMaintainWarning;
    this.ivSearch = ivSearch;
    this.rv = rv;
    this.tvTitle = tvTitle;
    this.viewHeaderDivider = viewHeaderDivider;
    this.viewTitleBg = viewTitleBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHome1Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHome1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fragment_home_1, with an underscore before the digit, although the
    // class name has none.
    View root = inflater.inflate(R.layout.fragment_home_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHome1Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_maintain_warning;
      ImageView ivMaintainWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivMaintainWarning == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // The id here is just rv, so the error message would end in id/rv if this child were absent.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_header_divider;
      View viewHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderDivider == null) {
        break missingId;
      }

      id = R.id.view_title_bg;
      View viewTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBg == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if bind is given a view that is not a
      // ConstraintLayout.
      return new FragmentHome1Binding((ConstraintLayout) rootView, ivMaintainWarning, ivSearch, rv,
          tvTitle, viewHeaderDivider, viewTitleBg);
    }
    // Only the failure path reaches here; id still holds the value set just before the null check
    // that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
