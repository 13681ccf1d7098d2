/*
 * Shows one ServicesData record that arrives as a navigation argument. In onViewCreated it copies
 * each scalar field into a text view and feeds two lists into fresh adapters. The view binding
 * comes from ViewBindingInflater through the BaseFragment constructor, and the view model is
 * shared across the services navigation graph.
 */
package ru.valvaro.android.feature_services.presentation.details

import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import ru.valvaro.android.feature_services.databinding.FragmentServicesDetailsBinding
import ru.valvaro.android.feature_services.domain.entity.ServicesData
import ru.valvaro.android.yanao.R
import app.services.simple.ServicesDetailsFragmentArgs
import app.services.simple.SimpleDataAdapter
import textutil.setTextCapitalize
import app.profile.form.ProfileStateBuilder

class ServicesDetailsFragment : BaseFragment<FragmentServicesDetailsBinding>(
    ViewBindingInflater
) {
    val args by navArgs<ServicesDetailsFragmentArgs>()

    // Shared with the other screens of the services navigation graph
    val viewModel by navGraphViewModels<ProfileStateBuilder>(R.id.nav_graph_services_feature)

    override fun onViewCreated(view: View) {
        // Writes false into visible on the graph-scoped view model, so other screens of the
        // services graph that read the same instance see this change.
        viewModel.visible.value = false
        val data: ServicesData = args.service
        with(binding) {
            // Every scalar field goes through setTextCapitalize with an empty string as its second
            // argument.
            textNumber.setTextCapitalize(data.number, "")
            textAgency.setTextCapitalize(data.agency, "")
            textRegisterDate.setTextCapitalize(data.registerDate, "")
            textServiceForm.setTextCapitalize(data.serviceForm, "")
            textServiceKind.setTextCapitalize(data.serviceKind, "")
            textSubServiceName.setTextCapitalize(data.subServiceName, "")
            // Numbers are turned into strings only when present; a null amount stays null rather
            // than becoming the text "null".
            textAmount.setTextCapitalize(data.amount?.toString(), "")
            textPeriod.setTextCapitalize(data.period, "")
            textReceivedCount.setTextCapitalize(data.receivedCount?.toString(), "")
            textRemainCount.setTextCapitalize(data.remainCount?.toString(), "")

            // Each list gets a new adapter, and a null list in the data falls back to
            // SimpleDataAdapter.defaultItems. Calling notifyDataSetChanged after setting items
            // makes the list draw the assigned rows.
            listPsu.adapter = SimpleDataAdapter().apply {
                items = data.psuList ?: SimpleDataAdapter.defaultItems
                notifyDataSetChanged()
            }
            listAgentsFIO.adapter = SimpleDataAdapter().apply {
                items = data.agentFioList ?: SimpleDataAdapter.defaultItems
                notifyDataSetChanged()
            }
        }
    }
}
