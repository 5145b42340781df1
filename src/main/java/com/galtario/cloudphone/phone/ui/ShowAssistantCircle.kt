package com.galtario.cloudphone.phone.ui

import androidx.lifecycle.lifecycleScope

import com.galtario.cloudphone.R
import com.galtario.cloudphone.stats.Stats
import com.galtario.floatingview.weight.FloatingView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun PhoneAssistantController.showAssistantCircle() {
    Stats.logEvent(activity, "start_game_assistant_on")
    val floatingView = FloatingView(activity).apply {
        CircleImageView().setImageResource(R.drawable.bg_phone_assistant)
        setOnClickListener {
            showAssistantView(true)
            // The assistant view is already shown here, so a failure to hide input is only
            // printed.
            try {
                binding.et.hideInput()
            } catch (e:Exception){
                e.printStackTrace()
            }
        }
        showFloat()
        setAlpha(1f)
    }
    this.floatingView = floatingView

    // Runs on the IO dispatcher, off the main thread.
    activity.lifecycleScope.launch(Dispatchers.IO) {
        setGameAssistantAdGuide()
    }
}
