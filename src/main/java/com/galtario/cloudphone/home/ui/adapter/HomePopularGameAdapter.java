package com.galtario.cloudphone.home.ui.adapter;

import a.e_2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cd.l_2;

import com.galtario.cloudphone.R;
import com.galtario.cloudphone.home.model.ItemHomeGame;
import com.galtario.cloudphone.home.ui.WishListActivity;

import qc.m_2;

/**
 * Popular games plus one extra trailing cell that opens the wish list.
 */
public final class HomePopularGameAdapter extends HomeGameAdapter {
    private final l_2<ItemHomeGame, m_2> clickListener;

    public HomePopularGameAdapter(l_2<? super ItemHomeGame, m_2> clickListener) {
        super(clickListener);
        e_2.i(clickListener, "clickListener");
        this.clickListener = (l_2<ItemHomeGame, m_2>) clickListener;
    }

    private static final void onBindViewHolder$lambda$0(HomeGameViewHolder holder, View view) {
        e_2.i(holder, "$holder");
        Context context = holder.itemView.getContext();
        context.startActivity(new Intent(context, WishListActivity.class));
    }

    @Override
    public HomeGameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        e_2.i(parent, "parent");
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(HomeGameViewHolder holder, int position) {
        e_2.i(holder, "holder");
        // Only the last position is the extra cell. With null or empty data it is the only cell.
        if (position != getItemCount() - 1) {
            super.onBindViewHolder(holder, position);
            return;
        }
        // The extra last item opens the wish list.
        holder.getBinding().cardView.setRadius(0.0f);
        holder.getBinding().cardView.setCardElevation(0.0f);
        holder.getBinding().ivGame.setImageResource(R.drawable.icon_home_game_add_tip);
        holder.getBinding().clRoot.setOnClickListener(view -> onBindViewHolder$lambda$0(holder, view));
    }

    @Override
    public int getItemCount() {
        // One more than the games, so a null list still yields a count of 1.
        return super.getItemCount() + 1;
    }
}
