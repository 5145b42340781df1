/*
 * Shows a full-screen, untitled dialog with the current product's name in its theme color, its
 * description and the time left in days and hours, plus one button that closes it. Callers open it
 * through the companion's show, which puts days and hours into the arguments. onCreateView sets
 * the lateinit binding, so onViewCreated depends on it running first.
 */
package com.galtario.cloudphone.product.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.galtario.base.extensions.toColor
import com.galtario.cloudphone.R
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.databinding.FragmentSubscribeProductDescBinding

class SubScribeProductDescDialog : DialogFragment() {

    private lateinit var binding: FragmentSubscribeProductDescBinding

    companion object {

        /**
         * The style is set before adding, and committing with state loss allowed keeps a late call
         * from throwing.
         */
        fun show(fragmentManager: FragmentManager, days: Int, hours: Int) {
            val subScribeProductDescDialog = SubScribeProductDescDialog()
            val args = Bundle()
            args.putInt(KEY_DAYS, days)
            args.putInt(KEY_HOURS, hours)
            subScribeProductDescDialog.arguments = args
            subScribeProductDescDialog.setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen)
            fragmentManager.beginTransaction()
                .add(subScribeProductDescDialog, "SubScribeProductDescDialog")
                .commitAllowingStateLoss()
        }

        const val KEY_DAYS = "KEY_DAYS"
        const val KEY_HOURS = "KEY_HOURS"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentSubscribeProductDescBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no host activity, the method returns and the views stay unfilled.
        val context: Context = activity ?: return
        binding.tvName.text = Account.productName
        // The layout's default text color stays when toColor gives null.
        Account.productThemeColor.toColor()?.let {
            binding.tvName.setTextColor(it)
        }
        binding.tvDesc.text = Account.productDesc

        // Missing arguments or keys give 0, so show(fm, 3, 5) formats 3 and 5, and no arguments
        // format 0 and 0.
        val days = arguments?.getInt(KEY_DAYS) ?: 0
        val hours = arguments?.getInt(KEY_HOURS) ?: 0
        binding.tvTimeLeft.text =
            context.getString(R.string.subscribe_product_desc_time, days, hours)

        binding.tvSingle.setOnClickListener { dismissAllowingStateLoss() }
    }
}
