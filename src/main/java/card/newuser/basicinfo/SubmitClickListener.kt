/*
 * Gathers the basic-info form's current text into a UserBaseInfoHolder and sends it to the view
 * model for validation, ignoring repeated taps. The shared lastClickTime reference holds the time
 * of the last accepted click.
 */
package card.newuser.basicinfo

import android.os.SystemClock
import android.view.View
import app.userdata.Gender
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_card_management.presentation.card_new.user_base_data.CardNewUserBasicInfoFragment
import ru.valvaro.android.feature_card_management.presentation.card_new.user_base_data.UserBasicInfoAction
import user.form.UserBaseInfoHolder
import ru.valvaro.android.feature_card_management.databinding.FragmentCardNewUserBasicInfoBinding

/**
 * Click listener for submit button.
 */
class SubmitClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: CardNewUserBasicInfoFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Taps within 500 ms of the last accepted one are dropped; with the last at 1000, a tap at
        // 1400 is ignored and one at 1501 passes.
        if (SystemClock.uptimeMillis() <= lastClickTime.element + 500) return
        lastClickTime.element = SystemClock.uptimeMillis()
        val binding = fragment.binding
        val info = UserBaseInfoHolder().apply {
            lastName = binding.etLastName.getText()
            firstName = binding.etFirstName.getText()
            middleName = binding.etMiddleName.getText()
            val gText = binding.etGender.getText()
            val context = fragment.requireContext()
            // Reverse lookup from localized label to Gender; text that matches no label gives a
            // null gender code.
            val gMap = Gender.values().associateBy { context.getString(it.nameRes) }
            gender = gMap[gText]?.code
            birthDate = binding.etBirthday.getText()
            snils = binding.etSnils.getText()
            oms = binding.etOms.getText()
        }
        fragment.viewModel.sendAction(UserBasicInfoAction.OnValidateBaseData(info))
    }
}
