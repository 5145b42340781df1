/*
 * Shows a non-cancelable, full-screen, five-page tutorial in a ViewPager2, with a horizontal
 * indicator list that follows the selected page. show() adds the dialog under a fixed tag only if
 * no fragment with that tag already exists, and passes the gift text through arguments for the
 * last page. On view creation it stores a start timestamp in PersonalConfig and logs
 * "tutorial_show". The page adapter's callback then either moves to the next page or, on the last
 * page, logs "tutorial_end" with the elapsed time and dismisses.
 */
package com.galtario.cloudphone.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.galtario.base.storage.PersonalConfig
import com.galtario.cloudphone.R
import com.galtario.cloudphone.databinding.FragmentGamingGuideDialogBinding
import com.galtario.cloudphone.home.model.GamingGuideContent
import com.galtario.cloudphone.home.ui.adapter.GamingGuideAdapter
import com.galtario.cloudphone.home.ui.adapter.GamingGuideIndicatorAdapter
import com.galtario.cloudphone.stats.Stats
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * PersonalConfig key holding the millisecond timestamp of the latest showing, read back on the
 * last page to compute the tutorial duration.
 */
private const val KEY_TUTORIAL_START = "KEY_TUTORIAL_START"

class GamingGuideDialog : DialogFragment() {
    private lateinit var binding: FragmentGamingGuideDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentGamingGuideDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the fragment is not attached to an activity, no pages or listeners are set up.
        val activity = activity ?: return
        // Back presses and outside taps cannot close the dialog, so the adapter callback on the
        // last page is the only dismissal path in this class.
        isCancelable = false

        // The callback receives the acted-on position and the page count. With 5 pages, position 4
        // ends the guide, while positions 0 to 3 jump to position + 1 without animation.
        val adapter = GamingGuideAdapter(activity) { position, size ->
            if (position == size - 1) {
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    val startTime = PersonalConfig.getLong(KEY_TUTORIAL_START, 0L)
                    // The 0L default means no start was stored, so no end event is logged.
                    if (startTime > 0) {
                        val duration = System.currentTimeMillis() - startTime
                        Stats.logEvent(activity, "tutorial_end", mapOf("duration" to duration))
                    }
                }

                // Dismisses without throwing if the activity's state has already been saved.
                dismissAllowingStateLoss()
            } else {
                binding.viewPager.setCurrentItem(position + 1, false)
            }
        }

        // Keeps up to three pages on each side of the current one attached.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter = adapter

        val content1 = GamingGuideContent().apply {
            img = R.drawable.icon_gaming_guide_1
            title = activity.getString(R.string.gaming_guide_title_1)
            content = activity.getString(R.string.gaming_guide_content_1)
            contentBlack = listOf(
                activity.getString(R.string.gaming_guide_content_1_bold_1),
                activity.getString(R.string.gaming_guide_content_1_bold_2)
            )
        }
        val content2 = GamingGuideContent().apply {
            img = R.drawable.icon_gaming_guide_2
            title = activity.getString(R.string.gaming_guide_title_2)
            content = activity.getString(R.string.gaming_guide_content_2)
        }
        val content3 = GamingGuideContent().apply {
            img = R.drawable.icon_gaming_guide_3
            title = activity.getString(R.string.gaming_guide_title_3)
            content = activity.getString(R.string.gaming_guide_content_3)
        }
        val content4 = GamingGuideContent().apply {
            img = R.drawable.icon_gaming_guide_4
            title = activity.getString(R.string.gaming_guide_title_4)
            content = activity.getString(R.string.gaming_guide_content_4)
        }
        val content5 = GamingGuideContent().apply {
            img = R.drawable.icon_gaming_guide_5
            // Uses the gift text only when it is non-null and non-empty, and otherwise falls back
            // to the fifth title string.
            centerContent = arguments?.getString(GIFT_TEXT).takeIf { !it.isNullOrEmpty() }
                ?: activity.getString(R.string.gaming_guide_title_5)
        }
        val data = listOf(
            content1,
            content2,
            content3,
            content4,
            content5,
        )

        adapter.data = data

        val indicatorAdapter = GamingGuideIndicatorAdapter()

        binding.rvIndicator.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.rvIndicator.adapter = indicatorAdapter
        // The indicator gets the same count as the pages (5), so each dot maps to one position.
        indicatorAdapter.size = data.size

        // 仅在首次进入第 2～4 页时上报一次
        val indicatorSet = mutableSetOf(1, 2, 3)

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Keeps the indicator highlight in step with swipes as well as programmatic page
                // changes.
                indicatorAdapter.selectedPosition = position

                // Removing the position after logging sends each event once per dialog instance.
                // For example, the first visit to position 2 logs "tutorial_3". Positions 0 and 4
                // are never logged here.
                if (indicatorSet.contains(position)) {
                    Stats.logEvent(activity, "tutorial_" + (position + 1))
                    indicatorSet.remove(position)
                }
            }
        })

        // Overwrites any earlier start time each time the view is created.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            PersonalConfig.setLong(KEY_TUTORIAL_START, System.currentTimeMillis())
        }
        Stats.logEvent(activity, "tutorial_show")
    }

    companion object {
        fun show(
            activity: FragmentActivity,
            giftText: String
        ) {
            // 存在的话，就不显示了
            if (activity.supportFragmentManager.findFragmentByTag("GamingGuideDialog") != null) {
                return
            }

            val dialog = GamingGuideDialog()
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
            // Passing the gift text through arguments keeps it available if the fragment is
            // recreated.
            dialog.arguments = Bundle().apply {
                putString(GIFT_TEXT, giftText)
            }
            // The tag must match the findFragmentByTag lookup above, or the duplicate check would
            // never match.
            activity.supportFragmentManager.beginTransaction().add(dialog, "GamingGuideDialog")
                .commitAllowingStateLoss()
        }

        private const val GIFT_TEXT = "GIFT_TEXT"
    }
}
