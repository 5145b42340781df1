/*
 * Binds the fragment_game_review_dialog layout, whose root is a FrameLayout, to twelve typed
 * views. The inflate overloads create the tree and delegate to bind, which finds each ID below the
 * root and builds the instance or throws. Two fields use types from other libraries,
 * MaskedRoundedImageView and AndRatingBar, so the layout must hold views of those types at those
 * IDs. Callers use the fields and show getRoot.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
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

import com.galtario.base.ui.MaskedRoundedImageView;
import com.galtario.cloudphone.R;

import per.wsj.library.AndRatingBar;

/**
 * Only bind calls the private constructor, and only after every lookup returned non-null, so each
 * field of an instance refers to a view that was present.
 */
public final class FragmentGameReviewDialogBinding implements ViewBinding {
  /**
   * Unlike the other dialog bindings in this package, the root here is a FrameLayout, and bind
   * casts to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both this and clReviewSuccess are required by bind; the binding fails if either ID is absent,
   * whatever their visibility.
   */
  @NonNull
  public final ConstraintLayout clReview;

  @NonNull
  public final ConstraintLayout clReviewSuccess;

  @NonNull
  public final EditText etReview;

  /**
   * The lookup result is assigned to a local of this type, so a view of another class at iv_game
   * throws ClassCastException during bind.
   */
  @NonNull
  public final MaskedRoundedImageView ivGame;

  @NonNull
  public final ImageView ivSubmitSuccess;

  /**
   * Typed as the library's AndRatingBar, so a plain RatingBar at rating_bar would fail the cast in
   * bind.
   */
  @NonNull
  public final AndRatingBar ratingBar;

  @NonNull
  public final TextView tvGameTip;

  @NonNull
  public final TextView tvLater;

  @NonNull
  public final TextView tvPublicReview;

  @NonNull
  public final TextView tvReviewCount;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvSubmitSuccess;

  /**
   * Parameter order mirrors bind's final call; the many TextView parameters share a type, so the
   * compiler would not catch a swap.
   */
  private FragmentGameReviewDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clReview, @NonNull ConstraintLayout clReviewSuccess,
      @NonNull EditText etReview, @NonNull MaskedRoundedImageView ivGame,
      @NonNull ImageView ivSubmitSuccess, @NonNull AndRatingBar ratingBar,
      @NonNull TextView tvGameTip, @NonNull TextView tvLater, @NonNull TextView tvPublicReview,
      @NonNull TextView tvReviewCount, @NonNull TextView tvSubmit,
      @NonNull TextView tvSubmitSuccess) {
    this.rootView = rootView;
    this.clReview = clReview;
    this.clReviewSuccess = clReviewSuccess;
    this.etReview = etReview;
    this.ivGame = ivGame;
    this.ivSubmitSuccess = ivSubmitSuccess;
    this.ratingBar = ratingBar;
    this.tvGameTip = tvGameTip;
    this.tvLater = tvLater;
    this.tvPublicReview = tvPublicReview;
    this.tvReviewCount = tvReviewCount;
    this.tvSubmit = tvSubmit;
    this.tvSubmitSuccess = tvSubmitSuccess;
  }

  /**
   * Returns the FrameLayout bind received, the view to display so that every bound child appears.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root's layout params unresolved; the caller must attach
   * the root.
   */
  @NonNull
  public static FragmentGameReviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameReviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, since attachToRoot is false; adding the view is left
    // to the next step.
    View root = inflater.inflate(R.layout.fragment_game_review_dialog, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The tree may come from inflate or elsewhere, but its root must be a FrameLayout with all
   * twelve IDs among its descendants.
   */
  @NonNull
  public static FragmentGameReviewDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each break leaves id at the failed lookup for the message built after the block; a full pass
    // ends in the return instead.
    missingId: {
      id = R.id.cl_review;
      ConstraintLayout clReview = ViewBindings.findChildViewById(rootView, id);
      if (clReview == null) {
        break missingId;
      }

      id = R.id.cl_review_success;
      ConstraintLayout clReviewSuccess = ViewBindings.findChildViewById(rootView, id);
      if (clReviewSuccess == null) {
        break missingId;
      }

      id = R.id.et_review;
      EditText etReview = ViewBindings.findChildViewById(rootView, id);
      if (etReview == null) {
        break missingId;
      }

      id = R.id.iv_game;
      // A mismatched class at this ID fails with ClassCastException rather than the missing-view
      // NullPointerException, because the lookup found a view.
      MaskedRoundedImageView ivGame = ViewBindings.findChildViewById(rootView, id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.iv_submit_success;
      ImageView ivSubmitSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmitSuccess == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      AndRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_game_tip;
      TextView tvGameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTip == null) {
        break missingId;
      }

      id = R.id.tv_later;
      TextView tvLater = ViewBindings.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }

      id = R.id.tv_public_review;
      TextView tvPublicReview = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicReview == null) {
        break missingId;
      }

      id = R.id.tv_review_count;
      TextView tvReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewCount == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_submit_success;
      TextView tvSubmitSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitSuccess == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the root is another type, even after
      // all lookups passed.
      return new FragmentGameReviewDialogBinding((FrameLayout) rootView, clReview, clReviewSuccess,
          etReview, ivGame, ivSubmitSuccess, ratingBar, tvGameTip, tvLater, tvPublicReview,
          tvReviewCount, tvSubmit, tvSubmitSuccess);
    }
    // For example, if only tv_review_count is absent, id holds R.id.tv_review_count, and the
    // message ends with package:id/tv_review_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
