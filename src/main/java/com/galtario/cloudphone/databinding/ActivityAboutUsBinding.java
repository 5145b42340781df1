/*
 * Ties the activity_about_us layout to typed, final fields so callers can reach its views without
 * their own lookups. Either inflate builds the view tree from that layout and hands its root to
 * bind. bind looks up each required child by ID. It then either returns a binding holding all six
 * views plus the root, or throws and names the first ID it could not find. A binding comes only
 * from inflate or bind, because the constructor is private and every field is set once there.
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

public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * Holds the same object passed to bind, cast to ConstraintLayout, and is reached only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWriter;

  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivLogo, @NonNull TextView tvAppName, @NonNull TextView tvContent,
      @NonNull TextView tvTitle, @NonNull TextView tvWriter) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.tvAppName = tvAppName;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvWriter = tvWriter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflater has no container to build layout params
    // from, so the root is left without them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that any add happens in the step below; if attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block, and its ID is reported below.
    int id;
    missingId: {
      // Lookups run in constructor order, so if both iv_logo and tv_title were absent, iv_logo's
      // ID is the one reported.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_writer;
      TextView tvWriter = ViewBindings.findChildViewById(rootView, id);
      if (tvWriter == null) {
        break missingId;
      }

      // The cast needs the bound root to be a ConstraintLayout; any other root class fails here
      // with ClassCastException.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, ivBack, ivLogo, tvAppName,
          tvContent, tvTitle, tvWriter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached after one lookup returned null; getResourceName turns the numeric ID into its
    // full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
