package com.galtario.cloudphone

import android.graphics.Bitmap
import android.graphics.Canvas
import com.galtario.backend.StandInBackend
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): `mvn -B -o test -Dtest=StartApp`, signed in with
 * `-Dstart.signedIn=true`. Its name keeps it out of surefire's default test run.
 *
 * Starts the stand-in backend, stores it as the app's API host, launches the manifest's launcher
 * activity, runs until the screen settles, prints the resumed activity with its texts and writes
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val backend = StandInBackend.start()
        AppDriver.awaitStorage()
        AppDriver.pointAt(backend)
        if (System.getProperty("start.signedIn").toBoolean()) {
            val user = backend.createUser()
            AppDriver.storeLogin(user.uid, user.token)
        }
        AppDriver.launch()

        // Settled: the same activity with the same texts for 3 s.
        var last = ""
        var since = System.currentTimeMillis()
        AppDriver.run(90, follow = true) {
            val top = AppLifeCycleManager.topActivity
            val state = top?.javaClass?.name + top?.let { AppDriver.texts(it) }
            if (state != last) {
                last = state
                since = System.currentTimeMillis()
            }
            System.currentTimeMillis() - since > 3000
        }

        val activity = AppLifeCycleManager.topActivity ?: error("no activity")
        println("Resumed activity: ${activity.javaClass.name}")
        AppDriver.texts(activity).forEach { println("  text: $it") }

        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val png = File("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${png.absolutePath}")
        backend.shutdown()
    }
}
