/*
 * Builds the Me tab from the shared Account values and several activity-scoped view models.
 * onViewCreated wires the buttons and switches once, then showUser redraws the user block whenever
 * the phone status changes, user info reloads on resume, or a purchase is confirmed. Server and
 * client product lists both pass through setProducts into the horizontal product row, and a group
 * tap or a guide redirect opens the buy sheet. Purchases reported by PurchaseViewModel go to
 * OrderViewModel.paySuccess, and only its success refreshes the phone list and user info. Stream
 * qualities are rebuilt from MeViewModel's bitrate list, and a chosen one is written to
 * PersonalConfig and Account.
 */
package com.galtario.cloudphone.me.ui

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.billingclient.api.Purchase
import com.galtario.base.constants.Constants
import com.galtario.base.extensions.getViewModel
import com.galtario.base.extensions.gone
import com.galtario.base.extensions.show
import com.galtario.base.storage.PersonalConfig
import com.galtario.base.storage.PublicConfig
import com.galtario.cloudphone.R
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.business.viewmodel.BusinessViewModel
import com.galtario.cloudphone.databinding.FragmentMeBinding
import com.galtario.cloudphone.extensions.toast
import com.galtario.cloudphone.home.viewmodel.HomeViewModel
import com.galtario.cloudphone.home.viewmodel.MyPageFrom
import com.galtario.cloudphone.home.viewmodel.PhoneViewModel
import com.galtario.cloudphone.home.viewmodel.ProductViewModel
import com.galtario.cloudphone.me.adapter.MeActivityAdapter
import com.galtario.cloudphone.me.manager.AdManager
import com.galtario.cloudphone.me.manager.ProductType
import com.galtario.cloudphone.me.manager.gameProductType
import com.galtario.cloudphone.me.model.MeActivity
import com.galtario.cloudphone.me.model.VideoBitrate
import com.galtario.cloudphone.me.viewmodel.MeViewModel
import com.galtario.cloudphone.order.viewmodel.OrderViewModel
import com.galtario.cloudphone.phone.constants.KEY_PHONE_QUALITY
import com.galtario.cloudphone.product.model.ProductListItem
import com.galtario.cloudphone.product.ui.BuyProductBottomDialog
import com.galtario.cloudphone.product.ui.GameTimeDescDialog
import com.galtario.cloudphone.product.ui.ProductAdapter
import com.galtario.cloudphone.product.ui.formatDayCardTime
import com.galtario.cloudphone.product.ui.formatHourCardTime
import com.galtario.cloudphone.purchase.viewmodel.PurchaseViewModel
import com.galtario.cloudphone.settings.SettingsActivity
import com.galtario.cloudphone.share.ui.InviteFriendsActivity

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * The Me tab: the user, time left and plan, products and the buy sheet, earn-time entries, invite
 * friends, in-game switches, stream quality and settings.
 */
class MyFragment : Fragment() {

    /**
     * Set in onCreateView and read by every other method, so none of them may run before the view
     * exists.
     */
    private lateinit var binding: FragmentMeBinding

    /**
     * Created in onViewCreated before any observer is attached, because showUser writes its data
     * and the phone status observer can fire as soon as it is registered.
     */
    private lateinit var activityAdapter: MeActivityAdapter

