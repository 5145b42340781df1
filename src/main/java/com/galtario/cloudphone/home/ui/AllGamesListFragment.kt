/*
 * Shows the games of one tab from the home view model's all-games pager in a four-column grid,
 * with the tab index passed in through arguments by newInstance. onViewCreated sets up the grid
 * and an adapter whose click posts the game's package name to toClickGame, then fills the adapter
 * once from the pager's current value.
 */
package com.galtario.cloudphone.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtario.base.extensions.getViewModel
import com.galtario.cloudphone.databinding.FragmentAllGamesListBinding
import com.galtario.cloudphone.home.ui.adapter.HomeGameOnlyAdapter
import com.galtario.cloudphone.home.viewmodel.HomeViewModel

private const val KEY_POSITION = "KEY_POSITION"

class AllGamesListFragment : Fragment() {

    private lateinit var binding: FragmentAllGamesListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAllGamesListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        // The adapter is attached through this cast of the root view, so setup stops here unless
        // the inflated root is itself a RecyclerView.
        val rv = view as? RecyclerView ?: return
        val arg = arguments ?: return
        val position = arg.getInt(KEY_POSITION)
        binding.rv.layoutManager = GridLayoutManager(context, 4)
        binding.rv.setHasFixedSize(false)
        rv.itemAnimator = null
        val adapter = HomeGameOnlyAdapter(activity) {
            activity.getViewModel(HomeViewModel::class.java)
                .toClickGame
                .postValue(it.packageName)
        }
        // Tags the view with its tab index, for example 2 for the third tab.
        view.tag = position
        rv.adapter = adapter
        val viewModel = activity.getViewModel(HomeViewModel::class.java)
        // Reads the current value once without observing it, so the grid stays empty if nothing is
        // loaded yet; position must be a valid index into tabs.
        val pagers = viewModel.allGamesPagerLiveData.value ?: return
        adapter.games = pagers.tabs[position].games
    }

    companion object {
        fun newInstance(position: Int): Fragment {
            return AllGamesListFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_POSITION, position)
                }
            }
        }
    }

}
