/*
 * Wraps the fragment_get_extra_playtime_dialog layout in a holder with one check box, four text
 * views and two plain divider views. inflate produces the view tree, optionally adds it to a
 * parent, and always finishes in bind. bind resolves seven ids one after another and constructs
 * the holder only when every lookup succeeds. On the first failure it throws a
 * NullPointerException naming that id. Fields are final and set once in the constructor.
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

public final class FragmentGetExtraPlaytimeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbNotRemind;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvLater;

  @NonNull
  public final TextView tvSecureTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewHorizontalLine;

  @NonNull
  public final View viewHorizontalLine2;

  /**
   * Private constructor; the only caller is bind, which guarantees all eight arguments are
   * non-null.
   */
  private FragmentGetExtraPlaytimeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbNotRemind, @NonNull TextView tvGo, @NonNull TextView tvLater,
      @NonNull TextView tvSecureTip, @NonNull TextView tvTitle, @NonNull View viewHorizontalLine,
      @NonNull View viewHorizontalLine2) {
    this.rootView = rootView;
    this.cbNotRemind = cbNotRemind;
    this.tvGo = tvGo;
    this.tvLater = tvLater;
    this.tvSecureTip = tvSecureTip;
    this.tvTitle = tvTitle;
    this.viewHorizontalLine = viewHorizontalLine;
    this.viewHorizontalLine2 = viewHorizontalLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetExtraPlaytimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers without a container: no parent, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetExtraPlaytimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here for the inflater; only the addView step requires a parent, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_get_extra_playtime_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetExtraPlaytimeDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so if both tv_go and tv_title are absent the exception names
      // tv_go, the earlier one.
      id = R.id.cb_not_remind;
      CheckBox cbNotRemind = ViewBindings.findChildViewById(rootView, id);
      if (cbNotRemind == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_later;
      TextView tvLater = ViewBindings.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }

      id = R.id.tv_secure_tip;
      TextView tvSecureTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSecureTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_horizontal_line;
      View viewHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontalLine == null) {
        break missingId;
      }

      // The resource id carries an underscore before the digit while the field is
      // viewHorizontalLine2; both refer to the second divider view.
      id = R.id.view_horizontal_line_2;
      View viewHorizontalLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontalLine2 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root is cast to ConstraintLayout, which
      // fails with ClassCastException for any other view type.
      return new FragmentGetExtraPlaytimeDialogBinding((ConstraintLayout) rootView, cbNotRemind,
          tvGo, tvLater, tvSecureTip, tvTitle, viewHorizontalLine, viewHorizontalLine2);
    }
    // Converts the int id left by the failed step into its resource name so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