    /**
     * Lazy, so requireActivity runs only on the first ad shown, when the fragment is attached.
     */
    private val adManager by lazy { AdManager(requireActivity()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()

        binding.ivCopyUid.setOnClickListener { copyUid(activity) }
        binding.ivSettings.setOnClickListener {
            startActivity(Intent(activity, SettingsActivity::class.java))
        }
        binding.clInviteFriends.setOnClickListener {
            startActivity(
                Intent(activity, InviteFriendsActivity::class.java)
                    .putExtra(InviteFriendsActivity.KEY_INVITE_CODE, Account.shareCode)
            )
        }
        binding.ivTimeLeftQuestion.setOnClickListener { showTimeLeftQuestion(activity) }
        setCommunityLinks(activity)
        setSwitches(activity)

        // Earn-time entries: type 1 watches an ad, type 2 follows on TikTok.
        activityAdapter = MeActivityAdapter(activity) { onActivityClick(it) }
        binding.rvActivity.layoutManager = LinearLayoutManager(activity)
        binding.rvActivity.adapter = activityAdapter
        // The offer wall entry comes with the offer-wall manager.
        binding.clEarnFreeTime.gone()

        // A tapped group opens the buy sheet with that group's products only.
        val productAdapter = ProductAdapter(activity) { group -> BuyProductBottomDialog.show(activity, group) }
        binding.rvProduct.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.rvProduct.adapter = productAdapter
        val productViewModel = activity.getViewModel<ProductViewModel>()
        // Both sources feed the same row, so whichever list is posted last is the one shown.
        productViewModel.serverProductsLiveData.observe(viewLifecycleOwner) { setProducts(productAdapter, it) }
        productViewModel.clientProductsLiveData.observe(viewLifecycleOwner) { setProducts(productAdapter, it) }

        // The status value itself is unused; any change only redraws the user block from Account.
        activity.getViewModel<PhoneViewModel>().phoneStatusLiveData.observe(viewLifecycleOwner) { showUser() }
        activity.getViewModel<MeViewModel>().videoBitrate.observe(viewLifecycleOwner) { setResolutions(it) }
        // LiveData hands its last value to each new observer, so a GUIDE value would reopen the
        // sheet after every view recreation unless reset.
        activity.getViewModel<HomeViewModel>().fromLiveData.observe(viewLifecycleOwner) {
            // Sent to buy: open the sheet with every product.
            if (it == MyPageFrom.GUIDE.ordinal) {
                // Reset to NONE first so the redirect is handled once.
                activity.getViewModel<HomeViewModel>().setFrom(MyPageFrom.NONE.ordinal)
                // The adapter holds groups; flattening gives every product, and with no products
                // loaded yet nothing opens.
                productAdapter.data?.flatten()?.takeIf { list -> list.isNotEmpty() }?.let { list ->
                    BuyProductBottomDialog.show(activity, list)
                }
            }
        }
        observePurchase(activity)
        showUser()
    }

    override fun onResume() {
        super.onResume()
        val activity = activity ?: return
        // Success redraws the user block; a failure is only logged and the old values stay.
        activity.getViewModel<MeViewModel>().getUserInfo({ showUser() }, { Timber.d("user info: $it") })
    }

    /**
     * Name, id, time left and plan, as the account holds them.
     */
    private fun showUser() {
        // Callbacks can arrive after the fragment is detached, where getString and requireContext
        // would throw.
        if (!isAdded) return
        binding.tvUserName.text = Account.name
        binding.tvUid.text = Account.userId
        // Passes true only for a paid user whose plan is a subscription.
        binding.ivSubscribed.show(Account.isPaid && Account.isSubScribe)
        binding.tvTimeLeft.text = timeLeftText(requireContext())
        // The watch-ad entry shows while ads are on; the TikTok entry while the follow reward is.
        val items = mutableListOf<MeActivity>()
        if (Account.showAd) {
            items.add(MeActivity(1, getString(R.string.watch_ad_get_time_tip, Account.adReward), btn = getString(R.string.earn_free_times)))
        }
        if (Account.showTikTokFollow) {
            items.add(MeActivity(2, getString(R.string.follow_tiktok_earn_minutes, Account.tiktokFollowReward), btn = getString(R.string.earn_free_times)))
        }
        binding.viewDividerActivityArea.show(items.isNotEmpty())
        activityAdapter.data = items
    }

    /**
     * Products are grouped by their group name, in the order the server gives; an empty list hides
     * the product area.
     */
    private fun setProducts(adapter: ProductAdapter, products: List<ProductListItem>?) {
        // groupBy keeps first-appearance order, and a product with a null or empty group becomes
        // its own group under its id; products A(g1), B(no group, id x), C(g1) give [[A, C], [B]].
        val groups = products.orEmpty().groupBy { it.group?.ifEmpty { null } ?: it.id }.values.toList()
        // The product area and the placeholder item are shown one at a time.
        binding.clProductView.show(groups.isNotEmpty())
        binding.includeProductItem.root.show(groups.isEmpty())
        adapter.data = groups
    }

    private fun onActivityClick(item: MeActivity) {
        // Only type 1 and type 2 rows act on a click; other types are only logged.
        Timber.d("me activity click: ${item.type}")
        // A watched ad's reward is claimed by the ad manager, which then reloads the time left.
        if (item.type == 1) adManager.showAd(AdManager.SOURCE_ME, {}, {})
        // A follow opens the TikTok page and claims its reward once with the ad config's hash; the
        // phone list then brings the new time left and the entry goes.
        if (item.type == 2) {
            // The page opens before the claim, and the claim runs whether or not any app could
            // open it.
            val activity = requireActivity()
            openUrl(activity, Account.tiktokFollowLink)
            activity.getViewModel<BusinessViewModel>().tiktokFollowReward(Account.tiktokFollowRewardHash, {
                // Cleared in Account so the next showUser leaves the TikTok row out.
                Account.showTikTokFollow = false
                getString(R.string.reward_success_claimed).toast(activity)
                activity.getViewModel<PhoneViewModel>().getPhoneList()
            }, { Timber.d("tiktok follow reward failed: $it") })
        }
    }

    /**
     * A bought product is confirmed by the server; only its answer, read back through the phone
     * list, changes the plan the account shows.
     */
    private fun observePurchase(activity: FragmentActivity) {
        val purchaseViewModel = activity.getViewModel<PurchaseViewModel>()
        // One-off and subscription purchases are handled alike, and every purchase in a list is
        // paired with the same purchaseProduct.
        val onPurchases = { purchases: List<Purchase> ->
            purchases.forEach { purchase -> paySuccess(activity, purchase, purchaseViewModel.purchaseProduct) }
        }
        purchaseViewModel.purchaseLiveData.observe(viewLifecycleOwner) { onPurchases(it) }
        purchaseViewModel.subPurchasesLiveData.observe(viewLifecycleOwner) { onPurchases(it) }
        // A failed purchase gets the same dialog as a failed server confirmation.
        purchaseViewModel.purchaseFailLiveData.observe(viewLifecycleOwner) {
            Timber.d("purchase failed: $it")
            showPurchaseFailed(activity)
        }
    }

    private fun paySuccess(activity: FragmentActivity, purchase: Purchase, product: ProductListItem?) {
        val orderNo = purchase.accountIdentifiers?.obfuscatedAccountId ?: ""
        // The purchase's own first product id comes first, then the product being bought, else an
        // empty string.
        val productId = purchase.products.firstOrNull() ?: product?.id ?: ""
        activity.getViewModel<OrderViewModel>().paySuccess(orderNo, purchase.purchaseToken, productId, activity.packageName, {
            // Bought with a free first phase: MeViewModel logs the trial once it turns paid.
            if (product?.is_subscription == true && product.pricePhaseAmountList?.getOrNull(0) == 0L) {
                // Stored off the main thread; a first price phase of 0 marks a free trial.
                activity.lifecycleScope.launch { PersonalConfig.setBoolean("KEY_BUY_SUBSCRIBE_PRODUCT_FREE_TRIAL", true) }
            }
            // Subscriptions and one-off products get different success texts.
            getString(if (product?.is_subscription == true) R.string.subscribe_success_tip else R.string.hourly_package_purchase_success).toast(activity)
            // The phone list and user info reload after the server confirmation, which is how the
            // new plan and time reach Account.
            activity.getViewModel<PhoneViewModel>().getPhoneList()
            activity.getViewModel<MeViewModel>().getUserInfo({ showUser() }, {})
        }, { code, message ->
            Timber.d("pay_success failed: $code $message")
            showPurchaseFailed(activity)
        })
    }

    private fun showPurchaseFailed(activity: FragmentActivity) {
        // The server's failure text wins; with none, the bundled one is shown.
        val tips = Account.purchaseFailedTips.ifEmpty { getString(R.string.payment_failed_content) }
        MultipleLineOkDialog.show(activity, arrayOf(tips))
    }

    private fun copyUid(activity: FragmentActivity) {
        // The clip is labelled "uid" and holds only the user id.
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("uid", Account.userId))
        getString(R.string.copy_to_clipboard_tip).toast(activity)
    }

