/*
 * Shows the upcoming games row: a titled four-column grid filled by HomeUpcomingAdapter, wired
 * once in the constructor. bindData hides the row and sets zero height for an empty list, or shows
 * it with wrap-content height otherwise. In both cases it passes the list to the adapter.
 */
package com.galtario.cloudphone.home.ui.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import com.galtario.base.extensions.ViewKtKt;
import com.galtario.cloudphone.R;
import com.galtario.cloudphone.databinding.ItemHomeRecentBinding;
import com.galtario.cloudphone.home.model.ItemHomeGame;

import java.util.List;

import kotlin.Unit;

public final class UpComingViewHolder extends RecyclerView.ViewHolder {

    private final ItemHomeRecentBinding binding;
    private final HomeUpcomingAdapter adapter;

    public UpComingViewHolder(View view, Function1<? super ItemHomeGame, Unit> clickListener) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        ItemHomeRecentBinding bind = ItemHomeRecentBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
        this.binding = bind;
        this.adapter = new HomeUpcomingAdapter(clickListener);
        // The title comes from a string resource and is set once here, since bindData never
        // changes it.
        this.binding.tvTitle.setText(view.getContext().getString(R.string.upcoming_in_2024));
        this.binding.rvRecent.setLayoutManager(new GridLayoutManager(view.getContext(), 4));
        this.binding.rvRecent.setAdapter(this.adapter);
    }

    public final ItemHomeRecentBinding getBinding() {
        return this.binding;
    }

    public final void bindData(List<ItemHomeGame> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Both height and visibility are set on each path, so a row hidden by an earlier empty
        // list comes back when games arrive.
        if (data.isEmpty()) {
            ViewGroup.LayoutParams layoutParams = this.binding.getRoot().getLayoutParams();
            layoutParams.height = 0;
            this.binding.getRoot().setLayoutParams(layoutParams);
            LinearLayout root = this.binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            ViewKtKt.gone(root, null);
        } else {
            LinearLayout root = this.binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            ViewKtKt.show(root, null);
            ViewGroup.LayoutParams layoutParams = this.binding.getRoot().getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.binding.getRoot().setLayoutParams(layoutParams);
        }
        // Even an empty list is passed on and clears any games shown before, so old cells never
        // linger behind the hidden row.
        this.adapter.setData(data);
    }
}
