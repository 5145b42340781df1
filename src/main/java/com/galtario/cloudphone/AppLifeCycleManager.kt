package com.galtario.cloudphone

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Follows every activity of the process: keeps the top one, hands each to ActivityManage, and
 * tells the IAppForegroundObserver list when the app comes to the foreground or leaves it.
 */
object AppLifeCycleManager : Application.ActivityLifecycleCallbacks {

    /**
     * The activity last created or resumed; null once it is destroyed and no other is alive.
     */
    var topActivity: Activity? = null
        private set

    private var startedCount = 0

    private val observers = CopyOnWriteArrayList<IAppForegroundObserver>()

    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun addObserver(observer: IAppForegroundObserver) {
        observers.addIfAbsent(observer)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityManage.add(activity)
        topActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        // The first started activity brings the app to the foreground.
        if (startedCount++ == 0) {
            observers.forEach { it.toForeground() }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        topActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // The last stopped activity sends the app to the background.
        if (startedCount > 0 && --startedCount == 0) {
            observers.forEach { it.toBackground() }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        ActivityManage.remove(activity)
        if (topActivity === activity) {
            topActivity = ActivityManage.last()
        }
    }
}
