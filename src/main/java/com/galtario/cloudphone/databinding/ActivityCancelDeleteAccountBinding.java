/*
 * Binds the activity_cancel_delete_account layout, which has five required text views under a
 * ConstraintLayout root. inflate creates the view tree, adds it to a parent only on request, and
 * hands the root to bind. bind finds each text view by ID, in field order. It returns a binding
 * only when all five are present, and otherwise throws naming the first one missing. The fields
 * are final and assigned once in the private constructor, and getRoot exposes the root for setting
 * as content.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtario.cloudphone.R;

public final class ActivityCancelDeleteAccountBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAfterDeleteTip1;

  @NonNull
  public final TextView tvAfterDeleteTip2;

  @NonNull
  public final TextView tvAfterDeleteTip3;

  @NonNull
  public final TextView tvCancelDelete;

  @NonNull
  public final TextView tvLogout;

  private ActivityCancelDeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAfterDeleteTip1, @NonNull TextView tvAfterDeleteTip2,
      @NonNull TextView tvAfterDeleteTip3, @NonNull TextView tvCancelDelete,
      @NonNull TextView tvLogout) {
    this.rootView = rootView;
    this.tvAfterDeleteTip1 = tvAfterDeleteTip1;
    this.tvAfterDeleteTip2 = tvAfterDeleteTip2;
    this.tvAfterDeleteTip3 = tvAfterDeleteTip3;
    this.tvCancelDelete = tvCancelDelete;
    this.tvLogout = tvLogout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, so the returned root is free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below rather than the inflater; when attachToParent is true, a
    // null parent would fail at that call.
    View root = inflater.inflate(R.layout.activity_cancel_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelDeleteAccountBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block, and its ID is reported below.
    int id;
    missingId: {
      // Checked first among the five, so if tip 1 and tv_logout were both absent, the error names
      // tv_after_delete_tip_1.
      id = R.id.tv_after_delete_tip_1;
      TextView tvAfterDeleteTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterDeleteTip1 == null) {
        break missingId;
      }

      id = R.id.tv_after_delete_tip_2;
      TextView tvAfterDeleteTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterDeleteTip2 == null) {
        break missingId;
      }

      id = R.id.tv_after_delete_tip_3;
      TextView tvAfterDeleteTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterDeleteTip3 == null) {
        break missingId;
      }

      id = R.id.tv_cancel_delete;
      TextView tvCancelDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelDelete == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      // Last lookup; passing it means every required view was found and the binding can be built.
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      // Casting assumes the layout's outermost view is a ConstraintLayout, otherwise
      // ClassCastException is raised here.
      return new ActivityCancelDeleteAccountBinding((ConstraintLayout) rootView, tvAfterDeleteTip1,
          tvAfterDeleteTip2, tvAfterDeleteTip3, tvCancelDelete, tvLogout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Uses the full resource name, not the raw integer ID, so the message identifies which view
    // the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
