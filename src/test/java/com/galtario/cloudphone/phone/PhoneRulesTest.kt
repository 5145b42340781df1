package com.galtario.cloudphone.phone

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.galtario.backend.StandInBackend
import com.galtario.base.PhoneApplication
import com.galtario.base.TokenManager
import com.galtario.base.util.BaseRetrofit
import com.galtario.cloudphone.phone.model.PingServerItem
import com.galtario.cloudphone.phone.viewmodel.PhoneViewModel
import com.galtario.cloudphone.phone.watchdog.FreeUserTimeLeftWatchDog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The rules the play session rests on: which server it connects to, and when the play-time
 * watchdog warns and ends the session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneRulesTest {

    /**
     * The also block runs at construction, before any test body, so the first request already goes
     * to this backend.
     */
    private val backend = StandInBackend.start().also {
        PhoneApplication.application = RuntimeEnvironment.getApplication()
        BaseRetrofit.baseUrl = it.url
    }

    @After
    fun tearDown() = backend.shutdown()

    private fun server(id: Int, answered: Boolean, duration: Long) = PingServerItem().apply {
        this.id = id
        isCheckTimeSuccess = answered
        this.duration = duration
    }

    @Test
    fun bestServerIsTheFastestThatAnswered() {
        // Worked: 3 answered in 80, 21 never answered, 22 answered in 40, so 22 wins; 21's
        // duration of 0 does not count.
        val list = listOf(server(3, true, 80), server(21, false, 0), server(22, true, 40))
        assertEquals(22, PhoneViewModel.chooseBestServer(list)?.id)
        // No probe answered: the first server of the list.
        assertEquals(3, PhoneViewModel.chooseBestServer(list.map { it.apply { isCheckTimeSuccess = false } })?.id)
        // An empty list gives null.
        assertEquals(null, PhoneViewModel.chooseBestServer(emptyList()))
    }

    /** Runs the main looper until [done] holds or [ms] pass (the requests answer on other threads). */
    private fun idleUntil(ms: Long = 10_000, done: () -> Boolean) {
        // The deadline is wall-clock time, so ms bounds the real wait even when done never holds;
        // the sleep lets background answers land between idles.
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun freeUserIsWarnedAtFiveAndOneMinuteAndStoppedAtZero() {
        val user = backend.createUser()
        TokenManager.token = user.token
        val phone = backend.user(user.uid)!!.phone
        // 290 s lies inside the 280..300 s window, so the first answer gives both the first-answer
        // toast and the warning, each with the value 5.
        phone.freeSec = 290
        val toasts = mutableListOf<Long>()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FreeUserTimeLeftWatchDog(activity, { toasts += it }, {}).start()

        // The first answer is toasted, and 280..300 s is the five-minute warning.
        idleUntil { toasts.size == 2 }
        assertEquals(listOf(5L, 5L), toasts)
        phone.freeSec = 45
        // Moving the looper clock 7 s makes the watchdog's next request due; at 45 s left the
        // toast carries 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        idleUntil { toasts.size == 3 }
        assertEquals(1L, toasts.last())
        phone.freeSec = 0
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        idleUntil { toasts.size == 4 }
        assertEquals(0L, toasts.last())
        // At zero the polling ends: no further answer is asked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14))
        // The condition never holds, so this waits the full 1.5 s for any late answer to show in
        // the count.
        idleUntil(1_500) { false }
        assertEquals(4, toasts.size)
    }

    @Test
    fun paidUserIsNeitherWarnedNorStopped() {
        val user = backend.createUser()
        TokenManager.token = user.token
        // With plan 1 granted the user is paid, so even at freeSec 0 neither callback adds to
        // times; both append, so a warning or a stop would show.
        backend.grantPlan(user.uid, 1)
        backend.user(user.uid)!!.phone.freeSec = 0
        val times = mutableListOf<Long>()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FreeUserTimeLeftWatchDog(activity, { times += it }, { times += it }).start()
        idleUntil(1_500) { false }
        assertEquals(emptyList<Long>(), times)
    }
}