    private fun showTimeLeftQuestion(activity: FragmentActivity) {
        // Paid users, users with permanent time and hour-card catalogues get the game time
        // explanation; everyone else gets the free-trial tip.
        if (Account.isPaid || Account.permanentTimeSec > 0 || gameProductType == ProductType.HOUR_CARD) {
            GameTimeDescDialog.show(activity.supportFragmentManager)
        } else {
            FreeTimeLeftQuestionDialog.show(activity.supportFragmentManager, arrayOf(getString(R.string.free_trial_tip)))
        }
    }

    /**
     * Only the communities the code has an address for are shown.
     */
    private fun setCommunityLinks(activity: FragmentActivity) {
        // Facebook and Discord entries are always hidden.
        binding.cardFaceBook.gone()
        binding.ivDiscord.gone()
        binding.viewDiscord.gone()
        binding.tvDiscordSupport.gone()
        binding.cardReddit.setOnClickListener { openUrl(activity, "https://www.reddit.com/r/ExampleApp/") }
        // The TikTok card appears only when Account has a follow link, and its tap opens that
        // link.
        binding.cardTiktok.show(Account.tiktokFollowLink.isNotEmpty())
        binding.cardTiktok.setOnClickListener { openUrl(activity, Account.tiktokFollowLink) }
    }

