/*
 * Holds direct references to every view in the in-game assistant layout, so callers reach them
 * without their own ID lookups. The inflate overloads build the view tree from
 * R.layout.layout_in_game_assistant and hand its root to bind. bind looks up each child by ID in a
 * fixed order and, on the first one not found, throws with that ID's resource name. Only bind
 * calls the private constructor, and only after every lookup succeeded, so each field of a
 * returned instance is non-null.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtario.cloudphone.R;
import com.galtario.cloudphone.phone.ui.AdGuideClickView;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the layout through
 * getRoot, without knowing any of the concrete fields.
 */
public final class LayoutInGameAssistantBinding implements ViewBinding {
  /**
   * The top view of the layout, exposed only through getRoot; it is the very same object as
   * clAssistantBackground, since bind casts the root instead of searching for it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Divider fields are typed as plain View because nothing beyond View is needed from them, so
   * bind needs no narrower cast for these lookups.
   */
  @NonNull
  public final View assistantDivider1;

  @NonNull
  public final View assistantDivider2;

  @NonNull
  public final View assistantDivider3;

  @NonNull
  public final View assistantDividerRecordVideo;

  @NonNull
  public final View assistantDividerRestartGame;

  @NonNull
  public final SwitchCompat assistantHideSwitch;

  @NonNull
  public final View assistantRestartGame2;

  /**
   * Not a child view: bind fills it with the root itself, so changing it also changes what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clAssistantBackground;

  @NonNull
  public final ConstraintLayout clTimeLeft;

  @NonNull
  public final ImageView ivInGameBackQuestion;

  @NonNull
  public final ImageView ivLocalKeyboardQuestion;

  @NonNull
  public final ImageView ivRecordVideoQuestion;

  /**
   * Only the list view itself is bound; its adapter and layout manager must be set by whoever uses
   * this binding.
   */
  @NonNull
  public final RecyclerView rvAssistantStreamQuality;

  @NonNull
  public final SwitchCompat switchLocalKeyboard;

  @NonNull
  public final TextView tvAssistantFreeTimeLeft;

  @NonNull
  public final TextView tvAssistantFreeTimeLeftValue;

  @NonNull
  public final TextView tvAssistantHourlyPackageTimeLeft;

  @NonNull
  public final TextView tvAssistantHourlyPackageTimeLeftValue;

  @NonNull
  public final TextView tvHideInGameTip;

  @NonNull
  public final TextView tvInGameBack;

  @NonNull
  public final TextView tvInGameBackTip;

  @NonNull
  public final TextView tvInGameRestartGame;

  @NonNull
  public final TextView tvInGameRestartGame2;

  @NonNull
  public final TextView tvInGameRestartGameTip;

  @NonNull
  public final TextView tvInGameRestartGameTip2;

  @NonNull
  public final TextView tvLocalKeyboard;

  @NonNull
  public final TextView tvRecordVideo;

  @NonNull
  public final TextView tvRecordVideoTip;

  @NonNull
  public final TextView tvStreamQualityTip;

  @NonNull
  public final TextView tvWatchAdTip;

  @NonNull
  public final TextView tvWatermarkPositionCenter;

  @NonNull
  public final TextView tvWatermarkPositionLeft;

  @NonNull
  public final TextView tvWatermarkPositionRight;

  @NonNull
  public final TextView tvWatermarkPositionTitle;

  @NonNull
  public final View viewAdDivider;

  /**
   * An app-specific view type, so bind's typed lookup only succeeds if the layout declares this ID
   * with that class or a subclass of it.
   */
  @NonNull
  public final AdGuideClickView viewAdGuideClick;

  /**
   * Scrolling container inside the root; its children are still reached directly through their own
   * fields rather than through this view.
   */
  @NonNull
  public final NestedScrollView viewAssistant;

  @NonNull
  public final View viewDividerInGameBack;

