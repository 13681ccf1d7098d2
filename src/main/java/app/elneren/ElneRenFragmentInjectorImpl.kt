/*
 * Gives each social pass fragment a factory that ignores the requested class and builds one view
 * model type, new on every call, over a repository shared by both screens.
 */
package app.elneren

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.card.dependencies.FeatureDependencies
import app.solnelin.ElneRenHistorySourceImpl
import app.solnelin.ElneRenSourceImpl
import elneren.data.ElneRenApi
import elneren.data.ElneRenRepositoryImpl
import ru.valvaro.android.feature_social_tpass.presentation.history.ElneRenHistoryFragment
import ru.valvaro.android.feature_social_tpass.presentation.history.ElneRenHistoryViewModel
import ru.valvaro.android.feature_social_tpass.presentation.main.ElneRenMainFragment
import ru.valvaro.android.feature_social_tpass.presentation.main.ElneRenMainViewModel

/**
 * The social pass screens' component: their view models over the backend's socialTicket calls.
 */
class ElneRenFragmentInjectorImpl(private val component: FeatureDependencies) : ElneRenFragmentInjector {

    /**
     * lazy: the Retrofit service and repository are made when the first view model is created,
     * then reused by both screens.
     */
    private val repository by lazy {
        ElneRenRepositoryImpl(component.departmentsApi.create(ElneRenApi::class.java), component.preferences)
    }

    /**
     * create runs the lambda whatever class is asked for, so a mismatched request fails only as a
     * ClassCastException where the result is used.
     */
    private fun factory(create: () -> ViewModel) = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
    }

    override fun showHistory(fragment: ElneRenHistoryFragment) {
        fragment.viewModelFactory = factory { ElneRenHistoryViewModel(ElneRenHistorySourceImpl(repository)) }
    }

    override fun showMain(fragment: ElneRenMainFragment) {
        fragment.viewModelFactory = factory { ElneRenMainViewModel(ElneRenSourceImpl(repository)) }
    }
}
