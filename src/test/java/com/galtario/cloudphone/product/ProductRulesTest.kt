/*
 * Checks plan rules by building adapters and view holders directly in one themed
 * AppCompatActivity, with items copied from a single monthly subscription. ProductType.of
 * classifies a catalogue. bottomPrices binds one bottom-sheet row and reads its two price lines,
 * and label binds one product card and reads its buy text. BuyProductBottomDialog.isFreeTrial is
 * checked against Account.subscriptionFreeTrial, which tearDown resets so the last test's value
 * does not reach later tests.
 */
package com.galtario.cloudphone.product

import android.app.Application
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtario.cloudphone.R
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.me.manager.ProductType
import com.galtario.cloudphone.product.model.ProductListItem
import com.galtario.cloudphone.product.ui.BuyProductBottomAdapter
import com.galtario.cloudphone.product.ui.BuyProductBottomDialog
import com.galtario.cloudphone.product.ui.ProductAdapter
import com.galtario.cloudphone.product.ui.ProductViewHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rules plans rest on: which kind of catalogue it is, the price and buy texts, free trials.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductRulesTest {

    /**
     * The app theme is applied to the activity whose context the adapters inflate their rows with.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().apply {
        setTheme(R.style.Theme_CloudPhone)
    }

    /**
     * Base item: a one-month subscription with equal price fields and no price phases; each case
     * below changes only the fields named in its copy.
     */
    private val monthly = ProductListItem(id = "1", is_subscription = true, month = 1, price_2 = "$9.99", priceEveryMonth = "$9.99")

    @After
    fun tearDown() {
        // Resets the shared flag that the free-trial test sets to true.
        Account.subscriptionFreeTrial = false
    }

    @Test
    fun productTypeFollowsTheCatalogue() {
        // Worked cases: a subscription among the items gives SUBSCRIPTION, only month-0 items give
        // HOUR_CARD, and a month-3 item with a month-0 one gives IN_APP, as does an empty list.
        assertEquals(ProductType.SUBSCRIPTION, ProductType.of(listOf(ProductListItem(month = 0), monthly)))
        assertEquals(ProductType.HOUR_CARD, ProductType.of(listOf(ProductListItem(month = 0), ProductListItem(month = 0))))
        assertEquals(ProductType.IN_APP, ProductType.of(listOf(ProductListItem(month = 3), ProductListItem(month = 0))))
        assertEquals(ProductType.IN_APP, ProductType.of(emptyList()))
    }

    /** The first and second price lines of a bottom-sheet row for [item]. */
    private fun bottomPrices(item: ProductListItem): Pair<String, String?> {
        val adapter = BuyProductBottomAdapter(activity) {}
        adapter.data = listOf(item)
        // The view type is read from position 0, so the holder matches the item bound into it.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        val second = holder.itemView.findViewById<TextView>(R.id.tv_second_price)
        // The second line counts only when visible, so a hidden one yields null, as the plain
        // monthly case expects.
        return holder.itemView.findViewById<TextView>(R.id.tv_first_price).text.toString() to
            second.text.toString().takeIf { second.visibility == android.view.View.VISIBLE }
    }

    @Test
    fun bottomSheetPriceTextFollowsThePricePhases() {
        assertEquals("$9.99" to null, bottomPrices(monthly))
        val intro = monthly.copy(pricePhaseList = listOf("$4.99", "$9.99"), pricePhaseAmountList = listOf(4_990_000L, 9_990_000L))
        assertEquals(
            activity.getString(R.string.bottom_purchase_first_month_price, "$4.99") to
                activity.getString(R.string.bottom_purchase_thereafter_price, "$9.99"),
            bottomPrices(intro)
        )
        val trial = monthly.copy(pricePhaseList = listOf("$0", "$9.99"), pricePhaseAmountList = listOf(0L, 9_990_000L))
        assertEquals(
            activity.getString(R.string.cost_0_dollar_now) to activity.getString(R.string.price_after_free_trial, "$9.99"),
            bottomPrices(trial)
        )
    }

    @Test
    fun productCardBuyLabelFollowsThePlanState() {
        val adapter = ProductAdapter(activity) {}
        fun label(item: ProductListItem): String {
            adapter.data = listOf(listOf(item))
            // Each call sets a one-row list holding one item, then creates and binds a fresh
            // holder for position 0.
            val holder: ProductViewHolder = adapter.onCreateViewHolder(RecyclerViewParent(), 0)
            adapter.onBindViewHolder(holder, 0)
            return holder.tvBuy.text.toString()
        }
        // In order: not a subscription gives buy now; a subscription gives subscribe; active wins
        // over upgrade; upgrade alone gives upgrade plan; a zero first phase amount gives the
        // free-try label.
        assertEquals(activity.getString(R.string.product_buy_now), label(monthly.copy(is_subscription = false)))
        assertEquals(activity.getString(R.string.product_subscribe), label(monthly))
        assertEquals(activity.getString(R.string.product_actived), label(monthly.copy(active = true, upgrade = true)))
        assertEquals(activity.getString(R.string.upgrade_plan), label(monthly.copy(upgrade = true)))
        assertEquals(activity.getString(R.string.try_for_free_lower_case), label(monthly.copy(pricePhaseAmountList = listOf(0L, 9_990_000L))))
    }

    /**
     * A layout manager is set on the parent passed to onCreateViewHolder.
     */
    private fun RecyclerViewParent() = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }

    @Test
    fun freeTrialOnlyForSubscriptionsWithAFreeFirstPhaseOutsideATrial() {
        val trial = monthly.copy(pricePhaseAmountList = listOf(0L, 9_990_000L))
        // A free trial needs a subscription whose first phase amount is 0; the same item is
        // refused once Account.subscriptionFreeTrial is true.
        assertTrue(BuyProductBottomDialog.isFreeTrial(trial))
        assertFalse(BuyProductBottomDialog.isFreeTrial(monthly))
        assertFalse(BuyProductBottomDialog.isFreeTrial(trial.copy(is_subscription = false)))
        Account.subscriptionFreeTrial = true
        assertFalse(BuyProductBottomDialog.isFreeTrial(trial))
    }
}
