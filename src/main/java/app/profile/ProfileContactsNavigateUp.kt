package app.profile

import a8.q_2
import ru.valvaro.android.feature_profile.presentation.contacts.ProfileContactsFragment

/**
 * This can be used anywhere a no-argument callback is expected.
 */
class ProfileContactsNavigateUp(val fragment: ProfileContactsFragment) : () -> Unit {
    override fun invoke(): Unit {
        q_2.l(fragment).q()
    }
}
