package elneren.data

import androidx.fragment.app.Fragment
import app.card.dependencies.ComponentAccessor
import app.di.component.appComponent

/**
 * The app's core component for this fragment's holder view model.
 */
val Fragment.useCaseFactory: ComponentAccessor get() = appComponent()
