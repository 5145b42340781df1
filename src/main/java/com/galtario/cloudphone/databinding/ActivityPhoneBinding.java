/*
 * Wraps the views of the activity_phone layout in one object whose public final fields give typed
 * access to each required child view. A caller gets an instance from one of the inflate methods,
 * which build the view tree from the layout, or from bind when a tree already exists. Both routes
 * end in bind. bind looks up every required id under the root in a fixed order. It either passes
 * all of them to the private constructor or throws on the first one that is absent, so an instance
 * never holds a null view. The included assistant section is bound into its own nested binding
 * rather than kept as a plain view.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivevia.nenlysdk.widget.MiveviaCloudGamingView;
import com.privilin.hmcp.widgets.HmcpVideoView;
import com.galtario.cloudphone.R;
import com.galtario.cloudphone.phone.ui.AdGuideClickView;
import com.galtario.cloudphone.phone.ui.PhoneLoadingView;
import com.galtario.cloudphone.phone.ui.PhoneTouchLayout;
import com.galtario.cloudphone.phone.ui.RemoteEditText;
import com.galtario.cloudphone.phone.ui.TouchTrackingView;

/**
 * Instances are immutable holders. Each field is set once in the constructor and refers to a view
 * inside the tree returned by getRoot().
 */
public final class ActivityPhoneBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot(). bind casts the passed view to ConstraintLayout, so
   * the layout's top-level element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAssistantAdGuide;

  @NonNull
  public final ConstraintLayout clAssistantAdGuide;

  @NonNull
  public final ConstraintLayout clAssistantAdGuideContent;

  @NonNull
  public final ConstraintLayout clBadNetwork;

  @NonNull
  public final ConstraintLayout clCenterTip;

  /**
   * This is the same object as rootView, because bind takes it from the root by a cast rather than
   * by an id lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final MiveviaCloudGamingView cloudGaming;

  @NonNull
  public final RemoteEditText et;

  @NonNull
  public final HmcpVideoView hmGaming;

  /**
   * Holds a nested binding built over the included layout's root, so that layout's children are
   * reached through this field's own members, not through fields of this class.
   */
  @NonNull
  public final LayoutInGameAssistantBinding includeAssistant;

  @NonNull
  public final ImageView ivAssistantAdGuide;

  @NonNull
  public final ImageView ivAssistantAdGuideArrow;

  @NonNull
  public final ImageView ivAssistantAdGuideClose;

  @NonNull
  public final ImageView ivBadNetworkTip;

  @NonNull
  public final ImageView ivCenterTip;

  @NonNull
  public final LinearLayout llQuality;

  @NonNull
  public final LinearLayout llQualityUi1;

  @NonNull
  public final LinearLayout llQualityUi2;

  @NonNull
  public final PhoneTouchLayout rootLayout;

  @NonNull
  public final TextView tvAssistantAdGuideTitle;

  @NonNull
  public final TextView tvBadNetworkContent;

  @NonNull
  public final TextView tvBadNetworkTitle;

  @NonNull
  public final TextView tvCenterTip;

  @NonNull
  public final TextView tvDecode;

  @NonNull
  public final TextView tvGameFrom;

  @NonNull
  public final TextView tvLoss;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvRtt;

  @NonNull
  public final TextView tvTimeLeft;

  @NonNull
  public final TextView tvTopTip;

  @NonNull
  public final TextView tvTotalQuality;

  @NonNull
  public final TextView tvUid;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewAssistantAdGuideArrowSpace;

  @NonNull
  public final View viewAssistantAdGuideCloseSpace;

  @NonNull
  public final AdGuideClickView viewFloatAdGuideClick;

  @NonNull
  public final PhoneLoadingView viewPhoneLoading;

  @NonNull
  public final TouchTrackingView viewTouchTracking;

  private ActivityPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAssistantAdGuide, @NonNull ConstraintLayout clAssistantAdGuide,
      @NonNull ConstraintLayout clAssistantAdGuideContent, @NonNull ConstraintLayout clBadNetwork,
      @NonNull ConstraintLayout clCenterTip, @NonNull ConstraintLayout clRoot,
      @NonNull MiveviaCloudGamingView cloudGaming, @NonNull RemoteEditText et,
      @NonNull HmcpVideoView hmGaming,
      @NonNull LayoutInGameAssistantBinding includeAssistant,
      @NonNull ImageView ivAssistantAdGuide, @NonNull ImageView ivAssistantAdGuideArrow,
      @NonNull ImageView ivAssistantAdGuideClose, @NonNull ImageView ivBadNetworkTip,
      @NonNull ImageView ivCenterTip, @NonNull LinearLayout llQuality,
      @NonNull LinearLayout llQualityUi1, @NonNull LinearLayout llQualityUi2,
      @NonNull PhoneTouchLayout rootLayout, @NonNull TextView tvAssistantAdGuideTitle,
      @NonNull TextView tvBadNetworkContent, @NonNull TextView tvBadNetworkTitle,
      @NonNull TextView tvCenterTip, @NonNull TextView tvDecode, @NonNull TextView tvGameFrom,
      @NonNull TextView tvLoss, @NonNull TextView tvReceive, @NonNull TextView tvRtt,
      @NonNull TextView tvTimeLeft, @NonNull TextView tvTopTip, @NonNull TextView tvTotalQuality,
      @NonNull TextView tvUid, @NonNull View viewAssistantAdGuideArrowSpace,
      @NonNull View viewAssistantAdGuideCloseSpace, @NonNull AdGuideClickView viewFloatAdGuideClick,
      @NonNull PhoneLoadingView viewPhoneLoading, @NonNull TouchTrackingView viewTouchTracking) {
    this.rootView = rootView;
    this.cbAssistantAdGuide = cbAssistantAdGuide;
    this.clAssistantAdGuide = clAssistantAdGuide;
    this.clAssistantAdGuideContent = clAssistantAdGuideContent;
    this.clBadNetwork = clBadNetwork;
    this.clCenterTip = clCenterTip;
    this.clRoot = clRoot;
    this.cloudGaming = cloudGaming;
    this.et = et;
    this.hmGaming = hmGaming;
    this.includeAssistant = includeAssistant;
    this.ivAssistantAdGuide = ivAssistantAdGuide;
    this.ivAssistantAdGuideArrow = ivAssistantAdGuideArrow;
    this.ivAssistantAdGuideClose = ivAssistantAdGuideClose;
    this.ivBadNetworkTip = ivBadNetworkTip;
    this.ivCenterTip = ivCenterTip;
    this.llQuality = llQuality;
    this.llQualityUi1 = llQualityUi1;
    this.llQualityUi2 = llQualityUi2;
    this.rootLayout = rootLayout;
    this.tvAssistantAdGuideTitle = tvAssistantAdGuideTitle;
    this.tvBadNetworkContent = tvBadNetworkContent;
    this.tvBadNetworkTitle = tvBadNetworkTitle;
    this.tvCenterTip = tvCenterTip;
    this.tvDecode = tvDecode;
    this.tvGameFrom = tvGameFrom;
    this.tvLoss = tvLoss;
    this.tvReceive = tvReceive;
    this.tvRtt = tvRtt;
    this.tvTimeLeft = tvTimeLeft;
    this.tvTopTip = tvTopTip;
    this.tvTotalQuality = tvTotalQuality;
    this.tvUid = tvUid;
    this.viewAssistantAdGuideArrowSpace = viewAssistantAdGuideArrowSpace;
    this.viewAssistantAdGuideCloseSpace = viewAssistantAdGuideCloseSpace;
    this.viewFloatAdGuideClick = viewFloatAdGuideClick;
    this.viewPhoneLoading = viewPhoneLoading;
    this.viewTouchTracking = viewTouchTracking;
  }

  /**
   * Returns the top-level layout view, which is the view to hand to setContentView or to add to a
   * container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a parent and is
   * not attached, so the caller must place it somewhere itself.
   */
  @NonNull
  public static ActivityPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may be true only when parent is non-null, since attaching calls parent.addView
   * directly.
   */
  @NonNull
  public static ActivityPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. Passing parent still lets the inflater
    // build layout params for the root from it, and the returned view is the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_phone, parent, false);
    // Attaching by hand keeps the layout root, not the parent, as the view that is later handed to
    // bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a layout missing a required view throws only after its
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, whether it came from inflate or elsewhere.
   * Throws NullPointerException naming the first absent required id, and ClassCastException if
   * rootView is not a ConstraintLayout.
   */
  @NonNull
  public static ActivityPhoneBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the error code after it. Only the return at
    // the end of the block leaves normally.
    missingId: {
      // Lookups run in this fixed order, and the first missing one stops the rest. The reported id
      // is therefore the earliest absent one in this sequence, not necessarily the only one.
      id = R.id.cb_assistant_ad_guide;
      CheckBox cbAssistantAdGuide = ViewBindings.findChildViewById(rootView, id);
      if (cbAssistantAdGuide == null) {
        break missingId;
      }

      id = R.id.cl_assistant_ad_guide;
      ConstraintLayout clAssistantAdGuide = ViewBindings.findChildViewById(rootView, id);
      if (clAssistantAdGuide == null) {
        break missingId;
      }

      id = R.id.cl_assistant_ad_guide_content;
      ConstraintLayout clAssistantAdGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (clAssistantAdGuideContent == null) {
        break missingId;
      }

      id = R.id.cl_bad_network;
      ConstraintLayout clBadNetwork = ViewBindings.findChildViewById(rootView, id);
      if (clBadNetwork == null) {
        break missingId;
      }

      id = R.id.cl_center_tip;
      ConstraintLayout clCenterTip = ViewBindings.findChildViewById(rootView, id);
      if (clCenterTip == null) {
        break missingId;
      }

      // No lookup and no id assignment here. findChildViewById searches only the root's
      // descendants, never the root itself, so clRoot is the root cast directly.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cloud_gaming;
      // This view and hmGaming are both required, so a layout lacking either one fails to bind.
      MiveviaCloudGamingView cloudGaming = ViewBindings.findChildViewById(rootView, id);
      if (cloudGaming == null) {
        break missingId;
      }

      id = R.id.et;
      RemoteEditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.hm_gaming;
      HmcpVideoView hmGaming = ViewBindings.findChildViewById(rootView, id);
      if (hmGaming == null) {
        break missingId;
      }

      id = R.id.include_assistant;
      // Found as a plain View first. If this id is absent, the break fires before the nested bind
      // is attempted.
      View includeAssistant = ViewBindings.findChildViewById(rootView, id);
      if (includeAssistant == null) {
        break missingId;
      }
      // The nested bind applies its own required-view checks to the included layout, so a view
      // missing inside it fails here through that binding rather than through this one.
      LayoutInGameAssistantBinding binding_includeAssistant = LayoutInGameAssistantBinding.bind(includeAssistant);

      id = R.id.iv_assistant_ad_guide;
      ImageView ivAssistantAdGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivAssistantAdGuide == null) {
        break missingId;
      }

      id = R.id.iv_assistant_ad_guide_arrow;
      ImageView ivAssistantAdGuideArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAssistantAdGuideArrow == null) {
        break missingId;
      }

      id = R.id.iv_assistant_ad_guide_close;
      ImageView ivAssistantAdGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAssistantAdGuideClose == null) {
        break missingId;
      }

      id = R.id.iv_bad_network_tip;
      ImageView ivBadNetworkTip = ViewBindings.findChildViewById(rootView, id);
      if (ivBadNetworkTip == null) {
        break missingId;
      }

      id = R.id.iv_center_tip;
      ImageView ivCenterTip = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterTip == null) {
        break missingId;
      }

      id = R.id.ll_quality;
      LinearLayout llQuality = ViewBindings.findChildViewById(rootView, id);
      if (llQuality == null) {
        break missingId;
      }

      id = R.id.ll_quality_ui_1;
      LinearLayout llQualityUi1 = ViewBindings.findChildViewById(rootView, id);
      if (llQualityUi1 == null) {
        break missingId;
      }

      id = R.id.ll_quality_ui_2;
      LinearLayout llQualityUi2 = ViewBindings.findChildViewById(rootView, id);
      if (llQualityUi2 == null) {
        break missingId;
      }

      id = R.id.root_layout;
      PhoneTouchLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tv_assistant_ad_guide_title;
      TextView tvAssistantAdGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantAdGuideTitle == null) {
        break missingId;
      }

      id = R.id.tv_bad_network_content;
      TextView tvBadNetworkContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBadNetworkContent == null) {
        break missingId;
      }

      id = R.id.tv_bad_network_title;
      TextView tvBadNetworkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBadNetworkTitle == null) {
        break missingId;
      }

      id = R.id.tv_center_tip;
      TextView tvCenterTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTip == null) {
        break missingId;
      }

      id = R.id.tv_decode;
      TextView tvDecode = ViewBindings.findChildViewById(rootView, id);
      if (tvDecode == null) {
        break missingId;
      }

      id = R.id.tv_game_from;
      TextView tvGameFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvGameFrom == null) {
        break missingId;
      }

      id = R.id.tv_loss;
      TextView tvLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvLoss == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tv_rtt;
      TextView tvRtt = ViewBindings.findChildViewById(rootView, id);
      if (tvRtt == null) {
        break missingId;
      }

      id = R.id.tv_time_left;
      TextView tvTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      id = R.id.tv_top_tip;
      TextView tvTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTip == null) {
        break missingId;
      }

      id = R.id.tv_total_quality;
      TextView tvTotalQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalQuality == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.view_assistant_ad_guide_arrow_space;
      View viewAssistantAdGuideArrowSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewAssistantAdGuideArrowSpace == null) {
        break missingId;
      }

      id = R.id.view_assistant_ad_guide_close_space;
      View viewAssistantAdGuideCloseSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewAssistantAdGuideCloseSpace == null) {
        break missingId;
      }

      id = R.id.view_float_ad_guide_click;
      AdGuideClickView viewFloatAdGuideClick = ViewBindings.findChildViewById(rootView, id);
      if (viewFloatAdGuideClick == null) {
        break missingId;
      }

      id = R.id.view_phone_loading;
      PhoneLoadingView viewPhoneLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoneLoading == null) {
        break missingId;
      }

      id = R.id.view_touch_tracking;
      TouchTrackingView viewTouchTracking = ViewBindings.findChildViewById(rootView, id);
      if (viewTouchTracking == null) {
        break missingId;
      }

      // rootView reaches the instance twice: as the private root and, through clRoot, as a public
      // field.
      return new ActivityPhoneBinding((ConstraintLayout) rootView, cbAssistantAdGuide,
          clAssistantAdGuide, clAssistantAdGuideContent, clBadNetwork, clCenterTip, clRoot,
          cloudGaming, et, hmGaming, binding_includeAssistant, ivAssistantAdGuide,
          ivAssistantAdGuideArrow, ivAssistantAdGuideClose, ivBadNetworkTip, ivCenterTip, llQuality, llQualityUi1,
          llQualityUi2, rootLayout, tvAssistantAdGuideTitle, tvBadNetworkContent, tvBadNetworkTitle,
          tvCenterTip, tvDecode, tvGameFrom, tvLoss, tvReceive, tvRtt, tvTimeLeft, tvTopTip,
          tvTotalQuality, tvUid, viewAssistantAdGuideArrowSpace, viewAssistantAdGuideCloseSpace,
          viewFloatAdGuideClick, viewPhoneLoading, viewTouchTracking);
    }
    // Reached only by a break, with id still holding the failed lookup. getResourceName returns a
    // package:type/entry string, so a missing tv_rtt is reported as package:id/tv_rtt.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so neither inflate nor bind declares it, and callers of
    // either see it directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
