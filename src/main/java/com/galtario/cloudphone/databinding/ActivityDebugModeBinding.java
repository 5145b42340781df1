/*
 * Binds the activity_debug_mode layout to typed fields for a back image, a switch container, a
 * radio group with two radio buttons, and three text views. Either inflate overload loads the
 * layout and hands its root to bind. bind resolves all eight child ids in a fixed order and
 * returns a populated instance only when every one is found; otherwise it throws, naming the first
 * absent id. The binding only holds references: it sets no checked state, text or listeners, so
 * that work is left to the screen that uses it.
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

public final class ActivityDebugModeBinding implements ViewBinding {
  /**
   * Kept private. getRoot returns this view, which is the same view bind was given, not a copy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSwitch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RadioButton rbDebugModeOff;

  @NonNull
  public final RadioButton rbDebugModeOn;

  @NonNull
  public final RadioGroup rgDebugMode;

  @NonNull
  public final TextView tvDebugModeTip;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, so no instance can exist with a missing view.
   */
  private ActivityDebugModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSwitch, @NonNull ImageView ivBack,
      @NonNull RadioButton rbDebugModeOff, @NonNull RadioButton rbDebugModeOn,
      @NonNull RadioGroup rgDebugMode, @NonNull TextView tvDebugModeTip, @NonNull TextView tvTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clSwitch = clSwitch;
    this.ivBack = ivBack;
    this.rbDebugModeOff = rbDebugModeOff;
    this.rbDebugModeOn = rbDebugModeOn;
    this.rgDebugMode = rgDebugMode;
    this.tvDebugModeTip = tvDebugModeTip;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no layout parameters until
    // someone adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching happens on the next line. A true
    // attachToParent therefore needs a non-null parent, because parent is dereferenced.
    View root = inflater.inflate(R.layout.activity_debug_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in this order (cl_switch first, tv_title last). The exception below therefore
    // reports the first absent view in this order, even when several are absent.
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

      id = R.id.rb_debug_mode_off;
      RadioButton rbDebugModeOff = ViewBindings.findChildViewById(rootView, id);
      if (rbDebugModeOff == null) {
        break missingId;
      }

      id = R.id.rb_debug_mode_on;
      RadioButton rbDebugModeOn = ViewBindings.findChildViewById(rootView, id);
      if (rbDebugModeOn == null) {
        break missingId;
      }

      id = R.id.rg_debug_mode;
      RadioGroup rgDebugMode = ViewBindings.findChildViewById(rootView, id);
      if (rgDebugMode == null) {
        break missingId;
      }

      id = R.id.tv_debug_mode_tip;
      TextView tvDebugModeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugModeTip == null) {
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

      // The root must be a ConstraintLayout for this cast to succeed; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new ActivityDebugModeBinding((ConstraintLayout) rootView, clSwitch, ivBack,
          rbDebugModeOff, rbDebugModeOn, rgDebugMode, tvDebugModeTip, tvTip, tvTitle);
    }
    // getResourceName turns the numeric id into its package:id/entry form, such as the name ending
    // in id/rb_debug_mode_on, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