    private fun openUrl(activity: FragmentActivity, url: String) {
        // With no app to view the address startActivity throws, which is caught here.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            // The exception's message is toasted; a null message shows nothing.
            e.message?.toast(activity)
        }
    }

    /**
     * The in-game microphone (asks for RECORD_AUDIO when turned on) and assistant switches.
     */
    private fun setSwitches(activity: FragmentActivity) {
        val useMic = PublicConfig.getBoolean(Constants.KEY_IS_USE_RECORD_AUDIO)
        // Checked before the listener is set, so restoring the stored state does not write it
        // back.
        binding.rgInGameMicrophone.check(if (useMic) R.id.rb_in_game_microphone_on else R.id.rb_in_game_microphone_off)
        binding.rgInGameMicrophone.setOnCheckedChangeListener { _, checkedId ->
            val on = checkedId == R.id.rb_in_game_microphone_on
            // The choice is saved before any permission answer comes.
            lifecycleScope.launch { PublicConfig.setBoolean(Constants.KEY_IS_USE_RECORD_AUDIO, on) }
            if (on && ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                // Asked only when switching on without RECORD_AUDIO granted; request code 0, and
                // the result is not read here.
                requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 0)
            }
        }
        // The assistant is on unless the user turned it off.
        val assistant = PublicConfig.getBoolean(Constants.KEY_TURN_ON_GAME_ASSISTANT, true)
        binding.rgInGameAssistant.check(if (assistant) R.id.rb_in_game_assistant_switch_on else R.id.rb_in_game_assistant_switch_off)
        binding.rgInGameAssistant.setOnCheckedChangeListener { _, checkedId ->
            lifecycleScope.launch {
                PublicConfig.setBoolean(Constants.KEY_TURN_ON_GAME_ASSISTANT, checkedId == R.id.rb_in_game_assistant_switch_on)
            }
        }
    }

    /**
     * One button per stream quality; the chosen bitrate is stored for the next session. A quality
     * above the account's level cannot be chosen.
     */
    private fun setResolutions(list: List<VideoBitrate>?) {
        // Without a context the old buttons stay as they are.
        val context = context ?: return
        // Each new list replaces every button, so a repeated post does not duplicate them.
        binding.rgResolution.removeAllViews()
        // The user's stored choice wins; with none, the stored default bitrate is used.
        val current = PersonalConfig.getString(KEY_PHONE_QUALITY).orEmpty()
            .ifEmpty { PersonalConfig.getString("key_default_video_bitrate").orEmpty() }
        list.orEmpty().forEach { bitrate ->
            val button = RadioButton(context).apply {
                id = View.generateViewId()
                text = bitrate.level
                // A level below 1 counts as 1, so a quality with minLevel 2 is disabled for level
                // 0 and level 1 alike.
                isEnabled = bitrate.minLevel <= maxOf(Account.level, 1)
            }
            binding.rgResolution.addView(button)
            if (bitrate.bitrate == current) {
                // Checked before its listener is attached, so marking the current quality stores
                // nothing.
                binding.rgResolution.check(button.id)
            }
            button.setOnCheckedChangeListener { _, checked ->
                if (checked) {
                    lifecycleScope.launch { PersonalConfig.setString(KEY_PHONE_QUALITY, bitrate.bitrate) }
                    // Account is updated at once, while the stored copy is written in the
                    // background.
                    Account.phoneQuality = bitrate.bitrate
                }
            }
        }
    }

    /**
     * A paid plan shows its name and days left; otherwise the play time left.
     */
    private fun timeLeftText(context: Context): String {
        if (Account.isPaid) {
            // A plan name from the account wins; otherwise level 3 is Pro, 2 Premium and any other
            // Standard.
            val plan = Account.productName.ifEmpty {
                context.getString(
                    when (Account.level) {
                        3 -> R.string.pro_plan
                        2 -> R.string.premium_plan
                        else -> R.string.standard_plan
                    }
                )
            }
            // expireAt minus now in milliseconds, turned into whole seconds and kept at least 0;
            // 90,500 ms ahead gives 90, an expired plan gives 0.
            val left = ((Account.expireAt - System.currentTimeMillis()) / 1000).coerceAtLeast(0)
            return context.getString(R.string.paied_user_time_tip, plan, formatDayCardTime(left))
        }
        // Unpaid users see their remaining play seconds formatted as hour-card time.
        return context.getString(R.string.game_time_left, formatHourCardTime(Account.timeLeftSec))
    }
}
