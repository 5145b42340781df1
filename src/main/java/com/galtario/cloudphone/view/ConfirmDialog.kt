/*
 * Provides a base DialogFragment that inflates the confirm layout and keeps its binding for
 * subclasses. The companion keys name the argument entries that callers put into the Bundle.
 */
package com.galtario.cloudphone.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.galtario.base.extensions.gone
import com.galtario.base.extensions.show
import com.galtario.cloudphone.databinding.FragmentConfirmLogOutBinding

/**
 * 确认对话框
 */
open class ConfirmDialog: DialogFragment() {
    companion object {
        const val TAG = "ConfirmDialog"
        const val KEY_PROMPT_UPDATE = "key_prompt_update"
        const val KEY_FORCE_UPDATE = "key_force_update"
        const val KEY_TITLE = "key_title"
        const val KEY_CONTENT = "key_content"
    }

    /**
     * This is set in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentConfirmLogOutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return FragmentConfirmLogOutBinding.inflate(inflater).also {
            binding = it
        }.root
    }

    /**
     * Call this only after onCreateView has run, as SingleOkDialog does in onViewCreated.
     */
    fun showSingleButton() {
        binding.tvSingle.show()
        binding.viewVerticalLine.gone()
    }
}
