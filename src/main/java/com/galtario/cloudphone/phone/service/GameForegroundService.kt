/*
 * Runs as a started, unbound service that keeps the app in the foreground behind an ongoing
 * notification. An Intent with ACTION_START_SERVICE posts the notification on the
 * "cloud_moon_gaming" channel and enters the foreground. ACTION_STOP_SERVICE removes the
 * notification and stops the service. A null or unknown action does nothing.
 */
package com.galtario.cloudphone.phone.service

import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.galtario.cloudphone.R
import timber.log.Timber

/**
 * 显示前台服务通知
 * */
class GameForegroundService : Service() {

    /**
     * Returning null means clients can only start the service, not bind to it.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val ACTION_STOP_SERVICE = "GAME_ACTION_STOP_SERVICE"
        const val ACTION_START_SERVICE = "ACTION_START_SERVICE"
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when(intent?.action) {
            ACTION_START_SERVICE -> {
                Timber.d("service action start")
                val notification = NotificationCompat.Builder(this, "cloud_moon_gaming")
                    .setContentTitle("CloudMoon")
                    .setContentText(getString(R.string.running_in_background))
                    .setSmallIcon(R.drawable.icon_logo_round)
                    .setOngoing(true)
                    .build()

                // The R and Q branches make the same call. Below Q only the two-argument overload
                // exists, so no service type can be passed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    startForeground(
                        1001,
                        notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
                    )
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startForeground(
                        1001,
                        notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
                    )
                } else {
                    // All branches use notification id 1001, so a second start replaces the same
                    // notification instead of adding one.
                    startForeground(1001, notification)
                }
            }

            ACTION_STOP_SERVICE -> {
                Timber.d("service action stop")
                // Passing true also removes the ongoing notification.
                stopForeground(true)
                stopSelf()
            }
        }
        // START_NOT_STICKY keeps the system from recreating the service after killing it, so only
        // a new start intent brings it back.
        return START_NOT_STICKY
    }
}
