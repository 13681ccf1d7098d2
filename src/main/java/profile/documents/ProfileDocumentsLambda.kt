/*
 * When invoked, navigates up from the fragment's NavController; findNavController throws if the
 * fragment has no NavHost.
 */
package profile.documents

import ru.valvaro.android.feature_profile.presentation.documents.ProfileDocumentsFragment

class ProfileDocumentsLambda(
    val fragment: ProfileDocumentsFragment
) : () -> Unit {
    override fun invoke() {
        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigateUp()
    }
}
