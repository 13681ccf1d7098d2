/*
 * Applies representatives screen states to the fragment. EmptyState shows the loader, Data fills
 * the adapter and hides the loader, and LoadingState changes nothing.
 */
package app.profile.args

import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_profile.presentation.representatives.ProfileRepresentativesFragment
import ru.valvaro.android.feature_profile.presentation.representatives.RepresentativesState

class RepresentativesStateObserver<T>(
    private val fragment: ProfileRepresentativesFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {

        val state = value as RepresentativesState

        when (state) {

            is RepresentativesState.LoadingState -> Unit

            is RepresentativesState.EmptyState -> {

                fragment.setNoDataVisible(false)

                fragment.binding.loader.show()

            }

            is RepresentativesState.Data -> {

                val list = state.list

                val isEmpty = list.isEmpty()

                // For example, two names give setNoDataVisible(false) and replace the adapter
                // items, while an empty list gives true and leaves the previous items in place.
                fragment.setNoDataVisible(isEmpty)

                if (!isEmpty) {

                    fragment.adapter.apply {

                        items = list

                        // Needed because setting items alone does not redraw the list.
                        notifyDataSetChanged()

                    }

                }

                fragment.binding.loader.hide()

            }

        }

    }

}
