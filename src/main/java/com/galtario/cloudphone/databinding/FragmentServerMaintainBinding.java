/*
 * Binds the server maintenance screen layout to typed views. inflate builds
 * R.layout.fragment_server_maintain and passes the root to bind, which resolves the child views
 * and builds the binding through the private constructor. Four children are found by id. clRoot is
 * not looked up but is the root itself cast to ConstraintLayout, so clRoot and getRoot() return
 * the same object. A missing child stops bind with an exception naming that id.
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

import com.galtario.cloudphone.R;

public final class FragmentServerMaintainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    /**
     * Holds the same ConstraintLayout as rootView, since bind assigns both from its root argument.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewHorizontalLine;

    private FragmentServerMaintainBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContent,
            @NonNull ConstraintLayout clRoot,
            @NonNull TextView tvContent,
            @NonNull TextView tvTitle,
            @NonNull View viewHorizontalLine
    ) {
        this.rootView = rootView;

        this.clContent = clContent;
        this.clRoot = clRoot;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.viewHorizontalLine = viewHorizontalLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentServerMaintainBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // No parent is given, so the root is neither attached nor given LayoutParams from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentServerMaintainBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false, so parent only supplies LayoutParams. The addView below does the
        // attaching, and it needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_server_maintain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentServerMaintainBinding bind(
            @NonNull View rootView
    ) {

        // Tracks the id of the lookup in progress, so the failure path reports the first view that
        // was not found.
        int id;
        missingId: {
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            // There is no lookup or null check for this field; it can fail only with a
            // ClassCastException, when the root is not a ConstraintLayout.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_horizontal_line;
            View viewHorizontalLine = ViewBindings.findChildViewById(rootView, id);
            if (viewHorizontalLine == null) {
                break missingId;
            }

            // The root reaches the constructor twice: once as rootView and once as clRoot through
            // the cast above.
            return new FragmentServerMaintainBinding((ConstraintLayout) rootView, clContent, clRoot, tvContent,
                    tvTitle, viewHorizontalLine);
        }
        // Reached only by a break. For example, a layout without tv_title yields a message ending
        // in the resource name of tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
