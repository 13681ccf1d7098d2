package app.card.userdocument

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.CardNewUserDocumentFragment
import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.WhomListAction
import user.form.PersonalDetails

/**
 * Continue on the identity document form: hands the entered document to the view model, which
 * checks it and stores it. Clicks within 500 ms of the last accepted one are dropped.
 */
internal class ConfirmClickHandler(
    private val lastClickTime: Ref.LongRef,
    private val fragment: CardNewUserDocumentFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (SystemClock.uptimeMillis() <= lastClickTime.element + 500) return
        lastClickTime.element = SystemClock.uptimeMillis()
        val binding = fragment.binding
        val item = PersonalDetails().apply {
            docTypeName = binding.etDocumentType.getText()
            series = binding.etDocumentSeries.getText()
            number = binding.etDocumentNumber.getText()
            issueDate = binding.etDocumentDate.getText()
            issueCode = binding.etDocumentDepartmentCode.getText()
            issuedBy = binding.etDocumentWhom.getText()
            birthPlace = binding.etDocumentBirthPlace.getText()
            regAddress = binding.etDocumentRegistrationAddress.getText()
        }
        fragment.documentViewModel.value.sendAction(WhomListAction.ItemSelected(item))
    }
}
