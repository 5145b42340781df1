/*
 * Wraps the views of the fragment_product_letter layout in one object, with a typed final field
 * for each view. Both inflate methods end in bind, and bind can also take a view that was inflated
 * elsewhere. bind looks up all five children by id and builds the binding only when every one
 * exists, so a constructed binding never holds a null view.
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

public final class FragmentProductLetterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLetter;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvWriter;

  @NonNull
  public final View viewLine;

  private FragmentProductLetterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLetter, @NonNull TextView tvContent, @NonNull TextView tvOk,
      @NonNull TextView tvWriter, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clLetter = clLetter;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
    this.tvWriter = tvWriter;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the root is added by hand below. This lets parent
    // supply layout params while bind always receives the layout root itself. parent must be
    // non-null when attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_product_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductLetterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so an early break leaves the missing id in it. For example,
    // with tv_ok absent, cl_letter and tv_content are found, tv_writer and view_line are never
    // searched, and the message names tv_ok.
    missingId: {
      id = R.id.cl_letter;
      ConstraintLayout clLetter = ViewBindings.findChildViewById(rootView, id);
      if (clLetter == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_writer;
      TextView tvWriter = ViewBindings.findChildViewById(rootView, id);
      if (tvWriter == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root class throws a
      // ClassCastException here.
      return new FragmentProductLetterBinding((ConstraintLayout) rootView, clLetter, tvContent,
          tvOk, tvWriter, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
