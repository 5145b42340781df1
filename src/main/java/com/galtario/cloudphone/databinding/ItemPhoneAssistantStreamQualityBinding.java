/*
 * Binds item_phone_assistant_stream_quality, a LinearLayout root holding one required TextView, to
 * typed fields. The inflate overloads build the tree and pass it to bind. bind casts the root,
 * looks up tv_phone_stream_quality and throws NullPointerException naming that ID if it is absent.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtario.cloudphone.R;

public final class ItemPhoneAssistantStreamQualityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same LinearLayout as rootView; bind casts the root into both fields.
   */
  @NonNull
  public final LinearLayout llStreamQuality;

  @NonNull
  public final TextView tvPhoneStreamQuality;

  private ItemPhoneAssistantStreamQualityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llStreamQuality, @NonNull TextView tvPhoneStreamQuality) {
    this.rootView = rootView;
    this.llStreamQuality = llStreamQuality;
    this.tvPhoneStreamQuality = tvPhoneStreamQuality;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneAssistantStreamQualityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneAssistantStreamQualityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root, which bind
    // needs for its LinearLayout cast.
    View root = inflater.inflate(R.layout.item_phone_assistant_stream_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneAssistantStreamQualityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast runs before the lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even if the TextView exists.
      LinearLayout llStreamQuality = (LinearLayout) rootView;

      id = R.id.tv_phone_stream_quality;
      TextView tvPhoneStreamQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneStreamQuality == null) {
        break missingId;
      }

      return new ItemPhoneAssistantStreamQualityBinding((LinearLayout) rootView, llStreamQuality,
          tvPhoneStreamQuality);
    }
    // Only tv_phone_stream_quality can be named here, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
