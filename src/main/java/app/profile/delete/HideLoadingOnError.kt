/*
 * Clears loading after an HttpError, and keeps the loaded children unchanged.
 */
package app.profile.delete

object HideLoadingOnError : (DeleteRequestState) -> DeleteRequestState {
    override operator fun invoke(state: DeleteRequestState) = state.copy(loading = false)
}
