/*
 * Binds the activity_clear_game_record_request layout to typed fields, so callers reach its check
 * box, back image and three text views without looking them up. Both inflate overloads load the
 * layout and pass its root to bind. bind looks up each required child id in a fixed order, then
 * either builds an instance holding all of them or throws on the first one that is absent. Fields
 * never change after construction.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtario.cloudphone.R;

public final class ActivityClearGameRecordRequestBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns the same root view that bind
   * received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that every instance comes from bind, which has already checked that each view is
   * present.
   */
  private ActivityClearGameRecordRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAgree, @NonNull ImageView ivBack, @NonNull TextView tvApply,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.ivBack = ivBack;
    this.tvApply = tvApply;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClearGameRecordRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, any layout_* attributes on the root element are not turned into layout
    // parameters until a caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClearGameRecordRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes can be resolved, and attaching is
    // done on the next line. A caller that passes attachToParent true must therefore also pass a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_clear_game_record_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClearGameRecordRequestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each failed lookup breaks out past the return to the throw below, and id still holds the
    // view that was missing. For example, if cb_agree is found and iv_back is not, id is
    // R.id.iv_back when the block ends.
    missingId: {
      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast needs the layout root to be a ConstraintLayout, and a root of any other type
      // fails here with a ClassCastException.
      return new ActivityClearGameRecordRequestBinding((ConstraintLayout) rootView, cbAgree, ivBack,
          tvApply, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
