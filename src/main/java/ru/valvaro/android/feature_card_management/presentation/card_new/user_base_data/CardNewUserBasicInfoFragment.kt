/*
 * Screen for entering a new card holder's basic data: names, birthday, gender, SNILS and OMS.
 * onViewCreated subscribes StateRenderer and EffectRenderer to the view model's state and effect
 * flows, then sends Initialize. The continue button is handled by SubmitClickListener. The
 * database provider is scoped to the card-management navigation graph, so destinations of that
 * graph share one instance, and it is called before super.onCreate.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new.user_base_data

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import card.newuser.basicinfo.DatePickerTouchListener
import card.newuser.basicinfo.EffectRenderer
import card.newuser.basicinfo.StateRenderer
import card.newuser.basicinfo.SubmitClickListener
import com.google.android.material.textfield.TextInputEditText
import app.database.DatabaseProvider
import app.di.component.featureDependencies
import app.fragmentutil.collectWhenStarted
import app.di.component.appComponent
import java.util.Calendar
import kotlin.jvm.internal.Ref
import app.core_ui.listeners.FieldTouchListener
import app.phone.DigitGroupDashWatcher
import ru.valvaro.android.feature_card_management.databinding.FragmentCardNewUserBasicInfoBinding
import ru.valvaro.android.yanao.R
import app.userdata.Gender
import ru.valvaro.android.core_ui.AppSpinner

class CardNewUserBasicInfoFragment  : BaseFragment<FragmentCardNewUserBasicInfoBinding>(FragmentCardNewUserBasicInfoBinding::inflate) {


    /**
     * Lateinit, so it must be assigned before viewModel is first read in onViewCreated. The
     * viewModels factory lambda reads it lazily, and reading it unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory


    val viewModel: UserBasicInfoViewModel by viewModels { viewModelFactory }

    /**
     * navGraphViewModels ties this provider to the back-stack entry of
     * nav_graph_card_management_feature, so it outlives this fragment while that graph stays on
     * the back stack.
     */
    private val databaseViewModel: DatabaseProvider by navGraphViewModels(R.id.nav_graph_card_management_feature)

    /**
     * Captured when the fragment is constructed, so it holds that moment's date and time until
     * something changes it.
     */
    val calendar: Calendar = Calendar.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so whatever showBasicInfo does with this fragment happens
        // before the base class's creation logic.
        databaseViewModel.getDatabase(appComponent(), featureDependencies()).showBasicInfo(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both collectors are registered before Initialize is sent, so the renderers are already
        // listening when the view model reacts to it.
        collectWhenStarted(viewModel.stateFlow, StateRenderer(this))
        collectWhenStarted(viewModel.effects, EffectRenderer(this))
        viewModel.sendAction(UserBasicInfoAction.Initialize)
    }

    fun applyTextColors() {
        binding.run {
            etFirstName.setTextColorEnable(true)
            etLastName.setTextColorEnable(true)
            etMiddleName.setTextColorEnable(true)
            etBirthday.setTextColorEnable(true)
            etSnils.setTextColorEnable(true)
        }
    }

    /**
     * Reads binding throughout, so it may only run while the fragment's view exists.
     */
    fun setupFields() {

        applyTextColors()

        binding.run {

            etLastName.setOnTextEdited()
            etFirstName.setOnTextEdited()
            etBirthday.setOnTextEdited()
            AppSpinner.configure(etGender)
            etSnils.setOnTextEdited()
            etOms.setOnTextEdited()

            // A new LongRef, starting at zero, is created on each setupFields call and handed to
            // the listener together with the fragment.
            btnContinue.setOnClickListener(SubmitClickListener(Ref.LongRef(), this@CardNewUserBasicInfoFragment))

        }
        binding.etBirthday.setOnTouchEvent(DatePickerTouchListener(this, binding))
        val context = requireContext()
        // Genders are keyed by code, so each code is listed once
        binding.etGender.setSimpleAdapter(Gender.values().associateBy { it.code }.map { context.getString(it.value.nameRes) })
        // The cast throws ClassCastException if the field's second view is not a
        // TextInputEditText; the watcher is attached to that inner edit text.
        val snilsInput = binding.etSnils.binding.second as TextInputEditText
        snilsInput.addTextChangedListener(DigitGroupDashWatcher(snilsInput))
        binding.scrollLayout.setOnTouchListener(FieldTouchListener(3, this))
    }


    companion object{
       const val INITIAL_INDEX = 0
    }
}
