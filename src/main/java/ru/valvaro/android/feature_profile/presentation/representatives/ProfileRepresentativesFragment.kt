package ru.valvaro.android.feature_profile.presentation.representatives

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.profile.args.ProfileRepresentativesFragmentArgs
import app.profile.args.RepresentativesAdapter
import app.profile.args.RepresentativesEventObserver
import app.profile.args.RepresentativesStateObserver
import app.ui.base.BaseFragment
import app.di.findDependencies
import app.fragmentutil.collectWhenStarted
import app.fragmentutil.collectWhenStartedWithState
import javax.inject.Inject
import profile2.ProfileSettingsViewModel
import ru.valvaro.android.feature_profile.databinding.FragmentProfileRepresentativesBinding
import ru.valvaro.android.yanao.R

/**
 * Shows the representatives or agents list selected by the label passed in the navigation
 * arguments.
 */
class ProfileRepresentativesFragment:
    BaseFragment<FragmentProfileRepresentativesBinding>(FragmentProfileRepresentativesBinding::inflate) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to this fragment, unlike filterViewModel, which is shared across the profile nav
     * graph.
     */
    val viewModel: RepresentativesViewModel by viewModels { viewModelFactory }

    //ищем через NavGraph
    private val filterViewModel by navGraphViewModels<ProfileSettingsViewModel>(R.id.nav_graph_profile_feature)

    /**
     * Read only from onViewCreated, so no lock is taken.
     */
    val adapter by lazy(LazyThreadSafetyMode.NONE) { RepresentativesAdapter() }
    val navArgs by navArgs<ProfileRepresentativesFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        //собираем компонент и внедряем зависимости во фрагмент
        filterViewModel.getRepository(*findDependencies()).showRepresentatives(this)
        // Injection runs before super.onCreate, so viewModelFactory is set before viewModel can
        // first be read; reading the lateinit earlier would throw.
        super.onCreate(savedInstanceState)
    }

    /**
     * Both flows are collected only while the fragment is started.
     */
    override fun onViewCreated(view: View) {
        //подписываемся на входящий поток состояний
        collectWhenStartedWithState(viewModel.stateFlow, RepresentativesStateObserver(this))
        //подписываемся на входящий поток эффектов
        collectWhenStarted(viewModel.effects, RepresentativesEventObserver(this))

        //привязываем адаптер к списку
        with(requireBinding()) {
            listRepresentatives.adapter = adapter
        }

        //запрашиваем список по имени, которое передано аргументом фрагмента (и соответственно проносится в ViewModel)
        applyFilter(navArgs.label)
    }

    //функция определения типа фильтра и отправки данных
    fun applyFilter(label:String) {
        // Only an exact match with the agents string picks AgentsFilter; every other label falls
        // through to OtherFilter.
        val filterType = if(label == getString(R.string.profile_main_agents))
            RepresentativesFilter.AgentsFilter
        else RepresentativesFilter.OtherFilter

        //отправляем действие с типом фильтра в ViewModel
        viewModel.sendAction(filterType)
    }

    /**
     * A public hook for the observers, which hold a reference to this fragment.
     */
    fun setNoDataVisible(visible: Boolean) {
        //показываем или скрываем заглушку «нет данных»
        requireBinding().layNoData.root.isVisible = visible
    }
}
