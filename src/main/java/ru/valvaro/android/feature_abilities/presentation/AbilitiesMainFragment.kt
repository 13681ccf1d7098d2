/*
 * Lists every ability type in a RecyclerView as the hub of the abilities feature. It shares the
 * graph-scoped view model with the sibling fragments and clears its injection on creation. Each
 * list item navigates through a MainNavigationFunction bound to this fragment.
 */
package ru.valvaro.android.feature_abilities.presentation

import app.abilities.ui.AbilitiesAdapter
import app.abilities.ui.AbilitiesLazyProvider
import app.abilities.ui.MainNavigationFunction
import android.os.Bundle
import android.view.View
import app.ui.base.BaseFragment
import ru.valvaro.android.feature_abilities.databinding.FragmentAbilitiesMainBinding
import elneren.data.useCaseFactory
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.ViewModelLazy
import injection.useCaseHandlerFactory
import deeplink.navigation.AbilityType
import ru.valvaro.android.yanao.R

class AbilitiesMainFragment:
    BaseFragment<FragmentAbilitiesMainBinding>(FragmentAbilitiesMainBinding::inflate) {

    // Shared view model scoped to the abilities navigation graph
    private val viewModel by ViewModelLazy(
        AbilitiesLazyProvider::class,
        { navEntry.viewModelStore },
        { navEntry.defaultViewModelProviderFactory },
        { navEntry.defaultViewModelCreationExtras },
    )

    private val navEntry by lazy { findNavController().getBackStackEntry(R.id.nav_graph_abilities_feature) }

    private var adapter: AbilitiesAdapter? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Clears anything a sibling fragment injected into the shared view model, and does so
        // before super.onCreate.
        viewModel.provide(useCaseFactory, useCaseHandlerFactory).clearInjection()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // Drops the adapter along with the view so that it is not held past the view's lifetime.
        // onViewCreated builds a new one.
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View) {
        adapter = AbilitiesAdapter(MainNavigationFunction(this)).apply {
            _binding!!.recyclerView.adapter = this
            // Items appear in the order that AbilityType declares them.
            submitList(AbilityType.values().toList())
        }
    }
}
