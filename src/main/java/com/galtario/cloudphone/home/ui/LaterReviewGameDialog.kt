/*
 * Confirmation dialog for discarding a later review. The left button only closes it, while the
 * right button closes it and runs the onDiscard callback the caller assigned.
 */
package com.galtario.cloudphone.home.ui

import android.os.Bundle
import android.view.View
import com.galtario.cloudphone.R
import com.galtario.cloudphone.view.ConfirmDialog

class LaterReviewGameDialog : ConfirmDialog() {

    var onDiscard: () -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = this.activity ?: return
        binding.tvContent.text = activity.getString(R.string.review_later_confirm_tip)
        binding.tvLeft.text = activity.getString(R.string.cancel)
        binding.tvLeft.setTextColor(activity.resources.getColor(R.color.black))
        binding.tvRight.text = activity.getString(R.string.discard)
        binding.tvRight.setTextColor(activity.resources.getColor(R.color.red_FD091F))

        binding.tvLeft.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvRight.setOnClickListener {
            dismissAllowingStateLoss()
            onDiscard()
            // Resetting to an empty lambda means a repeated tap before the dismissal finishes
            // cannot run the discard action a second time.
            onDiscard = {}
        }
    }
}
