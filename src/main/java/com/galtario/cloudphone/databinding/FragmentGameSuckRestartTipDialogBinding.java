/*
 * Holds typed, non-null references to the views of the fragment_game_suck_restart_tip_dialog
 * layout. Both inflate overloads inflate that layout and pass its root to bind. bind looks up the
 * check box, the two text views and the divider view by id, and builds the holder only when all
 * four are found. If any is absent, bind throws instead. getRoot returns the root ConstraintLayout
 * so callers can display the whole layout.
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

public final class FragmentGameSuckRestartTipDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbNotRemind;

  @NonNull
  public final TextView tvSecureTip;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final View viewHorizontalLine;

  /**
   * Private, so bind is the only way to get an instance, and every field has already been checked
   * for null before it is stored.
   */
  private FragmentGameSuckRestartTipDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbNotRemind, @NonNull TextView tvSecureTip, @NonNull TextView tvSingle,
      @NonNull View viewHorizontalLine) {
    this.rootView = rootView;
    this.cbNotRemind = cbNotRemind;
    this.tvSecureTip = tvSecureTip;
    this.tvSingle = tvSingle;
    this.viewHorizontalLine = viewHorizontalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameSuckRestartTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameSuckRestartTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater uses parent only to build layout params;
    // attaching is done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_game_suck_restart_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameSuckRestartTipDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cb_not_remind;
      CheckBox cbNotRemind = ViewBindings.findChildViewById(rootView, id);
      if (cbNotRemind == null) {
        break missingId;
      }

      id = R.id.tv_secure_tip;
      TextView tvSecureTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSecureTip == null) {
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

      // The cast throws ClassCastException if the view handed to bind is not a ConstraintLayout.
      return new FragmentGameSuckRestartTipDialogBinding((ConstraintLayout) rootView, cbNotRemind,
          tvSecureTip, tvSingle, viewHorizontalLine);
    }
    // getResourceName turns the int id back into its full name of the form package:id/entry, so a
    // missing tv_single shows up as ...:id/tv_single in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
