/*
 * Detects a two-finger gesture: one finger is held for 2.5 seconds while another taps at least
 * five times within a 5-second window. When both hold, it calls onConditionTrigger at most once
 * every 30 seconds. onEvent has to receive each MotionEvent of the watched view. It posts a
 * delayed runnable on the main looper to time the press and counts pointer-down events as taps.
 * Lifting down to the last finger cancels the press and clears the tap count. release drops any
 * pending press check.
 */
package com.galtario.cloudphone.phone.manager

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import timber.log.Timber

class MultiTouchChecker {
    private var isPressing = false
    private var isPressedLongEnough = false
    private var pressStartTime = 0L
    private var clickCount = 0
    private var firstClickTime = 0L
    private val PRESS_DURATION = 2500L // 2.5 seconds
    private val CLICK_DURATION = 5000L // 5 seconds
    private val REQUIRED_CLICKS = 5

    private var lastConditionMetTs = 0L
    private val pressHandler = Handler(Looper.getMainLooper())

    var onConditionTrigger = { }

    /**
     * Fires PRESS_DURATION after the first finger goes down; the isPressing check skips it if the
     * press has already ended.
     */
    private val pressRunnable = Runnable {
        if (isPressing) {
            isPressedLongEnough = true
            Timber.d("Finger A pressed for 5 seconds")
            checkCondition()
        }
    }

    fun onEvent(event: MotionEvent) {
        val pointerCount = event.pointerCount

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Finger A pressed
                if (pointerCount == 1 && !isPressing) {
                    Timber.d("start pressing")
                    pressStartTime = System.currentTimeMillis()
                    isPressing = true
                    pressHandler.postDelayed(pressRunnable, PRESS_DURATION)
                }

                // Finger B clicks
                if (pointerCount >= 2) {
                    handleClicks(event)
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // Finger B pressed down
                if (pointerCount >= 2) {
                    handleClicks(event)
                }
            }
            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP -> {
                // Finger released or lifted
                if (pointerCount == 1) {
                    Timber.d("not pressing")
                    isPressing = false
                    isPressedLongEnough = false
                    clickCount = 0
                    pressHandler.removeCallbacks(pressRunnable)
                }
            }
        }
    }

    private fun handleClicks(event: MotionEvent) {
        val currentTime = System.currentTimeMillis()
        // firstClickTime is set once and moved only by the window reset below, so the 5-second
        // window runs from the first tap of the current batch.
        if (firstClickTime == 0L) {
            firstClickTime = currentTime
        }

        // Example: taps at 0, 1, 2, 3 and 4 s count from 1 to 5 and check the condition; a tap at
        // 6 s restarts the window with a count of 1.
        if (currentTime - firstClickTime <= CLICK_DURATION) {
            clickCount++
            Timber.d("Finger B clicked $clickCount times")

            if (clickCount >= REQUIRED_CLICKS) {
                Timber.d("Finger B clicked 10 times in 5 seconds")
                checkCondition()
            }
        } else {
            // Reset click count if more than 5 seconds have passed
            Timber.d("finger touch more than duration")
            firstClickTime = currentTime
            clickCount = 1
        }
    }

    private fun checkCondition() {
        // Both the press flag and the tap count must hold, so whichever finishes last, the press
        // timer or the fifth tap, triggers the action.
        if (isPressedLongEnough && clickCount >= REQUIRED_CLICKS) {
            Timber.d("Both conditions are met! Perform action here.")
            // Perform the desired action here
            if(System.currentTimeMillis() - lastConditionMetTs > 30_000L){
                lastConditionMetTs = System.currentTimeMillis()
                onConditionTrigger()
            }

        }
    }

    fun release() {
        // Passing null removes every pending runnable and message, including pressRunnable.
        pressHandler.removeCallbacksAndMessages(null)
    }
}
