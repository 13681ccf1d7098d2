package app.di

import androidx.fragment.app.Fragment
import app.card.dependencies.FeatureDependencies
import app.di.component.featureDependencies

/**
 * The app's data component for a fragment's holder view model.
 */
object ComponentFactory {
    fun componentOf(fragment: Fragment): FeatureDependencies = fragment.featureDependencies()
}
