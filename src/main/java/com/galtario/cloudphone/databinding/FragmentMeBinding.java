/*
 * Binds the views of the fragment_me layout to typed, final fields so callers reach each child
 * without repeated id lookups. Control enters through one of the two inflate overloads, which
 * inflate the layout and hand the root to bind, or directly through bind when the view tree
 * already exists. bind looks up every required child under the root in a fixed order and calls the
 * private constructor only when all are found; the first absent one ends the search with a
 * NullPointerException naming its resource id. The product item section is held as a nested
 * binding object rather than a plain view. Once built, an instance has no mutable state, since
 * every field is final.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtario.cloudphone.R;

/**
 * Each public field is a direct reference to one child view, set once in the constructor and never
 * null after bind returns, because bind throws before constructing if any lookup fails.
 */
@SuppressWarnings("unused")
public final class FragmentMeBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; it is the object passed to bind, cast to
   * ConstraintLayout, so the layout's top element must be of that type or the cast in bind fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardFaceBook;

  @NonNull
  public final ImageView cardReddit;

  @NonNull
  public final ImageView cardTiktok;

  /**
   * These ConstraintLayout fields are section containers, but bind searches every other view from
   * the root, not from inside a container, so moving a child between sections needs no change
   * here.
   */
  @NonNull
  public final ConstraintLayout clEarnFreeTime;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clInGameAssistant;

  @NonNull
  public final ConstraintLayout clInGameMicrophone;

  @NonNull
  public final ConstraintLayout clInviteFriends;

  @NonNull
  public final ConstraintLayout clProductView;

  /**
   * Unlike the other fields this is a binding, not a view: bind finds the included layout's root
   * by the include's id and wraps it, so that layout's children are reached as includeProductItem
   * followed by its own fields.
   */
  @NonNull
  public final ItemLayoutProductHolderBinding includeProductItem;

  @NonNull
  public final ImageView ivAvatarBorder;

  @NonNull
  public final ImageView ivCopyUid;

  @NonNull
  public final ImageView ivDiscord;

  @NonNull
  public final ImageView ivEarnFreeTimeGift;

  @NonNull
  public final ImageView ivInGameAssistantQuestion;

  @NonNull
  public final ImageView ivInGameMicrophoneBeta;

  @NonNull
  public final ImageView ivInGameMicrophoneQuestion;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivSubscribed;

  @NonNull
  public final ImageView ivTimeLeftQuestion;

  /**
   * The four radio buttons and the three groups after them are bound as separate fields; the shown
   * code records no link between a button and a group.
   */
  @NonNull
  public final RadioButton rbInGameAssistantSwitchOff;

  @NonNull
  public final RadioButton rbInGameAssistantSwitchOn;

  @NonNull
  public final RadioButton rbInGameMicrophoneOff;

  @NonNull
  public final RadioButton rbInGameMicrophoneOn;

  @NonNull
  public final RadioGroup rgInGameAssistant;

  @NonNull
  public final RadioGroup rgInGameMicrophone;

  @NonNull
  public final RadioGroup rgResolution;

  /**
   * Both RecyclerViews are bound bare: no adapter or layout manager is set in this class, so a
   * caller must attach them before any items show.
   */
  @NonNull
  public final RecyclerView rvActivity;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvDiscordSupport;

  @NonNull
  public final TextView tvEarnFreeTime;

  @NonNull
  public final TextView tvInGameAssistant;

  @NonNull
  public final TextView tvInGameMicrophone;

  @NonNull
  public final TextView tvPurchaseTip;

  @NonNull
  public final TextView tvStreamQuality;

  @NonNull
  public final TextView tvTimeLeft;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvUserName;

  /**
   * These fields are typed only as View because bind requests them as View, so subtype methods
   * need a cast.
   */
  @NonNull
  public final View viewDiscord;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewDivider3;

  @NonNull
  public final View viewDivider4;

  @NonNull
  public final View viewDivider6;

  @NonNull
  public final View viewDividerActivityArea;

  @NonNull
  public final View viewHeaderDivider;

  /**
   * Private, so the only way to obtain an instance is bind, or the inflate overloads that call it;
   * that ties the non-null promise of every field to the checks in bind. Arguments are stored as
   * given, with no validation here.
   */
  private FragmentMeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cardFaceBook,
      @NonNull ImageView cardReddit, @NonNull ImageView cardTiktok,
      @NonNull ConstraintLayout clEarnFreeTime, @NonNull ConstraintLayout clHeader,
      @NonNull ConstraintLayout clInGameAssistant, @NonNull ConstraintLayout clInGameMicrophone,
      @NonNull ConstraintLayout clInviteFriends, @NonNull ConstraintLayout clProductView,
      @NonNull ItemLayoutProductHolderBinding includeProductItem,
      @NonNull ImageView ivAvatarBorder, @NonNull ImageView ivCopyUid, @NonNull ImageView ivDiscord,
      @NonNull ImageView ivEarnFreeTimeGift, @NonNull ImageView ivInGameAssistantQuestion,
      @NonNull ImageView ivInGameMicrophoneBeta, @NonNull ImageView ivInGameMicrophoneQuestion,
      @NonNull ImageView ivLogo, @NonNull ImageView ivSettings, @NonNull ImageView ivSubscribed,
      @NonNull ImageView ivTimeLeftQuestion, @NonNull RadioButton rbInGameAssistantSwitchOff,
      @NonNull RadioButton rbInGameAssistantSwitchOn, @NonNull RadioButton rbInGameMicrophoneOff,
      @NonNull RadioButton rbInGameMicrophoneOn, @NonNull RadioGroup rgInGameAssistant,
      @NonNull RadioGroup rgInGameMicrophone, @NonNull RadioGroup rgResolution,
      @NonNull RecyclerView rvActivity, @NonNull RecyclerView rvProduct,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvContactUs,
      @NonNull TextView tvDiscordSupport, @NonNull TextView tvEarnFreeTime,
      @NonNull TextView tvInGameAssistant, @NonNull TextView tvInGameMicrophone,
      @NonNull TextView tvPurchaseTip, @NonNull TextView tvStreamQuality,
      @NonNull TextView tvTimeLeft, @NonNull TextView tvUid, @NonNull TextView tvUserName,
      @NonNull View viewDiscord, @NonNull View viewDivider, @NonNull View viewDivider3,
      @NonNull View viewDivider4, @NonNull View viewDivider6, @NonNull View viewDividerActivityArea,
      @NonNull View viewHeaderDivider) {
    // Plain field stores; since every field is final these are the only writes, and their order
    // has no effect.
    this.rootView = rootView;
    this.cardFaceBook = cardFaceBook;
    this.cardReddit = cardReddit;
    this.cardTiktok = cardTiktok;
    this.clEarnFreeTime = clEarnFreeTime;
    this.clHeader = clHeader;
    this.clInGameAssistant = clInGameAssistant;
    this.clInGameMicrophone = clInGameMicrophone;
    this.clInviteFriends = clInviteFriends;
    this.clProductView = clProductView;
    this.includeProductItem = includeProductItem;
    this.ivAvatarBorder = ivAvatarBorder;
    this.ivCopyUid = ivCopyUid;
    this.ivDiscord = ivDiscord;
    this.ivEarnFreeTimeGift = ivEarnFreeTimeGift;
    this.ivInGameAssistantQuestion = ivInGameAssistantQuestion;
    this.ivInGameMicrophoneBeta = ivInGameMicrophoneBeta;
    this.ivInGameMicrophoneQuestion = ivInGameMicrophoneQuestion;
    this.ivLogo = ivLogo;
    this.ivSettings = ivSettings;
    this.ivSubscribed = ivSubscribed;
    this.ivTimeLeftQuestion = ivTimeLeftQuestion;
    this.rbInGameAssistantSwitchOff = rbInGameAssistantSwitchOff;
    this.rbInGameAssistantSwitchOn = rbInGameAssistantSwitchOn;
    this.rbInGameMicrophoneOff = rbInGameMicrophoneOff;
    this.rbInGameMicrophoneOn = rbInGameMicrophoneOn;
    this.rgInGameAssistant = rgInGameAssistant;
    this.rgInGameMicrophone = rgInGameMicrophone;
    this.rgResolution = rgResolution;
    this.rvActivity = rvActivity;
    this.rvProduct = rvProduct;
    this.scrollView = scrollView;
    this.tvContactUs = tvContactUs;
    this.tvDiscordSupport = tvDiscordSupport;
    this.tvEarnFreeTime = tvEarnFreeTime;
    this.tvInGameAssistant = tvInGameAssistant;
    this.tvInGameMicrophone = tvInGameMicrophone;
    this.tvPurchaseTip = tvPurchaseTip;
    this.tvStreamQuality = tvStreamQuality;
    this.tvTimeLeft = tvTimeLeft;
    this.tvUid = tvUid;
    this.tvUserName = tvUserName;
    this.viewDiscord = viewDiscord;
    this.viewDivider = viewDivider;
    this.viewDivider3 = viewDivider3;
    this.viewDivider4 = viewDivider4;
    this.viewDivider6 = viewDivider6;
    this.viewDividerActivityArea = viewDividerActivityArea;
    this.viewHeaderDivider = viewHeaderDivider;
  }

  /**
   * Returns the object passed to bind, typed as ConstraintLayout; it is the top of the tree every
   * field lives in.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflater has no container to derive layout parameters from and the
   * root's layout_ attributes are ignored until the view is added somewhere that assigns new ones.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, which keeps the null parent from ever reaching addView.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the view is added to it with
   * addView; passing true with a null parent fails at that call.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when attaching is requested: with a non-null parent
    // the inflater still builds layout parameters from it, and it returns the inflated root rather
    // than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    // addView keeps the layout parameters set during inflation, so the root keeps its declared
    // width, height and margins inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing, the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Also accepts a tree built elsewhere; rootView must be the fragment_me root, since every id is
   * searched beneath it and the root is cast to ConstraintLayout.
   */
  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup one shared exit: a break skips the return at the
    // end of the block and lands on the exception code after it, while success leaves the method
    // from inside the block.
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so when several views are absent
      // only the earliest is reported; for example, if both card_reddit and tv_uid were missing,
      // the message names card_reddit.
      id = R.id.card_face_book;
      // The result comes back as the declared local type through a generic return; a view with
      // this id but a different class passes the null check and fails at this assignment with a
      // ClassCastException.
      ImageView cardFaceBook = ViewBindings.findChildViewById(rootView, id);
      if (cardFaceBook == null) {
        break missingId;
      }

      id = R.id.card_reddit;
      ImageView cardReddit = ViewBindings.findChildViewById(rootView, id);
      if (cardReddit == null) {
        break missingId;
      }

      id = R.id.card_tiktok;
      ImageView cardTiktok = ViewBindings.findChildViewById(rootView, id);
      if (cardTiktok == null) {
        break missingId;
      }

      id = R.id.cl_earn_free_time;
      ConstraintLayout clEarnFreeTime = ViewBindings.findChildViewById(rootView, id);
      if (clEarnFreeTime == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.cl_in_game_assistant;
      ConstraintLayout clInGameAssistant = ViewBindings.findChildViewById(rootView, id);
      if (clInGameAssistant == null) {
        break missingId;
      }

      id = R.id.cl_in_game_microphone;
      ConstraintLayout clInGameMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (clInGameMicrophone == null) {
        break missingId;
      }

      id = R.id.cl_invite_friends;
      ConstraintLayout clInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (clInviteFriends == null) {
        break missingId;
      }

      id = R.id.cl_product_view;
      ConstraintLayout clProductView = ViewBindings.findChildViewById(rootView, id);
      if (clProductView == null) {
        break missingId;
      }

      id = R.id.include_product_item;
      // The include is found as a plain View first, so the null check happens with this id before
      // the nested binding is created from it.
      View includeProductItem = ViewBindings.findChildViewById(rootView, id);
      if (includeProductItem == null) {
        break missingId;
      }
      // The nested binding is created from the included root before the remaining lookups run; the
      // field keeps that binding object, and the plain include view is not stored separately.
      ItemLayoutProductHolderBinding binding_includeProductItem = ItemLayoutProductHolderBinding.bind(includeProductItem);

      id = R.id.iv_avatar_border;
      ImageView ivAvatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBorder == null) {
        break missingId;
      }

      id = R.id.iv_copy_uid;
      ImageView ivCopyUid = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyUid == null) {
        break missingId;
      }

      id = R.id.iv_discord;
      ImageView ivDiscord = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscord == null) {
        break missingId;
      }

      id = R.id.iv_earn_free_time_gift;
      ImageView ivEarnFreeTimeGift = ViewBindings.findChildViewById(rootView, id);
      if (ivEarnFreeTimeGift == null) {
        break missingId;
      }

      id = R.id.iv_in_game_assistant_question;
      ImageView ivInGameAssistantQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivInGameAssistantQuestion == null) {
        break missingId;
      }

      id = R.id.iv_in_game_microphone_beta;
      ImageView ivInGameMicrophoneBeta = ViewBindings.findChildViewById(rootView, id);
      if (ivInGameMicrophoneBeta == null) {
        break missingId;
      }

      id = R.id.iv_in_game_microphone_question;
      ImageView ivInGameMicrophoneQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivInGameMicrophoneQuestion == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.iv_subscribed;
      ImageView ivSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribed == null) {
        break missingId;
      }

      id = R.id.iv_time_left_question;
      ImageView ivTimeLeftQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeLeftQuestion == null) {
        break missingId;
      }

      id = R.id.rb_in_game_assistant_switch_off;
      RadioButton rbInGameAssistantSwitchOff = ViewBindings.findChildViewById(rootView, id);
      if (rbInGameAssistantSwitchOff == null) {
        break missingId;
      }

      id = R.id.rb_in_game_assistant_switch_on;
      RadioButton rbInGameAssistantSwitchOn = ViewBindings.findChildViewById(rootView, id);
      if (rbInGameAssistantSwitchOn == null) {
        break missingId;
      }

      id = R.id.rb_in_game_microphone_off;
      RadioButton rbInGameMicrophoneOff = ViewBindings.findChildViewById(rootView, id);
      if (rbInGameMicrophoneOff == null) {
        break missingId;
      }

      id = R.id.rb_in_game_microphone_on;
      RadioButton rbInGameMicrophoneOn = ViewBindings.findChildViewById(rootView, id);
      if (rbInGameMicrophoneOn == null) {
        break missingId;
      }

      id = R.id.rg_in_game_assistant;
      RadioGroup rgInGameAssistant = ViewBindings.findChildViewById(rootView, id);
      if (rgInGameAssistant == null) {
        break missingId;
      }

      id = R.id.rg_in_game_microphone;
      RadioGroup rgInGameMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (rgInGameMicrophone == null) {
        break missingId;
      }

      id = R.id.rg_resolution;
      RadioGroup rgResolution = ViewBindings.findChildViewById(rootView, id);
      if (rgResolution == null) {
        break missingId;
      }

      id = R.id.rv_activity;
      RecyclerView rvActivity = ViewBindings.findChildViewById(rootView, id);
      if (rvActivity == null) {
        break missingId;
      }

      id = R.id.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      // This resource id is written R.id.scrollView, in camel case unlike the underscored ids
      // elsewhere; renaming it in the layout means changing this reference to match.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_contact_us;
      TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tv_discord_support;
      TextView tvDiscordSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscordSupport == null) {
        break missingId;
      }

      id = R.id.tv_earn_free_time;
      TextView tvEarnFreeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnFreeTime == null) {
        break missingId;
      }

      id = R.id.tv_in_game_assistant;
      TextView tvInGameAssistant = ViewBindings.findChildViewById(rootView, id);
      if (tvInGameAssistant == null) {
        break missingId;
      }

      id = R.id.tv_in_game_microphone;
      TextView tvInGameMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (tvInGameMicrophone == null) {
        break missingId;
      }

      id = R.id.tv_purchase_tip;
      TextView tvPurchaseTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseTip == null) {
        break missingId;
      }

      id = R.id.tv_stream_quality;
      TextView tvStreamQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvStreamQuality == null) {
        break missingId;
      }

      id = R.id.tv_time_left;
      TextView tvTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view_discord;
      View viewDiscord = ViewBindings.findChildViewById(rootView, id);
      if (viewDiscord == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The numbered divider ids skip values (3, 4, 6); each is looked up by its own id, and the
      // numbers imply no ordering in this code.
      id = R.id.view_divider_3;
      View viewDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider3 == null) {
        break missingId;
      }

      id = R.id.view_divider_4;
      View viewDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider4 == null) {
        break missingId;
      }

      id = R.id.view_divider_6;
      View viewDivider6 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider6 == null) {
        break missingId;
      }

      id = R.id.view_divider_activity_area;
      View viewDividerActivityArea = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerActivityArea == null) {
        break missingId;
      }

      id = R.id.view_header_divider;
      // Last lookup: passing this check means every required child was found, so execution reaches
      // the constructor call with all locals non-null.
      View viewHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderDivider == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed, so a root of the wrong type fails here
      // with ClassCastException rather than with the missing-view message. Arguments follow the
      // constructor's parameter order exactly; since many share a type, swapping two of the same
      // type would compile and bind the wrong views to those fields.
      return new FragmentMeBinding((ConstraintLayout) rootView, cardFaceBook, cardReddit,
          cardTiktok, clEarnFreeTime, clHeader, clInGameAssistant, clInGameMicrophone,
          clInviteFriends, clProductView, binding_includeProductItem, ivAvatarBorder, ivCopyUid,
          ivDiscord, ivEarnFreeTimeGift, ivInGameAssistantQuestion, ivInGameMicrophoneBeta,
          ivInGameMicrophoneQuestion, ivLogo, ivSettings, ivSubscribed, ivTimeLeftQuestion,
          rbInGameAssistantSwitchOff, rbInGameAssistantSwitchOn, rbInGameMicrophoneOff,
          rbInGameMicrophoneOn, rgInGameAssistant, rgInGameMicrophone, rgResolution, rvActivity,
          rvProduct, scrollView, tvContactUs, tvDiscordSupport, tvEarnFreeTime, tvInGameAssistant,
          tvInGameMicrophone, tvPurchaseTip, tvStreamQuality, tvTimeLeft, tvUid, tvUserName,
          viewDiscord, viewDivider, viewDivider3, viewDivider4, viewDivider6,
          viewDividerActivityArea, viewHeaderDivider);
    }
    // The id is turned into its full resource name for the message. For example, a missing tv_uid
    // would read "Missing required view with ID: com.galtario.cloudphone:id/tv_uid". This line is
    // only reached through a break, so id always names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return type honest; a layout that
    // lacks a required id is a programming error, and callers get no partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
