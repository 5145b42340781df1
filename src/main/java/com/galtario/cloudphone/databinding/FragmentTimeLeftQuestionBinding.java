/*
 * Binds R.layout.fragment_time_left_question to typed views. inflate creates the tree and passes
 * its root to bind. bind resolves four children by id in a fixed order, reuses the root as clRoot,
 * and only then calls the private constructor. Because the constructor runs after all lookups
 * succeed, every public field is non-null for the life of the instance.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtario.cloudphone.R;

public final class FragmentTimeLeftQuestionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    /**
     * Refers to the same ConstraintLayout as rootView, assigned from the root in bind.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final TextView tvSingle;

    @NonNull
    public final View viewVerticalLine;

    private FragmentTimeLeftQuestionBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContent,
            @NonNull ConstraintLayout clRoot,
            @NonNull RecyclerView rvContent,
            @NonNull TextView tvSingle,
            @NonNull View viewVerticalLine
    ) {
        this.rootView = rootView;

        this.clContent = clContent;
        this.clRoot = clRoot;
        this.rvContent = rvContent;
        this.tvSingle = tvSingle;
        this.viewVerticalLine = viewVerticalLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTimeLeftQuestionBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // Inflates with no parent and no attach, so the root carries no container LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTimeLeftQuestionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot stays false; attaching happens through addView only when attachToParent is
        // true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_time_left_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTimeLeftQuestionBinding bind(
            @NonNull View rootView
    ) {

        // Holds the id being resolved, so the failure path knows which view was missing.
        int id;
        missingId: {
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            // The root is cast rather than searched, so this step has no null case; a root of
            // another view type throws ClassCastException.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.rv_content;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.tv_single;
            TextView tvSingle = ViewBindings.findChildViewById(rootView, id);
            if (tvSingle == null) {
                break missingId;
            }

            id = R.id.view_vertical_line;
            View viewVerticalLine = ViewBindings.findChildViewById(rootView, id);
            if (viewVerticalLine == null) {
                break missingId;
            }

            // Reached only after all four lookups return views; the root fills both rootView and
            // clRoot.
            return new FragmentTimeLeftQuestionBinding((ConstraintLayout) rootView, clContent, clRoot, rvContent,
                    tvSingle, viewVerticalLine);
        }
        // Reached by break. getResourceName gives the package:type/entry name of the missing id,
        // for example that of view_vertical_line if only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
