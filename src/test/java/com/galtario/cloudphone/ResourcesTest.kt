/*
 * Inflates one layout under the app theme with a plain Application, so the app's own start code
 * does not run. It then checks that the views and resource names resolve at the ids the code was
 * built with.
 */
package com.galtario.cloudphone

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The resource pipeline: aapt's resource APK holds the layouts and values at the ids of the
 * committed R.java, and a layout inflates under the app theme.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {

    @Test
    fun layoutInflatesWithCommittedIds() {
        // Wrapping the application context in Theme.CloudPhone lets theme attributes in the layout
        // resolve as they would inside an activity.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.Theme_CloudPhone)
        val root = LayoutInflater.from(context).inflate(R.layout.activity_about_us, null)

        assertTrue(root is ConstraintLayout)
        assertTrue(root.findViewById<TextView>(R.id.tv_title) is TextView)
        assertTrue(root.findViewById<ImageView>(R.id.iv_back) is ImageView)
        // Reading the entry name back from the id proves the compiled id points at that same
        // resource in the packaged table, not only that some view was found.
        assertEquals("tv_title", context.resources.getResourceEntryName(R.id.tv_title))
        assertEquals("Theme.CloudPhone", context.resources.getResourceEntryName(R.style.Theme_CloudPhone))
    }
}
