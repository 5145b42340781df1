/*
 * Binds the use-special-server layout and exposes a back image, a RecyclerView and two text views
 * under a ConstraintLayout root. inflate creates the tree and passes it to bind, which resolves
 * the four children by ID in a fixed order. The first absent child aborts with an exception naming
 * its ID, so a binding is returned only when all four exist. Fields are final and set once in the
 * private constructor.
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

public final class ActivityUseSpecialServerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * The lookup casts to RecyclerView, so the view with ID rv_special must be a RecyclerView or a
   * subclass of it.
   */
  @NonNull
  public final RecyclerView rvSpecial;

  @NonNull
  public final TextView tvNoteTip;

  @NonNull
  public final TextView tvTitle;

  private ActivityUseSpecialServerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvSpecial, @NonNull TextView tvNoteTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvSpecial = rvSpecial;
    this.tvNoteTip = tvNoteTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUseSpecialServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUseSpecialServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned root as the layout's own view. When attachToParent is
    // true, addView below attaches it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_use_special_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUseSpecialServerBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order iv_back, rv_special, tv_note_tip, tv_title. With tv_note_tip and
    // tv_title both absent, the break happens at tv_note_tip, so that is the ID reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_special;
      RecyclerView rvSpecial = ViewBindings.findChildViewById(rootView, id);
      if (rvSpecial == null) {
        break missingId;
      }

      id = R.id.tv_note_tip;
      TextView tvNoteTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast needs the root to be a
      // ConstraintLayout.
      return new ActivityUseSpecialServerBinding((ConstraintLayout) rootView, ivBack, rvSpecial,
          tvNoteTip, tvTitle);
    }
    // Converts the failing ID to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
