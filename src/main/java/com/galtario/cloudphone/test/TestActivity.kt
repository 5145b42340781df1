/*
 * Shows a horizontally scrolling two-row grid of home games and keeps it drifting on its own.
 * onCreate asks HomeViewModel for popular games. When allGamesLiveData emits, the grid gets a
 * fresh TestGameAdapter and the scroll loop starts. The loop is a runnable on a main-thread
 * handler that reposts itself, so it runs until onStop removes it. onStart restarts it only once
 * an adapter exists.
 */
package com.galtario.cloudphone.test

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtario.base.extensions.getViewModel
import com.galtario.base.ui.recyclerview.ScaleLayoutManager
import com.galtario.cloudphone.databinding.ActivityTestBinding
import com.galtario.cloudphone.home.viewmodel.HomeViewModel

class TestActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTestBinding
    private val layoutManager =
        ScaleLayoutManager.Builder(this, 20).setOrientation(RecyclerView.HORIZONTAL)
            .setMaxVisibleItemCount(7).build()
    private val interpolator = LinearInterpolator()
    private val handler = Handler(Looper.getMainLooper())

    // Scrolls the list a step and reschedules itself every 3 seconds
    private val runnable = object : Runnable {
        override fun run() {
            // Each step scrolls 500 pixels over 3000 ms on a linear curve. The next step is posted
            // after the same 3000 ms, so the steps join into steady motion instead of stopping and
            // starting.
            binding.rvPlay.smoothScrollBy(500, 0, interpolator, 3000)
            handler.postDelayed(this, 3000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val viewModel = getViewModel(HomeViewModel::class.java)
        val layoutManager = GridLayoutManager(this@TestActivity, 2, RecyclerView.HORIZONTAL, false)

        viewModel.getHomePopular()
        viewModel.allGamesLiveData.observe(this) {
            binding.rvPlay.layoutManager = layoutManager
            val adapter = TestGameAdapter {

            }
            binding.rvPlay.adapter = adapter
            adapter.data = it
            loopSmoothScroll()
        }
        binding.viewMask.setOnClickListener { }
    }

    private fun loopSmoothScroll() {
        handler.post(runnable)
    }

    override fun onStart() {
        super.onStart()
        // Before the first emission the grid has no adapter, so the observer starts the first loop
        // rather than onStart.
        if (binding.rvPlay.adapter != null) {
            loopSmoothScroll()
        }
    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacks(runnable)
    }
}
