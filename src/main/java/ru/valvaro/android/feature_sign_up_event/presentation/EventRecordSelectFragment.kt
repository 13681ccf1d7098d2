/*
 * Resets the view model shared across the sign-up events graph and hooks click listeners onto the
 * two selection texts. The reset and filter clearing run on every view creation, before the
 * listeners are attached.
 */
package ru.valvaro.android.feature_sign_up_event.presentation

import android.view.View
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import app.binding3.EventRecordSelectBinding
import app.filter.AvailableEventsClickListener
import app.filter.FilterViewModel
import app.filter.RecordHistoryClickListener
import ru.valvaro.android.yanao.R

class EventRecordSelectFragment :
    BaseFragment<EventRecordSelectBinding>(EventRecordSelectBinding::inflate) {
    /**
     * Scoped to the sign-up events navigation graph, so every fragment in that graph gets this
     * same instance.
     */
    private val viewModel by navGraphViewModels<FilterViewModel>(R.id.nav_graph_sign_up_events_feature)

    override fun onViewCreated(view: View) {
        // Because the instance outlives this fragment, earlier recipient, contract agreement and
        // representative selections would otherwise carry over into a new pass.
        viewModel.reset()
        viewModel.recordRecipientFilters.clear()
        viewModel.contractAgreementFilters.clear()
        viewModel.representativeFilters.clear()
        with(binding) {
            textAvailableEvent.setOnClickListener(AvailableEventsClickListener(o7.r_2(), this@EventRecordSelectFragment))
            textHistoryRecords.setOnClickListener(RecordHistoryClickListener(o7.r_2(), this@EventRecordSelectFragment))
        }
    }
}
