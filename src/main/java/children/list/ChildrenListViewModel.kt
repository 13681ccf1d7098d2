/*
 * Loads the children list on creation and maps the repository's ApiResult onto state reducers and
 * effects. Construction dispatches EmptyState, which launches the request in viewModelScope, so
 * the request is cancelled together with the view model. Success with data reduces to
 * ChildrenLoadedReducer. A success with no data, or any Failure, goes through showEmptyState. The
 * HttpError, Loading and Idle branches each send an effect before reducing the state.
 */
package children.list

import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import app.wrap.CardStateWrapper
import kotlinx.coroutines.launch
import network.result.ApiResult
import ru.valvaro.android.feature_children.presentation.children_list.ChildrenListState
import ru.valvaro.android.feature_children.presentation.children_list.DefaultStateProvider

internal class ChildrenListViewModel(
    private val getChildrenUC: CardStateWrapper,
) : BaseViewModel<State, ChildrenUiState, ChildrenListState>() {

    init {
        // Loading starts from init, so the request runs once per instance unless handleAction is
        // called again.
        handleAction(ChildrenUiState.EmptyState)
    }

    override fun createInitialState(): State {
        return State()
    }

    /**
     * Sends the default effect, then reduces with IdleStateReducer.
     */
    fun showEmptyState() {
        sendEffect(DefaultStateProvider.instance)
        reduceState(IdleStateReducer)
    }

    override fun handleAction(action: ChildrenUiState) {
        when (action) {
            ChildrenUiState.EmptyState -> viewModelScope.launch {
                val result = getChildrenUC.repository.getChildren()
                when (result) {
                    is ApiResult.Success -> result.data
                        ?.let { data ->
                            val childList = data.childList
                                ?: emptyList()
                            // A missing childList becomes an empty list, so a body without
                            // children still reaches the loaded state instead of showEmptyState.
                            reduceState(ChildrenLoadedReducer(childList))
                        }
                        ?: showEmptyState()

                    is ApiResult.HttpError -> {
                        sendEffect {
                            // The description may be null when the HTTP error has no error body.
                            ChildrenListState.Error(result.error?.description)
                        }
                        reduceState(ErrorStateReducer)
                    }

                    is ApiResult.Failure -> {
                        showEmptyState()
                    }

                    ApiResult.Loading -> {
                        sendEffect {
                            ChildrenListState.Loading
                        }
                        reduceState(EmptyStateReducer)
                    }

                    ApiResult.Idle -> {
                        sendEffect {
                            ChildrenListState.Idle
                        }
                        reduceState(LoadingStateReducer)
                    }
                }
            }
        }
    }
}
