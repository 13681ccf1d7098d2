/*
 * Pairs a ViewModel class with the function ViewModelFactory calls to build it from
 * CreationExtras.
 */
package viewmodel.initializer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.i0_2
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelInitializer<T : ViewModel>(
    val viewModelClass: Class<T>
) {
    @Suppress("UNCHECKED_CAST")
    val initializer: (CreationExtras) -> T = i0_2.d.f as (CreationExtras) -> T
}
