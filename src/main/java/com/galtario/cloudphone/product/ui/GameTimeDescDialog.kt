/*
 * Shows a full-screen dialog that lists the user's remaining play time as title and content rows
 * in a RecyclerView. The row list is built once in onViewCreated from the global Account state,
 * branching first on gameProductType and then on subscription status, payment status and plan
 * level. The two top-level helpers turn second counts into the short "h/m" and "d/h" strings used
 * in the titles. The dialog is opened through the companion show method, and its single button
 * dismisses it.
 */
@file:JvmName("GameTimeDescDialogKt")

package com.galtario.cloudphone.product.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.galtario.cloudphone.R
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.databinding.FragmentSubscribeProductDescBinding
import com.galtario.cloudphone.me.manager.ProductType
import com.galtario.cloudphone.me.manager.gameProductType
import com.galtario.cloudphone.product.adapter.GameTimeDescAdapter
import com.galtario.cloudphone.product.model.GameTimeDesc
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class GameTimeDescDialog : DialogFragment() {

    /**
     * Assigned in onCreateView and read in onViewCreated, so it must not be touched before the
     * view exists or lateinit throws.
     */
    private lateinit var binding: FragmentSubscribeProductDescBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSubscribeProductDescBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the fragment has no host activity, the method returns early, so no rows are loaded
        // and the button gets no click listener.
        val context = activity ?: return

        // Hour-card products get a fixed pair of rows (free trial, then permanent hours); every
        // other product type builds a variable list below.
        val gameTimeDesc = when (gameProductType) {
            ProductType.HOUR_CARD -> {
                // Midnight of the current UTC day is the instant the free trial refreshes.
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }

                // The formatter uses the device zone, so UTC midnight is shown in local time, e.g.
                // "08:00" on a device at UTC+8.
                val datetime = SimpleDateFormat("HH:mm", Locale.getDefault())
                datetime.timeZone = TimeZone.getDefault()
                listOf(
                    GameTimeDesc().apply {
                        title = context.getString(
                            R.string.free_trial_today, formatHourCardTime(Account.freeTimeSec).lowercase()
                        )
                        content = context.getString(
                            R.string.free_trial_use_refresh_tip, datetime.format(calendar.time)
                        )
                    },
                    GameTimeDesc().apply {
                        title = context.getString(
                            R.string.hour_card_time_left, formatHourCardTime(Account.permanentTimeSec)
                        )
                        content = context.getString(R.string.hour_card_time_left_desc)
                    }
                )
            }
            else -> {
                val descList = mutableListOf<GameTimeDesc>()
                // This branch is tested before the paid-only branch, so subscribers never see the
                // per-level expiry and backup rows.
                if (Account.isSubScribe && Account.isPaid) {
                    // 有订阅会员
                    val name = when {
                        Account.level == 3 -> context.getString(R.string.pro_plan)
                        Account.level == 2 -> context.getString(R.string.premium_plan)
                        else -> context.getString(R.string.standard_plan)
                    }
                    // Only an empty server name is replaced; a whitespace-only name is kept as is.
                    val productName = Account.productName.ifEmpty { name }
                    val desc = GameTimeDesc().apply {
                        title = context.getString(
                            R.string.subscribe_product_active, productName
                        )
                        content = context.getString(R.string.subscription_is_active)
                    }

                    descList.add(desc)

                    if (Account.vip1BackupTime > 0 || Account.vip2BackupTime > 0 || Account.vip3BackupTime > 0) {
                        // The three backup times are added as nanoseconds and converted once, e.g.
                        // a total equal to 90000 s becomes "1d 1h" in the title.
                        val backupTime = TimeUnit.NANOSECONDS.toSeconds(
                            Account.vip1BackupTime + Account.vip2BackupTime + Account.vip3BackupTime
                        )
                        val day = backupTime / 86400
                        val hours = backupTime % 86400 / 3600
                        val desc2 = GameTimeDesc().apply {
                            title = context.getString(R.string.product_extra_time_title, formatDayCardTime(backupTime))
                            content = context.getString(R.string.product_extra_time_content)
                        }

                        descList.add(desc2)
                    }
                } else if (Account.isPaid) {
                    if (Account.level == 3) {
                        // expireAt is in milliseconds, so dividing the difference from now by 1000
                        // gives seconds left, e.g. 183600 s renders as "2d 3h".
                        val time = ((Account.expireAt - System.currentTimeMillis()) / 1000)
                        val desc = GameTimeDesc().apply {
                            // Expiry is printed as a local date and time in the device zone, using
                            // the device locale.
                            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                            sdf.timeZone = TimeZone.getDefault()
                            title = context.getString(
                                R.string.inapp_purchase_product_active,
                                context.getString(R.string.pro_plan),
                                formatDayCardTime(time)
                            )
                            content = context.getString(
                                R.string.inapp_purchase_product_expire_at,
                                sdf.format(Date(Account.expireAt))
                            )
                        }

                        descList.add(desc)

                        // For a pro buyer, queued plans are listed in the order the content
                        // strings describe: premium after pro, then standard after premium or pro.
                        if (Account.vip2BackupTime > 0) {
                            val time = TimeUnit.NANOSECONDS.toSeconds(Account.vip2BackupTime)
                            val desc = GameTimeDesc().apply {
                                title = context.getString(
                                    R.string.inapp_purchase_product_not_active,
                                    context.getString(R.string.premium_plan),
                                    formatDayCardTime(time)
                                )
                                content = context.getString(
                                    R.string.vip1_active_after_vip2_card_expires,
                                    context.getString(R.string.pro_plan)
                                )
                            }

                            descList.add(desc)
                        }

                        if (Account.vip1BackupTime > 0) {
                            val time = TimeUnit.NANOSECONDS.toSeconds(Account.vip1BackupTime)
                            val desc = GameTimeDesc().apply {
                                title = context.getString(
                                    R.string.inapp_purchase_product_not_active,
                                    context.getString(R.string.standard_plan),
                                    formatDayCardTime(time)
                                )
                                // The plan named is the one directly ahead of standard: premium
                                // when a premium backup exists, otherwise pro.
                                content = context.getString(
                                    R.string.vip1_active_after_vip2_card_expires,
                                    if (Account.vip2BackupTime > 0) context.getString(R.string.premium_plan) else context.getString(R.string.pro_plan)
                                )
                            }

                            descList.add(desc)
                        }
                    } else if (Account.level == 2) {
                        val time = ((Account.expireAt - System.currentTimeMillis()) / 1000)
                        val desc = GameTimeDesc().apply {
                            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                            sdf.timeZone = TimeZone.getDefault()
                            title = context.getString(
                                R.string.inapp_purchase_product_active,
                                context.getString(R.string.premium_plan),
                                formatDayCardTime(time)
                            )
                            content = context.getString(
                                R.string.inapp_purchase_product_expire_at,
                                sdf.format(Date(Account.expireAt))
                            )
                        }

                        descList.add(desc)

                        // At level 2 only the standard backup is listed; a premium backup time is
                        // not shown in this branch.
                        if (Account.vip1BackupTime > 0) {
                            val time = TimeUnit.NANOSECONDS.toSeconds(Account.vip1BackupTime)
                            val desc = GameTimeDesc().apply {
                                title = context.getString(
                                    R.string.inapp_purchase_product_not_active,
                                    context.getString(R.string.standard_plan),
                                    formatDayCardTime(time)
                                )
                                content = context.getString(
                                    R.string.vip1_active_after_vip2_card_expires,
                                    context.getString(R.string.premium_plan)
                                )
                            }

                            descList.add(desc)
                        }
                    } else if (Account.level == 1) {
                        val time = ((Account.expireAt - System.currentTimeMillis()) / 1000)
                        val desc = GameTimeDesc().apply {
                            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                            sdf.timeZone = TimeZone.getDefault()
                            title = context.getString(
                                R.string.inapp_purchase_product_active,
                                context.getString(R.string.standard_plan),
                                formatDayCardTime(time)
                            )
                            content = context.getString(
                                R.string.inapp_purchase_product_expire_at,
                                sdf.format(Date(Account.expireAt))
                            )
                        }

                        descList.add(desc)
                    }
                }

                // Permanent hour-card time is always appended last in this branch, after any plan
                // rows.
                if (Account.permanentTimeSec > 0) {
                    val desc = GameTimeDesc().apply {
                        title = context.getString(
                            R.string.hour_card_time_left,
                            formatHourCardTime(Account.permanentTimeSec)
                        )
                        // If any plan row was added, the hour card is described as starting once
                        // those plans run out; otherwise the plain remaining-time text is used.
                        content = if (descList.isNotEmpty()) {
                            context.getString(R.string.hour_card_active_after_other_plan_rans_out)
                        } else {
                            context.getString(R.string.hour_card_time_left_desc)
                        }
                    }

                    descList.add(desc)
                }

                descList
            }
        }

        // The layout manager and adapter are attached before the data is passed in, so the list
        // renders as soon as setData runs.
        val adapter = GameTimeDescAdapter()
        binding.rvDesc.layoutManager = LinearLayoutManager(context)
        binding.rvDesc.adapter = adapter
        adapter.setData(gameTimeDesc)

        binding.tvSingle.setOnClickListener {
            // This dismissal does not throw if the host has already saved its state.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Creates and adds a fresh dialog on each call; nothing checks for an existing one under
         * the same tag, so repeated calls stack dialogs.
         */
        fun show(fragmentManager: FragmentManager) {
            GameTimeDescDialog().apply {
                // The style must be set before the dialog's window is created, which is why it is
                // applied before the transaction.
                setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen)
            }.also {
                // The fragment is added with the class simple name as its tag, and
                // commitAllowingStateLoss avoids an exception when called after the host has saved
                // state.
                fragmentManager.beginTransaction()
                    .add(it, GameTimeDescDialog::class.java.simpleName)
                    .commitAllowingStateLoss()
            }
        }
    }
}

/**
 * Whole hours come from integer division and leftover minutes from the remainder, while seconds
 * are dropped; e.g. 5400 gives "1h 30m", and 59 gives "0m" because the hour part is omitted when
 * zero.
 */
fun formatHourCardTime(seconds: Long): String {
    val h = seconds / 3600L
    val m = seconds % 3600L / 60L
    return if (h > 0) {
        "${h}h ${m}m"
    } else {
        "${m}m"
    }
}

/**
 * Days and leftover hours are always both printed and minutes are dropped; e.g. 90061 gives d = 1
 * and h = 1, so the result is "1d 1h", while 3599 gives "0d 0h".
 */
fun formatDayCardTime(seconds: Long): String {
    val d = seconds / (24 * 3600L)
    val h = seconds % (24 * 3600L) / 3600L
    return "${d}d ${h}h"
}
