/*
 * Shows a full-screen, untitled dialog that lists strings in a vertical list, with one button that
 * closes it. The companion show packs the strings and an optional background colour into the
 * arguments bundle, sets the style and adds the fragment to the activity. onViewCreated reads
 * those arguments back to fill the list and colour the root. The onDismiss callback runs when the
 * dialog closes and is then cleared, so it fires at most once.
 */
package com.galtario.cloudphone.me.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.galtario.base.extensions.addFragment
import com.galtario.cloudphone.R
import com.galtario.cloudphone.databinding.FragmentTimeLeftQuestionBinding
import com.galtario.cloudphone.me.adapter.LinearCountTextAdapter

class MultipleLineOkDialog : DialogFragment() {
    private lateinit var binding: FragmentTimeLeftQuestionBinding

    /**
     * Runs on the first dismissal only, because onDismiss clears it afterwards.
     */
    var onDismiss: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTimeLeftQuestionBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an attached activity, arguments or content array, the view stays unpopulated and
        // the button gets no click listener.
        val activity = activity ?: return
        val arguments = arguments ?: return

        val content = arguments.getStringArray(KEY_CONTENT)
            ?: return

        arguments?.let {
            // Without a colour argument, the root keeps the layout's own background.
            if (it.containsKey(KEY_BACKGROUND_COLOR)) {
                val color = it.getInt(KEY_BACKGROUND_COLOR)
                binding.clRoot.setBackgroundColor(color)
            }
        }
        binding.rvContent.layoutManager = LinearLayoutManager(activity)
        val adapter = LinearCountTextAdapter()
        binding.rvContent.adapter = adapter
        adapter.data = content.toList()
        binding.tvSingle.setOnClickListener {
            dismissAllowingStateLoss();
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
        // Cleared so that a later dismissal does not call it again and the fragment stops holding
        // the lambda.
        onDismiss = null
    }

    companion object {

        fun show(
            activity: FragmentActivity,
            content: Array<String>,
            backgroundColor: Int? = null
        ): MultipleLineOkDialog {
            return MultipleLineOkDialog().also {
                // Passing the values through arguments lets the content and colour survive
                // fragment re-creation.
                it.arguments = Bundle().apply {
                    putStringArray(KEY_CONTENT, content)
                    if (backgroundColor != null) {
                        putInt(KEY_BACKGROUND_COLOR, backgroundColor)
                    }
                }
                it.setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen)
                activity.addFragment(it, MultipleLineOkDialog::class.java.simpleName)
            }
        }
    }
}

private const val KEY_CONTENT = "key_content"
private const val KEY_BACKGROUND_COLOR = "key_background_color"
