/*
 * Holds typed references to the views of the activity_user_see_content layout so callers avoid
 * repeated findViewById lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind finds thirteen required descendants by id and hands them, with the root, to the
 * private constructor. If any one of them is absent, bind throws instead of returning a partly
 * filled object, so every public field of a returned binding is non-null. The root must be a
 * ConstraintLayout, since bind casts it to that type.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtario.cloudphone.R;

/**
 * 用户看内容 页面 - ViewBinding 绑定类
 */
public final class ActivityUserSeeContentBinding implements ViewBinding {

    /**
     * Top view of the inflated layout; it is private and reached through getRoot, while the child
     * views below are the public fields.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRecommendSwitch;

    @NonNull
    public final ConstraintLayout clSensitiveSwitch;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RadioButton rbRecommendOff;

    @NonNull
    public final RadioButton rbRecommendOn;

    @NonNull
    public final RadioButton rbSensitiveOff;

    @NonNull
    public final RadioButton rbSensitiveOn;

    @NonNull
    public final RadioGroup rgRecommend;

    @NonNull
    public final RadioGroup rgSensitive;

    @NonNull
    public final TextView tvLocalKeyboardTip;

    @NonNull
    public final TextView tvRecommendTip;

    @NonNull
    public final TextView tvSensitiveTip;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only reached from bind after every lookup has succeeded, so no argument here is null.
     */
    private ActivityUserSeeContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRecommendSwitch,
            @NonNull ConstraintLayout clSensitiveSwitch,
            @NonNull ImageView ivBack,
            @NonNull RadioButton rbRecommendOff,
            @NonNull RadioButton rbRecommendOn,
            @NonNull RadioButton rbSensitiveOff,
            @NonNull RadioButton rbSensitiveOn,
            @NonNull RadioGroup rgRecommend,
            @NonNull RadioGroup rgSensitive,
            @NonNull TextView tvLocalKeyboardTip,
            @NonNull TextView tvRecommendTip,
            @NonNull TextView tvSensitiveTip,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clRecommendSwitch = clRecommendSwitch;
        this.clSensitiveSwitch = clSensitiveSwitch;
        this.ivBack = ivBack;
        this.rbRecommendOff = rbRecommendOff;
        this.rbRecommendOn = rbRecommendOn;
        this.rbSensitiveOff = rbSensitiveOff;
        this.rbSensitiveOn = rbSensitiveOn;
        this.rgRecommend = rgRecommend;
        this.rgSensitive = rgSensitive;
        this.tvLocalKeyboardTip = tvLocalKeyboardTip;
        this.tvRecommendTip = tvRecommendTip;
        this.tvSensitiveTip = tvSensitiveTip;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the view that bind received, narrowed to ConstraintLayout; callers add it to a
     * window or parent themselves.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Overload for a view tree with no parent: passing null means the inflater does not apply the
     * root's own layout parameters from the XML, and nothing is attached.
     */
    @NonNull
    public static ActivityUserSeeContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserSeeContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and adds the root by hand, so the inflater
        // returns the layout's own root rather than parent. A non-null parent still supplies
        // layout parameters for the root.
        View root = inflater.inflate(R.layout.activity_user_see_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the given tree against this layout's required ids in a fixed order. It returns a
     * binding, or throws a NullPointerException naming the first id not found.
     */
    @NonNull
    public static ActivityUserSeeContentBinding bind(@NonNull View rootView) {
        // Looks up each required child view; leaves the block at the first one missing
        int id;
        // id is declared outside the block so that after a break it still holds the id whose
        // lookup just failed, and that value feeds the error message below. The order of the
        // lookups decides which id is reported when several views are missing.
        missingId: {
            id = R.id.cl_recommend_switch;
            ConstraintLayout clRecommendSwitch = ViewBindings.findChildViewById(rootView, id);
            if (clRecommendSwitch == null) {
                break missingId;
            }

            id = R.id.cl_sensitive_switch;
            ConstraintLayout clSensitiveSwitch = ViewBindings.findChildViewById(rootView, id);
            if (clSensitiveSwitch == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rb_recommend_off;
            RadioButton rbRecommendOff = ViewBindings.findChildViewById(rootView, id);
            if (rbRecommendOff == null) {
                break missingId;
            }

            id = R.id.rb_recommend_on;
            RadioButton rbRecommendOn = ViewBindings.findChildViewById(rootView, id);
            if (rbRecommendOn == null) {
                break missingId;
            }

            id = R.id.rb_sensitive_off;
            RadioButton rbSensitiveOff = ViewBindings.findChildViewById(rootView, id);
            if (rbSensitiveOff == null) {
                break missingId;
            }

            id = R.id.rb_sensitive_on;
            RadioButton rbSensitiveOn = ViewBindings.findChildViewById(rootView, id);
            if (rbSensitiveOn == null) {
                break missingId;
            }

            id = R.id.rg_recommend;
            RadioGroup rgRecommend = ViewBindings.findChildViewById(rootView, id);
            if (rgRecommend == null) {
                break missingId;
            }

            id = R.id.rg_sensitive;
            RadioGroup rgSensitive = ViewBindings.findChildViewById(rootView, id);
            if (rgSensitive == null) {
                break missingId;
            }

            id = R.id.tv_local_keyboard_tip;
            TextView tvLocalKeyboardTip = ViewBindings.findChildViewById(rootView, id);
            if (tvLocalKeyboardTip == null) {
                break missingId;
            }

            id = R.id.tv_recommend_tip;
            TextView tvRecommendTip = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommendTip == null) {
                break missingId;
            }

            id = R.id.tv_sensitive_tip;
            TextView tvSensitiveTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSensitiveTip == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when
            // every child was found.
            return new ActivityUserSeeContentBinding((ConstraintLayout) rootView, clRecommendSwitch,
                    clSensitiveSwitch, ivBack, rbRecommendOff, rbRecommendOn, rbSensitiveOff, rbSensitiveOn,
                    rgRecommend, rgSensitive, tvLocalKeyboardTip, tvRecommendTip, tvSensitiveTip, tvTitle);
        }
        // Example: if cl_recommend_switch and cl_sensitive_switch are found but iv_back is not, id
        // is R.id.iv_back here, and the message ends with its full resource name, of the form
        // package:id/iv_back.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
