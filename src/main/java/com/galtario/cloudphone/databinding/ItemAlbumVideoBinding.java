/*
 * Binds R.layout.item_album_video to three typed child views plus its ConstraintLayout root.
 * inflate creates the tree and calls bind. bind resolves the cover image, then the duration text,
 * then the name text, and constructs the binding only after all three are found. A missing view
 * ends bind with an exception naming its id instead of returning a partial binding.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtario.cloudphone.R;

public final class ItemAlbumVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvName;

    private ItemAlbumVideoBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView ivCover,
            @NonNull TextView tvDuration,
            @NonNull TextView tvName
    ) {
        this.rootView = rootView;

        this.ivCover = ivCover;
        this.tvDuration = tvDuration;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAlbumVideoBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // Delegates with a null parent and no attach, so the root gets no container LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAlbumVideoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false, so parent only provides LayoutParams; when attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_album_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAlbumVideoBinding bind(
            @NonNull View rootView
    ) {

        // Updated before each lookup, so it identifies the failed one after a break.
        int id;
        // A break out of this block skips the return and goes to the exception, so there is no
        // path that returns with a null field.
        missingId: {
            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Runs after all three lookups succeed; the cast fails with ClassCastException if the
            // root is not a ConstraintLayout.
            return new ItemAlbumVideoBinding((ConstraintLayout) rootView, ivCover, tvDuration, tvName);
        }
        // Turns the failing id into its package:type/entry name, for example that of tv_duration
        // if the cover exists but the duration text does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
