package com.galtario.cloudphone.home.ui.adapter;

import a.e_2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cd.l_2;

import com.galtario.cloudphone.R;
import com.galtario.cloudphone.databinding.ItemHomeRecentBinding;
import com.galtario.cloudphone.home.model.ItemHomeGame;

import java.util.List;

import qc.m_2;

/**
 * Upcoming row using the same layout as the recent row, with its own title.
 */
public final class UpComingViewHolder extends RecyclerView.a0_2 {

    private final ItemHomeRecentBinding binding;
    private final HomeUpcomingAdapter adapter;

    public UpComingViewHolder(View view, l_2<? super ItemHomeGame, m_2> clickListener) {
        super(view);
        e_2.i(view, "view");
        e_2.i(clickListener, "clickListener");
        ItemHomeRecentBinding bind = ItemHomeRecentBinding.bind(view);
        e_2.h(bind, "bind(...)");
        this.binding = bind;
        this.adapter = new HomeUpcomingAdapter(clickListener);
        this.binding.tvTitle.setText(view.getContext().getString(R.string.upcoming_in_2024));
        this.binding.rvRecent.setLayoutManager(new GridLayoutManager(view.getContext(), 4));
        this.binding.rvRecent.setAdapter(this.adapter);
    }

    public final ItemHomeRecentBinding getBinding() {
        return this.binding;
    }

    public final void bindData(List<ItemHomeGame> data) {
        e_2.i(data, "data");
        // An empty list collapses the row to zero height. Otherwise the height returns to
        // WRAP_CONTENT (-2).
        if (data.isEmpty()) {
            ViewGroup.LayoutParams layoutParams = this.binding.getRoot_2().getLayoutParams();
            layoutParams.height = 0;
            this.binding.getRoot_2().setLayoutParams(layoutParams);
            LinearLayout root = this.binding.getRoot_2();
            e_2.h(root, "getRoot(...)");
            g4.c_2.h(root, null);
        } else {
            // This runs before the height change, mirroring the empty branch in reverse order.
            LinearLayout root2 = this.binding.getRoot_2();
            e_2.h(root2, "getRoot(...)");
            g4.c_2.o(root2, null);
            ViewGroup.LayoutParams layoutParams2 = this.binding.getRoot_2().getLayoutParams();
            layoutParams2.height = -2;
            this.binding.getRoot_2().setLayoutParams(layoutParams2);
        }
        // Unlike the recent row, an empty list is also passed on, which clears the grid.
        this.adapter.setData(data);
    }
}
