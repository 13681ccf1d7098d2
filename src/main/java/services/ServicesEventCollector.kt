/*
 * Collects ServicesListState values for the services list. Services data goes to the fragment's
 * adapter, and an Error hides the loader. Loading changes nothing here.
 */
package services

import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_services.presentation.main.ServicesListFragment
import ru.valvaro.android.feature_services.presentation.main.ServicesListState

class ServicesEventCollector<T >(
    private val fragment: ServicesListFragment
) : FlowCollector<T > {

    override suspend  fun emit(value: T ) {

        with(fragment) {
            val state = value as ServicesListState

            when (state) {
                is ServicesListState.Loading -> {
                }
                is ServicesListState.Services -> {
                    val adapter = fragment.adapter
                    // Data is dropped when the fragment has no adapter.
                    if (adapter != null) {
                        // PagingDataAdapter.submitData suspends while it presents this PagingData,
                        // so emit may not return until that generation is replaced.
                        adapter.submitData(state.list)
                    }
                }
                is ServicesListState.Error -> hideLoader()
            }
        }
    }
}
