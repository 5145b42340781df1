/*
 * Binds activity_splash, whose root ConstraintLayout is also its only named view, so binding is a
 * cast with no lookup and never reports a missing view.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtario.cloudphone.R;

/**
 * Binding for activity_splash. clRoot and getRoot() return the same ConstraintLayout instance.
 */
public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRoot;

    private ActivitySplashBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRoot
    ) {
        this.rootView = rootView;

        this.clRoot = clRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // With a null parent, the root's layout_ attributes are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated unattached and added afterwards, so a given parent only supplies LayoutParams;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(
            @NonNull View rootView
    ) {
        // cl_root is the root itself, so it is cast instead of looked up below the root.
        ConstraintLayout clRoot = (ConstraintLayout) rootView;

        // A root that is not a ConstraintLayout throws ClassCastException here.
        return new ActivitySplashBinding((ConstraintLayout) rootView, clRoot);
    }
}
