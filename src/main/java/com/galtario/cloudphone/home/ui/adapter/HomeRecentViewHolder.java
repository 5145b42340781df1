package com.galtario.cloudphone.home.ui.adapter;

import a.e_2;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.m_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cd.l_2;

import com.galtario.cloudphone.R;
import com.galtario.cloudphone.databinding.ItemHomeRecentBinding;
import com.galtario.cloudphone.home.model.ItemHomeGame;

import java.util.List;

import timber.log.Timber;

/**
 * Recently played row. It collapses to zero height when there is nothing to show.
 */
public final class HomeRecentViewHolder extends RecyclerView.a0_2 {

    private final ItemHomeRecentBinding binding;
    private final HomeRecentGameAdapter adapter;

    public HomeRecentViewHolder(m_2 activity, View view, l_2<? super ItemHomeGame, qc.m_2> clickListener) {
        super(view);
        e_2.i(activity, "activity");
        e_2.i(view, "view");
        e_2.i(clickListener, "clickListener");
        ItemHomeRecentBinding bind = ItemHomeRecentBinding.bind(view);
        e_2.h(bind, "bind(...)");
        this.binding = bind;
        this.adapter = new HomeRecentGameAdapter(activity, clickListener);
        this.binding.tvTitle.setText(view.getContext().getString(R.string.recent_played));
        this.binding.rvRecent.setLayoutManager(new GridLayoutManager(view.getContext(), 4));
        this.binding.rvRecent.setAdapter(this.adapter);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Full display width in pixels, used for the spacing below.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Width left over by four columns, split into five equal gaps.
        this.binding.rvRecent.g(new GridSpacingItemDecoration(4, (displayMetrics.widthPixels - (e_2.r(activity, 50) * 4)) / 5, true));
    }

    public final void bindData(List<ItemHomeGame> data) {
        e_2.i(data, "data");
        Timber.Forest.d("bindData: " + data, new Object[0]);
        // -2 below is ViewGroup.LayoutParams.WRAP_CONTENT, which restores the natural height.
        if (data.isEmpty()) {
            ViewGroup.LayoutParams layoutParams = this.binding.getRoot_2().getLayoutParams();
            layoutParams.height = 0;
            this.binding.getRoot_2().setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams2 = this.binding.getRoot_2().getLayoutParams();
            layoutParams2.height = -2;
            this.binding.getRoot_2().setLayoutParams(layoutParams2);
        }
        // An empty list is never passed on, so the adapter keeps its previous games.
        if (!data.isEmpty()) {
            this.adapter.setData(data);
        }
    }
}
