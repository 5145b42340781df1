/*
 * Asks the user to confirm deleting a game's recent record. show() stores the package name and PC
 * flag as arguments and adds the dialog under its class name. On confirm it shows a loading
 * dialog, closes itself and, five seconds later, logs a stats event, resets the record, refreshes
 * the recent list and unpins the game. The loading dialog closes when the refresh finishes or the
 * activity is destroyed.
 */
package com.galtario.cloudphone.home.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.galtario.base.extensions.addFragment
import com.galtario.base.extensions.getViewModel
import com.galtario.cloudphone.R
import com.galtario.cloudphone.home.viewmodel.HomeViewModel
import com.galtario.cloudphone.stats.Stats
import com.galtario.cloudphone.view.ConfirmDialog
import com.galtario.cloudphone.view.LoadingDialog

class ResetGameRecordDialog : ConfirmDialog() {

    companion object {
        fun show(activity: FragmentActivity, pkgName: String, isPc: Boolean) {
            val dialog = ResetGameRecordDialog().apply {
                setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
            }
            dialog.arguments = Bundle().apply {
                putString("pkgName", pkgName)
                putBoolean("is_pc", isPc)
            }
            activity.addFragment(dialog, ResetGameRecordDialog::class.java.name)
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = this.activity ?: return
        // Without a package name the view keeps its default texts and gets no click handlers.
        val pkgName = arguments?.getString("pkgName") ?: return
        val isPc = arguments?.getBoolean("is_pc") ?: false
        binding.tvContent.text = if (isPc) {
            activity.getString(R.string.delete_recent_pc_games_tip)
        } else {
            activity.getString(R.string.delete_game_record_tip)
        }
        binding.tvLeft.text = activity.getString(R.string.cancel)
        binding.tvLeft.setTextColor(activity.resources.getColor(R.color.black))
        binding.tvRight.text = activity.getString(R.string.ok)
        binding.tvRight.setTextColor(activity.resources.getColor(R.color.purple_7B6CC4))
        binding.tvLeft.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvRight.setOnClickListener {
            val dialog = LoadingDialog(activity)
            dialog.show()
            dismissAllowingStateLoss()
            // The observer is tied to the activity because this fragment is already dismissed. It
            // closes the loading dialog if the activity is destroyed before the refresh calls
            // back.
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) dialog.dismiss()
            })
            // The handler uses the main looper, so this block runs on the main thread 5000 ms
            // later. It works through the captured activity, since this dialog is gone by then.
            handler.postDelayed({
                Stats.logEvent(activity, "delete_recent_game")
                // The recent list reloads only inside resetGameRecord's callback, after the reset.
                // Unpinning starts right after the reset call and waits for neither.
                activity.getViewModel(HomeViewModel::class.java).resetGameRecord(pkgName) {
                    activity.getViewModel(HomeViewModel::class.java).launchGetHomeRecent {
                        dialog.dismiss()
                    }
                }
                activity.getViewModel(HomeViewModel::class.java).unPinGame(pkgName)
            }, 5000)
        }
    }
}