  /**
   * Callers cannot construct this class; bind is the only caller. Many parameters share the
   * TextView or View type, so swapping two arguments compiles fine but binds the wrong widgets;
   * the argument order in bind must match this parameter list exactly.
   */
  private LayoutInGameAssistantBinding(@NonNull ConstraintLayout rootView,
      @NonNull View assistantDivider1, @NonNull View assistantDivider2,
      @NonNull View assistantDivider3, @NonNull View assistantDividerRecordVideo,
      @NonNull View assistantDividerRestartGame, @NonNull SwitchCompat assistantHideSwitch,
      @NonNull View assistantRestartGame2, @NonNull ConstraintLayout clAssistantBackground,
      @NonNull ConstraintLayout clTimeLeft, @NonNull ImageView ivInGameBackQuestion,
      @NonNull ImageView ivLocalKeyboardQuestion, @NonNull ImageView ivRecordVideoQuestion,
      @NonNull RecyclerView rvAssistantStreamQuality, @NonNull SwitchCompat switchLocalKeyboard,
      @NonNull TextView tvAssistantFreeTimeLeft, @NonNull TextView tvAssistantFreeTimeLeftValue,
      @NonNull TextView tvAssistantHourlyPackageTimeLeft,
      @NonNull TextView tvAssistantHourlyPackageTimeLeftValue, @NonNull TextView tvHideInGameTip,
      @NonNull TextView tvInGameBack, @NonNull TextView tvInGameBackTip,
      @NonNull TextView tvInGameRestartGame, @NonNull TextView tvInGameRestartGame2,
      @NonNull TextView tvInGameRestartGameTip, @NonNull TextView tvInGameRestartGameTip2,
      @NonNull TextView tvLocalKeyboard, @NonNull TextView tvRecordVideo,
      @NonNull TextView tvRecordVideoTip, @NonNull TextView tvStreamQualityTip,
      @NonNull TextView tvWatchAdTip, @NonNull TextView tvWatermarkPositionCenter,
      @NonNull TextView tvWatermarkPositionLeft, @NonNull TextView tvWatermarkPositionRight,
      @NonNull TextView tvWatermarkPositionTitle, @NonNull View viewAdDivider,
      @NonNull AdGuideClickView viewAdGuideClick, @NonNull NestedScrollView viewAssistant,
      @NonNull View viewDividerInGameBack) {
    // Each assignment stores the reference it receives unchanged, so the binding and the view tree
    // share the same view objects.
    this.rootView = rootView;
    this.assistantDivider1 = assistantDivider1;
    this.assistantDivider2 = assistantDivider2;
    this.assistantDivider3 = assistantDivider3;
    this.assistantDividerRecordVideo = assistantDividerRecordVideo;
    this.assistantDividerRestartGame = assistantDividerRestartGame;
    this.assistantHideSwitch = assistantHideSwitch;
    this.assistantRestartGame2 = assistantRestartGame2;
    this.clAssistantBackground = clAssistantBackground;
    this.clTimeLeft = clTimeLeft;
    this.ivInGameBackQuestion = ivInGameBackQuestion;
    this.ivLocalKeyboardQuestion = ivLocalKeyboardQuestion;
    this.ivRecordVideoQuestion = ivRecordVideoQuestion;
    this.rvAssistantStreamQuality = rvAssistantStreamQuality;
    this.switchLocalKeyboard = switchLocalKeyboard;
    this.tvAssistantFreeTimeLeft = tvAssistantFreeTimeLeft;
    this.tvAssistantFreeTimeLeftValue = tvAssistantFreeTimeLeftValue;
    this.tvAssistantHourlyPackageTimeLeft = tvAssistantHourlyPackageTimeLeft;
    this.tvAssistantHourlyPackageTimeLeftValue = tvAssistantHourlyPackageTimeLeftValue;
    this.tvHideInGameTip = tvHideInGameTip;
    this.tvInGameBack = tvInGameBack;
    this.tvInGameBackTip = tvInGameBackTip;
    this.tvInGameRestartGame = tvInGameRestartGame;
    this.tvInGameRestartGame2 = tvInGameRestartGame2;
    this.tvInGameRestartGameTip = tvInGameRestartGameTip;
    this.tvInGameRestartGameTip2 = tvInGameRestartGameTip2;
    this.tvLocalKeyboard = tvLocalKeyboard;
    this.tvRecordVideo = tvRecordVideo;
    this.tvRecordVideoTip = tvRecordVideoTip;
    this.tvStreamQualityTip = tvStreamQualityTip;
    this.tvWatchAdTip = tvWatchAdTip;
    this.tvWatermarkPositionCenter = tvWatermarkPositionCenter;
    this.tvWatermarkPositionLeft = tvWatermarkPositionLeft;
    this.tvWatermarkPositionRight = tvWatermarkPositionRight;
    this.tvWatermarkPositionTitle = tvWatermarkPositionTitle;
    this.viewAdDivider = viewAdDivider;
    this.viewAdGuideClick = viewAdGuideClick;
    this.viewAssistant = viewAssistant;
    this.viewDividerInGameBack = viewDividerInGameBack;
  }

