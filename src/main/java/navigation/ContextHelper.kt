package navigation

import androidx.fragment.app.Fragment
import app.card.dependencies.FeatureDependencies
import app.di.component.featureDependencies

/**
 * The app's data component for a fragment's holder view model.
 */
object ContextHelper {
    fun navigator(fragment: Fragment): FeatureDependencies = fragment.featureDependencies()
}
