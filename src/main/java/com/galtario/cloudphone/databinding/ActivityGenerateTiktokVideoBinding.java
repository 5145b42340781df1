/*
 * Binds the activity_generate_tiktok_video layout to typed fields for its twenty-four child views:
 * an edit field, a frame container, seven images, thirteen text views, a surface for video and a
 * plain background view. Both inflate overloads load the layout and pass its root to bind. bind
 * resolves every id in a fixed order and builds an instance only if all are found. The first
 * absent view ends the lookup with a NullPointerException naming its id. Fields are final, so a
 * binding never points at a different view after it is created, though the views themselves remain
 * mutable.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtario.cloudphone.R;

public final class ActivityGenerateTiktokVideoBinding implements ViewBinding {
  /**
   * Private. getRoot returns the view that bind received, which must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as EditText, so whatever the user types into it is read directly from this field.
   */
  @NonNull
  public final EditText etVideoUrl;

  @NonNull
  public final FrameLayout flVideoBg;

  @NonNull
  public final ImageView ivAddPicture;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDeleteImg;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivStartPlay;

  @NonNull
  public final TextView tvGenerate;

  @NonNull
  public final TextView tvPreviewTip;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep1Tip;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep2Tip;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvSubmitTip;

  @NonNull
  public final TextView tvSubmitTipPrefix;

  @NonNull
  public final TextView tvTipDelete;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUploadPictureTip;

  @NonNull
  public final TextView tvVideoUrlTip;

  /**
   * The field type means the view under video_view must be a SurfaceView or a subclass of it. The
   * binding only holds the reference and does nothing with the surface itself.
   */
  @NonNull
  public final SurfaceView videoView;

  /**
   * Typed as plain View, so any kind of view carrying the view_picture_bg id satisfies this
   * binding.
   */
  @NonNull
  public final View viewPictureBg;

  /**
   * Private and called from one place only, after all twenty-four lookups have returned non-null,
   * so callers never need null checks on these fields.
   */
  private ActivityGenerateTiktokVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etVideoUrl, @NonNull FrameLayout flVideoBg, @NonNull ImageView ivAddPicture,
      @NonNull ImageView ivBack, @NonNull ImageView ivDelete, @NonNull ImageView ivDeleteImg,
      @NonNull ImageView ivDownload, @NonNull ImageView ivPreview, @NonNull ImageView ivStartPlay,
      @NonNull TextView tvGenerate, @NonNull TextView tvPreviewTip, @NonNull TextView tvStep1,
      @NonNull TextView tvStep1Tip, @NonNull TextView tvStep2, @NonNull TextView tvStep2Tip,
      @NonNull TextView tvSubmit, @NonNull TextView tvSubmitTip, @NonNull TextView tvSubmitTipPrefix,
      @NonNull TextView tvTipDelete, @NonNull TextView tvTitle, @NonNull TextView tvUploadPictureTip,
      @NonNull TextView tvVideoUrlTip, @NonNull SurfaceView videoView, @NonNull View viewPictureBg) {
    this.rootView = rootView;
    this.etVideoUrl = etVideoUrl;
    this.flVideoBg = flVideoBg;
    this.ivAddPicture = ivAddPicture;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivDeleteImg = ivDeleteImg;
    this.ivDownload = ivDownload;
    this.ivPreview = ivPreview;
    this.ivStartPlay = ivStartPlay;
    this.tvGenerate = tvGenerate;
    this.tvPreviewTip = tvPreviewTip;
    this.tvStep1 = tvStep1;
    this.tvStep1Tip = tvStep1Tip;
    this.tvStep2 = tvStep2;
    this.tvStep2Tip = tvStep2Tip;
    this.tvSubmit = tvSubmit;
    this.tvSubmitTip = tvSubmitTip;
    this.tvSubmitTipPrefix = tvSubmitTipPrefix;
    this.tvTipDelete = tvTipDelete;
    this.tvTitle = tvTitle;
    this.tvUploadPictureTip = tvUploadPictureTip;
    this.tvVideoUrlTip = tvVideoUrlTip;
    this.videoView = videoView;
    this.viewPictureBg = viewPictureBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenerateTiktokVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root's layout_* attributes stay
    // unresolved until the view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateTiktokVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent takes part only in resolving layout parameters, and attaching waits for the check
    // below. Calling with attachToParent true and a null parent therefore fails on the addView
    // call.
    View root = inflater.inflate(R.layout.activity_generate_tiktok_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateTiktokVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labeled block works as a single exit for every failed lookup. Each check either
    // continues to the next id or breaks out, leaving id on the view that was not found, and the
    // return inside the block is reached only when no break ran.
    missingId: {
      // Lookups follow the constructor's parameter order, which here is alphabetical by id from
      // et_video_url to view_picture_bg. The reported id is the first absent one in this order,
      // not necessarily the first in the layout file.
      id = R.id.et_video_url;
      // findChildViewById is generic, so the cast to EditText happens at this assignment. A view
      // of another type under this id therefore fails with a ClassCastException, not with the
      // missing-view message.
      EditText etVideoUrl = ViewBindings.findChildViewById(rootView, id);
      if (etVideoUrl == null) {
        break missingId;
      }

      id = R.id.fl_video_bg;
      FrameLayout flVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (flVideoBg == null) {
        break missingId;
      }

      id = R.id.iv_add_picture;
      ImageView ivAddPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPicture == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_delete_img;
      ImageView ivDeleteImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteImg == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_start_play;
      ImageView ivStartPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivStartPlay == null) {
        break missingId;
      }

      id = R.id.tv_generate;
      TextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      id = R.id.tv_preview_tip;
      TextView tvPreviewTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewTip == null) {
        break missingId;
      }

      id = R.id.tv_step_1;
      TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tv_step_1_tip;
      TextView tvStep1Tip = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Tip == null) {
        break missingId;
      }

      id = R.id.tv_step_2;
      TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tv_step_2_tip;
      TextView tvStep2Tip = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Tip == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_submit_tip;
      TextView tvSubmitTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitTip == null) {
        break missingId;
      }

      id = R.id.tv_submit_tip_prefix;
      TextView tvSubmitTipPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitTipPrefix == null) {
        break missingId;
      }

      id = R.id.tv_tip_delete;
      TextView tvTipDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvTipDelete == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload_picture_tip;
      TextView tvUploadPictureTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadPictureTip == null) {
        break missingId;
      }

      id = R.id.tv_video_url_tip;
      TextView tvVideoUrlTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoUrlTip == null) {
        break missingId;
      }

      // Same type rule as above. For example, a plain View under video_view would pass the lookup
      // but fail at this SurfaceView assignment.
      id = R.id.video_view;
      SurfaceView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Last lookup. Once it succeeds, every required view is known to be present.
      id = R.id.view_picture_bg;
      View viewPictureBg = ViewBindings.findChildViewById(rootView, id);
      if (viewPictureBg == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout. Arguments are passed
      // in the same order as the constructor parameters, and swapping two of the same type, such
      // as two TextViews, would compile but bind the wrong views.
      return new ActivityGenerateTiktokVideoBinding((ConstraintLayout) rootView, etVideoUrl,
          flVideoBg, ivAddPicture, ivBack, ivDelete, ivDeleteImg, ivDownload, ivPreview, ivStartPlay,
          tvGenerate, tvPreviewTip, tvStep1, tvStep1Tip, tvStep2, tvStep2Tip, tvSubmit, tvSubmitTip,
          tvSubmitTipPrefix, tvTipDelete, tvTitle, tvUploadPictureTip, tvVideoUrlTip, videoView,
          viewPictureBg);
    }
    // Reached only through a break, so id is the resource that was not found, such as
    // R.id.tv_submit if every lookup before it succeeded. getResourceName turns it into its full
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
