/*
 * Extends the game grid with one extra cell after the games, which opens the wish list screen. The
 * item count is one above the base count. Binding hands every position except the last to the base
 * adapter, so the extra cell shows a fixed add icon instead of game data.
 */
package com.galtario.cloudphone.home.ui.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

import com.galtario.cloudphone.R;
import com.galtario.cloudphone.home.model.ItemHomeGame;
import com.galtario.cloudphone.home.ui.WishListActivity;

import kotlin.Unit;

public final class HomePopularGameAdapter extends HomeGameAdapter {
    private final Function1<ItemHomeGame, Unit> clickListener;

    public HomePopularGameAdapter(Function1<? super ItemHomeGame, Unit> clickListener) {
        super(clickListener);
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.clickListener = (Function1<ItemHomeGame, Unit>) clickListener;
    }

    /**
     * Starts the wish list screen from the holder's own context; the tapped view is not used.
     */
    private static final void openWishList(HomeGameViewHolder holder, View view) {
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Context context = holder.itemView.getContext();
        context.startActivity(new Intent(context, WishListActivity.class));
    }

    @Override
    public HomeGameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(HomeGameViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // With three games the count is 4, so positions 0 to 2 bind games and position 3 becomes
        // the wish list cell. With no data set, the count is 1 and only that cell is shown.
        if (position != getItemCount() - 1) {
            super.onBindViewHolder(holder, position);
            return;
        }
        // The extra last item opens the wish list.
        holder.getBinding().cardView.setRadius(0.0f);
        holder.getBinding().cardView.setCardElevation(0.0f);
        holder.getBinding().ivGame.setImageResource(R.drawable.icon_home_game_add_tip);
        holder.getBinding().clRoot.setOnClickListener(view -> openWishList(holder, view));
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }
}
