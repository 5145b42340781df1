package com.galtario.cloudphone.home.ui.adapter;

import a.e_2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cd.l_2;

import com.galtario.cloudphone.databinding.ItemHomeRecentBinding;
import com.galtario.cloudphone.home.model.ItemHomeGame;

import java.util.List;

import qc.m_2;

import timber.log.Timber;

/**
 * Row showing games in a four-column grid; every cell reports clicks to the same listener.
 */
public final class BetaViewHolder extends RecyclerView.a0_2 {

    private final ItemHomeRecentBinding binding;
    private final HomeGameAdapter adapter;

    public BetaViewHolder(View view, l_2<? super ItemHomeGame, m_2> clickListener) {
        super(view);
        e_2.i(view, "view");
        e_2.i(clickListener, "clickListener");
        ItemHomeRecentBinding bind = ItemHomeRecentBinding.bind(view);
        e_2.h(bind, "bind(...)");
        this.binding = bind;
        this.adapter = new HomeGameAdapter(clickListener);
        this.binding.rvRecent.setLayoutManager(new GridLayoutManager(view.getContext(), 4));
        this.binding.rvRecent.setAdapter(this.adapter);
    }

    public final ItemHomeRecentBinding getBinding() {
        return this.binding;
    }

    /**
     * The list is only logged and never reaches the adapter. The row always collapses to zero
     * height, whatever the list holds.
     */
    public final void bindData(List<ItemHomeGame> data) {
        e_2.i(data, "data");
        Timber.Forest.d("bindData: " + data, new Object[0]);
        ViewGroup.LayoutParams layoutParams = this.binding.getRoot_2().getLayoutParams();
        layoutParams.height = 0;
        this.binding.getRoot_2().setLayoutParams(layoutParams);
        LinearLayout root = this.binding.getRoot_2();
        e_2.h(root, "getRoot(...)");
        g4.c_2.h(root, null);
    }
}
