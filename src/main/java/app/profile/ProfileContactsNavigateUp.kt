/*
 * Wraps navigating up from the profile contacts fragment as a no-argument function, so it can be
 * passed wherever a () -> Unit is expected.
 */
package app.profile

import androidx.navigation.fragment.NavHostFragment
import ru.valvaro.android.feature_profile.presentation.contacts.ProfileContactsFragment

class ProfileContactsNavigateUp(val fragment: ProfileContactsFragment) : () -> Unit {
    override fun invoke(): Unit {
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
