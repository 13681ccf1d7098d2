/*
 * Displays the paged notifications list or an empty placeholder. onViewCreated starts collecting
 * view-model state, builds the paging adapter once per fragment instance, attaches it with a
 * loader footer, and sends LoadAction while the view model is still loading. onDestroyView only
 * detaches the adapter, so the adapter outlives the view. mapErrorToAction turns errors into
 * callbacks, and updateUi chooses between the list and the placeholder from the adapter's loaded
 * items.
 */
package ru.valvaro.android.yanao.presentation.notifications

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import app.core_ui.listeners.DividerDecoration
import app.core_ui.listeners.LoaderAdapter
import app.di.component.findComponent
import app.di.providers.ViewModelFactory
import app.fragmentutil.collectWhenStarted
import app.fragmentutil.invokeLogoutCallbacks
import app.notifications.NotificationClickAction
import app.notifications.NotificationReadResultListener
import app.notifications.NotificationsAdapter
import app.notifications.NotificationsPagingObserver
import app.notifications.NotificationsSelectedObserver
import app.ui.base.BaseFragment
import app.settings.ActionListener
import app.settings.RefreshListener
import contract.SessionListener
import javax.inject.Inject
import ru.valvaro.android.yanao.R
import ru.valvaro.android.yanao.databinding.FragmentNotificationsBinding

class NotificationsFragment :
    BaseFragment<FragmentNotificationsBinding>(FragmentNotificationsBinding::inflate) {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Resolved lazily on first use, which must come after onCreate has set viewModelFactory.
     */
    private val viewModelDelegate: NotificationsViewModel by viewModels { this@NotificationsFragment.viewModelFactory }

    var notificationsAdapter: NotificationsAdapter? = null

    // Built once so the footer's load-state listener is registered on the adapter only once.
    private val adapterWithFooter by lazy { notificationsAdapter?.withLoadStateFooter(LoaderAdapter()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the factory is set before the view model can be
        // requested.
        requireContext().findComponent()?.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // Detaching lets the destroyed RecyclerView be released while the retained adapter keeps
        // its paged data.
        binding.listNotifications.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View) {
        collectWhenStarted(viewModelDelegate.stateFlow, NotificationsSelectedObserver(this))

        // Recreated views reuse the existing adapter, so its load-state listener is added only
        // once.
        if (notificationsAdapter == null) {
            notificationsAdapter = NotificationsAdapter(NotificationClickAction(this)).also { adapter ->
                adapter.addLoadStateListener(NotificationsPagingObserver(this))
            }
        }

        binding.listNotifications.apply {
            adapter = adapterWithFooter
            addItemDecoration(
                DividerDecoration(ContextCompat.getDrawable(requireContext(), R.drawable.divider_light_gray))
            )
            itemAnimator = null
        }

        // NotificationReadResultListener receives results sent under this key.
        setFragmentResultListener("NAV_RESULT_NOTIF_ID", NotificationReadResultListener(this))

        // loading clears at the first emitted page set, so later view recreations keep the
        // existing stream rather than starting another load.
        if (viewModelDelegate.loading) {
            binding.loader.showLoading()
            viewModelDelegate.sendAction(NotificationsAction.LoadAction)
        }
    }

    /**
     * Returns the handler without running it. Connection and server errors map to retry. An
     * expired session logs out right away and returns a back-stack pop. Anything else gets a
     * no-op.
     */
    fun mapErrorToAction(throwable: Throwable): () -> Unit =
        when (throwable) {
            is AppException -> when (throwable.error) {
                is AppError.NoConnection,
                is AppError.ServerError -> ::onRetry

                is AppError.AuthExpired -> {
                    // The host activity must implement all three interfaces, or these casts throw
                    // ClassCastException.
                    invokeLogoutCallbacks(requireActivity() as RefreshListener, requireActivity() as ActionListener, requireActivity() as SessionListener)
                    ::popBackStackModule
                }

                else -> {
                    {}
                }
            }

            else -> {
                {}
            }
        }

    private fun onRetry() {
        binding.loader.showLoading()
        binding.layNoData.root.isGone = true
        notificationsAdapter?.refresh()
    }

    private fun popBackStackModule() {
        findNavController().popBackStack()
    }

    companion object {
        /**
         * A null adapter counts as empty, so only the placeholder shows.
         */
        fun NotificationsFragment.updateUi() {
            binding.loader.resetState()

            val items = notificationsAdapter?.snapshot() ?: emptyList()

            binding.listNotifications.isVisible = items.isNotEmpty()
            binding.layNoData.root.isGone = items.isNotEmpty()
        }
    }
}
