/*
 * Horizontal RadioGroup that builds one underlined radio tab per GameCategory and reports user
 * selections through onTabSelected with the tab index and its category. setTabs rebuilds the tabs
 * only when the joined category names change, and it rechecks the tab at the remembered index.
 * While it rebuilds, the checked-change listener is muted, so programmatic checks are not
 * reported. Each tab's tag stores its index, which the listener reads back.
 */
package com.galtario.cloudphone.home.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import com.galtario.cloudphone.R
import com.galtario.cloudphone.home.model.GameCategory
import timber.log.Timber

class HomeTabRadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RadioGroup(context, attrs) {
    // 防止 setTabs 中选中 tab 时触发 onTabSelected 方法
    private var enableCallback = false

    var onTabSelected: ((Int, GameCategory) -> Unit)? = null

    /**
     * Survives setTabs calls. If a new list is shorter than this index, no tab ends up checked.
     */
    private var selectedIndex = 0

    private var oldTabs: List<GameCategory>

    init {
        orientation = HORIZONTAL

        setOnCheckedChangeListener { group, checkedId ->
            if (!enableCallback) {
                return@setOnCheckedChangeListener
            }

            val radioButton = group.findViewById<RadioButton>(checkedId) ?: return@setOnCheckedChangeListener
            // The tag is the Int index assigned in setTabs.
            val tabIndex = radioButton.tag as Int

            selectedIndex = tabIndex

            // getOrNull skips the callback when the index is outside the current tabs.
            val tab = oldTabs.getOrNull(selectedIndex) ?: return@setOnCheckedChangeListener
            onTabSelected?.invoke(tabIndex, tab)
        }

        oldTabs = emptyList()
    }

    fun setTabs(categories: List<GameCategory>) {
        Timber.d("setTabs")

        // Compares names only. A new list with the same names in the same order but other fields
        // changed is ignored, and oldTabs keeps the previous objects.
        if (categories.joinToString { it.name } == oldTabs.joinToString { it.name }) {
            return
        }

        Timber.d("real set tabs")

        oldTabs = categories

        // Muted before removeAllViews and the re-checking below, so neither reaches onTabSelected.
        enableCallback = false
        removeAllViews()

        categories.forEachIndexed { index, category ->
            val tabView = createTab(category.name, index)
            tabView.tag = index

            addView(tabView)

            if (index == selectedIndex) {
                tabView.isChecked = true
            }
        }

        enableCallback = true
    }

    private fun createTab(title: String, index: Int): RadioButton {
        return HomeTabUnderlineRadioButton(context).apply {
            id = View.generateViewId()
            text = title
            setButtonDrawable(null)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            setTextColor(ContextCompat.getColorStateList(context, R.color.home_tab_text_selector))

            // The first tab has no left padding. Values are raw pixels, because setPadding takes
            // px.
            if (index == 0) {
                setPadding(0, 18, 43, 17)
            } else {
                setPadding(43, 18, 43, 17)
            }
        }
    }
}
