/*
 * Adds horizontal insets to grid items in a RecyclerView: items in column 0 get a left inset and
 * items in column 3 get a right inset, each one eighth of spacing, while other columns get none.
 */
package com.galtario.cloudphone.home.ui.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        // If there is no holder this is -1, and Java's remainder keeps the sign, so -1 % 4 gives
        // -1, which matches no case and leaves outRect unchanged.
        int position = holder != null ? holder.getAdapterPosition() : -1; // item position
        // A spanCount of zero throws ArithmeticException here.
        int column = position % spanCount; // item column
        switch (column) {
            case 0:
                // Integer division truncates, so spacing 20 gives 20 / 8 = 2.
                outRect.left = spacing * 1 / 8;
                break;
            // This case is reachable only when spanCount exceeds 3; with spanCount 4, position 7
            // gives column 3.
            case 3:
                outRect.right = spacing * 1 / 8;
                break;
            default:
                break;
        }
    }

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }
}
