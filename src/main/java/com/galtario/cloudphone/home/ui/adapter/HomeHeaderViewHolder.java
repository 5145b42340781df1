/*
 * Drives the home header: a ViewPager2 of header items that shows part of its neighbours and is
 * sized to a 16:9 ratio. The constructor creates the pager's adapter with the string click
 * callback, defers the height fix until the pager has been measured, and sets up the side
 * previews. bindData then stores the list and forwards it to that adapter.
 */
package com.galtario.cloudphone.home.ui.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.functions.Function1;

import com.galtario.cloudphone.R;
import com.galtario.cloudphone.home.model.ItemHomeHeader;

import java.util.List;

import kotlin.Unit;

import timber.log.Timber;

public final class HomeHeaderViewHolder extends RecyclerView.ViewHolder {

    private final HomeHeaderAdapter adapter;
    private List<ItemHomeHeader> data;
    private final ViewPager2 viewPager;

    public HomeHeaderViewHolder(View view, Function1<? super String, Unit> clickListener) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.viewPager = view.findViewById(R.id.view_pager);
        this.adapter = new HomeHeaderAdapter(clickListener);
        // Posting defers the height fix so that it reads the pager's measured width after a layout
        // pass, not the zero width of an unmeasured view.
        this.viewPager.post(() -> fitHeightToWidth(this));
        this.viewPager.setAdapter(this.adapter);
        ViewPager2 viewPager = this.viewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager, "viewPager");
        HomeHeaderViewPagerKt.setPreviewBothSide(viewPager, R.dimen._10sdp, R.dimen._20sdp);
    }

    // Sizes the pager to a 16:9 ratio of its measured width.
    private static final void fitHeightToWidth(HomeHeaderViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // For a measured width of 1080 px: 1080 × 9 / 16.0 = 607.5, which is truncated to 607.
        int height = (int) ((holder.viewPager.getMeasuredWidth() * 9) / 16.0d);
        holder.viewPager.getLayoutParams().height = height;
        holder.viewPager.requestLayout();
    }

    private final void setData(List<ItemHomeHeader> list) {
        this.data = list;
        this.adapter.setData(list);
    }

    public final void bindData(List<ItemHomeHeader> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Timber.Forest.d("bindData: " + data, new Object[0]);
        setData(data);
    }
}
