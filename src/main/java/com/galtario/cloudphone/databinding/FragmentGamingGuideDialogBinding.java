/*
 * Binds the fragment_gaming_guide_dialog layout to two typed fields: a RecyclerView and a
 * ViewPager2. The inflate overloads create the view tree and hand its root to bind. bind resolves
 * both children by id before calling the private constructor, so a holder never exists with a null
 * field. Callers reach the top-level ConstraintLayout through getRoot and the two children through
 * the public fields.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.galtario.cloudphone.R;

public final class FragmentGamingGuideDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Reached only from bind, after both lookups have returned non-null views.
   */
  private FragmentGamingGuideDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.rvIndicator = rvIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGamingGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGamingGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested; the manual addView
    // afterwards keeps the returned root the inflated layout itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_gaming_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGamingGuideDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    missingId: {
      // rv_indicator is checked before view_pager, so if both are absent the error names
      // rv_indicator.
      id = R.id.rv_indicator;
      RecyclerView rvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rvIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException rather than the missing-view error when the root is not a
      // ConstraintLayout.
      return new FragmentGamingGuideDialogBinding((ConstraintLayout) rootView, rvIndicator,
          viewPager);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
