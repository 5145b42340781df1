/*
 * Binds the test layout: a RecyclerView and a mask view under a ConstraintLayout root. inflate
 * builds the tree and bind resolves both children by ID, throwing on the first one that is absent.
 * The result is a fixed set of final references returned through getRoot and the two public
 * fields.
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

import com.galtario.cloudphone.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPlay;

  /**
   * Declared as plain View, so a view of any class with ID view_mask satisfies the lookup.
   */
  @NonNull
  public final View viewMask;

  private ActivityTestBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvPlay,
      @NonNull View viewMask) {
    this.rootView = rootView;
    this.rvPlay = rvPlay;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned root as the layout's own root. Any
    // attaching is done explicitly below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    int id;
    // rv_play is checked first, so if both views are absent, the error names rv_play.
    missingId: {
      id = R.id.rv_play;
      RecyclerView rvPlay = ViewBindings.findChildViewById(rootView, id);
      if (rvPlay == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a ConstraintLayout.
      return new ActivityTestBinding((ConstraintLayout) rootView, rvPlay, viewMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
