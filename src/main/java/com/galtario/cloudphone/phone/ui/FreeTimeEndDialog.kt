/*
 * Shows a full-screen dialog that the user can't dismiss with back or an outside tap, offering
 * exactly two choices. Both choices close the host activity. The buy choice also logs an event and
 * sends a broadcast that carries routing extras. The title is set in code, the two tip texts come
 * from resources, and an impression event is logged each time the view is built.
 */
package com.galtario.cloudphone.phone.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.galtario.base.extensions.addFragment
import com.galtario.base.extensions.setColorForWords
import com.galtario.cloudphone.R
import com.galtario.cloudphone.databinding.FragmentFreeTimeEndDialogBinding
import com.galtario.cloudphone.stats.Stats

class FreeTimeEndDialog : DialogFragment() {
    private lateinit var binding: FragmentFreeTimeEndDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFreeTimeEndDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The hosting FragmentActivity is needed for finish(), resources and logging; if the
        // fragment is already detached, no listeners are wired and the dialog stays blank.
        val context = activity ?: return
        // Set here rather than at construction so it applies to the dialog created for this view;
        // the user must pick a button to leave.
        isCancelable = false
        binding.tvTitle.text = context.getString(R.string.game_time_end_title)

        binding.llExit.setOnClickListener {
            context.finish()
        }
        // finish() only schedules the activity's end, so activity is still attached when
        // goToMyPage sends the broadcast right after.
        binding.llBuy.setOnClickListener {
            Stats.logEvent(context, "free_trial_end_to_buy")
            context.finish()
            goToMyPage()
        }

        // Runs on every view creation, so a recreated dialog logs another impression.
        Stats.logEvent(context, "free_trial_end_tip")
        binding.tvTip1.text = setColorForWords(
            context.getString(R.string.free_trial_end_tip_1),
            listOf(context.getString(R.string.free_trial_end_tip_1_word_1)),
            context.getColor(R.color.purple_818CF8))
        binding.tvTip2.text = setColorForWords(
            context.getString(R.string.free_trial_end_tip_2),
            listOf(
                context.getString(R.string.free_trial_end_tip_2_word_1),
                context.getString(R.string.free_trial_end_tip_2_word_2)
            ),
            context.getColor(R.color.purple_818CF8))
    }

    // Asks the home screen, via broadcast, to switch to the "my" page
    private fun goToMyPage() {
        Intent().let {
            // Delivery depends on this action string matching the intent filter of whichever
            // receiver listens for it.
            it.action = "com.galtario.cloudphone.home.HomeActivity.HomeBroadcastReceiver"
            it.putExtra("action", "go_to_my_page")
            it.putExtra("guide_product", "none")
            activity?.sendBroadcast(it)
        }
    }

    companion object {
        /**
         * Applies the full-screen style before adding, tagging the fragment with the class's
         * simple name.
         */
        fun show(activity: FragmentActivity) {
            FreeTimeEndDialog().apply {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
            }.also {
                activity.addFragment(it, FreeTimeEndDialog::class.java.simpleName)
            }
        }
    }
}
