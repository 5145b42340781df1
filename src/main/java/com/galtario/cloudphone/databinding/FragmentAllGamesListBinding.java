/*
 * Binds the fragment_all_games_list layout, whose root is itself a RecyclerView with no required
 * children. bind does no id lookups and only casts the root, so rootView and rv name the same view
 * object.
 */
package com.galtario.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtario.cloudphone.R;

/**
 * 全部游戏列表 Fragment - ViewBinding 绑定类
 */
public final class FragmentAllGamesListBinding implements ViewBinding {

    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView rv;

    private FragmentAllGamesListBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.rv = rv;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAllGamesListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAllGamesListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_all_games_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAllGamesListBinding bind(@NonNull View rootView) {
        // Explicit null check, since there are no child lookups that would fail first; the message
        // names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the given view is not a RecyclerView.
        RecyclerView rv = (RecyclerView) rootView;

        return new FragmentAllGamesListBinding((RecyclerView) rootView, rv);
    }
}
