package injection

import androidx.fragment.app.Fragment
import app.card.dependencies.FeatureDependencies
import app.di.component.appComponent
import app.di.component.featureDependencies

/**
 * The app's data component for this fragment's holder view model.
 */
val Fragment.useCaseHandlerFactory: FeatureDependencies get() = featureDependencies()

/**
 * The app's core component for a fragment's holder view model.
 */
fun requireDependencies(fragment: Fragment): app.card.dependencies.ComponentAccessor = fragment.appComponent()
