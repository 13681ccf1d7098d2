/*
 * Drives the main screen by injecting dependencies, binding the news, notifications and abilities
 * lists to adapters and click handlers, and handing rendering to collectors of the screen view
 * model's state and effects and of the activity-shared event channel. Injection runs in onCreate
 * before super, so the factory-backed view models and the session holder are ready before anything
 * else. onViewCreated then picks which load to request, sets up the header from the session state,
 * and wires tabs, clicks and lists. onDestroyView clears the adapters and detaches the tab
 * mediator created in onViewCreated, so a recreated view starts fresh. The session state decides
 * which header texts, menu and notifications block appear.
 */
package ru.valvaro.android.yanao.presentation.main

import deeplink.navigation.AbilityType
import presentation.adapters.AbilitiesAdapter
import presentation.adapters.NewsAdapter
import presentation.adapters.NotificationsAdapter
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import card.holder.HolderType
import app.ui.base.BaseFragment
import cache.CacheCleaner
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import app.core_ui.listeners.DividerDecoration
import app.di.providers.ViewModelFactory
import extensions.ScreenMode
import extensions.applyScreenMode
import app.fragmentutil.collectWhenStarted
import extensions.setVisible
import app.di2.AbilitiesNavListener
import app.di2.MainStateRenderer2
import app.di2.RefreshProjectLinksAction
import app.di2.NewsNavListener
import app.di2.NotificationsBadgeCollector2
import app.di2.NotificationsNavListener
import app.di2.ProfileNavListener
import app.di2.ReloadCollector2
import javax.inject.Inject
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.valvaro.android.yanao.R
import ru.valvaro.android.yanao.databinding.FragmentMainBinding
import app.auth.session.AuthSession
import app.main.state.MainSharedEvent
import app.main.state.MainSharedViewModel
import app.di.component.findComponent
import utils.requireEventListener
import utils.setBottomNavElevation

