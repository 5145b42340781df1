/*
 * Builds the recently played row: a title, a four-column grid filled by HomeRecentGameAdapter, and
 * spacing between cells computed from the screen width. bindData collapses the row to zero height
 * for an empty list and restores wrap-content height otherwise. Only non-empty lists are handed to
 * the adapter.
 */
package com.galtario.cloudphone.home.ui.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.galtario.base.extensions.ContextKtKt;
import com.galtario.cloudphone.R;
import com.galtario.cloudphone.databinding.ItemHomeRecentBinding;
import com.galtario.cloudphone.home.model.ItemHomeGame;

import java.util.List;

import timber.log.Timber;

public final class HomeRecentViewHolder extends RecyclerView.ViewHolder {

    private final ItemHomeRecentBinding binding;
    private final HomeRecentGameAdapter adapter;

    public HomeRecentViewHolder(FragmentActivity activity, View view, Function1<? super ItemHomeGame, Unit> clickListener) {
        super(view);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        ItemHomeRecentBinding bind = ItemHomeRecentBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
        this.binding = bind;
        this.adapter = new HomeRecentGameAdapter(activity, clickListener);
        this.binding.tvTitle.setText(view.getContext().getString(R.string.recent_played));
        this.binding.rvRecent.setLayoutManager(new GridLayoutManager(view.getContext(), 4));
        this.binding.rvRecent.setAdapter(this.adapter);
        // Reads the full display width in pixels from the activity's window, not the row's own
        // width.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // For example, on a 1080 px wide screen where dp2px(activity, 50) returns 150, the gap is
        // (1080 − 4 × 150) / 5 = 96 px. The decoration is added only here, so rebinding does not
        // stack extra spacing.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Width left over by four columns, split into five equal gaps.
        this.binding.rvRecent.addItemDecoration(new GridSpacingItemDecoration(4, (displayMetrics.widthPixels - (ContextKtKt.dp2px(activity, 50) * 4)) / 5, true));
    }

    /**
     * An empty list is not passed on, so the adapter keeps whatever list it had before and the row
     * only drops to zero height.
     */
    public final void bindData(List<ItemHomeGame> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Timber.Forest.d("bindData: " + data, new Object[0]);
        // WRAP_CONTENT below restores the natural height.
        if (data.isEmpty()) {
            ViewGroup.LayoutParams layoutParams = this.binding.getRoot().getLayoutParams();
            layoutParams.height = 0;
            this.binding.getRoot().setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = this.binding.getRoot().getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.binding.getRoot().setLayoutParams(layoutParams);
        }
        if (!data.isEmpty()) {
            this.adapter.setData(data);
        }
    }
}
