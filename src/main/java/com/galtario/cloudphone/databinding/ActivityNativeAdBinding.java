/*
 * Gives typed, final access to the ten required views of the activity_native_ad layout: left and
 * right NativeAdView, MediaView, headline and body views from the Google Mobile Ads SDK setup,
 * plus two plain views. Both inflate overloads build the tree from that layout and hand its root
 * to bind. bind finds each child, casts the root to ConstraintLayout and constructs the binding,
 * or throws naming the first absent child. Once built, the binding's fields and root never change.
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

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.galtario.cloudphone.R;

public final class ActivityNativeAdBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts it to ConstraintLayout before it is
   * stored.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adBodyLeft;

  @NonNull
  public final TextView adBodyRight;

  @NonNull
  public final TextView adHeadlineLeft;

  @NonNull
  public final TextView adHeadlineRight;

  /**
   * Typed as the ads SDK's MediaView, so a view of another class at this ID makes bind throw
   * ClassCastException rather than return.
   */
  @NonNull
  public final MediaView adMediaLeft;

  @NonNull
  public final MediaView adMediaRight;

  @NonNull
  public final NativeAdView nativeLeft;

  @NonNull
  public final NativeAdView nativeRight;

  /**
   * Held as a plain View, so any view type at this ID is accepted.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewContent;

  private ActivityNativeAdBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adBodyLeft,
      @NonNull TextView adBodyRight, @NonNull TextView adHeadlineLeft,
      @NonNull TextView adHeadlineRight, @NonNull MediaView adMediaLeft,
      @NonNull MediaView adMediaRight, @NonNull NativeAdView nativeLeft,
      @NonNull NativeAdView nativeRight, @NonNull View viewBottom, @NonNull View viewContent) {
    this.rootView = rootView;
    this.adBodyLeft = adBodyLeft;
    this.adBodyRight = adBodyRight;
    this.adHeadlineLeft = adHeadlineLeft;
    this.adHeadlineRight = adHeadlineRight;
    this.adMediaLeft = adMediaLeft;
    this.adMediaRight = adMediaRight;
    this.nativeLeft = nativeLeft;
    this.nativeRight = nativeRight;
    this.viewBottom = viewBottom;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and attaches nowhere, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only shapes layout parameters, and the
    // addView below performs any attachment.
    View root = inflater.inflate(R.layout.activity_native_ad, parent, false);
    // If attachToParent is true with a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNativeAdBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each null lookup breaks out here with id still set to the ID that failed, so the error names
    // the first absent view in this order. If ad_body_left and ad_body_right exist but
    // ad_headline_left does not, the message names ad_headline_left even when others are also
    // missing.
    missingId: {
      id = R.id.ad_body_left;
      TextView adBodyLeft = ViewBindings.findChildViewById(rootView, id);
      if (adBodyLeft == null) {
        break missingId;
      }

      id = R.id.ad_body_right;
      TextView adBodyRight = ViewBindings.findChildViewById(rootView, id);
      if (adBodyRight == null) {
        break missingId;
      }

      id = R.id.ad_headline_left;
      TextView adHeadlineLeft = ViewBindings.findChildViewById(rootView, id);
      if (adHeadlineLeft == null) {
        break missingId;
      }

      id = R.id.ad_headline_right;
      TextView adHeadlineRight = ViewBindings.findChildViewById(rootView, id);
      if (adHeadlineRight == null) {
        break missingId;
      }

      id = R.id.ad_media_left;
      MediaView adMediaLeft = ViewBindings.findChildViewById(rootView, id);
      if (adMediaLeft == null) {
        break missingId;
      }

      id = R.id.ad_media_right;
      MediaView adMediaRight = ViewBindings.findChildViewById(rootView, id);
      if (adMediaRight == null) {
        break missingId;
      }

      id = R.id.native_left;
      NativeAdView nativeLeft = ViewBindings.findChildViewById(rootView, id);
      if (nativeLeft == null) {
        break missingId;
      }

      id = R.id.native_right;
      NativeAdView nativeRight = ViewBindings.findChildViewById(rootView, id);
      if (nativeRight == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_content;
      View viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      return new ActivityNativeAdBinding((ConstraintLayout) rootView, adBodyLeft, adBodyRight,
          adHeadlineLeft, adHeadlineRight, adMediaLeft, adMediaRight, nativeLeft, nativeRight,
          viewBottom, viewContent);
    }
    // Only reachable by a break; the numeric ID is turned into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
