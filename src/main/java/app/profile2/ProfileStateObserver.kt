/*
 * Reflects the profile screen state on the loader. Loading shows it, while Content and Empty hide
 * it. Each value is cast to ProfileMainState before the match.
 */
package app.profile2

import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_profile.presentation.main.ProfileMainFragment
import ru.valvaro.android.feature_profile.presentation.main.ProfileMainState

class ProfileStateObserver<T>(private val fragment: ProfileMainFragment) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        when (value as ProfileMainState) {
            ProfileMainState.Loading -> {
                // The fragment's binding is read on every emission, so it must still be available
                // when a state arrives.
                val binding = fragment.binding
                binding.loader.show()
            }

            // Content and Empty both hide the loader.
            ProfileMainState.Content -> {
                val binding = fragment.binding
                binding.loader.hide()
            }

            ProfileMainState.Empty -> {
                val binding = fragment.binding
                binding.loader.hide()
            }
        }
    }
}
