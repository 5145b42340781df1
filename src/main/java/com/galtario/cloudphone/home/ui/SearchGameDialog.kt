/*
 * A full-screen game search dialog that filters the game list coming from HomeViewModel as the
 * user types, and toggles an empty-result view and a clear button. Each text change goes through
 * textWatcher to the adapter's filter. The result updates searchStatus and isClear, which together
 * limit how often the "search_no_results" event is logged. onResume focuses the field and opens
 * the keyboard after a short delay. onDestroy cancels that delay, logs "search_game_null" if no
 * text was ever entered, and detaches the listeners. The dialog is opened through the companion
 * show().
 */
package com.galtario.cloudphone.home.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtario.base.extensions.addFragment
import com.galtario.base.extensions.gone
import com.galtario.base.extensions.getViewModel
import com.galtario.base.extensions.isDarkMode
import com.galtario.base.extensions.show
import com.galtario.cloudphone.R
import com.galtario.cloudphone.databinding.FragmentSearchGameBinding
import com.galtario.cloudphone.extensions.adjustAndroid15Edge
import com.galtario.cloudphone.home.ui.adapter.SearchGameAdapter
import com.galtario.cloudphone.home.viewmodel.HomeViewModel
import com.galtario.cloudphone.stats.Stats
import timber.log.Timber

class SearchGameDialog : DialogFragment() {

    /**
     * Assigned in onCreateView; onDestroy and the delayed callback in onResume both read it, so
     * neither may run before the view is inflated.
     */
    lateinit var binding : FragmentSearchGameBinding

    /**
     * Main-looper handler so the delayed focus and keyboard work runs on the UI thread; its
     * pending posts are cleared in onDestroy.
     */
    private val handler = Handler(Looper.getMainLooper())

    enum class SEARCH_STATUS{EMPTY,RESULT,NO_RESULT} // 统计搜索结果
    /**
     * Holds the outcome of the latest filter, so an input that already had no results is not
     * logged again on every keystroke.
     */
    private var searchStatus = SEARCH_STATUS.EMPTY

    /**
     * Set once any non-empty text is seen and never reset; onDestroy reads it.
     */
    private var hadTextInput = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSearchGameBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host activity serves as context for the adapter, view model and input method
        // lookups; nothing is set up when the dialog is detached.
        val context = activity ?: return
        binding.root.adjustAndroid15Edge()
        if (!isDarkMode(context)) {
            dialog?.window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            dialog?.window?.statusBarColor = Color.WHITE
        }

        binding.ivBack.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Mirrors the back arrow horizontally so it points the right way in right-to-left layouts.
        if(resources.configuration.layoutDirection == ViewCompat.LAYOUT_DIRECTION_RTL) {
            binding.ivBack.scaleX = -1f
        }
        binding.rvSearchGame.layoutManager = LinearLayoutManager(context)
        // When the adapter invokes this callback, the dialog closes.
        val adapter = SearchGameAdapter(context){
            dismissAllowingStateLoss()
        }
        binding.rvSearchGame.adapter = adapter

        // Hides the keyboard as soon as the user starts dragging the list, so results are not
        // covered.
        binding.rvSearchGame.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 隐藏输入法
                val inputMethodService = context.getSystemService(
                     Context.INPUT_METHOD_SERVICE
                ) as? InputMethodManager
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && inputMethodService != null) {
                    inputMethodService
                        .hideSoftInputFromWindow(binding.searchView.windowToken, 0)
                }
            }
        })

        binding.searchView.addTextChangedListener(textWatcher)

        val viewModel = context.getViewModel(HomeViewModel::class.java)
        // Re-reads the adapter from the RecyclerView on each emission and pushes the new game list
        // into it.
        viewModel.curLevelGamesLiveData.observe(viewLifecycleOwner) {
            val adapter = binding.rvSearchGame.adapter as? SearchGameAdapter ?: return@observe
            adapter.setGames(it)
        }
        binding.ivClose.setOnClickListener {
            binding.searchView.setText("")
        }

        // The search key is consumed (true) and does nothing more, because filtering already runs
        // on every text change.
        binding.searchView.setOnEditorActionListener { textView, actionId, event ->
            Timber.d("setOnEditorActionListener: $textView, actionId: $actionId, event: $event")
            when(actionId) {
                EditorInfo.IME_ACTION_SEARCH->{
                    true
                }
                else -> {
                    false
                }
            }
        }
    }


    /**
     * Allows one "search_no_results" log until the text is cleared. For example, "xyz" with no
     * results is logged and isClear becomes false. "xyzw" is skipped because the status is already
     * NO_RESULT. Clearing to empty sets isClear back to true, so "q" with no results is logged
     * again.
     */
    private var isClear = true /**短时间内只记录一次 */
    private val textWatcher = object : TextWatcher{
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            Timber.d("onQueryTextChange: $s")
            val adapter = binding.rvSearchGame.adapter as? SearchGameAdapter ?: return
            // Returns whether any game matched the query.
            val hadResult = adapter.filter(s.toString())
            if(hadResult) {
                binding.clEmptyView.gone()
                searchStatus = SEARCH_STATUS.RESULT
            } else {
                if(searchStatus != SEARCH_STATUS.NO_RESULT) {
                    if(isClear && !s.isNullOrEmpty()) {
                        Stats.logEvent(null, "search_no_results", params = mapOf("text" to s))
                        isClear = false
                    }
                }
                // Non-empty text with no match shows the empty view. Empty text hides it and
                // resets the logging gate.
                if(!s.isNullOrEmpty()) {
                    binding.clEmptyView.show()
                    adapter.setHadEmptyResult(true)
                    searchStatus = SEARCH_STATUS.NO_RESULT
                } else {
                    binding.clEmptyView.gone()
                    isClear = true
                    searchStatus = SEARCH_STATUS.EMPTY
                }
            }

            // The clear button is visible only while there is text to clear.
            if(!s.isNullOrEmpty()) {
                hadTextInput = true
                binding.ivClose.show()
            }else {
                binding.ivClose.gone()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Stretches the window to full screen each time the dialog resumes.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Waits 300 ms before requesting focus and showing the soft keyboard.
        handler.postDelayed({
            binding.searchView.requestFocus()
            val context = activity ?: return@postDelayed
            val inputMethodService = context.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as? InputMethodManager
            if (inputMethodService != null) {
                binding.searchView.requestFocus()
                inputMethodService.showSoftInput(
                    binding.searchView,
                    0
                ) // 调起软键盘
            }
        }, 300L)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending keyboard runnable so it cannot run after the dialog is destroyed.
        handler.removeCallbacksAndMessages(null)
        // Records that the dialog closed without the user ever typing.
        if(!hadTextInput) {
            Stats.logEvent(null, "search_game_null")
        }
        binding.rvSearchGame.clearOnScrollListeners()
        binding.searchView.removeTextChangedListener(textWatcher)
    }

    companion object{
        /**
         * Creates the dialog with the SearchGameDialog style and adds it to the activity under its
         * class name.
         */
        fun show(activity: FragmentActivity){
            val dialog = SearchGameDialog()
            dialog.setStyle(
                STYLE_NORMAL, R.style.SearchGameDialog
            )
            val dialogName = SearchGameDialog::class.java.name
            activity.addFragment(dialog,dialogName)
        }
    }
}
