/*
 * Shows a full-screen list of question strings. show() stores the array in the arguments under
 * KEY_CONTENT, and onViewCreated reads it back, attaches a vertical LinearLayoutManager and a
 * FreeTimeLeftAdapter, then passes the array in as a list. The binding is created in onCreateView,
 * which runs before onViewCreated uses it.
 */
package com.galtario.cloudphone.me.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.galtario.cloudphone.R
import com.galtario.cloudphone.databinding.FragmentTimeLeftQuestionBinding
import com.galtario.cloudphone.me.adapter.FreeTimeLeftAdapter

private const val KEY_CONTENT = "key_content"

class FreeTimeLeftQuestionDialog : DialogFragment() {
    private lateinit var binding: FragmentTimeLeftQuestionBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentTimeLeftQuestionBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup returns early when the fragment is detached, because the layout manager needs the
        // activity as its context.
        val activity = activity ?: return
        val arguments = arguments?.getStringArray(KEY_CONTENT)
        // If the array is missing, nothing is set up, so the list stays empty and the button gets
        // no dismiss listener.
        arguments?.let {
            binding.rvContent.layoutManager = LinearLayoutManager(activity)
            val adapter = FreeTimeLeftAdapter()
            binding.rvContent.adapter = adapter
            // The adapter is already attached here, so setting data triggers notifyDataSetChanged
            // on the visible list.
            adapter.data = it.toList()
            binding.tvSingle.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        fun show(fragmentManager: FragmentManager, content: Array<String>) {
            val dialog = FreeTimeLeftQuestionDialog()
            dialog.arguments = Bundle().apply {
                putStringArray(KEY_CONTENT, content)
            }
            dialog.setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen)
            dialog.show(fragmentManager, "FreeTimeLeftQuestionDialog")
        }
    }

}
