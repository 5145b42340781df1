/*
 * Binds the recommend-game-prepare layout, holding its ConstraintLayout root and one text view.
 * inflate builds the tree and passes it to bind, which looks up the single child by ID. A returned
 * binding therefore always has a non-null tvConnectStatus; otherwise bind throws instead.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtario.cloudphone.R;

public final class ActivityRecommendGamePrepareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvConnectStatus;

  private ActivityRecommendGamePrepareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvConnectStatus) {
    this.rootView = rootView;
    this.tvConnectStatus = tvConnectStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendGamePrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendGamePrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView call below does, so the returned root is the
    // layout's own root. parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_recommend_game_prepare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendGamePrepareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, the missing-ID path can only ever report tv_connect_status.
      id = R.id.tv_connect_status;
      TextView tvConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectStatus == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityRecommendGamePrepareBinding((ConstraintLayout) rootView, tvConnectStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
