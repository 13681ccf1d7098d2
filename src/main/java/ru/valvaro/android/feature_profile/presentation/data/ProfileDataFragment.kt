/*
 * Shows a profile's name, gender, birth date and birth place from the ProfileDataEntity stored
 * under args_profile_main_data. Null or blank text fields appear as "-". Without the argument, an
 * error dialog is shown instead, and its button navigates up.
 */
package ru.valvaro.android.feature_profile.presentation.data

import android.view.View
import androidx.navigation.fragment.findNavController
import app.core_ui.listeners.DialogUtils
import app.ui.base.BaseFragment
import app.userdata.Gender
import ru.valvaro.android.feature_profile.databinding.FragmentProfileDataBinding
import ru.valvaro.android.feature_profile.domain.entity.mapped_data.ProfileDataEntity

class ProfileDataFragment: BaseFragment<FragmentProfileDataBinding>({ inflater, container, attach ->
    FragmentProfileDataBinding.inflate(inflater, container, attach)
}) {

    override fun onViewCreated(view: View) {

        arguments?.getParcelable<ProfileDataEntity>("args_profile_main_data")?.let { data: ProfileDataEntity ->
            binding.viewFio.text = with(data.fio){
                if (isNullOrBlank()) "-" else this
            }

            // Gender skips the "-" fallback. Its text is whatever Gender.nameFor returns for the
            // entity's value and the context.
            binding.viewGender.text = Gender.nameFor(data.gender, requireContext())


            binding.viewBirthDay.text = with(data.birthDate){
                if (isNullOrBlank()) "-" else this
            }

            binding.viewBirthPlace.text = with(data.birthPlace){
                if (isNullOrBlank()) "-" else this
            }

        } ?: DialogUtils.showErrorDialog(requireContext(), onBtnClick = {
            findNavController().navigateUp()
        })




    }

}
