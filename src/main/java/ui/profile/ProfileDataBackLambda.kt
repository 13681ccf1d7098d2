/*
 * Function object that, when run, navigates up from ProfileDataFragment through its NavController.
 */
package ui.profile

import androidx.navigation.fragment.findNavController
import ru.valvaro.android.feature_profile.presentation.data.ProfileDataFragment

class ProfileDataBackLambda(private val fragment: ProfileDataFragment) : () -> Unit {
    override fun invoke() { fragment.findNavController().navigateUp() }
}
