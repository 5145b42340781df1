/*
 * Binds the fragment_restore_delete_dialog layout, whose root is a FrameLayout, to an object with
 * three typed TextView fields. inflate always inflates detached and then optionally adds the root
 * to parent, and both inflate paths finish in bind. bind looks up the three text views by id and
 * constructs the binding only when all are present, throwing otherwise.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtario.cloudphone.R;

public final class FragmentRestoreDeleteDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCancelRestoreAccount;

  @NonNull
  public final TextView tvRestoreAccount;

  @NonNull
  public final TextView tvTitle;

  private FragmentRestoreDeleteDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvCancelRestoreAccount, @NonNull TextView tvRestoreAccount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancelRestoreAccount = tvCancelRestoreAccount;
    this.tvRestoreAccount = tvRestoreAccount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestoreDeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestoreDeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately keeps bind working on the layout root. A null
    // parent with attachToParent true ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.fragment_restore_delete_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestoreDeleteDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first lookup that returns null triggers a break that skips the constructor, and id still
    // holds that view's id. For example, id is R.id.tv_restore_account when only
    // tv_cancel_restore_account was found.
    missingId: {
      id = R.id.tv_cancel_restore_account;
      TextView tvCancelRestoreAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelRestoreAccount == null) {
        break missingId;
      }

      id = R.id.tv_restore_account;
      TextView tvRestoreAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvRestoreAccount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, matching the return type of getRoot, or this cast throws a
      // ClassCastException.
      return new FragmentRestoreDeleteDialogBinding((FrameLayout) rootView,
          tvCancelRestoreAccount, tvRestoreAccount, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
