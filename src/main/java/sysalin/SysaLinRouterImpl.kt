/*
 * Each open method injects into its fragment what that screen needs: the main screen gets the
 * dependencies' dictionary as its session holder, the pager gets a view model factory, and the map
 * gets the accessor's router as app links.
 */
package sysalin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.card.dependencies.ComponentAccessor
import app.card.dependencies.FeatureDependencies
import ru.valvaro.android.feature_how_connect.presentation.main.SysaLinMainFragment
import ru.valvaro.android.feature_how_connect.presentation.mfc_map.SysaLinMfcMapFragment
import ru.valvaro.android.feature_how_connect.presentation.mfc_pager.MfcPagerViewModel
import ru.valvaro.android.feature_how_connect.presentation.mfc_pager.SysaLinMfcPagerFragment
import sysalin.data.MfcApi
import sysalin.data.SysaLinRepositoryImpl

/**
 * The how-connect screens' component: the session for the main screen, the MFC offices view
 * model for the pager (over the backend's mfc/offices), the app's links for the map.
 */
class SysaLinRouterImpl(
    private val api: ComponentAccessor?,
    private val repository: FeatureDependencies?
) : SysaLinRouter {

    /**
     * Built on the first view model creation, so the departments API is created only once the
     * pager asks; fails with NullPointerException when repository is null.
     */
    private val repositoryImpl by lazy {
        SysaLinRepositoryImpl(repository!!.departmentsApi.create(MfcApi::class.java), repository.preferences)
    }

    /**
     * Every create call returns a new MfcPagerViewModel whatever modelClass is asked for, and all
     * of them share the one lazy repository.
     */
    private val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = MfcPagerViewModel(repositoryImpl) as T
    }

    override fun openMainScreen(fragment: SysaLinMainFragment) {
        fragment.sessionHolder = repository!!.dictionary
    }

    override fun openMfcPager(fragment: SysaLinMfcPagerFragment) {
        fragment.viewModelFactory = factory
    }

    override fun openMfcMap(fragment: SysaLinMfcMapFragment) {
        fragment.appLinks = api!!.router
    }
}
