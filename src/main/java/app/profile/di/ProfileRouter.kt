/*
 * Declares how the profile screens are shown: main, deletion status and request, representatives,
 * settings and recovery request. Each call takes the fragment to display. Unlike the other routers
 * here, it extends BaseComponent rather than BaseRouter.
 */
package app.profile.di

import core.base.BaseComponent
import ru.valvaro.android.feature_profile.presentation.delete.delete_request.DeleteRequestFragment
import ru.valvaro.android.feature_profile.presentation.delete.delete_status.DeleteStatusFragment
import ru.valvaro.android.feature_profile.presentation.main.ProfileMainFragment
import ru.valvaro.android.feature_profile.presentation.recovery.ProfileRecoveryRequestFragment
import ru.valvaro.android.feature_profile.presentation.representatives.ProfileRepresentativesFragment
import ru.valvaro.android.feature_profile.presentation.settings.ProfileSettingsFragment

interface ProfileRouter : BaseComponent {
  fun showProfileMain(fragment: ProfileMainFragment)
  fun showDeleteStatus(fragment: DeleteStatusFragment)
  fun showRepresentatives(fragment: ProfileRepresentativesFragment)
  fun showProfileSettings(fragment: ProfileSettingsFragment)
  fun showDeleteRequest(fragment: DeleteRequestFragment)
  fun showRecoveryRequest(fragment: ProfileRecoveryRequestFragment)
}
