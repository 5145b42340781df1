package com.galtario.cloudphone.home.ui.adapter;

public final class HomeRecentGameAdapterKt {
    /**
     * Pin and delete codes must stay distinct values.
     */
    private static final int ACTION_DELETE = 1001;
    private static final int ACTION_PIN = 1000;
}
