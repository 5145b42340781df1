/*
 * Binds the views of the first-play use-time tip layout. The inflate methods build the view tree
 * from R.layout.fragment_first_play_use_time_tip and pass its root to bind. bind looks up each
 * required child by ID and stores them in an immutable holder. The root view itself must be a
 * ConstraintLayout, and it serves as both rootView and clRoot.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtario.cloudphone.R;

@SuppressWarnings("unused")
public final class FragmentFirstPlayUseTimeTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbNotRemind;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final View viewHorizontalLine;

  private FragmentFirstPlayUseTimeTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbNotRemind, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clRoot, @NonNull TextView tvContent, @NonNull TextView tvSingle,
      @NonNull View viewHorizontalLine) {
    this.rootView = rootView;
    this.cbNotRemind = cbNotRemind;
    this.clContent = clContent;
    this.clRoot = clRoot;
    this.tvContent = tvContent;
    this.tvSingle = tvSingle;
    this.viewHorizontalLine = viewHorizontalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstPlayUseTimeTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstPlayUseTimeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, so
    // bind receives the right view; attaching is then done by hand. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_first_play_use_time_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstPlayUseTimeTipBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so when a lookup returns null the break
    // leaves it naming the missing view for the exception message.
    int id;
    missingId: {
      id = R.id.cb_not_remind;
      CheckBox cbNotRemind = ViewBindings.findChildViewById(rootView, id);
      if (cbNotRemind == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // with ClassCastException instead of the missing-view error.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_single;
      TextView tvSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingle == null) {
        break missingId;
      }

      id = R.id.view_horizontal_line;
      View viewHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontalLine == null) {
        break missingId;
      }

      return new FragmentFirstPlayUseTimeTipBinding((ConstraintLayout) rootView, cbNotRemind,
          clContent, clRoot, tvContent, tvSingle, viewHorizontalLine);
    }
    // For example, if tv_single is absent, id is R.id.tv_single and the message ends with that
    // view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
