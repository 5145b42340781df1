/*
 * Binds the test select-game layout, which holds a clear image, a play button, four Spinners, an
 * auto-complete text field and two text views. inflate builds the tree and hands it to bind. bind
 * resolves the nine children by ID in a fixed order and throws on the first absent one, so every
 * returned field is non-null. The binding holds no other state; callers read the public fields and
 * getRoot.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtario.cloudphone.R;

public final class ActivityTestSelectGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView, not Button, so the view with ID btn_clear_game must be an ImageView or a
   * subclass of it.
   */
  @NonNull
  public final ImageView btnClearGame;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final Spinner spinnerCoordinator;

  /**
   * Typed as AutoCompleteTextView, unlike the Spinner fields. A Spinner with ID spinner_game would
   * make bind throw ClassCastException.
   */
  @NonNull
  public final AutoCompleteTextView spinnerGame;

  @NonNull
  public final Spinner spinnerLocale;

  /**
   * spinnerPlan1 and spinnerPlan2 share a type and differ only by ID, so swapping their IDs in the
   * layout would bind each to the other field without any error.
   */
  @NonNull
  public final Spinner spinnerPlan1;

  @NonNull
  public final Spinner spinnerPlan2;

  @NonNull
  public final TextView tvPlan1;

  @NonNull
  public final TextView tvPlan2;

  private ActivityTestSelectGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClearGame, @NonNull Button btnPlay,
      @NonNull Spinner spinnerCoordinator, @NonNull AutoCompleteTextView spinnerGame,
      @NonNull Spinner spinnerLocale, @NonNull Spinner spinnerPlan1, @NonNull Spinner spinnerPlan2,
      @NonNull TextView tvPlan1, @NonNull TextView tvPlan2) {
    this.rootView = rootView;
    this.btnClearGame = btnClearGame;
    this.btnPlay = btnPlay;
    this.spinnerCoordinator = spinnerCoordinator;
    this.spinnerGame = spinnerGame;
    this.spinnerLocale = spinnerLocale;
    this.spinnerPlan1 = spinnerPlan1;
    this.spinnerPlan2 = spinnerPlan2;
    this.tvPlan1 = tvPlan1;
    this.tvPlan2 = tvPlan2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestSelectGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestSelectGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attaching by the inflater; the explicit addView below does it. A null parent is allowed
    // only while attachToParent is false.
    View root = inflater.inflate(R.layout.activity_test_select_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestSelectGameBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If spinner_locale and tv_plan_2 are both absent, the five
    // earlier checks pass, the break happens at spinner_locale, and only that ID is reported.
    missingId: {
      id = R.id.btn_clear_game;
      ImageView btnClearGame = ViewBindings.findChildViewById(rootView, id);
      if (btnClearGame == null) {
        break missingId;
      }

      id = R.id.btn_play;
      Button btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.spinner_coordinator;
      Spinner spinnerCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCoordinator == null) {
        break missingId;
      }

      id = R.id.spinner_game;
      AutoCompleteTextView spinnerGame = ViewBindings.findChildViewById(rootView, id);
      if (spinnerGame == null) {
        break missingId;
      }

      id = R.id.spinner_locale;
      Spinner spinnerLocale = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLocale == null) {
        break missingId;
      }

      id = R.id.spinner_plan_1;
      Spinner spinnerPlan1 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPlan1 == null) {
        break missingId;
      }

      id = R.id.spinner_plan_2;
      Spinner spinnerPlan2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPlan2 == null) {
        break missingId;
      }

      id = R.id.tv_plan_1;
      TextView tvPlan1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlan1 == null) {
        break missingId;
      }

      id = R.id.tv_plan_2;
      TextView tvPlan2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlan2 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. The adjacent Spinner and
      // TextView parameters share types, so a swap would still compile.
      return new ActivityTestSelectGameBinding((ConstraintLayout) rootView, btnClearGame, btnPlay,
          spinnerCoordinator, spinnerGame, spinnerLocale, spinnerPlan1, spinnerPlan2, tvPlan1,
          tvPlan2);
    }
    // The resource name of the failing ID is put into the message; the failure is raised as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
