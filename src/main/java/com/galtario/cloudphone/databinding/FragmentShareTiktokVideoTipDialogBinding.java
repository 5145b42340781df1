/*
 * Holds typed references to the five child views of
 * R.layout.fragment_share_tiktok_video_tip_dialog plus its ConstraintLayout root. The inflate
 * overloads create the tree and delegate to bind. bind finds each child by id in a fixed order and
 * calls the private constructor only after every lookup has returned a view, so an instance never
 * exists with a missing view. getRoot exposes the root as a ConstraintLayout.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtario.cloudphone.R;

public final class FragmentShareTiktokVideoTipDialogBinding implements ViewBinding {
    /**
     * Private root, returned by getRoot and otherwise not exposed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flViewVideo;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivTiktok;

    @NonNull
    public final TextView tvShareTiktokVideoTip;

    @NonNull
    public final TextView tvShareTiktokVideoTitle;

    private FragmentShareTiktokVideoTipDialogBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flViewVideo,
            @NonNull ImageView ivClose, @NonNull ImageView ivTiktok, @NonNull TextView tvShareTiktokVideoTip,
            @NonNull TextView tvShareTiktokVideoTitle) {
        this.rootView = rootView;
        this.flViewVideo = flViewVideo;
        this.ivClose = ivClose;
        this.ivTiktok = ivTiktok;
        this.tvShareTiktokVideoTip = tvShareTiktokVideoTip;
        this.tvShareTiktokVideoTitle = tvShareTiktokVideoTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShareTiktokVideoTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Single-argument form for callers without a container; it inflates with no parent and
        // never attaches.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShareTiktokVideoTipDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that attaching stays under the attachToParent flag. parent is
        // still passed to supply LayoutParams, and it must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_share_tiktok_video_tip_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShareTiktokVideoTipDialogBinding bind(@NonNull View rootView) {

        // Updated before every lookup, so after a break it names the view that was not found.
        int id;
        // Leaving this block by break skips the constructor call and goes straight to the
        // exception below.
        missingId: {
            id = R.id.fl_view_video;
            // The generic lookup result is cast on assignment; if the layout gave fl_view_video to
            // a view that is not a FrameLayout, a ClassCastException is thrown here instead of a
            // null result.
            FrameLayout flViewVideo = ViewBindings.findChildViewById(rootView, id);
            if (flViewVideo == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_tiktok;
            ImageView ivTiktok = ViewBindings.findChildViewById(rootView, id);
            if (ivTiktok == null) {
                break missingId;
            }

            id = R.id.tv_share_tiktok_video_tip;
            TextView tvShareTiktokVideoTip = ViewBindings.findChildViewById(rootView, id);
            if (tvShareTiktokVideoTip == null) {
                break missingId;
            }

            id = R.id.tv_share_tiktok_video_title;
            TextView tvShareTiktokVideoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvShareTiktokVideoTitle == null) {
                break missingId;
            }

            // Reached only when all five lookups are non-null; the root cast fails with
            // ClassCastException if bind was handed some other view type.
            return new FragmentShareTiktokVideoTipDialogBinding((ConstraintLayout) rootView, flViewVideo, ivClose,
                    ivTiktok, tvShareTiktokVideoTip, tvShareTiktokVideoTitle);
        }
        // getResourceName maps the failing int id back to its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
