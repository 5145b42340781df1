/*
 * Binds the item_layout_product_holder layout, whose FrameLayout root holds a single required
 * RecyclerView, to typed fields. The inflate overloads create the tree and hand it to bind, which
 * casts the root, finds description_list and throws NullPointerException naming that ID if it is
 * absent.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtario.cloudphone.R;

public final class ItemLayoutProductHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind assigns the cast root to both fields.
   */
  @NonNull
  public final FrameLayout clRoot;

  @NonNull
  public final RecyclerView descriptionList;

  private ItemLayoutProductHolderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout clRoot, @NonNull RecyclerView descriptionList) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.descriptionList = descriptionList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutProductHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutProductHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the flag takes effect even though false is always
    // passed to the inflater.
    View root = inflater.inflate(R.layout.item_layout_product_holder, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutProductHolderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // With only one lookup, a break here always means description_list was not found under the
    // root.
    missingId: {
      FrameLayout clRoot = (FrameLayout) rootView;

      id = R.id.description_list;
      RecyclerView descriptionList = ViewBindings.findChildViewById(rootView, id);
      if (descriptionList == null) {
        break missingId;
      }

      return new ItemLayoutProductHolderBinding((FrameLayout) rootView, clRoot, descriptionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
