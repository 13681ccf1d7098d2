package app.di.component

import androidx.fragment.app.Fragment
import app.card.dependencies.ComponentAccessor
import app.card.dependencies.FeatureDependencies
import core.base.FirstComponentProvider
import core.base.SecondComponentProvider

/**
 * The app's core component (App.firstComponent) that the features' holder view models are built
 * from.
 */
fun Fragment.appComponent(): ComponentAccessor =
    (requireContext().applicationContext as FirstComponentProvider).firstComponent

/**
 * The app's data component (App.secondComponent): Retrofit, the services and the session.
 */
fun Fragment.featureDependencies(): FeatureDependencies =
    (requireContext().applicationContext as SecondComponentProvider).secondComponent
