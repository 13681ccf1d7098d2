/*
 * Builds ViewModels from a fixed list of ViewModelInitializer entries keyed by class, and only
 * through the create overload that takes CreationExtras. The fold walks every initializer in
 * order, and the last one whose class matches supplies the result. If none matches, it throws
 * IllegalArgumentException.
 */
package viewmodel.initializer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactory(vararg val initializers: ViewModelInitializer<*>) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The last initializer registered for the class wins
        val viewModel = initializers.fold(null as ViewModel?) { previousViewModel, initializer ->
            if (initializer.viewModelClass == modelClass)
                // fold visits all entries, so every matching initializer is invoked, not only the
                // last.
                initializer.initializer(extras) as? ViewModel
            else previousViewModel
        } ?: throw IllegalArgumentException(
            "No initializer set for given class ${modelClass.name}"
        )

        return viewModel as T
    }
}
