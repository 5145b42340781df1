package com.galtario.cloudphone.home.ui.adapter;

import a.e_2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds its view as given and binds no data.
 */
public final class DefaultViewHolder extends RecyclerView.a0_2 {

    public DefaultViewHolder(View view) {
        super(view);
        e_2.i(view, "view");
    }
}
