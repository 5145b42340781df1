/*
 * Minimal view holder that only wraps the given view, with no binding or data of its own.
 */
package com.galtario.cloudphone.home.ui.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DefaultViewHolder extends RecyclerView.ViewHolder {

    public DefaultViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }
}
