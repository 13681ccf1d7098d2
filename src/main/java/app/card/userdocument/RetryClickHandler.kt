package app.card.userdocument

import android.text.Editable
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.valvaro.android.feature_card_management.databinding.FragmentCardNewUserDocumentBinding
import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.CardNewUserDocumentFragment

/**
 * An edit of the department code looks up the departments issuing documents under that code
 * (DepartmentListCoroutine); a newer edit cancels the previous lookup.
 */
internal class RetryClickHandler(
    private val binding: FragmentCardNewUserDocumentBinding,
    private val fragment: CardNewUserDocumentFragment
) : (Editable?) -> Unit {
    private var job: Job? = null

    override fun invoke(editable: Editable?) {
        val viewModel = fragment.documentViewModel.value
        val code = binding.etDocumentDepartmentCode.getText()
        job?.cancel()
        job = viewModel.viewModelScope.launch { DepartmentListCoroutine(viewModel, code) }
    }
}