  /**
   * Returns the exact view passed to bind; callers attach this to a window or parent, or pass it
   * to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment; with no parent, the root's own
   * layout_ attributes cannot be turned into LayoutParams, so the caller must supply them when
   * adding the root somewhere.
   */
  @NonNull
  public static LayoutInGameAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it
   * directly.
   */
  @NonNull
  public static LayoutInGameAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, yet still gets the parent so it can build
    // LayoutParams matching that parent's type from the root's layout attributes.
    View root = inflater.inflate(R.layout.layout_in_game_assistant, parent, false);
    // Attaching by hand here, rather than through the inflater, keeps root pointing at the
    // inflated layout root instead of at the parent the inflater would return on attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing view throws only after the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated view of this layout, for example one inflated by a framework or
   * an include, not only on views from inflate.
   */
  @NonNull
  public static LayoutInGameAssistantBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID kept for the error message.
    int id;
    // The success path returns from inside this block, so control reaches the code after it only
    // through a break, and then id holds the ID that failed.
    missingId: {
      // id is set before each lookup so that, after a break, it names the view just searched for;
      // if tv_in_game_back were absent while every earlier ID was found, the error would report
      // tv_in_game_back. When several views are missing, only the first one in this order is
      // reported.
      id = R.id.assistant_divider_1;
      // The lookup searches the root's descendants for the ID and yields null when none matches.
      View assistantDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (assistantDivider1 == null) {
        break missingId;
      }

      id = R.id.assistant_divider_2;
      View assistantDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (assistantDivider2 == null) {
        break missingId;
      }

      id = R.id.assistant_divider_3;
      View assistantDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (assistantDivider3 == null) {
        break missingId;
      }

      id = R.id.assistant_divider_record_video;
      View assistantDividerRecordVideo = ViewBindings.findChildViewById(rootView, id);
      if (assistantDividerRecordVideo == null) {
        break missingId;
      }

      id = R.id.assistant_divider_restart_game;
      View assistantDividerRestartGame = ViewBindings.findChildViewById(rootView, id);
      if (assistantDividerRestartGame == null) {
        break missingId;
      }

      id = R.id.assistant_hide_switch;
      // The lookup result is generic and is cast by this assignment, so a view with this ID but an
      // unrelated class fails here with ClassCastException rather than with the missing-view
      // error.
      SwitchCompat assistantHideSwitch = ViewBindings.findChildViewById(rootView, id);
      if (assistantHideSwitch == null) {
        break missingId;
      }

      id = R.id.assistant_restart_game_2;
      View assistantRestartGame2 = ViewBindings.findChildViewById(rootView, id);
      if (assistantRestartGame2 == null) {
        break missingId;
      }

      // The root is taken as is, with no ID search and no null check, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout clAssistantBackground = (ConstraintLayout) rootView;

      id = R.id.cl_time_left;
      // A nested ConstraintLayout, distinct from the root; its own children, such as the time-left
      // labels, are found through the same root-wide search.
      ConstraintLayout clTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (clTimeLeft == null) {
        break missingId;
      }

      id = R.id.iv_in_game_back_question;
      ImageView ivInGameBackQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivInGameBackQuestion == null) {
        break missingId;
      }

