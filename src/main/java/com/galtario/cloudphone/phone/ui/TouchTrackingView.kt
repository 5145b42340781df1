package com.galtario.cloudphone.phone.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Overlay view of the play screen; the page declares it in its layout and calls nothing on it.
 */
class TouchTrackingView(context: Context, attrs: AttributeSet?) : View(context, attrs)
