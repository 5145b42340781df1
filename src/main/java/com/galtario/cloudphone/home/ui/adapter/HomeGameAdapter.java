/*
 * Shows a list of games, each cell inflated from one item layout with an icon, a title and a mask
 * over the icon. setData replaces the list and redraws every item. onBindViewHolder loads the icon
 * with Glide, sets the title and sends taps on the cell to the click callback along with that
 * cell's game. The mask's visibility is set only after Glide finishes the icon request, whether it
 * succeeded or failed. Subclasses reuse the inflation and override binding or the item count.
 */
package com.galtario.cloudphone.home.ui.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.galtario.base.extensions.ViewKtKt;
import com.galtario.cloudphone.R;
import com.galtario.cloudphone.home.model.ItemHomeGame;

import com.bumptech.glide.load.engine.GlideException;

import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

public class HomeGameAdapter extends RecyclerView.Adapter<HomeGameViewHolder> {
    private final Function1<ItemHomeGame, Unit> clickListener;
    /**
     * Null until setData is first called; while it is null the adapter reports zero items and
     * binds nothing.
     */
    private List<ItemHomeGame> data;

    public HomeGameAdapter(Function1<? super ItemHomeGame, Unit> clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.clickListener = (Function1<ItemHomeGame, Unit>) clickListener;
    }

    public List<ItemHomeGame> getData() {
        return data;
    }

    public void setData(List<ItemHomeGame> value) {
        this.data = value;
        // Redraws every item, since no finer-grained change is reported.
        notifyDataSetChanged();
    }

    /**
     * Target of each cell's click lambda. It ignores the tapped view and passes on only the game
     * bound to that cell.
     */
    private static final void onGameClick(HomeGameAdapter adapter, ItemHomeGame item, View view) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(item, "$item");
        adapter.clickListener.invoke(item);
    }

    @Override
    public HomeGameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_recent_game, parent, false);
        Intrinsics.checkNotNull(view);
        return new HomeGameViewHolder(view);
    }

    // Shows or hides the icon mask depending on the game's status.
    private static void showMask(ItemHomeGame item, HomeGameViewHolder holder) {
        ImageView ivMask = holder.getBinding().ivMask;
        Intrinsics.checkNotNullExpressionValue(ivMask, "ivMask");
        if (item.getStatus() == ItemHomeGame.STATUS_NORMAL) {
            ViewKtKt.gone(ivMask, null);
        } else {
            ViewKtKt.show(ivMask, null);
        }
    }

    @Override
    public void onBindViewHolder(HomeGameViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        List<ItemHomeGame> data = getData();
        if (data != null) {
            // getOrNull gives null for a position outside the list, so such a position leaves the
            // holder's views as they were.
            ItemHomeGame game = CollectionsKt.getOrNull(data, position);
            if (game != null) {
                // The mask is updated once the icon has either loaded or failed to load.
                Glide.with(holder.getBinding().ivGame).load(game.getIcon()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                            DataSource dataSource, boolean isFirstResource) {
                        showMask(game, holder);
                        // Returning false lets Glide go on to put the drawable or error state into
                        // the target itself.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException error, Object model, Target<Drawable> target, boolean isFirstResource) {
                        showMask(game, holder);
                        return false;
                    }
                }).into(holder.getBinding().ivGame);
                holder.getBinding().tvGame.setText(game.getTitle());
                // The lambda captures this game, so a recycled holder reports taps for the game it
                // was bound to most recently.
                holder.getBinding().clRoot.setOnClickListener(view -> onGameClick(this, game, view));
            }
        }
    }

    @Override
    public int getItemCount() {
        List<ItemHomeGame> data = getData();
        if (data != null) {
            return data.size();
        }
        return 0;
    }
}