      id = R.id.iv_local_keyboard_question;
      ImageView ivLocalKeyboardQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivLocalKeyboardQuestion == null) {
        break missingId;
      }

      id = R.id.iv_record_video_question;
      ImageView ivRecordVideoQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordVideoQuestion == null) {
        break missingId;
      }

      id = R.id.rv_assistant_stream_quality;
      // The list is bound like any other view; nothing here checks for or sets an adapter.
      RecyclerView rvAssistantStreamQuality = ViewBindings.findChildViewById(rootView, id);
      if (rvAssistantStreamQuality == null) {
        break missingId;
      }

      id = R.id.switch_local_keyboard;
      // A second switch besides assistantHideSwitch; each is found by its own ID, so the two
      // cannot be confused even though they share a type.
      SwitchCompat switchLocalKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (switchLocalKeyboard == null) {
        break missingId;
      }

      id = R.id.tv_assistant_free_time_left;
      TextView tvAssistantFreeTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantFreeTimeLeft == null) {
        break missingId;
      }

      id = R.id.tv_assistant_free_time_left_value;
      TextView tvAssistantFreeTimeLeftValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantFreeTimeLeftValue == null) {
        break missingId;
      }

      id = R.id.tv_assistant_hourly_package_time_left;
      TextView tvAssistantHourlyPackageTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantHourlyPackageTimeLeft == null) {
        break missingId;
      }

      id = R.id.tv_assistant_hourly_package_time_left_value;
      TextView tvAssistantHourlyPackageTimeLeftValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantHourlyPackageTimeLeftValue == null) {
        break missingId;
      }

      id = R.id.tv_hide_in_game_tip;
      TextView tvHideInGameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHideInGameTip == null) {
        break missingId;
      }

      id = R.id.tv_in_game_back;
      TextView tvInGameBack = ViewBindings.findChildViewById(rootView, id);
      if (tvInGameBack == null) {
        break missingId;
      }

      id = R.id.tv_in_game_back_tip;
      TextView tvInGameBackTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInGameBackTip == null) {
        break missingId;
      }

      id = R.id.tv_in_game_restart_game;
      TextView tvInGameRestartGame = ViewBindings.findChildViewById(rootView, id);
      if (tvInGameRestartGame == null) {
        break missingId;
      }

      id = R.id.tv_in_game_restart_game_2;
      TextView tvInGameRestartGame2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInGameRestartGame2 == null) {
        break missingId;
      }

      id = R.id.tv_in_game_restart_game_tip;
      TextView tvInGameRestartGameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInGameRestartGameTip == null) {
        break missingId;
      }

      id = R.id.tv_in_game_restart_game_tip_2;
      TextView tvInGameRestartGameTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInGameRestartGameTip2 == null) {
        break missingId;
      }

      id = R.id.tv_local_keyboard;
      TextView tvLocalKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalKeyboard == null) {
        break missingId;
      }

      id = R.id.tv_record_video;
      TextView tvRecordVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordVideo == null) {
        break missingId;
      }

      id = R.id.tv_record_video_tip;
      TextView tvRecordVideoTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordVideoTip == null) {
        break missingId;
      }

      id = R.id.tv_stream_quality_tip;
      TextView tvStreamQualityTip = ViewBindings.findChildViewById(rootView, id);
      if (tvStreamQualityTip == null) {
        break missingId;
      }

      id = R.id.tv_watch_ad_tip;
      // Like every other TextView here, this is found only by its ID, so the same ID used on
      // another view type elsewhere in the layout would break the cast.
      TextView tvWatchAdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAdTip == null) {
        break missingId;
      }

      id = R.id.tv_watermark_position_center;
      TextView tvWatermarkPositionCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvWatermarkPositionCenter == null) {
        break missingId;
      }

      id = R.id.tv_watermark_position_left;
      TextView tvWatermarkPositionLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvWatermarkPositionLeft == null) {
        break missingId;
      }

      id = R.id.tv_watermark_position_right;
      TextView tvWatermarkPositionRight = ViewBindings.findChildViewById(rootView, id);
      if (tvWatermarkPositionRight == null) {
        break missingId;
      }

      id = R.id.tv_watermark_position_title;
      TextView tvWatermarkPositionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWatermarkPositionTitle == null) {
        break missingId;
      }

      id = R.id.view_ad_divider;
      View viewAdDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewAdDivider == null) {
        break missingId;
      }

      id = R.id.view_ad_guide_click;
      // Typed lookup of the app's own view class; an ID match of a different class would throw at
      // this assignment.
      AdGuideClickView viewAdGuideClick = ViewBindings.findChildViewById(rootView, id);
      if (viewAdGuideClick == null) {
        break missingId;
      }

      id = R.id.view_assistant;
      // The scroll container is found like any child; it is not assumed to be the root.
      NestedScrollView viewAssistant = ViewBindings.findChildViewById(rootView, id);
      if (viewAssistant == null) {
        break missingId;
      }

      id = R.id.view_divider_in_game_back;
      // Last required lookup; reaching the constructor call below means all of them succeeded.
      View viewDividerInGameBack = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerInGameBack == null) {
        break missingId;
      }

      // The root is cast again here and also passed as clAssistantBackground, so both the private
      // root field and that public field hold the same object.
      return new LayoutInGameAssistantBinding((ConstraintLayout) rootView, assistantDivider1,
          assistantDivider2, assistantDivider3, assistantDividerRecordVideo,
          assistantDividerRestartGame, assistantHideSwitch, assistantRestartGame2,
          clAssistantBackground, clTimeLeft, ivInGameBackQuestion, ivLocalKeyboardQuestion,
          ivRecordVideoQuestion, rvAssistantStreamQuality, switchLocalKeyboard,
          tvAssistantFreeTimeLeft, tvAssistantFreeTimeLeftValue, tvAssistantHourlyPackageTimeLeft,
          tvAssistantHourlyPackageTimeLeftValue, tvHideInGameTip, tvInGameBack, tvInGameBackTip,
          tvInGameRestartGame, tvInGameRestartGame2, tvInGameRestartGameTip, tvInGameRestartGameTip2,
          tvLocalKeyboard, tvRecordVideo, tvRecordVideoTip, tvStreamQualityTip, tvWatchAdTip,
          tvWatermarkPositionCenter, tvWatermarkPositionLeft, tvWatermarkPositionRight,
          tvWatermarkPositionTitle, viewAdDivider, viewAdGuideClick, viewAssistant,
          viewDividerInGameBack);
    }
    // Converts the failing ID into its full resource name, which has the form package:id/entry
    // name, so the message names the view rather than a raw number; id is always one of this
    // layout's IDs, so the name lookup finds it.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning a partial binding, which keeps the
    // promise that every field of a returned binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
