/*
 * Fills the event detail screen from a SubService passed in the arguments and wires two click
 * targets to the description and sign-up listeners. Each optional field hides its row when its
 * value is null or empty. The sign-up button is shown only when the session reports an adult. The
 * filter view model is shared across the sign-up navigation graph: it is told about this screen
 * before super.onCreate, and its three filter lists are emptied when the view is destroyed.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.available_events.detail

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import app.di.findDependencies
import app.filter.FilterViewModel
import extensions.getTariffs
import extensions.getTimeTable
import javax.inject.Inject
import signupevent.AvailableEventDescriptionClickListener
import signupevent.CreatingRecordClickListener
import ru.valvaro.android.feature_sign_up_event.databinding.FragmentAvailableEventDetailBinding
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.SubService
import ru.valvaro.android.yanao.R
import app.auth.session.AuthSession

class AvailableEventDetailFragment :
    BaseFragment<FragmentAvailableEventDetailBinding>(FragmentAvailableEventDetailBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before the base class's onCreate, using the dependencies returned by
        // findDependencies.
        viewModel.obtainViewModel(*findDependencies()).openAvailableEventDetail(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * sessionHolder must be injected before onViewCreated reads isAdult, or the lateinit access
     * throws.
     */
    @Inject
    lateinit var sessionHolder: AuthSession

    // Shared with the other screens of the sign-up events navigation graph
    private val viewModel: FilterViewModel by navGraphViewModels(R.id.nav_graph_sign_up_events_feature)

    override fun onDestroyView() {
        viewModel.run {
            // The view model outlives this view, so clearing here keeps this event's filters from
            // carrying over to the next screen in the graph.
            recipientFilters.clear()
            contractAgreementFilters.clear()
            representativeFilters.clear()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View) {
        val availableEvents = arguments?.getParcelable<SubService>("AvailableEvents")

        // Without the SubService argument, nothing is bound and neither click listener is set.
        availableEvents?.let { binding.run {
            btnSignUp.isVisible = sessionHolder.isAdult()

            textEventName.text = availableEvents.subServiceName

            infoMunicipality.isVisible = availableEvents.district != null
            infoMunicipality.text = availableEvents.district

            infoPlace.text = availableEvents.address
            infoNumberParticipants.text = availableEvents.numberSeats

            infoAvailableSeats.isVisible = availableEvents.availableSeats != null
            // A null availableSeats becomes the text "null", but its row is hidden by the line
            // above.
            infoAvailableSeats.text = availableEvents.availableSeats.toString()

            infoSchedule.isVisible = !availableEvents.timetable.isNullOrEmpty()
            infoSchedule.text = getTimeTable(availableEvents.timetable)

            infoStartEvent.isVisible = availableEvents.startDate != null
            infoStartEvent.text = availableEvents.startDate

            infoWebsite.isVisible = availableEvents.site != null
            infoWebsite.text = availableEvents.site

            infoTariffs.isVisible = !availableEvents.tariffList.isNullOrEmpty()
            infoTariffs.text = getTariffs(availableEvents.tariffList)

            infoPossibleRecipients.isVisible = !availableEvents.possibleRecipientsList.isNullOrEmpty()

            val possibleRecipients = availableEvents.possibleRecipientsList
            // Each name is followed by a newline, so recipients A and B give "A\nB\n". The trim
            // below drops the trailing newline.
            val data = StringBuffer()
            if (possibleRecipients != null) {
                for (recipients in possibleRecipients){
                    data.append(recipients.fio).append("\n")
                }
            }

            infoPossibleRecipients.text = data.trim().toString()

            // One throttle for both buttons, so a tap on one blocks the other for 500 ms.
            val clickThrottle = o7.r_2()
            layDescription.setOnClickListener(
                AvailableEventDescriptionClickListener(clickThrottle, availableEvents, this@AvailableEventDetailFragment)
            )
            btnSignUp.setOnClickListener(
                CreatingRecordClickListener(clickThrottle, availableEvents, this@AvailableEventDetailFragment)
            )
        }}
    }
}
