/*
 * Shows a bottom sheet that asks the user to rate a game and write a review, using the icon URL,
 * name and package passed in as arguments. The rating bar and the text field store their values in
 * rating and comment, and each change runs checkSubmit to restyle the submit button. Submit sends
 * the review as JSON through the activity's WishListViewModel, then swaps in a success panel and
 * saves a per-package reviewed flag. Later closes the sheet at once, or first asks for
 * confirmation when input has been entered.
 */
package com.galtario.cloudphone.home.ui

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtario.base.extensions.addFragment
import com.galtario.base.extensions.getViewModel
import com.galtario.base.extensions.gone
import com.galtario.base.extensions.show
import com.galtario.base.storage.PersonalConfig
import com.galtario.base.util.GsonUtil
import com.galtario.cloudphone.R
import com.galtario.cloudphone.databinding.FragmentGameReviewDialogBinding
import com.galtario.cloudphone.home.model.GameReviewFeedBack
import com.galtario.cloudphone.home.viewmodel.WishListViewModel
import com.galtario.cloudphone.stats.Stats
import com.galtario.cloudphone.view.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GameReviewDialog : BottomSheetDialogFragment() {
    private lateinit var binding: FragmentGameReviewDialogBinding
    /**
     * Records which style the submit button currently has, so checkSubmit only touches the views
     * when the state flips; it starts false, so the first valid input applies the enabled style.
     */
    private var isSubmitEnable = false
    private var rating: Float = 0f
    private var comment: String = ""

    companion object {
        const val KEY_ICON = "KEY_ICON"
        const val KEY_NAME = "KEY_NAME"
        const val KEY_PKG = "KEY_PKG"

        /**
         * Arguments go in a Bundle so they survive fragment recreation; onViewCreated needs all
         * three.
         */
        fun newInstance(icon: String, name: String, pkg: String): GameReviewDialog {
            val bundle = Bundle().apply {
                putString(KEY_ICON, icon)
                putString(KEY_NAME, name)
                putString(KEY_PKG, pkg)
            }
            return GameReviewDialog().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Swallow the back key release so the sheet cannot be dismissed with it
            setOnKeyListener { _, keyCode, event ->
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> event.action == KeyEvent.ACTION_UP
                    else -> false
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGameReviewDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the activity or any argument is missing, setup stops here and no listeners are
        // attached.
        val ctx = activity ?: return
        val icon = arguments?.getString(KEY_ICON) ?: return
        val name = arguments?.getString(KEY_NAME) ?: return
        val pkg = arguments?.getString(KEY_PKG) ?: return
        Stats.logEvent(null, "show_game_review_dialog")
        Glide.with(ctx).load(icon).into(binding.ivGame)
        binding.tvGameTip.text = ctx.getString(R.string.enjoying_game, name)
        binding.ratingBar.setOnRatingBarChangeListener { _, fl, _ ->
            this.rating = fl
            checkSubmit()
        }
        binding.etReview.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s ?: return
                val text = s.toString()
                // The counter shows the current length against 1000, e.g. "12/1000" after twelve
                // characters.
                binding.tvReviewCount.text = "${text.length}/1000"
                this@GameReviewDialog.comment = text
                checkSubmit()
            }
        })
        binding.tvSubmit.setOnClickListener {
            // The button stays clickable while styled as disabled, so the same rule as checkSubmit
            // is checked again here.
            if (rating <= 0 || comment.isEmpty()) {
                return@setOnClickListener
            }
            Stats.logEvent(null, "click_game_review_submit")
            val loadingDialog = LoadingDialog(ctx)
            loadingDialog.show()
            val feedBack = GameReviewFeedBack().apply {
                this.rating = this@GameReviewDialog.rating
                this.pkg = pkg
                this.content = this@GameReviewDialog.comment
            }
            // The ViewModel comes from the activity, not this fragment. The callback's argument is
            // not read, so any call of it hides the form and shows the success panel.
            ctx.getViewModel(WishListViewModel::class.java)
                .sendFeedback(GsonUtil.gson.toJson(feedBack)) { _ ->
                    loadingDialog.dismiss()
                    binding.clReview.gone()
                    binding.clReviewSuccess.show()
                    // The write runs on the IO dispatcher in the activity's scope, so it can
                    // finish after this sheet is gone. The key is per package, e.g.
                    // "KEY_PLAY_GAME_REVIEWED_com.example.game".
                    ctx.lifecycleScope.launch(Dispatchers.IO) {
                        PersonalConfig.setBoolean(
                            "KEY_PLAY_GAME_REVIEWED_$pkg",
                            true
                        )
                    }
                }
        }
        binding.tvLater.setOnClickListener {
            // With a rating above zero or any comment text, a confirmation dialog opens, and its
            // onDiscard callback closes this sheet. dismissAllowingStateLoss does not throw if the
            // state has already been saved.
            if (rating > 0 || comment.isNotEmpty()) {
                val laterDialog = LaterReviewGameDialog().apply {
                    setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
                    onDiscard = {
                        this@GameReviewDialog.dismissAllowingStateLoss()
                    }
                }
                ctx.addFragment(
                    laterDialog,
                    LaterReviewGameDialog::class.java.simpleName
                )
            } else {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Submit counts as ready only when the comment is non-empty and the rating is above zero, e.g.
     * 3.5 with "ok" enables it, and clearing the text back to "" disables it again. Only the
     * background and text colour change.
     */
    private fun checkSubmit() {
        // The activity is needed to resolve the colours.
        val ctx = activity ?: return
        if (comment.isEmpty() || rating <= 0) {
            if (isSubmitEnable) {
                binding.tvSubmit.setBackgroundResource(R.drawable.bg_game_review_submit_disable)
                binding.tvSubmit.setTextColor(ctx.getColor(R.color.gray_a5a5a5))
                isSubmitEnable = false
            }
        } else {
            if (!isSubmitEnable) {
                binding.tvSubmit.setBackgroundResource(R.drawable.bg_game_review_submit_enable)
                binding.tvSubmit.setTextColor(ctx.getColor(R.color.always_white))
                isSubmitEnable = true
            }
        }
    }
}
