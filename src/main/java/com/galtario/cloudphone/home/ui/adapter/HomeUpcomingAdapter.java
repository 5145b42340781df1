/*
 * Binds games like the base grid, but loads each icon with centre cropping and rounded corners and
 * never touches the status mask. Taps go to this subclass's click callback along with the bound
 * game.
 */
package com.galtario.cloudphone.home.ui.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import kotlin.jvm.functions.Function1;

import com.bumptech.glide.Glide;
import com.galtario.cloudphone.home.model.ItemHomeGame;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import kotlin.Unit;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class HomeUpcomingAdapter extends HomeGameAdapter {
    private final Function1<ItemHomeGame, Unit> clickListener;

    public HomeUpcomingAdapter(Function1<? super ItemHomeGame, Unit> clickListener) {
        super(clickListener);
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.clickListener = (Function1<ItemHomeGame, Unit>) clickListener;
    }

    /**
     * Mirrors the base adapter's click target but invokes this subclass's own copy of the
     * callback.
     */
    private static final void onGameClick(HomeUpcomingAdapter adapter, ItemHomeGame item, View view) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(item, "$item");
        adapter.clickListener.invoke(item);
    }

    @Override
    public void onBindViewHolder(HomeGameViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        List<ItemHomeGame> data = getData();
        if (data != null) {
            // Unlike the base, the list is indexed directly, so position must be below the list's
            // size or get throws.
            ItemHomeGame itemHomeGame = data.get(position);
            if (itemHomeGame != null) {
                BaseRequestOptions<RequestOptions> options = new RequestOptions();
                // The crop runs first and the corners are then rounded on the cropped image, with
                // a radius of 30 pixels.
                options.transform(new CenterCrop(), new RoundedCorners(30));
                Glide.with(holder.getBinding().ivGame).load(itemHomeGame.getIcon()).apply(options).into(holder.getBinding().ivGame);
                holder.getBinding().tvGame.setText(itemHomeGame.getTitle());
                holder.getBinding().clRoot.setOnClickListener(view -> onGameClick(this, itemHomeGame, view));
            }
        }
    }
}
