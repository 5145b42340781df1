/*
 * Holds typed references to the views of the fragment_exit_recommend_dialog layout, so callers
 * reach them through fields instead of repeated ID lookups. Either inflate overload builds the
 * view tree and passes it to bind; a caller that already has the tree calls bind directly. bind
 * resolves nine child views by ID and passes them with the root to the private constructor. The
 * resulting object never changes, and getRoot hands back the ConstraintLayout for the caller to
 * attach or display.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.galtario.cloudphone.R;

/**
 * Every public field is final and is set once in the private constructor, which only bind calls
 * after all lookups succeed, so no field of a built instance is null.
 */
public final class FragmentExitRecommendDialogBinding implements ViewBinding {
  /**
   * Top view of the layout; it is not found by ID but is the view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flCancel;

  @NonNull
  public final FrameLayout flExit;

  @NonNull
  public final FrameLayout flLeftArrow;

  @NonNull
  public final FrameLayout flRightArrow;

  @NonNull
  public final ImageView ivLeftArrow;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView tvSimilarGames;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameter order must match the positional call at the end of bind, because several parameters
   * share a type and a swap would still compile.
   */
  private FragmentExitRecommendDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flCancel, @NonNull FrameLayout flExit, @NonNull FrameLayout flLeftArrow,
      @NonNull FrameLayout flRightArrow, @NonNull ImageView ivLeftArrow,
      @NonNull ImageView ivRightArrow, @NonNull TextView tvSimilarGames, @NonNull View viewDivider,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flCancel = flCancel;
    this.flExit = flExit;
    this.flLeftArrow = flLeftArrow;
    this.flRightArrow = flRightArrow;
    this.ivLeftArrow = ivLeftArrow;
    this.ivRightArrow = ivRightArrow;
    this.tvSimilarGames = tvSimilarGames;
    this.viewDivider = viewDivider;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same view bind received, so adding it to a window or container shows every bound
   * child.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not resolved against any
   * container and the caller must add the returned root itself.
   */
  @NonNull
  public static FragmentExitRecommendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExitRecommendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params that
    // match the parent's type, while the actual adding is done separately below.
    View root = inflater.inflate(R.layout.fragment_exit_recommend_dialog, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be a ConstraintLayout with descendants carrying all nine IDs; a wrong root
   * type throws ClassCastException at the constructor call, and an absent ID throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentExitRecommendDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each break leaves id holding the ID just searched for, so the code after the block knows
    // which view was absent; the return inside the block is the only normal way out.
    missingId: {
      id = R.id.fl_cancel;
      FrameLayout flCancel = ViewBindings.findChildViewById(rootView, id);
      if (flCancel == null) {
        break missingId;
      }

      id = R.id.fl_exit;
      FrameLayout flExit = ViewBindings.findChildViewById(rootView, id);
      if (flExit == null) {
        break missingId;
      }

      id = R.id.fl_left_arrow;
      FrameLayout flLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (flLeftArrow == null) {
        break missingId;
      }

      id = R.id.fl_right_arrow;
      FrameLayout flRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (flRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_left_arrow;
      ImageView ivLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftArrow == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_similar_games;
      TextView tvSimilarGames = ViewBindings.findChildViewById(rootView, id);
      if (tvSimilarGames == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null.
      return new FragmentExitRecommendDialogBinding((ConstraintLayout) rootView, flCancel, flExit,
          flLeftArrow, flRightArrow, ivLeftArrow, ivRightArrow, tvSimilarGames, viewDivider,
          viewPager);
    }
    // For example, if fl_cancel is found but fl_exit is not, id still holds R.id.fl_exit, and the
    // message ends with a name of the form package:id/fl_exit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
