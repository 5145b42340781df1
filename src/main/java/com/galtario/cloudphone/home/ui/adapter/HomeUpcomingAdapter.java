package com.galtario.cloudphone.home.ui.adapter;

import a.e_2;

import android.view.View;

import cd.l_2;

import com.bumptech.glide.b_2;
import com.galtario.cloudphone.home.model.ItemHomeGame;

import java.util.List;

import q3.i_2;
import q3.z_2;

import qc.m_2;

import y3.a_2;
import y3.g_2;

/**
 * Upcoming games. Icons get extra transformations, and the status mask from the base class is
 * never applied.
 */
public final class HomeUpcomingAdapter extends HomeGameAdapter {
    private final l_2<ItemHomeGame, m_2> clickListener;

    public HomeUpcomingAdapter(l_2<? super ItemHomeGame, m_2> clickListener) {
        super(clickListener);
        e_2.i(clickListener, "clickListener");
        this.clickListener = (l_2<ItemHomeGame, m_2>) clickListener;
    }

    private static final void onBindViewHolder$lambda$0(HomeUpcomingAdapter this$0, ItemHomeGame item, View view) {
        e_2.i(this$0, "this$0");
        e_2.i(item, "$item");
        this$0.clickListener.invoke(item);
    }

    @Override
    public void onBindViewHolder(HomeGameViewHolder holder, int position) {
        e_2.i(holder, "holder");
        List<ItemHomeGame> data = getData();
        if (data != null) {
            // List.get throws on a position out of range, unlike the base adapter, which skips
            // missing entries.
            ItemHomeGame itemHomeGame = data.get(position);
            if (itemHomeGame != null) {
                a_2<g_2> options = new g_2();
                options.t(new i_2(), new z_2(30));
                b_2.g(holder.getBinding().ivGame).l(itemHomeGame.getIcon()).a(options).C(holder.getBinding().ivGame);
                holder.getBinding().tvGame.setText(itemHomeGame.getTitle());
                // The listener is reset on every bind, so a recycled cell reports its current
                // game.
                holder.getBinding().clRoot.setOnClickListener(view -> onBindViewHolder$lambda$0(this, itemHomeGame, view));
            }
        }
    }
}
