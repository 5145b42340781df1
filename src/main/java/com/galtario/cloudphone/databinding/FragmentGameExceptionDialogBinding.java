/*
 * Binds the fragment_game_exception_dialog layout to fourteen typed fields and a ConstraintLayout
 * root. The inflate overloads build the tree from that layout and pass it to bind. bind looks up
 * each ID under the root in a fixed order and returns an instance only when all are found.
 * Otherwise it throws a NullPointerException naming the first absent ID. The fields include six
 * RadioButton views and their RadioGroup, each looked up on its own rather than through the group.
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

/**
 * Every field is final and non-null after construction, since the private constructor is reached
 * only from bind after all fourteen lookups succeed.
 */
public final class FragmentGameExceptionDialogBinding implements ViewBinding {
  /**
   * Root passed to bind; clRoot is a separate ConstraintLayout found below it, because bind never
   * matches the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivGameIcon;

  /**
   * Each of the six RadioButton fields is resolved by its own ID from the root, so bind does not
   * check that it sits inside rgReasons.
   */
  @NonNull
  public final RadioButton rbSessionCrash;

  @NonNull
  public final RadioButton rbSessionFine;

  @NonNull
  public final RadioButton rbSessionLag;

  @NonNull
  public final RadioButton rbSessionNeedUpdate;

  @NonNull
  public final RadioButton rbSessionOther;

  @NonNull
  public final RadioButton rbSessionTooManyRequest;

  /**
   * Found independently of the RadioButton fields above; bind fails if this ID is absent even when
   * all six buttons are present.
   */
  @NonNull
  public final RadioGroup rgReasons;

  @NonNull
  public final TextView tvChangeServerTip;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  /**
   * Takes fourteen views plus the root in a fixed order that bind's call must follow; the six
   * RadioButton parameters share a type, so a swapped argument would compile unnoticed.
   */
  private FragmentGameExceptionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivGameIcon,
      @NonNull RadioButton rbSessionCrash, @NonNull RadioButton rbSessionFine,
      @NonNull RadioButton rbSessionLag, @NonNull RadioButton rbSessionNeedUpdate,
      @NonNull RadioButton rbSessionOther, @NonNull RadioButton rbSessionTooManyRequest,
      @NonNull RadioGroup rgReasons, @NonNull TextView tvChangeServerTip,
      @NonNull TextView tvGameName, @NonNull TextView tvSubmit, @NonNull TextView tvTitle,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivGameIcon = ivGameIcon;
    this.rbSessionCrash = rbSessionCrash;
    this.rbSessionFine = rbSessionFine;
    this.rbSessionLag = rbSessionLag;
    this.rbSessionNeedUpdate = rbSessionNeedUpdate;
    this.rbSessionOther = rbSessionOther;
    this.rbSessionTooManyRequest = rbSessionTooManyRequest;
    this.rgReasons = rgReasons;
    this.tvChangeServerTip = tvChangeServerTip;
    this.tvGameName = tvGameName;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  /**
   * Returns the root given to bind, the view a caller must display or attach for the bound
   * children to appear.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's XML layout params are not resolved and the caller attaches the
   * returned root.
   */
  @NonNull
  public static FragmentGameExceptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameExceptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params suited to the
    // parent without adding the view yet.
    View root = inflater.inflate(R.layout.fragment_game_exception_dialog, parent, false);
    // Adding happens only on request, and then parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree from inflate or from elsewhere; its root must be a ConstraintLayout and every
   * one of the fourteen IDs must exist below it.
   */
  @NonNull
  public static FragmentGameExceptionDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // On a break, id still holds the ID that was not found, and the code after the block turns it
    // into a resource name; the return is the only normal exit.
    missingId: {
      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.iv_game_icon;
      ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      // The six button lookups run in this order, so if several buttons are absent,
      // rb_session_crash is checked and reported before the others.
      id = R.id.rb_session_crash;
      RadioButton rbSessionCrash = ViewBindings.findChildViewById(rootView, id);
      if (rbSessionCrash == null) {
        break missingId;
      }

      id = R.id.rb_session_fine;
      RadioButton rbSessionFine = ViewBindings.findChildViewById(rootView, id);
      if (rbSessionFine == null) {
        break missingId;
      }

      id = R.id.rb_session_lag;
      RadioButton rbSessionLag = ViewBindings.findChildViewById(rootView, id);
      if (rbSessionLag == null) {
        break missingId;
      }

      id = R.id.rb_session_need_update;
      RadioButton rbSessionNeedUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rbSessionNeedUpdate == null) {
        break missingId;
      }

      id = R.id.rb_session_other;
      RadioButton rbSessionOther = ViewBindings.findChildViewById(rootView, id);
      if (rbSessionOther == null) {
        break missingId;
      }

      id = R.id.rb_session_too_many_request;
      RadioButton rbSessionTooManyRequest = ViewBindings.findChildViewById(rootView, id);
      if (rbSessionTooManyRequest == null) {
        break missingId;
      }

      // If every RadioButton is present but rg_reasons is absent, the break leaves id at
      // R.id.rg_reasons, and the message reports that name.
      id = R.id.rg_reasons;
      RadioGroup rgReasons = ViewBindings.findChildViewById(rootView, id);
      if (rgReasons == null) {
        break missingId;
      }

      id = R.id.tv_change_server_tip;
      TextView tvChangeServerTip = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeServerTip == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even after
      // every lookup succeeded.
      return new FragmentGameExceptionDialogBinding((ConstraintLayout) rootView, clRoot, ivGameIcon,
          rbSessionCrash, rbSessionFine, rbSessionLag, rbSessionNeedUpdate, rbSessionOther,
          rbSessionTooManyRequest, rgReasons, tvChangeServerTip, tvGameName, tvSubmit, tvTitle,
          viewDivider);
    }
    // getResourceName returns a name of the form package:id/entry, for example ending in
    // id/tv_submit when only tv_submit is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
