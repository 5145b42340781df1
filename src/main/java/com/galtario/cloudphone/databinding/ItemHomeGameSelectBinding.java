/*
 * Binds the item_home_game_select layout, a HorizontalScrollView that contains a
 * HomeTabRadioGroup, to typed fields. inflate builds the layout and hands the root to bind. bind
 * requires the tab_group child and throws a NullPointerException carrying its resource name if the
 * child is absent.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtario.cloudphone.R;
import com.galtario.cloudphone.home.ui.HomeTabRadioGroup;

public final class ItemHomeGameSelectBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final HomeTabRadioGroup tabGroup;

  private ItemHomeGameSelectBinding(@NonNull HorizontalScrollView rootView,
      @NonNull HomeTabRadioGroup tabGroup) {
    this.rootView = rootView;
    this.tabGroup = tabGroup;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeGameSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeGameSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_game_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeGameSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With tab_group as the only required child, its id is written to id only on the failure
      // path, since no later lookup follows.
      HomeTabRadioGroup tabGroup = ViewBindings.findChildViewById(rootView, R.id.tab_group);
      if (tabGroup == null) {
        id = R.id.tab_group;
        break missingId;
      }

      // The cast runs only after the child is found, so a missing tab_group is reported first even
      // when the root is not a HorizontalScrollView.
      return new ItemHomeGameSelectBinding((HorizontalScrollView) rootView, tabGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