class MainFragment :
    BaseFragment<FragmentMainBinding>(FragmentMainBinding::inflate), MenuProvider {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var sessionHolder: AuthSession

    private lateinit var tabLayoutMediator: TabLayoutMediator

    /**
     * Scoped to the activity, so setScheduled, dropScheduled and the events channel are shared
     * with other screens and survive this fragment's view being recreated.
     */
    internal val authViewModel: MainSharedViewModel by activityViewModels { viewModelFactory }

    val mainViewModel: MainViewModel by viewModels { viewModelFactory }

    /**
     * Lazy without locking because it is only touched from view setup and handlers on the main
     * thread. The adapters outlive the view, since onDestroyView clears only the RecyclerView's
     * reference to them.
     */
    val newsAdapter: NewsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        NewsAdapter(NewsClickHandler(this))
    }
    val notificationsAdapter: NotificationsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        NotificationsAdapter(NotificationClickHandler(this))
    }
    private val abilitiesAdapter: AbilitiesAdapter by lazy(LazyThreadSafetyMode.NONE) {
        AbilitiesAdapter(NewsItemActionHandler(this))
    }
    // ========== Lifecycle ==========
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that viewModelFactory and sessionHolder are set
        // before any view model is resolved.
        requireContext().findComponent()?.inject(this)
        super.onCreate(savedInstanceState)

        // When the activity was launched with this extra, the shared listener gets the current
        // session state and the nav controller before the view exists.
        if (requireActivity().intent.hasExtra("notification_route_auth")) {
            requireEventListener().onEvent(
                MainSharedEvent.UserStateChanged(
                    sessionHolder.getState(),
                    findNavController()
                )
            )
        }
    }

    override fun onDestroyView() {
        binding.run {
            with(layNews.listMainNews) { adapter = null }
            with(layNotifications.listNotifications) { adapter = null }
            // The isInitialized check covers a view torn down before onViewCreated reached the
            // mediator assignment, which would otherwise throw.
            if (::tabLayoutMediator.isInitialized) tabLayoutMediator.detach()
            with(layAbilities.pagerAbilities) { adapter = null }
        }
        super.onDestroyView()
    }

    override fun onStart() {
        // Elevation is turned on before super.onStart and turned off after super.onStop, so the
        // two lifecycle ends mirror each other.
        setBottomNavElevation(true)
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        setBottomNavElevation(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to viewLifecycleOwner, so the provider is removed with the view and is not stacked
        // on each recreation.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
        applyScreenMode(ScreenMode.MAIN)
        setFragmentResultListener("NAV_RESULT_NOTIF_ID", NotificationReadHandler(this))

        // A one-shot flag on the shared model that is reset here. Only the first view creation
        // after it was set sends OnRetry; every later one loads notifications instead.
        if(authViewModel.setScheduled) {
            authViewModel.setScheduled = false
            mainViewModel.sendAction(MainAction.OnRetry)
        } else {
            mainViewModel.sendAction(
                MainAction.OnLoadNotifications(
                    HolderType.isNotEsia(sessionHolder.getState())
                )
            )
        }

        // Collection runs only while the fragment is started, so renderers write to live views
        // only.
        collectWhenStarted(mainViewModel.stateFlow, MainStateRenderer2(this))
        collectWhenStarted(mainViewModel.effects, NotificationsBadgeCollector2(this))
        collectWhenStarted(authViewModel.events.receiveAsFlow(), ReloadCollector2(this))

        // When isNotEsia holds and the shared drop flag is unset, this clears the disk cache, the
        // session and Glide's memory cache. The getState reads below then see the cleared session.
        if(HolderType.isNotEsia(sessionHolder.getState()) && !authViewModel.dropScheduled) {
            CacheCleaner.clear(requireContext(), 0)
            sessionHolder.clear()
            Glide.get(requireContext()).clearMemory()
        }

        // For example, state UNDEFINED makes isAuth false. That shows textAuth and textAuthInfo,
        // hides textUser and the notifications block, and uses the no-auth logo. Any other state
        // shows the user name, with the avatar when isAdult is true.
        val isAuth = sessionHolder.getState() != HolderType.UNDEFINED

        with(binding) {
            layAuth.apply {
                textUser.visibility =
                    if (isAuth) View.VISIBLE else View.GONE
                textAuth.visibility =
                    if (isAuth) View.GONE else View.VISIBLE
                textAuthInfo.visibility =
                    if (isAuth) View.GONE else View.VISIBLE
                textUser.text = sessionHolder.getAuthData().fullName()
                imageAuth.setImageResource(when {
                    isAuth && sessionHolder.isAdult() -> R.drawable.ic_avatar
                    isAuth -> R.drawable.ic_auth_logo
                    else -> R.drawable.ic_no_auth_logo
                })
            }
            layNotifications.root.visibility =
                if (isAuth) View.VISIBLE else View.GONE

            requireEventListener().onEvent(
                MainSharedEvent.OnViewCreated(findNavController())
            )
        }

        // Инициализация табов
        with(binding.layAbilities.pagerAbilities) {
            adapter = abilitiesAdapter
            (getChildAt(0) as? RecyclerView)?.overScrollMode =
                RecyclerView.OVER_SCROLL_NEVER
            abilitiesAdapter.submitList(AbilityType.values().toList())
            // The configurator lambda is empty, so the mediator only keeps the tab count and the
            // selection in step with the pager pages.
            tabLayoutMediator = TabLayoutMediator(
                binding.layAbilities.tabAbilities,
                this
            ) { _, _ -> }.also { it.attach() }
        }

        // Инициализация кликов
        with(binding) {
            layNews.btnAllNews.setOnClickListener(
                NewsNavListener(o7.r_2(), this@MainFragment)
            )
            layNotifications.btnAllNotifications.setOnClickListener(
                NotificationsNavListener(o7.r_2(), this@MainFragment)
            )
            layAbilities.btnAllAbilities.setOnClickListener(
                AbilitiesNavListener(o7.r_2(), this@MainFragment)
            )
            layAuth.root.setOnClickListener (
                ProfileNavListener(o7.r_2(), this@MainFragment)
            )
        }

        // Инициализация списков/адаптеров
        with(binding) {
            layNotifications.listNotifications.apply {
                adapter = notificationsAdapter
                // A null itemAnimator turns off change animations when notification items update.
                itemAnimator = null
            }
            layNews.listMainNews.apply {
                adapter = newsAdapter
                addItemDecoration(
                    DividerDecoration(
                        AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.divider_light_gray
                        ),
                    )
                )
            }
        }

        // Загрузка новостей
        mainViewModel.sendAction(MainAction.OnOpenNews)

        val viewModel = mainViewModel
        // dataLoaded stops the refresh from relaunching on every view recreation. The job is
        // launched in the view model's scope and stored there, so it outlives this view.
        if (!viewModel.dataLoaded) {
            viewModel.refreshJob = viewModel.viewModelScope.launch {
                RefreshProjectLinksAction(viewModel)()
            }
        }
    }

    // ========== MenuProvider ==========
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
        when (menuItem.itemId) {
            R.id.action_my_qr_code -> {
                // This item exists only when onCreateMenu inflated the menu, which happens only
                // when isNotEsia holds.
                findNavController().navigate(R.id.action_main_to_qrcode, null, null)
                true
            }
            else -> false
        }

    override fun onPrepareMenu(menu: Menu) {
    }

    override fun onCreateMenu(
        menu: Menu,
        menuInflater: MenuInflater
    ) {
        // Without this inflate the screen has no options menu, and onMenuItemSelected never
        // receives the QR code action.
        if(HolderType.isNotEsia(sessionHolder.getState())) {
            menuInflater.inflate(R.menu.menu_main_fragment, menu)
        }
    }

    override fun onMenuClosed(menu: Menu) {}

    /** Показывает либо раздел со списком новостей, либо текстовую метку «новостей нет». */
    fun setNoNewsVisible(hasNews: Boolean) {
        // When hasNews is true, the list and the "all news" button are shown and the empty label
        // is hidden; when it is false, the reverse happens.
        with(binding.layNews) {
            textNoNews.visibility = if (hasNews) View.GONE else View.VISIBLE
            listMainNews.setVisible(hasNews)
            btnAllNews.setVisible(hasNews)
        }
    }
}
