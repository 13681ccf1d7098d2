/*
 * Draws each edit-record state onto the fragment's views. It always updates the loader; once a
 * form exists, it seeds the recipient filter, fills the text fields and wires the submit button.
 * It also sets the button label and field visibility from the record's status and form type.
 */
package app.editrecord.state

import android.view.View
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import app.ui.base.UiState
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.main.EditRecordFragment
import ru.valvaro.android.yanao.R

class EditRecordStateRenderer(val fragment: EditRecordFragment) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        // Any UiState other than State makes this cast throw ClassCastException.
        val state = value as State
        val fragment = fragment
        val bind = fragment.binding
        bind.loader.initForce(state.loading)
        // Without a form only the loader is updated and the rest is skipped.
        val an = state.form ?: return
        val data = FilterData(
            an.persId.toString(),
            an.holderFio ?: "",
            true
        )
        val filterDataList = listOf(data)
        val recipientFilters = fragment.filterViewModel.recordRecipientFilters
        // The filter is seeded only while it is empty, so a recipient already chosen survives
        // later renders. The entry uses persId as its id and holderFio, or "" if that is null, as
        // its label.
        if (recipientFilters.isEmpty()) {
            recipientFilters.addAll(filterDataList)
        }

        bind.loader.resetState()
        bind.textFieldRecipient.setText(an.holderFio ?: "")

        // обработчик клика на кнопку записи
        val btnSignUp = bind.btnSignUp
        // Every render installs a new listener with a fresh timestamp holder, so the click
        // throttle starts over after each state emission.
        val throttleHandler = Ref.LongRef()
        btnSignUp.setOnClickListener(
            SubmitRecordClickListener(
                throttleHandler, fragment, an
            )
        )

        // Statuses 1 and 2 show the alarm and a cancel label, while null or any other status hides
        // it and offers signing up again.
        when (an.registrationStatusId) {
            1, 2 -> {
                bind.textAlarm.visibility = View.VISIBLE
                btnSignUp.text = fragment.getString(R.string.sign_up_cancel_record)
            }
            else -> {
                bind.textAlarm.visibility = View.INVISIBLE
                btnSignUp.text = fragment.getString(R.string.sign_up_sign_up_again)
            }
        }


        // Form types other than 1, 2 and 3 leave both fields' visibility as it was.
        when (an.formType) {
            1 -> {
                bind.textFieldContractAgreement.visibility = View.VISIBLE
                bind.textFieldSignUpRepresentatives.visibility = View.VISIBLE
                // первое поле
                if (!an.contractNumber.isNullOrEmpty()) {
                    bind.textFieldContractAgreement.setText(an.contractNumber.toString())
                }
                // третье поле
                if (!an.agentList.isNullOrEmpty()) {
                    val agents = an.agentList
                    val sb = StringBuffer()
                    if (agents != null) {
                        when (agents.size) {
                            1 -> {
                                sb.append(agents[0].agentFio)
                            }
                            // Two or more agents give "A\nB...", while a single agent gives just "A".
                            else -> {
                                sb.append(agents[0].agentFio)
                                sb.append("\n")
                                sb.append(agents[1].agentFio)
                                sb.append("...")
                            }
                        }
                    }
                    bind.textFieldSignUpRepresentatives.setText(sb.trim().toString())
                }
            }

            // For a child, only the representatives field is made visible and the contract field
            // keeps its earlier visibility; otherwise both fields are hidden.
            2, 3 -> {
                if (an.isChild == true) {
                    bind.textFieldSignUpRepresentatives.visibility = View.VISIBLE
                } else {
                    bind.textFieldContractAgreement.visibility = View.GONE
                    bind.textFieldSignUpRepresentatives.visibility = View.GONE
                }
            }
        }
    }
}
