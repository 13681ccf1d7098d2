/*
 * Shows the details of one recorded event taken from the fragment arguments, and sets up click
 * actions for its description and for changing the record. onCreate passes this fragment to
 * openRecordHistoryDetail on the shared FilterViewModel before the base class onCreate runs.
 * onViewCreated then fills each info row from the RecordHistory parcel and hides rows whose source
 * value is null or empty. Last, it clears three filter lists kept in the view model, which is
 * scoped to the navigation graph.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.record_history.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import app.di.findDependencies
import extensions.getTariffs
import extensions.getTimeTable
import app.filter.FilterViewModel
import javax.inject.Inject
import listeners.ChangeRecordClickListener
import listeners.DescriptionClickListener
import ru.valvaro.android.feature_sign_up_event.databinding.FragmentRecordHistoryDetailBinding
import ru.valvaro.android.feature_sign_up_event.domain.recordHistory.RecordHistory
import ru.valvaro.android.yanao.R
import app.auth.session.AuthSession

class RecordHistoryDetailFragment: BaseFragment<FragmentRecordHistoryDetailBinding>(DetailBindingInflater) {
    /**
     * This property is read in onViewCreated. Because it is lateinit, reading it before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var sessionHolder: AuthSession

    // Shared with the other screens of the sign-up events navigation graph
    private val viewModel: FilterViewModel by navGraphViewModels(R.id.nav_graph_sign_up_events_feature)

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel.obtainViewModel(*findDependencies()).openRecordHistoryDetail(this)

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        arguments?.let {
            // If the arguments hold no RecordHistory under "RecordEvent", no field is bound and no
            // listener is set. The filters below are still cleared.
            val recordHistory = it.getParcelable<RecordHistory>("RecordEvent")
            recordHistory?.let { event ->
                val isAdult = sessionHolder.isAdult()
                with(binding) {

                    // The change-record button is shown only when the session reports an adult
                    // user.
                    btnChangeRecord.isVisible = isAdult

                    textEventName.text = event.subServiceName
                    // The text is assigned even when the row is hidden, so a null district simply
                    // leaves the view empty.
                    infoMunicipality.isVisible = event.district != null
                    infoMunicipality.text = event.district

                    infoPlace.text = event.address

                    infoNumberParticipants.text = event.numberSeats

                    // This row is hidden for both a null and an empty timetable. District, start
                    // date and site are hidden only when they are null.
                    infoSchedule.isVisible = !event.timetable.isNullOrEmpty()
                    infoSchedule.text = getTimeTable(event.timetable)
                    infoStartEvent.isVisible = event.startDate != null
                    infoStartEvent.text = event.startDate

                    infoWebsite.isVisible = event.site != null
                    infoWebsite.text = event.site

                    infoTariffs.isVisible = !event.tariffList.isNullOrEmpty()
                    infoTariffs.text = getTariffs(event.tariffList)


                    infoPossibleRecipientList.isVisible = !event.agentsList.isNullOrEmpty()
                    // Joins agent names one per line. For example, names A and B build "A\nB\n",
                    // and trim removes the trailing newline to give "A\nB".
                    val buffer = StringBuffer()
                    event.agentsList?.forEach { agents ->
                        buffer.append(agents.agentFio)
                        buffer.append("\n")
                    }
                    infoPossibleRecipientList.text = buffer.trim().toString()

                    layDescription.setOnClickListener(
                        DescriptionClickListener(o7.r_2(), event, this@RecordHistoryDetailFragment)
                    )

                    btnChangeRecord.setOnClickListener(
                        ChangeRecordClickListener(
                            o7.r_2(),
                            event,
                            this@RecordHistoryDetailFragment,
                        )
                    )
                }
            }
        }
        // This runs on every view creation, even without arguments. It leaves these shared filter
        // lists empty, whatever earlier screens of the graph put into them.
        with(viewModel) {
            recordRecipientFilters.clear()
            contractAgreementFilters.clear()
            representativeFilters.clear()
        }
    }

    /**
     * Passes BaseFragment the generated inflate function for this screen's layout.
     */
    object DetailBindingInflater :
        (LayoutInflater, ViewGroup?, Boolean) -> FragmentRecordHistoryDetailBinding {

        override fun invoke(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToRoot: Boolean,
        ): FragmentRecordHistoryDetailBinding {
            return FragmentRecordHistoryDetailBinding.inflate(inflater, container, attachToRoot)
        }
    }
}
