/*
 * Gives typed, final access to the views of the activity_login layout, so callers skip per-view ID
 * lookups. Both inflate overloads build the tree from that layout and pass its root to bind, and
 * callers holding an already inflated tree call bind directly. bind finds all twelve required
 * children, casts the root to ConstraintLayout and constructs the binding, or throws if any child
 * is absent. getRoot then returns that root unchanged for the life of the binding.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtario.cloudphone.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; typed as ConstraintLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * None of the public view fields can be null: bind throws before the constructor runs if any
   * lookup fails, so callers need no null checks.
   */
  @NonNull
  public final Button btnTestLogin;

  @NonNull
  public final CardView clLogin;

  @NonNull
  public final CardView clLoginFacebook;

  @NonNull
  public final ConstraintLayout clSelectServer;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivGoogle;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginFacebook;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvSelectServer;

  @NonNull
  public final TextView tvTermsConditions;

  /**
   * Private so every instance comes from bind, after all twelve lookups have succeeded.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnTestLogin,
      @NonNull CardView clLogin, @NonNull CardView clLoginFacebook,
      @NonNull ConstraintLayout clSelectServer, @NonNull ImageView ivFacebook,
      @NonNull ImageView ivGoogle, @NonNull ImageView ivLogo, @NonNull TextView tvLogin,
      @NonNull TextView tvLoginFacebook, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvSelectServer, @NonNull TextView tvTermsConditions) {
    this.rootView = rootView;
    this.btnTestLogin = btnTestLogin;
    this.clLogin = clLogin;
    this.clLoginFacebook = clLoginFacebook;
    this.clSelectServer = clSelectServer;
    this.ivFacebook = ivFacebook;
    this.ivGoogle = ivGoogle;
    this.ivLogo = ivLogo;
    this.tvLogin = tvLogin;
    this.tvLoginFacebook = tvLoginFacebook;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvSelectServer = tvSelectServer;
    this.tvTermsConditions = tvTermsConditions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, when given, only supplies layout
    // parameters, and any attachment is done separately below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID that failed.
    // For example, if btn_test_login and cl_login are found but cl_login_facebook is not, id
    // equals R.id.cl_login_facebook at the break, and later IDs are never looked up.
    missingId: {
      id = R.id.btn_test_login;
      Button btnTestLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnTestLogin == null) {
        break missingId;
      }

      id = R.id.cl_login;
      CardView clLogin = ViewBindings.findChildViewById(rootView, id);
      if (clLogin == null) {
        break missingId;
      }

      id = R.id.cl_login_facebook;
      CardView clLoginFacebook = ViewBindings.findChildViewById(rootView, id);
      if (clLoginFacebook == null) {
        break missingId;
      }

      id = R.id.cl_select_server;
      ConstraintLayout clSelectServer = ViewBindings.findChildViewById(rootView, id);
      if (clSelectServer == null) {
        break missingId;
      }

      id = R.id.iv_facebook;
      ImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.iv_google;
      ImageView ivGoogle = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogle == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_facebook;
      TextView tvLoginFacebook = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginFacebook == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_select_server;
      TextView tvSelectServer = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectServer == null) {
        break missingId;
      }

      id = R.id.tv_terms_conditions;
      TextView tvTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsConditions == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; a child found under an ID
      // but of another view type likewise fails when assigned from the generic lookup.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnTestLogin, clLogin,
          clLoginFacebook, clSelectServer, ivFacebook, ivGoogle, ivLogo, tvLogin, tvLoginFacebook,
          tvPrivacyPolicy, tvSelectServer, tvTermsConditions);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name, so the exception message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
