/*
 * Gives typed access to the views of the activity_wish_list layout. inflate builds the tree, bind
 * finds six required descendants by id, and the private constructor stores them with the root. A
 * binding is returned only when all six are found, so its public fields are never null. Otherwise
 * bind throws a NullPointerException naming the first missing id.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtario.cloudphone.R;

/**
 * 心愿单页面 - ViewBinding 绑定类
 */
public final class ActivityWishListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clGame;

    @NonNull
    public final EditText etGame;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvSubmitTip;

    @NonNull
    public final TextView tvTitle;

    /**
     * Called only by bind, after each of the six lookups has returned a view.
     */
    private ActivityWishListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clGame,
            @NonNull EditText etGame,
            @NonNull ImageView ivBack,
            @NonNull TextView tvSubmit,
            @NonNull TextView tvSubmitTip,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clGame = clGame;
        this.etGame = etGame;
        this.ivBack = ivBack;
        this.tvSubmit = tvSubmit;
        this.tvSubmitTip = tvSubmitTip;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root is left detached and its XML layout parameters are
     * not applied.
     */
    @NonNull
    public static ActivityWishListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWishListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root here; attaching happens on the next lines, so the
        // returned view is the layout root and not parent.
        View root = inflater.inflate(R.layout.activity_wish_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWishListBinding bind(@NonNull View rootView) {
        // Looks up each required child view; leaves the block at the first one missing
        int id;
        // Each lookup assigns id before searching, so after a break id still holds the id that
        // failed. The lookup order therefore decides which name appears in the error when more
        // than one view is absent.
        missingId: {
            id = R.id.cl_game;
            ConstraintLayout clGame = ViewBindings.findChildViewById(rootView, id);
            if (clGame == null) {
                break missingId;
            }

            id = R.id.et_game;
            EditText etGame = ViewBindings.findChildViewById(rootView, id);
            if (etGame == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tv_submit_tip;
            TextView tvSubmitTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmitTip == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout fails with ClassCastException if the layout's
            // root is of another type.
            return new ActivityWishListBinding((ConstraintLayout) rootView, clGame, etGame,
                    ivBack, tvSubmit, tvSubmitTip, tvTitle);
        }
        // getResourceName turns the int id into a readable name such as package:id/et_game, so the
        // message names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
