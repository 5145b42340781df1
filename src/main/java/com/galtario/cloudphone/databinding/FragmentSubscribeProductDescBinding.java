/*
 * Binds R.layout.fragment_subscribe_product_desc to typed views. inflate builds the tree and
 * passes its root to bind. bind finds six children by id, takes clRoot directly from the root, and
 * then calls the private constructor. clRoot and getRoot() therefore refer to the same
 * ConstraintLayout. The list view rvDesc is bound here only as a reference, and nothing in this
 * class sets an adapter or layout manager on it. A missing child makes bind throw with the id's
 * resource name, so an instance always has every field filled.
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

public final class FragmentSubscribeProductDescBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    /**
     * Same object as rootView; both come from the argument to bind.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    /**
     * Bound without an adapter or layout manager; whoever uses the binding must set those before
     * the list shows anything.
     */
    @NonNull
    public final RecyclerView rvDesc;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSingle;

    @NonNull
    public final TextView tvTimeLeft;

    @NonNull
    public final View viewHorizontalLine;

    private FragmentSubscribeProductDescBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContent,
            @NonNull ConstraintLayout clRoot,
            @NonNull RecyclerView rvDesc,
            @NonNull TextView tvDesc,
            @NonNull TextView tvName,
            @NonNull TextView tvSingle,
            @NonNull TextView tvTimeLeft,
            @NonNull View viewHorizontalLine
    ) {
        this.rootView = rootView;

        this.clContent = clContent;
        this.clRoot = clRoot;
        this.rvDesc = rvDesc;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvSingle = tvSingle;
        this.tvTimeLeft = tvTimeLeft;
        this.viewHorizontalLine = viewHorizontalLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSubscribeProductDescBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // Delegates with a null parent and no attach, leaving the root without container
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubscribeProductDescBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToRoot false lets parent provide LayoutParams without adding the
        // view; the addView below attaches it and needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_subscribe_product_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSubscribeProductDescBinding bind(
            @NonNull View rootView
    ) {

        // Holds the id of the current lookup, so a failure names the first missing view in check
        // order.
        int id;
        // Each lookup breaks out of this block on null; falling out of it always leads to the
        // exception below.
        missingId: {
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            // Not a lookup: the root itself is reused, so there is nothing to null-check, and the
            // cast throws ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.rv_desc;
            // Cast to RecyclerView at this assignment; a view of another class under rv_desc would
            // throw ClassCastException rather than return null.
            RecyclerView rvDesc = ViewBindings.findChildViewById(rootView, id);
            if (rvDesc == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_single;
            TextView tvSingle = ViewBindings.findChildViewById(rootView, id);
            if (tvSingle == null) {
                break missingId;
            }

            id = R.id.tv_time_left;
            TextView tvTimeLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeLeft == null) {
                break missingId;
            }

            id = R.id.view_horizontal_line;
            View viewHorizontalLine = ViewBindings.findChildViewById(rootView, id);
            if (viewHorizontalLine == null) {
                break missingId;
            }

            // Runs only when all six lookups succeed; the root appears both as rootView and as
            // clRoot.
            return new FragmentSubscribeProductDescBinding((ConstraintLayout) rootView, clContent, clRoot, rvDesc,
                    tvDesc, tvName, tvSingle, tvTimeLeft, viewHorizontalLine);
        }
        // For example, if tv_single and tv_time_left were both absent, id still holds tv_single,
        // the earlier check, and that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
