/*
 * Binds the item_invite_friends_history layout, a ConstraintLayout root with three text views, to
 * typed fields. inflate builds the layout and passes the root to bind. bind looks up tv_date,
 * tv_get_day and tv_uid in that order and throws a NullPointerException naming the first absent
 * one. Unlike the sibling bindings, it exposes no public field for the root, so getRoot is the
 * only way to reach it.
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

public final class ItemInviteFriendsHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvGetDay;

  @NonNull
  public final TextView tvUid;

  private ItemInviteFriendsHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDate, @NonNull TextView tvGetDay, @NonNull TextView tvUid) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvGetDay = tvGetDay;
    this.tvUid = tvUid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteFriendsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root is not attached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteFriendsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so the item root is what gets
    // bound; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_invite_friends_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteFriendsHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because the root is not cast until the constructor call, missing children are reported
      // before any ClassCastException for a wrong root type.
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_get_day;
      TextView tvGetDay = ViewBindings.findChildViewById(rootView, id);
      if (tvGetDay == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all three
      // children have been found.
      return new ItemInviteFriendsHistoryBinding((ConstraintLayout) rootView, tvDate, tvGetDay,
          tvUid);
    }
    // getResourceName gives the package:type/name string of whichever id failed, for example the
    // tv_get_day entry when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
