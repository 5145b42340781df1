/*
 * Turns an inflated settings_activity view tree into one object with a typed field for the root
 * ConstraintLayout and for each of 28 views below it: one ConstraintLayout, 12 ImageViews and 15
 * TextViews. inflate builds the tree and hands it to bind, and bind looks up every id in a fixed
 * order before the private constructor stores them all. Fields are final and set once, so a
 * binding always points at the views of the tree it was bound to. Holding a binding keeps those
 * views reachable.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtario.cloudphone.R;

/**
 * Holds typed references to the views of the settings_activity layout. Instances are made only
 * through bind, which guarantees every field is non-null.
 */
public final class SettingsActivityBinding implements ViewBinding {
  /**
   * The tree's root, returned by getRoot; it is not looked up like the other fields but is the
   * view bind was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child field of type ConstraintLayout; the rest are ImageViews and TextViews.
   */
  @NonNull
  public final ConstraintLayout clCancelAccount;

  /**
   * ImageView fields run from here to ivTermsConditions in alphabetical order of their ids, the
   * same order in which bind checks them.
   */
  @NonNull
  public final ImageView ivAboutCloudMoon;

  @NonNull
  public final ImageView ivArrowPlayHistory;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearGameLoginRecord;

  @NonNull
  public final ImageView ivContentUserSee;

  @NonNull
  public final ImageView ivDebugMode;

  @NonNull
  public final ImageView ivExperimentalFeatureArrow;

  @NonNull
  public final ImageView ivLocalKeyboard;

  @NonNull
  public final ImageView ivPrivacyPolicy;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final ImageView ivSubscribeManage;

  @NonNull
  public final ImageView ivTermsConditions;

  /**
   * TextView fields, likewise in id order, end with tvVersion.
   */
  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAccountCancel;

  @NonNull
  public final TextView tvCheckUpdate;

  @NonNull
  public final TextView tvClearGameLoginRecord;

  @NonNull
  public final TextView tvContentUserSee;

  @NonNull
  public final TextView tvDebugMode;

  @NonNull
  public final TextView tvExperimentalFeature;

  @NonNull
  public final TextView tvLocalKeyboard;

  @NonNull
  public final TextView tvLogOut;

  @NonNull
  public final TextView tvPlayHistory;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvSelectServer;

  @NonNull
  public final TextView tvSubscribeManage;

