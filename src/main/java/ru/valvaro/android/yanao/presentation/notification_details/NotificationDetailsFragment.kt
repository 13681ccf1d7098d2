/*
 * Shows one notification taken from the arguments bundle. If the notification is unread, the
 * fragment reports its id to the parent screen and asks the view model to mark it read.
 * StateConsumer and EffectConsumer collect the view model's state and effects while the fragment
 * is started. If the arguments hold no notification, a retry error dialog is shown instead of
 * content.
 */
package ru.valvaro.android.yanao.presentation.notification_details

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.ui.base.BaseFragment
import app.core_ui.listeners.DialogUtils
import app.di.component.findComponent
import app.fragmentutil.collectWhenStarted
import javax.inject.Inject
import app.main.state.MainSharedViewModel
import notificationdetails.EffectConsumer
import notificationdetails.RetryHandler
import notificationdetails.StateConsumer
import ru.valvaro.android.yanao.R
import ru.valvaro.android.yanao.databinding.FragmentNotificationDetailsBinding
import ru.valvaro.android.yanao.domain.entity.NotificationsListData
import app.di.providers.ViewModelFactory

class NotificationDetailsFragment : BaseFragment<FragmentNotificationDetailsBinding>(FragmentNotificationDetailsBinding::inflate) {
    companion object {
        internal const val DEFAULT_VALUE = 0
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: NotificationDetailsViewModel by viewModels { viewModelFactory }

    private val detailsViewModel: MainSharedViewModel by activityViewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first, so viewModelFactory is set before either lazy view model is first
        // read. If findComponent returns null, injection is skipped and the factory stays unset.
        requireContext().findComponent()?.inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        // Collection starts before the arguments are read, so the state and effects caused by the
        // read action below reach the consumers.
        collectWhenStarted(viewModel.stateFlow, StateConsumer(this))
        collectWhenStarted(viewModel.effects, EffectConsumer(this))

        // A missing arguments bundle ends setup silently. A missing notification, handled by the
        // elvis at the end, shows the retry dialog instead.
        val args = arguments ?: return
        // The retry dialog appears only when getParcelable gives null; otherwise let yields the
        // non-null binding and the elvis is skipped.
        args.getParcelable<NotificationsListData>("ARGS_NOTIFICATION")
            ?.let { notifData ->
                if (notifData.read == false) {
                    // The parent gets the id before the server call finishes, so it is told even
                    // if saving later fails.
                    setFragmentResult(
                        "NAV_RESULT_NOTIF_ID",
                        bundleOf("ARGS_NOTIF_ID" to notifData.id)
                    )
                    viewModel.sendAction(NotificationDetailsAction.OnReadNotification(notifData.id))
                }

                binding.apply {
                    textHeader.text = notifData.header
                    // The line is filled only when both parts are non-empty; for example, time
                    // "10:30" with an empty date leaves it blank.
                    textTimeDate.text =
                        if (!notifData.time.isNullOrEmpty() && !notifData.date.isNullOrEmpty()) {
                            getString(
                                R.string.notifications_time_date,
                                notifData.time,
                                notifData.date
                            )
                        } else {
                            ""
                        }
                    textContent.text = notifData.text
                }
            } ?: DialogUtils.showRetryError(requireContext(), callback = RetryHandler(this))
    }
}
