package com.galtario.cloudphone.home.ui.adapter;

import a.e_2;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cd.l_2;

import com.bumptech.glide.b_2;
import com.galtario.cloudphone.R;
import com.galtario.cloudphone.home.model.ItemHomeGame;

import j3.r;

import java.util.List;

import qc.m_2;

import rc.p_2;

import y3.f;

import z3.g_2;

/**
 * Base grid adapter. Data may be null until set, and a null list counts as zero items.
 */
public class HomeGameAdapter extends RecyclerView.e_2<HomeGameViewHolder> {
    private final l_2<ItemHomeGame, m_2> clickListener;
    private List<ItemHomeGame> data;

    public HomeGameAdapter(l_2<? super ItemHomeGame, m_2> clickListener) {
        e_2.i(clickListener, "clickListener");
        this.clickListener = (l_2<ItemHomeGame, m_2>) clickListener;
    }

    public List<ItemHomeGame> getData() {
        return data;
    }

    /**
     * Rebinds every visible cell, since no per-item change is computed.
     */
    public void setData(List<ItemHomeGame> value) {
        this.data = value;
        notifyDataSetChanged();
    }

    private static final void onBindViewHolder$lambda$1(HomeGameAdapter this$0, ItemHomeGame item, View view) {
        e_2.i(this$0, "this$0");
        e_2.i(item, "$item");
        this$0.clickListener.invoke(item);
    }

    @Override
    public HomeGameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        e_2.i(parent, "parent");
        // attachToParent is false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_recent_game, parent, false);
        e_2.f(view);
        return new HomeGameViewHolder(view);
    }

    // Shows or hides the icon mask depending on the game's status.
    private static void showMask(ItemHomeGame item, HomeGameViewHolder holder) {
        ImageView ivMask = holder.getBinding().ivMask;
        e_2.h(ivMask, "ivMask");
        // Only status 1 takes the first branch. Any other value, unknown ones included, takes the
        // second.
        if (item.getStatus() == 1) {
            g4.c_2.h(ivMask, null);
        } else {
            g4.c_2.o(ivMask, null);
        }
    }

    @Override
    public void onBindViewHolder(HomeGameViewHolder holder, int position) {
        e_2.i(holder, "holder");
        List<ItemHomeGame> data = getData();
        if (data != null) {
            // Positions with no game are left unbound, so the cell keeps whatever it showed last.
            ItemHomeGame game = p_2.D0(data, position);
            if (game != null) {
                // The mask is updated once the icon has either loaded or failed to load.
                b_2.g(holder.getBinding().ivGame).l(game.getIcon()).w(new f<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, g_2<Drawable> target,
                            h3.a_2 dataSource, boolean isFirstResource) {
                        showMask(game, holder);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(r error, Object model, g_2<Drawable> target, boolean isFirstResource) {
                        showMask(game, holder);
                        return false;
                    }
                }).C(holder.getBinding().ivGame);
                holder.getBinding().tvGame.setText(game.getTitle());
                // The listener is set again on every bind, so a recycled cell reports the game it
                // now shows.
                holder.getBinding().clRoot.setOnClickListener(view -> onBindViewHolder$lambda$1(this, game, view));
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
