package com.galtario.base.extensions

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * @see [Application.getString]
 */
fun AndroidViewModel.getString(resId: Int) = getApplication<Application>().getString(resId)