  @NonNull
  public final TextView tvTermsConditions;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private and called only from bind, with arguments in field order: rootView first, then the 28
   * found views; two arguments of the same type placed in swapped order would still compile and
   * bind the wrong views.
   */
  private SettingsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCancelAccount, @NonNull ImageView ivAboutCloudMoon,
      @NonNull ImageView ivArrowPlayHistory, @NonNull ImageView ivBack,
      @NonNull ImageView ivClearGameLoginRecord, @NonNull ImageView ivContentUserSee,
      @NonNull ImageView ivDebugMode, @NonNull ImageView ivExperimentalFeatureArrow,
      @NonNull ImageView ivLocalKeyboard, @NonNull ImageView ivPrivacyPolicy,
      @NonNull ImageView ivRightArrow, @NonNull ImageView ivSubscribeManage,
      @NonNull ImageView ivTermsConditions, @NonNull TextView tvAbout,
      @NonNull TextView tvAccountCancel, @NonNull TextView tvCheckUpdate,
      @NonNull TextView tvClearGameLoginRecord, @NonNull TextView tvContentUserSee,
      @NonNull TextView tvDebugMode, @NonNull TextView tvExperimentalFeature,
      @NonNull TextView tvLocalKeyboard, @NonNull TextView tvLogOut,
      @NonNull TextView tvPlayHistory, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvSelectServer, @NonNull TextView tvSubscribeManage,
      @NonNull TextView tvTermsConditions, @NonNull TextView tvVersion) {
    // Each assignment only stores a reference; no view is changed or given a listener here.
    this.rootView = rootView;
    this.clCancelAccount = clCancelAccount;
    this.ivAboutCloudMoon = ivAboutCloudMoon;
    this.ivArrowPlayHistory = ivArrowPlayHistory;
    this.ivBack = ivBack;
    this.ivClearGameLoginRecord = ivClearGameLoginRecord;
    this.ivContentUserSee = ivContentUserSee;
    this.ivDebugMode = ivDebugMode;
    this.ivExperimentalFeatureArrow = ivExperimentalFeatureArrow;
    this.ivLocalKeyboard = ivLocalKeyboard;
    this.ivPrivacyPolicy = ivPrivacyPolicy;
    this.ivRightArrow = ivRightArrow;
    this.ivSubscribeManage = ivSubscribeManage;
    this.ivTermsConditions = ivTermsConditions;
    this.tvAbout = tvAbout;
    this.tvAccountCancel = tvAccountCancel;
    this.tvCheckUpdate = tvCheckUpdate;
    this.tvClearGameLoginRecord = tvClearGameLoginRecord;
    this.tvContentUserSee = tvContentUserSee;
    this.tvDebugMode = tvDebugMode;
    this.tvExperimentalFeature = tvExperimentalFeature;
    this.tvLocalKeyboard = tvLocalKeyboard;
    this.tvLogOut = tvLogOut;
    this.tvPlayHistory = tvPlayHistory;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvSelectServer = tvSelectServer;
    this.tvSubscribeManage = tvSubscribeManage;
    this.tvTermsConditions = tvTermsConditions;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, cast, not a new lookup.
    return rootView;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned View is the layout's root rather than the
    // parent; it is added to the parent by hand below, which needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labelled block lets every failed lookup leave with one break to the shared throw after
    // it; control never falls off its end because the block ends in a return.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed.
      id = R.id.cl_cancel_account;
      // findChildViewById searches below rootView, not the root itself; its generic result is cast
      // on assignment, so a view with this id but of another class throws ClassCastException
      // instead of breaking out.
      ConstraintLayout clCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (clCancelAccount == null) {
        break missingId;
      }

      // Each step below repeats the same three moves in declaration order, so the error names the
      // earliest missing id: with iv_back and tv_version both absent, the message names iv_back,
      // and tv_version is never looked up.
      id = R.id.iv_about_cloud_moon;
      ImageView ivAboutCloudMoon = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutCloudMoon == null) {
        break missingId;
      }

      id = R.id.iv_arrow_play_history;
      ImageView ivArrowPlayHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowPlayHistory == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear_game_login_record;
      ImageView ivClearGameLoginRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivClearGameLoginRecord == null) {
        break missingId;
      }

      id = R.id.iv_content_user_see;
      ImageView ivContentUserSee = ViewBindings.findChildViewById(rootView, id);
      if (ivContentUserSee == null) {
        break missingId;
      }

      id = R.id.iv_debug_mode;
      ImageView ivDebugMode = ViewBindings.findChildViewById(rootView, id);
      if (ivDebugMode == null) {
        break missingId;
      }

      id = R.id.iv_experimental_feature_arrow;
      ImageView ivExperimentalFeatureArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivExperimentalFeatureArrow == null) {
        break missingId;
      }

      id = R.id.iv_local_keyboard;
      ImageView ivLocalKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (ivLocalKeyboard == null) {
        break missingId;
      }

      id = R.id.iv_privacy_policy;
      ImageView ivPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_subscribe_manage;
      ImageView ivSubscribeManage = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribeManage == null) {
        break missingId;
      }

      id = R.id.iv_terms_conditions;
      ImageView ivTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (ivTermsConditions == null) {
        break missingId;
      }

      // After all 12 ImageViews, the 15 TextViews are checked in the same way.
      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_account_cancel;
      TextView tvAccountCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountCancel == null) {
        break missingId;
      }

      id = R.id.tv_check_update;
      TextView tvCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckUpdate == null) {
        break missingId;
      }

      id = R.id.tv_clear_game_login_record;
      TextView tvClearGameLoginRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvClearGameLoginRecord == null) {
        break missingId;
      }

      id = R.id.tv_content_user_see;
      TextView tvContentUserSee = ViewBindings.findChildViewById(rootView, id);
      if (tvContentUserSee == null) {
        break missingId;
      }

      id = R.id.tv_debug_mode;
      TextView tvDebugMode = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugMode == null) {
        break missingId;
      }

      id = R.id.tv_experimental_feature;
      TextView tvExperimentalFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvExperimentalFeature == null) {
        break missingId;
      }

      id = R.id.tv_local_keyboard;
      TextView tvLocalKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalKeyboard == null) {
        break missingId;
      }

      id = R.id.tv_log_out;
      TextView tvLogOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOut == null) {
        break missingId;
      }

      id = R.id.tv_play_history;
      TextView tvPlayHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayHistory == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_select_server;
      TextView tvSelectServer = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectServer == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_manage;
      TextView tvSubscribeManage = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeManage == null) {
        break missingId;
      }

      id = R.id.tv_terms_conditions;
      TextView tvTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsConditions == null) {
        break missingId;
      }

      // The 28th and last lookup; passing it means every field has a view.
      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root of another class fails with
      // ClassCastException rather than the missing-view message.
      return new SettingsActivityBinding((ConstraintLayout) rootView, clCancelAccount,
          ivAboutCloudMoon, ivArrowPlayHistory, ivBack, ivClearGameLoginRecord, ivContentUserSee,
          ivDebugMode, ivExperimentalFeatureArrow, ivLocalKeyboard, ivPrivacyPolicy, ivRightArrow,
          ivSubscribeManage, ivTermsConditions, tvAbout, tvAccountCancel, tvCheckUpdate,
          tvClearGameLoginRecord, tvContentUserSee, tvDebugMode, tvExperimentalFeature,
          tvLocalKeyboard, tvLogOut, tvPlayHistory, tvPrivacyPolicy, tvSelectServer,
          tvSubscribeManage, tvTermsConditions, tvVersion);
    }
    // getResourceName turns the int id into its full name, of the form package:id/entry with an
    // entry such as tv_version, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so the caller fails at once rather than on a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
