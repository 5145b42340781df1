/*
 * Asks the user a yes/no question before letting them continue. The caller gets the answer through
 * the onConfirm and onCancel lambdas. The dialog cannot be dismissed except by its two buttons.
 */
package com.galtario.cloudphone.settings

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.galtario.base.extensions.addFragment
import com.galtario.base.extensions.show
import com.galtario.cloudphone.R
import com.galtario.cloudphone.view.ConfirmDialog

class EnoughYearConfirmDialog() : ConfirmDialog() {
    /**
     * Read at click time, not at creation, so a caller can assign it after show returns; it does
     * nothing by default.
     */
    var onConfirm: () -> Unit = {}

    var onCancel: () -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        // Back and outside taps do not close the dialog, so each close goes through a button and
        // runs exactly one callback.
        setCancelable(false)
        binding.tvTitle.show()
        binding.tvTitle.text = activity.getString(R.string.are_you_enough_year_title)
        binding.tvContent.text = activity.getString(R.string.are_you_enough_year_content)
        binding.tvContent.gravity = Gravity.LEFT
        binding.tvLeft.text = activity.getString(R.string.no)
        binding.tvLeft.setTextColor(activity.resources.getColor(R.color.purple_40376F))
        binding.tvRight.text = activity.getString(R.string.yes)
        binding.tvRight.setTextColor(activity.resources.getColor(R.color.red_ff0000))
        binding.tvRight.setTypeface(binding.tvRight.typeface, Typeface.BOLD)
        // The callback runs before dismissal, so it still sees the dialog attached.
        binding.tvLeft.setOnClickListener {
            onCancel.invoke()
            dismissAllowingStateLoss()
        }
        binding.tvRight.setOnClickListener {
            onConfirm.invoke()
            dismissAllowingStateLoss()
        }
    }

    companion object {
        fun show(activity: FragmentActivity): EnoughYearConfirmDialog {
            val dialog = EnoughYearConfirmDialog()
            // The style is set before the fragment is added, while the dialog window has not been
            // created yet.
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
            // The returned instance is the one added here, so callbacks set on it afterwards are
            // the ones the buttons invoke.
            activity.addFragment(dialog, "ConfirmDialog")
            return dialog
        }
    }
}
