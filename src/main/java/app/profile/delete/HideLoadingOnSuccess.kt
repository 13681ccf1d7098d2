/*
 * Clears loading after a successful save, and copies the other fields unchanged.
 */
package app.profile.delete

/**
 * Hide loading success
 */
object HideLoadingOnSuccess : (DeleteRequestState) -> DeleteRequestState {
    override operator fun invoke(state: DeleteRequestState) = state.copy(loading = false)
}
