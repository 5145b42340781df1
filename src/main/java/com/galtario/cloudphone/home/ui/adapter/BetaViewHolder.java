/*
 * Holds a home row that lists games in a four-column grid through its own HomeGameAdapter, with
 * the click callback from the constructor passed straight into that adapter. The grid's layout
 * manager and adapter are wired once at construction, and bindData then only logs the list it is
 * given and collapses the row.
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
import com.galtario.cloudphone.databinding.ItemHomeRecentBinding;
import com.galtario.cloudphone.home.model.ItemHomeGame;

import java.util.List;

import kotlin.Unit;

import timber.log.Timber;

public final class BetaViewHolder extends RecyclerView.ViewHolder {

    private final ItemHomeRecentBinding binding;
    private final HomeGameAdapter adapter;

    public BetaViewHolder(View view, Function1<? super ItemHomeGame, Unit> clickListener) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        ItemHomeRecentBinding bind = ItemHomeRecentBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
        this.binding = bind;
        this.adapter = new HomeGameAdapter(clickListener);
        // The nested list lays cells out four per row, and HomeGameAdapter creates and binds each
        // cell.
        this.binding.rvRecent.setLayoutManager(new GridLayoutManager(view.getContext(), 4));
        this.binding.rvRecent.setAdapter(this.adapter);
    }

    public final ItemHomeRecentBinding getBinding() {
        return this.binding;
    }

    /**
     * The list is only logged and never handed to the adapter, so the grid shows nothing. Every
     * call sets the root's height to zero and hides the root, whatever the list holds.
     */
    public final void bindData(List<ItemHomeGame> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Timber.Forest.d("bindData: " + data, new Object[0]);
        ViewGroup.LayoutParams layoutParams = this.binding.getRoot().getLayoutParams();
        layoutParams.height = 0;
        this.binding.getRoot().setLayoutParams(layoutParams);
        LinearLayout root = this.binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        ViewKtKt.gone(root, null);
    }
}
