/*
 * Sets a ViewPager2 to show part of the pages on each side of the current one. The page
 * transformer pulls every page toward the centre by an offset built from two dimension resources.
 * An item decoration adds horizontal margins taken from the second resource.
 */
package com.galtario.cloudphone.home.ui.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class HomeHeaderViewHolderKt {
    public static final void setPreviewBothSide(ViewPager2 viewPager2, int nextItemVisibleRes, int currentItemMarginRes) {
        Intrinsics.checkNotNullParameter(viewPager2, "<this>");
        // Keeps one page on each side laid out, so the pulled-in neighbours exist to be seen.
        viewPager2.setOffscreenPageLimit(1);
        float pageOffset = viewPager2.getResources().getDimension(nextItemVisibleRes) + viewPager2.getResources().getDimension(currentItemMarginRes);
        viewPager2.setPageTransformer((page, position) -> translatePage(pageOffset, page, position));
        Context context = viewPager2.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        viewPager2.addItemDecoration(new HorizontalMarginItemDecoration(context, currentItemMarginRes));
    }

    private static final void translatePage(float pageOffset, View page, float position) {
        Intrinsics.checkNotNullParameter(page, "page");
        // position is 0 for the centred page, 1 for the next and -1 for the previous. With an
        // offset of 90 px, the next page moves 90 px left and the previous one 90 px right.
        page.setTranslationX(-pageOffset * position);
    }
}
