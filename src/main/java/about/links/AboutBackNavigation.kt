/*
 * Zero-argument action that navigates up from the given AboutFragment's navigation controller.
 */
package about.links

import androidx.navigation.fragment.findNavController
import ru.valvaro.android.feature_about.AboutFragment

class AboutBackNavigation(private val fragment: AboutFragment) : () -> Unit {

    override fun invoke() {
        fragment.findNavController().navigateUp()
    }

}
