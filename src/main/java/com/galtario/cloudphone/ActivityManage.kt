package com.galtario.cloudphone

import android.app.Activity
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The activities alive in the process, oldest first; AppLifeCycleManager adds and removes them.
 */
object ActivityManage {
    private val activities = CopyOnWriteArrayList<Activity>()

    fun add(activity: Activity) {
        activities.addIfAbsent(activity)
    }

    fun remove(activity: Activity) {
        activities.remove(activity)
    }

    fun last(): Activity? = activities.lastOrNull()

    /**
     * Finishes every activity, for example before the login screen opens in a new task.
     */
    fun finishAll() {
        for (activity in activities) {
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
        activities.clear()
    }
}
