/*
 * Clears loading after an ApiResult.Failure, and the child list stays.
 */
package app.profile.delete

/**
 * Hide loading on empty
 */
object HideLoadingOnEmpty : (DeleteRequestState) -> DeleteRequestState {
    override operator fun invoke(state: DeleteRequestState) = state.copy(loading = false)
}
