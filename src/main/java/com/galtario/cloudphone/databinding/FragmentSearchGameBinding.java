/*
 * Binds the search-game screen layout to typed view references. Either inflate overload builds the
 * tree from R.layout.fragment_search_game and hands its root to bind. bind looks up eight required
 * child views by id and passes them, with the root, to the private constructor. Every field is
 * final and set once, so an instance either holds every view or is never created. Callers that
 * already hold an inflated root can call bind directly instead of inflating.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtario.cloudphone.R;

public final class FragmentSearchGameBinding implements ViewBinding {
    /**
     * Root of the tree, kept private and reached only through getRoot, which satisfies the
     * ViewBinding contract with the narrower ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clEmptyView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivEmptyView;

    @NonNull
    public final RecyclerView rvSearchGame;

    @NonNull
    public final EditText searchView;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final View viewDivider;

    private FragmentSearchGameBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clEmptyView,
            @NonNull ImageView ivBack,
            @NonNull ImageView ivClose,
            @NonNull ImageView ivEmptyView,
            @NonNull RecyclerView rvSearchGame,
            @NonNull EditText searchView,
            @NonNull TextView tvEmpty,
            @NonNull View viewDivider
    ) {
        this.rootView = rootView;

        this.clEmptyView = clEmptyView;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.ivEmptyView = ivEmptyView;
        this.rvSearchGame = rvSearchGame;
        this.searchView = searchView;
        this.tvEmpty = tvEmpty;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchGameBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // With a null parent the inflater has no container to build LayoutParams from, so layout_
        // attributes on the root element take effect only once the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchGameBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is always false here, so parent only supplies LayoutParams and attaching is
        // done separately below. When attachToParent is true, parent must be non-null because
        // addView is called on it.
        View root = inflater.inflate(R.layout.fragment_search_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchGameBinding bind(
            @NonNull View rootView
    ) {


        // Set before each lookup, so when a lookup fails it still holds the id that failed and the
        // code after the labeled block can name that view.
        int id;
        // A break skips the return and falls through to the exception. The checks run in a fixed
        // order, so if both iv_back and tv_empty were absent, the message would name iv_back, the
        // one checked first.
        missingId: {
            id = R.id.cl_empty_view;
            // The lookup's generic return type is cast at this assignment, so a layout that gives
            // this id to a view that is not a ConstraintLayout fails here with a
            // ClassCastException.
            ConstraintLayout clEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (clEmptyView == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_empty_view;
            ImageView ivEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (ivEmptyView == null) {
                break missingId;
            }

            id = R.id.rv_search_game;
            RecyclerView rvSearchGame = ViewBindings.findChildViewById(rootView, id);
            if (rvSearchGame == null) {
                break missingId;
            }

            id = R.id.search_view;
            EditText searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // Runs only after all eight lookups succeed; the cast throws ClassCastException if the
            // root given to bind is not a ConstraintLayout.
            return new FragmentSearchGameBinding((ConstraintLayout) rootView, clEmptyView, ivBack, ivClose,
                    ivEmptyView, rvSearchGame, searchView, tvEmpty, viewDivider);
        }
        // getResourceName turns the int id into its package:type/entry form, so the message shows
        // a readable name rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
