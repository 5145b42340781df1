/*
 * Binds R.layout.item_album to typed views. The inflate overloads create the tree and hand the
 * root to bind. bind looks up the nested list rvVideos, the two text views and the divider in that
 * order, and builds the binding through the private constructor only when all four are present.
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

/**
 * Every public field is final and non-null once constructed, because instances come only from
 * bind.
 */
public final class ItemAlbumBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvVideos;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvMonth;

    @NonNull
    public final View viewDivider;

    private ItemAlbumBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvVideos,
            @NonNull TextView tvDay,
            @NonNull TextView tvMonth,
            @NonNull View viewDivider
    ) {
        this.rootView = rootView;

        this.rvVideos = rvVideos;
        this.tvDay = tvDay;
        this.tvMonth = tvMonth;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAlbumBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // Uses no parent, so the root is not attached and gets no LayoutParams from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAlbumBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent only supplies LayoutParams here because attachToRoot is false. addView attaches
        // the root separately and needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAlbumBinding bind(
            @NonNull View rootView
    ) {

        // Set before each lookup, so after a failed one it still holds the missing id.
        int id;
        // Any null lookup breaks out, skipping the constructor. With tv_day and view_divider both
        // absent, the message names tv_day because it is checked first.
        missingId: {
            id = R.id.rv_videos;
            RecyclerView rvVideos = ViewBindings.findChildViewById(rootView, id);
            if (rvVideos == null) {
                break missingId;
            }

            id = R.id.tv_day;
            TextView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tv_month;
            TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvMonth == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if bind received a view other than a
            // ConstraintLayout.
            return new ItemAlbumBinding((ConstraintLayout) rootView, rvVideos, tvDay, tvMonth, viewDivider);
        }
        // getResourceName converts the int id into a readable package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
