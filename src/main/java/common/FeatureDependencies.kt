package common

import androidx.fragment.app.Fragment
import app.di.component.featureDependencies

/**
 * The app's data component for a fragment's holder view model.
 */
object FeatureDependencies {
    fun from(fragment: Fragment): app.card.dependencies.FeatureDependencies = fragment.featureDependencies()
}
