/*
 * Binds the fragment_album layout: inflate creates the view tree, and bind finds the list rv_album
 * and the text view tv_empty_tip below the root, storing both with the root in a new instance.
 * bind throws a NullPointerException carrying the missing id's resource name if either view is
 * absent, so a returned binding always has both fields set.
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
 * 相册 Fragment - ViewBinding 绑定类
 */
public final class FragmentAlbumBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvAlbum;

    @NonNull
    public final TextView tvEmptyTip;

    private FragmentAlbumBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvAlbum, @NonNull TextView tvEmptyTip) {
        this.rootView = rootView;
        this.rvAlbum = rvAlbum;
        this.tvEmptyTip = tvEmptyTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent lets the inflater give the root layout parameters from that parent, while
     * still leaving it detached until the optional addView below.
     */
    @NonNull
    public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAlbumBinding bind(@NonNull View rootView) {
        // Looks up each required child view; leaves the block at the first one missing
        int id;
        // Lookups run in field order, and a break leaves id on the failed one; for example, id is
        // rv_album when neither view exists.
        missingId: {
            id = R.id.rv_album;
            RecyclerView rvAlbum = ViewBindings.findChildViewById(rootView, id);
            if (rvAlbum == null) {
                break missingId;
            }

            id = R.id.tv_empty_tip;
            TextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyTip == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, and any other root type makes this throw
            // ClassCastException.
            return new FragmentAlbumBinding((ConstraintLayout) rootView, rvAlbum, tvEmptyTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
