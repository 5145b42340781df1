/*
 * Binds the item_home_header_viewpager layout, whose root is itself a ViewPager2, so no child
 * lookups are needed. inflate builds the layout and calls bind. bind checks the root for null and
 * casts it, and the root and viewPager fields hold the same object.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galtario.cloudphone.R;

public final class ItemHomeHeaderViewpagerBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  @NonNull
  public final ViewPager2 viewPager;

  private ItemHomeHeaderViewpagerBinding(@NonNull ViewPager2 rootView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHeaderViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHeaderViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_header_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHeaderViewpagerBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store null in both fields, so this check is what rejects a
    // null root, with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a ViewPager2 throws ClassCastException here.
    ViewPager2 viewPager = (ViewPager2) rootView;
    return new ItemHomeHeaderViewpagerBinding((ViewPager2) rootView, viewPager);
  }
}
