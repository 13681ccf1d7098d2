/*
 * Turns one-off SettingsEvent values collected from a flow into effects on the settings fragment:
 * dialogs, field errors, loader visibility and navigation. The validation branches hide the loader
 * before marking fields, while ErrorNetwork and Error only show a dialog and leave the loader as
 * it is. One validation event can carry several true flags, so more than one field can be marked
 * at once. ProfileSaved and ProfileDeleted cause no effect here.
 */
package profilesettings

import androidx.navigation.fragment.findNavController
import app.core_ui.listeners.DialogUtils
import app.fragmentutil.invokeLogoutCallbacks
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_profile.presentation.settings.ProfileSettingsFragment
import ru.valvaro.android.feature_profile.presentation.settings.SettingsEvent
import ru.valvaro.android.yanao.R

internal class SettingsEffectObserver(
    private val fragment: ProfileSettingsFragment,
) : FlowCollector<SettingsEvent> {
    override suspend fun emit(value: SettingsEvent) {
        when (value) {
            SettingsEvent.ErrorNetwork -> DialogUtils.showConnectionErrorSimple(fragment.requireContext())
            SettingsEvent.NavigateToLogin -> {
                // Runs the logout callbacks with the three components first, then shows the
                // auth-expired dialog, whose lambda calls quaternaryComponent.onLoaded().
                fragment.invokeLogoutCallbacks(
                    fragment.primaryComponent,
                    fragment.secondaryComponent,
                    fragment.tertiaryComponent
                )
                DialogUtils.showErrorDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.app_auth_expire)
                ) { fragment.quaternaryComponent.onLoaded() }
            }

            SettingsEvent.OldPasswordMismatch -> {
                // Marks only etOldPass, after hiding the loader, as every field-error branch does.
                fragment.binding.loader.hide()
                fragment.binding.etOldPass.setError(fragment.getString(R.string.profile_settings_error_old_not_equals))
            }

            SettingsEvent.NewPasswordNotConfirmed -> {
                // Both the new and confirm fields get the same not-confirmed message, because the
                // mismatch belongs to the pair.
                fragment.binding.loader.hide()
                fragment.binding.etNewPass.setError(fragment.getString(R.string.profile_settings_error_not_confirmed))
                fragment.binding.etConfirmPass.setError(fragment.getString(R.string.profile_settings_error_not_confirmed))
            }

            SettingsEvent.InvalidLogin -> {
                fragment.binding.loader.hide()
                fragment.binding.etLogin.setError(fragment.getString(R.string.profile_settings_error_invalid_login))
            }

            is SettingsEvent.ErrorEmptyField -> {
                fragment.binding.loader.hide()
                // Each flag marks its own field as required: oldPassword=false, password=true and
                // confirmPassword=true mark only etNewPass and etConfirmPass. The login field is
                // not covered by this event.
                if (value.oldPassword) {
                    fragment.binding.etOldPass.setError(fragment.getString(R.string.profile_settings_error_required))
                }
                if (value.password) {
                    fragment.binding.etNewPass.setError(
                        fragment.getString(
                            R.string.profile_settings_error_required
                        )
                    )
                }
                if (value.confirmPassword) {
                    fragment.binding.etConfirmPass.setError(
                        fragment.getString(
                            R.string.profile_settings_error_required
                        )
                    )
                }
            }

            is SettingsEvent.ErrorPasswordValidation -> {
                fragment.binding.loader.hide()
                // Follows the same one-flag-per-field pattern as ErrorEmptyField, but with the
                // invalid-password message.
                if (value.oldPassword) {
                    fragment.binding.etOldPass.setError(
                        fragment.getString(
                            R.string.profile_settings_error_invalid_password
                        )
                    )
                }
                if (value.password) {
                    fragment.binding.etNewPass.setError(
                        fragment.getString(
                            R.string.profile_settings_error_invalid_password
                        )
                    )
                }
                if (value.confirmPassword) {
                    fragment.binding.etConfirmPass.setError(
                        fragment.getString(
                            R.string.profile_settings_error_invalid_password
                        )
                    )
                }
            }

            is SettingsEvent.Error -> DialogUtils.showErrorDialog(fragment.requireContext(), value.message)

            is SettingsEvent.DeleteProfileError -> {
                // A null message falls back to the generic delete error text, and the title is
                // always the delete title.
                DialogUtils.showMessageDialog(
                    fragment.requireContext(),
                    value.message ?: fragment.getString(R.string.profile_settings_delete_unknown_error),
                    fragment.getString(R.string.profile_settings_delete_title)
                )
            }

            SettingsEvent.NavigateToDelete -> {
                // Both delete routes pass no arguments or options, so the navigation actions'
                // defaults apply.
                fragment.findNavController().navigate(R.id.action_profileSettingsFragment_to_profileDeleteFragment, null, null)
            }

            SettingsEvent.NavigateToDeleteStatus -> {
                fragment.findNavController().navigate(R.id.action_profileSettingsFragment_to_profileDeleteStatusFragment, null, null)
            }

            // ShowLoading and HideLoading only toggle the loader, and NavigateBack reuses
            // NavigateUpAction.
            SettingsEvent.ShowLoading -> fragment.binding.loader.show()
            SettingsEvent.HideLoading -> fragment.binding.loader.hide()
            SettingsEvent.NavigateBack -> NavigateUpAction(fragment)()
            SettingsEvent.ProfileSaved, SettingsEvent.ProfileDeleted -> Unit
        }
    }
}
