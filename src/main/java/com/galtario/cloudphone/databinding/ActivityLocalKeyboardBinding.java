/*
 * Maps the activity_local_keyboard layout onto eight typed view references under a
 * ConstraintLayout root, among them a RadioGroup and two RadioButtons. The inflate overloads
 * inflate the layout and hand the tree to bind. bind resolves each id in turn and either returns a
 * full binding or throws a NullPointerException naming the first id it could not find.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtario.cloudphone.R;

public final class ActivityLocalKeyboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSwitch;

  @NonNull
  public final ImageView ivBack;

  /**
   * The two buttons and their group are held as separate fields; bind checks only that each id
   * exists, not that the buttons sit inside the group or which one is checked.
   */
  @NonNull
  public final RadioButton rbLocalKeyboardOff;

  @NonNull
  public final RadioButton rbLocalKeyboardOn;

  @NonNull
  public final RadioGroup rgLocalKeyboard;

  @NonNull
  public final TextView tvLocalKeyboardTip;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private ActivityLocalKeyboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSwitch, @NonNull ImageView ivBack,
      @NonNull RadioButton rbLocalKeyboardOff, @NonNull RadioButton rbLocalKeyboardOn,
      @NonNull RadioGroup rgLocalKeyboard, @NonNull TextView tvLocalKeyboardTip,
      @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clSwitch = clSwitch;
    this.ivBack = ivBack;
    this.rbLocalKeyboardOff = rbLocalKeyboardOff;
    this.rbLocalKeyboardOn = rbLocalKeyboardOn;
    this.rgLocalKeyboard = rgLocalKeyboard;
    this.tvLocalKeyboardTip = tvLocalKeyboardTip;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root comes back detached and must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested; the addView below does the attaching
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_local_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalKeyboardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.cl_switch;
      ConstraintLayout clSwitch = ViewBindings.findChildViewById(rootView, id);
      if (clSwitch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Off is checked before on because lookups follow the field names alphabetically; with both
      // missing, the message names rb_local_keyboard_off.
      id = R.id.rb_local_keyboard_off;
      RadioButton rbLocalKeyboardOff = ViewBindings.findChildViewById(rootView, id);
      if (rbLocalKeyboardOff == null) {
        break missingId;
      }

      id = R.id.rb_local_keyboard_on;
      RadioButton rbLocalKeyboardOn = ViewBindings.findChildViewById(rootView, id);
      if (rbLocalKeyboardOn == null) {
        break missingId;
      }

      id = R.id.rg_local_keyboard;
      // The RadioGroup type is enforced through the generic return of findChildViewById, so a view
      // of another class under rg_local_keyboard throws ClassCastException here instead of
      // reaching the missing-view path.
      RadioGroup rgLocalKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (rgLocalKeyboard == null) {
        break missingId;
      }

      id = R.id.tv_local_keyboard_tip;
      TextView tvLocalKeyboardTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalKeyboardTip == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only after all eight lookups succeed; the cast needs the tree's top view to be a
      // ConstraintLayout.
      return new ActivityLocalKeyboardBinding((ConstraintLayout) rootView, clSwitch, ivBack,
          rbLocalKeyboardOff, rbLocalKeyboardOn, rgLocalKeyboard, tvLocalKeyboardTip, tvTip,
          tvTitle);
    }
    // Converts the id left by the failed lookup into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
