/*
 * Screen with a single enter button that asks EsiaAuthStore for a link. Its state and one-off
 * effects are handed to collectors while the fragment is started. Dependencies come from a
 * LazyFeatureProvider kept at the auth navigation graph level.
 */
package ru.valvaro.android.feature_auth.presentation.esia

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import app.card.provider.LazyFeatureProvider
import app.di.findDependencies
import app.fragmentutil.collectWhenStarted
import app.ui.base.BaseFragment
import auth.esia.ui.AuthEsiaEffectCollector
import auth.esia.ui.AuthEsiaLoadingCollector
import ru.valvaro.android.feature_auth.databinding.FragmentAuthEsiaBinding
import ru.valvaro.android.feature_auth.presentation.main.PageDependencies
import ru.valvaro.android.yanao.R
import javax.inject.Inject

class AuthEsiaFragment : BaseFragment<FragmentAuthEsiaBinding>(EsiaBindingInflater) {

    var dependencies: PageDependencies? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: EsiaAuthStore by viewModels { viewModelFactory }
    /**
     * Fragments that request this with the same graph id share one instance while
     * nav_graph_auth_feature is on the back stack.
     */
    private val lazyFeatureProvider: LazyFeatureProvider by navGraphViewModels(R.id.nav_graph_auth_feature)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so that the lateinit viewModelFactory is set before viewModel is
        // first read; an earlier read would throw.
        lazyFeatureProvider.provide(*findDependencies()).injectEsia(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        collectWhenStarted(viewModel.stateFlow, AuthEsiaLoadingCollector(this))
        collectWhenStarted(viewModel.effects, AuthEsiaEffectCollector(this))
        binding.btnEnter.setOnClickListener { viewModel.getEsiaLink() }
    }
}
